/*
 * Builds one window-layout strategy for an activity from a Builder's settings and forwards
 * lifecycle, content-view, insets and view-binding calls to it. The constructor copies the
 * builder's values into fields, then initModeImpl picks a BaseModeImpl subtype by mode and pushes
 * those values into it. Most public setters act only when that strategy is a UikitBlurHelper and
 * do nothing otherwise. BaseModeImpl holds the shared state: color resources, padding flags, the
 * last computed display cutout and the activity seen as a BlurModeCallback; its insets listener
 * recomputes the cutout, then reports bottom heights to that callback. onFocusChanged starts the
 * strategy once per initialization, and onConfigurationUpdated clears that flag so the next focus
 * gain starts it again.
 */
package com.hihonor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.webkit.WebViewClientCompat;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hnblurbasepattern.widget.BottomInsetsHeightCallback;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack;
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper;
import com.hihonor.uikit.hwcommon.utils.HwReflectUtil;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each field below is filled from the Builder in the constructor and read only by initModeImpl, so
 * changing a field later has no effect until initModeImpl runs again.
 */
public class UikitModeCompat {

    public static final String TAG = UikitModeCompat.class.getSimpleName();

    /**
     * Stays -1 unless the builder sets a color; since initModeImpl copies it into the strategy, a
     * -1 here makes the strategy's refreshBackground log and return without painting anything.
     */
    public int backgroundColorId = -1;

    /**
     * -1 means unset; BaseModeImpl.getToolbarColorRes then falls back to the background color or
     * transparent, depending on its full-screen flag.
     */
    public int toolbarColorId = -1;

    /**
     * One of the UikitMode constants; any other value takes the default branch in initModeImpl and
     * gives the InsetsPaddingMode strategy.
     */
    public int mode;

    public boolean blurEnabled;

    public boolean transparentTitle;

    public Activity activity;

    /**
     * Filled from the builder's statusBarTransparent field and passed to setImmersive when the
     * strategy is an ImmersiveModeCompat.
     */
    public boolean statusBarTransparent;

    public boolean roundCorners;

    /**
     * Filled from the builder's fullScreen field; used only in blur mode, as
     * setContainerBottomEnabled.
     */
    public boolean fullScreen;

    /**
     * Filled from the builder's useBlur field (default true) and passed to the strategy's
     * setFullScreen, which sets its fullScreenEnabled flag.
     */
    public boolean navigationPadding;

    /**
     * Filled from the builder's topPadding field (default true) and passed to
     * setAroundPaddingEnabled, which decides whether computeAroundPadding adds waterfall insets.
     */
    public boolean aroundPadding;

    /**
     * Filled from the builder's aroundPadding field (default true) and passed to setEnabled when
     * the strategy is an ImmersiveModeCompat.
     */
    public boolean fitsInsets = true;

    public int paddingMode = 0;

    public BaseModeImpl modeImpl = null;

    /**
     * Guards onFocusChanged so the strategy's onStart runs once after each initModeImpl or
     * onConfigurationUpdated call, not on every focus gain.
     */
    public boolean modeImplInitialized = false;

    /**
     * If the builder's activity fails UIUtil.checkHaveActivity, the constructor returns before
     * initModeImpl, so modeImpl stays null: every forwarding method then does nothing and
     * getDisplayCutout returns an empty Rect.
     */
    public UikitModeCompat(Builder builder) {
        if (!UIUtil.checkHaveActivity(Builder.getActivity(builder))) {
            return;
        }
        mode = Builder.getMode(builder);
        blurEnabled = Builder.getBlurEnabled(builder);
        transparentTitle = Builder.getTransparentTitle(builder);
        activity = Builder.getActivity(builder);
        statusBarTransparent = Builder.getFullScreen(builder);
        roundCorners = Builder.getRoundCorners(builder);
        fullScreen = Builder.getFullScreenNavigation(builder);
        navigationPadding = Builder.getUseBlur(builder);
        backgroundColorId = Builder.getBackgroundColorId(builder);
        toolbarColorId = Builder.getToolbarColorId(builder);
        aroundPadding = Builder.getAroundPadding(builder);
        fitsInsets = Builder.getStatusBarTransparent(builder);
        paddingMode = Builder.getPaddingMode(builder);
        initModeImpl();
    }

    public static boolean isBlurAvailable() {
        // True only when HnIdToolbar reports its toolbar as available but not supported; both
        // checks come from HnIdToolbar.ThemeHelper.
        return HnIdToolbar.ThemeHelper.isHwToolbarAvailable() && !HnIdToolbar.ThemeHelper.isToolbarSupported();
    }

    /**
     * Returns its argument unchanged; the false case is also logged.
     */
    public static boolean shouldAdapt(boolean isAdapt) {
        if (!isAdapt) {
            LogX.i(TAG, "Forced not to adapt to fuzzy templates", true);
            return false;
        }
        return true;
    }

    public void setContentView(@LayoutRes int layoutResID, CharSequence title, int titleResId, boolean canShowTitle) {
        if (modeImpl != null) {
            modeImpl.setContentView(layoutResID, title, titleResId, canShowTitle);
        }
    }

    public void setContentViewFromView(View view, CharSequence title, int titleResId, boolean canShowTitle) {
        if (modeImpl != null) {
            modeImpl.setContentViewFromView(view, title, titleResId, canShowTitle);
        }
    }

