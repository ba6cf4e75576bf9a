/*
 * Serializable value bean for a periodic payment rule, with plain getters and setters and Gson
 * SerializedName annotations that map snake_case JSON keys onto the fields.
 */
package com.hihonor.it.ips.cashier.api.databean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PeriodRuleParams implements Serializable {
    @SerializedName("execute_time")
    private String executeTime;
    /**
     * Has no annotation, so Gson reads and writes it under its field name, period.
     */
    private int period;
    @SerializedName("period_type")
    private String periodType;
    /**
     * The amounts are doubles, so fractional values are subject to binary rounding; keys absent
     * from the JSON leave them at 0.
     */
    @SerializedName("single_amount")
    private double singleAmount;
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("total_payments")
    private int totalPayments;

    public String getExecuteTime() {
        return this.executeTime;
    }

    public int getPeriod() {
        return this.period;
    }

    public String getPeriodType() {
        return this.periodType;
    }

    public double getSingleAmount() {
        return this.singleAmount;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public int getTotalPayments() {
        return this.totalPayments;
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
