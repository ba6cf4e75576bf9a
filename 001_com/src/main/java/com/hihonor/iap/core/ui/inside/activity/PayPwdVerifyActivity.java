/*
 * Hosts a payment-password verification dialog and turns its outcome into messages for other
 * components. dealIntent stores two bank-card flags and an optional bundle from the launching
 * intent, and handleVerifyResult copies them into the message it sends through Hook when
 * verification succeeds. handleVerifyResult also sets two flags that decide what onStop does:
 * whether it sends message 10028, and whether it finishes and removes the task.
 * onConfigurationChanged re-themes the dialog when uiMode differs from the value saved in
 * onCreate, and repositions the dialog on every configuration change.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.IapMessageUtils;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.core.ui.inside.view.PayPwdDialog;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PayPwdVerifyActivity extends BaseIapActivity {
    /**
     * Fetched once from ServiceLocator when the class loads, and shared by all instances.
     */
    public static final Logger logger = ServiceLocator.getDefault().get(Logger.class);

    /**
     * Null until initView runs, which is why onConfigurationChanged checks it before use.
     */
    public PayPwdVerifyDialog dialog;

    /**
     * Copied unchanged into the success message built in handleVerifyResult.
     */
    public boolean firstAddNewBankCard;

    public boolean usingBoundCard;

    /**
     * Optional; when the intent has no "msg_bundle" the success message is sent without a data
     * bundle.
     */
    public Bundle msgBundle;

    /**
     * Baseline for detecting theme changes; onConfigurationChanged updates it so each real change
     * re-themes the dialog only once.
     */
    public int uiMode;
    
    /**
     * Cleared on success and on event type 2, so the onStop that follows finish() does not send
     * 10028 again; type 2 has already sent it itself.
     */
    public boolean shouldReportCancel = true;
    
    /**
     * Only event type 3 clears this, so every other way of stopping ends with finishAndRemoveTask.
     */
    public boolean shouldFinishTask = true;

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        // Missing extras default to false; a missing bundle leaves msgBundle null.
        firstAddNewBankCard = intent.getBooleanExtra("first_add_new_bank_card", false);
        usingBoundCard = intent.getBooleanExtra("using_binded_card", false);
        msgBundle = intent.getBundleExtra("msg_bundle");
    }

    @Override
    public final void initView() {
        setContentView(R.layout.activity_pay_pwd_verify);
        dialog = new PayPwdVerifyDialog();
        PayPwdVerifyDialog.ParamBuild param = new PayPwdVerifyDialog.ParamBuild();
        param.pwdInputSource = "cashier";
        param.openPwdAuthMethods = 1;
        // resultListener is an instance field, so it is already set when the activity is
        // constructed and is non-null here.
        dialog.showVerifyDialog(this,param, resultListener);
        // 按钮loading状态变化时通知：加载中发送10037事件，否则发送10029事件

        dialog.verifyStatusListener = (status, loading) -> {
            logger.d("PayPwdVerifyActivity", "show loading: " + loading);
            if (loading) {
                IapMessageUtils.sendSimpleMessage(10037);
            } else {
                IapMessageUtils.sendSimpleMessage(10029);
            }
        };
    }

    public final PayPwdVerifyDialog.VerifyResultListener resultListener =
        this::handleVerifyResult;

    /**
     * Chooses a branch by event type: 1, 0, 2 and 3 are handled, and any other value does nothing
     * and leaves the activity open.
     */
    private void handleVerifyResult(PayPwdVerifyResult result) {
        Message message = Message.obtain();
        message.what = 10021;
        // On success, the message with what 10021 carries the verify token and the two card flags;
        // the flag is cleared before finish() so onStop sends no 10028, and the task is still
        // removed.
        if (result.getPayPwdVerifyEventType() == 1) {
            IapWithIpsMsg iapWithIpsMsg = new IapWithIpsMsg();
            iapWithIpsMsg.setFirstAddNewBankCard(firstAddNewBankCard);
            iapWithIpsMsg.setUsingBindedCard(usingBoundCard);
            iapWithIpsMsg.setPayPwdIsSet(true);
            iapWithIpsMsg.setResultCode("");
            iapWithIpsMsg.setResultMsg("");
            iapWithIpsMsg.setActivity(null);
            iapWithIpsMsg.setmVerifyToken(result.getVerifyResult().getVerifyToken());
            iapWithIpsMsg.setIsLoadingFlag(2);
            message.obj = iapWithIpsMsg;
            if (msgBundle != null) {
                message.setData(msgBundle);
            }
            logger.d("PayPwdVerifyActivity", "PWD_VERIFY_SUCCESS ");
            shouldReportCancel = false;
            Hook.sendMessageToIps(message);
            finish();
        } else if (result.getPayPwdVerifyEventType() == 0) {
            // The description is shown only when no verify-password error object is attached;
            // otherwise this event is ignored here.
            if (result.getVerifyPwdErr() == null) {
                showDialog(result.getDesc(), null);
            }
        }
        else if (result.getPayPwdVerifyEventType() == 2) {
            shouldReportCancel = false;
            IapMessageUtils.sendSimpleMessage(10028);
            finish();
        } else if (result.getPayPwdVerifyEventType() == 3) {
            // 关闭页面，但onStop中不结束任务栈
            shouldFinishTask = false;
            // shouldReportCancel stays true, so onStop still sends 10028 even though the task is
            // kept.
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 暗亮模式切换时，更改暗亮模式
        if (uiMode != newConfig.uiMode && dialog != null) {
            uiMode = newConfig.uiMode;
            logger.d("PayPwdVerifyActivity", "uiMode is change");
            // The theme only changes while the number dialog is showing; the inner dialog's
            // loading state is passed along, or false when it is null.
            if (dialog.numberDialogControl.isDialogShowing()) {
                PayPwdDialog pwdDialog = dialog.numberDialogControl.dialog;
                dialog.changeThemeMode(pwdDialog == null ? false : pwdDialog.isLoading);
            }
        }
        // 刷新弹窗位置
        if (dialog != null) {
            // This runs on any configuration change, for example rotation, even when uiMode did
            // not change.
            dialog.refreshDialogPosition();
        }
    }

    @Override
    public final void setActionBarTheme() {
        // 不需要实现
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Sets the starting value that onConfigurationChanged compares against.
        uiMode = getResources().getConfiguration().uiMode;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
 * Work as {@link android.app.Activity#onStop()}
 */
@Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // onStop also runs when the user leaves the screen without a verify result; both flags are
        // still true then, so 10028 is sent and the task is removed.
        if (shouldReportCancel) IapMessageUtils.sendSimpleMessage(10028);
        if (shouldFinishTask) finishAndRemoveTask();
    }

       /**
 * Work as {@link android.app.Activity#dispatchTouchEvent(MotionEvent)}
 */
@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

 @Override
       public boolean onKeyDown(int keyCode, KeyEvent KeyEvent){
           return super.onKeyDown(keyCode, KeyEvent);
    }


    /**
 * Work as {@link android.app.Activity#onRestart()}
 */
@Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }



    /**
 * Work as {@link android.app.Activity#onResume()}
 */
@Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
 * Work as {@link android.app.Activity#onStart()}
 */
@Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
