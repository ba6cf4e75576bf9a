/*
 * Sends one trade-status query and reports the outcome to the listener field. Any response goes to
 * onQueryResult, while HTTP failures and errors both go to onQueryFailed. The listener is read
 * when the reply arrives, not when query is called. It must therefore be set beforehand, and
 * replacing it while a query is pending redirects that reply.
 */
package com.hihonor.it.ips.cashier.api;

import com.ixdario.fido.asmapi.ClickSpanHelper;
import com.ixdario.fido.asmapi.CashierHttpApi;
import com.ixdario.fido.asmapi.NativePayApi;
import com.ixdario.fido.asmapi.QueryTradeStatusCallback;
import com.ixdario.fido.asmapi.ResultCallback2;
import com.hihonor.it.ips.cashier.api.databean.QueryTradeStatusResponse;

import okhttp3.RequestBody;

/**
 * 查询请求执行类
 *
 */
public final class TradeStatusQuery {
    public QueryResultListener listener;

    /**
     * 发送查询请求，结果通过QueryResultListener返回。
     *
     * @param requestInfo 请求json数据
     */
    public final void query(final String requestInfo) {
        final RequestBody body = ClickSpanHelper.createJsonBody(requestInfo);
        NativePayApi payApi = NativePayApi.INSTANCE;
        ResultCallback2<QueryTradeStatusResponse, Object> callback =
                new ResultCallback2<QueryTradeStatusResponse, Object>() {
            @Override
            public void onFailure(final String errorCode, final String errorMsg, final Object errorBody) {
                listener.onQueryFailed();
            }

            @Override
            public void onError(final String errorMessage) {
                listener.onQueryFailed();
            }

            @Override
            public void onSuccess(final QueryTradeStatusResponse queryTradeStatusResponse) {
                listener.onQueryResult(queryTradeStatusResponse);
            }
        };
        CashierHttpApi httpApi = payApi.httpClient;
        // Without an HTTP client the failure is reported synchronously on the calling thread,
        // before query returns. Otherwise the call is enqueued and the listener is invoked later
        // from the callback.
        if (httpApi == null) {
            callback.onError("http api is null");
        } else {
            httpApi.queryTradeStatus(body).enqueue(new QueryTradeStatusCallback(callback));
        }
    }

    /**
     * 查询状态监听
     *
     */
    public interface QueryResultListener {
        /**
         * 查询结果，判断查询状态下一个流程是什么
         *
         * @param result 查询结果
         */
        void onQueryResult(QueryTradeStatusResponse result);

        /**
         * 查询失败
         */
        void onQueryFailed();
    }
}
