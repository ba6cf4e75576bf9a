package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.MakeInvoiceReq;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.ApplyInvoiceViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Routes the invoice-info result into the view model. Success posts the data to secondaryOptional (the form fill).
 * Failure posts the code and message to applyError.
 */
public final class InvoiceObserver2 extends BaseObserver<MakeInvoiceReq> {
    public final ApplyInvoiceViewModel viewModel;

    public InvoiceObserver2(ApplyInvoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<MakeInvoiceReq> data) {
        IapLogUtils.printlnInfo("ApplyInvoiceViewModel", "getInvoiceInfo onSuccess");
        viewModel.secondaryOptional.setValue(data.getData());
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("ApplyInvoiceViewModel", "getInvoiceInfo onFailure errorMessage: " + errorMessage);
        viewModel.applyError.setValue(new ErrorDataBean(errorCode, errorMessage));
    }
}
