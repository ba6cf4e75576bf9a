/*
 * WebView that acts as a nested-scrolling child, so a scrolling parent can take part of each
 * vertical drag before and after the page. Every constructor wraps the context in a theme and then
 * builds a NestedScrollingChildHelper, and all the nested-scroll overrides delegate to that
 * helper. onTouchEvent drives the protocol: on down it starts a vertical nested scroll, on each
 * move it offers the delta to the parent first and then reports the leftover, and on up, cancel or
 * any pointer change it stops.
 */
package com.hihonor.iap.core.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.hihonor.iap.core.res.R;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * Y of the previous touch in view coordinates, adjusted by how far the parent moved the view;
     * each move's delta is measured from it.
     */
    public int lastMotionY;

    public NestedScrollingChildHelper childHelper;

    /**
     * Total distance the parent has shifted this view during the current gesture. It is reset on
     * each down and added to the copied event, so WebView sees coordinates that account for the
     * shift.
     */
    public int nestedOffsetY;

    /**
     * Reused output buffers filled by the helper; only index 1, the vertical value, is read.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];

    /**
     * 这里主要调用了 super 的方法，并初始化 NestedScrollingChildHelper。
     */
    public NestedScrollWebView(Context context) {
        super(new ContextThemeWrapper(context, R.style.Custom_WebView_Theme_Holo));
        initNestedScrolling();
    }

    /**
     * Every override below dereferences childHelper, so the helper must be created before
     * setNestedScrollingEnabled runs and before any touch arrives.
     */
    public final void initNestedScrolling() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Offsets are applied to this copy so the caller's event is left unchanged; the copy is
        // recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        boolean result = false;
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // y is read from the unshifted ev, so it stays in the view's own coordinates.
        int y = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up. Example: a last Y of 500 and a current
                // Y of 470 give dy = 30.
                int dy = lastMotionY - y;

                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // Example: with dy = 30 and the parent consuming 10, 20 is left for the page.
                    dy -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // The view's own movement is subtracted so the next delta is not inflated by it.
                lastMotionY = y - scrollOffset[1];

                int oldY = getScrollY();
                // Clamping at 0 keeps the page from scrolling above its top. Example: with oldY =
                // 5 and dy = -20, newScrollY is 0, dyConsumed is -5 and dyUnconsumed is -15, which
                // is offered to the parent.
                int newScrollY = Math.max(0, oldY + dy);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = dy - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                result =  super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // A second finger going down or up also ends the nested scroll.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
        }
        // Only the copy from obtain is recycled; ev still belongs to the caller.
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Custom_WebView_Theme_Holo), attrs);
        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.Custom_WebView_Theme_Holo), attrs, defStyleAttr);
        initNestedScrolling();
    }
}
