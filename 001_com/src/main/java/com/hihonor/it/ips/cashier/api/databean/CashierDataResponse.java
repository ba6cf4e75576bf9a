/*
 * Carries one cashier response as a plain Serializable bean with no logic: every accessor only
 * reads or writes one field. Values are filled from JSON, mostly under each field's own name,
 * while six fields take snake_case keys through Gson's @SerializedName. Nested beans hold the
 * parts that repeat: CardToken groups saved CardInfo entries into three lists, payTools maps each
 * string key to a list of CardRelativeInfo, and TradeOrderInfo holds two order strings. Nothing is
 * computed, checked or defaulted here, so any field the input leaves out stays null, false or 0.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.hihonor.iap.sdk.bean.PointsInfo;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every field is private and reached only through its own getter and setter. The only constructor
 * is the implicit no-argument one, so an instance starts empty and is filled field by field,
 * either by setters or by a JSON reader that writes the fields directly.
 */
public class CashierDataResponse implements Serializable {
    /**
     * Read from and written to the JSON key access_token, not accessToken. Renaming this Java
     * field leaves the key unchanged, but editing the annotation changes which key is matched.
     */
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Same pattern as accessToken: the annotation fixes the key app_fingerprint, so the Java name
     * can change without affecting parsing.
     */
    @SerializedName("app_fingerprint")
    private String appFingerprint;
    /**
     * One CardToken object that holds three separate CardInfo lists. It is null when the input has
     * no such object, so callers must check it before reading any list.
     */
    private CardToken cardTokens;
    /**
     * The element type comes from the SDK bean package. For Java serialization of this object to
     * succeed, the list implementation and every CouponInfo in it must be serializable too.
     */
    private List<CouponInfo> couponList;
    /**
     * Timestamps such as this one, deadlineTime and requestTime are kept as raw strings. Nothing
     * here parses them or checks their format, so comparisons or date math belong to the caller.
     */
    private String createdTime;
    /**
     * Currency, its symbol and the display string pageAmountAndCurrencyShow are separate fields
     * that are set independently. Nothing keeps them consistent with each other or with
     * tradeAmount.
     */
    private String currency;
    private String currencySymbol;
    /**
     * customerNo and merchantNo also appear in each CardInfo. Nothing here checks that those match
     * the response's own values.
     */
    private String customerNo;
    private String deadlineTime;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when the key enable_token_pay
     * is missing.
     */
    @SerializedName("enable_token_pay")
    private Boolean enableTokenPay;
    /**
     * Taken from the key encrypt_paraments. The value is passed through as an opaque string and is
     * never decoded here.
     */
    @SerializedName("encrypt_paraments")
    private String encryptParaments;
    /**
     * Stored as plain text; no URL parsing or check happens in this class.
     */
    private String errorBackUrl;
    private String freePayType;
    private String lan;
    private String merchantNo;
    private String pageAmountAndCurrencyShow;
    /**
     * Amounts stay as text: this page value and tradeAmount are not parsed or rounded, and no rule
     * ties one to the other.
     */
    private String pageTradeAmount;
    /**
     * Bound to pago_device_info. Its neighbour pagoPublicKey has no annotation, so that field is
     * matched under its Java name.
     */
    @SerializedName("pago_device_info")
    private String pagoDeviceInfo;
    private String pagoPublicKey;
    private String paySource;
    /**
     * JSON key pay_token. It is separate from tokenId, which is a plain-named field of its own.
     */
    @SerializedName("pay_token")
    private String payToken;
    private String payToolNumShow;
    /**
     * Each map key is taken as-is from the property names of the input object, and each key maps
     * to its own list of CardRelativeInfo. The map itself, or any list in it, may be null or
     * empty.
     */
    private Map<String, List<CardRelativeInfo>> payTools;
    private String payToolsTipFilterFlag;
    /**
     * SDK PointsInfo held by reference. Like couponList, it must be serializable for this bean to
     * go through Java serialization.
     */
    private PointsInfo pointsInfo;
    private String productType;
    private String region;
    private String requestTime;
    /**
     * Kept as one string. If it is passed on to IPSConfigInstance.initConfigInfo, it is parsed
     * there as a JSON object and merged over the bundled defaults, so it must be JSON text for
     * that merge to take effect.
     */
    private String sdkConfig;
    private String serverJwt;
    /**
     * Stored as given. This class never verifies or recomputes sign or serverJwt.
     */
    private String sign;
    /**
     * productType and subTradeType are free-form strings; no set of allowed values is enforced
     * here.
     */
    private String subTradeType;
    private String title;
    private String tokenId;
    private String tradeAmount;
    /**
     * Inner-class instance, so one built in code needs an enclosing CashierDataResponse, as in
     * outer.new TradeOrderInfo().
     */
    private TradeOrderInfo tradeOrderInfo;
    /**
     * Kept alongside tradeOrderInfo, whose bizOrderNo is a separate field; no code here links the
     * two.
     */
    private String tradeOrderNo;

