/*
 * Lets the user pick a payment method to add, then drives the verification steps that end in
 * binding it. Picking a method stores methodType, shows a loading state and runs a CallbackRunner.
 * Later steps arrive as events on pwdVerifyListener or as activity results, and both paths end in
 * bindCard. Request 10013 returns an idToken, which leads to payment-password verification under
 * 10014 and then bindCard("0"). Request 6381921 returns an idToken and leads to bindCard("1"), and
 * request 10025 is passed to paymentHelper. methodType and idToken are shared state: earlier steps
 * write them and bindCard reads them.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.bean.AddPaymentMethodBean;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.ActivityCallback;
import unnamed.ActivityResultHandler;
import unnamed.AppConfig;
import unnamed.CallbackRunner;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.IdTokenVerifier;
import unnamed.PayPwdFlow;
import unnamed.PayResult;
import unnamed.PayUtils;
import unnamed.PaymentMethodHolder;
import unnamed.PaymentMethodSelector;

/**
 * Activity for adding payment method
 */
@NBSInstrumented
public class AddPaymentMethodActivity extends BaseIapActivity
{
    public static final String TAG = AddPaymentMethodActivity.class.getSimpleName();
    /**
     * Set from the chosen item, forced to "bankCard" by event type 3, and cleared after a PayPal
     * bind starts.
     */
    public String methodType;
    /**
     * Filled from the 10013 or 6381921 result. It is still null if event type 1 triggers bindCard
     * before either result has arrived.
     */
    public String idToken;
    public PayPwdFlow pwdVerifyManager;
    /**
     * Created in onCreate; the 10025 paths check it for null before using it.
     */
    public ActivityResultHandler paymentHelper;
    /**
     * Event types map as follows: 1 binds with scene "0", 0 shows the event message in an error
     * dialog, 2 does nothing, and 3 starts the bank-card path. Any other type is ignored.
     */
    public PayPwdFlow.PaymentListener pwdVerifyListener = new PayPwdFlow.PaymentListener() {
        @Override
        public void onPwdEvent(PayResult eventData) {
            int eventType = eventData.type;
            IapLogger.debug(TAG, "pwdVerifyEvent eventType : " + eventType, true);
            switch (eventType) {
                case 1:
                {
                    bindCard("0");
                }
                return;
                case 0:
                {
                    showErrorDialog(eventData.message, null);
                }
                return;
                case 2:
                {
                }
                return;
                case 3:
                {
                    methodType= "bankCard";
                    // If bank cards are enabled, the request goes out under 10025 and its result
                    // goes to paymentHelper. Otherwise it goes out under 6381921, whose OK result
                    // leads to bindCard("1").
                    if (AppConfig.instance.settings.isBankCardEnabled()) {
                        if(paymentHelper != null){
                            PayUtils.launchForResult(AddPaymentMethodActivity.this, 10025);
                        }
                    } else {
                        PayUtils.launchForResult(AddPaymentMethodActivity.this, 6381921);
                    }
                }
                return;
                default:
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_add_payment_method);
        setupAppBar(getString(R.string.activity_title_add_payment_method));
        setupPaymentMethodGroup();
        pwdVerifyManager = new PayPwdFlow();
        paymentHelper = new ActivityResultHandler();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void setupPaymentMethodGroup(){
        HwColumnLinearLayout layoutGroup = findViewById(R.id.view_add_payment_method_group);
        PaymentMethodSelector selector = new PaymentMethodSelector();
        selector.attach(layoutGroup);
        // Each selection is forwarded, with its view, holder, bean and position, to
        // onPaymentMethodSelected.
        selector.onSelectListener = (view, holder, data, position) -> onPaymentMethodSelected(view, holder, data, position);
    }

    public final void onPaymentMethodSelected(
            View view,
            PaymentMethodHolder holder,
            AddPaymentMethodBean data,
            int position
    ) {
        // bindCard checks this value later to choose between the PayPal and the generic
        // verification.
        methodType = data.getMethodType();
        showLoadingOnUiThread(false, R.string.loading);
        // The loading state is shown before the runner starts.
        CallbackRunner cbr = new CallbackRunner(new ActivityCallback(this));
        cbr.execute(this);
    }

    @Override
    public void handleIntent(Intent intent) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10013 && resultCode == RESULT_OK) {
            // The chain continues only when the result carries extras; otherwise nothing happens
            // after RESULT_OK.
            if (data != null && data.getExtras() != null) {
                idToken = data.getExtras().getString("idToken");
                Intent i = SetPaymentPwdActivity.newVerifyIntent(this, idToken);
                startActivityForResult(i, 10014);
            }
        } else if (requestCode == 10014 && resultCode == RESULT_OK) {
            // Uses the idToken stored from the earlier 10013 result.
            bindCard("0");
        } else if (requestCode == 6381921) {
            if (resultCode == RESULT_OK) {
                idToken = data.getStringExtra("idToken");
                // An empty or missing token stops the flow without binding.
                if (TextUtils.isEmpty(idToken)) {
                    IapLogger.debug(TAG, " iapIdPwdVerify at is null", true);
                    return;
                }
                IapLogger.debug(TAG, " iapIdPwdVerify RESULT_OK ", true);
                bindCard("1");
            } else if (resultCode == RESULT_CANCELED) {
                IapLogger.info(TAG, " iapIdPwdVerify CANCELED");
            }
        } else if (requestCode == 10025) {
            // Passed on for every result code, including cancellation.
            if (paymentHelper != null) {
                paymentHelper.handleActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    /**
     * scene is "0" after payment-password verification or event type 1, and "1" after the 6381921
     * result. For example, with methodType "paypal" and scene "1", methodType becomes null and
     * then verifyPaypal(this, "1", idToken) runs. Any other methodType, including null, goes to
     * verify.
     */
    public void bindCard(String scene) {
        IapLogger.info(
                TAG, "start bind card" +
                " methodType : " + methodType +
                ", scene : " + scene
        );
        if (TextUtils.equals(methodType, "paypal")) {
            methodType = null;
            IdTokenVerifier idTokenVerifyManager = new IdTokenVerifier(this);
            idTokenVerifyManager.verifyPaypal(this, scene, idToken);
        } else {
            IdTokenVerifier idTokenVerifyManager = new IdTokenVerifier(this);
            idTokenVerifyManager.verify(this, scene, idToken);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The NBS begin and end calls wrap the super call so the agent can time each lifecycle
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
