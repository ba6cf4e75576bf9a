package com.hihonor.cloudservice.support.api.entity.hnid;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * This Class is about SignIn By Qr Request
 *
 *
 */
public class SignInByQrReq implements IMessageEntity {
    /**
     * Only qrCode and qrSiteId are kept.
     */
    String qrCode;

    String qrSiteId;

    /**
     * SignInByQrReq
     *
     * @param qrCode  qrCode
     * @param qrSiteId qrSiteId
     * @param reservedFirst not used
     * @param reservedSecond not used
     * @param reservedThird not used
     */
    public SignInByQrReq(String qrCode, String qrSiteId, String reservedFirst, String reservedSecond,
        String reservedThird) {
        // The three reserved arguments are accepted but never stored or read.
        this.qrCode = qrCode;
        this.qrSiteId = qrSiteId;
    }

    /**
     * to get Qrcode
     *
     * @return qrCode
     */
    public String getQrCode() {
        return qrCode;
    }

    /**
     * to get QrSiteId
     *
     * @return qrSiteId
     */
    public String getQrSiteId() {
        return qrSiteId;
    }

    /**
     * to set Qrcode
     *
     * @param qrCode qrCode
     */
    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * to set Qr siteId
     *
     * @param qrSiteId qrSiteId
     */
    public void setQrSiteId(String qrSiteId) {
        this.qrSiteId = qrSiteId;
    }
}
