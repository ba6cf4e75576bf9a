package com.ixdario.fido.asmapi;

/**
 * The login handler a Login hands its dispatch to (Login.setAuthHandler): the code screens' presenters
 * (BasePresenter7, WelmeViaBasePresenter) run the login of its kind.
 */
public interface LifecycleListener {
    /**
     * A common login (CommonLogin).
     */
    void userCommonLogin();

    /**
     * A QR-code login (QrLogin).
     */
    void userQrLogin();

    /**
     * A third-party login (ThirdLogin).
     */
    void userThirdLogin();
}
