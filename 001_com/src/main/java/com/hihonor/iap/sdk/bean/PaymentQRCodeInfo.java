/*
 * Carries the state of one payment QR code between polls: its status code, the interval before the
 * next poll, a flag telling the poller to stop, and how and when the code was scanned. All fields
 * start at null, 0 or false. @Keep stops shrinking from renaming them.
 */
package com.hihonor.iap.sdk.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * payment qr code info
 */
@Keep
public class PaymentQRCodeInfo implements Serializable {

    /**
     * qr status code
     */
    private int qrCodeStatus;

    /**
     * polling interval
     */
    private int pollingInterval;

    /**
     * abortPolling
     */
    private boolean abortPolling;

    /**
     * scanMethod
     */
    private String scanMethod;

    /**
     * scanTimestamp
     */
    private long scanTimestamp;

    public boolean getAbortPolling() {
        return abortPolling;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    public int getQrCodeStatus() {
        return qrCodeStatus;
    }

    public String getScanMethod() {
        return scanMethod;
    }

    public long getScanTimestamp() {
        return scanTimestamp;
    }

    public void setAbortPolling(boolean abortPolling) {
        this.abortPolling = abortPolling;
    }

    public void setPollingInterval(int pollingInterval) {
        this.pollingInterval = pollingInterval;
    }

    public void setQrCodeStatus(int qrCodeStatus) {
        this.qrCodeStatus = qrCodeStatus;
    }

    public void setScanMethod(String scanMethod) {
        this.scanMethod = scanMethod;
    }

    public void setScanTimestamp(long scanTimestamp) {
        this.scanTimestamp = scanTimestamp;
    }

    /**
     * Labels the output "PaymentQrCodeInfo", spelled differently from the class name, and wraps
     * even the numeric and boolean values in single quotes.
     */
    @Override
    public String toString() {
        return "PaymentQrCodeInfo{" + "qrCodeStatus='" + qrCodeStatus + '\'' + ", pollingInterval='" + pollingInterval + '\'' + ", abortPolling='" + abortPolling + '\'' + ", scanMethod='" + scanMethod + '\'' + ", scanTimestamp='" + scanTimestamp + '\'' + '}';
    }
}
