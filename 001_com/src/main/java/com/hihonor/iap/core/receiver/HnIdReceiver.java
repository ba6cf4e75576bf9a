/*
 * Logs the action and data URI of each broadcast it receives, and kills the app's own process when
 * the action is the account-removal one. Any other action is logged and ignored.
 */
package com.hihonor.iap.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdario.fido.asmapi.IapLogger;

public class HnIdReceiver extends BroadcastReceiver
{
    /**
     * Set by AutoInitProvider once the receiver is registered in the process.
     */
    public static boolean initialized;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null){
            String action = intent.getAction();
            IapLogger.info("HnIdReceiver", action + " , " + intent.getData());
            // A switch on a String throws NullPointerException when the action is null.
            switch (action) {
                case "com.hihonor.id.ACTION_REMOVE_ACCOUNT":
                {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            }
        }
    }
}
