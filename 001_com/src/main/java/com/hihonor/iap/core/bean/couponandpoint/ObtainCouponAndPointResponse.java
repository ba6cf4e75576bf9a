/*
 * Holds the answer to the coupon-and-points query: the usable coupon list, a points object, a
 * channel coupon object, several amount strings and two flags. Values are stored through setters
 * and read back unchanged; no amount is computed from another, so for example
 * discountedTradeAmount is not derived from couponDiscountedTradeAmount here. Its
 * maxCouponDiscountAmount is the value a following ObtainCouponAndPointRequest carries back as
 * couponDiscountAmount.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

import com.hihonor.iap.sdk.bean.ChannelCouponInfo;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.PointsInfo;

import java.util.List;

/**
 * 获取订单可用的优惠券和优惠的积分数量返回值。
 */
@Keep
public class ObtainCouponAndPointResponse {

    /**
     * 用户能选择的积分数量
     * 积分相关对象，无积分时不要诶过这个值
     */
    private PointsInfo pointsInfo;

    /**
     * 用于判断是否外层应该调用优惠选择界面的标志，如果为false代表用户已经选择了手动选择无优惠
     * true代表用户需要返回优惠选择界面
     */
    private boolean choosePoint;

    /**
     * 该待优惠金额可以获取到优惠券的优惠折扣金额，即 商品的原价*折扣 作为后续系统对比计算 的基本金额。
     */
    private String couponDiscountAmountSum;

    /**
     * 该待优惠金额可以获取到优惠券的且已使用的优惠金额数，即 商品的原价-优惠后的金额作为后续 结账的计算金额
     */
    private String couponDiscountedTradeAmount;

    /**
     * 该待优惠金额可以获取到优惠券的，进入结账的商 品的预优惠结账后金额
     */
    private String couponDiscountedTradePrice;

    /**
     * 排除掉指定优惠商品ID后，按照优惠券组合可以减免的金金额
     * 此次优惠中（某周期卡关联的任务）最大优惠金额sum
     */
    private String maxCouponDiscountAmount;

    /**
     * 排除掉指定优惠商品ID后，即这部分商品优 惠后的金额。 即排除掉某些不需要优惠组合的商品（也可以作为下个阶段要求计算的金额）
     */
    private String excludeMonthlyCardAmount;

    /**
     * 是否由微信切优惠券进行创单
     */
    private boolean wxSubscriptionFlag;

    /**
     * 该笔订单可以使用的优惠券列表。如果为空，则当前 不可用优惠券
     */
    private List<CouponInfo> couponList;

    /**
     * 优惠后待购买商品金总额
     * （注意：需要结合价格计算商品的价格，此处的预 优惠后的金额，如果有某些优惠券只能和某些商品 ID 进行关联，则不能直接通过预优惠后金额减去 原金额直接计算折扣，需要结合券对象上的商品 id 列表）
     */
    private String discountedTradeAmount;

    /**
     * 优惠最终待购买的商品金额和价格
     * （注意：需要结合价格计算商品的价格，此处的预 优惠后的金额，如果有某些优惠券只能和某些商品 ID 进行关联，则不能直接通过预优惠后金额减去 原金额直接计算折扣，需要结合券对象上的商品 id 列表）
     */
    private String discountedTradePrice;

    /**
     * 选中优惠（券、积分）折扣总金额
     */
    private String selectDiscountTotalAmount;

    /**
     * 优惠券返回值的对象
     */
    private ChannelCouponInfo channelCouponInfo;

    /**
     * channelCouponInfo is a single object kept apart from couponList, and this bean does not keep
     * the two in step.
     */
    public ChannelCouponInfo getChannelCouponInfo() {
        return channelCouponInfo;
    }

    /**
     * 该待优惠金额可以获取到优惠券的优惠折扣金额，即 商品的原价*折扣 作为后续系统对比计算 的基本金额。
     */
    public String getCouponDiscountAmountSum() {
        return couponDiscountAmountSum;
    }

