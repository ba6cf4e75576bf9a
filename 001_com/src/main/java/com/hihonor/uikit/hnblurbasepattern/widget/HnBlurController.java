/*
 * Decides when the top and bottom containers of a blur pattern page are blurred, from how far the
 * attached scrollable view has scrolled. setScrollableView sorts the view into a scroll type, and
 * computeScrollOffset and onScrollChanged turn its position into offsets. shouldBlurTop and
 * shouldBlurBottom reduce those offsets to yes or no, and setTopBlurred and setBottomBlurred apply
 * the answer by swapping backgrounds, toggling HnBlurSwitch instances, setting divider flags and
 * notifying the pattern's callback. Containers and switches are used directly, so initContainers
 * and setBlurType must run before any blur state is applied. A side is allowed to blur only when
 * the device supports blur, the global flag is on and that side's flag is on.
 */
package com.hihonor.uikit.hnblurbasepattern.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.hihonor.uikit.hnblurbasepattern.R;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurContentInterface;
import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;

/**
 * HnBlurController
 *
 *
 */
public class HnBlurController {
    private static final String LOG_TAG = "HnBlurController";

    private static final int TYPE_NONE = 0;

    private static final int TYPE_NESTED_SCROLL_BASE = 1;

    private static final int TYPE_LIST = 2;

    private static final int TYPE_NESTED_SCROLL = 3;

    private static final int TYPE_OTHER = 5;

    /**
     * Scroll types assigned by setScrollableView. Until a view is attached, scrollType stays
     * NO_VALUE, which computeScrollOffset treats like an unknown view and gives zero offsets.
     */
    private static final int TYPE_SCROLL_VIEW = 0;

    private static final int TYPE_CONTENT_INTERFACE = 1;

    private static final boolean DEFAULT_FLAG = false;

    /**
     * Sentinel for "not set", used for scrollType, contentHeight and both mask colors;
     * computeContentHeight also returns it for list and other views.
     */
    private static final int NO_VALUE = -1;

    // Set up the default 82% mix-in color for the mask
    private static final float DEFAULT_MASK_ALPHA = 0.82F;

    /**
     * These three are set by initContainers and used without null checks everywhere else.
     */
    private HnBlurBasePattern basePattern;

    private HnBlurTopContainer topContainer;

    private HnBlurBottomContainer bottomContainer;

    // blur control for top container
    private HnBlurSwitch topBlurSwitch;

    // blur control for bottom container
    private HnBlurSwitch bottomBlurSwitch;

    private HnBlurContentInterface contentInterface;

    // blur control for content header
    private HnBlurSwitch contentHeaderSwitch;

    private View contentHeader;

    private AbsListView listView;

    private Context context;

    /**
     * Raw scroll position that updateBlurState passes to shouldBlurBottom.
     */
    private int scrollY;

    /**
     * Offset that updateBlurState passes to shouldBlurTop. For lists it is the header bottom minus
     * the first child's top, not the scrollY of the view.
     */
    private int transScrollY;

    /**
     * lastContentHeight and headerBottomGap are cached by updateControllerParams and compared in
     * shouldBlurBottom for non-list views.
     */
    private int lastContentHeight;

    private int headerBottomGap;

    private int scrollType = NO_VALUE;

    /**
     * Subtracted from the top offset only in onScrollChanged; computeScrollOffset ignores it.
     */
    private int scrollTopDistance;

    // The expected height of the content in the main container of the current page, which is invalid when it is -1
    private int contentHeight = NO_VALUE;

    // A top mask color. A value of -1 indicates that the top mask is not set
    private int topMaskColor = NO_VALUE;

    private float topMaskAlpha = DEFAULT_MASK_ALPHA;

    // Bottom mask color. A value of -1 indicates that the bottom mask is not set
    private int bottomMaskColor = NO_VALUE;

    // Bottom mask color transparency
    private float bottomMaskAlpha = DEFAULT_MASK_ALPHA;

    private View scrollableView;

