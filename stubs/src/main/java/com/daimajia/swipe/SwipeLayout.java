// Stand-in for AndroidSwipeLayout (com.daimajia.swipe, com.daimajia.swipe:library), which no registry serves.
// A plain layout that keeps the view shown under each drag edge; it does not follow the finger, so it stays closed.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge {
        Right
    }

    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the view shown under the given edge. */
    public void k(DragEdge dragEdge, View child) {
        dragEdges.put(dragEdge, child);
    }

    /** Closes the layout: the surface covers every edge's view again. */
    public void close() {
        for (View child : dragEdges.values()) {
            if (child != null) {
                child.setTranslationX(0F);
            }
        }
    }
}
