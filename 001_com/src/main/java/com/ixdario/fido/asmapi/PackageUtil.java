/*
 * Queries the Android PackageManager about other installed apps: display names, launcher-activity
 * and application meta-data, install state, and whether an action resolves. Name lookup falls back
 * in steps: getAppLabel tries the application label, then getOemName, which reads an oem_name
 * resource id from the launcher activity found by getMainActivityInfo. Most methods turn null
 * inputs, missing packages and lookup exceptions into an empty string, null or false instead of
 * throwing.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.hihonor.android.app.PackageManagerEx;

import java.io.File;
import java.util.List;

/**
 * 应用安装相关工具类
 */
public final class PackageUtil {
    private static final String TAG = "PackageUtil";

    /**
     * 获取APP名称
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 应用名称
     */
    public static String getAppLabel(Context context, String packageName) {
        if (context == null) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return "";
        }

        // Stays null when the package isn't found, so a missing package yields null rather than
        // the empty string the early checks return.
        String appLabel = null;
        try {
            appLabel = packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(packageName, 0))
                    .toString();
            // Only an empty label triggers the activity-level fallback.
            if (TextUtils.isEmpty(appLabel)) {
                appLabel = getOemName(context, packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return appLabel;
    }

    public static String getOemName(Context context, String packageName) {
        if (context == null) {
            return "";
        }
        String oemName = "";
        ActivityInfo mainActivityInfo = getMainActivityInfo(context, packageName);
        if (mainActivityInfo == null) {
            return oemName;
        }
        BaseBundle bundle = mainActivityInfo.metaData;
        if (bundle == null) {
            Log.i(TAG, "bundle is null");
            return oemName;
        }
        // Bundle.getInt returns 0 for a missing key, so 0 means the activity has no oem_name
        // entry.
        int resID = bundle.getInt("oem_name");
        if (resID == 0) {
            Log.i(TAG, "resID is 0");
            return oemName;
        }
        try {
            // Resolves the resource id against the target package; any failure keeps the empty
            // default.
            oemName = context.getPackageManager().getText(packageName, resID, null).toString();
            Log.i(TAG, " oemName == ");
        } catch (Exception e) {
            Log.i(TAG, "getAppNameFromMainActivity = " + e.getClass().getSimpleName());
        }

        return oemName;
    }

    public static ActivityInfo getMainActivityInfo(@NonNull Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Matches the package's launcher entry points: ACTION_MAIN with CATEGORY_LAUNCHER, limited
        // to packageName.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launcherIntent.setPackage(packageName);
        List<ResolveInfo> resolveInfoList = null;
        if (packageManager != null) {
            resolveInfoList = packageManager.queryIntentActivities(launcherIntent, 0);
        }

        if (resolveInfoList == null || resolveInfoList.size() <= 0) {
            Log.i(TAG, "get className error");
            return null;
        }
        // When several launcher activities exist, only the first result is used.
        ResolveInfo resolveInfo = resolveInfoList.get(0);
        ActivityInfo activityInfo = resolveInfo.activityInfo;

        ActivityInfo info = null;
        try {
            // Fetched again with GET_META_DATA because the query above used flags 0, which leaves
            // metaData unset; null is returned when the component can't be found.
            info =
                    context.getPackageManager()
                            .getActivityInfo(
                                    new ComponentName(activityInfo.packageName, activityInfo.name),
                                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "Info is null e =  " + e.getClass().getSimpleName());
        }
        return info;
    }

    /**
     * 获取元数据
     *
     * @param mContext 上下文
     * @param packageName 包名
     * @param nameKey 元数据key
     * @return 元数据内容
     */
    public static String getMetaDataValue(Context mContext, String packageName, String nameKey) {
        if (mContext == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(nameKey)) {
            return "";
        }
        PackageManager mPackageManager = mContext.getPackageManager();
        if (mPackageManager == null) {
            return "";
        }
        try {
            ApplicationInfo appInfo =
                    mPackageManager.getApplicationInfo(
                            packageName, PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return "";
            }

            // Reads application-level meta-data, unlike getOemName, which reads the launcher
            // activity's.
            BaseBundle metaData = appInfo.metaData;
            if (metaData == null) {
                return "";
            }

            // The entry must hold a resource id; a missing key reads as 0, and any non-positive id
            // gives an empty string.
            final int resId = metaData.getInt(nameKey);
            if (resId <= 0) {
                Log.i(TAG, "invalid res id:" + resId);
                return "";
            }
            // Loads the string from the target app's own resources, so the id is resolved in that
            // package, not this one.
            Resources appResources = mPackageManager.getResourcesForApplication(appInfo);
            if (appResources != null) {
                return appResources.getString(resId);
            }
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            Log.i(TAG, "getMetaDataValue error, e =  " + e.getMessage());
        }
        return "";
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        PackageManager pkgManager = context.getPackageManager();
        try {
            // Installation is decided only by whether this lookup throws NameNotFoundException;
            // the returned info is unused.
            pkgManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }

    /** 是否在扫描安装列表里 */
    public static boolean isInScanInstallList(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // Any Throwable from the platform extension call, including a linkage error, falls
            // through to false.
            List list1 = PackageManagerEx.getScanInstallList();
            if (list1 != null && !list1.isEmpty()) {
                // Matches against the list's string form, so the name counts when it appears
                // anywhere in that text.
                String list1Str = list1.toString();
                return list1Str.contains(pkgName);
            }

        } catch (Throwable e) {
            // ignored
        }
        return false;
    }

    /** action是否可被解析 */
    public static boolean canResolveAction(Context context, String pkgName, String action) {
        if (context == null || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(action)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        Intent intent = new Intent(action);
        try {
            // If setting the package throws, the failure is only logged, and the intent is then
            // resolved without a package restriction.
            intent.setPackage(pkgName);
        } catch (IllegalArgumentException e) {
            Log.i(TAG, "validateAction error, e =  " + e.getMessage());
        }
        ResolveInfo info = packageManager.resolveActivity(intent, 0);

        // True when at least one activity handles the action.
        return info != null;
    }
}
