/*
 * Maps the older purchase screens' many call forms onto four IapLogUtils calls: printlnDebug,
 * printlnInfo, printlnWarn and printlnError. The forms include short names such as i and w, long
 * names such as logInfo, and versions with or without a flag.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Log calls of the older purchase screens, handed on to IapLogUtils. The flag that some callers
 * pass marks a line that is kept in release logs; info, warn and error are always kept there.
 */
public final class IapLogger {
    /**
     * Only static members; no instances.
     */
    private IapLogger() {
    }

    public static void debug(String tag, String msg) {
        IapLogUtils.printlnDebug(tag, msg);
    }

    /**
     * keep true raises the line from debug to info level; keep false leaves it at debug.
     */
    public static void debug(String tag, String msg, boolean keep) {
        if (keep) {
            IapLogUtils.printlnInfo(tag, msg);
        } else {
            IapLogUtils.printlnDebug(tag, msg);
        }
    }

    /**
     * logDebug and trace are aliases of debug and log at debug level.
     */
    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg, boolean keep) {
        debug(tag, msg, keep);
    }

    public static void trace(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        IapLogUtils.printlnInfo(tag, msg);
    }

    /**
     * keep is not read here or in the info, warn and error overloads below. Each logs at its own
     * level whatever the flag.
     */
    public static void info(String tag, String msg, boolean keep) {
        IapLogUtils.printlnInfo(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void i(String tag, String msg, boolean keep) {
        info(tag, msg);
    }

    /**
     * log, i and logInfo all end in info.
     */
    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void log(String tag, String msg, boolean keep) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg, boolean keep) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        IapLogUtils.printlnWarn(tag, msg);
    }

    public static void warn(String tag, String msg, boolean keep) {
        IapLogUtils.printlnWarn(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void w(String tag, String msg, boolean keep) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        IapLogUtils.printlnError(tag, msg);
    }

    public static void error(String tag, String msg, boolean keep) {
        IapLogUtils.printlnError(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, boolean keep) {
        error(tag, msg);
    }
}
