/*
 * Carries one instalment option as a plain serializable value holder: numeric amounts, rates and a
 * period count, most with a String twin suffixed Page, plus a currency, a default text and two
 * flags. The class computes nothing. Every getter returns exactly what the matching setter last
 * stored, and fields that were never set keep the Java defaults of false, 0 or null.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, Java derives one from the fields and methods. Adding,
 * removing or retyping a member therefore makes bytes serialized from the earlier shape fail to
 * deserialize.
 */
public class PeriodBean implements Serializable {
    private boolean chargeConfirmFlag;

    /**
     * Each numeric field and its Page string are independent: setCounterFee does not touch
     * counterFeePage. A caller that changes one must set the other itself, or the two will
     * disagree.
     */
    private float counterFee;

    private String counterFeePage;

    private String currency;

    private String defaultInfo;

    private float eachAmount;

    private String eachAmountPage;

    /**
     * Like chargeConfirmFlag, this is read through isOutinfo rather than a get method.
     */
    private boolean outinfo;

    private float periodLimitAmount;

    private float periodLowAmount;

    /**
     * This is an int, unlike the float amounts, so it holds a whole count. Nothing here checks it
     * against periodLowAmount or periodLimitAmount, or checks that it is positive.
     */
    private int periodNum;

    private float rate;

    private String ratePage;

    /**
     * Stored apart from rate; neither setter derives one value from the other.
     */
    private float realRate;

    private String realRatePage;

    private float sellerPercent;

    private String sellerPercentPage;

    private float sellerRate;

    /**
     * Not computed from eachAmount times periodNum or from tradeAmount plus counterFee; the stored
     * value is returned unchanged. For example, storing 300 reads back 300 even when eachAmount is
     * 100 and periodNum is 2.
     */
    private float totalAmount;

    private String totalAmountPage;

    private float tradeAmount;

    public float getCounterFee() {
        return counterFee;
    }

    public String getCounterFeePage() {
        return counterFeePage;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDefaultInfo() {
        return defaultInfo;
    }

    public float getEachAmount() {
        return eachAmount;
    }

    public String getEachAmountPage() {
        return eachAmountPage;
    }

    public float getPeriodLimitAmount() {
        return periodLimitAmount;
    }

    public float getPeriodLowAmount() {
        return periodLowAmount;
    }

    public int getPeriodNum() {
        return periodNum;
    }

    public float getRate() {
        return rate;
    }

    public String getRatePage() {
        return ratePage;
    }

    public float getRealRate() {
        return realRate;
    }

    public String getRealRatePage() {
        return realRatePage;
    }

    public float getSellerPercent() {
        return sellerPercent;
    }

    public String getSellerPercentPage() {
        return sellerPercentPage;
    }

    public float getSellerRate() {
        return sellerRate;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getTotalAmountPage() {
        return totalAmountPage;
    }

    public float getTradeAmount() {
        return tradeAmount;
    }

    public boolean isChargeConfirmFlag() {
        return chargeConfirmFlag;
    }

    public boolean isOutinfo() {
        return outinfo;
    }

    public void setChargeConfirmFlag(boolean chargeConfirmFlag) {
        this.chargeConfirmFlag = chargeConfirmFlag;
    }

    public void setCounterFee(float counterFee) {
        this.counterFee = counterFee;
    }

    public void setCounterFeePage(String counterFeePage) {
        this.counterFeePage = counterFeePage;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDefaultInfo(String defaultInfo) {
        this.defaultInfo = defaultInfo;
    }

    public void setEachAmount(float eachAmount) {
        this.eachAmount = eachAmount;
    }

    public void setEachAmountPage(String eachAmountPage) {
        this.eachAmountPage = eachAmountPage;
    }

    public void setOutinfo(boolean outinfo) {
        this.outinfo = outinfo;
    }

    public void setPeriodLimitAmount(float periodLimitAmount) {
        this.periodLimitAmount = periodLimitAmount;
    }

    public void setPeriodLowAmount(float periodLowAmount) {
        this.periodLowAmount = periodLowAmount;
    }

    public void setPeriodNum(int periodNum) {
        this.periodNum = periodNum;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRatePage(String ratePage) {
        this.ratePage = ratePage;
    }

    public void setRealRate(float realRate) {
        this.realRate = realRate;
    }

    public void setRealRatePage(String realRatePage) {
        this.realRatePage = realRatePage;
    }

    public void setSellerPercent(float sellerPercent) {
        this.sellerPercent = sellerPercent;
    }

    public void setSellerPercentPage(String sellerPercentPage) {
        this.sellerPercentPage = sellerPercentPage;
    }

    public void setSellerRate(float sellerRate) {
        this.sellerRate = sellerRate;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalAmountPage(String totalAmountPage) {
        this.totalAmountPage = totalAmountPage;
    }

    public void setTradeAmount(float tradeAmount) {
        this.tradeAmount = tradeAmount;
    }
}
