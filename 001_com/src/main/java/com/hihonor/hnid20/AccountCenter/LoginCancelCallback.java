package com.hihonor.hnid20.AccountCenter;

import com.ixdario.fido.asmapi.x50;

public class LoginCancelCallback implements x50.i {
    private final CenterActivity activity;

    public LoginCancelCallback(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The showing flag is cleared before the presenter is told; the presenter must be set.
        CenterActivity.setDialogShowing(activity, false);
        CenterActivity.getAccountPresenter(activity).onDialogCanceled();
    }
}
