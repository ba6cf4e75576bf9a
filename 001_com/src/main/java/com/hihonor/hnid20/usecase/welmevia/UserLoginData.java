/*
 * Holds the inputs of one login request and moves them between components as a Parcelable. Values
 * arrive through UserLoginDataBuilder, through the HnAccount constructor that fills only user
 * name, site ID and token type, or through the Parcel creator. Afterwards only the password and
 * the risk token can be changed. Several string getters turn null or empty into the empty string,
 * while others return the stored value as is. writeToParcel and the CREATOR handle the same fields
 * in one fixed order.
 */
package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;

public class UserLoginData implements Parcelable {

    private String userName;
    private String anonymousPassW;
    private int siteID;
    private String loginID = "";
    private String reqTokenType;
    private String clientID = "";
    private String appChannel = "";
    private boolean fromQuickLogin = false;
    private boolean fromChooseAccount = false;
    private boolean fromThirdAccAccount = false;
    private boolean fromLoginByPassword = false;
    private boolean ignoreTCISConfig = false;
    private String smsCodeType;
    private String siteDomain = "";
    private String oauthDomain = "";
    private int homeZone;
    private String riskToken = "";
    private String loginLevel;
    /**
     * Defaults to "0" only for the no-argument and HnAccount constructors. The builder constructor
     * copies the builder's updateLevel, which is null unless setUpdateLevel was called.
     */
    private String updateLevel = "0";
    private boolean isThirdAccLogin = false;
    /** Whether the login finish is kept from the account-login notice; nothing sets it yet (false). */
    private boolean skipNotify = false;


    /**
     * Used by the Parcel creator, which then sets each field it reads directly.
     */
    public UserLoginData() {

    }

    /**
     * Copies every builder field except skipNotify, which keeps its default false. Builder
     * defaults differ from the field defaults for loginID and updateLevel, so both become null
     * here when their setters were not called.
     */
    public UserLoginData(UserLoginDataBuilder userLoginDataBuilder) {
        this.userName = userLoginDataBuilder.userName;
        this.anonymousPassW = userLoginDataBuilder.anonymousPassW;
        this.siteID = userLoginDataBuilder.siteID;
        this.loginID = userLoginDataBuilder.loginID;
        this.reqTokenType = userLoginDataBuilder.reqTokenType;
        this.clientID = userLoginDataBuilder.clientID;
        this.appChannel = userLoginDataBuilder.appChannel;
        this.fromChooseAccount = userLoginDataBuilder.fromChooseAccount;
        this.fromQuickLogin = userLoginDataBuilder.fromQuickLogin;
        this.fromThirdAccAccount = userLoginDataBuilder.fromThirdAccAccount;
        this.fromLoginByPassword = userLoginDataBuilder.fromLoginByPassword;
        this.ignoreTCISConfig = userLoginDataBuilder.ignoreTCISConfig;
        this.smsCodeType = userLoginDataBuilder.smsCodeType;
        this.siteDomain = userLoginDataBuilder.siteDomain;
        this.oauthDomain = userLoginDataBuilder.oauthDomain;
        this.homeZone = userLoginDataBuilder.homeZone;
        this.riskToken=userLoginDataBuilder.riskToken;
        this.loginLevel=userLoginDataBuilder.loginLevel;
        this.updateLevel=userLoginDataBuilder.updateLevel;
        this.isThirdAccLogin=userLoginDataBuilder.isThirdAccLogin;
    }

    /**
     * A null account leaves userName null and siteID 0, so getUserName returns "" and getSiteID
     * returns 0. All other fields keep their declared defaults.
     */
    public UserLoginData(HnAccount hnAccount, String oauthToken) {
        this.reqTokenType = oauthToken;
        if (hnAccount != null) {
            this.userName = hnAccount.getAccountName();
            this.siteID = hnAccount.getSiteIdByAccount();
        }
    }

    /**
     * Null and empty both read as "", so callers such as UserLoginCase can test emptiness without
     * a null check.
     */
    public String getAnonymousPassW() {
        return TextUtils.isEmpty(anonymousPassW) ? "" : anonymousPassW;
    }

