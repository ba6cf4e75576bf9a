/*
 * Rejects a request whose message has no header or no body, answering with an error response built
 * from code 80104 instead of passing it on. Every other request continues unchanged down the
 * dispatcher chain.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.utils.ErrorUtils;

/**
 * Param Invalid Interceptor
 */
public final class RequestCheckInterceptor implements Interceptor2 {
    @Nullable
    @Override
    public final ApiResponse intercept(@NonNull Interceptor2.Chain chain) {
        // The cast requires the chain to be the dispatcher's own chain, which exposes the request
        // and proceed.
        Dispatcher.InterceptorChain realChain = (Dispatcher.InterceptorChain) chain;
        IapRequest request = realChain.request;
        Bundle header = request.message.getHeader();
        ApiResponse response = null;
        if (header == null || request.message.getBody() == null) {
            response = new ApiResponse(request,
                    ErrorUtils.generateApiException(80104), null);
        }
        if (response != null) {
            return response;
        }
        return realChain.proceed(request);
    }
}
