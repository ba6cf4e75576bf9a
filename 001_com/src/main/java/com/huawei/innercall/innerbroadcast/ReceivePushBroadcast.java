/*
 * Passes the extras of an inner push broadcast to the callback held by PushTokenCase, after
 * checking that the intent and the application context are not null.
 */
package com.huawei.innercall.innerbroadcast;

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

public class ReceivePushBroadcast extends HnidInnerBroadcastEntity {
    private static final String TAG = "ReceivePushBroadcast";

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
        Bundle bundle = intent.getExtras();
        // A null extras bundle ends handling without logging. The presenter is requested with the
        // cached account before the callback runs, and its return value is not kept.
        if (bundle != null) {
            PushPresenter.getPushPresenterInstance(
                    context, HnIDMemCache.getInstance(context).getHnAccount(), null);
            UseCase.UseCaseCallback callback = PushTokenCase.getInstance().getUseCaseCallback();
            // If no callback is registered, the bundle is dropped after logging.
            if (callback != null) {
                LogX.i(TAG, "caseCallback onSuccess", true);
                callback.onSuccess(bundle);
            } else {
                LogX.i(TAG, "caseCallback is null", true);
            }
        }
    }
}