    /**
     * Like the other blur-only setters that follow, this passes its arguments unchanged to the
     * UikitBlurHelper method of the name shown and is a silent no-op in the other three modes.
     */
    public void setToolbarColors(int colorRes, int heightDp) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setBottomFixedPadding(colorRes, heightDp);
        }
    }

    public void setViewColors(View view, int bottomPadding, int pos) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setViewPadding(view, bottomPadding, pos);
        }
    }

    public void setAdaptBlur(boolean topToolbarVisible) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setToolbarVisible(topToolbarVisible);
        }
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setNavigationClickListener(listener);
        }
    }

    public void resetToolbar() {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).resetBottomPadding();
        }
    }

    public void setViewBackground(View view, int height) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setViewBottomPadding(view, height);
        }
    }

    public void setTitleTextColor(int color) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setTopPatternHeight(color);
        }
    }

    public void setTitleTextSize(int height) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setBottomPatternHeight(height);
        }
    }

    public void setTitle(CharSequence title) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setTitle2(title);
        }
    }

    public void setToolbarVisible(boolean toolbarVisible) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setTopBlurEnabled(toolbarVisible);
        }
    }

    public void setTitleBarHidden(boolean titleBarHidden) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setBottomViewVisible(titleBarHidden);
        }
    }

    public void applyBottomView(View bottomView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).addBottomView(bottomView);
        }
    }

    public void applyNestedScrollView(NestedScrollView nestedScrollView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindNestedScrollView(nestedScrollView);
        }
    }

    public void applyScrollableView(View scrollableView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindView(scrollableView);
        }
    }

    public void applyRecyclerView(HwRecyclerView recyclerView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindRecyclerView(recyclerView);
        }
    }

    public void applyRecyclerViewScrollbar(HwRecyclerView recyclerView, HwScrollbarView scrollbarView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindRecyclerViewScrollbar(recyclerView, scrollbarView);
        }
    }

    public void applyScrollView(ScrollView scrollView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindScrollView(scrollView);
        }
    }

    public void applyScrollViewScrollbar(ScrollView scrollView, HwScrollbarView scrollbarView) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindScrollViewScrollbar(scrollView, scrollbarView);
        }
    }

    public void applyBlurViews(View scrollbarView, View titleContainer) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).bindViewPair(scrollbarView, titleContainer);
        }
    }

    public void applyWebView(WebView webView, WebViewClient webViewCompat) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setWebView(webView, webViewCompat);
        }
    }

    /**
     * Returns the strategy's own displayCutout object rather than a copy, so it reflects the last
     * insets pass; with no strategy, a new empty Rect.
     */
    public Rect getDisplayCutout() {
        if (modeImpl != null) {
            return modeImpl.getCurrentDisplayCutout();
        }
        return new Rect();
    }

    public final void initModeImpl() {
        // Clearing the flag first means a re-initialized strategy gets its onStart on the next
        // focus gain.
        modeImplInitialized = false;
        switch (mode) {
            case UikitMode.FullScreenMode:
                modeImpl = new WindowInsetsPadding((activity));
                break;
            case UikitMode.TransparentMode:
                modeImpl = new PlainUikitMode((activity));
                break;
            case UikitMode.BlurMode:
                // Blur mode maps four builder-derived flags onto the helper: blurEnabled,
                // roundCorners, transparentTitle (from the builder's paddingEnabled) and
                // fullScreen (from the builder's fullScreen).
                modeImpl = new UikitBlurHelper(activity)
                        .setBlurOnSetContent(blurEnabled)
                        .setNaviBarBottomEnabled(roundCorners)
                        .setBarEnabled(transparentTitle)
                        .setContainerBottomEnabled(fullScreen);
                break;
            case UikitMode.NormalMode:
            default:
                modeImpl = new InsetsPaddingMode(activity);
                break;
        }
        // Only strategies that implement ImmersiveModeCompat take the inset-fitting and immersive
        // flags; the others never see fitsInsets or statusBarTransparent.
        if (modeImpl instanceof ImmersiveModeCompat) {
            ((ImmersiveModeCompat) modeImpl).setEnabled(fitsInsets).setImmersive(statusBarTransparent);
        }
        // PlainUikitMode is left out of this configuration, so it keeps the color, padding and
        // full-screen values set when it was constructed; every other strategy gets the builder's
        // values, including a -1 background color.
        if (!(modeImpl instanceof PlainUikitMode)) {
            modeImpl.setBackgroundColorRes(backgroundColorId).setAroundPaddingEnabled(aroundPadding)
                    .setPaddingMode(paddingMode)
                    .setToolbarColorRes(toolbarColorId)
                    .setFullScreen(navigationPadding);
        }
    }

    /**
     * Delegates to initOnApplyWindowInsets, which sets the strategy's insets handler on the
     * content root when that method's system and activity checks pass.
     */
    public void destroy() {
        if (modeImpl != null) {
            modeImpl.initOnApplyWindowInsets();
        }
    }

    public boolean isBlurMode() {
        return mode == UikitMode.BlurMode;
    }

    /**
     * True in blur mode and also for any strategy that implements ImmersiveModeCompat, so this can
     * be true while isBlurMode is false.
     */
    public boolean usesBlurLayout() {
        return mode == UikitMode.BlurMode || modeImpl instanceof ImmersiveModeCompat;
    }

    /**
     * Goes to onConfigChanged, which is empty in BaseModeImpl; the status-bar recomputation lives
     * in onConfigurationUpdated below.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (modeImpl != null) {
            modeImpl.onConfigChanged(newConfig);
        }
    }

    /**
     * Besides forwarding, clears the started flag so the next onFocusChanged(true) calls onStart
     * again; the base strategy recomputes transparentStatusBar from isPortraitOrPad here.
     */
    public void onConfigurationUpdated(Configuration newConfig) {
        modeImplInitialized = false;
        if (modeImpl != null) {
            modeImpl.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The base strategy ignores the bundle and only recomputes transparentStatusBar from the
     * current orientation.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        if (modeImpl != null) {
            modeImpl.onRestore(savedInstanceState);
        }
    }

    public void onSaveState(Bundle outState) {
        if (modeImpl != null) {
            modeImpl.onSaveState(outState);
        }
    }

    public void initMenu(@NonNull Menu menu) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).applyMenuBackground((menu));
        }
    }

    public void onFocusChanged(boolean windowVisibility) {
        // Focus loss is ignored; only the first gain after initialization or a configuration
        // update starts the strategy.
        if (windowVisibility) {
            if ((modeImpl != null) && !modeImplInitialized) {
                modeImplInitialized = true;
                modeImpl.onStart();
            }
        }
    }

    public void onResumeMode() {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).hideBottomChildren();
        }
    }

    public void refreshBackground() {
        if (modeImpl != null) {
            modeImpl.refreshBackground();
        }
    }

    public void setSafeArea(boolean enabled) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setBlurEnabled(enabled);
        }
    }

    public void setTopPatternEnabled(boolean enabled) {
        if (modeImpl instanceof UikitBlurHelper) {
            ((UikitBlurHelper) modeImpl).setBottomBlurEnabled(enabled);
        }
    }

    /**
     * Implemented by the activity itself: BaseModeImpl picks it up with an instanceof check on the
     * activity, and if the activity does not implement it, content-view calls and height reports
     * are dropped.
     */
    public interface BlurModeCallback extends BottomInsetsHeightCallback, HnBlurCallBack {
        void superSetContentView(View rootView);

        void superSetContentView(@LayoutRes int resId);

        void onApplyWindowInsetsListener(View v, View view, WindowInsets windowInsets);

        Rect getCurrentDisplayCutout();

        boolean isFullScreen();

        @IdRes
        int getHnTopPatternId();

        @IdRes
        int getHnBottomPatternId();

        int[] bottomFixedView();

        int getHwScrollbarViewId();
    }

    /**
     * Lets a web view client receive the blur helper so it can notify it when a page finishes
     * loading.
     */
    public interface ApiBlurModeImplAware {
        void setApiBlurModeImpl(UikitBlurHelper blurModeImpl);
    }

    /**
     * Notifies the helper before the superclass handles the finish; with no helper set it behaves
     * like a plain WebViewClientCompat.
     */
    public static class HnIdUikitWebViewClientCompat extends WebViewClientCompat
            implements ApiBlurModeImplAware {
        public UikitBlurHelper blurModeImpl = null;

        @Override
        public void setApiBlurModeImpl(UikitBlurHelper blurModeImpl) {
            this.blurModeImpl = blurModeImpl;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (blurModeImpl != null) {
                blurModeImpl.onWebViewPageFinished(view);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Same page-finished hook as HnIdUikitWebViewClientCompat, but on the instrumented web view
     * client base class.
     */
    @NBSInstrumented
    public static class BlurWebViewClient extends NBSWebViewClient implements ApiBlurModeImplAware {
        private UikitBlurHelper mApiBlurModeImpl;

        @Override
        public void setApiBlurModeImpl(UikitBlurHelper apiBlurModeImpl) {
            mApiBlurModeImpl = apiBlurModeImpl;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mApiBlurModeImpl != null) {
                mApiBlurModeImpl.onWebViewPageFinished(view);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Base strategy shared by the four modes: holds colors, padding flags and the last display
     * cutout, computes padding from window insets, and reports bottom heights to the activity's
     * BlurModeCallback.
     */
    public static class BaseModeImpl {
        public static final String TAG = "UikitModeCompat$a";

        public int toolbarColorRes = -1;

        /**
         * Default background color, kept only by strategies that initModeImpl does not configure;
         * the others receive the builder's value, possibly -1.
         */
        public int backgroundColorRes = R.color.magic_color_bg_cardview;

        public boolean aroundPaddingEnabled = true;

        public boolean fullScreenEnabled = true;

        public int paddingMode = 0;

        public Activity activity;

        /**
         * True clears FLAG_FULLSCREEN in applyWindowFlags; onRestore and onConfigurationChanged
         * reset it to isPortraitOrPad.
         */
        public boolean transparentStatusBar = true;

        /**
         * Nothing in this class changes it, so needsPadding here returns true unless a subclass
         * overrides isNoTitleBar or sets the field.
         */
        public boolean noTitleBar = true;

        /**
         * While false, applyStatusBarPadding returns its input untouched; nothing in this class
         * sets it to true.
         */
        public boolean topPaddingEnabled = false;

        /**
         * Replaced on each insets pass by handleDisplayCutout; empty until the first pass.
         */
        public Rect displayCutout = new Rect();

        public BlurModeCallback blurCallback;

        /**
         * The callback is taken from the activity only once, here; an activity that does not
         * implement BlurModeCallback leaves it null for this strategy's lifetime.
         */
        public BaseModeImpl(Activity act) {
            activity = act;
            if (activity instanceof BlurModeCallback) {
                blurCallback = (BlurModeCallback) activity;
            }
        }

        /**
         * The insets listener target: the cutout is recomputed before dispatch so the callback and
         * padding code see the new value.
         */
        private WindowInsets handleInsets(View rootView, View contentView, WindowInsets windowInsets) {
            handleDisplayCutout(windowInsets);
            return dispatchApplyWindowInsets(rootView, contentView, windowInsets);
        }

        /**
         * Reports heights and calls the activity's insets callback first, then lets the content
         * view apply the insets and returns its result to the listener.
         */
        public WindowInsets dispatchApplyWindowInsets(View rootView, View contentView, WindowInsets windowInsets) {
            applyInsetsPadding(rootView, contentView, windowInsets);
            return contentView.onApplyWindowInsets(windowInsets);
        }

        public void onConfigChanged(Configuration newConfig) {
        }

        /**
         * Portrait or tablet gives a transparent status bar; landscape on a phone does not, and
         * applyWindowFlags would then set FLAG_FULLSCREEN.
         */
        public void onConfigurationChanged(Configuration newConfig) {
            setTransparentStatusBar(isPortraitOrPad());
        }

        public void onRestore(Bundle savedInstanceState) {
            setTransparentStatusBar(isPortraitOrPad());
        }

        public void onSaveState(Bundle outState) {
        }

        /**
         * This and the two notify methods below drop the value when the activity has no
         * BlurModeCallback.
         */
        public void notifyKeyboardHeight(int height) {
            if (blurCallback == null) {
                return;
            }
            blurCallback.onKeyboardHeightReceived(height);
        }

        public void notifyNavigationHeight(int height) {
            if (blurCallback == null) {
                return;
            }
            blurCallback.onNavigationHeightReceived(height);
        }

        public void notifyTotalBottomHeight(int height) {
            if (blurCallback == null) {
                return;
            }
            blurCallback.onTotalBottomHeightReceived(height);
        }

        public void onStart() {
        }

        /**
         * A -1 background means no color was set, so nothing is painted; otherwise the app bar
         * gets the background and toolbar resources and the window gets the resolved background
         * color, in that order.
         */
        public void refreshBackground() {
            if (-1 == backgroundColorRes) {
                LogX.i(TAG, "mBackgroundDrawableId is null!", true);
                return;
            }
            if (!UIUtil.checkHaveActivity(activity)) {
                return;
            }
            Activity activity = this.activity;
            // getBackgroundColor returns the resource id, not a resolved color, so
            // UIUtil.setAppBarBackground receives two resource ids here.
            UIUtil.setAppBarBackground(activity, activity.getActionBar(),
                    getBackgroundColor(), getToolbarColorRes());
            int backgroundColor = ContextCompat.getColor(activity, backgroundColorRes);
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }

        public BaseModeImpl setAroundPaddingEnabled(boolean paddingEnabled) {
            aroundPaddingEnabled = paddingEnabled;
            return this;
        }

        public BaseModeImpl setBackgroundColorRes(int color) {
            backgroundColorRes = color;
            return this;
        }

        /**
         * On a tablet, or with an empty title or a zero title resource id, the layout is set
         * inside a catch that logs any exception and the action bar title is set; otherwise the
         * layout is set with no catch and no action bar call. For example, a phone with title
         * "Settings" and a non-zero id takes the second path; both paths repaint the background.
         */
        public void setContentView(@LayoutRes int layoutResID, CharSequence title, int titleResId,
                boolean canShowTitle) {
            if (UIUtil.IS_TABLET || TextUtils.isEmpty(title) || titleResId == 0) {
                try {
                    if (blurCallback != null) {
                        blurCallback.superSetContentView(layoutResID);
                    }
                } catch (Exception e) {
                    LogX.e(TAG, e.toString(), true);
                }
                if (UIUtil.checkHaveActivity(activity)) {
                    UIUtil.setActionBar(activity, title, canShowTitle);
                }
            } else if (blurCallback != null) {
                blurCallback.superSetContentView(layoutResID);
            }
            refreshBackground();
        }

        /**
         * Same branching as setContentView, but with an inflated view; only the exception class
         * name is logged, and a failure still leads to the action bar and background calls.
         */
        public void setContentViewFromView(View view, CharSequence title, int titleResId, boolean canShowTitle) {
            if (UIUtil.IS_TABLET || TextUtils.isEmpty(title) || titleResId == 0) {
                try {
                    if (blurCallback != null) {
                        blurCallback.superSetContentView(view);
                    }
                } catch (IllegalStateException e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
                if (UIUtil.checkHaveActivity(activity)) {
                    UIUtil.setActionBar(activity, title, canShowTitle);
                }
            } else if (blurCallback != null) {
                blurCallback.superSetContentView(view);
            }
            refreshBackground();
        }

        public BaseModeImpl setFullScreen(boolean fullscreen) {
            fullScreenEnabled = fullscreen;
            return this;
        }

        public BaseModeImpl setToolbarColorRes(@ColorRes int color) {
            toolbarColorRes = color;
            return this;
        }

        public void setTransparentStatusBar(boolean transparentStatusBar) {
            this.transparentStatusBar = transparentStatusBar;
        }

        public BaseModeImpl setPaddingMode(int paddingMode) {
            this.paddingMode = paddingMode;
            return this;
        }

        /**
         * Padding is needed when there is no title bar or when the window mode is not a valid one,
         * which includes an activity outside multi-window.
         */
        public boolean needsPadding() {
            return isNoTitleBar() || !isValidWindow(activity);
        }

        /**
         * Returns -1 for a non-activity context, API below 24, or (when activityFlag is true) an
         * activity not in multi-window mode; otherwise it asks a system extension class by
         * reflection with a null receiver, and a missing class or a non-Integer reply also gives
         * -1.
         */
        public int getWindowMode(Context context, boolean activityFlag) {
            if (!(context instanceof Activity)) {
                return -1;
            }
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT < 24) {
                return -1;
            }
            if (activityFlag && !activity.isInMultiWindowMode()) {
                return -1;
            }
            Object windowMode;
            try {
                windowMode = HwReflectUtil.callMethod(null, "getActivityWindowMode",
                        new Class[]{Class.forName("android.app.Activity")}, new Object[]{activity},
                        "com.hihonor.android.app.ActivityManagerEx");
            } catch (ClassNotFoundException e) {
                return -1;
            }
            if (!(windowMode instanceof Integer)) {
                return -1;
            }
            return (int) windowMode;
        }

        public int getBackgroundColorRes() {
            return backgroundColorRes;
        }

        /**
         * Returns an empty Rect for null insets, API below 28, no cutout, or all-zero safe insets;
         * otherwise each non-zero side is raised to at least the notch height. For example, safe
         * insets (0, 80, 0, 0) with notch height 96 give (0, 96, 0, 0), and sides that are 0 stay
         * 0.
         */
        public final Rect computeDisplayCutout(WindowInsets windowInsets) {
            Rect rect = new Rect();
            if (windowInsets == null) {
                return rect;
            }
            if (Build.VERSION.SDK_INT < 28) {
                return rect;
            }
            DisplayCutout dc = windowInsets.getDisplayCutout();
            if (dc == null) {
                return rect;
            }
            rect = new Rect(
                    dc.getSafeInsetLeft(),
                    dc.getSafeInsetTop(),
                    dc.getSafeInsetRight(),
                    dc.getSafeInsetBottom()
            );
            // Returning early for a cutout with no safe inset skips the reflective notch lookup.
            if (rect.equals(new Rect())) {
                return rect;
            }
            int notchHeight = getNotchHeight();
            if (rect.left > 0) {
                rect.left = Math.max(notchHeight, rect.left);
            }
            if (rect.right > 0) {
                rect.right = Math.max(notchHeight, rect.right);
            }
            if (rect.bottom > 0) {
                rect.bottom = Math.max(notchHeight, rect.bottom);
            }
            if (rect.top > 0) {
                rect.top = Math.max(notchHeight, rect.top);
            }
            return rect;
        }

        /**
         * With no toolbar color set, the result is the background when full screen is enabled,
         * else transparent. With one set, gesture navigation, portrait or a tablet use it, and
         * three-button navigation in phone landscape uses the background instead.
         */
        public int getToolbarColorRes() {
            if (toolbarColorRes == -1) {
                return isFullScreenFlag() ? backgroundColorRes : android.R.color.transparent;
            }
            if (HnIdResUtil.isGestureNavigation(activity)) {
                return toolbarColorRes;
            } else if (BaseUtil.isScreenOriatationPortrait(activity) || BaseUtil.isPad(activity)) {
                return toolbarColorRes;
            } else {
                return backgroundColorRes;
            }
        }

        /**
         * Looks up a notch-size helper class by reflection, with a second class name formed by
         * removing '$' characters as a fallback. If the notch check is true, the second element of
         * the size array is the height; a missing class gives 0, and the four listed reflection
         * failures are logged and also give 0.
         */
        public final int getNotchHeight() {
            int notchHeight = 0;
            try {
                Class clazz = HnIdToolbar.ReflectHelper.loadClass("com.hihonor.android.util.HwNotchSizeUtil");
                if (clazz == null) {
                    clazz = HnIdToolbar.ReflectHelper.loadClass("com.hu$a$w$ei.android.util.HwNotchSizeUtil".replace("$", ""));
                }
                if (clazz == null) {
                    return 0;
                }
                Method methodHasNotch = clazz.getMethod("hasNotchInScreen");
                // The methods are called with the Class object as receiver, which reflection
                // ignores for static methods.
                Boolean hasNotch = (Boolean) methodHasNotch.invoke(clazz);
                int[] arrNotchSize = {0, 0};
                if ((hasNotch != null) && hasNotch) {
                    Method methodNotchSize = clazz.getMethod("getNotchSize");
                    arrNotchSize = (int[]) methodNotchSize.invoke(clazz);
                }
                if (arrNotchSize != null && arrNotchSize.length > 1) {
                    notchHeight = arrNotchSize[1];
                }
            } catch (NoSuchMethodException e) {
                LogX.e(TAG, "getNotchSize NoSuchMethodException", true);
            } catch (IllegalAccessException e) {
                LogX.e(TAG, "getNotchSize IllegalAccessException", true);
            } catch (IllegalArgumentException e) {
                LogX.e(TAG, "getNotchSize IllegalArgumentException", true);
            } catch (InvocationTargetException e) {
                LogX.e(TAG, "getNotchSize InvocationTargetException", true);
            }
            return notchHeight;
        }

        public Rect getCurrentDisplayCutout() {
            return displayCutout;
        }

        /**
         * Returns the resource id, the same value as getBackgroundColorRes.
         */
        public int getBackgroundColor() {
            return backgroundColorRes;
        }

        public boolean isValidWindow(Context context) {
            return isValidWindowMode(getWindowMode(context, true));
        }

        public boolean isNoTitleBar() {
            return noTitleBar;
        }

        /**
         * With no usable activity it answers true, which keeps the status bar transparent.
         */
        public boolean isPortraitOrPad() {
            if (!UIUtil.checkHaveActivity(activity)) {
                return true;
            }
            return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ||
                    BaseUtil.isPad(activity);
        }

        public boolean isTransparentStatusBar() {
            return transparentStatusBar;
        }

        /**
         * -1 covers every "unknown" case from getWindowMode; 102 and 105 are also rejected, and
         * 102 is the value isFloatingWindowMode checks for.
         */
        public boolean isValidWindowMode(int mode) {
            return mode != -1 && mode != 102 && mode != 105;
        }

        public final boolean isFloatingWindowMode(int mode) {
            return mode == 102;
        }

        /**
         * Returns the safe insets of the display side region from MagicUtil, or an empty Rect when
         * the insets, the region or its safe insets are null.
         */
        public Rect getWaterfallRect(WindowInsets insets) {
            if (insets == null) {
                LogX.i(TAG, "getWaterFallRect, windowInsets is null!", true);
                return new Rect();
            }
            Rect waterfallRect = new Rect();
            Object displaySideRegion = MagicUtil.getDisplaySideRegion(insets);
            if (displaySideRegion == null) {
                return waterfallRect;
            }
            Rect safeInsets = MagicUtil.getSafeInsets(displaySideRegion);
            if (safeInsets == null) {
                return new Rect();
            }
            return safeInsets;
        }

        public final boolean isInFloatingWindow(Context context) {
            return isFloatingWindowMode(getWindowMode(context, true));
        }

        /**
         * The log line is written only when BaseUtil.isDebug reports debug for the activity.
         */
        public final void handleDisplayCutout(WindowInsets windowInsets) {
            displayCutout = computeDisplayCutout(windowInsets);
            LogX.i(TAG,
                    "handDisplayCutout, " + "mCurrentDisplayCutout" + " = " + displayCutout,
                    BaseUtil.isDebug(activity));
        }

        /**
         * Fills the given rect in place and returns it, clearing left and right first. Waterfall
         * sides count only when around padding is enabled. In ROTATION_90, with a navigation bar
         * right inset of 120 and a waterfall right of 30, right is 120 when padding is needed and
         * 30 when not. Rotation 0 and 180 always take the top inset, ignoring the transparent
         * flag; any other rotation value keeps the caller's top and bottom.
         */
        @RequiresApi(api = Build.VERSION_CODES.R)
        public Rect computeAroundPadding(Rect rect, int rotation, WindowInsets windowInsets) {
            int waterfallLeft = 0;
            int waterfallRight = 0;
            Insets naviBarInsets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
            Insets cutOutInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout());
            Insets systemWindowInsets = windowInsets.getSystemWindowInsets();
            Insets statusInsets = windowInsets.getInsets(WindowInsets.Type.statusBars());
            boolean paddingEnabled = needsPadding();
            rect.left = 0;
            rect.right = 0;
            if (isAroundPaddingEnabled()) {
                Rect waterFall = getWaterfallRect(windowInsets);
                waterfallLeft = waterFall.left;
                waterfallRight = waterFall.right;
            }
            switch (rotation) {
                case Surface.ROTATION_90:
                    if (isTransparentStatusBar()) {
                        rect.top = Math.max(systemWindowInsets.top, statusInsets.top);
                    } else {
                        rect.top = 0;
                    }
                    rect.right = paddingEnabled ? Math.max(naviBarInsets.right, waterfallRight) : waterfallRight;
                    rect.bottom = naviBarInsets.bottom;
                    rect.left = paddingEnabled ? Math.max(cutOutInsets.left, waterfallLeft) : waterfallLeft;
                    break;
                // Unlike ROTATION_90, the left side never takes the cutout here; the cutout is
                // folded into the right side with the navigation bar.
                case Surface.ROTATION_270:
                    rect.left = waterfallLeft;
                    if (isTransparentStatusBar()) {
                        rect.top = Math.max(systemWindowInsets.top, statusInsets.top);
                    } else {
                        rect.top = 0;
                    }
                    rect.bottom = naviBarInsets.bottom;
                    rect.right = paddingEnabled
                            ? Math.max(Math.max(naviBarInsets.right, cutOutInsets.right), waterfallRight)
                            : waterfallRight;
                    break;
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    rect.left = waterfallLeft;
                    rect.right = waterfallRight;
                    rect.bottom = naviBarInsets.bottom;
                    rect.top = Math.max(systemWindowInsets.top,
                            Math.max(statusInsets.top, cutOutInsets.top));
                    break;
                default:
            }
            // On API 34 and above a floating window with no top inset still gets the status bar
            // height, so content does not start under the window edge.
            if ((rect.top == 0) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    && isInFloatingWindow(activity)) {
                rect.top = HnPatternHelper.getStatusBarHeight(activity);
            }
            LogX.i(TAG,
                    "SDK version >= R" + ", computeAroundPadding" + ", " + "screenRotate" + " = " + rotation
                            + ", " + "naviBarInsets" + " = " + naviBarInsets
                            + ", " + "cutOutInsets" + " = " + cutOutInsets
                            + ", " + "aroundPadding" + " = " + rect
                            + ", " + "statusInsets" + " = " + windowInsets.getInsets(WindowInsets.Type.statusBars())
                            + ", " + "SystemWindowInsets" + " = " + systemWindowInsets
                            + ", " + "windowInsets" + " = " + windowInsets
                            + ", " + "getStatusBarHeight" + " = " + HnPatternHelper.getStatusBarHeight(this.activity),
                    BaseUtil.isDebug(activity));
            return rect;
        }

        /**
         * Mutates and returns the same rect; only when top padding is enabled and the window mode
         * is valid is the top raised to at least the status bar height.
         */
        public Rect applyStatusBarPadding(Rect paddings) {
            if (!topPaddingEnabled) {
                return paddings;
            }
            if (!isValidWindow(activity)) {
                return paddings;
            }
            paddings.top = Math.max(paddings.top, HnPatternHelper.getStatusBarHeight(activity));
            return paddings;
        }

        public void applyInsetsPadding(View rootView, View view, WindowInsets windowInsets) {
            if (blurCallback == null) {
                return;
            }
            // 先判断版本号，再去做获取值的操作Insect
            int navigationBarHeight;
            // Stays 0 below API 30, where the keyboard height cannot be separated from the
            // navigation bar.
            int keyboardHeight = 0;
            int totalBottomHeight;
            if (Build.VERSION.SDK_INT >= 30) {
                navigationBarHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                int insetsBottom = windowInsets.getInsets(WindowInsets.Type.ime()).bottom;
                // The IME bottom inset includes the navigation bar, so it is subtracted and
                // clamped: IME 900 with navigation 120 gives keyboard 780 and total 900, while IME
                // 0 gives keyboard 0 and total 120.
                keyboardHeight = Math.max(0, insetsBottom - navigationBarHeight);
                totalBottomHeight = keyboardHeight + navigationBarHeight;
                LogX.i(TAG, "navigationBarHeight = " + navigationBarHeight + ", insetsBottom = " + insetsBottom
                        + ", keyboardHeight = " + keyboardHeight, BaseUtil.isDebug(activity));
            } else {
                navigationBarHeight = windowInsets.getSystemWindowInsetBottom();
                LogX.i(TAG, "navigationBarHeight = " + navigationBarHeight + ", keyboardHeight = 0",
                        BaseUtil.isDebug(activity));
                totalBottomHeight = navigationBarHeight;
            }
            // Heights are reported navigation, keyboard, total, before the activity's insets
            // listener runs, so that listener can rely on all three.
            notifyNavigationHeight(navigationBarHeight);
            notifyKeyboardHeight(keyboardHeight);
            notifyTotalBottomHeight(totalBottomHeight);
            blurCallback.onApplyWindowInsetsListener(rootView, view, windowInsets);
        }

        /**
         * Applies the transparentStatusBar flag to the window; without this call, changes to the
         * flag do not reach the window.
         */
        public void applyWindowFlags() {
            setStatusBarTransparent(activity, transparentStatusBar);
        }

        /**
         * Sets handleInsets as the listener on the content root, only when
         * MagicUtil.isAboveMAGIC100 is true, the activity passes its check and the content view
         * exists; otherwise it logs and returns.
         */
        public void initOnApplyWindowInsets() {
            if (!MagicUtil.isAboveMAGIC100()) {
                LogX.i(TAG, "this is not above Magic10", true);
                return;
            }
            if (!UIUtil.checkHaveActivity(activity)) {
                return;
            }
            LogX.i(TAG, "enter initOnApplyWindowInsets", true);
            View rootView = activity.getWindow().findViewById(android.R.id.content);
            if (rootView == null) {
                LogX.i(TAG, "rootView is null", true);
                return;
            }
            com.hihonor.cloudservice.utils.UIUtil.setOnApplyWindowInsetsListener(activity.getWindow(), rootView,
                    this::handleInsets);
        }

        /**
         * Transparent clears FLAG_FULLSCREEN so the status bar stays shown; non-transparent sets
         * it, hiding the status bar.
         */
        public void setStatusBarTransparent(Activity activity, boolean transparent) {
            if (!UIUtil.checkHaveActivity(activity)) {
                return;
            }
            Window window = activity.getWindow();

            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (transparent) {
                window.clearFlags(flag);
            } else {
                window.setFlags(flag, flag);
            }
        }

        public boolean isFullScreenFlag() {
            return fullScreenEnabled;
        }

        public boolean isAroundPaddingEnabled() {
            return aroundPaddingEnabled;
        }
    }

    /**
     * Collects settings for UikitModeCompat; the static getters read fields under different names,
     * so the compat fields do not match the setter names (for example setTopPadding feeds the
     * compat's aroundPadding).
     */
    public static class Builder {
        public final int mode;

        public final Activity activity;

        /**
         * Defaults to true and becomes the compat's navigationPadding, which sets the strategy's
         * fullScreenEnabled.
         */
        public boolean useBlur = true;

        public boolean blurEnabled;

        public int backgroundColorId = -1;

        public boolean statusBarTransparent;

        public boolean roundCorners;

        public boolean fullScreen;

        public int toolbarColorId = -1;

        /**
         * Becomes the compat's transparentTitle, used only in blur mode via setBarEnabled.
         */
        public boolean paddingEnabled;

        /**
         * Defaults to true and becomes the compat's aroundPadding, which enables waterfall insets
         * in computeAroundPadding.
         */
        public boolean topPadding = true;

        /**
         * Defaults to true and becomes the compat's fitsInsets, passed to setEnabled on immersive
         * strategies.
         */
        public boolean aroundPadding = true;

        public int paddingMode = 0;

        public Builder(Activity activity, int mode) {
            this.mode = mode;
            this.activity = activity;
        }

        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static int getBackgroundColorId(Builder builder) {
            return builder.backgroundColorId;
        }

        public static int getToolbarColorId(Builder builder) {
            return builder.toolbarColorId;
        }

        public static Activity getActivity(Builder builder) {
            return builder.activity;
        }

        /**
         * Reads topPadding, not aroundPadding.
         */
        public static boolean getAroundPadding(Builder builder) {
            return builder.topPadding;
        }

        /**
         * Reads aroundPadding; the constructor stores it as fitsInsets.
         */
        public static boolean getStatusBarTransparent(Builder builder) {
            return builder.aroundPadding;
        }

        public static int getPaddingMode(Builder builder) {
            return builder.paddingMode;
        }

        public static boolean getUseBlur(Builder builder) {
            return builder.useBlur;
        }

        public static boolean getBlurEnabled(Builder builder) {
            return builder.blurEnabled;
        }

        /**
         * Reads paddingEnabled; the constructor stores it as transparentTitle.
         */
        public static boolean getTransparentTitle(Builder builder) {
            return builder.paddingEnabled;
        }

        /**
         * Reads statusBarTransparent; the constructor stores it in the compat's
         * statusBarTransparent field.
         */
        public static boolean getFullScreen(Builder builder) {
            return builder.statusBarTransparent;
        }

        /**
         * Reads fullScreen; the constructor stores it in the compat's fullScreen field.
         */
        public static boolean getFullScreenNavigation(Builder builder) {
            return builder.fullScreen;
        }

        public static boolean getRoundCorners(Builder builder) {
            return builder.roundCorners;
        }

        /**
         * Each call builds a new compat and a new strategy from the current field values.
         */
        public UikitModeCompat build() {
            return new UikitModeCompat(this);
        }

        public Builder setTopPadding(boolean enabledStatusBarPadding) {
            topPadding = enabledStatusBarPadding;
            return this;
        }

        public Builder setBackgroundColorId(int backgroundColorId) {
            this.backgroundColorId = backgroundColorId;
            return this;
        }

        public Builder setUseBlur(boolean useBlur) {
            this.useBlur = useBlur;
            return this;
        }

        public Builder setBlurEnabled(boolean blurEnabled) {
            this.blurEnabled = blurEnabled;
            return this;
        }

        public Builder setAroundPadding(boolean aroundPadding) {
            this.aroundPadding = aroundPadding;
            return this;
        }


        public Builder setStatusBarTransparent(boolean statusBarTransparent) {
            this.statusBarTransparent = statusBarTransparent;
            return this;
        }

        public Builder setRoundCorners(boolean roundCorners) {
            this.roundCorners = roundCorners;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setToolbarColorId(@ColorRes int toolbarColorId) {
            this.toolbarColorId = toolbarColorId;
            return this;
        }

        public Builder setPaddingEnabled(boolean paddingEnabled) {
            this.paddingEnabled = paddingEnabled;
            return this;
        }

        public Builder setPaddingMode(int paddingMode) {
            this.paddingMode = paddingMode;
            return this;
        }
    }

    /**
     * Selects the strategy in initModeImpl: 0 insets padding, 1 blur helper, 2 window insets
     * padding, 3 plain mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UikitMode {
        int NormalMode = 0;

        int BlurMode = 1;

        int FullScreenMode = 2;

        int TransparentMode = 3;

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UiMode {
        /**
         * The three values match the Configuration.UI_MODE_NIGHT_UNDEFINED, UI_MODE_NIGHT_NO and
         * UI_MODE_NIGHT_YES constants.
         */
        int UI_MODE_NIGHT_UNDEFINED = 0x00;

        int UI_MODE_NIGHT_NO = 16;

        int UI_MODE_NIGHT_YES = 32;
    }
}
