/*
 * Handles an inner broadcast by forwarding the intent's extras bundle to whatever callback
 * PushTokenCase currently holds. It stops with a log line when the intent, the application context
 * or that callback is null. An intent without extras is ignored without logging.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.innercall.innerbroadcast.HnidInnerBroadcastEntity;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.push.PushTokenCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.push.PushPresenter;

public class PushBroadcastReceiver extends HnidInnerBroadcastEntity {
    private static final String TAG = "ReceivePushBroadcast";

    /**
     * Handles the inner push broadcast and passes its extras to the push token callback.
     *
     * @param intent broadcast intent
     */
    @Override
    public void onReceiveInnerBroadcast(Intent intent) {
        if (intent == null) {
            LogX.i(TAG, "onReceiveInnerBroadcast,intent is null", true);
            return;
        }

        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "onReceiveInnerBroadcast,context is null", true);
            return;
        }

        Bundle info = intent.getExtras();
        if (null != info) {
            // Obtained before the callback is read, using the cached account and a null third
            // argument; its return value is not kept.
            PushPresenter.getInstance(context, HnIDMemCache.getInstance(context).getHnAccount(),
                null);
            PushTokenCase pushtoken = PushTokenCase.getInstance();
            UseCase.UseCaseCallback caseCallback = pushtoken.getUseCaseCallback();
            if (caseCallback == null) {
                LogX.i(TAG, "caseCallback is null", true);
                return;
            }

            LogX.i(TAG, "caseCallback onSuccess", true);
            // The extras bundle itself is the success payload; nothing is copied or filtered
            // first.
            caseCallback.onSuccess(info);
        }
    }
}
