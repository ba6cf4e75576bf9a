/*
 * Turns close-system-dialogs broadcasts into delayed calls to a VirtualkeyListener. Each broadcast
 * with a reason posts a VirtualkeyEventTask after 500 ms and clears canPostEvent, so later
 * broadcasts are dropped until that flag is set back to true.
 */
package com.huawei.hwid.europe.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import lib.core.account.europe.common.VirtualkeyEventTask;
import lib.core.account.europe.common.VirtualkeyListener;

public class VirtualkeysReceiver extends SafeBroadcastReceiver {
    public VirtualkeyListener listener;
    /**
     * new Handler() binds to the Looper of the thread that builds the receiver, so posted tasks
     * run there.
     */
    public android.os.Handler handler = new Handler();

    public boolean canPostEvent = true;

    public VirtualkeysReceiver(VirtualkeyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = null;
            try {
                reason = intent.getStringExtra("reason");
            } catch (Exception exception) {
                LogX.e("VirtualkeysReceiver", exception.getClass().getSimpleName(), true);
            }
            LogX.i("VirtualkeysReceiver", "onReceive: reason:" + reason, true);
            // Nothing is posted without a reason, without a listener, or while an earlier event is
            // still outstanding.
            if (reason == null || listener == null || !canPostEvent) {
                return;
            }
            LogX.i("VirtualkeysReceiver", "begin PostEvent", true);

            // Cleared before posting so that further broadcasts in the next 500 ms cannot queue a
            // second task.
            canPostEvent = false;

            handler.postDelayed(new VirtualkeyEventTask(this, reason), 500);
        }

    }
}
