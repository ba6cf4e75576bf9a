/*
 * Holds the log level and the local log file switch that LogX passes to its log adaptors when it
 * builds or updates them.
 */
package com.hihonor.hnid.common.util.log;

import android.util.Log;

public class LogConfig {
    private static final String LOCAL_LOG_FILE_SWITCH_OPENED = "1";

    private int logLevel = Log.INFO;
    private String localLogFileSwitch = "";

    public int getLogLevel() {
        return logLevel;
    }

    public boolean isLocalLogFileSwitchOpened() {
        // Only the exact string "1" opens the switch; null, empty or any other value reads as
        // closed.
        return LOCAL_LOG_FILE_SWITCH_OPENED.equals(localLogFileSwitch);
    }

    public void setLocalLogFileSwitch(String fileSwitch) {
        this.localLogFileSwitch = fileSwitch;
    }

    public void setLogLevel(int logLevel) {
        // Values below Log.DEBUG, such as Log.VERBOSE, are ignored and the previous level, INFO by
        // default, stays.
        if (logLevel >= Log.DEBUG) {
            this.logLevel = logLevel;
        }
    }
}
