/*
 * Converts between bytes and standard Base64 text; decode gathers six-bit values into a group,
 * emits three bytes per four characters and trims its buffer to what it wrote.
 */
package game;

public final class ByteCodec {

    // Base64: every 3 bytes become 4 characters of the alphabet, '=' pads the last group
    public static String encode(byte[] data) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        // Capacity is the exact output size, as every group, even a short last one, gives four
        // characters: 5 bytes give (5+2)/3*4 = 8.
        StringBuffer out = new StringBuffer((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int remaining = data.length - i;
            // Masking with 255 keeps a negative byte from spreading sign bits into the group.
            int group = (data[i] & 255) << 16;
            if (remaining > 1) {
                group |= (data[i + 1] & 255) << 8;
            }
            if (remaining > 2) {
                group |= data[i + 2] & 255;
            }
            out.append(alphabet.charAt((group >> 18) & 63));
            out.append(alphabet.charAt((group >> 12) & 63));
            // With one byte left, as in a 4-byte input's last group, the output ends in two '='
            // signs.
            out.append(remaining > 1 ? alphabet.charAt((group >> 6) & 63) : '=');
            out.append(remaining > 2 ? alphabet.charAt(group & 63) : '=');
        }
        return out.toString();
    }

    // characters outside the alphabet (line breaks, spaces) are skipped; decoding stops at '='
    public static byte[] decode(String text) {
        // Four characters yield at most three bytes, so this bound always holds.
        byte[] buffer = new byte[text.length() * 3 / 4 + 3];
        int length = 0;
        int group = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int value;
            if (c >= 'A' && c <= 'Z') {
                value = c - 'A';
            } else if (c >= 'a' && c <= 'z') {
                value = c - 'a' + 26;
            } else if (c >= '0' && c <= '9') {
                value = c - '0' + 52;
            } else if (c == '+') {
                value = 62;
            } else if (c == '/') {
                value = 63;
            } else if (c == '=') {
                break;
            } else {
                continue;
            }
            group = (group << 6) | value;
            ++count;
            if (count == 4) {
                buffer[length++] = (byte) (group >> 16);
                buffer[length++] = (byte) (group >> 8);
                buffer[length++] = (byte) group;
                group = 0;
                count = 0;
            }
        }
        // a last group of 2 or 3 characters carries 1 or 2 bytes
        if (count == 2) {
            // Two characters carry 12 bits; the top 8 form the byte and the low 4 are dropped.
            buffer[length++] = (byte) (group >> 4);
        } else if (count == 3) {
            // Three characters carry 18 bits: shifting by 10 and by 2 gives the two bytes.
            buffer[length++] = (byte) (group >> 10);
            buffer[length++] = (byte) (group >> 2);
        }
        // Trimming makes the length equal the decoded byte count; empty text gives an empty array.
        byte[] result = new byte[length];
        System.arraycopy(buffer, 0, result, 0, length);
        return result;
    }
}
