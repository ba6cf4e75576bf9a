/*
 * Linear layout that measures itself as a square whose side is the smaller of the offered width
 * and height, after capping the width at an optional maxSquareWidth attribute.
 */
package com.hihonor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hihonor.hnid.R;

public class HiHonorSquareLinearLayout extends LinearLayout {
    /**
     * Width cap in pixels; it is -1 when the attribute is absent and 0 with the one-argument
     * constructor, and any value of 0 or less means no cap.
     */
    public int maxSquareWidth;

    public HiHonorSquareLinearLayout(Context context) {
        super(context);
        this.maxSquareWidth = 0;
    }

    public HiHonorSquareLinearLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.maxSquareWidth = 0;
        readAttributes(context, attributeSet);
    }

    public HiHonorSquareLinearLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.maxSquareWidth = 0;
        readAttributes(context, attributeSet);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HiHonorSquareLinearLayoutStyle);
        this.maxSquareWidth = typedArray.getDimensionPixelSize(R.styleable.HiHonorSquareLinearLayoutStyle_maxSquareWidth, -1);
        typedArray.recycle();
    }

    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        // getDefaultSize with a default of 0 takes the spec's size, or 0 when the mode is
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (measuredWidth > 0 && (size = this.maxSquareWidth) > 0) {
            measuredWidth = Math.min(measuredWidth, size);
        }
        // For example, 800×600 gives 600×600, and with a cap of 500 it gives 500×500; if the height
        // is 0, the width is used.
        if (measuredWidth > 0 && measuredHeight > 0 && measuredWidth >= measuredHeight) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY);
        }
        // The same exact spec is passed for both dimensions, so LinearLayout measures itself and
        // its children within a square of that side.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
