/*
 * Each byte becomes two table lookups: its high four bits pick the first digit and its low four
 * bits the second.
 */
package com.hihonor.cloudservice.hutils;

/**
 * Hex text of bytes, two digits a byte, high nibble first.
 */
public final class HEX {
    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    private HEX() {
    }

    public static String encodeHexString(byte[] data, boolean toUpperCase) {
        char[] digits = toUpperCase ? DIGITS_UPPER : DIGITS_LOWER;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask removes the sign bits the shift carries. Byte -1 (0xFF) shifts to -1, masks
            // to 15 and yields 'f'.
            out[2 * i] = digits[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = digits[data[i] & 0x0F];
        }
        return new String(out);
    }
}
