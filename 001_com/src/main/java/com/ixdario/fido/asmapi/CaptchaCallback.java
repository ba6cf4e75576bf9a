package com.ixdario.fido.asmapi;

/**
 * What CaptchaPresenter tells its presenter of a slide-captcha round.
 */
public interface CaptchaCallback {
    /**
     * The captcha service is down: the presenter goes on without it.
     */
    void onJyCaptchaDown();

    void onPreJyCaptchaRequestFail();

    void onPreJyCaptchaRequestSuccess();

    /**
     * The user's answer is being sent for verification.
     */
    void onPreVerifyJyCaptcha();

    void onVerifyJyCaptchaSuccess();
}
