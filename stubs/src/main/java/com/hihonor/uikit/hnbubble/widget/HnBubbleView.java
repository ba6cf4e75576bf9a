/*
 * Stand-in for com.hihonor.uikit.hnbubble.widget.HnBubbleView of the outside UI kit (no registry serves it): a bubble
 * tip; it shows while it is attached and visible, and a touch outside it dismisses it.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HnBubbleView extends FrameLayout {
    public HnBubbleView(Context context) {
        super(context);
    }

    public HnBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isShowing() {
        return isAttachedToWindow() && getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        setVisibility(View.GONE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Dismisses the bubble when the touch at window point ({@code x}, {@code y}) lies outside it. */
    public void setTouchOutsideDismiss(float x, float y) {
        int[] location = new int[2];
        getLocationInWindow(location);
        boolean inside = x >= location[0] && x < location[0] + getWidth()
                && y >= location[1] && y < location[1] + getHeight();
        if (!inside && isShowing()) {
            dismiss();
        }
    }
}
