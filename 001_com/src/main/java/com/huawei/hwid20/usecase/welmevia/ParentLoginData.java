/*
 * Parcelable record for a parent or guardian login, holding identity details, verification values,
 * a session token with its expiry, and counts of minors and adults. All fields are public and
 * start at null or 0, and the only constructor sets nothing. The static assign helpers set one
 * field at a time and return the value, so they can sit inside an expression. writeToParcel alone
 * fixes the Parcel layout that a reader must follow.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import d.c.k.L.h.ParentLoginDataCreator;

public class ParentLoginData implements Parcelable {
    public static final Parcelable.Creator<ParentLoginData> CREATOR = new ParentLoginDataCreator();
    public int adultCount;
    public int authMode;
    public int expireTime;
    public String extraInfo;
    public int guardianFlag;
    public String idNumber;
    public int idType;
    public int loginType;
    public int minorCount;
    public String parentAccount;
    public String parentName;
    public String pin;
    public String requestId;
    public String serviceAddress;
    public String sessionToken;
    public String verifyCode;

    @Override
    public int describeContents() {
        return 0;
    }

    public ParentLoginData() {
    }

    /**
     * Stores and returns the value in one step; for example assignLoginType(d, 2) sets d.loginType
     * to 2 and evaluates to 2.
     */
    public static int assignLoginType(ParentLoginData data, int loginType) {
        data.loginType = loginType;
        return loginType;
    }

    public static String assignParentName(ParentLoginData data, String parentName) {
        data.parentName = parentName;
        return parentName;
    }

    public static int assignMinorCount(ParentLoginData data, int minorCount) {
        data.minorCount = minorCount;
        return minorCount;
    }

    public static int assignAdultCount(ParentLoginData data, int adultCount) {
        data.adultCount = adultCount;
        return adultCount;
    }

    public static int assignGuardianFlag(ParentLoginData data, int guardianFlag) {
        data.guardianFlag = guardianFlag;
        return guardianFlag;
    }

    public static int assignIdType(ParentLoginData data, int idType) {
        data.idType = idType;
        return idType;
    }

    public static int assignAuthMode(ParentLoginData data, int authMode) {
        data.authMode = authMode;
        return authMode;
    }

    public static String assignVerifyCode(ParentLoginData data, String verifyCode) {
        data.verifyCode = verifyCode;
        return verifyCode;
    }

    public static String assignRequestId(ParentLoginData data, String requestId) {
        data.requestId = requestId;
        return requestId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.loginType);
        parcel.writeString(this.parentName);
        parcel.writeString(this.parentAccount);
        parcel.writeInt(this.idType);
        parcel.writeString(this.idNumber);
        parcel.writeInt(this.authMode);
        parcel.writeString(this.serviceAddress);
        parcel.writeString(this.pin);
        parcel.writeString(this.verifyCode);
        parcel.writeString(this.requestId);
        parcel.writeString(this.sessionToken);
        parcel.writeInt(this.expireTime);
        parcel.writeInt(this.minorCount);
        parcel.writeInt(this.adultCount);
        parcel.writeInt(this.guardianFlag);
        parcel.writeString(this.extraInfo);
    }

    /**
     * Each of the sixteen fields has exactly one assign helper, and the class has no getters, so
     * reads go through the public fields.
     */
    public static String assignSessionToken(ParentLoginData data, String sessionToken) {
        data.sessionToken = sessionToken;
        return sessionToken;
    }

    public static int assignExpireTime(ParentLoginData data, int expireTime) {
        data.expireTime = expireTime;
        return expireTime;
    }

    public static String assignExtraInfo(ParentLoginData data, String extraInfo) {
        data.extraInfo = extraInfo;
        return extraInfo;
    }

    public static String assignParentAccount(ParentLoginData data, String parentAccount) {
        data.parentAccount = parentAccount;
        return parentAccount;
    }

    public static String assignIdNumber(ParentLoginData data, String idNumber) {
        data.idNumber = idNumber;
        return idNumber;
    }

    public static String assignServiceAddress(ParentLoginData data, String serviceAddress) {
        data.serviceAddress = serviceAddress;
        return serviceAddress;
    }

    public static String assignPin(ParentLoginData data, String pin) {
        data.pin = pin;
        return pin;
    }
}
