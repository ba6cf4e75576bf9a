/*
 * Registers itself on an EditText as both text watcher and focus listener, and shows an
 * empty-input error when the field loses focus after being edited and left empty. Subclasses
 * supply the message through getEmptyInputErr and add other focus checks through
 * onFocusChangeCheck.
 */
package com.huawei.hwid.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class TextEditStyleAdapter implements View.OnFocusChangeListener, TextWatcher {

    public EditText textView = null;
    /**
     * Counts onTextChanged calls; it stays 0 until the first change, so a field that was never
     * typed in is not flagged on blur.
     */
    public int textChangeTimes = 0;

    public TextEditStyleAdapter(EditText tv) {
        textView = tv;
        if (textView != null) {
            textView.addTextChangedListener(this);
            textView.setOnFocusChangeListener(this);
        }
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // perform the empty check first
        if (!hasFocus && textChangeTimes > 0 && textView != null && textView.length() == 0) {
            textView.setError(getEmptyInputErr());
        } else {
            // not empty: subclasses can do other special checks here
            onFocusChangeCheck(view, hasFocus);
        }
    }

    public void onFocusChangeCheck(View view, boolean hasFocus) {
        // hook for showing special error views
    }

    /**
     * The default is null, and TextView.setError(null) clears the error instead of showing one.
     */
    public String getEmptyInputErr() {
        return null;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textChangeTimes += 1;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
