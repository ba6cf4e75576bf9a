/*
 * Observes an invoice-detail request and writes its outcome into the InvoicingViewModel it was
 * built with. The subscription's Disposable is stored on the view model, success posts the
 * response data to invoiceDetailLiveData, and failure posts an ErrorDataBean to
 * invoiceUrlLiveData; failure and completion both dispose the stored subscription.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.disposables.Disposable;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.InvoiceDetailResp;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.InvoicingViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import io.reactivex.rxjava3.annotations.NonNull;

public final class InvoiceDetailObserver extends BaseObserver<InvoiceDetailResp> {

    public final InvoicingViewModel viewModel;

    public InvoiceDetailObserver(InvoicingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Overwrites any earlier disposable, so the later dispose calls act on the most recently
        // stored one.
        viewModel.invoiceDisposable = d;
    }

    @Override
    public void onSuccess(BaseResponse<InvoiceDetailResp> response) {
        IapLogUtils.printlnInfo("InvoicingViewModel", "checkProductInvoiceDetail onSuccess");
        // LiveData.setValue must run on the main thread, so results have to be delivered there.
        viewModel.invoiceDetailLiveData.setValue(response.getData());
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("InvoicingViewModel",
                "checkProductInvoiceDetail onFailure errorMessage: " + errorMessage);
        // Errors go to the URL live data, not the detail live data.
        viewModel.invoiceUrlLiveData.setValue(new ErrorDataBean(errorCode, errorMessage));
        if (viewModel.invoiceDisposable != null) {
            IapLogUtils.printlnInfo("InvoicingViewModel", "checkProductInvoiceDetail onDispose");
            viewModel.invoiceDisposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        IapLogUtils.printlnInfo("InvoicingViewModel", "checkProductInvoiceDetail onComplete");
        if (viewModel.invoiceDisposable != null) {
            IapLogUtils.printlnInfo("InvoicingViewModel", "checkProductInvoiceDetail onDispose");
            viewModel.invoiceDisposable.dispose();
        }
    }

}
