/*
 * Carries the parameters for asking which coupons, and how many points, an order may use: product
 * info, the pay order number, the chosen coupon codes, amount strings and several flags. It is a
 * plain mutable bean: each field stays null or false until its setter runs, and getters hand back
 * the stored references. The field comments on preCouponFlag and the amounts describe how values
 * should differ between a first request and later ones, but the class enforces none of it.
 */
package com.hihonor.iap.core.bean.couponandpoint;

import androidx.annotation.Keep;

import com.hihonor.iap.core.bean.enjoy.EnjoyCardProductInfo;

import java.util.List;

/**
 * 获取订单可用的优惠券和优惠的积分数量请求参数。
 */
@Keep
public class ObtainCouponAndPointRequest {
    /**
     * 下单传入的商品信息，字段规则参见产品参数配置。
     */
    private EnjoyCardProductInfo recommendProductInfo;

    /**
     * 可以选择积分的创单商品信息-积分传参不用填写，请通过payOrderNo获取
     */
    private boolean needPoint;

    /**
     * 是否是首次点击获取券列表和积分列表，首次请求时，请求报文 CUR0004_2 的preCouponFlag值刁I背传 true
     * 非首次请求时，请求报文 CUR0004_2 的 preCouponFlag 值需上送false，且同 时需上送CUR0004_1的 应答 报文中的maxCouponDiscountAmount给 CUR0004 2的couponDiscountAmount如果只是更新积分数量，
     * 也是上送false，且同时需 上送CUR0004_1的应答报文中的maxCouponDiscountAmount给CUR0004_2 的couponDiscountAmount
     */
    private boolean preCouponFlag;


    /**
     * 如果可按照多张进行组合优惠，且用户选择了使用多张优惠券进行优惠组合，传入用户选中的券编码列表 值；如果不可用优惠时，传空字符串（""）。如果未作修改，此时，需直接调用此接口，上送原有的券编码列表
     */
    private List<String> couponNos;

    /**
     * 可以优惠的最大值。
     * 真实的优惠券的折扣为该值和折扣重新计算后的金额 的最小值。
     * 这样做的目的是为了保证不同渠道优惠价 格的一致性。
     * 此处为待优惠的总金额
     * 如果不可用优惠时，传空字符串（""）
     */
    private String couponDiscountAmount;

    /**
     * 优惠分组策略
     * 折扣分组策略（YHLHBL：优惠组合，YHHC：优惠互斥）
     */
    private String couponStrategy;

    /**
     * 待优惠金额超过券的金额，券直接抛弃，例如待 优惠的金额：50，考虑不同(不可组合)券的最大优惠 金额可以是{50， 30， 20}，3张券，优惠后的金额 分别是0，20，30，最终返回给调用方的金额是maxCouponDiscountAmount = 50 - 30=20，券的优惠取优惠金额和最大优惠金额的最小值
     */
    private String maxCouponDiscountAmount;

    /**
     * 优惠券是否叠加
     */
    private boolean superposeCouponFlag;

    /**
     * 下单的订单编号
     * 可以选择积分和可以获取券列表的商品信息时都是必填字段。
     */
    private String payOrderNo;

    /**
     * 用户是否选择积分
     */
    private boolean choosePoint;

    /**
     * Amounts travel as strings, so no numeric check, scale or rounding is applied; a value set as
     * "50.00" comes back as exactly "50.00".
     */
    public String getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    /**
     * Returns the stored list itself, so a caller that edits it also edits this request; it is
     * null until setCouponNos runs.
     */
    public List<String> getCouponNos() {
        return couponNos;
    }

    /**
     * couponPackageId is declared among the accessors rather than with the other fields and has no
     * field comment; it is null until setCouponPackageId runs.
     */
    public String getCouponPackageId() {
        return couponPackageId;
    }

    private String couponPackageId;


    /**
     * Any string is accepted; nothing limits the value to the two strategy codes named in the
     * field comment.
     */
    public String getCouponStrategy() {
        return couponStrategy;
    }

    public String getMaxCouponDiscountAmount() {
        return maxCouponDiscountAmount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public EnjoyCardProductInfo getRecommendProductInfo() {
        return recommendProductInfo;
    }

    /**
     * Both point flags read false when never set, and nothing here keeps choosePoint consistent
     * with needPoint.
     */
    public boolean isChoosePoint() {
        return choosePoint;
    }

    public boolean isNeedPoint() {
        return needPoint;
    }

    /**
     * False unless set, so a request built without setPreCouponFlag(true) reads as a later
     * request, not a first one, under the rule in the field comment.
     */
    public boolean isPreCouponFlag() {
        return preCouponFlag;
    }

    public boolean isSuperposeCouponFlag() {
        return superposeCouponFlag;
    }

    public void setChoosePoint(boolean choosePoint) {
        this.choosePoint = choosePoint;
    }

    public void setCouponDiscountAmount(String couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up in this request.
     */
    public void setCouponNos(List<String> couponNos) {
        this.couponNos = couponNos;
    }

    public void setCouponPackageId(String couponPackageId) {
        this.couponPackageId = couponPackageId;
    }

    public void setCouponStrategy(String couponStrategy) {
        this.couponStrategy = couponStrategy;
    }

    public void setMaxCouponDiscountAmount(String maxCouponDiscountAmount) {
        this.maxCouponDiscountAmount = maxCouponDiscountAmount;
    }

    public void setNeedPoint(boolean needPoint) {
        this.needPoint = needPoint;
    }

    /**
     * The field comment calls the order number required, but the setter accepts null or empty
     * without complaint.
     */
    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPreCouponFlag(boolean preCouponFlag) {
        this.preCouponFlag = preCouponFlag;
    }

    public void setRecommendProductInfo(EnjoyCardProductInfo recommendProductInfo) {
        this.recommendProductInfo = recommendProductInfo;
    }

    public void setSuperposeCouponFlag(boolean superposeCouponFlag) {
        this.superposeCouponFlag = superposeCouponFlag;
    }
}
