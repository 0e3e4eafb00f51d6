/*
 * Computes the MD5 hash of a string's ASCII chars and returns it as 32 lowercase hex digits.
 * hexDigest feeds bytes to update, which packs them into a 16-word block and runs transform on the
 * chaining state after every 64 bytes. At the end it pads, appends the bit length, runs the last
 * transform, and resets the instance.
 */
package game;

public final class Md5Digest {
    /**
     * These chaining words are updated in place by transform. byteCount counts every byte fed in,
     * and block holds the words of the current 64-byte block.
     */
    private int[] state = new int[4];
    private int byteCount;
    private int[] block = new int[16];
    private static int[] sineTable;

    static {
        Static.regClass(4);
        cinitclone();
    }

    /**
     * Each constant is the integer part of 2^32 * |sin(i + 1)|; casting through long keeps the low
     * 32 bits as a signed int.
     */
    public static void cinitclone() {
        int i = 0;
        sineTable = new int[64];
        while (i != 64) {
            sineTable[i] = (int) (long) (4.294967296E9d * Math.abs(Math.sin((double) (i + 1))));
            i++;
        }
    }

    Md5Digest() {
        reset();
    }

    private void reset() {
        this.byteCount = 0;
        this.state[0] = 1732584193;
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        for (int i = 0; i != 16; i++) {
            this.block[i] = 0;
        }
    }

    // Processes one 64-byte block; the two strings hold the per-step rotation amounts and word indices.
    private static void transform(int[] h, int[] w) {
        int a = h[0];
        int b = h[1];
        int c = h[2];
        int d = h[3];
        for (int i = 0; i != 64; i++) {
            int shift = "GLQVGLQVGLQVGLQVEINTEINTEINTEINTDKPWDKPWDKPWDKPWFJOUFJOUFJOUFJOU".charAt(i) & 31;
            int f;
            // Each group of 16 steps uses its own mixing function; steps 0 to 15 fall to default.
            switch (i >> 4) {
                case 1:
                    f = (b ^ c) & d ^ c;
                    break;
                case 2:
                    f = (b ^ c) ^ d;
                    break;
                case 3:
                    f = (b | (~d)) ^ c;
                    break;
                default:
                    f = (b & c) | ((~b) & d);
                    break;
            }
            f += a + sineTable[i] + w["@ABCDEFGHIJKLMNOAFK@EJODINCHMBGLEHKNADGJM@CFILOB@GNELCJAHOFMDKBI".charAt(i) & 15];
            // Rotates f left by shift bits, then rotates the four registers one place.
            int next = b + ((f << shift) | (f >>> (32 - shift)));
            a = d;
            d = c;
            c = b;
            b = next;
        }
        h[0] = h[0] + a;
        h[1] = h[1] + b;
        h[2] = h[2] + c;
        h[3] = h[3] + d;
    }

    /**
     * Bytes are packed little-endian, so byte 5 goes to word 1 at bit 8. Every 64th byte completes
     * a block, which is transformed and then cleared.
     */
    private void update(byte b) {
        int pos = this.byteCount;
        int index = (pos >> 2) & 15;
        int shift = (pos << 3) & 24;
        int[] words = this.block;
        words[index] = (b & 255) << shift | words[index];
        int pos2 = this.byteCount + 1;
        this.byteCount = pos2;
        if ((pos2 & 63) == 0) {
            transform(this.state, this.block);
            int i = 0;
            while (i != 16) {
                this.block[i] = 0;
                i++;
            }
        }
    }

    public static String hexDigest(String s) {
        Md5Digest m = new Md5Digest();
        String input = s;
        Md5Digest digest = m;
        for (int i = 0, len = input.length(); i != len; i++) {
            char c;
            // Chars above 127 are skipped, so they do not affect the hash.
            if ((c = input.charAt(i)) >= 0 && c <= 127) {
                digest.update((byte) c);
            }
        }
        Md5Digest target = m;
        byte[] result = new byte[16];
        int count = target.byteCount;
        long bitLen = count << 3;
        // Padding is one 0x80 byte, then zeros up to 56 mod 64, then the message length in bits in
        // words 14 and 15.
        target.update((byte) -128);
        while ((target.byteCount & 63) != 56) {
            target.update((byte) 0);
        }
        target.block[14] = (int) bitLen;
        target.block[15] = (int) (bitLen >> 32);
        transform(target.state, target.block);
        for (int i = 0; i != 16; i++) {
            // Byte i takes bits 8 * (i mod 4) of word i / 4, lowest byte first.
            result[i] = (byte) (target.state[i >> 2] >> ((i << 3) & 24));
        }
        target.reset();
        byte[] bytes = result;
        int byteLen;
        char[] chars = new char[(byteLen = bytes.length) << 1];
        String hexDigits = "0123456789abcdef";
        for (int i = 0; i < (byteLen << 1); i++) {
            // Even i takes the high nibble and odd i the low one, so byte 0xAB gives "ab".
            chars[i] = hexDigits.charAt((bytes[i >> 1] >> (4 - ((i << 2) & 4))) & 15);
        }
        return new String(chars);
    }

    public static void clears() {
        sineTable = null;
    }
}
