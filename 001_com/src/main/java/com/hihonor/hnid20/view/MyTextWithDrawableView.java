/*
 * A text view that resizes and positions its four compound drawables whenever its size changes.
 * Target widths and heights come from attributes and fall back to each drawable's intrinsic size
 * when 0. alignCenter chooses between the default centred placement and an offset placement for
 * the left, right and top drawables. onSizeChanged stores the new width before calling
 * setDrawableBounds, which needs it for the top drawable, then reapplies the drawables so the new
 * bounds take effect.
 */
package com.hihonor.hnid20.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixdario.fido.asmapi.HeadPicUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class MyTextWithDrawableView extends HwTextView {
    public int drawableLeftWidth;
    public int drawableLeftHeight;

    public int drawableTopWidth;
    public int drawableTopHeight;

    public int drawableRightWidth;
    public int drawableRightHeight;

    public int drawableBottomWidth;
    public int drawableBottomHeight;

    public int viewWidth;

    /**
     * True by default; when false, side drawables move level with the first text line and the top
     * drawable moves left from its centred spot.
     */
    public boolean alignCenter = true;

    public MyTextWithDrawableView(Context context) {
        this(context, null);
    }

    public MyTextWithDrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextWithDrawableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);
        drawableLeftWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftWidth, 0);
        drawableTopWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopWidth, 0);
        drawableRightWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightWidth, 0);
        drawableBottomWidth = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomWidth, 0);

        drawableLeftHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableLeftHeight, 0);
        drawableTopHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableTopHeight, 0);
        drawableRightHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableRightHeight, 0);
        drawableBottomHeight = typedArray.getDimensionPixelSize(R.styleable.TextViewDrawable_drawableBottomHeight, 0);

        alignCenter = typedArray.getBoolean(R.styleable.TextViewDrawable_isAliganCenter, true);
        typedArray.recycle();

    }

    /**
     * gravity is 0 for left, 1 for top, 2 for right and 3 for bottom, matching the order of
     * getCompoundDrawables; the left and top arguments carry the target width and height, not
     * positions.
     */
    public final void setDrawableBounds(Drawable drawable, int gravity, int left, int top) {

        int drawableLeft = 0;
        int drawableRight = 0;
        int drawableTop = 0;
        int drawableBottom = 0;
        //宽高为0时使用drawable的固有宽高
        if (left == 0)
            left = drawable.getIntrinsicWidth();
        if (top == 0)
            top = drawable.getIntrinsicHeight();

        switch (gravity) {

            //左侧
            case 0:
                drawableLeft = 0;
                if (alignCenter) {
                    drawableTop = 0;
                } else {
                    // Example: 3 lines of 40px give -3 * 40 / 2 + 40 / 2 = -40, raising the
                    // drawable by one line from the block's middle to the first line's middle; a
                    // single line gives 0.
                    drawableTop = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }

                drawableRight = drawableLeft + left;
                drawableBottom = drawableTop + top;

                break;
            //右侧
            case 2:
                drawableLeft = 0;
                if (alignCenter) {
                    drawableTop = 0;
                } else {
                    // Same first-line offset as the left case.
                    drawableTop = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
                }

                drawableRight = drawableLeft + left;
                drawableBottom = drawableTop + top;

                break;
            //顶部
            case 1:
                drawableTop = 0;
                if (alignCenter) {
                    drawableLeft = 0;
                } else {
                    // Example: a view 300px wide and a drawable 60px wide give -150 + 30 = -120,
                    // moving the drawable left from its centred spot.
                    drawableLeft = -viewWidth / 2 + left / 2;
                }


                drawableRight = drawableLeft + left;
                drawableBottom = drawableTop + top;
                break;
            //底部
            case 3:
                // The bottom drawable ignores alignCenter and keeps its origin at 0,0.
                drawableRight = left;
                drawableBottom = top;
                break;
            default:
                //其他位置的边界均为0
                break;
        }
        drawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        // Tints with the application context from ApplicationContext rather than this view's
        // context, and does so again on every size change.
        if (HeadPicUtil.alwaysAllowed()) {
            HeadPicUtil.tintDrawableColor(ApplicationContext.getInstance().getContext(), drawable, R.color.magic_color_secondary);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //获得控件宽度
        viewWidth = w;

        // The array order is left, top, right, bottom.
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];
        if (drawableLeft != null) {
            setDrawableBounds(drawableLeft, 0, drawableLeftWidth, drawableLeftHeight);
        }
        if (drawableTop != null) {
            setDrawableBounds(drawableTop, 1, drawableTopWidth, drawableTopHeight);
        }
        if (drawableRight != null) {
            setDrawableBounds(drawableRight, 2, drawableRightWidth, drawableRightHeight);
        }
        if (drawableBottom != null) {
            setDrawableBounds(drawableBottom, 3, drawableBottomWidth, drawableBottomHeight);
        }
        // setCompoundDrawables uses each drawable's current bounds, unlike the WithIntrinsicBounds
        // variant, so the sizes set above are kept.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
