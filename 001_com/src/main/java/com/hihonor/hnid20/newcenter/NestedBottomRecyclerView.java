/*
 * A RecyclerView for the lower part of a ScrollParentLayout that reports itself scrollable, so the
 * parent's nested scrolling can collapse and expand the header above it. It also relays its own
 * over-scroll events to the ScrollDownListener given through setScrollDownListener.
 */
package com.hihonor.hnid20.newcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.uikit.hwrecyclerview.widget.HwOnOverScrollListener;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import com.ixdario.fido.asmapi.ScrollDownListener;
import com.ixdario.fido.asmapi.ScrollDownNotifier;
import com.ixdario.fido.asmapi.ScrollParentLayout;

/**
 * Nested Bottom RecyclerView
 */
public class NestedBottomRecyclerView extends HwRecyclerView implements ScrollDownNotifier {
    private ScrollDownListener scrollDownListener;

    public NestedBottomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedBottomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Downward requests (direction > 0) always return true under a ScrollParentLayout. Upward ones
     * return true only while the parent is scrolled down; in every other case the list's own
     * answer decides.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        ViewParent vp = getParent();
        // Inside a ScrollParentLayout, report scrollable so the parent can take over the scroll.
        if (direction > 0 && vp instanceof ScrollParentLayout) {
            return true;
        } else if (direction < 0 && vp instanceof ScrollParentLayout
                && ((ScrollParentLayout) vp).isScrolledDown()) {
            return true;
        }
        return super.canScrollVertically(direction);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Installed on every attach. It reads scrollDownListener at callback time, so a listener
        // set after attach still gets events, and a null field just drops them.
        setOverScrollListener(new HwOnOverScrollListener() {
            @Override
            public void onOverScrollStart() {
                if (scrollDownListener != null) {
                    scrollDownListener.onOverScrollStart();
                }
            }

            public void onOverScrolled(float totalScroll) {
                if (scrollDownListener != null) {
                    scrollDownListener.onOverScrolled(totalScroll);
                }
            }

            public void onOverScrollEnd() {
                if (scrollDownListener != null) {
                    scrollDownListener.onOverScrollEnd();
                }
            }
        });

    }

    @Override
    public void setScrollDownListener(ScrollDownListener listener) {
        // Replaces any earlier listener; passing null stops the forwarding.
        scrollDownListener = listener;
    }
}
