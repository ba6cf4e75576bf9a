package com.ixdario.fido.asmapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The first interceptor of the MCD API (version 0): its requests are JSON posts, so each one is sent
 * with "Content-Type: application/json; charset=UTF-8" (HttpClientFactory's HeaderInterceptor adds
 * the common headers after it).
 */
public class LegacyInterceptor extends BaseInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Content-Type") == null) {
            request = request.newBuilder().header("Content-Type", "application/json; charset=UTF-8").build();
        }
        return chain.proceed(request);
    }
}
