package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.ResultViewModel;

/**
 * Hands the answer of an unbind-card request to the view model: the server's message on success,
 * an ErrorDataBean with code and message on failure.
 */
public final class DelBindCardObserver extends BaseObserver<String> {
    public final ResultViewModel viewModel;

    public DelBindCardObserver(ResultViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int errorCode, String errMsg) {
        viewModel.errorLiveData.setValue(new ErrorDataBean(errorCode, errMsg));
    }

    @Override
    public final void onSuccess(BaseResponse<String> data) {
        viewModel.messageLiveData.setValue(data.getData());
    }
}
