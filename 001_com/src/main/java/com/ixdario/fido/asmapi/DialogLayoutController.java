package com.ixdario.fido.asmapi;

/**
 * The slide captcha of a password dialog: its layout follows the screen, it is released with the
 * screen, and a captcha round is started when the server asks for one.
 */
public interface DialogLayoutController {
    void changeDialogLayout();

    void destroy();

    void startCaptchaVerify(boolean isReLoad);
}
