package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * Size and text helpers of the face verification views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Converts dp to whole pixels of the context's display, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Text of a whole value as the dial shows it.
     */
    public static String formatValue(int value) {
        return String.valueOf(value);
    }

    /**
     * Size of a view along one axis: the exact size the parent gives, at most the size it allows,
     * or the default when the parent leaves it open.
     */
    public static int resolveSize(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(size, defaultSize);
        }
        return defaultSize;
    }

    /**
     * Height of one line of text drawn with the paint (descent minus ascent).
     */
    public static float measureTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
