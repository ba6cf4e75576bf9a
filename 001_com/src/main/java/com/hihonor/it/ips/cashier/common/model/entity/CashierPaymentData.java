/*
 * Carries one order and its pay tools from the purchase code to the payment module as a
 * Parcelable, so the whole object can travel in an Intent or Bundle. The order fields are plain
 * strings set one by one. The pay tools sit in a map from a kind key to a list of PayTool. The
 * Parcel constructor and writeToParcel must move the same fields in the same order, with the pay
 * tool map last, and a field left out of both comes back null after a parcel round trip.
 */
package com.hihonor.it.ips.cashier.common.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order and its pay tools as the purchase code hands them to the cashier's payment module
 * (PayInitInfo): the order fields that go into the pay request, the SDK and card BIN configuration,
 * and the pay tools grouped by kind ("THIP", ...).
 */
public class CashierPaymentData implements Parcelable {
    /**
     * Android rebuilds the object from a parcel through this public static CREATOR, and without it
     * reading the object from an Intent or Bundle fails. newArray only allocates an empty array of
     * the size asked for.
     */
    public static final Creator<CashierPaymentData> CREATOR =
            new Creator<CashierPaymentData>() {
                @Override
                public CashierPaymentData createFromParcel(Parcel in) {
                    return new CashierPaymentData(in);
                }

                @Override
                public CashierPaymentData[] newArray(int size) {
                    return new CashierPaymentData[size];
                }
            };
    /**
     * Every order field is a String, amounts included, so values pass through the parcel
     * unchanged; writeString and readString also keep a null as null.
     */
    private String appVersion;
    private String bizOrderDate;
    private String bizOrderNo;
    private String customerNo;
    private String charset;
    private String currency;
    private String currencySymbol;
    private String customerType;
    private String discountedTradeAmount;
    private String designatePi;
    private String errorReturnUrl;
    private String expiryTime;
    private String freePayType;
    private String goods;
    private String paySource;
    private String payType;
    private String productCode;
    private String payToolNumShow;
    private String lan;
    private String lastPayBankCode;
    private String lastPayChannelCode;
    private String lastPayBankType;
    private String memberId;
    private String merchantNo;
    private String notifyUrl;
    private String regionCode;
    private String subject;
    private String renewalAmount;
    private String requestTime;
    private String riskInfo;
    private String serverJwt;
    private String sdkConfig;
    private String sign;
    private String signType;
    private String tradeAgreementParam;
    private String tradeAmount;
    private String tradeDescription;
    private String version;
    private String orderType;
    private String orderExtParam;
    private String outTradeNo;

    /**
     * cardBinConfig has no setter, so it gets a value only from a Parcel; on an object built with
     * the empty constructor, getCardBinConfig returns null.
     */
    private String cardBinConfig;

    private String tradeOrderNo;

    /**
     * Maps each pay tool kind key to its list of tools. It is null until setPayTools is called or
     * the object is built from a Parcel.
     */
    private Map<String, List<PayTool>> payTools;

    /**
     * Leaves every field null, payTools included, until the setters fill them.
     */
    public CashierPaymentData() {}

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so one skipped or swapped read shifts every later string into the wrong field and
     * makes readMap start in the middle of the strings. A field added to the class must go into
     * both methods at the same position.
     */
    public CashierPaymentData(Parcel in) {
        appVersion = in.readString();
        bizOrderDate = in.readString();
        bizOrderNo = in.readString();
        customerNo = in.readString();
        charset = in.readString();
        currency = in.readString();
        currencySymbol = in.readString();
        customerType = in.readString();
        discountedTradeAmount = in.readString();
        designatePi = in.readString();
        errorReturnUrl = in.readString();
        expiryTime = in.readString();
        freePayType = in.readString();
        goods = in.readString();
        paySource = in.readString();
        payType = in.readString();
        productCode = in.readString();
        payToolNumShow = in.readString();
        lan = in.readString();
        lastPayBankCode = in.readString();
        lastPayChannelCode = in.readString();
        lastPayBankType = in.readString();
        memberId = in.readString();
        merchantNo = in.readString();
        notifyUrl = in.readString();
        regionCode = in.readString();
        subject = in.readString();
        renewalAmount = in.readString();
        requestTime = in.readString();
        riskInfo = in.readString();
        serverJwt = in.readString();
        sdkConfig = in.readString();
        sign = in.readString();
        signType = in.readString();
        tradeAgreementParam = in.readString();
        tradeAmount = in.readString();
        tradeDescription = in.readString();
        version = in.readString();
        orderType = in.readString();
        orderExtParam = in.readString();
        outTradeNo = in.readString();
        cardBinConfig = in.readString();
        // The map is always a new HashMap, whatever Map type was written, and if payTools was null
        // when written it comes back empty, not null. readMap restores the lists of PayTool by
        // Java deserialization, so it is given PayTool's class loader; without it the PayTool
        // class may not be found. The restored PayTool objects are new copies, so calling setCheck
        // on them does not touch the sender's objects.
        payTools = new HashMap<>();
        in.readMap(payTools, PayTool.class.getClassLoader());
    }

