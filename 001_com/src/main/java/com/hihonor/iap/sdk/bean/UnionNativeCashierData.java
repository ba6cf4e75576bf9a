/*
 * Carries one checkout order's data as a serializable value object: order identity, amounts,
 * coupons, points, card tokens and payment tools, mostly as plain strings. Values come in when the
 * object is built or deserialized; most fields are read-only through getters, and only a few
 * discount, address and flag fields have setters. Instances share no state, need no call order,
 * and do no parsing, checks or arithmetic of their own. toString prints part of the fields for
 * logging.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Java serialization walks every non-transient field, so writing a populated instance also needs
 * CouponInfo, ChannelCouponInfo, PointsInfo, ABTestInfo, CardTokenVO and PayTool to be
 * serializable, or writeObject throws NotSerializableException.
 */
public class UnionNativeCashierData implements Serializable {

    /**
     * None of these string fields has a setter, so each keeps the value it was created or
     * deserialized with, and is null if it was never given one.
     */
    private String productCode;

    private String productType;

    private String regionCode;

    private String bizOrderDate;

    private String tradeDescription;

    private String orderType;

    private String payType;

    private String expiryTime;

    private String designatePi;

    private String appVersion;

    /**
     * Amounts, prices and currency values are stored as text exactly as supplied; the class never
     * parses, rounds or sums them, so a caller must convert before comparing or adding, for
     * example treating "1.50" and "1.5" as equal.
     */
    private String renewalAmount;

    private String currency;

    private String currencySymbol;

    private String customerType;

    private String pageAmountShow;

    private String pageAmountAndCurrencyShow;

    private String discountedTradeAmount;

    private String tradeAmount;

    private String lan;

    private String requestTime;

    private String region;

    private String paySource;

    private String freePayType;

    private String lastPayBankCode;

    private String lastPayBankType;

    private String lastPayChannelCode;

    /**
     * The getter hands out this same list reference, so adding or removing coupons through it
     * changes this object; the value is null, not empty, when never assigned.
     */
    private List<CouponInfo> couponList;

    private ChannelCouponInfo channelCouponInfo;

    private PointsInfo pointsInfo;

    private String payToolNumShow;

    private String version;

    private String charset;

    private String signType;

    private String billAddress;

    private String couponDiscountedTradeAmount;

    private String discountedTradePrice;

    private String couponDiscountedTradePrice;

    private String totalDiscountAmount;

    private String goods;

    private ABTestInfo abTestInfo;

    private String bizOrderNo;

    private String customerNo;

    private String errorBackUrl;

    private String errorReturnUrl;

    private String httpForm;

    private String memberId;

    private String merchantNo;

    private String notifyUrl;

    private String orderExtParam;

    private String orderInfo;

    private String outTradeNo;

    private String sdkConfig;

    private String subject;

    private String tradeAgreementParam;

    private String serverJwt;

    /**
     * Keys are arbitrary strings, each mapped to a list of tokens; nothing here checks that keys
     * are unique across lists or that lists are non-empty.
     */
    private Map<String, List<CardTokenVO>> cardTokens;

    /**
     * payToolsList, payTools and payToolsMap are separate fields with no link between them, so any
     * one can be filled while the others stay null, and a change to one does not show in the
     * others.
     */
    private List<PayTool> payToolsList;

    private Map<String, List<PayTool>> payTools;

    private Map<String, List<PayTool>> payToolsMap;

    private String couponDiscountAmountSum;

    private String excludeMonthlyCardAmount;

    private String maxCouponDiscountAmount;

    private String selectDiscountTotalAmount;

    private String sign;

    /**
     * Not included in toString, like sign, serverJwt, cardTokens and the three pay-tool fields, so
     * none of these show up in logged output.
     */
    private String riskInfo;

    // 是否选中积分
    private boolean choosePoint;

    /**
     * The four boolean flags start as false when the object is created and are not set, and only
     * these flags can be switched back and forth through setters.
     */
    private boolean forbiddenWxScan;

    private boolean overlayCouponsSwitch;

    private boolean wxSubscriptionFlag;

