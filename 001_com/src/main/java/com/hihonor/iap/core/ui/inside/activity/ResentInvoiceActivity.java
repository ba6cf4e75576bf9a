/*
 * Lets the user resend an order's invoice by email. initView reads the order number, trade status
 * and a prefilled address from the intent. The activity itself watches the email field to enable
 * the submit button and to show a length warning. On submit, the address is checked with a simple
 * pattern, AES-encrypted and posted with the order number through the IAP service.
 * SendEmailObserver reports the outcome into the view model, whose text and errorData LiveData
 * show a success dialog or a failure toast.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.SendEmailObserver;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;

import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.EmailBindingBase;

import com.hihonor.iap.core.ui.inside.TextErrorViewModel;
import com.hihonor.iap.core.utils.AesUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.regex.Pattern;

@NBSInstrumented
public class ResentInvoiceActivity extends BaseDefaultDisplayIapActivity
    implements TextWatcher {

    /**
     * Receives the send result from SendEmailObserver and is observed in initLiveDataObservers.
     */
    public TextErrorViewModel viewModel;

    public EmailBindingBase binding;

    public String payOrderNo;

    public String tradeStatus;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field disables submit. Any non-empty text, even an invalid address, enables it,
        // and the address is then checked on click.
        if (TextUtils.isEmpty(binding.emailEditText.getText().toString())) {
            binding.submitButton.setEnabled(false);
        } else {
            binding.submitButton.setEnabled(true);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = binding.emailEditText.getText().toString();
        // The warning shows at 100 characters or more: a 100-character entry shows it and a
        // 99-character entry hides it. Hiding it also clears an invalid-address message set by the
        // click handler, and the text is reset to the length tip on every edit.
        binding.errorEmailText.setVisibility(text.length() >= 100 ? View.VISIBLE : View.GONE);
        binding.errorEmailText.setText(getString(com.hihonor.iap.core.res.R.string.error_num_tips).replace("%1$s", "100"));
    }

    public final void sendInvoiceEmail(String email) {
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("payOrderNo", payOrderNo);
        body.put("email", email);
        // The body carries the order number from the intent and the encrypted address; the invoice
        // key goes in the invoice-key header.
        headers.put("invoice-key", AesUtil.getInstance().getInvoiceKey());
        // The request runs on the I/O scheduler, and SendEmailObserver is called on the main
        // thread, where it updates viewModel.
        ServiceLocator.getDefault().getOrNull(IAP.class).sendEmail(headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SendEmailObserver(viewModel));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_resend_invoice);
        viewModel = new ViewModelProvider(this).get(TextErrorViewModel.class);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.resend_invoice));
        binding.submitButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            String email = binding.emailEditText.getText().toString();
            // The pattern needs at least one character on each side of an @. So "a@b" and "a@b@c"
            // pass, while "@b", "a@" and "abc" show the invalid-address tip instead of sending.
            if (Pattern.matches("^(.+)@(.+)$", email)) {
                try {
                    // Only the encrypted address is sent. If the AES algorithm is unavailable, the
                    // error is logged and no request is made.
                    sendInvoiceEmail(AesUtil.aesEncrypt(email));
                } catch (NoSuchAlgorithmException e) {
                    IapLogUtils.printlnError("ResentInvoiceActivity", e.getMessage());
                }
            } else {
                binding.errorEmailText.setText(getString(com.hihonor.iap.core.res.R.string.illegal_mail_tip));
                binding.errorEmailText.setVisibility(View.VISIBLE);
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        // The watcher is registered before the prefilled address is set below. Setting the address
        // therefore runs onTextChanged and enables submit when the address is non-empty.
        binding.emailEditText.addTextChangedListener(this);
        payOrderNo = getIntent().getStringExtra("key_payOrderNo");
        tradeStatus = getIntent().getStringExtra("key_tradeStatus");
        String emailTv = getIntent().getStringExtra("key_emailTv");
        binding.emailEditText.setText(emailTv);

        // A trade status of "1" makes the address read-only, so only the prefilled value can be
        // submitted.
        if ("1".equals(tradeStatus)) {
            binding.emailEditText.setEnabled(false);
        }
    }

    @Override
    public final void initLiveDataObservers() {
        // On success the loading indicator is hidden and a confirmation dialog is shown; its
        // button is handled by ResentInvoiceCloseListener.
        viewModel.text.observe(this, data -> {
            dismissLoading();
            showDialog(getString(com.hihonor.iap.core.res.R.string.submit_success), getString(com.hihonor.iap.core.res.R.string.got_it));
            setDialogClickListener(new ResentInvoiceCloseListener(this));
        });

        // On failure a short toast appears and the loading indicator is hidden, while the form
        // stays open for another attempt.
        viewModel.errorData.observe(this, errorData -> {
            ToastUtils.showShort(ResentInvoiceActivity.this,
                getString(com.hihonor.iap.core.res.R.string.submit_fail));
            dismissLoading();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
