/*
 * Hosts a WebView inside an inflated container that also holds a title bar with a back button, a
 * spacer sized to the status bar and a no-network overlay, and switches between web content and
 * the overlay. initWebView() inflates the layout, installs the WebView clients, finds the views,
 * applies the day or night theme and registers a network listener. loadUrl posts the load to the
 * main thread. Each progress callback goes to handleWebProgress, which judges the page title with
 * isErrorTitle. The flags reloadPending, reloadRequested, nightModeReload, noNetShown and
 * noNetError are shared between network callbacks, progress handling and reloads, and decide what
 * the overlay shows. A downward pull that starts with the page at the top reloads the current URL.
 */
package com.hihonor.hm.h5.container;

import static android.graphics.Color.BLACK;
import static android.graphics.Color.WHITE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixdario.fido.asmapi.JsLogger;
import com.ixdario.fido.asmapi.DisplayUtils;
import com.ixdario.fido.asmapi.ContextUtils;
import com.ixdario.fido.asmapi.ThreadHelper;
import com.ixdario.fido.asmapi.StatusBarUtils;
import com.hihonor.hm.h5.container.utils.NetworkUtils;
import com.lihang.ShadowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Map;
import java.util.Objects;

/**
 * Web容器
 *
 */
@SuppressWarnings({"deprecation"})
@NBSInstrumented
public class DefaultWebViewWrapper extends WebViewWrapper {
    // Minimum downward finger travel, in touch-event pixels, that updateScrollState needs on
    // release; e.g. a touch down at y=100 and release at y=135 gives 35 > 30, so the page reloads
    // if it stayed scrolled to the top.
    private static final float PULL_DISTANCE = 30;
    /**
     * 蒙层布局
     */
    public RelativeLayout noNetLayout;
    /**
     * 网络设置入口
     */
    public TextView toNetSettingText;
    /**
     * 无网络文本
     */
    public TextView noNetText;
    // Spacer whose height initViews sets to the status bar height.
    public View virtualView;
    public TextView titleView;
    public ImageView backImage;
    public View containerView;
    public ShadowLayout settingNetLayout;
    public LinearLayout titleBar;
    // Last URL given to loadUrlInternal; the retry button and reloadCurrentUrl reuse it, and
    // reloadCurrentUrl calls contains on it, so a URL must have been loaded first.
    public String url;
    // Text that handleWebProgress puts back in the title bar when it detects an error title.
    public String title;
    public String logTag = "WebViewWrapper_";
    // When set, network changes call onPageRefresh, and during a pending reload the WebView stays
    // hidden until progress reaches 100.
    public boolean campaignPage;
    // Stays true until the first onPageFinished clears history, so the first finished page becomes
    // the root of the back stack.
    public boolean clearHistoryPending = true;
    // Set on every network change and cleared in onPageFinished; while it is set,
    // handleWebProgress leaves the overlay text alone.
    public boolean reloadPending;
    /**
    * 是否根据网页标题刷新标题
    */
    public boolean refreshTitle = false;
    public boolean titleBarVisible = false;
    // Set when reloadCurrentUrl falls back to loadUrl; the next updateNoNetState clears it and
    // leaves the overlay text unchanged that one time.
    public boolean reloadRequested = false;
    /**
    * 是否为协议页面
    */
    public boolean agreed = false;
    /**
     * 是否作者页
     */
    public boolean authorPage = false;
    // Read by reloadCurrentUrl: while true, even a night-mode URL is reloaded through loadUrl
    // instead of webView.reload(). handleWebProgress sets it true for normal titles and false for
    // error titles.
    public boolean noNetError = false;
    /**
     * 是否已加载webview
     */
    public boolean pageLoaded = false;
    // True from an in-place night-mode reload until the next onPageFinished; meanwhile
    // updateNoNetState shows the no-network text even when connected.
    public boolean nightModeReload = false;

    // Whether the content has stayed scrolled to the top since the current ACTION_DOWN; one move
    // while scrolled clears it for the rest of that gesture.
    public boolean atTop = false;
    public float touchStartY = 0f;
    // When set, non-error progress updates on pages that are neither agreed nor author pages
    // scroll the WebView back to 0,0.
    public boolean scrollToTopOnError = false;

