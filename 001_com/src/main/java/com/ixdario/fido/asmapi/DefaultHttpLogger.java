package com.ixdario.fido.asmapi;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the network kit's request and response lines to its log (NetworkKitLog); empty texts are skipped.
 */
public class DefaultHttpLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "HttpLogger";

    @Override
    public void log(String message) {
        if (message != null && !message.isEmpty()) {
            NetworkKitLog.info(TAG, message);
        }
    }
}
