/*
 * A Parcelable holder for the fields of a login-finish response: user identity, account, region,
 * token and flag values. Callers fill it through the no-argument constructor and setters, then
 * read it through getters. It crosses process or component boundaries as a Parcel: writeToParcel
 * flattens the 26 fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. Nothing else is shared, and no method checks or changes a
 * value.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FidoAuthLoginFinishRspBean implements Parcelable {
    /**
     * The Android framework calls this factory to rebuild instances from a Parcel, and to size
     * arrays of them when a list is unparcelled; createFromParcel just hands off to the Parcel
     * constructor.
     */
    public static final Creator<FidoAuthLoginFinishRspBean> CREATOR = new Creator<FidoAuthLoginFinishRspBean>() {
        @Override // android.os.Parcelable.Creator
        public FidoAuthLoginFinishRspBean createFromParcel(Parcel source) {
            return new FidoAuthLoginFinishRspBean(source);
        }

        @Override // android.os.Parcelable.Creator
        public FidoAuthLoginFinishRspBean[] newArray(int size) {
            return new FidoAuthLoginFinishRspBean[size];
        }
    };
    private String accountAnonymous;
    private int accountType;
    private String acctExpireTime;
    private int ageGroupFlag;
    private String agrFlags;
    private String allowTCISToken;
    private String avatar;
    private int bindMobilePhone;
    private String countryCode;
    private String flag;
    private String homeCountry;
    private int homeZone;
    private String loginUserName;
    private int loginUserNameFlag;
    private String nickName;
    private String riskFreeKey;
    private String serviceToken;
    private int timeStep;
    private String totpK;
    private String upToken;
    private String userAccount;
    private String userID;
    private int userState;
    private String version;
    private int weakPwdFlag;
    /**
     * The explicit 0 matches the Java default, so a bean built with the no-argument constructor
     * parcels this flag as 0 unless setFamilyGroupFlag is called.
     */
    private int familyGroupFlag = 0;

    /**
     * bindMobilePhone, familyGroupFlag, homeZone, loginUserNameFlag, upToken, version and avatar
     * have setters but no getters in this class, so their values leave the object only through
     * writeToParcel.
     */
    public void setBindMobilePhone(int bindMobilePhone) {
        this.bindMobilePhone = bindMobilePhone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFamilyGroupFlag(int familyGroupFlag) {
        this.familyGroupFlag = familyGroupFlag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHomeCountry(String homeCountry) {
        this.homeCountry = homeCountry;
    }

    public void setHomeZone(int homeZone) {
        this.homeZone = homeZone;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setLoginUserNameFlag(int loginUserNameFlag) {
        this.loginUserNameFlag = loginUserNameFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRiskFreeKey(String riskFreeKey) {
        this.riskFreeKey = riskFreeKey;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setTimeStep(int timeStep) {
        this.timeStep = timeStep;
    }

    public void setTotpK(String totpK) {
        this.totpK = totpK;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeakPwdFlag(int weakPwdFlag) {
        this.weakPwdFlag = weakPwdFlag;
    }

    public String getAccountAnonymous() {
        return this.accountAnonymous;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getAcctExpireTime() {
        return this.acctExpireTime;
    }

    public int getAgeGroupFlag() {
        return this.ageGroupFlag;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getAgrFlags() {
        return this.agrFlags;
    }

    public String getAllowTCISToken() {
        return this.allowTCISToken;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getHomeCountry() {
        return this.homeCountry;
    }

    public String getLoginUserName() {
        return this.loginUserName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRiskFreeKey() {
        return this.riskFreeKey;
    }

    public String getServiceToken() {
        return this.serviceToken;
    }

    public int getTimeStep() {
        return this.timeStep;
    }

    public String getTotpK() {
        return this.totpK;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public String getUserID() {
        return this.userID;
    }

    public int getUserState() {
        return this.userState;
    }

    public int getWeakPwdFlag() {
        return this.weakPwdFlag;
    }

    public void setAccountAnonymous(String accountAnonymous) {
        this.accountAnonymous = accountAnonymous;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAcctExpireTime(String acctExpireTime) {
        this.acctExpireTime = acctExpireTime;
    }

    public void setAgeGroupFlag(int ageGroupFlag) {
        this.ageGroupFlag = ageGroupFlag;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeString(this.version);
        parcel.writeString(this.userID);
        parcel.writeString(this.upToken);
        parcel.writeInt(this.accountType);
        parcel.writeString(this.userAccount);
        parcel.writeString(this.loginUserName);
        parcel.writeInt(this.loginUserNameFlag);
        parcel.writeString(this.avatar);
        parcel.writeString(this.agrFlags);
        parcel.writeInt(this.userState);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.homeCountry);
        parcel.writeInt(this.bindMobilePhone);
        parcel.writeInt(this.weakPwdFlag);
        parcel.writeString(this.totpK);
        parcel.writeInt(this.timeStep);
        parcel.writeString(this.riskFreeKey);
        parcel.writeString(this.flag);
        parcel.writeString(this.nickName);
        parcel.writeString(this.accountAnonymous);
        parcel.writeInt(this.familyGroupFlag);
        parcel.writeInt(this.ageGroupFlag);
        parcel.writeString(this.allowTCISToken);
        parcel.writeInt(this.homeZone);
        parcel.writeString(this.acctExpireTime);
        parcel.writeString(this.serviceToken);
    }

    public void setAgrFlags(String agrFlags) {
        this.agrFlags = agrFlags;
    }

    public void setAllowTCISToken(String allowTCISToken) {
        this.allowTCISToken = allowTCISToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Mirrors writeToParcel field by field, so any field added there must be read here at the same
     * position and with the matching readInt or readString. Strings that were null when written
     * come back as null.
     */
    public FidoAuthLoginFinishRspBean(Parcel parcel) {
        this.version = parcel.readString();
        this.userID = parcel.readString();
        this.upToken = parcel.readString();
        this.accountType = parcel.readInt();
        this.userAccount = parcel.readString();
        this.loginUserName = parcel.readString();
        this.loginUserNameFlag = parcel.readInt();
        this.avatar = parcel.readString();
        this.agrFlags = parcel.readString();
        this.userState = parcel.readInt();
        this.countryCode = parcel.readString();
        this.homeCountry = parcel.readString();
        this.bindMobilePhone = parcel.readInt();
        this.weakPwdFlag = parcel.readInt();
        this.totpK = parcel.readString();
        this.timeStep = parcel.readInt();
        this.riskFreeKey = parcel.readString();
        this.flag = parcel.readString();
        this.nickName = parcel.readString();
        this.accountAnonymous = parcel.readString();
        this.familyGroupFlag = parcel.readInt();
        this.ageGroupFlag = parcel.readInt();
        this.allowTCISToken = parcel.readString();
        this.homeZone = parcel.readInt();
        this.acctExpireTime = parcel.readString();
        this.serviceToken = parcel.readString();
    }

    /**
     * Leaves every String null and every int 0 until the setters are called.
     */
    public FidoAuthLoginFinishRspBean() {
    }
}
