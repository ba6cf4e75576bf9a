/*
 * Wrapping layout that places children left to right and starts a new row when the next child,
 * with its horizontal margins, would go past the width inside the padding. onMeasure adds up row
 * widths and heights to size the layout when the parent does not fix a dimension. onLayout repeats
 * the same row split against the laid-out width, keeps the rows, heights and widths in the shared
 * lists, then positions each row. Rows are aligned by gravity, which right-to-left locales mirror,
 * and children always get margin layout params from the generate methods.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.hihonor.iap.core.res.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {// 每一行每一行显示内容
    /**
     * Rows from the last layout pass, filled in step with lineHeights and lineWidths so that index
     * i of each list describes the same row; onLayout clears all of them first.
     */
    public ArrayList lineViews = new ArrayList();
    public ArrayList lineHeights =
            new ArrayList();
    public ArrayList lineWidths = new ArrayList();
    /**
     * In onLayout, -1 starts rows at the left padding, 0 centres them, and 1 right-aligns each row
     * and reverses its children.
     */
    public int gravity;
    /**
     * The row being filled; a new list replaces it whenever a row closes, and the placement loop
     * reuses it to hold each stored row.
     */
    public List<View> currentLine = new ArrayList();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowLayout(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
        TypedArray typedArray =
                pContext.obtainStyledAttributes(pAttrs, R.styleable.QuestionnaireFlowLayout);
        // The attribute default of -1 means left alignment.
        this.gravity = typedArray.getInt(R.styleable.QuestionnaireFlowLayout_gravity, -1);
        // Under a right-to-left default locale, left (-1) becomes right (1), and any other value,
        // centre included, becomes left (-1).
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {// if this is RTL
            if (gravity == -1) {
                this.gravity = 1;
            } else {
                this.gravity = -1;
            }
        }
        typedArray.recycle();// 获取完自定义属性后，一定不要忘了调用recycle方法
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        this.lineViews.clear();
        this.lineHeights.clear();
        this.lineWidths.clear();
        this.currentLine.clear();
        // Rows are split against the width already set by layout, not the measure spec.
        int width = this.getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int count = this.getChildCount();

        int left;

        for (int index = 0; index < count; ++index) {
            View childView = this.getChildAt(index);
            if (childView.getVisibility() != GONE) {
                ViewGroup.MarginLayoutParams margin =
                        (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                left = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                // Example: a width of 300 with paddings of 10 and 10 leaves 280; children 100 wide
                // with 10-pixel side margins take 120 each, so two fit (240) and the third, at
                // 360, closes the row. If the first visible child is wider than the space, an
                // empty row of height 0 is recorded before it.
                if (left + lineWidth + margin.leftMargin + margin.rightMargin >
                        width - this.getPaddingLeft() - this.getPaddingRight()) {
                    this.lineHeights.add(Integer.valueOf(lineHeight));
                    this.lineViews.add(this.currentLine);
                    this.lineWidths.add(Integer.valueOf(lineWidth));
                    // The new row's height starts from the child that opened it, and the max below
                    // keeps it.
                    lineHeight = margin.topMargin + childHeight + margin.bottomMargin;
                    lineWidth = 0;
                    this.currentLine = new ArrayList();
                }

                lineWidth += left + margin.leftMargin + margin.rightMargin;
                lineHeight = Math.max(lineHeight,
                        childHeight + margin.topMargin + margin.bottomMargin);
                this.currentLine.add(childView);
            }
        }

        // The last row is closed after the loop, so there is at least one row even when no child
        // is visible.
        this.lineHeights.add(Integer.valueOf(lineHeight));
        this.lineWidths.add(Integer.valueOf(lineWidth));
        this.lineViews.add(this.currentLine);
        left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int lineNum = this.lineViews.size();

        for (int index = 0; index < lineNum; ++index) {
            this.currentLine = (List) this.lineViews.get(index);
            lineHeight = ((Integer) this.lineHeights.get(index)).intValue();
            lineWidth = ((Integer) this.lineWidths.get(index)).intValue();
            // With the example above (row width 240, width 300, paddings 10), gravity 0 gives a
            // left of (300-240)/2+10 = 40, and gravity 1 gives 300-(10+240)-10 = 40.
            switch (this.gravity) {
                case -1:
                    left = this.getPaddingLeft();
                    break;
                case 0:
                    left = (width - lineWidth) / 2 + this.getPaddingLeft();
                    break;
                case 1:
                    left = width - (this.getPaddingLeft() + lineWidth) - this.getPaddingRight();
                    // The stored row list itself is reversed, so its last child is placed leftmost
                    // and the right-aligned row reads right to left.
                    Collections.reverse(this.currentLine);
                    break;
                default:
                    break;
            }

            for (int index2 = 0; index2 < this.currentLine.size(); ++index2) {
                View childView = this.currentLine.get(index2);
                if (childView.getVisibility() != 8) {
                    ViewGroup.MarginLayoutParams margin =
                            (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                    // Each child is placed inside its own margins, and the next child starts after
                    // this child's right margin.
                    int lc = left + margin.leftMargin;
                    int tc = top + margin.topMargin;
                    int rc = lc + childView.getMeasuredWidth();
                    int bc = tc + childView.getMeasuredHeight();
                    childView.layout(lc, tc, rc, bc);
                    left += childView.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;
                }
            }

            // Rows stack downward, each as tall as its tallest child plus margins.
            top += lineHeight;
        }

    }

    @Override
    public void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(pWidthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(pWidthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(pHeightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(pHeightMeasureSpec);
        int mWidth = 0;
        int mHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = this.getChildCount();

        for (int i = 0; i < cCount; ++i) {
            View child = this.getChildAt(i);
            // A GONE child that is last still closes the final row, so a hidden view at the end
            // does not drop the size of the last visible row.
            if (child.getVisibility() == GONE) {
                if (i == cCount - 1) {
                    mWidth = Math.max(lineWidth, mWidth);
                    mHeight += lineHeight;
                }
            } else {
                this.measureChild(child, pWidthMeasureSpec, pHeightMeasureSpec);
                ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // The same wrap rule as in onLayout, but checked against the size from the measure
                // spec rather than the laid-out width.
                if (lineWidth + childWidth > sizeWidth - this.getPaddingLeft()
                        - this.getPaddingRight()) {
                    mWidth = Math.max(mWidth, lineWidth);
                    lineWidth = childWidth;
                    mHeight += lineHeight;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }

                if (i == cCount - 1) {
                    mWidth = Math.max(lineWidth, mWidth);
                    mHeight += lineHeight;
                }
            }
        }

        int realWidth = sizeWidth;
        int realHeight = sizeHeight;

        // When a mode differs from the one compared here, the content size plus padding is used;
        // otherwise the size from the spec is kept as given.
        if (modeWidth != 1073741824) {
            realWidth = mWidth + this.getPaddingLeft() + this.getPaddingRight();
        }
        if (modeHeight != 1073741824) {
            realHeight = mHeight + this.getPaddingTop() + this.getPaddingBottom();
        }

        this.setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams pLayoutParams) {
        // Margin params are required because measure and layout both cast every child's params to
        // MarginLayoutParams.
        return new ViewGroup.MarginLayoutParams(pLayoutParams);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Default params also carry margins, so children added without params still pass those
        // casts.
        return new ViewGroup.MarginLayoutParams(-2, -2);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet pAttrs) {
        return new ViewGroup.MarginLayoutParams(this.getContext(), pAttrs);
    }
}
