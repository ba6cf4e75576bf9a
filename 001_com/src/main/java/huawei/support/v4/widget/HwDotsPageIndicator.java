/*
 * Draws a row of page dots, or page-number text such as 2/5, that follows the current page of an
 * attached ViewPager. The constructor reads auto-play, dot colors and the dot-or-text mode from
 * attributes, and initialize then builds paints for that mode only. setViewPager takes the page
 * count from the adapter and registers this view as the pager's page-change listener. Page events
 * update mCurrentPage and are passed on to an optional outer listener. Measuring, resizing and
 * page-count changes call updateLayout, which recomputes dot centers or the text anchor from the
 * width and padding before onDraw paints them.
 */
package huawei.support.v4.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import pageindicator.dots.lib.Colors;
import pageindicator.dots.lib.Dimens;
import pageindicator.dots.lib.Styleables;
import pageindicator.dots.lib.internal.AdapterDataObserver;
import pageindicator.dots.lib.internal.AttachStateListener;
import pageindicator.dots.lib.internal.AutoPlayRunnable;
import support.core.content.ContextColors;

import java.util.Locale;

public class HwDotsPageIndicator extends View implements ViewPager.OnPageChangeListener {
    public Paint mUnselectedPaint;
    public Paint mSelectedPaint;
    public ViewPager.OnPageChangeListener mPageChangeListener;
    public ViewPager mViewPager;
    /**
     * When true, onPageSelected goes through setSelectedPage, which also invalidates; otherwise it
     * only calls updateCurrentPage.
     */
    public boolean mSelectedPageEnabled;
    public int mDotSize;
    public int mSelectedDotSize;
    public float mDotRadius;
    public int mDotGap;
    public int mPageCount;
    /**
     * Dot centers from left to right, rebuilt by calculateDotPositions with exactly mPageCount
     * entries.
     */
    public float[] mDotXPositions;
    public int mCurrentPage;
    public float mDotCenterY;
    /**
     * Center x of the selected dot, copied from mDotXPositions by updateCurrentPage.
     */
    public float mSelectedDotX;
    /**
     * Read only in dot mode; text order follows isRtl alone.
     */
    public boolean mRtlEnabled = true;
    public int mMarginTop;
    public int mMarginBottom;
    public float mTextX;
    public float mTextY;
    public Paint mTextPaint;
    public String mPageText;
    public float mTextHeight;
    public Paint.FontMetrics mFontMetrics;
    public Runnable mRunnable = new AutoPlayRunnable(this);
    public Handler mHandler;
    public boolean mAutoPlay;
    public int mUnselectedDotColor;
    public int mSelectedDotColor;
    /**
     * Chosen once from attributes: true draws dots, false draws page-number text, and only the
     * matching paints are ever created.
     */
    public boolean mShowAsDot;

    public HwDotsPageIndicator(Context context) {
        this(context, null);
    }

