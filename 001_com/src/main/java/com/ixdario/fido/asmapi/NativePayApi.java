/*
 * Sends native pay requests and turns their Retrofit responses into one of three callback
 * outcomes. postPayRequest enqueues the call on httpClient with a NativePayCallback, which passes
 * each response to handleResponse. onError receives an HTTP failure or an empty body, onSuccess
 * receives the result data when the response code is "00000" or "0", and onFailure receives the
 * code, description and data in every other case.
 */
package com.ixdario.fido.asmapi;

import retrofit2.Response;
import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;

import okhttp3.Headers;
import okhttp3.RequestBody;

public final class NativePayApi {

    /**
     * Shared instance; httpClient must be assigned before postPayRequest is called or the request
     * fails at once.
     */
    public static final NativePayApi INSTANCE = new NativePayApi();

    public ValueHolder2 apiService;

    public CashierHttpApi httpClient;

    public static void handleResponse(Response response, ResultCallback2 callback) {

        Headers headers = response.headers();
        if (headers.names().contains("traceId")) {
            headers.get("traceId");
        }
        // A non-2xx status goes to onError with the HTTP status message, and the body is never
        // read.
        if (response.isSuccessful()) {
            HttpRspBean data = (HttpRspBean) response.body();
            // A successful status with no parsed body is also reported through onError.
            if (data == null) {
                callback.onError(response.message());
            } else {
                // Only these two codes count as success; any other code, null included, goes to
                // onFailure.
                boolean success = ("00000".equals(data.getResponseCode())
                        || "0".equals(data.getResponseCode()));
                if (success) {
                    callback.onSuccess(data.getResultData());
                } else {
                    callback.onFailure(data.getResponseCode(), data.getResponseDesc(),
                            data.getResultData());
                }
            }
        } else {
            callback.onError(response.message());
        }
    }

    public void postPayRequest(final RequestBody requestBody,
            final ResultCallback2<NativePayResponse, Object> cashierCallback) {
        // With no client, the callback gets onError("http api is null") and nothing is sent.
        if (httpClient == null) {
            cashierCallback.onError("http api is null");
            return;
        }
        // enqueue is asynchronous; the outcome arrives later through NativePayCallback.
        httpClient.nativePay(requestBody).enqueue(new NativePayCallback(cashierCallback));
    }
}
