/*
 * Maps java.util.logging levels onto Android Log priorities, always under the one fixed tag
 * "[LiveEventBus]", with and without a throwable.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import java.util.logging.Level;

/**
 * Implement log by android log
 */
public class AndroidLogDelegate implements LogDelegate {
    public AndroidLogDelegate() {
    }

    @Override
    public void logWithThrowable(Level level, String paramString, Throwable paramThrowable) {
        // Levels are compared by identity, so only the exact SEVERE, WARNING, INFO and CONFIG
        // constants get their own priority.
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", paramString, paramThrowable);
        } else if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", paramString, paramThrowable);
        } else if (level == Level.INFO) {
            Log.i("[LiveEventBus]", paramString, paramThrowable);
        } else if (level == Level.CONFIG) {
            Log.d("[LiveEventBus]", paramString, paramThrowable);
        } else if (level == Level.OFF) {
        } else {
            // FINE, FINER, FINEST, ALL and any custom level land here as verbose, while OFF is
            // dropped by the empty branch above.
            Log.v("[LiveEventBus]", paramString, paramThrowable);
        }
    }

    @Override
    public void log(Level level, String paramString) {
        // Same mapping as logWithThrowable, minus the throwable.
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", paramString);
        } else if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", paramString);
        } else if (level == Level.INFO) {
            Log.i("[LiveEventBus]", paramString);
        } else if (level == Level.CONFIG) {
            Log.d("[LiveEventBus]", paramString);
        } else if (level == Level.OFF) {
        } else {
            Log.v("[LiveEventBus]", paramString);
        }
    }
}
