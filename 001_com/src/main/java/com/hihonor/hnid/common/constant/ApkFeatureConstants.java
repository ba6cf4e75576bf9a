/*
 * Registers the supported feature keys in a map where only the keys count.
 */
package com.hihonor.hnid.common.constant;

import android.text.TextUtils;

import java.util.HashMap;

public class ApkFeatureConstants {

    private static final String TAG = "ApkFeatureConstants";

    private static final String AR000FVSC4 = "AR000FVSC4";
    private static final String AR000FVSPM = "AR000FVSPM";
    private static final String AR000FVSPM_LOW_LOGIN_LEVEL = "AR000FVSPM_LOW_LOGIN_LEVEL";

    public static final String AR000G6CR7 = "AR000G6CR7";

    private static final HashMap<String, String> map;

    static {
        map = new HashMap<>();
        map.put(AR000FVSC4, "");
        map.put(AR000FVSPM, "");
        map.put(AR000FVSPM_LOW_LOGIN_LEVEL, "");
        map.put(AR000G6CR7, "");
    }

    /**
     * Null or empty input gives false; otherwise true only for one of the four registered keys.
     */
    public static boolean hasApkFeatureSupport(String apkFeature) {
        if (TextUtils.isEmpty(apkFeature)) {
            return false;
        }
        boolean status = map.containsKey(apkFeature);
        return status;
    }

}
