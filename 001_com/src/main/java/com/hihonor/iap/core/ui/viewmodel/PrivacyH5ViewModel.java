/*
 * Fetches an agreement page URL from the IAP service and publishes either the URL or the failure
 * message through two read-only LiveData, each backed by its own mutable field.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.ServiceLocator;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.AgreeResReq;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public class PrivacyH5ViewModel extends BaseViewModel {
    private static final String TAG = "PrivacyH5ViewModel";
    public MutableLiveData<String> mutableAgreementUrl = new MutableLiveData<>();
    public LiveData<String> agreementUrl = mutableAgreementUrl;

    public MutableLiveData<String> mutableErrorMessage = new MutableLiveData<>();
    public LiveData<String> errorMessage = mutableErrorMessage;

    public void fetchAgreementUrl(@NonNull AgreeResReq req, @NonNull Bundle bundle) {
        // The IAP service is looked up on every call. The Bundle is turned into a map and sent
        // with the request, and results are observed on the main thread, which is why setValue can
        // be used in both callbacks.
        IAP iap = ServiceLocator.getDefault().get(IAP.class);
        iap.getAgreementRes(IapUtils.bundleToMap(bundle), req).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        IapLogUtils.printlnInfo(TAG, "fetchAgreementUrl |  onSuccess");
                        // Publishes the response's data field as the URL; no check is made on it
                        // here.
                        mutableAgreementUrl.setValue(model.getData());
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        IapLogUtils.printlnError(TAG,
                                "fetchAgreementUrl | onFailure errCode : " + errCode + "; errMsg : " + errMsg);
                        // Only the message is published; the error code reaches the log alone.
                        mutableErrorMessage.setValue(errMsg);
                    }
                });
    }
}
