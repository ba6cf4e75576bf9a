package com.ixdario.fido.asmapi;

/**
 * The screen that checks the account's phone with a code (VerifyMobilePhonePromptActivity), as
 * VerifyMobilePhonePromptPresenter drives it.
 */
public interface VerifyMobileView extends AccountStepsView {
    void initPresenter();

    /**
     * Shows the screen with the phone number the code goes to.
     */
    void showVerifyMobilePhoneView(String accountName);

    void finishWithResult(int resultCode);

    void showDisabledDialog();

    void showRiskFigureError();

    void onMessage(String message);
}
