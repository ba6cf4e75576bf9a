/*
 * Stores whether the old-user guide has been shown as an int flag, 1 for shown and 0 otherwise.
 * The flag lives in one process-wide store named "HnAccount_core", and the static helpers fetch
 * the singleton on each call.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class HnAccountCorePreferences extends HnIdCeSharedPreferences {
    public static final String KEY_IS_SHOW_OLD_USER_GUIDE = "isShowOldUserGuide";
    public static final int VALUE_ALREADY_SHOW_OLD_USER_GUIDE = 1;

    private static final int VALUE_NO_SHOW_OLD_USER_GUIDE = 0;
    private static final String HNACCOUNT_CORE_SP = "HnAccount_core";
    private static volatile HnAccountCorePreferences hnAccountCorePreferences = null;

    private HnAccountCorePreferences(Context context) {
        super(context, HnAccountCorePreferences.HNACCOUNT_CORE_SP);
    }

    public static HnAccountCorePreferences getInstance(Context context) {
        if (hnAccountCorePreferences == null) {
            synchronized (HnAccountCorePreferences.class) {
                if (hnAccountCorePreferences == null) {
                    hnAccountCorePreferences = new HnAccountCorePreferences(context);
                }
            }
        }
        return hnAccountCorePreferences;
    }

    public static boolean isShowOldUserGuide(Context context) {
        // A missing key reads as 0, so the guide counts as not shown until
        // saveShowOldUserGuide(context, true) writes 1.
        return getInstance(context).getInt("isShowOldUserGuide", 0) == 1;
    }

    public static void saveShowOldUserGuide(Context context, boolean isShown) {
        if (isShown) {
            // The literal key and values here equal KEY_IS_SHOW_OLD_USER_GUIDE and the two VALUE
            // constants.
            getInstance(context).saveInt("isShowOldUserGuide", 1);
        } else {
            getInstance(context).saveInt("isShowOldUserGuide", 0);
        }
    }
}
