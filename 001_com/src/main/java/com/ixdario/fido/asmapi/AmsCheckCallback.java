package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The agreement check of the payments-and-bills page: an agreed (or now signed) agreement goes to
 * agreementResult, a failure to pwdSetResult, where the offline check puts its error too (posted:
 * the manager may answer off the main thread).
 */
public final class AmsCheckCallback implements AmsManager.OnAmsCallback {
    public final PaymentAndBillViewModel viewModel;

    public AmsCheckCallback(PaymentAndBillViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAmsAgreeSuccess() {
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "checkAgreement success");
        viewModel.agreementResult.postValue(true);
    }

    @Override
    public final void onAmsAgreeFail(int errCode, String message) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "checkAgreement fail, code: " + errCode);
        viewModel.pwdSetResult.postValue(new ErrorDataBean(errCode, message));
    }
}
