/*
 * Holds one item's discount as two strings: the coupon code saved for that item, and the combined
 * coupon-and-points discount amount taken before points are converted. It is a mutable bean whose
 * values start as null and are returned exactly as set.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

/**
 * 优惠金额明细
 */
@Keep
public class DiscountAmountDetail {
    /**
     * 该商品保存的券编码
     */
    private String couponNo;

    /**
     * 优惠组合总金额（应用优惠券和应用优惠积分），此价格为积分进行 转换之前的金额。
     */
    private String discountAmount;

    /**
     * 使用的优惠券编号
     */
    public String getCouponNo() {
        return couponNo;
    }

    /**
     * 优惠组合总金额（应用优惠券和应用优惠积分），此价格为积分进行 转换之前的金额。
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
