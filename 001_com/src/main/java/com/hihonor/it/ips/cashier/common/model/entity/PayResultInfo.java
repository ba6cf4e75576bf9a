package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * The result of a payment that the cashier hands to its container (as JSON): the checkout result,
 * response code and message, the bank, and the result code ("0" paid, "-1" failed, "-3" unknown).
 */
public class PayResultInfo {
    private final CheckoutResult checkoutResult;

    private final String responseCode;

    private final String responseMsg;

    private final String bankCode;

    private final String resultCode;

    public PayResultInfo(CheckoutResult checkoutResult, String responseCode, String responseMsg, String bankCode,
            String resultCode) {
        this.checkoutResult = checkoutResult;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.bankCode = bankCode;
        this.resultCode = resultCode;
    }
}
