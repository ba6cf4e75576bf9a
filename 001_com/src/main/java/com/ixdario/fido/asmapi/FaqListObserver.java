package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.invoice.InvoiceInstructionResult;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.inside.SharedViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The invoice FAQ list (cached or fetched): the list goes to the view model's loadingState, a
 * failure to its resultState, as the invoice description page observes them.
 */
public final class FaqListObserver extends CommonObserver<InvoiceInstructionResult> {
    public final SharedViewModel viewModel;

    public FaqListObserver(SharedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(InvoiceInstructionResult result) {
        if (viewModel.loadingState != null) {
            viewModel.loadingState.setValue(result);
        }
    }

    @Override
    public final void onFailure(int errorCode, String errMsg) {
        IapLogUtils.printlnError("SharedViewModel", "fetch faq list onFailure " + errorCode + ", " + errMsg);
        if (viewModel.resultState != null) {
            viewModel.resultState.setValue(new ErrorDataBean(errorCode, errMsg));
        }
    }
}
