/*
 * Password field style that extends TextEditStyleAdapter. It cuts input to 32 characters and shows
 * R.string.CS_error_have_special_symbol whenever StringCommonUtil.isAllInuptAllowed rejects the
 * text. Text changes can both set and clear that error, while focus changes can only set it.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

/**
 * Password input style: limits the length and flags disallowed characters
 *
 */
public class PasswordStyleAdapter extends TextEditStyleAdapter {
    Context context;

    public PasswordStyleAdapter(Context context, HwEditText editText) {
        super(editText);
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Truncation runs before the character check, so the error reflects only the text that is
        // kept.
        deleteExtraText(s);
        if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())){
            textView.setError(context.getString(R.string.CS_error_have_special_symbol));
        } else {
            if (textView != null) {
                textView.setError(null);
            }
        }
    }
    /**
     * deleteExtraText by maxLength
     *
     * @param s editable
     */
    public void deleteExtraText(Editable s) {
        // For a 40-character paste, characters 32 to 39 are removed, leaving 32; the text is then
        // written back and the cursor moved to its end.
        if (s != null && s.length() > 32) {
            s.delete(32, s.length());
            textView.setText(s);
            textView.setSelection(s.length());
        }
    }

    @Override
    public void onFocusChangeCheck(View v, boolean hasFocus) {
        // Unlike afterTextChanged, this never clears an error that is already shown.
        super.onFocusChangeCheck(v, hasFocus);
        if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())){
            textView.setError(context.getString(R.string.CS_error_have_special_symbol));
        }
    }

}
