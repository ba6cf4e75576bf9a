/*
 * Reads named settings from the VIP content provider, taking the "value" column of the row whose
 * name matches. getConfig runs the query and falls back to the caller's default. getIntConfig
 * parses that result as an int, and getDeCrypterConfig passes it through
 * HwIDEncrypter.cbcDecrypter.
 */
package com.huawei.hwid.vip;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDEncrypter;

public class VIPProviderHelper {
    private static final String TAG = "QueryVIPProviderHelper";

    /**
     * Returns the first matching row's value, or defaultValue when the cursor is null or empty or
     * the query throws an Exception. The cursor is closed on every exit path, and a failed close
     * is only logged. A Throwable that is not an Exception is rethrown after closing.
     */
    public static String getConfig(Context context, String name, String defaultValue) {
        Uri uri = HnAccountConstants.Vip.VIP_PROVIDER;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The name is bound as a selection argument, so only exact name matches come back, and
            // only the first row is read.
            cursor = contentResolver.query(uri, new String[]{"value"}, "name = ?", new String[]{name}, null);
            if (cursor != null && cursor.moveToNext()) {
                defaultValue = cursor.getString(0);
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        LogX.e(TAG, "cursor cause:" + e.getClass().getSimpleName(), true);
                    }
                }
                return defaultValue;
            } else if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e2) {
                    LogX.e(TAG, "cursor cause:" + e2.getClass().getSimpleName(), true);
                }
            }
            return defaultValue;
        } catch (Exception e3) {
            LogX.e(TAG, e3.getClass().getSimpleName(), true);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e4) {
                    LogX.e(TAG, "cursor cause:" + e4.getClass().getSimpleName(), true);
                }
            }
            return defaultValue;
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e5) {
                    LogX.e(TAG, "cursor cause:" + e5.getClass().getSimpleName(), true);
                }
            }
            throw th;
        }
    }

    /**
     * Passes null as the default, so a missing row and an empty stored value both log and return
     * defaultValue. For example, a stored "12" gives 12, while "abc" fails to parse and returns
     * defaultValue unchanged.
     */
    public static int getIntConfig(Context context, String name, int defaultValue) {
        String value = getConfig(context, name, null);
        if (TextUtils.isEmpty(value)) {
            LogX.i(TAG, name + " is empty in db", true);
            return defaultValue;
        }
        try {
            defaultValue = Integer.parseInt(value);
        } catch (Exception e) {
            LogX.e(TAG, "getIntConfig Exception", true);
        }
        return defaultValue;
    }

    /**
     * When no row matches, defaultValue itself is what goes to cbcDecrypter. A null or empty value
     * returns an empty string rather than defaultValue.
     */
    public static String getDeCrypterConfig(Context context, String name, String defaultValue) {
        String value = getConfig(context, name, defaultValue);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return HwIDEncrypter.cbcDecrypter(context, value);
    }
}
