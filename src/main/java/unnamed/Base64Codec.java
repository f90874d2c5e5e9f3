/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * filled once by static initializers. encode packs every 3 bytes into 4 characters and pads a 1-
 * or 2-byte tail. decode drops spaces, tabs, CR and LF and needs a multiple of 4 characters. It
 * returns null for null input, a character outside the alphabet, a misplaced '=', or padding that
 * leaves nonzero spare bits. isBase64Char guards every table lookup in decode.
 */
package unnamed;

public abstract class Base64Codec {
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 when the character is outside the alphabet.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        int i;
        // Starting from -1 leaves every unlisted character, '=' included, invalid.
        for(i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }

        // 'A'..'Z' (65..90) map to 0..25, e.g. 'C' (67) maps to 2.
        for(i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte)(i - 65);
        }

        // 'a'..'z' map to 26..51.
        for(i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte)(i - 97 + 26);
        }

        // '0'..'9' map to 52..61.
        for(i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte)(i - 48 + 52);
        }

        // '+' is 62 and '/' is 63.
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
    }

    /**
     * Inverse of DECODE_TABLE: maps a 6-bit value 0..63 to its character.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        for(i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char)(65 + i);
        }

        i = 26;
        int j = 0;

        while(i <= 51) {
            ENCODE_TABLE[i] = (char)(97 + j);
            ++i;
            ++j;
        }

        i = 52;
        j = 0;

        while(i <= 61) {
            ENCODE_TABLE[i] = (char)(48 + j);
            ++i;
            ++j;
        }

        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // The output holds 4 characters per started 3-byte group, e.g. 4 bytes are 32 bits, one
        // full group plus an 8-bit tail, so 8 characters.
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        // Since bitCount is a multiple of 8, tailBits is 0, 8 or 16.
        int tailBits = bitCount % 24;
        int groupCount = bitCount / 24;
        char[] out = new char[(tailBits != 0 ? groupCount + 1 : groupCount) * 4];
        int inIndex = 0;
        int outIndex = 0;

        // Full 3-byte groups; the XOR masks clear the sign bits spread by the arithmetic shifts.
        for (int group = 0; group < groupCount; group++) {
            byte b1 = data[inIndex];
            byte b2 = data[inIndex + 1];
            byte b3 = data[inIndex + 2];
            inIndex += 3;
            byte low2 = (byte)(b2 & 15);
            byte low1 = (byte)(b1 & 3);
            int high1 = b1 >> 2;
            if ((b1 & -128) != 0) {
                high1 ^= 192;
            }
            int high2 = b2 >> 4;
            if ((b2 & -128) != 0) {
                high2 ^= 240;
            }
            // The final (byte) casts drop the remaining sign-extended high bits, e.g. b3 = -1
            // gives 3.
            byte high3 = (byte)((b3 & -128) == 0 ? b3 >> 6 : b3 >> 6 ^ 252);
            // Example: bytes 77, 97, 110 give the values 19, 22, 5, 46, which is "TWFu".
            out[outIndex] = ENCODE_TABLE[(byte)high1];
            out[outIndex + 1] = ENCODE_TABLE[(byte)high2 | low1 << 4];
            out[outIndex + 2] = ENCODE_TABLE[low2 << 2 | high3];
            out[outIndex + 3] = ENCODE_TABLE[b3 & 63];
            outIndex += 4;
        }

        // One leftover byte gives two characters plus '=='; e.g. 77 gives 19 and 1 << 4 = 16, so
        // "TQ==".
        if (tailBits == 8) {
            byte b1 = data[inIndex];
            byte low1 = (byte)(b1 & 3);
            int high1 = b1 >> 2;
            out[outIndex] = ENCODE_TABLE[(byte)((b1 & -128) != 0 ? high1 ^ 192 : high1)];
            out[outIndex + 1] = ENCODE_TABLE[low1 << 4];
            out[outIndex + 2] = 61;
            out[outIndex + 3] = 61;
        } else if (tailBits == 16) {
            byte b1 = data[inIndex];
            byte b2 = data[inIndex + 1];
            byte low2 = (byte)(b2 & 15);
            byte low1 = (byte)(b1 & 3);
            int high1 = b1 >> 2;
            int high2 = b2 >> 4;
            byte middle = (byte)((b2 & -128) != 0 ? high2 ^ 240 : high2);
            out[outIndex] = ENCODE_TABLE[(byte)((b1 & -128) != 0 ? high1 ^ 192 : high1)];
            out[outIndex + 1] = ENCODE_TABLE[middle | low1 << 4];
            out[outIndex + 2] = ENCODE_TABLE[low2 << 2];
            out[outIndex + 3] = 61;
        }

        return new String(out);
    }

    /**
     * Checking c < 128 first keeps non-ASCII characters from indexing past the table, so they
     * simply report false.
     */
    public static boolean isBase64Char(char c) {
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    public static byte[] decode(String text) {
        byte[] result = null;
        if (text != null) {
            char[] chars = text.toCharArray();
            int length;
            if (chars == null) {
                length = 0;
            } else {
                // Whitespace is removed in place.
                length = 0;
                for (char c : chars) {
                    if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                        chars[length] = c;
                        ++length;
                    }
                }
            }

            // A kept-character count not divisible by 4 falls through to the final null; zero
            // characters, e.g. all-whitespace input, give an empty array.
            if (length % 4 == 0) {
                int groupCount = length / 4;
                if (groupCount == 0) {
                    return new byte[0];
                }
                // Sized for full groups; a padded last group is copied into a shorter array
                // instead.
                byte[] decoded = new byte[groupCount * 3];
                int group = 0;
                int inIndex = 0;
                int outIndex = 0;

                // Every group but the last one carries no padding.
                while (group < groupCount - 1) {
                    char c1 = chars[inIndex];
                    if (!isBase64Char(c1)) {
                        return result;
                    }

                    char c2 = chars[inIndex + 1];
                    if (!isBase64Char(c2)) {
                        return result;
                    }

                    char c3 = chars[inIndex + 2];
                    if (!isBase64Char(c3)) {
                        return result;
                    }

                    char c4 = chars[inIndex + 3];
                    inIndex += 4;
                    if (!isBase64Char(c4)) {
                        return result;
                    }

                    byte v1 = DECODE_TABLE[c1];
                    byte v2 = DECODE_TABLE[c2];
                    byte v3 = DECODE_TABLE[c3];
                    byte v4 = DECODE_TABLE[c4];
                    // This reverses the encode example: 19, 22, 5, 46 give 77, 97 and (byte) 366 =
                    // 110.
                    decoded[outIndex] = (byte)(v1 << 2 | v2 >> 4);
                    decoded[outIndex + 1] = (byte)((v2 & 15) << 4 | v3 >> 2 & 15);
                    decoded[outIndex + 2] = (byte)(v3 << 6 | v4);
                    outIndex += 3;
                    ++group;
                }

                // The last group may end with one or two '=' characters.
                char c1 = chars[inIndex];
                if (!isBase64Char(c1)) {
                    return result;
                }
                char c2 = chars[inIndex + 1];
                if (!isBase64Char(c2)) {
                    return result;
                }
                byte v1 = DECODE_TABLE[c1];
                byte v2 = DECODE_TABLE[c2];
                char c3 = chars[inIndex + 2];
                char c4 = chars[inIndex + 3];
                // Four data characters complete the array at exactly groupCount * 3 bytes.
                if (isBase64Char(c3) && isBase64Char(c4)) {
                    byte v3 = DECODE_TABLE[c3];
                    byte v4 = DECODE_TABLE[c4];
                    decoded[outIndex] = (byte)(v1 << 2 | v2 >> 4);
                    decoded[outIndex + 1] = (byte)((v2 & 15) << 4 | v3 >> 2 & 15);
                    decoded[outIndex + 2] = (byte)(v4 | v3 << 6);
                    return decoded;
                } else if (c3 == 61 && c4 == 61) {
                    if ((v2 & 15) != 0) {
                        return result;
                    }
                    // Here group is groupCount - 1, so copyLength equals outIndex and the new byte
                    // follows the copied ones.
                    int copyLength = group * 3;
                    byte[] shortened = new byte[copyLength + 1];
                    System.arraycopy(decoded, 0, shortened, 0, copyLength);
                    shortened[outIndex] = (byte)(v1 << 2 | v2 >> 4);
                    return shortened;
                } else if (c3 == 61) {
                    return null;
                } else if (c4 == 61 && isBase64Char(c3)) {
                    byte v3 = DECODE_TABLE[c3];
                    if ((v3 & 3) != 0) {
                        return result;
                    }
                    int copyLength = group * 3;
                    result = new byte[copyLength + 2];
                    System.arraycopy(decoded, 0, result, 0, copyLength);
                    result[outIndex] = (byte)(v1 << 2 | v2 >> 4);
                    result[outIndex + 1] = (byte)(v3 >> 2 & 15 | (v2 & 15) << 4);
                    return result;
                } else {
                    return result;
                }
            }
        }
        return result;
    }
}
