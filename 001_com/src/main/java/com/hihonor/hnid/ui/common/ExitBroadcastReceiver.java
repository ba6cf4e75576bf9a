/*
 * Broadcast receiver tied to one Activity that clears the "common_sp" preferences on every message
 * and finishes the Activity when the action is "com.hihonor.id.exitapp". The Activity is passed in
 * the constructor and held for the receiver's lifetime.
 */
package com.hihonor.hnid.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class ExitBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "ExitBroadcastReceiver";
    private Activity baseActivity;

    public ExitBroadcastReceiver(Activity activity) {
        this.baseActivity = activity;
    }

    @Override
    public void onReceiveMsg(final Context context, Intent intent) {
        LogX.e(TAG, "onReceiveMsg ", true);
        //clear common sp
        CoreThreadPool.getInstance().execute(() -> {
            try {
                context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().clear()
                        .apply();
            } catch (Exception e) {
                LogX.e(TAG, "wallet sp clear fail", true);
            }
        });
        if (intent == null) {
            LogX.e(TAG, "intent is null", true);
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogX.e(TAG, "action is null", true);
            return;
        }
        // Any other non-empty action only triggers the preferences clear.
        if ("com.hihonor.id.exitapp".equals(action)) {
            LogX.i(TAG, "received exitapp broadcast: " + baseActivity.getClass().getSimpleName(),
                true);
            baseActivity.finish();
        }
    }
}
