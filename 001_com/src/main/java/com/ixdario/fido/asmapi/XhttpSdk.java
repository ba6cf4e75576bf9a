package com.ixdario.fido.asmapi;

import android.content.Context;

/**
 * Start of the HTTP client SDK: CoreHttp hands it the context it is built with, and the SDK keeps
 * the application context (not an Activity) for the process.
 */
public final class XhttpSdk {
    private static volatile Context appContext;

    private XhttpSdk() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
