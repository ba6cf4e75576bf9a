/*
 * Reacts to each finished edit of the code input by toggling the activity's submit button; only
 * afterTextChanged does any work.
 */
package com.ixdario.fido.asmapi;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hihonor.iap.core.ui.inside.activity.CheckVerifyCodeActivity;

/**
 * The verification code field: submit is enabled only while a code is entered.
 */
public final class VerifyCodeTextWatcher implements TextWatcher {
    public final CheckVerifyCodeActivity activity;

    public VerifyCodeTextWatcher(CheckVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true only for null or zero length, so one character, even a space,
        // enables submit.
        activity.binding.submitButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
