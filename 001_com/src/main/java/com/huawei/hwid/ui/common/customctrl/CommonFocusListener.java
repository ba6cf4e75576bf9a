/*
 * Flags a field's text when focus leaves it, using the given error prompt. On focus loss, if a
 * prompt is set and StringCommonUtil's blank check or nickname check rejects the current text, the
 * error is shown and the wrapped listener is not called. In every other case, including on gaining
 * focus, the event goes on to the wrapped listener.
 */
package com.huawei.hwid.ui.common.customctrl;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwid.common.util.StringCommonUtil;

public class CommonFocusListener implements View.OnFocusChangeListener {
    public EditText mEditText;
    public View.OnFocusChangeListener mOldFocusChangeListener;
    public String mErrorPrompt;

    public CommonFocusListener(EditText editText, View.OnFocusChangeListener listener, String prompt) {
        mEditText = editText;
        mOldFocusChangeListener = listener;
        mErrorPrompt = prompt;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checks run only on focus loss. The blank check comes first, so text failing both checks
        // gets the same prompt either way.
        if (!hasFocus) {
            if (mEditText != null && !TextUtils.isEmpty(mErrorPrompt)
                    && StringCommonUtil.isExistBlank(mEditText.getText().toString())) {
                mEditText.setError(mErrorPrompt);
                return;
            } else if (mEditText != null && !TextUtils.isEmpty(mErrorPrompt)
                    && !StringCommonUtil.isValidNickname(mEditText.getText().toString())) {
                mEditText.setError(mErrorPrompt);
                return;
            }
        }
        // Reached when no error was set, so the wrapped listener never sees a focus loss that
        // produced an error.
        if (mOldFocusChangeListener != null) {
            mOldFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
