/*
 * Adds headers to each request before it leaves OkHttp: a fresh millisecond timestamp every time,
 * plus grayenv, ipsenv and uid when their values are not empty. HttpClient builds it from
 * environments, version and userId, so the version value is what goes out as ipsenv.
 */
package com.hihonor.it.ips.cashier.common.network;

import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * HttpHeaderInterceptor
 *
 */
public class HttpHeaderInterceptor implements Interceptor {

    public String grayEnv;
    public String ipsEnv;
    public String uid;

    /** Constructor. */
    public HttpHeaderInterceptor(String grayEnv, String ipsEnv, String uid) {
        this.grayEnv = grayEnv;
        this.ipsEnv = ipsEnv;
        this.uid = uid;
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        okhttp3.Request.Builder requestBuilder =
                original
                        .newBuilder()
                        .headers(original.headers())
                        .header("timestamp",
                                String.valueOf(System.currentTimeMillis()));
        if (!ValidationUtils.isEmpty(grayEnv)) {
            requestBuilder.addHeader("grayenv", grayEnv);
        }
        if (!ValidationUtils.isEmpty(ipsEnv)) {
            requestBuilder.addHeader("ipsenv", ipsEnv);
        }
        if (!ValidationUtils.isEmpty(uid)) {
            requestBuilder.addHeader("uid", uid);
        }
        requestBuilder.method(original.method(), original.body());
        return chain.proceed(requestBuilder.build());
    }
}
