package com.huawei.hwid20.scancode;

import android.content.DialogInterface;

import com.ixdario.fido.asmapi.DialogHelper2;

/**
 * The buttons of the dialog that says the camera or storage permission is missing: the positive one
 * opens the app's settings page; the other one closes the scan screen, which cannot work without
 * the camera.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    private final ScanCodeActivity activity;

    public PermissionDialogListener(ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            DialogHelper2.gotoAppDetail(activity);
        } else {
            activity.finish();
        }
    }
}
