/*
 * Carries two strings returned with a QR code update, a code and a URL, through plain getters and
 * setters that do no checks; either may be null if never set.
 */
package com.hihonor.iap.core.bean;

/**
 * Update QR code response bean
 *
 */
public class UpdateQRCodeResponse {

    private String paymentQRCode;
    private String paymentQRUrl;

    public String getPaymentQRCode() {
        return paymentQRCode;
    }

    public String getPaymentQRUrl() {
        return paymentQRUrl;
    }

    public void setPaymentQRCode(String paymentQRCode) {
        this.paymentQRCode = paymentQRCode;
    }

    public void setPaymentQRUrl(String paymentQRUrl) {
        this.paymentQRUrl = paymentQRUrl;
    }
}
