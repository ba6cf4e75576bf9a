package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The account center screen (CenterActivity): AccountView2 and the center's own steps that its presenter
 * calls, and the bind-phone dialog's cancel that the dialog reports to its host.
 */
public interface CenterActionListener extends AccountView2 {
    void onBindPhoneDialogCancel();

    void setEnvReady(boolean ready);

    void closePage();

    void refreshAccountInfo();

    void onExit();

    void checkIdByStatus(Bundle bundle);

    void startVerifyEmailActivity(String emailName);

    void startIAPServiceAndShow();

    void showVerifyEmailDialog();

    void setResultData(String data);

    void handleResult(Bundle bundle);

    /**
     * Whether the account is being cancelled (the screen's Base20Activity answer).
     */
    boolean isDestructAccount();

    boolean isShowFamilyShare();

    String getFamilyShareLink();

    void openFamilyShareLink(String link);

    void onRefreshFinished(boolean success);
}
