package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NativeBindCardsRequest implements Serializable {

    /**
     * subject
     */
    public String subject;

    /**
     * PayType
     */
    private String payType;

    /**
     * freePayType
     */
    private String freePayType;

    /**
     * productCode
     */
    private String productCode;

    /**
     * payPalZeroBindAgreementFlag
     */
    public boolean payPalZeroBindAgreementFlag;

    /**
     * token
     */
    @SerializedName("BA_token")
    public String BAToken;

    /**
     * charset
     */
    public String charset;

    /**
     * 签名类型
     */
    @SerializedName("sign_type")
    public String signType;

    /**
     * 版本号
     */
    private String version;

    /**
     * currency
     */
    public String currency;

    /**
     * 网页同步通知地址
     */
    public String returnUrl;

    /**
     * 客户类型Trust表示受信任客户UnTrust 表示不受信任客户
     */
    private String customerType;

    /**
     * 会员ID
     */
    private String memberId;

    /**
     * timestamp
     */
    public String timestamp;

    /**
     * address
     */
    @SerializedName("bill_address")
    public String billAddress;

    /**
     * 商户标识
     */
    @SerializedName("merchant_no")
    public String merchantNo;

    /**
     * notifyUrl
     */
    @SerializedName("notify_url")
    public String notifyUrl;

    /**
     * 绑卡资源
     */
    @SerializedName("bind_card_resource")
    public int bindCardResource;

    /**
     * 商户支付途径
     */
    @SerializedName("channel_code")
    public String channelCode;

    /**
     * 客户标识
     */
    @SerializedName("customer_no")
    public String customerNo;

    /**
     * 产品类型
     */
    @SerializedName("product_type")
    public String productType;

    /**
     * signature
     */
    public String sign;

    /**
     * 区域类型
     */
    @SerializedName("region_code")
    public String regionCode;

    /**
     * 风险校验信息
     */
    @SerializedName("risk_info")
    public String riskInfo;

    /**
     * 业务订单号
     */
    @SerializedName("biz_order_no")
    public String bizOrderNo;

    /**
     * 交易订单号
     */
    @SerializedName("out_trade_no")
    public String outTradeNo;

    /**
     * 绑定而订单类型
     */
    @SerializedName("order_type")
    public String orderType;

    /**
     * 适用于payPal续费的金额
     */
    private String renewalAmount;

    /**
     * 请求时间
     */
    private String requestTime;

    /**
     * 交易订单号
     */
    private String tradeOrderNo;

    /**
     * 支付场景
     */
    private String paySource;

    /**
     * 限制支付渠道
     */
    private String designatePi;

    /**
     * 标出支付渠道关联关系三组数据：支付方式 + 订单金额 + 币种
     */
    private String tradeAgreementParam;

    /**
     * 过期时间
     */
    private String expiryTime;

    /**
     * lan
     */
    private String lan;

    /**
     * session
     */
    @SerializedName("session_id")
    public String sessionId;

    /**
     * 同时绑卡与支付使用,商品说明，用户账单中显示该值
     */
    private String goods;

    /**
     * 交易描述
     */
    @SerializedName("trade_description")
    public String tradeDescription;

    /**
     * 同时绑卡与支付使用,该值决定了支付金额、币种
     */
    @SerializedName("trade_amount")
    public String tradeAmount;

    /**
     * 交易错误返回页面信息
     */
    private String errorReturnUrl;

    /**
     * 业务订单日期
     */
    private String bizOrderDate;

    /**
     * 商户拓展字段
     */
    @SerializedName("order_ext_param")
    public String orderExtParam;

    /**
     * 应用版本
     */
    @SerializedName("app_version")
    private String appVersion = "25020101";

    /**
     * 加密字段
     */
    @SerializedName("encrypt_paraments")
    public String encryptParaments;

    /**
     * Gson uses this no-argument constructor when it builds the object, so the field initializers
     * run. As a result appVersion keeps its default whenever the incoming JSON has no
     * "app_version" key.
     */
    public NativeBindCardsRequest() {

    }

    /**
     * getAppVersion
     *
     * @return String
     */
    public String getAppVersion() {
        // Returns "25020101" until setAppVersion is called, and the value is sent under
        // "app_version".
        return appVersion;
    }

    /**
     * getBAToken
     *
     * @return String
     */
    public String getBAToken() {
        // The value goes out under "BA_token", not under the field name.
        return BAToken;
    }

    /**
     * getBillAddress
     *
     * @return String
     */
    public String getBillAddress() {
        return billAddress;
    }

    /**
     * getBindCardResource
     *
     * @return int
     */
    public int getBindCardResource() {
        // This is a primitive int, so it reads 0 when never set. Unlike the String fields it is
        // never null, so there is always a value to write under "bind_card_resource".
        return bindCardResource;
    }

    /**
     * getBizOrderDate
     *
     * @return String
     */
    public String getBizOrderDate() {
        return bizOrderDate;
    }

    /**
     * getBizOrderNo
     *
     * @return String
     */
    public String getBizOrderNo() {
        return bizOrderNo;
    }

    /**
     * getChannelCode
     *
     * @return String
     */
    public String getChannelCode() {
        return channelCode;
    }

    /**
     * getCharset
     *
     * @return String
     */
    public String getCharset() {
        return charset;
    }

    /**
     * getCurrency
     *
     * @return String
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * getCustomerNo
     *
     * @return String
     */
    public String getCustomerNo() {
        return customerNo;
    }

    /**
     * getCustomerType
     *
     * @return String
     */
    public String getCustomerType() {
        // The value is not limited to the two customer types named in the field comment; whatever
        // string was set is returned.
        return customerType;
    }

    /**
     * getDesignatePi
     *
     * @return String
     */
    public String getDesignatePi() {
        return designatePi;
    }

    /**
     * getEncryptParaments
     *
     * @return String
     */
    public String getEncryptParaments() {
        return encryptParaments;
    }

    /**
     * getErrorReturnUrl
     *
     * @return String
     */
    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    /**
     * getExpiryTime
     *
     * @return String
     */
    public String getExpiryTime() {
        return expiryTime;
    }

    /**
     * getFreePayType
     *
     * @return String
     */
    public String getFreePayType() {
        return freePayType;
    }

    /**
     * getGoods
     *
     * @return String
     */
    public String getGoods() {
        return goods;
    }

    /**
     * getLan
     *
     * @return String
     */
    public String getLan() {
        // There is no annotation, so the key is the field name "lan".
        return lan;
    }

    /**
     * getMemberId
     *
     * @return String
     */
    public String getMemberId() {
        return memberId;
    }

    /**
     * getMerchantNo
     *
     * @return String
     */
    public String getMerchantNo() {
        return merchantNo;
    }

    /**
     * getNotifyUrl
     *
     * @return String
     */
    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * getOrderExtParam
     *
     * @return String
     */
    public String getOrderExtParam() {
        return orderExtParam;
    }

    /**
     * getOrderType
     *
     * @return String
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * getOutTradeNo
     *
     * @return String
     */
    public String getOutTradeNo() {
        // Keyed "out_trade_no". tradeOrderNo carries the same description but is a separate field
        // sent under "tradeOrderNo", so setting one leaves the other null.
        return outTradeNo;
    }

    /**
     * getPaySource
     *
     * @return String
     */
    public String getPaySource() {
        return paySource;
    }

    /**
     * getPayType
     *
     * @return String
     */
    public String getPayType() {
        return payType;
    }

    /**
     * getProductCode
     *
     * @return String
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * getProductType
     *
     * @return String
     */
    public String getProductType() {
        return productType;
    }

    /**
     * getRegionCode
     *
     * @return String
     */
    public String getRegionCode() {
        return regionCode;
    }

    /**
     * getRenewalAmount
     *
     * @return String
     */
    public String getRenewalAmount() {
        // The amount is kept as text with no parsing, format or range check here, so it is sent
        // exactly as given.
        return renewalAmount;
    }

    /**
     * getRequestTime
     *
     * @return String
     */
    public String getRequestTime() {
        return requestTime;
    }

    /**
     * getReturnUrl
     *
     * @return String
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * getRiskInfo
     *
     * @return String
     */
    public String getRiskInfo() {
        return riskInfo;
    }

    /**
     * getSessionId
     *
     * @return String
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * getSign
     *
     * @return String
     */
    public String getSign() {
        return sign;
    }

    /**
     * getSignType
     *
     * @return String
     */
    public String getSignType() {
        return signType;
    }

    /**
     * getSubject
     *
     * @return String
     */
    public String getSubject() {
        return subject;
    }

    /**
     * getTimestamp
     *
     * @return String
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * getTradeAgreementParam
     *
     * @return String
     */
    public String getTradeAgreementParam() {
        // This class treats the value as one opaque string. The three parts named in the field
        // comment are neither split nor checked here.
        return tradeAgreementParam;
    }

    /**
     * getTradeAmount
     *
     * @return String
     */
    public String getTradeAmount() {
        // Like renewalAmount, this is text passed through unchanged, here under "trade_amount".
        // The field comment ties both the payment amount and the currency to it.
        return tradeAmount;
    }

    /**
     * getTradeDescription
     *
     * @return String
     */
    public String getTradeDescription() {
        return tradeDescription;
    }

    /**
     * getTradeOrderNo
     *
     * @return String
     */
    public String getTradeOrderNo() {
        // Sent under "tradeOrderNo" because the field has no annotation. It is not the same field
        // as outTradeNo ("out_trade_no").
        return tradeOrderNo;
    }

    /**
     * getVersion
     *
     * @return String
     */
    public String getVersion() {
        return version;
    }

    /**
     * isPayPalZeroBindAgreementFlag
     *
     * @return boolean
     */
    public boolean isPayPalZeroBindAgreementFlag() {
        // A primitive boolean, so it is false unless set. It is written under the field name
        // "payPalZeroBindAgreementFlag".
        return payPalZeroBindAgreementFlag;
    }

    /**
     * setAppVersion
     *
     * @param appVersion appVersion
     */
    public void setAppVersion(String appVersion) {
        // Overwrites the built-in default. Passing null removes it, and getAppVersion then returns
        // null.
        this.appVersion = appVersion;
    }

    /**
     * setBAToken
     *
     * @param BAToken BAToken
     */
    public void setBAToken(String BAToken) {
        // This setter, like the others in this class, stores the value as given, with no trimming
        // or validation; null clears it.
        this.BAToken = BAToken;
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
     * setBindCardResource
     *
     * @param bindCardResource 绑卡资源
     */
    public void setBindCardResource(int bindCardResource) {
        // There is no range check, so any int is stored.
        this.bindCardResource = bindCardResource;
    }

    /**
     * setBizOrderDate
     *
     * @param bizOrderDate 业务订单日期
     */
    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    /**
     * setBizOrderNo
     *
     * @param bizOrderNo 业务订单号
     */
    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    /**
     * setChannelCode
     *
     * @param channelCode 商户支付途径
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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
     * setCurrency
     *
     * @param currency currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * setCustomerNo
     *
     * @param customerNo 客户标识
     */
    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    /**
     * setCustomerType
     *
     * @param customerType 客户类型
     */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    /**
     * setDesignatePi
     *
     * @param designatePi 限制支付渠道
     */
    public void setDesignatePi(String designatePi) {
        this.designatePi = designatePi;
    }

    /**
     * setEncryptParaments
     *
     * @param encryptParaments 加密字段
     */
    public void setEncryptParaments(String encryptParaments) {
        this.encryptParaments = encryptParaments;
    }

    /**
     * setErrorReturnUrl
     *
     * @param errorReturnUrl 交易错误返回页面信息
     */
    public void setErrorReturnUrl(String errorReturnUrl) {
        this.errorReturnUrl = errorReturnUrl;
    }

    /**
     * setExpiryTime
     *
     * @param expiryTime 过期时间
     */
    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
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
     * setGoods
     *
     * @param goods 同时绑卡与支付使用
     */
    public void setGoods(String goods) {
        this.goods = goods;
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
     * setMemberId
     *
     * @param memberId 会员ID
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * setMerchantNo
     *
     * @param merchantNo 商户标识
     */
    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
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
     * setOrderExtParam
     *
     * @param orderExtParam 商户拓展字段
     */
    public void setOrderExtParam(String orderExtParam) {
        this.orderExtParam = orderExtParam;
    }

    /**
     * setOrderType
     *
     * @param orderType 绑定而订单类型
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * setOutTradeNo
     *
     * @param outTradeNo 交易订单号
     */
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * setPayPalZeroBindAgreementFlag
     *
     * @param payPalZeroBindAgreementFlag payPalZeroBindAgreementFlag
     */
    public void setPayPalZeroBindAgreementFlag(boolean payPalZeroBindAgreementFlag) {
        this.payPalZeroBindAgreementFlag = payPalZeroBindAgreementFlag;
    }

    /**
     * setPaySource
     *
     * @param paySource 支付场景
     */
    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    /**
     * setPayType
     *
     * @param payType PayType
     */
    public void setPayType(String payType) {
        this.payType = payType;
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
     * setProductType
     *
     * @param productType 产品类型
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * setRegionCode
     *
     * @param regionCode 区域类型
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * setRenewalAmount
     *
     * @param renewalAmount 适用于payPal续费的金额
     */
    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    /**
     * setRequestTime
     *
     * @param requestTime 请求时间
     */
    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * setReturnUrl
     *
     * @param returnUrl 网页同步通知地址
     */
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * setRiskInfo
     *
     * @param riskInfo 风险校验信息
     */
    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    /**
     * setSessionId
     *
     * @param sessionId session
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * setSign
     *
     * @param sign signature
     */
    public void setSign(String sign) {
        // Nothing in this class computes or checks a signature. The caller must supply it, and it
        // is sent under "sign".
        this.sign = sign;
    }

    /**
     * setSignType
     *
     * @param signType 签名类型
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * setSubject
     *
     * @param subject 设置subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * setTimestamp
     *
     * @param timestamp 时间戳
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * setTradeAgreementParam
     *
     * @param tradeAgreementParam 标出支付渠道关联关系三组数据：支付方式 + 订单金额 + 币种
     */
    public void setTradeAgreementParam(String tradeAgreementParam) {
        this.tradeAgreementParam = tradeAgreementParam;
    }

    /**
     * setTradeAmount
     *
     * @param tradeAmount 同时绑卡与支付使用
     */
    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    /**
     * setTradeDescription
     *
     * @param tradeDescription 交易描述
     */
    public void setTradeDescription(String tradeDescription) {
        this.tradeDescription = tradeDescription;
    }

    /**
     * setTradeOrderNo
     *
     * @param tradeOrderNo 交易订单号
     */
    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    /**
     * setVersion
     *
     * @param version 版本号
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
