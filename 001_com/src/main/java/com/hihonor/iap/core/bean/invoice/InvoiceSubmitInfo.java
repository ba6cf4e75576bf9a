/*
 * Carries the data for an invoice submission: header type, name, pay order number, tax number and
 * email. Each field has a getter and setter with no checks, so fields stay null or 0 until set.
 */
package com.hihonor.iap.core.bean.invoice;

import androidx.annotation.Keep;

@Keep
public class InvoiceSubmitInfo {
    /**
     * Primitive int, so it reads 0 until setHeaderType is called; no value meanings are defined in
     * this class.
     */
    private int headerType;
    private String name;
    private String payOrderNo;
    private String taxNumber;
    private String email;

    public String getEmail() {
        return email;
    }

    public int getHeaderType() {
        return headerType;
    }

    public String getName() {
        return name;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    @Override
    public String toString() {
        // Prints all five fields and wraps each string in single quotes, so an unset field shows
        // as 'null'.
        return "InvoiceSumbitInfo{" +
                "headerType=" + headerType +
                ", name='" + name + '\'' +
                ", taxNumber='" + taxNumber + '\'' +
                ", email='" + email + '\'' +
                ", payOrderNo='" + payOrderNo + '\'' +
                '}';
    }
}
