/*
 * Puts a divider before each RecyclerView item in a linear list. Adapter positions listed in
 * linePositions use the line drawable, and every other position uses the default divider drawable.
 * Position 0 and any added skip positions get neither space nor drawing. getItemOffsets reserves a
 * gap at the leading edge of each item: its top when vertical, its left when horizontal, sized to
 * the chosen drawable's intrinsic height or width. onDraw then paints that drawable into the gap
 * through drawVertical or drawHorizontal, which read the same position lists, so the reserved
 * space and what is painted stay in step.
 */
package com.hihonor.hnid20.accountdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerView.ItemDecoration} that allows you to add N dividers between items.
 *
 */
public class MultipleItemDecorationGray extends RecyclerView.ItemDecoration {

    /**
     * Default divider will be used
     */
    public Drawable dividerDrawable;

    /**
     * Default linedivider will be used
     */
    public Drawable lineDrawable;

    /**
     * Holds LinearLayoutManager.VERTICAL or HORIZONTAL, as setOrientation enforces; getItemOffsets
     * and onDraw treat any value other than VERTICAL as horizontal.
     */
    public int orientation;

    /**
     * Scratch rectangle that getDecoratedBoundsWithMargins fills for each child in turn while
     * drawing, so no Rect is allocated per child per frame.
     */
    public final Rect bounds = new Rect();

    /**
     * Adapter positions that take the line drawable instead of the default divider; lookups use
     * List.contains, so each check is linear in the list's size.
     */
    public List<Integer> linePositions = new ArrayList<Integer>();

    /**
     * Adapter positions that get no leading gap and no divider; the constructor always seeds it
     * with 0.
     */
    public List<Integer> skipPositions = new ArrayList<Integer>();

    /**
     * Creates a multiple divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param context       Current context, it will be used to access resources.
     * @param orientation   The list orientation.
     * @param linePositions Adapter positions that are drawn with the line drawable.
     */
    public MultipleItemDecorationGray(Context context, int orientation, int... linePositions) {
        /**
         * list divider line
         */
        dividerDrawable = context.getResources().getDrawable(R.drawable.hnid_divider_horizontal_gray_magic);
        // The line drawable is loaded only when positions are given. With none, lineDrawable stays
        // null but is never read, because contains on the empty linePositions list is always
        // false.
        if (linePositions != null && linePositions.length > 0) {
            lineDrawable = context.getResources().getDrawable(R.drawable.hnid_list_line_gray);
            for(int position:linePositions){
                this.linePositions.add(position);
            }
        }
        // Skipping position 0 keeps a divider from appearing above the first item.
        skipPositions.add(0);
        setOrientation(orientation);
    }

    /**
     * Appends positions to the skip list; null or empty varargs change nothing, and duplicates are
     * harmless because the list is only queried with contains.
     */
    public void addSkipPositions(int... positions){
        if(positions != null && positions.length > 0){
            for(int position:positions){
                skipPositions.add(position);
            }
        }
    }

    @SuppressLint("NewApi")
    public final void drawVertical(Canvas c, RecyclerView parent) {
        c.save();

        final int left;
        final int right;

        // When the list clips to its padding, dividers span only the padded content width. The
        // canvas is clipped as well, so dividers of partly scrolled-out children do not paint over
        // the padding.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The decorated top already includes the gap reserved in getItemOffsets, so the
            // divider fills that gap; adding translationY makes it follow item animations.
            // Example: bounds.top 200 and translationY 12.6 give top 213, and a 2px divider covers
            // 213 to 215.
            final int top = bounds.top + Math.round(child.getTranslationY());
            if(skipPositions.contains(adapterPosition)){
                continue;
            }

            if(linePositions.contains(adapterPosition)){
                final int bottom = top + lineDrawable.getIntrinsicHeight();
                lineDrawable.setBounds(left, top, right, bottom);
                lineDrawable.draw(c);
            }else{
                final int bottom = top + dividerDrawable.getIntrinsicHeight();
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }

        // Undoes the clip set above so later drawing on the same canvas is not clipped.
        c.restore();
    }

    @SuppressLint("NewApi")
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();

        final int top;
        final int bottom;

        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            // Here the bounds come through the layout manager, which onDraw has already checked
            // for null.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Same approach as the vertical case: the decorated left edge plus translationX, so
            // the divider sits in the reserved left gap.
            final int left = bounds.left + Math.round(child.getTranslationX());
            if(skipPositions.contains(adapterPosition)){
                continue;
            }

            if(linePositions.contains(adapterPosition)){
                final int right = left + lineDrawable.getIntrinsicWidth();
                lineDrawable.setBounds(left, top, right, bottom);
                lineDrawable.draw(c);
            }else {
                final int right = left + dividerDrawable.getIntrinsicWidth();
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }

        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        LogX.i("MultipleItemDecorationGray", "parent= "+parent.getChildAdapterPosition(view), true);
        // Only positions above 0 that are not skipped get a gap, sized by whichever drawable will
        // be painted there. Example: vertical list, position 3 in neither list, divider intrinsic
        // height 2 → outRect.top = 2 and the item moves down 2px.
        if (parent.getChildAdapterPosition(view) > 0 && !skipPositions.contains(parent.getChildAdapterPosition(view))) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                if(linePositions.contains(parent.getChildAdapterPosition(view))){
                    outRect.top = lineDrawable.getIntrinsicHeight();
                }else{
                    outRect.top = dividerDrawable.getIntrinsicHeight();
                }
            } else {
                if(linePositions.contains(parent.getChildAdapterPosition(view))){
                    outRect.left = lineDrawable.getIntrinsicWidth();
                }else {
                    outRect.left = dividerDrawable.getIntrinsicWidth();
                }
            }
        } else {
            // Position 0, skipped positions and a child with no adapter position (negative) get no
            // leading space on either axis.
            outRect.top = 0;
            outRect.left = 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager nothing is laid out, and drawHorizontal would dereference the
        // missing manager.
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Rejects every other value with IllegalArgumentException before storing, so the field
        // only ever holds one of the two constants.
        if (orientation != LinearLayoutManager.HORIZONTAL &&
                orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

}
