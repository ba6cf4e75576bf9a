/*
 * Checks through PackageManager whether an app package is installed; two helpers pass fixed
 * package names to the general check.
 */
package com.hihonor.it.ips.cashier.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hihonor.it.ips.logger.entrance.LogUtil;

import java.util.Locale;

/**
 * AppInstallationCheckUtils
 */
public class AppInstallationCheckUtils {

    private static final String TAG = "AppInstallationCheckUtils";

    private static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";

    private static final String PACKAGE_WECHAT = "com.tencent.mm";

    /**
     * 是否安装支付宝
     *
     * @param context context
     * @return boolean
     */
    public static boolean isInstallAli(Context context) {
        return isInstallApp(context, PACKAGE_ALIPAY);
    }

    /**
     * 是否安装微信
     *
     * @param context context
     * @return boolean
     */
    public static boolean isInstallWeChat(Context context) {
        return isInstallApp(context, PACKAGE_WECHAT);
    }

    /**
     * isInstallApp
     *
     * @param context context
     * @param packageName packageName
     * @return boolean
     */
    public static boolean isInstallApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package details, because only the success of the lookup
            // matters.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package throws NameNotFoundException. It is logged at debug level and
            // reported as not installed, so callers get false and never see the exception.
            LogUtil.debug(TAG, String.format(Locale.ROOT, "not install %s ,error = %s", packageName, e));
            return false;
        }
    }
}
