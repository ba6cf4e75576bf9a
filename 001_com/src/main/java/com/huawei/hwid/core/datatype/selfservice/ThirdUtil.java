/*
 * Decides which third-party login options to show and whether each can work on the device. Display
 * flags come from ConfigUtil configuration read under the "DEFAULT" key and count only when they
 * parse to 1. Support checks ask the PackageManager whether a package is installed or whether an
 * activity resolves for an intent. isQQLoginSupport also warns the user by toast when the app is
 * present but lacks the needed activity, moving the toast to the main looper when called from
 * another thread.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid20.util.NumberUtil;

import java.util.List;

/**
 * <p>判断是否有第三方的登录选项</p>
 */

public class ThirdUtil {
    private static final String TAG = "ThirdUtil";
    /**
     * Passed as the second argument of every getConfigurationData call below, so all three display
     * flags are read under the same key.
     */
    private static final String QUERY_COUNTRY_CODE = "DEFAULT";

    public static boolean isQQLoginDisplayable() {
        return getQQDisplayConfig() == 1;
    }

    /**
     * <p>QQ登录是否显示</p>
     * 1 -是，0-否
     *
     * @return qqLoginDisplay
     */
    private static int getQQDisplayConfig() {
        // The value is parsed with 1 as the second argument to NumberUtil.parseInt, and only a
        // result equal to 1 makes isQQLoginDisplayable true; a configured 0 or any other number
        // hides the option.
        return NumberUtil.parseInt(ConfigUtil.getInstance().getConfigurationData("qqLoginDisplay", QUERY_COUNTRY_CODE), 1);
    }

    /**
     * <p>判断是否展示微信选项</p>
     */
    public static boolean isWeichatDisplayable() {
        return getWechatDisplayConfig() == 1;
    }

    /**
     * <p>微信登录是否显示</p>
     * 1 -是，0-否
     *
     * @return wechatLoginDisplay
     */
    private static int getWechatDisplayConfig() {
        // Same pattern as the QQ flag: only a parsed value of exactly 1 shows the option.
        return NumberUtil.parseInt(ConfigUtil.getInstance().getConfigurationData("wechatLoginDisplay", QUERY_COUNTRY_CODE), 1);
    }

    public static boolean isFaceBookLoginSupport(Context context) {
        // Support here means only that the package is installed, checked through isAppSupport.
        return isAppSupport(context, "com.facebook.katana");
    }


    public static boolean isGoogleDisplayable() {
        return getGoogleDisplayConfig() == 1;
    }

    /**
     * <p>Google登录是否显示</p>
     * 1 -是，0-否
     *
     * @return googleLoginDisplay
     */
    private static int getGoogleDisplayConfig() {
        // Same rule again: isGoogleDisplayable is true only for a parsed value of 1.
        return NumberUtil.parseInt(ConfigUtil.getInstance().getConfigurationData("googleLoginDisplay", QUERY_COUNTRY_CODE), 1);
    }


    public static boolean isTwitterLoginSupport(Context context) {
        return isAppSupport(context, "com.twitter.android");

    }

    /**
     * 判断手机中安装的qq是否支持登录，不支持时提示用户
     */
    public static boolean isQQLoginSupport(final Context context) {
        // Returns false with no message when the package is absent; the toast appears only when it
        // is installed but the agent activity cannot be resolved.
        if (isMobleQQAppInstalled(context)) {
            Intent intent = new Intent();
            intent.setClassName("com.tencent.mobileqq", "com.tencent.open.agent.AgentActivity");
            if (isActivityExist(context, intent)) {
                return true;
            } else {
                // A toast needs a thread with a looper, so callers off the main thread hand it to
                // the main looper; the method still returns false at once without waiting for it.
                if (isMainThread()) {
                    UIUtil.showToast(context, R.string.CS_qq_not_support);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            UIUtil.showToast(context, R.string.CS_qq_not_support);

                        }
                    });

                }
            }
        }
        return false;
    }

    private static boolean isActivityExist(Context context, Intent intent) {
        // A null context or intent gives false without a query; otherwise an empty result list
        // means no activity resolves for the explicit component.
        if (context != null && intent != null) {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            return list.size() != 0;

        } else {
            return false;
        }
    }

    /**
     * 判断是否安装了qq
     */
    private static boolean isMobleQQAppInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only signal used; flags of 0 request no extra package details.
            context.getPackageManager().getPackageInfo(
                    "com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWechatAppSupport(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Generic form of the install checks above; any package name works, and a true result says
     * only that the package is installed, not that it supports login.
     */
    public static boolean isAppSupport(Context context, String pkgName) {
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGoogleLoginSupport(Context context) {
        // isGMSAvaiable returns false, so the result is true only when PropertyUtils.isHuaweiROM()
        // holds and some app can open an https link.
        return (isGMSAvaiable(context)) || (PropertyUtils.isHuaweiROM() && isBrowserAvailable(context));
    }

    public static boolean isBrowserAvailable(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.BROWSABLE");
        // A bare https URI with a null type matches apps that handle web links, and
        // MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category.
        intent.setDataAndType(Uri.parse("https://"), null);

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfos != null) && (!resolveInfos.isEmpty());

    }

    private static boolean isMainThread() {
        // myLooper() returns null on threads without a looper, so those threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isGMSAvaiable(Context context) {
        return false;

    }
}
