/*
 * Holds the parameters of an agreement status query: agreement, trade and business order numbers,
 * the agreement type, merchant number, request time, charset, version and signature fields. All
 * ten fields are private Strings reached only through getters and setters, which store and return
 * values unchanged. Any field that is never set stays null.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape, and
 * any field change breaks reading previously serialized instances.
 */
public class QueryAgreementStatusRequest implements Serializable {
    private String agreementTradeNo;

    private String agreementType;

    private String bizOrderNo;

    private String charset;

    private String merchantNo;

    private String requestTime;

    /**
     * sign and signType are plain stored text: nothing in this class computes or checks a
     * signature, so the caller supplies both.
     */
    private String sign;

    private String signType;

    private String tradeOrderNo;

    private String version;

    public String getAgreementTradeNo() {
        return agreementTradeNo;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getCharset() {
        return charset;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public String getVersion() {
        return version;
    }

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
