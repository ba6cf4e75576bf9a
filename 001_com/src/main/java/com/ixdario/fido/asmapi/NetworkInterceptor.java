package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A network-kit extension that StrategyInterceptor runs as an OkHttp interceptor: the request is
 * rewritten, sent through the chain, and the response rewritten.
 */
public interface NetworkInterceptor extends ExtensionPoint {
    @NonNull
    Request onRequest(@NonNull Request request) throws IOException;

    @NonNull
    Response intercept(@NonNull Interceptor.Chain chain, @NonNull Request request) throws IOException;

    @NonNull
    Response onResponse(@NonNull Response response) throws IOException;
}
