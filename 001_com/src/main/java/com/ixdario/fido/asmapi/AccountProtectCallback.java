package com.ixdario.fido.asmapi;

/**
 * The account protect list's clicks that its adapter hands to the presenter: the open button, the
 * "get security code" and the "upgrade account protect" links of the protect row.
 */
public interface AccountProtectCallback {
    void checkProtectStatusAndRoute();

    void clickProtectSettings();

    void verifyAccountsBeforeRoute();
}
