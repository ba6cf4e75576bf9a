/*
 * Helpers for code that reacts to inner-process notifications. getCurrentProcess finds this
 * process's entry among the running processes by pid. isUiProcess builds on it to test whether
 * that process name equals HnAccountConstants.HNID_APPID. syncDataFromDb reloads parts of
 * HnIDMemCache from the database, as chosen by a three-flag string.
 */
package com.hihonor.hnid.common.innercall.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;

public class CommonNotifyUtil {
    private static final String TAG = "CommonNotifyUtil";

    private CommonNotifyUtil() {
    }

    /**
     * Matches android.os.Process.myPid() against the list from ActivityManager. Returns null when
     * the service is missing, when the query throws a RuntimeException, when the list is null or
     * when no entry has this pid.
     */
    @Deprecated
    public static ActivityManager.RunningAppProcessInfo getCurrentProcess(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager.RunningAppProcessInfo runProcess = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager == null) {
            LogX.i(TAG, "activityManager is null," + pid, true);
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runList;
        try {
            runList = activityManager.getRunningAppProcesses();
        } catch (RuntimeException e) {
            LogX.i(TAG, "ActivityManager Exception, Failed to get processes", true);
            return null;
        }
        if (runList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : runList) {
            LogX.i(TAG, "process=" + info.processName + " pid=" + info.pid, false);
            if (info.pid == pid) {
                runProcess = info;
                break;
            }
        }
        return runProcess;
    }

    @Deprecated
    public static boolean isUiProcess(Context context) {
        ActivityManager.RunningAppProcessInfo appProcess = getCurrentProcess(context);
        if (appProcess == null) {
            LogX.i(TAG, "Could not find running process.", true);
            return false;
        }
        if (appProcess.processName.equals(HnAccountConstants.HNID_APPID)) {
            return true;
        }
        return false;
    }

    /**
     * updateDataType must be exactly three characters, and each position is a separate flag that
     * triggers its reload only when it is '1'. For example "101" reloads account data and global
     * data but not user info. "11", an empty string or null is rejected, and nothing loads. Any
     * character other than '1' counts as off.
     */
    public static void syncDataFromDb(String updateDataType) {
        Context context = ApplicationContext.getInstance().getContext();
        if (TextUtils.isEmpty(updateDataType) || updateDataType.length() != 3 || context == null) {
            LogX.i(TAG, "Parameter error or context is null", true);
            return;
        }
        if (updateDataType.charAt(0) == '1') {
            LogX.i(TAG, "Load account data", true);
            HnIDMemCache.getInstance(context).initHnAccount();
        }
        if (updateDataType.charAt(1) == '1') {
            LogX.i(TAG, "Load user info", true);
            HnIDMemCache.getInstance(context).syncUserFromDb();
        }
        if (updateDataType.charAt(2) == '1') {
            LogX.i(TAG, "Load global data", true);
            HnIDMemCache.getInstance(context).syncGlobalDataFromDb();
        }
    }
}
