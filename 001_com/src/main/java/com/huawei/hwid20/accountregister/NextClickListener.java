package com.huawei.hwid20.accountregister;

import android.view.View;
import android.widget.EditText;

import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The next button of the register verify-code screen: checks the typed code and hands it with the phone number to
 * the presenter.
 */
public class NextClickListener implements View.OnClickListener {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public NextClickListener(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogX.i("RegisterPhoneVerifyCodeActivity", "mNextBtnListener onclick", true);
        // Clicks within 2000 ms of the previous one are ignored.
        if (ClickUtils.isDoubleClick(2000L)) {
            return;
        }
        activity.hideSoftKeyboard();
        EditText editText = RegisterAccountPhoneVerifyCodeActivity.accessVerifyCodeEditText(activity);
        String authCode = editText == null ? "" : editText.getText().toString();
        if (RegisterAccountPhoneVerifyCodeActivity.accessRegisterData(activity) != null) {
            RegisterAccountPhoneVerifyCodeActivity.accessStartReportAnalytic(activity,
                    RegisterAccountPhoneVerifyCodeActivity.accessIsRegisterByMobile(activity)
                            ? "HWID_CLICK_REGISTER_MOBILE_AUTH_CODE_NEXT_STEP"
                            : "HWID_CLICK_REGISTER_SECPHONE_VERIFY_AUTH_CODE_NEXT_STEP");
        }
        // checkVerifyCodeLength shows the error for a code of one to five characters.
        if (!RegisterAccountPhoneVerifyCodeActivity.accessIsVerifyCodeEmpty(activity)
                && RegisterAccountPhoneVerifyCodeActivity.accessCheckVerifyCodeLength(activity)) {
            String mobileCode = RegisterAccountPhoneVerifyCodeActivity.accessMobileCode(activity);
            // On this ROM type with a SIM, the "+" is stripped from the country code once.
            if (PropertyUtils.isTwRomAndSimcard() && mobileCode.startsWith("+")) {
                mobileCode = RegisterAccountPhoneVerifyCodeActivity.accessSetMobileCode(activity,
                        mobileCode.replaceFirst("\\+", ""));
                RegisterAccountPhoneVerifyCodeActivity.accessPresenter(activity).showMessage(mobileCode);
            }
            RegisterAccountPhoneVerifyCodeActivity.accessPresenter(activity).onCredentialsInput(
                    RegisterAccountPhoneVerifyCodeActivity.accessPhoneNumber(activity), authCode);
        } else {
            RegisterAccountPhoneVerifyCodeActivity.accessSetNextBtnStatus(activity);
        }
    }
}
