/*
 * Forwards cashier log lines to android.util.Log at four levels, putting "IPS_" before every tag,
 * so the tag "Pay" logs as "IPS_Pay".
 */
package com.hihonor.it.ips.cashier.common.log;

import android.util.Log;

/**
 * Log of the cashier code, under its own tag prefix.
 */
public final class LogWrapper {
    private static final String TAG_PREFIX = "IPS_";

    private LogWrapper() {
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, String.valueOf(msg));
    }
}
