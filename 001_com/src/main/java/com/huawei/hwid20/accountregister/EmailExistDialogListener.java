package com.huawei.hwid20.accountregister;

import android.content.DialogInterface;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The button of the "account already exists" dialog: returns 9991 to the caller and closes the screen.
 */
public class EmailExistDialogListener implements DialogInterface.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public EmailExistDialogListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "showEmailExistMessageDialog, onClick", true);
        activity.setResult(9991);
        dialog.dismiss();
        activity.finish();
    }
}
