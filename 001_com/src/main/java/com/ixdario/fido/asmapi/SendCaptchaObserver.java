/*
 * Turns the result of the send-code request into updates on two fields of the captcha view model.
 * A success publishes the response data to sendCaptchaResult. A failure wraps the code and message
 * in an ErrorDataBean for sendCaptchaError, so observers can tell the two outcomes apart.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.captcha.SendCaptchaResult;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.CaptchaViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The answer to sending a verification code, posted on the main thread to the view model.
 */
public final class SendCaptchaObserver extends BaseObserver<SendCaptchaResult> {
    public final CaptchaViewModel viewModel;

    public SendCaptchaObserver(CaptchaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(BaseResponse<SendCaptchaResult> baseResponse) {
        // The log tag names the view model, not this observer, so these lines appear with the view
        // model's other logs.
        IapLogUtils.printlnInfo("CheckCaptchaViewModel", "requestSendCaptcha  success");
        viewModel.sendCaptchaResult.setValue(baseResponse.getData());
    }

    @Override
    public final void onFailure(int errCode, String errMsg) {
        IapLogUtils.printlnError("CheckCaptchaViewModel", "requestSendCaptcha  onFailure " + errCode + ", " + errMsg);
        viewModel.sendCaptchaError.setValue(new ErrorDataBean(errCode, errMsg));
    }
}
