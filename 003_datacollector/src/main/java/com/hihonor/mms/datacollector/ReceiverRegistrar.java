/*
 * Forwards to Context.registerReceiver and passes the int as that call's flags argument.
 */
package com.hihonor.mms.datacollector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(broadcastReceiver, intentFilter, i);
    }
}
