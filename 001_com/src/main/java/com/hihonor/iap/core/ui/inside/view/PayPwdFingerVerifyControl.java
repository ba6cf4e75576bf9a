/*
 * Turns fingerprint payment outcomes from a FingerViewModel into callbacks. resultObserver and
 * errorObserver are meant for the view model's certification and finger-error data, and
 * removeObservers detaches them again. A certification becomes a status 1 PayPwdVerifyResult
 * tagged "verifyFinger" for listener. An error is sorted into whether the caller should fall back
 * to password entry, reported through callback. Both paths end in reset, which clears the local
 * verifying flag and the view model's checkInProgress.
 */
package com.hihonor.iap.core.ui.inside.view;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.bean.finger.FingerPayCertificationResult;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PayPwdFingerVerifyControl {

    public FragmentActivity activity;
    public FingerViewModel viewModel;
    public FingerVerifyCallback callback;
    public PayPwdVerifyDialog.VerifyResultListener listener;
    /**
     * Mirrors viewModel.checkInProgress whenever isVerifying reads it; used on its own when there
     * is no view model.
     */
    public boolean verifying = false;

    /**
     * Kept as fields so removeObservers can pass the same instances that were registered.
     */
    public final Observer<ErrorDataBean> errorObserver = this::onFingerError;
    public final Observer<FingerPayCertificationResult> resultObserver = this::onFingerResult;


    public interface FingerVerifyCallback {
        /**
         * True asks the caller to switch to manual password entry.
         */
        void onResult(boolean needFallbackToManual);
    }

    private void onFingerResult(FingerPayCertificationResult result) {
        if (listener != null) {
            VerifyPwdResult verifyResult = new VerifyPwdResult();
            // The fingerprint secret text becomes the verify token, and the auth token is carried
            // alongside it.
            verifyResult.setVerifyToken(result.getSecrettext());
            verifyResult.setAuthToken(result.getAuthToken());

            PayPwdVerifyResult payResult = new PayPwdVerifyResult(1);
            payResult.setVerifyResult(verifyResult);
            payResult.setPayAuthType("verifyFinger");
            listener.onVerifyResult(payResult);
        }
        reset();
    }

    public final void reset() {
        verifying = false;
        if (viewModel != null) {
            viewModel.checkInProgress = false;
        }
    }

    /**
     * Type 2 may show a toast for two specific codes and disables finger pay, with no fallback.
     * Type 3 falls back only on CANCELED. Any other type always falls back. For example, type 3
     * with the TOO_MANY_ATTEMPTS ordinal shows no toast, keeps finger pay enabled and reports
     * false.
     */
    public final void onFingerError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug("PayPwdFingerVerifyDialogControl", " auth fail: " + errorDataBean);
        boolean needFallbackToManual = false;
        int type = errorDataBean.type;
        if (type == 2) {
            if (errorDataBean.code == 1412 ||
                errorDataBean.code == 3037) {
                ToastUtils.showShort(activity, errorDataBean.desc);
            }
            if (viewModel != null && activity != null) {
                viewModel.disableFingerPay(activity, false);
            }
        } else if (type == 3) {
            // Codes are compared with FidoStatus ordinals, so errorDataBean.code must hold the
            // enum position.
            if (errorDataBean.code == FidoStatus.CANCELED.ordinal()) {
                needFallbackToManual = true;
            } else {
                if (errorDataBean.code == FidoStatus.KEY_INVALID_PERMANENTLY.ordinal()) {
                    ToastUtils.showShort(activity, errorDataBean.desc);
                }
                if (viewModel != null && activity != null) {
                    // 认证次数过多时不禁用指纹支付
                    if (errorDataBean.code != FidoStatus.TOO_MANY_ATTEMPTS.ordinal()) {
                        viewModel.disableFingerPay(activity, false);
                    }
                }
            }
        } else {
            needFallbackToManual = true;
        }
        if (callback != null) {
            callback.onResult(needFallbackToManual);
        }
        reset();
    }

    public final void removeObservers(String msg) {
        IapLogUtils.printlnDebug("PayPwdFingerVerifyDialogControl", msg + ", removeObserver");
        if (viewModel != null) {
            viewModel.getCertificationData().removeObserver(resultObserver);
            viewModel.getFingerErrorData().removeObserver(errorObserver);
        }
    }

    /**
     * With a view model present, copies its checkInProgress into verifying before returning it.
     */
    public final boolean isVerifying() {
        if (viewModel == null) {
            return verifying;
        }
        return verifying = viewModel.checkInProgress;
    }
}
