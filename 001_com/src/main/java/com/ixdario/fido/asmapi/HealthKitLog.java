/*
 * Wraps android.util.Log behind one shared static threshold: debug, info, warn and error write
 * only when level is at most 1, 2, 3 or 4 respectively. Every tag gets the same fixed prefix.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

public class HealthKitLog {
    // A message is logged when level is at or below its threshold.
    public static int level = 2;
    public static String buildTag(String tag) {
        return "HealthKit_241217_" + tag;
    }

    public static void debug(String tag, String msg) {
        // With the default level of 2, debug output is suppressed while info and above are
        // written.
        if (level <= 1) {
            Log.d(buildTag(tag), msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= 2) {
            Log.i(buildTag(tag), msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (level <= 3) {
            Log.w(buildTag(tag), msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= 4) {
            Log.e(buildTag(tag), msg);
        }
    }
}
