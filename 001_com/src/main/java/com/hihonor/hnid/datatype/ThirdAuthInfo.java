/*
 * Carries one third-party sign-in result: type, IDs, tokens, profile fields and a request code,
 * filled by the nine-argument constructor or the Builder, while auth code, default name and Google
 * id are set only through setters. Getters pass fields through the identity helper get, and
 * getFileNameKey derives a SHA-256 key from the union ID.
 */
package com.hihonor.hnid.datatype;

import com.ixdario.fido.asmapi.Sha256Utils;

public class ThirdAuthInfo {
    String authCode;
    String defaultName;
    String id;
    String mAccessToken;
    String mAccessTokenSecret;
    String mHeadUrl;
    String mNickname;
    String mOpenID;
    int mRequestCode;
    String mThirdEmail;
    String mThirdType;
    String mUnionID;

    private static <T> T get(T value) {
        return value;
    }

    /**
     * The parameter order puts the union ID before the access token secret, unlike the Builder
     * constructor; build maps them by position.
     */
    public ThirdAuthInfo(String mThirdType, String mOpenID, String mAccessToken, String mUnionID, String mAccessTokenSecret, String mNickname, String mHeadUrl, String mThirdEmail, int mRequestCode) {
        this.mThirdType = mThirdType;
        this.mOpenID = mOpenID;
        this.mAccessToken = mAccessToken;
        this.mAccessTokenSecret = mAccessTokenSecret;
        this.mUnionID = mUnionID;
        this.mNickname = mNickname;
        this.mHeadUrl = mHeadUrl;
        this.mThirdEmail = mThirdEmail;
        this.mRequestCode = mRequestCode;
    }

    /**
     * Leaves every field null and the request code 0 until setters fill them.
     */
    public ThirdAuthInfo() {
    }

    public String getThirdEmail() {
        return get(this.mThirdEmail);
    }

    public int getRequestCode() {
        // The int is boxed by get and unboxed again, so the stored request code is returned as is.
        return get(this.mRequestCode).intValue();
    }

    public String getThirdType() {
        return get(this.mThirdType);
    }

    public String getOpenID() {
        return get(this.mOpenID);
    }

    public String getNickName() {
        return get(this.mNickname);
    }

    public String getHeadUrl() {
        return get(this.mHeadUrl);
    }

    public String getUnionID() {
        return get(this.mUnionID);
    }

    public String getAccessToken() {
        return get(this.mAccessToken);
    }

    public String getAccessTokenSecret() {
        return get(this.mAccessTokenSecret);
    }

    /**
     * Hashes the union ID, so two infos with the same union ID share a key.
     */
    public String getFileNameKey() {
        return Sha256Utils.sha256(this.mUnionID);
    }

    public String getAuthCode() {
        return get(this.authCode);
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDefaultName() {
        return get(this.defaultName);
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getGoogleId() {
        return get(this.id);
    }

    public void setGoogleId(String id) {
        this.id = id;
    }

    public void setNickName(String mNickName) {
        this.mNickname = mNickName;
    }

    public void setheadUrl(String mHeadUrl) {
        this.mHeadUrl = mHeadUrl;
    }

    public void setmThirdEmail(String mThirdEmail) {
        this.mThirdEmail = mThirdEmail;
    }

    /**
     * Collects the same fields as the constructor; any add method left uncalled leaves its field
     * null, or 0 for the request code.
     */
    public static final class Builder {
        int mRequestCode;
        String mThirdEmail;
        String mThirdHeadUrl;
        String mThirdNickname;
        String mThirdType;
        String mAccessToken;
        String mAccessTokenSecret;
        String mOpenID;
        String mUnionID;

        /**
         * Takes open ID, access token, token secret, then union ID; build reorders them into the
         * constructor's order.
         */
        public Builder(String mOpenID, String mAccessToken, String mAccessTokenSecret, String mUnionID) {
            this.mOpenID = mOpenID;
            this.mAccessToken = mAccessToken;
            this.mAccessTokenSecret = mAccessTokenSecret;
            this.mUnionID = mUnionID;
        }

        /**
         * Returns this, so the add calls can be chained in any order before build.
         */
        public Builder addExtendInfo(String mNickname, String mHeadUrl, String email) {
            this.mThirdNickname = mNickname;
            this.mThirdHeadUrl = mHeadUrl;
            this.mThirdEmail = email;
            return this;
        }

        public Builder addThirdType(String mThirdType) {
            this.mThirdType = mThirdType;
            return this;
        }

        public Builder addReqCode(int mRequestCode) {
            this.mRequestCode = mRequestCode;
            return this;
        }

        /**
         * The Builder's nickname and head URL land in mNickname and mHeadUrl; each call makes a
         * new ThirdAuthInfo from the current fields.
         */
        public ThirdAuthInfo build() {
            return new ThirdAuthInfo(this.mThirdType, this.mOpenID, this.mAccessToken, this.mUnionID, this.mAccessTokenSecret, this.mThirdNickname, this.mThirdHeadUrl, this.mThirdEmail, this.mRequestCode);
        }
    }
}
