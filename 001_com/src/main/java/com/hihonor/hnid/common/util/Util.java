/*
 * Keeps per-ad tracking strings in AdInfoSharePreferences, using each ad ID as the key, and keeps
 * one shared slot for failed ad parameters. It also checks whether an installed package is a
 * system app and parses integers with a fallback value. Every method that takes a Context checks
 * it for null first and then returns false or "" without touching storage.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hihonor.hnid.common.sp.AdInfoSharePreferences;
import com.hihonor.hnid.common.util.log.LogX;

public class Util {

    /**
     * This fixed key is used only by the three failed-params methods. Per-ad entries use the raw
     * ad ID as their key in the same store.
     */
    private static final String KEY_AD_PARAMS_FAILED = "failed_ads";

    private static final String TAG = "Util";

    /**
     * Clears the entry by writing "" instead of deleting the key, so getAdParamsTracking then
     * returns "" just as it does for an ID that was never stored. Returns the store's save result.
     */
    public static boolean clearCurrentAdParams(Context context, String adID) {
        if (context == null) {
            LogX.i(TAG, "clearFailedAdParams context is null", true);
            return false;
        }
        AdInfoSharePreferences sharePreference = AdInfoSharePreferences.getInstance(context);
        return sharePreference.saveString(adID, "");
    }

    /**
     * Unlike clearCurrentAdParams, this removes the key outright and returns the store's delete
     * result.
     */
    public static boolean clearFailedAdParams(Context context) {
        if (context == null) {
            LogX.i(TAG, "clearFailedAdParams context is null", true);
            return false;
        }
        AdInfoSharePreferences sharePreference = AdInfoSharePreferences.getInstance(context);
        return sharePreference.deleteKeyReturnBoolean(KEY_AD_PARAMS_FAILED);
    }

    /**
     * Returns "" both for a null context and for a missing entry, so the result alone cannot tell
     * these cases apart.
     */
    public static String getAdParamsTracking(Context context, String adID) {
        if (context == null) {
            LogX.i(TAG, "getAdParamsTracking context is null", true);
            return "";
        }
        AdInfoSharePreferences sharePreference = AdInfoSharePreferences.getInstance(context);
        return sharePreference.getString(adID, "");
    }

    public static String getFailedAdParams(Context context) {
        if (context == null) {
            LogX.i(TAG, "saveFailedAdParams context is null", true);
            return "";
        }
        AdInfoSharePreferences sharePreference = AdInfoSharePreferences.getInstance(context);
        return sharePreference.getString(KEY_AD_PARAMS_FAILED, "");
    }

    /**
     * Returns false when the context is null, the package is not found, or the lookup throws a
     * NullPointerException. Only a found package with FLAG_SYSTEM set counts as a system
     * app.
     */
    public static boolean isSystemApp(Context context, String pkgName) {
        if (context == null) {
            LogX.i(TAG, "isSystemApp context is null", true);
            return false;
        }
        // Stays null if either catch runs, so the null check below covers a failed lookup as well
        // as a missing record.
        ApplicationInfo applicationInfo = null;
        try {
            Context appContext = context.getApplicationContext();
            applicationInfo = appContext.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "isSystemApp PackageManager.NameNotFoundException", true);
        } catch (NullPointerException e) {
            LogX.i(TAG, "isSystemApp NullPointerException", true);
        }
        if (applicationInfo == null) {
            LogX.i(TAG, "isSystemApp applicationInfo is null", true);
            return false;
        }
        // Masks the single FLAG_SYSTEM bit; no other flags affect the answer.
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Uses 0 as the fallback, so parseIntValue("abc") and parseIntValue(null) both return 0.
     */
    public static int parseIntValue(String intValue) {
        return parseIntValue(intValue, 0);
    }

    public static boolean saveAdParamsTracking(Context context, String adID, String params) {
        if (context == null) {
            LogX.i(TAG, "saveAdParamsTracking context is null", true);
            return false;
        }
        AdInfoSharePreferences sharePreference = AdInfoSharePreferences.getInstance(context);
        return sharePreference.saveString(adID, params);
    }

    public static boolean saveFailedAdParams(Context context, String params) {
        if (context == null) {
            LogX.i(TAG, "saveFailedAdParams context is null", true);
            return false;
        }
        AdInfoSharePreferences sharePreference = AdInfoSharePreferences.getInstance(context);
        return sharePreference.saveString(KEY_AD_PARAMS_FAILED, params);
    }

    /**
     * Every parse failure falls back to defaultValue, since the catch takes any Exception. With
     * default 5: "42" gives 42, "+7" gives 7, while null, " 7", "4.2" and "3000000000" (beyond int
     * range) all give 5.
     */
    public static int parseIntValue(String intValue, int defaultValue) {
        int value = defaultValue;
        try {
            value = Integer.parseInt(intValue);
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }
}
