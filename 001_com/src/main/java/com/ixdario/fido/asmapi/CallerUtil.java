/*
 * Finds which app started or is calling into an activity, and stores route statistics and an
 * auto-update flag in multi-process preferences. getCallingPackageName falls back from the
 * activity's calling package to the Binder caller's UID. When that UID maps to several packages,
 * it hands off to getPackageNameByPid, which tries /proc cmdline and then the running-process
 * list.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.text.TextUtils;

import com.qihoo360.replugin.helper.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 获取调用者包名工具类
 *
 */
public class CallerUtil {

    /**
     * 获取调用者包名
     *
     * @param activity activity
     * @return String  调用者
     */
    public static String getCallingPackageName(Activity activity) {
        if (activity == null) {
            return null;
        }

        // getCallingPackage is only set when the activity was started for a result; otherwise it
        // is null and the Binder caller identity is used instead.
        String callpackageName = activity.getCallingPackage();
        if (!TextUtils.isEmpty(callpackageName)) {
            return callpackageName;
        }

        PackageManager pm = activity.getPackageManager();
        // A UID shared by several packages cannot name a single caller, so that case resolves
        // through the calling PID. A null array returns the null or empty value from
        // getCallingPackage.
        String[] names = pm.getPackagesForUid(Binder.getCallingUid());
        if (names != null) {
            if (names.length == 1) {
                callpackageName = names[0];
            } else {
                callpackageName = getPackageNameByPid(activity, Binder.getCallingPid());
            }
        }

        Logger.i("MMSTrackerUtil", "callpackageName = " + callpackageName, true);
        return callpackageName;
    }

    /**
     * 根据进程号获取包名
     *
     * @param context ctx
     * @param pid     pid
     * @return String
     */
    public static String getPackageNameByPid(Context context, int pid) {
        String packageName = "";
        if (context == null) {
            Logger.i("MMSTrackerUtil", "getPackageNameByPid context is null", true);
            return packageName;
        }

        // 读取cmdline文件来获取call package，不一定有效
        // cmdline holds NUL-separated arguments and has no newline, so readLine returns the
        // whole file. trim then strips the NULs, since they sort below space. The result is
        // the process name, which need not equal the package name.
        try (FileInputStream in = new FileInputStream(String.format("/proc/%d/cmdline", pid));
             BufferedReader rReader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII))) {
            packageName = rReader.readLine();
            if (packageName != null) {
                packageName = packageName.trim();
                if (!packageName.isEmpty()) {
                    return packageName;
                }
            }
        } catch (Throwable thr) {
            Logger.i("MMSTrackerUtil", "getPackageNameByPid thr", true);
        }

        // Second fallback, used when the cmdline read threw or gave a blank line. It returns the
        // process name of the running process whose PID matches.
        try {
            // 用这个方式获得失败时，再处理一下
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> running_list = am.getRunningAppProcesses();
                if (running_list != null) {
                    for (ActivityManager.RunningAppProcessInfo info : running_list) {
                        if (info.pid == pid) {
                            return info.processName;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.i("MMSTrackerUtil", "getPackageNameByPid t", true);
        }
        // Reached when no running process matched. The result is "" if the file read threw, or
        // null if the file was empty and readLine returned null.
        return packageName;
    }

    /**
     * 保存routeStatistics
     */
    public static void saveRouteStatistics(String statistics) {
        // The keys routeStatistics and auto_update_status are shared with the getters below, which
        // default to "" and false when a key was never written.
        MultiProcessPreferences.getInstance().putString("routeStatistics", statistics);
    }

    /**
     * setAutoUpdateStatus
     *
     * @param status status
     */
    public static void setAutoUpdateStatus(boolean status) {
        MultiProcessPreferences.getInstance().putBoolean("auto_update_status", status);
    }

    /**
     * 获取自动升级的状态
     *
     * @return status
     */
    public static boolean getAutoUpdateStatus() {
        return MultiProcessPreferences.getInstance().getBoolean("auto_update_status", false);
    }

    /**
     * 获取routeStatistics
     *
     * @return 统计信息
     */
    public static String getRouteStatistics() {
        return MultiProcessPreferences.getInstance().getString("routeStatistics", "");
    }
}
