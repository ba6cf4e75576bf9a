/*
 * Routes log messages into the AppLogApi file logger, using the background executor inherited from
 * LogExecutor. The single shared instance from getLogNode is set up once through asyncInit, which
 * resolves an output directory in getOutputFilesDir, adds a "Log" subfolder and configures
 * AppLogApi. After that, asyncPrintln forwards each message to the AppLogApi call that matches its
 * priority.
 */
package com.hihonor.cloudservice.support.logs.nodeimpl;

import android.content.Context;
import android.util.Log;

import com.ixdario.fido.asmapi.RegionUtils2;
import com.hihonor.cloudservice.android.HnBuildExh;
import com.hihonor.cloudservice.support.logs.LogNode;
import com.hihonor.cloudservice.support.logs.applog.AppLogApi;

import java.io.File;

public final class FeedbackNode extends LogExecutor {

    private static final String TAG = "FeedbackNode";

    private static final LogNode LOG_NODE = new FeedbackNode();

    /**
     * Static flag set on the first asyncInit call, before the directory is resolved, so later
     * calls do nothing even if that first call found no directory.
     */
    private static boolean isInit = false;

    private FeedbackNode() {
    }

    public static LogNode getLogNode() {
        return LOG_NODE;
    }

    /**
     * A "tv" value of ro.build.characteristics (case-insensitive) gets the external files dir;
     * otherwise RegionUtils2.isChina() selects the internal files dir, and anything else the
     * external one. Returns null for a null context, and getExternalFilesDir can itself return
     * null when external storage is unavailable.
     */
    public static File getOutputFilesDir(Context context) {
        if (context == null) {
            return null;
        }
        String buildInfo = HnBuildExh
                .getSystemProperties("ro.build.characteristics", "default");
        if (buildInfo.equalsIgnoreCase("tv")) {
            return context.getExternalFilesDir(null);
        }
        if (RegionUtils2.isChina()) {
            return context.getFilesDir();
        } else {
            return context.getExternalFilesDir(null);
        }
    }

    /**
     * Configures AppLogApi to write into logDir with log level 0, immediate shutdown enabled and
     * at most 50 log files.
     */
    private void initFeedback(Context context, File logDir) {
        AppLogApi.Param param = new AppLogApi.Param();
        param.setLogLevel(0);
        param.setLogWritePath(logDir.getPath());
        param.setShutdownImmediate(true);
        param.setLogFileMaxnum(50);
        AppLogApi.init(context, param);
    }

    private void setLogFiles(Context context) {
        File outputFilesDir = getOutputFilesDir(context);
        // Without a directory AppLogApi is never initialised, and because isInit is already true,
        // no later call tries again.
        if (outputFilesDir != null) {
            File logDir = new File(outputFilesDir, "Log");
            initFeedback(context, logDir);
            Log.i(TAG, "CloudService log-dir is: " + logDir);
        }
    }

    @Override
    public void asyncInit(Context context, String config) {
        if (!isInit) {
            isInit = true;
            setLogFiles(context);
        }
    }

    @Override
    public void asyncPrintln(String msg, int priority, String tag, String exceptionStack) {
        if (msg == null) {
            return;
        }
        // A null tag is replaced by the literal "null", so AppLogApi always receives a non-null
        // tag.
        String feedbackTag = tag == null ? "null" : tag;
        switch (priority) {
            case Log.INFO:
                AppLogApi.info(feedbackTag, msg);
                break;
            case Log.DEBUG:
                AppLogApi.debug(feedbackTag, msg);
                break;
            case Log.WARN:
                AppLogApi.warn(feedbackTag, msg);
                break;
            case Log.ERROR:
                AppLogApi.error(feedbackTag, msg);
                break;
            // VERBOSE, ASSERT and any other priority produce no output.
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return super.toString() + "," + FeedbackNode.class.getName() + "@" +
                Integer.toHexString(hashCode());
    }
}
