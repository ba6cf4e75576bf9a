/*
 * An EditText that opts out of autofill, blocks copy and cut from the text context menu, and
 * discards every IME option it is given.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AutoFillNoneEditText extends EditText {

    public int BASE_AUTOFILL_TYPE_NONE = 0;
    
    public AutoFillNoneEditText(Context context) {
        super(context);
    }

    public AutoFillNoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFillNoneEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getAutofillType() {
        return BASE_AUTOFILL_TYPE_NONE;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Copy and cut never reach the base class, so nothing is put on the clipboard; paste and
        // the other menu items still pass through.
        if (android.R.id.copy == id || android.R.id.cut == id) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setImeOptions(int option) {
        super.setImeOptions(0);
    }
}
