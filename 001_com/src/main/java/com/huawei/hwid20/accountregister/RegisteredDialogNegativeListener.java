package com.huawei.hwid20.accountregister;

import android.content.DialogInterface;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The "not now" button of the "phone already registered" dialog: returns 9888 and closes the screen.
 */
public class RegisteredDialogNegativeListener implements DialogInterface.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public RegisteredDialogNegativeListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "enter negClickListener", true);
        dialog.dismiss();
        activity.setResult(9888);
        activity.finish();
    }
}
