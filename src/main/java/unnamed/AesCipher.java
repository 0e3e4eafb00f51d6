/*
 * Encrypts text with AES in ECB mode with PKCS5 padding through a lazily created singleton.
 * encrypt turns the string into bytes, aesEncrypt decodes the key text with TextCodec and runs the
 * cipher into a buffer sized for the padded output, and encrypt encodes that buffer back to text
 * with TextCodec. Failures are printed rather than thrown.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * Created on the first getInstance call and dropped by clears, so the next call builds a new
     * one.
     */
    private static AesCipher instance;

    private byte[] iv;

    static {
        Static.regClass(48);
        cinitclone();
    }

    private AesCipher() {
        iv = new byte[16];
        iv[1] = 1;
        iv[2] = 2;
        iv[3] = 3;
        iv[4] = 4;
        iv[5] = 5;
        iv[6] = 6;
        iv[7] = 7;
        iv[8] = 8;
        iv[9] = 9;
        iv[10] = 10;
        iv[11] = 11;
        iv[12] = 12;
        iv[13] = 13;
        iv[14] = 14;
        iv[15] = 15;
    }

    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    /**
     * Returns an empty string when any exception escapes aesEncrypt, including an unavailable
     * cipher algorithm or padding.
     */
    public String encrypt(String key, String data) {
        try {
            return TextCodec.encode(aesEncrypt(key, data.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private byte[] aesEncrypt(String key, byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        byte[] rawKey = TextCodec.decode(key);
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");

        // the IV spec is built but never passed on; ECB takes none
        if (iv != null) {
            new IvParameterSpec(iv, 0, iv.length);
        }

        byte[] result = null;

        int remainder;
        try {
            remainder = data.length % 16;
            // PKCS5 padding always adds 1 to 16 bytes
            int destLength = data.length - remainder + 16;
            // For 20 input bytes the remainder is 4, giving 20 - 4 + 16 = 32; a 16-byte input also
            // gets 32, since a whole padding block is added.
            result = new byte[destLength];
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, (AlgorithmParameterSpec) null);
            cipher.doFinal(data, 0, data.length, result, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }

}
