package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The account center's settings screen (AccountCenterSettingActivity) as AccountSettingPresenter
 * drives it.
 */
public interface AccountSettingView extends BaseView {
    /**
     * The rows of the list for the account's site and age group.
     */
    void refreshSettingItems(boolean isChineseSite, boolean isUnderAge, boolean isYouthAge);

    void refreshView();

    void showTips(int messageResId);

    void startCheckUpdateAPK();

    void startDeleteAccount(int requestCode);

    /**
     * The prompt that unbinds the third-party account the user signed in with.
     */
    void startUnbindThirdAccount(String accountName, String accountType, int requestCode);

    void openChildListWebView(Bundle bundle);

    void removeAccount();
}
