package com.ixdario.fido.asmapi;

/**
 * The purchase code's listener for the account's login state, registered with LoginService: the
 * user logged in, logged out, or left the login without an account. (The account code's
 * LoginCallback of this package is another interface.)
 */
public interface IapLoginCallback {
    void onLogin();

    void onLogout();

    void onCancel();
}
