/*
 * Shows a test-mode payment page for a cached order and triggers the sandbox bill request.
 * onCreate takes the token from its extras, looks up and removes the cached intent, and fills
 * tradeNo, header, product name and price from it. A missing bundle, an empty token or a cache
 * miss finishes the screen. The pay button copies tradeNo and header into payBillRequest and runs
 * it when the network is up; otherwise it reports a network failure through the same callback. A
 * RESULT_OK from request 10101 is returned to the caller before closing.
 */
package com.hihonor.iap.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.PayBillRequest;
import unnamed.PayBillRetryRequest;
import unnamed.PayUtils;
import unnamed.RequestTask2;
import unnamed.TokenIntentCache;

@NBSInstrumented
public class SandboxActivity extends BaseIapActivity {

    private static final String LOG_TAG = "SandboxActivity";

    // 商户订单号
    public String tradeNo;

    public HwTextView productNameView;

    public HwTextView productPriceView;

    public Bundle header;

    /**
     * Created with the activity and reused for every tap; each tap overwrites its tradeNo and
     * header.
     */
    public PayBillRequest payBillRequest = new PayBillRequest();

    /**
     * In onCreate it gets the same failure handling as payBillRequest.
     */
    public PayBillRetryRequest payBillCallbackRequest = new PayBillRetryRequest();

    /**
     * Only RESULT_OK under 10101 is returned; a cancel or any other result leaves this screen
     * open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10101:
                if (resultCode == Activity.RESULT_OK) {
                    IapLogger.logInfo(LOG_TAG, "onActivityResult", true);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandbox);
        setupAppBar(getString(R.string.iap_payment));

        HwTextView tvTitle = findViewById(R.id.tvTitle);
        // 产品名称
        productNameView = findViewById(R.id.tvProductName);
        // 产品金额
        productPriceView = findViewById(R.id.tvProductPrice);

        Bundle bundleData = getIntent().getExtras();
        // finish() does not end onCreate, so on every failure branch the callbacks and pay button
        // below are still set up before the activity closes.
        if (null != bundleData) {
            String token = bundleData.getString("token", "");
            if (TextUtils.isEmpty(token)) {
                IapLogger.logInfo(LOG_TAG, "token is null", true);
                finish();
            } else {
                Intent intentByToken = TokenIntentCache.get(token);
                if (intentByToken == null) {
                    IapLogger.logInfo(LOG_TAG, "intentByToken is null", true);
                    finish();
                } else {
                    // The entry is removed at once, so a token serves one sandbox session only; a
                    // second launch with it hits the cache miss and finishes.
                    TokenIntentCache.remove(token);
                    tradeNo = intentByToken.getStringExtra("tradeNo");
                    String productName = intentByToken.getStringExtra("productName");
                    String productPrice = intentByToken.getStringExtra("productPrice");
                    header = intentByToken.getBundleExtra("header");

                    if (!TextUtils.isEmpty(productName)) {
                        productNameView.setText(productName);
                    }

                    if (!TextUtils.isEmpty(productPrice)) {
                        productPriceView.setText(productPrice);
                    }
                }
            }
        } else {
            finish();
        }

        // Both callbacks handle only onFailure, and both do the same: hide the loading state, then
        // show the reason in an error dialog with no extra action.
        payBillRequest.callback = new PayBillRequest.PayBillCallback() {
            @Override
            public void onFailure(String reason) {
                hideLoadingOnUiThread();
                showErrorDialog(reason, null);
            }
        };

        payBillCallbackRequest.callback = new PayBillRetryRequest.PayBillRetryCallback() {
            @Override
            public void onFailure(String reason) {
                hideLoadingOnUiThread();
                showErrorDialog(reason, null);
            }
        };

        // 点击立即支付按钮，发起支付
        HwTextView payButton = findViewById(R.id.btn_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                payBillRequest.tradeNo = tradeNo;
                payBillRequest.header = header;
                IapLogger.logInfo(payBillRequest.tag, "sandBoxPayBill getHeader", true);
                // Without a network the request is not run. The failure callback is called
                // directly with the network error text, giving the same dialog as a server
                // failure.
                if (!PayUtils.isNetworkAvailable(SandboxActivity.this)) {
                    payBillRequest.callback.onFailure(getString(com.hihonor.hnid.R.string.CS_err_network_failed_retry));
                } else {
                    // execute() is called before the header fetch, which gets the same request
                    // wrapped in RequestTask2.
                    payBillRequest.execute();
                    HeaderFetcher.fetch(SandboxActivity.this, new RequestTask2(payBillRequest));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
