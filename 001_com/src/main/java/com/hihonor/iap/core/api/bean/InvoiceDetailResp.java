/*
 * Serializable bean describing one invoice: the recipient's address, email, name and location, the
 * order amount and number, a status and an invoice time. It has plain getters and setters and no
 * checks.
 */
package com.hihonor.iap.core.api.bean;

import java.io.Serializable;

public class InvoiceDetailResp implements Serializable {

    private String address;
    private String email;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long invoiceTime;
    private String location;
    private String name;
    /**
     * Kept as a string, the same as the order amount in the other beans; no number conversion
     * happens here.
     */
    private String orderMoney;
    private String payOrderNo;
    /**
     * Status is free text here; the class defines no allowed values.
     */
    private String status;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public long getInvoiceTime() {
        return invoiceTime;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceTime(long invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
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
}
