package com.hihonor.hnid20.AccountCenter;

import com.ixdario.fido.asmapi.HeadPicUtil;

public class LoginCancelCallback implements HeadPicUtil.Callback2 {
    private final CenterActivity activity;

    public LoginCancelCallback(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        // The showing flag is cleared before the presenter is told; the presenter must be set.
        CenterActivity.setDialogShowing(activity, false);
        CenterActivity.getCenterPresenter(activity).finishActivity();
    }
}
