/*
 * Shows a payment page in a web view and reports back to the caller when the flow ends.
 * updateChannelUi reads the target URL, payload, HTTP method and title from the launching Intent
 * and loads the page. The client installed in initViews checks each navigation for a return URL.
 * Reaching that URL, pressing back with no history left, or calling startQuery each finish the
 * activity with RESULT_OK and an empty Intent, so the caller learns only that the page closed. The
 * lifecycle overrides wrap each super call in performance instrumentation hooks.
 */
package com.hihonor.it.ips.cashier.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.hihonor.framework.common.StringUtils;
import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import com.hihonor.it.ips.logger.entrance.LogUtil;

@NBSInstrumented
public class PayWebViewActivity extends BaseWebViewActivity {
    @Override
    public void startQuery() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Load the payment page in the webview.
     */
    @Override
    public void updateChannelUi() {
        try {
            // With no launching Intent there is nothing to load, so the activity closes without
            // setting any result.
            Intent intent = getIntent();
            if (intent == null) {
                finish();
                return;
            }
            String mParamsUrl = intent.getStringExtra("pay_url");
            String mParamsData = intent.getStringExtra("pay_post_data");
            String method = intent.getStringExtra("pay_request_method");
            // TextUtils.equals is null-safe, so a missing method extra falls to the GET branches.
            // For example, URL U with data a=1 loads U?a=1, while empty data loads U unchanged.
            if (TextUtils.equals(method, "POST")) {
                webView.postUrl(mParamsUrl, StringUtils.getBytes(mParamsData));
            } else if (TextUtils.isEmpty(mParamsData)) {
                webView.loadUrl(mParamsUrl);
            } else {
                webView.loadUrl(mParamsUrl + "?" + mParamsData);
            }
            titleView.setText(intent.getStringExtra("webview_title"));
        } catch (Exception e) {
            LogUtil.error("PagoPayActivity", "checkPrivacy intent exception:" + e.getMessage());

        }
    }

    /**
     * Initialize the webview and set related components.
     */
    @Override
    public void initViews() {

        NBSWebViewClient webViewClient = new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A navigation counts as the end of payment when the URL contains either the fixed
                // marker or the configured return URL. Returning true stops the web view from
                // loading that URL.
                if (url.contains("pagocheckout//com.hihonor.id") || url
                        .contains(
                                IPSConfigInstance.getInstance().getLocalConfig(PayWebViewActivity.this).getKlarna_pay_return_url())) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    PayWebViewActivity.this.finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        };

        // A platform WebView gets the client through the instrumentation helper, and any other web
        // view type gets it directly.
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient((WebView) webView, webViewClient);
        }
    }

    /**
     * Click to return.
     */
    @Override
    public void onBackPressed() {
        // Back walks the web view history first and ends the flow only once there is nothing left
        // to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the base class setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(
                getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                getClass().getName());
        super.onStop();
    }

}
