/*
 * Static logging front for shared code. Every call first asks CustomizedLogWrapper whether a
 * logger is registered and hands the raw tag, message and throwable to it. Otherwise the call goes
 * to the shared LOG_ADAPTOR, which filters by priority and fans out to its nodes. init and the two
 * isXxxEnable checks touch only LOG_ADAPTOR, so they say nothing about what a registered custom
 * logger does.
 */
package com.huawei.hms.support.logs;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.fwkcom.eventlog.CustomizedLogWrapper;

public final class HMSLogh {

    /**
     * A single adaptor shared by all callers with the default call depth 7; getLogAdaptor exposes
     * it so other code can add nodes through setNext.
     */
    public final static LogAdaptor LOG_ADAPTOR = new LogAdaptor();

    public static void init(Context context, int priority, String module) {
        LOG_ADAPTOR.init(context, priority, module);
    }

    public static void d(String tag, String msg) {
        // The check runs on every call, so a logger registered later takes over at once.
        // LOG_ADAPTOR's priority threshold is then skipped entirely for that call.
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().d(tag, msg);
        } else {
            LOG_ADAPTOR.println(Log.DEBUG, tag, msg);
        }
    }


    public static void i(String tag, String msg) {
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().i(tag, msg);
        } else {
            LOG_ADAPTOR.println(Log.INFO, tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().w(tag, msg);
        } else {
            LOG_ADAPTOR.println(Log.WARN, tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().e(tag, msg);
        } else {
            LOG_ADAPTOR.println(Log.ERROR, tag, msg);
        }
    }

    /**
     * Same routing as the two-argument form; on the adaptor path the throwable's stack trace ends
     * up in the formatted line.
     */
    public static void d(String tag, String msg, Throwable throwable) {
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().d(tag, msg, throwable);
        } else {
            LOG_ADAPTOR.println(Log.DEBUG, tag, msg, throwable);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().e(tag, msg, throwable);
        } else {
            LOG_ADAPTOR.println(Log.ERROR, tag, msg, throwable);
        }
    }

    public static void w(String tag, String msg, Throwable throwable) {
        if (CustomizedLogWrapper.getInstance().hasLogger()) {
            CustomizedLogWrapper.getInstance().w(tag, msg, throwable);
        } else {
            LOG_ADAPTOR.println(Log.WARN, tag, msg, throwable);
        }
    }

    public static boolean isDebugEnable() {
        // Compares against the adaptor threshold, for example after init with Log.INFO (4): DEBUG
        // (3) is below 4, so this returns false.
        return LOG_ADAPTOR.isLoggable(Log.DEBUG);
    }

    public static boolean isInfoEnable() {
        return LOG_ADAPTOR.isLoggable(Log.INFO);
    }

    public static LogAdaptor getLogAdaptor() {
        return LOG_ADAPTOR;
    }
}
