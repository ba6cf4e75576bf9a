/*
 * Reads the calling app's own package name, version code and version name from a Context through
 * one shared instance. Both version getters go through getPackageInfo, so each call makes a fresh
 * PackageManager lookup; a failed lookup is logged and yields -1 or null instead of an exception.
 */
package com.hihonor.gamecenter.gamesdk.core.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PackageUtils {
    @NotNull
    private static final String TAG = "PackageUtils";

    @NotNull
    public static final PackageUtils INSTANCE = new PackageUtils();

    /**
     * 获取app的包名
     *
     * @param context 上下文
     * @return pkgName
     */
    @Nullable
    public final String getAppPkgName(@NotNull Context context) {
        return context.getPackageName();
    }

    /**
     * 获取app的版本号
     *
     * @param context context
     * @return 版本号，获取失败时为-1
     */
    public final int getAppVersionCode(@NotNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return (packageInfo != null ? packageInfo.versionCode : -1);
    }

    /**
     * 获取app的版本名称
     *
     * @param context context
     * @return 版本名称，获取失败时为null
     */
    @Nullable
    public final String getAppVersionName(@NotNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return (packageInfo != null ? packageInfo.versionName : null);
    }

    private PackageInfo getPackageInfo(@NotNull Context context) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for no optional sections, because only basic fields such as versionCode
            // and versionName are read.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is swallowed here so that callers see null rather than a thrown
            // exception.
            CoreLog.INSTANCE.e(TAG, "getPackageInfo: NameNotFoundException");
        }
        return packageInfo;
    }

    private PackageUtils() {
    }
}
