/*
 * Carries the coupon code and points count the user chose, tied to the number of an order created
 * in advance, for the request that saves them. pointsNum is an int, so an unset count is sent as
 * 0.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

/**
 * 保存优惠券，优惠积分请求参数。
 */
@Keep
public class SaveCouponAndPointRequest {
    /**
     * 前置创单时生成的订单编号
     */
    private String bizOrderNo;

    /**
     * 用户使用的优惠券编码列表，然后系统校验优惠券是否可用，成功即代表优惠 券可进行组合，后续订单支付成功后将进行优惠券核销
     */
    private String couponNo;

    /**
     * 优惠积分数量。
     * 后续订单支付成功后将进行积分扣减动作。
     */
    private int pointsNum;

    /**
     * 前置创单时生成的订单编号
     */
    public String getBizOrderNo() {
        return bizOrderNo;
    }

    /**
     * 用户使用的优惠券编码列表，然后系统校验优惠券是否可用，成功即代表优惠 券可进行组合，后续订单支付成功后将进行优惠券核销
     */
    public String getCouponNo() {
        // Holds one String; this bean does not split or join coupon codes.
        return couponNo;
    }

    /**
     * 优惠积分数量。
     */
    public int getPointsNum() {
        return pointsNum;
    }

    public void setBizOrderNo(String bizOrderNo) {
        this.bizOrderNo = bizOrderNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setPointsNum(int pointsNum) {
        this.pointsNum = pointsNum;
    }
}
