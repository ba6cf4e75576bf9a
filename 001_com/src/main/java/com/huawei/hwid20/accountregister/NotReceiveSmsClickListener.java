/*
 * Handles the did-not-receive-SMS link. After a double-click guard, it reports the click under the
 * mobile or security-phone event name and asks the activity to show the dialog for sending the
 * code again.
 */
package com.huawei.hwid20.accountregister;

import android.view.View;

import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The "did not receive the SMS" link: opens the dialog that offers to send the code again.
 */
public class NotReceiveSmsClickListener implements View.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public NotReceiveSmsClickListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "mReceiveSmsListener onclick", true);
        // A second tap within 2000 ms of the previous one returns here, before any event is
        // reported or any dialog is opened, so a quick double tap gives one report and one dialog.
        if (ClickUtils.isDoubleClick(2000L)) {
            return;
        }
        RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(activity,
                RegisterAccountPhoneVerifyCodeActivity.accessIsRegisterByMobile(activity)
                        ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_NOT_RECEIVE"
                        : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NOT_RECEIVE");
        RegisterAccountPhoneVerifyCodeActivity.accessShowReceiveSmsDialog(activity);
    }
}
