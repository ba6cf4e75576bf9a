/*
 * Receives the CheckSimStateCase result for SimChangeHandler and decides the service's next step.
 * When the success bundle has SIM_CHANGE_IS_SHOW_NOTIFICATION set, it runs the phone check. A null
 * bundle, a missing or false flag, or an error stops the service instead.
 */
package com.hihonor.hnid.simchange.service;

import android.os.Bundle;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Continues with the phone check when the SIM state check asks for a notification,
 * otherwise stops the service.
 */
public class SimStateCallback implements UseCase.UseCaseCallback {
    private static final String TAG = "SimChangeService";

    private final SimChangeHandler handler;

    public SimStateCallback(SimChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProcess(Bundle bundle) {
        // Progress updates go to CallbackDefaults.dispatchResult and do not change the flow.
        CallbackDefaults.dispatchResult(this, bundle);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i(TAG, "onSuccess ", true);
        if (bundle != null
                && bundle.getBoolean("SIM_CHANGE_IS_SHOW_NOTIFICATION", false)) {
            SimChangeService.runPhoneCheck(handler.service);
        } else {
            handler.service.stopSelf();
        }
    }

    @Override
    public void onError(Bundle bundle) {
        LogX.i(TAG, "onError stopSelf", true);
        handler.service.stopSelf();
    }
}
