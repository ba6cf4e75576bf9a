package com.hihonor.iap.framework.utils.logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Log of the in-app purchase code: info, warn and error always go to logcat, debug only once
 * {@link #setLogOpen(boolean)} has opened the log (IAPCore opens it for a debuggable app).
 */
public class IapLogUtils {
    private static final String TAG_PREFIX = "IAP_";

    private static volatile boolean logOpen = false;

    public static void setLogOpen(boolean open) {
        logOpen = open;
    }

    public static boolean isDebug(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void printlnDebug(String tag, String msg) {
        if (logOpen) {
            Log.d(TAG_PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void printlnInfo(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void printlnWarn(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, String.valueOf(msg));
    }

    public static void printlnError(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, String.valueOf(msg));
    }
}
