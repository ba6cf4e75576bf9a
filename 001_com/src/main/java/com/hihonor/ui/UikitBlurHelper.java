/*
 * Builds an activity's screen inside the blur layout R.layout.activity_base.
 * setContentViewFromView installs that layout, finds the HnBlurBasePattern and its top and bottom
 * containers, moves optional custom top and bottom views and a toolbar into them, and adds the
 * source view as content. The pattern then calls back through BottomInsetsHeightCallback and
 * HnBlurCallBack; those handlers turn navigation-bar and container heights into padding or
 * margins, swap backgrounds, status-bar and navigation-bar colours as blur toggles, and forward
 * most events to blurCallback. The bind methods and setWebView hand scrolling views to BlurUtil2,
 * which reads fields that setContentViewFromView fills, so that call has to come first.
 */
package com.hihonor.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Toolbar;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ixdario.fido.asmapi.BlurUtil2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.Util;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hnblurbasepattern.widget.BottomInsetsHeightCallback;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurCallBack;
import com.hihonor.uikit.hnblurbasepattern.widget.HnContainerMeasuredCallBack;
import com.hihonor.uikit.hnblurbasepattern.widget.HnWebViewBlurCallBack;
import com.hihonor.uikit.hnblurbasepattern.widget.HnWebViewScrollListener;
import com.hihonor.uikit.hnblurtoppattern.widget.HnBlurTopPattern;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarHelper;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.widget.HnIdToolbar;

/**
 * Acts both as the object that sets up the blur layout and as the pattern's listener for inset
 * heights and blur state changes.
 */
public class UikitBlurHelper extends ImmersiveModeCompat implements BottomInsetsHeightCallback, HnBlurCallBack {
    private static final String TAG = "b";

    /**
     * 顶部虚化
     */
    private HnBlurTopPattern mBlurTopPattern;

    /**
     * 标题栏父容器
     */
    private ViewGroup topContainerView;

    /**
     * Holder in the base layout for bottom views, found in setContentViewFromView; the padding,
     * visibility and background methods all work on it and skip their work while it is null.
     */
    ViewGroup bottomLlView = null;

    /**
     * 系统toolbar标题栏
     */
    private Toolbar toolbar;

    /**
     * 虚化基础布局
     */
    private HnBlurBasePattern mBlurBasePattern;

    /**
     * 内容区域
     */
    private View contentView;

    /**
     * 底部fixed布局
     */
    private View[] bottomFixedViews;

    /**
     * 只设置内容时，是否设置blur ui
     */
    private boolean blurOnSetContent;

    /**
     * 是否开启导航栏适配
     */
    private boolean naviBarBottomEnabled;

    /**
     * 是否开启container适配
     */
    private boolean containerBottomEnabled;

    /**
     * 内容布局原始底部padding
     */
    private int contentPaddingBottom = 0;

    /**
     * 顶部虚化布局
     */
    private ViewGroup topLlView;
    /**
     * Background restored by topBlurDisabled; set in setContentViewFromView from
     * getBackgroundColorRes.
     */
    private Drawable topOriginalBackground;
    /**
     * Background restored by bottomBlurDisabled; it is only assigned in setBottomView and
     * addBottomView, so it stays null until one of them runs and the restore then clears the
     * background.
     */
    private Drawable bottomOriginalBackground;
    /**
     * Container whose direct children setBottomColor recolours.
     */
    ViewGroup bottomContainer = null;
    /**
     * When false, onFinishMeasure gives the scrollbar a zero bottom margin.
     */
    private boolean barEnabled = true;
    /**
     * Last scroll offset written by evaluateScrollY's callback and returned by getScrollY.
     */
    private int scrollY = 0;
    /**
     * Last value from onNavigationHeightReceived; used as the bottom margin of fixed views and the
     * scrollbar, and subtracted from the total bottom height.
     */
    private int navigationHeight = 0;
    /**
     * Holds the WebView content height after dip2px conversion, cached by getContentHeight for
     * onScroll.
     */
    private int webViewHeightDp = 0;
    /**
     * Holds WebView.getHeight() in pixels, cached alongside webViewHeightDp.
     */
    private int webViewHeightPx = 0;
    /**
     * Last padding rectangle pushed into the page; reused after each page load and added to
     * scrollY in onScroll near the bottom.
     */
    private Rect insetsRect = new Rect();

    /**
     * View的顶部容器
     */
    private View topContainer;

    /**
     * Starts with an empty array so applyBottomFixedMargins has nothing to loop over until
     * bindBottomFixedViews fills it.
     */
    public UikitBlurHelper(Activity activity) {
        super(activity);
        bottomFixedViews = new View[0];
    }

