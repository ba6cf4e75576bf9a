package com.hihonor.it.ips.cashier.payment.model.entity;

import com.hihonor.it.ips.cashier.api.databean.NativePayRequest;

/**
 * A pay request built by the pay tool list, and whether it goes to the server directly (the unified
 * native pay) or through the chosen channel's plug-in.
 */
public class NativePayRequestWrapper {
    private final NativePayRequest nativePayRequest;

    private final boolean needUnifiedNativePay;

    public NativePayRequestWrapper(NativePayRequest nativePayRequest, boolean needUnifiedNativePay) {
        this.nativePayRequest = nativePayRequest;
        this.needUnifiedNativePay = needUnifiedNativePay;
    }

    public NativePayRequest getNativePayRequest() {
        return nativePayRequest;
    }

    public boolean isNeedUnifiedNativePay() {
        return needUnifiedNativePay;
    }
}
