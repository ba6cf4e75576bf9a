package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the update SDK's dialogs and callbacks on the main thread: at once when called there, else posted.
 */
public final class UiDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiDispatcher() {
    }

    public static void dispatch(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
