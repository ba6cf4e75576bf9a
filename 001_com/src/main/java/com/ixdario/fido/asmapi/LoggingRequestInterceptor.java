/*
 * Logs the request, passes the same request on through proceed, then logs the response and returns
 * it unchanged. This adds logging without altering the traffic.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class LoggingRequestInterceptor implements Interceptor2 {

    @Nullable
    @Override
    public ApiResponse intercept(@NonNull Chain chain) {
        IapLogUtils.printlnDebug("PrintLog", "Request: " + chain.request() );
        ApiResponse response = chain.proceed(chain.request());
        IapLogUtils.printlnDebug("PrintLog", "Response: " + response );
        return response;
    }
}
