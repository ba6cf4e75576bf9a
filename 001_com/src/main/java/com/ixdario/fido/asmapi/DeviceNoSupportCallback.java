/*
 * Forwards every error it receives, with its bundle, to the login strategy's device-not-supported
 * handler.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class DeviceNoSupportCallback implements ErrorCallback {

    /**
     * Must be non-null, because handleError calls it without a check.
     */
    public LoginErrorStrategy loginCallback;

    public DeviceNoSupportCallback(LoginErrorStrategy loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void handleError(ErrorStatus errorStatus, Bundle bundle) {
        loginCallback.dealDeviceNoSupportLoginStrategy(errorStatus, bundle);
    }
}
