/*
 * Opens NoPayPwdActivity from the settings screen, passes that screen's current auth type and
 * period values as extras, and waits for a result.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.NoPayPwdActivity;
import com.hihonor.iap.core.ui.inside.activity.SettingActivity;

public final class OpenNoPayPwdClickListener extends OnFastClickListener {

  public final SettingActivity activity;

    public OpenNoPayPwdClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(View v) {
    Intent doNotInputIntent = new Intent(activity, NoPayPwdActivity.class);
    doNotInputIntent.putExtra("authType", activity.pwdFreeAuthType);
    doNotInputIntent.putExtra("period", activity.periodicPwdFreeMinutes);
    // The result comes back to SettingActivity's onActivityResult under request code 4.
    activity.startActivityForResult(doNotInputIntent, 4);
  }
}
