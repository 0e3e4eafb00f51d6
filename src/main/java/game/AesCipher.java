package game;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding encryption helper.
 *
 * <p>Usage:
 * <pre>
 *   AesCipher c = AesCipher.getInstance();
 *   String encrypted = c.encrypt(encodedKey, messageString);
 * </pre>
 */
public final class AesCipher {

    // ─── Singleton ──────────────────────────────────────────────────────────────

    /** The single shared instance. */
    private static AesCipher instance;

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** 16-byte IV (0x00 … 0x0F).  An IvParameterSpec is built from it but
     *  not passed to the cipher (ECB mode uses no IV). */
    private byte[] iv;

    static {
        Static.regClass(48);
        AesCipher.initStatics();
    }

    // ─── Constructor ────────────────────────────────────────────────────────────

    private AesCipher() {
        // Sequential pattern 0x00–0x0F
        this.iv = new byte[]{
            0, 1, 2, 3, 4, 5, 6, 7,
            8, 9, 10, 11, 12, 13, 14, 15
        };
    }

    // ─── Accessor ───────────────────────────────────────────────────────────────

    /**
     * Returns the singleton {@code AesCipher} instance, creating it on first call.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    // ─── Public API ──────────────────────────────────────────────────────────────

    /**
     * Encrypts {@code data} using AES/ECB/PKCS5Padding and returns the result
     * encoded by {@link ByteCodec#encode(byte[])}.
     *
     * <p>The {@code key} must be a string that {@link ByteCodec#decode(String)}
     * can turn into a raw AES key.
     *
     * @param key  encoded AES key
     * @param data plaintext string to encrypt
     * @return encoded ciphertext, or an empty string on error
     */
    public final String encode(String key, String data) {
        try {
            // The plaintext is turned into bytes with the platform default charset, so the same
            // string can give different bytes on devices with different defaults.
            byte[] cipherBytes = this.encryptBytes(key, data.getBytes());
            return ByteCodec.encode(cipherBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure ends here with an empty string. That includes null data or a key the codec
        // cannot decode, because encryptBytes' own throws are caught above.
        return "";
    }

    // ─── Private helpers ─────────────────────────────────────────────────────────

    /**
     * Performs the raw AES/ECB/PKCS5Padding encryption on {@code data} with the
     * given encoded {@code key}.
     *
     * @param key  encoded AES key
     * @param data raw bytes to encrypt
     * @return the output buffer; if the cipher call fails it is returned unfilled
     */
    private byte[] encryptBytes(String key, byte[] data)
            throws NoSuchAlgorithmException, NoSuchPaddingException {

        byte[] result = null;

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        byte[] rawKey = ByteCodec.decode(key);

        // AES accepts raw keys of 16, 24 or 32 bytes. Other lengths fail in init below, which is
        // caught there, so the buffer comes back unfilled.
        SecretKeySpec           keySpec  = new SecretKeySpec(rawKey, 0, rawKey.length, "AES");
        IvParameterSpec         ivSpec   = null;

        if (this.iv != null) {
            ivSpec = new IvParameterSpec(this.iv, 0, this.iv.length);
        }

        try {
            int offset = 0;
            int extra = 0;
            int outputSize;

            // PKCS5 padding always adds 1..16 bytes, rounding up to the next 16-byte block
            if ((data.length % 16) == 0) {
                // Input already on a block boundary gets a whole extra block: 32 bytes gives 48,
                // and 0 bytes gives 16.
                outputSize = data.length + 16;
            } else {
                // Input is rounded up to the next block: 20 bytes gives 20 - 4 + 16 = 32.
                outputSize = data.length - (data.length % 16) + 16;
            }

            result     = new byte[outputSize];

            // ECB takes no parameters, so no spec is passed.
            cipher.init(Cipher.ENCRYPT_MODE, (Key) keySpec, (AlgorithmParameterSpec) null);
            // The output buffer is sized to the padded length computed above, so doFinal has room
            // to write the whole ciphertext from offset 0.
            cipher.doFinal(data, 0, data.length, result, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // ─── Static init / clear ─────────────────────────────────────────────────────

    public static void initStatics() { }

    public static void clearStatics() {
        // Once this is cleared, the next getInstance call builds a new instance.
        instance = null;
    }
}
