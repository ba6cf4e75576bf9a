/*
 * Relays each received broadcast to one listener, passing the intent through unchanged so the
 * listener can read its extras. The listener is supplied at construction and kept in a public
 * field.
 */
package com.huawei.hwid20.mydevicemanager.homepage;

import android.content.Context;
import android.content.Intent;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class DeviceChangeBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "DeviceChangeBroadcastReceiver";
    public DeviceChangeListener listener;

    public interface DeviceChangeListener {
        void onDeviceChanged(Intent intent);
    }

    public DeviceChangeBroadcastReceiver(DeviceChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "onReceiveMsg", true);
        // With a null listener, the message is only logged and otherwise ignored.
        if (this.listener != null) {
            this.listener.onDeviceChanged(intent);
        }
    }
}
