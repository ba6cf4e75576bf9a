/*
 * Stand-in for com.hihonor.uikit.hwtextview.widget.HwTextView of the outside UI kit (no registry serves it): a text
 * view whose text shrinks, down to a least size, to fit its width.
 */
package com.hihonor.uikit.hwtextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class HwTextView extends TextView {
    public HwTextView(Context context) {
        super(context);
    }

    public HwTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The largest text size, which the text shrinks from. */
    public void setAutoTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    /** Lets the text shrink from its size down to {@code minSize} in steps of {@code step}, both in {@code unit}. */
    public void setAutoTextInfo(int minSize, int step, int unit) {
        float max = getTextSize();
        float min = TypedValue.applyDimension(unit, minSize, getResources().getDisplayMetrics());
        float granularity = TypedValue.applyDimension(unit, step, getResources().getDisplayMetrics());
        if (min < max && granularity > 0) {
            setAutoSizeTextTypeUniformWithConfiguration(Math.round(min), Math.round(max),
                    Math.max(1, Math.round(granularity)), TypedValue.COMPLEX_UNIT_PX);
        }
    }
}
