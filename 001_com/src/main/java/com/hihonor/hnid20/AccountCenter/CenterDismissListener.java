package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

/**
 * On dismiss, clears the activity's permission dialog reference so the closed dialog is no longer
 * held.
 */
public class CenterDismissListener implements DialogInterface.OnDismissListener {

    private final CenterActivity activity;

    public CenterDismissListener(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CenterActivity.setPermissionDialog(activity, null);
    }
}
