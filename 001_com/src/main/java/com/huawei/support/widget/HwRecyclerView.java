/*
 * A RecyclerView that pads every child horizontally to the display safe insets, auto-scrolls while
 * a touch moves within 90 dp of the top or bottom edge, and listens for a status bar click
 * broadcast while attached. Padding runs from addView and onLayout through applyPaddingInsets.
 * That method caches the first padding seen per view type so that repeated passes start from the
 * same base. Auto-scroll runs from onTouchEvent through handleMultiSelectMove and
 * calculateAutoScrollStep into an AutoScroller that reposts itself each animation frame.
 * SubHeaderHolder animates a header's height and alpha, drawing a HeaderDrawable snapshot on an
 * overlay; while any sub header is listed, all key and touch events are swallowed.
 */
package com.huawei.support.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ReceiverCallNotAllowedException;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.WindowInsets;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import uikit.widget.support.internal.AlphaListener;
import uikit.widget.support.internal.Attributes;
import uikit.widget.support.internal.ClickReceiver;
import uikit.widget.support.internal.DisappearAnimatorListener;
import uikit.widget.support.internal.EdgeHelper;
import uikit.widget.support.internal.EdgeHelperCallback;
import uikit.widget.support.internal.HeightListener;
import uikit.widget.support.internal.InsetsHelper;
import uikit.widget.support.internal.PostSubHeaderRunnable;
import widgetkit.base.api.HwViewHost;
import widgetkit.base.api.reflect.ReflectUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HwRecyclerView is a recyclerView that provides the following enhancements:<br>
 * 1.support the sub header list;<br>
 * 2.support the auto scroll when multi-select;<br>
 * 3.adjust item padding to the display safe insets.
 */
public class HwRecyclerView extends RecyclerView implements HwViewHost {
    /**
     * Tag used for every log call in this class.
     */
    private static final String FW_NAME = "HwRecyclerView";

    /**
     * Height in dp of the edge zone at the top and bottom that triggers auto-scroll, and the
     * divisor that turns a pointer depth into a scale.
     */
    private static final int DEFAULT_MAX_SCROLL_DISTANCE = 90;

    /**
     * Base added to the scaled depth in calculateAutoScrollStep before the step is derived.
     */
    private static final int DEFAULT_MAX_SCROLL_VALUE = 10;

    /**
     * Created on the first startAutoScroll, so stopAutoScroll and onTouchEvent must tolerate null.
     */
    public AutoScroller mAutoScroller;

    /**
     * Set when a move lands in an edge zone; while set, onTouchEvent consumes events instead of
     * passing them to RecyclerView.
     */
    public boolean mIsAutoScroll;

    /**
     * Set together with mIsAutoScroll; the next fling consumes it and runs with zero velocity.
     */
    public boolean mFlingPending;

    public boolean mAutoScrollEnable;

    public SelectionListener mSelectionListener = null;

    /**
     * Null and empty differ: null makes getFirstVisibleViewIndex return -1, while a non-empty list
     * blocks key and touch dispatch.
     */
    public List<SubHeaderHolder> mSubHeaders = null;

    public int mStickyPosition = RecyclerView.NO_POSITION;

    public int mStickyIndex = RecyclerView.NO_POSITION;

    public Runnable mSubHeaderDeleteUpdate = null;

    public boolean mHeaderVisible;

    public InsetsHelper mInsetsHelper = new InsetsHelper(this);

    public Rect mPaddingRect = new Rect();

    public Rect mSafeInsetsRect = new Rect();

    /**
     * Padding first observed for each item view type, used as the base for inset padding so later
     * passes do not stack insets on top of insets already applied.
     */
    public Map<Integer, Rect> mInsetsCache = new HashMap<>(0);

    public boolean mScrollTopEnabled;

    public EdgeHelper mEdgeHelper;

    public BroadcastReceiver mClickReceiver = new ClickReceiver(this);

    public Context mAppContext;

    /**
     * Becomes true only after registerReceiver returns, and the EdgeHelper is registered only
     * while it is true.
     */
    public boolean mReceiverRegistered;

