/*
 * Holds the inputs of a points-info query: merchant, customer and member identifiers, order and
 * trade order numbers, amount and currency, goods, language, region, product type, pay source, an
 * error return URL, request time and a signature. Every field is a private String whose getter and
 * setter store and return values unchanged, so nothing here parses, validates or signs.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * 获取积分请求参数
 */
public class QueryPointsInfoRequest implements Serializable {

    /**
     * Serializable without a declared serialVersionUID, so Java derives one from the class shape.
     * Adding or removing a field changes it, and older serialized forms no longer load.
     */
    private String currency;

    private String customerNo;

    private String errorBackUrl;

    private String goods;

    private String lan;

    private String memberId;

    private String merchantNo;

    private String orderNo;

    private String paySource;

    private String productType;

    private String region;

    private String requestTime;

    /**
     * Only sign is present here, with no signType field as in the agreement request beans, and its
     * value is whatever the caller sets.
     */
    private String sign;

    /**
     * Kept as a String, so an amount such as 12.50 travels exactly as the caller formatted it,
     * with no rounding or numeric check here.
     */
    private String tradeAmount;

    private String tradeOrderNo;

    public String getCurrency() {
        return currency;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getGoods() {
        return goods;
    }

    public String getLan() {
        return lan;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getSign() {
        return sign;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
