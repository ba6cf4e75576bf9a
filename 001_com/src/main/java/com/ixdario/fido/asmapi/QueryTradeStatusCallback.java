/*
 * Adapts the trade-status query HTTP call to a ResultCallback2, sending failures to onError as the
 * throwable's message and every received response, whatever its status code, to
 * NativePayApi.handleResponse.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

/**
 * 查询订单结果回调
 */
public final class QueryTradeStatusCallback implements RetrofitCallback<HttpRspBean<
        QueryTradeStatusResponse>> {
    public final ResultCallback2 callback;

    public QueryTradeStatusCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(HttpCall<HttpRspBean<QueryTradeStatusResponse>> call,
                                Throwable throwable) {
        // Only the possibly null message is passed on; the throwable itself and its stack trace
        // are not.
        callback.onError(throwable.getMessage());
    }

    @Override
    public final void onResponse(HttpCall<HttpRspBean<QueryTradeStatusResponse>> call,
                                 Response<HttpRspBean<QueryTradeStatusResponse>> response) {
        NativePayApi.handleResponse(response, callback);
    }
}
