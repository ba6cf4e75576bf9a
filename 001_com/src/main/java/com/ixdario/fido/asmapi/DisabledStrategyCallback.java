/*
 * Adapts a LoginErrorStrategy to ErrorCallback: each handleError call forwards the status and
 * bundle to dealPasswordErrorDisabledStrategy on the held strategy.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class DisabledStrategyCallback implements ErrorCallback {

    public LoginErrorStrategy strategy;
    public DisabledStrategyCallback(LoginErrorStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void handleError(ErrorStatus errorStatus, Bundle paramBundle) {
        strategy.dealPasswordErrorDisabledStrategy(errorStatus, paramBundle);
    }
}
