/*
 * Response bean for an invoice request: the invoice time as a long that defaults to 0, plus the
 * order amount and order number as strings.
 */
package com.hihonor.iap.core.api.bean;

public class MakeInvoiceResp {

    private long invoiceTime;
    private String orderMoney;
    private String payOrderNo;

    public long getInvoiceTime() {
        return invoiceTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getPayOrderNo() {
        return payOrderNo;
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
