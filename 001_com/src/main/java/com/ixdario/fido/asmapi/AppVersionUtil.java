package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Version code of the installed package, for the http client's apkVer header.
 */
public final class AppVersionUtil {

    private AppVersionUtil() {
    }

    public static long getVersionCode(Context context) {
        try {
            android.content.pm.PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            XHttpLog.error("getVersionCode: package not found");
            return 0;
        }
    }
}
