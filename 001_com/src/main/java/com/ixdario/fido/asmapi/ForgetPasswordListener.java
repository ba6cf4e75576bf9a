package com.ixdario.fido.asmapi;

/**
 * The "forgot password" choice of the password error dialog (DialogHelper2.createPwdErrorDialog).
 */
public interface ForgetPasswordListener {
    void onForgetPwdClick();
}
