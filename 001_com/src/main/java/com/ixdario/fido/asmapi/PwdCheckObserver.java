package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.PwdCheckViewModel;

/**
 * Hands the answer of the password check to the view model: the answer's data to loadingState,
 * which the screen reads, and a failure as an ErrorDataBean to errorResult.
 */
public final class PwdCheckObserver extends BaseObserver<CheckIsSetPwdReq> {
    public final PwdCheckViewModel viewModel;

    public PwdCheckObserver(PwdCheckViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errMsg) {
        viewModel.errorResult.setValue(new ErrorDataBean(errorCode, errMsg));
    }

    @Override
    public final void onSuccess(BaseResponse<CheckIsSetPwdReq> data) {
        viewModel.loadingState.setValue(data.getData());
    }
}
