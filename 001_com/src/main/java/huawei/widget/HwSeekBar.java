/*
 * A SeekBar that draws its own track, thumb and, in step mode, tick marks or numeric step labels,
 * and can show the current value in a popup tip above the thumb. Touches are handled here rather
 * than by the base class. onTouchEvent decides when a drag starts: at once, or inside a parent
 * that delays pressed state, only after the finger passes the touch slop. moveToTouch maps the x
 * position to a progress value, and setProgress snaps it to the step size, notifies the
 * HwSeekBarChangeListener and refreshes the tip. The tip's TextView and PopupWindow are created
 * only when showText is read as true in initAttrs, which is why the tip methods test showText
 * first.
 */
package huawei.widget;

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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import widgetkit.common.seekbar.Style;
import widgetkit.common.seekbar.Styleable;

import java.util.Locale;

public class HwSeekBar extends SeekBar {
    /**
     * Gap in dp between the bottom of a tick and the step label below it; drawTicks adds it when
     * computing the label baseline.
     */
    private static final int DIVIDER_TO_TEXT_MARGIN_DP = 16;
    /**
     * Amount in dp by which onDraw shifts the whole bar upward in step-text mode, making room for
     * the labels underneath.
     */
    private static final int BOTTOM_MARGIN_DP = 4;

    public interface HwSeekBarChangeListener {
        void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HwSeekBar seekBar);

