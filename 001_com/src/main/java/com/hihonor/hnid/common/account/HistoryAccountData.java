/*
 * Holds one remembered account's details as plain mutable fields, set through the constructors and
 * setters and read back through the getters, with no validation or derived values.
 */
package com.hihonor.hnid.common.account;

public class HistoryAccountData {
    private String mAccountName;
    private String mCountryCode;
    private String mCredentialId;
    private String mFidoFingerprint;
    private String mFidoStatus;
    private String mISOCode;
    /**
     * Stays 0 until setSiteId is called, because neither constructor assigns it.
     */
    private int mSiteId;
    private String mUserId;
    private String mUuid;

    /**
     * Sets only the name and country code; the other strings stay null and the site ID 0 until
     * their setters run.
     */
    public HistoryAccountData(String accountName, String countryCode) {
        this.mAccountName = accountName;
        this.mCountryCode = countryCode;
    }

    public String getCredentialId() {
        return this.mCredentialId;
    }

    public String getFidoFingerprint() {
        return this.mFidoFingerprint;
    }

    public String getFidoStatus() {
        return this.mFidoStatus;
    }

    public String getISOCode() {
        return this.mISOCode;
    }

    public int getSiteId() {
        return this.mSiteId;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public String getUuid() {
        return this.mUuid;
    }

    /**
     * Reads the field that setAccountName writes, so a later setter call replaces the name given
     * to the constructor.
     */
    public String getmAccountName() {
        return this.mAccountName;
    }

    public String getmCountryCode() {
        return this.mCountryCode;
    }

    public void setAccountName(String accountName) {
        this.mAccountName = accountName;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setCredentialId(String credentialId) {
        this.mCredentialId = credentialId;
    }

    public void setFidoFingerprint(String fidoFingerprint) {
        this.mFidoFingerprint = fidoFingerprint;
    }

    public void setFidoStatus(String fidoStatus) {
        this.mFidoStatus = fidoStatus;
    }

    public void setISOCode(String isoCode) {
        this.mISOCode = isoCode;
    }

    public void setSiteId(int siteId) {
        this.mSiteId = siteId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    /**
     * Leaves every string field null and the site ID 0, so values come only from the setters.
     */
    public HistoryAccountData() {
    }
}
