/*
 * Observer that writes the result of a subscription list request into the view model. A failure
 * goes to cancelErrorData as an ErrorDataBean, and a success puts the contract list into
 * subscriptionListData.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;

import java.util.ArrayList;

public final class SubscriptionInfoObserver extends BaseObserver<SubscriptionInfoListResponse> {
    public final SubscriptionViewModel viewModel;

    public SubscriptionInfoObserver(SubscriptionViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        viewModel.cancelErrorData.setValue(new ErrorDataBean(errorCode, errorMessage));
    }

    @Override
    public final void onSuccess(BaseResponse<SubscriptionInfoListResponse> baseResponse) {
        SubscriptionInfoListResponse data = baseResponse.getData();
        if (data == null) {
            // A response without data is treated as a failure with code 80109, so watchers of
            // cancelErrorData receive it.
            onFailure(80109, "response Close subscriptionContracts is null");
            return;
        }
        if (data.getSubscriptionContracts() == null) {
            // A missing contract list is replaced with an empty list, so subscriptionListData
            // never receives null from this method.
            data.setSubscriptionContracts(new ArrayList<>());
        }
        viewModel.subscriptionListData.setValue(data.getSubscriptionContracts());
    }
}
