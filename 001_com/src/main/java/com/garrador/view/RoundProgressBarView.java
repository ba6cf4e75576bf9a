/*
 * Draws a circular progress indicator: a full ring in one colour, with an arc in a second colour
 * laid over it. The arc starts at the top and sweeps clockwise in proportion to progress divided
 * by maxProgress. The constructor looks up both colours by resource name and creates the single
 * Paint that both draw methods share. onDraw works out the centre and the ring width from the
 * current view width on each pass, then draws the ring and then the arc. Every setter stores its
 * value and calls postInvalidate, which queues a redraw and can be called from a non-UI thread.
 */
package com.garrador.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixdario.fido.asmapi.AppUtils;

/**
 * 圆形进度条
 */
public class RoundProgressBarView extends View {

    /**
     * Kept from construction. The drawing code itself uses only the view's own resources.
     */
    public Context context;
    /**
     * The only Paint, set up in initPaint and reused by drawRing and drawProgress.
     */
    public Paint paint;
    /**
     * Updated on each measure pass, but not read by the drawing code.
     */
    public int measuredWidth;
    /**
     * Angle where the arc begins, in Canvas degrees. Angle 0 is at the 3 o'clock position and
     * angles grow clockwise, so -90 is the top of the circle.
     */
    public int startAngle = -90;
    /**
     * Stroke width in pixels. onDraw overwrites it with width/25 on every draw.
     */
    public int ringWidth = 10;
    /**
     * Kept between 0 and maxProgress by setProgress.
     */
    public int progress = 0;
    public int maxProgress = 100;
    /**
     * Default only. The constructor replaces both colours with the values of the named colour
     * resources.
     */
    public int ringColor = 0xDCDCDC;
    public int progressColor = 0x6C85DB;






    public RoundProgressBarView(Context context) {
        this(context,null);
    }

    public RoundProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Resources resource = context.getResources();
        // Resolves each colour from its type and name strings, "color" and "htjc_round_color" or
        // "htjc_progress_color", through AppUtils.getResId. No constant from R$color is used.
        // initPaint must run after this, because drawRing and drawProgress depend on paint being
        // non-null.
        ringColor = resource.getColor(AppUtils.getResId(context, "color", "htjc_round_color"));
        progressColor = resource.getColor(AppUtils.getResId(context, "color", "htjc_progress_color"));
        initPaint();
    }

    /**
     * 画圆环
     */
    public final void drawRing(Canvas canvas, int cx, int cy) {
        // Pulls the radius in by half the stroke, because a stroked circle is centred on its path.
        // For example, with width 250 and ringWidth 10 the radius is 125 - 5 = 120, so the stroke
        // covers 115 to 125 and stays inside the view. The radius uses width only, so it assumes
        // the height is at least the width.
        int radius = getWidth()/2 - ringWidth/2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        paint.setStrokeWidth(ringWidth);
        canvas.drawCircle(cx,cy, radius,paint);
    }

    /**
     * 画进度条
     */
    public final void drawProgress(Canvas canvas, int cx, int cy) {
        // Uses the same radius as drawRing, so the arc sits exactly on top of the ring.
        int radius = getWidth()/2 - ringWidth/2;
        // Sets colour, width and style again because the Paint is shared and may hold drawRing's
        // values.
        paint.setColor(progressColor);
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The bounding square of the circle. drawArc traces the edge of this oval.
        RectF oval = new RectF(cx-radius, cy-radius, cx+radius, cy+radius);
        // Converts progress to degrees. With maxProgress 100, a progress of 25 gives 25 * 360 /
        // 100 = 90°, a quarter turn clockwise from the top. A progress of 100 gives a full 360°.
        // The double arithmetic keeps fractions, so 1 of 3 gives 120°.
        float sweepAngle = (float)(progress * 360.0 / maxProgress);
        // useCenter is false, so only the curved stroke is drawn, with no lines to the centre.
        canvas.drawArc(oval, startAngle, sweepAngle,false,paint);
    }


    /**
     * 初始化paint
     */
    public final void initPaint() {
        // Anti-aliasing smooths the curved edges of the ring and the arc.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 获取当前进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Runs on every redraw queued by the setters or by the layout.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 中点坐标
        int cx = getWidth()/2;
        int cy = getHeight()/2;
        // Ties the stroke to the current width: a 250 px wide view gets a 10 px ring. As a result,
        // a width given to setRingWidth lasts only until this line runs on the next draw.
        ringWidth = getWidth()/25;//圆环大小随view尺寸改变而改变
        // The ring is drawn first so that the progress arc is painted over it.
        drawRing(canvas, cx, cy);
        drawProgress(canvas,cx, cy);
    }

    /**
     * Only delegates to View. No child layout is needed.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure, which has set the measured size by then.
        measuredWidth = getMeasuredWidth();
    }

    /**
     * 设置最大值
     */
    public void setMaxProgress(int maxProgress) {
        // Does not clamp the current progress to the new maximum. Only setProgress clamps, against
        // whatever maxProgress is at that moment.
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    /**
     * 设置进度
     * 大于最大值或者小于0会特殊处理
     */
    public void setProgress(int progress) {
        // Clamps to the range 0 to maxProgress before storing. With maxProgress 100, an input of
        // 150 is stored as 100 (a full circle) and -5 is stored as 0 (no arc).
        if(progress < 0) {
            progress = 0;
        } else if(progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        postInvalidate();
    }

    /**
     * 设置进度条颜色
     */
    public void setProgressColor(int color) {
        // Used by drawProgress on the next draw.
        this.progressColor = color;
        postInvalidate();
    }

    /**
     * 设置圆环颜色
     */
    public void setRingColor(int color) {
        // Used by drawRing on the next draw.
        this.ringColor = color;
        postInvalidate();
    }

    /**
     * 设置圆环宽度
     */
    public void setRingWidth(int width) {
        // Takes effect only in drawing that happens before onDraw resets the width from the view
        // size.
        this.ringWidth = width;
        postInvalidate();
    }
}
