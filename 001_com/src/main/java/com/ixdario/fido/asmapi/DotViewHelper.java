package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The page dots of the account steps screens (which of the steps the user is on): one dot a step
 * in the layout's dot container, the current one drawn full, the others faint.
 */
public class DotViewHelper {
    private static final float FAINT_ALPHA = 0.3f;

    private static final int DOT_SIZE_DP = 6;

    private final ViewGroup dotContainer;

    public DotViewHelper(View dotView, Context context, int count) {
        this.dotContainer = dotView instanceof ViewGroup ? (ViewGroup) dotView : null;
        if (dotContainer == null || context == null) {
            return;
        }
        int size = (int) (DOT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        for (int i = dotContainer.getChildCount(); i < count; i++) {
            View dot = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFF808080);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginStart(size / 2);
            params.setMarginEnd(size / 2);
            dotContainer.addView(dot, params);
        }
    }

    /**
     * Marks the dot of the step at index; an index outside the dots marks none.
     */
    public void update(int index) {
        if (dotContainer == null) {
            return;
        }
        dotContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            View dot = dotContainer.getChildAt(i);
            dot.setSelected(i == index);
            dot.setAlpha(i == index ? 1f : FAINT_ALPHA);
        }
    }
}
