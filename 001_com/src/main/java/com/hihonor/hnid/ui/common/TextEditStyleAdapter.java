/*
 * Links an HwEditText to empty-field validation by registering itself as both its TextWatcher and
 * focus listener. onTextChanged counts edits. When focus leaves after at least one edit and the
 * field is empty, the error from getEmptyInputErr is shown. Subclasses supply that message and any
 * extra checks through onFocusChangeCheck.
 */
package com.hihonor.hnid.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hihonor.uikit.hwedittext.widget.HwEditText;

public class TextEditStyleAdapter implements View.OnFocusChangeListener, TextWatcher {
    protected HwEditText textView;
    int textChangeTimes = 0;

    public TextEditStyleAdapter(HwEditText hwEditText) {
        textView = hwEditText;
        if (textView != null) {

            // setOnFocusChangeListener replaces any focus listener already set on the view, so
            // this adapter becomes its only one.
            textView.addTextChangedListener(this);
            textView.setOnFocusChangeListener(this);
        }
    };

    /**
     * Returning null, as here, makes setError clear the error rather than show one; subclasses
     * override to supply the message.
     */
    public String getEmptyInputErr() {
        return null;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Applies only on focus loss after at least one text change, so a field that was never
        // edited is not flagged as empty.
        if (false == b && textChangeTimes > 0) {
            if (textView != null && textView.length() == 0) {
                textView.setError(getEmptyInputErr());
                // Returning here skips onFocusChangeCheck, so subclass checks do not run when the
                // empty error is shown.
                return;
            }
        }

        onFocusChangeCheck(view, b);
    }

    public void onFocusChangeCheck(View view, boolean b) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        textChangeTimes++;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
