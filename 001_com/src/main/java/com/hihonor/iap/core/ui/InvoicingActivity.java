/*
 * Shows the details of one invoice and lets the user ask for it to be resent. onCreate binds the
 * views and then does one of two things: it renders an InvoiceDetailResp passed in the intent
 * under "message_body_data", or, if only a pay order number came in, it has an InvoiceDetailLoader
 * fetch the details with an InvoiceCallback2 bound to this activity. showInvoiceDetail decrypts
 * the personal fields, fills the text views and switches the status header between the "2" and "3"
 * states. The resend button opens ResentInvoiceActivity for a result, and a RESULT_OK return
 * fetches the details again for the current orderNo. Title labels are set to a shared width
 * whenever window focus changes.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.InvoiceDetailResp;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CryptoHelper;
import unnamed.InvoiceCallback2;
import unnamed.DateFormats;
import unnamed.Analytics;
import unnamed.InvoiceDetailLoader;

/**
 * 发票状态展示详情
 */
@NBSInstrumented
public class InvoicingActivity extends BaseIapActivity implements View.OnClickListener {

    /**
     * Hidden for status "2" and shown for status "3"; any other status leaves it as the layout
     * defines it.
     */
    public HwButton resendBtn;
    /**
     * Used as a status icon: showInvoiceDetail sets its background drawable rather than its text.
     */
    public HwButton invoiceStatusImg;
    public HwTextView invoiceStatusTv, tipsTv;
    public HwTextView personalNameTv, transactionNoTv, invoiceAmountTv, areaTv, addressTv, emailTv, dateTv, personNameTitleTv, transactionNoTitleTv,
            invoiceAmountTitleTv, areaTitleTv, addressTitleTv, emailTitleTv, dateTitleTv;
    /**
     * Starts as the intent's "payOrderNo" and is replaced by the response's pay order number in
     * showInvoiceDetail; it is used both for refetching and for the resend screen.
     */
    public String orderNo;
    /**
     * Never read here except to forward it unchanged to the resend screen under the same
     * "tradeStatu" key.
     */
    public String tradeStatus;
    /**
     * A single loader is reused, and its callback field is reassigned before every request.
     */
    public InvoiceDetailLoader invoiceRequester;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it as the last
        // step.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicing);
        setupAppBar(getString(R.string.invoice_detail));

        resendBtn = findViewById(R.id.resend_btn);
        resendBtn.setOnClickListener(this);

        invoiceStatusImg = findViewById(R.id.invoice_status_img);
        invoiceStatusTv = findViewById(R.id.invoice_status_tv);
        tipsTv = findViewById(R.id.tvTips);
        personalNameTv = findViewById(R.id.personal_name_tv);
        transactionNoTv = findViewById(R.id.transaction_no_tv);
        invoiceAmountTv = findViewById(R.id.invoice_amount_tv);
        areaTv = findViewById(R.id.area_tv);
        addressTv = findViewById(R.id.address_tv);
        emailTv = findViewById(R.id.email_tv);
        dateTv = findViewById(R.id.date_tv);

        personNameTitleTv = findViewById(R.id.tvPersonNameTitle);
        transactionNoTitleTv = findViewById(R.id.tvTransactionNoTitle);
        invoiceAmountTitleTv = findViewById(R.id.tvInvoiceAmountTitle);
        areaTitleTv = findViewById(R.id.tvAreaTitle);
        addressTitleTv = findViewById(R.id.tvAddressTitle);
        emailTitleTv = findViewById(R.id.tvEmailTitle);
        dateTitleTv = findViewById(R.id.tvDateTitle);

        // Created before the intent branch, so onActivityResult can request through it even when
        // the details arrived in the intent.
        invoiceRequester = new InvoiceDetailLoader();

        Serializable serializable = getIntent().getSerializableExtra("message_body_data");
        orderNo = getIntent().getStringExtra("payOrderNo");
        tradeStatus = getIntent().getStringExtra("tradeStatu");
        // A full response in the intent wins and no request is made; if neither extra is present,
        // the views keep their layout defaults.
        if (null != serializable && serializable instanceof InvoiceDetailResp) {
            showInvoiceDetail((InvoiceDetailResp) serializable);
        } else if (!TextUtils.isEmpty(orderNo)) {
            // The callback must be assigned before requestInvoiceDetail, so the result is
            // delivered to this activity.
            invoiceRequester.callback = new InvoiceCallback2(this);
            invoiceRequester.requestInvoiceDetail(this, orderNo);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured widths are only valid after layout, so alignment runs here; it runs on both
        // gaining and losing focus.
        alignTitleWidths();
    }

