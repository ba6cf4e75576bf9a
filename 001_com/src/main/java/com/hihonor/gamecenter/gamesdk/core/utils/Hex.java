package com.hihonor.gamecenter.gamesdk.core.utils;

/**
 * Hexadecimal text to bytes.
 */
final class Hex {
    private Hex() {
    }

    /**
     * Two digits a byte, upper or lower case; an odd length or another character throws
     * IllegalArgumentException.
     */
    static byte[] decodeHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
