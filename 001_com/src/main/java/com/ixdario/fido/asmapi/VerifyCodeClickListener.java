/*
 * Asks the held CheckVerifyCodeActivity to send a verification code each time the base listener
 * calls onClicked.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.activity.CheckVerifyCodeActivity;

public final class VerifyCodeClickListener extends OnFastClickListener {
    public final CheckVerifyCodeActivity activity;

    public VerifyCodeClickListener(CheckVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClicked(View v) {
        activity.sendVerifyCode();
    }
}
