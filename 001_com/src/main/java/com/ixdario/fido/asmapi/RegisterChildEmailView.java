package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The child e-mail register screen as its presenter (RegisterChildEmailPresenter) sees it: the e-mail risk check,
 * the e-mail code request and the code check report back through these.
 */
public interface RegisterChildEmailView extends RegisterView {
    void prepareVerifyCode();

    void cleanErrorTip();

    void onCodeSent(String account);

    void onGetCodeFailed();

    void showRequestFailedDialog(Bundle resultData, boolean isEmailAccountVerify);

    String getAccountName();

    void showAccountExistDialog();

    void startCountDown();

    void showBlackListDialog();

    void showRiskDialog();

    void goToSetPassword(String account, String verifyCode, boolean isRisk);

    void showErrorTip(String errorTip);
}
