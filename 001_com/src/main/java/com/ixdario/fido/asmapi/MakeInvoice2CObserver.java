/*
 * Forwards the result of the China site's invoice request to the ApplyInvoiceViewModel passed in.
 * BaseObserver calls onSuccess with the whole response or onFailure with a code and message. Each
 * outcome is logged under the view model's tag and published on one of the model's two fields, so
 * a screen that observes them sees either the invoice result or an error.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.invoice.MakeInvoice2CResp;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.ApplyInvoiceViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The China site's invoice request answer: the result goes to pendingOptional, a failure to
 * submitError.
 */
public final class MakeInvoice2CObserver extends BaseObserver<MakeInvoice2CResp> {
    public final ApplyInvoiceViewModel viewModel;

    public MakeInvoice2CObserver(ApplyInvoiceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<MakeInvoice2CResp> data) {
        IapLogUtils.printlnInfo("ApplyInvoiceViewModel", "makeInvoice2C onSuccess");
        // Only the payload of the response is published, not the response wrapper.
        viewModel.pendingOptional.setValue(data.getData());
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("ApplyInvoiceViewModel", "makeInvoice2C onFailure errorMessage: " + errorMessage);
        // The code and message are packed into one ErrorDataBean so observers get both together.
        viewModel.submitError.setValue(new ErrorDataBean(errorCode, errorMessage));
    }
}
