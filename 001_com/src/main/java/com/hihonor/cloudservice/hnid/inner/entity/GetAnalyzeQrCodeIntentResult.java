/*
 * Result subtype carrying QR content text. The field is public, so it can be read or written
 * without the accessors.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.support.api.clients.Result;

/**
 * pick qrcode intent
 */
public class GetAnalyzeQrCodeIntentResult extends Result {

    public String qrContent;

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
