package com.hihonor.hnid.core.model.entity;

/**
 * The answer of a QR code login to the app that asked for it, as JSON: its result code and text.
 */
public class QrLoginResult {
    private final String retCode;

    private final String retInfo;

    public QrLoginResult(String retCode, String retInfo) {
        this.retCode = retCode;
        this.retInfo = retInfo;
    }
}
