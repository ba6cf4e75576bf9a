/*
 * Requests a push token and hands it to the account app through a broadcast. registerPush starts
 * PushTokenManager and asks for a token asynchronously; a non-empty token goes to dealGetPushToken
 * and to analytics, while an empty one or a failure is only logged. dealGetPushToken sends nothing
 * while the phone is locked or no account is signed in.
 */
package com.hihonor.hnid.common.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.PushTokenManager;
import com.ixdario.fido.asmapi.ResultCallback3;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

public class AccountApkPushRegister {
    private static final String TAG = "AccountApkPushRegister";

    private static void dealGetPushToken(Context context, String pushToken) {
        LogX.d(TAG, "dealGetPushToken", true);
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            LogX.e(TAG, "dealGetPushToken phone in lock", true);
        } else if (BaseUtil.getCurAccount(context) == null) {
            LogX.e(TAG, "dealGetPushToken hn account no login", true);
        } else {
            // The broadcast is limited to the account app's package and tagged
            // "receivePushRequest" so the receiver can route it; the token travels under
            // "pushTokenHn".
            Bundle bundle = new Bundle();
            bundle.putString("pushTokenHn", pushToken);
            bundle.putString("pushType", "pushToken");
            Intent intent = new Intent("com.hihonor.id.innerProcessNotify");
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.putExtra("innerNotifyRequest", "receivePushRequest");
            intent.putExtras(bundle);
            context.sendBroadcast(intent);
        }
    }

    public static void registerPush(Context context) {
        LogX.i(TAG, "enter registerPush", true);
        if (context == null) {
            return;
        }

        // Exceptions thrown while starting the manager or asking for the token are caught and
        // logged, so the caller never sees them.
        try {
            PushTokenManager.getInstance().init(context, false);
            PushTokenManager.getInstance().requestToken(new ResultCallback3<String>() {
                @Override
                public void onSuccess(String pushToken) {
                    LogX.i(TAG, "registerPush pushToken = " + pushToken, BaseUtil.isDebug(context));
                    if (TextUtils.isEmpty(pushToken)) {
                        LogX.e(TAG, "registerPush pushToken is empty", true);
                        return;
                    }

                    dealGetPushToken(context, pushToken);
                    HiAnalyticsUtil.getInstance().onPushTokenEventReport(context,pushToken);
                }

                @Override
                public void onFailure(int errorCode, String errorDes) {
                    LogX.i(TAG, "Failed to get push token. ", true);
                }
            });
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurred in registerPush: " + e.getMessage(), true);
        }
    }
}
