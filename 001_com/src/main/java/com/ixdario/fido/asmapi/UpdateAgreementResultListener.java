/*
 * Forwards activity results to the handler's dealUpdateAgreementResult, but only when resultCode
 * equals RESULT_OK; cancelled and other results are ignored with no callback.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;

public class UpdateAgreementResultListener implements ActivityResultListener {

    public ActivityResultHandler agreementHandler;

    public UpdateAgreementResultListener(ActivityResultHandler handler) {
        this.agreementHandler = handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            this.agreementHandler.dealUpdateAgreementResult(requestCode, resultCode, data);
        }
    }

}
