/*
 * Lets the user resend an invoice for a pay order to an email address. onCreate reads the order
 * number, trade status and prefilled email from the launching intent, and locks the field when the
 * status is "1". The text watcher enables the button only for non-empty input and shows a length
 * tip from 100 characters on. On submit, an email matching a loose something@something pattern is
 * encrypted and sent through InvoiceRequest with the order number, and InvoiceCallback receives
 * the outcome.
 */
package com.hihonor.iap.core.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import unnamed.CryptoHelper;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.InvoiceCallback;
import unnamed.InvoiceRequest;
import unnamed.RequestTask2;

@NBSInstrumented
public class ResentInvoiceActivity extends BaseIapActivity implements View.OnClickListener, TextWatcher {

    /**
     * 重新发送按钮
     */
    public HwButton submitButton;

    /**
     * 邮箱输入框
     */
    public HwEditText emailEditText;

    /**
     * 支付订单号
     */
    public String payOrderNo;

    /**
     * Created once in onCreate and reused; each submit overwrites its callback, order number and
     * email before running it.
     */
    public InvoiceRequest invoiceRequest;

    /**
     * 邮箱格式错误的提示
     */
    public HwTextView errorEmailTv;

    /**
     * 电子邮件
     */
    public String email;

    /**
     * 交易状态（为"1"时邮箱不可编辑）
     */
    public String tradeStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resend_invoice);
        setupAppBar(getString(R.string.resend_invoice));

        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
        emailEditText = findViewById(R.id.email_ed);
        emailEditText.addTextChangedListener(this);

        errorEmailTv = findViewById(R.id.error_email_tv);
        payOrderNo = getIntent().getStringExtra("payOrderNo");
        // The keys are read exactly as written, "tradeStatu" included, so the sender must use the
        // same spellings.
        tradeStatus = getIntent().getStringExtra("tradeStatu");
        email = getIntent().getStringExtra("emailTv");
        invoiceRequest = new InvoiceRequest();

        // The watcher is already attached, so setting the text updates the button and tip for the
        // prefilled email. A null email leaves the field empty, which disables the button.
        emailEditText.setText(email);
        if ("1".equals(tradeStatus)) {
            emailEditText.setEnabled(false);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.submit_btn) {
            String email = emailEditText.getText().toString();
            if (!Pattern.matches("^(.+)@(.+)$", email)) {
                errorEmailTv.setText(getString(R.string.illegal_mail_tip));
                errorEmailTv.setVisibility(View.VISIBLE);
            } else {
                try {
                    String strEmail = CryptoHelper.encrypt(email);
                    invoiceRequest.callback = new InvoiceCallback(ResentInvoiceActivity.this);
                    invoiceRequest.payOrderNo = payOrderNo;
                    invoiceRequest.email = strEmail;
                    // execute() runs before the header fetch is started with the same request
                    // wrapped in RequestTask2.
                    invoiceRequest.execute();
                    HeaderFetcher.fetch(ResentInvoiceActivity.this, new RequestTask2(invoiceRequest));
                } catch (NoSuchAlgorithmException e) {
                    IapLogger.logDebug("ResentInvoiceActivity", e.getMessage());
                }

            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads the field rather than s. Empty input disables the button and anything else enables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(emailEditText.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * From 100 characters on the tip is shown, below that it is hidden. Each time, the text is
     * reset to the length message with its placeholder filled by 100, which replaces any
     * email-format message that onClick set.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String orderCode = emailEditText.getText().toString();
        if (orderCode.length() >= 100) {
            errorEmailTv.setVisibility(View.VISIBLE);
        } else {
            errorEmailTv.setVisibility(View.GONE);
        }
        errorEmailTv.setText(getString(R.string.error_num_tips).replace("%1$s", "100"));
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
