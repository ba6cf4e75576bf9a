package com.huawei.hwid20.accountregister;

import android.content.DialogInterface;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The "retrieve again" button of the did-not-receive-SMS dialog: closes the dialog and asks for a new code.
 */
public class RetryClickListener implements DialogInterface.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public RetryClickListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "mSmsPositiveClickListener onclick", true);
        RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(activity,
                RegisterAccountPhoneVerifyCodeActivity.accessIsRegisterByMobile(activity)
                        ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_NOT_RECEIVE_DIALOG_RESEND"
                        : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NOT_RECEIVE_DIALOG_RESEND");
        if (dialog != null) {
            dialog.dismiss();
        }
        // A resend, not the first request.
        activity.setLoading(false);
    }
}
