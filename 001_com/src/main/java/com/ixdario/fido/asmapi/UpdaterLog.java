/*
 * Sends error, warning and info messages to the Android log under one fixed tag, prefixing each
 * message with the caller's tag and a colon. A null tag adds no prefix; for example, tag "Dl" and
 * message "done" log "Dl:done".
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class UpdaterLog {
    public static void logError(String tag, String msg) {
        String logTag = tag;
        Log.e("updater-install-sdk", new StringBuilder().append(logTag == null ? "" : logTag + ":").append(msg).toString());
    }

    public static void logWarn(String tag, String msg) {
        String logTag = tag;
        Log.w("updater-install-sdk", new StringBuilder().append(logTag == null ? "" : logTag + ":").append(msg).toString());
    }

    public static void logInfo(String tag, String msg) {
        String logTag = tag;
        Log.i("updater-install-sdk", new StringBuilder().append(logTag == null ? "" : logTag + ":").append(msg).toString());
    }
}
