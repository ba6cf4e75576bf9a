/*
 * Picks a scene label: "oobe" whenever the first flag is set, otherwise the given country string,
 * or "normal" when that string is null or empty.
 */
package com.huawei.hwid20.homecountry;

import android.text.TextUtils;

public class AnaHelper {
    private static final String TAG = "AnaHelper";

    public static String getScenceDes(boolean isOobe, String regCountry) {
        if (isOobe) {
            return "oobe";
        } else if (TextUtils.isEmpty(regCountry)) {
            return "normal";
        } else {
            return regCountry;
        }
    }
}
