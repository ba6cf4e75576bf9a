package com.huawei.hms.support.logs;

import android.util.Log;

/**
 * Names of the android.util.Log priorities, as a log record's header shows them.
 */
public class LogLevel {
    /**
     * One letter per priority (V, D, I, W, E, A); any other value is shown as its number.
     */
    public static String priorityToString(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                return String.valueOf(priority);
        }
    }
}
