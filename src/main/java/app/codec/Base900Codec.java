package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Base900Codec {

    public static final byte[] ALPHABET_A = {};
    public static final byte[] ALPHABET_B = {};

    public static final byte[] REVERSE_A = new byte[128];

    public static final byte[] REVERSE_B = new byte[128];


    public static final Charset LATIN1 = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(REVERSE_A, (byte) -1);
        for (int i = 0; i < ALPHABET_A.length; i++) {
            byte b = ALPHABET_A[i];
            if (b > 0) {
                REVERSE_A[b] = (byte) i;
            }
        }
        Arrays.fill(REVERSE_B, (byte) -1);
        for (int i = 0; i < ALPHABET_B.length; i++) {
            byte b = ALPHABET_B[i];
            if (b > 0) {
                REVERSE_B[b] = (byte) i;
            }
        }
    }

    public static void encodeBytes(byte[] bytes, int len, int startMode, StringBuilder codes) {

        // choose switch char
        if (len == 1 && startMode == 0) {
            codes.append('\u0391');
        } else if (len % 6 == 0) {
            codes.append('\u039c');
        } else {
            codes.append('\u0385');
        }

        int index = 0;
        if (len >= 6) {
            // each 6 bytes form 5 base 900 digits
            final char[] code = new char[5];
            while (len - index >= 6) {
                long value = 0;
                for (int i = 0; i < 6; ++i) {
                    // bytes are unsigned
                    long next = (long)(bytes[index + i] & 0xFF);
                    value = (value << 8) + next;
                }
                for (int i = 0; i < 5; ++i) {
                    // reversed digits
                    code[i] = (char) (value % 900);
                    value /= 900;
                }
                for (int i = code.length - 1; i >= 0; --i) {
                    codes.append(code[i]);
                }
                index += 6;
            }
        }

        // the remaining bytes are appended one code word each
        for (; index < len; index++) {
            // bytes are unsigned
            char bx = (char) (bytes[index] & 0xFF);
            codes.append(bx);
        }
    }


    private static final int DIGITS = 3;
    private static final int UNSIGNED_LONG = 44;


    /**
     * Encodes a run of decimal digits as base 900 code words.
     *
     * @param offset    the offset to begin encoding from {@code text}
     * @param len       the number of characters to encode
     * @param text      the digits to encode
     * @param bitBuffer the buffer in which to store the code words
     */
    public static void encodeNumeric(int offset, int len, String text, StringBuilder bitBuffer) {
        StringBuilder buffer = new StringBuilder(1 + (len / DIGITS));
        int length = len;
        BigInteger e0 = BigInteger.valueOf(900);
        int i = 0;
        while (i < length) {
            buffer.setLength(0);
            int count = Math.min(UNSIGNED_LONG, length - i);

            final String substring = '1' + text.substring(offset + i, offset + i + count);
            BigInteger bigInteger = new BigInteger(substring);
            do {
                buffer.append((char) bigInteger.mod(e0).intValue());
                bigInteger = bigInteger.divide(e0);
            } while (!bigInteger.equals(BigInteger.valueOf(0)));
            // reverse order of symbols
            for (int idx = buffer.length() - 1; idx >= 0; --idx) {
                bitBuffer.append(buffer.charAt(idx));
            }

            i += count;
        }
    }

    /**
     * @param text     encode this text
     * @param offset   offset of {@code text}
     * @param length   length of the text to encode
     * @param code     append result to this builder
     * @param initialCodeSet the sub-mode to start in
     * @return next codeset
     */
    public static int encodeText(CharSequence text, int offset, int length, StringBuilder code, int initialCodeSet) {
        int codeSet = initialCodeSet;
        // base 30 buffer of characters to encode
        final StringBuilder buffer = new StringBuilder(length);

        char c;

        // a switch of sub-mode handles the same character again
        for (int i = 0; ; ) {
            c = text.charAt(offset + i);
            switch (codeSet) {
                case 0:
                    // upper case set
                    if (isUpperOrSpace(c)) {
                        if (c == ' ') {
                            buffer.append('\u001a');
                        } else {
                            buffer.append((char) (c - 'A'));
                        }
                    } else if (isLowerOrSpace(c)) {
                        buffer.append('\u001b');
                        codeSet = 1;
                        continue;
                    } else if (REVERSE_A[c] != -1) {
                        buffer.append('\u001c');
                        codeSet = 2;
                        continue;
                    } else {
                        buffer.append('\u001d').append((char) REVERSE_B[c]);
                    }
                    break;
                case 1:
                    // lower case set
                    if (isLowerOrSpace(c)) {
                        if (c == ' ') {
                            buffer.append('\u001a');
                        } else {
                            buffer.append((char) (c - 'a'));
                        }
                    } else if (isUpperOrSpace(c)) {
                        buffer.append('\u001b').append((char) (c - 'A'));
                    } else if (REVERSE_A[c] != -1) {
                        buffer.append('\u001c');
                        codeSet = 2;
                        continue;
                    } else {
                        buffer.append('\u001d').append((char) REVERSE_B[c]);
                    }
                    break;
                case 2:
                    // mixed set
                    if (REVERSE_A[c] != -1) {
                        buffer.append((char) REVERSE_A[c]);
                    } else if (isUpperOrSpace(c)) {
                        buffer.append('\u001c');
                        codeSet = 0;
                        continue;
                    } else if (isLowerOrSpace(c)) {
                        buffer.append('\u001b');
                        codeSet = 1;
                        continue;
                    } else if (offset + i + 1 < length && REVERSE_B[text.charAt(offset + i + 1)] != -1) {
                        buffer.append('\u0019');
                        codeSet = 3;
                        continue;
                    } else {
                        buffer.append('\u001d').append((char) REVERSE_B[c]);
                    }
                    break;
                default:
                    // punctuation set, back to the upper case set otherwise
                    if (REVERSE_B[c] != -1) {
                        buffer.append((char) REVERSE_B[c]);
                    } else {
                        buffer.append('\u001d');
                        codeSet = 0;
                        continue;
                    }
            }
            if (++i >= length) {
                break;
            }
        }
        // each pair of base 30 values forms one code word
        boolean odd = false;
        int prevCodeValue = 0;
        for (int i = 0, len = buffer.length(); i < len; ++i) {
            if (i % 2 != 0) {
                prevCodeValue = prevCodeValue * 30 + buffer.charAt(i);
                code.append((char) prevCodeValue);    // one symbol encoded
                odd = false;
            } else {
                odd = true;
                prevCodeValue = buffer.charAt(i);
            }
        }
        if (odd) {
            // pad the last value with 29
            code.append((char) (29 + 30 * prevCodeValue));
        }
        return codeSet;
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || c >= 'a' && c <= 'z';
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || c >= 'A' && c <= 'Z';
    }

}
