/*
 * Shows a more-services page in a WebView, preferring a remote localized page and falling back to
 * a bundled asset page. onCreate restricts the WebView, builds mUrl from the versioned base URL
 * plus the CS_html_key resource, picks mDefUrl by language, then runs getHtml on the network pool
 * while a progress dialog shows. The download callbacks post to the main looper and load mUrl or
 * mDefUrl through loadUrl, which adds a theme query. onDestroy nulls mWebView, which those posted
 * callbacks check before loading.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwid.R;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.threadpool.network.NetworkThreadPool;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.VersionManager;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.SelfServiceWebView;

import sdk.common.account.ui.dialog.AccountDialogs;
import sdk.common.account.display.style.ButtonStyler;
import sdk.common.kit.theme.ThemeUtil;
import sdk.common.net.security.web.ssl.SslErrorUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class MoreServiceActivity extends BaseActivity {
    public String TAG = "MoreServiceActivity";
    public String mDefUrl = "file:///android_asset/en-gb.html";
    public String mUrl = "";
    public SelfServiceWebView mWebView = null;
    public static OutputStream output = new OutputStream() {
        @Override
        public void write(int i) throws IOException {
        }
    };
    /**
     * Consumes every long click so the WebView gets no default long-press handling; it is attached
     * only when DataAnalyseUtil.isFromOOBE() is true.
     */
    public static View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    /**
     * Re-applies the side pad visibility whenever the base activity reports a configuration
     * change, such as a rotation.
     */
    public DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            MoreServiceActivity.this.setGoneView();
        }
    };

    /**
     * Downloads mUrl into MoreServiceActivity.html under the files directory. Either outcome
     * deletes that cached file; success then loads mUrl itself in the WebView and failure loads
     * the bundled mDefUrl.
     */
    private void getHtml() {
        HwIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), this.mUrl, getFilesDir().getAbsolutePath() + "/MoreServiceActivity.html", "0", new HwIDNetWorkDownload.NetWorkDownloadCallback() {
            @Override
            public void onFail() {
                LogX.i(MoreServiceActivity.this.TAG, "onFail", true);
                AccountDialogs.deleteCachedFile(MoreServiceActivity.this, "MoreServiceActivity.html");
                // WebView calls belong on the main thread, so the load is posted to the main
                // looper; if onDestroy has already cleared mWebView the activity is finished
                // instead.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (MoreServiceActivity.this.mWebView == null) {
                            MoreServiceActivity.this.finish();
                        } else {
                            MoreServiceActivity.this.loadUrl(MoreServiceActivity.this.mWebView, MoreServiceActivity.this.mDefUrl);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String html) {
                LogX.i(MoreServiceActivity.this.TAG, "onSuccess  ", true);
                AccountDialogs.deleteCachedFile(MoreServiceActivity.this, "MoreServiceActivity.html");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (MoreServiceActivity.this.mWebView == null) {
                            MoreServiceActivity.this.finish();
                        } else {
                            MoreServiceActivity.this.loadUrl(MoreServiceActivity.this.mWebView, MoreServiceActivity.this.mUrl);
                        }
                    }
                });
            }
        });
    }

    private void setGoneView() {
        View viewLeft = findViewById(R.id.pad_12_1_Left);
        View viewRight = findViewById(R.id.pad_12_1_Right);
        // Side pads are visible only in landscape on a pad layout; in portrait or on a non-pad
        // layout both become GONE (8), otherwise VISIBLE (0). Missing pad views are skipped.
        if (BaseUtil.isScreenOriatationPortrait(this) || !ButtonStyler.isPadLayout((Context) this)) {
            if (viewLeft != null) {
                viewLeft.setVisibility(8);
            }
            if (viewRight != null) {
                viewRight.setVisibility(8);
            }
        } else {
            if (viewLeft != null) {
                viewLeft.setVisibility(0);
            }
            if (viewRight != null) {
                viewRight.setVisibility(0);
            }
        }
    }

    private void setWebClient() {
        SelfServiceWebView selfServiceWebView = this.mWebView;
        if (selfServiceWebView == null) {
            return;
        }
        selfServiceWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the progress dialog shown in onCreate once a page, remote or fallback,
                // finishes loading.
                MoreServiceActivity.this.dismissRequestProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error switches the WebView to the bundled asset page in mDefUrl.
                if (MoreServiceActivity.this.mWebView != null) {
                    MoreServiceActivity moreServiceActivity = MoreServiceActivity.this;
                    moreServiceActivity.loadUrl(moreServiceActivity.mWebView, MoreServiceActivity.this.mDefUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                LogX.i(MoreServiceActivity.this.TAG, "onReceivedSslError and not test version", true);
                Context ctx = ApplicationContext.getInstance().getContext();
                // With no application context the error cannot be passed to SslErrorUtil, so the
                // load is cancelled.
                if (ctx == null) {
                    sslErrorHandler.cancel();
                } else {
                    SslErrorUtil.handleSslError(sslErrorHandler, sslError, ctx);
                }
            }
        });
    }

    @Override
    public View getScrollLayout() {
        return this.mWebView;
    }

    public void loadUrl(SelfServiceWebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            LogX.i(this.TAG, "webview is null or url is empty", true);
            return;
        }
        if (ThemeUtil.isDarkTheme((Context) this)) {
            view.loadUrl(url + "?themeName=dark");
            LogX.i(this.TAG, "url:" + url + "?themeName=dark", false);
        } else if (ThemeUtil.isBlueTheme(this)) {
            view.loadUrl(url + "?themeName=blue");
            LogX.i(this.TAG, "url:" + url + "?themeName=blue", false);
        } else {
            view.loadUrl(url + "?themeName=huawei");
            LogX.i(this.TAG, "url:" + url + "?themeName=huawei", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.CS_more_service);
        setContentView(R.layout.cs_more_service);
        // Without the webview view nothing can be shown, so the activity closes before any setup
        // or network work starts.
        this.mWebView = (SelfServiceWebView) findViewById(R.id.webview);
        if (this.mWebView == null) {
            finish();
            return;
        }
        // Limits the WebView to the site's whitelisted domains; the list is copied into an array
        // because setWhitelist takes String[].
        List<String> list = SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        String[] whiteDomains = (String[]) list.toArray(new String[list.size()]);
        this.mWebView.setWhitelist(whiteDomains);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            this.mWebView.getSettings().setMixedContentMode(1);
        }
        this.mWebView.getSettings().setGeolocationEnabled(false);
        // Removes any JavaScript interfaces registered under these names, since JavaScript is
        // enabled for the loaded pages.
        this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.mWebView.removeJavascriptInterface("accessibility");
        this.mWebView.removeJavascriptInterface("accessibilityTraversal");
        this.mWebView.getSettings().setAllowFileAccess(false);
        this.mWebView.getSettings().setAllowContentAccess(false);
        if (DataAnalyseUtil.isFromOOBE()) {
            this.mWebView.setOnLongClickListener(mOnLongClickListener);
        }
        setGoneView();
        setConfigChangedCallBack(this.configChangedCallBack);
        String strHtmlString = getResources().getString(R.string.CS_html_key);
        // An empty localized key falls back to en-gb, the same locale as the default asset page.
        if (TextUtils.isEmpty(strHtmlString)) {
            LogX.i(this.TAG, "strHtmlString string empty", true);
            strHtmlString = "en-gb";
        } else {
            LogX.i(this.TAG, "local string ", true);
        }
        // The key is appended to the base URL with no separator, so key fr-fr gives the base URL
        // followed by fr-fr.html.
        this.mUrl = VersionManager.getInstance().getMoreServiceUrl() + strHtmlString + ".html";
        // Only a zh default language switches the fallback to the Chinese asset; every other
        // language keeps en-gb.
        if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).equalsIgnoreCase("zh")) {
            this.mDefUrl = "file:///android_asset/zh-cn.html";
        }
        // The client must be set before the download starts so that page-finished and error
        // handling cover the load the callbacks trigger.
        setWebClient();
        showRequestProgressDialog((Handler) null);
        // The download runs on the network thread pool so onCreate returns without waiting for it.
        NetworkThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MoreServiceActivity.this.getHtml();
            }
        });
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides, empties and destroys the WebView, then nulls mWebView so a download callback
        // arriving later finishes the activity instead of touching a destroyed view.
        SelfServiceWebView selfServiceWebView = this.mWebView;
        if (selfServiceWebView != null) {
            selfServiceWebView.setVisibility(8);
            this.mWebView.removeAllViews();
            this.mWebView.destroy();
            this.mWebView = null;
        }
    }
}
