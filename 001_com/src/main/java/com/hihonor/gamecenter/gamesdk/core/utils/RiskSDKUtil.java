/*
 * Collects device and app information for risk checks through RiskInfoCollector. preload runs one
 * collection on a background executor with empty arguments. getDeviceInfo runs it for a client
 * package, filling in the version code, version name and app label from the package manager.
 * Failures end in null or empty values instead of an exception.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.hihonor.cloudservice.usm.skit.riskinfocollect.RiskInfoCollector;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;

import kotlin.Pair;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RiskSDKUtil {
    @NotNull
    private static final String TAG = "RS";

    @NotNull
    public static final RiskSDKUtil INSTANCE = new RiskSDKUtil();

    public final void preload(@NotNull Context context) {
        // The collector call is handed to MultipleExecutor so the caller's thread does not wait,
        // and its result is discarded.
        MultipleExecutor.INSTANCE.newFixedExecutorTask(() -> {
            try {
                // A failure is dropped: this is a catch-all block.
                RiskInfoCollector.getDeviceOrAppInfo(context, "", "", "", "");
            } catch (Throwable error) {
            }
        });
    }

    @Nullable
    public final String getDeviceInfo(@NotNull String clientVersionCode, @NotNull String clientVersionName, @NotNull String clientPackageName) {
        String deviceInfo = null;
        try {
            long startTime = SystemClock.elapsedRealtime();
            AppContextProvider appContextProvider = AppContextProvider.INSTANCE;
            // Runs on the calling thread with the application context. Any Throwable, including
            // one from the collector, leaves deviceInfo null, and the elapsed time is logged only
            // on success.
            deviceInfo = RiskInfoCollector.getDeviceOrAppInfo(appContextProvider.getSAppContext$core_ipc_prodRelease(),
                    clientVersionCode, clientVersionName, getAppNameByPackageName(appContextProvider.getSAppContext$core_ipc_prodRelease(), clientPackageName), clientPackageName);
            CoreLog.INSTANCE.d(TAG, "cost: " + (SystemClock.elapsedRealtime() - startTime));
        } catch (Throwable error) {
        }
        return deviceInfo;
    }

    @Nullable
    public final String getDeviceInfo(@NotNull String clientPackageName) {
        // A package not found on the device gives two empty strings here, so collection still runs
        // with empty version fields.
        Pair<String, String> versionPair = getVersionByPackageName(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease(), clientPackageName);
        return getDeviceInfo(versionPair.getFirst(), versionPair.getSecond(), clientPackageName);
    }

    /**
     * Returns the label the package manager shows for the package, or "" if the package is missing
     * or any call throws.
     */
    private final String getAppNameByPackageName(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Throwable e) {
            return "";
        }
    }

    private final Pair<String, String> getVersionByPackageName(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // The int versionCode field becomes decimal text such as "12". A null versionName
            // becomes "", so the Pair never holds null.
            String versionCode = String.valueOf(packageInfo.versionCode);
            String versionName = packageInfo.versionName;
            if (null == versionName) {
                versionName = "";
            }
            return new Pair<>(versionCode, versionName);
        } catch (Throwable e) {
            return new Pair<>("", "");
        }
    }

    private RiskSDKUtil() {
    }
}
