package com.ixdario.fido.asmapi;

/**
 * Where the PayPal agreement screen's requests report (AddPayPalActivity): the agreement-page
 * (PayPalAgreementCallback2) and subscribe (SubscribeResultCallback) results reach the screen
 * through its callback, a failure as its code.
 */
public final class PayPalPresenter {
    public final Callback callback;

    public PayPalPresenter(Callback callback) {
        this.callback = callback;
    }

    /**
     * The screen's side of one scene: AddPayPalCallback2 (account) or CashierCallback (cashier).
     */
    public interface Callback {
        void onCodeReceived(String code);
    }
}
