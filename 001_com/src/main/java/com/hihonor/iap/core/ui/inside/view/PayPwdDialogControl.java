/*
 * Drives a numeric payment-password dialog and its safe keyboard. setupDialogListeners routes
 * keyboard keys into the dialog's password layout and sends the password the dialog hands back to
 * verifyPassword, which runs the shared PayPwdVerifier. Outcomes reach resultCallback as a
 * PayPwdVerifyResult tagged "verifyNumPwd": status 1 on success, 0 on a failure without attempt
 * info, 2 on back and 3 on forget password. Each outcome is also counted through HiAnayticsUtils.
 * dismissDialogs closes and nulls both dialog and keyboard, so later code must not assume either
 * still exists.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixdario.fido.asmapi.TimeUtil;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.VerifyPwdErr;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.res.R;

import com.hihonor.iap.core.ui.inside.PayPwdVerifier;
import com.hihonor.iap.core.ui.inside.activity.ForgetPayPwdMethodsActivity;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 密码支付弹框管理类
 *
 */
public final class PayPwdDialogControl {

    /**
     * Checked by isActivityGone before failure tips are shown, and used to launch the
     * forget-password screen.
     */
    public FragmentActivity activity;

    /**
     * Source of the resources for the failure tip strings.
     */
    public Context context;

    /**
     * Set to null by dismissDialogs, so it is null after success, back or forget password.
     */
    public PayPwdDialog dialog;

    /**
     * Also set to null by dismissDialogs. Its listener is cleared first so keys stop reaching the
     * dialog.
     */
    public SafeKeyboardDialogHelper keyboardController;

    /**
     * Optional; each outcome is delivered only when it is set.
     */
    public PayPwdVerifyDialog.VerifyResultListener resultCallback;

    public PayPwdDialog.CancelListener cancelListener;

    /**
     * Passed to every analytics report and forwarded as the "fromSource" extra to the
     * forget-password screen.
     */
    public String fromSource;

    /**
     * Told when a password verification starts (-1, loading) and when its answer arrives (1
     * verified, 0 failed; not loading).
     */
    public PayPwdVerifyDialog.VerifyStatusListener statusListener;

    /**
     * Sets the dialog's isLoading flag and forwards the same status to statusListener. Both
     * targets are null-checked, so either may be absent.
     */
    private void setLoading(int status, boolean loading) {
        if (dialog != null) {
            dialog.isLoading = loading;
        }
        if (statusListener != null) {
            statusListener.onVerifyStatus(status, loading);
        }
    }

    /**
     * One instance is reused. Each verifyPassword call replaces its callback, so only the latest
     * call's callback receives answers.
     */
    public final PayPwdVerifier verifier = new PayPwdVerifier();

    /**
     * True when there is no activity or it is finishing. The failure callback then skips all UI
     * work.
     */
    public static boolean isActivityGone(PayPwdDialogControl control) {
        FragmentActivity activity = control.activity;
        return activity == null || activity.isFinishing();
    }

