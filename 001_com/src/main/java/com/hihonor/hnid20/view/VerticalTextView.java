package com.hihonor.hnid20.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * A custom TextView that draws text vertically instead of horizontally.
 *
 */
public class VerticalTextView extends HwTextView {
    /**
     * True rotates clockwise, so the text reads top to bottom; false rotates counter-clockwise, so
     * it reads bottom to top.
     */
    public final boolean rotate90;

    /**
     * Construction of a component
     *
     * @param context     android.content.Context
     * @param attributeSet android.util.AttributeSet
     */
    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int gravity = getGravity();
        // Bottom vertical gravity selects the counter-clockwise direction; the vertical part is
        // then replaced by TOP while the horizontal part is kept.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotate90 = false;
        } else {
            rotate90 = true;
        }
    }

    /**
     * 绘制组件
     *
     * @param canvas 画布
     */
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        if (rotate90) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        // Applied after the rotation, so the paddings are offsets in the text's own frame.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    /**
     * Measures with width and height swapped, as the text is drawn rotated
     *
     * @param widthMeasureSpec width measure spec
     * @param heightMeasureSpec height measure spec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are swapped so the text lays out along the view's height. For example, a 100×400
        // slot lays out a 400-wide line, and the measured size is swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

}
