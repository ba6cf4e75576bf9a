/*
 * Opens the set-payment-password screen from the settings activity, passing mode 1 and authType 1
 * as intent extras.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.SetPayPwdActivity;
import com.hihonor.iap.core.ui.inside.activity.SettingActivity;

/**
 * The set payment password button monitors the clicking event.
 */
public final class SetPayPwdClickListener extends OnFastClickListener {
    public final SettingActivity activity;

    public SetPayPwdClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(View view) {
        // An explicit intent, so it targets SetPayPwdActivity directly.
        Intent intent2 = new Intent(activity, SetPayPwdActivity.class);
        intent2.putExtra("mode", 1);
        intent2.putExtra("authType", 1);
        // Started from the held activity, which this listener keeps referenced while it is alive.
        activity.startActivity(intent2);
    }
}
