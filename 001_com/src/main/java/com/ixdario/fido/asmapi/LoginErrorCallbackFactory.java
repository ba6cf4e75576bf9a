package com.ixdario.fido.asmapi;

import android.util.SparseArray;

/**
 * Maps the login error codes that a login screen handles itself to the LoginErrorStrategy step for
 * each; every callback works on the strategy given to the constructor.
 */
public class LoginErrorCallbackFactory {
    private final SparseArray<ErrorCallback> callbacks = new SparseArray<>();

    public LoginErrorCallbackFactory(LoginErrorStrategy strategy) {
        callbacks.put(70002067, strategy::dealAreaNotSupportServiceStrategy);
        callbacks.put(70002068, strategy::dealAreaOfSimNotSupportServiceStrategy);
        callbacks.put(70002069, new AreaStrategyCallback(strategy));
        callbacks.put(70002003, strategy::dealErrorPasswordStrategy);
        callbacks.put(70002057, new PasswordErrorCallback(strategy));
        callbacks.put(70002058, new DisabledStrategyCallback(strategy));
        callbacks.put(70002071, new EmailNotVerifiedCallback(strategy));
        callbacks.put(70002081, new RiskStrategyCallback(strategy));
        callbacks.put(70002080, strategy::dealRiskTwoStepVerifyCodeLoginStrategy);
        callbacks.put(70002082, new TwoStepVerifyCallback(strategy));
        callbacks.put(70002087, strategy::dealErrorMultiUidWhenLoginStrategy);
        callbacks.put(70002004, strategy::dealPrivateLeakErrorStrategy);
        callbacks.put(70001206, new DeviceNoSupportCallback(strategy));
        callbacks.put(70002402, new AddPasswordCallback(strategy));
        callbacks.put(70002106, new AreaNotSupportedCallback(strategy));
    }

    /**
     * The callback of the code; null for a code that the screen leaves to the common failure handling.
     */
    public ErrorCallback getCallback(int errorCode) {
        return callbacks.get(errorCode);
    }
}
