/*
 * Gives pass-through defaults for NetworkInterceptor: requests and responses come back unchanged,
 * and intercept just hands the request to the OkHttp chain, so subclasses override only the hooks
 * they need.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class DefaultInterceptor implements NetworkInterceptor {
    @NonNull
    @Override
    public Request onRequest(@NonNull Request request) throws IOException {
        return request;
    }

    @NonNull
    @Override
    public Response onResponse(@NonNull Response response) throws IOException {
        return response;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain, @NonNull Request request)
            throws IOException {
        return chain.proceed(request);
    }
}
