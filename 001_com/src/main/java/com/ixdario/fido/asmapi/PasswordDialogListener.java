package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * What a password dialog (LoginLevelPwdFragment, PwdDialogFragment) tells the screen that shows it:
 * the user gave up, chose "forgot password", or the password was verified (the request's answer);
 * and whether the check was started for a third-party account (its start way).
 */
public interface PasswordDialogListener {
    void onCancel();

    void onForgetPwd();

    void onPwdSuccess(Bundle bundle);

    boolean isFromThird(int startWay);
}
