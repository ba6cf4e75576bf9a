/*
 * Adapts a LoginErrorStrategy to ErrorCallback: each handleError call forwards its status and
 * bundle unchanged to dealEmailAccountNotveryfiedStrategy.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class EmailNotVerifiedCallback implements ErrorCallback {
    public LoginErrorStrategy handler;

    public EmailNotVerifiedCallback(LoginErrorStrategy strategy) {
        this.handler = strategy;
    }

    @Override
    public void handleError(ErrorStatus errorStatus, Bundle bundle) {
        this.handler.dealEmailAccountNotveryfiedStrategy(errorStatus, bundle);
    }
}
