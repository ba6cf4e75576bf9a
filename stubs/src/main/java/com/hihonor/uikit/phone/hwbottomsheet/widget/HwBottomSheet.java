/*
 * Stand-in for com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet of the outside UI kit (no registry serves it): the phone variant of HwBottomSheet.
 */
package com.hihonor.uikit.phone.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HwBottomSheet extends com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet {
    public HwBottomSheet(Context context) {
        super(context);
    }

    public HwBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
