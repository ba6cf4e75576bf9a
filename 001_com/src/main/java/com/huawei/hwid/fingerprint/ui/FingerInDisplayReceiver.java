/*
 * Forwards in-display fingerprint help codes from a broadcast to the handler set by its owner:
 * code 1010 becomes empty message 1001 and 1011 becomes 1002. Any other code, a null intent or an
 * unset handler is only logged.
 */
package com.huawei.hwid.fingerprint.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public final class FingerInDisplayReceiver extends SafeBroadcastReceiver {
    public Handler handler;

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i("FingerInDisplayReceiver", "onReceive", true);
        if (intent == null) {
            LogX.i("FingerInDisplayReceiver", "intent is null", true);
        } else if (this.handler == null) {
            LogX.i("FingerInDisplayReceiver", "mHandler is null", true);
        } else {
            int helpCode = 0;
            try {
                // Reading the extra can throw on a malformed intent; the broadcast is then dropped
                // rather than treated as code 0.
                helpCode = intent.getIntExtra("helpCode", 0);
            } catch (Exception e) {
                LogX.i("FingerInDisplayReceiver", "intent has some error", true);
                return;
            }
            LogX.i("FingerInDisplayReceiver", "helpCode: " + helpCode, true);
            if (1010 == helpCode) {
                this.handler.sendEmptyMessage(1001);
            } else if (1011 == helpCode) {
                this.handler.sendEmptyMessage(1002);
            }
        }
    }
}
