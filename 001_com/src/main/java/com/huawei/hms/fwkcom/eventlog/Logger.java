package com.huawei.hms.fwkcom.eventlog;

import android.util.Log;

import java.util.Locale;

/**
 * Log facade of the framework classes: writes to android.util.Log under the caller's tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(Locale.ROOT, format, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
