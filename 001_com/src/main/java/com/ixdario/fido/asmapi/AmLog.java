/*
 * Logging wrapper that writes every message under the single platform tag "am-update-sdk", with
 * the caller's tag and a colon as a prefix when that tag isn't null; for example, warn("Net", "x")
 * logs "Net:x".
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class AmLog {
    private static final String TAG = "am-update-sdk";

    public static void warn(String tag, String message){
        Log.w(TAG, (tag == null ? "" : (tag + ":")) + message);
    }

    public static void info(String tag, String message){
        Log.i(TAG, (tag == null ? "" : (tag + ":")) + message);
    }

    public static void error(String tag,String message) {
        Log.e(TAG, (tag == null ? "" : (tag + ":")) + message);
    }

    /**
     * The throwable is joined through its toString after a space, so only its class and message
     * appear, not its stack trace.
     */
    public static void errorWithThrowable(String tag, String info, Throwable throwable){
        Log.e(TAG, (tag == null ? "" : (tag + ":")) + info + " " + throwable);
    }

    /**
     * The body is empty, so verbose messages are discarded.
     */
    public static void verbose(String tag, String msg){

    }
}
