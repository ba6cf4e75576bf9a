/*
 * Reads two secure-settings flags to decide whether analytics and user-experience participation
 * are enabled, and maps a launch context to a scene label. Both flag readers return true only when
 * the stored value is exactly 1, falling back to false if the read throws.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

public class AnaHelper {
    private static final String TAG = "AnaHelper";

    public static boolean getAnalyticsStatus(Context context) {
        int anaStatus = 0;
        // Outside this ROM and version pair the setting is never read, so the result is false.
        if (PropertyUtils.isHwROM() && MagicUtil.isAboveMAGIC100()) {
            try {
                anaStatus = Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state", 0);
            } catch (Exception e) {
                LogX.w(TAG, "Exception " + e.getClass().getSimpleName(), true);
            }
            LogX.i(TAG, "Analytics Status = " + anaStatus, true);
            if (anaStatus == 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean getUserExperienceStatus(Context context) {
        int experience = 0;
        try {
            experience = Settings.Secure.getInt(context.getContentResolver(), "user_experience_involved", 0);
        } catch (Exception e) {
            LogX.w(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
        LogX.i(TAG, "experience = " + experience, true);
        if (experience == 1) {
            return true;
        }
        return false;
    }

    public static String getScenceDes(boolean isOOBE, String mPackageName) {
        if (isOOBE) {
            return "oobe";
        }
        String scenceDes = "normal";
        // The notification marker arrives in the package-name parameter and becomes its own scene
        // label.
        if (!TextUtils.isEmpty(mPackageName) && "sim_change_notification".equalsIgnoreCase(mPackageName)) {
            return "sim_change_notification";
        }
        // An empty value or the account app's own id both give "normal"; any other package name is
        // returned unchanged as the scene.
        if (TextUtils.isEmpty(mPackageName) || HnAccountConstants.HNID_APPID.equalsIgnoreCase(mPackageName)) {
            return scenceDes;
        }
        return mPackageName;
    }
}
