/*
 * Describes one payment tool that the SDK can offer: its bank and card labels, amount bounds, sort
 * keys, installment options, cashier grey-release settings and promotion text. Only displayAction,
 * promotionDesc and isAvailable have setters, so the other fields can only be filled by means
 * other than the shown methods and are read-only through this class. Two flags start true: enabled
 * and isAvailable. Every other field keeps Java's default of null, 0 or false until set. The class
 * is Serializable, so instances can be passed inside Intents or Bundles.
 */
package com.hihonor.iap.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * pay tool
 */
public class PayTool implements Serializable {

    private String bankCode;

    private String bankType;

    private String bankName;

    private String bankNameAlias;

    private String bankIcon;

    private String marketCopy;

    private String cardTypeCn;

    private String propLan;

    private String cardType;

    private String lastFourCardNo;

    private String activityIcon;

    private String activityWord;

    private String marketLinkContent;

    /**
     * Starts true, so a PayTool that never receives a value for this field reports itself as
     * enabled through isEnabled.
     */
    private boolean enabled = true;

    /**
     * Defaults to 0 when unset, so tools with no sort value share the same key and keep whatever
     * relative order a stable sort leaves them in.
     */
    private int sort;

    private String iscommon;

    /**
     * The field is a long like limitAmount, and both default to 0 when unset, so an unset lower
     * and upper bound compare equal.
     */
    private long lowAmount;

    private String lowAmountPage;

    private long limitAmount;

    private String limitAmountPage;

    private int enabledType;

    private String description;

    private int commonSort;

    /**
     * 渠道代码
     */
    private String channelCode;

    /**
     * 渠道类型排序
     */
    private int bankTypeSort;

    /**
     * 活动标题
     */
    private String activityWordFirst;

    /**
     * Installment number list
     */
    private List<Integer> instList;
    /**
     * Maximum number of installment periods
     */
    private int maxInstNum;

    /**
     * region
     */
    private String region;

    /**
     * the maximum number of polling times for querying the transaction status
     */
    private int queryTradeStatusMaxCount;

    /**
     * enable period flag, false by default
     */
    private boolean enablePeriodFlag;

    /**
     * cashier route status
     */
    private String cashierRoutStatus;

    /**
     * cashier grey type
     */
    private String cashierGreyType;

    /**
     * cashier grey user
     */
    private String cashierGreyUser;

    /**
     * cashier grey percent
     */
    private int cashierGreyPercent;

    /**
     * cashier grey status
     */
    private int cashierGreyStatus;

    /**
     * whether password-free payment is enabled
     */
    private boolean enablePwdFree;

    /**
     * promotion description
     */
    private String promotionDesc;

    /**
     * display action
     */
    private String displayAction;

    /**
     * get enable pwd free
     *
     * @return enable pwd free
     */
    public boolean getEnablePwdFree() {
        // This getter uses the get prefix for a boolean, unlike isEnabled, so name-based accessors
        // that expect isEnablePwdFree will not find it.
        return enablePwdFree;
    }

