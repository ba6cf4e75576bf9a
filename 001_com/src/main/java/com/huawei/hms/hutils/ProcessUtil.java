/*
 * Finds the current process name and checks whether a process with a given name is running.
 * getProcessName caches its answer in the shared static currentProcessName, so later calls return
 * it without a query. On API 28 and later it reads Application.getProcessName(). On older releases
 * it matches this process's pid against ActivityManager's running-process list.
 * isExistProcessByName scans that same list for an exact name match.
 */
package com.huawei.hms.hutils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import lib.base.common.util.log.Logger;

import java.util.List;

public class ProcessUtil {

    public static final String TAG = "ProcessUtil";

    /**
     * An empty string means the name is not yet resolved. Only getProcessName writes it here, and
     * nothing here clears it.
     */
    public static String currentProcessName = "";

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(currentProcessName)) {
            Logger.info(TAG, "Process = " + currentProcessName);
            return currentProcessName;
        }
        // Application.getProcessName() exists only from API 28 (P). Its result is cached with no
        // check for emptiness.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            currentProcessName = Application.getProcessName();
            Logger.info(TAG, "Process = " + currentProcessName);
            return currentProcessName;
        }
        try {
            String result = null;

            int pid = android.os.Process.myPid();
            Object managerResult = context.getSystemService(Context.ACTIVITY_SERVICE);

            if (managerResult instanceof ActivityManager) {
                ActivityManager mActivityManager = (ActivityManager) managerResult;
                List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
                // If the list is null, or no entry matches, the method returns null and caches
                // nothing, so the next call queries again.
                if (appProcessList != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                        Logger.debug(TAG, "process=" + appProcess.processName + " pid=" + appProcess.pid);
                        // A pid belongs to one running process, so the first match is this
                        // process. Its name is cached for later calls.
                        if (appProcess.pid == pid) {
                            result = appProcess.processName;
                            currentProcessName = result;
                            Logger.info(TAG, "Process = " + currentProcessName);
                            return result;
                        }
                    }
                }
            } else {
                Logger.error(TAG, "managerResult is not a instance of ActivityManager");
                return null;
            }
            return null;
        } catch (Exception except) {
            Logger.error(TAG, "Failed to get current process");
            return null;
        }
    }

    public static boolean isExistProcessByName(Context context, String processNameP) {
        Logger.info(TAG, "enter isExistProcessByName. processNameP = " + processNameP);
        // Null or empty names count as not running, and ActivityManager is not queried.
        if (TextUtils.isEmpty(processNameP)) {
            Logger.info(TAG, "processNameP is empty");
            return false;
        }

        try {
            Object managerResult = context.getSystemService(Context.ACTIVITY_SERVICE);
            if (managerResult instanceof ActivityManager) {
                ActivityManager manager = (ActivityManager) managerResult;
                if (manager == null) {
                    Logger.error(TAG, "manager is null");
                    return false;
                }

                List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();

                if (processInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                        // The match is exact and case-sensitive; any one running process with this
                        // name is enough.
                        if (processNameP.equals(processInfo.processName)) {
                            return true;
                        }
                    }
                }
            } else {
                Logger.error(TAG, "managerResult is not a instance of ActivityManager");
                return false;
            }
        } catch (Exception except) {
            Logger.error(TAG, "isExistProcessByName, failed. message = " + except.getMessage());
        }

        // Reached when no name matched, the list was null, or an exception was caught.
        Logger.info(TAG, "processName is not exist, processNameP = " + processNameP);
        return false;
    }
}
