/*
 * Shows only the bundled basic privacy statement in a WebView, with the status bar visible and the
 * navigation bar hidden. onCreate inflates the layout and calls initView, which hides navigation,
 * configures the WebView (settings, the JavaScript bridge and an asset-serving client) and then
 * loads an https URL that the asset loader serves from the app's assets. The language folder comes
 * from LanguageUtil, and the zh-cn copy is used when that folder has no file. There is no progress
 * client, no style removal and no link override, so links get the asset client's default handling.
 */
package com.hihonor.hnid;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.webkit.WebViewAssetLoader;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.login.PrivacyJs;
import com.hihonor.hnid20.Base20Activity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

@NBSInstrumented
@Deprecated
public class StatementActivity extends Base20Activity {
    /**
     * True between onResume and onPause; handleStatusBarClick scrolls only while this is true.
     */
    public boolean resumed = false;
    public WebView webView;

    public final void setupWebViewClient() {
        // 创建WebViewAssetLoader
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .setDomain(HonorIdWebViewClient.honorHostName)
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();

        // 设置WebViewClient
        HonorIdWebViewClient client = new HonorIdWebViewClient(assetLoader);
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, client);
        }
    }

    /**
     * JavaScript is enabled for the hicareJsInterface bridge, and three named interfaces are
     * removed before it is added. The bridge is not kept in a field, because nothing here calls it
     * again. bindWebView runs only on API 26 and up, since WebView.getWebViewClient first appears
     * in that level.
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
        final PrivacyJs privacyJs =
                new PrivacyJs(this, 1, "16");
        webView.addJavascriptInterface(privacyJs, "hicareJsInterface");

        // 设置WebViewClient
        setupWebViewClient();
        // Sets the WebView background from the color resource returned by getBackgroundDrawableId.
        webView.setBackgroundColor(ContextCompat.getColor(this, getBackgroundDrawableId()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bindWebView(webView, webView.getWebViewClient());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.CS_background;
    }

    @Override
    public void handleStatusBarClick() {
        if (resumed) {
            scrollToTop();
        }
    }

    /**
     * setStatusBarVisible(true) clears FLAG_FULLSCREEN, so the status bar stays shown while only
     * the navigation bar is hidden.
     */
    @Override
    public void hideNavigationUI() {
        LogX.i("StatementActivity", "hideNavigationUI", true);
        setStatusBarVisible(true);
        BaseUtil.hideNavigationUI(getWindow().getDecorView(), this);
    }

    /**
     * configureWebView runs before loadUrl so the asset-loader client is in place for the first
     * request.
     */
    public final void initView() {
        LogX.i("StatementActivity", "initView", true);
        hideNavigationUI();
        webView = findViewById(R.id.webview);
        configureWebView();
        webView.loadUrl(getStatementUrl());
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("StatementActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statement_detail);
        initView();
        setTitle("");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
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

    public final String getStatementUrl() {
        // 获取基础URL路径
        String baseUrl = "https://" + HonorIdWebViewClient.honorHostName + "/assets/statement/basic/";
        String language = LanguageUtil.getLanguage(this, Features.isOverSeaVersion());
        String defaultPath = "zh-cn/";
        String themeUrl;
        if (ThemeUtils2.isDarkColorTheme(this) || ThemeUtils2.isHonorNightMode(this)) {
            themeUrl = "?themeName=dark";
        } else {
            themeUrl = "";
        }

        if (FileUtil.isAssetFileExists(this, "basic_privacy_statement.html",
                "statement/basic/" + language)) {
            return baseUrl + language + "/" + "basic_privacy_statement.html" + themeUrl;
        }

        // 默认使用中文
        return baseUrl + defaultPath + "basic_privacy_statement.html" + themeUrl;
    }

    @Override
    public void scrollToTop() {
        if (webView == null) {
            return;
        }

        LogX.i("StatementActivity", "scroll to top", true);
        webView.scrollTo(0, 0);
    }

    /**
     * Window flag errors are caught and logged by class name only, so a failure leaves the
     * fullscreen state unchanged instead of crashing.
     */
    @Override
    public void setStatusBarVisible(boolean isVisible) {
        LogX.i("StatementActivity", "setStatusBarVisible", true);
        try {
            if (isVisible) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable tr) {
            LogX.i("StatementActivity", "setStatusBarVisible error " + tr.getClass().getSimpleName(), true);
        }
    }
}
