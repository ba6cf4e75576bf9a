/*
 * Stand-in for com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout of the outside UI kit (no registry serves it): a card list layout that lays out its children as a LinearLayout.
 */
package com.hihonor.uikit.hnlistcardlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HnListCardLayout extends LinearLayout {
    public HnListCardLayout(Context context) {
        super(context);
    }

    public HnListCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnListCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