    /**
     * Every getter returns the stored value or reference as it is, with no copy, default or null
     * check.
     */
    public ABTestInfo getAbTestInfo() {
        return abTestInfo;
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

    public Map<String, List<CardTokenVO>> getCardTokens() {
        return cardTokens;
    }

    public ChannelCouponInfo getChannelCouponInfo() {
        return channelCouponInfo;
    }

    public String getCharset() {
        return charset;
    }

    public String getCouponDiscountAmountSum() {
        return couponDiscountAmountSum;
    }

    public String getCouponDiscountedTradeAmount() {
        return couponDiscountedTradeAmount;
    }

    public String getCouponDiscountedTradePrice() {
        return couponDiscountedTradePrice;
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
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

    public String getCustomerType() {
        return customerType;
    }

    public String getDesignatePi() {
        return designatePi;
    }

    public String getDiscountedTradeAmount() {
        return discountedTradeAmount;
    }

    public String getDiscountedTradePrice() {
        return discountedTradePrice;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    public String getExcludeMonthlyCardAmount() {
        return excludeMonthlyCardAmount;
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

    public String getHttpForm() {
        return httpForm;
    }

    public String getLan() {
        return lan;
    }

    public String getLastPayBankCode() {
        return lastPayBankCode;
    }

    public String getLastPayBankType() {
        return lastPayBankType;
    }

    public String getLastPayChannelCode() {
        return lastPayChannelCode;
    }

    public String getMaxCouponDiscountAmount() {
        return maxCouponDiscountAmount;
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

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPageAmountAndCurrencyShow() {
        return pageAmountAndCurrencyShow;
    }

    public String getPageAmountShow() {
        return pageAmountShow;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayToolNumShow() {
        return payToolNumShow;
    }

    public Map<String, List<PayTool>> getPayTools() {
        return payTools;
    }

    public List<PayTool> getPayToolsList() {
        return payToolsList;
    }

    public Map<String, List<PayTool>> getPayToolsMap() {
        return payToolsMap;
    }

    public String getPayType() {
        return payType;
    }

    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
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

    public String getSdkConfig() {
        return sdkConfig;
    }

    public String getSelectDiscountTotalAmount() {
        return selectDiscountTotalAmount;
    }

    public String getServerJwt() {
        return serverJwt;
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

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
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

    public boolean isChoosePoint() {
        return choosePoint;
    }

    public boolean isForbiddenWxScan() {
        return forbiddenWxScan;
    }

    public boolean isOverlayCouponsSwitch() {
        return overlayCouponsSwitch;
    }

    public boolean isWxSubscriptionFlag() {
        return wxSubscriptionFlag;
    }

    /**
     * Setters exist only for abTestInfo, billAddress, channelCouponInfo, the discount-summary
     * amounts and the four flags; every other field can only be read, so a recalculated total, for
     * example, is stored through setTotalDiscountAmount while tradeAmount stays as received.
     */
    public void setAbTestInfo(ABTestInfo abTestInfo) {
        this.abTestInfo = abTestInfo;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public void setChannelCouponInfo(ChannelCouponInfo channelCouponInfo) {
        this.channelCouponInfo = channelCouponInfo;
    }

    public void setChoosePoint(boolean choosePoint) {
        this.choosePoint = choosePoint;
    }

    /**
     * Stores the text without any check, so a null or non-numeric value is accepted; this value is
     * not part of toString output.
     */
    public void setCouponDiscountAmountSum(String couponDiscountAmountSum) {
        this.couponDiscountAmountSum = couponDiscountAmountSum;
    }

    public void setExcludeMonthlyCardAmount(String excludeMonthlyCardAmount) {
        this.excludeMonthlyCardAmount = excludeMonthlyCardAmount;
    }

    public void setForbiddenWxScan(boolean forbiddenWxScan) {
        this.forbiddenWxScan = forbiddenWxScan;
    }

    public void setMaxCouponDiscountAmount(String maxCouponDiscountAmount) {
        this.maxCouponDiscountAmount = maxCouponDiscountAmount;
    }

    public void setOverlayCouponsSwitch(boolean overlayCouponsSwitch) {
        this.overlayCouponsSwitch = overlayCouponsSwitch;
    }

    public void setSelectDiscountTotalAmount(String selectDiscountTotalAmount) {
        this.selectDiscountTotalAmount = selectDiscountTotalAmount;
    }

    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public void setWxSubscriptionFlag(boolean wxSubscriptionFlag) {
        this.wxSubscriptionFlag = wxSubscriptionFlag;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the fields from productCode through totalDiscountAmount that are named here are
        // printed, in this order; productType, goods, the order and merchant identifiers, the URLs
        // and every boolean flag are left out. Lists and nested objects print through their own
        // toString.
        return "UnionNativeCashierData{" + ", productCode='" + productCode + '\'' + ", regionCode='"
                + regionCode + '\'' + ", bizOrderDate='" + bizOrderDate + '\'' + ", tradeDescription='"
                + tradeDescription + '\'' + ", orderType='" + orderType + '\'' + ", payType='" + payType + '\''
                + ", expiryTime='" + expiryTime + '\'' + ", designatePi='" + designatePi + '\'' + ", appVersion='"
                + appVersion + '\'' + ", renewalAmount='" + renewalAmount + '\'' + ", currency='" + currency + '\''
                + ", currencySymbol='" + currencySymbol + '\'' + ", customerType='" + customerType + '\''
                + ", pageAmountShow='" + pageAmountShow + '\'' + ", pageAmountAndCurrencyShow='"
                + pageAmountAndCurrencyShow + '\'' + ", discountedTradeAmount='" + discountedTradeAmount + '\''
                + ", tradeAmount='" + tradeAmount + '\'' + ", lan='" + lan + '\'' + ", requestTime='" + requestTime
                + '\'' + ", region='" + region + '\'' + ", paySource='" + paySource + '\''
                + ", freePayType='" + freePayType + '\'' + ", lastPayBankCode='" + lastPayBankCode + '\''
                + ", lastPayBankType='" + lastPayBankType + '\'' + ", lastPayChannelCode='" + lastPayChannelCode + '\''
                + ", couponList=" + couponList + ", channelCouponInfo=" + channelCouponInfo + ", pointsInfo="
                + pointsInfo + ", payToolNumShow='" + payToolNumShow + '\'' + ", version='" + version + '\''
                + ", charset='" + charset + '\'' + ", signType='" + signType + '\'' + ", billAddress='" + billAddress
                + '\'' + ", couponDiscountedTradeAmount='" + couponDiscountedTradeAmount + '\'' + ", discountedTradePrice='" + discountedTradePrice
                + '\'' + ", couponDiscountedTradePrice='" + couponDiscountedTradePrice + '\'' + ", totalDiscountAmount='" + totalDiscountAmount
                + '\'' + '}';
    }
}
