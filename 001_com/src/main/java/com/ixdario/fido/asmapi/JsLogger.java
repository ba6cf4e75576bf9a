/*
 * Logging for the H5 container at four levels through android.util.Log, each a no-op until
 * setEnabled(true); every tag gets the prefix, e.g. tag "Bridge" logs as "H5Container-Bridge".
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

/**
 * Log of the H5 container and its JS bridge; writes only once the container turns it on.
 */
public final class JsLogger {
    private static final String PREFIX = "H5Container-";

    /**
     * Volatile so that a switch made on one thread is seen by logging calls on others; off by
     * default.
     */
    private static volatile boolean enabled = false;

    private JsLogger() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            // String.valueOf writes a null message as "null".
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(PREFIX + tag, String.valueOf(msg), tr);
        }
    }
}