    /**
     * Passed to every HnBlurSwitch created here; it starts at 0, so setBlurType(0) returns early
     * and creates no switches.
     */
    private int blurType;

    /**
     * Read once at construction; later device changes are not picked up.
     */
    private boolean deviceBlurAbilityOn;

    // Whether blur is enabled globally
    private boolean blurEnabled;

    // Whether the head is allowed to blur
    private boolean topBlurEnabled = true;

    // Whether the bottom blur is allowed
    private boolean bottomBlurEnabled = true;

    // Blur is allowed internally
    private boolean topBlurAllowed;

    /**
     * bottomBlurAllowed, like topBlurAllowed, is recomputed as device ability AND blurEnabled AND
     * the per-side flag whenever one of those setters changes state.
     */
    private boolean bottomBlurAllowed;

    /**
     * When true, setTopContainerBlurred and setBottomContainerBlurred apply blur at once instead
     * of going through the container counters.
     */
    private boolean directBlur;

    /**
     * Last applied top state; setBlurred(int, int) compares against it so repeated scroll events
     * with no change do nothing.
     */
    private boolean topContainerBlurred;

    private boolean drawTopDivider;

    private boolean drawBottomDivider;

    private boolean bottomContainerBlurred;

    /**
     * to avoid repeated BLUR.
     */
    private boolean lastTopBlurred;

    /**
     * to avoid repeated BLUR.
     */
    private boolean lastBottomBlurred;

    /**
     * Public state used by updateContainerBlurState: while an "updated" flag is false, the next
     * call applies its side unconditionally, and the int fields mirror the last decision as 1 or
     * 0.
     */
    public boolean mIsTopHasUpdated;

    public int mTopBlurStateAsInt;

    public boolean mIsBottomHasUpdated;

    public int mBottomBlurStateAsInt;

    // constructor
    public HnBlurController(Context context) {
        this.context = context;
        deviceBlurAbilityOn = HnBlurSwitch.isDeviceBlurAbilityOn(context);
    }

    /**
     * Returns false at once when top blur is not allowed. Otherwise the view measured is the
     * content header tagged on the scrollable view, or the top container when there is none.
     */
    private boolean shouldBlurTop(int verticalOffset) {
        if (!topBlurAllowed) {
            return false;
        }
        // The current top blur target
        View curTopView = basePattern.getContentHeaderFromViewTag(scrollableView);

        // Fall back to the top container when there is no content header
        View curViewNeedBlur = curTopView;
        if (curViewNeedBlur == null) {
            curViewNeedBlur = topContainer;
        }
        int topOffSet = curViewNeedBlur.getMeasuredHeight();
        // Blurs only when content has moved under a visible bar: an offset of 0 or less, or a
        // target height of 0, gives false; an offset of 5 with a height of 120 gives true.
        return verticalOffset > 0 && topOffSet != 0;
    }

    /**
     * Must be called before any other blur method, since the containers and the pattern are
     * dereferenced without checks.
     */
    public void initContainers(
            HnBlurBasePattern activityBasePattern,
            HnBlurTopContainer activityTopContainer,
            HnBlurBottomContainer activityBottomContainer,
            boolean globalBlur) {
        basePattern = activityBasePattern;
        topContainer = activityTopContainer;
        bottomContainer = activityBottomContainer;
        directBlur = globalBlur;
    }

