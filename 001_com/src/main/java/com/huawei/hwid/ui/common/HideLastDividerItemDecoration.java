package com.huawei.hwid.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For vertical lists, draws no divider under the last attached child. Other orientations use the
 * base class drawing.
 */
public class HideLastDividerItemDecoration extends DividerItemDecoration {
    public static final int VERTICAL = 1;

    public static final int[] ATTRS = new int[] {android.R.attr.listDivider};

    /**
     * Current orientation. Either {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public int mOrientation;

    /**
     * Drawable to use as a divider.
     */
    public Drawable mDivider;

    /**
     * Reusable rect for calculation.
     */
    public final Rect mBounds = new Rect();

    /**
     * Creates a divider {@link DividerItemDecoration} for the given orientation.
     *
     * @param context Current context, it is used to obtain necessary {@link Drawable}s.
     * @param orientation Divider orientation. Should be {@link DividerItemDecoration#HORIZONTAL}
     *            or {@link DividerItemDecoration#VERTICAL}.
     */
    public HideLastDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        mOrientation = orientation;

        // Reads the theme's listDivider on its own, so setDrawable on the base class changes the
        // item offsets but not what drawVertical draws. The theme must supply this drawable,
        // because drawVertical uses it without a null check.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Draws vertical list dividers for all children excluding the last child.
     *
     * @param canvas Canvas to be drawn at.
     * @param parent RecyclerView to be drawn at.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;

        // With clipToPadding set, dividers span only the padded area and are clipped to it.
        // Otherwise they span the full width.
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
            // Skips any child whose layout position equals the adapter position of the last
            // attached child. With no children the loop never runs, so getChildAt(-1) is never
            // called.
            if (parent.getChildLayoutPosition(parent.getChildAt(i))
                    != parent.getChildAdapterPosition(parent.getChildAt(childCount - 1))) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The divider sits at the bottom of the decorated bounds and follows translationY.
                // Example: bottom 300, translation 12.4 and height 2 give top 310 and bottom 312.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
        // Undoes the clip set above so later drawing is not clipped.
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        //unnecessary to draw on null layout manager
        if (parent.getLayoutManager() == null) {
            return;
        }
        // The local VERTICAL value of 1 matches the orientation constant of RecyclerView's divider
        // decoration.
        if (mOrientation == VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            super.onDraw(canvas, parent, state);
        }
    }
}
