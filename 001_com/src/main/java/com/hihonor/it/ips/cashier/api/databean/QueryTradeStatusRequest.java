/*
 * Holds one trade status query as strings, filled by setters and sent as JSON. It has no getters,
 * so under a field-reading serializer the field names are the JSON keys.
 */
package com.hihonor.it.ips.cashier.api.databean;

/**
 * The query of an order's trade status that the cashier polls after a payment (sent as JSON).
 */
public class QueryTradeStatusRequest {
    private String appVersion;

    private String bizOrderNo;

    /**
     * count is a string like the rest, so a caller holding a number must turn it into text before
     * setting it.
     */
    private String count;

    /**
     * errorBackUrl and region differ in name from CashierPaymentData's errorReturnUrl and
     * regionCode, so order values are copied into this request field by field under the new names.
     */
    private String errorBackUrl;

    private String ipay88eWalletFlag;

    private String lan;

    private String merchantNo;

    private String ovSdk;

    private String paySource;

    private String productType;

    private String region;

    private String requestTime;

    private String sign;

    private String status;

    /**
     * tradeNo and tradeOrderNo are separate fields and separate keys; setting one leaves the other
     * null.
     */
    private String tradeNo;

    private String tradeOrderNo;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setIpay88eWalletFlag(String ipay88eWalletFlag) {
        this.ipay88eWalletFlag = ipay88eWalletFlag;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOvSdk(String ovSdk) {
        this.ovSdk = ovSdk;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