    /**
     * Lets the pattern recompute the padding around its content from the new insets, avoiding
     * horizontal cutouts when the full-screen flag is set, then forwards the call; the insets are
     * returned unchanged.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(View view, View parent, WindowInsets windowInsets) {
        if (mBlurBasePattern != null) {
            mBlurBasePattern.setNeedAvoidHorizontal(isFullScreenFlag());
            mBlurBasePattern.computeAroundPadding(windowInsets);
        }
        if (blurCallback != null) {
            blurCallback.onApplyWindowInsetsListener(view, parent, windowInsets);
        }
        return windowInsets;
    }

    public boolean isBarEnabled() {
        return barEnabled;
    }

    /**
     * Gives each menu item view the same width as the toolbar's navigation button (read
     * reflectively), full height (-1 is MATCH_PARENT) and the same background drawable. It returns
     * early while blur is unavailable or while the button still measures 0 wide, for example
     * before the first layout pass. Item views are looked up in the activity by item id, and items
     * without a view are skipped.
     */
    public void applyMenuBackground(@NonNull Menu menu) {
        if (!UikitModeCompat.isBlurAvailable()) {
            return;
        }
        int width = 0;
        Object navigationViewObj = HnIdToolbar.ReflectHelper.invokeMethod(toolbar, "getNavigationView", new Class[]{}, new Object[]{});
        if (navigationViewObj instanceof ImageButton) {
            width = ((ImageButton) navigationViewObj).getMeasuredWidth();
        }
        if (width == 0) {
            LogX.i(TAG, "width is 0", true);
            return;
        }
        if (!UIUtil.checkHaveActivity(activity)) {
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            View menuView = activity.findViewById(menu.getItem(i).getItemId());
            if (menuView != null) {
                menuView.setBackground(ContextCompat.getDrawable(activity, R.drawable.iap_actionbar_ic_bg));
                ViewGroup.LayoutParams params = menuView.getLayoutParams();
                if (params != null) {
                    params.height = -1;
                    params.width = width;
                    menuView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Replaces all four paddings, so left and right become 0 whatever they were before.
     */
    void setViewPadding(View targetView, int provideBottom, int provideTop) {
        if (targetView == null) {
            return;
        }
        targetView.setPadding(0, provideTop, 0, provideBottom);
    }

    /**
     * Sets the bottom margin of each visible fixed view with MarginLayoutParams to
     * navigationHeight. It is called after every measure of the container, so setLayoutParams,
     * which requests another layout, only runs when the value differs: margin 0 with
     * navigationHeight 120 becomes 120, and the next pass finds them equal and skips the view.
     */
    private void applyBottomFixedMargins() {
        if (!(activity instanceof UikitModeCompat.BlurModeCallback)) {
            LogX.i(TAG, "mActivity is must UikitModeCompat.ApplyWindowCallback", true);
            return;
        }
        if (bottomFixedViews == null || bottomFixedViews.length == 0) {
            return;
        }
        for (int i = 0; i < bottomFixedViews.length; i++) {
            View bottomView = bottomFixedViews[i];
            if (bottomView != null && bottomView.getVisibility() == View.VISIBLE
                    && bottomView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
                if (marginLayoutParams.bottomMargin != navigationHeight) {
                    marginLayoutParams.bottomMargin = navigationHeight;
                    bottomView.setLayoutParams(marginLayoutParams);
                    if (BaseUtil.isDebug(activity)) {
                        LogX.i(TAG, "handlerBottomFixedView index =" + i, true);
                    }
                }
            }
        }
    }

    /**
     * Returns the pattern's bottom padding as BlurUtil2 reports it; onFinishMeasure treats 0 as no
     * bottom blur inset.
     */
    private int computePatternInset() {
        return BlurUtil2.getBlurPaddingBottom(mBlurBasePattern);
    }

    /**
     * True as soon as one direct child is VISIBLE; INVISIBLE and GONE children count as hidden,
     * and a null or empty container gives false.
     */
    boolean hasVisibleBottomChild() {
        if (bottomLlView != null && bottomLlView.getChildCount() > 0) {
            for (int i = 0; i < bottomLlView.getChildCount(); i++) {
                if (bottomLlView.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A newly loaded document starts without listeners added by earlier scripts, so the scroll
     * listener is added again on each page finish. applyWebViewPadding runs last and re-applies
     * the saved insetsRect as CSS padding, clearing any top or bottom padding left on the WebView
     * itself.
     */
    void onWebViewPageFinished(WebView webView) {
        addScrollListenerScript(webView);
        BlurUtil2.applyPaddingToView(webView, mBlurBasePattern);
        applyWebViewPadding(webView, insetsRect);
        LogX.i(TAG, "onWebViewPageFinished", BaseUtil.isDebug(activity));
    }

    /**
     * Hides every child but leaves the container's own visibility alone; compare
     * setBottomViewVisible.
     */
    void hideBottomChildren() {
        if (bottomLlView != null) {
            for (int i = 0; i < bottomLlView.getChildCount(); i++) {
                View childAt = bottomLlView.getChildAt(i);
                childAt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until setContentViewFromView has found the pattern.
     */
    public void setBlurEnabled(boolean state) {
        if (mBlurBasePattern != null) {
            mBlurBasePattern.setBlurEnabled(state);
        }
    }

    // 设置底部虚化是否显示
    public void setBottomBlurEnabled(boolean state) {
        if (mBlurBasePattern != null) {
            mBlurBasePattern.setBottomBlurEnabled(state);
        }
    }

    /**
     * Resolves the ids from the activity's bottomFixedView() inside the source view before it is
     * attached. An id not found leaves a null slot, which applyBottomFixedMargins skips; a null or
     * empty id array keeps the previous array.
     */
    void bindBottomFixedViews(View sourceView) {
        if (!(activity instanceof UikitModeCompat.BlurModeCallback)) {
            LogX.i(TAG, "mActivity is must UikitModeCompat.ApplyWindowCallback", true);
            return;
        }
        UikitModeCompat.BlurModeCallback mBlurModeCallback = (UikitModeCompat.BlurModeCallback) activity;
        int[] viewIds = mBlurModeCallback.bottomFixedView();
        if (viewIds == null || viewIds.length == 0) {
            return;
        }
        bottomFixedViews = new View[viewIds.length];
        for (int i = 0; i < viewIds.length; i++) {
            View view = sourceView.findViewById(viewIds[i]);
            bottomFixedViews[i] = view;
        }
    }

    /**
     * Returns -1 as a sentinel when the activity does not implement BlurModeCallback;
     * onFinishMeasure then leaves the scrollbar alone.
     */
    public int getHwScrollbarViewId2() {
        if (activity instanceof UikitModeCompat.BlurModeCallback) {
            UikitModeCompat.BlurModeCallback mBlurModeCallback = (UikitModeCompat.BlurModeCallback) activity;
            return mBlurModeCallback.getHwScrollbarViewId();
        }
        return -1;
    }

    /**
     * Fluent setters returning this. blurOnSetContent only takes effect if set before
     * setContentViewFromView; the other flags are read each time the pattern reports heights or
     * finishes a measure.
     */
    UikitBlurHelper setBarEnabled(boolean barEnabled) {
        this.barEnabled = barEnabled;
        return this;
    }

    UikitBlurHelper setBlurOnSetContent(boolean blurOnSetContent) {
        this.blurOnSetContent = blurOnSetContent;
        return this;
    }

    UikitBlurHelper setNaviBarBottomEnabled(boolean naviBarBottomEnabled) {
        this.naviBarBottomEnabled = naviBarBottomEnabled;
        return this;
    }

    UikitBlurHelper setContainerBottomEnabled(boolean containerBottomEnabled) {
        this.containerBottomEnabled = containerBottomEnabled;
        return this;
    }

    /**
     * No-op until a toolbar has been set, which only happens in non-immersive mode.
     */
    void setToolbarVisible(boolean visible) {
        if (toolbar != null) {
            toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 将自定义顶部View添加到顶部虚化区域
     *
     * @param view 需要添加的View
     */
    public void setTopView(ViewGroup view) {
        // Detaches the view from its old parent first, since addView rejects a child that still
        // has a parent. In immersive mode the view replaces topLlView inside the top pattern and
        // becomes topContainerView itself; otherwise it is appended inside topLlView, which stays
        // the container. Either way, the blur callbacks later change the background of
        // topContainerView.
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears the view's own background so the container background, or transparency during
        // blur, shows through.
        view.setBackground(null);
        if (immersive) {
            if (mBlurTopPattern != null) {
                mBlurTopPattern.removeView(topLlView);
                mBlurTopPattern.addView(view);
                topContainerView = view;
            }
        } else {
            topLlView.removeView(view);
            topLlView.addView(view);
            topContainerView = topLlView;
        }
    }

    /**
     * 用指定View替换底部虚化区域的内容
     *
     * @param view 需要添加的View
     */
    public void setBottomView(View view) {
        // Replaces all children with this view, then resets the background that bottomBlurDisabled
        // will restore.
        if (bottomLlView != null && view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            bottomLlView.removeAllViews();
            bottomLlView.addView(view);
            bottomOriginalBackground = ContextCompat.getDrawable(activity, getBackgroundColorRes());
        }
    }

    /**
     * Adds the view unless it is already a child, then shows only it and hides the siblings. With
     * A and B added, addBottomView(A) leaves A VISIBLE and B GONE.
     */
    public void addBottomView(View view) {
        if (bottomLlView != null && view != null) {
            if (view.getParent() != bottomLlView) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                bottomLlView.addView(view);
            }
            for (int i = 0; i < bottomLlView.getChildCount(); i++) {
                View childAt = bottomLlView.getChildAt(i);
                if (childAt != view) {
                    childAt.setVisibility(View.GONE);
                } else {
                    childAt.setVisibility(View.VISIBLE);
                }
            }
            bottomOriginalBackground = ContextCompat.getDrawable(activity, getBackgroundColorRes());
        }
    }

    /**
     * The page's scroll events call AndroidInterface.onScroll, the object addScrollInterface
     * registers under that name; every call adds one more listener to the current document.
     */
    private void addScrollListenerScript(WebView webView) {
        String script = "window.addEventListener('scroll', function() {" +
                "    var scrollY = window.scrollY;" +
                "    AndroidInterface.onScroll(scrollY);" +
                "});";
        webView.evaluateJavascript(script, null);
    }

    /**
     * evaluateJavascript delivers its result asynchronously, so scrollY is updated later in
     * onReceiveValue and a getScrollY call returns the value from an earlier evaluation. Quotes
     * are stripped before parsing, and an empty result or a parse failure gives 0; a result of 42
     * sets scrollY to 42.
     */
    private void evaluateScrollY(WebView webView) {
        String script = "javascript:var mscrollY = Math.round(window.scrollY); mscrollY;";
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                scrollY = !TextUtils.isEmpty(value) ? Util.parseIntValue(value.replace("\"", ""), 0) : 0;
                LogX.i(TAG, "WebViewScroll-Current Scroll Y: " + scrollY + ",value: " + value, BaseUtil.isDebug(activity));
            }
        });
    }

    /**
     * Saves the rectangle for later reuse, converts top and bottom from px with BaseUtil.px2dip,
     * and writes them as CSS padding on the document element; left and right are not used. Nothing
     * happens once the activity check fails.
     */
    private void applyWebViewPadding(WebView webView, Rect paddingRect) {
        if (!UIUtil.checkHaveActivity(activity)) {
            return;
        }
        insetsRect = paddingRect;
        float topPaddingDp = BaseUtil.px2dip(activity, paddingRect.top);
        float bottomPaddingDp = BaseUtil.px2dip(activity, insetsRect.bottom);
        // Native top and bottom padding is dropped, keeping start and end, so the spacing is not
        // applied twice, once by the view and again by the page.
        if (webView != null && (webView.getPaddingTop() > 0 || webView.getPaddingBottom() > 0)) {
            webView.setPadding(webView.getPaddingStart(), 0, webView.getPaddingEnd(), 0);
        }
        String script = "javascript:(function() {var element = document.documentElement;element.style.paddingTop = '"
                + topPaddingDp + "px';element.style.paddingBottom = '" + bottomPaddingDp + "px';})()";
        webView.evaluateJavascript(script, null);
    }

    /**
     * Only has an effect once a toolbar exists.
     */
    public void setNavigationClickListener(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * Stores the height before anything else, so later total-height and measure callbacks can
     * subtract it. Content is padded only when there is no custom bottom pattern (id -1) and
     * navigation-bar adaptation is on; with a bottom pattern the height is only logged. The event
     * is forwarded in every case.
     */
    @Override
    public void onNavigationHeightReceived(int height) {
        navigationHeight = height;
        if (getHnBottomPatternId() == -1) {
            if (naviBarBottomEnabled) {
                LogX.i(TAG, "NaviBar Bottom ---> " + height, true);
                applyNaviBarPadding(height);
            }
        } else {
            LogX.i(TAG, "doNothing NaviBottom ---> " + height, true);
        }

        if (blurCallback != null) {
            blurCallback.onNavigationHeightReceived(height);
        }
    }

    /**
     * With no bottom pattern and both flags on, content is padded by the full height and the
     * method returns before forwarding to blurCallback. With only containerBottomEnabled, or with
     * a bottom pattern, the bottom holder gets height minus navigationHeight: a total of 300 with
     * navigationHeight 120 gives padding 180. Without a bottom pattern, that only happens if a
     * child is visible.
     */
    @Override
    public void onTotalBottomHeightReceived(int height) {
        // 总高度包含导航栏的高度，故减去navigationHeight
        if (getHnBottomPatternId() == -1) {
            if (naviBarBottomEnabled && containerBottomEnabled) {
                LogX.i(TAG, "NaviBottom ---> " + height, true);
                applyNaviBarPadding(height);
                return;
            } else if (containerBottomEnabled) {
                if (hasVisibleBottomChild()) {
                    bottomLlView.setPadding(bottomLlView.getPaddingLeft(), bottomLlView.getPaddingTop(),
                            bottomLlView.getPaddingRight(), height - navigationHeight);
                }
                LogX.i(TAG, "Container Bottom ---> " + height, true);
            }
        } else {
            // 底部虚化的pattern布局，需要重设置底部paddingBottom的空间
            if (containerBottomEnabled) {
                if (bottomLlView != null) {
                    bottomLlView.setPadding(bottomLlView.getPaddingLeft(), bottomLlView.getPaddingTop(),
                            bottomLlView.getPaddingRight(), height - navigationHeight);
                }
                LogX.i(TAG, "Container Bottom ---> " + height, true);
            }
        }
        if (blurCallback != null) {
            blurCallback.onTotalBottomHeightReceived(height);
        }
    }

    /**
     * In portrait or on a tablet, the content gets its original bottom padding plus the bar
     * height; in landscape on a phone it keeps only the original padding. Both cases zero the top
     * padding and then turn the bottom blur off.
     */
    private void applyNaviBarPadding(int bottom) {
        if (BaseUtil.isScreenOriatationPortrait(activity) || BaseUtil.isPad(activity)) {
            setBottomFixedPadding(bottom, 0);
        } else {
            setBottomFixedPadding(0, 0);
        }
        setBottomBlurEnabled(false);
    }

    /**
     * Restores the bottom padding recorded in setContentViewFromView, which is 0 when it was moved
     * to a custom bottom view.
     */
    void resetBottomPadding() {
        setViewBottomPadding(contentView, contentPaddingBottom);
    }

    /**
     * Also zeroes left, top and right padding, then lets BlurUtil2 adjust the view against the
     * pattern.
     */
    void setViewBottomPadding(View targetView, int provideBottomPadding) {
        if (targetView != null) {
            targetView.setPadding(0, 0, 0, provideBottomPadding);
            BlurUtil2.applyPaddingToView(targetView, mBlurBasePattern);
        }
    }

    /**
     * Both height setters pass straight to BlurUtil2 with the current pattern, which is null
     * before setContentViewFromView.
     */
    void setTopPatternHeight(int height) {
        BlurUtil2.setBlurPaddingTop(height, mBlurBasePattern);
    }

    void setBottomPatternHeight(int height) {
        BlurUtil2.setBlurPaddingBottom(height, mBlurBasePattern);
    }

    /**
     * The boolean result is not used by setContentViewFromView.
     */
    private boolean attachBlur(View view) {
        return BlurUtil2.bindBlurToViews(view, mBlurBasePattern);
    }

    /**
     * Makes the bottom holder, the toolbar's split background, each bottom container child and the
     * navigation bar transparent so the pattern's blur shows through, then forwards the event.
     */
    @Override
    public void bottomBlurEnabled() {
        if (bottomLlView != null) {
            bottomLlView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        if (UIUtil.checkHaveActivity(activity)) {
            HnIdToolbar.ReflectHelper.setSplitBackground(toolbar, new ColorDrawable(Color.TRANSPARENT));
        }
        setBottomColor(R.color.transparent);
        if (blurCallback != null) {
            blurCallback.bottomBlurEnabled();
        }
    }

    /**
     * Puts back the saved bottom background on the holder and toolbar split, then restores the
     * default colour on bottom children and the navigation bar.
     */
    @Override
    public void bottomBlurDisabled() {
        if (bottomLlView != null) {
            bottomLlView.setBackground(bottomOriginalBackground);
        }
        if (UIUtil.checkHaveActivity(activity)) {
            HnIdToolbar.ReflectHelper.setSplitBackground(toolbar, bottomOriginalBackground);
        }
        applyDefaultBottomColor();
        if (blurCallback != null) {
            blurCallback.bottomBlurDisabled();
        }
    }

    /**
     * Clears the top container background and the status bar colour so the top blur is visible.
     */
    @Override
    public void topBlurEnabled() {
        if (topContainerView != null) {
            topContainerView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        setStatusBarColor(R.color.transparent);
        if (blurCallback != null) {
            blurCallback.topBlurEnabled();
        }
    }

    /**
     * Restores the background saved in setContentViewFromView and the default status bar colour.
     */
    @Override
    public void topBlurDisabled() {
        if (topContainerView != null) {
            topContainerView.setBackground(topOriginalBackground);
        }
        applyDefaultStatusBarColor();
        if (blurCallback != null) {
            blurCallback.topBlurDisabled();
        }
    }

    /**
     * Only forwarded; keyboard height changes no layout here.
     */
    @Override
    public void onKeyboardHeightReceived(int height) {
        if (blurCallback != null) {
            blurCallback.onKeyboardHeightReceived(height);
        }
    }

    public void setTopBlurEnabled(boolean state) {
        if (mBlurBasePattern != null) {
            mBlurBasePattern.setTopBlurEnabled(state);
        }
    }

    // 设置底部虚化区域是否显示
    void setBottomViewVisible(boolean visible) {
        if (bottomLlView != null) {
            bottomLlView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike most bind methods, this one checks the pattern for null and skips binding instead of
     * passing null to BlurUtil2.
     */
    public void bindView(View view) {
        if (mBlurBasePattern != null) {
            BlurUtil2.bindNormalView(view, mBlurBasePattern);
        }
    }

    public void bindViewPair(View backgroundView, View targetView) {
        BlurUtil2.bindScrollableViews(backgroundView, targetView, mBlurBasePattern);
    }

    public void bindRecyclerView(HwRecyclerView recyclerView) {
        BlurUtil2.bindRecyclerView(recyclerView, mBlurBasePattern);
    }

    /**
     * Without a pattern, the scrollbar is still bound to the list through HwScrollbarHelper, just
     * without blur.
     */
    public void bindRecyclerViewScrollbar(HwRecyclerView recyclerView, HwScrollbarView scrollbarView) {
        if (mBlurBasePattern != null) {
            BlurUtil2.bindRecyclerViewWithScrollbar(recyclerView, mBlurBasePattern, scrollbarView);
        } else {
            HwScrollbarHelper.bindRecyclerView(recyclerView, scrollbarView);
        }
    }

    public void bindScrollView(ScrollView scrollView) {
        BlurUtil2.bindScrollView(scrollView, mBlurBasePattern);
    }

    /**
     * Same fallback as bindRecyclerViewScrollbar for a plain ScrollView.
     */
    public void bindScrollViewScrollbar(ScrollView scrollView, HwScrollbarView scrollbarView) {
        if (mBlurBasePattern != null) {
            BlurUtil2.bindScrollViewWithScrollbar(scrollView, mBlurBasePattern, scrollbarView);
        } else {
            HwScrollbarHelper.bindScrollView(scrollView, scrollbarView);
        }
    }

    public void bindNestedScrollView(NestedScrollView nestedScrollView) {
        BlurUtil2.bindNestedScrollView(nestedScrollView, mBlurBasePattern);
    }

    /**
     * The action bar is the toolbar set in setContentViewFromView in non-immersive mode; the null
     * check covers activities without one.
     */
    public void setTitle2(CharSequence title) {
        LogX.i(TAG, "title is --->" + title, true);
        if (activity.getActionBar() != null) {
            activity.getActionBar().setTitle(title);
        }
    }


    /**
     * Inflating with a null root drops the layout_ attributes of the root element, so the view is
     * later added to the pattern with default layout parameters.
     */
    @Override
    public void setContentView(int layoutResId, CharSequence title, int paddingBottom, boolean toolbarVisible) {
        if (!UIUtil.checkHaveActivity(activity)) {
            return;
        }
        View source = LayoutInflater.from(activity).inflate(layoutResId, null);
        setContentViewFromView(source, title, paddingBottom, toolbarVisible);
    }

    /**
     * Order matters here. The base layout is installed first so every findViewById below resolves
     * in it; the original bottom padding is recorded before custom views move it; the top view,
     * toolbar and bottom view are placed; and the callbacks are registered before the source is
     * added to the pattern.
     */
    @Override
    public void setContentViewFromView(View source, CharSequence title, int paddingBottom, boolean toolbarVisible) {
        if (!UIUtil.checkHaveActivity(activity)) {
            return;
        }
        // Swaps the activity's content for the base layout; without blurCallback the lookups below
        // search whatever content the activity already shows.
        if (blurCallback != null) {
            blurCallback.superSetContentView(R.layout.activity_base);
        }
        mBlurBasePattern = activity.findViewById(R.id.hn_blur_pattern);
        topContainer = activity.findViewById(R.id.hn_blur_top_container);
        topContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // 估计源布局中的底部fixed的view，待矫正navigationHeight
        bindBottomFixedViews(source);
        // Runs after each measure of the container. It aligns the scrollbar's top margin with the
        // measured top container height and its bottom margin with the navigation bar, but only
        // when the top margin differs, then refreshes fixed-view margins.
        mBlurBasePattern.setContainerMeasuredCallBack(new HnContainerMeasuredCallBack() {
            @Override
            public void onFinishMeasure() {
                int id = getHwScrollbarViewId2();
                if (id != -1) {
                    HwScrollbarView scrollbarView = (HwScrollbarView) activity.findViewById(id);
                    if (scrollbarView != null && topContainer != null && scrollbarView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollbarView.getLayoutParams();
                        if (topContainer.getMeasuredHeight() != layoutParams.topMargin) {
                            // The local copy shadows the field. It is zeroed when the content is
                            // padded for the bar and the pattern has no bottom inset, or when bars
                            // are disabled: with navigationHeight 120, naviBarBottomEnabled and
                            // inset 0, the bottom margin is 0, and otherwise 120.
                            int navigationHeight = UikitBlurHelper.this.navigationHeight;
                            //如果开启了导航栏适配，则滚动条的 MarginBottom=0
                            if ((naviBarBottomEnabled && computePatternInset() == 0) || !isBarEnabled()) {
                                navigationHeight = 0;
                            }
                            layoutParams.setMargins(layoutParams.getMarginStart(), topContainer.getMeasuredHeight(), layoutParams.getMarginEnd(), navigationHeight);
                            layoutParams.setMarginStart(layoutParams.getMarginStart());
                            layoutParams.setMarginEnd(layoutParams.getMarginEnd());
                            scrollbarView.setLayoutParams(layoutParams);
                        }
                    }
                }
                applyBottomFixedMargins();
                // mBlurTopPattern is assigned below, after registration; that is fine because the
                // callback only runs on a later measure.
                mBlurTopPattern.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                topContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        });
        mBlurTopPattern = activity.findViewById(R.id.hn_blur_top_view);
        // The pattern and both its original backgrounds use the same colour resource that the
        // blur-disabled handlers restore.
        mBlurBasePattern.setBackground(ContextCompat.getDrawable(activity, getBackgroundColorRes()));
        mBlurBasePattern.setTopOriginalBackground(ContextCompat.getDrawable(activity, getBackgroundColorRes()));
        mBlurBasePattern.setBottomOriginalBackground(ContextCompat.getDrawable(activity, getBackgroundColorRes()));
        contentView = source;
        // Recorded before any adaptation; setBottomFixedPadding and resetBottomPadding add to or
        // restore this value.
        contentPaddingBottom = contentView.getPaddingBottom();
        int topId = getHnTopPatternId();
        topLlView = activity.findViewById(R.id.hn_blur_top_ll_view);
        topOriginalBackground = ContextCompat.getDrawable(activity, getBackgroundColorRes());
        // The custom top view is looked up in the source and moved out of it by setTopView;
        // without one, topLlView is the container whose background toggles.
        if (topId != -1) {
            ViewGroup topView = source.findViewById(topId);
            setTopView(topView);
        } else {
            topContainerView = topLlView;
        }

        // In non-immersive mode, the layout's toolbar is replaced by one built through
        // ReflectHelper, inserted at index 0 so it sits above any custom top view. If creation
        // returns null, the layout's toolbar is kept.
        if (!immersive) {
            toolbar = activity.findViewById(R.id.blur_top_toolbar);
            if (topContainerView != null) {
                Toolbar hwToolbar = HnIdToolbar.ReflectHelper.createToolbar(activity, false);
                if (hwToolbar != null) {
                    topContainerView.removeView(toolbar);
                    toolbar = hwToolbar;
                    topContainerView.addView(hwToolbar, 0);
                }
            }
            if (toolbar != null) {
                // Registering the toolbar as the action bar is what lets setTitle2 and the menu go
                // through it.
                activity.setActionBar(toolbar);
                toolbar.setBackground(new ColorDrawable(Color.TRANSPARENT));
                UIUtil.setActionBar(activity, title, toolbarVisible);
                if (UikitModeCompat.isBlurAvailable()) {
                    // Applies the same default start dimension as margin on both sides, keeping
                    // top and bottom margins.
                    int margins = activity.getResources().getDimensionPixelSize(com.hihonor.hnid.R.dimen.magic_dimens_default_start);
                    ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        marginLayoutParams.setMargins(margins, marginLayoutParams.topMargin, margins, marginLayoutParams.bottomMargin);
                        toolbar.setLayoutParams(layoutParams);
                    }
                    HnIdToolbar.ReflectHelper.setNavigationBackground(toolbar, ContextCompat.getDrawable(activity, R.drawable.iap_actionbar_ic_bg));
                }
            }
        }

        // Set after the toolbar is inserted, so the container, not the transparent toolbar,
        // carries the colour.
        if (topContainerView != null) {
            topContainerView.setBackground(ContextCompat.getDrawable(activity, getBackgroundColorRes()));
        }
        bottomLlView = activity.findViewById(R.id.hn_blur_bottom_ll_view);
        bottomContainer = activity.findViewById(R.id.hn_blur_bottom_container);
        int bottomId = getHnBottomPatternId();
        // A custom bottom view moves into the bottom holder and takes over the content's original
        // bottom padding, which is then zeroed so it is not counted twice. Content padding 40 and
        // bottom view padding 16 give a bottom view padding of 56 and contentPaddingBottom 0.
        if (bottomId != -1 && bottomLlView != null) {
            ViewGroup bottomView = source.findViewById(bottomId);
            setBottomView(bottomView);
            if (bottomView != null) {
                bottomView.setPadding(bottomView.getPaddingStart(), bottomView.getPaddingTop(), bottomView.getPaddingEnd(), bottomView.getPaddingBottom() + contentPaddingBottom);
                contentPaddingBottom = 0;
            }
        }
        // The helper registers as both callbacks before the source is added; blur is attached to
        // the source only when blurOnSetContent was set beforehand.
        if (mBlurBasePattern != null) {
            mBlurBasePattern.setBottomInsetsHeightCallback(this);
            mBlurBasePattern.setBlurCallBack(this);
            mBlurBasePattern.addView(source);
            if (blurOnSetContent) {
                attachBlur(source);
            }
        }
    }

    private void applyDefaultStatusBarColor() {
        setStatusBarColor(getBackgroundColorRes());
    }

    void setStatusBarColor(@ColorRes int colorRes) {
        UIUtil.setStatusBarColor(activity, colorRes);
    }

    private void addScrollInterface(WebView webView) {
        webView.addJavascriptInterface(new HnWebViewScrollListener(activity, mBlurBasePattern, webView) {
            @JavascriptInterface
            @Override
            public void onScroll(int scrollY) {
                int scrollYPX = BaseUtil.dip2px(activity, scrollY);
                // 列表实际高度与滑动距离的差值
                float difference = webViewHeightDp - scrollYPX - webViewHeightPx - BaseUtil.dip2px(activity, 5);
                if (difference <= 0) {
                    scrollY += insetsRect.bottom + insetsRect.top + 0.5f;
                    LogX.i(TAG, "difference<=0", BaseUtil.isDebug(activity));
                }
                if (BaseUtil.isDebug(activity)) {
                    LogX.i(TAG, "onScroll scrollY = " + scrollY
                            + ",scrollYPX = " + scrollYPX
                            + ",mHeight = " + webViewHeightDp
                            + ",mViewHeight = " + webViewHeightPx
                            + ",difference = " + difference
                            + ",differenceDp = " + BaseUtil.px2dip(activity, difference), true);
                }
                super.onScroll(scrollY);
            }
        }, "AndroidInterface");
    }

    /**
     * Each guard logs and returns without throwing. On Android O and later the client must
     * implement ApiBlurModeImplAware and receives this helper, otherwise a RuntimeException is
     * thrown. The WebView is then bound to the pattern, given the scroll bridge and registered for
     * blur callbacks, so setContentViewFromView must already have run.
     */
    public void setWebView(WebView webView, WebViewClient webViewClient) {
        if (webView == null) {
            LogX.i(TAG, "webView is null", true);
            return;
        }
        if (webViewClient == null) {
            LogX.i(TAG, "webViewClient is null", true);
            return;
        }
        if (mBlurBasePattern == null) {
            LogX.i(TAG, "mBlurPattern is null", true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (webViewClient instanceof UikitModeCompat.ApiBlurModeImplAware) {
                UikitModeCompat.ApiBlurModeImplAware iapApiImplAware = (UikitModeCompat.ApiBlurModeImplAware) webViewClient;
                iapApiImplAware.setApiBlurModeImpl(this);
            } else {
                throw new RuntimeException("WebViewClient is must extends com.hihonor.ui.UikitModeCompat.HnIdUikitWebViewClient " +
                        "or com.hihonor.ui.UikitModeCompat.HnIdUikitWebViewClientCompat");
            }
        }
        BlurUtil2.bindWebView(webView, mBlurBasePattern);
        addScrollInterface(webView);
        // The pattern uses this callback to read content height and scroll position and to push
        // padding, which is applied as CSS rather than as view padding.
        setWebViewBlurCallBack(new HnWebViewBlurCallBack() {
            @Override
            public int getContentHeight() {
                // getContentHeight is converted with dip2px and cached together with the view
                // height, because onScroll compares against both.
                webViewHeightDp = BaseUtil.dip2px(activity, webView.getContentHeight());
                webViewHeightPx = webView.getHeight();
                LogX.i(TAG, "dp:" + webView.getContentHeight() + ",px:" + webViewHeightDp, BaseUtil.isDebug(activity));
                return webViewHeightDp;
            }

            @Override
            public int getScrollY() {
                LogX.i(TAG, "getScrollY", BaseUtil.isDebug(activity));
                // Starts a fresh evaluation but returns the value stored by the previous one.
                evaluateScrollY(webView);
                return scrollY;
            }

            @Override
            public void setPadding(int left, int top, int right, int bottom) {
                LogX.i(TAG, "left:" + left + ",top:" + top + ",right:" + right + ",bottom:" + bottom, BaseUtil.isDebug(activity));
                // Left and right are carried in the rectangle but only top and bottom reach the
                // page.
                Rect insets = new Rect(left, top, right, bottom);
                applyWebViewPadding(webView, insets);
            }
        });
    }

    /**
     * Logs an error and skips registration while there is no pattern.
     */
    private void setWebViewBlurCallBack(HnWebViewBlurCallBack callBack) {
        if (mBlurBasePattern == null) {
            LogX.e(TAG, "blurBasePattern==null", true);
            return;
        }
        BlurUtil2.setWebViewBlurCallBack(mBlurBasePattern, callBack);
    }

    /**
     * Sets the colour on each direct child rather than on the container itself, then applies the
     * same resource to the navigation bar.
     */
    void setBottomColor(@ColorRes int colorRes) {
        if (bottomContainer != null) {
            int count = bottomContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = bottomContainer.getChildAt(i);
                if (view != null) {
                    view.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
                }
            }
        }
        UIUtil.setNavigationBarColor(activity, colorRes);
    }

    private void applyDefaultBottomColor() {
        setBottomColor(getBackgroundColorRes());
    }

    /**
     * Adds onto the recorded original padding: original 24 and provideBottom 120 give 144. The top
     * padding is replaced by provideTop, and left and right become 0.
     */
    void setBottomFixedPadding(int provideBottom, int provideTop) {
        setViewPadding(contentView, contentPaddingBottom + provideBottom, provideTop);
    }
}
