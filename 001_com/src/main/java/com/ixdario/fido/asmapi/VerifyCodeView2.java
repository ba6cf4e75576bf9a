/*
 * View contract for a verification-code screen: messages, code errors, a countdown, email code
 * failures, and the sent and input states.
 */
package com.ixdario.fido.asmapi;

public interface VerifyCodeView2 extends BaseView {

    void showMessage(String message);

    void setVerifyCodeError(int errorCode);

    void showCountDown(int maxPeriod, int circle, int currPeriod);

    void cancelTimeCountDown();

    void showGetEmailAuthCodeFailTip(int errorCode, int emailFlag);

    void showVerifyCodeSent();

    void showVerifyCodeInput();
}
