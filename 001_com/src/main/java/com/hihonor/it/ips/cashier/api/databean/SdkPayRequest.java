package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * sdk pay request
 */
public class SdkPayRequest implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1021589704594207085L;

    /**
     * 应用id，唯一标示应用来源
     */
    private String appId;

    /**
     * 请求时间
     */
    public String requestTime;

    /**
     * 版本号
     */
    public String version;

    /**
     * Charset 接入方sign的编码方式
     */
    public String charset;

    /**
     * signType 签名方式
     */
    public String signType;

    /**
     * data 接入方签名
     */
    public String sign;

    /**
     * errorReturnUrl 错误页返回地址
     */
    private String errorReturnUrl;

    /**
     * lan 语言
     */
    private String lan;

    /**
     * productCode 业务code，用于标识不同的业务产品
     */
    private String productCode;

    /**
     * bizOrderNo 接入方订单号
     */
    private String bizOrderNo;

    /**
     * tradeDescription 订单描述
     */
    private String tradeDescription;

    /**
     * subject 订单主题
     */
    private String subject;

    /**
     * currency 货币类型
     */
    private String currency;

    /**
     * tradeAmount 交易金额
     */
    private String tradeAmount;

    /**
     * paySource 支付来源
     */
    private String paySource;

    /**
     * bizOrderDate 下单时间
     */
    private String bizOrderDate;

    /**
     * expiryTime 过期时间
     */
    public String expiryTime;

    /**
     * returnUrl 成功支付后返回页面url
     */
    private String returnUrl;

    /**
     * notifyUrl 商户接收通知的url
     */
    private String notifyUrl;

    /**
     * tradeAgreementParam 用户订阅协议签约参数
     */
    private String tradeAgreementParam;

    /**
     * orderExtParam 扩展参数
     */
    private String orderExtParam;

    /**
     * payType 支付类型
     */
    private String payType;

    /**
     * bankType 银行卡类型
     */
    private String bankType;

    /**
     * bankCode 银行码
     */
    private String bankCode;

    /**
     * cardType 信用卡类型
     */
    private String cardType;

    /**
     * channelCode 渠道码
     */
    private String channelCode;

    /**
     * sessionId 加密卡支付sessionId
     */
    private String sessionId;

    /**
     * accessToken  卡Token化code
     */
    private String accessToken;

    /**
     * newBindAgreementForPaypal 用于标识是否新增协议
     */
    private String newBindAgreementForPaypal;

    /**
     * designatePi Designate tokenized card for paying
     */
    private String designatePi;

    /**
     * appVersion app version
     */
    private String appVersion;

    /**
     * pointsBusinessCode points
     */
    private String pointsBusinessCode;

    /**
     * payToken 支付Token
     */
    private String payToken;

    /**
     * associatedUid 关联Id
     */
    private String associatedUid;

    /**
     * couponInfo 优惠券信息
     */
    private String couponInfo;

    /**
     * business scene
     */
    private String bizScene;

    /**
     * free pay type
     */
    private String freePayType;

    /**
     * Opaque text. This class never encrypts, decrypts or parses it; only its getter and setter
     * touch it.
     */
    private String encryptParaments;

    /**
     * appDeepLink
     */
    private String appDeepLink;

    /**
     * Kept apart from accessToken and payToken. Each has its own getter and setter, and none is
     * derived from another.
     */
    private String tokenId;
    /**
     * customer number
     */
    private String customerNo;
    /**
     * 商户号
     */
    public String merchantNo;
    /**
     * 设备信息
     */
    private String deviceInfo;
    /**
     * member id
     */
    private String memberId;
    /**
     * cp id
     */
    private String cpId;

    /**
     * 外部交易号
     */
    private String outTradeNo;
    /**
     * 订单类型
     */
    private String orderType;

    /**
     * appFingerprint
     */
    private String appFingerprint;

    /**
     * goods
     */
    private String goods;

    /**
     * 客户类型
     */
    public String customerType;

    /**
     * 续费金额
     */
    private String renewalAmount;

    /**
     * ChannelClientMetadata Id
     */
    private String channelClientMetadataId;

    /**
     * enableTokenPay
     */
    private boolean enableTokenPay;

    /**
     * 是否保存token
     */
    private boolean enableSaveToken;

    /**
     * 账单地址
     */
    private String billAddress;

    /**
     * 是否启用HPP支付
     */
    private boolean enableHppPay;

    /**
     * region code
     */
    private String regionCode;

    /**
     * 是否订阅
     */
    private boolean subscriptionFlag;

    /**
     * isSubscriptionFlag
     *
     * @return boolean
     */
    public boolean isSubscriptionFlag() {
        // A primitive flag, so it reads false until setSubscriptionFlag(true) is called. There is
        // no null state to tell "unset" from "false".
        return subscriptionFlag;
    }

    /**
     * get region code
     *
     * @return String
     */
    public String getRegionCode() {
        return regionCode;
    }

    /**
     * get bill address
     *
     * @return String
     */
    public String getBillAddress() {
        return billAddress;
    }

    /**
     * is enable save token
     *
     * @return boolean
     */
    public boolean isEnableSaveToken() {
        // Like the other boolean flags, false by default and never null.
        return enableSaveToken;
    }

    /**
     * get token pay
     *
     * @return boolean
     */
    public boolean isEnableTokenPay() {
        // False unless setEnableTokenPay(true) was called. It is independent of enableSaveToken,
        // so any combination of the two can be set.
        return enableTokenPay;
    }

    /**
     * get channel client metadata id
     *
     * @return String
     */
    public String getChannelClientMetadataId() {
        return channelClientMetadataId;
    }

    /**
     * get renewal amount
     *
     * @return String
     */
    public String getRenewalAmount() {
        // The amount stays text: "9.90" comes back as "9.90", with no parsing, rounding or
        // currency check here.
        return renewalAmount;
    }

    /**
     * get customer type
     *
     * @return String
     */
    public String getCustomerType() {
        // customerType is a public field, so this may return a value assigned directly rather than
        // through setCustomerType.
        return customerType;
    }

    /**
     * get goods
     *
     * @return String
     */
    public String getGoods() {
        return goods;
    }

    /**
     * get app fingerprint
     *
     * @return String
     */
    public String getAppFingerprint() {
        return appFingerprint;
    }

    /**
     * get order type
     *
     * @return String
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * get trade number
     *
     * @return String
     */
    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * get cp id
     *
     * @return String
     */
    public String getCpId() {
        return cpId;
    }

    /**
     * get member id
     *
     * @return String
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * get merchant no
     *
     * @return String
     */
    public String getMerchantNo() {
        // merchantNo is public too; a direct assignment shows up here just as a setter call would.
        return merchantNo;
    }

    /**
     * get customer number
     *
     * @return String
     */
    public String getCustomerNo() {
        return customerNo;
    }

    /**
     * get token id
     *
     * @return String
     */
    public String getTokenId() {
        return tokenId;
    }

    /**
     * get app deep link
     *
     * @return String
     */
    public String getAppDeepLink() {
        return appDeepLink;
    }

    /**
     * get encrypt paraments
     *
     * @return String
     */
    public String getEncryptParaments() {
        // Returns null until setEncryptParaments is called.
        return encryptParaments;
    }

    /**
     * get free pay type
     *
     * @return String
     */
    public String getFreePayType() {
        return freePayType;
    }

    /**
     * get business scene
     *
     * @return String
     */
    public String getBizScene() {
        return bizScene;
    }

    /**
     * get pay token
     *
     * @return String
     */
    public String getPayToken() {
        return payToken;
    }

    /**
     * get app id
     *
     * @return appId
     */
    public String getAppId() {
        // appId is the only private field in the header group of appId, requestTime, version,
        // charset, signType and sign; the others are public.
        return appId;
    }

    /**
     * get request time
     *
     * @return requestTime
     */
    public String getRequestTime() {
        // requestTime is public, and the stored text is returned as is, with no time format
        // enforced.
        return requestTime;
    }

    /**
     * get version
     *
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * get charset
     *
     * @return charset
     */
    public String getCharset() {
        // Returns whatever was stored; this class does not check charset names.
        return charset;
    }

    /**
     * get sign type
     *
     * @return signType
     */
    public String getSignType() {
        return signType;
    }

    /**
     * get sign
     *
     * @return sign
     */
    public String getSign() {
        // Nothing here computes or verifies the signature. Changing other fields afterwards leaves
        // sign as it was.
        return sign;
    }

    /**
     * get error url
     *
     * @return errorReturnUrl
     */
    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    /**
     * get expiry time
     *
     * @return expiryTime
     */
    public String getExpiryTime() {
        // expiryTime is public and free text, like requestTime and bizOrderDate.
        return expiryTime;
    }

    /**
     * get Language
     *
     * @return lan
     */
    public String getLan() {
        return lan;
    }

    /**
     * get Business code
     *
     * @return productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * get Business order num
     *
     * @return bizOrderNo
     */
    public String getBizOrderNo() {
        return bizOrderNo;
    }

    /**
     * get trade describe
     *
     * @return tradeDescription
     */
    public String getTradeDescription() {
        return tradeDescription;
    }

    /**
     * get subject
     *
     * @return subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * get currency
     *
     * @return currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * get trade amount
     *
     * @return tradeAmount
     */
    public String getTradeAmount() {
        // Text, not a number: "10.00" and "10" are two different values, so any comparison must
        // parse them first.
        return tradeAmount;
    }

    /**
     * get pay source
     *
     * @return paySource
     */
    public String getPaySource() {
        return paySource;
    }

    /**
     * get buy time
     *
     * @return bizOrderDate
     */
    public String getBizOrderDate() {
        // No date format is enforced; the string is returned exactly as set.
        return bizOrderDate;
    }

    /**
     * get pay successful jump page
     *
     * @return returnUrl
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * get notify back url
     *
     * @return notifyUrl
     */
    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * get trade param
     *
     * @return tradeAgreementParam
     */
    public String getTradeAgreementParam() {
        return tradeAgreementParam;
    }

    /**
     * get order ext param
     *
     * @return orderExtParam
     */
    public String getOrderExtParam() {
        return orderExtParam;
    }

    /**
     * get pay type
     *
     * @return payType
     */
    public String getPayType() {
        return payType;
    }

    /**
     * get bank type
     *
     * @return bankType
     */
    public String getBankType() {
        return bankType;
    }

    /**
     * get bank code
     *
     * @return bankCode
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * get card type
     *
     * @return cardType
     */
    public String getCardType() {
        return cardType;
    }

    /**
     * get channel code
     *
     * @return channelCode
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * get session id
     *
     * @return sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * get access token
     *
     * @return accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * get new agreement up for paypal
     *
     * @return newBindAgreementForPaypal
     */
    public String getNewBindAgreementForPaypal() {
        // A String rather than a boolean, so any text, empty or null, passes through unchanged.
        return newBindAgreementForPaypal;
    }

    /**
     * get designated payment instrument
     *
     * @return String
     */
    public String getDesignatePi() {
        // Returns null when no designatePi was set.
        return designatePi;
    }

    /**
     * get app version
     *
     * @return String
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * get points business code
     *
     * @return String
     */
    public String getPointsBusinessCode() {
        return pointsBusinessCode;
    }

    /**
     * get associated uid
     *
     * @return String
     */
    public String getAssociatedUid() {
        return associatedUid;
    }

    /**
     * get coupon info
     *
     * @return String
     */
    public String getCouponInfo() {
        return couponInfo;
    }

    /**
     * get point information
     *
     * @return String
     */
    public String getPointsInfo() {
        // pointsInfo and riskInfo are declared below their getters; Java resolves the fields
        // wherever they sit in the class.
        return pointsInfo;
    }

    /**
     * get risk control information
     *
     * @return String
     */
    public String getRiskInfo() {
        return riskInfo;
    }

    /**
     * get device info
     *
     * @return String
     */
    public String getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * point information
     */
    private String pointsInfo;

    /**
     * risk control information
     */
    private String riskInfo;

    /**
     * is enable hpp pay
     *
     * @return boolean
     */
    public boolean isEnableHppPay() {
        // False until setEnableHppPay(true); like the other flags it cannot be null.
        return enableHppPay;
    }

    /**
     * setAppId
     */
    public void setAppId(String appId) {
        // Setters here store the reference as given. Null and empty strings are accepted, and
        // nothing is trimmed or validated.
        this.appId = appId;
    }

    /**
     * setRequestTime
     *
     * @param requestTime requestTime
     */
    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * setVersion
     *
     * @param version version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * setCharset
     *
     * @param charset charset
     */
    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * setSignType
     *
     * @param signType signType
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * setSign
     *
     * @param sign sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * setErrorReturnUrl
     *
     * @param errorReturnUrl errorReturnUrl
     */
    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    /**
     * setExpiryTime
     *
     * @param expiryTime expiryTime
     */
    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * setLan
     *
     * @param lan lan
     */
    public void setLan(String lan) {
        this.lan = lan;
    }

    /**
     * setProductCode
     *
     * @param productCode productCode
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * setBizOrderNo
     *
     * @param bizOrderNo bizOrderNo
     */
    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    /**
     * setTradeDescription
     *
     * @param tradeDescription tradeDescription
     */
    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    /**
     * setSubject
     *
     * @param subject subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * setCurrency
     *
     * @param currency currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * setTradeAmount
     *
     * @param tradeAmount tradeAmount
     */
    public void setTradeAmount(String tradeAmount) {
        // Stored as given; values such as "0", "-1" or "" are not rejected here.
        this.tradeAmount = tradeAmount;
    }

    /**
     * setPaySource
     *
     * @param paySource paySource
     */
    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    /**
     * setBizOrderDate
     *
     * @param bizOrderDate bizOrderDate
     */
    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    /**
     * setReturnUrl
     *
     * @param returnUrl returnUrl
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * setNotifyUrl
     *
     * @param notifyUrl notifyUrl
     */
    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * setTradeAgreementParam
     *
     * @param tradeAgreementParam tradeAgreementParam
     */
    public void setTradeAgreementParam(String tradeAgreementParam) {
        this.tradeAgreementParam = tradeAgreementParam;
    }

    /**
     * setOrderExtParam
     *
     * @param orderExtParam orderExtParam
     */
    public void setOrderExtParam(String orderExtParam) {
        this.orderExtParam = orderExtParam;
    }

    /**
     * setPayType
     *
     * @param payType payType
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * setPayToken
     *
     * @param payToken payToken
     */
    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    /**
     * setGoods
     *
     * @param goods goods
     */
    public void setGoods(String goods) {
        this.goods = goods;
    }

    /**
     * setOrderType
     *
     * @param orderType orderType
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * setAppFingerprint
     *
     * @param appFingerprint appFingerprint
     */
    public void setAppFingerprint(String appFingerprint) {
        this.appFingerprint = appFingerprint;
    }

    /**
     * setBankType
     *
     * @param bankType bankType
     */
    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    /**
     * setBankCode
     *
     * @param bankCode bankCode
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * setCardType
     *
     * @param cardType cardType
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * setChannelCode
     *
     * @param channelCode channelCode
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * setSessionId
     *
     * @param sessionId sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * setAccessToken
     *
     * @param accessToken accessToken
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * setNewBindAgreementForPaypal
     *
     * @param newBindAgreementForPaypal newBindAgreementForPaypal
     */
    public void setNewBindAgreementForPaypal(String newBindAgreementForPaypal) {
        this.newBindAgreementForPaypal = newBindAgreementForPaypal;
    }

    /**
     * setSubscriptionFlag
     *
     * @param subscriptionFlag subscriptionFlag
     */
    public void setSubscriptionFlag(boolean subscriptionFlag) {
        // The boolean setters can only switch a flag between true and false; there is no way back
        // to an unknown state.
        this.subscriptionFlag = subscriptionFlag;
    }

    /**
     * set designatePi
     *
     * @param designatePi designatePi
     */
    public void setDesignatePi(String designatePi) {
        this.designatePi = designatePi;
    }

    /**
     * setAppVersion
     *
     * @param appVersion appVersion
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * setPointsBusinessCode
     *
     * @param pointsBusinessCode pointsBusinessCode
     */
    public void setPointsBusinessCode(String pointsBusinessCode) {
        this.pointsBusinessCode = pointsBusinessCode;
    }

    /**
     * setAssociatedUid
     *
     * @param associatedUid associatedUid
     */
    public void setAssociatedUid(String associatedUid) {
        this.associatedUid = associatedUid;
    }

    /**
     * setCouponInfo
     *
     * @param couponInfo couponInfo
     */
    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * setEncryptParaments
     *
     * @param encryptParaments encryptParaments
     */
    public void setEncryptParaments(String encryptParaments) {
        this.encryptParaments = encryptParaments;
    }

    /**
     * setFreePayType
     *
     * @param freePayType freePayType
     */
    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    /**
     * setBizScene
     *
     * @param bizScene bizScene
     */
    public void setBizScene(String bizScene) {
        this.bizScene = bizScene;
    }

    /**
     * setAppDeepLink
     *
     * @param appDeepLink appDeepLink
     */
    public void setAppDeepLink(String appDeepLink) {
        this.appDeepLink = appDeepLink;
    }

    /**
     * setMemberId
     *
     * @param memberId memberId
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * setCpId
     *
     * @param cpId cpId
     */
    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    /**
     * setMerchantNo
     *
     * @param merchantNo merchantNo
     */
    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    /**
     * setCustomerNo
     *
     * @param customerNo customerNo
     */
    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    /**
     * setCustomerType
     *
     * @param customerType customerType
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * setDeviceInfo
     *
     * @param deviceInfo deviceInfo
     */
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * setPointsInfo
     *
     * @param pointsInfo point information
     */
    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    /**
     * setRiskInfo
     *
     * @param riskInfo riskInfo
     */
    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    /**
     * setOutTradeNo
     *
     * @param outTradeNo outTradeNo
     */
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * setEnableHppPay
     *
     * @param enableHppPay enableHppPay
     */
    public void setEnableHppPay(boolean enableHppPay) {
        this.enableHppPay = enableHppPay;
    }

    /**
     * setChannelClientMetadataId
     *
     * @param channelClientMetadataId channelClientMetadataId
     */
    public void setChannelClientMetadataId(String channelClientMetadataId) {
        this.channelClientMetadataId = channelClientMetadataId;
    }

    /**
     * setEnableTokenPay
     *
     * @param enableTokenPay enableTokenPay
     */
    public void setEnableTokenPay(boolean enableTokenPay) {
        this.enableTokenPay = enableTokenPay;
    }


    /**
     * setBillAddress
     *
     * @param billAddress billAddress
     */
    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    /**
     * setEnableSaveToken
     *
     * @param enableSaveToken enableSaveToken
     */
    public void setEnableSaveToken(boolean enableSaveToken) {
        this.enableSaveToken = enableSaveToken;
    }

    /**
     * setRegionCode
     *
     * @param regionCode regionCode
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * setTokenId
     *
     * @param tokenId tokenId
     */
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * setRenewalAmount
     *
     * @param renewalAmount renewalAmount
     */
    public void setRenewalAmount(String renewalAmount) {
        // Independent of tradeAmount; setting one never changes the other.
        this.renewalAmount = renewalAmount;
    }
}
