/*
 * Receives the invoice detail response for InvoicingViewModel. On success it publishes the
 * response data to invoiceDetailLiveData. On failure it publishes an ErrorDataBean with the code
 * and message to invoiceUrlLiveData. Both paths use LiveData.setValue, so they must run on the
 * main thread.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.InvoicingViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class InvoiceDetailObserver2 extends BaseObserver<InvoiceDetailResp> {
    public final InvoicingViewModel viewModel;

    public InvoiceDetailObserver2(InvoicingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<InvoiceDetailResp> resp) {
        IapLogUtils.printlnInfo("InvoicingViewModel", "checkInvoiceDetail onSuccess");
        viewModel.invoiceDetailLiveData.setValue(resp.getData());
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("InvoicingViewModel", "checkInvoiceDetail onFailure errorMessage: " + errorMessage);
        // Failures go to the invoice URL live data, not the detail live data, so observers of
        // invoiceDetailLiveData see no change on failure.
        viewModel.invoiceUrlLiveData.setValue(new ErrorDataBean(errorCode, errorMessage));
    }
}
