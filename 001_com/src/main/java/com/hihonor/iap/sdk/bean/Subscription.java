/*
 * Mutable, serializable bundle of subscription details that PurchaseProductInfo nests: group id
 * and name, the subscription order number, period and unit, several times, the previous product,
 * an agreement number, a state code and whether charging is immediate. Values are set and returned
 * unchanged, with no validation. Nullable wrappers (Integer, Long) sit beside primitives, so some
 * values can be absent while the state code and payImmediately always hold a value. No
 * serialVersionUID is declared, so Java derives one from the class shape, and any member change
 * stops earlier serialized instances from reading back.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 描述: 订阅信息
 * <p>
 */
@Keep
public class Subscription implements Serializable {
    /**
     * 所选套餐所属的订阅组ID
     */
    private String subGroupId;

    /**
     * 所选套餐所属的订阅组名称
     */
    private String subGroupName;

    /**
     * 订阅支付订单号
     */
    private String subIapOrderNo;

    /**
     * 订阅周期
     */
    private Integer subPeriod;

    /**
     * 订阅周期单位
     */
    private String subPeriodUnit;

    /**
     * 订阅时间
     */
    private Long subTime;

    /**
     * 订阅实际执行时间
     */
    private String executeTime;

    /**
     * 订阅实际取消时间
     */
    private String cancelTime;

    /**
     * 下次订阅扣费时间
     */
    private Long secondChargeTime;

    /**
     * 原商品ID
     */
    private String oldProductId;

    /**
     * 原商品名称
     */
    private String oldProductName;

    /**
     * 签署协议的唯一编号
     */
    private String agreementNo;

    /**
     * 订阅状态
     */
    private int subscriptionState;

    /**
     * 是否立即扣费
     */
    private boolean payImmediately;

    public String getAgreementNo() {
        return agreementNo;
    }

    /**
     * Cancel and execute times are Strings, while subTime and secondChargeTime are Longs, so
     * callers must handle the two kinds of time differently.
     */
    public String getCancelTime() {
        return cancelTime;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public String getOldProductId() {
        return oldProductId;
    }

    public String getOldProductName() {
        return oldProductName;
    }

    public Long getSecondChargeTime() {
        return secondChargeTime;
    }

    public String getSubGroupId() {
        return subGroupId;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public String getSubIapOrderNo() {
        return subIapOrderNo;
    }

    /**
     * Returns the stored Integer, which may be null. Assigning it to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getSubPeriod() {
        return subPeriod;
    }

    public String getSubPeriodUnit() {
        return subPeriodUnit;
    }

    /**
     * Null when never set; getSecondChargeTime behaves the same way.
     */
    public Long getSubTime() {
        return subTime;
    }

    /**
     * A primitive, so it reads 0 when never set, and there is no way to tell that apart from a
     * real 0.
     */
    public int getSubscriptionState() {
        return subscriptionState;
    }

    /**
     * False by default, indistinguishable from an explicit false.
     */
    public boolean isPayImmediately() {
        return payImmediately;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setOldProductId(String oldProductId) {
        this.oldProductId = oldProductId;
    }

    public void setOldProductName(String oldProductName) {
        this.oldProductName = oldProductName;
    }

    public void setPayImmediately(boolean payImmediately) {
        this.payImmediately = payImmediately;
    }

    public void setSecondChargeTime(Long secondChargeTime) {
        this.secondChargeTime = secondChargeTime;
    }

    public void setSubGroupId(String subGroupId) {
        this.subGroupId = subGroupId;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }

    public void setSubIapOrderNo(String subIapOrderNo) {
        this.subIapOrderNo = subIapOrderNo;
    }

    public void setSubPeriod(Integer subPeriod) {
        this.subPeriod = subPeriod;
    }

    public void setSubPeriodUnit(String subPeriodUnit) {
        this.subPeriodUnit = subPeriodUnit;
    }

    public void setSubTime(Long subTime) {
        this.subTime = subTime;
    }

    public void setSubscriptionState(int subscriptionState) {
        this.subscriptionState = subscriptionState;
    }
}
