/*
 * Tells whether the calling thread is the one running Android's main Looper.
 */
package com.ixdario.fido.asmapi;

import android.os.Looper;

public final class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
