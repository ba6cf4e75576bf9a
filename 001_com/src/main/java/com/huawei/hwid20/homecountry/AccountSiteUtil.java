/*
 * Classifies an integer account site code: 1, 5 and 7 each have their own test, and any value
 * outside those three counts as non-sensitive.
 */
package com.huawei.hwid20.homecountry;

import com.hihonor.hnid.common.util.log.LogX;

public class AccountSiteUtil {
    public static final int CHINA_SITE = 1;
    public static final int EURO_SITE = 7;
    public static final int SINGAPORE_SITE = 5;
    private static final String TAG = "AccountSiteUtil";

    public static boolean isChineseSite(int accountSite) {
        LogX.i(TAG, "enter isChineseSite", true);
        return accountSite == 1;
    }

    public static boolean isSingaporeSite(int accountSite) {
        return accountSite == 5;
    }

    public static boolean isSensitiveSite(int accountSite) {
        return accountSite == 7;
    }

    /**
     * True for every code except 1, 7 and 5; for example 3 gives true, while 7 gives false.
     */
    public static boolean isNonSensitiveSite(int accountSite) {
        return (isChineseSite(accountSite) || isSensitiveSite(accountSite) || isSingaporeSite(accountSite)) ? false : true;
    }
}
