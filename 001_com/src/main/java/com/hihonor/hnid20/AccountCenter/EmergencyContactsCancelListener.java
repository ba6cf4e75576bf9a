package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.hihonor.hnid.common.util.log.LogX;

public class EmergencyContactsCancelListener implements DialogInterface.OnCancelListener {

    private final CenterActivity activity;

    public EmergencyContactsCancelListener(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LogX.i("CenterActivity", "cancel emergency contacts dialog.", true);
        // The showing flag is cleared before the presenter hears of the cancel; a null account
        // presenter throws here.
        CenterActivity.setDialogShowing(activity, false);
        CenterActivity.getCenterPresenter(activity).onCancelAccountCenterDisplay();
    }
}
