/*
 * Passes the outcome of a request into the view model's single-event live data. Success posts the
 * result, cast to QuestionnaireListResult, to resultEvent, and failure posts an ErrorDataBean to
 * errorEvent. Each live data field is created on its first use if still null. postValue lets
 * either callback run off the main thread.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.inside.SingleEventViewModel;

public final class QuestionnaireObserver extends CommonObserver {
    public final SingleEventViewModel viewModel;

    public QuestionnaireObserver(SingleEventViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here.
        QuestionnaireListResult listResult = (QuestionnaireListResult) result;
        if (viewModel.resultEvent == null) {
            viewModel.resultEvent = new SingleMutableLiveData<>();
        }
        viewModel.resultEvent.postValue(listResult);
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        if (viewModel.errorEvent == null) {
            viewModel.errorEvent = new SingleMutableLiveData<>();
        }
        viewModel.errorEvent.postValue(new ErrorDataBean(errorCode, errorMessage));
    }
}
