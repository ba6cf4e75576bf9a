/*
 * Request bean for checking which coupons can be used on a payment order: the chosen coupon
 * numbers, a coupon package id, the order number and a channel-coupon flag.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 校验优惠券使用
 */
@Keep
public class CheckCouponsUseReq {
    /**
     * The list reference is kept exactly as passed to setCouponNos and is null if never set.
     */
    private List<String> couponNos;
    private String couponPackageId;
    private String payOrderNo;
    private boolean useChannelCoupon;

    public List<String> getCouponNos() {
        return couponNos;
    }

    public String getCouponPackageId() {
        return couponPackageId;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    /**
     * This boolean getter uses a get prefix rather than is.
     */
    public boolean getUseChannelCoupon() {
        return useChannelCoupon;
    }

    public void setCouponNos(List<String> list) {
        this.couponNos = list;
    }

    public void setCouponPackageId(String couponPackageId) {
        this.couponPackageId = couponPackageId;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setUseChannelCoupon(boolean useChannelCoupon) {
        this.useChannelCoupon = useChannelCoupon;
    }
}
