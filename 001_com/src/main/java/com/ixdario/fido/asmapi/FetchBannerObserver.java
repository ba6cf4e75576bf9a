package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.ObtainPayResultResp;

import java.util.List;

/**
 * The banners of the pay result page: they are kept for the trade, and the paid result goes on to
 * the result page whether or not the banners came.
 */
public final class FetchBannerObserver extends com.hihonor.iap.core.observer.BaseObserver<List<IapBannerInfo>> {
    public final CashierPayViewModel viewModel;

    public final ObtainPayResultResp payResult;

    public FetchBannerObserver(CashierPayViewModel viewModel, ObtainPayResultResp payResult) {
        this.viewModel = viewModel;
        this.payResult = payResult;
    }

    @Override
    public void onSuccess(BaseResponse<List<IapBannerInfo>> response) {
        BannerConfigManager.getInstance(viewModel.getTradeNo2()).saveBannerInfoList(response.getData());
        viewModel.payResultSuccess.postValue(payResult);
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        IapLogUtils.printlnError("FetchBannerObserver", "fetch banner info fail, code: " + errorCode);
        viewModel.payResultSuccess.postValue(payResult);
    }
}
