/*
 * Fetches push tokens from two push services on a background thread and, when at least one is
 * present, hands them to the account app by broadcast. registerPush reads the app id from the
 * services config, asks for the HCM token and the Honor token, then calls dealGetPushToken and
 * reports the HCM token to analytics. dealGetPushToken drops the tokens while the phone is still
 * in lock mode or no account is signed in.
 */
package com.huawei.hwid.common.usecase.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.push.sdk.common.data.ApiException;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import sdk.connect.config.core.AppServicesConfig;
import sdk.honor.push.core.HonorPushInstance;

public class AccountApkPushRegister {

    public static final String TAG = "AccountApkPushRegister";

    /**
     * str is the HCM token and str2 the Honor token as passed by registerPush; either may be null
     * or empty, and both go in one Bundle whose pushType is "pushToken".
     */
    public static void dealGetPushToken(Context context, String str, String str2) {
        LogX.e("AccountApkPushRegister", "dealGetPushToken", true);
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            LogX.e("AccountApkPushRegister", "dealGetPushToken phone in lock", true);
            return;
        }
        if (BaseUtil.getCurAccount(context) == null) {
            LogX.e("AccountApkPushRegister", "dealGetPushToken hw account no login", true);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("pushToken", str);
        bundle.putString("pushTokenHn", str2);
        bundle.putString("pushType", "pushToken");
        Intent intent = new Intent("com.hihonor.id.innerProcessNotify");
        // setPackage limits delivery of the broadcast to the package in HWID_APPID.
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("innerNotifyRequest", "receivePushRequest");
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    public static void registerPush(final Context context) {
        LogX.i("AccountApkPushRegister", "enter registerPush", true);
        // The token lookups run on a new thread, so registerPush returns at once.
        new Thread() {
            public void run() {
                try {
                    String appId = AppServicesConfig.fromContext(context).getString("client/app_id");
                    LogX.i("AccountApkPushRegister", "registerPush appId = " + appId, false);
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    String honorToken = null;
                    // A failure from the Honor service is only printed, so the HCM token can still
                    // be delivered on its own.
                    try {
                        honorToken = HonorPushInstance.getInstance(context).getPushToken();
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                    // The broadcast is skipped only when both tokens are empty; token "abc" with
                    // honorToken null still goes on.
                    if (TextUtils.isEmpty(token) && TextUtils.isEmpty(honorToken)) {
                        LogX.e("AccountApkPushRegister", "registerPush onToken but token is empty", true);
                        return;
                    }
                    dealGetPushToken(context, token, honorToken);
                    LogX.i("AccountApkPushRegister", "registerPush token received", true);
                    LogX.i("pushToken", "registerPush token received", true);
                    HiAnalyticsUtil.getInstance().onPushTokenEventReport(context, token);
                    LogX.i("pushToken", "HiAnalyticsUtil_Done", true);
                } catch (com.huawei.hms.common.ApiException e) {
                    LogX.e("AccountApkPushRegister", "registerPush getToken exception:" + e.getMessage(), true);
                    LogX.i("pushToken", "registerPush token exception= " + e.getMessage(), true);
                }
            }
        }.start();
    }
}
