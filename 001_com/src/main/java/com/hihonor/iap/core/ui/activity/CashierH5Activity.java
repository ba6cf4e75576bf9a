package com.hihonor.iap.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.WebViewCallback;
import com.hihonor.iap.core.ui.web.IapWebView;
import com.hihonor.iap.core.ui.web.NestedScrollWebView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.net.URI;
import java.util.Iterator;

/**
 * Hosts the H5 cashier page in a web view, hands pay-result URLs to PayResultActivity, and reports
 * load milestones with their time since startTime.
 */
@NBSInstrumented
public class CashierH5Activity extends BaseWebActivity {
    public static final Logger LOG = ServiceLocator.getDefault().getOrNull(Logger.class);

    /**
     * Stays -1 until initData runs, then holds the load start, so every reported event carries the
     * time elapsed since the container opened.
     */
    public long startTime = -1L;
    /**
     * Each report flag makes its event fire at most once per activity instance, and only for URLs
     * that pass checkUpData.
     */
    public final WebViewCallback webViewCallback = new WebViewCallback() {
        public boolean errorReported = false;
        public boolean pageStartReported = false;

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            // A pay-result URL is never loaded. The result screen opens instead, and
            // exitActivityStatus 2 lets later keys fall through to default handling.
            boolean isPayUrl = ConfigUtil.checkUrlReg(url, "pay", "/result");
            LOG.d("CashierH5Activity", "rcv " + url + " isPayUrl = " + isPayUrl);
            if (isPayUrl) {
                mType = 0;

                Uri uri = Uri.parse(url);
                if (uri != null) {
                    try {
                        // A missing parameter gives null. If parsing throws, the catch leaves
                        // mPayErrorCode at its earlier value.
                        mPayErrorCode = uri.getQueryParameter("error_code");
                    } catch (Exception e) {
                        LOG.e("CashierH5Activity", "isOpenThirdApp Exception : " + e.getMessage());
                    }
                }
                LOG.i("CashierH5Activity", "payErrorCode = " + mPayErrorCode);
                openPayResultActivity(url);
                exitActivityStatus = 2;
                return true;
            } else {
                Uri parseUrl = Uri.parse(url);
                String protocol = parseUrl.getScheme();
                // An https link ending in that apk name goes to the system through ACTION_VIEW.
                // Returning true keeps the web view from loading it, even if no activity could
                // take the intent.
                if (TextUtils.equals(protocol, "https") && url.endsWith("alipay_wap_dc.apk")) {
                    Context context = CashierH5Activity.this;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LOG.e("CashierH5Activity", "startActivity Exception:" + e.getMessage());
                    }
                    return true;
                }
            }
            // False lets the web view load every other URL itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LOG.d("CashierH5Activity", "onPageFinished url = " + url);

