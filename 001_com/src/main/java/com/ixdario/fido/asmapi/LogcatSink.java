/*
 * Forwards log calls to Android Logcat, choosing the Log method from the numeric level and
 * replacing a null tag or message with an empty string.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public final class LogcatSink implements LogCallback {
    @Override
    public void log(String nsIdentifier, int logLevel, String tag, String msg, Throwable throwable) {
        // The Log methods are given empty strings rather than null.
        final String logTag = tag != null ? tag : "";
        final String logMessage = msg != null ? msg : "";

        switch (logLevel) {
            case Log.VERBOSE:
                Log.v(logTag, logMessage, throwable);
                break;
            case Log.DEBUG:
                Log.d(logTag, logMessage, throwable);
                break;
            case Log.INFO:
                Log.i(logTag, logMessage, throwable);
                break;
            case Log.WARN:
                Log.w(logTag, logMessage, throwable);
                break;
            case Log.ERROR:
                Log.e(logTag, logMessage, throwable);
                break;
            // Levels other than the five handled above, such as Log.ASSERT, are dropped without
            // output.
            default:
                break;
        }
    }
}
