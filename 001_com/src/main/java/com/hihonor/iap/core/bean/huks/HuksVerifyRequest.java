package com.hihonor.iap.core.bean.huks;

import androidx.annotation.Keep;

@Keep
public class HuksVerifyRequest {
    private String challenge;
    private String appFingerprint;
    private String certs;
    private String senderNonce;
    /**
     * This is a primitive long, so an unset timestamp reads as 0 rather than null. The four string
     * fields start null.
     */
    private long timestamp;

    /**
     * Get appFingerprint
     *
     * @return appFingerprint
     */
    public String getAppFingerprint() {
        return appFingerprint;
    }

    /**
     * Get certs
     *
     * @return certs
     */
    public String getCerts() {
        return certs;
    }

    /**
     * Get challenge
     *
     * @return challenge
     */
    public String getChallenge() {
        return challenge;
    }

    /**
     * Get senderNonce
     *
     * @return senderNonce
     */
    public String getSenderNonce() {
        return senderNonce;
    }

    /**
     * Get timestamp
     *
     * @return timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Set appFingerprint
     *
     * @param appFingerprint appFingerprint
     */
    public void setAppFingerprint(String appFingerprint) {
        this.appFingerprint = appFingerprint;
    }

    /**
     * Set certs
     *
     * @param certs certs
     */
    public void setCerts(String certs) {
        this.certs = certs;
    }

    /**
     * Set challenge
     *
     * @param challenge challenge
     */
    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    /**
     * Set senderNonce
     *
     * @param senderNonce senderNonce
     */
    public void setSenderNonce(String senderNonce) {
        this.senderNonce = senderNonce;
    }

    /**
     * Set timestamp
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
