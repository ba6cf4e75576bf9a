/*
 * Holds the content of a discounted-price retention offer: title and subtitle text, accept and
 * reject button labels, original and discounted prices as strings, a period count with its unit, a
 * strategy ID and a retainStatus flag. It is a plain mutable holder with no logic. Prices stay as
 * strings, so any arithmetic or formatting is left to the caller.
 */
package com.hihonor.iap.core.bean.subscription;

public class SubscriptionRetainDiscountPriceVo {
    /**
     * acceptButtonText
     */
    private String acceptButtonText;
    /**
     * discountPrice
     */
    private String discountPrice;
    /**
     * oriPrice
     */
    private String oriPrice;
    /**
     * period
     */
    private int period;
    /**
     * rejectButtonText
     */
    private String rejectButtonText;
    /**
     * retainStatus
     */
    private boolean retainStatus;
    /**
     * strategyId
     */
    private String strategyId;
    /**
     * subPeriodUnit
     */
    private String subPeriodUnit;
    /**
     * subTitle
     */
    private String subTitle;
    /**
     * title
     */
    private String title;

    public String getAcceptButtonText() {
        return acceptButtonText;
    }

    /**
     * discountPrice and oriPrice are both strings, so comparing or subtracting them requires
     * parsing them into numbers first.
     */
    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    /**
     * period is an int count that is read together with subPeriodUnit. It is 0 until it is set.
     */
    public int getPeriod() {
        return period;
    }

    public String getRejectButtonText() {
        return rejectButtonText;
    }

    /**
     * This boolean getter uses the get prefix rather than is. retainStatus reads false until it is
     * set.
     */
    public boolean getRetainStatus() {
        return retainStatus;
    }

    /**
     * strategyId is returned as a plain string, and no format is checked here.
     */
    public String getStrategyId() {
        return strategyId;
    }

    public String getSubPeriodUnit() {
        return subPeriodUnit;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAcceptButtonText(String acceptButtonText) {
        this.acceptButtonText = acceptButtonText;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setRejectButtonText(String rejectButtonText) {
        this.rejectButtonText = rejectButtonText;
    }

    public void setRetainStatus(boolean retainStatus) {
        this.retainStatus = retainStatus;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setSubPeriodUnit(String subPeriodUnit) {
        this.subPeriodUnit = subPeriodUnit;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
