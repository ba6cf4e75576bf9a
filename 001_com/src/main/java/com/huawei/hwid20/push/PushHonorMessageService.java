/*
 * Receives push-service callbacks for a new push token and for incoming data messages, and
 * forwards each as a Bundle to whatever callback is currently registered on the PushTokenCase
 * singleton. Both paths share the same gating: nothing is forwarded while the phone is still in
 * lock mode or when no current account is found. Token bundles carry pushType "pushToken" and the
 * token itself, while message bundles carry pushType "pushMsg" plus the message string, so the
 * receiver can tell them apart. When the PushTokenCase callback is null, the event is only logged.
 */
package com.huawei.hwid20.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.bean.DataMessage;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.push.PushTokenCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import com.hihonor.hnid20.push.PushPresenter;

public class PushHonorMessageService extends HonorMessageService {
    @Override
    public void onNewToken(String pushToken) {
        Log.d("HonorPush", "handle refresh push pushToken");
        // A null or empty token is dropped here, before any of the lock or account checks run.
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }
        LogX.i("HonorPush", "onNewToken token", true);
        dealPushToken(pushToken);
    }

    /**
     * Public and rechecks emptiness itself, so a direct caller passing a null or empty token is
     * stopped by the third branch rather than reaching the callback.
     */
    public final void dealPushToken(String pushToken) {
        LogX.i("HonorPush", "dealPushToken token = " + pushToken, false);
        ApplicationContext applicationContext = ApplicationContext.getInstance();
        Context context = applicationContext.getContext();
        // The checks run in order: lock mode, then a current account, then an empty token. The
        // first one that fails logs and ends the call.
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            LogX.e("HonorPush", "dealPushToken phone in lock", true);
        } else if (BaseUtil.getCurAccount(context) == null) {
            LogX.e("HonorPush", "dealPushToken hw account no login", true);
        } else if (TextUtils.isEmpty(pushToken)) {
            LogX.e("HonorPush", "dealPushToken onToken but token is empty", true);
        } else {
            HiAnalyticsUtil instance = HiAnalyticsUtil.getInstance();
            int length = pushToken.length();
            // Only the token length goes into the analytics report, never the token itself. For
            // example, a 64-character token yields "onToken : token len = 64".
            instance.report(907114864, 0, "onToken : token len = " + length, HnAccountConstants.HNID_APPID, "");
            Bundle bundle = new Bundle();
            bundle.putString("pushToken", pushToken);
            bundle.putString("pushType", "pushToken");
            PushPresenter.getInstance(context, HnIDMemCache.getInstance(context).getHnAccount(), null);
            UseCase.UseCaseCallback useCaseCallback = PushTokenCase.getInstance().getUseCaseCallback();
            // The callback is read at delivery time, and this method does not store the bundle, so
            // a token arriving while none is registered is not forwarded later.
            if (useCaseCallback != null) {
                LogX.i("HonorPush", "dealPushToken caseCallback onSuccess", true);
                useCaseCallback.onSuccess(bundle);
                return;
            }
            LogX.i("HonorPush", "dealPushToken caseCallback is null", true);
        }
    }

    @Override
    public void onMessageReceived(DataMessage dataMessage) {
        // A null message is logged with the plain Android logger and ignored.
        if (dataMessage == null) {
            Log.e("HonorPush", "Received message entity is null!");
            return;
        }
        LogX.e("HonorPush", "Received message msgId: " + dataMessage.b() + "\n content: " + dataMessage.a(), false);
        String msg = dataMessage.a();
        // The string from dataMessage.a() is what gets forwarded. An empty one ends handling here,
        // before the lock and account checks.
        if (TextUtils.isEmpty(msg)) {
            LogX.e("HonorPush", "onMessageReceived but msg is empty", true);
            return;
        }
        LogX.e("HonorPush", "onMessageReceived msg = " + msg, false);
        ApplicationContext applicationContext = ApplicationContext.getInstance();
        Context context = applicationContext.getContext();
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            LogX.e("HonorPush", "onMessageReceived phone in lock", true);
        } else if (BaseUtil.getCurAccount(context) == null) {
            LogX.e("HonorPush", "onMessageReceived hw account no login", true);
        } else {
            Bundle bundle = new Bundle();
            // pushType "pushMsg" distinguishes this bundle from the one built in dealPushToken,
            // which uses "pushToken".
            bundle.putString("pushType", "pushMsg");
            bundle.putString("pushTokenType", "pushTokenType");
            try {
                bundle.putString("pushMsg", msg);
            } catch (Throwable unused) {
                LogX.i("HonorPush", "onMessageReceived but msg UnsupportedEncodingException", true);
            }
            PushPresenter.getInstance(context, HnIDMemCache.getInstance(context).getHnAccount(), null);
            UseCase.UseCaseCallback useCaseCallback = PushTokenCase.getInstance().getUseCaseCallback();
            // Same delivery rule as for tokens: with no registered callback, the message is only
            // logged.
            if (useCaseCallback != null) {
                LogX.i("HonorPush", "onMessageReceived onSuccess", true);
                useCaseCallback.onSuccess(bundle);
                return;
            }
            LogX.i("HonorPush", "onMessageReceived caseCallback is null", true);
        }
    }
}
