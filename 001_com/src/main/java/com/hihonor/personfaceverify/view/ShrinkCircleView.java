/*
 * Draws one stroked circle centered in the view. On the first measure it animates the circle's
 * radius and stroke width down from the display width over one second, so the colored band closes
 * in and leaves a round hole in the middle. The final band's inner edge is centerRadius minus 8 dp
 * and its outer edge is half the view diagonal plus 8 dp, so the corners stay covered. The
 * listener set through setAnimatorListener is told when the radius animation ends.
 */
package com.hihonor.personfaceverify.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixdario.fido.asmapi.PfvsLogger;
import com.ixdario.fido.asmapi.ViewUtils;
import com.hihonor.personfaceverify.R;

public class ShrinkCircleView extends View {
    /**
     * Default used when centerRadiusValue is absent. getDimension returns it unchanged, so it is
     * in pixels.
     */
    public float defaultCenterRadius = 127f;
    public float centerRadius;
    public float bgRadius;
    public float strokeWidth;
    public int bgColor;
    /**
     * Half the diagonal of the size from the first measure, which is the distance from the center
     * to a corner.
     */
    public double maxLongth;
    public Paint circlePaint;
    public ValueAnimator sizeAnimator;
    public ValueAnimator strokeAnimator;
    public AnimatorListenerAdapter animatorListener;

    public ShrinkCircleView(Context context) {
        this(context, null);
    }

    public ShrinkCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShrinkCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShrinkCircleView);
        centerRadius = typedArray.getDimension(R.styleable.ShrinkCircleView_centerRadiusValue, defaultCenterRadius);
        bgColor = typedArray.getColor(R.styleable.ShrinkCircleView_animateBgColor, Color.WHITE);
        typedArray.recycle();
        PfvsLogger.logDefault("ShrinkCircleView: init centerRadiusValue:" + centerRadius + "px" + " bgColor:" + bgColor);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(bgColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Starts at 0, so nothing is visible until the stroke animator runs.
        strokeWidth = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke width is re-applied on every frame from the field the animator updates.
        circlePaint.setStrokeWidth(strokeWidth);
        PfvsLogger.logDefault("onDraw: getWidth" + getWidth() + "getWidth()/2:" + getWidth() / 2 +
                " getHeight():" + getHeight() + "centerRadiusValue:" + centerRadius + " setStrokeWidth:" + strokeWidth
                + "' bgRadiusValue:" + bgRadius);
        canvas.save();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, bgRadius, circlePaint);
        canvas.restore();
    }

    private void updateBgRadius(ValueAnimator animation) {
        bgRadius = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void updateStrokeWidth(ValueAnimator animation) {
        strokeWidth = (float) animation.getAnimatedValue();
        PfvsLogger.log("ShrinkCircleView", "onMeasure: strokeWidth:L" + strokeWidth);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PfvsLogger.logDefault(" onMeasure: " + widthMeasureSpec + " hightMeasureSpec:" + heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMode1 = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasureSpec1 = MeasureSpec.getSize(heightMeasureSpec);
        PfvsLogger.logDefault(" widthMode: " + widthMode + " heightMode:" + widthMode1);
        PfvsLogger.logDefault(" widthSize: " + widthSize / 2 + " heightSize:" + heightMeasureSpec1 / 2);
        // The guard makes the animations start only once, from the first measure pass, even though
        // onMeasure runs again. The sizes used are those from that first pass's specs.
        if (sizeAnimator == null) {
            maxLongth = Math.sqrt(Math.pow(widthSize / 2d, 2d) + Math.pow(heightMeasureSpec1 / 2d, 2d));
            PfvsLogger.logDefault("onMeasure: 中间空白圆心距离屏幕左上角的距离:" + maxLongth + " 中间空心圆的半径:"
                    + centerRadius + "maxLongth - centerRadiusValue: " +
                    (maxLongth - centerRadius) + " (float) ((maxLongth - centerRadiusValue) / 2 + centerRadiusValue):" +
                    (float) ((maxLongth - centerRadius) / 2 + centerRadius));
            // The radius ends halfway between centerRadius and maxLongth. Example: a 1080x2340
            // spec gives maxLongth of about 1288.6, and with centerRadius 127 the radius ends near
            // 707.8.
            sizeAnimator = ValueAnimator.ofFloat(getResources().getDisplayMetrics().widthPixels,
                    (float) ((maxLongth - centerRadius) / 2 + centerRadius));

            sizeAnimator.setDuration(1000);
            sizeAnimator.addUpdateListener(animation -> updateBgRadius(animation));
            sizeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener is read when the animation ends, so setting it any time before
                    // then is enough.
                    if (animatorListener != null) {
                        animatorListener.onAnimationEnd(animation);
                    }
                }
            });
            sizeAnimator.start();
            // The stroke ends at maxLongth - centerRadius + 16 dp; at density 3 that is 1161.6 +
            // 48 = 1209.6. Since the stroke is centered on the radius, the band runs from 707.8 -
            // 604.8 = 103 (127 minus 8 dp) to 1312.6.
            strokeAnimator = ValueAnimator.ofFloat(getResources().getDisplayMetrics().widthPixels,
                    (float) (maxLongth - centerRadius) + ViewUtils.dpToPx(getContext(), 16));
            strokeAnimator.setDuration(1000);
            strokeAnimator.addUpdateListener(animation -> updateStrokeWidth(animation));
            strokeAnimator.start();
        }
    }

    public void setAnimatorListener(AnimatorListenerAdapter animatorListener) {
        this.animatorListener = animatorListener;
    }

    /**
     * Sets the width read by onDraw without redrawing. While strokeAnimator runs, its next frame
     * overwrites this value.
     */
    public void setStrokeWidth(float radius) {
        PfvsLogger.log("ShrinkCircleView", "setRadius: " + radius);
        this.strokeWidth = radius;
    }
}
