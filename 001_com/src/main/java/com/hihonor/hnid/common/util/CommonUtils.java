/*
 * Byte and string helpers: upper-case hex encoding of bytes or of a string's UTF-8 bytes, and hex
 * decoding back to bytes. It also provides UTF-8 encoding with an empty-array fallback, a
 * per-character shift of a string, reads of several string resources, the app's version name, and
 * a package-name check that loads HnIDApplication.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;

public class CommonUtils {
    private static final String TAG = "CommonUtils";

    public static String byte2HexString(byte[] bytes) {
        String strDigest = null;
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        if (bytes == null) {
            return null;
        }
        if (bytes.length == 0) {
            return "";
        }
        // Each byte gives two characters, high nibble first, and k advances by two each pass. For
        // 0x3C, (0x3C & 240) >> 4 = 3 gives '3', and 0x3C & 15 = 12 gives 'C'. The masks also
        // clear sign bits, so byte -1 gives "FF".
        char[] hexChars = new char[(bytes.length * 2)];
        int k = 0;
        for (int i = 0; i < bytes.length; i++) {
            int j = k + 1;
            hexChars[k] = digits[(bytes[i] & 240) >> 4];
            k = j + 1;
            hexChars[j] = digits[bytes[i] & 15];
        }
        strDigest = new String(hexChars);
        return strDigest;
    }

    public static String decodeSecretKey(String ciphertext) {
        if (TextUtils.isEmpty(ciphertext)) {
            return "";
        }
        char[] c = ciphertext.toCharArray();
        int length = c.length;
        char[] plaintext = new char[length];
        // Each character is raised by 2 code units, so 'a' becomes 'c', and the output has the
        // same length as the input.
        int index = 0;
        for (char ch : c) {
            if (index >= 0 && index < length) {
                plaintext[index] = (char) (ch + 2);
            }
            index++;
        }
        return new String(plaintext);
    }

    /**
     * These getters only read string resources through BaseUtil.getString; their values are not
     * processed here.
     */
    public static String getCbcPwd1(Context context) {
        return BaseUtil.getString(context, R.string.cbc_pwd_1);
    }

    public static String getCbcPwd251(Context context) {
        return BaseUtil.getString(context, R.string.cbc_pwd_251);
    }

    public static String getCbcSecretPart2(Context context) {
        return BaseUtil.getString(context, R.string.cbc_secret_part_2);
    }

    public static String getCbcSecretPart251(Context context) {
        return BaseUtil.getString(context, R.string.cbc_secret_part_2_5_1);
    }

    public static String getEncodeStr(Context context) {
        return BaseUtil.getString(context, R.string.encode_str);
    }

    public static String getEncodeStrSec(Context context) {
        return BaseUtil.getString(context, R.string.encode_str_sec);
    }

    public static byte[] getUTF8Bytes(String text) {
        // Null, empty text and an encoding failure all give an empty array, so callers cannot tell
        // them apart.
        if (TextUtils.isEmpty(text)) {
            LogX.e(TAG, "getUTF8Bytes, str is empty", true);
            return new byte[0];
        }
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getBytes error" + e.getClass().getSimpleName(), true);
            return new byte[0];
        }
    }

    public static String getVersionName(Context context) {
        // An empty string is returned for a null context or a failed package lookup.
        String versionName = "";
        if (context == null) {
            return versionName;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            LogX.i(TAG, "versionName " + versionName, true);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "getVersionTag error" + e.getClass().getSimpleName(), true);
        } catch (RuntimeException e) {
            LogX.e(TAG, "getPackageInfo error" + e.getClass().getSimpleName(), true);
        }
        return versionName;
    }

    public static byte[] hexString2ByteArray(String value) {
        byte bpart2;
        // An odd trailing character is ignored because the length is value.length() / 2. Each pair
        // is read as two hex digits: for "3C", 3 << 4 = 0x30, and XOR 0xC gives 0x3C.
        byte[] intBuffer = new byte[(value.length() / 2)];
        try {
            byte[] bpart1 = new byte[1];
            byte[] abyte2 = new byte[1];
            byte[] bytes = value.getBytes("UTF-8");
            for (int i = 0; i < intBuffer.length; i++) {
                abyte2[0] = bytes[i * 2];
                bpart2 = (byte) (Byte.decode("0x" + new String(abyte2, "UTF-8")).byteValue() << 4);
                bpart1[0] = bytes[(i * 2) + 1];
                intBuffer[i] = (byte) (bpart2 ^ Byte.decode("0x" + new String(bpart1, "UTF-8")).byteValue());
            }
        } catch (Throwable th) {
            LogX.i(TAG, "hexString2ByteArray error " + th.getClass().getSimpleName(), true);
            return intBuffer;
        }
        return intBuffer;
    }

    private static boolean isAPKByPackageName(Context context) {
        // True only when the running package is HNID_APPID; isHwIDSelf reads the HnIDApplication
        // field only in that case.
        return context.getPackageName().equals(HnAccountConstants.HNID_APPID);
    }

    public static boolean isHwIDSelf(Context context) {
        if (isAPKByPackageName(context)) {
            // Reading the static field makes sure HnIDApplication is loaded and initialized.
            int loadFlag = HnIDApplication.classLoadFlag;
        }
        return true;
    }

    public static String byte2HexString(String text) {
        String strDigest = "";
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // Hex of the UTF-8 bytes, so "AB" becomes "4142".
            return byte2HexString(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "byte2HexString UnsupportedEncodingException", true);
            return strDigest;
        }
    }
}
