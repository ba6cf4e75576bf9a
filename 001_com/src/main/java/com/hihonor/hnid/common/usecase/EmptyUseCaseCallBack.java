package com.hihonor.hnid.common.usecase;

import android.os.Bundle;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * A no-op sink for callers that need no result. Success and error are only logged, and progress is
 * passed to CallbackDefaults.
 */
public final class EmptyUseCaseCallBack implements UseCase.UseCaseCallback {
    private static final String TAG = "EmptyUseCaseCallBack";

    @Override
    public void onProcess(Bundle bundle) {
        CallbackDefaults.dispatchResult(this, bundle);
    }

    @Override
    public void onSuccess(Bundle result) {
        LogX.i(TAG, "onSuccess", true);
    }

    @Override
    public void onError(Bundle errorResult) {
        LogX.i(TAG, "onError", true);
    }

}
