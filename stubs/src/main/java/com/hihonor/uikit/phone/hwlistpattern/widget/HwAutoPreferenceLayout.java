/*
 * Stand-in for com.hihonor.uikit.phone.hwlistpattern.widget.HwAutoPreferenceLayout of the outside UI kit (no registry serves it): a list-item layout.
 */
package com.hihonor.uikit.phone.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HwAutoPreferenceLayout extends LinearLayout {
    public HwAutoPreferenceLayout(Context context) {
        super(context);
    }

    public HwAutoPreferenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAutoPreferenceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
