/*
 * Edit text that reports autofill type 0, View.AUTOFILL_TYPE_NONE, so the autofill framework does
 * not treat it as fillable.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.uikit.hwedittext.widget.HwEditText;

public class EditTextNoAutoFill extends HwEditText {

    private int BASE_AUTOFILL_TYPE_NONE = 0;

    public EditTextNoAutoFill(Context context) {
        // Only this constructor passes the application context instead of the given one.
        super(context.getApplicationContext());
    }

    public EditTextNoAutoFill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNoAutoFill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getAutofillType() {
        return BASE_AUTOFILL_TYPE_NONE;
    }
}
