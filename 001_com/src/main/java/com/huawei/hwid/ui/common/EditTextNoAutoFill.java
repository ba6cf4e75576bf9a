/*
 * An EditText whose getAutofillType reports 0, the value of View.AUTOFILL_TYPE_NONE, so the
 * autofill framework skips it.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextNoAutoFill extends EditText {

    public int BASE_AUTOFILL_TYPE_NONE = 0;
    
    public EditTextNoAutoFill(Context context) {
        // Only this constructor passes the application context instead of the one given.
        super(context.getApplicationContext());
    }

    public EditTextNoAutoFill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextNoAutoFill(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getAutofillType() {
        return BASE_AUTOFILL_TYPE_NONE;
    }
}
