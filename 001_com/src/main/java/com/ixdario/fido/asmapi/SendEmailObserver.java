/*
 * Routes the outcome of a send-email request into a TextErrorViewModel. A failure is logged and
 * set on errorData as an ErrorDataBean with its code and message. A success is logged and its
 * response data set on text.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.TextErrorViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class SendEmailObserver extends BaseObserver<String> {

    /**
     * Both callbacks write into this view model, so it is held for as long as the observer is.
     */
    public final TextErrorViewModel viewModel;

    public SendEmailObserver(TextErrorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("ResentInvoiceViewModel",
                "sendEmail onFailure errorMessage: " + errorMessage);
        viewModel.errorData.setValue(new ErrorDataBean(errorCode, errorMessage));
    }

    @Override
    public final void onSuccess(BaseResponse<String> response) {
        IapLogUtils.printlnInfo("ResentInvoiceViewModel", "sendEmail onSuccess");
        viewModel.text.setValue(response.getData());
    }

}
