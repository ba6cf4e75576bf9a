/*
 * Reads the running app's own display label and version code into a PackageInfoResult, and reports
 * whether the package "com.hihonor.appmarket" is installed on the device. Both methods catch every
 * exception and return a fallback value instead of throwing.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.hihonor.dlinstall.data.PackageInfoResult;

public class AppUtil {
    /**
     * Looks up the application context's own package, so the result describes this app whichever
     * context is passed in; any failure is logged and yields null.
     */
    public static PackageInfoResult getCallerAppInfo(Context context) {
        try {
            Context applicationContext = context.getApplicationContext();
            PackageInfo mPkgInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            // The label is resolved through the PackageManager of the context that was passed, not
            // the application context.
            String appName = mPkgInfo.applicationInfo
                    .loadLabel(context.getPackageManager()).toString();
            PackageInfoResult result = new PackageInfoResult();
            result.setCallerAppName(appName);
            result.setCallerAppVer(mPkgInfo.versionCode);
            return result;
        } catch (Exception e) {
            Log.e("AppUtil", "getAppName: e is " + e.getMessage());
            return null;
        }
    }
    /**
     * 判断手机是否有应用商店
     */
    public static boolean isHonorAppMarketInstalled(Context context) {
        boolean isInstall = false;
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = context.getApplicationContext().getPackageManager();
            // getPackageInfo throws NameNotFoundException for an absent package, and the catch
            // turns that into false.
            packageInfo = manager.getPackageInfo("com.hihonor.appmarket", 0);
            isInstall = packageInfo != null;
        } catch (Exception e) {
            isInstall = false;
        }
        return isInstall;
    }
}
