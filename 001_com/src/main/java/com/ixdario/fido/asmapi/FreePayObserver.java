/*
 * Each callback logs under the view model's tag, then sets exactly one of the view model's two
 * values: the response data on success, an ErrorDataBean on failure.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.freepay.OpenFreePayResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.FreePayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The answer to opening password-free pay: the response goes to openFreePayData (the list page
 * then starts the channel's signing), a failure to openFreePayErrorData.
 */
public final class FreePayObserver extends BaseObserver<OpenFreePayResponse> {
    /**
     * Every answer writes into this view model.
     */
    public final FreePayViewModel viewModel;

    public FreePayObserver(FreePayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<OpenFreePayResponse> response) {
        IapLogUtils.printlnInfo("FreePayViewModel", "openUserFreePay succeed");
        // The data is handed on as the response holds it, with no check here.
        viewModel.openFreePayData.setValue(response.getData());
    }

    @Override
    public final void onFailure(int errorCode, String errMsg) {
        IapLogUtils.printlnError("FreePayViewModel", "openUserFreePay fail, code: " + errorCode + ", msg: " + errMsg);
        // Code and message go out together in one ErrorDataBean, so whoever reads the error data
        // gets both.
        viewModel.openFreePayErrorData.setValue(new ErrorDataBean(errorCode, errMsg));
    }
}
