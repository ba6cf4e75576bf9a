package com.hihonor.mms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The manifest's receiver of the plug-in framework's static broadcasts in the persistent process.
 * A broadcast that arrives while that process is still starting (before its main queue first goes
 * idle, see BaseCoreApplication) is only logged as skipped.
 */
public class MMSStaticPitReceiver extends BroadcastReceiver {
    private static final String TAG = "MMSStaticPitReceiver";

    /**
     * True until the persistent process's main queue first goes idle.
     */
    public static volatile boolean isStartupPhase = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (isStartupPhase) {
            LogX.i(TAG, "startup phase, skip " + action, true);
            return;
        }
        LogX.i(TAG, "onReceive " + action, true);
    }
}
