/*
 * Holds the fields of one PayPal subscription request as plain strings, to be turned into JSON and
 * sent by the PayPal screen. The object is write-only: each field is private and has just a
 * setter, so the values leave it only through something that reads fields directly, such as a
 * Gson-style serializer (Gson is used elsewhere in this package), under which each field name
 * becomes the JSON key. Most fields share their names with the order fields of CashierPaymentData,
 * so the request can be filled with one setter per order value. bankCode and channelCode match
 * fields of PayTool instead.
 */
package com.hihonor.it.ips.cashier.api.databean;

/**
 * The PayPal subscription (billing agreement) request that the cashier's PayPal screen sends (JSON).
 */
public class NativeSubscribeRequest {
    /**
     * The signature is set together with signType; nothing here computes or checks either, so the
     * object only carries what the caller puts in.
     */
    private String sign;

    private String customerNo;

    private String merchantNo;

    /**
     * requestTime is text, not a time type, so its format is whatever string the caller passes.
     */
    private String requestTime;

    /**
     * fromScene, returnUrl and cancelUrl have no field of the same name in CashierPaymentData, so
     * copying the order data leaves them unset.
     */
    private String fromScene;

    private String regionCode;

    private String productCode;

    private String tradeOrderNo;

    private String appVersion;

    private String bizOrderDate;

    private String bizOrderNo;

    private String currency;

    private String freePayType;

    private String payType;

    private String customerType;

    private String paySource;

    private String subject;

    private String goods;

    private String lan;

    private String tradeAgreementParam;

    private String designatePi;

    private String expiryTime;

    private String errorReturnUrl;

    private String memberId;

    /**
     * Amounts stay strings, so the JSON carries exactly the characters the caller set, with no
     * rounding or scale applied here.
     */
    private String renewalAmount;

    private String notifyUrl;

    private String orderType;

    private String riskInfo;

    private String outTradeNo;

    private String tradeDescription;

    private String tradeAmount;

    private String version;

    /**
     * bankCode and channelCode are two of the three parts of PayTool.contactChannelProfileTriad;
     * the bank type, the third part, has no field in this request.
     */
    private String bankCode;

    private String channelCode;

    private String charset;

    private String signType;

    private String returnUrl;

    private String cancelUrl;

    /**
     * A setter that is never called leaves its field null, and under Gson's default settings a
     * null field is left out of the JSON rather than sent as null.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setFromScene(String fromScene) {
        this.fromScene = fromScene;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setTradeAgreementParam(String tradeAgreementParam) {
        this.tradeAgreementParam = tradeAgreementParam;
    }

    public void setDesignatePi(String designatePi) {
        this.designatePi = designatePi;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setVersion(String version) {
        this.version = version;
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
