package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Whether the pay password is set: on the page's load check (isToOmCharge) it goes to payResult,
 * which shows or hides the settings entry; on an add-card check it goes to cancelResult, which
 * picks the password dialog or the login. A failure goes to billResult, as the offline check does.
 */
public final class PwdSetObserver extends BaseObserver<CheckIsSetPwdReq> {
    public final PaymentAndBillViewModel viewModel;

    public final boolean isToOmCharge;

    public PwdSetObserver(PaymentAndBillViewModel viewModel, boolean isToOmCharge) {
        this.viewModel = viewModel;
        this.isToOmCharge = isToOmCharge;
    }

    @Override
    public final void onSuccess(BaseResponse<CheckIsSetPwdReq> response) {
        boolean isSet = response.getData() != null && response.getData().getPwdIsSet() == 1;
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "checkPwdIsSet succeed, isSet: " + isSet);
        if (isToOmCharge) {
            viewModel.payResult.setValue(isSet);
        } else {
            viewModel.cancelResult.setValue(isSet);
        }
    }

    @Override
    public final void onFailure(int errorCode, String errMsg) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "checkPwdIsSet fail, code: " + errorCode + ", msg: " + errMsg);
        viewModel.billResult.setValue(new ErrorDataBean(errorCode, errMsg));
    }
}
