/*
 * Stand-in for com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup of the outside UI kit (no registry serves it): a radio group.
 */
package com.hihonor.uikit.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class HnRadioGroup extends RadioGroup {
    public HnRadioGroup(Context context) {
        super(context);
    }

    public HnRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