    /**
     * Like every getter here, this returns the stored value with no copy or default, so it may be
     * null.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAppFingerprint() {
        return appFingerprint;
    }

    public CardToken getCardTokens() {
        return cardTokens;
    }

    /**
     * Returns the live list, so adding or removing coupons through it changes this response's own
     * state.
     */
    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    /**
     * May return null. Writing if (getEnableTokenPay()) unboxes the value and throws
     * NullPointerException when the key was absent, whereas
     * Boolean.TRUE.equals(getEnableTokenPay()) treats null as false.
     */
    public Boolean getEnableTokenPay() {
        return enableTokenPay;
    }

    public String getEncryptParaments() {
        return encryptParaments;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getFreePayType() {
        return freePayType;
    }

    public String getLan() {
        return lan;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getPageAmountAndCurrencyShow() {
        return pageAmountAndCurrencyShow;
    }

    public String getPageTradeAmount() {
        return pageTradeAmount;
    }

    public String getPagoDeviceInfo() {
        return pagoDeviceInfo;
    }

    public String getPagoPublicKey() {
        return pagoPublicKey;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPayToolNumShow() {
        return payToolNumShow;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to the map or its lists are visible
     * to every other holder of this response.
     */
    public Map<String, List<CardRelativeInfo>> getPayTools() {
        return payTools;
    }

    public String getPayToolsTipFilterFlag() {
        return payToolsTipFilterFlag;
    }

    public PointsInfo getPointsInfo() {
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

    public String getSdkConfig() {
        return sdkConfig;
    }

    public String getServerJwt() {
        return serverJwt;
    }

    public String getSign() {
        return sign;
    }

    public String getSubTradeType() {
        return subTradeType;
    }

    public String getTitle() {
        return title;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public TradeOrderInfo getTradeOrderInfo() {
        return tradeOrderInfo;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    /**
     * Setters do no validation and accept null, which puts the field back into its absent state.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppFingerprint(String appFingerprint) {
        this.appFingerprint = appFingerprint;
    }

    /**
     * Stores the reference as given, so later changes to the passed CardToken show through
     * getCardTokens.
     */
    public void setCardTokens(CardToken cardTokens) {
        this.cardTokens = cardTokens;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    /**
     * Passing null here makes it unsafe to unbox getEnableTokenPay again.
     */
    public void setEnableTokenPay(Boolean enableTokenPay) {
        this.enableTokenPay = enableTokenPay;
    }

    public void setEncryptParaments(String encryptParaments) {
        this.encryptParaments = encryptParaments;
    }

    public void setErrorBackUrl(String errorBackUrl) {
        this.errorBackUrl = errorBackUrl;
    }

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setPageAmountAndCurrencyShow(String pageAmountAndCurrencyShow) {
        this.pageAmountAndCurrencyShow = pageAmountAndCurrencyShow;
    }

    public void setPageTradeAmount(String pageTradeAmount) {
        this.pageTradeAmount = pageTradeAmount;
    }

    public void setPagoDeviceInfo(String pagoDeviceInfo) {
        this.pagoDeviceInfo = pagoDeviceInfo;
    }

    public void setPagoPublicKey(String pagoPublicKey) {
        this.pagoPublicKey = pagoPublicKey;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setPayToolNumShow(String payToolNumShow) {
        this.payToolNumShow = payToolNumShow;
    }

    /**
     * Stores the caller's map without copying it, so the caller and this response share it from
     * here on.
     */
    public void setPayTools(Map<String, List<CardRelativeInfo>> payTools) {
        this.payTools = payTools;
    }

    public void setPayToolsTipFilterFlag(String payToolsTipFilterFlag) {
        this.payToolsTipFilterFlag = payToolsTipFilterFlag;
    }

    public void setPointsInfo(PointsInfo pointsInfo) {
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

    public void setSdkConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void setServerJwt(String serverJwt) {
        this.serverJwt = serverJwt;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubTradeType(String subTradeType) {
        this.subTradeType = subTradeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setTradeOrderInfo(TradeOrderInfo tradeOrderInfo) {
        this.tradeOrderInfo = tradeOrderInfo;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }

    /**
     * Static nested, unlike the other three nested classes, so it can be created without an outer
     * instance. It overrides neither equals nor hashCode, so two entries with identical fields are
     * still different objects to List.contains or indexOf.
     */
    public static class CardInfo implements Serializable {
        private String bankCode;
        private String bankType;
        private String cardExpiry;
        /**
         * The full cardNum and cardTail are kept as separate strings; nothing here derives one
         * from the other.
         */
        private String cardNum;
        private String cardTail;
        private String cardType;
        private String channelCode;
        private String createDate;
        private String customerNo;
        private String customerType;
        /**
         * defaultFlag is a string, not a boolean, so any test of it depends on the exact text the
         * input carries.
         */
        private String defaultFlag;
        private String id;
        /**
         * Primitive, so it is false when absent. Its accessors are isCheck() and setCheck(), which
         * a JavaBeans tool sees as the property check, while Gson by default matches the field
         * name isCheck.
         */
        private boolean isCheck;
        private String merchantNo;
        private String modifyDate;
        private String payerEmail;
        private String remark;
        private String source;
        /**
         * cardExpiry and tokenExpiry are independent strings. Nothing compares them or checks
         * either one against the current time.
         */
        private String tokenExpiry;
        private String tokenId;
        private String tradeTime;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankType() {
            return bankType;
        }

        public String getCardExpiry() {
            return cardExpiry;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCardTail() {
            return cardTail;
        }

        public String getCardType() {
            return cardType;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCustomerNo() {
            return customerNo;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getDefaultFlag() {
            return defaultFlag;
        }

        public String getId() {
            return id;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getPayerEmail() {
            return payerEmail;
        }

        public String getRemark() {
            return remark;
        }

        public String getSource() {
            return source;
        }

        public String getTokenExpiry() {
            return tokenExpiry;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        /**
         * Returns the primitive field, so the result can never be null.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public void setCardExpiry(String cardExpiry) {
            this.cardExpiry = cardExpiry;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setCardTail(String cardTail) {
            this.cardTail = cardTail;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        /**
         * Named setCheck rather than setIsCheck, which pairs it with isCheck() as the bean
         * property check.
         */
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMerchantNo(String merchantNo) {
            this.merchantNo = merchantNo;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setPayerEmail(String payerEmail) {
            this.payerEmail = payerEmail;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTokenExpiry(String tokenExpiry) {
            this.tokenExpiry = tokenExpiry;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }
    }

    /**
     * Non-static inner class. Code must create it as outer.new CardRelativeInfo(), and each
     * instance holds a hidden reference to its enclosing CashierDataResponse, which Java
     * serialization writes along with it.
     */
    public class CardRelativeInfo implements Serializable {
        private String activityIcon;
        private String activityWord;
        private String activityWordFirst;
        private String bankCode;
        private String bankIcon;
        private String bankName;
        private String bankNameAlias;
        private String bankType;
        private String bankTypeSort;
        private String cardType;
        private String cardTypeCn;
        private String channelCode;
        private String commonSort;
        private String description;
        /**
         * Held as strings rather than booleans, so callers decide the enabled state by comparing
         * text.
         */
        private String enabled;
        private String enabledType;
        private String instList;
        private String iscommon;
        private String lastFourCardNo;
        /**
         * Amount limits come in pairs: limitAmount and lowAmount, each with a Page variant. All
         * four are unparsed strings, and no ordering between the low and limit values is enforced.
         */
        private String limitAmount;
        private String limitAmountPage;
        private String lowAmount;
        private String lowAmountPage;
        private String marketCopy;
        private String marketLinkContent;
        /**
         * maxInstNum is text and is not checked against the size of periods.
         */
        private String maxInstNum;
        /**
         * The element type PeriodBean is defined outside this class. The list may be null when the
         * input omits it.
         */
        private List<PeriodBean> periods;
        private String propLan;
        /**
         * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int queryTradeStatusMaxCount;
        /**
         * sort, commonSort and bankTypeSort are strings, so sorting by them compares text, where
         * "10" comes before "9".
         */
        private String sort;

        public String getActivityIcon() {
            return activityIcon;
        }

        public String getActivityWord() {
            return activityWord;
        }

        public String getActivityWordFirst() {
            return activityWordFirst;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNameAlias() {
            return bankNameAlias;
        }

        public String getBankType() {
            return bankType;
        }

        public String getBankTypeSort() {
            return bankTypeSort;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardTypeCn() {
            return cardTypeCn;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getCommonSort() {
            return commonSort;
        }

        public String getDescription() {
            return description;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getEnabledType() {
            return enabledType;
        }

        public String getInstList() {
            return instList;
        }

        public String getIscommon() {
            return iscommon;
        }

        public String getLastFourCardNo() {
            return lastFourCardNo;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public String getLimitAmountPage() {
            return limitAmountPage;
        }

        public String getLowAmount() {
            return lowAmount;
        }

        public String getLowAmountPage() {
            return lowAmountPage;
        }

        public String getMarketCopy() {
            return marketCopy;
        }

        public String getMarketLinkContent() {
            return marketLinkContent;
        }

        public String getMaxInstNum() {
            return maxInstNum;
        }

        public List<PeriodBean> getPeriods() {
            return periods;
        }

        public String getPropLan() {
            return propLan;
        }

        public int getQueryTradeStatusMaxCount() {
            return queryTradeStatusMaxCount;
        }

        public String getSort() {
            return sort;
        }

        public void setActivityIcon(String activityIcon) {
            this.activityIcon = activityIcon;
        }

        public void setActivityWord(String activityWord) {
            this.activityWord = activityWord;
        }

        public void setActivityWordFirst(String activityWordFirst) {
            this.activityWordFirst = activityWordFirst;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankIcon(String bankIcon) {
            this.bankIcon = bankIcon;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNameAlias(String bankNameAlias) {
            this.bankNameAlias = bankNameAlias;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public void setBankTypeSort(String bankTypeSort) {
            this.bankTypeSort = bankTypeSort;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardTypeCn(String cardTypeCn) {
            this.cardTypeCn = cardTypeCn;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public void setCommonSort(String commonSort) {
            this.commonSort = commonSort;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setEnabledType(String enabledType) {
            this.enabledType = enabledType;
        }

        public void setInstList(String instList) {
            this.instList = instList;
        }

        public void setIscommon(String iscommon) {
            this.iscommon = iscommon;
        }

        public void setLastFourCardNo(String lastFourCardNo) {
            this.lastFourCardNo = lastFourCardNo;
        }

        public void setLimitAmount(String limitAmount) {
            this.limitAmount = limitAmount;
        }

        public void setLimitAmountPage(String limitAmountPage) {
            this.limitAmountPage = limitAmountPage;
        }

        public void setLowAmount(String lowAmount) {
            this.lowAmount = lowAmount;
        }

        public void setLowAmountPage(String lowAmountPage) {
            this.lowAmountPage = lowAmountPage;
        }

        public void setMarketCopy(String marketCopy) {
            this.marketCopy = marketCopy;
        }

        public void setMarketLinkContent(String marketLinkContent) {
            this.marketLinkContent = marketLinkContent;
        }

        public void setMaxInstNum(String maxInstNum) {
            this.maxInstNum = maxInstNum;
        }

        public void setPeriods(List<PeriodBean> periods) {
            this.periods = periods;
        }

        public void setPropLan(String propLan) {
            this.propLan = propLan;
        }

        public void setQueryTradeStatusMaxCount(int queryTradeStatusMaxCount) {
            this.queryTradeStatusMaxCount = queryTradeStatusMaxCount;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

    /**
     * Inner class like CardRelativeInfo. It holds only two strings, and both are null until set.
     */
    public class TradeOrderInfo implements Serializable {
        private String bizOrderNo;
        private String tradeSubject;

        public String getBizOrderNo() {
            return bizOrderNo;
        }

        public String getTradeSubject() {
            return tradeSubject;
        }

        public void setBizOrderNo(String bizOrderNo) {
            this.bizOrderNo = bizOrderNo;
        }

        public void setTradeSubject(String tradeSubject) {
            this.tradeSubject = tradeSubject;
        }
    }

    /**
     * Inner class whose three lists are independent; any of them may be null when its key is
     * missing.
     */
    public class CardToken implements Serializable {
        /**
         * The field names are the JSON keys themselves and are matched case-sensitively, so a key
         * spelled in another case leaves the list null.
         */
        private List<CardInfo> ADYEN;
        private List<CardInfo> PayPal;
        private List<CardInfo> WORLDPAY;

        public List<CardInfo> getADYEN() {
            return ADYEN;
        }

        public List<CardInfo> getPayPal() {
            return PayPal;
        }

        public List<CardInfo> getWORLDPAY() {
            return WORLDPAY;
        }

        /**
         * Assigns without this. because the parameter name differs from the field only in letter
         * case, so it does not shadow the field.
         */
        public void setADYEN(List<CardInfo> aDYEN) {
            ADYEN = aDYEN;
        }

        public void setPayPal(List<CardInfo> payPal) {
            PayPal = payPal;
        }

        public void setWORLDPAY(List<CardInfo> wORLDPAY) {
            WORLDPAY = wORLDPAY;
        }
    }
}
