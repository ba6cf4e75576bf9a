/*
 * Stand-in for com.hihonor.uikit.hwtoggle.widget.HwToggleButton of the outside UI kit (no registry serves it): a toggle button.
 */
package com.hihonor.uikit.hwtoggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class HwToggleButton extends ToggleButton {
    public HwToggleButton(Context context) {
        super(context);
    }

    public HwToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
