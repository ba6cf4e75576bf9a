package com.hihonor.gamecenter.attributionsdk.core;

import com.hihonor.gamecenter.attributionsdk.net.api.ApiResult;

/**
 * The answer of an {@link ApiCallable} run in the background: the server's result, or a local error code
 * with its cause.
 */
public interface ApiCallback<T> {
    void onSuccess(ApiResult<T> result);

    void onError(String errorCode, Throwable throwable);
}
