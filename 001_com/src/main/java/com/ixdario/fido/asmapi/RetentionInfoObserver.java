/*
 * Handles the payment retention-info response for a SubscriptionViewModel. Data that passes the
 * view model's validity check is posted to paymentRetentionData. Invalid data and request failures
 * are both posted as an ErrorDataBean to retainAcceptError.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.retention.PaymentRetentionInfo;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;

public final class RetentionInfoObserver extends BaseObserver<PaymentRetentionInfo> {
    public final SubscriptionViewModel viewModel;

    public RetentionInfoObserver(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<PaymentRetentionInfo> baseResponse) {
        PaymentRetentionInfo data = baseResponse.getData();
        // Invalid or missing data is routed through onFailure with code 80109, so callers observe
        // it exactly like a request failure.
        if (SubscriptionViewModel.isRetentionInfoValid(this.viewModel, data)) {
            this.viewModel.paymentRetentionData.setValue(data);
        } else {
            onFailure(80109, "query retain, retentionInfo is null");
        }
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        this.viewModel.retainAcceptError.setValue(new ErrorDataBean(errorCode, errorMessage));
    }
}
