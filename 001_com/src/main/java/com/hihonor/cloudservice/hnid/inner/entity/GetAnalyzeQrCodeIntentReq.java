/*
 * Request carrying a media URL string that is set only through the constructor. The no-argument
 * form leaves it null, and the field has no @Pack annotation.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取QrCodeIntent的request
 *
 */
public class GetAnalyzeQrCodeIntentReq implements IMessageEntity{

    // 扫一扫帐号需要验证的二维码
    private String mediaUrl;

    public GetAnalyzeQrCodeIntentReq() {
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * 构造请求
     *
     * @param mediaUrl String
     */
    public GetAnalyzeQrCodeIntentReq(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