    /**
     * Fills transScrollY and scrollY from the current scroll type; updateBlurState and
     * updateContainerBlurState call it before deciding.
     */
    public void computeScrollOffset() {
        if (scrollType == TYPE_SCROLL_VIEW) {
            transScrollY = ((ScrollView) scrollableView).getScrollY();
            scrollY = transScrollY;
        } else if (scrollType == TYPE_CONTENT_INTERFACE) {
            // Compensate for translaty (to avoid sudden changes in measurement height).
            transScrollY = contentInterface.computeViewVerticalScrollOffset() - (int) scrollableView.getTranslationY();
            scrollY = transScrollY;
        } else if (scrollType == TYPE_LIST) {
            View child = listView.getChildAt(0);
            int childTop = 0;
            if (child != null) {
                childTop = child.getTop();
            }
            // Example: the header bottom is at 200 and the first child top at 150, so transScrollY
            // = 50 and the top blurs. A child top of 200 gives 0 and no blur.
            transScrollY = (contentHeader == null ? topContainer.getBottom() : contentHeader.getBottom()) - childTop;
            scrollY = listView.getScrollY();
        } else if (scrollType == TYPE_NESTED_SCROLL) {
            transScrollY = ((NestedScrollView) scrollableView).getScrollY();
            scrollY = transScrollY;
        } else {
            // Other views, and a scrollable that was never set, report no scroll.
            transScrollY = 0;
            scrollY = 0;
        }
        Log.i(LOG_TAG, "curTransScrollY" + transScrollY + "scrollY" + scrollY);
    }

    public int getBlurType() {
        return blurType;
    }

    public boolean isBlurEnabled() {
        return blurEnabled;
    }

    public boolean isBottomBlurEnabled() {
        return bottomBlurEnabled;
    }

    public boolean isDeviceBlurAbilityOn() {
        return deviceBlurAbilityOn;
    }

    public boolean isDrawBottomDivider() {
        return drawBottomDivider;
    }

    public boolean isDrawTopDivider() {
        return drawTopDivider;
    }

    public boolean isTopBlurEnabled() {
        return topBlurEnabled;
    }

    /**
     * A null view is ignored and the previous header is kept. The switch takes the current
     * blurType, so call this after setBlurType to get a matching type.
     */
    public void setBlurContentHeader(View view) {
        if (view != null) {
            contentHeader = view;
            Log.i(LOG_TAG, "setBlurContentHeader: mContentHeaderSwitch init");
            contentHeaderSwitch = new HnBlurSwitch(context, contentHeader, blurType);
            contentHeaderSwitch.setCustomizeBlurMaskColor(context.getResources().getColor(R.color.magic_color_bg_cardview));
        }
    }

    /**
     * Returns early when the value is unchanged, which also skips recomputing the allowed flags.
     * With update false, only the flags change and nothing is redrawn.
     */
    public void setBlurEnabled(boolean enabled, boolean update) {
        if (blurEnabled == enabled) {
            Log.i(LOG_TAG, "The set blur enable is the same as the original");
            return;
        }
        blurEnabled = enabled;
        boolean canBlur = deviceBlurAbilityOn && enabled;
        topBlurAllowed = canBlur && topBlurEnabled;
        bottomBlurAllowed = canBlur && bottomBlurEnabled;
        if (!update) {
            return;
        }
        // Enabling recomputes both sides from the current scroll; disabling forces both sides off,
        // whatever the scroll position.
        if (enabled) {
            updateBlurState();
        } else {
            setTopBlurred(false);
            setBottomBlurred(false);
        }
    }

    /**
     * Colors are stored even when the switches do not exist yet. setBlurType later builds new
     * switches with resource colors and does not reapply these, so call this after setBlurType.
     */
    public void setBlurMaskColor(int topColor, int bottomColor) {
        topMaskColor = topColor;
        if (topBlurSwitch != null) {
            topBlurSwitch.setCustomizeBlurMaskColor(topMaskColor);
        }
        bottomMaskColor = bottomColor;
        if (bottomBlurSwitch != null) {
            bottomBlurSwitch.setCustomizeBlurMaskColor(bottomMaskColor);
        }
    }

    public void setBlurMaskColorAlpha(float topColorAlpha, float bottomColorAlpha) {
        topMaskAlpha = topColorAlpha;
        if (topBlurSwitch != null) {
            topBlurSwitch.setBlurMaskColorAlpha(topMaskAlpha);
        }
        bottomMaskAlpha = bottomColorAlpha;
        if (bottomBlurSwitch != null) {
            bottomBlurSwitch.setBlurMaskColorAlpha(bottomMaskAlpha);
        }
    }

    /**
     * Only the top switch receives the outline rect.
     */
    public void setBlurRect(Rect rect) {
        if (topBlurSwitch != null) {
            topBlurSwitch.setBlurOutLine(rect);
        }
    }

