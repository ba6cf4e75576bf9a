/*
 * Request holding a scanned QR code string and its site id, with plain accessors.
 */
package com.hihonor.hms.support.api.entity.hwid;

import support.core.account.hms.api.entity.RequestEntity;

public class SignInByQrReq implements RequestEntity {
    /**
     * No check is made on either value, so null or empty strings are stored as given.
     */
    public String qrCode;
    public String qrSiteId;

    public SignInByQrReq(String qrCode, String qrSiteId, String reservedFirst, String reservedSecond, String reservedThird) {
        this.qrCode = qrCode;
        this.qrSiteId = qrSiteId;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public String getQrSiteId() {
        return this.qrSiteId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrSiteId(String qrSiteId) {
        this.qrSiteId = qrSiteId;
    }
}
