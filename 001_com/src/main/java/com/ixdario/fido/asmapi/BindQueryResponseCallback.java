package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.databean.QueryBindCardsResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

import retrofit2.Response;

/**
 * Adapts the bind query's network callback to ResultCallback2: a failure passes on only the
 * throwable's message; every response goes through NativePayApi.handleResponse.
 */
public final class BindQueryResponseCallback implements RetrofitCallback<HttpRspBean<QueryBindCardsResponse>> {
    public final ResultCallback2 callback;

    public BindQueryResponseCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<QueryBindCardsResponse>> call, Throwable t) {
        callback.onError(t.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<QueryBindCardsResponse>> call,
            Response<HttpRspBean<QueryBindCardsResponse>> response) {
        NativePayApi.handleResponse(response, callback);
    }
}
