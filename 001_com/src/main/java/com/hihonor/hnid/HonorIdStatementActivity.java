/*
 * Displays the account privacy statement in a WebView fed from bundled assets. When
 * DataAnalyseUtil reports the device as provisioned, onCreate starts PrivacyPolicyActivity and
 * calls finish, and then sets up the layout in either case. initView finds the WebView and calls
 * configureWebView to apply settings, add the PrivacyJs bridge and install both clients, then
 * loads the URL from buildStatementUrl. The page stays invisible while progress is below 100 and
 * becomes visible 500 ms after loading finishes. The resumed flag limits scroll-to-top on status
 * bar clicks to when the activity is in the foreground.
 */
package com.hihonor.hnid;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.webkit.WebViewAssetLoader;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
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
 * 账号隐私声明
 *
 */
@NBSInstrumented
public class HonorIdStatementActivity extends Base20Activity {
    private static final String TAG = "HonorIdStatementActivity";

    /**
     * Null if the layout has no R.id.webview. Every method that uses it checks for this first.
     */
    public WebView webView;

    /**
     * Assigned only in configureWebView after the null check, so it stays null whenever webView is
     * missing.
     */
    public PrivacyJs privacyJs;

    /**
     * True only between onResume and onPause, and read by handleStatusBarClick.
     */
    public boolean resumed = false;

