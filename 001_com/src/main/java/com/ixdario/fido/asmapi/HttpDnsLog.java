package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

/**
 * Static front for one shared TaggedLogger named "HttpDns". Every call forwards to it, so
 * setLogEnabled switches logging for all callers at once.
 */
public class HttpDnsLog {


    public static final TaggedLogger LOGGER = new TaggedLogger("HttpDns");

    public static void logVerbose(@NonNull String tag, String logstring) {
        LOGGER.verbose(tag, logstring);
    }


    public static void logError(@NonNull String tag, String logstring, Throwable throwable) {
        LOGGER.error(tag, logstring, throwable);
    }

    public static void logInfo(@NonNull String tag, String logstring) {
        LOGGER.info(tag, logstring);
    }

    public static void logDebug(@NonNull String tag, String logstring) {
        LOGGER.debug(tag, logstring);
    }

    public static void setLogEnabled(boolean flag) {
        LOGGER.setLogEnabled(flag);
    }

    public static void logWarn(@NonNull String tag, String logstring) {
        LOGGER.warn(tag, logstring);
    }

    public static void logWarnWithCause(@NonNull String tag, String logstring, Throwable throwable) {
        LOGGER.warn(tag, logstring, throwable);
    }
}
