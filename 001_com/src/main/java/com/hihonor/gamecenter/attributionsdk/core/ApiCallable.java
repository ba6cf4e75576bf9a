package com.hihonor.gamecenter.attributionsdk.core;

import com.hihonor.gamecenter.attributionsdk.net.api.ApiResult;

/**
 * A request of the SDK's server API whose answer is an {@link ApiResult}.
 */
public interface ApiCallable<RESP> {
    void enqueue(ApiCallback<RESP> callback);

    ApiResult<RESP> execute();

    boolean isCanceled();

    void cancel();

    boolean isExecuted();
}
