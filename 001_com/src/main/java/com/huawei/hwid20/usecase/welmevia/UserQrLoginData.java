/*
 * Holds the five strings a QR-code login request needs (QR code, app ID, scene, client IP and
 * timestamp) and serializes them to a Parcel. Values come either from the five-argument
 * constructor, in that order, or from the empty constructor followed by the static setters.
 * Nothing is validated, so any field may be null.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import account.client.kit.login.seccode.UserQrLoginDataCreator;

public class UserQrLoginData implements Parcelable {
    public static final Creator<UserQrLoginData> CREATOR = new UserQrLoginDataCreator();

    public String qrCode;

    public String appId;

    public String scene;

    public String clientIp;

    public String timestamp;

    public int describeContents() {
        return 0;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public String getQrCode() {
        return this.qrCode;
    }

    public String getScene() {
        return this.scene;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Assigns the field and returns the given value, as do the other static setters below.
     */
    public static String setQrCode(UserQrLoginData userQrLoginData, String str) {
        userQrLoginData.qrCode = str;
        return str;
    }

    public static String setAppId(UserQrLoginData userQrLoginData, String str) {
        userQrLoginData.appId = str;
        return str;
    }

    public static String setScene(UserQrLoginData userQrLoginData, String str) {
        userQrLoginData.scene = str;
        return str;
    }

    public static String setClientIp(UserQrLoginData userQrLoginData, String str) {
        userQrLoginData.clientIp = str;
        return str;
    }

    public static String setTimestamp(UserQrLoginData userQrLoginData, String str) {
        userQrLoginData.timestamp = str;
        return str;
    }

    /**
     * Lists all five fields inside brackets. For example, qrCode "q", appId "a", scene "s",
     * clientIp "c" and timestamp "t" give "[q,a,s,c,t]", and a null field prints as "null".
     */
    public String toString() {
        return "[" + this.qrCode + "," + this.appId + "," + this.scene + "," + this.clientIp + "," + this.timestamp + "]";
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Written in constructor order, so a reader must take five strings in this same sequence.
        parcel.writeString(this.qrCode);
        parcel.writeString(this.appId);
        parcel.writeString(this.scene);
        parcel.writeString(this.clientIp);
        parcel.writeString(this.timestamp);
    }

    public UserQrLoginData() {
    }

    public UserQrLoginData(String str, String str2, String str3, String str4, String str5) {
        this.qrCode = str;
        this.appId = str2;
        this.scene = str3;
        this.clientIp = str4;
        this.timestamp = str5;
    }
}
