package com.hihonor.it.ips.cashier.api.databean;

import com.hihonor.iap.sdk.bean.CouponInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons and the discounted amount that the store hands the old cashier (the JSON of its
 * coupon-and-point answer, read under "couponAndPointResp"); kept across a restart of the screen.
 */
public class CouponAndPointResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CouponInfo> couponList;

    private String discountedTradeAmount;

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public String getDiscountedTradeAmount() {
        return discountedTradeAmount;
    }
}
