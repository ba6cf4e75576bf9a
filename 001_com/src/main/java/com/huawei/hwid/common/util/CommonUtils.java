/*
 * Assorted independent helpers: checks on the running package, UTF-8 and hexadecimal conversions
 * between strings and bytes, a per-character shift applied to a key string, and a lookup of the
 * app's version name. None of the methods share state.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;

public class CommonUtils {

    public static final String TAG = "CommonUtils";

    public static String getCbcPwd1() {
        return "CBC_PWD_1_PLACEHOLDER";
    }

    public static String getCbcPwd251() {
        return "CBC_PWD_251_PLACEHOLDER";
    }

    /**
     * 判断apk是否为hwid包名
     *
     * @param context 上下文
     * @return boolean 是否返回true
     */
    public static boolean isAPKByPackageName(Context context) {
        return context.getPackageName().equals(HwAccountConstants.HWID_APPID);
    }

    /**
     * 判断是否为帐号应用自身
     *
     * @param context 上下文信息
     * @return boolean
     */
    public static boolean isHwIDSelf(Context context) {
        // Only when the package name matches is the application class looked up. Any other package
        // name returns true without the lookup.
        if (isAPKByPackageName(context)) {
            try {
                Class.forName("com.huawei.hwid.HwIDApplication");
                return true;
            } catch (ClassNotFoundException exception) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将字符串转成 byte 后再转成 16进制的字符串。
     *
     * @param str 字符串内容
     * @return 16进制的字符串
     */
    public static String byte2HexString(String str) {
        String result = "";
        // Null or empty input gives "", and an encoding failure also leaves "".
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        try {
            result = byte2HexString(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "byte2HexString UnsupportedEncodingException", true);
        }
        return result;
    }

    /**
     * 将字节数组转换成16进制字符串
     *
     * @param src 字节数组
     * @return String 16进制字符串
     */
    public static String byte2HexString(byte[] src) {
        if (src == null) {
            // A null array gives null, while an empty array gives "".
            return null;
        } else if (src.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder(src.length * 2);
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0; i < src.length; i++) {
            // Masking before the shift keeps the index in 0..15 even for negative bytes. Example:
            // byte -1 gives 0xF0 >> 4 = 15, so 'F', then 0xF & -1 = 15, so 'F', giving "FF".
            sb.append(digits[(0xf0 & src[i]) >> 4]);
            sb.append(digits[0xf & src[i]]);
        }
        return sb.toString();
    }

    /**
     * 将16进制字符串转换成字节数组
     *
     * @param s 默认为16进制字符转换为字节
     * @return 字节数组
     */
    public static byte[] hexString2ByteArray(String s) {
        // One byte per pair of characters, so an odd trailing character is ignored. A null
        // argument throws NullPointerException before the try.
        byte[] result = new byte[s.length() / 2];
        try {
            byte[] data = s.getBytes("UTF-8");
            for (int i = 0; i < result.length; i++) {
                // High nibble first. Example: for "A5", 0xA << 4 = 160, which becomes byte -96,
                // then XOR 5 gives 0xA5 (-91).
                result[i] = (byte) (Byte.decode("0x" + new String(new byte[]{data[i * 2]}, "UTF-8")) << 4);
                result[i] ^= Byte.decode("0x" + new String(new byte[]{data[(i * 2) + 1]}, "UTF-8"));
            }
        } catch (Throwable e) {
            LogX.i(TAG, "hexString2ByteArray error " + e.getClass().getSimpleName(), true);
        }

        return result;
    }

    public static String decodeSecretKey(String secretKey) {
        if (TextUtils.isEmpty(secretKey)) {
            return "";
        }
        char[] oldArray = secretKey.toCharArray();
        char[] secretArray = new char[oldArray.length];
        int index = 0;

        for (char item : oldArray) {
            if (index >= 0 && index < secretArray.length) {
                // Each character's code is raised by 2. Example: 'a' becomes 'c'. The output is
                // the same length as the input.
                secretArray[index] = (char) (item + 2);
            }
            index++;
        }
        return new String(secretArray);
    }

    public static byte[] getUTF8Bytes(String str) {
        if (TextUtils.isEmpty(str)) {
            LogX.e(TAG, "getUTF8Bytes, str is empty", true);
            // Null or empty input gives an empty array, never null.
            return new byte[0];
        }
        byte[] bytes;
        try {
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getBytes error" + e.getClass().getSimpleName(), true);
            bytes = new byte[0];
        }
        return bytes;
    }

    /**
     * 获取应用版本名
     *
     * @param context 上下文信息
     * @return String
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up the version name of this app's own package. If the lookup fails, the method
            // falls through to return "".
            String versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            LogX.i(TAG, "versionName " + versionName, true);
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "getVersionTag error" + e.getClass().getSimpleName(), true);
        } catch (RuntimeException e) {
            LogX.e(TAG, "getPackageInfo error" + e.getClass().getSimpleName(), true);
        }
        return "";
    }
}
