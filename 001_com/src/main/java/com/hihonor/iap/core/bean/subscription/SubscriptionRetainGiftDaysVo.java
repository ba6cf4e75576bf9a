/*
 * Holds the content of a gift-days retention offer: title, subtitle, benefit title and subtitle,
 * accept and reject button labels, a strategy ID and a number of gift days. It parallels
 * SubscriptionRetainDiscountPriceVo but offers days instead of a price. Its giftDays uses the same
 * boxed Integer type as AcceptSubscriptionStrategyReq.giftDays.
 */
package com.hihonor.iap.core.bean.subscription;

public class SubscriptionRetainGiftDaysVo {
    /**
     * acceptButtonText
     */
    private String acceptButtonText;
    /**
     * benefitSubTitle
     */
    private String benefitSubTitle;
    /**
     * benefitTitle
     */
    private String benefitTitle;
    /**
     * giftDays
     */
    private Integer giftDays;
    /**
     * rejectButtonText
     */
    private String rejectButtonText;
    /**
     * strategyId
     */
    private String strategyId;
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

    public String getBenefitSubTitle() {
        return benefitSubTitle;
    }

    public String getBenefitTitle() {
        return benefitTitle;
    }

    /**
     * Returns a boxed Integer that is null until set. Unboxing it into an int without a null check
     * throws NullPointerException.
     */
    public Integer getGiftDays() {
        return giftDays;
    }

    public String getRejectButtonText() {
        return rejectButtonText;
    }

    /**
     * strategyId is a plain string with no format checked here. Both Vo classes carry one.
     */
    public String getStrategyId() {
        return strategyId;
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

    public void setBenefitSubTitle(String benefitSubTitle) {
        this.benefitSubTitle = benefitSubTitle;
    }

    public void setBenefitTitle(String benefitTitle) {
        this.benefitTitle = benefitTitle;
    }

    public void setGiftDays(Integer giftDays) {
        this.giftDays = giftDays;
    }

    public void setRejectButtonText(String rejectButtonText) {
        this.rejectButtonText = rejectButtonText;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
