/*
 * Holds dozens of prepayment request fields, mostly strings, with one nested AgreementCaptureInfo
 * and four booleans. Every field has a getter and a setter that read or assign it directly, with
 * no checks, conversion, copying or defaults. Unset strings stay null and the booleans stay false,
 * so an omitted flag looks the same as one set to false. @Keep stops code shrinking from removing
 * or renaming the class, so its members keep the names declared here.
 */
package com.hihonor.it.ips.cashier.payment.model.entity;

import androidx.annotation.Keep;

/**
 * SDK prepayment request
 */
@Keep
public class SdkPayRequest {
    /**
     * Access token
     */
    private String accessToken;

    /**
     * Pay amount
     */
    private String tradeAmount;

    /**
     * Subject (product name)
     */
    private String subject;

    /**
     * product description
     */
    private String tradeDescription;

    /**
     * Outgoing Transaction No.
     */
    private String outTradeNo;

    /**
     * Order creation date
     */
    private String bizOrderDate;

    /**
     * Transaction NO
     */
    private String bizOrderNo;

    /**
     * Merchant NO
     */
    public String merchantNo;

    /**
     * Article NO
     */
    private String goods;

    /**
     * Channel Code
     */
    private String channelCode;

    /**
     * Notify URL
     */
    private String notifyUrl;

    /**
     * Payment success display URL
     */
    private String returnUrl;

    /**
     * Payment failed return URL
     */
    private String errorReturnUrl;

    /**
     * Order type
     */
    private String orderType;

    /**
     * Region code
     */
    private String regionCode;

    /**
     * Currency code
     */
    private String currency;

    /**
     * Account ID
     */
    private String customerNo;

    /**
     * Customer Type
     */
    public String customerType;

    /**
     * Identifier
     */
    private String tokenId;

    /**
     * Payment method
     */
    private String payType;

    /**
     * Bank code
     */
    private String bankCode;

    /**
     * Order expires at
     */
    public String expiryTime;

    /**
     * Product code
     */
    private String productCode;

    /**
     * The amount of continuous capture.
     */
    private String renewalAmount;

    /**
     * Specified agreement capture information
     */
    private AgreementCaptureInfo agreementCaptureInfo;

    /**
     * No set of allowed values is defined here; the setter stores any string, null included.
     */
    private String paySource;

    /**
     * Agreed payment parameters
     */
    private String tradeAgreementParam;

    /**
     * Point information
     */
    private String pointsInfo;

    /**
     * Set separately from pointsInfo; nothing here ties the two together or checks that they
     * agree.
     */
    private String pointsBusinessCode;

    /**
     * Coupon Information
     */
    private String couponInfo;

    /**
     * One of several account-related strings next to customerNo and associatedUid; each is set on
     * its own and none is derived from another.
     */
    private String memberId;

    /**
     * Card type
     */
    private String cardType;

    /**
     * Deep link
     */
    private String appDeepLink;

    /**
     * appId, appFingerprint and appVersion are independent strings; none is computed here, so each
     * comes from the caller.
     */
    private String appId;

    private String appFingerprint;

    private String appVersion;

    /**
     * Public, like merchantNo, customerType, expiryTime, requestTime, charset, signType and sign,
     * so it can be written directly as well as through its setter; both paths reach the same
     * field.
     */
    public String version;

    /**
     * Kept as text with no time format enforced, as are bizOrderDate and expiryTime.
     */
    public String requestTime;

    private String lan;

    public String charset;

    private String cpId;

    private String bizScene;

    /**
     * A single string; any structure inside it is left to the caller.
     */
    private String billAddress;

    /**
     * Primitive boolean, so it starts false and can never be null, unlike the string fields around
     * it.
     */
    private boolean enableSaveToken;

    private boolean enableTokenPay;

    /**
     * Stored as given; no device data is collected here.
     */
    private String deviceInfo;

    public String signType;

    private boolean enableHppPay;

    /**
     * Not derived from any merchandise type value; it stays false unless setSubscriptionFlag is
     * called.
     */
    private boolean subscriptionFlag;

    private String sessionId;

    private String associatedUid;

    private String payToken;

    /**
     * Risk data travels as one opaque string; nothing here builds or reads it.
     */
    private String riskInfo;

    private String bankType;

    /**
     * An opaque string; no parsing or merging with other fields happens here.
     */
    private String orderExtParam;

    private String freePayType;

    /**
     * Holds whatever text the caller supplies; no encryption or decoding is done in this class.
     */
    private String encryptParaments;

    /**
     * Public and stored as given; nothing here computes it from the other fields.
     */
    public String sign;

    private String channelClientMetadataId;

    private String designatePi;

    /**
     * A string, not a boolean, so any text value is accepted.
     */
    private String newBindAgreementForPaypal;

    /**
     * Getters return the stored value itself and setters overwrite it, with no side effects on
     * other fields.
     */
    public String getPointsBusinessCode() {
        return pointsBusinessCode;
    }

    public void setPointsBusinessCode(String pointsBusinessCode) {
        this.pointsBusinessCode = pointsBusinessCode;
    }

    public String getNewBindAgreementForPaypal() {
        return newBindAgreementForPaypal;
    }

