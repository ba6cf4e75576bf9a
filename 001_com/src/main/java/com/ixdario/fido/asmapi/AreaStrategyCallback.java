/*
 * Adapts a LoginErrorStrategy to the ErrorCallback interface. Each handleError call is forwarded,
 * with its ErrorStatus and Bundle unchanged, to dealAreaOfIpNotSupportServiceStrategy.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class AreaStrategyCallback implements ErrorCallback {

    public LoginErrorStrategy strategy;

    public AreaStrategyCallback(LoginErrorStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void handleError(ErrorStatus errorStatus, Bundle data) {
        this.strategy.dealAreaOfIpNotSupportServiceStrategy(errorStatus, data);
    }
}
