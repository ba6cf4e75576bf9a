/*
 * Cancel handler of the did-not-receive-SMS dialog. It acts on the dialog the activity holds
 * rather than on the dialogInterface passed in. Only when that dialog exists and is showing does
 * it report the cancel and dismiss it.
 */
package com.huawei.hwid20.accountregister;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The cancel button of the did-not-receive-SMS dialog.
 */
public class ReceiveSmsDenyListener implements DialogInterface.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public ReceiveSmsDenyListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "neg onClick", true);
        AlertDialog dialog = RegisterAccountPhoneVerifyCodeActivity.accessDialog(activity);
        // If the held dialog is null or already hidden, the click does nothing at all: no
        // analytics event is sent and nothing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(activity,
                    RegisterAccountPhoneVerifyCodeActivity.accessIsRegisterByMobile(activity)
                            ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_NOT_RECEIVE_DIALOG_CANCEL"
                            : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NOT_RECEIVE_DIALOG_CANCEL");
            dialog.dismiss();
        }
    }
}
