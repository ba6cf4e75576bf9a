/*
 * Adapts the PayPal agreement-page HTTP call to a ResultCallback2: a transport failure reports
 * only its message to onError, while any response, successful or not, is passed with the callback
 * to NativePayApi.handleResponse.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.PayPalAgreementPageResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

/**
 * PayPalAgreement回调类
 */
public final class PayPalAgreementCallback implements RetrofitCallback<HttpRspBean<
        PayPalAgreementPageResponse>> {
    public final ResultCallback2 callback;

    public PayPalAgreementCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<PayPalAgreementPageResponse>> call,
                                Throwable throwable) {
        // onError receives null when the throwable carries no message.
        callback.onError(throwable.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<PayPalAgreementPageResponse>> call,
                                 Response<HttpRspBean<PayPalAgreementPageResponse>> response) {
        NativePayApi.handleResponse(response, callback);
    }
}
