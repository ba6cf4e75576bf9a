/*
 * Receives the outcome of a set-payment-password request and writes it into PayPwdViewModel. A
 * success puts the response data in payPwdMessage, and a failure becomes an ErrorDataBean in
 * payPwdError, so anything watching those fields reacts.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PayPwdViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 设置支付密码观察者
 */
public final class SetPayPwdObserver extends BaseObserver<String> {
    public final PayPwdViewModel viewModel;

    public SetPayPwdObserver(PayPwdViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<String> baseResponse) {
        IapLogUtils.printlnInfo("SetPayPwdViewModel", "setPayPwd onSuccess");
        viewModel.payPwdMessage.setValue(baseResponse.getData());
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        IapLogUtils.printlnError("SetPayPwdViewModel", "setPayPwd onFailure: " + errorCode + ", " + errorMsg);
        // Code and message are wrapped together, so observers of payPwdError get both in one
        // update.
        ErrorDataBean errorDataBean = new ErrorDataBean(errorCode, errorMsg);
        viewModel.payPwdError.setValue(errorDataBean);
    }
}
