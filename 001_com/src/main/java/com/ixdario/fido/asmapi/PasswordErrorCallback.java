/*
 * Adapts ErrorCallback to a LoginErrorStrategy: each handleError call is forwarded, with the same
 * status and bundle, to dealPasswordErrorWarningStrategy.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class PasswordErrorCallback implements ErrorCallback {
    public LoginErrorStrategy passwordHandler;

    public PasswordErrorCallback(LoginErrorStrategy handler) {
        passwordHandler = handler;
    }

    @Override
    public void handleError(ErrorStatus errorStatus, Bundle bundle) {
        passwordHandler.dealPasswordErrorWarningStrategy(errorStatus, bundle);
    }
}
