/*
 * Evens out cell heights row by row in a grid. After each layout, and whenever scrolling changes
 * the first visible position, adjustChildHeights walks the attached children in groups of
 * mEachNumColumnsOfLine. It raises each shorter cell's minimum height to the tallest in its group
 * and sums the row heights plus an 8 dp gap into mTotalHeight, which onMeasure uses as a floor.
 * The group size comes from an XML attribute of that name or from setNumColumns, and the recycler
 * listener clears a cell's raised minimum when it is scrapped.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.ixdario.fido.asmapi.NumberUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class GridViewWithSameHeight extends GridView {
    public int mLastFirstVisiblePosition;
    /**
     * Cells per row used for grouping children. It is -1 until set from XML or setNumColumns, and
     * adjustChildHeights does nothing while it is not positive.
     */
    public int mEachNumColumnsOfLine = -1;
    public int mTotalHeight = 0;

    {
        // A cell moved to the scrap heap may come back in another row, so the floor raised for its old row goes.
        setRecyclerListener(view -> view.setMinimumHeight(0));
    }

    public GridViewWithSameHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public GridViewWithSameHeight(Context context) {
        super(context);
    }

    public GridViewWithSameHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Matches the attribute by its plain name, and a missing attribute leaves the field at -1. The
     * one-argument constructor skips this, and attrs must be non-null.
     */
    public final void readAttributes(AttributeSet attrs) {
        int count = attrs.getAttributeCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if (attrName != null) {
                    String value = attrs.getAttributeValue(i);
                    if (attrName.equals("mEachNumColumnsOfLine")) {
                        this.mEachNumColumnsOfLine = NumberUtil.parseIntOrFallback(value, -1);
                    }
                }
            }
            LogX.i("GridViewWithSameHeight", "mEachNumColumnsOfLine:" + this.mEachNumColumnsOfLine, true);
        }
    }

    public final void adjustChildHeights() {
        // A row stride of zero or less would never advance through the children.
        if (getAdapter() != null && this.mEachNumColumnsOfLine > 0) {
            int childCount = getChildCount();
            this.mTotalHeight = 0;
            // Example: 3 columns and 8 children give groups 0-2, 3-5 and 6-8, and getChildAt
            // returns null for index 8, so the short last group is handled. Row maxima of 120, 90
            // and 100 px at 3x density, where 8 dp is 24 px, sum to 120 + 24 + 90 + 24 + 100 + 24
            // = 382 px.
            for (int index = 0; index < childCount; index += this.mEachNumColumnsOfLine) {
                int end = this.mEachNumColumnsOfLine + index;
                int maxHeight = 0;
                for (int i = index; i < end; i++) {
                    View child = getChildAt(i);
                    if (child != null && child.getHeight() > maxHeight) {
                        maxHeight = child.getHeight();
                    }
                }
                // Rows whose children have not been given a height yet add nothing to the total.
                if (maxHeight > 0) {
                    for (int i2 = index; i2 < end; i2++) {
                        View child2 = getChildAt(i2);
                        if (!(child2 == null || child2.getHeight() == maxHeight)) {
                            // The raised minimum takes effect on the next measure pass; the cell's
                            // current height is left as is.
                            child2.setMinimumHeight(maxHeight);
                        }
                    }
                    this.mTotalHeight = (this.mTotalHeight + maxHeight) + BaseUtil.dip2px(getContext(), 8.0F);
                }
            }
            // The total becomes this view's own minimum height as well as the floor onMeasure
            // applies.
            setMinimumHeight(this.mTotalHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        adjustChildHeights();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // mTotalHeight comes from the previous adjustChildHeights run, since that runs after
        // layout.
        if (height < this.mTotalHeight) {
            height = this.mTotalHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Stored before the base call so the grouping follows the new column count. The grid then
        // returns to the first position recorded by the last scroll change.
        this.mEachNumColumnsOfLine = numColumns;
        super.setNumColumns(numColumns);
        LogX.i("GridViewWithSameHeight", "mLastFirstVisiblePosition:" + this.mLastFirstVisiblePosition, true);
        setSelection(this.mLastFirstVisiblePosition);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int firstVisiblePosition = getFirstVisiblePosition();
        // Heights are recomputed only when a different cell becomes first visible, not on every
        // scroll step.
        if (this.mLastFirstVisiblePosition != firstVisiblePosition) {
            this.mLastFirstVisiblePosition = firstVisiblePosition;
            adjustChildHeights();
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
