/*
 * Extends the platform SeekBar with an optional discrete mode, which snaps progress to multiples
 * of stepSize and draws tick marks or step labels, and an optional popup tip that follows the
 * thumb and shows the value. Touch events pass through updateProgressFromTouch into setProgress.
 * setProgress snaps the value, notifies this class's own listener interface and, when showText is
 * set, refreshes the tip text and moves the popup. onDraw paints the progress drawable, ticks and
 * thumb itself, mirroring the track for right-to-left layouts. The tip popup and its text view are
 * created only at construction, and callers check showText before touching them.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.widget.support.res.DismissClickListener;
import app.common.widget.support.res.WidgetStyles;

import java.util.Locale;

public class HwSeekBar extends SeekBar {

    /**
     * Tick image. drawTicks returns early while this is null, and drawableStateChanged keeps its
     * state in step with the view's.
     */
    public Drawable tickDrawable;
    public Paint tickPaint;
    /**
     * Paint for the vertical-mode step labels. measureTextWidth and measureTextHeight also use it,
     * writing their results into textBounds.
     */
    public Paint textPaint;
    public Context context;
    public Rect textBounds = new Rect();
    /**
     * Last value passed to the platform setProgress, after snapping. setProgress compares against
     * it to decide whether the listener must be told.
     */
    public int progress = 0;
    /**
     * Added to the computed progress only when a touch lands inside the padded track. Touches
     * beyond either end get no offset.
     */
    public float thumbOffset;

    // Discrete mode
    public boolean discreteMode = false; // if progress settable on rounded value
    public int stepCount; // count of steps on discreteMode
    public float stepSize; // value change on step
    public int stepTextSize;
    public int stepTextColor;
    /**
     * Only read while discreteMode is set. It shifts the drawing up 4 dp and replaces tick images
     * with numeric labels.
     */
    public boolean verticalMode = false;

    // Tip
    public PopupWindow tipPopup;
    public TextView tipView;
    /**
     * currentTipBg picks the background in use and starts as bubbleTipBg when showText is on.
     * setTipText accepts custom text only while the bubble background is current.
     */
    public int currentTipBg, bubbleTipBg, singleTipBg;
    /**
     * Measured size of tipView, refreshed by measureTipView before each popup update.
     */
    public int tipWidth, tipHeight;
    public int tipTextColor, tipTextSize;
    public boolean showText = false;
    /**
     * While true, setProgress leaves the tip text alone, so text from setTipText is not replaced
     * by the number.
     */
    public boolean customTipText = false;

    // Touch
    public boolean tracking;
    public int touchSlop;
    /**
     * X of a press that was delayed for a scrolling parent. A horizontal move farther than
     * touchSlop from it starts tracking.
     */
    public float touchDownX;

    // Listener
    public OnSeekBarChangeListener seekBarListener;

    /**
     * Separate from the platform listener, so callbacks receive an HwSeekBar. Only setProgress,
     * startTracking and stopTracking call it.
     */
    public interface OnSeekBarChangeListener  {
        void onStartTrackingTouch(HwSeekBar seekBar);
        void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser);
        void onStopTrackingTouch(HwSeekBar seekBar);
    }

    public HwSeekBar(Context context) {
        this(context, null);
    }

    public HwSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Attributes missing from both the XML and defStyle fall back to the default style resource.
     * Text sizes and colors default to the fields' current values, which are still zero at this
     * point.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, DismissClickListener.HwSeekBar, defStyle,WidgetStyles.Widget_Emui_SeekBar);
        showText = a.getBoolean(DismissClickListener.HwSeekBar_showText, false);

        stepTextSize = a.getDimensionPixelSize(DismissClickListener.HwSeekBar_stepTextSize, stepTextSize);
        tipTextSize = a.getDimensionPixelSize(DismissClickListener.HwSeekBar_tipTextSize, tipTextSize);
        bubbleTipBg = a.getResourceId(DismissClickListener.HwSeekBar_bubbleTipBg, 0);
        singleTipBg = a.getResourceId(DismissClickListener.HwSeekBar_singleTipBg, 0);
        tipTextColor = a.getColor(DismissClickListener.HwSeekBar_tipTextColor, tipTextColor);
        stepTextColor = a.getColor(DismissClickListener.HwSeekBar_stepTextColor, stepTextColor);
        a.recycle();

        // tipView and tipPopup are created only here, so showText must be true at construction for
        // the tip methods to have objects to work on.
        if (showText) {
            currentTipBg = bubbleTipBg;
            createTipView();
        }

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The slop is in pixels, scaled for display density, and onTouchEvent compares it against
        // horizontal movement only.
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Uses the system display metrics, not this view's context. For example, 4 dp at a density of
     * 2.0 gives 8 px, and the cast truncates any fraction.
     */
    public static int dipToPx(int dip) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
        return pixels;
    }

    public final void createTipView() {
        tipView = new TextView(context);
        tipView.setTextColor(tipTextColor);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tipView.setTypeface(Typeface.SANS_SERIF);
        // A single-style background sizes the text view to the drawable's intrinsic size. Every
        // other case wraps the text.
        if (currentTipBg != 0 && currentTipBg == singleTipBg) {
            Drawable d = ContextCompat.getDrawable(context, currentTipBg);
            if (d != null) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(d.getIntrinsicWidth(), d.getIntrinsicHeight());
                tipView.setLayoutParams(lp);
            } else {
                tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            tipView.setGravity(17);
        } else {
            tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tipView.setGravity(17);
        }
        tipView.setSingleLine(true);
        // The false argument makes the popup non-focusable, so it does not take input focus from
        // the window.
        tipPopup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    }

    /**
     * In discrete mode the value snaps to the nearest multiple of stepSize. With stepSize 10, 37
     * gives round(3.7) = 4 and then 40, and 35 gives round(3.5) = 4, also 40. The listener is told
     * only when the snapped value differs from the last one, and always with fromUser false, even
     * for touch input.
     */
    @Override
    public synchronized void setProgress(int progress) {
        if (discreteMode) {
            progress = Math.round(stepSize * Math.round(progress / stepSize));
        }
        boolean progressChange = progress != this.progress;
        this.progress = progress;
        super.setProgress(this.progress);

        if (progressChange && seekBarListener != null) {
            seekBarListener.onProgressChanged(this, this.progress, false);
        }

        if (showText) {
            if (customTipText == false) {
                tipView.setText(String.valueOf(this.progress));
            }
            updateTipPosition();
        }
    }

    /**
     * Custom text is taken only while the bubble background is current, showText is on and the
     * text is non-null. Otherwise customTipText is cleared, so the next setProgress shows the
     * number again.
     */
    public void setTipText(String tipText) {
        if (currentTipBg != bubbleTipBg || showText == false || tipText == null) {
            customTipText = false;
        } else {
            customTipText = true;
            tipView.setText(tipText);
            updateTipPosition();
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    /**
     * getLayoutDirection exists from API 17, so older versions count as left-to-right.
     */
    public final boolean isLayoutRtl() {
        return android.os.Build.VERSION.SDK_INT >= 17 && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /**
     * An Urdu default locale is treated as left-to-right even under a right-to-left layout. Every
     * mirroring decision in drawing, tip placement and touch mapping goes through this method.
     */
    public final boolean isRtlLayout() {
        return isLayoutRtl() && !"ur".equals(Locale.getDefault().getLanguage());
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable progress = getProgressDrawable();
        if (progress != null) {
            // A disabled bar draws its progress at alpha 76 of 255, about 30% opacity.
            progress.setAlpha(isEnabled() ? 255 : 76);
        }

        if (tickDrawable != null) {
            tickDrawable.setState(getDrawableState());
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (discreteMode) {
            if (verticalMode) {
                // Vertical discrete mode lifts the track, ticks and thumb 4 dp, and the step
                // labels sit 16 dp below the tick row. The saved count restores the canvas
                // afterwards.
                int count2 = canvas.save();
                canvas.translate(0, 0 - dipToPx(4));
                drawProgressDrawable(canvas);
                drawTicks(canvas);
                drawThumb(canvas);
                canvas.restoreToCount(count2);
            } else {
                drawProgressDrawable(canvas);
                drawTicks(canvas);
                drawThumb(canvas);
            }
        } else {
            drawProgressDrawable(canvas);
            drawThumb(canvas);
        }
    }

    /**
     * In right-to-left layouts the origin moves to the right padding edge and the x axis is
     * flipped, so the drawable's fill grows from the right.
     */
    public void drawProgressDrawable(Canvas canvas) {
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            int count = canvas.save();
            if (isRtlLayout()) {
                canvas.translate(getWidth() - getPaddingRight(), getPaddingTop());
                canvas.scale(-1.0f, 1.0f);
            } else {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            }
            progressDrawable.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    public void drawThumb(Canvas canvas) {
        Drawable thumb = getThumb();
        if (thumb != null) {
            int count = canvas.save();
            // On API 19 and below, in vertical discrete mode, the thumb moves back down 4 dp,
            // undoing onDraw's shift for the thumb only.
            if (Build.VERSION.SDK_INT <= 19 && discreteMode && verticalMode) {
                canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop() + dipToPx(4));
            } else {
                canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            }
            thumb.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    /**
     * Fraction of the range filled, or 0 when max is 0 or less. For example, progress 30 of max
     * 120 gives 0.25.
     */
    private float getScale() {
        int max = getMax();
        return max > 0 ? getProgress() / ((float) max) : 0.0f;
    }

    /**
     * The background is set on every show, so a change to currentTipBg takes effect. The popup
     * first appears below the bar, and then updateTipPosition moves it.
     */
    public final void showTip() {
        if (showText) {
            tipView.setBackgroundResource(currentTipBg);

            tipPopup.showAsDropDown(this);

            updateTipPosition();
        }
    }

    public final void hideTip() {
        if (showText) {
            tipPopup.dismiss();
        }
    }

    /**
     * Unspecified specs let the text view take the natural size of its current text, padding and
     * background.
     */
    public final void measureTipView() {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tipView.measure(widthMeasureSpec, heightMeasureSpec);
        tipWidth = tipView.getMeasuredWidth();
        tipHeight = tipView.getMeasuredHeight();
    }

    /**
     * Re-measures first because the text may have just changed. In right-to-left layouts the scale
     * is mirrored so the tip follows the flipped track.
     */
    public final void updateTipPosition()  {
        measureTipView();
        int i = (getWidth() - getPaddingLeft()) - getPaddingRight();
        float scale = 0.0f;
        if (isRtlLayout()) {
            scale = 1.0f - getScale();
        } else {
            scale = getScale();
        }
        // With width 300, padding 10 on each side, scale 0.5 and tip width 40, the track is 280 px
        // and offsetPos is 10 + 140 - 20 = 130, which centers the tip over the thumb position.
        int offsetPos = getPaddingLeft() + Math.round(i * scale) - (tipWidth / 2);
        // showAsDropDown anchors below the bar. This negative offset lifts the popup by the bar's
        // height plus the tip view's measured height.
        int offsetY = 0 - getMeasuredHeight() - tipHeight;
        tipPopup.update(this, offsetPos, offsetY, tipWidth, tipHeight);
    }

    /**
     * Walks up the ViewGroup parents. If any wants child presses delayed, as scrolling containers
     * do, onTouchEvent waits for a horizontal move before tracking.
     */
    public final boolean shouldDelayPress() {
        for (ViewParent parent = getParent(); parent != null && parent instanceof ViewGroup; parent = parent.getParent()) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A touch inside the padded track maps to (x - paddingLeft) / availableWidth, mirrored for
     * right-to-left. Touches outside clamp to 0 or 1. For example, width 300, padding 10 on each
     * side, x 150 and max 100 give 140/280 = 0.5, so progress is 50 plus thumbOffset before
     * setProgress snaps it.
     */
    public final void updateProgressFromTouch(MotionEvent event) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        int width = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int availableWidth = (width - paddingLeft) - paddingRight;
        // A track with no width cannot map a position, and the early return also keeps the
        // division below from using zero.
        if (availableWidth <= 0) {
            setProgress(0);
            return;
        }
        float scale;
        float progressOffset = 0.0f;
        if (isRtlLayout()) {
            if (x > width - paddingRight) {
                scale = 0.0f;
            } else if (x < paddingLeft) {
                scale = 1.0f;
            } else {
                scale = (float) ((availableWidth - x) + paddingLeft) / availableWidth;
                progressOffset = this.thumbOffset;
            }
        } else {
            if (x < paddingLeft) {
                scale = 0.0f;
            } else if (x > width - paddingRight) {
                scale = 1.0f;
            } else {
                scale = (float) (x - paddingLeft) / availableWidth;
                progressOffset = this.thumbOffset;
            }
        }
        setProgress(Math.round(progressOffset + (scale * getMax())));
    }

    /**
     * Tracking starts before the first update, so the listener sees onStartTrackingTouch before
     * onProgressChanged. Afterwards the parent is asked not to intercept the rest of the gesture.
     */
    public final void beginTouch(MotionEvent event) {
        setPressed(true);
        Drawable drawable = getThumb();
        if (drawable != null) {
            // Only the thumb's bounds are redrawn to show the pressed state.
            invalidate(drawable.getBounds());
        }
        startTracking();
        updateProgressFromTouch(event);
        requestParentNoIntercept();
    }

    public final void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Shows the tip as tracking begins. stopTracking hides it, so the tip is visible only during a
     * drag or tap.
     */
    public void startTracking() {
        tracking = true;
        if (seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(this);
        }
        showTip();
    }

    public void stopTracking() {
        tracking = false;
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(this);
        }
        hideTip();
    }

    /**
     * Actions use MotionEvent's codes: 0 down, 1 up, 2 move, 3 cancel. Every enabled event returns
     * true, so the rest of the gesture keeps coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case 0:
                // Inside a scrolling parent the press is only recorded, so a vertical scroll of
                // the parent is not taken as a seek.
                if (shouldDelayPress()) {
                    this.touchDownX = event.getX();
                } else {
                    beginTouch(event);
                }
                return true;
            case 1:
                if (tracking) {
                    updateProgressFromTouch(event);
                    stopTracking();
                    setPressed(false);
                } else {
                    // A tap that never started tracking still runs start, update and stop in that
                    // order, so the listener gets all three callbacks.
                    startTracking();
                    updateProgressFromTouch(event);
                    stopTracking();
                }
                invalidate();
                break;
            case 2:
                if (tracking) {
                    updateProgressFromTouch(event);
                } else if (Math.abs(event.getX() - this.touchDownX) > this.touchSlop) {
                    beginTouch(event);
                }
                return true;
            case 3:
                // A cancel keeps the last progress and only ends tracking and the pressed state.
                if (tracking) {
                    stopTracking();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    // 绘制刻度
    public final void drawTicks(Canvas canvas) {
        // Ticks divide the padded track into stepCount equal slices. yPos centers the tick image
        // vertically within the padded height.
        if (tickDrawable == null) {
            return;
        }

        int intrinsicWidth = tickDrawable.getIntrinsicWidth();
        int intrinsicHeight = tickDrawable.getIntrinsicHeight();
        float availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int step = this.stepCount;
        int yPos = this.getPaddingTop() + (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2 - intrinsicHeight / 2;

        // With one step or fewer there are no slice boundaries to mark.
        if (step <= 1) {
            return;
        }

        // in vertical mode the step values are drawn as text instead of tick bitmaps
        if (verticalMode) {
            int xPos = this.getPaddingLeft();
            float slice = availableWidth / step;
            // Labels cover both ends, so i runs from 0 through step inclusive, each centered on
            // its boundary. In right-to-left layouts the values run backwards. With step 4 and
            // stepSize 25 the labels read 0, 25, 50, 75, 100.
            for (int i = 0; i <= step; ++i) {
                int text;
                if (isRtlLayout()) {
                    text = Math.round(stepSize * (step - i));
                } else {
                    text = Math.round(stepSize * i);
                }
                float height = measureTextHeight(String.valueOf(text));
                float x = xPos + (i * slice) - (measureTextWidth(String.valueOf(text)) / 2);
                float y = yPos + intrinsicHeight + dipToPx(16) + height;
                canvas.drawText(String.valueOf(text), x, y, textPaint);
            }
        } else {
            Bitmap bitmap = drawableToBitmap(this.tickDrawable);
            if (bitmap == null) {
                return;
            }
            int xPos = this.getPaddingLeft();
            float slice = availableWidth / step;
            // Tick images go only on interior boundaries, 1 to step - 1. With step 4 on a 280 px
            // track they center at 70, 140 and 210 px past the left padding.
            for (int i = 1; i < step; ++i) {
                canvas.drawBitmap(bitmap, xPos + (i * slice) - (intrinsicWidth / 2), yPos, tickPaint);
            }
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered into a new bitmap of
     * its intrinsic size. If createBitmap rejects that size, for example -1 for a drawable with no
     * intrinsic size, null is returned and drawTicks skips the ticks.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Both measure methods share textBounds, so each call overwrites the last result. A null or
     * empty string returns -1.
     */
    public final int measureTextWidth(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
            return this.textBounds.width();
        } else {
            return -1;
        }
    }

    public final int measureTextHeight(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
            return this.textBounds.height();
        }

        return -1;
    }
}
