/*
 * Watches the verify-code field. On every text change, while the activity still holds the field,
 * it clears the error shown on the field and has the activity re-evaluate the next button. The
 * before-change and after-change callbacks do nothing.
 */
package com.huawei.hwid20.accountregister;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any edit of the code field clears the shown error and re-evaluates the next button.
 */
public class VerifyCodeTextWatcher implements TextWatcher {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public VerifyCodeTextWatcher(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If the activity holds no field, the change is ignored, and neither the error nor the
        // button is touched.
        if (RegisterAccountPhoneVerifyCodeActivity.accessVerifyCodeEditText(activity) != null) {
            RegisterAccountPhoneVerifyCodeActivity.accessSetVerifyCodeError(activity, null);
            RegisterAccountPhoneVerifyCodeActivity.accessSetNextBtnStatus(activity);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
