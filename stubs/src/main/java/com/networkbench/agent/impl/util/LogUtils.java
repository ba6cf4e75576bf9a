// Stand-in for the APM agent's tagged log helper (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.util;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
