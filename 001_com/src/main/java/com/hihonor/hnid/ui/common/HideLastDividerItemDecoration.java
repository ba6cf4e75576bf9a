/*
 * Item decoration that, in vertical orientation, draws the theme's list divider under each visible
 * child except the last one; horizontal orientation is left to HwDividerItemDecoration. The
 * divider is read from android.R.attr.listDivider in the constructor and drawn at its intrinsic
 * height.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.widget.HwDividerItemDecoration;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

public class HideLastDividerItemDecoration extends HwDividerItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private int mOrientation;


    public HideLastDividerItemDecoration(Context context, int orientation, HwRecyclerView hwRecyclerView) {
        super(context, orientation, hwRecyclerView);
        this.mOrientation = orientation;
        // Only index 0 is read, the single listDivider attribute, and the array is recycled right
        // after.
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.mDivider = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        // Only RecyclerView.VERTICAL gets the custom drawing; any other value uses the parent's
        // onDraw.
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            super.onDraw(c, parent, state);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the dividers span the area inside the padding and drawing is clipped
        // to it; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // A child is skipped when its layout position equals the adapter position of the last
            // attached child, so no divider follows the bottom row.
            if (parent.getChildLayoutPosition(parent.getChildAt(i)) == parent.getChildAdapterPosition(parent.getChildAt((childCount - 1)))) {
                continue;
            }
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);

            // The divider sits at the bottom of the child's bounds including decorations and
            // margins, shifted with its Y translation so it moves with animations; for bottom 200
            // and a 2 px drawable it covers 198 to 200.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }
}
