/*
 * Pairs a receiver with its intent filter through public fields plus getters and setters. Unlike
 * BroadcastReceiverEntity it carries no permission string or Handler, and it registers nothing
 * itself.
 */
package com.huawei.hwid.common.broadcast;

import android.content.IntentFilter;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class LocalBroadcastReceiverEntity {
    public SafeBroadcastReceiver receiver;
    public IntentFilter intentFilter;

    public IntentFilter getIntentFilter(){
        return intentFilter;
    }

    public SafeBroadcastReceiver getReceiver(){
       return receiver;
    }

    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setReceiver(SafeBroadcastReceiver receiver) {
        this.receiver = receiver;
    }


}
