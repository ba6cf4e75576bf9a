/*
 * Broadcast receiver that keeps a DeviceChangeListener passed in at construction and writes one
 * log line for each message. The listener interface declares no methods, and onReceiveMsg reads
 * neither the listener nor the intent.
 */
package com.hihonor.hnid20.mydevicemanager.homepage;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class DeviceChangeBroadcastReceiver extends SafeBroadcastReceiver {

    /**
     * The screen that registers the receiver (the device list).
     */
    public interface DeviceChangeListener {
    }

    public DeviceChangeListener listener;

    public DeviceChangeBroadcastReceiver(DeviceChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i("DeviceChangeBroadcastReceiver", "onReceiveMsg", true);
    }

}
