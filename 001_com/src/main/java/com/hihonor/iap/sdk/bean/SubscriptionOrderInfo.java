/*
 * Mutable, serializable description of a subscription plan's terms: agreement number, next charge
 * time, whether to pay right after signing, period length and type, price, signing scene, total
 * amount and number of payments. Values are stored and returned as given through plain accessors.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 描述: 订阅信息
 * <p>
 */
@Keep
public class SubscriptionOrderInfo implements Serializable {
    private static final long serialVersionUID = -2456501819228102054L;
    /**
     * 协议编号
     */
    private String agreementNo;

    /**
     * 下次交费时间
     */
    private String nextChargeTime;

    /**
     * 签约后是否立即交费
     */
    private boolean payImmediately;

    /**
     * 交费周期
     */
    private int period;

    /**
     * 交费周期类别
     */
    private String periodType;

    /**
     * 价格
     */
    private BigDecimal price;

    /**
     * 签署场景
     */
    private String signScene;

    /**
     * 总金额
     */
    private BigDecimal totalAmount;

    /**
     * 总期数
     */
    private int totalPayments;

    public String getAgreementNo() {
        return agreementNo;
    }

    /**
     * A String, unlike the Long charge time in Subscription, so no parsing or format check happens
     * here.
     */
    public String getNextChargeTime() {
        return nextChargeTime;
    }

    public int getPeriod() {
        return period;
    }

    public String getPeriodType() {
        return periodType;
    }

    /**
     * BigDecimal keeps exact decimal amounts. Its equals also compares scale, so 9.9 and 9.90 are
     * unequal, while compareTo returns 0 for them. Null until set.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public String getSignScene() {
        return signScene;
    }

    /**
     * Stored as given. Nothing here derives it from price times totalPayments or checks that they
     * agree; for example, 9.90 with 12 payments need not yield 118.80 here.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public int getTotalPayments() {
        return totalPayments;
    }

    public boolean isPayImmediately() {
        return payImmediately;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public void setNextChargeTime(String nextChargeTime) {
        this.nextChargeTime = nextChargeTime;
    }

    public void setPayImmediately(boolean payImmediately) {
        this.payImmediately = payImmediately;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSignScene(String signScene) {
        this.signScene = signScene;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPayments(int totalPayments) {
        this.totalPayments = totalPayments;
    }
}
