package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The liveness SDK's log (GarraDorActivity, GarraDorManager): lines go to the Android log under the
 * caller's tag; debug lines only at level 0 (setLevel), the most detailed.
 */
public final class Logger {
    private static final TaggedLogger LOGGER = new TaggedLogger("GarraDor");

    private Logger() {
    }

    public static void setLevel(Context context, int level) {
        LOGGER.setDebugEnabled(level == 0);
    }

    public static void log(@NonNull String tag, String message) {
        LOGGER.info(tag, message);
    }

    public static void debug(@NonNull String tag, String message) {
        LOGGER.debug(tag, message);
    }
}
