/*
 * Keeps an HwWidgetSafeInsets helper in step with this LinearLayout, so the helper can adjust the
 * layout's padding for display safe areas. Window insets reach the helper through
 * onApplyWindowInsets. The view's own padding is recorded as the helper's origin padding when the
 * view attaches and on every setPadding call. After each layout pass the helper is asked to apply
 * the safe insets from that stored state.
 */
package com.hihonor.hnid20.newcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hihonor.uikit.hwwidgetsafeinsets.widget.HwWidgetSafeInsets;

public class HnLinearLayout extends LinearLayout {

    /**
     * Shared by every override below; it is bound to this view when the view is constructed.
     */
    public HwWidgetSafeInsets safeInsets = new HwWidgetSafeInsets(this);

    public HnLinearLayout(Context context) {
        this(context, null);
    }

    public HnLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Records the new insets before the default handling so the next layout pass uses them.
        safeInsets.updateWindowInsets(insets);
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-reads the current padding on attach so the helper's baseline matches the padding the
        // view has by then, including padding from XML.
        safeInsets.updateOriginPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after the children have been laid out, using the latest insets and origin padding.
        safeInsets.applyDisplaySafeInsets(true);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Keeps the helper's origin padding equal to what the caller asked for, so safe insets are
        // applied on top of it.
        safeInsets.updateOriginPadding(left, top, right, bottom);
    }
}
