/*
 * Validates an HwEditText when it loses focus, and otherwise forwards focus events to the listener
 * it wraps. The wrapped listener is skipped only when validation fails; in that case the field
 * shows the given prompt as its error.
 */
package com.hihonor.hnid.ui.common.customctrl;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

public class CommonFocusListener implements View.OnFocusChangeListener {
    private HwEditText mEditText;

    private View.OnFocusChangeListener mOldFocusChangeListener;

    private String mErrorPrompt;

    public CommonFocusListener(HwEditText editText,
            View.OnFocusChangeListener oldChangeListener, String errorPrompt) {
        mEditText = editText;
        mOldFocusChangeListener = oldChangeListener;
        mErrorPrompt = errorPrompt;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checks run only on focus loss, and only when both the field and a non-empty prompt
        // exist; with no prompt every event passes straight through.
        if (!hasFocus) {
            if (mEditText != null && !TextUtils.isEmpty(mErrorPrompt) &&
                    StringCommonUtil.isExistBlank(mEditText.getText().toString())) {
                mEditText.setError(mErrorPrompt);
                return;
            } else if (mEditText != null && !TextUtils.isEmpty(mErrorPrompt) &&
                    !StringCommonUtil.isValidNickname(mEditText.getText().toString())) {
                mEditText.setError(mErrorPrompt);
                return;
            }
        }
        // Reached on focus gain, or when the text passes both the blank check and the nickname
        // check.
        if (mOldFocusChangeListener != null) {
            mOldFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