    /**
     * Returning true consumes the long press, so the WebView's own long-press handling never runs.
     */
    public static View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            NBSActionInstrumentation.onLongClickEventEnter(view);
            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
    };

    @Override
    public int getBackgroundDrawableId() {
        // The same color resource is passed to ContextCompat.getColor in configureWebView for the
        // WebView background.
        return R.color.magic_color_bg_cardview;
    }

    public final void initView() {
        LogX.i(TAG, "initView", true);
        BaseUtil.hideNavigationUI(getWindow().getDecorView(), this);
        webView = findViewById(R.id.webview);
        configureWebView();
        // Remote debugging of WebView contents is switched on only when BaseUtil.isDebug reports a
        // debug build.
        WebView.setWebContentsDebuggingEnabled(BaseUtil.isDebug(this));
        if (null != webView) {
            webView.loadUrl(buildStatementUrl());
        }
    }

    public final String buildStatementUrl() {
        // The asset loader maps this host's "/assets/" path to the app's assets folder. For
        // example, language "fr" yields ".../assets/statement/privacy/fr/privacy-statement.html",
        // which is read from statement/privacy/fr in assets.
        String statement_des_url = "https://" +
                HonorIdWebViewClient.honorHostName + "/assets/statement/privacy/";
        String language = LanguageUtil.getLanguage(this);
        LogX.i("HonorIdStatementActivity", "isHonorTheme", true);
        String isDarkMode = "";
        // Either dark check appends the theme query, so the URL ends in
        // "privacy-statement.html?themeName=dark".
        if (ThemeUtils2.isDarkColorTheme(this) || ThemeUtils2.isHonorNightMode(this)) {
            isDarkMode = "?themeName=dark";
        }
        String currentUrl;
        // When no statement exists for the current language, the zh-cn copy is used instead.
        if (FileUtil.isAssetFileExists(this, "privacy-statement.html", "statement/privacy/" + language)) {
            currentUrl = statement_des_url + language + "/privacy-statement.html" + isDarkMode;
        } else {
            currentUrl = statement_des_url + "zh-cn/privacy-statement.html" + isDarkMode;
        }
        return currentUrl;
    }

    public final void setupWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (view != null) {
                    // removeJsStyle runs on every progress update, not only when loading
                    // completes.
                    getPrivacyJs(HonorIdStatementActivity.this).removeJsStyle(view);
                }
                if (getWebView(HonorIdStatementActivity.this) == null) {
                    return;
                }
                // Progress reaching 100 does not make the view visible. Only the delayed runnable
                // in onPageFinished does.
                if (newProgress != 100) {
                    getWebView(HonorIdStatementActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    public final void setupWebViewClient() {
        WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .setDomain(HonorIdWebViewClient.honorHostName)
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();

        HonorIdWebViewClient client = new HonorIdWebViewClient(assetLoader) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getPrivacyJs(HonorIdStatementActivity.this) != null) {
                    getPrivacyJs(HonorIdStatementActivity.this)
                            .removeJsStyle(getWebView(HonorIdStatementActivity.this));
                }
                if (getWebView(HonorIdStatementActivity.this) != null) {
                    // The view is shown 500 ms after the page finishes. The runnable reads webView
                    // again when it runs.
                    getWebView(HonorIdStatementActivity.this).postDelayed(new Runnable() {
                        // Field used by the NBSRunnableInstrumentation calls that wrap run.
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            getWebView(HonorIdStatementActivity.this).setVisibility(View.VISIBLE);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    }, 500);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogX.i(TAG, "onReceivedSslError and not test version", true);
                Context context = ApplicationContext.getInstance().getContext();
                // Without an application context the SSL error is cancelled, so the page is not
                // loaded. Otherwise the decision is left to WebViewSSLCheck.
                if (context == null) {
                    sslErrorHandler.cancel();
                } else {
                    WebViewSSLCheck.checkServerCertificateNew(sslErrorHandler, sslError, context);
                }
            }
        };
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView, client);
        }
    }

    /**
     * Static accessor that lets the anonymous clients read the activity's current webView.
     */
    public static WebView getWebView(HonorIdStatementActivity activity) {
        return activity.webView;
    }

    /**
     * Returns the current bridge, which is null until configureWebView has run.
     */
    public static PrivacyJs getPrivacyJs(HonorIdStatementActivity activity) {
        return activity.privacyJs;
    }

    public final void configureWebView() {
        // If the view is missing, nothing below runs: no bridge, clients or settings are applied.
        if (webView == null) {
            LogX.i(TAG, "webView==null", true);
            return;
        }

        WebSettings settings = webView.getSettings();
        // JavaScript is needed for the hicareJsInterface bridge, while file-URL access to other
        // files is disabled below.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setAllowContentAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);
        settings.setGeolocationEnabled(false);
        webView.setSaveEnabled(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setDomStorageEnabled(true);
        // WebView databases go into the app-private "database" directory.
        settings.setDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // These interface names are removed if present. The only bridge this method adds is
        // PrivacyJs, registered below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The "16" matches the privacyType that onCreate sends to PrivacyPolicyActivity.
        privacyJs = new PrivacyJs(this, 1, "16");
        webView.addJavascriptInterface(privacyJs, "hicareJsInterface");
        webView.setBackgroundColor(ContextCompat.getColor(this, getBackgroundDrawableId()));
        // Both clients are installed before bindWebView, which reads the client back through
        // getWebViewClient.
        setupWebViewClient();
        setupWebChromeClient();

        // WebView.getWebViewClient exists only from API 26, so binding is skipped on older
        // releases.
        if (Build.VERSION.SDK_INT >= 26) {
            bindWebView(webView, webView.getWebViewClient());
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // finish only schedules the activity to close. The layout and WebView setup below still
        // run in this call.
        if (DataAnalyseUtil.isDeviceProvisioned(this)) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity");
            intent.putExtra("isEmotionIntroduce", false);
            intent.putExtra("isForHonorIdStatement", true);
            intent.putExtra("privacyType", String.valueOf(16));
            intent.putExtra("agreementCountryCode", AgreementMemCache.getInstance(this).getCountryCode());
            startActivity(intent);
            finish();
        }
        setContentView(R.layout.statement_detail);
        initView();
        setTitle("");
        // The long-press listener is attached only when the WebView was found.
        if (null != webView) {
            webView.setOnLongClickListener(longClickListener);
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setStatusBarVisible(boolean visible) {
        LogX.i(TAG, "setStatusBarVisible", true);
        // Any failure changing window flags is logged by its class name only and does not
        // propagate.
        try {
            if (visible) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarVisible error " + e.getClass().getSimpleName(), true);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();
        resumed = true;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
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
        LogX.i(TAG, "scroll to top", true);
        // Scrolls the page back to the top-left corner at coordinates 0, 0.
        webView.scrollTo(0, 0);
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public void handleStatusBarClick() {
        // Status bar clicks are ignored while the activity is paused.
        if (resumed) {
            scrollToTop();
        }
    }

    @Override
    public void hideNavigationUI() {
        LogX.i(TAG, "hideNavigationUI", true);
        // The status bar is made visible first by clearing FLAG_FULLSCREEN, and only then are the
        // navigation controls hidden.
        setStatusBarVisible(true);
        BaseUtil.hideNavigationUI(getWindow().getDecorView(), this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