    public void setBlurType(int type) {
        if (blurType == type) {
            return;
        }
        blurType = type;
        // Replaces any earlier switches with new ones for the new type; each starts with its
        // resource mask color, card background on top and toolbar color at the bottom.
        topBlurSwitch = new HnBlurSwitch(context, topContainer, blurType);
        bottomBlurSwitch = new HnBlurSwitch(context, bottomContainer, blurType);
        topBlurSwitch.setCustomizeBlurMaskColor(context.getResources().getColor(R.color.magic_color_bg_cardview));
        bottomBlurSwitch.setCustomizeBlurMaskColor(context.getResources().getColor(R.color.magic_toolbar_bg));
    }

    /**
     * Applies the same state to both sides without checking the allowed flags or the scroll
     * position.
     */
    public void setBlurred(boolean blurred) {
        setTopBlurred(blurred);
        setBottomBlurred(blurred);
    }

    /**
     * The same pattern as setTopBlurEnabled: an unchanged value returns early, enabling
     * re-evaluates from the scroll, and disabling turns bottom blur off at once.
     */
    public void setBottomBlurEnabled(boolean enabled) {
        if (enabled == bottomBlurEnabled) {
            Log.i(LOG_TAG, "The set bottom blur enable is the same as the original");
            return;
        }
        bottomBlurEnabled = enabled;
        bottomBlurAllowed = deviceBlurAbilityOn && blurEnabled && enabled;
        if (enabled) {
            updateBlurState();
        } else {
            setBottomBlurred(false);
        }
    }

    public void setBottomBlurred(boolean blurred) {
        // A scrollable view that is not VISIBLE forces the unblurred branch even when blurred is
        // true; with no scrollable view, the request is honoured.
        boolean isSbView = scrollableView == null || scrollableView.getVisibility() == View.VISIBLE;
        if (blurred && isSbView) {
            Log.i(LOG_TAG, "enable bottom view blur");
            // A transparent background lets the switch's blur show through; the divider and
            // callback are updated on the same path.
            bottomContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
            bottomBlurSwitch.setViewBlurEnable(true);
            drawBottomDivider = true;
            if (basePattern.mBlurCallBack != null) {
                basePattern.mBlurCallBack.bottomBlurEnabled();
            }
            basePattern.invalidateDivider();
            bottomContainerBlurred = true;
        } else {
            // Restores the background captured in the container's constructor.
            bottomContainer.setBackground(bottomContainer.mOriginalBackground);
            bottomBlurSwitch.setViewBlurEnable(false);
            drawBottomDivider = false;
            if (basePattern.mBlurCallBack != null) {
                basePattern.mBlurCallBack.bottomBlurDisabled();
            }
            basePattern.invalidateDivider();
            bottomContainerBlurred = false;
        }
    }

    /**
     * In non-direct mode the container counter nests requests; only the transition into the first
     * blur or out of the last one reaches setBottomBlurred.
     */
    public void setBottomContainerBlurred(boolean blurred) {
        if (directBlur) {
            setBottomBlurred(blurred);
        } else {
            bottomContainerBlurred = blurred;
            bottomContainer.mCountableBlurState = blurred
                    ? bottomContainer.mCountableBlurState + 1 : bottomContainer.mCountableBlurState - 1;
            // Trace from 0: true gives 1 and blurs; true again gives 2 and only draws the divider;
            // false gives 1 and only hides the divider; false gives 0 and unblurs.
            if (bottomContainer.mCountableBlurState > 1) {
                drawBottomDivider = true;
                basePattern.invalidateDivider();
            } else if (!blurred && bottomContainer.mCountableBlurState > 0) {
                drawBottomDivider = false;
                basePattern.invalidateDivider();
            } else {
                setBottomBlurred(blurred);
            }
        }
    }

    /**
     * Any value other than -1 overrides the measured content height in computeContentHeight.
     */
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setScrollTopDistance(int scrollTopDistance) {
        this.scrollTopDistance = scrollTopDistance;
    }

