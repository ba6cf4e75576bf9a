/*
 * Relays a subscription info response into the view model. onSuccess logs the response code at
 * debug level and publishes the payload to subscriptionDetailLive. onFailure logs the error code
 * and publishes an ErrorDataBean with the code and message to detailFailure.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.subscription.SubscriptionInfoBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.SubscriptionViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class SubscriptionObserver extends BaseObserver<SubscriptionInfoBean> {
    public final SubscriptionViewModel viewModel;

    public SubscriptionObserver(SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<SubscriptionInfoBean> baseResponse) {
        // The builder starts with the log prefix, and the response code is appended before
        // logging.
        StringBuilder sb = StringBuilderHelper.create("deeplink baseResponse.getCode()= ");
        sb.append(baseResponse.getCode());
        IapLogUtils.printlnDebug("SubscriptionViewModel", sb.toString());
        viewModel.subscriptionDetailLive.setValue(baseResponse.getData());
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        IapLogUtils.printlnDebug("SubscriptionViewModel", "deeplink errCode= " + errCode);
        viewModel.detailFailure.setValue(new ErrorDataBean(errCode, errMsg));
    }
}
