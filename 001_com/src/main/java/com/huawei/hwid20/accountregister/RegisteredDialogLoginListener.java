package com.huawei.hwid20.accountregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The log-in button of the "phone already registered" dialog: returns 9999 (with the entered number, if any) so that
 * the caller signs in instead.
 */
public class RegisteredDialogLoginListener implements DialogInterface.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public RegisteredDialogLoginListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String realPhoneNumber = RegisterAccountPhoneVerifyCodeActivity.accessRealPhoneNumber(activity);
        if (!TextUtils.isEmpty(realPhoneNumber)) {
            Intent intent = new Intent();
            intent.putExtra("registerRealPhoneNumber", realPhoneNumber);
            activity.setResult(9999, intent);
        } else {
            activity.setResult(9999);
        }
        activity.finish();
    }
}
