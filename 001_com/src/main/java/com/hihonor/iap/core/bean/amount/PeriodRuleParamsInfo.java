/*
 * Describes the parameters of a periodic payment rule and can be read from JSON with Gson and sent
 * through Java serialization. @SerializedName maps snake case keys such as execute_time and
 * total_payments onto camel case fields; period has no annotation, so it uses its field name as
 * the key. The accessors do no checks.
 */
package com.hihonor.iap.core.bean.amount;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * periodRuleParams bean
 */
@Keep
public class PeriodRuleParamsInfo implements Serializable {

    /**
     * A fixed UID decides which serialized forms Java serialization accepts; changing it makes
     * forms written before the change fail to read.
     */
    private static final long serialVersionUID = 7135981283009678553L;
    /**
     * execute time
     */
    @SerializedName(value = "execute_time")
    private String executeTime;

    /**
     * period
     */
    private int period;

    /**
     * period type
     */
    @SerializedName(value = "period_type")
    private String periodType;

    /**
     * single amount
     */
    @SerializedName(value = "single_amount")
    private double singleAmount;

    /**
     * total amount
     */
    @SerializedName(value = "total_amount")
    private double totalAmount;

    /**
     * total payments
     */
    @SerializedName(value = "total_payments")
    private int totalPayments;

    public String getExecuteTime() {
        return executeTime;
    }

    public int getPeriod() {
        return period;
    }

    public String getPeriodType() {
        return periodType;
    }

    /**
     * Amounts are doubles, so a value such as 0.1 is held in binary floating point and sums may
     * not come out exact.
     */
    public double getSingleAmount() {
        return singleAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Nothing here checks that totalAmount equals singleAmount times totalPayments; a payload
     * where they differ is kept as is.
     */
    public int getTotalPayments() {
        return totalPayments;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPeriodType(String periodType) {
        this.periodType = periodType;
    }

    public void setSingleAmount(double singleAmount) {
        this.singleAmount = singleAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalPayments(int totalPayments) {
        this.totalPayments = totalPayments;
    }
}
