/*
 * Requests a phone verification code through RegisterGetAuthCodeUseCase, run on a thread-pool
 * scheduler. Each request first tells the listener to show progress and reports the combined
 * number, then executes the use case. Success and error both dismiss progress and forward the
 * result to the listener. The listener is optional and set separately, so it should be attached
 * before requestPhoneAuthCode for the start notification to arrive; without it, requests run
 * silently.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;

public class GetPhoneAuthCodeEngine {
    public int siteId;
    public String clientId;
    public UseCaseHandler useCaseHandler;
    public AuthCodeListener callback;

    public GetPhoneAuthCodeEngine(int siteId, String clientId) {
        // Each engine owns its own handler, backed by the shared thread-pool scheduler instance.
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.siteId = siteId;
        this.clientId = clientId;
    }

    //获取验证码
    public void requestPhoneAuthCode(final String countryCode, final String phone, String oriPhone, final boolean isAgain) {
        LogX.i("GetPhoneAuthCodeEngine", "getPhoneAuthCode", true);
        if (callback != null) {
            callback.showProgressDialog();
            // Country code and phone are joined without a separator, e.g. "0086" and "123" give
            // "0086123".
            callback.requestPhoneAuthCodeStart(countryCode + phone);
        }
        String genUrl = "";
        // genUrl stays empty when oriPhone is null or empty; otherwise it is the country code
        // joined with the original number.
        if (!TextUtils.isEmpty(oriPhone)) {
            genUrl = countryCode + oriPhone;
        }
        RegisterGetAuthCodeUseCase.RequestValues requestValues =
                new RegisterGetAuthCodeUseCase.RequestValues(countryCode + phone, genUrl, siteId,clientId, true, "2", "3");
        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(),
                requestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i("GetPhoneAuthCodeEngine", "getPhoneAuthCode onSuccess", true);
                        if (callback != null) {
                            callback.dismissProgressDialog();
                            // Success reports the country code and phone separately, not the
                            // joined form.
                            callback.requestPhoneAuthCodeSuccess(countryCode, phone);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // isAgain is only logged here and passed on to the failure callback.
                        LogX.i("GetPhoneAuthCodeEngine", "getPhoneAuthCode onError isAgain: " + isAgain, true);
                        if (callback != null) {
                            callback.dismissProgressDialog();
                            // Both failure callbacks receive the same bundle, getAuthCodeError
                            // first.
                            callback.getAuthCodeError(bundle);
                            callback.requestPhoneAuthCodeFailed(bundle, countryCode, phone, isAgain);
                        }
                    }
                });
    }

    public void setCallback(AuthCodeListener callback) {
        // Each callback checks the field when it runs, so replacing or clearing it affects
        // responses still in flight.
        this.callback = callback;
    }
}
