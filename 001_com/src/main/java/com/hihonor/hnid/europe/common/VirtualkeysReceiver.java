/*
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and, 500 ms later on the main thread, maps the
 * "reason" extra to a listener call: "homekey" to onShow, "recentapps" to onRelease and "assist"
 * to onHide. The ready flag drops any broadcast that comes while a call is pending. For example,
 * homekey followed by recentapps within 500 ms calls only onShow.
 */
package com.hihonor.hnid.europe.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixdario.fido.asmapi.DeviceStateListener;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class VirtualkeysReceiver extends SafeBroadcastReceiver {
    /**
     * Bound to the main looper, so listener calls always run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public DeviceStateListener listener = null;
    /**
     * Cleared when an event is posted and set again only inside the delayed runnable.
     */
    public boolean ready = true;

    public VirtualkeysReceiver(DeviceStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = null;
            try {
                reason = intent.getStringExtra("reason");
            } catch (Exception e) {
                LogX.e("VirtualkeysReceiver", e.getClass().getSimpleName(), true);
            }
            LogX.i("VirtualkeysReceiver", "onReceive: reason:" + reason, true);
            // A broadcast with no reason, no listener, or one already pending is dropped without
            // posting.
            if (reason != null && this.listener != null && this.ready) {
                LogX.i("VirtualkeysReceiver", "begin PostEvent", true);
                this.ready = false;
                // The runnable needs a final copy of the reason it captures.
                final String finalReason = reason;
                this.handler.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Any other reason calls no listener method, but ready is still reset
                        // below, so later broadcasts are accepted again.
                        if (finalReason.equals("homekey")) {
                            VirtualkeysReceiver.this.listener.onShow();
                        } else if (finalReason.equals("recentapps")) {
                            VirtualkeysReceiver.this.listener.onRelease();
                        } else if (finalReason.equals("assist")) {
                            VirtualkeysReceiver.this.listener.onHide();
                        }
                        VirtualkeysReceiver.this.ready = true;
                        LogX.i("VirtualkeysReceiver", "over PostEvent", true);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 500);
            }
        }
    }
}
