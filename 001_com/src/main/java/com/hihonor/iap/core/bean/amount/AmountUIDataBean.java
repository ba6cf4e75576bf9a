/*
 * Collects what an amount screen shows for an order: app icon and name, subject, currency, several
 * amounts, product type, period fields, a pay flag, promotion count, renewal amount and a prebuilt
 * display string. It is a mutable bean with no logic: each getter returns exactly what its setter
 * stored. Because amounts are Strings, this class neither parses nor formats them.
 */
package com.hihonor.iap.core.bean.amount;

/**
 * amount ui bean
 *
 */
public class AmountUIDataBean {

    // app icon
    private String appIconUrl;

    // app name
    private String appName;

    // product name
    private String subject;

    // pay currency
    private String currency;

    // order original amount
    private String subtotalAmount;

    // order amount
    private String tradeAmount;

    // order discount amount
    private String discountedTradeAmount;

    // product type
    private int productType;

    // order product period
    private int period;

    /**
     * period is an int while periodType is text; nothing here checks that the two agree or that
     * either is set.
     */
    private String periodType;

    // order immediate pay flag
    private int immediatePayFlag;

    // order rule promotionPeriodNum
    private Integer promotionPeriodNum;

    // order rule renewalAmount
    private String renewalAmount;

    // period display amount and currency
    private String pageAmountAndCurrencyShow;

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the stored text unchanged; any arithmetic on this or on the other amounts must first
     * convert it and deal with null or non-numeric text.
     */
    public String getDiscountedTradeAmount() {
        return discountedTradeAmount;
    }

    /**
     * A plain int that defaults to 0; this class gives its values no meaning.
     */
    public int getImmediatePayFlag() {
        return immediatePayFlag;
    }

    /**
     * Returns the display text as it was set; this class does not build it from currency and
     * amount.
     */
    public String getPageAmountAndCurrencyShow() {
        return pageAmountAndCurrencyShow;
    }

    public int getPeriod() {
        return period;
    }

    public String getPeriodType() {
        return periodType;
    }

    public int getProductType() {
        return productType;
    }

    /**
     * A boxed Integer, so unlike the int fields it can be null, which keeps an unset promotion
     * count apart from zero.
     */
    public Integer getPromotionPeriodNum() {
        return promotionPeriodNum;
    }

    /**
     * The renewal amount is stored beside tradeAmount and discountedTradeAmount with no link
     * between them; which one to display is decided outside this class.
     */
    public String getRenewalAmount() {
        return renewalAmount;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubtotalAmount() {
        return subtotalAmount;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountedTradeAmount(String discountedTradeAmount) {
        this.discountedTradeAmount = discountedTradeAmount;
    }

    public void setImmediatePayFlag(int immediatePayFlag) {
        this.immediatePayFlag = immediatePayFlag;
    }

    public void setPageAmountAndCurrencyShow(String pageAmountAndCurrencyShow) {
        this.pageAmountAndCurrencyShow = pageAmountAndCurrencyShow;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPromotionPeriodNum(Integer promotionPeriodNum) {
        this.promotionPeriodNum = promotionPeriodNum;
    }

    public void setRenewalAmount(String renewalAmount) {
        this.renewalAmount = renewalAmount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubtotalAmount(String subtotalAmount) {
        this.subtotalAmount = subtotalAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
}
