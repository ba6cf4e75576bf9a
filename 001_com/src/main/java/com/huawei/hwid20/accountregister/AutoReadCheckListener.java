/*
 * Handles taps on the auto-read check box of the register verify-code screen. It reports the click
 * under the mobile or the security-phone event name. Then it either turns the auto-read toggle on
 * and registers the SMS receiver, or turns the toggle off, unregisters the SMS observer, shuts
 * down VerifyCodeUtil's executor and shows the read-verify-code warning.
 */
package com.huawei.hwid20.accountregister;

import android.view.View;
import android.widget.CheckBox;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.utils.VerifyCodeUtil;
import com.ixdario.fido.asmapi.FeatureToggle;

/**
 * The "read the code from the SMS" check box: keeps the choice and starts or stops watching the SMS inbox.
 */
public class AutoReadCheckListener implements View.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public AutoReadCheckListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A check box has already toggled when its click listener runs, so isChecked here is the
        // user's new choice and not the old one.
        CheckBox checkBox = RegisterAccountPhoneVerifyCodeActivity.accessAutoReadCheckBox(activity);
        LogX.i("RegisterPhoneVerifyCodeActivity", "isChecked:" + checkBox.isChecked(), true);
        RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(activity,
                RegisterAccountPhoneVerifyCodeActivity.accessIsRegisterByMobile(activity)
                        ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_CHECKBOX"
                        : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_CHECKBOX");
        if (checkBox.isChecked()) {
            FeatureToggle.getInstance().setEnabled(true);
            RegisterAccountPhoneVerifyCodeActivity.accessRegisterMsgReceiver(activity);
        } else {
            FeatureToggle.getInstance().setEnabled(false);
            RegisterAccountPhoneVerifyCodeActivity.accessUnregisterSmsObserver(activity);
            VerifyCodeUtil.shutdownExecutor();
            RegisterAccountPhoneVerifyCodeActivity.accessShowReadVerifyCodeWarn(activity);
        }
    }
}
