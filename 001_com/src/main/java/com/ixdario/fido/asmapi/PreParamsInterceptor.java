package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.dispatcher.Interceptor2;

/**
 * A step of the purchase dispatcher's chain (before the common parameter check). No file of the
 * program says what it adds to the request, so it hands the request on unchanged.
 */
public final class PreParamsInterceptor implements Interceptor2 {
    @Nullable
    @Override
    public final ApiResponse intercept(@NonNull Chain chain) {
        return chain.proceed(chain.request());
    }
}