        void onStopTrackingTouch(HwSeekBar seekBar);
    }

    public boolean stepMode = false;
    public boolean showStepText = false;
    public boolean tipTextOverridden = false; // tipview定制时，暂不支持setProgress时修改数据
    public boolean showText = false;
    /**
     * True between onStartTracking and onStopTracking; onTouchEvent uses it to tell a running drag
     * from a press that is still waiting for the slop.
     */
    public boolean dragging;
    /**
     * Copy of the last value passed to super.setProgress. setProgress compares against it to
     * detect a change, and getScale reads it to place the tip.
     */
    public int progress = 0;
    public Drawable tickDrawable;
    /**
     * Progress units between adjacent steps. In step mode setProgress rounds to multiples of it,
     * and drawTicks labels division i with stepSize * i.
     */
    public float stepSize;
    /**
     * Number of equal intervals along the track. drawTicks draws tickCount - 1 interior tick
     * bitmaps, or tickCount + 1 labels when step text is shown.
     */
    public int tickCount;
    public Paint tickPaint;
    public Rect textBounds = new Rect();
    public Paint stepTextPaint;
    public int stepTextSize;
    public int tipTextSize;
    public int tipWidth;
    public int tipHeight;
    public int stepTextColor;
    public int tipTextColor;
    public int tipBgResId;
    public int bubbleTipBgResId;
    public int singleTipBgResId;
    public TextView tipView;
    public Context context;
    public PopupWindow popupWindow;
    /**
     * Extra progress added by moveToTouch, but only when the touch falls inside the padded track
     * rather than beyond either end.
     */
    public float thumbInset;
    /**
     * X recorded on ACTION_DOWN when the press is delayed; ACTION_MOVE measures the slop from
     * here.
     */
    public float touchDownX;
    public int touchSlop;
    public HwSeekBarChangeListener seekBarChangeListener;

    public HwSeekBar(Context context) {
        this(context, null);
    }

    public HwSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    /**
     * Uses the system display metrics rather than this view's context, and truncates toward zero;
     * for example 4 dp at density 2.75 gives 11 px.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. createBitmap rejects a width or height of zero or
     * less, such as the -1 intrinsic size of a colour drawable, and null is then returned, which
     * drawTicks treats as nothing to draw.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }  catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    /**
     * Called from the constructor, so the fallback values passed for sizes and colours are still
     * the field defaults of zero. Attributes missing from both the XML and the defStyle fall back
     * to the Widget_Emui_SeekBar style.
     */
    public final void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.HwSeekBar, defStyle,
                Style.Widget_Emui_SeekBar);
        showText = typedArray.getBoolean(Styleable.HwSeekBar_showText, false);
        stepTextSize = typedArray.getDimensionPixelSize(Styleable.HwSeekBar_stepTextSize, stepTextSize);
        tipTextSize = typedArray.getDimensionPixelSize(Styleable.HwSeekBar_tipTextSize, tipTextSize);
        bubbleTipBgResId = typedArray.getResourceId(Styleable.HwSeekBar_bubbleTipBg, 0);
        singleTipBgResId = typedArray.getResourceId(Styleable.HwSeekBar_singleTipBg, 0);
        tipTextColor = typedArray.getColor(Styleable.HwSeekBar_tipTextColor, tipTextColor);
        stepTextColor = typedArray.getColor(Styleable.HwSeekBar_stepTextColor, stepTextColor);
        typedArray.recycle();
        // The tip is built only when showText is set, and its background is chosen before initTip
        // runs.
        if (showText) {
            tipBgResId = bubbleTipBgResId;
            initTip();
        }
        // Density-scaled slop that a delayed press must exceed horizontally before a drag begins.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void initTip() {
        tipView = new TextView(context);
        tipView.setTextColor(tipTextColor);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tipView.setTypeface(Typeface.SANS_SERIF);
        // With the single-tip background, the tip is fixed to that drawable's intrinsic size so
        // the text is centred in it; otherwise it wraps its text.
        if (tipBgResId != 0 && tipBgResId == singleTipBgResId) {
            Drawable bgDrawable = ContextCompat.getDrawable(context, tipBgResId);
            if (bgDrawable != null) {
                tipView.setLayoutParams(
                        new ViewGroup.LayoutParams(bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight()));
            } else {
                tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            tipView.setGravity(Gravity.CENTER);
        } else {
            tipView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tipView.setGravity(Gravity.CENTER);
        }
        tipView.setSingleLine(true);
        // The popup is created non-focusable and wraps the tip view; showTip and updateTipPosition
        // later anchor and size it.
        popupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
    }

    /**
     * The background is reapplied on every show, so a changed tipBgResId takes effect. The popup
     * is first anchored below the bar, then updateTipPosition lifts it above the thumb.
     */
    public final void showTip() {
        if (showText) {
            tipView.setBackgroundResource(tipBgResId);
            popupWindow.showAsDropDown(this);
            updateTipPosition();
        }
    }

    public final void hideTip() {
        if (showText) {
            popupWindow.dismiss();
        }
    }

    public void onStartTracking() {
        dragging = true;
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStartTrackingTouch(HwSeekBar.this);
        }
        showTip();
    }

    public void onStopTracking() {
        dragging = false;
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onStopTrackingTouch(HwSeekBar.this);
        }
        hideTip();
    }

    public final void measureTip() {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        tipView.measure(w, h);
        tipWidth = tipView.getMeasuredWidth();
        tipHeight = tipView.getMeasuredHeight();
    }

    /**
     * x centres the tip over the thumb: paddingLeft + scale * available - tipWidth / 2. With width
     * 400, padding 20 on each side, progress 25 of 100 and a 40 px tip: 20 + 90 - 20 = 90, or 20 +
     * 270 - 20 = 270 in RTL. y is negative by the bar height plus the tip height, which moves the
     * drop-down anchor to above the bar.
     */
    public final void updateTipPosition() {
        measureTip();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float scale = isRtl() ? (1 - getScale()) : getScale();
        int offset = getPaddingLeft() + Math.round(scale * available) - tipWidth / 2;
        int y = 0 - getMeasuredHeight() - tipHeight;
        popupWindow.update(this, offset, y, tipWidth, tipHeight);
    }

    /**
     * A max of zero or less yields 0, which avoids dividing by zero.
     */
    private float getScale() {
        int max = getMax();
        return max > 0 ? (float) progress / max : 0;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (stepMode) {
            if (showStepText) {
                int restoreCount = canvas.save();
                canvas.translate(0, 0 - dpToPx(BOTTOM_MARGIN_DP));
                drawProgress(canvas);
                drawTicks(canvas);
                drawThumb(canvas);
                canvas.restoreToCount(restoreCount);
            } else {
                drawProgress(canvas);
                drawTicks(canvas);
                drawThumb(canvas);
            }
        } else {
            drawProgress(canvas);
            drawThumb(canvas);
        }
    }

    public void drawProgress(Canvas canvas) {
        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            final int saveCount = canvas.save();
            if (isRtl()) {
                // In RTL the origin moves to the right content edge and x is mirrored, so the fill
                // grows from the right.
                canvas.translate(getWidth() - getPaddingRight(), getPaddingTop());
                canvas.scale(-1.0f, 1.0f);
            } else {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            }
            progressDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    public void drawThumb(Canvas canvas) {
        Drawable d = getThumb();
        if (d != null) {
            final int saveCount = canvas.save();
            // On API 19 and below, shift the thumb down by the bottom margin in step-text mode
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && stepMode && showStepText) {
                // This downward shift cancels the upward shift applied in onDraw, so on these
                // versions the thumb stays at its unshifted height.
                canvas.translate(getPaddingLeft() - getThumbOffset(),
                        getPaddingTop() + dpToPx(BOTTOM_MARGIN_DP));
            } else {
                // Subtracting the thumb offset lines up the thumb with the bounds the base class
                // gave it.
                canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            }
            d.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Inside a parent that delays pressed state, only the x is stored here; the drag
                // starts in ACTION_MOVE.
                if (shouldDelayPressed()) {
                    touchDownX = event.getX();
                } else {
                    startTouch(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveToTouch(event);
                } else {
                    final float x = event.getX();
                    // For example, with a slop of 24, a move from x 100 to 130 (distance 30)
                    // starts the drag, while a move to 120 does not.
                    if (Math.abs(x - touchDownX) > touchSlop) {
                        startTouch(event);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    moveToTouch(event);
                    onStopTracking();
                    setPressed(false);
                } else {
                    // A tap with no drag still sends start, change and stop to the listener and
                    // moves the thumb to the tap point; the tip is shown and hidden at once.
                    onStartTracking();
                    moveToTouch(event);
                    onStopTracking();
                }
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel ends an active drag without moving the progress.
                if (dragging) {
                    onStopTracking();
                    setPressed(false);
                }
                invalidate();
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Walks up through ViewGroup ancestors and returns true as soon as one reports that it delays
     * its children's pressed state.
     */
    public final boolean shouldDelayPressed() {
        ViewParent currentParent = getParent();
        while (currentParent != null && currentParent instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) currentParent;
            if (parent.shouldDelayChildPressedState()) {
                return true;
            }
            currentParent = currentParent.getParent();
        }
        return false;
    }

    /**
     * The order matters: press, redraw the thumb area, start tracking (which shows the tip), jump
     * to the touch, then stop ancestors from intercepting so they cannot take over the rest of the
     * drag.
     */
    public final void startTouch(MotionEvent event) {
        setPressed(true);
        if (getThumb() != null) {
            invalidate(getThumb().getBounds());
        }
        onStartTracking();
        moveToTouch(event);
        disallowParentIntercept();
    }

    public final void disallowParentIntercept() {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Touches beyond either end of the padded track clamp to 0 or 1, mirrored in RTL; a
     * non-positive track width sets progress 0. With width 400, padding 20/20, max 100 and x 110:
     * (110 - 20) / 360 = 0.25, giving 25 + thumbInset. In RTL, (360 - 110 + 20) / 360 = 0.75,
     * giving 75 + thumbInset.
     */
    public final void moveToTouch(MotionEvent event) {
        final int x = Math.round(event.getX());
        final int y = Math.round(event.getY());
        final int width = getWidth();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int available = width - paddingLeft - paddingRight;
        if (available <= 0) {
            setProgress(0);
            return;
        }
        boolean isRtlScreen = isRtl();
        float scale;
        float thumbOffset = 0;
        if (isRtlScreen) {
            if (x > width - paddingRight) {
                scale = 0.0f;
            } else if (x < paddingLeft) {
                scale = 1.0f;
            } else {
                scale = (float) (available - x + paddingLeft) / available;
                thumbOffset = thumbInset;
            }
        } else if (x < paddingLeft) {
            scale = 0.0f;
        } else if (x > width - paddingRight) {
            scale = 1.0f;
        } else {
            scale = (float) (x - paddingLeft) / available;
            thumbOffset = thumbInset;
        }
        final int max = getMax();
        final float progress = scale * max + thumbOffset;
        setProgress(Math.round(progress));
    }

    public void setOnSeekBarChangeListener(HwSeekBarChangeListener listener) {
        seekBarChangeListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (stepMode) {
            progress = Math.round(stepSize * Math.round(progress / stepSize));
        }
        boolean fromUser = false;
        if (this.progress != progress) {
            fromUser = true;
        }
        this.progress = progress;
        super.setProgress(progress);
        if (fromUser && seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(this, HwSeekBar.this.progress, false);
        }
        if (showText) {
            if (!tipTextOverridden) {
                tipView.setText(String.valueOf(HwSeekBar.this.progress));
            }
            updateTipPosition();
        }
    }

    /**
     * 开放接口，用于tipview的定制
     */
    public void setTipText(String tipText) {
        // Custom text is applied only with the bubble background, showText on and non-null text.
        // Any other call clears the override, so setProgress goes back to showing the number.
        if (tipBgResId == bubbleTipBgResId && showText && tipText != null) {
            tipView.setText(tipText);
            updateTipPosition();
            tipTextOverridden = true;
        } else {
            tipTextOverridden = false;
        }
    }

    public final boolean isRtl() {
        // Mirroring follows the layout direction, except under a default locale whose language is
        // "ur", where the bar is drawn and mapped left to right.
        return isLayoutRtl() && !"ur".equals(Locale.getDefault().getLanguage());
    }

    public final boolean isLayoutRtl() {
        // Layout direction is only queried from API 17; on older versions the bar is always left
        // to right.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable.setAlpha(isEnabled() ? 0xFF : (int) (0xFF * 0.3));
        }

        if (tickDrawable != null) {
            tickDrawable.setState(getDrawableState());
        }
    }

    /**
     * tickSpan = available / tickCount, and ticks are centred vertically in the content area. For
     * example, 360 px and 4 intervals give a span of 90: tick bitmaps at +90, +180 and +270, or
     * five labels at 0 to 360 with values 0 to 4 * stepSize, reversed in RTL.
     */
    public final void drawTicks(Canvas canvas) {
        if (tickDrawable == null) {
            return;
        }
        int tickWidth = tickDrawable.getIntrinsicWidth();
        int tickHeight = tickDrawable.getIntrinsicHeight();

        final int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float tickSpan = (float) available / tickCount;
        int top = getHeight() - getPaddingTop() - getPaddingBottom();
        top = getPaddingTop() + top / 2 - tickHeight / 2;
        int markLeft = getPaddingLeft();
        // A tickCount of 0 or 1 returns here, before tickSpan is used.
        if (tickCount <= 1) {
            return;
        }
        int tick = 0;
        if (showStepText) {
            while (tick <= tickCount) {
                int stepTextValue;
                String stepText;
                if (isRtl()) {
                    stepTextValue = Math.round(stepSize * (tickCount - tick));
                } else {
                    stepTextValue = Math.round(stepSize * tick);
                }
                stepText = String.valueOf(stepTextValue);
                // This is the text baseline: tick bottom plus the margin plus the label's own
                // height. The label is centred horizontally on its division point.
                int tickTop = (top + tickHeight + dpToPx(DIVIDER_TO_TEXT_MARGIN_DP)
                        + textHeight(stepText));
                canvas.drawText(String.valueOf(stepTextValue),
                        markLeft + tick * tickSpan - textWidth(stepText) / 2,
                        tickTop,
                        stepTextPaint);
                tick++;
            }
        } else {
            Bitmap tickBitmap = HwSeekBar.toBitmap(tickDrawable);
            if (tickBitmap == null) {
                return;
            }
            for (tick = 1; tick < tickCount; tick++) {
                canvas.drawBitmap(tickBitmap, markLeft + tick * tickSpan - tickWidth / 2, top, tickPaint);
            }
        }
    }

    /**
     * Both measuring helpers write into the shared textBounds rect using stepTextPaint, and return
     * -1 for null or empty text.
     */
    public final int textWidth(String text) {
        if (!TextUtils.isEmpty(text)) {
            stepTextPaint.getTextBounds(text, 0, text.length(), textBounds);
            return textBounds.width();
        } else {
            return -1;
        }
    }

    public final int textHeight(String text) {
        if (!TextUtils.isEmpty(text)) {
            stepTextPaint.getTextBounds(text, 0, text.length(), textBounds);
            return textBounds.height();
        } else {
            return -1;
        }
    }
}
