/*
 * Sends every error from two-step verification straight to the login strategy's risk handler,
 * passing the error status and validation bundle unchanged.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * 二次校验统一回调策略
 */
public class TwoStepVerifyCallback implements ErrorCallback {
    public LoginErrorStrategy loginStrategy;

    public TwoStepVerifyCallback(LoginErrorStrategy strategy) {
        this.loginStrategy = strategy;
    }

    @Override
    public void handleError(ErrorStatus error, Bundle validateResult) {
        loginStrategy.dealRiskTwoStepVerifyPiccodeLoginStrategy(error, validateResult);
    }

}
