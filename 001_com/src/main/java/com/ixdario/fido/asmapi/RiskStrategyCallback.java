/*
 * Adapts a LoginErrorStrategy to ErrorCallback by passing each handleError status and bundle
 * unchanged to its risk change-password strategy.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class RiskStrategyCallback implements ErrorCallback {
    public LoginErrorStrategy handler;

    public RiskStrategyCallback(LoginErrorStrategy loginErrorStrategy) {
        handler = loginErrorStrategy;
    }

    @Override
    public void handleError(ErrorStatus status, Bundle bundle) {
        handler.dealRiskChangePwdStrategy(status, bundle);
    }
}
