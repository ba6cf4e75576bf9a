/*
 * Static entry point for the buffered file log. Each level method checks its level against
 * sysLevel and appends the thread id to the tag. It then hands an AppLog with a one-letter level
 * code to AppLogManager's queue. init sets sysLevel from a Param, converts the size settings and
 * starts the manager unless the level is SILENT. Levels use this class's own 0 to 5 scale, not
 * Android's priority constants.
 */
package com.huawei.hms.support.logs.applog;

import android.content.Context;
import android.os.Process;

public class AppLogApi {
    public static class LogLevel {

        public static final int VERBOSE = 0;

        public static final int DEBUG = 1;

        public static final int INFO = 2;

        public static final int WARN = 3;

        public static final int ERROR = 4;

        public static final int SILENT = 5;
    }

    /**
     * With the default INFO (2), verbose and debug calls are dropped.
     */
    public static int sysLevel = LogLevel.INFO;

    public static final String TAG = "AppLogApi";

    public static void debug(String tag, String msg) {
        if (isLoggable(AppLogApi.LogLevel.DEBUG)) {
            // For example, tag "Net" on thread 1234 becomes "Net(1234)".
            tag += "(" + Process.myTid() + ")";
            // The queue holds 256 entries; when it is full, offer fails and the entry is lost
            // because the result is ignored.
            AppLogManager.getInstance().appendLog(new AppLog("D", tag, msg));
        }
    }

    public static void error(String tag, String msg) {
        if (isLoggable(AppLogApi.LogLevel.ERROR)) {
            tag += "(" + Process.myTid() + ")";
            AppLogManager.getInstance().appendLog(new AppLog("E", tag, msg));
        }
    }

    public static void info(String tag, String msg) {
        if (isLoggable(AppLogApi.LogLevel.INFO)) {
            tag += "(" + Process.myTid() + ")";
            AppLogManager.getInstance().appendLog(new AppLog("I", tag, msg));
        }
    }

    /**
     * A null context returns before anything changes, including sysLevel.
     */
    public static void init(Context context, Param param) {
        if (null == context) {
            return;
        }

        int level;
        int perfileSize = -1;

        int maxNum = -1;
        String logPath = "";
        boolean isShutdown_Immediate = false;
        if (param != null) {
            level = param.getLogLevel();
            // -1 means keep the current level.
            if (level != -1) {
                sysLevel = level;
            }
            perfileSize = param.getPerFileSize();
            // The size is capped at 1024 KB and then converted to bytes: 2048 becomes 1024 and
            // then 1048576, and 200 becomes 204800. A value of zero or less, such as the default
            // -1, passes through unchanged.
            if (perfileSize > 0) {
                if (perfileSize > 1024) {
                    perfileSize = 1024;
                }
                perfileSize = perfileSize * 1024;
            }
            maxNum = param.getLogFileMaxnum();
            logPath = param.getLogWritePath();
            isShutdown_Immediate = param.getShutdownImmediate();
        }
        // At SILENT (5) or higher the manager is not started; no level method can pass isLoggable
        // then, since the highest level is ERROR (4).
        if (sysLevel < LogLevel.SILENT) {
            // The manager applies only its first successful init, so later calls can change
            // sysLevel but not the path, sizes or mode.
            AppLogManager.getInstance().init(context, perfileSize, logPath, maxNum, isShutdown_Immediate);
        }
    }

    public static boolean isLoggable(int level) {
        return level >= sysLevel;
    }

    public static void verbose(String tag, String msg) {
        if (isLoggable(AppLogApi.LogLevel.VERBOSE)) {
            tag += "(" + Process.myTid() + ")";
            AppLogManager.getInstance().appendLog(new AppLog("V", tag, msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (isLoggable(AppLogApi.LogLevel.WARN)) {
            tag += "(" + Process.myTid() + ")";
            AppLogManager.getInstance().appendLog(new AppLog("W", tag, msg));
        }
    }

    /**
     * Builder-style settings in which -1 or an empty path means use the default.
     */
    public static class Param {
        public int logLevel = -1;

        public int perFileSize = -1;// 单位KB

        public int fileMaxNum = -1;//日志文件上限个数

        public String logWritePath = "";

        public boolean isShutdown_Immediate = false;

        public int reportCycle = 40;//定时上报周期


        public int getLogFileMaxnum() {
            return fileMaxNum;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public String getLogWritePath() {
            return logWritePath;
        }

        public int getPerFileSize() {
            return perFileSize;
        }

        public int getReportCycle() {
            return reportCycle;
        }

        public boolean getShutdownImmediate() {
            return isShutdown_Immediate;
        }

        public Param setLogFileMaxnum(int value) {
            this.fileMaxNum = value;
            return this;
        }

        public Param setLogLevel(int value) {
            this.logLevel = value;
            return this;
        }

        public Param setLogWritePath(String value) {
            this.logWritePath = value;
            return this;
        }

        public Param setPerFileSize(int value) {
            this.perFileSize = value;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setReportCycle(int value) {
            this.reportCycle = value;
        }

        public Param setShutdownImmediate(boolean value) {
            this.isShutdown_Immediate = value;
            return this;
        }

    }
}
