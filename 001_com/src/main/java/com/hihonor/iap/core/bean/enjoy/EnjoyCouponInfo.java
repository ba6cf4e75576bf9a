/*
 * One coupon entry of the kind held in EnjoyCardInfo.couponList: an int type, its type name, a
 * currency symbol and a discount amount, each with a plain getter and setter.
 */
package com.hihonor.iap.core.bean.enjoy;

import androidx.annotation.Keep;

@Keep
public class EnjoyCouponInfo {
    private int couponType;
    private String couponTypeName;
    private String currencySymbol;
    /**
     * A double, unlike the String amounts in EnjoyCardInfo, so combining the two needs a
     * conversion; it reads 0.0 when never set.
     */
    private double discountAmount;

    public int getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }
}
