/*
 * Shows the details of one bill entry and the state of its invoice. onCreate reads the CheckData
 * passed under "message_body_data" and logs it. It then starts an InvoiceDetailLoader request for
 * the entry's pay order number, with an InvoiceDetailCallback bound to this activity. The
 * mInvoiceDetailResp field is what onResume and the view-invoice click read. Coming back to the
 * screen reloads the invoice unless the stored response has status "3". Clicks open either the
 * apply-invoice screen or the invoicing screen, and each focus change re-aligns the label column.
 */
package com.hihonor.iap.core.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.hihonor.iap.core.R;

import com.hihonor.iap.core.api.bean.CheckData;
import com.hihonor.iap.core.api.bean.InvoiceDetailResp;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hniconvectordrawable.widget.HnIconVectorDrawable;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.Analytics;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.InvoiceDetailCallback;
import unnamed.InvoiceDetailLoader;

/**
 * 交易详情
 */
@NBSInstrumented
public class TransactionBillDetailActivity extends BaseIapActivity implements View.OnClickListener {
    public HwImageView okIcon;
    public HnIconVectorDrawable statusIcon;
    public HwButton statusButton;
    public HwTextView priceView;
    public HwTextView tipsView;
    public HwTextView statusView;

    public HwTextView productNameView;
    public HwTextView purchaseNoView;
    public HwTextView applicationNameView;
    public HwTextView purchaseToolView;
    public HwTextView purchaseTimeView;

    public HwTextView purchaseNoTitle;
    public HwTextView applicationNameTitle;
    public HwTextView purchaseToolTitle;
    public HwTextView purchaseTimeTitle;
    public HwTextView productNameTitle;
    public HwColumnLinearLayout originalPriceLayout;
    public HwColumnLinearLayout preferentialLayout;
    public HwTextView productOriginalPriceView;
    public HwTextView preferentialPriceView;

    public HwTextView productOriginalPriceTitle;
    public HwTextView preferentialPriceTitle;
    public HwButton applyInvoiceButton;
    public HwColumnRelativeLayout applyInvoiceLayout;
    public HwColumnRelativeLayout viewInvoiceLayout;

    /**
     * Entry passed in from the bill list. It stays null when the extra is missing or of another
     * type, and then no invoice load is started.
     */
    public CheckData mCheckData;
    public InvoiceDetailLoader invoiceLoader;
    /**
     * Last invoice response. While it is null, later resumes do not reload the invoice.
     */
    public InvoiceDetailResp mInvoiceDetailResp;
    /**
     * Lets onResume skip its reload the first time, since onCreate has already started one.
     */
    public boolean firstResume = true;

