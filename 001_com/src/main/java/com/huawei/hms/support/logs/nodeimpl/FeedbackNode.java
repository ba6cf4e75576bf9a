/*
 * Sends formatted log lines to a file log run by AppLogApi. getLogNode hands out the single
 * instance wrapped in LogExecutor, so init and println both run on the log-thread executor instead
 * of the caller's thread. init picks a storage root, builds a "Log" subdirectory path under it and
 * configures AppLogApi with that path. println then forwards each line at the AppLogApi level that
 * matches its Android priority.
 */
package com.huawei.hms.support.logs.nodeimpl;

import android.content.Context;
import android.util.Log;

import com.huawei.appgallery.base.region.RegionUtils;
import com.huawei.hms.android.HwBuildExh;
import com.huawei.hms.support.logs.LogNode;
import com.huawei.hms.support.logs.applog.AppLogApi;

import java.io.File;

public final class FeedbackNode extends LogNode {
    private static final String TAG = "FeedbackNode";

    /**
     * Built once at class load; because the constructor is private, this wrapped instance is the
     * only FeedbackNode.
     */
    private static final LogNode LOG_NODE = new LogExecutor(new FeedbackNode());

    private FeedbackNode() {
    }

    public static LogNode getLogNode() {
        return LOG_NODE;
    }

    @Override
    public LogNode init(Context context, String name) {
        setLogFiles(context);
        return this;
    }

    private void setLogFiles(Context context) {
        File outputFilesDir = getOutputFilesDir(context);
        // getExternalFilesDir returns null when shared storage is unavailable; in that case
        // AppLogApi is never initialised and no path is logged.
        if (outputFilesDir != null) {
            File file = new File(outputFilesDir, "Log");
            initFeedback(context, file);
            Log.i(TAG, "HMS log-dir is: " + file);
        }
    }

    // TV builds always log to external storage; other devices use internal storage on China ROMs.
    public static File getOutputFilesDir(Context context) {
        if (HwBuildExh.getSystemProperties("ro.build.characteristics", "default").equalsIgnoreCase("tv")) {
            return context.getExternalFilesDir(null);
        }
        if (RegionUtils.isChinaROM()) {
            return context.getFilesDir();
        }
        return context.getExternalFilesDir(null);
    }

    private void initFeedback(Context context, File file) {
        AppLogApi.Param param = new AppLogApi.Param();
        param.setLogLevel(0);
        param.setLogWritePath(file.getPath());
        param.setShutdownImmediate(true);
        param.setLogFileMaxnum(50);
        AppLogApi.init(context, param);
    }

    @Override
    public void println(String line, int priority, String tag, String msg) {
        // Only the formatted line is written; msg is ignored and null lines are dropped.
        // Priorities 3, 4, 5 and 6 are Android's DEBUG, INFO, WARN and ERROR. Any other value,
        // such as 2 (VERBOSE) or 7 (ASSERT), is discarded.
        if (line != null) {
            if (tag == null) {
                tag = "null";
            }
            if (priority == 3) {
                AppLogApi.debug(tag, line);
            } else if (priority != 4) {
                if (priority == 5) {
                    AppLogApi.warn(tag, line);
                } else if (priority == 6) {
                    AppLogApi.error(tag, line);
                }
            } else {
                AppLogApi.info(tag, line);
            }
        }
    }
}
