/*
 * Reads two consent flags from secure system settings and maps a caller to a scene label for
 * analytics.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.log.LogX;

public class AnaHelper {
    public static final String TAG = "AnaHelper";

    /**
     * Returns false without reading the setting unless both the ROM and EMUI version checks pass;
     * a read failure leaves the default 0, so only a stored 1 yields true.
     */
    public static boolean getAnalyticsStatus(Context context) {
        if (!PropertyUtils.isHuaweiROM() || !EmuiUtil.isAboveEMUI100()) {
            return false;
        }
        int i = 0;
        try {
            i = Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state", 0);
        } catch (Exception e) {
            LogX.w(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
        LogX.i(TAG, "Analytics Status = " + i, true);
        return i == 1;
    }

    /**
     * z true wins with "oobe"; an empty str or one matching HWID_APPID ignoring case gives
     * "normal"; any other str is returned unchanged.
     */
    public static String getScenceDes(boolean z, String str) {
        if (z) {
            return "oobe";
        }
        if (TextUtils.isEmpty(str) || HwAccountConstants.HWID_APPID.equalsIgnoreCase(str)) {
            return "normal";
        }
        return str;
    }

    /**
     * A failed read falls back to 0, so the result is true only when the setting holds exactly 1.
     */
    public static boolean getUserExperienceStatus(Context context) {
        int i;
        try {
            i = Settings.Secure.getInt(context.getContentResolver(), "user_experience_involved", 0);
        } catch (Exception e) {
            LogX.w(TAG, "Exception " + e.getClass().getSimpleName(), true);
            i = 0;
        }
        LogX.i(TAG, "experience = " + i, true);
        return i == 1;
    }
}
