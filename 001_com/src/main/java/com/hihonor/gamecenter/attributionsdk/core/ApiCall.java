/*
 * Wraps a Retrofit call whose body is an ApiResult, so callers get the unwrapped result or a coded
 * error. enqueue routes Retrofit's callbacks through ApiCallback2, maps a missing body to "0003"
 * and a transport failure to "0001", and passes the original Throwable on. execute runs
 * synchronously and returns an ApiResult on every path: "0002" for a missing body, "0001" with the
 * exception text for a thrown exception. Cancel and the status queries go straight to the wrapped
 * call.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import retrofit2.Call;
import retrofit2.Response;
import com.hihonor.gamecenter.attributionsdk.net.api.ApiResult;

public class ApiCall<RESP> implements ApiCallable<RESP> {
    private static final String TAG = "ApiCall";

    /**
     * The wrapped Retrofit call. isCanceled and isExecuted report false when it is null, but
     * enqueue, execute and cancel dereference it directly.
     */
    public Call<ApiResult<RESP>> call;

    public ApiCall(Call<ApiResult<RESP>> call) {
        this.call = call;
    }

    @Override
    public void enqueue(ApiCallback<RESP> callback) {

        call.enqueue(new ApiCallback2<ApiResult<RESP>>() {
            @Override
            public void onSuccess(Call<ApiResult<RESP>> call, Response<ApiResult<RESP>> response) {
                ApiResult<RESP> resp = response.body();
                Logger2.logInfo(TAG, "origin ApiResult#onResult#message = " + response.message() +
                        ", code=" + response.code());
                // With no callback, the response is only logged and then dropped.
                if (callback == null) {
                    return;
                } else if (resp == null) {
                    Logger2.logInfo(TAG, "Resp is null");
                    callback.onError("0003",
                            new Throwable(ResultFormatter.formatResult(response.code(),
                                    "resp is null" + response.message())));
                    return;
                }
                callback.onSuccess(resp);
            }

            @Override
            public void onError(Call<ApiResult<RESP>> call, Throwable t) {
                if (callback != null) {
                    // 展示底层异常信息
                    callback.onError("0001", t);
                }
            }
        });
    }


    @Override
    public ApiResult<RESP> execute()  {
        ApiResult<RESP> result = new ApiResult<RESP>();
        try {

            Response<ApiResult<RESP>> response = call.execute();
            ApiResult<RESP> resp = response.body();

            // A null body here, for example from a 404, gives errorCode "0002" and errorMessage
            // "resp is null", with no HTTP code attached.
            if (resp == null) {
                result.errorCode = "0002";
                result.errorMessage = "resp is null";
                return result;
            }
            Logger2.logWarn(TAG, "origin ApiResult#execute#errorMessage = " + resp.errorMessage
                    + ", code=" + resp.errorCode);
            return resp;
        } catch (Exception e) {
            result.errorMessage = "Exception:" + e.getMessage();
            result.errorCode = "0001";
            Logger2.logError(TAG, "execute, Error in ApiResult execution, Exception: " + e.getMessage());
        }
        return result;
    }


    @Override
    public boolean isCanceled() {
        return call != null ? call.isCanceled() : false;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isExecuted() {
        return call != null ? call.isExecuted() : false;
    }
}
