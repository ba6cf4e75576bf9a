/*
 * Stand-in for com.hihonor.uikit.hwedittext.widget.HwCounterTextLayout of the outside UI kit (no registry serves it): a layout that holds an edit text and counts its characters.
 */
package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HwCounterTextLayout extends LinearLayout {
    public HwCounterTextLayout(Context context) {
        super(context);
    }

    public HwCounterTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCounterTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
