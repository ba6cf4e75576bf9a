/*
 * Stand-in for com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup of the outside UI kit (no registry serves it): the phone variant of HnRadioGroup.
 */
package com.hihonor.uikit.phone.hwradiobutton.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HnRadioGroup extends com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup {
    public HnRadioGroup(Context context) {
        super(context);
    }

    public HnRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
