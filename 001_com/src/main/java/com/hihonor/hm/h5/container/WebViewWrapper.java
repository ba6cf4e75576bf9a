/*
 * Hosts a WebView inside a RelativeLayout and connects it to native JsPlugin objects and to
 * JavaScript event subscribers. Construction builds the WebView and posts initWebSettings, which
 * applies the settings once, syncs cookies and instantiates every plugin class found by
 * ServiceLoader. Subscribers register event names through showNames. Those names turn on system
 * hooks for network, screenshot and keyboard changes, and each hook feeds notifyEvent back to the
 * matching subscribers. Visibility, configuration and fold changes are reported the same way.
 * Detaching from the window calls release, which removes the hooks, destroys the plugins and
 * clears every subscription.
 */
package com.hihonor.hm.h5.container;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.ixdario.fido.asmapi.AppUtils2;
import com.ixdario.fido.asmapi.ContextUtils;
import com.ixdario.fido.asmapi.DisplayUtils;
import com.ixdario.fido.asmapi.H5Config2;
import com.ixdario.fido.asmapi.HttpDnsWebViewClient;
import com.ixdario.fido.asmapi.JsBridgeHost;
import com.ixdario.fido.asmapi.JsLogger;
import com.ixdario.fido.asmapi.PickerView;
import com.ixdario.fido.asmapi.SharedItemList;
import com.ixdario.fido.asmapi.ThreadHelper;
import com.ixdario.fido.asmapi.UnusedStub;
import com.ixdario.fido.asmapi.WebUrlHandler;
import com.hihonor.hm.h5.container.js.JsPlugin;
import com.hihonor.hm.h5.container.js.SupportEvents;
import com.hihonor.hm.h5.container.utils.NetworkUtils;
import com.hihonor.hm.h5.container.utils.ScreenShotUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 包装类 主要是用来处理注册js接口  初始化WebSettings 以及和 WebChromeClient WebViewClient的交互
 */
@NBSInstrumented
public class WebViewWrapper extends RelativeLayout implements JsBridgeHost, PickerView {

    /**
     * Holds only the plugin classes and not instances, so each wrapper gets its own plugin objects
     * from addJsPlugin.
     */
    public static final Set<Class<? extends JsPlugin>> jsApiClasses;

    static {
        // ServiceLoader finds implementations declared as JsPlugin services on the class path and
        // instantiates each one. That instance is used only to read its class.
        ServiceLoader<JsPlugin> allPlugins = ServiceLoader.load(JsPlugin.class);
        jsApiClasses = new HashSet<>();
        for (JsPlugin jsPlugin : allPlugins) {
            jsApiClasses.add(jsPlugin.getClass());
        }
    }

