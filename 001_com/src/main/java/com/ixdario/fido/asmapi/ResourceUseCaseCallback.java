/*
 * Adapts UseCase callbacks to a ResourceListener. onSuccess is logged, then forwarded together
 * with onError straight to the listener. onProcess bundles are passed to
 * CallbackDefaults.dispatchResult with this callback as target.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class ResourceUseCaseCallback implements UseCase.UseCaseCallback {

    private static final String TAG = "GetResourceUseCaseCallback";

    public ResourceListener listener;

    public ResourceUseCaseCallback(ResourceListener l) {
        listener = l;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i(TAG, "GetResourceUseCaseCallback onSuccess", true);
        listener.onSucces(bundle);
    }

    @Override
    public void onError(Bundle bundle) {
        listener.onError(bundle);
    }

    @Override
    public void onProcess(Bundle bundle) {
        CallbackDefaults.dispatchResult(this, bundle);
    }

    public interface ResourceListener {
        void onSucces(Bundle responseValues);

        void onError(Bundle responseValues);
    }

}
