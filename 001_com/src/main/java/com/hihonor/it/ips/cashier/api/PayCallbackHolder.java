/*
 * Mutable slot holding a PayCallback, which NativePayCallback reads and casts to
 * CashierPayCallback.
 */
package com.hihonor.it.ips.cashier.api;

public final class PayCallbackHolder {
    public PayCallbackHolder.PayCallback callback;
    public interface PayCallback {

    }
}
