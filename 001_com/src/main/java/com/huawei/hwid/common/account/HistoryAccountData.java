/*
 * Holds the stored details of one previously used account as a mutable bean whose public string
 * fields can be read or written directly or through matching getters and setters; no method
 * validates or transforms a value.
 */
package com.huawei.hwid.common.account;

public class HistoryAccountData {
    public String mAccountName;

    public String mCountryCode;
    public String mUserId;
    public String mCredentialId;
    public String mUuid;
    public String mISOCode;
    public String mFidoStatus;

    /**
     * Fills only the name and country code; the other fields stay null until their setters are
     * called.
     */
    public HistoryAccountData(String accountName, String countryCode) {
        mAccountName = accountName;
        mCountryCode = countryCode;
    }

    public HistoryAccountData() {
    }

    public String getCredentialId() {
        return mCredentialId;
    }

    public String getFidoStatus() {
        return mFidoStatus;
    }

    public String getISOCode() {
        return mISOCode;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUuid() {
        return mUuid;
    }

    /**
     * The getters for name and country code keep the m prefix in their names, unlike the matching
     * setters.
     */
    public String getmAccountName() {
        return mAccountName;
    }

    public String getmCountryCode() {
        return mCountryCode;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setCredentialId(String credentialId) {
        mCredentialId = credentialId;
    }

    public void setFidoStatus(String fidoStatus) {
        mFidoStatus = fidoStatus;
    }

    public void setISOCode(String iSOCode) {
        mISOCode = iSOCode;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}
