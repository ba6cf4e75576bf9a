package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The account center screen's own steps (what CenterActivity implements beside AccountView2), and the
 * bind-phone dialog's cancel that the dialog reports to its host.
 */
public interface CenterActionListener {
    void onBindPhoneDialogCancel();

    void setEnvReady(boolean ready);

    void updateCloudStatus(int status, int recommend);

    void closePage();

    void showFindDeviceStatus(boolean isClosed, boolean isProgress);

    void showAccountCenterDisplayDialog(String reason);

    void gotoLogoutPage(String appUserId);

    String getAccountIdentifier();

    void refreshAccountInfo();

    void onExit();

    void checkIdByStatus(Bundle bundle);

    void startVerifyEmailActivity(String emailName);

    boolean isConfigChanged();

    void startOpenChildMode();

    void hideFamilyShare();

    void refreshFamilyShare();

    void startIAPServiceAndShow();

    void showVerifyEmailDialog();

    void notifyStatus(String obj, int arg1);

    void showLocalHeadPic(String headPictureUrl, boolean useLocalHead);

    void setResultData(String data);

    void handleResult(Bundle bundle);
}
