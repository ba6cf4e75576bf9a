package com.ixdario.fido.asmapi;

import android.util.Log;

public class SecurityLog {
    public static String buildTag(String tag) {
        // Every tag gets the same fixed prefix, e.g. "Net" becomes "SecurityComp10105309: Net".
        return "SecurityComp10105309" + ": " + tag;
    }

    /**
     * debug, logs nothing
     *
     * @param tag tag
     * @param msg msg
     */
    public static void debug(String tag, String msg) {
    }

    /**
     * info
     *
     * @param tag tag
     * @param msg msg
     */
    public static void info(String tag, String msg) {
        // Info, warn and error messages are always written. Only debug discards its message.
        Log.i(buildTag(tag), msg);
    }

    /**
     * warning
     *
     * @param tag tag
     * @param msg msg
     */
    public static void warn(String tag, String msg) {
        Log.w(buildTag(tag), msg);
    }

    /**
     * error
     *
     * @param tag tag
     * @param msg msg
     */
    public static void error(String tag, String msg) {
        Log.e(buildTag(tag), msg);
    }

    /**
     * errorWithThrowable
     *
     * @param tag tag
     * @param msg msg
     * @param tr  Throwable
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(buildTag(tag), msg, tr);
    }
}
