/*
 * Shows an invoice form for the order described by the CheckData passed in "message_body_data",
 * and sends the filled-in details to be invoiced. On create it starts a CheckInvoiceTask for the
 * order number. Every edit re-checks which fields are filled and whether any is too long. On
 * submit it checks the email format. It sends at once when the trade status is "1", and otherwise
 * only after a confirmation dialog. Each request is started with execute() and then handed to
 * HeaderFetcher.submit wrapped in a RequestTask2.
 */
package com.hihonor.iap.core.ui;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.CheckData;
import com.hihonor.iap.core.bean.MakeInvoiceReq;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import unnamed.Analytics;
import unnamed.CheckCallbackImpl;
import unnamed.CheckInvoiceTask;
import unnamed.CryptoHelper;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.InvoiceCallback;
import unnamed.InvoiceRequest;
import unnamed.NegativeClickListener;
import unnamed.PayUtils;
import unnamed.PositiveClickListener;
import unnamed.RequestTask2;

@NBSInstrumented
public class ApplyInvoiceActivity extends BaseIapActivity implements View.OnClickListener, TextWatcher
{
    public HwTextView productNameView;
    public HwTextView amountView;
    public HwEditText nameEdit;
    public HwEditText stateEdit;
    public HwEditText addressEdit;
    public HwEditText emailEdit;
    public HwButton submitButton;
    public HwTextView nameErrorView;
    public HwTextView stateErrorView;
    public HwTextView addressErrorView;
    public HwTextView emailErrorView;
    /**
     * Carries the callback and the pay order number for the check request.
     */
    public CheckInvoiceTask presenter;
    /**
     * Set only when the intent extra is a CheckData; onClick and submitInvoice read it.
     */
    public CheckData checkData;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        setupAppBar(getString(R.string.apply_invoice));
        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
        productNameView = findViewById(R.id.tvProductName);
        amountView = findViewById(R.id.tvInvoiceAmount);
        nameEdit = findViewById(R.id.name_ed);
        stateEdit = findViewById(R.id.state_ed);
        addressEdit = findViewById(R.id.address_ed);
        emailEdit = findViewById(R.id.email_ed);
        nameErrorView = findViewById(R.id.error_name_tv);
        stateErrorView = findViewById(R.id.error_state_tv);
        addressErrorView = findViewById(R.id.error_address_tv);
        emailErrorView = findViewById(R.id.error_email_tv);
        // The limit text is prepared ahead of time by replacing "%1$s" by hand: 100 for the name,
        // state and email fields and 1000 for the address. afterTextChanged decides whether each
        // one is shown.
        nameErrorView.setText(getString(R.string.error_num_tips).replace("%1$s", "100"));
        stateErrorView.setText(getString(R.string.error_num_tips).replace("%1$s", "100"));
        addressErrorView.setText(getString(R.string.error_num_tips).replace("%1$s", "1000"));
        emailErrorView.setText(getString(R.string.error_num_tips).replace("%1$s", "100"));
        nameEdit.addTextChangedListener(this);
        stateEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);
        emailEdit.addTextChangedListener(this);
        Analytics.report("iap_order_invoice_report_request_page");
        presenter = new CheckInvoiceTask();
        InvoiceRequest invoiceRequest = new InvoiceRequest();
        final Serializable data = getIntent().getSerializableExtra("message_body_data");
        // A null extra also fails instanceof. finish() does not end this method, so the code below
        // the if still runs and checkData stays null.
        if (data == null || !(data instanceof CheckData)) {
            IapLogger.error("ApplyInvoiceActivity", "check data param is null");
            finish();
        } else {
            checkData = (CheckData) data;
            // The product-name view shows the pay order number.
            productNameView.setText(checkData.getPayOrderNo());
            amountView.setText(checkData.getTradeAmount());
            String orderNumber = checkData.getPayOrderNo();
            CheckInvoiceTask.Callback callback = new CheckCallbackImpl(this);
            presenter.callback = callback;
            // When offline, the callback gets the network failure message directly and no request
            // is made.
            if (!PayUtils.isNetworkAvailable(this)) {
                callback.onFailure(getString(com.hihonor.hnid.R.string.CS_err_network_failed_retry));
            } else {
                // payOrderNo must be set before execute so the task has its order.
                presenter.payOrderNo = orderNumber;
                presenter.execute();
                HeaderFetcher.submit(this, new RequestTask2(presenter));
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.submit_btn) {
            String email = emailEdit.getText().toString();
            // The pattern needs at least one character on each side of an "@". For example, "a@b"
            // passes, while "ab" and "@b" fail. The email error view is reused to show the
            // invalid-email text.
            if (!Pattern.matches("^(.+)@(.+)$", email)) {
                emailErrorView.setText(getString(R.string.illegal_mail_tip));
                emailErrorView.setVisibility(View.VISIBLE);
                // Exited here too, so every enter is matched by an exit even on this early return.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Analytics.report("iap_order_invoice_report_submit_button");
            // Any status other than "1", including null, asks for confirmation first. The dialog's
            // positive button calls submitInvoice.
            if (!"1".equals(checkData.getTradeStatus())) {
                CharSequence message = getString(R.string.check_invoice_info);
                CharSequence postive = getString(R.string.submit);
                CharSequence negative = getString(R.string.cancel);
                View.OnClickListener postiveClick = new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);

                        submitInvoice();

                        NBSActionInstrumentation.onClickEventExit();
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this,
                        UIUtil.getDialogThemeId(this)
                );
                builder.setMessage(message);
                builder.setPositiveButton(postive, new PositiveClickListener(this, postiveClick));
                builder.setNegativeButton(negative, new NegativeClickListener(this));
                // Kept in the inherited pendingDialog field and shown only while the activity is
                // not finishing.
                pendingDialog = builder.create();
                if (!isFinishing()) {
                    pendingDialog.show();
                }
            } else {
                submitInvoice();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void submitInvoice() {
        String sname = nameEdit.getText().toString();
        String sstate = stateEdit.getText().toString();
        String saddress = addressEdit.getText().toString();
        String semail = emailEdit.getText().toString();
        MakeInvoiceReq request = new MakeInvoiceReq();
        // Each field is encrypted in turn. If an algorithm is missing, the fields set before the
        // failure are kept, the rest stay unset, and the request is still sent.
        try {
            request.setAddress(CryptoHelper.encrypt(saddress));
            request.setEmail(CryptoHelper.encrypt(semail));
            request.setLocation(CryptoHelper.encrypt(sstate));
            request.setName(CryptoHelper.encrypt(sname));
        } catch (NoSuchAlgorithmException e) {
            IapLogger.error("ApplyInvoiceActivity", e.getMessage());
        }
        // The order number is sent as plain text.
        request.setPayOrderNo(checkData.getPayOrderNo());
        InvoiceRequest invoiceRequest = new InvoiceRequest();
        // InvoiceCallback on this activity receives the outcome.
        invoiceRequest.callback = new InvoiceCallback(this);
        invoiceRequest.request = request;
        invoiceRequest.execute();
        HeaderFetcher.submit(this, new RequestTask2(invoiceRequest));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String sname = nameEdit.getText().toString();
        String sstate = stateEdit.getText().toString();
        String saddress = addressEdit.getText().toString();
        String semail = emailEdit.getText().toString();
        // The button is enabled when name, state and email are non-empty. The address is optional,
        // and length is not checked here.
        if (
                !TextUtils.isEmpty(sname)
                        && !TextUtils.isEmpty(sstate)
                        && !TextUtils.isEmpty(semail)
        ) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String sname = nameEdit.getText().toString();
        String sstate = stateEdit.getText().toString();
        String saddress = addressEdit.getText().toString();
        String semail = emailEdit.getText().toString();
        // An error shows once a field reaches its limit. For example, a 99-character name hides
        // the name error and a 100-character name shows it. Submission is not blocked by length.
        nameErrorView.setVisibility(sname.length() < 100 ? View.GONE : View.VISIBLE);
        stateErrorView.setVisibility(sstate.length() < 100 ? View.GONE : View.VISIBLE);
        addressErrorView.setVisibility(saddress.length() < 1000 ? View.GONE : View.VISIBLE);
        emailErrorView.setVisibility(semail.length() < 100 ? View.GONE : View.VISIBLE);
        // Resets the email error back to the length message, which replaces an invalid-email
        // message after any edit.
        emailErrorView.setText(getString(R.string.error_num_tips).replace("%1$s", "100"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The NBS begin and end calls wrap each super call so the agent can time the lifecycle
        // step.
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
        // The monitor is told about the stop before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
