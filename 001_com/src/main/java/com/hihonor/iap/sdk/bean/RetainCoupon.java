/*
 * Mutable holder for two coupon values: a discount amount as a double and a coupon type as an int.
 * Both fields stay at 0.0 and 0 until their setters are called.
 */
package com.hihonor.iap.sdk.bean;

public class RetainCoupon {
    private double expandedDiscountAmount;
    private int preCouponType;

    public RetainCoupon(){
    }

    public double getExpandedDiscountAmount() {
        return expandedDiscountAmount;
    }

    public int getPreCouponType() {
        return preCouponType;
    }

    public void setExpandedDiscountAmount(double expandedDiscountAmount) {
        this.expandedDiscountAmount = expandedDiscountAmount;
    }

    public void setPreCouponType(int preCouponType) {
        this.preCouponType = preCouponType;
    }
}
