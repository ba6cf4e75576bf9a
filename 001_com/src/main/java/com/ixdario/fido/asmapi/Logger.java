package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * One name, two users in this package:
 * - the purchase screens' log, looked up in ServiceLocator; the start registers the request
 *   config's object handler (ObjectHandlerImpl) for it (the instance methods);
 * - the liveness SDK's log (GarraDorActivity, GarraDorManager): lines go to the Android log under the
 *   caller's tag; debug lines only at level 0 (setLevel), the most detailed (the static methods).
 */
public interface Logger {
    /** The liveness SDK's lines. */
    TaggedLogger LIVENESS = new TaggedLogger("GarraDor");

    void d(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, String msg);

    static void setLevel(Context context, int level) {
        LIVENESS.setDebugEnabled(level == 0);
    }

    static void log(@NonNull String tag, String message) {
        LIVENESS.info(tag, message);
    }

    static void debug(@NonNull String tag, String message) {
        LIVENESS.debug(tag, message);
    }
}
