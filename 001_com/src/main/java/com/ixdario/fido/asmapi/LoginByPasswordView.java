package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * What LoginByPasswordEngine tells the screen or presenter that logs in with a password: success (also for an
 * account not yet activated), failure, and progress. The steps before and after the login that only some callers
 * take (the phone number's form, an account already bound, user info that could not be read) do nothing unless the
 * caller says otherwise. As a BundleCallback it takes a progress bundle as onProcess does. It is the engine's
 * LoginByPasswordListener for the presenters that hand progress on through BundleDispatcher.
 */
public interface LoginByPasswordView extends BundleCallback, LoginByPasswordListener {
    void onLoginSuccess(Bundle bundle);

    void onLoginSuccess4NonActivated(Bundle bundle);

    void onLoginFail(Bundle bundle);

    void onProcess(Bundle bundle);

    default void onPreHandlePhoneNumber(Bundle bundle) {
    }

    default void displayHasBoundDialog(String bindUserName) {
    }

    default void onGetUserInfoFailed(Bundle bundle) {
    }

    @Override
    default void onResult(Bundle result) {
        onProcess(result);
    }
}
