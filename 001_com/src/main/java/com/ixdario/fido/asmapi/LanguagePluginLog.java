/*
 * Thin wrappers over Android Log that prefix every tag and turn a null message into the text
 * "null" before logging at debug, info, warning or error level.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class LanguagePluginLog {
    /**
     * For example, tag "Init" becomes "LanguagePlugin_Init".
     */
    static public String tagFor(String tag) {
        return "LanguagePlugin_" + tag;
    }

    static public void logDebug(final String tag, final Object msg) {
        Log.d(tagFor(tag), msg == null ? "null" : msg.toString());
    }

    static public void logError(final String tag, final Object msg) {
        Log.e(tagFor(tag), msg == null ? "null" : msg.toString());
    }

    static public void logErrorWithThrowable(final String tag, final String msg, Throwable throwable) {
        Log.e(tagFor(tag), msg, unwrapThrowable(throwable));
    }

    // Returns the throwable unchanged.
    static public Throwable unwrapThrowable(Throwable throwable) {
        return throwable;
    }

    static public void logInfo(final String tag, final Object msg) {
        Log.i(tagFor(tag), msg == null ? "null" : msg.toString());
    }

    static public void logWarning(final String tag, final String msg, Throwable throwable) {
        Log.w(tagFor(tag), msg, unwrapThrowable(throwable));
    }
}
