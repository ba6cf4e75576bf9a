package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The account settings screen, as AccountSettingPresenter drives it.
 */
public interface AccountSettingView extends BaseView {
    void initListViewItem(boolean isChineseSite, boolean isUnderAge, boolean isYouthAge);

    void refreshAdapter();

    void showTipDialog(int messageResId);

    void startCheckUpdateAPK();

    void startDeleteAccount(int requestCode);

    void removeAccount();

    /**
     * The dialog of a third-party account: its name, its type and the request code.
     */
    void showAccountDialog(String text, String detail, int type);

    void startCalreToWebView(Bundle bundle);
}
