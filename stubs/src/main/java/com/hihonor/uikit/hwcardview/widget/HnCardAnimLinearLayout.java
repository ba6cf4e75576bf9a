/*
 * Stand-in for com.hihonor.uikit.hwcardview.widget.HnCardAnimLinearLayout of the outside UI kit (no registry serves
 * it): a card that lays out its children as a LinearLayout and that expands (shows) or collapses (hides). The kit's
 * expand animation is not rebuilt.
 */
package com.hihonor.uikit.hwcardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HnCardAnimLinearLayout extends LinearLayout {
    public HnCardAnimLinearLayout(Context context) {
        super(context);
    }

    public HnCardAnimLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnCardAnimLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void expandCardView() {
        setVisibility(View.VISIBLE);
    }

    public void collapseCardView() {
        setVisibility(View.GONE);
    }
}
