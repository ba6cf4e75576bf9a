/*
 * Forwards every activity result, unchanged, to the handler given at construction through its
 * dealRequestCodeChangePhoneStepTwoResult method.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

public class ActivityResultForwarder2 implements ActivityResultListener {

    /**
     * Public and not final, so reassigning it sends later results to the new handler.
     */
    public ActivityResultHandler currentView;

    public ActivityResultForwarder2(ActivityResultHandler iActivityResultHandler) {
        currentView = iActivityResultHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        currentView.dealRequestCodeChangePhoneStepTwoResult(requestCode, resultCode, intent);
    }

}
