/*
 * Passes info and error lines straight to the Android system log under the caller's tag.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

/**
 * Log of the unified push services.
 */
public class PushLogger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
