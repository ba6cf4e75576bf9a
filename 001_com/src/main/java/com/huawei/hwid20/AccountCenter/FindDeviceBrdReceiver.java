/*
 * Listens for the phone-finder result broadcast and hands its boolean result to a CenterCallback.
 * The status is logged for every non-null intent, but only an intent whose action matches the
 * phone-finder result action reaches the listener.
 */
package com.huawei.hwid20.AccountCenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.center.account.CenterCallback;

public class FindDeviceBrdReceiver extends SafeBroadcastReceiver {
    public static final String TAG = FindDeviceBrdReceiver.class.getSimpleName();

    public CenterCallback mListener;

    public FindDeviceBrdReceiver() {}

    public void onReceiveMsg(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            // A missing extra reads as false, so the listener receives false.
            boolean status = intent.getBooleanExtra("phonefinder_result", false);
            LogX.i(TAG, "FindDeviceService-onReceive:FindDeviceBrdReceiver-status=" + status, true);
            if (!(TextUtils.isEmpty(action) || !"com.hihonor.android.remotecontrol.intent.PHONEFINDER_RESULT".equals(action))) {
                // With the no-argument constructor mListener stays null, so this call throws and
                // the catch below logs only the exception class name.
                this.mListener.onFindDeviceResult(status);
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    public FindDeviceBrdReceiver(CenterCallback listener) {
        this.mListener = listener;
    }
}
