/*
 * Result subclass that carries QR content text in a public field, which can be read or written
 * directly or through the accessors.
 */
package com.huawei.hms.hwid.inner.entity;

import com.huawei.hms.support.api.clients.Result;

public class GetAnalyzeQrCodeIntentResult extends Result {

    public String qrContent;

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }
}
