package com.ixdario.fido.asmapi;

import android.util.Log;

/**
 * Log of the cashier screens, under one tag. Long texts (server answers) are written in chunks,
 * since logcat cuts a line at about 4,000 characters.
 */
public final class LogUtils {
    private static final String TAG = "IPS_Cashier";

    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logChunks(String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.i(TAG, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }

    public static void logDebugChunks(String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += CHUNK) {
            Log.d(TAG, text.substring(start, Math.min(text.length(), start + CHUNK)));
        }
    }

    public static void logDebugText(String msg) {
        d(msg);
    }

    public static void logDebugMessage(String msg) {
        d(msg);
    }
}
