package com.hihonor.it.ips.cashier.payment.model.entity;

/**
 * What nativePay answers at once; the outcome of the payment comes later as payment events.
 */
public class NativePayResult {
    private final boolean success;

    public NativePayResult(boolean success) {
        this.success = success;
    }
}
