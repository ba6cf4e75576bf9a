/*
 * Maps the subscription list response onto SubscriptionViewModel's LiveData. A response without a
 * data body goes through onFailure as error 80109. A missing contract list is replaced by an empty
 * one, and the list is then published to subscriptionListLive.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;

import java.util.ArrayList;

/**
 * The subscription list's active contracts (statuses 1 and 2): publishes them to
 * subscriptionListLive, or an error to subscriptionListError.
 */
public final class SubscriptionContractsObserver extends BaseObserver<SubscriptionInfoListResponse> {
    public final SubscriptionViewModel viewModel;

    public SubscriptionContractsObserver(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        // LiveData's setValue must be called on the main thread, so this observer has to be
        // subscribed with main-thread observation.
        viewModel.subscriptionListError.setValue(new ErrorDataBean(errorCode, errorMessage));
    }

    @Override
    public final void onSuccess(BaseResponse<SubscriptionInfoListResponse> baseResponse) {
        SubscriptionInfoListResponse data = baseResponse.getData();
        if (data == null) {
            // A null body goes down the same path as a server failure, so the screen's error
            // observer sees code 80109 with this message.
            onFailure(80109, "response subscriptionContracts is null");
            return;
        }
        if (data.getSubscriptionContracts() == null) {
            // An absent list becomes an empty one, so subscriptionListLive never receives null and
            // "no contracts" shows as an empty list, not an error.
            data.setSubscriptionContracts(new ArrayList<>());
        }
        viewModel.subscriptionListLive.setValue(data.getSubscriptionContracts());
    }
}
