/*
 * Forwards a received broadcast to one callback. The listener given at construction is stored, and
 * each message is logged and then triggers onLoginSuccess; the intent's contents are ignored.
 */
package com.huawei.hwid20.mydevicemanager.homepage;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class BaseOnLoginSuccessBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "BaseOnLoginSuccessBroadcastReceiver";
    public OnLoginSuccessListener listener;

    public interface OnLoginSuccessListener {
        void onLoginSuccess();
    }

    public BaseOnLoginSuccessBroadcastReceiver(OnLoginSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "BaseOnLoginSuccessBroadcastReceiver onReceive", true);
        // The listener field is public and may be null or replaced after construction, so it is
        // checked on every delivery.
        if (this.listener != null) {
            this.listener.onLoginSuccess();
        }
    }
}
