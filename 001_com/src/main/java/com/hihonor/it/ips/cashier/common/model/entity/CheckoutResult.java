package com.hihonor.it.ips.cashier.common.model.entity;

/**
 * The outcome of an order at checkout as the cashier reports it: trade status and number, business
 * order number, sign, bank, and the response code of a failure.
 */
public class CheckoutResult {
    private String tradeStatus;

    private String tradeNo;

    private String bizOrderNo;

    private String sign;

    private String bankCode;

    private String responseCode;

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
