/*
 * Contract for one step of Dispatcher's chain. intercept receives the next node, reads the request
 * from it, and either returns a response itself or calls proceed to run the remaining steps.
 */
package com.hihonor.iap.core.dispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.IapRequest;

public interface Interceptor2 {

    @Nullable
    ApiResponse intercept(@NonNull Chain chain);

    /**
     * Dispatcher always passes an InterceptorChain.
     */
    interface Chain {
        IapRequest request();

        @Nullable
        ApiResponse proceed(@NonNull IapRequest request);
    }
}
