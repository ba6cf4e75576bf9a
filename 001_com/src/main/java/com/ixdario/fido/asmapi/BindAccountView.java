package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.login.AccountRegisterContract;

/**
 * The password step that binds a phone or an email with a password to a third-party account
 * (RegisterSetPasswordActivity), as BindAccountBasePresenter drives it: the bind's progress, its success (the
 * upgrade-success screen), the server's errors the screen handles itself, and a failed bind.
 */
public interface BindAccountView extends BaseView, AccountRegisterContract.View {
    void onUpgradeSuccess(Bundle data);

    void startVerifyEmailActivity(Bundle bundle);

    /**
     * Returns true when the screen has handled the server's error code itself.
     */
    boolean handleErrorValid(boolean isSilentLogin, ErrorStatus errorStatus);
}
