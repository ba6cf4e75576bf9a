/*
 * Keeps process-wide flags in FeatureFlags2. init stores the test setting read through SPUtil and
 * sets debugEnabled as the initialised marker. Both getters throw until init has run, and getOuid
 * reads the stored "OUID" value.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class OuidSdk {
    public static void init(Context context) {
        boolean isTest = SPUtil.Holder.INSTANCE.isTestEnabled(context.getApplicationContext());
        FeatureFlags2.testEnabled = isTest;
        FeatureFlags2.debugEnabled = true;
    }

    public static boolean isInitialized() {
        if (!FeatureFlags2.debugEnabled) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return FeatureFlags2.testEnabled;
    }

    public static String getOuid(Context context) {
        if (!FeatureFlags2.debugEnabled) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SPUtil.Holder.INSTANCE.getValue(context.getApplicationContext(), "OUID");
    }

}
