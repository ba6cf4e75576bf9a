/*
 * Turns a submit result into view-model state. On failure, the error code and message are wrapped
 * in an ErrorDataBean and set on paymentRetentionError. On success, acceptSuccess is set to true,
 * and the response body is never read.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;

public final class SubmitObserver extends BaseObserver<Object> {
    public final SubscriptionViewModel viewModel;

    public SubmitObserver(SubscriptionViewModel subscriptionViewModel) {
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        ErrorDataBean errorDataBean = new ErrorDataBean(errorCode, errorMsg);
        this.viewModel.paymentRetentionError.setValue(errorDataBean);
    }

    @Override
    public final void onSuccess(BaseResponse<Object> baseResponse) {
        this.viewModel.acceptSuccess.setValue(true);
    }
}
