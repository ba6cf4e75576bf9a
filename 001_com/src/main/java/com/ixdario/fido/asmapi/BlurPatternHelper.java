package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hnblurbasepattern.widget.BottomInsetsHeightCallback;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hnblurtoppattern.widget.HnBlurTopPattern;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.uikit.hwcommon.R;

/**
 * Helper class for managing blur patterns in activities.
 *
 * <p>It wraps the activity's content in a blur pattern layout, keeps the top and
 * bottom backgrounds in sync with the blur state and handles window insets.</p>
 */
public final class BlurPatternHelper {

    /**
     * enabled, needsBottomCallback and topViewId are read inside initBlurViews, so they must be
     * set before it runs.
     */
    public final Activity activity;
    public boolean enabled = false;
    public boolean needsBottomCallback = false;
    public int topViewId = View.NO_ID;

    public boolean initialized = false;
    public HnBlurBasePattern blurPattern;
    public HnBlurTopPattern topBlurPattern;
    public View contentView;
    public View topView;
    public Drawable topBackground;
    public ViewGroup topLlView;
    public ViewGroup bottomLlView;
    public WindowInsets insets;

    /**
     * Creates a new BlurPatternHelper for the given activity.
     *
     * @param activity The activity that will use blur patterns
     */
    public BlurPatternHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adjusts the content padding when the total bottom height changes.
     */
    public final BottomInsetsHeightCallback bottomInsetsCallback = new BottomInsetsHeightCallback() {
        @Override
        public final void onKeyboardHeightReceived(int height) {
            LogUtils2.logDebugText("onKeyboardHeightReceived. Pattern = " + height);
        }

        @Override
        public final void onNavigationHeightReceived(int height) {
            LogUtils2.logDebugText("onNavigationHeightReceived. Pattern = " + height);
        }

        @Override
        public final void onTotalBottomHeightReceived(int height) {
            LogUtils2.logDebugText("onTotalBottomHeightReceived. Pattern = " + height);
            // Only handle when callback is enabled
            boolean bottomCallbackEnabled = needsBottomCallback;

            if (bottomCallbackEnabled) {
                // Landscape phones get no bottom padding; portrait phones and tablets do.
                if (!UiUtils.isLandscapeConfig(activity) || DisplayUtils.isTablet()) {
                    // Pad the content by the bottom height
                    View view = contentView;
                    if (enabled && view != null) {
                        // This replaces all four paddings, so any left, top or right padding on
                        // the content view becomes 0.
                        view.setPadding(0, 0, 0, height);
                    }

                } else {
                    // Clear the bottom padding
                    View view = contentView;
                    if (enabled && view != null) {
                        view.setPadding(0, 0, 0, 0);
                    }
                }

                // Disable bottom blur
                HnBlurBasePattern pattern = blurPattern;
                if (pattern != null) {
                    pattern.setBottomBlurEnabled(false);
                }
            }
        }


    };

    /**
     * Applies window insets to the blur pattern.
     */
    private WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        // Insets are recorded even while disabled. The same object is returned unconsumed, so
        // other views still receive it.
        this.insets = windowInsets;

        if (this.enabled) {
            HnBlurBasePattern pattern = this.blurPattern;
            if (pattern != null) {
                pattern.computeAroundPadding(windowInsets);
            }
        }

