/*
 * An EditText base that turns off autofill, replaces every IME option with 0, and uses
 * first-strong text direction when CountryHelper.isTextDirectionNeeded says so for the given
 * context.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import shared.base.common.util.helper.CountryHelper;

public class BaseEditText extends EditText {

    public int BASE_AUTOFILL_TYPE_NONE = 0;

    public BaseEditText(Context context) {
        // Only this constructor hands the application context to the view; the direction check
        // still uses the context that was passed in.
        super(context.getApplicationContext());
        if (CountryHelper.isTextDirectionNeeded(context)) {
            // First-strong direction lays text out by its first strongly directional character, so
            // text starting with an Arabic letter runs right to left.
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CountryHelper.isTextDirectionNeeded(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (CountryHelper.isTextDirectionNeeded(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public int getAutofillType() {
        return BASE_AUTOFILL_TYPE_NONE;
    }

    @Override
    public void setImeOptions(int option) {
        super.setImeOptions(0);
    }
}
