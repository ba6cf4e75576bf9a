/*
 * A progress bar that reads a fill colour from styled attributes and, outside the layout editor,
 * replaces its indeterminate drawable with an IndeterminateDrawable sized from the view's minimum
 * dimensions and paced by a cubic Bezier interpolator. Each constructor passes its arguments to
 * initAttributes, which calls initIndeterminate only after the colour is known.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import emui.widget.support.graphics.drawable.IndeterminateDrawable;
import emui.widget.support.core.animation.CubicBezierInterpolator;
import emui.widget.support.core.progressbar.ProgressBarStyleable;
import emui.widget.support.core.progressbar.ProgressStyleResource;

public class HwProgressBar extends ProgressBar {
    public int fillColor;

    public HwProgressBar(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HwProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HwProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 获取自定义颜色
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs
                , ProgressBarStyleable.HwProgressBar, defStyleAttr
                , ProgressStyleResource.Widget_Emui_ProgressBar);
        // Falls back to opaque grey when neither attrs nor the styles set the attribute.
        fillColor = a.getColor(ProgressBarStyleable.HwProgressBar_fillColor, 0xFF666666);
        a.recycle();
        // Skipped in edit mode so layout previews do not build the drawable.
        if (!this.isInEditMode()) {
            initIndeterminate();
        }
    }

    /**
     * 配置圆形进度条效果，圆形的绘制通过IndeterminateDrawable和插值器配置
     */
    public final void initIndeterminate() {
        // Uses the smaller of the minimum width and height; for example, 48 by 40 gives 40.
        int height = (getMinimumWidth() > getMinimumHeight()) ? getMinimumHeight() : getMinimumWidth();
        setIndeterminateDrawable(new IndeterminateDrawable(getResources(), height, fillColor));
        setInterpolator(new CubicBezierInterpolator(0.380f, 0.100f, 0.000f, 0.930f));
    }
}
