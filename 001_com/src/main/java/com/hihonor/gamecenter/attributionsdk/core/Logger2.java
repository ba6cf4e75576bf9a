package com.hihonor.gamecenter.attributionsdk.core;

import android.util.Log;

/**
 * The attribution SDK's log. The log* and plain forms write the same levels; debug lines are written only in a
 * debug build of the SDK.
 */
public final class Logger2 {
    private static final String PREFIX = "AttributionSdk_";

    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        if (BuildConfig2.DEBUG) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
