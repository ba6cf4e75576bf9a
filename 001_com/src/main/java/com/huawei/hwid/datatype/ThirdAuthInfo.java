/*
 * Carries one third-party login result: type, open ID, access token and secret, union ID, plus
 * nickname, head image URL, email, request code and a default name. The nested Builder takes the
 * IDs and tokens in its constructor and the optional parts through chained add calls. build() then
 * passes everything to the full constructor. Getters return the fields through an identity helper,
 * and getFileNameKey derives a key by hashing the union ID.
 */
package com.huawei.hwid.datatype;

import internal.account.service.core.util.UrlHashUtil;

public class ThirdAuthInfo {
    public String mAccessToken;
    public String mAccessTokenSecret;
    public String defaultName;
    public String mHeadUrl;
    public String mNickname;
    public String mOpenID;
    public int mRequestCode;
    public String mThirdEmail;
    public String mThirdType;
    public String mUnionID;

    /**
     * Fields start null and the request code starts at 0 until an add method sets them; build()
     * can be called at any point and copies whatever has been set.
     */
    public static final class Builder {
        public String mAccessToken;
        public String mAccessTokenSecret;
        public String mOpenID;
        public int mRequestCode;
        public String mThirdEmail;
        public String mThirdHeadUrl;
        public String mThirdNickname;
        public String mThirdType;
        public String mUnionID;

        public Builder(String openId, String accessToken, String accessTokenSecret, String unionID) {
            this.mOpenID = openId;
            this.mAccessToken = accessToken;
            this.mAccessTokenSecret = accessTokenSecret;
            this.mUnionID = unionID;
        }

        /**
         * Each add method returns this, so calls chain, e.g. new Builder(id, token, secret,
         * union).addThirdType(t).addReqCode(2007).build(); calling one twice keeps the later
         * value.
         */
        public Builder addThirdType(String thirdType) {
            this.mThirdType = thirdType;
            return this;
        }

        public Builder addExtendInfo(String nickName, String headUrl, String thirdEmail) {
            this.mThirdNickname = nickName;
            this.mThirdHeadUrl = headUrl;
            this.mThirdEmail = thirdEmail;
            return this;
        }

        public Builder addReqCode(int requestCode) {
            this.mRequestCode = requestCode;
            return this;
        }

        /**
         * The argument order here differs from the field order: type, open ID, token, union ID,
         * then secret. Swapping two string arguments would still compile.
         */
        public ThirdAuthInfo build() {
            return new ThirdAuthInfo(this.mThirdType, this.mOpenID, this.mAccessToken, this.mUnionID, this.mAccessTokenSecret, this.mThirdNickname, this.mThirdHeadUrl, this.mThirdEmail, this.mRequestCode);
        }
    }

    /**
     * defaultName is not among the parameters; it stays null until setDefaultName is called.
     */
    public ThirdAuthInfo(String thirdType, String openId, String accessToken, String unionID, String accessTokenSecret, String nickName, String headUrl, String thirdEmail, int requestCode) {
        this.mThirdType = thirdType;
        this.mOpenID = openId;
        this.mAccessToken = accessToken;
        this.mAccessTokenSecret = accessTokenSecret;
        this.mUnionID = unionID;
        this.mNickname = nickName;
        this.mHeadUrl = headUrl;
        this.mThirdEmail = thirdEmail;
        this.mRequestCode = requestCode;
    }

    /**
     * Leaves every field at its default: strings null, request code 0.
     */
    public ThirdAuthInfo() {
    }

    /**
     * Identity function that returns its argument unchanged, so each getter yields the field value
     * itself.
     */
    public static <T> T get(T obj) {
        return obj;
    }

    public String getThirdType() {
        return (String) get(this.mThirdType);
    }

    public String getOpenID() {
        return (String) get(this.mOpenID);
    }

    public String getAccessToken() {
        return (String) get(this.mAccessToken);
    }

    public String getAccessTokenSecret() {
        return (String) get(this.mAccessTokenSecret);
    }

    public String getUnionID() {
        return (String) get(this.mUnionID);
    }

    public String getNickName() {
        return (String) get(this.mNickname);
    }

    public void setNickName(String nickName) {
        this.mNickname = nickName;
    }

    public String getHeadUrl() {
        return (String) get(this.mHeadUrl);
    }

    public void setheadUrl(String headUrl) {
        this.mHeadUrl = headUrl;
    }

    public String getThirdEmail() {
        return (String) get(this.mThirdEmail);
    }

    public void setmThirdEmail(String thirdEmail) {
        this.mThirdEmail = thirdEmail;
    }

    /**
     * The int is boxed for get and unboxed again, so the value returned equals the field.
     */
    public int getRequestCode() {
        return ((Integer) get(Integer.valueOf(this.mRequestCode))).intValue();
    }

    public String getDefaultName() {
        return (String) get(this.defaultName);
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    /**
     * Hashes the union ID with UrlHashUtil, so two infos with the same union ID produce the same
     * key.
     */
    public String getFileNameKey() {
        return UrlHashUtil.hash(this.mUnionID);
    }
}
