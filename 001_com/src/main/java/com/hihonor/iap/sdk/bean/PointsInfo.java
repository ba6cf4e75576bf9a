/*
 * Records a points-deduction offer for a payment: the balance, how many points to deduct, their
 * gift value, the related trade and member identifiers, and status text. Numbers default to 0 and
 * strings to null. isDeductPointsNumValid is the only method that derives a value rather than just
 * storing or returning one.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * points info
 */
public class PointsInfo implements Serializable {

    /**
     * total points balance
     */
    private int totalPointsBalance;

    /**
     * deduct points num
     */
    private int deductPointsNum;

    /**
     * point gift value
     */
    private int pointGiftValue;

    /**
     * point trade no
     */
    private String pointsTradeNo;

    /**
     * member Id
     */
    private String memberId;

    /**
     * deduct amount
     */
    private String deductAmount;

    /**
     * points Status
     */
    private String pointsStatus;

    /**
     * serviceUnit
     */
    private String serviceUnit;

    public String getDeductAmount() {
        return deductAmount;
    }

    public int getDeductPointsNum() {
        return deductPointsNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getPointGiftValue() {
        return pointGiftValue;
    }

    public String getPointsStatus() {
        return pointsStatus;
    }

    public String getPointsTradeNo() {
        return pointsTradeNo;
    }

    public String getServiceUnit() {
        return serviceUnit;
    }

    public int getTotalPointsBalance() {
        return totalPointsBalance;
    }

    /**
     * Treats only a strictly positive deduction as valid. 5 gives true, while 0, the default when
     * unset, and any negative number give false. The balance is not checked, so a deduction larger
     * than totalPointsBalance still counts as valid.
     */
    public boolean isDeductPointsNumValid() {
        return deductPointsNum > 0;
    }

    public void setDeductAmount(String deductAmount) {
        this.deductAmount = deductAmount;
    }

    public void setDeductPointsNum(int deductPointsNum) {
        this.deductPointsNum = deductPointsNum;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPointGiftValue(int pointGiftValue) {
        this.pointGiftValue = pointGiftValue;
    }

    public void setPointsStatus(String pointsStatus) {
        this.pointsStatus = pointsStatus;
    }

    public void setPointsTradeNo(String pointsTradeNo) {
        this.pointsTradeNo = pointsTradeNo;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public void setTotalPointsBalance(int totalPointsBalance) {
        this.totalPointsBalance = totalPointsBalance;
    }

    /**
     * The NonNull annotation holds because string concatenation always yields a string, even when
     * every field is null.
     */
    @NonNull
    @Override
    public String toString() {
        // Leaves out pointsTradeNo and memberId, so logs of this object do not contain either
        // value. The other six fields are printed, with unset strings shown as null.
        return "PointsInfo{" + "totalPointsBalance=" + totalPointsBalance + ", deductPointsNum=" + deductPointsNum + ", pointGiftValue=" + pointGiftValue + ", deductAmount='" + deductAmount + '\'' + ", pointsStatus='" + pointsStatus + '\'' + ", serviceUnit='" + serviceUnit + '\'' + '}';
    }
}