        return windowInsets;
    }

    /**
     * Gets the background color resource used for the pattern views.
     */
    public final int getBackgroundColor() {
        return R.color.magic_color_bg_cardview;
    }

    /**
     * Binds scroll view to the pattern.
     * This method can be called by activities when they need to bind a scroll view.
     *
     * <p>Note: This method assumes that initBlurViews() has already been called.
     * If the blur pattern is not initialized, the scroll view binding will be ignored.</p>
     *
     * @param scrollView the scroll view to bind
     */
    public final void bindScrollView(ScrollView scrollView) {
        // A call made before initBlurViews, or while disabled, is ignored and not queued. It must
        // be repeated after initialisation.
        if (!enabled) {
            return;
        }

        // 检查 blur pattern 是否已初始化，如果没有则忽略
        if (blurPattern == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }

        if (scrollView == null) {
            LogUtils2.debugEnabled.booleanValue();
            return;
        }
        HnPatternHelper.bindScrollView(scrollView, blurPattern);
    }

    /**
     * Sets up blur callbacks for view background management.
     */
    public final void setupBlurCallbacks() {
        HnBlurBasePattern pattern = blurPattern;
        if (pattern != null) {
            // While a blur is active its area is made transparent so the blur shows through.
            // Turning the top blur off restores topBackground; turning the bottom blur off leaves
            // no background.
            pattern.setBlurCallBack(new HnBlurCallBack() {
                @Override
                public final void topBlurDisabled() {
                    View view = topView;
                    if (view != null) {
                        view.setBackground(topBackground);
                    }
                }

                @Override
                public final void topBlurEnabled() {
                    View view = topView;
                    if (view != null) {
                        view.setBackground(new ColorDrawable(0));
                    }
                }

                @Override
                public final void bottomBlurDisabled() {
                    View view = bottomLlView;
                    if (view != null) {
                        view.setBackground(null);
                    }
                }

                @Override
                public final void bottomBlurEnabled() {
                    View view = bottomLlView;
                    if (view != null) {
                        view.setBackground(new ColorDrawable(0));
                    }
                }
            });
            // Reattaches the old content, which initBlurViews captured before setContentView
            // replaced it.
            pattern.addView(contentView);
        }

        // 关键：window-decor-view 上设置 inset listener
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(
                (view, insets) -> onApplyInsets(view, insets)
        );
    }

    /**
     * Initializes blur pattern views if blur is enabled and not already initialized.
     */
    public final void initBlurViews() {
        // Repeat calls do nothing. initialized is set only at the end, so an early return leaves
        // it false and a later call tries again.
        if (!enabled || initialized) {
            return;
        }

        ViewGroup androidContent = activity.findViewById(android.R.id.content);
        if (ValidationUtils.isEmpty(androidContent)) {
            return;
        }

        // Must be captured before setContentView below, which replaces the content children. Only
        // the first child is carried over.
        contentView = androidContent.getChildAt(0);

        activity.setContentView(com.hihonor.it.ips.cashier.api.R.layout.activity_base);

        // Get blur pattern views
        blurPattern = activity.findViewById(com.hihonor.it.ips.cashier.api.R.id.hn_blur_pattern);
        topBlurPattern = activity.findViewById(com.hihonor.it.ips.cashier.api.R.id.hn_blur_top_view);

        // Set backgrounds
        blurPattern.setBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));
        blurPattern.setTopOriginalBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));
        blurPattern.setBottomOriginalBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));

        // Handle top view
        topLlView = activity.findViewById(com.hihonor.it.ips.cashier.api.R.id.hn_blur_top_ll_view);
        topBackground = ContextCompat.getDrawable(activity, getBackgroundColor());

        // The custom top view is looked up inside the old content. A View can have only one
        // parent, so it is detached before being added to the top pattern.
        if (topViewId != View.NO_ID) {
            View customTopView = contentView.findViewById(topViewId);
            if (customTopView != null) {
                // Remove from parent if necessary
                ViewParent parent = customTopView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(customTopView);
                }
                customTopView.setBackground(null);

                if (topViewId != View.NO_ID) {
                    if (topBlurPattern != null) {
                        topBlurPattern.removeView(topLlView);
                        topBlurPattern.addView(customTopView);
                        topView = customTopView;
                    }
                } else {
                    topLlView.removeView(customTopView);
                    topLlView.addView(customTopView);
                    topView = topLlView;
                }

            }
        } else {
            topView = topLlView;
        }

        // The toolbar becomes the action bar only when no custom top view was requested.
        if (topViewId == View.NO_ID) {
            HwToolbar toolbar = activity.findViewById(com.hihonor.it.ips.cashier.api.R.id.blur_top_toolbar);
            if (toolbar != null) {
                toolbar.setBackground(new ColorDrawable(0));
                activity.setActionBar(toolbar);
            }
        }

        if (topView != null) {
            topView.setBackground(ContextCompat.getDrawable(activity, getBackgroundColor()));
        }

        // Handle bottom view
        bottomLlView = activity.findViewById(com.hihonor.it.ips.cashier.api.R.id.hn_blur_bottom_ll_view);

        // Set bottom callback if enabled
        boolean bottomCallbackEnabled = needsBottomCallback;
        HnBlurBasePattern currentPattern = blurPattern;

        // The bottom height callback is registered only if needsBottomCallback was set before
        // initialisation.
        if (currentPattern != null && bottomCallbackEnabled) {
            currentPattern.setBottomInsetsHeightCallback(bottomInsetsCallback);
        }

        // Set up callbacks and apply insets listener
        setupBlurCallbacks();

        initialized = true;
    }
}
