// Stand-in for the secure SDK's HexUtil (com.hihonor.secure.android.common, outside code that no
// registry serves): lower-case hex text of bytes and back.
package com.hihonor.secure.android.common.util;

public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String byteArray2HexStr(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static String bytesToHex(byte[] bytes) {
        return byteArray2HexStr(bytes);
    }

    public static String encode(byte[] bytes) {
        return byteArray2HexStr(bytes);
    }

    /** Odd-length or non-hex text gives an empty array. */
    public static byte[] hexStr2ByteArray(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
