/*
 * Routes log lines to logger methods in the host through HostBridge once PluginFramework reports
 * that it is initialized, and otherwise writes to Android's Log. Each method tries the host path
 * first. If the framework is not initialized or the host call throws, it logs a warning under the
 * tag and then falls back to local logging.
 */
package com.hihonor.mms.datacollector;

import android.util.Log;

public final class HostLogUtil {
    /**
     * Built by formatting two fixed strings as name[suffix]; PluginBinderStub and PluginFramework
     * pass it as the selector.
     */
    public static final String libTag = String.format("%s[%s]", "Mms_Plugin_Lib", "8.1.0.101");

    public static void e(String tag, String msg, Throwable ex, boolean isOnlyReportLogInDebug) {
        // ex must be non-null, since its toString is appended after the message with a space.
        String errMsg = String.format("%s %s", new Object[]{msg, ex.toString()});
        logError(libTag, tag, errMsg, isOnlyReportLogInDebug);
    }

    /**
     * The (selector, tag, message) form that EncryptUtils calls; it logs like logError.
     */
    public static void e(String selector, String tag, String message, boolean isOnlyReportLogInDebug) {
        logError(selector, tag, message, isOnlyReportLogInDebug);
    }

    public static void logSafeIntent(String tag, String message) {
        String logInfo;
        if (PluginFramework.initialized) {
            try {
                HostBridge.safeLogger.invoke(tag, "SafeIntentUtil", message, Boolean.TRUE);
                return;
            } catch (Exception e) {
                logInfo = "reflect hostLogger fail";
            }
        } else {
            logInfo = "mHostInitialized false";
        }
        // Unlike the other methods, this fallback always writes the message, as a debug line after
        // the warning.
        Log.w("SafeIntentUtil", logInfo);
        Log.d("SafeIntentUtil", message);
    }

    public static void logError(String selector, String tag, String message, boolean isOnlyReportLogInDebug) {
        if (PluginFramework.initialized) {
            try {
                HostBridge.hostLogger.invoke(selector, tag, message, isOnlyReportLogInDebug);
                return;
            } catch (Exception e) {
                Log.w(tag, "reflect hostLogger fail");
            }
        } else {
            Log.w(tag, "mHostInitialized false");
        }
        // Locally the message itself is written only for calls flagged true; with false, only the
        // warning above reaches Log.
        if (isOnlyReportLogInDebug) {
            Log.e(tag, message);
        }
    }

    public static void logInfo(String selector, String tag, String message, boolean isOnlyReportLogInDebug) {
        if (PluginFramework.initialized) {
            try {
                HostBridge.infoLogger.invoke(selector, tag, message, isOnlyReportLogInDebug);
                return;
            } catch (Exception e) {
                Log.w(tag, "reflect hostLogger fail");
            }
        } else {
            Log.w(tag, "mHostInitialized false");
        }
        if (isOnlyReportLogInDebug) {
            Log.i(tag, message);
        }
    }
}
