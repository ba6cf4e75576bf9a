/*
 * Back button handler of the register verify-code screen: it hides the soft keyboard, reports the
 * click when register data is present, and then finishes the activity.
 */
package com.huawei.hwid20.accountregister;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The back button of the register verify-code screen: hides the keyboard, reports the click and closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public BackClickListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "mBackBtnListener onclick", true);
        activity.hideSoftKeyboard();
        // Without register data no analytics event is sent, but the screen still closes; with it,
        // the event name depends on whether the registration is by mobile.
        if (RegisterAccountPhoneVerifyCodeActivity.accessRegisterData(activity) != null) {
            RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(activity,
                    RegisterAccountPhoneVerifyCodeActivity.accessIsRegisterByMobile(activity)
                            ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_BACK_STEP"
                            : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_BACK_STEP");
        }
        activity.finish();
    }
}
