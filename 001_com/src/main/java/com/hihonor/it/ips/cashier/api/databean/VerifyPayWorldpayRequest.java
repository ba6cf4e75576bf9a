/*
 * Serializable request holder of two public string fields, which can be reached directly or
 * through getters and setters whose names differ in case.
 */
package com.hihonor.it.ips.cashier.api.databean;

import java.io.Serializable;

public class VerifyPayWorldpayRequest implements Serializable {

    public String MD;
    public String TransactionId;

    public String getMD() {
        return this.MD;
    }

    public String getTransactionId() {
        return this.TransactionId;
    }

    public void setMD(String md) {
        this.MD = md;
    }

    public void setTransactionId(String transactionId) {
        this.TransactionId = transactionId;
    }
}
