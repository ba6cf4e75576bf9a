/*
 * Response bean for a coupon-usage check: the coupons that can be combined, channel coupon
 * details, the summed discount as a string, per-coupon discount details and a stacking flag. All
 * values pass through plain accessors without parsing.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

import com.hihonor.iap.sdk.bean.ChannelCouponInfo;

import java.util.List;

/**
 * CheckCouponsUseResp
 */
@Keep
public class CheckCouponsUseResp {
    private List<String> canMultiUseCoupons;
    private ChannelCouponInfo channelCouponInfo;
    /**
     * The amount is kept as text; nothing here parses it, so any arithmetic or comparison falls to
     * callers.
     */
    private String couponDiscountAmountSum;
    /**
     * The element type DiscountAmountDetail is in the same package; the list is stored by
     * reference.
     */
    private List<DiscountAmountDetail> discountAmountDetails;
    // 券是否可叠加使用
    private boolean isOverlayCoupons = false;

    public List<String> getCanMultiUseCoupons() {
        return canMultiUseCoupons;
    }

    public ChannelCouponInfo getChannelCouponInfo() {
        return channelCouponInfo;
    }

    public String getCouponDiscountAmountSum() {
        return couponDiscountAmountSum;
    }

    public List<DiscountAmountDetail> getDiscountAmountDetails() {
        return discountAmountDetails;
    }

    public boolean isOverlayCoupons() {
        return isOverlayCoupons;
    }

    public void setCanMultiUseCoupons(List<String> list) {
        this.canMultiUseCoupons = list;
    }

    public void setChannelCouponInfo(ChannelCouponInfo channelCouponInfo) {
        this.channelCouponInfo = channelCouponInfo;
    }

    public void setCouponDiscountAmountSum(String couponDiscountAmountSum) {
        this.couponDiscountAmountSum = couponDiscountAmountSum;
    }

    public void setDiscountAmountDetails(List<DiscountAmountDetail> list) {
        this.discountAmountDetails = list;
    }

    public void setOverlayCoupons(boolean isOverlayCoupons) {
        this.isOverlayCoupons = isOverlayCoupons;
    }
}
