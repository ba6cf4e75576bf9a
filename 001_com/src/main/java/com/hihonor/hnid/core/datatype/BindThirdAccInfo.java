/*
 * Bundles a user's account type, account, password and user ID together with third-party login
 * data: access token, token secret, open ID, app ID, third-party account and nickname. Callers
 * fill the object through setters. writeToParcel and the Parcel constructor move all ten strings
 * in one fixed order, so the object can be rebuilt in another component. No setter checks or
 * changes its input, so null values pass through and are parcelled as null strings.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bind user third account class
 * 
 *
 */
public class BindThirdAccInfo implements Parcelable {
    private String mAccountType;

    private String mUserAccount;

    private String mPassword;

    private String mUserId;

    private String mThirdAccessToken;

    private String mAccessTokenSecret;

    private String mThirdOpenID;

    private String mAppID;

    private String mThirdUserAccount;

    private String mNikeName;

    public BindThirdAccInfo() {

    }

    /**
     * CREATOR rebuilds an instance through the Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<BindThirdAccInfo> CREATOR = new Creator<BindThirdAccInfo>() {
        @Override
        public BindThirdAccInfo createFromParcel(Parcel source) {
            return new BindThirdAccInfo(source);
        }

        @Override
        public BindThirdAccInfo[] newArray(int size) {
            return new BindThirdAccInfo[size];
        }
    };

    /**
     * The getters and setters below are plain field access with no checks; the nickname pair is
     * spelled getNikeName and setNikeName.
     */
    public String getAccessTokenSecret() {
        return mAccessTokenSecret;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public String getAppID() {
        return mAppID;
    }

    public String getNikeName() {
        return mNikeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getThirdAccessToken() {
        return mThirdAccessToken;
    }

    public String getThirdOpenID() {
        return mThirdOpenID;
    }

    public String getThirdUserAccount() {
        return mThirdUserAccount;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAccessTokenSecret(String accessTokenSecret) {
        this.mAccessTokenSecret = accessTokenSecret;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public void setAppID(String appID) {
        this.mAppID = appID;
    }

    public void setNikeName(String nikeName) {
        this.mNikeName = nikeName;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.mThirdAccessToken = thirdAccessToken;
    }

    public void setThirdOpenID(String thirdOpenID) {
        this.mThirdOpenID = thirdOpenID;
    }

    public void setThirdUserAccount(String thirdUserAccount) {
        this.mThirdUserAccount = thirdUserAccount;
    }

    public void setUserAccount(String userAccount) {
        this.mUserAccount = userAccount;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Writes ten strings in declaration order: account type, user account, password, user ID,
     * access token, token secret, open ID, app ID, third-party account, nickname.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountType);
        dest.writeString(mUserAccount);
        dest.writeString(mPassword);
        dest.writeString(mUserId);
        dest.writeString(mThirdAccessToken);
        dest.writeString(mAccessTokenSecret);
        dest.writeString(mThirdOpenID);
        dest.writeString(mAppID);
        dest.writeString(mThirdUserAccount);
        dest.writeString(mNikeName);
    }

    /**
     * Must read exactly as writeToParcel writes. A new field has to be added at the same position
     * in both methods, or every later value lands in the wrong field.
     */
    public BindThirdAccInfo(Parcel source) {
        mAccountType = source.readString();
        mUserAccount = source.readString();
        mPassword = source.readString();
        mUserId = source.readString();
        mThirdAccessToken = source.readString();
        mAccessTokenSecret = source.readString();
        mThirdOpenID = source.readString();
        mAppID = source.readString();
        mThirdUserAccount = source.readString();
        mNikeName = source.readString();
    }
}
