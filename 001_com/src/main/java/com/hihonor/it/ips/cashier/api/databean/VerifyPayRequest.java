/*
 * Serializable request bean for a pay-verification call. It carries a transaction number, a
 * payment number, payment data, details, MD and a signature. It has only plain string fields with
 * getters and setters and does no validation, so any field stays null until its setter is called.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class VerifyPayRequest implements Serializable {
    /*
     * 支付流水号
     */
    private String transactionId;
    private String paymentNo;
    private String paymentData;
    private String details;
    /**
     * Named in upper case, so its accessors are getMD and setMD rather than names derived from a
     * lower-case field.
     */
    private String MD;
    /*
     * 签名
     */
    private String sign;

    public String getDetails() {
        return details;
    }

    public String getMD() {
        return MD;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getSign() {
        return sign;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setMD(String MD) {
        this.MD = MD;
    }

    public void setPaymentData(String paymentData) {
        this.paymentData = paymentData;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
