/*
 * Checks a password field when focus leaves it and sets a localized error from the supplied
 * context. The character check runs before the length checks, so a short password with disallowed
 * characters reports only the character error. Each of the three branches returns early, so the
 * wrapped listener only gets the event when the text passes or focus is being gained.
 */
package com.huawei.hwid.ui.common.customctrl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.StringCommonUtil;

public class PasswordFocusListener implements View.OnFocusChangeListener {

    public View.OnFocusChangeListener mOldFocusChangeListener;

    public EditText mPasswordEditText;

    public Context mContext;

    public PasswordFocusListener(Context context, EditText passwordText,
            View.OnFocusChangeListener listener) {
        mContext = context;
        mPasswordEditText = passwordText;
        mOldFocusChangeListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (mPasswordEditText != null) {
                if (!StringCommonUtil.isAllInuptAllowed(mPasswordEditText.getText().toString())) {
                    mPasswordEditText.setError(mContext.getString(R.string.CS_error_have_special_symbol));
                    return;
                } else if (8 > mPasswordEditText.length() && 0 < mPasswordEditText.length()) {
                    mPasswordEditText
                            .setError(mContext.getString(R.string.CS_password_too_short_new2));
                    return;
                } else if (0 == mPasswordEditText.length()) {
                    mPasswordEditText.setError(null);
                    return;
                }
            }
        }
        if (mOldFocusChangeListener != null) {
            mOldFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
