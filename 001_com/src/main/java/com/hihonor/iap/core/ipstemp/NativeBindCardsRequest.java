/*
 * Holds the parameters of a card-binding request as a mutable bean that Gson can turn into JSON
 * and Java serialization can carry, for example as an Intent extra. Fields marked with
 * SerializedName use the snake_case key given there. Unmarked fields, public or private, keep
 * their Java names as keys under Gson's default naming, so one payload mixes both styles. Public
 * fields can be set directly or through the setters, and neither path validates or converts
 * anything.
 */
package com.hihonor.iap.core.ipstemp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class NativeBindCardsRequest implements Serializable {

    /**
     * Written as the JSON key session_id; Gson leaves a null value out of the output by default.
     */
    @SerializedName("session_id")
    public String sessionId;

    /**
     * Kept as text, so the amount goes out exactly as the caller formatted it, for example "10.00"
     * stays "10.00" rather than becoming a number.
     */
    @SerializedName("trade_amount")
    public String tradeAmount;

    /**
     * A primitive, so it defaults to 0 and, unlike the null strings, is always written by Gson.
     */
    @SerializedName("bind_card_resource")
    public int bindCardResource;

    /**
     * No SerializedName, so with default naming the key is freePayType, the Java name, even though
     * the field is private.
     */
    private String freePayType;

    @SerializedName("customer_no")
    public String customerNo;

    @SerializedName("sign_type")
    public String signType;

    @SerializedName("channel_code")
    public String channelCode;

    @SerializedName("order_type")
    public String orderType;

    /**
     * JSON keys are case-sensitive, so BA_token must keep these capitals for the other side to
     * read it.
     */
    @SerializedName("BA_token")
    public String BAToken;

    @SerializedName("trade_description")
    public String tradeDescription;

    @SerializedName("out_trade_no")
    public String outTradeNo;

    /**
     * Public but unannotated, so its key is returnUrl in camelCase beside the snake_case keys
     * around it.
     */
    public String returnUrl;

    @SerializedName("merchant_no")
    public String merchantNo;

    /**
     * The key is spelled encrypt_paraments and must stay exactly so; renaming only the Java field
     * is harmless because the annotation fixes the key.
     */
    @SerializedName("encrypt_paraments")
    public String encryptParaments;

    @SerializedName("notify_url")
    public String notifyUrl;

    /**
     * errorReturnUrl, tradeAgreementParam and riskInfo below are private and unannotated, so they
     * are reachable only through their accessors and are keyed by their Java names.
     */
    private String errorReturnUrl;

    private String tradeAgreementParam;

    private String riskInfo;

    /**
     * sign and charset are public without annotation, giving the keys sign and charset.
     */
    public String sign;

    private String version;

    public String charset;

    private String memberId;

    private String payType;

    private String paySource;

    /**
     * tradeOrderNo is a private camelCase field while bizOrderNo below it uses biz_order_no; the
     * two are separate keys.
     */
    private String tradeOrderNo;

    @SerializedName("biz_order_no")
    public String bizOrderNo;

    private String bizOrderDate;

    private String productCode;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("region_code")
    public String regionCode;

    public String subject;

    /**
     * Stored as a string, so no time format or zone is applied here; the value is sent as given.
     */
    public String timestamp;

    private String expiryTime;

    public String currency;

    /**
     * Like tradeAmount, held as text without parsing.
     */
    private String renewalAmount;

    private String customerType;

    private String requestTime;

    private String lan;

    private String goods;

    /**
     * A primitive flag that defaults to false and is written as a JSON boolean, not a string.
     */
    public boolean payPalZeroBindAgreementFlag;

    private String designatePi;

    /**
     * The getters are plain reads with no checks or defaults, so a field never set returns null,
     * or 0 and false for the two primitives.
     */
    public String getBAToken() {
        return BAToken;
    }

    public int getBindCardResource() {
        return bindCardResource;
    }

    public String getBizOrderDate() {
        return bizOrderDate;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCharset() {
        return charset;
    }

    public String getCurrency() {
        return currency;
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

    public String getEncryptParaments() {
        return encryptParaments;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getFreePayType() {
        return freePayType;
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

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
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

    public String getProductType() {
        return productType;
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

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimestamp() {
        return timestamp;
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

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Boolean getter uses the is prefix, matching JavaBeans naming for a boolean property.
     */
    public boolean isPayPalZeroBindAgreementFlag() {
        return payPalZeroBindAgreementFlag;
    }

    /**
     * Setters store the argument as given, including null, and return nothing, so calls cannot be
     * chained.
     */
    public void setBAToken(String BAToken) {
        this.BAToken = BAToken;
    }

    /**
     * Accepts any int; no range is enforced here.
     */
    public void setBindCardResource(int bindCardResource) {
        this.bindCardResource = bindCardResource;
    }

    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public void setEncryptParaments(String encryptParaments) {
        this.encryptParaments = encryptParaments;
    }

    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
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

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * Sets the one boolean field; false is also the value when this is never called.
     */
    public void setPayPalZeroBindAgreementFlag(boolean payPalZeroBindAgreementFlag) {
        this.payPalZeroBindAgreementFlag = payPalZeroBindAgreementFlag;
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

    public void setProductType(String productType) {
        this.productType = productType;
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

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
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

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    /**
     * Any string is stored for version, null included; nothing here compares or checks it.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
