// Stand-in for the APM agent's tagged logger (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.util;

import android.util.Log;

public class Logger {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
