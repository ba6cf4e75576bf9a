// Stand-in for com.qihoo360.replugin.helper.Logger of the RePlugin plug-in host library (not served by any
// registry): the framework's log. It writes to the sink the host sets (verbose, debug, warn, info and error go to
// reportStart, reportExpose, reportClick, reportFinish and reportError), or to android.util.Log before that.
package com.qihoo360.replugin.helper;

import android.util.Log;

public class Logger {
    private static final String SUB_PATH = "RePlugin";

    private static volatile LogSink sSink;

    public static void init(LogSink sink) {
        sSink = sink;
    }

    public static void v(String tag, String msg, boolean write) {
        LogSink sink = sSink;
        if (sink != null) {
            sink.reportStart(SUB_PATH, tag, msg, write);
        } else if (write) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        d(tag, msg, true);
    }

    public static void d(String tag, String msg, boolean write) {
        LogSink sink = sSink;
        if (sink != null) {
            sink.reportExpose(SUB_PATH, tag, msg, write);
        } else if (write) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg, boolean write) {
        LogSink sink = sSink;
        if (sink != null) {
            sink.reportClick(SUB_PATH, tag, msg, write);
        } else if (write) {
            Log.w(tag, msg);
        }
    }

    public static void i(String tag, String msg, boolean write) {
        LogSink sink = sSink;
        if (sink != null) {
            sink.reportFinish(SUB_PATH, tag, msg, write);
        } else if (write) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, boolean write) {
        LogSink sink = sSink;
        if (sink != null) {
            sink.reportError(SUB_PATH, tag, msg, write);
        } else if (write) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr, boolean write) {
        e(tag, msg + " " + Log.getStackTraceString(tr), write);
    }
}
