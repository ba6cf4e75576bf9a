/*
 * Carries the parameters of a price calculation request as a Gson-mapped bean. Each field is
 * filled through its setter, and Gson writes the annotated ones under snake_case JSON keys.
 * Currency, lan, region and sign have no annotation and keep their Java names. Every value,
 * amounts included, is a String, so this class does no rounding or validation.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

public class CalculatePriceRequest {


    /**
     * The SerializedName value is the JSON key on the wire. Renaming the Java field is harmless,
     * but changing this string changes the request format.
     */
    @SerializedName("algorithm_code")
    private String algorithmCode;

    /**
     * With no annotation, Gson uses the field name itself, so this field is emitted under the key
     * "currency".
     */
    private String currency;

    @SerializedName("discount_amount")
    private String discountAmount;

    @SerializedName("error_back_url")
    private String errorBackUrl;

    private String lan;

    @SerializedName("merchant_no")
    private String merchantNo;

    @SerializedName("pay_source")
    private String paySource;

    @SerializedName("product_type")
    private String productType;

    private String region;

    @SerializedName("renewal_amount")
    private String renewalAmount;

    @SerializedName("request_time")
    private String requestTime;

    /**
     * Stored as given under the key "sign". This bean neither computes nor verifies the signature.
     */
    private String sign;

    /**
     * The amount is kept as text, e.g. "9.99", so the exact decimal digits a caller sets are sent
     * unchanged instead of passing through a double.
     */
    @SerializedName("trade_amount")
    private String tradeAmount;

    @SerializedName("trade_order_no")
    private String tradeOrderNo;

    public String getAlgorithmCode() {
        return algorithmCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getLan() {
        return lan;
    }

    public String getMerchantNo() {
        return merchantNo;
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

    public String getRenewalAmount() {
        return renewalAmount;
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

    /**
     * Setters only assign the value. A null argument leaves the field null, and Gson omits null
     * fields from its JSON by default.
     */
    public void setAlgorithmCode(String algorithmCode) {
        this.algorithmCode = algorithmCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }


    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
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

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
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
