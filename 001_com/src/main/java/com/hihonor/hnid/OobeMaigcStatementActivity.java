/*
 * Shows a bundled basic terms or privacy statement page in a WebView, picking the page from the
 * launching Intent's action, the device language and the dark or light theme. onCreate inflates
 * the layout and calls initView, which hides navigation for OOBE launches, configures the WebView
 * (settings, the JavaScript bridge, an asset-serving client and a progress client) and then loads
 * an https URL that the asset loader serves from the app's assets. While a page loads the WebView
 * is kept invisible, and in OOBE or on an unprovisioned device the bridge strips parts of the page
 * styling; onPageFinished makes it visible 500 ms later. Network links are not followed in place
 * but handed to an external ACTION_VIEW activity. The fromSource field, filled in
 * initGetCallingAppPackageName, switches on the OOBE-only behaviour and is reset in onDestroy.
 */
package com.hihonor.hnid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.webkit.WebViewAssetLoader;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.PrivacyJs;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.ssl.WebViewSSLCheck;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

/**
 * OOBE Magic 声明页
 */
@NBSInstrumented
public class OobeMaigcStatementActivity extends Base20Activity {
    /**
     * Set in initView from the layout; the anonymous clients reach it through getWebView.
     */
    public WebView webView;
    /**
     * Returning true consumes the long click, so the WebView's own long-press handling never runs;
     * initView installs it only when fromSource is "oobe".
     */
    public static View.OnLongClickListener longClickListener = view -> {
        NBSActionInstrumentation.onLongClickEventEnter(view);
        NBSActionInstrumentation.onLongClickEventExit();
        return true;
    };
    /**
     * True between onResume and onPause; handleStatusBarClick scrolls only while this is true.
     */
    public boolean resumed = false;
    /**
     * The "from" string extra; "oobe" enables the long-click block, style removal and the
     * start-way reset in onDestroy.
     */
    public String fromSource;
    /**
     * Created in configureWebView; until then removeJsStyleIfNeeded returns without doing
     * anything.
     */
    public PrivacyJs privacyJs;

    /**
     * Static bridges that let the anonymous client classes reach this activity's members.
     */
    public static void cleanPageStyle(OobeMaigcStatementActivity activity, WebView webView) {
        activity.removeJsStyleIfNeeded(webView);
    }

    public static WebView getWebView(OobeMaigcStatementActivity activity) {
        return activity.webView;
    }

    public final String getStatementUrl() {
        Intent intent = getIntent();
        String htmlPath = "";
        if (intent != null) {
            if (TextUtils.equals("com.dorbebex.id.action.OOBE_Magic_Terms", intent.getAction())) {
                htmlPath = "basic_terms.html";
            } else if (TextUtils.equals("com.dorbebex.id.action.OOBE_Magic", intent.getAction())) {
                htmlPath = "basic_privacy_statement.html";
            }
        }
        // 获取基础URL路径
        String baseUrl = "https://" + HonorIdWebViewClient.honorHostName + "/assets/statement/basic/";
        String language = LanguageUtil.getLanguage(this);
        String defaultPath = "zh-cn/" + htmlPath;
        String themeUrl;
        // Either dark check is enough to add the query parameter; in light mode nothing is
        // appended.
        if (ThemeUtils2.isDarkColorTheme(this) || ThemeUtils2.isHonorNightMode(this)) {
            themeUrl = "?themeName=dark";
        } else {
            themeUrl = "";
        }

        // 检查文件是否存在
        if (FileUtil.isAssetFileExists(this, htmlPath, "statement/basic/" + language)) {
            return baseUrl + language + "/" + htmlPath + themeUrl;
        }

        // 默认使用中文
        return baseUrl + defaultPath + themeUrl;
    }

    /**
     * Reads the "from" extra straight from the Intent rather than from fromSource. A null Intent,
     * no extras or any other value leaves the navigation bar as it is.
     */
    public final void hideNavigationForOobe(Intent intent) {
        if (intent == null) {
            return;
        }

        // 获取Intent 参数
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // 如果是 OOBE 页面， 隐藏导航栏
        if (bundle.containsKey("from") && TextUtils.equals(
                "oobe", bundle.getString("from", ""))) {
            hideNavigationUI();
        }
    }

    /**
     * An unprovisioned device is treated like OOBE, so styles are also removed on first boot even
     * when the page was not opened with from=oobe.
     */
    public final void removeJsStyleIfNeeded(WebView view) {
        if (privacyJs == null) {
            return;
        }

        // 在OOBE 流程或设备首次开机时，需要移除部分元素
        if ("oobe".equals(fromSource) || !DataAnalyseUtil.isDeviceProvisioned(this)) {
            privacyJs.removeJsStyle(view);
        }
    }

