/*
 * Maps numeric login error codes to strategy objects that all wrap the same view, so a caller can
 * look up the handler for an error code and call handleError on it.
 */
package com.huawei.hwid20.strategy.handleloginerror;

import android.util.SparseArray;

public class LoginErrorStrategyFactory {
    private SparseArray<ErrorStrategy> strategyMap = new SparseArray<>();

    /**
     * Builds one instance per code, once, here; creator returns that same shared instance on every
     * call.
     */
    public LoginErrorStrategyFactory(LoginErrorStrategyView view) {
        strategyMap.put(70002067, new AreaNotSupportServiceStrategy(view));
        strategyMap.put(70002068, new AreaOfSimNotSupportServiceStrategy(view));
        strategyMap.put(70002069, new AreaOfIpNotSupportServiceStrategy(view));
        strategyMap.put(70002003, new ErrorPasswordStrategy(view));
        strategyMap.put(70002057, new PasswordErrorWarningStrategy(view));
        strategyMap.put(70002058, new PasswordErrorDisabledStrategy(view));
        strategyMap.put(70002071, new EmailAccountNotveryfiedStrategy(view));
        strategyMap.put(70002081, new RiskChangePwdStrategy(view));
        strategyMap.put(70002080, new RiskTwoStepVerifyCodeLoginStrategy(view));
        strategyMap.put(70002082, new RiskTwoStepVerifyPiccodeLoginStrategy(view));

        strategyMap.put(70002087, new ErrorMultiUidWhenLoginStrategy(view));
        strategyMap.put(70002004, new PrivateKeyLeakErrorStrategy(view));
        strategyMap.put(70001206, new DeviceNoSupportLoginStrategy(view));
    }

    /**
     * For example, creator(70002003) returns the ErrorPasswordStrategy, while an unregistered code
     * such as 0 gets null from the SparseArray, so callers must check before calling handleError.
     */
    public ErrorStrategy creator(int errorCode) {
        ErrorStrategy errorStrategy = strategyMap.get(errorCode);
        return errorStrategy;
    }
}