    public HwDotsPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initialize because it picks dot or text paints from mShowAsDot
     * and creates the handler only when mAutoPlay is set.
     */
    public HwDotsPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.HwDotsPageIndicator, defStyle, 0);
        this.mAutoPlay = a.getBoolean(Styleables.HwDotsPageIndicator_isAutoPlay, false);
        this.mUnselectedDotColor = a.getColor(
                Styleables.HwDotsPageIndicator_unselectedDotColor,
                ContextColors.getColor(
                        getContext(), Colors.hwdotspageindicator_emui_gray_3));
        this.mSelectedDotColor = a.getColor(Styleables.HwDotsPageIndicator_selectedDotColor,
                ContextColors.getColor(getContext(), Colors.emui_accent));
        this.mShowAsDot = a.getBoolean(Styleables.HwDotsPageIndicator_isShowAsDot, true);
        a.recycle();
        initialize();
    }

    /**
     * Paint flag 1 is Paint.ANTI_ALIAS_FLAG; mDotRadius covers unselected dots only, while the
     * selected dot's radius is computed at draw time from mSelectedDotSize.
     */
    public final void initDotPaints() {
        Resources r = getResources();
        this.mDotSize = r.getDimensionPixelSize(Dimens.hwdotspageindicator_default_dot_size);
        this.mDotGap = r.getDimensionPixelSize(Dimens.hwdotspageindicator_default_gap);
        this.mSelectedDotSize = r.getDimensionPixelSize(
                Dimens.hwdotspageindicator_default_selected_dot_size);
        this.mMarginTop = r.getDimensionPixelSize(Dimens.hwdotspageindicator_margin_m);
        this.mMarginBottom = r.getDimensionPixelSize(Dimens.hwdotspageindicator_margin_m);
        this.mDotRadius = ((float) this.mDotSize) / 2.0f;
        this.mUnselectedPaint = new Paint(1);
        this.mUnselectedPaint.setColor(this.mUnselectedDotColor);
        this.mSelectedPaint = new Paint(1);
        this.mSelectedPaint.setColor(this.mSelectedDotColor);
    }

    public final void initHandler() {
        this.mHandler = new Handler();
    }

    /**
     * Worked example in dot mode: selected size 12, margins 8, padding 0 gives 0 + 8 + 12 + 8 + 0
     * = 28; in text mode a height of 18.6 rounds to 19.
     */
    private int getDesiredHeight() {
        int dotHeight;
        if (this.mShowAsDot) {
            dotHeight = this.mSelectedDotSize;
        } else {
            dotHeight = (int) (this.mTextHeight + 0.5f);
        }
        return (getPaddingTop() + (this.mMarginTop + dotHeight)) + (this.mMarginBottom + getPaddingBottom());
    }

    /**
     * Counts n unselected dots, n - 1 gaps and the extra width of the selected dot; dot 8,
     * selected 12, gap 6 and 3 pages give 24 + 4 + 12 = 40.
     */
    private int getDesiredWidth() {
        return ((this.mDotSize * this.mPageCount) + (this.mSelectedDotSize - this.mDotSize)) + (this.mDotGap * (this.mPageCount - 1));
    }

    /**
     * Text height runs from the font's top to its bottom metric and feeds both the measured height
     * and the baseline in calculateTextPosition.
     */
    public final void initTextPaint() {
        Resources rs = getResources();
        this.mMarginTop = rs.getDimensionPixelSize(Dimens.hwdotspageindicator_margin_l);
        this.mMarginBottom = rs.getDimensionPixelSize(Dimens.hwdotspageindicator_margin_l);
        int textSize = rs.getDimensionPixelSize(
                Dimens.hwdotspageindicator_emui_master_body_2_dp);
        int textColor = ContextColors.getColor(getContext(), Colors.hwdotspageindicator_emui_gray_2);
        this.mTextPaint = new Paint(1);
        this.mTextPaint.setTextSize((float) textSize);
        this.mTextPaint.setColor(textColor);
        this.mTextPaint.setTextAlign(Paint.Align.CENTER);
        this.mFontMetrics = this.mTextPaint.getFontMetrics();
        this.mTextHeight = this.mFontMetrics.bottom - this.mFontMetrics.top;
    }

    public void setRtlEnable(boolean enable) {
        this.mRtlEnabled = enable;
        invalidate();
    }

    public final boolean isLayoutRtl() {
        // The value 1 is View.LAYOUT_DIRECTION_RTL.
        return getLayoutDirection() == 1;
    }

    // Right-to-left if the default language is ar, fa, iw, ug or ur, or the layout direction is RTL.
    public final boolean isRtl() {
        String language = Locale.getDefault().getLanguage();
        boolean isArabia = language.contains("ar") || language.contains("fa") || language.contains("iw");
        boolean isUyghur = language.contains("ug") || language.contains("ur");
        return isArabia || isUyghur || isLayoutRtl();
    }

    public final void updateCurrentPage() {
        // When a pager is attached, its current item replaces any page stored by setSelectedPage.
        // Without a pager the stored page is kept.
        this.mCurrentPage = this.mViewPager != null ? this.mViewPager.getCurrentItem() : this.mCurrentPage;
        StringBuilder stringBuilder;
        // Text mode swaps the order under RTL: at index 1 of 5 pages it builds 5/2, otherwise 2/5.
        if (!this.mShowAsDot) {
            if (isRtl()) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.mPageCount);
                stringBuilder.append("/");
                stringBuilder.append(this.mCurrentPage + 1);
                this.mPageText = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(this.mCurrentPage + 1);
                stringBuilder.append("/");
                stringBuilder.append(this.mPageCount);
                this.mPageText = stringBuilder.toString();
            }
        } else if (this.mPageCount > 0) {
            // Mirrors the index: with 5 pages, page 1 maps to dot 3, so the first page sits at the
            // right end.
            if (this.mRtlEnabled && isRtl()) {
                this.mSelectedDotX = this.mDotXPositions[(this.mPageCount - 1) - this.mCurrentPage];
            } else {
                this.mSelectedDotX = this.mDotXPositions[this.mCurrentPage];
            }
        }
    }

    /**
     * Returns its argument so callers can use the assignment inside an expression.
     */
    public static boolean setSelectedPageEnabled(HwDotsPageIndicator indicator, boolean enable) {
        indicator.mSelectedPageEnabled = enable;
        return enable;
    }

    // Accessors used by the helper callbacks.
    public static ViewPager getViewPager(HwDotsPageIndicator indicator) {
        return indicator.mViewPager;
    }

    public static boolean isAutoPlay(HwDotsPageIndicator indicator) {
        return indicator.mAutoPlay;
    }

    public static Runnable getAutoPlayRunnable(HwDotsPageIndicator indicator) {
        return indicator.mRunnable;
    }

    public static Handler getAutoPlayHandler(HwDotsPageIndicator indicator) {
        return indicator.mHandler;
    }

    /**
     * Goes through the private setPageCount so layout and redraw follow the count change.
     */
    public static void changePageCount(HwDotsPageIndicator indicator, int pageCount) {
        indicator.setPageCount(pageCount);
    }

    public final void calculateTextPosition() {
        updateCurrentPage();
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        // Because the paint is center-aligned, x is the middle of the area between left and right
        // padding.
        this.mTextX = (((float) pl) + (((float) ((getWidth() - pr) - pl)) / 2.0f));
        // Centers the text box in the band of margins plus text height, then moves up by the
        // font's bottom metric to get the baseline, since drawText expects a baseline.
        this.mTextY = (((float) pt) + ((((((float) this.mMarginTop) + this.mTextHeight) + ((float) this.mMarginBottom)) / 2.0f) + (this.mTextHeight / 2.0f))) - this.mFontMetrics.bottom;
    }

    public final void calculateDotPositions() {
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        // Centers the desired width in the padded area and moves to the first dot's center. Width
        // 100, padding 0, desired 40 gives 30 + 6 = 36; with dot 8 and gap 6 the centers are 36,
        // 50, 64.
        float centerX = ((float) pl) + ((((float) ((getWidth() - pr) - pl)) - ((float) getDesiredWidth())) / 2.0f) + (((float) this.mSelectedDotSize) / 2.0f);
        this.mDotXPositions = new float[this.mPageCount];
        for (int i = 0; i < this.mPageCount; i++) {
            this.mDotXPositions[i] = centerX + (((float) i) * ((float) (this.mDotSize + this.mDotGap)));
        }
        // Dot row center lies in the middle of the band of margins plus the selected dot size.
        this.mDotCenterY = ((float) pt) + ((((float) this.mSelectedDotSize) + ((float) this.mMarginTop)) + ((float) this.mMarginBottom)) / 2.0f;
        // Must follow the array rebuild, because updateCurrentPage reads the new positions.
        updateCurrentPage();
    }

    public final void updateLayout() {
        if (this.mShowAsDot) {
            calculateDotPositions();
        } else {
            calculateTextPosition();
        }
    }

    public final void initialize() {
        if (this.mShowAsDot) {
            initDotPaints();
        } else {
            initTextPaint();
        }
        if (this.mAutoPlay) {
            initHandler();
        }
        // Added last, after paints and handler exist.
        addOnAttachStateChangeListener(new AttachStateListener(this));
    }

    /**
     * Enables auto-play even if the attribute was false, creating a handler on the calling
     * thread's Looper when needed.
     */
    public void startAutoPlay() {
        this.mAutoPlay = true;
        if (this.mHandler == null) {
            initHandler();
        }
        // Removing first keeps this method from stacking a second pending post; the runnable is
        // then posted after 5000 ms.
        this.mHandler.removeCallbacks(this.mRunnable);
        this.mHandler.postDelayed(this.mRunnable, 5000);
    }

    /**
     * Clears the handler as well, so a later startAutoPlay creates a fresh one.
     */
    public void stopAutoPlay() {
        this.mAutoPlay = false;
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.mRunnable);
        }
        this.mHandler = null;
    }

    public final void drawUnselectedDots(Canvas canvas) {
        if (canvas == null) {
            Log.w("HwDotsPageIndicator", "drawUnselected, the canvas is null.");
            return;
        }
        // Assumes mDotXPositions has been built for the current mPageCount by a layout pass.
        for (int i = 0; i < this.mPageCount; i++) {
            canvas.drawCircle(this.mDotXPositions[i], this.mDotCenterY, this.mDotRadius, this.mUnselectedPaint);
        }
    }

    public final void drawSelectedDot(Canvas canvas) {
        if (canvas == null) {
            Log.w("HwDotsPageIndicator", "drawSelected, the canvas is null.");
        } else {
            canvas.drawCircle(this.mSelectedDotX, this.mDotCenterY, ((float) this.mSelectedDotSize) / 2.0f, this.mSelectedPaint);
        }
    }

    public final void drawNumText(Canvas canvas) {
        if (canvas == null) {
            Log.w("HwDotsPageIndicator", "drawNumText, the canvas is null.");
        } else {
            canvas.drawText(this.mPageText, this.mTextX, this.mTextY, this.mTextPaint);
        }
    }

    public void onDraw(Canvas canvas) {
        // Nothing is drawn while there are no pages, so an indicator without a pager stays blank.
        if (this.mPageCount > 0) {
            if (this.mShowAsDot) {
                // Unselected dots are drawn first so the larger selected dot covers the one at its
                // own position.
                drawUnselectedDots(canvas);
                drawSelectedDot(canvas);
                return;
            }
            drawNumText(canvas);
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = getDesiredHeight();
        // Only the height spec is read: Integer.MIN_VALUE is MeasureSpec.AT_MOST, which caps the
        // desired height, and 1073741824 is MeasureSpec.EXACTLY, which takes the given size.
        int widthMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode != Integer.MIN_VALUE) {
            if (widthMode == 1073741824) {
                desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
            }
        } else {
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (desiredHeight > maxHeight) {
                desiredHeight = maxHeight;
            }
        }
        setMeasuredDimension(widthMeasureSpec, desiredHeight);
        // Positions depend on getWidth, so they are recomputed on every measure.
        updateLayout();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.mPageChangeListener != null) {
            this.mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Each selection is logged at warning level.
        Log.w("HwDotsPageIndicator", "currentPosition is " + position);
        if (this.mSelectedPageEnabled) {
            setSelectedPage(position);
        } else {
            updateCurrentPage();
        }
        if (this.mPageChangeListener != null) {
            this.mPageChangeListener.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (this.mPageChangeListener != null) {
            this.mPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Resizing changes the padded width, so dot or text positions are recomputed.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        setMeasuredDimension(w, h);
        updateLayout();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        this.mPageChangeListener = l;
    }

    /**
     * updateLayout rebuilds positions right away; requestLayout then triggers a new measure
     * because the desired width depends on the count.
     */
    private void setPageCount(int pageCounts) {
        this.mPageCount = pageCounts;
        updateLayout();
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int page) {
        // A repeated page or an empty indicator returns early and leaves state unchanged.
        if (page == this.mCurrentPage || this.mPageCount == 0) {
            Log.w("HwDotsPageIndicator", "setSelectedPage : mCurrentPage = " + this.mCurrentPage + ", now = " + page + ", mPageCount = " + this.mPageCount);
            return;
        }
        this.mCurrentPage = page;
        // With a pager attached, updateCurrentPage replaces the page just stored with the pager's
        // current item.
        updateCurrentPage();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Without an adapter there is no page count, so the call is logged and ignored, and any
        // pager set earlier stays attached.
        if (viewPager == null || viewPager.getAdapter() == null) {
            Log.w("HwDotsPageIndicator", "setViewPage, viewPager = " + viewPager);
            return;
        }
        this.mViewPager = viewPager;
        setPageCount(this.mViewPager.getAdapter().getCount());
        // An AdapterDataObserver bound to this view is passed to the adapter.
        viewPager.getAdapter().a(new AdapterDataObserver(this));
        viewPager.a((ViewPager.OnPageChangeListener) this);
        // Syncs mCurrentPage to the pager's current item once the positions exist.
        updateCurrentPage();
    }
}
