/*
 * Relays a captcha verification response into the view model's live data. onSuccess logs and
 * publishes the response payload to verifyCaptchaResult. onFailure logs and publishes an
 * ErrorDataBean built from the code and message to verifyCaptchaError. onNext checks the response
 * code first: two specific codes go to the error live data with the payload attached, and every
 * other response goes to the base observer's own dispatch.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.captcha.VerifyCaptchaResult;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.CaptchaViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class CaptchaVerifyObserver extends BaseObserver<VerifyCaptchaResult> {
    public final CaptchaViewModel viewModel;

    public CaptchaVerifyObserver(CaptchaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<VerifyCaptchaResult> baseResponse) {
        IapLogUtils.printlnInfo("CheckCaptchaViewModel", "requestVerifyCaptcha  success");
        viewModel.verifyCaptchaResult.setValue(baseResponse.getData());
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        IapLogUtils.printlnError("CheckCaptchaViewModel", "requestVerifyCaptcha  onFailure " + errCode + ", " + errMsg);
        viewModel.verifyCaptchaError.setValue(new ErrorDataBean(errCode, errMsg));
    }

    @Override
    public final void onNext(BaseResponse<VerifyCaptchaResult> baseResponse) {
        // For these two codes super.onNext is skipped, so the base observer never handles the
        // response; every other code takes the normal path.
        if (baseResponse.getCode() == 600013 || baseResponse.getCode() == 600012) {
            ErrorDataBean dataBean = new ErrorDataBean(baseResponse.getCode(), baseResponse.getMessage());
            // The payload rides on the error bean's object field, so whoever observes
            // verifyCaptchaError can still read the result data for these codes.
            dataBean.object = baseResponse.getData();
            viewModel.verifyCaptchaError.setValue(dataBean);
        } else {
            super.onNext(baseResponse);
        }
    }
}
