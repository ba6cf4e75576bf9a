/*
 * Carries the details of a login made with a third-party account (account type, access token, open
 * ID, union ID, nickname, headPic, site and OAuth domains and a login source) and serializes them
 * to a Parcel. siteDomain and oauthDomain start as "", which UserThirdLoginCase treats as no
 * domain to set. The six-argument constructor leaves them at that default and loginSource at 0,
 * while the nine-argument constructor fills every field. The empty constructor followed by the
 * static setters is a third way to fill it.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import account.client.kit.login.seccode.UserThirdLoginDataCreator;

public class UserThirdLoginData implements Parcelable {
    public static final Creator<UserThirdLoginData> CREATOR = new UserThirdLoginDataCreator();

    public String siteDomain = "";

    public String oauthDomain = "";

    public int accountType;

    public String accessToken;

    public String openId;

    public String unionId;

    public String nickName;

    public String headPic;

    public int loginSource;

    public int describeContents() {
        return 0;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    public int getLoginSource() {
        return this.loginSource;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOauthDomain() {
        return this.oauthDomain;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getSiteDomain() {
        return this.siteDomain;
    }

    public String getUnionId() {
        return this.unionId;
    }

    /**
     * Static setters assign the field and return the given value, and none of them checks its
     * input.
     */
    public static String setAccessToken(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.accessToken = str;
        return str;
    }

    public static int setAccountType(UserThirdLoginData userThirdLoginData, int i) {
        userThirdLoginData.accountType = i;
        return i;
    }

    public static String setHeadPic(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.headPic = str;
        return str;
    }

    public static String setNickName(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.nickName = str;
        return str;
    }

    public static String setOauthDomain(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.oauthDomain = str;
        return str;
    }

    public static String setOpenId(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.openId = str;
        return str;
    }

    public static String setSiteDomain(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.siteDomain = str;
        return str;
    }

    public static String setUnionId(UserThirdLoginData userThirdLoginData, String str) {
        userThirdLoginData.unionId = str;
        return str;
    }

    public static int setLoginSource(UserThirdLoginData userThirdLoginData, int i) {
        userThirdLoginData.loginSource = i;
        return i;
    }

    /**
     * Shows only accessToken and nickName. For example, token "t" and nickname "n" give "[t,n]",
     * and null prints as "null".
     */
    public String toString() {
        return "[" + this.accessToken + "," + this.nickName + "]";
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The serialization order differs from the field declarations: accountType comes first,
        // then accessToken, openId, unionId, nickName, headPic, siteDomain and oauthDomain, with
        // loginSource last. A reader must follow this exact sequence.
        parcel.writeInt(this.accountType);
        parcel.writeString(this.accessToken);
        parcel.writeString(this.openId);
        parcel.writeString(this.unionId);
        parcel.writeString(this.nickName);
        parcel.writeString(this.headPic);
        parcel.writeString(this.siteDomain);
        parcel.writeString(this.oauthDomain);
        parcel.writeInt(this.loginSource);
    }

    public UserThirdLoginData() {
    }

    /**
     * For example, (1, "t", "o", "u", "n", "h") sets accountType 1 and those five strings in that
     * order. siteDomain and oauthDomain stay "", so UserThirdLoginCase applies no domain.
     */
    public UserThirdLoginData(int i, String str, String str2, String str3, String str4, String str5) {
        this.accountType = i;
        this.accessToken = str;
        this.openId = str2;
        this.unionId = str3;
        this.nickName = str4;
        this.headPic = str5;
    }

    /**
     * The first six arguments match the shorter constructor, followed by siteDomain, oauthDomain
     * and loginSource.
     */
    public UserThirdLoginData(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i2) {
        this.accountType = i;
        this.accessToken = str;
        this.openId = str2;
        this.unionId = str3;
        this.nickName = str4;
        this.headPic = str5;
        this.siteDomain = str6;
        this.oauthDomain = str7;
        this.loginSource = i2;
    }
}
