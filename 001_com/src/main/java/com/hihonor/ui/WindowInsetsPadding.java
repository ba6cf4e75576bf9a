/*
 * Derives padding for the root view, the top toolbar and the bottom pattern from window insets,
 * screen rotation, display cutout, status bar and navigation bar. Each inset dispatch fills
 * computedPadding and then applies status bar padding. The result is copied into appliedPadding
 * and applied only when it, the rotation or the expand state differs from the last applied values.
 * The root view gets only left and right padding; the top and bottom pattern views get the
 * vertical padding. bottomPatternView is captured when content is set, so it must be set before a
 * dispatch for the bottom pattern to be padded.
 */
package com.hihonor.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.utils.HnIdResUtil;

public class WindowInsetsPadding extends ImmersiveModeCompat {
    public static final String TAG5 = "c";
    /**
     * Result of the latest dispatch; created on the first dispatch.
     */
    public Rect computedPadding;
    /**
     * Last padding actually applied; compared with computedPadding to skip unneeded work.
     */
    public Rect appliedPadding;
    public View bottomPatternView;
    /**
     * The bottom pattern's own bottom padding at content time. It is added to the inset padding
     * each time, so repeated applications do not accumulate.
     */
    public int bottomPatternPadding;
    /**
     * -1 matches no Surface rotation constant, so the first dispatch with a root view always
     * counts as a change.
     */
    public int screenRotation = -1;
    public boolean expandState = false;

