/*
 * Passes every activity result, with its request code, result code and intent unchanged, to the
 * handler's two-step password-modification method, so the handler must be set before any result
 * arrives.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

public class ActivityResultForwarder3 implements ActivityResultListener {
    public ActivityResultHandler resultHandler;

    public ActivityResultForwarder3(ActivityResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultHandler.dealTwoStepModifyPasswordResult(requestCode,resultCode,data);
    }
}
