/*
 * Attaches swipe listeners to the SwipeLayout inside a recycled item view and keeps them tied to
 * the adapter position. On first bind the listeners are registered through n and m and stored in a
 * tag keyed by the layout's resource id, and the layout is added to swipeLayouts. Later binds of
 * the same recycled view only move the stored positions, so listeners are never registered twice.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class SwipeLayoutBinder extends SwipeItemManager {
    public RecyclerView.Adapter adapter;

    public SwipeLayoutBinder(RecyclerView.Adapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    public void bindSwipeLayout(View view, final int position) {
        // This id serves both to find the layout and as the tag key marking it as bound.
        int swipeLayoutResId = getSwipeLayoutResId(position);
        SwipeItemManager.SwipeCloseListener onLayoutListener = new SwipeItemManager.SwipeCloseListener(position);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(swipeLayoutResId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // A missing tag means this view has never been bound; a present tag means it is being
        // reused for a new position.
        if (swipeLayout.getTag(swipeLayoutResId) == null) {
            SwipeItemManager.SwipePositionListener swipePositionListener = new SwipeItemManager.SwipePositionListener(position);
            swipeLayout.n(swipePositionListener);
            swipeLayout.m(onLayoutListener);
            swipeLayout.setTag(swipeLayoutResId,
                    new SwipeItemManager.SwipeViewTag(position, swipePositionListener, onLayoutListener));
            swipeLayouts.add(swipeLayout);
        } else {
            // Already bound: only refresh the stored position
            SwipeItemManager.SwipeViewTag tag = (SwipeItemManager.SwipeViewTag) swipeLayout.getTag(swipeLayoutResId);
            // All three stored positions move together so the listeners report the item the view
            // now shows.
            tag.positionListener.setPosition(position);
            tag.closeListener.setPosition(position);
            tag.position = position;
        }
    }
}
