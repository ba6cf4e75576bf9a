/*
 * onMeasure sizes the view to fit the dots and onDraw centres them, both with the same
 * diameter-plus-gap sum, so the row fits the measured width. setIndicatorCount changes the size,
 * so it requests a layout as well as a redraw. setCurrentIndicator only redraws. An index outside
 * 0 to count - 1 draws every dot light.
 */
package com.hihonor.android.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page dots under a paged menu: one dot a page, the current one drawn solid.
 */
public class IndicatorView extends View {
    private static final float RADIUS_DP = 3f;

    private static final float GAP_DP = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorCount;

    private int currentIndicator;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int indicatorCount) {
        // A negative count is treated as 0, which measures to zero size plus padding and draws
        // nothing.
        this.indicatorCount = Math.max(indicatorCount, 0);
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int currentIndicator) {
        this.currentIndicator = currentIndicator;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count diameters plus count - 1 gaps. With 3 dots at density 2: 3 * 12 + 2 *
        // 16 = 68 px. Max keeps a count of 0 from giving a negative gap term.
        int width = (int) (indicatorCount * 2 * dp(RADIUS_DP) + Math.max(indicatorCount - 1, 0) * dp(GAP_DP));
        int height = (int) (2 * dp(RADIUS_DP));
        // resolveSize gives the parent's size for an exact spec, caps the wanted size for an
        // at-most spec, and keeps the wanted size when unspecified.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(RADIUS_DP);
        float step = 2 * radius + dp(GAP_DP);
        float total = indicatorCount * 2 * radius + Math.max(indicatorCount - 1, 0) * dp(GAP_DP);
        // x is the first dot's centre: half the free width plus one radius. Example: a 100 px wide
        // view holding the 68 px row starts at 16 + 6 = 22 px, and the centres are 28 px apart.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            paint.setColor(i == currentIndicator ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
