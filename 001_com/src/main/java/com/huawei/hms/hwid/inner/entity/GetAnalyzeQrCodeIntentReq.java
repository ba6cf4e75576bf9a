/*
 * Request entity that holds one media URL string, set only through the constructor; the no-arg
 * constructor leaves it null.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetAnalyzeQrCodeIntentReq implements IMessageEntity {

    private String mediaUrl;

    public GetAnalyzeQrCodeIntentReq() {

    }

    public GetAnalyzeQrCodeIntentReq(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
