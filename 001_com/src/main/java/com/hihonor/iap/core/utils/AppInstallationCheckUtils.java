/*
 * Reports whether an app is installed by asking the PackageManager for its package info. Two
 * public checks cover the fixed package names held in the constants.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class AppInstallationCheckUtils {
    private static final String TAG = "AppInstallationChecker";
    private static final String ALI_PAY_PACKAGENAME = "com.eg.android.AlipayGphone";
    private static final String WECHAT_PAY_PACKAGENAME = "com.tencent.mm";

    /**
     * check ALIPAY is installed
     */
    public static boolean isInstallAli(Context context) {
        return isInstallApp(context, ALI_PAY_PACKAGENAME);
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for a package that is not
     * installed; that case is logged and reported as false. A null result is also treated as not
     * installed.
     */
    private static boolean isInstallApp(Context context, String appPackage) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(appPackage, 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            IapLogUtils.printlnError(TAG, "not install " + appPackage);
            return false;
        }
    }

    public static boolean isInstallWeChat(Context context) {
        return isInstallApp(context, WECHAT_PAY_PACKAGENAME);
    }
}