            // The one-shot flag clears history once after a page finishes, so back cannot return
            // to the pages before it.
            if (cleanHistory) {
                cleanHistory = false;
                view.clearHistory();
            }
            // Results queued in tempJsResult are replayed through iapEnvQueryResult the first time
            // a checked page finishes. Removing them through the iterator empties the queue
            // without a concurrent modification error.
            if (!ipsUrlLoadSuccess && checkUpData(url)) {
                reportUpPayEvent("iap_cashier_stat_report_ips_url_loaded_success", 0, startTime);
                ipsUrlLoadSuccess = true;
                LOG.i("CashierH5Activity", "ips Url Load Success");
                if (!tempJsResult.isEmpty()) {
                    Iterator<String> iterator = tempJsResult.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        iapEnvQueryResult(next);
                        iterator.remove();
                    }
                }
            }
            // Runs on every finished page, so the loading view never outlives a load.
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LOG.d("CashierH5Activity", "onPageStarted url = " + url);
            if (!pageStartReported && checkUpData(url)) {
                reportUpPayEvent("iap_cashier_stat_report_load_ips_url", 0, startTime);
                pageStartReported = true;
            }
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            LOG.d("CashierH5Activity", "onReceivedError url = " + url + " errorCode = " + errorCode + " desc = " + description);
            if (!errorReported && checkUpData(url)) {
                reportUpPayEvent("iap_cashier_stat_report_ips_url_loaded_failed", errorCode, startTime);
                errorReported = true;
            }
        }
    };


    @Override
    public void dealIntent(Intent inIntent) {
        // Screenshots are blocked before the null check, so the ban applies even when the activity
        // finishes at once.
        UiUtil.setActivityBanScreenShot(this);
        if (inIntent == null) {
            finish();
            return;
        }
        initData(inIntent);
    }

    public final void initData(Intent intent) {
        showLoading(false);
        // Returns before startTime is set, so a finishing activity reports no events.
        if (isFinishing()) {
            LOG.e("CashierH5Activity", "show iap web view but activity finishing");
            return;
        }

        startTime = System.currentTimeMillis();

        // The web view is built once and reused on later intents. Clearing its history keeps back
        // from reaching a previous payment's pages.
        if (iapWebView == null) {
            NestedScrollWebView webView = new NestedScrollWebView(this);
            IapWebView.Builder builder = IapWebView.with(this);
            builder.setWebView(webView);
            builder.attachTo(flWeb, new ViewGroup.LayoutParams(-1, -1));
            builder.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
            builder.addJavascriptInterface("iapCore", new IpsInterface());
            builder.setWebClientCallback(webViewCallback);

            iapWebView = builder.build();
        }
        if (iapWebView.getWebView() != null) {
            iapWebView.getWebView().clearHistory();
        }
        try {
            mType = 0;
            // A null intent reports code 2. Any exception while reading extras or loading reports
            // code 4.
            if (intent == null) {
                LOG.i("CashierH5Activity", "intent by token is null");
                reportUpPayEvent("iap_cashier_stat_report_intent_token_invaild", 2, startTime);
                finish();
            } else {
                tradeNo = intent.getStringExtra("tradeNo");
                header = intent.getBundleExtra("header");
                traceId = intent.getStringExtra("traceId");
                payFirstUrl = intent.getStringExtra("message_body_data");
                sdkVersion = intent.getStringExtra("sdk_version");
                cpPKG = intent.getStringExtra("cp_pkg_name");
                cpVersion = intent.getStringExtra("cp_version");
                couponRiskParams = intent.getStringExtra("CouponRiskParams");

                LOG.d("CashierH5Activity", "tradeNo = " + tradeNo + " header "+ header.toString() + " traceId = " + traceId +
                        " payFirstUrl = " + payFirstUrl);

                // Only hosts passing isSafeUrl are loaded. Otherwise the container stays empty but
                // still reports open_container.
                if (isSafeUrl(payFirstUrl)) {
                    flWeb.setVisibility(View.VISIBLE);
                    // Loads go through NBSWebLoadInstrument only when the wrapper is itself a
                    // View, so the load is traced.
                    if (!((Object) iapWebView instanceof View)) {
                        iapWebView.loadUrl(payFirstUrl);
                    } else {
                        NBSWebLoadInstrument.loadUrl((View) (Object) iapWebView, payFirstUrl);
                    }
                }
                // Status 0 makes the back key open the result screen with an empty URL.
                exitActivityStatus = 0;
                dismissLoading();
            }
            reportUpPayEvent("iap_cashier_stat_report_open_container", 0, startTime);
        } catch (Exception e) {
            LOG.e("CashierH5Activity", "Exception = " + e.getMessage());
            reportUpPayEvent("iap_cashier_stat_report_intent_token_invaild", 4, startTime);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.i("CashierH5Activity", "onActivityResult requestCode = " + requestCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // -1 is RESULT_OK. 10006 is the result screen's request code: it either asks for a
            // reload or its data is passed on to this activity's caller. 10004 always reloads.
            if (resultCode == -1) {
                if (requestCode == 10006) {
                    boolean isReload = data.getBooleanExtra("h5_cashier_need_reload", false);
                    if (isReload) {
                        reloadPayUrl();
                    } else {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else if (requestCode == 10004) {
                    reloadPayUrl();
                }
            }
        } catch (Exception e) {
            LOG.e("CashierH5Activity", "onActivityResult Exception : " + e.getMessage());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets each key first, for example to go back in its own history.
        if (iapWebView != null && iapWebView.handleKeyEvent(keyCode, event)) {
            return true;
        }

        if (mType == 0) {
            // Under mType 0, back in status 0 or 1 opens the result screen. Other keys in those
            // states, and any key in another status, return false without default handling.
            if (exitActivityStatus == 0 || exitActivityStatus == 1) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    openPayResultActivity("");
                    return true;
                }
            } else if (exitActivityStatus == 2) {
                return super.onKeyDown(keyCode, event);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Only network URLs whose host is exactly one of these domains may be loaded
    public final boolean isSafeUrl(String url) {
        // Matching is exact and case-sensitive, so subdomains do not pass. isNetworkUrl admits
        // http as well as https. A URI without a host throws inside the try and is rejected.
        String[] safeDomains = {"cloud-service.example", "service.example", "regional-service.example"};
        boolean isValidUrl = URLUtil.isNetworkUrl(url);
        if (!isValidUrl) {
            return false;
        }

        try {
            URI uri = new URI(url);
            String host = uri.getHost();

            for (int i = 0; i < safeDomains.length; i++) {
                if (host.equals(safeDomains[i])) {
                    return true;
                }
            }
        } catch (Exception e) {
            LOG.e("CashierH5Activity", "check url safe err : " + e.getMessage());
        }

        return false;
    }

    /**
     * Passes the last error code (possibly null), the trade number and the header. mUrl is empty
     * when this is opened from the back key. Request code 10006 routes the answer to
     * onActivityResult.
     */
    public final void openPayResultActivity(String mUrl) {
        Intent resultIntent = new Intent(this, PayResultActivity.class);
        resultIntent.putExtra("pay_scene_from_h5", true);
        resultIntent.putExtra("result_type", 0);
        resultIntent.putExtra("result_info", mPayErrorCode);
        resultIntent.putExtra("tradeNo", tradeNo);
        resultIntent.putExtra("mUrl", mUrl);
        resultIntent.putExtra("h5_header_bundle", header);
        startActivityForResult(resultIntent, 10006);
    }

    /**
     * Repeats the initial load without rebuilding the web view or clearing history. It resets
     * exitActivityStatus so back again leads to the result screen.
     */
    public void reloadPayUrl() {
        flWeb.setVisibility(View.VISIBLE);
        exitActivityStatus = 0;
        dismissLoading();
        if (isSafeUrl(payFirstUrl)) {
            if (!((Object) iapWebView instanceof View)) {
                iapWebView.loadUrl(payFirstUrl);
            } else {
                NBSWebLoadInstrument.loadUrl((View) (Object) iapWebView, payFirstUrl);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