    public IntentFilter mClickFilter;

    public HwRecyclerView(Context context) {
        this(context, null);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Editor previews have no layout manager, so a vertical LinearLayoutManager is installed
        // to let the preview lay out.
        if (isInEditMode() && super.getLayoutManager() == null) {
            super.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        // Prefers the application context and falls back to the given context when it has none.
        if (context.getApplicationContext() != null) {
            mAppContext = context.getApplicationContext();
        } else {
            mAppContext = context;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Attributes.Styleable.HwRecyclerView, defStyle, 0);
        // Scroll-to-top defaults to enabled when the attribute is absent.
        mScrollTopEnabled = typedArray.getBoolean(Attributes.Styleable.HwRecyclerView_scrollTopEnable, true);
        // InsetsHelper reads the same attribute set itself, so the typed array is recycled only
        // afterwards.
        mInsetsHelper.init(context, attrs);
        typedArray.recycle();
        initEdgeHelper();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams layoutParams) {
        // The instanceof test alone already rejects null.
        boolean isLayoutParams = layoutParams != null && layoutParams instanceof RecyclerView.LayoutParams;
        if (isSubHeaderEnabled() && isLayoutParams) {
            RecyclerView.LayoutParams newLayoutParams = (RecyclerView.LayoutParams) layoutParams;
            // The view holder is read by reflection from the private mViewHolder field of
            // RecyclerView.LayoutParams, so the child is padded for its view type before it is
            // added.
            Object holder = ReflectUtil.getFieldValue(newLayoutParams, "mViewHolder", RecyclerView.LayoutParams.class);
            if (holder != null && holder instanceof RecyclerView.ViewHolder) {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
                applyPaddingInsets(child, viewHolder.getItemViewType());
            }
        }
        super.addView(child, index, layoutParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any listed sub header makes the list swallow key events without dispatching them.
        if (mSubHeaders != null && mSubHeaders.size() != 0) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consumes every touch event, children included, while the sub header list is non-empty.
        if (mSubHeaders != null && mSubHeaders.size() != 0) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // After auto-scroll, the release fling is cut to zero velocity once, so the list stops
        // where the auto-scroll left it.
        if (mFlingPending) {
            mFlingPending = false;
            return super.fling(0, 0);
        }
        return super.fling(velocityX, velocityY);
    }

    /**
     * Returns the index of the first clean child whose bottom reaches the top padding, skipping a
     * sub header marked hidden. For example, with top padding 20 and child bottoms 10 and 60,
     * index 1 is returned; -1 means no children, no sub header list, or no match.
     */
    public int getFirstVisibleViewIndex() {
        int count = getChildCount();
        if (count == 0) {
            return -1;
        }

        if (mSubHeaders == null) {
            return -1;
        }

        final int top = getPaddingTop();
        final int subHeaderCount = mSubHeaders.size();

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // A dirty view is skipped because its position may be stale until it is redrawn.
            if (view == null || view.isDirty()) {
                continue;
            }
            if (view.getBottom() >= top) {
                int j;
                for (j = 0; j < subHeaderCount; ++j) {
                    if (mSubHeaders.get(j).view == view) {
                        break;
                    }
                }
                // j equal to the count means the child is not a sub header at all.
                if (j == subHeaderCount || !mSubHeaders.get(j).hidden) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Maps the -1 sentinel to null.
     */
    private View getFirstVisibleView() {
        int firstVisibleViewIndex = getFirstVisibleViewIndex();
        if (firstVisibleViewIndex < 0) {
            return null;
        }
        return getChildAt(firstVisibleViewIndex);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Window insets reach the helper only when inset padding applies to this layout manager.
        if (isSubHeaderEnabled()) {
            mInsetsHelper.applyWindowInsets(insets);
        }
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The EdgeHelper is registered only if the receiver registration succeeded.
        registerClickReceiver();
        if (mReceiverRegistered) {
            mEdgeHelper.register(this);
        }
        // The padding present at attach time becomes the base that InsetsHelper adjusts.
        mInsetsHelper.setPaddingValues(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        mPaddingRect.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterClickReceiver();
        // Called even when nothing was registered.
        mEdgeHelper.unregister();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Inset padding is applied after the superclass layout, so every child now attached gets
        // padding for its current view type.
        if (!isSubHeaderEnabled()) {
            return;
        }

        // collect safe padding
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            int position = getChildAdapterPosition(child);
            // Skips a child without a valid adapter position; the children after it are still
            // padded in this pass.
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                Log.w(FW_NAME, "the position is " + position);
                continue;
            }
            applyPaddingInsets(child, adapter.getItemViewType(position));
        }

        // A null result keeps the previous mSafeInsetsRect unchanged.
        Rect safePadding = mInsetsHelper.getSafeInsets(this);
        if (safePadding != null) {
            mSafeInsetsRect.set(safePadding);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            Log.i(FW_NAME, "onTouchEvent(): motionEvent can not be null!");
            return false;
        }
        // The EdgeHelper sees every non-null event before auto-scroll handling.
        mEdgeHelper.onTouch(motionEvent);
        // On ACTION_UP this branch clears the flag and removes pending frames, so the UP event
        // reaches super.onTouchEvent, where the zeroed fling applies.
        if (!mIsAutoScroll || motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            mIsAutoScroll = false;
            if (mAutoScroller != null) {
                mAutoScroller.stop();
            } else {
                Log.i(FW_NAME, "onTouchEvent(): mHwAutoScroller is null!");
            }
        } else {
            Log.i(FW_NAME, "onTouchEvent(): mIsAutoScroll is true or motionEvent is ACTION_UP!");
        }

        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
            handleMultiSelectMove(motionEvent);
        } else {
            Log.i(FW_NAME, "onTouchEvent(): motionEvent is not ACTION_MOVE!");
        }

        // Events are consumed while auto-scrolling so RecyclerView's own drag handling does not
        // also move the list.
        if (mIsAutoScroll) {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                mIsAutoScroll = false;
                stopAutoScroll();
            } else {
                Log.i(FW_NAME, "onTouchEvent(): mIsAutoScroll is true and motionEvent is not ACTION_UP!");
            }
            return true;
        }

        return super.onTouchEvent(motionEvent);
    }

    public void setAutoScrollEnable(boolean autoScrollEnable) {
        mAutoScrollEnable = autoScrollEnable;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Keeps InsetsHelper's base padding in step with explicit padding changes.
        mInsetsHelper.setPaddingValues(left, top, right, bottom);
    }

    public void setScrollTopEnable(boolean enable) {
        // Repeated calls with the same value do nothing, which prevents a double register or
        // unregister.
        if (enable == mScrollTopEnabled) {
            return;
        }

        mScrollTopEnabled = enable;
        if (enable) {
            registerClickReceiver();
            if (mReceiverRegistered) {
                mEdgeHelper.register(this);
            }
        } else {
            unregisterClickReceiver();
            mEdgeHelper.unregister();
        }
    }

    public void setSubHeaderDeleteUpdate(Runnable update) {
        mSubHeaderDeleteUpdate = update;
    }

    public final void postSubHeaderUpdate() {
        // Posting defers the sub header update until after the current layout or event pass.
        post(new PostSubHeaderRunnable(this));
    }

    public final void initEdgeHelper() {
        // Called from the constructor, so mEdgeHelper is non-null for the attach, detach and touch
        // paths.
        mEdgeHelper = new EdgeHelper(new EdgeHelperCallback(this));
    }

    private ValueAnimator.AnimatorUpdateListener getHeightListener() {
        // Each of these factories returns a new listener bound to this view.
        return new HeightListener(this);
    }

    private ValueAnimator.AnimatorUpdateListener getAlphaListener() {
        return new AlphaListener(this);
    }

    private Animator.AnimatorListener getDisappearAnimatorListener() {
        return new DisappearAnimatorListener(this);
    }

    public final boolean isSubHeaderEnabled() {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        // isAssignableFrom is called on the manager's class, so it holds for LinearLayoutManager
        // itself but not for subclasses such as GridLayoutManager.
        boolean isLayoutSupported = layoutManager != null
                && layoutManager.getClass().isAssignableFrom(LinearLayoutManager.class);
        return !mInsetsHelper.isInsetsDisabled() && isLayoutSupported;
    }

    public final void stopAutoScroll() {
        // Does nothing if auto-scroll never started; stopScroll also halts a smooth scroll already
        // running from the last frame.
        if (mAutoScroller != null) {
            mAutoScroller.stop();
            stopScroll();
        }
    }

    public final void registerClickReceiver() {
        // Skips registration when scroll-to-top is off, a registration is already active, or no
        // context exists.
        if (!mScrollTopEnabled || mReceiverRegistered || mAppContext == null) {
            return;
        }
        if (mClickFilter == null) {
            mClickFilter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
        }
        try {
            // Broadcasts are delivered only from senders holding the named permission.
            mAppContext.registerReceiver(mClickReceiver, mClickFilter,
                    "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
            mReceiverRegistered = true;
        } catch (ReceiverCallNotAllowedException e) {
            Log.w(FW_NAME,
                    "There is a problem with the APP application scenario:"
                    + "BroadcastReceiver components are not allowed to register to receive intents");
        }
    }

    public final void unregisterClickReceiver() {
        if (!mReceiverRegistered || mAppContext == null) {
            return;
        }
        try {
            mAppContext.unregisterReceiver(mClickReceiver);
            mReceiverRegistered = false;
        } catch (IllegalArgumentException e) {
            Log.w(FW_NAME, "Receiver not registered");
        }
    }

    public final void applyPaddingInsets(View child, int type) {
        if (child == null) {
            return;
        }

        Rect padding;
        Rect paddingSys;
        // The cached entry is the padding first seen for this type, so the insets are always
        // computed from that base.
        padding = mInsetsCache.get(type);
        if (padding == null) {
            // The child takes the list's layout direction first so that relative padding resolves
            // before it is captured.
            child.setLayoutDirection(getLayoutDirection());
            padding = new Rect(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(),
                    child.getPaddingBottom());
            mInsetsCache.put(type, padding);
            // On first sight the current and cached padding are the same object.
            paddingSys = padding;
        } else {
            paddingSys = new Rect(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(),
                    child.getPaddingBottom());
        }

        // A null result falls back to the unmodified cached padding.
        Rect displaySafeInsets = mInsetsHelper.getDisplaySafeInsets(this, padding);
        if (displaySafeInsets == null) {
            displaySafeInsets = new Rect(padding);
            Log.w(FW_NAME, "HwWidgetSafeInsets.getDisplaySafeInsets() is null!");
        }

        // Only left and right come from the insets; top and bottom keep the child's current
        // values. For example, with cached padding (16,8,16,8) and a result of left 40 and right
        // 16, the desired padding is (40,8,16,8).
        Rect paddingDesire = new Rect(displaySafeInsets.left, child.getPaddingTop(), displaySafeInsets.right,
                child.getPaddingBottom());
        // Padding is written only when it differs, so passes on children already padded change
        // nothing.
        if (!paddingSys.equals(paddingDesire)) {
            mInsetsHelper.applyInsetsPadding(child, paddingDesire, false);
        }
    }

    public final void handleMultiSelectMove(MotionEvent motionEvent) {
        if (mAutoScrollEnable && motionEvent != null) {
            // The pointer y is shifted by getTop into the parent's coordinates so that it compares
            // directly with getTop and getBottom.
            int rawY = (int) (motionEvent.getY(motionEvent.getActionIndex()) + getTop());
            double elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MAX_SCROLL_DISTANCE,
                    mAppContext.getResources().getDisplayMetrics());

            // 90 dp to px
            if (rawY > getBottom() - elevation) {
                // The bottom zone is tested first, so on a list shorter than 180 dp a point in
                // both zones scrolls down.
                mIsAutoScroll = true;
                mFlingPending = true;
                int step = calculateAutoScrollStep(false, rawY);
                startAutoScroll(step);
            } else if (rawY < getTop() + elevation) {
                // 90 dp to px
                mIsAutoScroll = true;
                mFlingPending = true;
                int step = calculateAutoScrollStep(true, rawY);
                startAutoScroll(step);
            } else if (mIsAutoScroll) {
                // Leaving both zones stops the frames but leaves mIsAutoScroll set, so later moves
                // are still consumed until ACTION_UP.
                stopAutoScroll();
            } else {
                Log.i(FW_NAME, "onMultiSelectMove(): Do nothing!");
            }
        }
    }

    /**
     * The step grows as the pointer nears the edge. At density 1 on a 900 px list, pointer 45 px
     * from the bottom: scale 0.5, curdx 29, descentRate about 41.38, step 900/(21.75-1), about 43
     * px per frame. At the edge it is about 138, and at the zone boundary about 25.
     */
    public final int calculateAutoScrollStep(boolean isAutoUp, int rawPointY) {
        final int listHeight = getHeight();
        final int flagDimen = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MAX_SCROLL_DISTANCE,
                mAppContext.getResources().getDisplayMetrics());
        final double autoScrollStepUp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                mAppContext.getResources().getDisplayMetrics());
        // A 0 dp offset, so the added term contributes nothing to the distance.
        final double autoScrollStepDown = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                mAppContext.getResources().getDisplayMetrics());

        // the step grows with the depth of the touch point inside the edge zone
        if (isAutoUp) {
            double top = rawPointY + autoScrollStepDown;

            // 90 dp to px
            double scale = 0.0;
            int baseval = DEFAULT_MAX_SCROLL_VALUE;
            // A pointer above the list gives a negative distance, which is clamped to scale 0, the
            // largest step.
            if (top - getTop() > 0) {
                scale = (top - getTop()) / flagDimen;
            }
            double curdx = scale * 38.0 + baseval;
            double descentRate = autoScrollStepUp / curdx * 300.0;
            double autoScrollStep = listHeight / (listHeight / descentRate - 1.0);
            // Negated so the upward case scrolls toward the start.
            return -(int) autoScrollStep;
        } else {
            double top = getBottom() - rawPointY + autoScrollStepDown;

            // 90 dp to px
            double scale = 0.0;
            int baseVal = DEFAULT_MAX_SCROLL_VALUE;
            // A zero-height list gives a step of 0, since 0/(0-1) casts to 0.
            if (top > 0) {
                scale = top / flagDimen;
            }
            double curdx = scale * 38.0 + baseVal;
            double descentRate = autoScrollStepUp / curdx * 300.0;
            double autoScrollStep = listHeight / (listHeight / descentRate - 1.0);
            return (int) autoScrollStep;
        }
    }

    public final void startAutoScroll(int step) {
        // Lazy creation; start replaces the step of any scroller already running.
        if (mAutoScroller == null) {
            mAutoScroller = new AutoScroller();
        }
        mAutoScroller.start(step);
    }

    public final void clearSubHeaders() {
        // The list is emptied rather than nulled, so event dispatch resumes and
        // getFirstVisibleViewIndex still scans.
        if (mSubHeaders != null) {
            mSubHeaders.clear();
        }
        mStickyPosition = RecyclerView.NO_POSITION;
        mStickyIndex = RecyclerView.NO_POSITION;
    }

    /**
     * Callback for selection changes.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isAdd);
    }

    /**
     * Keeps scrolling the list by a fixed step on every animation frame until stopped.
     */
    private class AutoScroller implements Runnable {
        public int step;

        @Override
        public void run() {
            // Each frame scrolls by the same step with a linear curve, then reposts itself, so
            // scrolling continues until stop removes the callback.
            HwRecyclerView.this.smoothScrollBy(0, step, new LinearInterpolator());
            HwRecyclerView.this.postOnAnimation(this);
        }

        public void start(int step) {
            // Stopping first leaves at most one posted frame even when start is called on every
            // move.
            stop();
            this.step = step;
            HwRecyclerView.this.postOnAnimation(this);
        }

        public void stop() {
            HwRecyclerView.this.removeCallbacks(this);
        }
    }

    public class SubHeaderHolder {
        public View view;

        public int startY;

        public float alpha;

        public int height;

        public int lastTop;

        public int lastOffset;

        public int endY;

        public boolean hidden;

        public boolean wasRecyclable;

        public ViewGroupOverlay overlay;

        public HeaderDrawable snapshot;

        public boolean overlayAdded;

        public HwRecyclerView recyclerView;

        /**
         * Sets the header height to offset and returns from plus the height given up. For example,
         * with old height 100, offset 60 and from 10, it returns 50. At height 0 with the overlay
         * shown, the snapshot is removed and from plus the old height is returned.
         */
        public final int applyOffset(int offset, int from) {
            int oldHeight = this.height;
            this.height = offset;
            // The height is updated before the null check, so a detached holder still records it.
            if (this.view == null) {
                return 0;
            }
            int top = this.view.getTop();

            int oldOffset = from;
            if (null != this.overlay && null != this.snapshot && this.height > 0) {
                // On the first shrink with a snapshot, the bitmap is added to the overlay and the
                // real view is hidden, so the overlay draws the header from then on.
                if (!this.overlayAdded) {
                    this.overlay.add(this.snapshot);
                    this.overlayAdded = true;
                    this.view.setAlpha(0f);
                }
                // The snapshot top tracks whether the view moved up, moved down or stayed still
                // since the last call.
                if (this.lastTop > top) {
                    this.snapshot.offsetLeftTop(this.view.getLeft(), top - from);
                } else if (this.lastTop < top) {
                    this.snapshot.offsetLeftTop(this.view.getLeft(), oldHeight - this.height + top);
                } else {
                    this.snapshot.offsetLeftTop(this.view.getLeft(), top);
                }
                this.snapshot.offsetRightBottom(0, this.height - this.lastOffset);
                oldOffset += (oldHeight - this.height);
            } else if (null != this.overlay && null != this.snapshot && this.height == 0 && this.overlayAdded) {
                this.overlay.remove(this.snapshot);
                this.snapshot = null;
                oldOffset += oldHeight;
            }
            if (this.height == 0) {
                // A collapsed header's holder is made non-recyclable, and its earlier flag is
                // saved in wasRecyclable.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(this.view);
                this.wasRecyclable = holder.isRecyclable();
                holder.setIsRecyclable(false);
            }
            this.lastTop = top;
            // Writing the layout height and requesting layout makes RecyclerView reflow the
            // neighbours.
            this.view.getLayoutParams().height = this.height;
            this.view.requestLayout();
            return oldOffset;
        }

        public final void applyAlpha(float alpha) {
            this.alpha = alpha;
            // A collapsed header is forced fully transparent.
            if (height == 0) {
                this.alpha = 0;
            }
            if (snapshot != null) {
                // Maps 0..1 onto the drawable's 0..255 range; for example, 0.5 becomes 127.
                snapshot.setAlpha((int) (this.alpha * 255.0f));
            }
            if (view != null) {
                // The real view stays at 0 while the overlay snapshot is what is visible.
                if (overlayAdded) {
                    view.setAlpha(0f);
                } else {
                    view.setAlpha(this.alpha);
                }
            }
        }
    }

    public class HeaderDrawable extends BitmapDrawable {
        /**
         * Moves the bounds to the given corner and keeps their width and height.
         */
        public final void offsetLeftTop(int left, int top) {
            Rect bounds = getBounds();
            setBounds(left, top, left + bounds.width(), top + bounds.height());
        }

        /**
         * Extends only the right and bottom edges, so the size changes by dx and dy.
         */
        public final void offsetRightBottom(int dx, int dy) {
            Rect bounds = getBounds();
            setBounds(bounds.left, bounds.top, bounds.right + dx, bounds.bottom + dy);
        }
    }
}
