/*
 * Holds result and error streams for each step of a captcha flow: fetching the verify type,
 * sending a captcha and verifying it. Each step has its own pair, so an observer of one step
 * watches both its result and its error. The fields are final, so observers can hold on to them
 * for the view model's lifetime.
 */
package com.hihonor.iap.core.ui.inside;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.captcha.GetVerifyTypeResult;
import com.hihonor.iap.core.bean.captcha.SendCaptchaResult;
import com.hihonor.iap.core.bean.captcha.VerifyCaptchaResult;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class CaptchaViewModel extends BaseViewModel {
    public final OptionalMutableLiveData<GetVerifyTypeResult> verifyTypeResult = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> verifyTypeError = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<SendCaptchaResult> sendCaptchaResult = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> sendCaptchaError = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<VerifyCaptchaResult> verifyCaptchaResult = new OptionalMutableLiveData<>();
    public final OptionalMutableLiveData<ErrorDataBean> verifyCaptchaError = new OptionalMutableLiveData<>();
}
