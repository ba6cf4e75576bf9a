/*
 * Receives the configuration-updated and resource-updated broadcasts and loads a callback
 * implementation by reflection on each delivery. It hands the intent to the matching callback
 * method on a new background thread and logs the returned result.
 */
package com.hihonor.dataupdate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hihonor.dataupdate.param.DataUpdateResultInfo;
import com.hihonor.dataupdate.utils.ReflectUtil;

/**
 * Res和Cfg 更新结果通知广播
 */
public final class DataUpdateReceiver extends BroadcastReceiver {
    private static final String PARA_ACTION_NAME = "hihonor.android.hnouc.intent.action.CFG_UPDATED";
    private static final String RES_ACTION_NAME = "hihonor.android.hnouc.intent.action.RES_UPDATED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("DataUpdateApi", "onReceive");
        if (intent == null) {
            return;
        }
        // The implementation is loaded fresh for every broadcast; nothing is cached between
        // deliveries.
        UpdateCallbackInterface callback = ReflectUtil.getUpdateImpl();

        if (callback == null) {
            Log.e("DataUpdateApi",
                    "need calss com.hihonor.dataupdate.UpdateCallbackImpl implements UpdateCallbackInterface");
            return;
        }
        // The callback runs on its own thread, so onReceive returns at once and does not wait for
        // the callback to finish.
        new Thread(() -> {
            String action = intent.getAction();
            DataUpdateResultInfo result;
            switch (action) {
                case PARA_ACTION_NAME:
                    result = callback.onParaUpdateCallback(intent);
                    break;
                case RES_ACTION_NAME:
                    result = callback.onResUpdateCallback(intent);
                    break;
                // Any other action gives a null result, so nothing is logged for it.
                default:
                    result = null;
                    break;
            }

            if (result != null) {
                Log.i("DataUpdateApi", "action:" + action + ";result:" + result.result + ";errorMsg:"
                        + result.errorMessage);
            }
        }).start();
    }
}
