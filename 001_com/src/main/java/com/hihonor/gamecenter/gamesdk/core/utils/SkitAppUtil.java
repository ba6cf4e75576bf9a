/*
 * Decrypts an app key. Key material read from an asset file and a hex-encoded ciphertext go to
 * AppKeyUtil.decryptAppKey, with a fixed package name as associated data.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.secure.android.common.tool.AppKeyUtil;

public class SkitAppUtil {
    public static final String SRC_KEY_PATH = "game_sdk_honordevs.png";
    public static final String SRC_KEY_PATH_FOR_MONITOR = "game_sdk_honordevs_monitor.png";
    private static final String AAD = "com.hihonor.gamecenter.gcjointsdk";
    private static final String TAG = "SkitAppUtil";

    public static String decrypt(Context context, String filePath, String encKey) {
        if (context == null) {
            Log.e(TAG, "decrypt: context is null");
            return "";
        }
        if (TextUtils.isEmpty(encKey)) {
            Log.e(TAG, "decrypt: data is empty");
            return "";
        }
        // Any exception, such as a missing asset or bad hex, is logged and ends in "". The result
        // and the AAD bytes use the platform default charset.
        try {
            byte[] realSignKey = FileUtils.readAssetFileAsBytes(context, filePath);
            byte[] keyBytes = Hex.decodeHex(encKey);
            byte[] result = AppKeyUtil.decryptAppKey(realSignKey, keyBytes, AAD.getBytes());

            return new String(result);
        } catch (Exception e) {
            Log.e(TAG, "decrypt: " + e.getMessage());
        }
        return "";
    }
}
