/*
 * Adapts the base text-edit style for password fields. After each change it cuts the text to at
 * most 32 characters, then sets an error string when StringCommonUtil rejects its characters and
 * clears the error otherwise. On focus changes it only sets the error and never clears it.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.StringCommonUtil;

public class PasswordStyleAdapter extends TextEditStyleAdapter {
    public Context context = null;

    public PasswordStyleAdapter(Context context, EditText textView) {
        super(textView);
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        deleteExtraText(s);
        if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
            textView.setError(context.getString(R.string.CS_error_have_special_symbol));
        } else if (textView != null) {
            textView.setError(null);
        }
    }

    public void deleteExtraText(Editable s) {
        // For example, 35 characters become 32 through delete(32, 35). The text is then written
        // back and the cursor moved to the end.
        if (s != null && s.length() > 32) {
            s.delete(32, s.length());
            textView.setText(s);
            textView.setSelection(s.length());
        }
    }

    @Override
    public void onFocusChangeCheck(View v, final boolean hasFocus) {
        super.onFocusChangeCheck(v, hasFocus);

        if (textView != null && !StringCommonUtil.isAllInuptAllowed(textView.getText().toString())) {
            textView.setError(context.getString(R.string.CS_error_have_special_symbol));
        }
    }

}
