/*
 * RecyclerView decoration that reserves dividerHeight pixels below every item and paints a divider
 * in that space with the drawable, the paint, or both when both are set. onDraw picks drawVertical
 * when orientation equals LinearLayoutManager.VERTICAL and drawHorizontal otherwise. Callers set
 * the public fields; with defaults (null drawable and paint, height 0) the offset is zero and
 * nothing is painted.
 */
package com.hihonor.hnid20.accountdetail.realname.link;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;

    public Paint paint;

    public int dividerHeight;

    public int orientation;

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        // The line spans the padded width and starts at the child's bottom plus its bottom margin;
        // a child bottom of 200, margin 8 and height 2 give a strip from 208 to 210.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            // With both set, the drawable is drawn first and the paint rectangle on top of it.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        // Each strip spans the padded height and is dividerHeight wide, starting at the child's
        // right edge plus its right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever super set with a bottom-only inset, whatever the orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
