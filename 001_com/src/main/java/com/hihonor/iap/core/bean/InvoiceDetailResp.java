/*
 * Holds one invoice record: recipient name, address, email and location, header type, content, tax
 * number, order amount, payment order number, status and invoice time, plus an isBeenDecoded
 * marker. All values pass through plain setters and getters. Nothing here decodes data, so the
 * marker only reflects what callers set. The class is Serializable with no declared
 * serialVersionUID, so the JVM derives one from the class shape, and changing its members can
 * break reading older serialized forms.
 */
package com.hihonor.iap.core.bean;

import java.io.Serializable;

public class InvoiceDetailResp implements Serializable {

    private String address;

    private String email;

    /**
     * headerType is a boxed Integer and is null until set; unboxing it then throws
     * NullPointerException.
     */
    private Integer headerType;

    private String invoiceContent;

    /**
     * invoiceTime is a primitive long and reads 0 when never set.
     */
    private long invoiceTime;

    private String location;

    /**
     * Starts false; setBeenDecoded is its only writer.
     */
    private boolean isBeenDecoded = false;

    private String name;

    private String orderMoney;

    private String payOrderNo;

    private String status;

    private String taxNumber;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public Integer getHeaderType() {
        return headerType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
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

    public String getTaxNumber() {
        return taxNumber;
    }

    public boolean isBeenDecoded() {
        return isBeenDecoded;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeenDecoded(boolean isBeenDecoded) {
        this.isBeenDecoded = isBeenDecoded;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeaderType(Integer headerType) {
        this.headerType = headerType;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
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

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}
