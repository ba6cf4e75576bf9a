/*
 * Converts between byte arrays and uppercase hexadecimal text in both directions, using two
 * characters per byte.
 */
package com.ixdario.fido.offline;

public class HexUtils {

    /**
     * byte 数组 转 16进制字符串
     *
     * @param bytes byte 数组
     * @return 大写的16进制字符串
     */
    public static String toHexString(byte[] bytes) {
        // Null input gives null and an empty array gives an empty string, so the two cases stay
        // distinguishable.
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }

        StringBuffer buf = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps a negative byte into 0–255: for example, -1 becomes 255,
            // printed FF. Values below 16 get a leading 0, so 5 becomes 05.
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() < 2) {
                buf.append(0);
            }
            buf.append(hex.toUpperCase());
        }

        return buf.toString();
    }

    /**
     * 16进制字符串 转 byte 数组
     *
     * @param hexString 16进制字符串
     * @return byte 数组，长度为奇数或含非法字符时返回 null
     */
    public static byte[] fromHexString(String hexString) {
        // Input is trimmed and uppercased first, so lowercase digits and surrounding whitespace
        // are accepted; an odd length returns null.
        String ucString = hexString.toUpperCase().trim();
        if (ucString.length() % 2 != 0) {
            return null;
        }

        byte[] bytes = new byte[ucString.length() / 2];

        int high = 0, low = 0;
        for (int i = 0; i < ucString.length(); i++) {
            char ci = ucString.charAt(i);
            if (ci >= '0' && ci <= '9') {
                high = ci - '0';
            } else if (ci >= 'A' && ci <= 'F') {
                high = ci - 'A' + 10;
            } else {
                return null;
            }

            high = high * 16;

            // Each pass reads two characters, and the pre-increment moves i to the low digit, so
            // i/2 is the byte index. Example: "1a" gives high 1*16=16 and low 10, so the byte is
            // 26.
            char o2 = ucString.charAt(++i);
            if (o2 >= '0' && o2 <= '9') {
                low = o2 - '0';
            } else if (o2 >= 'A' && o2 <= 'F') {
                low = o2 - 'A' + 10;
            } else {
                return null;
            }

            bytes[(i / 2)] = (byte) (high + low);
        }

        return bytes;
    }

}
