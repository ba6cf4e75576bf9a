/*
 * A receiver that finishes the activity it was built with when a broadcast carries the exit-app
 * action checked below. A null intent or an empty action is logged and dropped, and any other
 * action is ignored.
 */
package com.huawei.hwid.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class ExitBroadcastReceiver extends SafeBroadcastReceiver {
    /**
     * The activity to close, fixed at construction.
     */
    public Activity baseActivity;

    public static final String TAG = "ExitBroadcastReceiver";

    public ExitBroadcastReceiver(Activity activity) {
        baseActivity = activity;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.e(TAG, "onReceiveMsg ", true);
        if (intent == null) {
            LogX.e(TAG, "intent is null", true);
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogX.e(TAG, "action is null", true);
            return;
        }

        // Only an exact match of this action string finishes the activity, after its simple class
        // name is logged.
        if ("com.hihonor.id.exitapp".equals(action)) {
            LogX.i(TAG, "received exitapp broadcast: " + baseActivity.getClass().getSimpleName(),
                    true);
            baseActivity.finish();
        }
    }
}
