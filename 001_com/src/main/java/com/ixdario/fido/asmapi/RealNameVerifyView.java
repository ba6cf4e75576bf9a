package com.ixdario.fido.asmapi;

/**
 * The id card scanning screen (IDCameraActivity), as RealNameVerifyPresenter drives it.
 */
public interface RealNameVerifyView extends BaseView {
    /**
     * The real name was verified.
     */
    void showOkTipsPage();

    void showFailTipsPage(int errorCode, String error);

    void showErrorDialog(int msgResId, int buttonResId);
}
