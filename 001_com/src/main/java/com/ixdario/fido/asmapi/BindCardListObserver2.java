/*
 * Handles the result of the bound-card list request. It logs the outcome under the
 * PaymentAndBillViewModel tag and publishes the result on the view model given to the constructor,
 * which the observer keeps for its whole life.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.List;

public final class BindCardListObserver2 extends BaseObserver<List<BindCardInfo>> {

    public final PaymentAndBillViewModel viewModel;

    public BindCardListObserver2(PaymentAndBillViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int code, String message)
    {
        // Failures go to checkResult and successes to pointResult, so observers must watch both.
        IapLogUtils.printlnError("PaymentAndBillViewModel", "requestCardList fail, codeMsg: " + code + ", " + message);
        viewModel.checkResult.setValue(new ErrorDataBean(code, message));
    }

    @Override
    public final void onSuccess(BaseResponse<List<BindCardInfo>> response)
    {
        String logMessage;
        if (response.getData() != null) {
            logMessage = "requestCardList succeed, cardSize: " + response.getData().size();
        }
        else {
            // When the response carries no list, the log reports a size of -1 so it stands apart
            // from an empty list, while pointResult still receives the null.
            logMessage = "requestCardList succeed, cardSize: " + -1;
        }
        IapLogUtils.printlnInfo("PaymentAndBillViewModel", logMessage);
        viewModel.pointResult.setValue(response.getData());
    }
}
