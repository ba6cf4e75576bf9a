/*
 * Writes log messages under the tag "LOTTIE". logDebug goes to logWarning, which prints each
 * distinct message only once, and logInfo goes to debugWithError. logError and debugWithError
 * print only when LottieConfig.debug is set.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements Logger3 {
    /**
     * Shared by all instances; each warning text is added once and never removed.
     */
    public static final Set<String> loggedMessages = new HashSet<>();

    @Override
    public void logDebug(String str) {
        logWarning(str, null);
    }

    @Override
    public void logError(String str, Throwable th) {
        if (LottieConfig.debug) {
            Log.d("LOTTIE", str, th);
        }
    }

    @Override
    public void logInfo(String message) {
        debugWithError(message, null);
    }

    @Override
    public void logWarning(String str, Throwable th) {
        Set<String> set = loggedMessages;
        // A repeated message is dropped even when its throwable is different.
        if (set.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        set.add(str);
    }

    public void debugWithError(String message, Throwable throwable) {
        if (LottieConfig.debug) {
            Log.d("LOTTIE", message, throwable);
        }
    }
}
