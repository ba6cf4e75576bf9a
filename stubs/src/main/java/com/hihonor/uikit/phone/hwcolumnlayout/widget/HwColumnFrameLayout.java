/*
 * Stand-in for com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout of the outside UI kit (no registry serves it): the phone variant of HwColumnFrameLayout.
 */
package com.hihonor.uikit.phone.hwcolumnlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwColumnFrameLayout extends com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout {
    public HwColumnFrameLayout(Context context) {
        super(context);
    }

    public HwColumnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwColumnFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
