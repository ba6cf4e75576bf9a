package com.huawei.hwid20.accountregister;

import android.content.DialogInterface;

/**
 * The OK button of the "phone bound to too many accounts" dialog: returns 9990 to the caller and closes the screen.
 */
public class BindFullDialogListener implements DialogInterface.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public BindFullDialogListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(9990);
        dialog.dismiss();
        activity.finish();
    }
}
