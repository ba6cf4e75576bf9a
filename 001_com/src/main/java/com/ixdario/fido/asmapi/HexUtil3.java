/*
 * Converts between byte arrays and hex text. bytesToHex writes two lowercase digits per byte, and
 * hexToBytes parses pairs of digits back into bytes; both return empty output for null or empty
 * input.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil3 {

    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            // Masking removes sign extension, so byte -1 becomes 255 and prints as ff, while 10
            // prints as a and is padded to 0a.
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hv);
        }

        return stringBuilder.toString();
    }


    public static byte[] hexToBytes(String data) {
        if (TextUtils.isEmpty(data)) {
            return new byte[0];
        }
        String dataUpper = data.toUpperCase(Locale.ENGLISH);

        // Integer division drops an odd trailing digit: five characters give two bytes.
        byte[] result = new byte[dataUpper.length() / 2];
        try {
            byte[] hexBytes = dataUpper.getBytes("UTF-8");
            for (int i = 0; i < result.length; i++) {
                // Each digit is parsed on its own. The high digit is shifted left by four and
                // XORed with the low one, so A5 gives 0xA0 ^ 0x05 = 0xA5.
                byte high = (byte) (Byte.decode("0x" + new String(new byte[]{hexBytes[i * 2]}, "UTF-8")) << 4);
                byte low = Byte.decode("0x" + new String(new byte[]{hexBytes[(i * 2) + 1]}, "UTF-8"));
                result[i] = (byte) (high ^ low);
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            LogUtil.error("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
        }

        return result;
    }

}
