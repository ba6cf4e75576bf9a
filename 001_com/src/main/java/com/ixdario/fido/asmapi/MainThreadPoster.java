package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a screen's step to the main thread. AccountSecurityActivity's orientation listener gives it the step to
 * take once the sensor has moved the screen between portrait and landscape (the titles of its rows are set again,
 * as after a configuration change).
 */
public final class MainThreadPoster {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(final Step callback) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        });
    }

    /**
     * The step to run.
     */
    public interface Step {
        void run();
    }
}
