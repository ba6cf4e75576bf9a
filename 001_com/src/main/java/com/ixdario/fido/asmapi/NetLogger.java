package com.ixdario.fido.asmapi;

/**
 * Debug log of the update SDK's request and response bodies (AmLog's verbose level).
 */
public final class NetLogger {
    private static final String TAG = "UpdateNet";

    private NetLogger() {
    }

    public static void debug(String message) {
        AmLog.verbose(TAG, message);
    }
}
