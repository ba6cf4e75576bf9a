/*
 * Defines four payment type constants that code can pass around or switch on.
 */
package com.hihonor.it.ips.cashier.payment.api;

public enum PaymentType {
    ALIPAY,
    WXPAY,
    WXSUBSCRIPTIONPAY,
    ALISUBSCRIPTIONPAY;
}
