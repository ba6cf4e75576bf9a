package com.ixdario.fido.asmapi;

import android.util.Log;

/**
 * Log of the http client's interceptors (request encryption, server response checks).
 */
public final class XHttpLog {

    private static final String TAG = "XHttp";

    private XHttpLog() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
