/*
 * A FrameLayout that treats its first child as a header and its second child as the root of the
 * content tree. On measure, it pads the header: the sides come from insets pushed in by the blur
 * pattern's around-padding listener, and the top comes from the pattern's top container height. It
 * then measures the header. Next it pads every view in the second child's subtree that the pattern
 * links to a content header, plus any views registered with setNonScrollViewPadding, so they sit
 * below the header's measured height. The listener is registered in setBlurBasePattern and moved
 * on and off in step with window attach and detach. Layout then pins the header horizontally.
 */
package com.hihonor.uikit.hnblurtoppattern.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurAroundPaddingListener;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hnblurtoppattern.R;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;

import java.util.ArrayList;
import java.util.List;

/**
 * Header Page Container
 */
public class HnBlurHeaderFrameLayout extends FrameLayout {
    private static final String TAG = "HnBlurHeaderFrameLayout";
    private static final boolean DEBUG = false;

    /**
     * Source of the container heights and of the tag lookup; null until setBlurBasePattern
     * succeeds, and while null the header top padding is 0 and no content view is collected or
     * padded.
     */
    private HnBlurBasePattern blurBasePattern;

    /**
     * Last insets delivered by the pattern; null until the first callback, and each of its uses
     * then falls back to zero side insets.
     */
    private Rect aroundPadding;

    /**
     * Extra views padded the same way as tagged scrollable views even though they are not found by
     * the tag search; null means none.
     */
    private View[] nonScrollViews;

    /**
     * When true, list views take all four padding sides themselves instead of handing the
     * horizontal part to their parent.
     */
    private boolean listViewCutModeNever;

    /**
     * Only stores the rect; it does not request a layout, so new insets take effect on the next
     * measure pass.
     */
    private HnBlurAroundPaddingListener aroundPaddingListener = new HnBlurAroundPaddingListener() {
        @Override
        public void aroundPaddingChange(Rect paddings) {
            log("aroundPaddingChange: aroundPadding=" + paddings);
            aroundPadding = paddings;
        }
    };

    /**
     * Constructor method
     *
     * @param context context
     */
    public HnBlurHeaderFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * Creates a empty instance
     *
     * @param context Context
     * @return HnBlurHeaderFrameLayout
     */
    public static HnBlurHeaderFrameLayout instantiate(Context context) {
        // Resolves a device-specific class name through HwWidgetInstantiator; the caller gets null
        // whenever the created object is not this type.
        String resource = HwWidgetInstantiator.getDeviceClassName(context,
                HnBlurHeaderFrameLayout.class,
                HwWidgetInstantiator.getCurrentType(context, 1, 1));
        Object resultObj = HwWidgetInstantiator.instantiate(context, resource, HnBlurHeaderFrameLayout.class);

        if (resultObj instanceof HnBlurHeaderFrameLayout) {
            return (HnBlurHeaderFrameLayout) resultObj;
        }
        return null;
    }

