/*
 * Receives push data messages and token updates and forwards each to the callback held by
 * PushTokenCase as a Bundle whose pushType names its kind. Both paths stop early while the phone
 * is still in lock mode or no account is logged in. Each calls PushPresenter.getInstance with the
 * current account before fetching the callback. When no callback is set, the message or token is
 * only logged and dropped.
 */
package com.hihonor.hnid20.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.hihonor.push.sdk.HonorMessageService;

public class PushUnifiedMessageService extends HonorMessageService {
    private static final String TAG = "PushUnifiedMessageService";

    /**
     * The message tag is used as the payload; a null message or an empty tag is logged and ignored
     * before any lock or login check.
     */
    @Override
    public void onMessageReceived(DataMessage message) {
        if (message == null) {
            LogX.e(TAG, "onMessageReceived entity is null!", true);
            return;
        }
        LogX.d(TAG, "Received message msgId: " + message.getTimestamp() + "\n"
                + " content: " + message.getTag(), true);
        String entity = message.getTag();
        if (TextUtils.isEmpty(entity)) {
            LogX.e(TAG, "onMessageReceived but msg is empty", true);
        } else {
            LogX.d(TAG, "onMessageReceived msg = " + entity, true);
            Context cxt = ApplicationContext.getInstance().getContext();
            if (PropertyUtils.isPhoneStillInLockMode(cxt)) {
                LogX.e(TAG, "onMessageReceived phone in lock", true);
                return;
            }
            if (BaseUtil.getCurAccount(cxt) == null) {
                LogX.e(TAG, "onMessageReceived hn account no login", true);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("pushType", "pushMsg");
            try {
                bundle.putString("pushMsg", entity);
            } catch (Throwable e) {
                LogX.i(TAG, "onMessageReceived but msg UnsupportedEncodingException", true);
            }
            // The returned presenter is not kept; the call is made before the callback lookup on
            // both paths.
            PushPresenter.getInstance(cxt, HnIDMemCache.getInstance(cxt).getHnAccount(), null);
            UseCase.UseCaseCallback caseCallback = PushTokenCase.getInstance().getUseCaseCallback();
            if (caseCallback != null) {
                LogX.i(TAG, "onMessageReceived onSuccess", true);
                caseCallback.onSuccess(bundle);
            } else {
                LogX.i(TAG, "onMessageReceived caseCallback is null", true);
            }
        }

    }

    /**
     * Token updates go through dealPushToken, which applies the same lock and login gating as
     * messages.
     */
    @Override
    public void onNewToken(String token) {
        LogX.i(TAG, "onNewToken token", true);
        dealPushToken(token);
    }

    /**
     * Checks lock mode, login and a non-empty token in that order. It then reports only the token
     * length to analytics, such as "token len = 64" for a 64-character token, and sends the token
     * under pushTokenHn with pushType pushToken.
     */
    public final void dealPushToken(String token) {
        Context cxt = ApplicationContext.getInstance().getContext();
        if (PropertyUtils.isPhoneStillInLockMode(cxt)) {
            LogX.e(TAG, "dealPushToken phone in lock", true);
            return;
        }
        if (BaseUtil.getCurAccount(cxt) == null) {
            LogX.e(TAG, "dealPushToken hn account no login", true);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            LogX.e(TAG, "dealPushToken onToken but token is empty", true);
            return;
        }
        int tokenLen = token.length();
        HiAnalyticsUtil.getInstance().report(907114864, 0, "onToken : token len = " + tokenLen,
                HnAccountConstants.HNID_APPID, "");
        Bundle bundle = new Bundle();
        bundle.putString("pushTokenHn", token);
        bundle.putString("pushType", "pushToken");
        PushPresenter.getInstance(cxt, HnIDMemCache.getInstance(cxt).getHnAccount(), null);
        // A null callback leaves the token unsent; nothing here retries or stores it.
        UseCase.UseCaseCallback caseCallback = PushTokenCase.getInstance().getUseCaseCallback();
        if (caseCallback != null) {
            LogX.i(TAG, "dealPushToken caseCallback onSuccess", true);
            caseCallback.onSuccess(bundle);
        } else {
            LogX.i(TAG, "dealPushToken caseCallback is null", true);
        }
    }
}