    /**
     * Sets the scroll type from the view's class, then applies blur at once.
     */
    public void setScrollableView(View view) {
        scrollableView = view;
        // Resetting these makes updateContainerBlurState compare its next result against "not
        // blurred".
        lastTopBlurred = false;
        lastBottomBlurred = false;
        Log.i(LOG_TAG, "setScrollableView" + view);
        // Order matters: a view that is both an HnBlurContentInterface and an AbsListView is
        // treated as a content interface.
        if (scrollableView instanceof ScrollView) {
            scrollType = TYPE_SCROLL_VIEW;
        } else if (scrollableView instanceof HnBlurContentInterface) {
            scrollType = TYPE_CONTENT_INTERFACE;
            contentInterface = (HnBlurContentInterface) scrollableView;
        } else if (scrollableView instanceof AbsListView) {
            scrollType = TYPE_LIST;
            listView = (AbsListView) scrollableView;
        } else if (scrollableView instanceof NestedScrollView) {
            scrollType = TYPE_NESTED_SCROLL;
        } else {
            scrollType = TYPE_OTHER;
        }
        updateBlurState();
    }

    public void setTopBlurEnabled(boolean enabled) {
        if (enabled == topBlurEnabled) {
            Log.i(LOG_TAG, "The set top blur enable is the same as the original");
            return;
        }
        topBlurEnabled = enabled;
        topBlurAllowed = deviceBlurAbilityOn && blurEnabled && enabled;
        if (enabled) {
            updateBlurState();
        } else {
            setTopBlurred(false);
        }
    }

    /**
     * With a usable tagged content header, blur moves to the header and its switch; otherwise the
     * top container and its switch are used.
     */
    public void setTopBlurred(boolean blurred) {
        boolean isSbView = scrollableView == null || scrollableView.getVisibility() == View.VISIBLE;
        if (blurred && isSbView) {
            Log.i(LOG_TAG, "enable top view blur");
            // The header branch needs the header, its switch and a header tag on the current
            // scrollable view; if any is missing, the top container is used.
            if (contentHeaderSwitch == null || contentHeader == null
                    || basePattern.getContentHeaderFromViewTag(scrollableView) == null) {
                topContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
                topBlurSwitch.setViewBlurEnable(true);
                basePattern.recordCurHeaderBlurStatus(true);
            } else {
                contentHeader.setBackground((new ColorDrawable(Color.TRANSPARENT)));
                topContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
                contentHeaderSwitch.setViewBlurEnable(true);
                basePattern.recordCurHeaderBlurStatus(true);
            }
            if (basePattern.mBlurCallBack != null) {
                basePattern.mBlurCallBack.topBlurEnabled();
            }
            drawTopDivider = true;
            basePattern.invalidateDivider();
            topContainerBlurred = true;
        } else {
            if (contentHeaderSwitch == null || contentHeader == null
                    || basePattern.getContentHeaderFromViewTag(scrollableView) == null) {
                topContainer.setBackground(topContainer.mOriginalBackground);
                topBlurSwitch.setViewBlurEnable(false);
                basePattern.recordCurHeaderBlurStatus(false);
            } else {
                contentHeaderSwitch.setViewBlurEnable(false);
                // The header is given the top container's original background, not a background of
                // its own.
                contentHeader.setBackground(topContainer.mOriginalBackground);
                basePattern.recordCurHeaderBlurStatus(false);
            }
            drawTopDivider = false;
            if (basePattern.mBlurCallBack != null) {
                basePattern.mBlurCallBack.topBlurDisabled();
            }
            basePattern.invalidateDivider();
            topContainerBlurred = false;
        }
    }

