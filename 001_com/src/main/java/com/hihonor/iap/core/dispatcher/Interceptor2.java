package com.hihonor.iap.core.dispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ApiResponse;

public interface Interceptor2 {

    /**
     * A null return is reported by Dispatcher as error -1.
     */
    @Nullable
    ApiResponse intercept(@NonNull Chain chain);

    /**
     * Declares no methods; Dispatcher always passes an InterceptorChain.
     */
    interface Chain {

    }
}
