package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

public class CenterCancelListener implements DialogInterface.OnCancelListener {
    private final CenterActivity activity;

    public CenterCancelListener(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // As in LoginCancelCallback, the flag is cleared first and the account presenter must not
        // be null.
        CenterActivity.setDialogShowing(activity, false);
        CenterActivity.getCenterPresenter(activity).finishActivity();
    }
}
