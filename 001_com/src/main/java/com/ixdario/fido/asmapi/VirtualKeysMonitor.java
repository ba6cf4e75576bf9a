/*
 * Watches for the system close-dialogs broadcast through a receiver built around the given
 * DeviceStateListener. It also reports analytics events tagged with the signed-in account.
 * register() and unregister() bracket the receiver's lifetime, and both do nothing when context is
 * null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.IntentFilter;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.europe.common.VirtualkeysReceiver;

import java.util.HashMap;
import java.util.Map;

public class VirtualKeysMonitor extends BaseVirtualKeysMonitor {
    public IntentFilter closeDialogFilter = null;

    public VirtualkeysReceiver receiver = null;

    public Context context;

    public VirtualKeysMonitor(Context context, DeviceStateListener callback) {
        this.context = context;
        closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        receiver = new VirtualkeysReceiver(callback);
    }

    public void register() {
        registerReceiver();
    }

    public void unregister() {
        unregisterReceiver();
    }

    public void reportEvent(String actionName, String token, String param1, String param2, String param3, String param4) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("transID", token);
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        // uid is null when no account is cached in memory. param4 only picks the scene description
        // passed to the analytics call.
        eventMap.put("uid", (hnAccount == null) ? null : hnAccount.getUserIdByAccount());
        eventMap.put("Activity", param1);
        eventMap.put("url", param2);
        eventMap.put("title", param3);
        HiAnalyticsUtil.getInstance().onEventReport(actionName,
                eventMap, AnaHelper.getScenceDes(false, param4));
    }

    /**
     * Registers the receiver for the close-system-dialogs broadcast.
     */
    public void registerReceiver() {
        if (context != null) {
            BroadcastUtils.registerReceiver(context, receiver, closeDialogFilter);
        }
    }

    /**
     * Unregisters the receiver.
     */
    public void unregisterReceiver() {
        if (context != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so this must follow a matching registerReceiver() call.
            context.unregisterReceiver(receiver);
        }
    }
}
