/*
 * Checks a password field when it loses focus. It clears the error when the field is empty, and
 * shows an error for disallowed characters or for a length under eight. Events that end in none of
 * these outcomes are forwarded to the listener that was wrapped.
 */
package com.hihonor.hnid.ui.common.customctrl;

import android.content.Context;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

public class PasswordFocusListener implements View.OnFocusChangeListener {
    private HwEditText mPasswordEditText;

    private View.OnFocusChangeListener mOldFocusChangeListener;

    private Context mContext;

    public PasswordFocusListener(Context context, HwEditText passwordEditText,
            View.OnFocusChangeListener oldChangeListener) {
        mPasswordEditText = passwordEditText;
        mOldFocusChangeListener = oldChangeListener;
        mContext = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && mPasswordEditText != null) {
                // The character check comes first, so text with disallowed characters shows that
                // error whatever its length.
                if (StringCommonUtil.isAllInuptAllowed(mPasswordEditText.getText().toString())) {
                    if (mPasswordEditText.length() == 0) {
                        mPasswordEditText.setError(null);
                        return;
                    } else if (!(mPasswordEditText.length() >= 8
                            || mPasswordEditText.length() <= 0)) {
                        mPasswordEditText.setError(mContext.getString(R.string.CS_password_too_short_new2));
                        return;
                    }
                } else {
                    mPasswordEditText.setError(mContext.getString(R.string.CS_error_have_special_symbol));
                    return;
                }
        }
        if (mOldFocusChangeListener != null) {
            mOldFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
