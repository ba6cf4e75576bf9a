/*
 * Stand-in for com.hihonor.uikit.hwcardview.widget.HwCardView of the outside UI kit (no registry serves it): a card view.
 */
package com.hihonor.uikit.hwcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

public class HwCardView extends CardView {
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