    public int getQueryTradeStatusMaxCount() {
        return queryTradeStatusMaxCount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNameAlias() {
        return bankNameAlias;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getMarketCopy() {
        return marketCopy;
    }

    public String getCardTypeCn() {
        return cardTypeCn;
    }

    public String getPropLan() {
        return propLan;
    }

    public String getCardType() {
        return cardType;
    }

    public String getLastFourCardNo() {
        return lastFourCardNo;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityWord() {
        return activityWord;
    }

    public String getMarketLinkContent() {
        return marketLinkContent;
    }

    public String getIscommon() {
        return iscommon;
    }

    public long getLowAmount() {
        return lowAmount;
    }

    public String getLowAmountPage() {
        return lowAmountPage;
    }

    public long getLimitAmount() {
        return limitAmount;
    }

    public String getLimitAmountPage() {
        return limitAmountPage;
    }

    public int getEnabledType() {
        return enabledType;
    }

    public String getDescription() {
        return description;
    }

    public int getCommonSort() {
        return commonSort;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public int getBankTypeSort() {
        return bankTypeSort;
    }

    public String getActivityWordFirst() {
        return activityWordFirst;
    }

    /**
     * Returns the stored list reference itself, so a caller that modifies it changes this PayTool.
     * It is null when no list was supplied.
     */
    public List<Integer> getInstList() {
        return instList;
    }

    public int getMaxInstNum() {
        return maxInstNum;
    }

    public String getRegion() {
        return region;
    }

    public int getSort() {
        return sort;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnablePeriodFlag() {
        return enablePeriodFlag;
    }

    public String getCashierRoutStatus() {
        return cashierRoutStatus;
    }

    public String getCashierGreyType() {
        return cashierGreyType;
    }

    public String getCashierGreyUser() {
        return cashierGreyUser;
    }

    public int getCashierGreyPercent() {
        return cashierGreyPercent;
    }

    public int getCashierGreyStatus() {
        return cashierGreyStatus;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getDisplayAction() {
        return displayAction;
    }

    public void setDisplayAction(String displayAction) {
        this.displayAction = displayAction;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    /**
     * Reads the isAvailable field, declared after the methods. It is separate from enabled: the
     * two flags are stored and set independently, and both start true.
     */
    public boolean getIsAvailable() {
        return this.isAvailable;
    }

    /**
     * One of only three setters. Callers can mark a tool unavailable at run time without touching
     * enabled.
     */
    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * Initialised to true at construction, so a new PayTool counts as available until
     * setIsAvailable(false) is called.
     */
    private boolean isAvailable = true;

    @Override
    public String toString() {
        // Concatenates every field, including lastFourCardNo and the cashier grey settings, so
        // logging this object writes all of them. Unset strings print as the text null.
        // promotionDesc and displayAction are printed without the surrounding quotes used for the
        // other strings.
        return "PayTool{" + "bankCode='" + bankCode + '\'' + ", bankType='" + bankType + '\'' + ", bankName='" + bankName + '\'' + ", bankNameAlias='" + bankNameAlias + '\'' + ", bankIcon='" + bankIcon + '\'' + ", marketCopy='" + marketCopy + '\'' + ", cardTypeCn='" + cardTypeCn + '\'' + ", propLan='" + propLan + '\'' + ", cardType='" + cardType + '\'' + ", lastFourCardNo='" + lastFourCardNo + '\'' + ", activityIcon='" + activityIcon + '\'' + ", activityWord='" + activityWord + '\'' + ", marketLinkContent='" + marketLinkContent + '\'' + ", enabled=" + enabled + ", sort=" + sort + ", iscommon='" + iscommon + '\'' + ", lowAmount=" + lowAmount + ", lowAmountPage='" + lowAmountPage + '\'' + ", limitAmount=" + limitAmount + ", limitAmountPage='" + limitAmountPage + '\'' + ", enabledType=" + enabledType + ", description='" + description + '\'' + ", commonSort=" + commonSort + ", channelCode='" + channelCode + '\'' + ", bankTypeSort=" + bankTypeSort + ", activityWordFirst='" + activityWordFirst + '\'' + ", instList=" + instList + ", maxInstNum=" + maxInstNum + ", region='" + region + '\'' + ", queryTradeStatusMaxCount=" + queryTradeStatusMaxCount + ", enablePeriodFlag=" + enablePeriodFlag + ", cashierRoutStatus='" + cashierRoutStatus + '\'' + ", cashierGreyType='" + cashierGreyType + '\'' + ", cashierGreyUser='" + cashierGreyUser + '\'' + ", cashierGreyPercent=" + cashierGreyPercent + ", cashierGreyStatus=" + cashierGreyStatus + ", enablePwdFree=" + enablePwdFree + ", promotionDesc=" + promotionDesc + ", displayAction=" + displayAction + ", isAvailable=" + isAvailable + '}';
    }
}
