/*
 * Routes messages by level either to one shared LogAdaptor or to per-subPath adaptors built on
 * first use. init should run first so that these adaptors get the application context, the config
 * and the version tag, and only its first call takes effect. Every level method prints only when
 * its boolean flag is true, so each call site can switch its own message off. The context and
 * config are shared static state, read again whenever a new subPath adaptor is built.
 */
package com.hihonor.hnid.common.util.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.support.logs.LogAdaptor;
import com.hihonor.hnid.common.util.CommonUtils;

import java.util.HashMap;

public final class LogX {
    public static final boolean TRUE_EXPLICIT = true;

    private static final LogAdaptor LOG_ADAPTOR = new LogAdaptor();

    private static Context appContext;

    private static LogConfig mLogConfig = new LogConfig();

    private static final HashMap<String, LogAdaptor> logAdaptorMap = new HashMap<String, LogAdaptor>();

    /**
     * LogX是否初始化的标识
     */
    private static boolean isInit = false;

    public static void d(String tableName, String message, boolean debug) {
        if (debug) {
            LOG_ADAPTOR.println(Log.DEBUG, tableName, message);
        }
    }

    public static void e(String tableName, String message, boolean error) {
        if (error) {
            LOG_ADAPTOR.println(Log.ERROR, tableName, message);
        }
    }

    /**
     * With a non-null context the result is always "HonorID_APK_log[" + versionName + "]", for
     * example "HonorID_APK_log[1.0]" for "1.0"; with a null context it falls back to the bare
     * version name.
     */
    public static String getVersionTag(Context context, String versionName) {
        String versionInfo = "";
        if (context != null) {
            versionInfo = "HonorID_APK_log[" + versionName + "]";
        }
        if (!TextUtils.isEmpty(versionInfo)) {
            return versionInfo;
        }
        return versionName;
    }

    public static void i(String tableName, String message, boolean info) {
        if (info) {
            LOG_ADAPTOR.println(Log.INFO, tableName, message);
        }
    }

    /**
     * Synchronized and guarded by isInit, so a second call changes nothing even if it passes a
     * different config; a null config is replaced by the defaults, which are INFO level and a
     * closed file switch.
     */
    public static synchronized void init(Context context, LogConfig logConfig) {
        if (!isInit) {
            isInit = true;
            LogConfig tmp = logConfig;
            if (tmp == null) {
                tmp = new LogConfig();
            }
            appContext = context;
            mLogConfig = tmp;
            LOG_ADAPTOR.init(context, mLogConfig, getVersionTag(context, CommonUtils.getVersionName(context)));
        }
    }

    public static boolean isDebugEnable() {
        return LOG_ADAPTOR.isLoggable(Log.DEBUG);
    }

    /**
     * Synchronized because the HashMap is not thread-safe. A new adaptor takes appContext and
     * mLogConfig as they stand at its first use and keeps them, so one built before init gets the
     * null context and the default config.
     */
    private static synchronized LogAdaptor queryLogAdaptor(String subPath) {
        LogAdaptor logAdaptor;
        if (logAdaptorMap.containsKey(subPath)) {
            logAdaptor = logAdaptorMap.get(subPath);
        } else {
            logAdaptor = new LogAdaptor(0);
            logAdaptor.init(appContext, mLogConfig, subPath);
            logAdaptorMap.put(subPath, logAdaptor);
        }
        return logAdaptor;
    }

    /**
     * Only the shared default adaptor receives the new config; cached subPath adaptors keep the
     * config they were built with.
     */
    public static void updateLogConfig(LogConfig logConfig) {
        LOG_ADAPTOR.updateLogConfig(logConfig);
    }

    /**
     * Verbose messages are printed at DEBUG priority, the same as d.
     */
    public static void v(String tableName, String message, boolean verbose) {
        if (verbose) {
            LOG_ADAPTOR.println(Log.DEBUG, tableName, message);
        }
    }

    public static void w(String tableName, String message, boolean warn) {
        if (warn) {
            LOG_ADAPTOR.println(Log.WARN, tableName, message);
        }
    }

    /**
     * Same as the two-string d, but writes through the adaptor cached for subPath, creating it on
     * the first call.
     */
    public static void d(String subPath, String tableName, String message, boolean debug) {
        if (debug) {
            queryLogAdaptor(subPath).println(Log.DEBUG, tableName, message);
        }
    }

    public static void e(String subPath, String tableName, String message, boolean error) {
        if (error) {
            queryLogAdaptor(subPath).println(Log.ERROR, tableName, message);
        }
    }

    public static void i(String subPath, String tableName, String message, boolean info) {
        if (info) {
            queryLogAdaptor(subPath).println(Log.INFO, tableName, message);
        }
    }

    public static void v(String subPath, String tableName, String message, boolean verbose) {
        if (verbose) {
            queryLogAdaptor(subPath).println(Log.DEBUG, tableName, message);
        }
    }

    public static void w(String subPath, String tableName, String message, boolean warn) {
        if (warn) {
            queryLogAdaptor(subPath).println(Log.WARN, tableName, message);
        }
    }
}