    public void alignTitleWidths() {
        List<HwTextView> titles = new ArrayList<>();
        titles.add(personNameTitleTv);
        titles.add(transactionNoTitleTv);
        titles.add(invoiceAmountTitleTv);
        titles.add(areaTitleTv);
        titles.add(addressTitleTv);
        titles.add(emailTitleTv);
        titles.add(dateTitleTv);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Caps the title column at two thirds of the screen width, for example 720 px on a 1080 px
        // wide screen.
        int maxAllowed = screenWidth * 2 / 3;

        int maxTextWidth = 0;
        for (HwTextView title : titles) {
            int width = title.getMeasuredWidth();
            if (width > maxTextWidth) {
                maxTextWidth = width;
            }
        }

        // With a 720 px cap, a widest title of 800 px becomes 720 px; a widest title of 300 px
        // stays 300 px, and every title then gets that width.
        if (maxTextWidth > maxAllowed) {
            maxTextWidth = maxAllowed;
        }

        for (HwTextView title : titles) {
            // Giving all titles the same width lines the value column up; setMaxWidth keeps long
            // titles within the cap.
            title.setWidth(maxTextWidth);
            title.setMaxWidth(maxAllowed);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used in onClick; a cancelled or other result leaves the
        // screen unchanged.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            invoiceRequester.callback = new InvoiceCallback2(this);
            invoiceRequester.requestInvoiceDetail(this, orderNo);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.resend_btn) {
            Analytics.reportEvent("iap_order_invoice_report_resend_button");
            Intent intent = new Intent(this, ResentInvoiceActivity.class);
            intent.putExtra("payOrderNo", orderNo);
            intent.putExtra("tradeStatu", tradeStatus);
            // Passes the email exactly as displayed, which is the decrypted value or an empty
            // string.
            intent.putExtra("emailTv", emailTv.getText().toString());
            startActivityForResult(intent, 10001);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void showInvoiceDetail(InvoiceDetailResp invoiceDetailResp) {
        // 解密个人信息字段
        CryptoHelper cryptoHelper = CryptoHelper.getInstance();
        // Each non-empty field is Base64-decoded and decrypted into a local value. The response
        // object itself keeps its encrypted fields, so it can be shown again. Empty fields are
        // left as they are.
        String name = invoiceDetailResp.getName();
        if (!TextUtils.isEmpty(name)) {
            name = cryptoHelper.decrypt(Base64.decode(name, Base64.DEFAULT), cryptoHelper.getKey());
        }
        String location = invoiceDetailResp.getLocation();
        if (!TextUtils.isEmpty(location)) {
            location = cryptoHelper.decrypt(Base64.decode(location, Base64.DEFAULT), cryptoHelper.getKey());
        }
        String email = invoiceDetailResp.getEmail();
        if (!TextUtils.isEmpty(email)) {
            email = cryptoHelper.decrypt(Base64.decode(email, Base64.DEFAULT), cryptoHelper.getKey());
        }
        String plainAddress = invoiceDetailResp.getAddress();
        if (!TextUtils.isEmpty(plainAddress)) {
            plainAddress = cryptoHelper.decrypt(Base64.decode(plainAddress, Base64.DEFAULT), cryptoHelper.getKey());
        }
        personalNameTv.setText(name);
        // From here on, refetching and resending use the order number from the response, not the
        // one from the intent.
        orderNo = invoiceDetailResp.getPayOrderNo();
        transactionNoTv.setText(orderNo);
        String address = plainAddress;
        // Only the address gets the "--" placeholder; an empty name, area or email is shown blank.
        if (TextUtils.isEmpty(address)) {
            address = "--";
        }
        invoiceAmountTv.setText(invoiceDetailResp.getOrderMoney());
        areaTv.setText(location);
        addressTv.setText(address);
        emailTv.setText(email);
        // getInvoiceTime is treated as epoch milliseconds: a localized numeric date with the year,
        // followed by a space and the time formatted by DateFormats.TIME_FORMAT from the same
        // value.
        dateTv.setText(DateUtils.formatDateTime(this, invoiceDetailResp.getInvoiceTime(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)
                + " " + DateFormats.TIME_FORMAT.format(new Date(invoiceDetailResp.getInvoiceTime())));
        // Each known status also reports its own analytics page event before the header is
        // updated.
        String invoiceMark = invoiceDetailResp.getStatus();
        //发票状态类型（2开票中，3已开票）
        if ("2".equals(invoiceMark)) {
            Analytics.reportEvent("iap_order_invoice_report_invoicing_page");
            invoiceStatusImg.setBackground(getDrawable(R.drawable.ic_invoicing));
            invoiceStatusTv.setText(getString(R.string.statu_invoicing));
            tipsTv.setText(getString(R.string.invoicing_tip));
            resendBtn.setVisibility(View.GONE);
            // While the invoice is being issued, the date row is labelled as the application date
            // instead of the issue date.
            dateTitleTv.setText(getString(R.string.apply_date));
        } else if ("3".equals(invoiceMark)) {
            Analytics.reportEvent("iap_order_invoice_report_completion_page");
            invoiceStatusImg.setBackground(getDrawable(R.drawable.ic_invoiced));
            invoiceStatusTv.setText(getString(R.string.statu_invoiced));
            tipsTv.setText(getString(R.string.invoiced_tip));
            resendBtn.setVisibility(View.VISIBLE);
            dateTitleTv.setText(getString(R.string.make_invoice_date));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so back and other keys behave as in the base activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The instrumentation begin and end calls bracket the super call so its duration is
        // recorded.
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
        // The app state monitor is told about the start before super.onStart, and the end marker
        // follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, with no end marker afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
