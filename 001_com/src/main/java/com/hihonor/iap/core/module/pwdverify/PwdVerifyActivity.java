/*
 * Hosts the payment-password check for the cashier flow and relays its outcome to IPS or IAP
 * through Hook. handleIntent reads two bank-card flags and an optional Bundle from the Intent, and
 * onCreate starts a PayPwdFlow tagged "cashier" with handleResult as its listener. handleResult
 * turns each result code into a message or an error dialog. handleResult clears notifyOnStop
 * before each message it sends, so onStop does not send a second 10028 message. onStop also
 * finishes and removes the task, so the page does not outlive being stopped.
 */
package com.hihonor.iap.core.module.pwdverify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.ActivityStackManager;
import unnamed.PayPwdFlow;
import unnamed.PayResult;

/**
 * 验证密码页面
 */
@NBSInstrumented
public class PwdVerifyActivity extends BaseIapActivity {

    /**
     * Method reference that routes PayPwdFlow results into handleResult on this instance.
     */
    public PayPwdFlow.PaymentListener resultListener = this::handleResult;

    /**
     * Null when the Intent has no "msg_bundle"; otherwise copied onto the success message as its
     * data.
     */
    public Bundle msgBundle;

    /**
     * Both flags default to false when the extra is absent, and are echoed into each IapWithIpsMsg
     * built in handleResult.
     */
    public boolean firstAddNewBankCard;

    public boolean usingBindedCard;

    // 页面已自行发送结果消息时置为false，onStop中不再发送退出支付消息
    public boolean notifyOnStop = true;

    /**
     * The empty body means the base class's theme step does not run for this page.
     */
    @Override
    public void applyTheme() {

    }

    @Override
    public void handleIntent(Intent intent) {
        firstAddNewBankCard = intent.getBooleanExtra("first_add_new_bank_card", false);
        usingBindedCard = intent.getBooleanExtra("using_binded_card", false);
        msgBundle = intent.getBundleExtra("msg_bundle");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and closes only after the flow has started, so the
        // flow start falls inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_verify);
        // A new flow starts on each onCreate, so a re-created activity runs the check again.
        PayPwdFlow paymentFlow = new PayPwdFlow();
        paymentFlow.start(this, resultListener, "cashier");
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // 页面未发送结果就被关闭时，通知IPS退出
        if (notifyOnStop) {
            Hook.sendMessageToIps(ActivityStackManager.getInstance().buildMessage(10028, ""));
        }
        // Runs on every stop, whether or not a message was sent.
        finishAndRemoveTask();
    }

    public final void handleResult(PayResult result) {
        Message message = Message.obtain();
        // 10021 is the code sent on success; case 3 overwrites it, and case 2 sends a separately
        // built message.
        message.what = 10021;
        switch (result.code) {
            case 1:
                // 验证成功，回传验签token
                IapWithIpsMsg imsg = new IapWithIpsMsg(firstAddNewBankCard, usingBindedCard, true, "", "", null, result.ipsMsg.getVerifyToken());
                imsg.setIsLoadingFlag(2);
                message.obj = imsg;
                if (msgBundle != null) {
                    message.setData(msgBundle);
                }
                // Cleared before finishing so that the following onStop does not also send the
                // exit message.
                notifyOnStop = false;
                Hook.sendMessageToIps(message);
                finish();
                return;
            case 0:
                // The page stays open and notifyOnStop stays true, so a later stop still notifies
                // IPS.
                showErrorDialog(result.errMsg, null);
                break;
            case 2:
                notifyOnStop = false;
                Hook.sendMessageToIps(ActivityStackManager.getInstance().buildMessage(10028, ""));
                finish();
                break;
            case 3:
                // Unlike the other cases, this one goes to IAP rather than IPS, and carries an
                // empty token.
                message.what = 10024;
                message.obj = new IapWithIpsMsg(firstAddNewBankCard, usingBindedCard, true, "", "", null, "");
                notifyOnStop = false;
                Hook.sendMessageToIap(message);
                finish();
            // Other codes send nothing and leave the page open with notifyOnStop still true.
            default:
                break;
        }
    }
}
