/*
 * A LinearLayout that rearranges its visible button children each time it is measured. onMeasure
 * measures the children, then computeChildLayout picks a showType from the visible count,
 * lastOrientation and text widths. Through the layout helpers, that pass rewrites each child's
 * LayoutParams: width, minimum width, margins and weight. When the isHwColumnSystem attribute is
 * set, widths come from a lazily built HwColumnSystem that is reconfigured on every pass.
 * Switching between horizontal and vertical reverses the child order, and needsReorder records
 * this so the next horizontal layout restores it. After a layout change, a global layout listener
 * on the widest text child copies its text size to the other buttons.
 */
package com.hihonor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.core.widget.TextViewCompat;

import com.ixdario.fido.asmapi.NumericUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HiHonor Mutible button layout
 *
 */
public class HiHonorMultipleButtonsLinearLayout extends LinearLayout {

    public final String logTag = "HiHonorMultipleButtonsLinerLayout";

    /**
     * Mode chosen by the last computeChildLayout pass; one of the five constants below, or 0
     * before any pass.
     */
    public int showType = 0;

    /**
     * Mode values: 1 is a single child, 2 is two children at half width side by side, 3 is two
     * children that already fit side by side, 4 is two children stacked, and 5 is everything
     * stacked.
     */
    public final int showTypeOneView = 1;

    public final int showTypeTwoHorizontal = 2;

    public final int showTypeTwoHorizontal2 = 3;

    public final int showTypeTwoVertical = 4;

    public final int showTypeTwoVertical2 = 5;

    /**
     * Read from hwButtonWidthType with default 1; 1 floors filled column widths at the column
     * system's default width, and any other value floors them at its minimum width.
     */
    public int buttonWidthType; // 按钮大小标志

    /**
     * computeChildLayout creates this through ensureColumnSystem only when hwColumnSystem is set,
     * and drops it when the orientation differs from lastOrientation.
     */
    public HwColumnSystem columnSystem;

    /**
     * Captured in readAttributes; the single-argument constructor leaves it 0, which equals
     * HORIZONTAL. It decides whether children are always stacked and when the column system is
     * rebuilt.
     */
    public int lastOrientation;

    public boolean hwColumnSystem = false;

    public boolean measure = false;

    public boolean includeScreenWidth = false;

    /**
     * 0 means not yet computed; updateColumnMode then stores 1, 2 or Integer.MIN_VALUE, and that
     * value is passed to the HwColumnSystem constructor.
     */
    public int columnMode = 0;

    /**
     * Non-null while a listener is registered; the listener clears it after firing, which lets
     * addGlobalLayoutListener register again.
     */
    public AutoSizeListener autoSizeListener;

    /**
     * Holds child references only during switchOrientation, so it is empty outside that call.
     */
    public List<View> transferViews = new ArrayList<>();

    /**
     * Set while switchOrientation removes and re-adds children, so computeChildLayout returns
     * without touching LayoutParams.
     */
    public boolean transferring = false;

    /**
     * True after layoutVertical reversed the children; the next horizontal layout reverses them
     * back and clears it.
     */
    public boolean needsReorder = false;

    /**
     * constructor
     *
     * @param context context
     */
    public HiHonorMultipleButtonsLinearLayout(Context context) {
        // Without an AttributeSet, readAttributes is skipped, so all flags stay false,
        // buttonWidthType stays 0 and lastOrientation stays 0.
        super(context);
    }

