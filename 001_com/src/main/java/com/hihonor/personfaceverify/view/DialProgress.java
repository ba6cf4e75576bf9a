/*
 * Draws a round progress dial: a ring of tick marks, a progress arc over the same ring, a filled
 * or clearing disc inside that ring, and an optional bitmap clipped to the disc. Construction
 * reads the XML attributes, builds the paints from them and then calls setValue, which animates
 * progress from 0 to value/maxValue. onSizeChanged must run before drawing means anything, because
 * it fills radius, centerPoint, arcRect and the gradient shader that onDraw reads. animateProgress
 * drives progress frame by frame, updating progress and value and invalidating, and onDraw turns
 * progress into arc length.
 */
package com.hihonor.personfaceverify.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixdario.fido.asmapi.PfvsLogger;
import com.ixdario.fido.asmapi.ViewUtils;
import com.hihonor.personfaceverify.R;

public class DialProgress extends AppCompatImageView {
   
    public boolean antiAlias;
 
    public CharSequence hint;
 
    public float hintSize;
 
    public int hintColor;
  
    public float unitSize;

    public int unitColor;

    public CharSequence unit;

    public int dialPadding;

    public int dialColor;

    public float dialWidth;

    public int dialIntervalDegree;

    public float maxValue;
 
    public float value;

    public String valueText;

    public float valueSize;
 
    public int valueColor;

    public Context context;

    /**
     * Angles in degrees. startAngle is where the arc and ticks begin (default -90, the top), and
     * sweepAngle is the full span that progress 1 covers (default 360).
     */
    public float startAngle, sweepAngle;

    /**
     * Radius of the inner disc and the bitmap clip, set in onSizeChanged. The tick ring and arc
     * lie outside it, starting dialPadding further out.
     */
    public float radius;

    /**
     * Fraction of sweepAngle currently drawn, normally 0 to 1.
     */
    public float progress;

    public float arcWidth;

    public float hintY;

    public float unitY;

    public float valueY;

    public Point centerPoint;
  
    public int bgArcColor;

    /**
     * Colors for the arc's sweep gradient. When read from attributes there are at least two, since
     * a SweepGradient needs two colors.
     */
    public int[] gradientColors;
 
    public boolean errorProcess = false;
 
    public Bitmap centerBitmap;
 
    public Rect bitmapRect;

    public TextPaint hintPaint;

    public Paint valuePaint;

    public Paint unitPaint;
  
    public Paint arcPaint;

    public Paint bgArcPaint;

    public Paint dialPaint;
  
    public RectF arcRect;
 
    public long animationDuration;

    public ValueAnimator animator;

    /**
     * Fraction of radius by which hintY sits above and unitY sits below the center.
     */
    public float textOffsetPercent;