    public WindowInsetsPadding(Activity act) {
        super(act);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(View rootView, View actionBarRoot, WindowInsets insets) {
        final int rotation = HnPatternHelper.getScreenRotate(activity);

        final boolean expandState = MagicUtil.isExpandState();

        if (computedPadding == null) {
            computedPadding = new Rect();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later the inherited three-argument overload computes from the insets, and
            // its returned Rect replaces the field.
            computedPadding = computeAroundPadding(computedPadding, rotation, insets);
        } else {
            int left = insets.getSystemWindowInsetLeft();
            int top = insets.getSystemWindowInsetTop();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();

            // Before R, left and right are widened to at least the waterfall rect; for example, a
            // system left inset of 0 and a waterfall left of 40 gives left 40.
            if (isAroundPaddingEnabled()) {
                Rect wrect = getWaterfallRect(insets);
                left = Math.max(wrect.left, left);
                right = Math.max(wrect.right, right);
            }

            // This overload writes into computedPadding in place and returns nothing.
            computeAroundPadding(rotation, left, top, right, bottom);

            LogX.i(TAG5, "SDK version < R, computeAroundPadding, screenRotate:" + rotation
                    + ", left = " + left + ", top = " + top
                    + ", right = " + right + ", bottom = " + bottom, BaseUtil.isDebug(activity));
        }

        computedPadding = applyStatusBarPadding(computedPadding);

        LogX.i(TAG5, computedPadding.toString(), BaseUtil.isDebug(activity));

        // Only a changed value, rotation or expand state leads to applyPadding.
        requestLayoutWhenPaddingChanged(rootView, rotation, expandState);

        applyInsetsPadding(rootView, actionBarRoot, insets);

        // Insets are returned unchanged.
        return insets;
    }

    @Override
    public void setContentView(int layoutResID, CharSequence title, int menuRes, boolean showUpIndicator) {
        super.setContentView(layoutResID, title, menuRes, showUpIndicator);

        bottomPatternView = findBottomPatternView();
    }

    @Override
    public void setContentViewFromView(View contentView, CharSequence title, int menuRes, boolean showUpIndicator) {
        super.setContentViewFromView(contentView, title, menuRes, showUpIndicator);

        bottomPatternView = findBottomPatternView();
    }

    /**
     * Needs appliedPadding to exist, which requestLayoutWhenPaddingChanged guarantees before it
     * calls applyPadding.
     */
    public void applyPatternPadding() {
        if (!UIUtil.checkHaveActivity(activity))
            return;
            
        // top pattern
        if (getHnTopPatternId() != View.NO_ID) {
            View top = activity.findViewById(getHnTopPatternId());
            if (top != null) {
                // The toolbar's top padding is replaced by the applied top; its other sides keep
                // their current values.
                top.setPadding(top.getPaddingStart(), appliedPadding.top, top.getPaddingEnd(), top.getPaddingBottom());
            }
        }

        if (bottomPatternView != null) {
            int bottomPadding;
            // With a gesture prompt bar outside full-screen mode, only the original bottom padding
            // is kept. Otherwise, for example, an applied bottom of 48 and an original of 16 give
            // 64.
            if (HnIdResUtil.isGestureWithPromptBar(activity)) {
                if (!isFullScreenFlag()) {
                    bottomPadding = 0;
                } else {
                    bottomPadding = appliedPadding.bottom;
                }
            } else {
                bottomPadding = appliedPadding.bottom;
            }

            bottomPatternView.setPadding(bottomPatternView.getPaddingStart(), bottomPatternView.getPaddingTop(),
                    bottomPatternView.getPaddingEnd(), bottomPadding + bottomPatternPadding);
        }
    }

    /**
     * Returns null when the activity supplies no id or the view is not found; in both cases
     * bottomPatternPadding keeps its previous value.
     */
    public final View findBottomPatternView() {
        if (getHnBottomPatternId() == View.NO_ID)
            return null;

        View bottom = activity.findViewById(getHnBottomPatternId());
        if (bottom != null) {
            bottomPatternPadding = bottom.getPaddingBottom();
        }

        return bottom;
    }

    public final void computeAroundPadding(int screenRotate, int left, int top, int right, int bottom) {
        // Returning early leaves computedPadding as the previous dispatch left it.
        if (!UIUtil.checkHaveActivity(activity))
            return;

        boolean needPadding = needsPadding();
        Rect displayCutout = getCurrentDisplayCutout();
        boolean hasNavBarFlag = HnIdResUtil.isGestureWithPromptBar(activity) || HnIdResUtil.isThreeButtonNavigation(activity);
        // Status bar height counts only when the status bar is transparent, and navigation height
        // only for a gesture prompt bar or three-button navigation; otherwise each is 0.
        int statusBarHeight = isTransparentStatusBar()? BaseUtil.getStatusBarHeight(activity) : 0;
        int navHeight = hasNavBarFlag? BaseUtil.getNavigationBarHeight(activity) : 0;

        switch (screenRotate) {
            // Portrait clears left and right, and top and bottom take the largest of bar height,
            // inset and cutout; for example, a status bar of 80, a top inset of 80 and a cutout
            // top of 96 give a top of 96.
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                computedPadding.left = 0;
                computedPadding.right = 0;
                computedPadding.bottom = Math.max(navHeight, Math.max(bottom, displayCutout.bottom));
                computedPadding.top = Math.max(statusBarHeight, Math.max(top, displayCutout.top));
                break;
            case Surface.ROTATION_90:
                if (isTransparentStatusBar()) {
                    computedPadding.top = Math.max(statusBarHeight, Math.max(top, displayCutout.top));
                } else {
                    computedPadding.top = Math.max(top, displayCutout.top);
                }
                computedPadding.right = right;
                computedPadding.bottom = bottom;
                computedPadding.left = left;
                if (HnIdResUtil.isGestureWithPromptBar(activity)) {
                    computedPadding.bottom = Math.max(bottom, displayCutout.bottom);
                } else if (HnIdResUtil.isThreeButtonNavigation(activity)) {
                    // With three-button navigation and a side cutout, right gets at least the
                    // navigation height. With needsPadding, a right cutout also adds its width:
                    // for example, right 0, nav 120 and cutout right 80 give 200.
                    if (displayCutout.left > 0) {
                        computedPadding.right = Math.max(right, navHeight);
                        computedPadding.left = Math.max(left, (needPadding? displayCutout.left : 0));
                    }
                    if (displayCutout.right > 0) {
                        computedPadding.right = Math.max(right, navHeight + (needPadding? displayCutout.right : 0));
                    }
                }
                break;
            case Surface.ROTATION_270:
                if (isTransparentStatusBar()) {
                    computedPadding.top = Math.max(statusBarHeight, Math.max(top, displayCutout.top));
                } else {
                    // Unlike ROTATION_90, a non-transparent status bar here sets top to 0
                    // regardless of the inset or cutout.
                    computedPadding.top = 0;
                }

                computedPadding.left = 0;
                computedPadding.bottom = bottom;
                computedPadding.right = right;
                if (HnIdResUtil.isGestureWithPromptBar(activity)) {
                    computedPadding.bottom = Math.max(bottom, displayCutout.bottom);
                } else if (HnIdResUtil.isThreeButtonNavigation(activity)) {
                    if (displayCutout.left > 0) {
                        computedPadding.right = Math.max(right, navHeight);
                        computedPadding.left = Math.max(left, (needPadding? displayCutout.left : 0));
                    }
                    if (displayCutout.right > 0) {
                        computedPadding.right = Math.max(right, navHeight + (needPadding? displayCutout.right : 0));
                    }
                }
                break;
            // Any other rotation value leaves computedPadding unchanged.
            default:
                break;
        }
    }

    public void applyPadding(View rootView) {
        // Fields are copied so appliedPadding stays a separate Rect; sharing the reference would
        // make the later equality check always succeed.
        appliedPadding.left = computedPadding.left;
        appliedPadding.top = computedPadding.top;
        appliedPadding.right = computedPadding.right;
        appliedPadding.bottom = computedPadding.bottom;

        applyPatternPadding();

        // Only left and right go on the root view; the vertical padding went to the pattern views
        // above.
        rootView.setPadding(appliedPadding.left, rootView.getPaddingTop(),
                appliedPadding.right, rootView.getPaddingBottom());
    }

    public final void requestLayoutWhenPaddingChanged(View rootView, int screenRotate, boolean expandState) {
        if (rootView == null) {
            // A null root skips the update without storing the rotation or expand state, so the
            // next dispatch still sees a change.
            LogX.i(TAG5, "requestLayoutWhenPaddingChanged view is null", true);
            return;
        }

        if (appliedPadding == null) {
            appliedPadding = new Rect();
        }

        // For example, equal padding with the rotation changing from 0 to 1 still reapplies.
        if (!appliedPadding.equals(computedPadding) || screenRotation != screenRotate || this.expandState != expandState) {
            screenRotation = screenRotate;
            this.expandState = expandState;

            LogX.i(TAG5, "requestLayoutWhenPaddingChanged", BaseUtil.isDebug(activity));

            applyPadding(rootView);
        }
    }
}
