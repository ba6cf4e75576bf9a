/*
 * Enum mapping the Bundle and Map keys used by the Alipay direct-payment channel to their string
 * values.
 */
package com.hihonor.it.ips.cashier.alipay;

public enum AliPayCommon {
    PAY_TYPE_KEY("pay_type"),
    PAY_PARAMS("channel_pay_params"),
    ORDER_INFO("orderInfo");

    private final String value;

    AliPayCommon(String data) {
        this.value = data;
    }

    public String getValue() {
        return value;
    }
}
