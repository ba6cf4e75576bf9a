/*
 * Relays the result of a make-invoice call into a view model. Success stores the response data in
 * invoiceResult, and failure stores an ErrorDataBean in invoiceOptional. Because the two outcomes
 * go to separate fields, an observer of one field does not see the other outcome.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.MakeInvoiceResp;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.ApplyInvoiceViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class InvoiceObserver extends BaseObserver<MakeInvoiceResp> {
    public final ApplyInvoiceViewModel viewModel;

    public InvoiceObserver(ApplyInvoiceViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override // com.hihonor.iap.core.observer.BaseObserver
    public void onSuccess(BaseResponse<MakeInvoiceResp> it) {
        IapLogUtils.printlnInfo("ApplyInvoiceViewModel", "makeInvoice onSuccess");
        this.viewModel.invoiceResult.setValue(it.getData());
    }

    @Override // com.hihonor.iap.core.observer.BaseObserver
    public void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("ApplyInvoiceViewModel", "makeInvoice onFailure errorMessage: " + errorMessage);
        // The error code and message are kept together so the view can act on both.
        this.viewModel.invoiceOptional.setValue(new ErrorDataBean(errorCode, errorMessage));
    }
}
