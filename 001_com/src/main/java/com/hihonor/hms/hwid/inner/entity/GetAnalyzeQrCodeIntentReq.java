/*
 * Request entity that holds one media URL string. The no-argument constructor leaves it null and
 * the one-argument constructor sets it.
 */
package com.hihonor.hms.hwid.inner.entity;

import support.ipc.core.api.aidl.entity.MessageEntity;

/**
 * @Description :GetAnalyzeQrCodeIntentReq parameter class
 */
public class GetAnalyzeQrCodeIntentReq implements MessageEntity {
    public String mediaUrl;

    public GetAnalyzeQrCodeIntentReq() {
        /**
         * default Constructor.
         */
    }

    public GetAnalyzeQrCodeIntentReq(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
