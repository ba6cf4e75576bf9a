/*
 * Receives the result of the verify-type request and hands it to the captcha view model. A failure
 * is wrapped with its code and message in an ErrorDataBean and set on verifyTypeError. A success
 * sets the response's data on verifyTypeResult. Both paths log under the same tag first, so
 * observers of either field see the outcome after it is logged.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.captcha.GetVerifyTypeResult;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.CaptchaViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class CaptchaVerifyTypeObserver extends BaseObserver<GetVerifyTypeResult> {
    private static final String TAG = "CheckCaptchaViewModel";

    public final CaptchaViewModel viewModel;

    public CaptchaVerifyTypeObserver(CaptchaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        IapLogUtils.printlnError(TAG, "requestGetVerifyType  onFailure " + errorCode + ", " + errorMsg);
        viewModel.verifyTypeError.setValue(new ErrorDataBean(errorCode, errorMsg));
    }

    @Override
    public void onSuccess(BaseResponse<GetVerifyTypeResult> httpResult) {
        IapLogUtils.printlnInfo(TAG, "requestGetVerifyType  success");
        // The payload is passed on as returned, including when it is null.
        viewModel.verifyTypeResult.setValue(httpResult.getData());
    }
}
