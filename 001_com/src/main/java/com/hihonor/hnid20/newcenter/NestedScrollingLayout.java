/*
 * Collapses a header by scrolling this vertical layout itself before its scrolling child moves,
 * acting as the nested-scrolling parent for touch scrolls. bindScrollViews sets the range from
 * normalScrollY 0 up to maxScrollY (header max minus min height) and wires the listeners; until
 * then the range fields stay at -1. onNestedPreScroll moves the layout for the first accepted
 * target, scrollTo clamps every move, and onScrollChanged turns each position into a fraction the
 * header applies as progress. When the last tracked target stops, startSnapAnimation settles the
 * layout at one end of the range.
 */
package com.hihonor.hnid20.newcenter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;

import com.ixdario.fido.asmapi.HeightAdjustable;
import com.ixdario.fido.asmapi.LayoutUtil;
import com.ixdario.fido.asmapi.ScrollDownListener;
import com.ixdario.fido.asmapi.ScrollDownNotifier;
import com.ixdario.fido.asmapi.ScrollParentLayout;

/**
 * Nested Scrolling layout
 */
public class NestedScrollingLayout extends LinearLayout
        implements NestedScrollingParent2, ScrollParentLayout {

    /**
     * Multiplier of 1 that turns the integer arithmetic in the fraction helpers into float
     * division.
     */
    private static final float ZOOM_NORMAL = 1.0f;

    /**
     * Over-scroll distance at which computeOverScrollRatio reaches its full magnitude of 1.
     */
    private static final float ANIMATION_FRACTION2 = 120.0f;

    /**
     * Divisor that puts the collapse threshold at half of maxScrollY.
     */
    private static final int COEF = 2;

    private static final long DEFAULT_ANIMATION_DURATION = 250L;

    private NestedScrollingParentHelper nestedScrollHelper;

    private HeightAdjustable headerView;

    private View scrollingView;

    /**
     * Screen Y of the scrolling view when bindScrollViews ran; onNestedPreScroll compares the
     * list's current screen Y with it.
     */
    private int headViewInitHeight;

    private int normalScrollY = -1;

    private int collapseScrollY = -1;

    private int maxScrollY = -1;

    /**
     * Position seen by the previous onScrollChanged, used to detect crossing normalScrollY in
     * either direction.
     */
    private int lastScrollY = -1;

    /**
     * Entries are removed as targets stop, and an empty list triggers the snap animation.
     */
    private List<View> nestedScrollTargets = new ArrayList<>();

    private long animationDuration = DEFAULT_ANIMATION_DURATION;

    private ValueAnimator scrollAnimator;

    /**
     * Last container height applied, so repeated layouts with the same height do nothing.
     */
    private int lastHeight;

    private OnOverScrollListener overScrollListener;

    private OnNormalScrollListener normalScrollListener;

    public NestedScrollingLayout(Context context) {
        this(context, null);
    }

    public NestedScrollingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nestedScrollHelper = new NestedScrollingParentHelper(this);
    }

    /**
     * Recomputes collapseScrollY as half of maxScrollY on every call. With normal 0 and max 200:
     * scrollY 0 is EXPAND, 50 is PENDING_EXPAND, 100 to 199 is PENDING_COLLAPSE and 200 is
     * COLLAPSE. Positions outside the range give UN_KNOWN.
     */
    private ScrollState getCurrentScrollState() {
        collapseScrollY = maxScrollY / COEF;
        ScrollState currentState = ScrollState.UN_KNOWN;
        int scrollY = getScrollY();
        if (scrollY >= 0 && scrollY < normalScrollY) {
            currentState = ScrollState.OVER_SCROLL;
        } else if (scrollY == normalScrollY) {
            currentState = ScrollState.EXPAND;
        } else if (scrollY > normalScrollY && scrollY < collapseScrollY) {
            currentState = ScrollState.PENDING_EXPAND;
        } else if (scrollY >= collapseScrollY && scrollY < maxScrollY) {
            currentState = ScrollState.PENDING_COLLAPSE;
        } else if (scrollY == maxScrollY) {
            currentState = ScrollState.COLLAPSE;
        }
        return currentState;
    }

    @Override
    public boolean isScrolledDown() {
        return getScrollY() > 0;
    }

    /**
     * Share of the way from normalScrollY to maxScrollY; with normal 0 and max 200, a y of 50
     * gives 0.25.
     */
    private float getExpandFraction(int y) {
        return (y - normalScrollY) * ZOOM_NORMAL / (maxScrollY - normalScrollY);
    }

    /**
     * Share of normalScrollY still left above y; with normal 40, a y of 10 gives 0.75. A normal of
     * 0 returns 0 instead of dividing.
     */
    private float getCollapseFraction(int y) {
        if (normalScrollY == 0) {
            return 0.0f;
        }
        return (normalScrollY - y) * ZOOM_NORMAL / normalScrollY;
    }

    /**
     * Maps the child's over-scroll distance to header progress. Zero or negative distance gives
     * its size over maxScrollY, so -50 with max 200 gives 0.25. Positive distance gives
     * -distance/120, capped at -1, so 60 gives -0.5, unless the layout is fully collapsed, which
     * gives 1.
     */
    private float computeOverScrollRatio(float distance) {
        if (distance <= 0) {
            return Math.abs(distance) * ZOOM_NORMAL / maxScrollY;
        } else if (distance >= ANIMATION_FRACTION2) {
            if (getScrollY() != maxScrollY) {
                return -ZOOM_NORMAL;
            } else {
                return ZOOM_NORMAL;
            }
        } else {
            if (getScrollY() != maxScrollY) {
                return -distance / ANIMATION_FRACTION2;
            } else {
                return ZOOM_NORMAL;
            }
        }
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    private static <T> T getItemOrNull(List<T> list, int index) {
        if (NestedScrollingLayout.isNullOrEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    private static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedScrollHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        boolean accepted = false;
        // only touch-driven scrolls (type 0)
        if (type == 0) {
            // A new touch scroll stops a running snap, so the finger controls the position.
            if (isAnimating()) {
                cancelAnimation();
            }
            accepted = axes == View.SCROLL_AXIS_VERTICAL;
        }
        return accepted;
    }

    @Override
    public void onNestedScrollAccepted(
            @NonNull View child,
            @NonNull View target,
            int axes,
            int type) {
        // Each target is kept once. The first entry is the only target whose scroll moves this
        // layout.
        if (!nestedScrollTargets.contains(target)) {
            nestedScrollTargets.add(target);
        }
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public boolean onNestedFling(
            @NonNull View target,
            float velocityX,
            float velocityY,
            boolean consumed) {
        // Flings are never taken here; fling handling happens in onNestedPreFling.
        return false;
    }

    /**
     * Returning true swallows the fling before the child sees it. This happens for every view but
     * the first target, and for a first target that is not an HwRecyclerView. An HwRecyclerView
     * loses its fling only while the layout is below the midpoint and velocityY is positive.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        ScrollState scrollState = getCurrentScrollState();
        View itemOrNull = getItemOrNull(nestedScrollTargets, 0);
        if (itemOrNull != target) {
            return true;
        }
        if (target instanceof HwRecyclerView) {
            return (scrollState == ScrollState.EXPAND
                    || scrollState == ScrollState.PENDING_EXPAND
                    || scrollState == ScrollState.OVER_SCROLL)
                    && velocityY > 0.0f;
        } else {
            return true;
        }
    }

    @Override
    public void onNestedScroll(
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type) {
    }

    @Override
    public void onNestedPreScroll(
            @NonNull View target,
            int dx,
            int dy,
            @NonNull int[] consumed,
            int type) {
        // Scrolls from any other tracked view are fully consumed, so those views do not move.
        View itemOrNull = getItemOrNull(nestedScrollTargets, 0);
        if (itemOrNull != target) {
            consumed[0] = dx;
            consumed[1] = dy;
            return;
        }
        // head: content moves up while the header is not yet fully collapsed.
        boolean head = dy > 0 && getScrollY() < maxScrollY;
        boolean isVertical;
        // With a LinearLayoutManager this reads the list's own offset. Unlike
        // canScrollVertically(-1) on NestedBottomRecyclerView, that offset does not depend on this
        // layout's position.
        if (target instanceof HwRecyclerView
                && ((HwRecyclerView) target).getLayoutManager() instanceof LinearLayoutManager) {
            isVertical = ((HwRecyclerView) target).computeVerticalScrollOffset()
                    > 0;
        } else {
            isVertical = target.canScrollVertically(-1);
        }
        // back: a downward pull while the child is already at its top, so the header expands.
        boolean back = dy < 0 && !isVertical;
        if (target instanceof HwRecyclerView) {
            int[] tarScreenLoc = getScreenLocation(target);
            // When the list sits at its bound-time screen position, the downward pull is left to
            // the child.
            if (back && headViewInitHeight == tarScreenLoc[1]) {
                consumed[1] = 0;
                return;
            }
        }
        // Reports all of dy as consumed even when scrollTo clamps the move. With scrollY 190, max
        // 200 and dy 30, the layout moves 10 and the child gets nothing.
        if (head || back) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View child, int type) {
        // The snap waits until every tracked view has stopped.
        nestedScrollTargets.remove(child);
        if (isNullOrEmpty(nestedScrollTargets)) {
            startSnapAnimation();
        }
        nestedScrollHelper.onStopNestedScroll(child, type);
    }

    private void startSnapAnimation() {
        ScrollState scrollState = getCurrentScrollState();
        if (scrollState == ScrollState.EXPAND
                || scrollState == ScrollState.COLLAPSE) {
            return;
        }
        int scrollY = getScrollY();
        int secY;
        // Below the midpoint the layout returns to normalScrollY; from the midpoint on it
        // completes to maxScrollY. With max 200, a stop at 120 animates to 200 over 250 ms.
        if (scrollState == ScrollState.OVER_SCROLL
                || scrollState == ScrollState.PENDING_EXPAND) {
            secY = normalScrollY;
        } else if (scrollState == ScrollState.PENDING_COLLAPSE) {
            secY = maxScrollY;
        } else {
            return;
        }

        if (isAnimating()) {
            return;
        }
        scrollAnimator =
                ValueAnimator.ofInt(scrollY, secY);

        scrollAnimator.setDuration(animationDuration);
        scrollAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Object animatedValue = animation.getAnimatedValue();
                        // setScrollY passes through scrollTo, so each frame is clamped and reaches
                        // onScrollChanged, which updates the header.
                        NestedScrollingLayout.this.setScrollY((int) animatedValue);
                    }
                });
        scrollAnimator.start();
    }

    private void cancelAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    private boolean isAnimating() {
        if (scrollAnimator == null) {
            return false;
        }
        return scrollAnimator.isRunning();
    }

    /**
     * At or above normalScrollY the over-scroll listener gets getCollapseFraction, after a (0, 0)
     * reset of the normal listener when returning from past normal. Past normalScrollY the normal
     * listener gets getExpandFraction and the offset, after a 0 reset of the over-scroll listener
     * when just crossing. With normal 0 and max 200, scrollY 50 sends onNormalScroll(0.25, 50).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollY = getScrollY();
        if (scrollY >= 0) {
            if (scrollY <= normalScrollY) {
                if (lastScrollY > normalScrollY && normalScrollListener != null) {
                    float curFraction = 0;
                    normalScrollListener.onNormalScroll(curFraction, 0);
                }
                if (overScrollListener != null) {
                    float fraction = getCollapseFraction(scrollY);
                    overScrollListener.onOverScroll(fraction);
                }
            }
        }
        if (scrollY > normalScrollY) {
            if (lastScrollY <= normalScrollY && overScrollListener != null) {
                float fraction = 0.0f;
                overScrollListener.onOverScroll(fraction);
            }
            if (normalScrollListener != null) {
                float fraction = getExpandFraction(scrollY);
                normalScrollListener.onNormalScroll(fraction, scrollY - normalScrollY);
            }
        }
        lastScrollY = scrollY;
    }

    @Override
    public void scrollTo(int x, int y) {
        // clamp y to [0, maxScrollY]
        if (y < 0) {
            y = 0;
        }
        if (y > maxScrollY) {
            y = maxScrollY;
        }
        // scrollBy and setScrollY both end up here, so the clamp covers every move.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    public void setNormalScrollListener(OnNormalScrollListener listener) {
        this.normalScrollListener = listener;
    }

    public void setOverScrollListener(OnOverScrollListener listener) {
        this.overScrollListener = listener;
    }

    /**
     * Does nothing unless header implements HeightAdjustable and scrollingView is non-null. With
     * maxHeight 300 and minHeight 100, the range becomes 0 to 200 with the midpoint at 100. It
     * also replaces any normal-scroll listener set earlier.
     */
    public void bindScrollViews(
            View header,
            View scrollingView,
            int maxHeight,
            int minHeight) {
        if (!(header instanceof HeightAdjustable) || scrollingView == null) {
            return;
        }
        this.headerView = (HeightAdjustable) header;
        this.scrollingView = scrollingView;
        if (this.scrollingView instanceof ScrollDownNotifier) {
            ((ScrollDownNotifier) this.scrollingView)
                    .setScrollDownListener(
                            new ScrollDownListener() {
                                @Override
                                public void onOverScrollStart() {

                                }

                                @Override
                                public void onOverScrollEnd() {

                                }

                                // Child over-scroll turns into header progress; the start and end
                                // events are ignored.
                                @Override
                                public void onOverScrolled(float v) {
                                    if (headerView != null) {
                                        headerView.applyProgress(computeOverScrollRatio(v));
                                    }
                                }
                            });
        }
        headerView.setMinHeight(minHeight);
        headerView.setMaxHeight(maxHeight);
        headViewInitHeight = getScreenLocation(NestedScrollingLayout.this.scrollingView)[1];
        int offset = maxHeight - minHeight;
        setMaxScrollY(offset);
        setCollapseScrollY(offset / COEF);
        setNormalScrollY(0);
        // One-shot listener: the next layout resets the scroll to 0, then the listener removes
        // itself.
        addOnLayoutChangeListener(
                new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(
                            View v,
                            int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        setScrollY(0);
                        removeOnLayoutChangeListener(this);
                    }
                });
        setNormalScrollListener(
                new OnNormalScrollListener() {
                    @Override
                    public void onNormalScroll(float fraction, int dy) {
                        NestedScrollingLayout.this.headerView.applyProgress(fraction);
                    }
                });

        // Every layout of the parent resizes the content from the parent's height.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent)
                    .addOnLayoutChangeListener(
                            new OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(
                                        View v,
                                        int left, int top, int right, int bottom, int oldLeft,
                                        int oldTop, int oldRight, int oldBottom) {
                                    applyContentHeight(v.getHeight());
                                }
                            });
        }
    }

    /**
     * Subtracts the status bar in portrait, and in landscape only when one is shown. The scrolling
     * area gets the height left under the collapsed header, so a 2000 container with a 100 minimum
     * gives 1900. For a ListView its parent is resized instead.
     */
    private void applyContentHeight(int containerHeight) {
        int headerMinHeight = headerView.getMinHeight();
        int statusBarH = BaseUtil.getStatusBarHeight(getContext());
        if (!BaseUtil.isScreenOrientationLandScape(getContext())) {
            containerHeight -= statusBarH;
        } else if (LayoutUtil.hasStatusBar(getContext())) {
            containerHeight -= statusBarH;
        }
        if (containerHeight == 0) {
            return;
        }
        if (lastHeight != containerHeight) {
            lastHeight = containerHeight;
            int contentHeight = containerHeight - headerMinHeight;
            if (containerHeight < headerView.getMaxHeight()) {
                headerView.setHeight(headerView.getMaxHeight() + statusBarH);
            }
            View scrollTarget = scrollingView;
            if (scrollingView instanceof ListView
                    && scrollingView.getParent() instanceof View) {
                scrollTarget = (View) scrollingView.getParent();
            }
            ViewGroup.LayoutParams layoutParams = scrollTarget.getLayoutParams();
            // setLayoutParams requests another layout, which reaches the parent listener again;
            // the lastHeight and height checks stop that from repeating.
            if (layoutParams != null && layoutParams.height != contentHeight) {
                layoutParams.height = contentHeight;
                scrollTarget.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * While scrolled away from 0, the scroll first shifts by the change; moving from 400 to 450
     * scrolls by 50, still clamped.
     */
    public void setHeadViewInitHeight(int height) {
        if (getScrollY() != 0) {
            scrollBy(0, height - headViewInitHeight);
        }
        headViewInitHeight = height;
    }

    /**
     * getCurrentScrollState overwrites this with half of maxScrollY on each call.
     */
    public void setCollapseScrollY(int y) {
        collapseScrollY = y;
    }

    public void setMaxScrollY(int y) {
        maxScrollY = y;
    }

    /**
     * Also resets lastScrollY, so the next onScrollChanged does not count a crossing from the old
     * value.
     */
    public void setNormalScrollY(int y) {
        normalScrollY = y;
        lastScrollY = y;
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        super.onStopNestedScroll(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Scroll Listener interface
     */
    public interface OnNormalScrollListener {

        /**
         * Reports the scroll ratio between the normal position and the collapsed position.
         *
         * @param mutateRatio ratio
         * @param offset      offset from the normal scroll position
         */
        void onNormalScroll(float mutateRatio, int offset);
    }

    /**
     * on OverScroll Listener
     */
    public interface OnOverScrollListener {

        /**
         * Invoked while the scroll position is at or above the normal scroll position.
         *
         * @param mutateRatio ratio of the distance from the normal scroll position to it,
         *     or 0 once the layout scrolls past it
         */
        void onOverScroll(float mutateRatio);
    }

    /**
     * OVER_SCROLL is below normal, EXPAND is at it, PENDING_EXPAND runs up to the midpoint,
     * PENDING_COLLAPSE from there to max, and COLLAPSE is at max.
     */
    private enum ScrollState {
        OVER_SCROLL,
        EXPAND,
        PENDING_EXPAND,
        PENDING_COLLAPSE,
        COLLAPSE,
        UN_KNOWN
    }

    public int[] getScreenLocation(View viewLayout) {
        int[] tarScreenLoc = new int[2];
        viewLayout.getLocationOnScreen(tarScreenLoc);
        return tarScreenLoc;
    }
}
