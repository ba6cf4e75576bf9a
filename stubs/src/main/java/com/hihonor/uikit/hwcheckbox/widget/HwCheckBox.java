/*
 * Stand-in for com.hihonor.uikit.hwcheckbox.widget.HwCheckBox of the outside UI kit (no registry serves it): a check box.
 */
package com.hihonor.uikit.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class HwCheckBox extends CheckBox {
    public HwCheckBox(Context context) {
        super(context);
    }

    public HwCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the check state; the kit's check animation is not drawn here, so the second flag only
     * tells whether the caller wanted it.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }
}