    public int getSiteID() {
        return siteID;
    }

    public String getLoginID() {
        return TextUtils.isEmpty(loginID) ? "" : loginID;
    }

    /**
     * Unlike the normalizing string getters, this one, like getSiteDomain, getOauthDomain,
     * getRiskToken, getLoginLevel and getUpdateLevel, returns the raw field, which may be null.
     */
    public String getReqTokenType() {
        return reqTokenType;
    }

    public String getClientID() {
        return TextUtils.isEmpty(clientID) ? "" : clientID;
    }

    public String getAppChannel() {
        return TextUtils.isEmpty(appChannel) ? "" : appChannel;
    }

    public boolean isFromQuickLogin() {
        return fromQuickLogin;
    }

    public boolean isFromChooseAccount() {
        return fromChooseAccount;
    }

    public boolean isFromThirdAccAccount() {
        return fromThirdAccAccount;
    }

    public int getHomeZone() {
        return homeZone;
    }

    public boolean isSkipNotify() {
        return skipNotify;
    }

    public boolean isIgnoreTCISConfig() {
        return ignoreTCISConfig;
    }

    public String getSmsCodeType() {
        return TextUtils.isEmpty(smsCodeType) ? "" : smsCodeType;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public String getOauthDomain() {
        return oauthDomain;
    }

    /**
     * UserLoginCase calls this on every login, so a value set through the builder is replaced by
     * the case's own riskToken before the request is built.
     */
    public void setRiskToken(String token){
        this.riskToken=token;
    }

    public  String getRiskToken() {
        return riskToken;
    }

    public String getLoginLevel() {
        return loginLevel;
    }

    public String getUpdateLevel() {
        return updateLevel;
    }

    public boolean isThirdAccLogin() {
        return isThirdAccLogin;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    /**
     * UserLoginCase writes this when the stored password is empty, putting in the password held by
     * the application context.
     */
    public void setAnonymousPassW(String anonymousPassW) {
        this.anonymousPassW = anonymousPassW;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values. The order, including reqTokenType before loginID, must stay exactly
     * in step with createFromParcel, because Parcel values are read by position and any mismatch
     * shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.anonymousPassW);
        dest.writeInt(this.siteID);
        dest.writeString(this.reqTokenType);
        dest.writeString(this.loginID);
        dest.writeString(this.clientID);
        dest.writeString(this.appChannel);
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.fromQuickLogin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromChooseAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromThirdAccAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fromLoginByPassword ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ignoreTCISConfig ? (byte) 1 : (byte) 0);
        dest.writeString(this.siteDomain);
        dest.writeString(this.oauthDomain);
        dest.writeInt(this.homeZone);
        dest.writeString(this.loginLevel);
        dest.writeString(this.updateLevel);
        dest.writeByte(this.isThirdAccLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.smsCodeType);
    }

    @Override
    public String toString() {
        // Prints only the site ID and the token type. For example, site 8 with type "abc" gives
        // "8,abc", and a null type prints as "null".
        return siteID  + "," + reqTokenType;
    }

    public static final Creator<UserLoginData> CREATOR = new Creator<UserLoginData>() {
        @Override
        public UserLoginData createFromParcel(Parcel source) {
            // Starts from the no-argument constructor, so any field not read below keeps its
            // declared default.
            UserLoginData data = new UserLoginData();
            data.userName = source.readString();
            data.anonymousPassW = source.readString();
            data.siteID = source.readInt();
            data.reqTokenType = source.readString();
            data.loginID = source.readString();
            data.clientID = source.readString();
            data.appChannel = source.readString();
            data.fromQuickLogin = source.readByte() != 0;
            data.fromChooseAccount = source.readByte() != 0;
            data.fromThirdAccAccount = source.readByte() != 0;
            data.fromLoginByPassword = source.readByte() != 0;
            data.ignoreTCISConfig = source.readByte() != 0;
            data.siteDomain = source.readString();
            data.oauthDomain = source.readString();
            data.homeZone = source.readInt();
            data.loginLevel = source.readString();
            data.updateLevel = source.readString();
            data.isThirdAccLogin = source.readByte() != 0;
            data.smsCodeType = source.readString();
            return data;
        }

        @Override
        public UserLoginData[] newArray(int size) {
            return new UserLoginData[size];
        }
    };

