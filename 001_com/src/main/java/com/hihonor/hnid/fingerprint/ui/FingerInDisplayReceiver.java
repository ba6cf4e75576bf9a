/*
 * Turns in-display fingerprint help broadcasts into handler messages. helpCode 1010 posts message
 * 1001, 1011 posts 1002, and any other code is ignored. The owner must set handler first, since
 * broadcasts that arrive while it is null are dropped.
 */
package com.hihonor.hnid.fingerprint.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public final class FingerInDisplayReceiver extends SafeBroadcastReceiver {
    public Handler handler;

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i("FingerInDisplayReceiver", "onReceive", true);
        if (intent == null) {
            LogX.i("FingerInDisplayReceiver", "intent is null", true);
            return;
        }

        if (handler == null) {
            LogX.i("FingerInDisplayReceiver", "mHandler is null", true);
            return;
        }

        int helpCode;

        // Any exception while reading the extra ends handling. A missing extra yields 0, which
        // matches no branch.
        try {
            helpCode = intent.getIntExtra("helpCode", 0);
        } catch (Exception e) {
            LogX.i("FingerInDisplayReceiver", "intent has some error", true);
            return;
        }

        LogX.i("FingerInDisplayReceiver", "helpCode: " + helpCode, true);

        if (1010 == helpCode) {
            handler.sendEmptyMessage(1001);
        } else if (1011 == helpCode) {
            handler.sendEmptyMessage(1002);
        }
    }
}
