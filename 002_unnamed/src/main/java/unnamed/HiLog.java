/*
 * Thin wrappers that send analytics log lines to Android's Log at info, warning or error priority.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the analytics code.
 */
public final class HiLog {
    private HiLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
