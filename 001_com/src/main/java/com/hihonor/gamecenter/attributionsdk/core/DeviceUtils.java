package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device facts for the SDK's screen sizes and its User-Agent header.
 */
public final class DeviceUtils {
    private static final int PAD_SMALLEST_WIDTH_DP = 600;

    private DeviceUtils() {
    }

    /**
     * A pad is a screen whose smallest width is 600dp or more.
     */
    public static boolean isPad() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= PAD_SMALLEST_WIDTH_DP;
    }

    /**
     * "package/versionName (Linux; Android release; model) AttributionSdk/sdkVersion".
     */
    public static String buildUserAgent(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logError("DeviceUtils", "buildUserAgent, package not found");
        }
        return context.getPackageName() + "/" + versionName + " (Linux; Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ") AttributionSdk/" + ContextProvider.getInstance().getSdkVersion();
    }
}
