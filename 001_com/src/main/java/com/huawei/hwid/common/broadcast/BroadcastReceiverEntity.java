/*
 * Mutable holder for what one receiver registration needs: the receiver, its intent filter, an
 * optional permission string and a Handler. Each public field also has a plain getter and setter,
 * and nothing here registers or validates anything.
 */
package com.huawei.hwid.common.broadcast;

import android.content.IntentFilter;
import android.os.Handler;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class BroadcastReceiverEntity {
    public SafeBroadcastReceiver receiver;
    public IntentFilter intentFilter;
    /**
     * Kept exactly as given; null is accepted and is returned unchanged by the getter.
     */
    public String broadcastPermission;
    //是否使用主线程接收广播
    public Handler scheduler;

    public String getBroadcastPermission(){
        return broadcastPermission;
    }
    public IntentFilter getIntentFilter(){
        return intentFilter;
    }
    public SafeBroadcastReceiver getReceiver(){
        return receiver;
    }
    public Handler getScheduler(){
        return scheduler;
    }
    public void setBroadcastPermission(String broadcastPermission) {
        this.broadcastPermission = broadcastPermission;
    }
    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setReceiver(SafeBroadcastReceiver receiver) {
        this.receiver = receiver;
    }
    public void setScheduler(Handler scheduler) {
        this.scheduler = scheduler;
    }

}
