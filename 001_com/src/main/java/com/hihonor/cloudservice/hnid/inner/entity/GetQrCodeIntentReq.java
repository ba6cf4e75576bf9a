/*
 * Request with a QR code string and a boxed family-group scan flag, and neither field carries
 * @Pack.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取QrCodeIntent的request
 *
 */
public class GetQrCodeIntentReq implements IMessageEntity {

    // 二维码在硬件上的序号
    private String qrCode;

    // 是否是亲情圈扫一扫
    private Boolean isFamilyGrpScan;

    public GetQrCodeIntentReq() {
    }

    public Boolean getIsFamilyGrpScan() {
        return isFamilyGrpScan;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * 构造请求
     *
     * @param qrCode String
     */
    public GetQrCodeIntentReq(String qrCode) {
        this.qrCode = qrCode;
        // The one-argument constructor sets the flag to false. The two-argument one stores the
        // value as given, possibly null, and the no-argument one leaves both fields null, so
        // callers that unbox getIsFamilyGrpScan must handle null.
        this.isFamilyGrpScan = false;
    }

    /**
     * 构造请求
     *
     * @param qrCode        String
     * @param isFmlyGrpScan Boolean
     */
    public GetQrCodeIntentReq(String qrCode, Boolean isFmlyGrpScan) {
        this.qrCode = qrCode;
        this.isFamilyGrpScan = isFmlyGrpScan;
    }
}
