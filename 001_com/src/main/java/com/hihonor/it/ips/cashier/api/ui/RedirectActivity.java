/*
 * Shows a payment redirect page in the base class's web view and reports the outcome to the
 * caller. initData reads the target URL, an optional POST body and the HTTP method from the
 * launching intent, then loads the page by POST or GET. The client installed in initViews then
 * checks each navigation: a URL carrying the return marker closes the activity with RESULT_OK and
 * that URL as data, http and https stay in the web view, and any other scheme goes to the system
 * as an intent. The lifecycle overrides wrap the super calls with monitoring hooks.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.Activity;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.hihonor.framework.common.StringUtils;
import com.hihonor.it.ips.cashier.api.ui.fragment.BaseWebViewActivity;
import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

@NBSInstrumented
public class RedirectActivity extends BaseWebViewActivity {

    @Override
    public void initViews() {
        WebView webView1 = webView;
        final NBSWebViewClient webViewClient = new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                // The match is a substring test, so the marker may appear anywhere in the URL. For
                // example, the marker followed by "?result=ok" returns RESULT_OK with that whole
                // Uri, which the caller can then parse.
                if (url.contains("nopasscheck://com.hihonor.phoneservice")) {
                    intent.setData(Uri.parse(url));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if ("http".equalsIgnoreCase(Uri.parse(url).getScheme())
                        || "https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    // Returning false lets the web view load ordinary web pages itself.
                    return false;
                } else {
                    // Any other scheme, such as an app deep link, is handed to the system. If no
                    // app can handle it, startActivity throws ActivityNotFoundException.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                // Returning true stops the web view from loading this URL, both after finishing
                // and after handing it off.
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        };
        // Both branches install the same client; only the call route differs.
        if (!(webView1 instanceof WebView)) {
            webView1.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(webView1, webViewClient);
        }
    }

    @Override
    public void onHomeSelected() {
        // Closing here without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    @Override
    public void initData() {
        try {
            Intent intent = getIntent();
            if (intent == null) {
                // Without an intent there is no URL to load, so the activity closes at once.
                finish();
                return;
            }
            LogUtil.debug("RedirectActivity", "dealIntent");
            String url = intent.getStringExtra("adyen_redirect_url");
            String postData = intent.getStringExtra("adyen_redirect_post_data");
            String method = intent.getStringExtra("adyen_redirect_http_method");
            String orderNo = intent.getStringExtra("biz_order_no");
            String paymentMethod = intent.getStringExtra("pay_tool");
            String payType = intent.getStringExtra("pay_type");
            String source = intent.getStringExtra("source");
            // TextUtils.equals accepts null and compares case-sensitively. A null method or a
            // lowercase "post" therefore falls through to a GET load.
            if (TextUtils.equals(method, "POST")) {
                // The post data is sent as the request body converted to bytes.
                webView.postUrl(url, StringUtils.getBytes(postData));
            } else {
                WebView targetWebView = webView;
                if (!(targetWebView instanceof View)) {
                    targetWebView.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) targetWebView, url);
                }
            }
        } catch (Exception exception) {
            // Any failure is logged only at debug level, and the activity stays open on a blank
            // page.
            LogUtil.debug("RedirectActivity", "checkPrivacy intent exception:" + exception.getMessage());
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture is reported to the monitor before normal dispatch, so the touch result is
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling, including Back, is left entirely to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is recorded before the superclass runs its own stop handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
