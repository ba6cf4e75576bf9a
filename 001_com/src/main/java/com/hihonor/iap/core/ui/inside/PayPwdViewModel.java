/*
 * Holds the LiveData for a payment password check (a verify result, a message string and error
 * details), together with a PayPwdApi requester and a PayPwdVerifier that live as long as the view
 * model.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.PayPwdApi;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class PayPwdViewModel extends BaseViewModel {
    public MutableLiveData<PayPwdVerifyResult> payPwdResult = new MutableLiveData<>();
    public MutableLiveData<String> payPwdMessage = new MutableLiveData<>();
    public MutableLiveData<ErrorDataBean> payPwdError = new MutableLiveData<>();

    public final PayPwdApi payPwdRequester = new PayPwdApi();
    public final PayPwdVerifier payPwdTracker = new PayPwdVerifier();
}
