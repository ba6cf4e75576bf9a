/*
 * Parcelable holder for an authorization type, code, user id and secret that UserLoginCase passes
 * with its login data into UserLoginRequest. Fields start as empty strings, so the getters return
 * "" rather than null unless a null is assigned.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import d.c.k.L.h.AuthDataCreator;

public class AuthData implements Parcelable {
    public static final Parcelable.Creator<AuthData> CREATOR = new AuthDataCreator();
    public String authCode = "";
    public String authSecret = "";
    public String authType = "";
    public String userId = "";

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each assign helper sets one field and returns the same value, so it can be used inside an
     * expression.
     */
    public static String assignAuthType(AuthData data, String authType) {
        data.authType = authType;
        return authType;
    }

    public static String assignAuthCode(AuthData data, String authCode) {
        data.authCode = authCode;
        return authCode;
    }

    public static String assignUserId(AuthData data, String userId) {
        data.userId = userId;
        return userId;
    }

    public static String assignAuthSecret(AuthData data, String authSecret) {
        data.authSecret = authSecret;
        return authSecret;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getAuthSecret() {
        return this.authSecret;
    }

    public String getAuthType() {
        return this.authType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAuthSecret(String str) {
        this.authSecret = str;
    }

    public AuthData() {
    }

    /**
     * authSecret keeps its empty default here; only setAuthSecret or assignAuthSecret changes it.
     */
    public AuthData(String str, String str2, String str3) {
        this.authType = str;
        this.authCode = str2;
        this.userId = str3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as authType, authCode, userId, authSecret; whatever reads this Parcel must use
        // the same order.
        parcel.writeString(this.authType);
        parcel.writeString(this.authCode);
        parcel.writeString(this.userId);
        parcel.writeString(this.authSecret);
    }

    @Override
    public String toString() {
        // Only userId appears in the text, leaving code and secret out; userId "u1" gives "[,u1]".
        return "[," + this.userId + "]";
    }
}
