package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * LoginErrorStrategy
 */

public interface LoginErrorStrategy extends BaseView {

    /**
     * add addPasswordStrategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void addPasswordStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * register account strategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void registAccountStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add EmailAccountNotveryfiedErrorStrategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealEmailAccountNotveryfiedStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add PasswordErrorDisabledStrategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealPasswordErrorDisabledStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add errorMultiUid
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealErrorMultiUidWhenLoginStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * device not support login
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealDeviceNoSupportLoginStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add e country not support
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealAreaNotSupportLogin(ErrorStatus errorStatus, Bundle extra);

    /**
     * add private leak
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealPrivateLeakErrorStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add risk changepwd
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealRiskChangePwdStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add risk verify piccode
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealRiskTwoStepVerifyPiccodeLoginStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add  RiskTwoStepVerifyCodeLoginStrategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealRiskTwoStepVerifyCodeLoginStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add  PasswordErrorWarningStrategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealPasswordErrorWarningStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * add  PasswordErrorStrategy
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealErrorPasswordStrategy(ErrorStatus errorStatus, Bundle extra);


    /**
     * service area not support service
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealAreaNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * ip area not support service
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealAreaOfIpNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle extra);

    /**
     * sim area not support service
     *
     * @param errorStatus paras
     * @param extra extrs
     */
    void dealAreaOfSimNotSupportServiceStrategy(ErrorStatus errorStatus, Bundle extra);
}
