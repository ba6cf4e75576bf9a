package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

/**
 * <p>
 * Network kit log: encapsulate the implementation of log service
 */
public final class NetworkKitLog {
    /**
     * One shared logger tagged "NetworkKit"; every static method forwards to it.
     */
    public static final TaggedLogger logger = new TaggedLogger("NetworkKit");

    /**
     * Information
     *
     * @param tag     Log tag
     * @param message Information
     */
    public static void info(@NonNull String tag, String message) {
        logger.info(tag, message);
    }

    /**
     * Warn
     *
     * @param tag     Log tag
     * @param message Warn
     */
    public static void warn(@NonNull String tag, String message) {
        logger.warn(tag, message);
    }

    /**
     * Error
     *
     * @param tag     Log tag
     * @param message Error
     * @param tx    Throwable
     */
    public static void error(@NonNull String tag, String message, Throwable tx) {
        logger.error(tag, message, tx);
    }

    /**
     * Debug
     *
     * @param tag     Log tag
     * @param message Debug
     */
    public static void debug(@NonNull String tag, String message) {
        logger.debug(tag, message);
    }

    /**
     * PermitLog
     *
     * @param permit Permit
     */
    public static void setEnabled(boolean permit) {
        // The logger is static and shared, so this switches output on or off for every caller in
        // the process.
        logger.setLogEnabled(permit);
    }

    /**
     * Verbose
     *
     * @param tag     Log tag
     * @param message Verbose
     */
    public static void verbose(@NonNull String tag, String message) {
        logger.verbose(tag, message);
    }
}
