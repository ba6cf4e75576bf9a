package com.ixdario.fido.asmapi;

import java.util.List;

/**
 * The advertising privacy (OAID) screen as its presenter drives it.
 */
public interface AdvertisingPrivacyView {
    void showResetDialog();

    /**
     * isAllOff: every app's access is switched off.
     */
    void updateSwitchState(boolean isAllOff);

    /**
     * Shows the items; null keeps the current ones and refreshes them.
     */
    void updateItems(List<DialogItem> list);

    void showProgress();

    void hideProgress();

    void openPrivacyPolicy();

    /**
     * Shows again which apps may read the advertising id.
     */
    void refreshCheckedKeys();
}
