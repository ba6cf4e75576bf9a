/*
 * Adapts a RetrofitCallback for a JWT query to a ResultCallback2 listener. A transport failure
 * passes only the throwable's message, which may be null, to onError. Every received response is
 * handed unchanged to NativePayApi.handleResponse along with the same listener.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.NativeQueryJwtResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

public final class NativeQueryJwtCallback implements RetrofitCallback<HttpRspBean<NativeQueryJwtResponse>> {
    public final ResultCallback2 listener;

    public NativeQueryJwtCallback(ResultCallback2 callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<NativeQueryJwtResponse>> httpCall, Throwable throwable) {
        this.listener.onError(throwable.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<NativeQueryJwtResponse>> httpCall, Response<HttpRspBean<NativeQueryJwtResponse>> httpResponse2) {
        NativePayApi.handleResponse(httpResponse2, this.listener);
    }
}
