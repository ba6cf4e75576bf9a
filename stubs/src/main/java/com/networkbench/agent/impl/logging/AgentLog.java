// Stand-in for the APM agent's log (com.networkbench, outside code that no registry serves).
// It writes to android.util.Log under the agent's tag.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class AgentLog {

    private static final String TAG = "NBSAgent";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
