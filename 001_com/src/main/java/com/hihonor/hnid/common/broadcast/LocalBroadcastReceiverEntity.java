/*
 * Holder for just a receiver and its intent filter, without permission or Handler. Both fields
 * stay null until set.
 */
package com.hihonor.hnid.common.broadcast;

import android.content.IntentFilter;

import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class LocalBroadcastReceiverEntity {
    private IntentFilter intentFilter;
    private SafeBroadcastReceiver receiver;

    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    public SafeBroadcastReceiver getReceiver() {
        return this.receiver;
    }

    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setReceiver(SafeBroadcastReceiver safeBroadcastReceiver) {
        this.receiver = safeBroadcastReceiver;
    }
}
