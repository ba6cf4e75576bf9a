/*
 * Passes the result of a finger-pay authentication request into the given FingerViewModel. On
 * success it reports an analytics count and stores the certification result in the view model. On
 * failure it wraps the error code and message in an ErrorDataBean, logs it and stores it as the
 * view model's error data.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.finger.FingerPayCertificationResult;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * finger auth observe
 *
 */
public final class FingerAuthObserver extends CommonObserver {
    public final FingerViewModel viewModel;

    public FingerAuthObserver(FingerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast throws ClassCastException if the success payload is anything other than a
        // FingerPayCertificationResult.
        FingerPayCertificationResult certificationData = (FingerPayCertificationResult) data;
        // analyticsApi is static on FingerViewModel, so this count goes through one instance
        // shared by every view model.
        FingerViewModel.analyticsApi.reportCountFromCashier("iap_pay_finger_validate");
        viewModel.getCertificationData().setValue(certificationData);
    }

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        // getExceptionType comes from CommonObserver and is stored with the code and message so
        // observers can tell error kinds apart.
        ErrorDataBean errorBean = new ErrorDataBean(getExceptionType(), errorCode, errorMessage);
        IapLogUtils.printlnError("FingerViewModel", "request Auth FingerPay failure " + errorBean);
        viewModel.getFingerErrorData().setValue(errorBean);
    }
}
