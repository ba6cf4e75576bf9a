/*
 * A static logging facade. Each level method checks its level against the shared threshold in
 * isLoggable, wraps the message in an AppLog with a one-letter level and a tag tagged with the
 * calling thread id, and queues it on the AppLogManager singleton. init reads a Param, sets the
 * threshold, turns the file size from KB into bytes and starts the manager unless the threshold is
 * SILENT or higher.
 */
package com.hihonor.cloudservice.support.logs.applog;

import android.content.Context;
import android.os.Process;

public class AppLogApi {
    private static final String TAG = "AppLogApi";

    /**
     * Defaults to INFO, so verbose and debug calls are dropped until init sets a lower level.
     */
    private static int sysLevel = LogLevel.INFO;

    /**
     * Higher numbers are more severe; a message passes when its level is at least sysLevel, and
     * SILENT sits above ERROR so nothing passes.
     */
    public static class LogLevel {
        public static final int DEBUG = 1;
        public static final int ERROR = 4;
        public static final int INFO = 2;
        public static final int SILENT = 5;
        public static final int VERBOSE = 0;
        public static final int WARN = 3;
    }

    /**
     * Builder-style settings for init, where -1 for level, size or file count and an empty path
     * mean "not set".
     */
    public static class Param {
        private boolean isShutdown_Immediate = false;
        private int logLevel = -1;
        private String logWritePath = "";
        private int perFileSize = -1;
        private int fileMaxNum = -1;
        private int reportCycle = 40;

        public int getLogFileMaxnum() {
            return this.fileMaxNum;
        }

        public int getLogLevel() {
            return this.logLevel;
        }

        public String getLogWritePath() {
            return this.logWritePath;
        }

        public int getPerFileSize() {
            return this.perFileSize;
        }

        public int getReportCycle() {
            return this.reportCycle;
        }

        public boolean getShutdownImmediate() {
            return this.isShutdown_Immediate;
        }

        public Param setLogFileMaxnum(int fileMaxNum) {
            this.fileMaxNum = fileMaxNum;
            return this;
        }

        public Param setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Param setLogWritePath(String logWritePath) {
            this.logWritePath = logWritePath;
            return this;
        }

        public Param setPerFileSize(int perFileSize) {
            this.perFileSize = perFileSize;
            return this;
        }

        public void setReportCycle(int reportCycle) {
            this.reportCycle = reportCycle;
        }

        public Param setShutdownImmediate(boolean isShutdown_Immediate) {
            this.isShutdown_Immediate = isShutdown_Immediate;
            return this;
        }
    }

    /**
     * The tag gets the thread id appended, so tag "Net" on thread 123 becomes "Net(123)"; if the
     * manager's queue is full the entry is silently lost.
     */
    public static void debug(String tag, String msg) {
        if (isLoggable(1)) {
            AppLogManager.getInstance().appendLog(new AppLog("D", tag + "(" + Process.myTid() + ")", msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggable(4)) {
            AppLogManager.getInstance().appendLog(new AppLog("E", tag + "(" + Process.myTid() + ")", msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isLoggable(2)) {
            AppLogManager.getInstance().appendLog(new AppLog("I", tag + "(" + Process.myTid() + ")", msg));
        }
    }

    public static void init(Context context, Param param) {
        boolean shutdownImmediate = false;
        int perFileSize;
        int logFileMaxnum;
        String logWritePath;
        // A null context returns before anything changes, including the level.
        if (context == null) {
            return;
        } else {
            if (param != null) {
                int logLevel = param.getLogLevel();
                // -1 keeps the current threshold rather than overwriting it.
                if (logLevel != -1) {
                    sysLevel = logLevel;
                }
                perFileSize = param.getPerFileSize();
                // Non-positive sizes pass through unchanged, so -1 stays -1; 2048 is capped to
                // 1024 and sent as 1048576 bytes, while 100 becomes 102400.
                if (perFileSize > 0) {
                    // size is given in KB, capped at 1024, and passed on in bytes
                    if (perFileSize > 1024) {
                        perFileSize = 1024;
                    }
                    perFileSize = perFileSize * 1024;
                }
                logFileMaxnum = param.getLogFileMaxnum();
                logWritePath = param.getLogWritePath();
                shutdownImmediate = param.getShutdownImmediate();
            } else {
                // Without a Param the manager gets the same "not set" values, and the threshold
                // stays as it was.
                perFileSize = -1;
                logWritePath = "";
                logFileMaxnum = -1;
            }
            // At SILENT the manager is never initialised, which is consistent because isLoggable
            // then rejects every level.
            if (sysLevel < 5) {
                AppLogManager.getInstance().init(context, perFileSize, logWritePath, logFileMaxnum, shutdownImmediate);
            }
        }
    }

    /**
     * With sysLevel INFO (2), isLoggable(1) is false and isLoggable(4) is true.
     */
    public static boolean isLoggable(int level) {
        return level >= sysLevel;
    }

    public static void verbose(String tag, String msg) {
        if (isLoggable(0)) {
            AppLogManager.getInstance().appendLog(new AppLog("V", tag + "(" + Process.myTid() + ")", msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(3)) {
            AppLogManager.getInstance().appendLog(new AppLog("W", tag + "(" + Process.myTid() + ")", msg));
        }
    }
}
