/*
 * Request entity that holds a QR code string and a boxed family-group scan flag.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetQrCodeIntentReq implements IMessageEntity {

    private String qrCode;

    private Boolean isFamilyGrpScan;

    /**
     * Leaves both fields null, so getIsFamilyGrpScan returns null rather than false.
     */
    public GetQrCodeIntentReq() {

    }

    /**
     * Sets the scan flag to false by default.
     */
    public GetQrCodeIntentReq(String qrCode) {
        this.qrCode = qrCode;
        this.isFamilyGrpScan = false;
    }

    public GetQrCodeIntentReq(String qrCode, Boolean isFamilyGrpScan) {
        this.qrCode = qrCode;
        this.isFamilyGrpScan = isFamilyGrpScan;
    }

    public String getQrCode() {
        return qrCode;
    }

    public Boolean getIsFamilyGrpScan() {
        return isFamilyGrpScan;
    }

}
