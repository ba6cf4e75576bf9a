/*
 * Formats log lines as "[tag][message]", optionally followed by a stack trace, and hands every
 * line to print. Because print has an empty body, none of these calls produces output. The level
 * methods differ only in name, and each builds the same string.
 */
package com.ixdario.fido.asmapi;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLog2 {
    public static void print(String msg) {
        // Output is disabled.
    }

    public static void logInfo(String tag, String msg) {
        print(formatTag(tag, msg));
    }

    public static void logDebug(String tag, String msg) {
        print(formatTag(tag, msg));
    }

    public static void logWarn(String tag, String msg) {
        print(formatTag(tag, msg));
    }

    public static void logError(String tag, String msg) {
        print(formatTag(tag, msg));
    }

    public static void logWithThrowable(String tag, String msg, Throwable t) {
        String log = formatTag(tag, msg) + " " + stackTraceToString(t);
        print(log);
    }

    /**
     * Returns at once on null, and swallows anything thrown while rendering the trace.
     */
    public static void logThrowable(Throwable t) {
        if (t == null) return;
        try {
            String log = stackTraceToString(t);
            print(log);
        } catch (Throwable ignored) {}
    }

    public static String stackTraceToString(Throwable t) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    public static String formatTag(String tag, String msg) {
        String t = tag == null ? "" : tag;
        String m = msg == null ? "" : msg;
        // Nulls become empty text, so formatTag(null, "x") yields "[][x]".
        return String.format("[%s][%s]", t, m);
    }
}