    @Override
    @SuppressLint({"NewApi", "ResourceAsColor", "ResourceType"})
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_bill_detail);

        long startTime = System.currentTimeMillis();

        setupAppBar(getString(R.string.transaction_bill_detail));
        statusButton = findViewById(R.id.ivStatus);
        priceView = findViewById(R.id.tvPrice);
        tipsView = findViewById(R.id.tvTips);
        applicationNameView = findViewById(R.id.tvApplicationName);
        productNameView = findViewById(R.id.tvProductName);
        purchaseNoView = findViewById(R.id.tvPurchaseNo);
        purchaseToolView = findViewById(R.id.tvPurchaseTool);
        purchaseTimeView = findViewById(R.id.tvPurchaseTime);
        statusView = findViewById(R.id.tvStatus);

        originalPriceLayout = findViewById(R.id.original_price_layout);
        preferentialLayout = findViewById(R.id.preferential_layout);
        // The original-price and discounted-price rows start hidden.
        originalPriceLayout.setVisibility(View.GONE);
        preferentialLayout.setVisibility(View.GONE);

        productOriginalPriceView = findViewById(R.id.tvProductOriginalPrice);
        preferentialPriceView = findViewById(R.id.tvPreferentialPrice);


        productNameTitle = findViewById(R.id.productNameTitle);
        purchaseNoTitle = findViewById(R.id.tvPurchaseNoTitle);
        applicationNameTitle = findViewById(R.id.applicationNameTitle);
        purchaseToolTitle = findViewById(R.id.tvPurchaseToolTitle);
        purchaseTimeTitle = findViewById(R.id.tvPurchaseTimeTitle);
        productOriginalPriceTitle = findViewById(R.id.tvProductOriginalPriceTitle);
        preferentialPriceTitle = findViewById(R.id.tvPreferentialPriceTitle);

        applyInvoiceButton = findViewById(R.id.apply_invoice_tv);
        applyInvoiceLayout = findViewById(R.id.apply_invoice_layout);
        viewInvoiceLayout = findViewById(R.id.view_invoice_layout);
        // The button and both row layouts share this activity's onClick, which branches on the
        // view id.
        applyInvoiceButton.setOnClickListener(this);
        applyInvoiceLayout.setOnClickListener(this);
        viewInvoiceLayout.setOnClickListener(this);

        // The app bar's optional icon slot is inflated but kept hidden on this screen.
        ViewStub viewStub = findViewById(R.id.hwappbarpattern_ok_icon_container);
        if (viewStub != null) {
            View okView = viewStub.inflate();
            okIcon = okView.findViewById(R.id.hwappbarpattern_ok_icon);
            okIcon.setClickable(true);
            okIcon.setVisibility(View.GONE);
        }

        // The analytics event is sent once each time the screen is created.
        Analytics.report("iap_bill_load_report_bill_detail");
        invoiceLoader = new InvoiceDetailLoader();

        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("message_body_data");
        // instanceof also rejects a null extra, so a missing or mistyped payload skips both the
        // logging and the load.
        if (serializable instanceof CheckData) {
            mCheckData = (CheckData) serializable;
            IapLogger.log("BillDetailActivity", "" + mCheckData.toString());
            String payOrderNo = mCheckData.getPayOrderNo();
            invoiceLoader.callback = new InvoiceDetailCallback(this);
            invoiceLoader.load(this, payOrderNo);
        }
        
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // On each later resume, for example after returning from the invoice screens, the
            // invoice is fetched again by the same pay order number. This is skipped when no
            // response is stored yet or its status is "3". A new callback is attached before each
            // load.
            if (null != mInvoiceDetailResp && !"3".equals(mInvoiceDetailResp.getStatus())) {
                String payOrderNo = mCheckData.getPayOrderNo();
                invoiceLoader.callback = new InvoiceDetailCallback(TransactionBillDetailActivity.this);
                invoiceLoader.load(TransactionBillDetailActivity.this, payOrderNo);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 两列对齐逻辑
        ArrayList<HwTextView> hwTextViews = new ArrayList<>();
        hwTextViews.add(productNameTitle);
        hwTextViews.add(purchaseNoTitle);
        hwTextViews.add(applicationNameTitle);
        hwTextViews.add(purchaseToolTitle);
        hwTextViews.add(purchaseTimeTitle);
        hwTextViews.add(productOriginalPriceTitle);
        hwTextViews.add(preferentialPriceTitle);
        // Runs on every focus change, gained or lost, and uses the widths already measured. The
        // widest title becomes the shared width, capped at two thirds of the screen width. On a
        // 1080-pixel screen the cap is 720, so titles measuring 200 and 310 all become 310 wide,
        // and any title wider than 720 is set to 720.
        int halfScreenWith = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int maxWidth = 0;
        for (HwTextView v : hwTextViews) {
            if (v.getMeasuredWidth() > maxWidth) {
                maxWidth = v.getMeasuredWidth();
            }
        }
        maxWidth = maxWidth > halfScreenWith ? halfScreenWith : maxWidth;
        for (HwTextView v : hwTextViews) {
            v.setWidth(maxWidth);
            v.setMaxWidth(halfScreenWith);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The event is reported for every click, before the id is checked.
        Analytics.report("iap_order_invoice_report_request_button");
        // The apply paths pass the entry itself. The view path passes the stored invoice response
        // plus the entry's trade status under "tradeStatu".
        if (v.getId() == R.id.apply_invoice_layout || v.getId() == R.id.apply_invoice_tv) {
            Intent applyInvoiceIntent = new Intent(TransactionBillDetailActivity.this, ApplyInvoiceActivity.class);
            applyInvoiceIntent.putExtra("message_body_data", mCheckData);
            startActivity(applyInvoiceIntent);
        } else if (v.getId() == R.id.view_invoice_layout) {
            Intent viewInvoiceIntent = new Intent(TransactionBillDetailActivity.this, InvoicingActivity.class);
            viewInvoiceIntent.putExtra("message_body_data", mInvoiceDetailResp);
            viewInvoiceIntent.putExtra("tradeStatu", mCheckData.getTradeStatus());
            startActivity(viewInvoiceIntent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        // The instrumentation calls bracket the superclass lifecycle call so that the agent can
        // time it.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
