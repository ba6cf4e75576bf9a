/*
 * Makes a LinearLayout hand window insets and padding changes to a WindowInsetsHelper. The helper
 * is given the view's padding at attach time and on every setPadding call as its base, receives
 * each insets object before the normal handling, and is asked to updatePadding(true) after every
 * layout pass.
 */
package com.huawei.hwid20.newcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import internal.core.ui.widget.WindowInsetsHelper;

public class HwLinearLayout extends LinearLayout {
    public WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(this);

    public HwLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // The helper sees the insets before LinearLayout's own handling runs.
        this.windowInsetsHelper.applyWindowInsets(insets);
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Records the padding at attach time, including padding set from XML.
        this.windowInsetsHelper.setOriginalPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.windowInsetsHelper.updatePadding(true);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Every explicit padding change also becomes the helper's new base padding.
        this.windowInsetsHelper.setOriginalPadding(left, top, right, bottom);
    }

    public HwLinearLayout(Context context, AttributeSet attrs) {
        // All constructors chain to the three-argument form with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public HwLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
