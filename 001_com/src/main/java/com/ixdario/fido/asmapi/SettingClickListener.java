package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.ForgetPayPwdMethodsActivity;
import com.hihonor.iap.core.ui.inside.activity.SettingActivity;

/**
 * The settings page's forget-password row: opens the ways to reset the payment password, from
 * the account settings.
 */
public final class SettingClickListener extends OnFastClickListener {
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(View view) {
        Intent intent = new Intent(activity, ForgetPayPwdMethodsActivity.class);
        intent.putExtra("fromSource", "account");
        activity.startActivity(intent);
    }
}
