/*
 * Defers starting an activity until the device is unlocked. The constructor registers a receiver
 * for USER_PRESENT right away. When that broadcast arrives, the receiver starts the stored intent
 * from the stored context and then unregisters itself, so the launch happens at most once.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class UnlockLauncher {
    public Context context;
    public Intent intent;
    public UserPresentReceiver receiver;

    public class UserPresentReceiver extends SafeBroadcastReceiver {
        /**
         * Records the action of the most recent broadcast, whatever it was.
         */
        public String lastAction = null;

        public UserPresentReceiver() {
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            this.lastAction = action;
            if ("android.intent.action.USER_PRESENT".equals(action)) {
                // If the context isn't an Activity, Android requires the intent to carry
                // FLAG_ACTIVITY_NEW_TASK for this call.
                UnlockLauncher.this.context.startActivity(UnlockLauncher.this.intent);
                UnlockLauncher.this.stopReceiver();
            }
        }
    }

    public UnlockLauncher(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.receiver = new UserPresentReceiver();
        registerReceiver();
    }

    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        BroadcastUtils.registerReceiver(this.context, this.receiver, intentFilter);
    }

    public final void stopReceiver() {
        // Unregisters through the same context used to register; a second call makes
        // unregisterReceiver throw IllegalArgumentException.
        this.context.unregisterReceiver(this.receiver);
    }
}
