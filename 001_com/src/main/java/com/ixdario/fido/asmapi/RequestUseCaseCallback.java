/*
 * Adapts a UseCase callback to a RequestCallback: success bundles go to onSuccess and error
 * bundles to onFail, each after a log line, while progress bundles go to
 * CallbackDefaults.dispatchResult. The wrapped callback is called directly, so it must be set
 * before a result arrives.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class RequestUseCaseCallback implements UseCase.UseCaseCallback {

    public RequestCallback requestCallback;
    public RequestUseCaseCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onProcess(Bundle result) {
        // Intermediate results are handed to CallbackDefaults together with this adapter.
        CallbackDefaults.dispatchResult(this, result);
    }

    @Override
    public void onSuccess(Bundle result) {
        LogX.i("RequestUseCaseCallback", "onSuccess", true);
        requestCallback.onSuccess(result);
    }

    @Override
    public void onError(Bundle error) {
        LogX.i("RequestUseCaseCallback", "onError", true);
        requestCallback.onFail(error);
    }
}
