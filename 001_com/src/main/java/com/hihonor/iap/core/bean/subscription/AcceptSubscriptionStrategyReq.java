/*
 * Holds a benefit type, a number of gift days and a discount price kept as text, and is nested
 * inside SubscriptionRetainRequest.
 */
package com.hihonor.iap.core.bean.subscription;

public class AcceptSubscriptionStrategyReq {
    /**
     * These are boxed Integer rather than int, so a field left unset stays null instead of 0 and
     * the two cases remain distinguishable.
     */
    private Integer benefitType;
    private Integer giftDays;
    private String retainDiscountPrice;

    public Integer getBenefitType() {
        return benefitType;
    }

    public Integer getGiftDays() {
        return giftDays;
    }

    public String getRetainDiscountPrice() {
        return retainDiscountPrice;
    }

    public void setBenefitType(Integer benefitType) {
        this.benefitType = benefitType;
    }

    public void setGiftDays(Integer giftDays) {
        this.giftDays = giftDays;
    }

    public void setRetainDiscountPrice(String retainDiscountPrice) {
        this.retainDiscountPrice = retainDiscountPrice;
    }
}
