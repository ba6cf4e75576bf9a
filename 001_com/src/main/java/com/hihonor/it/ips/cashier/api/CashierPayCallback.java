package com.hihonor.it.ips.cashier.api;

/**
 * The cashier's pay request (PaymentsFragment.payBill) as PayCallbackHolder holds it: NativePayCallback
 * hands a created order on to the fragment with the pay token, and a failed one to onPayFailure.
 */
public abstract class CashierPayCallback implements PayCallbackHolder.PayCallback {
    public final PaymentsFragment fragment;

    /**
     * The bound card's pay token the request was made with (finishWithPaySuccess reports it).
     */
    public final String payMethod;

    public CashierPayCallback(PaymentsFragment fragment, String payMethod) {
        this.fragment = fragment;
        this.payMethod = payMethod;
    }

    public abstract void onPayFailure(String reasonCode, String reasonMsg);
}
