package com.huawei.hwid20.strategy.handleloginerror;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.ixdario.fido.asmapi.BaseView;

/**
 * View callbacks for login error strategies. Each method receives the server error and the
 * redirect bundle unchanged, from the strategy that LoginErrorStrategyFactory picked by error
 * code. Nothing here validates the bundle, so an implementation must cope with whatever the
 * strategy was given.
 */
public interface LoginErrorStrategyView extends BaseView {
    /**
     * for processes not supported by the site.
     *
     * @param redirect ResultBackDomain
     */
    void dealAreaNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for App didn't detect sim card or not support the sim card.
     *
     * @param redirect ResultBackDomain
     */
    void dealAreaOfSimNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for Out of three ip segment.
     *
     * @param redirect ResultBackDomain
     */
    void dealAreaOfIpNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for password check error.
     *
     * @param redirect ResultBackDomain
     */
    void dealErrorPasswordStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for password check error when once.
     *
     * @param redirect ResultBackDomain
     */
    void dealPasswordErrorWarningStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for password check error Disabled.
     *
     * @param redirect ResultBackDomain
     */
    void dealPasswordErrorDisabledStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for Mailbox not activated.
     *
     * @param redirect ResultBackDomain
     */
    void dealEmailAccountNotveryfiedStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for password too simple when change password.
     *
     * @param redirect ResultBackDomain
     */
    void dealRiskChangePwdStrategy(ErrorStatus errorStatus, Bundle redirect);

    /**
     * for login  accountName is two step verify.
     *
     * @param bundle ResultBackDomain
     */
    void dealRiskTwoStepVerifyCodeLoginStrategy(ErrorStatus errorStatus, Bundle bundle);

    /**
     * for login  accountName is two step verify.
     *
     * @param bundle ResultBackDomain
     */
    void dealRiskTwoStepVerifyPiccodeLoginStrategy(ErrorStatus errorStatus, Bundle bundle);

    /**
     * for app login but accountName are moved to a new one.
     *
     * @param bundle ResultBackDomain
     */
    void dealErrorMultiUidWhenLoginStrategy(ErrorStatus errorStatus, Bundle bundle);

    /**
     * for private key leak error when login.
     *
     * @param bundle ResultBackDomain
     */
    void dealPrivateLeakErrorStrategy(ErrorStatus errorStatus, Bundle bundle);

    /**
     * Called by DeviceNoSupportLoginStrategy for error code 70001206, with the same error and
     * bundle the strategy received.
     */
    void dealDeviceNoSupportLoginStrategy(ErrorStatus errorStatus, Bundle bundle);
}
