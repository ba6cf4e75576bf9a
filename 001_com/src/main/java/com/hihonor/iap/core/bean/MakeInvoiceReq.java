package com.hihonor.iap.core.bean;

/**
 * Body of the invoice request: the buyer's name, e-mail, address and state, each encrypted by the caller,
 * and the paid order it is for (plain).
 */
public class MakeInvoiceReq {
    private String name;

    private String email;

    private String address;

    private String location;

    private String payOrderNo;

    private transient boolean beenDecoded;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    /**
     * Whether the name, location, email and address were decrypted already (the screens decrypt
     * a request once).
     */
    public boolean isBeenDecoded() {
        return beenDecoded;
    }

    public void setBeenDecoded(boolean beenDecoded) {
        this.beenDecoded = beenDecoded;
    }
}