    /**
     * Nested counting as in setBottomContainerBlurred: only the first blur or the last unblur
     * reaches setTopBlurred, and deeper levels just toggle the divider.
     */
    public void setTopContainerBlurred(boolean blurred) {
        if (directBlur) {
            setTopBlurred(blurred);
        } else {
            topContainerBlurred = blurred;
            topContainer.mCountableBlurState = blurred ? topContainer.mCountableBlurState + 1 : topContainer.mCountableBlurState - 1;
            if (topContainer.mCountableBlurState > 1) {
                drawTopDivider = true;
                basePattern.invalidateDivider();
            } else if (!blurred && topContainer.mCountableBlurState > 0) {
                drawTopDivider = false;
                basePattern.invalidateDivider();
            } else {
                setTopBlurred(blurred);
            }
        }
    }

    /**
     * Recomputes both sides from the current scroll and applies them even if nothing changed; with
     * no scrollable view it does nothing.
     */
    public void updateBlurState() {
        if (scrollableView == null) {
            Log.w(LOG_TAG, "Scrollable View is null");
            return;
        }
        computeScrollOffset();
        mTopBlurStateAsInt = shouldBlurTop(transScrollY) ? 1 : 0;
        setTopBlurred(mTopBlurStateAsInt != 0);
        mBottomBlurStateAsInt = shouldBlurBottom(scrollY) ? 1 : 0;
        setBottomBlurred(mBottomBlurStateAsInt != 0);
    }

    /**
     * When refreshing for an existing blurred container,
     * this method dynamically determines the status of both the top and bottom containers,
     * minimizing unnecessary refreshes.
     */
    public void updateContainerBlurState() {
        if (scrollableView == null) {
            Log.w(LOG_TAG, "Scrollable View is null");
            return;
        }
        computeScrollOffset();
        int topState = shouldBlurTop(transScrollY) ? 1 : 0;
        // Applies the top side only on the first call or when the result differs from
        // lastTopBlurred, which avoids redundant background swaps.
        if (!mIsTopHasUpdated || topState != (lastTopBlurred ? 1 : 0)) {
            mIsTopHasUpdated = true;
            lastTopBlurred = topState != 0;
            mTopBlurStateAsInt = topState;
            setTopBlurred(mTopBlurStateAsInt != 0);
        }
        int bottomState = shouldBlurBottom(scrollY) ? 1 : 0;
        if (!mIsBottomHasUpdated || bottomState != (lastBottomBlurred ? 1 : 0)) {
            mIsBottomHasUpdated = true;
            lastBottomBlurred = bottomState != 0;
            mBottomBlurStateAsInt = bottomState;
            setBottomBlurred(mBottomBlurStateAsInt != 0);
        }
    }

    /**
     * Recomputes the content height and the gap between the visible top and the bottom bar, and
     * re-applies blur only when either value changed since the last call.
     */
    public void updateControllerParams() {
        final int currentContentHeight = computeContentHeight();
        View topView = basePattern.getContentHeaderFromViewTag(scrollableView);
        if (topView == null) {
            topView = topContainer;
        }
        final int currentVisiblePartHeight = topView.getBottom();
        // Example: top bottom at 200 and bottom bar top at 1800 give a gap of 1600. With content
        // 2000, the bottom blurs at scroll 0 (2000 > 1600) and unblurs at scroll 400 (1600 is not
        // > 1600).
        final int currentHeaderBottomGap = bottomContainer.getTop() - currentVisiblePartHeight;
        if (currentContentHeight != lastContentHeight || currentHeaderBottomGap != headerBottomGap) {
            headerBottomGap = currentHeaderBottomGap;
            lastContentHeight = currentContentHeight;
            updateBlurState();
        }
    }

    /**
     * Each side is changed only when the new decision differs from the last applied state, and it
     * goes through the counting setters.
     */
    public void setBlurred(int topVerticalScrollOffset, int bottomVerticalScrollOffset) {
        boolean shouldBlurTop = shouldBlurTop(topVerticalScrollOffset);
        if (shouldBlurTop != topContainerBlurred) {
            setTopContainerBlurred(shouldBlurTop);
        }
        boolean shouldBlurBottom = shouldBlurBottom(bottomVerticalScrollOffset);
        if (shouldBlurBottom != bottomContainerBlurred) {
            setBottomContainerBlurred(shouldBlurBottom);
        }
    }

