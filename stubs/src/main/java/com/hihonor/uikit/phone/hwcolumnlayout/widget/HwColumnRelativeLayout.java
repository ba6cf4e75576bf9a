/*
 * Stand-in for com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout of the outside UI kit (no registry serves it): the phone variant of HwColumnRelativeLayout.
 */
package com.hihonor.uikit.phone.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwColumnRelativeLayout extends com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout {
    public HwColumnRelativeLayout(Context context) {
        super(context);
    }

    public HwColumnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