    private void invokeCancelCallback() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * Calling this again is harmless, because every branch checks for null first. The keyboard
     * window reference is only dropped, not dismissed, while the bottom sheet is dismissed.
     */
    public final void dismissDialogs() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (keyboardController != null) {
            if (keyboardController.bottomSheetDialog != null) {
                keyboardController.bottomSheetDialog.dismiss();
                keyboardController.bottomSheetDialog = null;
            }
            if (keyboardController.keyboardWindow != null) {
                keyboardController.keyboardWindow = null;
            }
            keyboardController.listener = null;
            keyboardController = null;
        }
    }

    // 密码输入处理逻辑
    public final void verifyPassword(String pwd) {
        // The callback is installed before verify runs, so an answer delivered during verify still
        // finds it.
        verifier.callback = new PayPwdVerifier.VerifyCallback() {
            @Override
            public void onVerified(VerifyPwdResult result) {
                final String token = result.getVerifyToken();
                // The status listener hears status 1 before the dialogs close and the result is
                // sent on. The token travels both inside the VerifyPwdResult and on its own.
                setLoading(1, false);
                IapLogUtils.printlnDebug("b", "onSuccess result = " + result + ", VerifyToken = " + token);
                dismissDialogs();
                if (resultCallback != null) {
                    PayPwdVerifyResult verifyResult = new PayPwdVerifyResult(1);
                    verifyResult.setPayAuthType("verifyNumPwd").setVerifyResult(result);
                    verifyResult.setVerifyToken(token);
                    resultCallback.onVerifyResult(verifyResult);
                }
                HiAnayticsUtils.reportCount("iap_complete_pwd_input", fromSource);
            }

            @Override
            public void onVerifyFailed(@Nullable VerifyPwdErr pwdErr, ErrorDataBean errorData) {
                // Loading is cleared even when the activity is gone, so the status listener always
                // hears the end of a failed attempt.
                setLoading(0, false);
                if (isActivityGone(PayPwdDialogControl.this)) {
                    return;
                }
                if (pwdErr != null) {
                    int times = pwdErr.getRemainingAttemptTimes();
                    String tipsText;
                    // Zero remaining attempts means the user is locked out. The tip then names the
                    // try count (as a plural) and the lock time formatted from getExpired.
                    // Otherwise, for example with 2 left, the set_password_tips plural is
                    // formatted with 2.
                    if (times == 0) {
                        String timesText = context.getResources().getQuantityString(R.plurals.time, pwdErr.getTryTimes(), pwdErr.getTryTimes());
                        tipsText = context.getString(R.string.psw_err_tips, timesText, TimeUtil.formatShortDuration(context, pwdErr.getExpired()));

                    } else {
                        tipsText = context.getResources().getQuantityString(R.plurals.set_password_tips, times, times);
                    }
                    // With attempt info the dialog stays open, shows the tip and clears the input
                    // for a retry. resultCallback is not told.
                    dialog.setTipText(tipsText);
                    if (dialog.binding != null) {
                        dialog.binding.pwdLayout.clearPwd();
                    }
                } else {
                    // Without attempt info the input is cleared and a status 0 result carrying
                    // errorData.desc is sent. The dialog itself is left open.
                    if (dialog.binding != null) {
                        dialog.binding.pwdLayout.clearPwd();
                    }
                    if (resultCallback != null) {
                        PayPwdVerifyResult verifyResult = new PayPwdVerifyResult(0);
                        verifyResult.setPayAuthType("verifyNumPwd").setDesc(errorData.desc);
                        resultCallback.onVerifyResult(verifyResult);
                    }
                }
                // Failures of both kinds are counted here, but only when the activity is still
                // present.
                HiAnayticsUtils.reportPwdFailCount("iap_fail_pwd_input", fromSource, 600000);
            }
        };
        // Status -1 with loading true marks the start of verification.
        setLoading(-1, true);
        verifier.verify(pwd);
    }

    /**
     * Requires dialog and keyboardController to be non-null. Call it after both are created and
     * before the user can type.
     */
    public final void setupDialogListeners() {
        // 键盘监听
        keyboardController.listener = new PayKeyboardListener(this);

        keyboardController.callback = new PayKeyboardCallback(this);

        // 密码输入回调
        dialog.cancelListener = this::invokeCancelCallback;
        dialog.parentControl = new ParentHandler(this);

        // The dialog passes the entered password to verifyPassword, which starts a verification.
        dialog.pwdFullListener = this::verifyPassword;

        // 按钮事件监听
        dialog.control = new ControlHandler();
    }

    /**
     * The dialog's buttons: back (the cancel icon, or the back key) and close (the
     * forget-password text, or its button from Magic UI 9 on).
     */
    public final class ControlHandler implements PayPwdDialog.ControlListener {
        /**
         * Closes everything, then opens ForgetPayPwdMethodsActivity for a result. The activity's
         * onActivityResult must compare against request code 22120819 to recognise the reply.
         * Status 3 follows.
         */
        public void onClose() {
            dismissDialogs();
            Bundle bundle = new Bundle();
            bundle.putString("fromSource", fromSource);
            Intent intent = new Intent(activity, ForgetPayPwdMethodsActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 22120819);
            if (resultCallback != null) {
                PayPwdVerifyResult verifyResult = new PayPwdVerifyResult(3);
                verifyResult.setPayAuthType("verifyNumPwd");
                resultCallback.onVerifyResult(verifyResult);
            }
            HiAnayticsUtils.reportCount("iap_forget_pwd_input", fromSource);
        }

        /**
         * Closes both dialogs and reports status 2 with no verify result attached.
         */
        public void onBack() {
            dismissDialogs();
            if (resultCallback != null) {
                PayPwdVerifyResult verifyResult = new PayPwdVerifyResult(2);
                verifyResult.setPayAuthType("verifyNumPwd");
                resultCallback.onVerifyResult(verifyResult);
            }
            HiAnayticsUtils.reportCount("iap_cancel_pwd_input", fromSource);
        }
    }

    /**
     * Keys of the safe keyboard feed the password layout of the control's dialog.
     */
    public static final class PayKeyboardListener extends SafeKeyboardDialogHelper.KeyboardActionListener {
        public final PayPwdDialogControl control;

        public PayKeyboardListener(PayPwdDialogControl control) {
            this.control = control;
        }

        @Override
        public void onKeyInput(String key) {
            // Only the binding is checked. The dialog is not null-checked because dismissDialogs
            // clears this listener before it nulls the dialog.
            if (control.dialog.binding != null) {
                control.dialog.binding.pwdLayout.appendPwd(key);
            }
        }

        @Override
        public void onDeleteClick() {
            if (control.dialog.binding != null) {
                control.dialog.binding.pwdLayout.deleteLastPwd();
            }
        }
    }

    /**
     * Lets the keyboard move the control's dialog when it hides.
     */
    public static final class PayKeyboardCallback extends SafeKeyboardDialogHelper.KeyboardCallback {
        public final PayPwdDialogControl control;

        public PayKeyboardCallback(PayPwdDialogControl control) {
            this.control = control;
        }
    }

    /**
     * Lets the dialog reach the control's keyboard.
     */
    public static final class ParentHandler implements PayPwdDialog.ParentListener {
        public final PayPwdDialogControl dialogControl;

        public ParentHandler(PayPwdDialogControl dialogControl) {
            this.dialogControl = dialogControl;
        }
    }

    /**
     * False when the dialog was dismissed (null), when the fragment has no Dialog yet, or when
     * that Dialog is hidden.
     */
    public final boolean isDialogShowing() {
        return dialog != null
                && dialog.getDialog() != null
                && dialog.getDialog().isShowing();
    }
}
