/*
 * Adapts ErrorCallback to a LoginErrorStrategy: each handled error and its extra bundle go
 * unchanged to dealAreaNotSupportLogin on the view given at construction.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class AreaNotSupportedCallback implements ErrorCallback {
    public LoginErrorStrategy view;

    public AreaNotSupportedCallback(LoginErrorStrategy view) {
        this.view = view;
    }

    @Override
    public void handleError(ErrorStatus errorStatus, Bundle extraErrorInfo) {
        view.dealAreaNotSupportLogin(errorStatus, extraErrorInfo);
    }
}
