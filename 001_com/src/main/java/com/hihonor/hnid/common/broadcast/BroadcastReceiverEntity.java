/*
 * Mutable holder for a receiver, its intent filter, a broadcast permission and a Handler. These
 * are the four values taken by the Context.registerReceiver overload with permission and
 * scheduler. Each getter returns whatever was last set, or null if nothing was set. No value is
 * checked or copied.
 */
package com.hihonor.hnid.common.broadcast;

import android.content.IntentFilter;
import android.os.Handler;

import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class BroadcastReceiverEntity {
    private String broadcastPermission;
    private IntentFilter intentFilter;
    private SafeBroadcastReceiver receiver;
    private Handler scheduler;

    public String getBroadcastPermission() {
        return this.broadcastPermission;
    }

    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    public SafeBroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public Handler getScheduler() {
        return this.scheduler;
    }

    public void setBroadcastPermission(String broadcastPermission) {
        this.broadcastPermission = broadcastPermission;
    }

    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setReceiver(SafeBroadcastReceiver safeBroadcastReceiver) {
        this.receiver = safeBroadcastReceiver;
    }

    public void setScheduler(Handler handler) {
        this.scheduler = handler;
    }
}
