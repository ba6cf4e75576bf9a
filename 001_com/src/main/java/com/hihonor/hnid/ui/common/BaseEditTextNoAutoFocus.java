/*
 * Edit field with autofill switched off and first-strong text direction under right-to-left
 * layouts; unlike BaseEditText it leaves IME options as the caller sets them. Each constructor
 * applies the RTL rule, and the single-argument one builds the view on the application context.
 */
package com.hihonor.hnid.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.ixdario.fido.asmapi.LayoutDirectionUtil;
import com.hihonor.uikit.hwedittext.widget.HwEditText;

@SuppressLint("AppCompatCustomView")
public class BaseEditTextNoAutoFocus extends HwEditText {
    private int BASE_AUTOFILL_TYPE_NONE = 0;

    public BaseEditTextNoAutoFocus(Context context) {
        super(context.getApplicationContext());
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public BaseEditTextNoAutoFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    public BaseEditTextNoAutoFocus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (LayoutDirectionUtil.isRtl(context)) {
            setTextDirection(TEXT_DIRECTION_FIRST_STRONG);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public int getAutofillType() {
        // 0 is View.AUTOFILL_TYPE_NONE, so autofill services skip the field.
        return BASE_AUTOFILL_TYPE_NONE;
    }
}