    /**
     * Constructor method
     *
     * @param context context
     * @param attrs   attrs
     */
    public HnBlurHeaderFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBlurBasePatternStyle);
    }

    /**
     * Constructor method
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public HnBlurHeaderFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the same listener from being registered twice when the view
        // is attached again after a detach.
        if (blurBasePattern != null) {
            blurBasePattern.removeAroundPaddingListener(aroundPaddingListener);
            blurBasePattern.addAroundPaddingListener(aroundPaddingListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the pattern from updating a layout that is off screen;
        // onAttachedToWindow registers it again.
        if (blurBasePattern != null) {
            blurBasePattern.removeAroundPaddingListener(aroundPaddingListener);
        }
    }

    /**
     * Measures the view and its content to determine the measured width and the
     * measured height.
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        log("onMeasure: mAroundPadding=" + aroundPadding);
        // With fewer than two children nothing is padded and this behaves as a plain FrameLayout
        // measure.
        if (getChildCount() >= 2) {
            View contentHeaderChild = getChildAt(0);
            if (contentHeaderChild != null) {
                // Example: insets left 16 and right 16 with a top container 56 high give the
                // header padding (16, 56, 16, its existing bottom).
                int paddingLeft = aroundPadding != null ? aroundPadding.left : 0;
                int paddingRight = aroundPadding != null ? aroundPadding.right : 0;
                int paddingTop = blurBasePattern != null ? blurBasePattern.getTopContainerHeight() : 0;
                contentHeaderChild.setPadding(paddingLeft, paddingTop, paddingRight,
                        contentHeaderChild.getPaddingBottom());
                log("onMeasure: contentHeaderChild paddingLeft=" + paddingLeft
                        + ", paddingRight=" + paddingRight + ", paddingTop" + paddingTop);
                // A Z above the sibling's default of 0 makes the header draw over the scrolling
                // content it overlaps.
                contentHeaderChild.setTranslationZ(0.01f);
                contentHeaderChild.measure(widthMeasureSpec, contentHeaderChild.getMeasuredHeight());
            }
            View childScrollView = getChildAt(1);
            List<View> scrollableViews = findScrollViewsByTag(childScrollView);
            log("onMeasure: findScrollViewsByTag finish"
                    + " contentHeaderChild.getMeasuredHeight()=" + contentHeaderChild.getMeasuredHeight());
            if (scrollableViews != null && !scrollableViews.isEmpty()) {
                for (View scrollableView : scrollableViews) {
                    log("onMeasure: scrollableViews= " + scrollableView);
                    // changeNextChildPadding builds on these saved original values rather than on
                    // the view's current padding.
                    HnPatternHelper.saveViewOriginPadding(scrollableView);
                    changeNextChildPadding(scrollableView, contentHeaderChild.getMeasuredHeight());
                }
            }
            if (nonScrollViews != null && nonScrollViews.length != 0) {
                for (View nonScrollView : nonScrollViews) {
                    log("onMeasure: nonScrollView=" + nonScrollView);
                    HnPatternHelper.saveViewOriginPadding(nonScrollView);
                    changeNextChildPadding(nonScrollView, contentHeaderChild.getMeasuredHeight());
                }
            }
        }
        // Runs after the padding updates so the children are measured with their new padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Assigns the position, and size for the child views of the view group.
     *
     * @param changed The new size or position of this view group has changed.
     * @param l       Left position relative to the parent.
     * @param t       Top position relative to the parent.
     * @param r       Right position relative to the parent.
     * @param b       Bottom position relative to the parent.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() >= 2) {
            // only change header view layout
            View headerView = getChildAt(0);
            if (headerView != null) {
                // Keeps the vertical bounds FrameLayout assigned but forces the header to start at
                // x 0 and span exactly its measured width.
                headerView.layout(0, headerView.getTop(), headerView.getMeasuredWidth(), headerView.getBottom());
            }
        }
    }

    /**
     * Sets a HnBlurBasePattern object.
     *
     * @param blurBasePattern a HnBlurBasePattern object
     */
    public void setBlurBasePattern(HnBlurBasePattern blurBasePattern) {
        // A null argument is logged and ignored, so any previously set pattern and its listener
        // registration stay in place.
        if (blurBasePattern == null) {
            Log.e(TAG, "setBlurBasePattern is null");
            return;
        }
        if (this.blurBasePattern != null) {
            // Detaches the listener from the old pattern so a replaced pattern no longer updates
            // this view's insets.
            this.blurBasePattern.removeAroundPaddingListener(aroundPaddingListener);
        }
        this.blurBasePattern = blurBasePattern;
        blurBasePattern.addAroundPaddingListener(aroundPaddingListener);
    }

    /**
     * Set listView CutMode Never
     *
     * @param listViewCutModeNever listView CutModeNever
     */
    public void setListViewCutModeNever(boolean listViewCutModeNever) {
        // Read only by changeNextChildPadding, so a change applies on the next measure.
        this.listViewCutModeNever = listViewCutModeNever;
    }

    /**
     * Set nonScrollView and views to be changed
     *
     * @param views nonScrollView and views to be changed
     */
    public void setNonScrollViewPadding(View... views) {
        // The array is kept as passed; these views are padded on every measure, the same way as
        // tagged scrollable views.
        this.nonScrollViews = views;
    }

    private void changeNextChildPadding(View scrollableView, int topMargin) {
        // Without a pattern there is no bottom height to apply, so the view is left untouched
        // apart from logging.
        if (scrollableView == null || blurBasePattern == null) {
            Log.e(TAG, "changeNextChildPadding: view=" + scrollableView
                    + ", mBlurBasePattern=" + blurBasePattern);
            return;
        }

        // Example: original padding (0, 8, 0, 0), insets 16 on each side, topMargin 120, and no
        // explicit bottom with a bottom container 48 high give (16, 128, 16, 48).
        int originPaddingLeft = HnPatternHelper.getOriginPadding(scrollableView, HnPatternHelper.PADDING_LEFT);
        int paddingLeft = aroundPadding != null ? originPaddingLeft + aroundPadding.left : originPaddingLeft;

        int originPaddingTop = HnPatternHelper.getOriginPadding(scrollableView, HnPatternHelper.PADDING_TOP);
        int paddingTop = originPaddingTop + topMargin;

        int originPaddingRight = HnPatternHelper.getOriginPadding(scrollableView, HnPatternHelper.PADDING_RIGHT);
        int paddingRight = aroundPadding != null ? originPaddingRight + aroundPadding.right : originPaddingRight;

        int originPaddingBottom = HnPatternHelper.getOriginPadding(scrollableView, HnPatternHelper.PADDING_BOTTOM);
        // -1 means no explicit bottom padding is configured, so the bottom container's height is
        // used instead.
        int paddingBottomMargin = blurBasePattern.getScrollableViewPaddingBottom() != -1
                ? blurBasePattern.getScrollableViewPaddingBottom()
                : blurBasePattern.getBottomContainerHeight();
        int paddingBottom = originPaddingBottom + paddingBottomMargin;

        log("changeNextChildPadding: originPaddingLeft=" + originPaddingLeft
                + ", originPaddingTop=" + originPaddingTop
                + ", newPaddingTop=" + topMargin
                + ", originPaddingRight=" + originPaddingRight
                + ", originPaddingBottom=" + originPaddingBottom);
        log("changeNextChildPadding:paddingTop:" + paddingTop + "paddingLeft:" + paddingLeft
                + ", paddingRight=" + paddingRight + ", view="
                + scrollableView);
        // Skips the work when the computed padding matches, so repeated measure passes do not keep
        // shifting the scroll position.
        if (HnPatternHelper.checkPaddingChanged(scrollableView, paddingLeft,
                paddingTop, paddingRight, paddingBottom)) {

            // remember the current top padding to compute the shift
            int oldPadding = scrollableView.getPaddingTop();

            // list views put the horizontal padding on their parent unless cut mode is never
            if (scrollableView instanceof AbsListView && !listViewCutModeNever) {
                ((View) scrollableView.getParent()).setPadding(paddingLeft, 0, paddingRight, 0);
                // The list keeps only vertical padding so its own horizontal content area is not
                // narrowed twice.
                scrollableView.setPadding(0, paddingTop, 0, paddingBottom);
            } else {
                scrollableView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            // For pattern types other than 1, content is shifted by the change in top padding; for
            // example, a top padding moving from 100 to 128 shifts it by 28.
            if (blurBasePattern.getPatternType() != 1) {
                int dif = paddingTop - oldPadding;
                HnPatternHelper.adjustScrollableViewPosition(scrollableView, dif);
            }
        }
        // Runs even when the padding was unchanged; with clipping off, content scrolls into and is
        // drawn inside the padded area under the header.
        if (scrollableView instanceof ViewGroup) {
            ((ViewGroup) scrollableView).setClipToPadding(false);
        }
    }

    /**
     * Collects matches depth-first, checking each view before its children and including the
     * passed root itself.
     */
    private List<View> findScrollViewsByTag(View view) {
        List<View> scrollableViews = new ArrayList<>();
        collectScrollViews(view, scrollableViews);
        return scrollableViews;
    }

    private void collectScrollViews(View view, List<View> scrollableViews) {
        // Without a pattern no view matches, but the walk over the subtree still runs.
        if (blurBasePattern != null) {
            Object item = blurBasePattern.getContentHeaderFromViewTag(view);
            if (item != null) {
                scrollableViews.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectScrollViews(viewGroup.getChildAt(i), scrollableViews);
            }
        }
    }

    private void log(String msg) {
        // DEBUG is a false constant, so these messages are never written.
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
