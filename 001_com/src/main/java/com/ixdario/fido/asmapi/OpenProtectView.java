package com.ixdario.fido.asmapi;

/**
 * The account protection guide screen, as OpenProtectPresenter drives it.
 */
public interface OpenProtectView extends BaseView {
    void updateButtonState(int optype);

    void reportEvent(String eventId);

    void showScreenLockTipDialog();

    void showBindFullDialog();
}
