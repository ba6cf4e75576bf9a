/*
 * Stand-in for com.hihonor.uikit.hwwidgetsafeinsets.widget.HwWidgetSafeInsets of the outside UI kit (no registry
 * serves it): keeps a view's content out of the display cutout by adding the cutout's safe insets to the view's own
 * (origin) padding.
 */
package com.hihonor.uikit.hwwidgetsafeinsets.widget;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class HwWidgetSafeInsets {
    private final View view;
    private final Rect originPadding = new Rect();
    private final Rect safeInsets = new Rect();
    private boolean applying;

    public HwWidgetSafeInsets(View view) {
        this.view = view;
    }

    public void updateWindowInsets(WindowInsets insets) {
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            safeInsets.setEmpty();
        } else {
            safeInsets.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(),
                    cutout.getSafeInsetBottom());
        }
    }

    /** Padding the view sets while the safe insets are being applied is not taken as its origin padding. */
    public void updateOriginPadding(int left, int top, int right, int bottom) {
        if (!applying) {
            originPadding.set(left, top, right, bottom);
        }
    }

    /** Pads the view by its origin padding plus, when {@code apply}, the horizontal safe insets. */
    public void applyDisplaySafeInsets(boolean apply) {
        int left = originPadding.left + (apply ? safeInsets.left : 0);
        int right = originPadding.right + (apply ? safeInsets.right : 0);
        if (left == view.getPaddingLeft() && right == view.getPaddingRight()
                && originPadding.top == view.getPaddingTop() && originPadding.bottom == view.getPaddingBottom()) {
            return;
        }
        applying = true;
        try {
            view.setPadding(left, originPadding.top, right, originPadding.bottom);
        } finally {
            applying = false;
        }
    }
}
