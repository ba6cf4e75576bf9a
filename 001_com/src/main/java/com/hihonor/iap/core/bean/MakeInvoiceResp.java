/*
 * Carries an invoice result as three independent values: an invoice time, an order amount and a
 * pay order number, with plain accessors and no validation.
 */
package com.hihonor.iap.core.bean;

public class MakeInvoiceResp {

    /**
     * A primitive long, so it reads 0 when never set, while the two String fields read null.
     */
    private long invoiceTime;

    private String orderMoney;

    private String payOrderNo;

    public long getInvoiceTime() {
        return this.invoiceTime;
    }

    public String getOrderMoney() {
        return this.orderMoney;
    }

    public String getPayOrderNo() {
        return this.payOrderNo;
    }

    public void setInvoiceTime(long invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

}
