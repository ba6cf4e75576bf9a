package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.ipstemp.NativeBindCardsResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

import retrofit2.Response;

/**
 * The add-card screen's requests: holds its listener, which the pay results (PayCallback) and the
 * bind results go to.
 */
public final class PayPresenter {
    public final NativePayListener callback;

    public PayPresenter(NativePayListener callback) {
        this.callback = callback;
    }

    /**
     * Sends the bind request (JSON): the answer goes to onBindCardsSuccess, a server failure to
     * onError with its code; an error without a server code (no client, no answer) as "80109".
     */
    public void bindCards(String json) {
        ResultCallback2<NativeBindCardsResponse, Object> result = new ResultCallback2<NativeBindCardsResponse, Object>() {
            @Override
            public void onSuccess(NativeBindCardsResponse data) {
                callback.onBindCardsSuccess(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Object errorBody) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError("80109", "80109");
            }
        };
        CashierHttpApi httpApi = NativePayApi.INSTANCE.httpClient;
        if (httpApi == null) {
            result.onError("http api is null");
            return;
        }
        httpApi.bindCards(ClickSpanHelper.createJsonBody(json)).enqueue(
                new RetrofitCallback<HttpRspBean<NativeBindCardsResponse>>() {
                    @Override
                    public void onResponse(HttpCall<HttpRspBean<NativeBindCardsResponse>> call,
                            Response<HttpRspBean<NativeBindCardsResponse>> response) {
                        NativePayApi.handleResponse(response, result);
                    }

                    @Override
                    public void onFailure(HttpCall<HttpRspBean<NativeBindCardsResponse>> call, Throwable t) {
                        result.onError(t.getMessage());
                    }
                });
    }
}