    /**
     * Scroll-listener entry that turns scroll events into blur decisions for the current
     * scrollable view only.
     */
    public void onScrollChanged(View who, int left, int top, int oldLeft, int oldTop) {
        if (who != scrollableView) {
            Log.i(LOG_TAG, "not a currently scrollable view");
            return;
        }
        // The pattern can suspend scroll-driven updates through this flag.
        if (basePattern.mIsSetBlurState) {
            return;
        }
        if (scrollType == TYPE_SCROLL_VIEW) {
            // The top offset discounts scrollTopDistance, so the top blurs only after scrolling
            // past it; the bottom uses the raw position.
            setBlurred(top - scrollTopDistance, top);
        } else if (scrollType == TYPE_CONTENT_INTERFACE) {
            // Compensate for translaty (to avoid sudden changes in measurement height).
            int verticalScrollOffset = contentInterface.computeViewVerticalScrollOffset() - scrollTopDistance - (int) scrollableView.getTranslationY();
            setBlurred(verticalScrollOffset, verticalScrollOffset);
        } else if (scrollType == TYPE_LIST) {
            final View child = listView.getChildAt(0);
            int childTop = 0;
            if (child != null) {
                childTop = child.getTop();
            }
            // Example: header bottom 200, scrollTopDistance 0, first child top 180 and top 0 give
            // 20, so the top blurs. TYPE_OTHER views fall through with no action.
            final int verticalScrollOffset = (contentHeader == null ? topContainer.getBottom() : contentHeader.getBottom())
                    + scrollTopDistance - childTop + top;
            setBlurred(verticalScrollOffset, top);
        } else if (scrollType == TYPE_NESTED_SCROLL) {
            setBlurred(top - scrollTopDistance, top);
        }
    }

    /**
     * False when bottom blur is not allowed or the bottom bar has no height.
     */
    private boolean shouldBlurBottom(int verticalOffset) {
        if (!bottomBlurAllowed) {
            return false;
        }
        final int bottomBarHeight = bottomContainer.getMeasuredHeight();
        if (bottomBarHeight == 0) {
            return false;
        }
        // For lists, the bar blurs while the last attached child's bottom, shifted by the offset,
        // still lies below the bar's top: 1900 - 0 > 1800 is true.
        if (scrollType == TYPE_LIST) {
            View child = listView.getChildAt(listView.getChildCount() - 1);
            if (child == null) {
                return false;
            }
            return child.getBottom() - verticalOffset > bottomContainer.getTop();
        }
        // Non-list views use the values cached by updateControllerParams. Before that runs both
        // are 0, so any offset of 0 or more gives false.
        return lastContentHeight - verticalOffset > headerBottomGap;
    }

    /**
     * Prefers the explicit contentHeight; otherwise measures the first child of a scroll view, or
     * asks the helper for a content interface's scroll range.
     */
    private int computeContentHeight() {
        if (contentHeight != NO_VALUE) {
            return contentHeight;
        }
        if (scrollType == TYPE_SCROLL_VIEW) {
            ScrollView scrollView = (ScrollView) scrollableView;
            int childCount = scrollView.getChildCount();
            // With no child, the view's own height minus vertical padding stands in for the
            // content height.
            int contentPresentHeight = scrollView.getMeasuredHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
            if (childCount == 0) {
                return contentPresentHeight;
            }
            return scrollView.getChildAt(0).getMeasuredHeight();
        } else if (scrollType == TYPE_NESTED_SCROLL) {
            NestedScrollView scrollView = (NestedScrollView) scrollableView;
            int childCount = scrollView.getChildCount();
            int contentPresentHeight = scrollView.getMeasuredHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
            if (childCount == 0) {
                return contentPresentHeight;
            }
            return scrollView.getChildAt(0).getMeasuredHeight();
        } else if (scrollType == TYPE_CONTENT_INTERFACE) {
            return HnPatternHelper.getVerticalScrollRange(scrollableView);
        } else {
            // Lists and other views get -1; shouldBlurBottom handles lists through their children
            // instead.
            return NO_VALUE;
        }
    }
}
