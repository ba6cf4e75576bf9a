/*
 * Holds the parameters for opening the web checkout page as thirty-six String fields, with a
 * getter and setter for every field. Nothing is computed, validated or encoded: amounts, times,
 * links, the signature and the parameter fields are kept exactly as set and returned as the same
 * references. @Keep stops code shrinking from removing or renaming the class and its members, so
 * the field names stay as written. The class declares no toString, equals or hashCode, so logging
 * prints only the default Object text, and two instances holding the same values are not equal.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

/**
 * web收银台跳转链接地址对象类
 */
@Keep
public class PaySignInfo {
    /**
     * No field has an initial value, so every one reads null until its setter runs, and an empty
     * string set by a caller stays empty rather than becoming null.
     */
    private String paySource;
    private String riskInfo;
    private String tradeDescription;
    private String version;
    private String billAddress;
    /**
     * Times such as requestTime and expiryTime are strings rather than date types, so checks like
     * whether expiryTime has passed are left to whoever reads them.
     */
    private String requestTime;
    private String productCode;
    private String merchantNo;
    private String expiryTime;
    private String regionCode;
    /**
     * Parameter fields such as orderExtParam, tradeAgreementParam and marketingActivityParam hold
     * whatever string was set; the bean neither builds nor parses any structure inside them.
     */
    private String orderExtParam;
    private String bizOrderNo;
    private String customerNo;
    private String customerType;
    /**
     * Amounts such as renewalAmount and tradeAmount are strings, so their scale and format are
     * whatever the caller supplied; no parsing or rounding happens here.
     */
    private String renewalAmount;
    private String lan;
    private String outTradeNo;
    private String orderType;
    /**
     * The signature is stored as given; no setter recomputes it or checks it against the other
     * fields.
     */
    private String paySign;
    private String agreementCaptureInfo;
    private String payType;
    private String goods;
    /**
     * Link fields such as errorReturnUrl and notifyUrl are plain strings with no format check or
     * encoding.
     */
    private String errorReturnUrl;
    private String tradeAmount;
    private String subject;
    private String customerAccountData;
    private String designatePi;
    private String charset;
    private String notifyUrl;
    private String accountOwner;
    private String memberId;
    private String tradeAgreementParam;
    private String bizOrderDate;
    private String currency;
    private String appVersion;
    private String marketingActivityParam;

    /**
     * Getters return the stored reference, or null when unset; none falls back to a default value.
     */
    public String getAccountOwner() {
        return accountOwner;
    }

    public String getAgreementCaptureInfo() {
        return agreementCaptureInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public String getBizOrderDate() {
        return bizOrderDate;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getCharset() {
        return charset;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerAccountData() {
        return customerAccountData;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDesignatePi() {
        return designatePi;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getGoods() {
        return goods;
    }

    public String getLan() {
        return lan;
    }

    public String getMarketingActivityParam() {
        return marketingActivityParam;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderExtParam() {
        return orderExtParam;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRenewalAmount() {
        return renewalAmount;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public String getSubject() {
        return subject;
    }

    public String getTradeAgreementParam() {
        return tradeAgreementParam;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeDescription() {
        return tradeDescription;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters accept null and overwrite the previous value without any check.
     */
    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setAgreementCaptureInfo(String agreementCaptureInfo) {
        this.agreementCaptureInfo = agreementCaptureInfo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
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

    public void setCustomerAccountData(String customerAccountData) {
        this.customerAccountData = customerAccountData;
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

    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMarketingActivityParam(String marketingActivityParam) {
        this.marketingActivityParam = marketingActivityParam;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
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

    public void setVersion(String version) {
        this.version = version;
    }
}