    /**
     * Mutable holder with public fields and chained setters. The constructor takes the user name
     * and password, and build hands the builder to the UserLoginData constructor, which copies the
     * values present at that moment.
     */
    public static final class UserLoginDataBuilder {
        public  String userName;
        public String anonymousPassW;
        public  int siteID;
        public String loginID;
        public  String reqTokenType;
        public String clientID = "";
        public String appChannel = "";
        public boolean fromQuickLogin = false;
        public boolean fromChooseAccount = false;
        public boolean fromThirdAccAccount = false;
        public boolean fromLoginByPassword = false;
        public boolean ignoreTCISConfig = false;
        public String smsCodeType;
        public String siteDomain = "";
        public String oauthDomain ="";
        public int homeZone;
        public String riskToken = "";
        public String loginLevel;
        public String updateLevel;
        public boolean isThirdAccLogin = false;

        public UserLoginDataBuilder(String userName, String anonymousPassW) {
            this.userName = userName;
            this.anonymousPassW = anonymousPassW;
        }

        public UserLoginDataBuilder setSiteID(int siteID) {
            this.siteID = siteID;
            return this;
        }

        public UserLoginDataBuilder setLoginID(String loginID) {
            this.loginID = loginID;
            return this;
        }

        public UserLoginDataBuilder setReqTokenType(String reqTokenType) {
            this.reqTokenType = reqTokenType;
            return this;
        }

        /**
         * Sets both values together. Passing null stores null, though the matching getters still
         * return "".
         */
        public UserLoginDataBuilder setClientAndChannel(String clientID, String appChannel) {
            this.clientID = clientID;
            this.appChannel = appChannel;
            return this;
        }

        public UserLoginDataBuilder setFromQuickLogin(boolean fromQuickLogin) {
            this.fromQuickLogin = fromQuickLogin;
            return this;
        }

        public UserLoginDataBuilder setFromChooseAccount(boolean fromChooseAccount) {
            this.fromChooseAccount = fromChooseAccount;
            return this;
        }

        public UserLoginDataBuilder setFromThirdAccAccount(boolean fromThirdAccAccount) {
            this.fromThirdAccAccount = fromThirdAccAccount;
            return this;
        }

        public UserLoginDataBuilder setFromLoginByPassword(boolean fromLoginByPassword) {
            this.fromLoginByPassword = fromLoginByPassword;
            return this;
        }

        public UserLoginDataBuilder setIgnoreTCISConfig(boolean ignoreTCISConfig) {
            this.ignoreTCISConfig = ignoreTCISConfig;
            return this;
        }

        public UserLoginDataBuilder setSmsCodeType(String smsCodeType) {
            this.smsCodeType = smsCodeType;
            return this;
        }

        public UserLoginDataBuilder setSiteDomain(String siteDomain) {
            this.siteDomain = siteDomain;
            return this;
        }

        public UserLoginDataBuilder setOauthDomain(String oauthDomain) {
            this.oauthDomain = oauthDomain;
            return this;
        }

        public UserLoginDataBuilder setHomeZone(int homeZone) {
            this.homeZone = homeZone;
            return this;
        }

        public UserLoginDataBuilder setRiskToken(String riskToken) {
            this.riskToken = riskToken;
            return this;
        }

        public UserLoginDataBuilder setLoginLevel(String loginLevel) {
            this.loginLevel = loginLevel;
            return this;
        }

        public UserLoginDataBuilder setUpdateLevel(String updateLevel) {
            this.updateLevel = updateLevel;
            return this;
        }

        public UserLoginDataBuilder setThirdAccLogin(boolean thirdAccLogin) {
            isThirdAccLogin = thirdAccLogin;
            return this;
        }


        /**
         * Each call returns a new instance, so one builder can produce several UserLoginData
         * objects that are unaffected by later builder changes.
         */
        public  UserLoginData build() {
            return new UserLoginData(this);
        }
    }
}
