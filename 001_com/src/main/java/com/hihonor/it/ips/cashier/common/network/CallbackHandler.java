/*
 * Adapts Retrofit's Callback for HttpRspBean envelopes to the app's IHttpCallback, routing each
 * finished call to exactly one of three outcomes. A transport failure, a non-2xx status or a
 * missing body goes to onFailure; an envelope whose response code is "00000" or "0" goes to
 * onSuccess; any other code goes to onApiError. In both of the last two cases, resultData is
 * written back to JSON and parsed again into the type argument that getResultType finds by
 * reflection on the callback's class.
 */
package com.hihonor.it.ips.cashier.common.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hihonor.it.ips.cashier.api.http.HttpRspBean;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CallbackHandler
 *
 */
public final class CallbackHandler<T> implements Callback<HttpRspBean<T>> {

    public static final String TRACE_ID = "traceId";

    public final IHttpCallback<T> callback;

    public CallbackHandler(IHttpCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Reads the first interface the callback's own class implements. For an anonymous
     * IHttpCallback<NativePayResponse> that interface is parameterized, so NativePayResponse is
     * returned; a class implementing it without type arguments gets the raw interface type itself.
     */
    public final Type getResultType() {
        Type type = callback.getClass().getGenericInterfaces()[0];
        if (type instanceof ParameterizedType) {
            Type[] typeArray = ((ParameterizedType) type).getActualTypeArguments();
            return typeArray[0];
        } else {
            return type;
        }
    }

    @Override
    public void onFailure(@NonNull Call<HttpRspBean<T>> call, @NonNull Throwable throwable) {
        // With no HTTP response to report, the code is -1, the message is empty, and the fixed
        // error code AND0000001 is sent with the throwable's message as the description.
        callback.onFailure(
                -1, "", "AND0000001", throwable.getMessage());
    }

    @Override
    public void onResponse(
            @NonNull Call<HttpRspBean<T>> call,
            @NonNull Response<HttpRspBean<T>> response) {
        // When response.isSuccessful() is false, response.code() serves as the numeric code and, as text, as the
        // error code.
        if (!response.isSuccessful()) {
            callback.onFailure(
                    response.code(),
                    response.message(),
                    String.valueOf(response.code()),
                    response.message());
            return;
        }

        HttpRspBean<T> commonBean = response.body();

        if (commonBean == null) {
            callback.onFailure(response.code(), response.message(), "", "Response body is null");
            return;
        }
        String traceId = "";
        Headers headers = response.headers();
        // traceId stays empty unless the response carries that header, and it reaches onSuccess as
        // the responseHeader argument.
        if (headers.names().contains(TRACE_ID)) {
            traceId = headers.get(TRACE_ID);
        }

        boolean isSuccess =
                "00000".equals(commonBean.getResponseCode())
                        || "0".equals(commonBean.getResponseCode());
        if (isSuccess) {
            Gson gson = new Gson();
            callback.onSuccess(
                    response.code(),
                    traceId,
                    gson.fromJson(GsonUtils.beanToStr(commonBean.getResultData()), getResultType()));
        } else {
            callback.onApiError(
                    response.code(),
                    GsonUtils.jsonToBean(
                            GsonUtils.beanToStr(commonBean.getResultData()), getResultType()),
                    response.message(),
                    commonBean.getResponseCode(),
                    commonBean.getResponseDesc());
        }
    }
}
