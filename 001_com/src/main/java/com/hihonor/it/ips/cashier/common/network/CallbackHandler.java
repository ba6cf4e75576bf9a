package com.hihonor.it.ips.cashier.common.network;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.fx;
import com.ixdario.fido.asmapi.ww;
import com.ixdario.fido.asmapi.zj4;
import com.google.gson.Gson;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;

/**
 * CallbackHandler
 *
 */
public final class CallbackHandler<T> implements fx<HttpRspBean<T>> {

    public static final String TRACE_ID = "traceId";

    public final IHttpCallback<T> callback;

    public CallbackHandler(IHttpCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Uses the first interface the callback's class declares. The callback must implement
     * IHttpCallback<X> directly and list it first. If that interface is not parameterized, the
     * interface type itself is returned.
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
    public void onFailure(@NonNull ww<HttpRspBean<T>> call, @NonNull Throwable throwable) {
        // Failures with no response use code -1, an empty message and the fixed error code
        // AND0000001.
        callback.onFailure(
                -1, "", "AND0000001", throwable.getMessage());
    }

    @Override
    public void onResponse(
            @NonNull ww<HttpRspBean<T>> call,
            @NonNull zj4<HttpRspBean<T>> response) {
        // When response.f() is false, response.b() serves as the numeric code and, as text, as the
        // error code.
        if (!response.f()) {
            callback.onFailure(
                    response.b(),
                    response.g(),
                    String.valueOf(response.b()),
                    response.g());
            return;
        }

        HttpRspBean<T> commonBean = response.a();

        if (commonBean == null) {
            callback.onFailure(response.b(), response.g(), "", "Response body is null");
            return;
        }
        // Stays empty when the response has no traceId header; it is passed to onSuccess as its
        // second argument.
        String traceId = "";
        Headers headers = response.e();
        if (headers.names().contains(TRACE_ID)) {
            traceId = headers.get(TRACE_ID);
        }

        // Only "00000" and "0" count as success; any other code, including null, goes to
        // onApiError.
        boolean isSuccess =
                "00000".equals(commonBean.getResponseCode())
                        || "0".equals(commonBean.getResponseCode());
        if (isSuccess) {
            // resultData is written back to JSON and read again as the callback's type, so T is
            // built from the untyped data.
            Gson gson = new Gson();
            callback.onSuccess(
                    response.b(),
                    traceId,
                    gson.fromJson(GsonUtils.beanToStr(commonBean.getResultData()), getResultType()));
        } else {
            callback.onApiError(
                    response.b(),
                    GsonUtils.jsonToBean(
                            GsonUtils.beanToStr(commonBean.getResultData()), getResultType()),
                    response.g(),
                    commonBean.getResponseCode(),
                    commonBean.getResponseDesc());
        }
    }
}
