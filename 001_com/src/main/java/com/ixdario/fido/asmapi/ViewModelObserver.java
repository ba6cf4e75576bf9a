/*
 * Forwards a request's outcome into FreePayViewModel: a failure stores an ErrorDataBean built from
 * the code and message in freePayErrorData, and a success stores TRUE in freePayStatusData and
 * ignores the response content.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.FreePayViewModel;

public final class ViewModelObserver extends BaseObserver<Object> {
    public final FreePayViewModel viewModel;

    public ViewModelObserver(FreePayViewModel freePayViewModel) {
        this.viewModel = freePayViewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errorMsg) {
        this.viewModel.freePayErrorData.setValue(new ErrorDataBean(errorCode, errorMsg));
    }

    @Override
    public final void onSuccess(BaseResponse<Object> baseResponse) {
        this.viewModel.freePayStatusData.setValue(Boolean.TRUE);
    }
}