    /**
     * Keyed by plugin class, so adding the same class again replaces the earlier instance in the
     * map.
     */
    public final HashMap<Class<? extends JsPlugin>, JsPlugin> jsPlugins = new HashMap<>(4);
    /**
     * consumers of js events, value is currently-registered-events
     */
    public final Map<PickerView.Callback2, List<String>> eventListeners
            = new ConcurrentSkipListMap<>(WebViewWrapper::compareListeners);
    /**
     * One fixed reference, so the same consumer object can later be removed from ScreenShotUtil.
     */
    public final Consumer<ScreenShotUtil.ScreenShotInfo> screenShotConsumer = this::onScreenShotTaken;
    public WebView webView;
    /**
     * user-implemented Activity class
     */
    public PickerView.Listener activityCallback;
    public int orientation;
    public boolean isFolded; // 是否是折叠屏
    public ScreenShotUtil screenShotUtil;
    public boolean settingsInitialized = false;
    public View contentView;
    public int keyboardHeight;
    /**
     * Compares the visible frame height with a stored baseline to detect the soft keyboard. Only a
     * change larger than 200 pixels counts, and the baseline moves only when an event fires. For
     * example, with a baseline of 2000 a height of 1200 reports true and sets the baseline to
     * 1200; a later height of 2000 reports false.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            int currHeight = r.height();
            // The first layout pass only records the baseline and reports nothing.
            if (keyboardHeight == 0) {
                keyboardHeight = currHeight;
                JsLogger.info("WebViewWrapper", "keyboard baseline height: " + keyboardHeight);
                return;
            }
            // 键盘弹起/收起时 高度可能会发生改变 以此判断键盘状态弹起或者收起
            if (keyboardHeight != currHeight) {
                // 输入法弹起
                if (keyboardHeight - currHeight > 200) {
                    notifyEvent(SupportEvents.onKeyboardStateChange, true);
                    keyboardHeight = currHeight;
                    JsLogger.info("WebViewWrapper", "onKeyboardStateChange: " + keyboardHeight + ":" + true);
                    // 输入法收起
                } else if (currHeight - keyboardHeight > 200) {
                    notifyEvent(SupportEvents.onKeyboardStateChange, false);
                    keyboardHeight = currHeight;
                    JsLogger.info("WebViewWrapper", "onKeyboardStateChange: " + keyboardHeight + ":" + false);
                }
            }
        }
    };
    /**
     * switches the cache mode depending on network availability.
     */
    public final NetworkUtils.NetworkListener cacheNetworkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType newType) {
            // -1 and 1 are WebSettings.LOAD_DEFAULT and LOAD_CACHE_ELSE_NETWORK, the same two
            // modes that initWebSettings picks by connectivity.
            webView.getSettings().setCacheMode(-1);
        }

        @Override
        public void onNetworkLost() {
            webView.getSettings().setCacheMode(1);
        }
    };
    /**
     * Turns a network type into the string passed to onNetChange subscribers. A type not matched
     * below leaves connectType null, and nothing is sent.
     */
    public final NetworkUtils.NetworkListener netChangeListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType newType) {
            String connectType = null;
            if (newType == NetworkUtils.NetworkType.NETWORK_2G) {
                connectType = "2G";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_3G) {
                connectType = "3G";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_4G) {
                connectType = "4G";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_5G) {
                connectType = "5G";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectType = "WIFI";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectType = "ETHERNET";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
                connectType = "UNKNOWN";
            } else if (newType == NetworkUtils.NetworkType.NETWORK_NO) {
                connectType = "NO";
            }
            if (!TextUtils.isEmpty(connectType)) {
                notifyEvent(SupportEvents.onNetChange, connectType);
            }
        }

        @Override
        public void onNetworkLost() {
            // A lost network is reported with the same "NO" string used for NETWORK_NO.
            notifyEvent(SupportEvents.onNetChange, "NO");
        }
    };

    public WebViewWrapper(Context context) {
        super(context);
        initWebView();
    }

    public WebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public WebViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * Orders callbacks for the ConcurrentSkipListMap, which needs a total order instead of equals
     * and hashCode. It compares identity hashes first and breaks a tie with the class name.
     */
    public static int compareListeners(PickerView.Callback2 o1, PickerView.Callback2 o2) {
        if (o1 == o2) {
            return 0;
        }
        int c = Integer.compare(System.identityHashCode(o1), System.identityHashCode(o2));
        if (c != 0) {
            return c;
        }
        return o1.getClass().getName().compareTo(o2.getClass().getName());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void scheduleSettings() {
        // Posting defers the settings until after the constructor and onFinishInflate, so they
        // apply to whichever WebView is current by then.
        post(this::initWebSettings);
    }

    public void initWebView() {
        // The WebView built here is always child 0. onFinishInflate depends on that index when it
        // looks for a WebView declared in the layout.
        webView = new WebView(getContext());
        HttpDnsWebViewClient client = new HttpDnsWebViewClient();
        if (webView instanceof WebView) {
            NBSWebLoadInstrument.setWebViewClient(webView, client);
        } else {
            webView.setWebViewClient(client);
        }
        if (H5Config2.getInstance().getWebChromeClient() != null) {
            webView.setWebChromeClient(H5Config2.getInstance().getWebChromeClient());
        }
        // initWebSettings is guarded by settingsInitialized, so it runs once whether the posted
        // call or loadUrl reaches it first.
        this.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scheduleSettings();
    }

    public void setJsRuleManager(UnusedStub manager) {
        /* nothing to do */
    }

    public UnusedStub getJsRuleManager() {
        return null;
    }

    // 添加H5到Native的接口 要先定义方法同时使用注解 @JavascriptInterface 标注
    @SuppressLint("JavascriptInterface")
    public void addJsPlugin(Class<? extends JsPlugin> plugin) {
        JsPlugin inns;
        try {
            // newInstance needs an accessible no-argument constructor. Any failure, including one
            // in setIWebView, is rethrown unchecked.
            inns = plugin.newInstance();
            inns.setIWebView(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Page script reaches the plugin under the name from getJsName.
        webView.addJavascriptInterface(inns, inns.getJsName());
        jsPlugins.put(plugin, inns);
    }

    /**
     * Forwards every activity result to each plugin and lets the plugin check the request code.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (!jsPlugins.isEmpty()) {
            for (JsPlugin jsPlugin : jsPlugins.values()) {
                jsPlugin.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Every plugin first gets the raw result. Only when all grants are PERMISSION_GRANTED are the
     * plugins asked in turn to intercept, stopping at the first that returns true. An empty
     * grantResults array also reaches the intercept step.
     */
    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (jsPlugins != null && !jsPlugins.isEmpty()) {
            for (JsPlugin jsPlugin : jsPlugins.values()) {
                jsPlugin.onPermissionResult(requestCode, permissions, grantResults);
            }

            // 判断所有返回结果，只要有一个结果不为PERMISSION_GRANTED，则不对外拦截，外层处理
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            for (JsPlugin jsPlugin : jsPlugins.values()) {
                if (jsPlugin.interceptPermissionsResult(requestCode)) break;
            }
        }
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public Activity getActivity() {
        return ContextUtils.getActivity(getContext());
    }

    @Override
    public PickerView getIJsApiProxy() {
        return this;
    }

    @Override
    public void showItemRange(String result, int first, int second, int third, int fourth) {
        if (activityCallback != null) {
            activityCallback.onItemRange(result, first, second, third, fourth);
        }
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        if (activityCallback != null) {
            activityCallback.setTitleBarVisible(visible);
        }
    }

    /**
     * The activity callback can take over by returning true from handleClick. Otherwise the
     * built-in loading view is shown or hidden on the main thread.
     */
    @Override
    public void setLoading(boolean loading) {
        /* 有特殊处理的直接返回 */
        if (activityCallback != null && activityCallback.handleClick(loading)) {
            return;
        }

        ThreadHelper.runOnMainThread(() -> toggleLoadingView(loading));
    }

    /**
     * Intercepted URLs are never loaded. For all other URLs the settings are applied synchronously
     * before the load, in case the posted initialization has not yet run.
     */
    public void loadUrl(String url) {
        if (interceptUrl(url)) {
            return;
        }
        initWebSettings();
        // 添加后缀区分主题
        if (H5Config2.getInstance().isCacheEnabled()) {
            // The theme parameter is added only when the cache is enabled in H5Config2.
            url = AppUtils2.appendThemeParam(getContext(), url);
        }
        webView.loadUrl(url);
    }

    /**
     * Handlers are tried in list order, and the first one that accepts the URL injects its script
     * instead of a normal load.
     */
    public final boolean interceptUrl(String url) {
        for (WebUrlHandler handler : SharedItemList.getInstance().getItems()) {
            if (handler.isInterceptable(url)) {
                handler.injectScript(webView, url);
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebSettings() {
        // Guards against both the posted call and the loadUrl call applying the settings.
        if (settingsInitialized) {
            return;
        }
        settingsInitialized = true;
        isFolded = DisplayUtils.isFolded(getContext());
        WebSettings settings = webView.getSettings();
        // A configurer from H5Config2 replaces all the default settings below, including
        // geolocation, force dark and cache mode. Cookies, the cache network listener and the
        // plugins still run after it.
        if (H5Config2.getInstance().webSettingsConfigurer != null) {
            H5Config2.getInstance().webSettingsConfigurer.accept(settings);
        } else {
            setGeolocationEnabled(false);
            // WebView加载JS这一行需要添加
            settings.setJavaScriptEnabled(true);
            //开启DOM storage API 功能 WebView内部的Storage机制
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            // 用于设置JavaScript是否可以打开窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // HTTPS 页面仅以兼容模式加载部分 HTTP 资源（不含脚本）
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            if (NetworkUtils.isNetworkConnected(getContext())) {
                // 有网络时使用默认缓存模式
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                // 无网络时优先使用缓存，缓存不存在时再访问网络
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            // File URLs are not allowed cross-origin or cross-file access, even though
            // setAllowFileAccess is on.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            applyForceDark();
        }
        syncCookies();
        NetworkUtils.registerNetworkListener(getContext(), cacheNetworkListener);
        // Plugins are added only once because of the guard above, so the interface names are bound
        // a single time per wrapper.
        addJsPlugins(jsApiClasses);
    }

    /**
     * A null or empty set is ignored. Each class gets a fresh instance.
     */
    public void addJsPlugins(Set<Class<? extends JsPlugin>> jsPlugins) {
        if (jsPlugins == null || jsPlugins.isEmpty()) {
            return;
        }
        for (Class<? extends JsPlugin> jsClass : jsPlugins) {
            addJsPlugin(jsClass);
        }
    }

    /**
     * 将配置中的Cookie写入CookieManager
     */
    public final void syncCookies() {
        // The headers map holds URL keys whose values are cookie strings separated by semicolons.
        // For example "a=1;b=2" becomes setCookie(url, "a=1") and setCookie(url, "b=2"). Parts are
        // not trimmed.
        Map<String, String> cookies = H5Config2.getInstance().headers;
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        final CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are enabled only when at least one cookie entry exists.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            final String url = entry.getKey();
            final String value = entry.getValue();
            for (String cookie : value.split(";")) {
                cookieManager.setCookie(url, cookie);
            }
        }
        // flush persists the cookies written above.
        cookieManager.flush();
    }

    public void setGeolocationEnabled(boolean geoEnabled) {
        if (webView != null) {
            webView.getSettings().setGeolocationEnabled(geoEnabled);
        }
    }

    /**
     * showSelection(null) removes the network, screenshot and keyboard hooks. Then the cache
     * listener is dropped, the plugins are destroyed and all subscriptions are cleared.
     */
    public void release() {
        showSelection(null);
        NetworkUtils.unregisterNetworkListener(getContext(), cacheNetworkListener);
        for (JsPlugin plugin : jsPlugins.values()) {
            plugin.onDestroy();
        }
        jsPlugins.clear();
        eventListeners.clear();
    }

    public boolean notifyJsEvent(String event, Object args) {
        return notifyJsEventWithConsumer(event, args, null);
    }

    /**
     * Sends the event to every subscriber whose list contains its name. Returns true if at least
     * one subscriber received it, and false with a warning when nobody is subscribed at all.
     */
    public boolean notifyJsEventWithConsumer(String event, Object args, Consumer<String> consumer) {
        if (eventListeners.isEmpty()) {
            JsLogger.warn("WebViewWrapper", "notifyJsEvent fail,hashMap is null");
            return false;
        }
        boolean consumed = false;
        for (Map.Entry<PickerView.Callback2, List<String>> entry : eventListeners.entrySet()) {
            List<String> events = entry.getValue();
            if (events.contains(event)) {
                entry.getKey().onResult(event, args, consumer);
                consumed = true;
            }
        }
        return consumed;
    }

    /* Private method Below */
    private void toggleLoadingView(boolean loading) {
        // Looking the view up by id first means repeated show calls add at most one loading view,
        // provided the inflated layout carries that id.
        View loadingView = findViewById(R.id.view_loading);
        if (loading) {
            if (loadingView == null) {
                // Inflated with attachToRoot false and then added explicitly, so the layout's own
                // parameters are kept.
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.container_loading_layout, this, false); // 使用LayoutInflater加载布局
                addView(view);
            }
        } else if (loadingView != null) {
            removeView(loadingView);
        }
    }

    private void onScreenShotTaken(ScreenShotUtil.ScreenShotInfo info) {
        notifyEvent(SupportEvents.onScreenShot, info.getPath());
    }

    public final boolean notifyEvent(SupportEvents event, Object args) {
        return notifyJsEvent(event.name(), args);
    }

    /**
     * Lets callers skip building event arguments when no subscriber wants the event.
     */
    public final boolean isEventListened(SupportEvents event) {
        if (eventListeners.isEmpty()) {
            return false;
        }
        for (Map.Entry<PickerView.Callback2, List<String>> entry : eventListeners.entrySet()) {
            List<String> events = entry.getValue();
            if (events.contains(event.name())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (isEventListened(SupportEvents.onResume)) {
                notifyEvent(SupportEvents.onResume, null);
            }
        } else {
            if (isEventListened(SupportEvents.onPause)) {
                notifyEvent(SupportEvents.onPause, null);
            }
        }
    }

    private void evaluateJs(String js, ValueCallback<String> callback) {
        webView.evaluateJavascript(js, callback);
    }

    @Override
    public void evaluateScript(String js, ValueCallback<String> callback) {
        // WebView methods must run on its UI thread, so the evaluation is posted to the main
        // thread whatever thread the call comes from.
        ThreadHelper.runOnMainThread(() -> evaluateJs(js, callback));
    }

    // 注册回调及其订阅的事件
    @Override
    public synchronized void showNames(List<String> events, PickerView.Callback2 callback) {
        // Stores the caller's list as given, and a later put for the same callback replaces its
        // earlier events.
        eventListeners.put(callback, events);
        updateEventRegistrations(events, true);
    }

    // 更新消息订阅
    public final void updateEventRegistrations(List<String> events, boolean isAdd) {
        if (!isAdd) {
            for (Map.Entry<PickerView.Callback2, List<String>> entry : eventListeners.entrySet()) {
                List<String> remaining = new ArrayList<>(entry.getValue());
                remaining.removeAll(events);
                eventListeners.put(entry.getKey(), remaining);
            }
        }
        if (events.contains(SupportEvents.onNetChange.name()) && isAdd) {
            NetworkUtils.registerNetworkListener(getContext(), netChangeListener);
        }
        if (events.contains(SupportEvents.onScreenShot.name())) {
            if (isAdd) {
                // The screenshot watcher is created lazily on the application context and kept for
                // reuse.
                if (screenShotUtil == null) {
                    screenShotUtil = new ScreenShotUtil(getContext().getApplicationContext());
                }
                screenShotUtil.addConsumer(screenShotConsumer);
            } else if (screenShotUtil != null) {
                screenShotUtil.removeConsumer(screenShotConsumer);
            }
        }
        if (events.contains(SupportEvents.onKeyboardStateChange.name())) {
            if (isAdd) {
                // The activity's content root is looked up once and reused for both adding and
                // removing the layout listener.
                if (contentView == null) {
                    contentView = getActivity().findViewById(android.R.id.content);
                }
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
            } else {
                if (contentView == null) {
                    contentView = getActivity().findViewById(android.R.id.content);
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        }
    }

    /**
     * Removes all three system hooks but leaves eventListeners untouched.
     */
    public final void unregisterListeners() {
        NetworkUtils.unregisterNetworkListener(getContext(), netChangeListener);
        if (screenShotUtil != null) {
            screenShotUtil.removeConsumer(screenShotConsumer);
        }
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    @Override
    public void showSelection(List<String> events) {
        // A null or empty list removes every hook at once. A non-empty list removes only the
        // listed events.
        if (events == null || events.isEmpty()) {
            unregisterListeners();
            return;
        }
        updateEventRegistrations(events, false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Records the starting orientation so that onConfigurationChanged reports only real
        // changes.
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * 布局中已声明WebView时，替换为该WebView
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Two children means the layout declared exactly one child after the WebView from the
        // constructor. If that child is a WebView, it gets the same clients and replaces the built
        // one.
        if (getChildCount() == 2) {
            View child = getChildAt(1);
            if (child instanceof WebView) {
                WebView newWebView = (WebView) child;
                HttpDnsWebViewClient client = new HttpDnsWebViewClient();
                NBSWebLoadInstrument.setWebViewClient(newWebView, client);
                if (H5Config2.getInstance().getWebChromeClient() != null) {
                    newWebView.setWebChromeClient(H5Config2.getInstance().getWebChromeClient());
                }
                removeView(webView);
                webView = newWebView;
                // The constructor's posted initialization also runs after this swap, and the
                // settingsInitialized guard lets only the first of the two posts apply.
                scheduleSettings();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyForceDark();
        /* 屏幕方向 */
        if (isEventListened(SupportEvents.onRotate)) {
            int newOrientation = newConfig.orientation;
            if (orientation != newOrientation) {
                orientation = newOrientation;
                if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    notifyEvent(SupportEvents.onRotate, "false"); //竖屏（竖向）
                } else if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    notifyEvent(SupportEvents.onRotate, "true"); //横屏（横向）
                }
            }
        }
        // 屏幕折叠监听
        boolean foldState = DisplayUtils.isFolded(getContext());
        // Fold state is always refreshed, but the event is sent only on a change and only when
        // onFold is subscribed.
        if (isFolded != foldState && isEventListened(SupportEvents.onFold)) {
            notifyEvent(SupportEvents.onFold, String.valueOf(foldState));
        }
        isFolded = foldState;
    }

    /**
     * 跟随系统
     */
    public final void applyForceDark() {
        // Force dark follows the system dark mode only when the WebView supports FORCE_DARK and
        // H5Config2's isZoomEnabled returns true.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && H5Config2.getInstance().isZoomEnabled()) {
            boolean isDarkMode = DisplayUtils.isDarkMode(getContext());
            WebSettingsCompat.setForceDark(webView.getSettings(), isDarkMode ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
        }
    }

    /**
     * The listener set here receives showItemRange, setTitleBarVisible and setLoading, and each of
     * these does nothing while it is null.
     */
    public void setIImplByActivity(PickerView.Listener implByActivity) {
        this.activityCallback = implByActivity;
    }

}
