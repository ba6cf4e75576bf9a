/*
 * Lets a RecyclerView work inside a NestedScrollLayout. A BottomOverScrollListener built around
 * this view is installed each time it attaches. canScrollVertically bends its answer when the
 * parent is a NestedScrollLayout. A ScrollDownListener set through the ScrollDownListenerHolder
 * interface is stored here and can be read back through the static getScrollDownListener.
 */
package com.huawei.hwid20.newcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import internal.core.account.nested.BottomOverScrollListener;
import internal.core.account.nested.NestedScrollLayout;
import internal.core.account.nested.OverScrollRecyclerView;
import internal.core.account.nested.ScrollDownListener;
import internal.core.account.nested.ScrollDownListenerHolder;

public class NestedBottomRecyclerView extends OverScrollRecyclerView implements ScrollDownListenerHolder {
    public ScrollDownListener scrollDownListener;

    public NestedBottomRecyclerView(Context context) {
        super(context);
    }

    public NestedBottomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedBottomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static ScrollDownListener getScrollDownListener(NestedBottomRecyclerView view) {
        // Static access to the stored listener for code that holds the view, and it returns null
        // until setScrollDownListener has been called.
        return view.scrollDownListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is installed on every attach, so detaching and reattaching replaces the
        // earlier one.
        setOverScrollListener(new BottomOverScrollListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    @Override
    public void setScrollDownListener(ScrollDownListener scrollDownListener) {
        this.scrollDownListener = scrollDownListener;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Positive directions with a NestedScrollLayout parent always answer true whatever the
        // list holds, and negative directions answer true when the parent canScrollUp.
        ViewParent nestedParent = getParent();
        if (direction > 0) {
            if (nestedParent instanceof NestedScrollLayout) {
                return true;
            }
        } else if (direction < 0 && (nestedParent instanceof NestedScrollLayout)) {
            // For example a list already at its top, with a parent whose canScrollUp is false,
            // falls through to the RecyclerView answer, false.
            if (((NestedScrollLayout) nestedParent).canScrollUp()) {
                return true;
            }
            return super.canScrollVertically(direction);
        }
        return super.canScrollVertically(direction);
    }
}
