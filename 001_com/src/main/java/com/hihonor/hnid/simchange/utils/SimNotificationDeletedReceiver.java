/*
 * Handles the broadcast sent when the SIM notification is dismissed. For that action only, it
 * unregisters the receivers that SimNotificationUtil registered.
 */
package com.hihonor.hnid.simchange.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;

public class SimNotificationDeletedReceiver extends BroadcastReceiver {
    private static final String TAG = "SimNotificationDeletedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            LogX.i(TAG, "onReceive action is null", true);
            return;
        }
        LogX.i(TAG, "onReceive intent.getAction(): " + action, true);
        // Other actions are only logged; a null action returns earlier so equals is never called
        // on null.
        if (action.equals("com.hihonor.id.ACTION_SIM_NOTIFICATION_DELETED")) {
            LogX.i(TAG, "NOTIFICATION_DELETED unregisterReceiver", true);
            SimNotificationUtil.unregisterReceivers();
        }
    }
}
