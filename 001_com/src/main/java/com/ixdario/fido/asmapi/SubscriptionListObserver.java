/*
 * Merges a subscription list response into the view model's shared point-and-bill value. On
 * success, it takes the current value, or a new PointAndBillRep if none is held, sets the
 * subscription response on it, and writes it back. Other data already in that object is kept.
 * Failure is only logged and leaves the value unchanged.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoListResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class SubscriptionListObserver extends BaseObserver<SubscriptionInfoListResponse> {
    public final PaymentAndBillViewModel viewModel;

    public SubscriptionListObserver(PaymentAndBillViewModel paymentAndBillViewModel) {
        viewModel = paymentAndBillViewModel;
    }

    @Override
    public final void onFailure(int code, String msg) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "requestDataSubscription fail, code: " + code + ", msg: " + msg);
    }

    @Override
    public final void onSuccess(BaseResponse<SubscriptionInfoListResponse> baseResponse) {
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", "requestDataSubscription succeed");
        PointAndBillRep pointAndBillRep = viewModel.pointAndBillResult.getValue();
        if (pointAndBillRep == null) {
            pointAndBillRep = new PointAndBillRep();
        }
        // The whole BaseResponse is stored, not just its data, so its status travels with it.
        pointAndBillRep.setSubscriptionListResponse(baseResponse);
        viewModel.pointAndBillResult.setValue(pointAndBillRep);
    }
}
