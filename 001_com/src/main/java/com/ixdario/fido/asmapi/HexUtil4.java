/*
 * Converts between ints and big-endian byte arrays of 1 to 4 bytes, and renders byte arrays as
 * uppercase hexadecimal text.
 */
package com.ixdario.fido.asmapi;

public class HexUtil4 {
    /**
     * Only the first 16 entries are ever indexed, because bytesToHex masks each nibble with 0x0F.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * int to big-endian byte[] of the given length
     */
    public static byte[] intToBytes(Integer num, Integer byteNum) {
        // A byteNum outside 1 to 4 falls to the default case and returns an all-zero array of that
        // length. A negative byteNum throws NegativeArraySizeException.
        byte[] byteArray = new byte[byteNum];
        switch (byteNum) {
            case 4:
                byteArray[0] = (byte) ((num >> 24) & 0xFF);
                byteArray[1] = (byte) ((num >> 16) & 0xFF);
                byteArray[2] = (byte) ((num >> 8) & 0xFF);
                byteArray[3] = (byte) (num & 0xFF);
                break;
            case 3:
                byteArray[0] = (byte) ((num >> 16) & 0xFF);
                byteArray[1] = (byte) ((num >> 8) & 0xFF);
                byteArray[2] = (byte) (num & 0xFF);
                break;
            case 2:
                // Higher bytes are dropped: 0x01020304 with byteNum 2 gives {0x03, 0x04}.
                byteArray[0] = (byte) ((num >> 8) & 0xFF);
                byteArray[1] = (byte) (num & 0xFF);
                break;
            case 1:
                byteArray[0] = (byte) (num & 0xFF);
                break;
            default:
                break;
        }
        return byteArray;
    }

    /**
     * byte[] to hex string
     */
    public static String bytesToHex(byte[] bytes) {
        // Null or empty input prints a message and returns null, not an empty string.
        if (bytes == null || bytes.length == 0) {
            System.out.println("the String is empty");
            return null;
        }
        int len = bytes.length;
        final char[] ret = new char[len << 1];
        for (int i = 0; i < len; i++) {
            ret[(i << 1) + 1] = HEX_DIGITS[bytes[i] & 0x0F];
            // The byte is promoted to int before the shift, so the mask keeps the index in 0 to
            // 15. Byte 0xFF gives "FF" and 0x0A gives "0A".
            ret[i << 1] = HEX_DIGITS[(bytes[i] >>> 4) & 0x0F];
        }
        return new String(ret);
    }

    /**
     * big-endian byte[] to int, -1 for unsupported lengths
     */
    public static Integer bytesToInt(byte[] array) {
        int value = 0;
        int byteSize = array.length;
        switch (byteSize) {
            case 4:
                // Four bytes reach the sign bit, so {0xFF,0,0,0} gives -16777216 and four 0xFF
                // bytes give -1, the same value as the unsupported-length result.
                value = (array[0] & 0xFF) << 24 | (array[1] & 0xFF) << 16 | (array[2] & 0xFF) << 8 | array[3] & 0xFF;
                break;
            case 3:
                value = (array[0] & 0xFF) << 16 | (array[1] & 0xFF) << 8 | array[2] & 0xFF;
                break;
            case 2:
                value = (array[0] & 0xFF) << 8 | array[1] & 0xFF;
                break;
            case 1:
                value = array[0] & 0xFF;
                break;
            default:
                value = -1;
                break;
        }
        return value;
    }
}