    /**
     * Fallback size for onMeasure: 190 dp converted to pixels.
     */
    public int defaultSize;
 
    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }
 
   
    /**
     * The order matters: the paints read the attribute fields, so parseAttributes must come first,
     * and setValue needs maxValue. Because progress is still 0, setValue starts the opening
     * animation from empty up to the attribute value.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        defaultSize = ViewUtils.dpToPx(context, 190.0F);

        arcRect = new RectF();
        centerPoint = new Point();
    
        parseAttributes(context, attrs);

        initPaints();
        setValue(this.value);
    }
 
  
    public final void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DialProgress);
        antiAlias = ta.getBoolean(R.styleable.DialProgress_antiAlias, true);

        maxValue = ta.getFloat(R.styleable.DialProgress_maxValue, 100);
        value = ta.getFloat(R.styleable.DialProgress_value, 0);

        valueSize = ta.getDimension(R.styleable.DialProgress_valueSize, 15);
        valueColor = ta.getColor(R.styleable.DialProgress_valueColor, Color.TRANSPARENT);

        // Tick padding, tick spacing, the start text and the animation length are fixed here, not
        // read from attributes.
        dialPadding = 4;
        dialPadding = ViewUtils.dpToPx(getContext(), dialPadding);
        dialIntervalDegree = 2;
        valueText = ViewUtils.formatValue(0);

        unit = ta.getString(R.styleable.DialProgress_unit);
        unitColor = ta.getColor(R.styleable.DialProgress_unitColor, Color.BLACK);
        unitSize = ta.getDimension(R.styleable.DialProgress_unitSize, 30);

        hint = ta.getString(R.styleable.DialProgress_hint);
        hintColor = ta.getColor(R.styleable.DialProgress_hintColor, Color.BLACK);
        hintSize = ta.getDimension(R.styleable.DialProgress_hintSize, 15);

        arcWidth = ta.getDimension(R.styleable.DialProgress_arcWidth, ViewUtils.dpToPx(getContext(), 3));
        startAngle = ta.getFloat(R.styleable.DialProgress_startAngle, -90);
        sweepAngle = ta.getFloat(R.styleable.DialProgress_sweepAngle, 360);
        animationDuration = 1000;

        bgArcColor = ta.getColor(R.styleable.DialProgress_bgArcColor, Color.TRANSPARENT);
        dialWidth = ta.getDimension(R.styleable.DialProgress_dialWidth, 3);
        dialColor = ta.getColor(R.styleable.DialProgress_dialColor, Color.GRAY);

        textOffsetPercent = ta.getFloat(R.styleable.DialProgress_textOffsetPercentInRadius, 0.33f);

        // arcColors may name an integer array or a single color. Either way it ends up as an array
        // of at least two entries.
        int gradientArcColors = ta.getResourceId(R.styleable.DialProgress_arcColors, 0);
        if (gradientArcColors != 0) {
            try {
                int[] colors = getResources().getIntArray(gradientArcColors);
                // An empty array falls back to reading the id as a single color, repeated twice.
                if (colors.length == 0) {
                    int color = getResources().getColor(gradientArcColors);
                    gradientColors = new int[2];
                    gradientColors[0] = color;
                    gradientColors[1] = color;
                } else if (colors.length == 1) {
                    gradientColors = new int[2];
                    gradientColors[0] = colors[0];
                    gradientColors[1] = colors[0];
                } else {
                    gradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                try {
                    int color = getResources().getColor(gradientArcColors);
                    gradientColors = new int[] {color, color};
                } catch (Resources.NotFoundException colorError) {
                    Resources.NotFoundException notFound =
                        new Resources.NotFoundException("the give resource not found.");
                    notFound.initCause(e);
                    throw notFound;
                }
            }
        }
        ta.recycle();
    }

 
    /**
     * The paints copy the attribute values at this moment. Later setters that change only fields,
     * such as setmValueColor, do not reach them.
     */
    public final void initPaints() {
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setColor(valueColor);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setStyle(Paint.Style.FILL);
        bgArcPaint.setColor(bgArcColor);
        // With a transparent bgArcColor the disc uses CLEAR mode, so drawing it erases whatever
        // was painted inside radius instead of filling it.
        if (bgArcColor == Color.TRANSPARENT) {
            Xfermode xfermodeClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            bgArcPaint.setXfermode(xfermodeClear);
        }

        dialPaint = new Paint();
        dialPaint.setAntiAlias(antiAlias);
        dialPaint.setColor(dialColor);
        dialPaint.setStrokeWidth(dialWidth);
    }

  
    /**
     * The drawable must be a BitmapDrawable. Any other kind, or a missing id, throws inside the
     * try, is logged, and leaves the current bitmap unchanged.
     */
    public void setBitmapFromResource(@DrawableRes int drawableId, @Nullable Rect bitmapRect) {
        Bitmap image = null;
        try {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(drawableId);
            image = bitmapDrawable.getBitmap();
            setBitmap(image, bitmapRect);
        } catch (Exception e) {
            PfvsLogger.logDefault(e.toString());
        }

    }

 
    /**
     * Nothing is redrawn here; the bitmap appears on the next draw.
     */
    public void setBitmap(@Nullable Bitmap bitmap, @Nullable Rect bitmapRect) {
        centerBitmap = bitmap;
        this.bitmapRect = bitmapRect;
    }

    /**
     * progress is a fraction of the full sweep. value follows it as progress * maxValue. For
     * example, progress 0.25 with maxValue 100 gives value 25. A new animator is created on every
     * call, and any earlier one is cancelled first.
     */
    public final void animateProgress(float beginValue, float endValue, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(beginValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) (animation.getAnimatedValue());
                value = progress * maxValue;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }
 
    /**
     * The gradient is centered on centerPoint, so it is only placed correctly once onSizeChanged
     * has set the center. With no colors, arcPaint keeps its plain color.
     */
    public final void updateGradientShader() {
        if (gradientColors == null || gradientColors.length == 0) {
            return;
        }
        SweepGradient shader = new SweepGradient(centerPoint.x, centerPoint.y, gradientColors, null);
        arcPaint.setShader(shader);
    }

   
    /**
     * Order matters: the arc covers the ticks on the shared ring. The disc, possibly in CLEAR
     * mode, is drawn after both but only inside radius, so it does not touch them. The bitmap goes
     * last, on top of the disc.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDial(canvas);
        drawArc(canvas);
        drawBackground(canvas);
        drawCenterBitmap(canvas);
    }

    public final void drawArc(Canvas canvas) {
        // For example, sweepAngle 360 with progress 0.25 draws a 90 degree arc.
        float currentSweep = sweepAngle * progress;
        canvas.save();
        // Rotating the canvas puts angle 0 at startAngle, so the arc and the sweep gradient both
        // begin there.
        canvas.rotate(startAngle, centerPoint.x, centerPoint.y);
        canvas.drawArc(arcRect, 0, currentSweep, false, arcPaint);
        canvas.restore();
    }

    public final void drawDial(Canvas canvas) {
        // With 360 degrees and a 2 degree step, divCount is 180. The loop runs 181 times, so on a
        // full circle the last tick lands on the first.
        int divCount = (int) (sweepAngle / dialIntervalDegree);
        canvas.save();
        canvas.rotate(startAngle, centerPoint.x, centerPoint.y);
        PfvsLogger.logDefault("drawDial:mCenterPoint.x + mRadius" + (centerPoint.x + radius) + "mArcWidth:" + arcWidth +
                "mRadius:" + radius + "mSweepAngle:" + sweepAngle + "mDialIntervalDegree:" + dialIntervalDegree +
                "mDialPadding:" + dialPadding);
        for (int i = 0; i <= divCount; i++) {
            // Each tick is a radial line from radius + dialPadding outward by arcWidth, the same
            // band the arc stroke covers.
            canvas.drawLine(centerPoint.x + radius + dialPadding, centerPoint.y,
                centerPoint.x + radius + dialPadding + arcWidth, centerPoint.y, dialPaint);
            // Rotations accumulate within save/restore, so tick i sits at startAngle + i *
            // dialIntervalDegree.
            canvas.rotate(dialIntervalDegree, centerPoint.x, centerPoint.y);
        }
        canvas.restore();
    }

    public final void drawBackground(Canvas canvas) {
        canvas.save();
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, bgArcPaint);
        canvas.restore();
    }

    public final void drawCenterBitmap(Canvas canvas) {
       
        if (centerBitmap != null) {
            Path path = new Path();
            path.reset();
            path.addCircle(centerPoint.x, centerPoint.y, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            int bitmapCenterX = centerBitmap.getWidth() / 2;
            int bitmapCenterY = centerBitmap.getHeight() / 2;
            // The bitmap is drawn at its own pixel size, centered. For example, a 300x300 bitmap
            // with center (200, 200) is placed at (50, 50), and the parts beyond radius are
            // clipped.
            canvas.drawBitmap(centerBitmap, centerPoint.x - bitmapCenterX, centerPoint.y - bitmapCenterY, null);
            canvas.restore();
        }
    }
  
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // ViewUtils.resolveSize decides each side from its spec, with defaultSize as the fallback.
        int widthSize = ViewUtils.resolveSize(widthMeasureSpec, defaultSize);
        int heightSize = ViewUtils.resolveSize(heightMeasureSpec, defaultSize);
        this.setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("PFVSLogger", "onSizeChanged: w = " + w + "getMeasuredWidth():" + getMeasuredWidth() +
                ";mDialPadding：" + dialPadding + " h = " + h + "; oldw = " + oldw
                + "; oldh = " + oldh);

        // The smaller content side, minus twice the integer arcWidth, is halved with integer
        // division, then dialPadding is subtracted. Example: 400x400, no padding, arcWidth 3 and
        // dialPadding 8 give (394 / 2) - 8 = 189.
        radius = (Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - ((int) arcWidth * 2),
            getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - ((int) arcWidth * 2)) / 2) - dialPadding;

        // The center ignores padding and is simply half the measured size.
        centerPoint.x = getMeasuredWidth() / 2;
        centerPoint.y = getMeasuredHeight() / 2;

        // The arc rect describes the circle through the middle of the arc stroke, so the stroke
        // spans radius + dialPadding to that plus arcWidth, matching the ticks. In the example
        // above, left is 200 - 189 - 8 - 1.5 = 1.5.
        arcRect.left = (centerPoint.x - radius) - dialPadding - (arcWidth / 2);
        arcRect.top = (centerPoint.y - radius) - dialPadding - (arcWidth / 2);
        arcRect.right = (centerPoint.x + radius) + dialPadding + (arcWidth / 2);
        arcRect.bottom = (centerPoint.y + radius) + dialPadding + (arcWidth / 2);

        // Each text baseline is pushed down by half the text height so the text is centered on its
        // target y.
        valueY = centerPoint.y + measureHalfTextHeight(valuePaint);
        hintY = (centerPoint.y - radius * textOffsetPercent) + measureHalfTextHeight(hintPaint);
        unitY = (centerPoint.y + radius * textOffsetPercent) + measureHalfTextHeight(unitPaint);

        // The shader is rebuilt here because its center depends on the new size.
        updateGradientShader();
    }

  
    public final float measureHalfTextHeight(Paint paint) {
        return ViewUtils.measureTextHeight(paint) / 2.0F;
    }

    // get/set 
    public void setFullErrorProcess(boolean errorProcess) {
        this.errorProcess = errorProcess;
        if (errorProcess) {
            arcPaint.setColor(Color.RED);
            animateProgress(0, 1, 1000);
        } else {
            if (progress == 1) {
                progress = 0;
            }
            arcPaint.setColor(valueColor);
            invalidate();
        }
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        // The shader changes immediately but is centered on the current centerPoint, which is (0,
        // 0) before the first size change.
        updateGradientShader();
    }
 
    /**
     * No redraw or animation happens here. value and getValue use the new maximum from the next
     * frame or call.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /**
     * Only the field changes. arcPaint takes this color the next time setFullErrorProcess(false)
     * runs.
     */
    public void setmValueColor(int mValueColor) {
        this.valueColor = mValueColor;
    }

    /**
     * Applied at the next draw; this method does not invalidate.
     */
    public void setmStartAngle(float mStartAngle) {
        this.startAngle = mStartAngle;
    }

  
    /**
     * Values above maxValue are clamped to it, then turned into a fraction. With maxValue 100,
     * setValue(150) animates to 1.0 and setValue(40) to 0.4. The animation starts from the current
     * progress, so a call during another animation continues from where the arc is.
     */
    public void setValue(float value) {
        float animValue = value;
        if (value > maxValue) {
            animValue = maxValue;
        }
        animateProgress(progress, animValue / maxValue, animationDuration);
    }

    public int getValue() {
        Log.d("PFVSLogger", "getValue: " + value);
        // The result comes from progress, not from the value field, and is truncated to int:
        // progress 0.257 with maxValue 100 returns 25.
        return (int)(progress * maxValue);
    }
}
