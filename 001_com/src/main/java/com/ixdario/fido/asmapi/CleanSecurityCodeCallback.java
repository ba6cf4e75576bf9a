/*
 * Use-case callback that only logs whether clearing a security code succeeded or failed, under the
 * "PushPresenter" tag, and hands progress bundles to CallbackDefaults.dispatchResult.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class CleanSecurityCodeCallback implements UseCase.UseCaseCallback {

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i("PushPresenter", "CleanSecurityCode Success", true);
    }

    @Override
    public void onError(Bundle bundle) {
        LogX.i("PushPresenter", "CleanSecurityCode Error", true);
    }

    @Override
    public void onProcess(Bundle bundle) {
        CallbackDefaults.dispatchResult(this, bundle);
    }
}
