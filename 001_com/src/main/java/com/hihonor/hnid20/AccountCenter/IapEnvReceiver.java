/*
 * Stores the in-app-payment environment state sent by a broadcast. The isEnvReady flag is saved
 * under envReadyKey. The country extra then goes to one of two save methods, chosen by that flag.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.sp.IapPreferences;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * IAP环境广播接收器
 */
public class IapEnvReceiver extends BroadcastReceiver {
    private final CenterActivity centerActivity;

    public IapEnvReceiver(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as not ready, so false is saved and the else branch runs.
        boolean isEnvReady = intent.getBooleanExtra("isEnvReady", false);
        IapPreferences.getInstance(context).saveBoolean("envReadyKey", isEnvReady);
        LogX.i("CenterActivity", "registerIAPBrdReceiver, isEnvReady: "
                + isEnvReady, true);
        if (isEnvReady) {
            LogX.i("CenterActivity", "envStatus", true);
            CenterActivity.invokeSaveOpenPaymentsCountry(centerActivity, intent.getStringExtra("isEnvReadyCountry"));
        } else {
            // The country string is null when its extra is absent, and it is passed on unchecked.
            centerActivity.saveOpenPaymentsCountry2(intent.getStringExtra("isEnvReadyCountry"));
        }
    }
}
