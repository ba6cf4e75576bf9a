package com.ixdario.fido.asmapi;

import android.util.Log;

/**
 * Sink of the http client's wire log (OkHttp's logging interceptor); silent until enable() is called.
 */
public final class HttpLogger {

    private static final String TAG = "HttpLogger";

    private static volatile boolean enabled;

    private HttpLogger() {
    }

    public static void enable() {
        enabled = true;
    }

    public static void log(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }
}
