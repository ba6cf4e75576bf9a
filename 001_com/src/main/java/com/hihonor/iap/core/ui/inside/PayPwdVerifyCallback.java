/*
 * Turns both outcomes of a payment password check into a PayPwdVerifyResult on the view model's
 * payPwdResult. Success gives code 1 with the verify result. Failure gives code 0 with the error
 * object and the server description. The remaining slots are left null in both cases.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.VerifyPwdErr;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PayPwdVerifyCallback implements PayPwdVerifier.VerifyCallback {
    public final PayPwdViewModel viewModel;

    public PayPwdVerifyCallback(PayPwdViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onVerified(VerifyPwdResult result) {
        IapLogUtils.printlnInfo("SetPayPwdViewModel", "CheckPayPwd onSuccess");
        this.viewModel.payPwdResult.setValue(new PayPwdVerifyResult(1, result, (VerifyPwdErr)null, (String)null));
    }

    @Override
    public final void onVerifyFailed(@Nullable VerifyPwdErr verifyPwdErr, ErrorDataBean errResponse) {
        IapLogUtils.printlnError("SetPayPwdViewModel", "CheckPayPwd onFail desc: " + errResponse.toString());
        this.viewModel.payPwdResult.setValue(new PayPwdVerifyResult(0, (VerifyPwdResult)null, verifyPwdErr, errResponse.desc));
    }
}