    public void setNewBindAgreementForPaypal(String newBindAgreementForPaypal) {
        this.newBindAgreementForPaypal = newBindAgreementForPaypal;
    }

    public String getDesignatePi() {
        return designatePi;
    }

    public void setDesignatePi(String designatePi) {
        this.designatePi = designatePi;
    }

    public String getChannelClientMetadataId() {
        return channelClientMetadataId;
    }

    public void setChannelClientMetadataId(String channelClientMetadataId) {
        this.channelClientMetadataId = channelClientMetadataId;
    }

    public String getAssociatedUid() {
        return associatedUid;
    }

    public void setAssociatedUid(String associatedUid) {
        this.associatedUid = associatedUid;
    }

    public String getOrderExtParam() {
        return orderExtParam;
    }

    public void setOrderExtParam(String orderExtParam) {
        this.orderExtParam = orderExtParam;
    }

    public String getFreePayType() {
        return freePayType;
    }

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    public String getEncryptParaments() {
        return encryptParaments;
    }

    public void setEncryptParaments(String encryptParaments) {
        this.encryptParaments = encryptParaments;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * Boolean accessors use the is prefix: isEnableHppPay, isEnableSaveToken, isSubscriptionFlag
     * and isEnableTokenPay.
     */
    public boolean isEnableHppPay() {
        return enableHppPay;
    }

    public void setEnableHppPay(boolean enableHppPay) {
        this.enableHppPay = enableHppPay;
    }

    public String getAppDeepLink() {
        return appDeepLink;
    }

    public void setAppDeepLink(String appDeepLink) {
        this.appDeepLink = appDeepLink;
    }

    /**
     * Amounts are strings, so no parsing or rounding happens here; the text set is the text
     * returned, its format unchecked.
     */
    public String getRenewalAmount() {
        return renewalAmount;
    }

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    /**
     * Returns the same object that was set, not a copy, so changes made to it later show through
     * this request.
     */
    public AgreementCaptureInfo getAgreementCaptureInfo() {
        return agreementCaptureInfo;
    }

    /**
     * Stores the reference as passed; passing null clears it.
     */
    public void setAgreementCaptureInfo(AgreementCaptureInfo agreementCaptureInfo) {
        this.agreementCaptureInfo = agreementCaptureInfo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPaySource() {
        return paySource;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public String getTradeAgreementParam() {
        return tradeAgreementParam;
    }

    public void setTradeAgreementParam(String tradeAgreementParam) {
        this.tradeAgreementParam = tradeAgreementParam;
    }

    public String getPointsInfo() {
        return pointsInfo;
    }

    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * Returns null until set; no current time is filled in automatically.
     */
    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppFingerprint() {
        return appFingerprint;
    }

    public void setAppFingerprint(String appFingerprint) {
        this.appFingerprint = appFingerprint;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    /**
     * Free text, compared with nothing else here, bizOrderDate included.
     */
    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Any string is accepted; an empty string, such as PayCommon.getPayType returns for an unknown
     * channel, is stored unchanged.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * regionCode and currency are set independently; nothing checks that they fit together.
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    public String getBizScene() {
        return bizScene;
    }

    public void setBizScene(String bizScene) {
        this.bizScene = bizScene;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    /**
     * returnUrl and errorReturnUrl are separate fields; neither falls back to the other when null.
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Any string is accepted; the URL is not parsed or validated.
     */
    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    /**
     * Writes the public merchantNo field, the same one a direct assignment would change.
     */
    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public String getBizOrderDate() {
        return bizOrderDate;
    }

    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * outTradeNo and bizOrderNo are separate numbers kept as strings; neither is generated here.
     */
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTradeDescription() {
        return tradeDescription;
    }

    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    /**
     * The amount keeps its exact text, for example "10.00" stays "10.00" rather than becoming a
     * number.
     */
    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Shares its name with PayInitInfo's accessToken, but nothing here links the two objects.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public boolean isEnableSaveToken() {
        return enableSaveToken;
    }

    /**
     * Plain assignment; setting false is indistinguishable from never calling this setter.
     */
    public void setEnableSaveToken(boolean enableSaveToken) {
        this.enableSaveToken = enableSaveToken;
    }

    public boolean isSubscriptionFlag() {
        return subscriptionFlag;
    }

    public void setSubscriptionFlag(boolean subscriptionFlag) {
        this.subscriptionFlag = subscriptionFlag;
    }

    public String getSignType() {
        return signType;
    }

    /**
     * Sets the public signType field; sign is separate, and nothing checks that the two match.
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Stored as given; no session is created or checked.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isEnableTokenPay() {
        return enableTokenPay;
    }

    /**
     * Independent of enableSaveToken; both flags can be true or false in any combination.
     */
    public void setEnableTokenPay(boolean enableTokenPay) {
        this.enableTokenPay = enableTokenPay;
    }

    public String getPayToken() {
        return payToken;
    }

    /**
     * Stored as given, alongside tokenId; the two token fields are set separately.
     */
    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public String getBankType() {
        return bankType;
    }

    /**
     * Stored as given, separate from bankCode and cardType.
     */
    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
}
