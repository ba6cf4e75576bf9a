/*
 * Carries the fields of one request for the PayPal agreement page as strings, set one by one and
 * then serialized as JSON. There are no getters, so only a field-reading serializer gets the
 * values out, and each field name is its JSON key.
 */
package com.hihonor.it.ips.cashier.api.databean;

/**
 * The request for the PayPal agreement page that the account's PayPal screen sends (JSON).
 */
public class PayPalAgreementPageRequest {
    private String sign;

    private String customerNo;

    private String merchantNo;

    private String tradeOrderNo;

    private String requestTime;

    private String fromScene;

    /**
     * The field is named region, not regionCode as in NativeSubscribeRequest, so the two requests
     * send the region under different JSON keys.
     */
    private String region;

    private String bankCode;

    private String channelCode;

    private String charset;

    private String version;

    private String signType;

    /**
     * returnUrl and cancelUrl are the only addresses in this request; it has no errorReturnUrl as
     * the subscription request does.
     */
    private String returnUrl;

    private String cancelUrl;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setFromScene(String fromScene) {
        this.fromScene = fromScene;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }
}
