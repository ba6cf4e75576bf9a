/*
 * Records what the previous save-coupon-and-points request stored for an order: one coupon code
 * and a points count, with a toString for logging.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

/**
 * 上次请求保存优惠券，优惠积分接口时，保存的券编码、优惠积分的数量等信息
 */
@Keep
public class DiscountInfo {
    /**
     * 该订单保存的券编码
     */
    private String couponNo;
    /**
     * 该订单保存的优惠积分数量
     */
    private int pointsNum;

    public String getCouponNo() {
        return couponNo;
    }

    public int getPointsNum() {
        return pointsNum;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }

    @Override
    public String toString() {
        // Builds text such as DiscountInfo{couponNo='C1', pointsNum=5}; a null couponNo prints as
        // 'null' inside the quotes, and an unset count prints as 0.
        final StringBuilder sb = new StringBuilder("DiscountInfo{");
        sb.append("couponNo='").append(couponNo).append('\'');
        sb.append(", pointsNum=").append(pointsNum);
        sb.append('}');
        return sb.toString();
    }
}