    /**
     * constructor
     *
     * @param context context
     * @param attrs attrs
     */
    public HiHonorMultipleButtonsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so getOrientation already reflects the XML orientation when
        // lastOrientation is captured.
        readAttributes(context, attrs);
    }

    /**
     * constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public HiHonorMultipleButtonsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Overridden method.
     *
     * @param attrs attrs
     * @return LayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning LinearLayout.LayoutParams keeps the cast in applyChildLayoutParams valid for
        // children inflated from XML.
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Overridden method.
     *
     * @return LayoutParams
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * When the bounds change, every child is asked to re-lay out. The auto-size listener is then
     * attached to the widest child so text sizes can be matched after the next layout.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            LogX.i(logTag, "onLayout changed:true", BaseUtil.isDebug(getContext()));
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.requestLayout();
                child.invalidate();
            }
            addGlobalLayoutListener();
        }
    }

    /**
     * Children that are not GONE, in child order; INVISIBLE children are kept because they still
     * take space.
     */
    private List<View> getChildVisibleView() {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                viewList.add(child);
            }
        }
        return viewList;
    }

    /**
     * Returns 0 without a column system, so layoutHorizontalWithMargins then treats a width of 0
     * as filling the column.
     */
    private float getColumnMaxWidth() {
        if (columnSystem != null) {
            return columnSystem.getMaxColumnWidth();
        }
        return 0;
    }

    /**
     * Half of default column width plus gutter, truncated: a default of 200 and a gutter of 24
     * give (200 + 24) / 2 = 112. Returns 0 without a column system.
     */
    private int getHalfDefaultColumnWidth() {
        if (columnSystem == null) {
            return 0;
        }
        int sumValue = NumericUtil.add(columnSystem.getDefultColumnWidth(), columnSystem.getGutter()).intValue();
        return NumericUtil.divide(sumValue, 2.0).intValue();
    }

    /**
     * Measures twice. The first super pass records a size even when widthSize is 0. Measuring the
     * children lets computeChildLayout read their measured sizes. The final super pass measures
     * again with the LayoutParams that computeChildLayout rewrote.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        LogX.i(logTag, "onMeasure widthSize:" + widthSize + "--widthMode:" + widthMode + "--heightMode:" + heightMode + "--heightSize:" + heightSize, BaseUtil.isDebug(getContext()));
        if (widthSize == 0) {
            LogX.i(logTag, "no measure", true);
            return;
        }
        // Measure Child
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        computeChildLayout(widthSize, heightSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same as applyChildLayoutParams with weight 0.
     */
    public final void applyChildParams(int index, View child, int childWidth, int leftMargin, int topMargin, int rightMargin,
        int bottomMargin, int minWidth) {
        applyChildLayoutParams(index, child, childWidth, leftMargin, topMargin, rightMargin, bottomMargin, 0, minWidth);
    }

    /**
     * A positive minWidth switches the child to WRAP_CONTENT with that minimum and ignores
     * childWidth for the width. Otherwise childWidth, which may be WRAP_CONTENT, is used and any
     * earlier minimum is cleared. Both relative and absolute margins are set so RTL and LTR
     * resolve the same way.
     */
    public final void applyChildLayoutParams(int index, View child, int childWidth, int leftMargin, int topMargin,
        int rightMargin, int bottomMargin, int weight, int minWidth) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (minWidth <= 0) {
            params.width = childWidth;
            child.setMinimumWidth(0);
        } else {
            params.width = LayoutParams.WRAP_CONTENT;
            child.setMinimumWidth(minWidth);
        }
        params.weight = weight;
        params.setMarginEnd(rightMargin);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        params.setMarginStart(leftMargin);
        params.bottomMargin = bottomMargin;
        params.topMargin = topMargin;
        child.setLayoutParams(params);
        // The index string becomes the tag that addGlobalLayoutListener and AutoSizeListener use
        // to find this child again.
        child.setTag(index + "");
        // Eager re-measure happens only with the isMeasure attribute and a positive width;
        // WRAP_CONTENT (-2) and 0 skip it.
        if (childWidth > 0 && measure) {
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.AT_MOST));
        }
        child.requestLayout();
        child.invalidate();
    }

    /**
     * Computed once until reset: a vertical lastOrientation or a single visible child gives 1, two
     * or more children give 2, and none gives Integer.MIN_VALUE.
     */
    public final void updateColumnMode() {
        if (columnMode != 0) {
            return;
        }
        int childCount = getChildVisibleView().size();
        if (lastOrientation == LinearLayout.VERTICAL || childCount == 1) { // 竖向或仅有一个子控件时，为单列布局
            columnMode = 1;
        } else {
            if (childCount > 1) {
                columnMode = 2;
            } else {
                columnMode = Integer.MIN_VALUE;
            }
        }
    }

    /**
     * Registers at most one AutoSizeListener, and only when at least two children are visible. It
     * goes on the child whose text is widest at the minimum auto-size.
     */
    public final void addGlobalLayoutListener() {
        LogX.i(logTag, "addOnGlobalLayoutListener", BaseUtil.isDebug(getContext()));
        if (autoSizeListener != null) {
            // 已绑定
            return;
        }
        List<View> viewList = getChildVisibleView();
        if (viewList.size() <= 1) {
            LogX.i(logTag, "no need addOnGlobalLayoutListener", true);
            return;
        }
        int index = findWidestViewIndex(viewList);
        View view = viewList.get(index);

        // The tag comes from applyChildLayoutParams; a child that has not been laid out by this
        // class has no String tag and is skipped.
        if (view instanceof HwTextView && ((HwTextView) view).getTag() instanceof String) {
            HwTextView textView = (HwTextView) view;
            String tag = (String) textView.getTag();

            if (autoSizeListener == null) {
                autoSizeListener = new AutoSizeListener(tag);
            }
            // Removing first prevents a second registration of the same listener on this observer.
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(autoSizeListener);
            textView.getViewTreeObserver().addOnGlobalLayoutListener(autoSizeListener);
        }
    }

    /**
     * When the orientation differs, re-adds every child, GONE ones included, in reverse order: A,
     * B, C becomes C, B, A. Returns false without touching children when the orientation already
     * matches. The orientation itself is not changed here; callers set it afterwards.
     */
    public final boolean switchOrientation(int orientation) {
        if (getOrientation() != orientation) {
            transferring = true;
            transferViews.clear();
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                transferViews.add(getChildAt(i));
            }
            // transferViews keeps the references so removeAllViews does not lose the children.
            removeAllViews();
            for (int i = count - 1; i >= 0; i--) {
                addView(transferViews.get(i));
            }
            transferring = false;
            transferViews.clear();
            return true;
        }
        return false;
    }

    /**
     * Chooses the mode from the visible count and lastOrientation, configures the column system
     * when it is enabled, and rewrites each child's LayoutParams through the layout helpers.
     * Returns a map with allChildWidth and allChildHeight, both 0 when nothing is visible or a
     * transfer is in progress.
     */
    public final Map<String, Integer> computeChildLayout(int containerWidth, int containerHeight) {
        int horizontalPadding = getPaddingStart() + getPaddingEnd();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        List<View> viewList = getChildVisibleView();

        int count = viewList.size();

        Map<String, Integer> maps = new HashMap<>();
        maps.put("allChildWidth", 0);
        maps.put("allChildHeight", 0);
        if (count == 0) {
            LogX.i(logTag, "childCount:0", true);
            return maps;
        }
        if (transferring) {
            LogX.i(logTag, "isTransferIng ", true);
            return maps;
        }

        LogX.i(logTag, "childCount:" + count + ",width > height:" + (containerWidth > containerHeight) + ",isHwColumnSystem:" + hwColumnSystem, BaseUtil.isDebug(getContext()));

        if (hwColumnSystem) {
            // An orientation change makes the cached column mode and column system stale, so both
            // are rebuilt below.
            if (lastOrientation != getOrientation()) {
                columnMode = 0;
                columnSystem = null;
            }
            updateColumnMode();
            ensureColumnSystem();
            float density = getResources().getDisplayMetrics().density;

            // With includeScreenWidth, the column grid follows the display size, falling back to
            // DisplayMetrics when the display query returns 0 or less. Otherwise it follows this
            // container's size.
            if (includeScreenWidth) {
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = DisplayMetricsUtil.getDefaultDisplayHeight(wm);
                int screenWidth = DisplayMetricsUtil.getDefaultDisplayWidth(wm);

                screenWidth = screenWidth > 0 ? screenWidth : getResources().getDisplayMetrics().widthPixels;
                screenHeight = screenHeight > 0 ? screenHeight : getResources().getDisplayMetrics().heightPixels;

                columnSystem.updateConfigation(getContext(), screenWidth, screenHeight, density);
            } else {
                columnSystem.updateConfigation(getContext(), containerWidth, containerHeight, density);
            }
            setGravity(Gravity.CENTER);
            setHorizontalGravity(1);
        }

        // This default means stack everything: neither branch below matches it, so it falls into
        // the last one. With a vertical lastOrientation, even one or two children land there, as
        // do three or more in any orientation.
        int type = showTypeTwoHorizontal2;

        if (lastOrientation != LinearLayout.VERTICAL) {
            if (count == 1) {
                type = showTypeOneView;
            } else if (count == 2) {
                type = showTypeTwoHorizontal;
            }
        }

        int allChildWidth = 0;
        int allChildHeight = 0;
        boolean updateSelfSize = false;
        // Single child: the map reports containerWidth plus padding, which is the only case that
        // reports allChildWidth.
        if (type == showTypeOneView) {// if is one child
            allChildWidth = containerWidth + horizontalPadding;
            allChildHeight = viewList.get(0).getMeasuredHeight() + verticalPadding;
            showType = showTypeOneView;
            updateSelfSize = true;
            LogX.i(logTag, "SHOW_TYPE_ONE_VIEW_MODE", true);
            if (hwColumnSystem) {
                int columnWidth = getColumnWidth(viewList, true);
                layoutVerticalWithMargin(columnWidth, viewList, 0);
            } else {
                // Without a column system the width is WRAP_CONTENT, with no minimum and no side
                // margins.
                layoutVerticalNoMargin(LayoutParams.WRAP_CONTENT, viewList, 0, 0);
            }
        } else if (type == showTypeTwoHorizontal) { // if is two child
            allChildWidth = containerWidth + horizontalPadding;
            int modelMarginMiddle = getDimenPixelSize(R.dimen.magic_dimens_element_vertical_middle_2);
            boolean moreWidth = false;
            View firstView = viewList.get(0);
            View secondView = viewList.get(1);
            // Text width at the current size plus horizontal padding; a view that is not an
            // HwTextView gives -1 plus padding.
            float firstTextWidth = measureTextWidth(firstView) + firstView.getPaddingEnd() + firstView.getPaddingStart();
            float secondTextWidth = measureTextWidth(secondView) + secondView.getPaddingEnd() + secondView.getPaddingStart();

            if (hwColumnSystem) {
                int columnWidth = getHalfDefaultColumnWidth();
                // With columns, either text being wider than half of a default column plus gutter
                // rules out the simple side-by-side mode.
                moreWidth = firstTextWidth > columnWidth || secondTextWidth > columnWidth;
                LogX.i(logTag, "moreWidth:" + moreWidth + ",width2:" + secondTextWidth + ",width1" +
                    ":" + firstTextWidth + ",columnWidth:" + columnWidth + ",width:" + containerWidth + ",modelWidth:"
                        + modelMarginMiddle, BaseUtil.isDebug(getContext()));
            } else {
                // Without columns, both the text widths and the measured widths are checked. For
                // example, a container of 600, a margin of 16 and texts of 300 and 250 give 566,
                // so the children fit unless their measured widths exceed 600.
                moreWidth = modelMarginMiddle + secondTextWidth + firstTextWidth > containerWidth
                        || firstView.getMeasuredWidth() + modelMarginMiddle + secondView.getMeasuredWidth() > containerWidth;
                LogX.i(logTag, "moreWidth:" + moreWidth + ",width2:" + secondTextWidth + ",width1" +
                    ":" + firstTextWidth + ",width:" + containerWidth + ",modelWidth:" + modelMarginMiddle, BaseUtil.isDebug(getContext()));
            }
            if (moreWidth) {// if is more than parent width
                int autoWidth = containerWidth;
                allChildWidth += autoWidth;
                int childMargin = modelMarginMiddle;
                int columnWidth = 0;
                if (hwColumnSystem) {
                    columnWidth = getHalfDefaultColumnWidth();
                } else {
                    // Half of container width plus margin: (600 + 16) / 2 = 308 per child.
                    int sumValueMiddle = NumericUtil.add(autoWidth, childMargin).intValue();
                    columnWidth = NumericUtil.divide(sumValueMiddle, 2.0).intValue();
                }
                // Each check is true when the text at minimum auto-size, with padding, still
                // exceeds the half width; one true result is enough to stack.
                boolean isFirstLessThanMinWidth = isTextLessThanMinWidth(firstView, columnWidth);
                boolean isSecondLessThanMinWidth = isTextLessThanMinWidth(secondView, columnWidth);
                LogX.i(logTag, "isLessThanMinWidth:" + isFirstLessThanMinWidth + ",isLessThanMinWidth2:" + isSecondLessThanMinWidth + ",halfWidth:" + columnWidth, BaseUtil.isDebug(getContext()));
                if (isFirstLessThanMinWidth || isSecondLessThanMinWidth) {
                    int yan1ViewMarginMiddle = getDimenPixelSize(R.dimen.magic_dimens_element_vertical_large);
                    showType = showTypeTwoVertical;
                    LogX.i(logTag, "SHOW_TYPE_TWO_VIEW_VERTICAL_MODE", true);
                    // Stacked height is both measured heights plus the large vertical gap, and
                    // padding is added after.
                    final int total = firstView.getMeasuredHeight() + secondView.getMeasuredHeight() + yan1ViewMarginMiddle;
                    allChildHeight = total + verticalPadding;
                    if (hwColumnSystem) {
                        layoutVerticalWithMargin(getColumnWidth(viewList, true), viewList, yan1ViewMarginMiddle);
                    } else {
                        layoutVerticalNoMargin(containerWidth, viewList, yan1ViewMarginMiddle, 0);
                    }
                } else {
                    showType = showTypeTwoHorizontal;
                    LogX.i(logTag, "SHOW_TYPE_TWO_VIEW_HORIZONTAL_MODE", BaseUtil.isDebug(getContext()));
                    allChildHeight = Math.max(firstView.getMeasuredHeight(), secondView.getMeasuredHeight()) + verticalPadding;
                    if (hwColumnSystem) {
                        // With columns, the gutter separates the two children; otherwise the
                        // middle margin does.
                        layoutHorizontal(columnWidth, viewList, columnSystem.getGutter());
                    } else {
                        layoutHorizontal(columnWidth, viewList, childMargin);
                    }
                }

            } else {
                showType = showTypeTwoHorizontal2;
                LogX.i(logTag, "SHOW_TYPE_TWO_VIEW_HORIZONTAL2_MODE", true);
                allChildHeight = Math.max(firstView.getMeasuredHeight(), secondView.getMeasuredHeight()) + verticalPadding;
                if (hwColumnSystem) {
                    int halfDefaultWidth = getHalfDefaultColumnWidth();
                    // Half-column widths; the helper adds column margins and a minimum width
                    // unless that width equals the max column width.
                    layoutHorizontalWithMargins(halfDefaultWidth, viewList, columnSystem.getGutter(), 0);
                } else {
                    // A preceding vertical layout reversed the children. Reversing back swaps
                    // firstView and secondView and their text widths so they match the new child
                    // order.
                    if (needsReorder && switchOrientation(HORIZONTAL)) {
                        needsReorder = false;
                        View swapView = firstView;
                        firstView = secondView;
                        secondView = swapView;
                        float swapWidth = firstTextWidth;
                        firstTextWidth = secondTextWidth;
                        secondTextWidth = swapWidth;
                    }
                    setOrientation(LinearLayout.HORIZONTAL);
                    if (firstView.getMeasuredWidth() + modelMarginMiddle + secondView.getMeasuredWidth() > containerWidth) {
                        applyChildParams(0, firstView, (int) firstTextWidth, 0, 0, 0, 0, 0);
                        applyChildParams(1, secondView, (int) secondTextWidth, modelMarginMiddle, 0, 0, 0, 0);
                    } else {
                        // Each child keeps its measured width, and the middle margin goes before
                        // the second child.
                        applyChildParams(0, firstView, firstView.getMeasuredWidth(), 0, 0, 0, 0, 0);
                        applyChildParams(1, secondView, secondView.getMeasuredWidth(), modelMarginMiddle, 0, 0, 0, 0);
                    }
                }
            }
        } else { // is more two child
            // Three or more children, or any count under a vertical lastOrientation: all children
            // are stacked with the large gap between neighbours.
            int yan1ViewMarginMiddle = getDimenPixelSize(R.dimen.magic_dimens_element_vertical_large);
            // totalChildrenHeight leaves out padding, unlike the other branches.
            int total = totalChildrenHeight(yan1ViewMarginMiddle);

            allChildHeight = total;

            allChildWidth = containerWidth + horizontalPadding;
            LogX.i(logTag, "SHOW_TYPE_TWO_VIEW_VERTICAL2_MODE", true);
            showType = showTypeTwoVertical2;
            if (hwColumnSystem) {
                layoutVerticalWithMargin(getColumnWidth(viewList, true), viewList, yan1ViewMarginMiddle);
            } else {
                layoutVerticalNoMargin(containerWidth, viewList, yan1ViewMarginMiddle, 0);
            }
        }
        // For every mode but the single child, the map reports the container width unchanged.
        if (updateSelfSize) {
            maps.put("allChildWidth", allChildWidth);
        } else {
            maps.put("allChildWidth", containerWidth);
        }
        maps.put("allChildHeight", allChildHeight);
        return maps;
    }

    /**
     * Measured heights of the visible children plus verticalMargin between neighbours: heights of
     * 40, 40 and 40 with a margin of 12 give 40 + 52 + 52 = 144.
     */
    public final int totalChildrenHeight(int verticalMargin) {
        List<View> viewList = getChildVisibleView();
        int total = 0;
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (i > 0) {
                total += view.getMeasuredHeight() + verticalMargin;
            } else {
                total += view.getMeasuredHeight();
            }
        }
        return total;
    }

    /**
     * With isFillParent, the widest child, chosen at minimum text size, is measured at its current
     * text size plus padding. The result is raised to the column floor, so text of 150 with a
     * floor of 180 returns 180. Otherwise returns the default column width, or 0 without a column
     * system.
     */
    public final int getColumnWidth(List<View> viewList, boolean isFillParent) {
        if (columnSystem == null) {
            return 0;
        }
        if (isFillParent) {
            int index = findWidestViewIndex(viewList);
            float textWidth = 0;
            if (index != -1 && viewList.get(index) instanceof HwTextView) {
                HwTextView widestView = (HwTextView) viewList.get(index);
                textWidth = widestView.getPaint().measureText(widestView.getText().toString())
                    + widestView.getPaddingLeft() + widestView.getPaddingRight();
            }
            int systemMinWidth;
            if (buttonWidthType == 1) {
                systemMinWidth = columnSystem.getDefultColumnWidth();
            } else {
                systemMinWidth = columnSystem.getMinColumnWidth();
            }
            if (textWidth < systemMinWidth) {
                textWidth = systemMinWidth;
            }
            return ((int) textWidth);
        } else {
            return columnSystem.getDefultColumnWidth();
        }
    }

    /**
     * Reads from the application context's resources; a missing resource yields 0 and is logged.
     */
    public final int getDimenPixelSize(@DimenRes int resId) {
        int dimensionPixelSize = 0;
        try {
            dimensionPixelSize = getContext().getApplicationContext().getResources().getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException notFoundException) {
            LogX.i(logTag, "NotFoundException error", true);
        }
        return dimensionPixelSize;
    }

    /**
     * Index of the child whose text is widest at minimum auto-size; other views measure -1.
     * Returns -1 only for an empty list, and among measurable children the first of equal widths
     * wins.
     */
    public final int findWidestViewIndex(List<View> viewList) {
        int childCount = viewList.size();
        float maxMeasureWidth = -1;
        int maxIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View child = viewList.get(i);
            float measureTextWidth = measureMinTextWidth(child);
            if (maxMeasureWidth < measureTextWidth || maxMeasureWidth == -1) {
                maxMeasureWidth = measureTextWidth;
                maxIndex = i;
            }
        }
        return maxIndex;
    }

    /**
     * Creates the column system once with the current columnMode, so updateColumnMode must run
     * first. The extra breakpoint applies only on a foldable pad in portrait whose column screen
     * is not expanded.
     */
    public final void ensureColumnSystem() {
        // 初始化相关宽度参数
        if (columnSystem == null) {
            columnSystem = new HwColumnSystem(getContext(), columnMode);
            if (PadUtil.getScreenIsFoldable() && BaseUtil.isPad(getContext())
                    && !PadUtil.isColumnScreenExpand(getContext()) && BaseUtil.isScreenOriatationPortrait(getContext())) {
                LogX.i(logTag, "addBreakpoint", true);
                columnSystem.addBreakpoint(getResources().getDisplayMetrics().densityDpi, 6, 8);
            }
        }
    }

    public final void layoutHorizontal(int childWidth, List<View> viewList, int childMargin) {
        layoutHorizontalWithWeight(childWidth, viewList, childMargin, 0, 0);
    }

    /**
     * Width of the text at the view's current paint size, without padding; -1 for other views.
     */
    public final float measureTextWidth(View child) {
        if (child instanceof HwTextView) {
            HwTextView hwTextView = (HwTextView) child;
            return hwTextView.getPaint().measureText(hwTextView.getText().toString());
        }
        return -1f;
    }

    /**
     * Copies the paint so that changing its size does not alter what the view draws.
     */
    public final float measureMinTextWidth(View child) {
        // 以最小字号测量文本宽度
        if (child instanceof HwTextView) {
            HwTextView hwTextView = (HwTextView) child;
            TextPaint paint = new TextPaint(hwTextView.getPaint());
            paint.set(hwTextView.getPaint());

            int minSize = getDimenPixelSize(R.dimen.hwbutton_auto_size_min_text_size);
            paint.setTextSize(minSize);
            return paint.measureText(hwTextView.getText().toString());
        }
        return -1f;
    }

    /**
     * Position among the visible children of the HwTextView with this tag; falls back to 0 when
     * none matches.
     */
    public final int indexOfTag(String tag) {
        List<View> viewList = getChildVisibleView();
        for (int i = 0; i < viewList.size(); i++) {
            View child = viewList.get(i);
            if (child instanceof HwTextView) {
                HwTextView hwTextView = (HwTextView) child;
                if (hwTextView.getTag() instanceof String && TextUtils.equals(tag, (String) hwTextView.getTag())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Turns auto-size off on every other visible HwTextView and gives it the text size of the
     * child at index, so all buttons match that child. The index must lie within the visible list.
     */
    private void setAutoSizeTextTypeWithDefaults(int index) {
        List<View> viewList = getChildVisibleView();
        View child = viewList.get(index);
        if (!(child instanceof HwTextView)) {
            return;
        }
        LogX.i(logTag, "setAutoSizeTextTypeWithDefaults index ：" + index, BaseUtil.isDebug(getContext()));

        HwTextView tempTextView = (HwTextView) child;
        for (int i = 0; i < viewList.size(); i++) {
            if (index == i) {
                continue;
            }
            child = viewList.get(i);
            if (!(child instanceof HwTextView)) {
                continue;
            }
            HwTextView hwTextView = (HwTextView) child;

            TextViewCompat.setAutoSizeTextTypeWithDefaults(hwTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            hwTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tempTextView.getTextSize());
            LogX.i(logTag, "setAutoSizeTextTypeWithDefaults setTextSize:" + hwTextView.getTextSize() + "--oldTextSize:" + tempTextView.getTextSize(), BaseUtil.isDebug(getContext()));
        }
    }

    /**
     * Text size in pixels of the tagged visible HwTextView, or -1 when none matches.
     */
    public final float textSizeOfTag(String tag) {
        List<View> viewList = getChildVisibleView();
        for (int i = 0; i < viewList.size(); i++) {
            View child = viewList.get(i);
            if (child instanceof HwTextView) {
                HwTextView hwTextView = (HwTextView) child;
                if (hwTextView.getTag() instanceof String && TextUtils.equals(tag, (String) hwTextView.getTag())) {
                    return hwTextView.getTextSize();
                }
            }
        }
        return -1;
    }

    /**
     * True when the text at minimum auto-size plus left and right padding is wider than
     * defaultWidth; false for views that are not an HwTextView.
     */
    public final boolean isTextLessThanMinWidth(View view, int defaultWidth) {
        boolean result = false;
        if (view instanceof HwTextView) {
            HwTextView hwTextView = (HwTextView) view;
            TextPaint paint = new TextPaint(hwTextView.getPaint());
            paint.set(hwTextView.getPaint());

            int minSize = getDimenPixelSize(R.dimen.hwbutton_auto_size_min_text_size);

            paint.setTextSize(minSize);
            float measureTextMin = paint.measureText(hwTextView.getText().toString()) + hwTextView.getPaddingLeft() + hwTextView.getPaddingRight();

            LogX.i(logTag, "measureTextMin:" + measureTextMin + ",defaultWidth:" + defaultWidth + ",textSizeMin:" + paint.getTextSize(), BaseUtil.isDebug(getContext()));
            return measureTextMin > defaultWidth;
        }
        return result;
    }

    /**
     * A width equal to the max column width fills the grid and gets no minimum or margins. Any
     * other width becomes the children's minimum width, with column margins on the outer edges.
     */
    public final void layoutHorizontalWithMargins(int childWidth, List<View> viewList, int childMargin, int weight) {
        final float columnWidth = childWidth;
        int leftMargin = 0;
        int rightMargin = 0;
        int minWidth = 0;
        final boolean fillColumn = columnWidth == getColumnMaxWidth(); // 宽度已填充栅格

        if (!fillColumn) {
            minWidth = childWidth;
            leftMargin = columnSystem.getMargin();
            rightMargin = columnSystem.getMargin();
        }
        layoutHorizontalChildren(childWidth, viewList, childMargin, weight, minWidth, leftMargin, rightMargin);
    }

    public final void layoutHorizontalWithWeight(int childWidth, List<View> viewList, int childMargin, int leftMargin, int rightMargin) {
        layoutHorizontalChildren(childWidth, viewList, childMargin, 0, 0, leftMargin, rightMargin);
    }

    /**
     * The width doubles as the minimum, so children wrap content but are at least one column wide,
     * with column margins on both sides. Needs a column system.
     */
    public final void layoutVerticalWithMargin(int childWidth, List<View> viewList, int childMargin) {
        final int columnWidth = childWidth;
        layoutVertical(columnWidth, viewList, childMargin, columnWidth, columnSystem.getMargin(), columnSystem.getMargin());
    }

    /**
     * Margins are 0 on both sides, and with minWidth 0 the child gets childWidth as its exact
     * width.
     */
    public final void layoutVerticalNoMargin(int childWidth, List<View> viewList, int childMargin, int minWidth) {
        layoutVertical(childWidth, viewList, childMargin, minWidth, 0, 0);
    }

    /**
     * Outer margins go only to the ends. With two children and a childMargin of 16, the first gets
     * leftMargin and no right margin; the second gets 16 on the left and rightMargin on the right.
     */
    public final void layoutHorizontalChildren(int childWidth, List<View> viewList, int childMargin, int weight,
                                          int minWidth, int leftMargin, int rightMargin) {
        List<View> childViews;
        // The list passed in was taken before the reversal, so it is fetched again after a switch.
        if (needsReorder && switchOrientation(HORIZONTAL)) {
            needsReorder = false;
            childViews = getChildVisibleView();
        } else {
            childViews = viewList;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < childViews.size(); i++) {
            View child = childViews.get(i);
            int localLeftMargin = i == 0 ? leftMargin : childMargin;
            int localRightMargin = i == childViews.size() - 1 ? rightMargin : 0;
            applyChildLayoutParams(i, child, childWidth, localLeftMargin, 0, localRightMargin, 0, weight, minWidth);
        }
    }

    /**
     * Every child gets the same side margins, and each child but the first gets childMargin on
     * top.
     */
    public final void layoutVertical(int childWidth, List<View> viewList, int childMargin, int minWidth, int leftMargin,
                                int rightMargin) {
        List<View> childViews;
        // A switch to vertical reverses the children and records it so the next horizontal layout
        // restores the order.
        if (switchOrientation(VERTICAL)) {
            needsReorder = true;
            childViews = getChildVisibleView();
        } else {
            childViews = viewList;
        }
        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < childViews.size(); i++) {
            View child = childViews.get(i);
            int localTopMargin = i > 0 ? childMargin : 0;
            applyChildParams(i, child, childWidth, leftMargin, localTopMargin, rightMargin, 0, minWidth);
        }
    }

    /**
     * The column flags default to false and buttonWidthType to 1; both TypedArrays are recycled
     * after reading.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HiHonorMultipleButtonsLinearLayoutStyle);
        hwColumnSystem = typedArray.getBoolean(R.styleable.HiHonorMultipleButtonsLinearLayoutStyle_isHwColumnSystem,
                false);
        measure = typedArray.getBoolean(R.styleable.HiHonorMultipleButtonsLinearLayoutStyle_isMeasure, false);
        includeScreenWidth = typedArray
                .getBoolean(R.styleable.HiHonorMultipleButtonsLinearLayoutStyle_isIncludeScreenWidth, false);
        typedArray.recycle();

        TypedArray columnTypedArray = context
                .obtainStyledAttributes(attrs, R.styleable.HwColumnLinearLayout);

        buttonWidthType = columnTypedArray.getInt(
                R.styleable.HwColumnLinearLayout_hwButtonWidthType, 1);
        lastOrientation = getOrientation();
        columnTypedArray.recycle();
    }

    /**
     * Watches the text size of one tagged child and, once it differs from the last value seen,
     * makes the other buttons use it.
     */
    public class AutoSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public String tag;

        public float lastTextSize;

        public AutoSizeListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onGlobalLayout() {
            float textSize = textSizeOfTag(tag);
            // lastTextSize starts at 0, so the first callback fires for any real size; a missing
            // tag gives -1 and also fires.
            if (textSize != lastTextSize) {
                lastTextSize = textSize;
                // Unregistering and clearing the field lets the next changed onLayout register a
                // new listener.
                getViewTreeObserver().removeOnGlobalLayoutListener(autoSizeListener);
                autoSizeListener = null;
                int index = indexOfTag(tag);
                LogX.i(logTag, "setAutoSizeTextTypeWithDefaults index：" + index, BaseUtil.isDebug(getContext()));
                setAutoSizeTextTypeWithDefaults(index);
            }
        }
    }
}
