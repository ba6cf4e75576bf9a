/*
 * Holds one order on its way to payment. The caller sets the signed order fields, the kind of
 * goods and the app's order info, and the payment module reads back the few fields that have
 * getters, such as the order number, merchant, region, version and language. Being Serializable,
 * the whole object, nested order info included, can be written through Java serialization. The
 * many fields with only a setter are read solely by the copy by name into the pay request.
 */
package com.hihonor.it.ips.cashier.payment.model.entity;

import java.io.Serializable;

/**
 * The order that the purchase code asks the payment module to pay (IpsPaymentApi.nativePay): the
 * signed order fields, the kind of goods (0 a one-time purchase, 1 a subscription) and the calling
 * app's order info. Its fields are copied by name into the pay request (SdkPayRequest).
 */
public class NativePayInfo implements Serializable {
    /**
     * Fixes the version of the serialized form; changing it makes objects serialized before the
     * change fail to read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The order fields are all held as plain text, amounts and times included (tradeAmount,
     * requestTime), and nothing here parses or checks them.
     */
    private String appVersion;

    private String bizOrderDate;

    private String bizOrderNo;

    private String charset;

    private String currency;

    private String customerNo;

    private String customerType;

    private String designatePi;

    private String errorReturnUrl;

    private String expiryTime;

    private String goods;

    private String lan;

    private String memberId;

    private String merchantNo;

    private String notifyUrl;

    private String orderExtParam;

    private String orderType;

    private String outTradeNo;

    private String paySource;

    private String payType;

    private String productCode;

    private String regionCode;

    private String renewalAmount;

    private String requestTime;

    private String returnUrl;

    private String riskInfo;

    /**
     * The order's signature is kept as given and is neither checked nor recomputed here.
     */
    private String sign;

    private String subject;

    private String tradeAgreementParam;

    private String tradeAmount;

    private String tradeDescription;

    private String version;

    private String billAddress;

    /**
     * Unlike the other order fields, it is a boxed number, so it can be null when the order gives
     * no kind of goods. A caller unboxing it to int then gets a NullPointerException.
     */
    private Integer merchandiseType;

    /**
     * The marketing and agreement capture parts, like most text fields, have setters but no
     * getters, so their names must match the pay request's fields to reach it.
     */
    private MarketingActivityParam marketingActivityParam;

    private AgreementCaptureInfo agreementCaptureInfo;

    /**
     * Carried inside the same serialized object, so OrderInfo is Serializable as well.
     */
    private OrderInfo orderInfo;

    public Integer getMerchandiseType() {
        return merchandiseType;
    }

    public void setMerchandiseType(Integer merchandiseType) {
        this.merchandiseType = merchandiseType;
    }

    public void setMarketingActivityParam(MarketingActivityParam marketingActivityParam) {
        this.marketingActivityParam = marketingActivityParam;
    }

    public void setAgreementCaptureInfo(AgreementCaptureInfo agreementCaptureInfo) {
        this.agreementCaptureInfo = agreementCaptureInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDesignatePi(String designatePi) {
        this.designatePi = designatePi;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    /**
     * The language is kept as given, with no default, so getLan returns null when none was set.
     */
    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderExtParam(String orderExtParam) {
        this.orderExtParam = orderExtParam;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTradeAgreementParam(String tradeAgreementParam) {
        this.tradeAgreementParam = tradeAgreementParam;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    /**
     * The calling app's side of the order (from the cashier data's order info JSON).
     */
    public static class OrderInfo implements Serializable {
        /**
         * Versions the nested type's serialized form on its own, apart from the outer class's.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The app's order info has no setters, so the shown methods only read it. A field its JSON
         * form lacks stays null, and its getter returns null.
         */
        private String appId;

        private String cpId;

        private String bizScene;

        private String associatedUid;

        public String getAppId() {
            return appId;
        }

        public String getCpId() {
            return cpId;
        }

        public String getBizScene() {
            return bizScene;
        }

        public String getAssociatedUid() {
            return associatedUid;
        }
    }
}
