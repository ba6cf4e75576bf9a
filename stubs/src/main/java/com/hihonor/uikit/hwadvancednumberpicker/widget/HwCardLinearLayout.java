/*
 * Stand-in for com.hihonor.uikit.hwadvancednumberpicker.widget.HwCardLinearLayout of the outside UI kit (no registry serves it): a card layout that lays out its children as a LinearLayout.
 */
package com.hihonor.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HwCardLinearLayout extends LinearLayout {
    public HwCardLinearLayout(Context context) {
        super(context);
    }

    public HwCardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwCardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The kit's card scene picks the card's background; the plain layout keeps its own. */
    public void setSceneType(int sceneType) {
    }
}
