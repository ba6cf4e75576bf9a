/*
 * Stand-in for com.hihonor.uikit.hwedittext.widget.HwEditText of the outside UI kit (no registry serves it): an edit text.
 */
package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class HwEditText extends EditText {
    public HwEditText(Context context) {
        super(context);
    }

    public HwEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
