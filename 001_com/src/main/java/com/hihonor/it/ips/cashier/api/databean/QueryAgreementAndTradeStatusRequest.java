/*
 * Holds the fields of a status query that names both an agreement and a trade order, along with
 * the merchant number, request time, charset, version and signature data. It only stores values
 * and does no signing or validation.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class QueryAgreementAndTradeStatusRequest implements Serializable {
    /**
     * Preset to IMMEDIATE_CAPTURE in every new instance, so a request built without calling
     * setAgreementCaptureType still carries this value. Passing null to the setter clears it.
     */
    private String agreementCaptureType = "IMMEDIATE_CAPTURE";

    private String agreementTradeNo;

    /**
     * Unlike the private fields, charset, merchantNo, requestTime, sign, signType and version are
     * public, so code can assign them directly and bypass the setters.
     */
    public String charset;

    public String merchantNo;

    public String requestTime;

    public String sign;

    public String signType;

    private String tradeOrderNo;

    public String version;

    public String getAgreementCaptureType() {
        return agreementCaptureType;
    }

    public String getAgreementTradeNo() {
        return agreementTradeNo;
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

    public void setAgreementCaptureType(String agreementCaptureType) {
        this.agreementCaptureType = agreementCaptureType;
    }

    public void setAgreementTradeNo(String agreementTradeNo) {
        this.agreementTradeNo = agreementTradeNo;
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
