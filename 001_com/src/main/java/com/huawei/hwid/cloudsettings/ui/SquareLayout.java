/*
 * Relative layout that forces itself and its children into a square whose side equals the width it
 * is offered.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout to show square <br>
 * 
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with a zero minimum against the parent specs, then reuses the resulting width
        // as an exact spec for both sides. For a 300 by 500 offer, the layout and its children are
        // measured at 300 by 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY));
    }
}
