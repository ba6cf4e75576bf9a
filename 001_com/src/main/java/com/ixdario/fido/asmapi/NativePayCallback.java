/*
 * Adapts the HTTP call's two callbacks to a ResultCallback2. A thrown failure becomes onError with
 * the exception message, and every response is passed to NativePayApi.handleResponse.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

public final class NativePayCallback
        implements RetrofitCallback<HttpRspBean<NativePayResponse>> {

    public final ResultCallback2 callback;

    public NativePayCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<NativePayResponse>> call, Throwable t) {
        // The exception message may be null, and it is passed on unchanged.
        callback.onError(t.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<NativePayResponse>> call,
            Response<HttpRspBean<NativePayResponse>> response) {
        NativePayApi.handleResponse(response, callback);
    }
}
