/*
 * Finds the name of the running process and classifies it against the names in
 * PackageUtils.Processes. getProcessName fills the static currentProcessName cache on its first
 * success. On API 28 and up it uses Application.getProcessName; on older releases it matches its
 * own pid in the ActivityManager's running-process list. Each is*Process check calls
 * getProcessName only while the cache is empty, then compares the cached value. Other helpers look
 * up an arbitrary process by name or by pid; the pid lookup reads /proc/<pid>/cmdline before
 * falling back to the process list.
 */
package com.hihonor.cloudservice.hutils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 进程相关
 */
public class ProcessUtil {
    private static final String TAG = "ProcessUtil";

    /**
     * Cache shared by every check; an empty value means not yet resolved. Nothing here resets it
     * once it is set.
     */
    private static String currentProcessName = "";

    /**
     * 获取当前进程名
     *
     * @param contextP   上下文
     * @return 当前进程名
     */
    public static String getProcessName(Context contextP) {
        // 尝试直接获取
        if (!TextUtils.isEmpty(currentProcessName)) {
            LogX.i(TAG, "Process = " + currentProcessName, true);
            return currentProcessName;
        }
        // get the process name by Application.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The result is cached even if it is empty, and an empty cache simply makes the next
            // call look it up again.
            currentProcessName = Application.getProcessName();
            LogX.i(TAG, "Process = " + currentProcessName, true);
            return currentProcessName;
        }
        // 从进程信息获取
        try {
            int myPid = android.os.Process.myPid();
            Object managerResult = contextP.getSystemService(Context.ACTIVITY_SERVICE);
            if (!(managerResult instanceof ActivityManager)) {
                LogX.e(TAG, "managerResult is not a instance of ActivityManager", true);
                // Failure here returns null rather than an empty string, and the cache stays
                // empty.
                return null;
            }
            ActivityManager activityManager = (ActivityManager) managerResult;
            List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
            if (runningApps == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                LogX.d(TAG, "process=" + proInfo.processName + " pid=" + proInfo.pid, true);
                // Only the entry carrying this process's pid is taken.
                if (proInfo.pid == myPid) {
                    // 保存备份结果，便于下次获取
                    currentProcessName = proInfo.processName;
                    LogX.i(TAG, "Process = " + currentProcessName, true);
                    return currentProcessName;
                }
            }
        } catch (Exception exception) {
            LogX.e(TAG, "Failed to get current process", true);
        }
        return null;
    }

    /**
     * 判断进程是否是UI进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isUIProcess(Context contextP) {
        // The lookup runs only while the cache is empty. If it fails, the cache stays empty and
        // the comparison below is false.
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        return PackageUtils.Processes.HNID_PROCESS_UI.equals(currentProcessName);
    }

    /**
     * 判断进程是否是支付进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isPayProcess(Context contextP) {
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        // TextUtils.equals compares null-safely, so an unresolved name gives false instead of
        // throwing.
        return TextUtils.equals(currentProcessName, PackageUtils.Processes.HNID_PROCESS_PAY);
    }

    /**
     * 判断进程是否是游戏进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isGameProcess(Context contextP) {
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        return TextUtils.equals(currentProcessName, PackageUtils.Processes.HNID_PROCESS_GAME);
    }

    /**
     * 判断进程是否是钱包进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isWalletProcess(Context contextP) {
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        return TextUtils.equals(currentProcessName, PackageUtils.Processes.HNID_PROCESS_WALLET);
    }

    /**
     * 判断进程是否是core进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isCoreProcess(Context contextP) {
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        return PackageUtils.Processes.HNID_PROCESS_CORE.equals(currentProcessName);
    }

    /**
     * 判断进程是否是persistent进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isPersistentProcess(Context contextP) {
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        return PackageUtils.Processes.HNID_PROCESS_PERSISTENT.equals(currentProcessName);
    }

    /**
     * 判断进程是否是安装进程
     *
     * @param contextP 上下文
     * @return 是否为该进程
     */
    public static boolean isInstallProcess(Context contextP) {
        if (TextUtils.isEmpty(currentProcessName)) {
            getProcessName(contextP);
        }
        return TextUtils.equals(currentProcessName, PackageUtils.Processes.HNID_PROCESS_INSTALL);
    }

    /**
     * 获取进程名中从冒号开始的尾缀（小写），没有冒号时返回原名
     *
     * @param processName 进程名
     * @return   进程名尾缀
     */
    private static String getProcessTail(final String processName) {
        // Example: "app:P3" gives ":p3". A name with no colon is returned unchanged and keeps its
        // original case.
        int index = processName.indexOf(':');
        while (index >= 0) {
            // Lower-casing does not change the string's length here, so the index found in the
            // original string still points at the colon.
            return processName.toLowerCase().substring(index);
        }
        return processName;
    }

    /**
     * 判断是否为插件进程，判断依据名称尾缀结尾，目前支持 :core, :persistent 和 :p数字类型
     *
     * @param contextP 上下文
     * @return 是否为插件进程
     */
    public static boolean isPluginProcesses(Context contextP) {
        // The first two checks also fill the cache, so currentProcessName is resolved, or left
        // empty, before getProcessTail reads it.
        if (isCoreProcess(contextP)) {
            Log.i(TAG, "current process :core process ");
            return true;
        } else if (isPersistentProcess(contextP)) {
            Log.i(TAG, "current process :persistent process ");
            return true;
        } else {
            String processTail = ProcessUtil.getProcessTail(currentProcessName);
            // The pattern must match the whole tail, so ":p7" matches while ":p12" or ":pay" do
            // not. An unresolved empty name gives an empty tail and no match.
            if (processTail.matches(":p[0-9]")) {
                Log.i(TAG, "current process :p0-9 process ");
                return true;
            }
        }
        return false;
    }

    /**
     * 根据进程名查看对应进程是否存在
     *
     * @param contextP 上下文
     * @param processNameP 进程名
     * @return true为进程名相同的进程存在
     */
    public static boolean isExistProcessByName(Context contextP, String processNameP) {
        LogX.i(TAG, "enter isExistProcessByName. processNameP = " + processNameP, true);
        if (TextUtils.isEmpty(processNameP)) {
            LogX.i(TAG, "processNameP is empty", true);
            return false;
        }
        try {
            Object managerResult = contextP.getSystemService(Context.ACTIVITY_SERVICE);
            if (!(managerResult instanceof ActivityManager)) {
                LogX.e(TAG, "managerResult is not a instance of ActivityManager", true);
                return false;
            }
            ActivityManager activityManager = (ActivityManager) managerResult;
            List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
            if (runningApps != null) {
                for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                    // The full process name must match exactly, including case.
                    if (processNameP.equals(proInfo.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "isExistProcessByName, failed. message = " + e.getMessage(), true);
        }
        LogX.i(TAG, "processName is not exist, processNameP = " + processNameP, true);
        return false;
    }

    /**
     * 根据进程id获取进程名
     *
     * @param context   上下文
     * @param pid   进程id
     * @return process name
     */
    public static String getProcessNameByPid(Context context, int pid) {
        // If cmdline yields no line, result becomes null and stays null when the fallback also
        // finds nothing.
        String result = "";
        if (context == null) {
            LogX.i(TAG, "getPackageNameByPid context is null", true);
            return result;
        }
        // cmdline has no newline, so readLine returns its whole content, and trim strips the NUL
        // characters at the ends.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(
                    String.format("/proc/%d/cmdline", pid)
                ), StandardCharsets.US_ASCII))) {
            result = reader.readLine();
            if (result != null) {
                result = result.trim();
                if (!result.isEmpty()) {
                    return result;
                }
            }
        } catch (Throwable thr) {
            LogX.i(TAG, "getPackageNameByPid thr", true);
        }

        try {
            // Fallback used when /proc cannot be read or gives an empty name; it returns the first
            // entry whose pid matches.
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mgr != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = mgr.getRunningAppProcesses();
                if (appProcessInfoList != null) {
                    for (ActivityManager.RunningAppProcessInfo rap : appProcessInfoList) {
                        if (rap.pid == pid) {
                            return rap.processName;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            LogX.i(TAG, "getPackageNameByPid t", true);
        }
        return result;
    }

    /**
     * OOBE进程判断
     *
     * @param context   上下文
     * @return true OOBE启动的进程
     */
    public static boolean isOOBEProcess(Context context) {
        // Relies on the cached name lookup, so the result is false whenever getProcessName cannot
        // resolve a name.
        String processName = getProcessName(context);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        }

        // Compares the name with the one supplied by AppContext; an empty or null name has already
        // been rejected above.
        return processName.equals(AppContext.getOOBEProcessName());
    }
}
