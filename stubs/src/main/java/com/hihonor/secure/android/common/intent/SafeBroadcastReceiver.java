// Stand-in for the secure SDK's SafeBroadcastReceiver (com.hihonor.secure.android.common, outside
// code that no registry serves). onReceive hands the subclass's onReceiveMsg a SafeIntent copy of
// the broadcast; a broadcast without an Intent is dropped.
package com.hihonor.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        onReceiveMsg(context, new SafeIntent(intent));
    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
