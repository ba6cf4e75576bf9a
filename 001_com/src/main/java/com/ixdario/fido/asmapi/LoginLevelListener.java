package com.ixdario.fido.asmapi;

/**
 * What the login-level code step (LoginLevelCodeFragment) tells the screen that shows it.
 */
public interface LoginLevelListener {
    /**
     * The user entered the verification code.
     */
    void onAuthCodeSuccess(String authCode);

    void onCancel();
}
