package com.ixdario.fido.asmapi;

/**
 * The login-by-SMS screen as its presenter sees it.
 */
public interface SmsLoginView extends AccountRegisterView {
    /**
     * True while the resend countdown of the SMS code runs.
     */
    boolean isCountDownRunning();

    void setVerifyCodeError(String error);
}
