/*
 * Static front for one shared TaggedLogger created with the tag "PFVSLogger". logDefault logs
 * under that tag, and log uses a tag the caller supplies. setDebugEnabled changes the debug flag
 * of the shared logger for every caller.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public final class PfvsLogger {

    public static final TaggedLogger logger = new TaggedLogger("PFVSLogger");

    public static void logDefault(String message) {
        logger.log("PFVSLogger", message);
    }

    public static void log(@NonNull String tag, String message) {
        logger.log(tag, message);
    }

    public static void setDebugEnabled(boolean debug) {
        logger.setDebugEnabled(debug);
    }
}
