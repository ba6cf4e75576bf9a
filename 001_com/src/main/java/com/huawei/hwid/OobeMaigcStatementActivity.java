/*
 * Shows a bundled privacy statement page in a full-screen WebView, as HonorIdStatementActivity
 * does, but reads assets from privacy/magic and exposes a PrivacyJs object to the page as
 * "checkMore". onCreate sets the layout, and initView configures the WebView, builds the URL via
 * selectLanguage and getStatementUrl, and loads it. selectLanguage picks the file's locale suffix
 * through languageMap, and getStatementUrl falls back to the zh-cn page when the chosen asset is
 * missing. mResumed is set in onResume and cleared in onPause, so status-bar taps scroll only a
 * resumed screen.
 */
package com.huawei.hwid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.SelfServiceWebView;
import com.huawei.hwid.ui.common.StatusBarBroadcastReceiver;
import com.huawei.hwid.ui.common.login.PrivacyJs;
import com.huawei.hwid20.Base20Activity;

import shared.core.feature.util.ThemeUtil;

import java.util.HashMap;
import java.util.Locale;

public class OobeMaigcStatementActivity extends Base20Activity implements View.OnClickListener, StatusBarBroadcastReceiver.IStatusBarListener {
    private static final String TAG = "OobeMaigcStatementActivity";

    /**
     * Keys are lowercase language tags, either a language or script ending in "-" or a full tag
     * with region. Values are the file-name locale suffixes.
     */
    public static final HashMap<String, String> languageMap = new HashMap();

    static {
        //China
        languageMap.put("bo-", "bo-cn");
        languageMap.put("ug-", "ug-cn");
        languageMap.put("zh-hans-", "zh-cn");
        languageMap.put("zh-hant-", "zh-tw");

        //CHINA
        languageMap.put("zh-hans-sg", "zh-cn");
        languageMap.put("zh-hans-mo", "zh-cn");
        languageMap.put("zh-hans-hk", "zh-cn");
        languageMap.put("zh-hans-cn", "zh-cn");

        //HK and TW
        languageMap.put("zh-hant-mo", "zh-hk");
        languageMap.put("zh-hant-hk", "zh-hk");
        languageMap.put("zh-hant-tw", "zh-tw");

        languageMap.put("zh-", "zh-cn");
        languageMap.put("zh-tw", "zh-tw");

        //en
        languageMap.put("en-", "en-us");
    }

    public SelfServiceWebView webView;

    public boolean mResumed = false;

    /**
     * The first non-empty hit wins across three keys: the full lowercased code, then the code
     * without country plus "-", then the plain language plus "-". Otherwise the result is "en-us".
     * For example, a full code "zh-hans-sg" gives "zh-cn", and a code missing from the map whose
     * second key is "bo-" gives "bo-cn".
     */
    public final String selectLanguage() {
        LogX.i(TAG, "Enter selectLanguage", true);
        String file = null;
        String language = BaseUtil.getLanguageCode(this).toLowerCase(Locale.getDefault());
        if (!TextUtils.isEmpty(languageMap.get(language))) {
            file = languageMap.get(language);
            return file;
        }
        language = BaseUtil.getLanguageCodeWithoutCountry(this).toLowerCase(Locale.getDefault()) + "-";
        if (!TextUtils.isEmpty(languageMap.get(language))) {
            file = languageMap.get(language);
            return file;
        }
        language = BaseUtil.getLanguage(this) + "-";
        if (!TextUtils.isEmpty(languageMap.get(language))) {
            file = languageMap.get(language);
            return file;
        }
        // This is reached only when no lookup matched, so the default always applies here.
        if (null == file) {
            file = "en-us";
        }
        return file;
    }

    public final String getStatementUrl() {
        String fileName = "privacy-statement-" + this.selectLanguage() + ".htm";
        LogX.i(TAG, "isHonorTheme", true);
        String isHonorTheme = ThemeUtil.isDarkTheme(this) ? "?themeName=dark" : "";
        if (FileUtil.isAssetFileExists(this, fileName, "privacy/magic")) {
            return "file:///android_asset/privacy/magic/" + fileName + isHonorTheme;
        }
        // The zh-cn page is used whenever the chosen file is missing, including the "en-us"
        // default. The theme query is kept.
        return "file:///android_asset/privacy/magic/privacy-statement-zh-cn.htm"
            + isHonorTheme;
    }

    /**
     * Must run before loadUrl in initView, so the first page load uses these settings and already
     * has the checkMore object.
     */
    @SuppressLint("JavascriptInterface")
    public final void configureWebView() {
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // File access stays on for the local pages, while the next two settings bar file URLs from
        // reaching other files or origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setScrollContainer(false);
        webSettings.setGeolocationEnabled(false);
        this.webView.setSaveEnabled(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 80 * 1024 * 1024 = 83,886,080 bytes.
        webSettings.setAppCacheMaxSize(80 * 1024 * 1024);
        webSettings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getPath());
        // Both paths point to app-private directories that getDir creates if they are absent.
        webSettings.setDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        PrivacyJs mPrivacyJs = new PrivacyJs(this, 1, "16");
        // Exposes mPrivacyJs to the page's JavaScript under the global name checkMore. It takes
        // effect for the page loaded afterwards in initView.
        this.webView.addJavascriptInterface(mPrivacyJs, "checkMore");

        if (ThemeUtil.needsThemeBackground(this)) {
            this.webView.setBackgroundColor(getResources().getColor(R.color.CS_background));
        }
    }

    @Override
    public void handleStatusBarClick() {
        // Status-bar taps that arrive while the screen is paused are ignored.
        if (this.mResumed) {
            scrollToTop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mResumed = true;
    }

    public final void initView() {
        LogX.i(TAG, "initView", true);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Unlike HonorIdStatementActivity's initView, only the BaseUtil call hides the navigation
        // UI here.
        BaseUtil.hideNavigationUI(getWindow().getDecorView());
        // Needs setContentView to have run first, since findViewById searches the current layout.
        this.webView = (SelfServiceWebView) findViewById(R.id.webview);
        configureWebView();
        this.webView.loadUrl(getStatementUrl());
        ImageView backBtn = (ImageView) findViewById(R.id.back_view);
        backBtn.setImageResource(R.drawable.cloudsetting_back_black);
        backBtn.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click here acts as the system back.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.statement_detail);
        initView();
    }

    @Override
    public void scrollToTop() {
        // Scrolls the container with id srcoll_view rather than the WebView, and returns quietly
        // when the layout lacks it.
        View view = findViewById(R.id.srcoll_view);
        if (view == null) {
            return;
        }
        LogX.i(TAG, "scroll to top", true);
        view.scrollTo(0, 0);
    }
}
