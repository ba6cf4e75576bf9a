/*
 * Broadcast receiver that hands every received message to the one LoginSuccessListener given at
 * construction, whatever the intent holds. It logs each receipt and skips the callback when the
 * listener is null.
 */
package com.hihonor.hnid20.mydevicemanager.homepage;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class BaseOnLoginSuccessBroadcastReceiver extends SafeBroadcastReceiver {

    public interface LoginSuccessListener {
        void receiveOnLoginSuccess();
    }

    public LoginSuccessListener listener;

    public BaseOnLoginSuccessBroadcastReceiver(LoginSuccessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i("BaseOnLoginSuccessBroadcastReceiver", "BaseOnLoginSuccessBroadcastReceiver onReceive", true);
        if (listener != null) {
            listener.receiveOnLoginSuccess();
        }
    }
}
