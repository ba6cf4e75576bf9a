/*
 * Adapts a Retrofit-style callback for verify responses to ResultCallback2. A failure passes only
 * the error message to onError. A response is handed with the callback to
 * NativePayApi.handleResponse.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.VerifyResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

public final class VerifyResponseCallback3
        implements RetrofitCallback<HttpRspBean<VerifyResponse>> {
    public final ResultCallback2 callback;

    public VerifyResponseCallback3(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<VerifyResponse>> call, Throwable error) {
        // Throwable.getMessage can be null, so onError may receive null.
        callback.onError(error.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<VerifyResponse>> call, Response<HttpRspBean<VerifyResponse>> response) {
        NativePayApi.handleResponse(response, callback);
    }
}
