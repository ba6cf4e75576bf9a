/*
 * Holds an invoice-making response: invoice time, pay order number, order amount and status,
 * filled and read through plain accessors with no validation.
 */
package com.hihonor.iap.core.bean.invoice;

import androidx.annotation.Keep;

@Keep
public class MakeInvoice2CResp {
    /**
     * Stored as a long with no unit fixed by this class; it reads 0 when never set.
     */
    private long invoiceTime;
    private String payOrderNo;
    /**
     * Kept as a String, so no parsing or rounding happens here; callers convert it themselves.
     */
    private String orderMoney;
    private String status;

    public long getInvoiceTime() {
        return invoiceTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getStatus() {
        return status;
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

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MakeInvoice2CResp{" +
                "invoiceTime=" + invoiceTime +
                ", payOrderNo='" + payOrderNo + '\'' +
                ", orderMoney='" + orderMoney + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
