/*
 * Request entity that pairs a QR code string with a boxed family-group scan flag. Each constructor
 * fills a different subset of the two fields.
 */
package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description :GetQrCodeIntentReq parameter class
 */
public class GetQrCodeIntentReq implements MessageEntity {
    public String qrCode;

    /**
     * Boxed Boolean: it stays null after the no-argument constructor and becomes false after the
     * one-argument constructor. Unboxing it straight after the default constructor throws.
     */
    public Boolean isFamilyGrpScan;

    public GetQrCodeIntentReq() {
        /**
         * default Constructor.
         */
    }

    public GetQrCodeIntentReq(String qrCode) {
        this.qrCode = qrCode;
        isFamilyGrpScan = false;
    }

    public GetQrCodeIntentReq(String qrCode, Boolean isFamilyGrpScan) {
        this.qrCode = qrCode;
        this.isFamilyGrpScan = isFamilyGrpScan;
    }

    public Boolean getIsFamilyGrpScan() {
        return isFamilyGrpScan;
    }

    public String getQrCode() {
        return qrCode;
    }
}
