package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * What LoginByPasswordEngine tells the login screen of a password login. The screens that have
 * nothing to do for a step need not say so (the defaults).
 */
public interface LoginByPasswordListener {
    void onLoginSuccess(Bundle bundle);

    /**
     * Called instead of onLoginSuccess when the account is not activated yet.
     */
    void onLoginSuccess4NonActivated(Bundle bundle);

    void onLoginFail(Bundle bundle);

    default void onProcess(Bundle bundle) {
    }

    default void displayHasBoundDialog(String bindPhoneNumber) {
    }

    default void onGetUserInfoFailed(Bundle bundle) {
    }

    default void onPreHandlePhoneNumber(Bundle bundle) {
    }
}
