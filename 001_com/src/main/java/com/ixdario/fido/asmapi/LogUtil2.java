package com.ixdario.fido.asmapi;

import android.util.Log;

/**
 * Log of the card recognition screens; the callers name its two levels in several forms.
 */
public final class LogUtil2 {

    private static final String TAG = "CardRec";

    private LogUtil2() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void b(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void e(String msg) {
        error(msg);
    }
}
