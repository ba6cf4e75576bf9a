/*
 * Writes log messages straight to Android logcat on the caller's thread, through the shared
 * singleton returned by getLogNode; it needs no setup, so init does nothing.
 */
package com.hihonor.cloudservice.support.logs.nodeimpl;

import android.content.Context;
import android.util.Log;

import com.hihonor.cloudservice.support.logs.LogNode;

/**
 * 输出log到console/logcat
 *
 */
public final class LogCatNode extends LogNode {
    private static final LogNode LOG_NODE = new LogCatNode();

    private LogCatNode() {
    }

    public static LogNode getLogNode() {
        return LOG_NODE;
    }

    @Override
    public void init(Context context, String config) {
    }

    /**
     * Only INFO, DEBUG, WARN and ERROR reach Log.println; a null message or any other priority
     * produces no output, and a null tag is logged as "null".
     */
    @Override
    public void println(String msg, int priority, String tag, String exceptionStack) {
        if (msg == null) {
            return;
        }
        String acTag = tag == null ? "null" : tag;
        switch (priority) {
            case Log.INFO:
                Log.println(Log.INFO, acTag, msg);
                break;
            case Log.DEBUG:
                Log.println(Log.DEBUG, acTag, msg);
                break;
            case Log.WARN:
                Log.println(Log.WARN, acTag, msg);
                break;
            case Log.ERROR:
                Log.println(Log.ERROR, acTag, msg);
                break;
            default:
                break;
        }
    }
}
