/*
 * Receives push tokens and data messages from the push SDK and forwards each one as a Bundle to
 * the callback held by PushTokenCase. The pushType key tells the receiver whether the bundle
 * carries pushToken or pushMsg. Both paths drop the event while the phone is in lock mode or no
 * account is signed in, and also drop it when the token or message payload is empty. Before
 * looking up the callback, both paths call PushPresenter.getInstance with the cached account. If
 * the callback is still null, the event is only logged.
 */
package com.huawei.hwid20.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;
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

public class PushHmsMessageService extends HmsMessageService {
    public final void dealPushToken(String token) {
        LogX.i("PushHmsMessageService", "dealPushToken token = " + token, false);
        Context mContext = ApplicationContext.getInstance().getContext();
        // Checks run in a fixed order (lock mode, signed-in account, empty token), and each logs
        // its own reason.
        if (PropertyUtils.isPhoneStillInLockMode(mContext)) {
            LogX.e("PushHmsMessageService", "dealPushToken phone in lock", true);
        } else if (BaseUtil.getCurAccount(mContext) == null) {
            LogX.e("PushHmsMessageService", "dealPushToken hw account no login", true);
        } else if (TextUtils.isEmpty(token)) {
            LogX.e("PushHmsMessageService", "dealPushToken onToken but token is empty", true);
        } else {
            int len = token.length();
            // Only the token length goes into the analytics report, not the token itself.
            HiAnalyticsUtil.getInstance().report(907114864, 0, "onToken : token len = " + len, HnAccountConstants.HNID_APPID, "");
            Bundle bundle = new Bundle();
            bundle.putString("pushToken", token);
            bundle.putString("pushType", "pushToken");
            bundle.putString("pushTokenType", "pushTokenType");
            // Called only for its side effect; the returned instance is not used.
            PushPresenter.getInstance(mContext, HnIDMemCache.getInstance(mContext).getHnAccount(), null);
            UseCase.UseCaseCallback caseCallback = PushTokenCase.getInstance().getUseCaseCallback();
            if (caseCallback != null) {
                LogX.i("PushHmsMessageService", "dealPushToken caseCallback onSuccess", true);
                // A found callback receives the bundle through onSuccess and the method returns;
                // otherwise the token is dropped after the log.
                caseCallback.onSuccess(bundle);
                return;
            }
            LogX.i("PushHmsMessageService", "dealPushToken caseCallback is null", true);
        }
    }

    @Override
    public void onNewToken(String s) {
        LogX.i("PushHmsMessageService", "onNewToken token", true);
        dealPushToken(s);
    }

    @Override
    public void onNewToken(String s, Bundle bundle) {
        LogX.i("PushHmsMessageService", "onNewToken token bundle", true);
        dealPushToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogX.i("PushHmsMessageService", "onMessageReceived", true);
        if (message == null) {
            LogX.i("PushHmsMessageService", "onMessageReceived Received message entity is null!", true);
            return;
        }
        // The payload string is checked before the lock and account checks, so empty messages are
        // rejected first.
        String msg = message.getData();
        if (TextUtils.isEmpty(msg)) {
            LogX.e("PushHmsMessageService", "onMessageReceived but msg is empty", true);
            return;
        }
        LogX.e("PushHmsMessageService", "onMessageReceived msg = " + msg, false);
        Context mContext = ApplicationContext.getInstance().getContext();
        if (PropertyUtils.isPhoneStillInLockMode(mContext)) {
            LogX.e("PushHmsMessageService", "onMessageReceived phone in lock", true);
        } else if (BaseUtil.getCurAccount(mContext) == null) {
            LogX.e("PushHmsMessageService", "onMessageReceived hw account no login", true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("pushType", "pushMsg");
            // If putString throws, the bundle is still delivered carrying only pushType.
            try {
                bundle.putString("pushMsg", msg);
            } catch (Throwable th) {
                LogX.i("PushHmsMessageService", "onMessageReceived but msg UnsupportedEncodingException", true);
            }
            PushPresenter.getInstance(mContext, HnIDMemCache.getInstance(mContext).getHnAccount(), null);
            UseCase.UseCaseCallback caseCallback = PushTokenCase.getInstance().getUseCaseCallback();
            if (caseCallback != null) {
                LogX.i("PushHmsMessageService", "onMessageReceived onSuccess", true);
                caseCallback.onSuccess(bundle);
                return;
            }
            LogX.i("PushHmsMessageService", "onMessageReceived caseCallback is null", true);
        }
    }

    @Override
    public void onMessageSent(String s) {
        LogX.i("PushHmsMessageService", "onMessageSent", true);
    }

    @Override
    public void onSendError(String s, Exception e) {
        // Only logs the message id, the SendException error code and the description; nothing is
        // retried.
        LogX.i("PushHmsMessageService", "onSendError called, message id:" + s + ", ErrCode:" + ((SendException) e).getErrorCode() + ", description:" + e.getMessage(), false);
    }

    @Override
    public void onTokenError(Exception e) {
        // Token errors are left to the base service.
        super.onTokenError(e);
    }
}
