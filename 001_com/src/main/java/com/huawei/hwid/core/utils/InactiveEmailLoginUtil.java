/*
 * Builds and launches intents that take an account with an inactive email to CenterActivity or to
 * the email verification screen. Account data comes either from the bundle cached in HwIDMemCache
 * or from a caller's bundle. On both paths userName and accountAnonymous must be non-empty, or no
 * intent is built. The start helpers use startActivityForResult, so results return to the calling
 * activity under the given request code.
 */
package com.huawei.hwid.core.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.framework.network.download.internal.utils.StringUtils;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.AccountCenter.CenterActivity;

public class InactiveEmailLoginUtil {
    private static String TAG = "InactiveEmailLoginUtil";

    /**
     * 根据内存缓存中的未激活邮箱信息生成跳转账号中心的Intent
     */
    public static Intent makeIntentFromSharedPreferences(Activity context) {
        Bundle bundle = HwIDMemCache.getInstance(context).getInactiveEmailBundle();
        // The cached bundle must both exist and pass isInactiveEmailBundleValid; otherwise the
        // method logs an error and returns null.
        if (bundle == null || !HwIDMemCache.getInstance(context).isInactiveEmailBundleValid()) {
            LogX.e(TAG, "get inactive email bundle from HwIDMemCache failed", true);
            return null;
        }
        String userName = bundle.getString("userName");
        String nickName = bundle.getString("nickName");
        String anonymousAccountStr = bundle.getString("accountAnonymous");
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(anonymousAccountStr)) {
            LogX.e(TAG, "get user name or anonymous account from bundle null", true);
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, CenterActivity.class);
        // The userName value is sent as accountName, while nickName and accountAnonymous keep
        // their keys; nickName may be null.
        intent.putExtra("accountName", userName);
        intent.putExtra("nickName", nickName);
        intent.putExtra("accountAnonymous", anonymousAccountStr);
        return intent;
    }

    /**
     * Same checks and extras as the cache path, plus isLoginFromRegister, which is false when
     * absent.
     */
    private static Intent makeIntentFromBundle(Activity context, Bundle bundle) {
        LogX.i(TAG, "makeIntentFromBundle start.", true);
        if (bundle == null) {
            return null;
        }
        String userName = bundle.getString("userName");
        String nickName = bundle.getString("nickName");
        String anonymousAccountStr = bundle.getString("accountAnonymous");
        boolean isLoginFromRegister = bundle.getBoolean("isLoginFromRegister", false);
        LogX.i(TAG, "isFromRegister: " + isLoginFromRegister, true);
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(anonymousAccountStr)) {
            LogX.e(TAG, "get user name or anonymous account from bundle null", true);
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, CenterActivity.class);
        intent.putExtra("accountName", userName);
        intent.putExtra("nickName", nickName);
        intent.putExtra("accountAnonymous", anonymousAccountStr);
        intent.putExtra("isLoginFromRegister", isLoginFromRegister);
        return intent;
    }

    /**
     * Stamps the ordinal of value as startActivityWay on the given intent, which is modified in
     * place, and then launches it. A null intent or value logs and returns without starting
     * anything.
     */
    public static void startAccountCenter(Activity context, HwAccountConstants.StartActivityWay value, int requestCode, Intent intent) {
        LogX.i(TAG, "start CenterActivity from " + context.getClass().getSimpleName() + " requestCode:" + requestCode, true);
        if (intent == null || value == null) {
            LogX.i(TAG, "intent is null or startActivityWay is null", true);
            return;
        }
        intent.putExtra("startActivityWay", value.ordinal());
        context.startActivityForResult(intent, requestCode);
    }

    public static void startAccountCenter(Activity context, Bundle bundle, int requestCode) {
        LogX.i(TAG, "start CenterActivity from " + context.getClass().getSimpleName() + " requestCode:" + requestCode, true);
        // A null bundle, or one lacking userName or accountAnonymous, makes this null, and then
        // nothing starts.
        Intent intent = makeIntentFromBundle(context, bundle);
        if (intent == null) {
            return;
        }
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * Opens the verify screen by class name string; isFromRegister and isLogin are always true,
     * and the caller's bundle travels nested under "bundle".
     */
    public static void startEmailVerifyActivity(Activity context, Bundle bundle, String accountName, String emailName, int requestCode) {
        LogX.i(TAG, "start EmailVerifyActivity from " + context.getClass().getSimpleName() + " requestCode:" + requestCode, true);
        Intent intent = new Intent();
        intent.setClassName(context, "com.huawei.hwid.ui.common.login.RegisterResetVerifyEmailActivity");
        intent.putExtra("isFromRegister", true);
        intent.putExtra("isLogin", true);
        intent.putExtra("accountName", accountName);
        intent.putExtra("emailName", emailName);
        intent.putExtra("bundle", bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Turns Default into FromApp when a non-empty package other than HWID_APPID (compared ignoring
     * case) is given; every other case returns value unchanged, null included. Example: Default
     * with a third-party package name gives FromApp, while Default with an empty name stays
     * Default.
     */
    public static HwAccountConstants.StartActivityWay isFromAppDefault(String packageName, HwAccountConstants.StartActivityWay value) {
        LogX.i(TAG, "enter isFromAppDefault", true);
        if (HwAccountConstants.StartActivityWay.Default == value
                && !StringUtils.isEmpty(packageName)
                && !HwAccountConstants.HWID_APPID.equalsIgnoreCase(packageName)) {
            LogX.i(TAG, "is from AppDefault", true);
            return HwAccountConstants.StartActivityWay.FromApp;
        }
        return value;
    }
}
