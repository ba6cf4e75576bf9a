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
    private static final String TAG = ApkManager.INSTANCE.getClass().getSimpleName();

    @Nullable
    public final PackageInfo getAppInfo(@Nullable Context mContext, @NotNull String pkgName) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = mContext != null ? mContext.getPackageManager() : null;
            if (packageManager != null) {
                packageInfo = packageManager.getPackageInfo(pkgName, 0);
            }
        } catch (Throwable th) {
            CoreLog coreLog = CoreLog.INSTANCE;
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            coreLog.e(tag, "getAppInfo Exception: " + th);
        }
        return packageInfo;
    }

    @NotNull
    public final String getAppProcessName() {
        return AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageName().toString();
    }

    public final int getVersionCode() {
        PackageManager packageManager = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageManager();
        int i = 0;
        try {
            i = packageManager.getPackageInfo(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e2) {
            CoreLog coreLog = CoreLog.INSTANCE;
            String message = e2.getMessage();
            Intrinsics.checkNotNull(message);
            coreLog.e(message);
        }
        return i;
    }

    public final boolean hasInstallPermission() {
        return Build.VERSION.SDK_INT < 26 || AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getPackageManager().canRequestPackageInstalls();
    }

    private ApkManager() {
    }
}
