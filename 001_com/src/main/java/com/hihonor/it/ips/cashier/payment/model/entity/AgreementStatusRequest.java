/*
 * Collects the fields of an agreement state query through setters only. With no getters, its
 * values leave the object only when its fields are written out as JSON, so each field's name is
 * also the name it is sent under.
 */
package com.hihonor.it.ips.cashier.payment.model.entity;

/**
 * The query of a channel agreement's state (sent as JSON; also kept after a failed signing so that
 * a repeated agreement can be polled with it).
 */
public class AgreementStatusRequest {
    /**
     * Every field stays null until its setter is called; nothing here checks that a field is set
     * or fills a default.
     */
    private String agreementTradeNo;

    private String agreementType;

    private String bizOrderNo;

    private String charset;

    private String merchantNo;

    private String requestTime;

    /**
     * Set like any other field; the object itself neither computes nor checks it.
     */
    private String sign;

    private String signType;

    private String tradeOrderNo;

    private String version;

    public void setAgreementTradeNo(String agreementTradeNo) {
        this.agreementTradeNo = agreementTradeNo;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