    /**
     * onProgressChanged fires many times per load, so style removal is attempted on each update.
     * Below 100 the WebView is set invisible; reaching 100 changes nothing here, because the page
     * is made visible only by the delayed task in onPageFinished.
     */
    public final void setupWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view != null) {
                    cleanPageStyle(OobeMaigcStatementActivity.this, view);
                }
                if (getWebView(OobeMaigcStatementActivity.this) == null) {
                    return;
                }

                if (newProgress != 100) {
                    // WebView 未加载完成时， 隐藏WebView
                    getWebView(OobeMaigcStatementActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Stores the "from" extra before the other methods read it, and marks the launch as coming
     * from OOBE for analytics.
     */
    @Override
    public void initGetCallingAppPackageName(Intent intent) {
        super.initGetCallingAppPackageName(intent);
        fromSource = intent.getStringExtra("from");
        if ("oobe".equals(fromSource)) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOOBE);
        }
    }

    /**
     * configureWebView has to run before loadUrl so the asset-loader client is installed first;
     * otherwise the https asset URL would be sent to the network.
     */
    public final void initView() {
        LogX.i("OobeMaigcStatementActivity", "initView", true);
        // 在OOBE 流程中隐藏导航栏
        Intent intent = getIntent();
        hideNavigationForOobe(intent);
        webView = findViewById(R.id.webview);
        configureWebView();
        if (webView != null) {
            webView.loadUrl(getStatementUrl());
        }
        if ("oobe".equals(fromSource) && webView != null) {
            webView.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * Steps back through WebView history first and leaves the activity only when there is none.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * setContentView must come before initView, since initView looks up the WebView in this
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("OobeMaigcStatementActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        DialogHelper2.markWindowPrivate(this);
        setContentView(R.layout.statement_detail);
        initView();
        setTitle("");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The WebView is destroyed last because it cannot be used afterwards. The start way is reset
     * only if this activity was opened from OOBE and the flag still says FromOOBE.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        if ("oobe".equals(fromSource) && DataAnalyseUtil.isFromOOBE()) {
            DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.Default);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the WebView along with the activity and clears the resumed flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        resumed = false;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
        resumed = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void scrollToTop() {
        if (webView == null) {
            return;
        }

        LogX.i("OobeMaigcStatementActivity", "scroll to top", true);
        webView.scrollTo(0, 0);
    }

    public final void setupWebViewClient() {
        // 创建WebViewAssetLoader
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .setDomain(HonorIdWebViewClient.honorHostName)
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();
        // 设置WebViewClient
        HonorIdWebViewClient client = new HonorIdWebViewClient(assetLoader) {
            // Strips styles one last time, then keeps the page hidden for another 500 ms before
            // showing it.
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                cleanPageStyle(OobeMaigcStatementActivity.this, getWebView(OobeMaigcStatementActivity.this));
                if (getWebView(OobeMaigcStatementActivity.this) != null) {
                    getWebView(OobeMaigcStatementActivity.this).postDelayed(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            getWebView(OobeMaigcStatementActivity.this).setVisibility(View.VISIBLE);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    }, 500L);
                }
            }

            // Without an application context the load is cancelled; otherwise WebViewSSLCheck
            // receives the handler and decides whether to proceed or cancel.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogX.i("OobeMaigcStatementActivity", "onReceivedSslError and not test version", true);
                Context context = ApplicationContext.getInstance().getContext();
                if (null == context) {
                    handler.cancel();
                    return;
                }
                WebViewSSLCheck.checkServerCertificateNew(handler, error, context);
            }

            // Non-network URLs return false, so the WebView loads them itself. Network URLs get a
            // theme parameter if they have none and are opened in an external activity. Every
            // network URL returns true, so the WebView never navigates to one in place, and that
            // includes https links on the asset host.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 检查URL是否为网络URL，如果不是则不进行处理
                if (!URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                // URL中没有主题参数时补上主题参数
                if (!url.contains("themeName=")) {
                    url = HeadPicUtil.buildThemedUrl(OobeMaigcStatementActivity.this, url);
                }

                if (getWebView(OobeMaigcStatementActivity.this) != null && !TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return true;
            }
        };
        // Attaches the client through the instrumentation wrapper.
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, client);
        }
    }

    /**
     * JavaScript is enabled for the hicareJsInterface bridge. Three named interfaces are removed
     * before the bridge is added. bindWebView is called only on API 26 and up, because
     * WebView.getWebViewClient first appears in that level.
     */
    public final void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置WebView的默认属性
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        webSettings.setGeolocationEnabled(false);
        webView.setSaveEnabled(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        // The WebView database is kept in the app's private "database" directory.
        String appCacheDir = getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(appCacheDir);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 移除不必要的JavaScript 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Kept in a field so removeJsStyleIfNeeded can call it; page scripts reach it as
        // hicareJsInterface.
        privacyJs = new PrivacyJs(this, 1, "16");
        webView.addJavascriptInterface(privacyJs, "hicareJsInterface");
        // While the WebView is invisible during loading, this background color is what shows.
        webView.setBackgroundColor(ContextCompat.getColor(this, getBackgroundDrawableId()));
        // 设置WebViewClient
        setupWebViewClient();
        setupWebChromeClient();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bindWebView(webView, webView.getWebViewClient());
        }
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    /**
     * A status-bar tap scrolls to the top only while the activity is resumed.
     */
    @Override
    public void handleStatusBarClick() {
        if (resumed) {
            scrollToTop();
        }
    }
}
