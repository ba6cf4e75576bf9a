/*
 * TextView that sizes its compound drawables from per-side width and height attributes instead of
 * only their own size. init reads eight dimensions and an alignment flag once. onSizeChanged
 * records the new width, sets the bounds of each drawable that is present through
 * setDrawableBounds, and reapplies them with setCompoundDrawables. Bounds therefore change only
 * when the size changes, and viewWidth is stored before the top drawable is placed, because that
 * placement reads it.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.context.ApplicationContext;

import app.core.hwid.common.ui.AccountDialogs;

public class MyTextWithDrawableView extends TextView {

    /**
     * Per-side drawable sizes in pixels. The default is 0 when the attribute is missing, and 0
     * makes setDrawableBounds use the drawable's intrinsic size.
     */
    public int rightWidth;
    public int rightHeight;
    public int leftWidth;
    public int topWidth;
    public int bottomWidth;
    public int leftHeight;
    public int topHeight;
    public int bottomHeight;

    /**
     * Width from the latest onSizeChanged. Used only to shift the top drawable when it is not
     * center aligned.
     */
    public int viewWidth;

    /**
     * Defaults to true. When false, setDrawableBounds offsets the left/right drawables vertically
     * and the top drawable horizontally.
     */
    public boolean centerAligned = true;
    public MyTextWithDrawableView(Context context) {
        this(context, null);
    }

    public MyTextWithDrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextWithDrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
        leftWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftWidth, 0);
        topWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopWidth, 0);
        rightWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightWidth, 0);
        bottomWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomWidth, 0);
        leftHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftHeight, 0);
        topHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopHeight, 0);
        rightHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightHeight, 0);
        bottomHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomHeight, 0);
        centerAligned = typedArray.getBoolean(R.styleable.TextViewDrawable_isAliganCenter, true);
        typedArray.recycle();


    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // The array is ordered left, top, right, bottom, which matches the pos codes 0 to 3 passed
        // below.
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];
        if (left != null) {
            setDrawableBounds(left, 0, leftWidth, leftHeight);
        }
        if (top != null) {
            setDrawableBounds(top, 1, topWidth, topHeight);
        }
        if (right != null) {
            setDrawableBounds(right, 2, rightWidth, rightHeight);
        }
        if (bottom != null) {
            setDrawableBounds(bottom, 3, bottomWidth, bottomHeight);
        }
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, keeps the bounds just set.
        setCompoundDrawables(left,top,right,bottom);
    }

    /**
     * Bounds are relative to where TextView places that side's drawable. For pos 0 or 2 when not
     * centered, top is -lineCount*lineHeight/2 + lineHeight/2; with 3 lines of 40 px that is -60 +
     * 20 = -40, so the drawable moves up by half the text height less half a line. For pos 1, left
     * is -viewWidth/2 + width/2; a 300 px view and a 24 px icon give -138. The bottom drawable
     * (pos 3) always starts at 0,0.
     */
    public final void setDrawableBounds(Drawable drawable, int pos, int width, int height) {
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        switch (pos) {
            case 0:
            case 2:
                top = centerAligned ? 0 : -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                right = width;
                bottom = top + height;
                break;
            case 1:
                left = centerAligned ? 0 : -viewWidth / 2 + width / 2;
                right = left + width;
                bottom = top + height;
                break;
            case 3:
                right = width;
                bottom = height;
                break;
            default:
                break;
        }
        drawable.setBounds(left, top, right, bottom);
        // Runs for every side after its bounds are set. When AccountDialogs.a() returns true, the
        // drawable is passed with the application context and a secondary color id.
        if (AccountDialogs.a()) {
            AccountDialogs.a(ApplicationContext.getInstance().getContext(),drawable, R.color.emui_color_secondary);
        }
    }

}
