/*
 * Shows a remote more-service page in a WebView and falls back to a bundled asset page. onCreate
 * locks down the WebView settings, builds the remote URL from a localized key, shows a progress
 * dialog and runs getHtml on a network thread. getHtml's download callbacks post back to the main
 * thread, which loads either the remote URL or the fallback through loadUrl. The WebView client
 * dismisses the dialog when a page finishes and reloads the fallback on load errors. mWebView is
 * the shared state: onDestroy nulls it, and the posted callbacks check it before use.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HnIDNetWorkDownload;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.VersionManager;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.secure.android.common.ssl.WebViewSSLCheck;
import com.hihonor.secure.android.common.webview.SafeWebView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class MoreServiceActivity extends BaseActivity {

    /**
     * Shared long-click listener, installed only when the screen is opened from OOBE (see
     * onCreate). Returning true consumes the long press, so the WebView's own long-press handling
     * does not run.
     */
    private static View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            NBSActionInstrumentation.onLongClickEventEnter(v);
            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
    };

    private String TAG = "MoreServiceActivity";

    /**
     * Bundled page loaded when the download fails or the WebView reports a load error. onCreate
     * switches it to the Chinese asset when the default locale language is zh.
     */
    private String mDefUrl = "file:///android_asset/en-gb.html";

    /**
     * Remote page address, built in onCreate. It is empty until then, and loadUrl ignores an empty
     * URL.
     */
    private String mUrl = "";

    private SelfServiceWebView mWebView = null;

    /**
     * Registered with BaseActivity in onCreate, so the side padding views are re-evaluated after a
     * configuration change such as rotation.
     */
    private DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setGoneView();
        }
    };

    private static OutputStream output = new OutputStream() {
        @Override
        public void write(int b) throws IOException {
            // do nothing
        }
    };

    /**
     * Runs on a network pool thread started from onCreate and downloads mUrl into the app files
     * directory. The result only picks the page: success loads mUrl and failure loads mDefUrl, and
     * the saved file is deleted in both callbacks. Loading is posted to the main looper because
     * WebView calls must run on the UI thread.
     */
    private void getHtml() {
        String filePath = null;
        try {
            filePath = getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            LogX.e(TAG, "getHtml IOException ", true);
        }
        // If the files directory cannot be resolved, the method stops here without a download and
        // without loading any page.
        if (TextUtils.isEmpty(filePath)) {
            LogX.e(TAG, "getHtml path is null", true);
            return;
        }
        HnIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), mUrl,
                filePath + "/MoreServiceActivity.html", "0",
                new HnIDNetWorkDownload.NetWorkDownloadCallback() {
                    @Override
                    public void onFail() {
                        LogX.i(TAG, "onFail", true);
                        HeadPicUtil.deleteFileInFilesDir(MoreServiceActivity.this, "MoreServiceActivity.html");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                // onDestroy nulls mWebView, so a callback that arrives after
                                // destruction finishes the activity instead of touching a
                                // destroyed view.
                                if (mWebView == null) {
                                    MoreServiceActivity.this.finish();
                                } else {
                                    loadUrl(mWebView, mDefUrl);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String url) {
                        LogX.i(TAG, "onSuccess  ", true);
                        HeadPicUtil.deleteFileInFilesDir(MoreServiceActivity.this, "MoreServiceActivity.html");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (mWebView == null) {
                                    MoreServiceActivity.this.finish();
                                } else {
                                    loadUrl(mWebView, mUrl);
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the side padding views only on a pad in landscape and hides them otherwise. Either
     * view may be absent from the layout, hence the null checks.
     */
    private void setGoneView() {
        View leftView = findViewById(R.id.pad_12_1_Left);
        View rightView = findViewById(R.id.pad_12_1_Right);
        if (!BaseUtil.isScreenOriatationPortrait(this) && DeviceUtils3.isPadDevice(this)) {
            if (null != leftView) {
                leftView.setVisibility(View.VISIBLE);
            }
            if (null != rightView) {
                rightView.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != leftView) {
                leftView.setVisibility(View.GONE);
            }
            if (null != rightView) {
                rightView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Installs the client that dismisses the progress dialog from onCreate once a page finishes,
     * and that falls back to mDefUrl on load errors.
     */
    private void setWebClient() {
        if (mWebView == null) {
            return;
        }
        mWebView.setWebViewClient(new NBSWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissRequestProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // mWebView may already be null here if onDestroy has run.
                if (mWebView != null) {
                    loadUrl(mWebView, mDefUrl);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogX.i(TAG, "onReceivedSslError and not test version", true);
                // Without an application context the connection is cancelled. Otherwise
                // WebViewSSLCheck receives the handler and decides whether the load goes on.
                Context context = ApplicationContext.getInstance().getContext();
                if (context == null) {
                    handler.cancel();
                    return;
                }
                WebViewSSLCheck.checkServerCertificateNew(handler, error, context);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to the gesture instrumentation before normal dispatch, without
        // changing the result.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Description: get scrollview<br>
     * 
     * 
     * @see com.hihonor.hnid.ui.common.BaseActivity#getScrollLayout()
     */
    @Override
    public View getScrollLayout() {
        // Null before onCreate finds the view and after onDestroy.
        return mWebView;
    }

    public void loadUrl(SelfServiceWebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            LogX.i(TAG, "webview is null or url is empty", true);
            return;
        }
        webView.setCookie(this, url);
        if (ThemeUtils2.isDarkColorTheme(this)) {
            webView.loadUrl(url + "?themeName=dark");
            LogX.i(TAG, "url:" + url + "?themeName=dark", false);
        } else {
            webView.loadUrl(url + "?themeName=blue");
            LogX.i(TAG, "url:" + url + "?themeName=blue", false);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.CS_more_service);
        setContentView(R.layout.cs_more_service);
        mWebView = (SelfServiceWebView) findViewById(R.id.webview);
        // Without the expected WebView the activity closes at once. The instrumentation end call
        // must still run before returning.
        if (mWebView == null) {
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // The site's allowed domain list is copied into an array for the WebView whitelist. An
        // empty list yields an empty array.
        List<String> webViewLoadWhiteDomainArray = SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        String[] webViewLoadWhiteDomainArrays = new String[webViewLoadWhiteDomainArray
                .size()];
        webViewLoadWhiteDomainArray.toArray(webViewLoadWhiteDomainArrays);
        mWebView.setWhitelist(webViewLoadWhiteDomainArrays);

        // JavaScript is enabled for the service page, while saved passwords, geolocation, and file
        // and content access are turned off. The three named built-in JavaScript interfaces are
        // removed.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setMixedContentMode(1);
        mWebView.getSettings().setGeolocationEnabled(false);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowContentAccess(false);

        // Long presses are swallowed only in the OOBE flow.
        if (DataAnalyseUtil.isFromOOBE()) {
            mWebView.setOnLongClickListener(mOnLongClickListener);
        }
        setGoneView();
        this.setConfigChangedCallBack(configChangedCallBack);
        // Build the page URL from the localized html key
        String url = "";
        // Example: a key of fr-fr gives the base more-service URL followed by fr-fr.html. An empty
        // key falls back to en-gb.
        String strHtmlString = getResources().getString(R.string.CS_html_key);
        if (TextUtils.isEmpty(strHtmlString)) {
            LogX.i(TAG, "strHtmlString string empty", true);
            strHtmlString = "en-gb";
        } else {
            LogX.i(TAG, "local string ", true);
        }
        url = VersionManager.getInstance().getMoreServiceUrl() + strHtmlString + ".html";
        // The default locale's language code is compared, so any Chinese locale picks the zh-cn
        // fallback asset.
        if (Locale.getDefault().getLanguage().toLowerCase(Locale.getDefault()).equalsIgnoreCase("zh")) {
            mDefUrl = "file:///android_asset/zh-cn.html";
        }
        mUrl = url;
        // The client must be set before any load so that onPageFinished can dismiss the progress
        // dialog shown next.
        setWebClient();
        showRequestProgressDialog(null);
        // The download runs off the main thread. Its callbacks post the actual page load back to
        // the UI thread.
        NetworkThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                getHtml();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is hidden, cleared and destroyed, then nulled, so pending getHtml callbacks
        // finish the activity instead of using it.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides wrap the superclass call in instrumentation begin and end
        // hooks and add no behaviour of their own.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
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
}
