package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Hands the settings page's enrolled-fingerprint check to the view model's finger verify data;
 * a failure counts as no fingerprint.
 */
public final class FingerRequestSubscriber extends CommonObserver<Boolean> {
    public final FingerViewModel viewModel;

    public FingerRequestSubscriber(FingerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Boolean haveFinger) {
        viewModel.getFingerVerifyData().setValue(haveFinger);
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("FingerViewModel", "check fingerprint failure : " + errorMessage + " errorCode = " + errorCode);
        viewModel.getFingerVerifyData().setValue(false);
    }
}
