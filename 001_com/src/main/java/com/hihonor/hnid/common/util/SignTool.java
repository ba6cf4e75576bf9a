/*
 * Joins an installed app's signing certificates into one string, and gives a lowercase hex SHA-256
 * of a UTF-8 text; the two methods share no state and may be called in any order.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The signing certificates of an installed app, and their SHA-256 (from the older version of this class).
 */
public class SignTool {
    private static final String TAG = "SignTool";

    /**
     * Hashes the given text itself, so the result is always 64 hex characters, 2 for each of the
     * 32 digest bytes.
     */
    public static String getSHA256(String pkgName) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] byteArray = pkgName.getBytes("UTF-8");
        byte[] md5Bytes = md.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // "& 255" maps the signed byte into 0..255, so byte -1 gives "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(md5Bytes[i] & 255);
            // A value under 16 yields one digit (10 gives "a"), so a "0" is put before it to keep
            // two digits per byte.
            if (hex.length() == 1) {
                hexValue.append("0");
            }
            hexValue.append(hex);
        }
        return hexValue.toString();
    }

    public static String getSign(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // 64 is PackageManager.GET_SIGNATURES; each certificate's hex text is appended with no
            // separator.
            Signature[] sigs = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
            if (sigs != null) {
                for (Signature sig : sigs) {
                    stringBuffer.append(sig.toCharsString());
                }
            }
            return stringBuffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "NameNotFoundException", true);
            return "";
        }
    }
}