    /**
     * 网络监听
     */
    public NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        // Callbacks may come off the main thread, so all view work is posted through ThreadHelper;
        // agreed and author pages take precedence over campaign pages.
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType type) {
            // Marked before any UI work so progress callbacks from the coming reload don't rewrite
            // the overlay text via updateNoNetState.
            reloadPending = true;
            if (agreed || authorPage) {
                ThreadHelper.runOnMainThread(this::onNetworkConnected);
            } else if (campaignPage) {
                ThreadHelper.runOnMainThread(this::onPageRefresh);
            }
        }

        // Only agreed pages switch to the overlay when the network is lost; other pages keep their
        // current content.
        @Override
        public void onNetworkLost() {
            if (agreed) {
                ThreadHelper.runOnMainThread(this::showNoNetwork);
            }
        }

        // If the overlay came from a network loss, the existing content is just revealed again
        // without reloading; otherwise the current URL is reloaded.
        private void onNetworkConnected() {
            if (noNetShown) {
                noNetShown = false;
                noNetLayout.setVisibility(GONE);
                webView.setVisibility(VISIBLE);
            } else {
                reloadCurrentUrl();
            }
            if (authorPage) {
                setTitleBarVisibility(titleBarVisible);
            }
        }

        // Calls the outer onPageRefresh, which does nothing in this class unless a subclass
        // overrides it.
        private void onPageRefresh() {
            DefaultWebViewWrapper.this.onPageRefresh();
        }

        private void showNoNetwork() {
            noNetLayout.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
            noNetShown = true;
            // Author pages force the title bar visible so its back button stays reachable while
            // the overlay covers the content.
            if (!titleBarVisible && authorPage) {
                setTitleBarVisibility(true);
            }
        }
    };

    /**
     * 是否显示无网络页面
     */
    public boolean noNetShown = false;

    public DefaultWebViewWrapper(Context context) {
        this(context, null);
    }

    public DefaultWebViewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultWebViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // If the previous history entry is about:blank, it goes back and also passes the back press to
    // the activity, so the user doesn't stop on the blank page; otherwise it goes back in WebView
    // history when possible, else to the activity. Every path calls onClickEventExit to pair with
    // the enter call.
    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (Objects.nonNull(webBackForwardList) && webBackForwardList.getSize() != 0) {
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            if (Objects.nonNull(webHistoryItem) && "about:blank".equals(webHistoryItem.getUrl())) {
                webView.goBack();
                if (ContextUtils.isActivityAlive(getActivity())) {
                    getActivity().onBackPressed();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
        if (webView.canGoBack()) {
            webView.goBack();
            NBSActionInstrumentation.onClickEventExit();
        } else {
            if (ContextUtils.isActivityAlive(getActivity())) {
                getActivity().onBackPressed();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    // Consumes only the ACTION_DOWN of the back key when the WebView has history; every other
    // event returns false and goes on to the activity.
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // 处理返回按键
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            }
        }
        return handled;
    }

    // Pull state is updated before dispatch, and the parent is told not to intercept so a
    // scrolling parent can't take vertical drags from the WebView.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        updateScrollState(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    public String getUrl() {
        return url;
    }


    // Tracks the load lifecycle: pageLoaded turns false on start and true on finish.
    @NBSInstrumented
    public class PageWebViewClient extends NBSWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            JsLogger.info(logTag, "onPageFinished " + url);
            // A finished page ends any night-mode reload, so updateNoNetState chooses its text by
            // connectivity again.
            nightModeReload = false;
            if (refreshTitle) {
                setTitleIfValid(getWebView().getTitle());
            }
            if (clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }
            requestFocus();
            pageLoaded = true;
            if (reloadPending) {
                reloadPending = false;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageLoaded = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            JsLogger.info(logTag, "shouldOverrideUrlLoading " + view.getUrl());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            JsLogger.info(logTag, "onReceivedError " + error);
            super.onReceivedError(view, request, error);
        }
    }

    // Installs PageWebViewClient through the monitoring agent's helper and a chrome client that
    // sends progress to handleWebProgress; the JS monitor call is wrapped so an exception or a
    // missing agent class can't stop progress handling.
    private void initWebView(WebView view) {
        webView = view;
        WebViewClient webViewClient = new PageWebViewClient();
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                handleWebProgress(view, progress);
                try {
                    NBSWebChromeClient.initJSMonitor(view, progress);
                } catch (Exception ignored) {
                } catch (NoClassDefFoundError ignored) {
                    //do nothing
                }
                super.onProgressChanged(view, progress);
            }
        });
        // 关闭硬件加速
        webView.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    // Must run after containerView is inflated, since every view is looked up in it; the theme is
    // applied before the stored title is set.
    public final void initViews() {
        noNetLayout = containerView.findViewById(R.id.noNetLayout);
        toNetSettingText = containerView.findViewById(R.id.toNetSettingTV);
        noNetText = containerView.findViewById(R.id.noNetTextView);
        settingNetLayout = containerView.findViewById(R.id.sl_setting_net);
        virtualView = containerView.findViewById(R.id.virtual_view);
        ViewGroup.LayoutParams lp = virtualView.getLayoutParams();
        lp.height = ContextUtils.getStatusBarHeight(getContext());
        virtualView.setLayoutParams(lp);
        titleBar = containerView.findViewById(R.id.title_bar);
        titleView = containerView.findViewById(R.id.tv_title);
        backImage = containerView.findViewById(R.id.img_back);

        applyNightTheme();
        titleView.setText(title);
        bindClickListeners();
    }

    // Needs an Activity host; without one, neither click listeners nor the network listener are
    // registered, so the back button and overlay stay inert.
    public final void bindClickListeners() {
        if (getActivity() == null) {
            JsLogger.info(logTag, "getContext() is not Activity");
            return;
        }
        backImage.setOnClickListener(this::onBackClick);
        toNetSettingText.setOnClickListener(this::onSettingClick);
        NetworkUtils.registerNetworkListener(getActivity(), networkListener);
        noNetText.setOnClickListener(this::onRetryClick);
    }

    // Unregisters the listener from bindClickListeners; this runs even when registration was
    // skipped.
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NetworkUtils.unregisterNetworkListener(getContext(), networkListener);
    }

    // Order matters: webView is assigned in initWebView(view) before initViews, scheduleSettings
    // and setBackKey use it, and the container is attached last.
    @Override
    public void initWebView() {
        containerView = LayoutInflater.from(getContext()).inflate(R.layout.container_webview_layout, null);
        WebView view = containerView.findViewById(R.id.web_view);
        initWebView(view);
        initViews();
        scheduleSettings();
        setBackKey(true);
        addView(containerView);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onFinishInflate() {
        // When XML declares a WebView as the second child, after the container added by
        // initWebView, it is moved into web_view_container in place of the default WebView, and
        // settings and the back key are applied to it again; super is not called.
        if (getChildCount() == 2 && getChildAt(1) instanceof WebView) {
            WebView view = (WebView) getChildAt(1);
            removeView(view);
            LinearLayout contentView = containerView.findViewById(R.id.web_view_container);
            contentView.removeAllViews();
            webView = view;
            contentView.addView(webView);
            scheduleSettings();
            setBackKey(true);
        }
    }

    // Rejected URLs are only logged; accepted ones load on the main thread, where WebView calls
    // belong.
    public void loadUrl(String url, Map<String, String> headers) {
        if (!isUrlValid(url)) {
            JsLogger.warn(logTag, "url is illegal");
            return;
        }
        ThreadHelper.runOnMainThread(() -> loadUrlInternal(url, headers));
    }

    private void loadUrlInternal(String url, Map headers) {
        // The URL is stored before the null check, so later retries and reloads still use it even
        // if no WebView exists yet.
        this.url = url;

        if (webView == null) {
            JsLogger.warn(logTag, "webView is null");
            return;
        }
        // initWebView starts the WebView on a software layer; each load switches it to hardware.
        webView.setLayerType(LAYER_TYPE_HARDWARE, null);
        JsLogger.info(logTag, "@" + webView.hashCode() + " loadUrl: " + url + ", header keys: "
                + (headers == null ? null : headers.keySet()));
        // An empty header map is treated like null and uses the plain loadUrl.
        if (headers != null && headers.size() > 0) {
            webView.loadUrl(this.url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    public void setAgreement(boolean agreement) {
        this.agreed = agreement;
    }

    public void setAuthorPage(boolean authorPage) {
        this.authorPage = authorPage;
    }

    public void setCampaignPage(boolean campaignPage) {
        this.campaignPage = campaignPage;
    }

    /**
     * 强制更新标题
     */
    public void setRefreshTitle(boolean refreshTitle) {
        this.refreshTitle = refreshTitle;
    }

    // Uses titleView directly, so initViews must have run first.
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setVirtualViewVisibility(boolean visibility) {
        if (Objects.nonNull(virtualView)) {
            virtualView.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    public void setWebTextZoom(int textZoom) {
        if (Objects.nonNull(webView) && Objects.nonNull(webView.getSettings())) {
            webView.getSettings().setTextZoom(textZoom);
        }
    }

    private void onSettingClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        NetworkUtils.openMagicWifiSettings(getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }

    // Reloads the stored URL only when a connection is reported; otherwise the tap does nothing.
    private void onRetryClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (NetworkUtils.isNetworkConnected(getContext())) {
            loadUrl(url);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // Colours the WebView, not this wrapper, so the wrapper's own background is unchanged.
    @Override
    public void setBackgroundColor(int color) {
        webView.setBackgroundColor(color);
    }

    public void setBackKey(boolean enable) {
        if (!enable) {
            webView.setOnKeyListener((v, keyCode, event) -> onKeyIgnored(v, keyCode, event));
        } else {
            webView.setOnKeyListener((v, keyCode, event) -> onBackKey(v, keyCode, event));
        }
    }

    // Always returns false, so every key event goes on past the WebView.
    public static boolean onKeyIgnored(View view, int code, KeyEvent keyEvent) {
        return false;
    }

    public interface SwipeListener {
    }

    // Accepts a listener but ignores it.
    public void setSwipeListener(SwipeListener swipeListener) {
    }

    // Runs on every progress change and decides by the current title. An error title shows the
    // overlay, hides the WebView, restores the stored title and, unless a reload is pending, lets
    // updateNoNetState pick the overlay text. Any other title hides the overlay, resets its text
    // to no-network with the settings button shown for next time, and shows the WebView.
    public final void handleWebProgress(WebView view, int progress) {
        String webTitle = view == null ? null : view.getTitle();
        JsLogger.info(logTag, "dealWebTitle: " + webTitle + ", progress: " + progress);
        if (isErrorTitle(webTitle)) {
            noNetLayout.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
            titleView.setText(title);
            noNetShown = false;
            noNetError = false;
            if (!titleBarVisible && authorPage) {
                setTitleBarVisibility(true);
            }
            if (!reloadPending) {
                updateNoNetState();
            }
        } else {
            this.noNetError = true;
            noNetText.setText(getResources().getString(R.string.no_net_connect));
            settingNetLayout.setVisibility(VISIBLE);
            noNetLayout.setVisibility(GONE);
            // For a campaign page in a pending reload, partial content stays hidden: progress 60
            // gives GONE, progress 100 gives VISIBLE.
            if (campaignPage && reloadPending) {
                webView.setVisibility(progress == 100 ? VISIBLE : GONE);
            } else {
                webView.setVisibility(VISIBLE);
            }
            if (!agreed && !authorPage && scrollToTopOnError) {
                webView.scrollTo(0, 0);
            }
            if (refreshTitle) {
                setTitleIfValid(webTitle);
            }
            if (authorPage) {
                setTitleBarVisibility(titleBarVisible);
            }
        }
    }

    // A night-mode URL with no recorded error reloads in place and marks nightModeReload; any
    // other case loads the stored URL again and sets reloadRequested.
    public final void reloadCurrentUrl() {
        if (url.contains("javascript:changeNightMode") && !noNetError) {
            nightModeReload = true;
            webView.reload();
        } else {
            reloadRequested = true;
            loadUrl(url);
        }
    }

    // Three cases: a requested reload only clears its flag; connected and not a night-mode reload
    // shows the refresh-failed text without the settings button; anything else shows the
    // no-network text with the settings button.
    public final void updateNoNetState() {
        if (reloadRequested) {
            reloadRequested = false;
        } else if (NetworkUtils.isNetworkConnected(getContext()) && !nightModeReload) {
            noNetText.setText(getResources().getString(R.string.follow_refresh_failed));
            settingNetLayout.setVisibility(GONE);
        } else {
            noNetText.setText(getResources().getString(R.string.no_net_connect));
            settingNetLayout.setVisibility(VISIBLE);
        }
    }

    // Needs both a Context and an Activity; text colour and back icon are the same in both modes,
    // only the backgrounds and the status bar icon style change.
    public final void applyNightTheme() {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        if (DisplayUtils.isDarkMode(getContext())) {
            StatusBarUtils.setLightStatusBar(getActivity(), false);
            containerView.setBackgroundColor(BLACK);
            titleView.setBackgroundColor(BLACK);
            titleView.setTextColor(getContext().getResources().getColor(R.color.magic_text_primary));
            backImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_back_svg));
            titleBar.setBackgroundColor(BLACK);
        } else {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
            containerView.setBackgroundColor(WHITE);
            titleView.setBackgroundColor(WHITE);
            titleView.setTextColor(getContext().getResources().getColor(R.color.magic_text_primary));
            backImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.ic_back_svg));
            titleBar.setBackgroundColor(WHITE);
        }
    }

    /**
     * 更新标题
     */
    public final void setTitleIfValid(String tmpTitle) {
        if (titleView == null) {
            return;
        }
        // Empty titles and any title containing "http" are skipped, so a URL-like title never
        // replaces the current one.
        if (TextUtils.isEmpty(tmpTitle) || tmpTitle.contains("http")) {
            return;
        }
        titleView.setText(tmpTitle);
    }

    // Empty is never an error; otherwise it matches the string resource exactly, or either phrase
    // ignoring spaces and case, e.g. "404 Not Found" becomes "404NotFound", which equalsIgnoreCase
    // "404notfound" gives true.
    public final boolean isErrorTitle(String webTitle) {
        if (TextUtils.isEmpty(webTitle)) {
            return false;
        }
        if (getResources().getString(R.string.web_view_title).equals(webTitle)) {
            return true;
        }
        if ("404 not found".replaceAll(" ", "").equalsIgnoreCase(webTitle.replaceAll(" ", ""))) {
            return true;
        }
        if ("webpage not available".replaceAll(" ", "").equalsIgnoreCase(webTitle.replaceAll(" ", ""))) {
            return true;
        }
        return false;
    }

    // Accepts every URL in this class; loadUrl checks it before posting.
    public boolean isUrlValid(String url) {
        return true;
    }

    public void onPageRefresh() {
    }

    /**
     * 更新滚动状态，用于关联下拉刷新
     */
    public void updateScrollState(MotionEvent event) {
        // ACTION_UP falls through to default, which does nothing more.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = webView.getScrollY() == 0;
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                atTop = webView.getScrollY() == 0 && atTop;
                break;
            case MotionEvent.ACTION_UP:
                // An upward drag gives a negative difference and never reloads; a pull counts only
                // if the content stayed at the top for the whole gesture.
                if (atTop && (event.getY() - touchStartY) > PULL_DISTANCE) {
                    reloadCurrentUrl();
                }
            default:
                break;
        }
    }

    public final void setTitleBarVisibility(boolean visible) {
        if (visible) {
            titleBar.setVisibility(VISIBLE);
        } else {
            titleBar.setVisibility(GONE);
        }
    }
}
