package com.ixdario.fido.asmapi;

/**
 * Started by NonPaymentIpsHandler when the cashier opens a payment on a site outside China. The overseas
 * pay-password dialog picks the fingerprint or the number entry from the cached auth system settings and asks
 * the server for them again only after it has chosen (PayPwdVerifyDialog, overseas sites only); this refresh at
 * the cashier's start lets the dialog of this payment read them as they stand.
 */
public final class OverseasSiteTask {
    public void start() {
        new AuthSystemSetHelper().queryAuthSystemSet();
    }
}
