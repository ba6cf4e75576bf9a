/*
 * Handles the result of the free-pay list request for PaymentAndBillViewModel. On success the
 * response is stored in the view model's shared PointAndBillRep. On failure only an error is
 * logged, and the stored result is left as it was.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.PointAndBillRep;
import com.hihonor.iap.core.bean.freepay.FreePayInfoListResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 免密业务
 *
 */
public final class FreePayObserver2 extends BaseObserver<FreePayInfoListResponse> {
    public final PaymentAndBillViewModel viewModel;

    public FreePayObserver2(PaymentAndBillViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<FreePayInfoListResponse> response) {
        String tag = "PaymentAndBillViewModel";
        IapLogUtils.printlnInfo(tag, "requestFreePayList succeed");
        // An existing result is updated in place so its other fields keep their values; a new one
        // is made only when none is stored yet.
        PointAndBillRep result = viewModel.pointAndBillResult.getValue();
        if (result == null) {
            result = new PointAndBillRep();
        }
        result.setFreePayListResponse(response);
        // The object is written back through setValue even when it was updated in place, so the
        // holder receives the change.
        viewModel.pointAndBillResult.setValue(result);
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        IapLogUtils.printlnError("PaymentAndBillViewModel", "requestFreePayList fail, code: " + errCode + ", msg: " + errMsg);
    }
}
