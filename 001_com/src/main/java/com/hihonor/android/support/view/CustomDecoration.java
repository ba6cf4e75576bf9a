/*
 * getItemOffsets reserves room after each item that gets a divider, and onDraw paints the drawable
 * in that room for the children on screen. Both use hasDivider to choose the items and thickness
 * for the size, so the reserved space and the drawing always agree. Until setDrawable gives a
 * drawable, no item gets space or a divider.
 */
package com.hihonor.android.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a support list (vertical: under each item, horizontal: right of
 * each item), with or without one after the last item.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;

    /**
     * When false, the last adapter item gets neither space nor divider.
     */
    private final boolean drawAfterLast;

    private Drawable divider;

    public CustomDecoration(Context context, int orientation, boolean drawAfterLast) {
        this.orientation = orientation;
        this.drawAfterLast = drawAfterLast;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (divider == null) {
            return false;
        }
        // A view with no adapter position, such as one being removed, gets no divider.
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Example: with 5 items and drawAfterLast false, positions 0 to 3 get a divider and
        // position 4 does not. With 0 items, count - 1 is -1, so no item gets one unless
        // drawAfterLast is true.
        return position != RecyclerView.NO_POSITION && (drawAfterLast || position < count - 1);
    }

    private int thickness() {
        // Vertical lists use the drawable's height and horizontal lists its width, which matches
        // the axis along which getItemOffsets adds the space.
        int size = orientation == LinearLayout.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A colour drawable has no size of its own: one pixel.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayout.VERTICAL) {
                // Adding the translation keeps the divider under its item while the item animates.
                // The line spans the list's width inside its padding.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + thickness());
            } else {
                // The horizontal counterpart: the divider sits right of the item, follows its
                // horizontal translation, and spans the list's height inside its padding.
                int left = child.getRight() + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + thickness(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
