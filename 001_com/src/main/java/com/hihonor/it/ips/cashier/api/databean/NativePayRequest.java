/*
 * Holds the parameters of a native payment request as a mutable bean whose fields are set one at a
 * time through setters and read back through getters. No method checks or combines values. The
 * Gson @SerializedName annotations fix the JSON key for most fields in snake_case, such as
 * trade_order_no for tradeOrderNo. Unannotated fields such as lan, sign, region or returnUrl keep
 * their camelCase Java names as keys under Gson's default naming. Implementing Serializable also
 * lets an instance pass through Java serialization.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field starts as null or false, except enableSaveToken, which starts true, and appVersion,
 * which starts with a fixed string. A request built without calling those two setters still
 * carries both values.
 */
public class NativePayRequest implements Serializable {

    /**
     * 语言
     */
    private String lan;

    /**
     * 加密后的数据
     */
    @SerializedName("encrypt_paraments")
    private String encryptParaments;

    /**
     * 商户号
     */
    @SerializedName("merchant_no")
    private String merchantNo;

    /**
     * 优惠券信息
     */
    @SerializedName("coupon_info")
    private String couponInfo;

    /**
     * 会话ID
     */
    @SerializedName("session_id")
    private String sessionId;

    /**
     * 交易订单号
     */
    @SerializedName("trade_order_no")
    private String tradeOrderNo;

    /**
     * 支付token
     */
    @SerializedName("pay_token")
    private String payToken;

    /**
     * 产品类型
     */
    @SerializedName("product_type")
    private String productType;

    /**
     * 商户支付途径
     */
    @SerializedName("channel_code")
    private String channelCode;

    private Boolean subscriptionFlag;

    /**
     * 请求时间
     */
    @SerializedName("request_time")
    private String requestTime;

    /**
     * 是否保存Token
     */
    @SerializedName("enable_save_token")
    private boolean enableSaveToken = true;

    /**
     * 令牌Id
     */
    @SerializedName("token_id")
    private String tokenId;

    /**
     * 应用版本
     */
    @SerializedName("app_version")
    private String appVersion = "25020101";

    /**
     * Sent under the key pago_device_info. It is a plain string, so any structured device data has
     * to be turned into text by the caller before it is set.
     */
    @SerializedName("pago_device_info")
    private String pagoDeviceInfo;

    /**
     * 是否支持使用HPP支付
     */
    @SerializedName("enable_hpp_pay")
    private boolean enableHppPay;

    /**
     * 设备标识
     */
    private String bankDeviceId;

    /**
     * 卡类型
     */
    @SerializedName("card_type")
    private String cardType;

    /**
     * 令牌方式支付标识
     */
    @SerializedName("enable_token_pay")
    private boolean enableTokenPay;

    /**
     * 令牌
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * 银行扩展参数
     */
    @SerializedName("ext_params")
    private String extParams;

    /**
     * 应用指纹
     */
    @SerializedName("app_fingerprint")
    private String appFingerprint;

    /**
     * 应用深度链接
     */
    @SerializedName("app_deep_link")
    private String appDeepLink;

    /**
     * 签名
     */
    private String sign;

    /**
     * 错误回调
     */
    @SerializedName("error_back_url")
    private String errorBackUrl;

    /**
     * 会员积分
     */
    private String pointsInfo;

    private String deviceInfo;

    /**
     * Unannotated, so its key is the Java name region.
     */
    private String region;

    /**
     * 银行代码
     */
    @SerializedName("bank_code")
    private String bankCode;

    /**
     * Sent under the key channel_client_metadata_id.
     */
    @SerializedName("channel_client_metadata_id")
    private String channelClientMetadataId;

    /**
     * 积分活动码
     */
    private String pointsBusinessCode;

    /**
     * Held as a String, not a boolean, so whatever text the caller sets is carried as is. It is
     * null when never set.
     */
    private String newBindAgreementForPaypal;

