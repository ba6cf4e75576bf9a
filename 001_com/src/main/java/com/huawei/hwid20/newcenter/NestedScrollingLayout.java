/*
 * Lets a vertical layout scroll itself so that a resizable head view shrinks from its max height
 * to its min height before a nested scrolling child scrolls its own content. Children whose nested
 * scroll is accepted are queued in nestedScrollViews, and only the first one's pre-scroll deltas
 * move the layout, through scrollBy into the clamping scrollTo. onScrollChanged turns each new
 * offset into an over-scroll ratio or a collapse fraction for the listeners, and when the last
 * child stops, smoothScrollToTarget snaps to the expanded or collapsed offset. attachHeadView must
 * run first, because the scroll range fields hold -1 until it sets them.
 */
package com.huawei.hwid20.newcenter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.h.j.m;
import c.h.j.p;

import com.huawei.hwid.common.util.BaseUtil;

import hwid.account.center.widget.HeadHeightAware;
import hwid.account.center.widget.HeadNormalScrollListener;
import hwid.account.center.widget.HeadScrollDownListener;
import hwid.account.center.widget.ParentLayoutChangeListener;
import hwid.account.center.widget.ResizableHeadView;
import hwid.account.center.widget.ScreenPositionProvider;
import hwid.account.center.widget.ScrollAnimatorUpdateListener;
import hwid.account.center.widget.ScrollDownNotifier;
import hwid.account.center.widget.ScrolledState;
import hwid.account.center.widget.SelfLayoutChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NestedScrollingLayout extends LinearLayout implements m, ScrolledState {
    /**
     * Snap animation length in milliseconds, 250 by default, passed to ValueAnimator.setDuration.
     */
    public long animDuration;

    public View contentView;

    /**
     * Vertical screen position of the content, taken as element 1 of getScreen();
     * onNestedPreScroll compares a target's position with it to stop expanding.
     */
    public int headViewInitHeight;

    /**
     * Boundary between PENDING_EXPAND and PENDING_COLLAPSE; getCurrentScrollState resets it to
     * maxScrollY / 2 on every call, so a value from setCollapseScrollY does not survive a state
     * check.
     */
    public int collapseScrollY;

    public ResizableHeadView headView;

    /**
     * Content height last applied by applyHeadHeight, kept so that repeated layout passes with the
     * same parent height do no work.
     */
    public int lastContentHeight;

    /**
     * Offset seen by the previous onScrollChanged, used to detect when the scroll crosses
     * normalScrollY in either direction.
     */
    public int lastScrollY;

    public NormalScrollListener normalScrollListener;

    /**
     * Targets in the order their nested scrolls were accepted, without duplicates; index 0 is the
     * only one that moves the layout.
     */
    public List<View> nestedScrollViews;

    /**
     * Offset at which the head is fully expanded; offsets from 0 up to but below it count as
     * over-scroll.
     */
    public int normalScrollY;

    public p scrollingParentHelper;

    public ValueAnimator scrollAnimator;

    public OverScrollListener overScrollListener;

    /**
     * Offset at which the head is fully collapsed, equal to max head height minus min head height.
     */
    public int maxScrollY;

    public interface NormalScrollListener {
        void onScrollProgress(float scrollFraction, int scrollYDistance);
    }

    public interface OverScrollListener {
        void onOverScroll(float overScrollFactor);
    }

    /**
     * States in order of rising scrollY, as classified by getCurrentScrollState; UN_KNOWN covers
     * any offset outside 0..maxScrollY.
     */
    public enum ScrollState {
        OVER_SCROLL,
        EXPAND,
        PENDING_EXPAND,
        PENDING_COLLAPSE,
        COLLAPSE,
        UN_KNOWN
    }

    public NestedScrollingLayout(Context context) {
        this(context, null);
    }

    public NestedScrollingLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.normalScrollY = -1;
        this.collapseScrollY = -1;
        this.maxScrollY = -1;
        this.lastScrollY = this.normalScrollY;
        this.nestedScrollViews = new ArrayList();
        this.animDuration = 250;
        this.scrollingParentHelper = new p(this);
    }

    public static ResizableHeadView headViewOf(NestedScrollingLayout layout) {
        return layout.headView;
    }

    public static float dragRatioOf(NestedScrollingLayout layout, float distance) {
        return layout.computeDragRatio(distance);
    }

    public static void applyHeadHeightOf(NestedScrollingLayout layout, int parentHeight) {
        layout.applyHeadHeight(parentHeight);
    }

    // Resizes the content so that it fills the parent below the collapsed head view.
    public final void applyHeadHeight(int parentHeight) {
        int minHeight = this.headView.getMinHeight();
        int statusBarHeight = BaseUtil.getStatusBarHeight(getContext());
        // Subtracts the status bar height, e.g. a parent of 2000 with a status bar of 80 and a min
        // head height of 200 gives contentHeight 1920 and targetHeight 1720.
        int contentHeight = parentHeight - statusBarHeight;
        // A zero height is skipped, and so is one equal to the cached value, so layout params are
        // only rewritten when the height really changes.
        if (contentHeight != 0 && this.lastContentHeight != contentHeight) {
            this.lastContentHeight = contentHeight;
            int targetHeight = contentHeight - minHeight;
            // When the content area is shorter than the expanded head, the head is set to its max
            // height plus the status bar height.
            if (contentHeight < this.headView.getMaxHeight()) {
                this.headView.setHeight(this.headView.getMaxHeight() + statusBarHeight);
            }
            View view = this.contentView;
            // A ListView is sized through its parent view instead of directly.
            if ((view instanceof ListView) && (view.getParent() instanceof View)) {
                view = (View) this.contentView.getParent();
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams.height != targetHeight) {
                layoutParams.height = targetHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public final void smoothScrollToTarget() {
        ScrollState scrollState = getCurrentScrollState();
        // EXPAND and COLLAPSE are resting states and need no snap; OVER_SCROLL and PENDING_EXPAND
        // snap to normalScrollY, PENDING_COLLAPSE to maxScrollY, and UN_KNOWN returns without
        // animating.
        if (scrollState != ScrollState.EXPAND && scrollState != ScrollState.COLLAPSE) {
            int scrollY = getScrollY();
            int targetScrollY = this.normalScrollY;
            if (scrollState != ScrollState.OVER_SCROLL && scrollState != ScrollState.PENDING_EXPAND) {
                int collapsedScrollY = this.maxScrollY;
                if (scrollState != ScrollState.PENDING_COLLAPSE) {
                    return;
                } else {
                    targetScrollY = collapsedScrollY;
                }
            }
            // A running snap is left alone rather than restarted from the current offset.
            if (isScrollAnimating()) {
                return;
            }
            this.scrollAnimator = ValueAnimator.ofInt(new int[]{scrollY, targetScrollY});
            this.scrollAnimator.setDuration(this.animDuration);
            this.scrollAnimator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
            this.scrollAnimator.start();
        }
    }

    public final void cancelScrollAnimation() {
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * Goes from 1 at offset 0 down to 0 at normalScrollY, e.g. normal 100 and scrollY 25 give
     * 0.75; with a normal offset of 0, as attachHeadView sets, the result is 0.
     */
    public final float getOverScrollRatio(int scrollY) {
        int normal = this.normalScrollY;
        if (normal == 0) {
            return 0.0f;
        }
        return (((float) (normal - scrollY)) * 1.0f) / ((float) normal);
    }

    /**
     * Goes from 0 at normalScrollY to 1 at maxScrollY, e.g. normal 0, max 400 and scrollY 100 give
     * 0.25.
     */
    public final float computeScrollFraction(int scrollY) {
        int normal = this.normalScrollY;
        return (((float) (scrollY - normal)) * 1.0f) / ((float) (this.maxScrollY - normal));
    }

    // Maps a drag distance to a ratio; downward drags are capped at a distance of 120.
    public final float computeDragRatio(float distance) {
        float ratio = 1.0f;
        // An upward or zero distance is measured against the full range, e.g. -100 with maxScrollY
        // 400 gives 0.25.
        if (distance <= 0.0f) {
            return Math.abs(distance) * 1.0f / this.maxScrollY;
        }
        float dragRange = 120;
        if (distance >= dragRange) {
            // When the head is already fully collapsed the ratio is 1; otherwise a downward drag
            // gives a negative ratio, e.g. 60 gives -0.5 and 120 or more gives -1.
            return getScrollY() != this.maxScrollY ? -1.0f : ratio;
        }
        return getScrollY() != this.maxScrollY ? -distance / dragRange : ratio;
    }

    public final boolean isScrollAnimating() {
        ValueAnimator valueAnimator = this.scrollAnimator;
        if (valueAnimator == null) {
            return false;
        }
        return valueAnimator.isRunning();
    }

    @Override
    public boolean isScrolled() {
        // Over-scroll and collapse offsets both count, since both are above 0.
        return getScrollY() > 0;
    }

    /**
     * Does nothing unless headView is a ResizableHeadView and contentView is not null. Example:
     * max 600 and min 200 give maxScrollY 400, collapseScrollY 200 and normalScrollY 0. Every call
     * adds new layout-change listeners. The parent listener is added only if a ViewGroup parent
     * exists at call time, so this should be called after the layout is attached.
     */
    public void attachHeadView(View headView, View contentView, int maxHeight, int minHeight) {
        if ((headView instanceof ResizableHeadView) && contentView != null) {
            this.headView = (ResizableHeadView) headView;
            this.contentView = contentView;
            View content = this.contentView;
            if (content instanceof ScrollDownNotifier) {
                ((ScrollDownNotifier) content).setScrollDownListener(new HeadScrollDownListener(this));
            }
            this.headView.setMinHeight(minHeight);
            this.headView.setMaxHeight(maxHeight);
            if (contentView instanceof ScreenPositionProvider) {
                this.headViewInitHeight = ((ScreenPositionProvider) contentView).getScreen()[1];
            }
            int maxScroll = maxHeight - minHeight;
            setMaxScrollY(maxScroll);
            setCollapseScrollY(maxScroll / 2);
            setNormalScrollY(0);
            addOnLayoutChangeListener(new SelfLayoutChangeListener(this));
            setNormalScrollListener(new HeadNormalScrollListener(this));
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).addOnLayoutChangeListener(new ParentLayoutChangeListener(this));
            }
        }
    }

    /**
     * Recomputes the range the way attachHeadView does, without registering listeners; it is a
     * no-op before a head view is attached.
     */
    public void updateHeadHeightRange(int maxHeight, int minHeight) {
        ResizableHeadView head = this.headView;
        if (head != null) {
            head.setMinHeight(minHeight);
            this.headView.setMaxHeight(maxHeight);
            int maxScroll = maxHeight - minHeight;
            setMaxScrollY(maxScroll);
            setCollapseScrollY(maxScroll / 2);
            setNormalScrollY(0);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return this.scrollingParentHelper.a();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returns true, which keeps the child from flinging, when the target is not the first
        // queued view or is not a RecyclerView. It also returns true for an upward-content fling
        // (velocityY > 0) while the head is expanded, pending expand or over-scrolled; otherwise,
        // e.g. in PENDING_COLLAPSE, the child flings.
        ScrollState currentScrollState = getCurrentScrollState();
        if (getListItemOrNull(this.nestedScrollViews, 0) != target) {
            return true;
        }
        if (!(target instanceof RecyclerView)) {
            return true;
        }
        if ((currentScrollState != ScrollState.EXPAND && currentScrollState != ScrollState.PENDING_EXPAND && currentScrollState != ScrollState.OVER_SCROLL) || velocityY <= 0.0f) {
            return false;
        }
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Scrolls from any child but the first are consumed without moving the layout.
        if (getListItemOrNull(this.nestedScrollViews, 0) != target) {
            consumed[0] = dx;
            consumed[1] = dy;
            return;
        }
        boolean collapsing = false;
        // A positive dy moves content up and collapses the head, but only while the head is not
        // yet fully collapsed.
        if (dy > 0 && getScrollY() < this.maxScrollY) {
            collapsing = true;
        }
        boolean targetScrolled;
        // A RecyclerView with a LinearLayoutManager is treated as scrolled when its offset is
        // above 0; other targets are checked with canScrollVertically(-1).
        if (target instanceof RecyclerView
                && ((RecyclerView) target).getLayoutManager() instanceof LinearLayoutManager) {
            targetScrolled = ((RecyclerView) target).computeVerticalScrollOffset() > 0;
        } else {
            targetScrolled = target.canScrollVertically(-1);
        }
        // A downward move expands the head only when the child is already at its top, so the list
        // scrolls back first.
        boolean expanding = dy < 0 && !targetScrolled;
        if (target instanceof ScreenPositionProvider) {
            int screenY = ((ScreenPositionProvider) target).getScreen()[1];
            // A target sitting exactly at the initial head position stops expansion and consumes
            // nothing, leaving the whole move to the child.
            if (expanding && this.headViewInitHeight == screenY) {
                consumed[1] = 0;
                return;
            }
        }
        if (collapsing || expanding) {
            // The whole dy is reported as consumed even if scrollTo clamps it, e.g. scrollY 390,
            // maxScrollY 400 and dy 30 move only 10 but consume 30.
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        int scrollY = getScrollY();
        // Inside the over-scroll band the over-scroll ratio is reported, and coming down from
        // above normalScrollY first resets progress to 0 once.
        if (scrollY >= 0 && scrollY <= this.normalScrollY) {
            if (this.lastScrollY > this.normalScrollY && this.normalScrollListener != null) {
                this.normalScrollListener.onScrollProgress(0.0f, 0);
            }
            if (this.overScrollListener != null) {
                this.overScrollListener.onOverScroll(getOverScrollRatio(scrollY));
            }
        }
        // Above normalScrollY the collapse progress is reported, and coming up from at or below it
        // first resets over-scroll to 0 once.
        if (scrollY > this.normalScrollY) {
            if (this.lastScrollY <= this.normalScrollY && this.overScrollListener != null) {
                this.overScrollListener.onOverScroll(0.0f);
            }
            if (this.normalScrollListener != null) {
                this.normalScrollListener.onScrollProgress(computeScrollFraction(scrollY), scrollY - this.normalScrollY);
            }
        }
        // Saved last so the next call can detect a crossing.
        this.lastScrollY = scrollY;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean accepted = false;
        // Only touch scrolls (type 0) on exactly the vertical axis (axes 2) are accepted; a touch
        // also cancels a running snap so the finger takes over.
        if (type == 0) {
            if (isScrollAnimating()) {
                cancelScrollAnimation();
            }
            if (axes == 2) {
                accepted = true;
            }
        }
        return accepted;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        // The snap runs only once every accepted target has stopped.
        this.nestedScrollViews.remove(target);
        if (isCollectionEmpty(this.nestedScrollViews)) {
            smoothScrollToTarget();
        }
        this.scrollingParentHelper.a(target, type);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Offsets are clamped to 0..maxScrollY, and an unchanged offset skips super.scrollTo and
        // so fires no onScrollChanged.
        if (y < 0) {
            y = 0;
        }
        int maxY = this.maxScrollY;
        if (y > maxY) {
            y = maxY;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    public void setCollapseScrollY(int collapseScrollY) {
        this.collapseScrollY = collapseScrollY;
    }

    public void setHeadViewInitHeight(int headViewInitHeight) {
        // When scrolled, the offset shifts by the change in position, e.g. scrollY 50 going from
        // 300 to 340 scrolls by 40 to 90, still clamped by scrollTo.
        if (getScrollY() != 0) {
            scrollBy(0, headViewInitHeight - this.headViewInitHeight);
        }
        this.headViewInitHeight = headViewInitHeight;
        View view = this.contentView;
        if (view != null && (view instanceof HeadHeightAware)) {
            ((HeadHeightAware) view).onHeadViewInitHeightChanged(headViewInitHeight);
        }
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    public void setNormalScrollListener(NormalScrollListener normalScrollListener) {
        this.normalScrollListener = normalScrollListener;
    }

    public void setNormalScrollY(int normalScrollY) {
        this.normalScrollY = normalScrollY;
        // Resets lastScrollY so the next onScrollChanged measures crossings from the new normal
        // offset.
        this.lastScrollY = this.normalScrollY;
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    public NestedScrollingLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private ScrollState getCurrentScrollState() {
        // With maxScrollY 400 and normal 0: offset 0 is EXPAND, 150 is PENDING_EXPAND, 200 is
        // PENDING_COLLAPSE and 400 is COLLAPSE; OVER_SCROLL needs a normal offset above 0.
        this.collapseScrollY = this.maxScrollY / 2;
        ScrollState scrollState = ScrollState.UN_KNOWN;
        int scrollY = getScrollY();
        if (scrollY >= 0 && scrollY < this.normalScrollY) {
            return ScrollState.OVER_SCROLL;
        }
        int normal = this.normalScrollY;
        if (scrollY == normal) {
            return ScrollState.EXPAND;
        }
        if (scrollY > normal && scrollY < this.collapseScrollY) {
            return ScrollState.PENDING_EXPAND;
        }
        if (scrollY >= this.collapseScrollY && scrollY < this.maxScrollY) {
            return ScrollState.PENDING_COLLAPSE;
        }
        if (scrollY == this.maxScrollY) {
            return ScrollState.COLLAPSE;
        }
        return scrollState;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    /**
     * Returns null for a null or empty list or an out-of-range index, so callers compare the
     * result against a target without checking bounds.
     */
    public static <T> T getListItemOrNull(List<T> list, int index) {
        if (isCollectionEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        // Keeps acceptance order without duplicates; the first accepted target drives the layout
        // until it stops.
        if (!this.nestedScrollViews.contains(target)) {
            this.nestedScrollViews.add(target);
        }
        this.scrollingParentHelper.a(child, target, axes, type);
    }
}
