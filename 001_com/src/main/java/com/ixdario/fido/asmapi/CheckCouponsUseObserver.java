/*
 * Receives the server's answer to a coupon-use check. The constructor keeps the view model
 * together with the chosen coupons and the most recent pick. A success posts the response data to
 * the view model. A failure logs the error code, how many coupons were chosen and the last
 * coupon's number, then posts an ErrorDataBean built from the code and message.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CheckCouponsUseResp;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;

import java.util.List;

/**
 * The answer to the coupon dialog's check of the chosen coupons (IAP.checkCouponsUse): a success goes to the view
 * model's checkCouponsResult, a failure to its preprocessError, which the dialog observes (onCheckCouponsUseSucceed /
 * onCheckCouponsUseError).
 */
public final class CheckCouponsUseObserver extends BaseObserver<CheckCouponsUseResp> {
    private static final String TAG = "CouponDialogFragment";

    private final CashierPayViewModel viewModel;

    /**
     * These two fields are used only in the failure log.
     */
    private final List<CouponInfo> selectedCoupons;

    private final CouponInfo lastSelected;

    public CheckCouponsUseObserver(CashierPayViewModel viewModel, List<CouponInfo> selectedCoupons,
            CouponInfo lastSelected) {
        this.viewModel = viewModel;
        this.selectedCoupons = selectedCoupons;
        this.lastSelected = lastSelected;
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        // selectedCoupons must not be null, because size() is called on it. A null lastSelected is
        // logged as an empty string.
        IapLogUtils.printlnError(TAG, "checkCouponsUse onFailure, code: " + errorCode + ", selected: "
                + selectedCoupons.size() + ", last: " + (lastSelected == null ? "" : lastSelected.getCouponNo()));
        viewModel.preprocessError.setValue(new ErrorDataBean(errorCode, errMsg));
    }

    @Override
    public void onSuccess(BaseResponse<CheckCouponsUseResp> response) {
        // The data is posted as returned, even when it is null.
        viewModel.checkCouponsResult.setValue(response.getData());
    }
}
