/*
 * Finds the running-process entry for the calling process, tells from it whether the caller is the
 * main app process, and reloads cached data from the database as chosen by a three-character flag
 * string. isUiProcess builds on getCurrentProcess, and syncDataFromDb reads flags at the 1-based
 * positions defined in InnerCallConstants.UpdateDataType. All methods are static and keep no state
 * of their own.
 */
package com.huawei.hwid.common.innercall.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.log.LogX;

import java.util.Iterator;
import java.util.List;

/**
 * CommonNotifyUtil
 *
 */
public class CommonNotifyUtil {
    public static final String TAG = "CommonNotifyUtil";

    /**
     * 查看当前进程信息
     *
     * @param context 上下文
     * @return 当前进程
     */
    public static ActivityManager.RunningAppProcessInfo getCurrentProcess(Context context) {
        // The pid of the calling process is the key that each running-process entry is matched
        // against below.
        int pid = android.os.Process.myPid();
        ActivityManager actManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        if (actManager == null) {
            LogX.i(TAG, "activityManager is null," + pid, true);
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> lst = null;
        try {
            // If this call throws, the method returns null. That is the same result as when no
            // entry matches, so callers cannot tell the two cases apart.
            lst = actManager.getRunningAppProcesses();
        } catch (RuntimeException e) {
            LogX.i(TAG, "ActivityManager Exception, Failed to get processes", true);
            return null;
        }
        ActivityManager.RunningAppProcessInfo coreProcess = null;
        if (lst != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> sListIterator = lst.iterator();
            while (sListIterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo sProcess = sListIterator.next();
                LogX.i(TAG, "process=" + sProcess.processName + " pid=" + sProcess.pid, false);
                // The first entry with the same pid wins and the loop stops there. A null list, or
                // a list with no match, leaves coreProcess null.
                if (sProcess.pid == pid) {
                    coreProcess = sProcess;
                    break;
                }
            }
        }
        return coreProcess;
    }

    /**
     * 是否是UI进程
     *
     * @param context 上下文
     * @return 是否是UI进程
     */
    public static boolean isUiProcess(Context context) {
        ActivityManager.RunningAppProcessInfo coreProcessInfo = getCurrentProcess(context);
        if (coreProcessInfo == null) {
            LogX.i(TAG, "Could not find running process.", true);
            return false;
        }
        // The process name must equal HWID_APPID exactly, so a process whose name carries any
        // extra suffix returns false.
        return coreProcessInfo.processName.equals(HwAccountConstants.HWID_APPID);
    }

    /**
     * 根据dataType从数据库同步缓存数据
     *
     * @param dataType dataType ="100"时刷新账号数据，"010"时刷新用户信息，"001"时刷新全局数据
     */
    public static void syncDataFromDb(String dataType) {
        Context context = ApplicationContext.getInstance().getContext();
        // The flag string must be exactly UPDATE_DATA_TYPE_NUM (3) characters long. For example,
        // "1" or "1000" is rejected here and nothing is loaded.
        if (TextUtils.isEmpty(dataType) || dataType.length() != InnerCallConstants.UPDATE_DATA_TYPE_NUM || context == null) {
            LogX.i(TAG, "Parameter error or context is null", true);
            return;
        }
        // Each 1-based position constant is shifted down by one to index the string. For example,
        // "101" loads account data (index 0), skips user info (index 1) and loads global data
        // (index 2). Any character other than '1' counts as off.
        if (dataType.charAt(InnerCallConstants.UpdateDataType.TYPE_ACCOUNT_DATA - 1) == '1') {
            LogX.i(TAG, "Load account data", true);
            HwIDMemCache.getInstance(context).initHwAccount();
        }
        if (dataType.charAt(InnerCallConstants.UpdateDataType.TYPE_USER_INFO - 1) == '1') {
            LogX.i(TAG, "Load user info", true);
            HwIDMemCache.getInstance(context).syncUserFromDb();
        }
        if (dataType.charAt(InnerCallConstants.UpdateDataType.TYPE_GLOBAL_DATA - 1) == '1') {
            LogX.i(TAG, "Load global data", true);
            HwIDMemCache.getInstance(context).syncGlobalDataFromDb();
        }
    }
}
