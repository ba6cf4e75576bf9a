/*
 * Retrofit-style callback for a payment verify call: failures reach the ResultCallback2 as the
 * throwable's message, and every response, successful or not, goes to NativePayApi.handleResponse
 * with the same presenter.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

public final class VerifyResponseCallback2 implements RetrofitCallback<HttpRspBean<VerifyResponse>> {
    public final ResultCallback2 presenter;

    public VerifyResponseCallback2(ResultCallback2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<VerifyResponse>> call, Throwable t) {
        // getMessage may be null, and then onError receives null.
        this.presenter.onError(t.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<VerifyResponse>> call, Response<HttpRspBean<VerifyResponse>> response) {
        NativePayApi.handleResponse(response, presenter);
    }
}