    /**
     * Separate from cardType and bankCode. Its key stays bankType because it has no annotation,
     * while cardType is sent as card_type.
     */
    private String bankType;

    /**
     * 交易同步返回地址
     */
    private String returnUrl;

    /**
     * 支付来源
     */
    @SerializedName("pay_source")
    private String paySource;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppDeepLink() {
        return appDeepLink;
    }

    public String getAppFingerprint() {
        return appFingerprint;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankDeviceId() {
        return bankDeviceId;
    }

    public String getBankType() {
        return bankType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannelClientMetadataId() {
        return channelClientMetadataId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Returns the same field as isEnableSaveToken. Both report true until
     * setEnableSaveToken(false) is called, because of the field's initializer.
     */
    public boolean getEnableSaveToken() {
        return enableSaveToken;
    }

    /**
     * Returns the same field as isEnableTokenPay, which is false until setEnableTokenPay(true) is
     * called.
     */
    public boolean getEnableTokenPay() {
        return enableTokenPay;
    }

    public String getEncryptParaments() {
        return encryptParaments;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getExtParams() {
        return extParams;
    }

    public String getLan() {
        return lan;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getNewBindAgreementForPaypal() {
        return newBindAgreementForPaypal;
    }

    public String getPagoDeviceInfo() {
        return pagoDeviceInfo;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPointsBusinessCode() {
        return pointsBusinessCode;
    }

    public String getPointsInfo() {
        return pointsInfo;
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

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSign() {
        return sign;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    /**
     * False by default, since the primitive field has no initializer.
     */
    public boolean isEnableHppPay() {
        return enableHppPay;
    }

    public boolean isEnableSaveToken() {
        return enableSaveToken;
    }

    public boolean isEnableTokenPay() {
        return enableTokenPay;
    }

    /**
     * Boolean.TRUE.equals avoids unboxing a null field, which would throw NullPointerException.
     * For example, null gives false, Boolean.FALSE gives false and Boolean.TRUE gives true.
     */
    public boolean isSubscriptionFlag() {
        // unset flag counts as false
        return Boolean.TRUE.equals(subscriptionFlag);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppDeepLink(String appDeepLink) {
        this.appDeepLink = appDeepLink;
    }

    public void setAppFingerprint(String appFingerprint) {
        this.appFingerprint = appFingerprint;
    }

    /**
     * Replaces the initializer value. Passing null leaves appVersion null, and the default is not
     * restored.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankDeviceId(String bankDeviceId) {
        this.bankDeviceId = bankDeviceId;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    @SerializedName("card_type")
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannelClientMetadataId(String channelClientMetadataId) {
        this.channelClientMetadataId = channelClientMetadataId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEnableHppPay(boolean enableHppPay) {
        this.enableHppPay = enableHppPay;
    }

    /**
     * Pass false to turn off the default true set by the field initializer.
     */
    public void setEnableSaveToken(boolean enableSaveToken) {
        this.enableSaveToken = enableSaveToken;
    }

    public void setEnableTokenPay(boolean enableTokenPay) {
        this.enableTokenPay = enableTokenPay;
    }

    public void setEncryptParaments(String encryptParaments) {
        this.encryptParaments = encryptParaments;
    }

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setNewBindAgreementForPaypal(String newBindAgreementForPaypal) {
        this.newBindAgreementForPaypal = newBindAgreementForPaypal;
    }

    public void setPagoDeviceInfo(String pagoDeviceInfo) {
        this.pagoDeviceInfo = pagoDeviceInfo;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPointsBusinessCode(String pointsBusinessCode) {
        this.pointsBusinessCode = pointsBusinessCode;
    }

    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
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

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Takes a primitive that is autoboxed into the Boolean field. Once this is called the field is
     * never null again, and isSubscriptionFlag returns exactly the value passed.
     */
    public void setSubscriptionFlag(boolean subscriptionFlag) {
        this.subscriptionFlag = subscriptionFlag;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
