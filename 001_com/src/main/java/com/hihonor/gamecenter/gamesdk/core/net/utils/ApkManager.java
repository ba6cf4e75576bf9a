/*
 * Singleton helpers that query the Android package manager, either for any package through a
 * Context the caller passes or for the host app through the context held by AppContextProvider.
 * Lookups catch and log their failures, so callers get null or zero instead of an exception.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApkManager {

    @NotNull
    public static final ApkManager INSTANCE = new ApkManager();
    /**
     * Must stay below INSTANCE: static fields initialise in textual order, so INSTANCE is already
     * non-null here and the tag resolves to "ApkManager".
     */
    private static final String TAG = ApkManager.INSTANCE.getClass().getSimpleName();

    @Nullable
    public final PackageInfo getAppInfo(@Nullable Context context, @NotNull String pkgName) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context != null ? context.getPackageManager() : null;
            if (packageManager != null) {
                packageInfo = packageManager.getPackageInfo(pkgName, 0);
            }
        } catch (Throwable e) {
            CoreLog coreLog = CoreLog.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            coreLog.e(tag, "getAppInfo Exception: " + e);
        }
        return packageInfo;
    }

    @NotNull
    public final String getAppProcessName() {
        return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageName().toString();
    }

    public final int getVersionCode() {
        PackageManager packageManager = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageManager();
        int versionCode = 0;
        try {
            // Reads the int versionCode field; 0 is returned when the host package cannot be
            // found.
            versionCode = packageManager.getPackageInfo(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CoreLog coreLog = CoreLog.INSTANCE;
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            coreLog.e(message);
        }
        return versionCode;
    }

    public final boolean hasInstallPermission() {
        // Below Android O there is no per-app install permission to check, so true is returned
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageManager().canRequestPackageInstalls();
    }

    private ApkManager() {
    }
}
