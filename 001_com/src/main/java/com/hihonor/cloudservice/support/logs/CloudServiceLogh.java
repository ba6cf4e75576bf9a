/*
 * Static logging facade that passes every call to one shared LogAdaptor, which init sets up with a
 * context, a minimum level and a tag. Each method uses a fixed numeric level: 3 for d, 4 for i, 5
 * for w and 6 for e. The two enable checks ask the adaptor whether level 3 or 4 would be logged.
 */
package com.hihonor.cloudservice.support.logs;

import android.content.Context;

public final class CloudServiceLogh {
    private static final LogAdaptor LOG_ADAPTOR = new LogAdaptor();

    public static void d(String tag, String message) {
        LOG_ADAPTOR.println(3, tag, message);
    }

    public static void e(String tag, String message) {
        LOG_ADAPTOR.println(6, tag, message);
    }

    /**
     * Returns the same shared adaptor, so any change made through it affects every call here.
     */
    public static LogAdaptor getLogAdaptor() {
        return LOG_ADAPTOR;
    }

    public static void i(String tag, String message) {
        LOG_ADAPTOR.println(4, tag, message);
    }

    public static void init(Context context, int level, String tag) {
        LOG_ADAPTOR.init(context, level, tag);
    }

    public static boolean isDebugEnable() {
        return LOG_ADAPTOR.isLoggable(3);
    }

    public static boolean isInfoEnable() {
        return LOG_ADAPTOR.isLoggable(4);
    }

    public static void w(String tag, String message) {
        LOG_ADAPTOR.println(5, tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        LOG_ADAPTOR.println(3, tag, message, throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        LOG_ADAPTOR.println(6, tag, message, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        LOG_ADAPTOR.println(5, tag, message, throwable);
    }
}