    /**
     * Returns 0 because the contents hold no file descriptors; the fields are only strings and a
     * map of Serializable lists.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Read back in the same order by CashierPaymentData(Parcel).
        parcel.writeString(appVersion);
        parcel.writeString(bizOrderDate);
        parcel.writeString(bizOrderNo);
        parcel.writeString(customerNo);
        parcel.writeString(charset);
        parcel.writeString(currency);
        parcel.writeString(currencySymbol);
        parcel.writeString(customerType);
        parcel.writeString(discountedTradeAmount);
        parcel.writeString(designatePi);
        parcel.writeString(errorReturnUrl);
        parcel.writeString(expiryTime);
        parcel.writeString(freePayType);
        parcel.writeString(goods);
        parcel.writeString(paySource);
        parcel.writeString(payType);
        parcel.writeString(productCode);
        parcel.writeString(payToolNumShow);
        parcel.writeString(lan);
        parcel.writeString(lastPayBankCode);
        parcel.writeString(lastPayChannelCode);
        parcel.writeString(lastPayBankType);
        parcel.writeString(memberId);
        parcel.writeString(merchantNo);
        parcel.writeString(notifyUrl);
        parcel.writeString(regionCode);
        parcel.writeString(subject);
        parcel.writeString(renewalAmount);
        parcel.writeString(requestTime);
        parcel.writeString(riskInfo);
        parcel.writeString(serverJwt);
        parcel.writeString(sdkConfig);
        parcel.writeString(sign);
        parcel.writeString(signType);
        parcel.writeString(tradeAgreementParam);
        parcel.writeString(tradeAmount);
        parcel.writeString(tradeDescription);
        parcel.writeString(version);
        parcel.writeString(orderType);
        parcel.writeString(orderExtParam);
        parcel.writeString(outTradeNo);
        parcel.writeString(cardBinConfig);
        // writeMap writes each list, and each PayTool in it, as a Serializable value, so every
        // PayTool field, isAvailable and check included, goes into the parcel.
        parcel.writeMap(payTools);
    }

    /**
     * Returns the live map, not a copy, so changes made through it show in this object and in what
     * a later writeToParcel writes.
     */
    public Map<String, List<PayTool>> getPayTools() {
        return payTools;
    }

    public void setPayTools(Map<String, List<PayTool>> payTools) {
        this.payTools = payTools;
    }

    /**
     * sdkConfig and cardBinConfig are returned as the raw strings they hold; nothing here parses
     * them.
     */
    public String getSdkConfig() {
        return sdkConfig;
    }

    public String getCardBinConfig() {
        return cardBinConfig;
    }

    /**
     * The order's trade order number, which the IPay88 status query sends; the cashier data does
     * not carry it, so it is null.
     */
    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getLan() {
        return lan;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getSign() {
        return sign;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    /**
     * lastPayBankType is the only one of the three last-pay fields with a getter; the bank and
     * channel codes can be set but not read back here.
     */
    public String getLastPayBankType() {
        return lastPayBankType;
    }

    /**
     * The setters store the value with no check, so empty or null strings are kept as given and
     * reach the parcel that way.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizOrderDate(String bizOrderDate) {
        this.bizOrderDate = bizOrderDate;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDiscountedTradeAmount(String discountedTradeAmount) {
        this.discountedTradeAmount = discountedTradeAmount;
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

    public void setFreePayType(String freePayType) {
        this.freePayType = freePayType;
    }

    public void setGoods(String goods) {
        this.goods = goods;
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

    public void setPayToolNumShow(String payToolNumShow) {
        this.payToolNumShow = payToolNumShow;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setLastPayBankCode(String lastPayBankCode) {
        this.lastPayBankCode = lastPayBankCode;
    }

    public void setLastPayChannelCode(String lastPayChannelCode) {
        this.lastPayChannelCode = lastPayChannelCode;
    }

    public void setLastPayBankType(String lastPayBankType) {
        this.lastPayBankType = lastPayBankType;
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

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    /**
     * serverJwt can be set and goes into the parcel, but this class has no getter for it.
     */
    public void setServerJwt(String serverJwt) {
        this.serverJwt = serverJwt;
    }

    public void setSdkConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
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

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderExtParam(String orderExtParam) {
        this.orderExtParam = orderExtParam;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    /**
     * One pay tool of the order: its channel, bank and bank type (the channel profile triad), how
     * the list shows it, and whether it is available and checked.
     */
    public static class PayTool implements Serializable {
        /**
         * A fixed serialVersionUID keeps Java deserialization from rejecting the stream when the
         * class shape changes; added fields that the stream lacks come back as 0, false or null.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Only isAvailable and check have setters; the other fields get values only through code
         * that fills fields directly, such as JSON parsing or Java deserialization.
         */
        private String channelCode;

        private String bankCode;

        private String bankType;

        private String bankNameAlias;

        private String bankIcon;

        private String displayAction;

        /**
         * sort and queryTradeStatusMaxCount are 0 when nothing fills them.
         */
        private int sort;

        private int queryTradeStatusMaxCount;

        private boolean enablePwdFree;

        /**
         * This flag is a Boolean, unlike the others, so it can be null for not known; unboxing
         * getIsAvailable() into a boolean then throws NullPointerException.
         */
        private Boolean isAvailable;

        /**
         * check is a plain boolean and stays false until setCheck(true).
         */
        private boolean check;

        public String getChannelCode() {
            return channelCode;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankType() {
            return bankType;
        }

        public String getBankNameAlias() {
            return bankNameAlias;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public String getDisplayAction() {
            return displayAction;
        }

        public int getSort() {
            return sort;
        }

        public int getQueryTradeStatusMaxCount() {
            return queryTradeStatusMaxCount;
        }

        public boolean isEnablePwdFree() {
            return enablePwdFree;
        }

        public Boolean getIsAvailable() {
            return isAvailable;
        }

        public void setIsAvailable(Boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * "channelCode:bankCode:bankType", the form of ChannelProfile.getConcatenatedString.
         */
        public String contactChannelProfileTriad() {
            // String.join writes a null part as the text "null": channelCode "C1", bankCode "B1"
            // and bankType null give "C1:B1:null", so such a triad matches only another with the
            // same missing part.
            return String.join(":", channelCode, bankCode, bankType);
        }
    }
}
