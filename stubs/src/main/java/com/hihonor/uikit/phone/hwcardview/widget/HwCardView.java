/*
 * Stand-in for com.hihonor.uikit.phone.hwcardview.widget.HwCardView of the outside UI kit (no registry serves it): the phone variant of HwCardView.
 */
package com.hihonor.uikit.phone.hwcardview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwCardView extends com.hihonor.uikit.hwcardview.widget.HwCardView {
    public HwCardView(Context context) {
        super(context);
    }

    public HwCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
