/*
 * Shows the privacy statement from bundled HTML assets in a WebView. onCreate inflates the layout,
 * and initView then hides the action bar and navigation, configures the WebView and loads the URL
 * that getPrivacyUrl builds from selectLanguage and the current theme. The resumed flag is set by
 * onResume and cleared by onPause, and handleStatusBarClick reads it so a status bar tap scrolls
 * to the top only while the screen is in the foreground. The back image closes the screen through
 * onBackPressed.
 */
package com.huawei.hwid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.SelfServiceWebView;
import com.huawei.hwid.ui.common.StatusBarBroadcastReceiver;
import com.huawei.hwid.ui.common.login.PrivacyJs;

import app.ui.common.theme.ThemeUtil;

import java.util.HashMap;
import java.util.Locale;

public class StatementActivity extends Activity implements View.OnClickListener,
        StatusBarBroadcastReceiver.IStatusBarListener {
    private static final String TAG = "StatementActivity";

    /**
     * Keys are either a full lowercase code or a language prefix ending in "-". Values are the
     * suffixes used in asset file names. The map is filled once in the static block and read by
     * selectLanguage.
     */
    public static final HashMap<String, String> LANGUAGE_MAP =
            new HashMap<String, String>();

    /**
     * Written only by onResume and onPause, and read by handleStatusBarClick.
     */
    public boolean resumed = false;

    public SelfServiceWebView webView;

    /**
     * 初始化语言代码映射
     */
    static {
        LANGUAGE_MAP.put("bo-", "bo-cn");
        LANGUAGE_MAP.put("ug-", "ug-cn");
        LANGUAGE_MAP.put("zh-hans-", "zh-cn");
        LANGUAGE_MAP.put("zh-hant-", "zh-tw");
        LANGUAGE_MAP.put("zh-hans-sg", "zh-cn");
        LANGUAGE_MAP.put("zh-hans-mo", "zh-cn");
        LANGUAGE_MAP.put("zh-hans-hk", "zh-cn");
        LANGUAGE_MAP.put("zh-hans-cn", "zh-cn");
        LANGUAGE_MAP.put("zh-hant-mo", "zh-hk");
        LANGUAGE_MAP.put("zh-hant-hk", "zh-hk");
        LANGUAGE_MAP.put("zh-hant-tw", "zh-tw");
        LANGUAGE_MAP.put("zh-", "zh-cn");
        LANGUAGE_MAP.put("zh-tw", "zh-tw");
        LANGUAGE_MAP.put("en-", "en-us");
    }

    /**
     * 匹配语言代码
     *
     * @return String
     */
    public final String selectLanguage() {
        // Tries three lookups in order and returns the first non-empty match. The first uses the
        // full lowercased code, so zh-hant-hk gives zh-hk. The second uses the language without
        // the country plus "-", so a code such as en-gb, which has no exact key, matches "en-" and
        // gives en-us. If nothing matches, the result is en-us.
        LogX.i(TAG, "Enter selectLanguage", true);
        String mLanguageCode = BaseUtil.getLanguageCode(this).toLowerCase(Locale.getDefault());
        if (!TextUtils.isEmpty(LANGUAGE_MAP.get(mLanguageCode))) {
            return LANGUAGE_MAP.get(mLanguageCode);
        }
        mLanguageCode = BaseUtil.getLanguageCodeWithoutCountry(this)
                .toLowerCase(Locale.getDefault()) + "-";
        if (!TextUtils.isEmpty(LANGUAGE_MAP.get(mLanguageCode))) {
            return LANGUAGE_MAP.get(mLanguageCode);
        }
        // Unlike the two lookups above, this value is not lowercased, so it matches a key only if
        // BaseUtil.getLanguage already returns lower case.
        mLanguageCode = BaseUtil.getLanguage(this) + "-";
        if (!TextUtils.isEmpty(LANGUAGE_MAP.get(mLanguageCode))) {
            return LANGUAGE_MAP.get(mLanguageCode);
        }
        return "en-us";
    }

    /**
     * 获取隐私声明链接
     *
     * @return String
     */
    public final String getPrivacyUrl() {
        String sLocale = selectLanguage();
        String url = "privacy-statement-" + sLocale + ".htm";
        LogX.i(TAG, "isHonorTheme", true);
        String themeEnd = "";
        if (ThemeUtil.isDarkTheme(this)) {
            themeEnd = "?themeName=dark";
        }
        if (FileUtil.isAssetFileExists(this, url, "privacy/set")) {
            return "file:///android_asset/privacy/set/" + url + themeEnd;
        } else {
            return "file:///android_asset/privacy/set/" + "privacy-statement-zh-cn.htm" + themeEnd;
        }
    }

    /**
     * 隐藏导航栏
     *
     */
    public void hideNavigation() {
        LogX.i(TAG, "hideNavigationUI", true);
        // Clears FLAG_FULLSCREEN so the status bar stays shown, then hides the navigation UI on
        // the decor view.
        setStatusBarVisible(true);
        BaseUtil.hideNavigationUI(getWindow().getDecorView());
    }

    public final void initView() {
        LogX.i(TAG, "initView", true);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        hideNavigation();
        // The field must be assigned before initWebSettings, which reads it, and the settings must
        // be applied before loadUrl so the first load uses them.
        webView = (SelfServiceWebView) findViewById(R.id.webview);
        initWebSettings();
        webView.loadUrl(getPrivacyUrl());
        ImageView imageView = (ImageView) findViewById(R.id.back_view);
        imageView.setImageResource(R.drawable.cloudsetting_back_black);
        // A tap on the image goes to onClick, which calls onBackPressed.
        imageView.setOnClickListener(this);
        TextView tv_view = (TextView) findViewById(R.id.title_tv);
        tv_view.setVisibility(View.GONE);
    }

    public void scrollToTop() {
        // Returns quietly when the layout has no view with this id.
        View scrollView = findViewById(R.id.srcoll_view);
        if (scrollView == null) {
            return;
        }
        LogX.i(TAG, "scroll to top", true);
        scrollView.scrollTo(0, 0);
    }

    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for page scripts to call the checkMore object added at the end of
        // this method.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setAllowContentAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);

        // no geolocation
        settings.setGeolocationEnabled(false);

        webView.setSaveEnabled(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // 80 * 1024 * 1024 = 83,886,080 bytes.
        settings.setAppCacheMaxSize(80 * 1024 * 1024);
        settings.setAppCachePath(this.getDir("cache", Context.MODE_PRIVATE)
                .getPath());
        settings.setDatabasePath(this.getDir("database", Context.MODE_PRIVATE)
                .getPath());

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Some older platform WebView versions expose objects to page scripts under these names.
        // Removing them leaves checkMore as the object this method registers.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        PrivacyJs accountLabelJs = new PrivacyJs(this, 1, "16");
        webView.addJavascriptInterface(accountLabelJs, "checkMore");
        if (ThemeUtil.needsThemeBackground(this)) {
            webView.setBackgroundColor(getResources().getColor(R.color.CS_background));
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(paramBundle);
        setContentView(R.layout.statement_detail);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    /**
     * 设置状态栏是否可见
     *
     * @param visible 是否可见
     */
    public void setStatusBarVisible(boolean visible) {
        LogX.i(TAG, "setStatusBarVisible", true);
        // Any Throwable from the window flag change is caught and logged by class name only, so
        // the caller carries on either way.
        try {
            if (visible) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarVisible error "
                    + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void handleStatusBarClick() {
        // Taps that arrive while the activity is paused are ignored.
        if (resumed)
            scrollToTop();
    }
}
