/*
 * Computes the MD5 digest of a string's 7-bit characters and returns it as 32 lowercase hex
 * digits. md5Hex feeds one byte per character through update, which packs the bytes little-endian
 * into a 16-word block and runs transform every 64 bytes. Padding and the bit length then finish
 * the last block. The static sines table is built by cinitclone when the class loads and is nulled
 * by clears.
 */
package unnamed;

public final class Md5 {
   private int[] state = new int[4];
   private int count;
   private int[] block = new int[16];
   private static int[] sines;

   Md5() {
      this.reset();
   }

   private void reset() {
      this.count = 0;
      this.state[0] = 1732584193;
      this.state[1] = -271733879;
      this.state[2] = -1732584194;
      this.state[3] = 271733878;

      for(int index = 0; index != 16; ++index) {
         this.block[index] = 0;
      }

   }

   private static void transform(int[] digest, int[] words) {
      int a = digest[0];
      int b = digest[1];
      int c = digest[2];
      int d = digest[3];

      for(int step = 0; step != 64; ++step) {
         // rotation amount for this step, taken from the low 5 bits
         int shift = "GLQVGLQVGLQVGLQVEINTEINTEINTEINTDKPWDKPWDKPWDKPWFJOUFJOUFJOUFJOU".charAt(step) & 31;
         int mixed;
         switch(step >> 4) {
         case 1:
            mixed = (b ^ c) & d ^ c;
            break;
         case 2:
            mixed = b ^ c ^ d;
            break;
         case 3:
            mixed = (~d | b) ^ c;
            break;
         default:
            mixed = (c ^ d) & b ^ d;
            break;
         }

         // message word index for this step, taken from the low 4 bits
         int sum = mixed + (a + sines[step] + words["@ABCDEFGHIJKLMNOAFK@EJODINCHMBGLEHKNADGJM@CFILOB@GNELCJAHOFMDKBI".charAt(step) & 15]);
         // Rotates sum left by shift within 32 bits and adds b; the four registers then rotate for
         // the next step.
         int next = b + (sum << shift | sum >>> 32 - shift);
         a = d;
         d = c;
         c = b;
         b = next;
      }

      digest[0] += a;
      digest[1] += b;
      digest[2] += c;
      digest[3] += d;
   }

   private void update(byte value) {
      // Byte n goes into word (n / 4) mod 16 at bit (n mod 4) * 8; for example, n = 5 sets bits 8
      // to 15 of word 1.
      this.block[this.count >> 2 & 15] |= (value & 255) << (this.count << 3 & 24);
      if((++this.count & 63) == 0) {
         transform(this.state, this.block);

         for(int index = 0; index != 16; ++index) {
            this.block[index] = 0;
         }
      }

   }

   public static String md5Hex(String input) {
      Md5 md5 = new Md5();
      int length = input.length();

      // only 7-bit characters are hashed
      for(int index = 0; index != length; ++index) {
         char ch;
         if((ch = input.charAt(index)) >= 0 && ch <= 127) {
            md5.update((byte)ch);
         }
      }

      byte[] digest = new byte[16];
      // The bit length is taken before padding. Example: 3 characters give 24, so 0x80 goes in
      // byte 3, zeros fill up to byte 56, and words 14 and 15 take 24 and 0. When the 0x80 lands
      // past byte 56, update rolls the padding into a further block.
      long bitLength = md5.count << 3;
      md5.update((byte)-128);

      while((md5.count & 63) != 56) {
         md5.update((byte)0);
      }

      md5.block[14] = (int)bitLength;
      md5.block[15] = (int)(bitLength >> 32);
      transform(md5.state, md5.block);

      for(int index = 0; index != 16; ++index) {
         digest[index] = (byte)(md5.state[index >> 2] >> (index << 3 & 24));
      }

      md5.reset();
      int digestLength = digest.length;
      char[] hex = new char[digestLength << 1];

      for(int index = 0; index < digestLength << 1; ++index) {
         // Even positions take a byte's high nibble and odd positions its low nibble. Masking with
         // 15 drops the sign extension, so byte -1 yields ff.
         hex[index] = "0123456789abcdef".charAt(digest[index >> 1] >> 4 - (index << 2 & 4) & 15);
      }

      return new String(hex);
   }

   public static void clears() {
      sines = null;
   }

   public static void cinitclone() {
      sines = new int[64];

      for(int index = 0; index != 64; ++index) {
         // Going through long keeps values above 2^31 as their low 32 bits, where a direct int
         // cast would clamp them.
         sines[index] = (int)(long)(4.294967296E9D * Math.abs(Math.sin((double)(index + 1))));
      }

   }

   static {
      Static.regClass(4);
      cinitclone();
   }
}