    /**
     * 该待优惠金额可以获取到优惠券的且已使用的优惠金额数，即 商品的原价-优惠后的金额作为后续 结账的计算金额
     */
    public String getCouponDiscountedTradeAmount() {
        return couponDiscountedTradeAmount;
    }

    /**
     * 该待优惠金额可以获取到优惠券的，进入结账的商 品的预优惠结账后金额
     */
    public String getCouponDiscountedTradePrice() {
        return couponDiscountedTradePrice;
    }

    /**
     * Returns the stored list without copying, and null when it was never set, so a caller that
     * tests only for an empty list would miss the null case.
     */
    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public String getDiscountedTradeAmount() {
        return discountedTradeAmount;
    }

    public String getDiscountedTradePrice() {
        return discountedTradePrice;
    }

    /**
     * Returned exactly as stored; no subtraction against maxCouponDiscountAmount or any other
     * amount happens in this class.
     */
    public String getExcludeMonthlyCardAmount() {
        return excludeMonthlyCardAmount;
    }

    /**
     * 排除掉指定优惠商品ID后，按照优惠券组合可以减免的金金额
     * 此次优惠中（某周期卡关联的任务）最大优惠金额sum
     */
    public String getMaxCouponDiscountAmount() {
        return maxCouponDiscountAmount;
    }

    /**
     * Null when no points object was set, which the field comment expects when there are no points
     * to offer.
     */
    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }

    /**
     * selectDiscountTotalAmount and totalDiscountAmount are separate fields with the same
     * description; each has its own accessors and neither is copied into the other.
     */
    public String getSelectDiscountTotalAmount() {
        return selectDiscountTotalAmount;
    }

    /**
     * Reads false when the response never set it, which under the field comment means the user
     * chose no discount and the caller does not return to the discount selection screen.
     */
    public boolean isChoosePoint() {
        return choosePoint;
    }

    public boolean isWxSubscriptionFlag() {
        return wxSubscriptionFlag;
    }

    public void setChannelCouponInfo(ChannelCouponInfo channelCouponInfo) {
        this.channelCouponInfo = channelCouponInfo;
    }

    public void setChoosePoint(boolean choosePoint) {
        this.choosePoint = choosePoint;
    }

    public void setCouponDiscountAmountSum(String couponDiscountAmountSum) {
        this.couponDiscountAmountSum = couponDiscountAmountSum;
    }

    public void setCouponDiscountedTradeAmount(String couponDiscountedTradeAmount) {
        this.couponDiscountedTradeAmount = couponDiscountedTradeAmount;
    }

    public void setCouponDiscountedTradePrice(String couponDiscountedTradePrice) {
        this.couponDiscountedTradePrice = couponDiscountedTradePrice;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setDiscountedTradeAmount(String discountedTradeAmount) {
        this.discountedTradeAmount = discountedTradeAmount;
    }

    public void setDiscountedTradePrice(String discountedTradePrice) {
        this.discountedTradePrice = discountedTradePrice;
    }

    public void setExcludeMonthlyCardAmount(String excludeMonthlyCardAmount) {
        this.excludeMonthlyCardAmount = excludeMonthlyCardAmount;
    }

    public void setMaxCouponDiscountAmount(String maxCouponDiscountAmount) {
        this.maxCouponDiscountAmount = maxCouponDiscountAmount;
    }

    public void setPointsInfo(PointsInfo pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    public void setSelectDiscountTotalAmount(String selectDiscountTotalAmount) {
        this.selectDiscountTotalAmount = selectDiscountTotalAmount;
    }

    /**
     * Writes totalDiscountAmount, which is declared at the end of the class; Java lets members
     * refer to a field declared later in the class body.
     */
    public void setTotalDiscountAmount(String totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public void setWxSubscriptionFlag(boolean wxSubscriptionFlag) {
        this.wxSubscriptionFlag = wxSubscriptionFlag;
    }

    /**
     * 选中优惠（券、积分）折扣总金额
     */
    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    /**
     * 选中优惠（券、积分）折扣总金额
     */
    private String totalDiscountAmount;
}
