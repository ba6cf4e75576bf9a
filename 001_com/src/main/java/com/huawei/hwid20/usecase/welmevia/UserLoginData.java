/*
 * Holds the details of one account login (account name, user ID, site ID, auth code, contact
 * fields, five flags, URLs, session key, retry count, transaction ID and login type) and
 * serializes them to a Parcel. An instance can be filled in one of three ways. The empty
 * constructor can be followed by the static setters, a UserLoginDataBuilder can have all its
 * values copied by the builder constructor, or the HwAccount constructor can take only a name, a
 * site and an auth code. Some string getters turn null or empty into "" so callers need no null
 * check, while others return the raw field.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;

import account.client.kit.login.seccode.UserLoginDataCreator;

public class UserLoginData implements Parcelable {

    /**
     * Parcelable factory. Anything that reads this parcel must follow the order and types written
     * by writeToParcel below.
     */
    public static final Creator<UserLoginData> CREATOR = new UserLoginDataCreator();

    /**
     * The contact fields start as "", but the builder path can still store null here because the
     * builder's phoneNumber stays null unless setPhoneNumber is called.
     */
    public String phoneNumber = "";
    public String emailAddress = "";
    public String secondaryAccount = "";
    public boolean firstLogin = false;
    public boolean autoLogin = false;
    public boolean trusted = false;
    public boolean secure = false;
    public boolean remembered = false;
    public String loginUrl = "";
    public String sessionKey = "";
    public String serverUrl = "";
    /**
     * Holds "0" only after the empty or HwAccount constructor. The builder constructor copies the
     * builder's loginType, which is null unless setLoginType was called.
     */
    public String loginType = "0";
    /**
     * This field and those below have no initializer, so they stay null or 0 until something sets
     * them.
     */
    public String authCode;
    public String accountName;
    /**
     * Stays 0 when never set, including when the HwAccount constructor receives a null account.
     */
    public int siteId;
    public String userId;
    public String deviceType;
    public int retryCount;
    public String transactionId;

    /**
     * Returns 0 because writeToParcel writes only strings, ints and bytes, with no file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean isAutoLogin() {
        return this.autoLogin;
    }

    public String getLoginType() {
        return this.loginType;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public int getSiteId() {
        return this.siteId;
    }

    /**
     * Maps both null and "" to "", so the result is never null. getUserId, getPhoneNumber,
     * getEmailAddress, getSecondaryAccount and getDeviceType follow the same rule.
     */
    public String getAccountName() {
        if (TextUtils.isEmpty(this.accountName)) {
            return "";
        }
        return this.accountName;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(this.userId)) {
            return "";
        }
        return this.userId;
    }

    /**
     * Unlike the normalizing getters, this returns the field as stored. It is null after the empty
     * constructor, or after a builder on which setAuthCode was never called.
     */
    public String getAuthCode() {
        return this.authCode;
    }

    public String getPhoneNumber() {
        if (TextUtils.isEmpty(this.phoneNumber)) {
            return "";
        }
        return this.phoneNumber;
    }

    public String getEmailAddress() {
        if (TextUtils.isEmpty(this.emailAddress)) {
            return "";
        }
        return this.emailAddress;
    }

    public String getSecondaryAccount() {
        if (TextUtils.isEmpty(this.secondaryAccount)) {
            return "";
        }
        return this.secondaryAccount;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public boolean isFirstLogin() {
        return this.firstLogin;
    }

    public boolean isTrusted() {
        return this.trusted;
    }

    public String getDeviceType() {
        if (TextUtils.isEmpty(this.deviceType)) {
            return "";
        }
        return this.deviceType;
    }

    public boolean isRemembered() {
        return this.remembered;
    }

    /**
     * Returns the raw field. It is "" by default but becomes null if the builder's setSessionKey
     * or the static setter was given null.
     */
    public String getSessionKey() {
        return this.sessionKey;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getLoginUrl() {
        return this.loginUrl;
    }

    /**
     * Each static setter takes the target instance explicitly, assigns the field and returns the
     * same value, so a call can sit inside an expression. The setters below work the same way.
     */
    public static String setAccountName(UserLoginData userLoginData, String str) {
        userLoginData.accountName = str;
        return str;
    }

    public static String setUserId(UserLoginData userLoginData, String str) {
        userLoginData.userId = str;
        return str;
    }

    public static int setSiteId(UserLoginData userLoginData, int i) {
        userLoginData.siteId = i;
        return i;
    }

    public static String setPhoneNumber(UserLoginData userLoginData, String str) {
        userLoginData.phoneNumber = str;
        return str;
    }

    public static String setAuthCode(UserLoginData userLoginData, String str) {
        userLoginData.authCode = str;
        return str;
    }

    public static String setEmailAddress(UserLoginData userLoginData, String str) {
        userLoginData.emailAddress = str;
        return str;
    }

    public static String setSecondaryAccount(UserLoginData userLoginData, String str) {
        userLoginData.secondaryAccount = str;
        return str;
    }

    /**
     * None of these setters validates input, so a negative retryCount, a null string or an
     * arbitrary loginType is stored exactly as given.
     */
    public static boolean setFirstLogin(UserLoginData userLoginData, boolean z) {
        userLoginData.firstLogin = z;
        return z;
    }

    public static boolean setAutoLogin(UserLoginData userLoginData, boolean z) {
        userLoginData.autoLogin = z;
        return z;
    }

    public static boolean setTrusted(UserLoginData userLoginData, boolean z) {
        userLoginData.trusted = z;
        return z;
    }

    public static boolean setSecure(UserLoginData userLoginData, boolean z) {
        userLoginData.secure = z;
        return z;
    }

    public static boolean setRemembered(UserLoginData userLoginData, boolean z) {
        userLoginData.remembered = z;
        return z;
    }

    public static String setLoginUrl(UserLoginData userLoginData, String str) {
        userLoginData.loginUrl = str;
        return str;
    }

    public static String setSessionKey(UserLoginData userLoginData, String str) {
        userLoginData.sessionKey = str;
        return str;
    }

    public static int setRetryCount(UserLoginData userLoginData, int i) {
        userLoginData.retryCount = i;
        return i;
    }

    public static String setTransactionId(UserLoginData userLoginData, String str) {
        userLoginData.transactionId = str;
        return str;
    }

    public static String setLoginType(UserLoginData userLoginData, String str) {
        userLoginData.loginType = str;
        return str;
    }

    // deviceType and serverUrl are not written to the parcel
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format: two strings, an int, four strings, five flag bytes, two
        // strings, an int, two strings. A reader must consume the same sequence of types to decode
        // the fields correctly.
        parcel.writeString(this.accountName);
        parcel.writeString(this.userId);
        parcel.writeInt(this.siteId);
        parcel.writeString(this.authCode);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.emailAddress);
        parcel.writeString(this.secondaryAccount);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.firstLogin ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.autoLogin ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.trusted ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.secure ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.remembered ? (byte) 1 : (byte) 0);
        parcel.writeString(this.loginUrl);
        parcel.writeString(this.sessionKey);
        parcel.writeInt(this.retryCount);
        parcel.writeString(this.transactionId);
        parcel.writeString(this.loginType);
    }

    /**
     * Joins only siteId and authCode with a comma. For example, siteId 5 and authCode "abc" give
     * "5,abc", and a null authCode prints as "null".
     */
    public String toString() {
        return this.siteId + "," + this.authCode;
    }

    /**
     * Collects values in its own public fields and exposes them through the static getters below,
     * which the UserLoginData builder constructor calls one by one.
     */
    public static final class UserLoginDataBuilder {
        public int siteId;
        /**
         * Defaults match UserLoginData's field defaults except phoneNumber and loginType, which
         * start null here instead of "" and "0".
         */
        public String phoneNumber;
        public String authCode;
        public String deviceType;
        public int retryCount;
        public String transactionId;
        public String loginType;
        public String emailAddress = "";
        public String secondaryAccount = "";
        public boolean firstLogin = false;
        public boolean autoLogin = false;
        public boolean trusted = false;
        public boolean secure = false;
        public String loginUrl = "";
        public String sessionKey = "";
        public String serverUrl = "";
        public boolean remembered = false;
        public String accountName;
        public String userId;

        /**
         * Account name and user ID are the only values taken at construction, and they are stored
         * as given, null included.
         */
        public UserLoginDataBuilder(String str, String str2) {
            this.accountName = str;
            this.userId = str2;
        }

        public UserLoginDataBuilder setSiteId(int i) {
            this.siteId = i;
            return this;
        }

        public UserLoginDataBuilder setFirstLogin(boolean z) {
            this.firstLogin = z;
            return this;
        }

        public UserLoginDataBuilder setTrusted(boolean z) {
            this.trusted = z;
            return this;
        }

        public UserLoginDataBuilder setRetryCount(int i) {
            this.retryCount = i;
            return this;
        }

        public UserLoginDataBuilder setAuthCode(String str) {
            this.authCode = str;
            return this;
        }

        public UserLoginDataBuilder setLoginUrl(String str) {
            this.loginUrl = str;
            return this;
        }

        public UserLoginDataBuilder setDeviceType(String str) {
            this.deviceType = str;
            return this;
        }

        public UserLoginDataBuilder setServerUrl(String str) {
            this.serverUrl = str;
            return this;
        }

        public UserLoginDataBuilder setTransactionId(String str) {
            this.transactionId = str;
            return this;
        }

        public UserLoginDataBuilder setPhoneNumber(String str) {
            this.phoneNumber = str;
            return this;
        }

        public UserLoginDataBuilder setSessionKey(String str) {
            this.sessionKey = str;
            return this;
        }

        public UserLoginDataBuilder setRemembered(boolean z) {
            this.remembered = z;
            return this;
        }

        public UserLoginDataBuilder setAutoLogin(boolean z) {
            this.autoLogin = z;
            return this;
        }

        public UserLoginDataBuilder setSecure(boolean z) {
            this.secure = z;
            return this;
        }

        public UserLoginDataBuilder setLoginType(String str) {
            this.loginType = str;
            return this;
        }

        /**
         * Email and secondary account can only be set together through this one call.
         */
        public UserLoginDataBuilder setEmailAddressAndSecondary(String str, String str2) {
            this.emailAddress = str;
            this.secondaryAccount = str2;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values. The builder is not
         * cleared, so setter calls made afterwards do not change an instance already built.
         */
        public UserLoginData build() {
            return new UserLoginData(this);
        }

        /**
         * Static read access to each builder field, used by UserLoginData(UserLoginDataBuilder).
         */
        public static String getAccountName(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.accountName;
        }

        public static String getUserId(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.userId;
        }

        public static int getSiteId(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.siteId;
        }

        public static String getPhoneNumber(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.phoneNumber;
        }

        public static String getAuthCode(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.authCode;
        }

        public static String getEmailAddress(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.emailAddress;
        }

        public static String getSecondaryAccount(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.secondaryAccount;
        }

        public static boolean getFirstLogin(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.firstLogin;
        }

        public static boolean getTrusted(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.trusted;
        }

        public static boolean getAutoLogin(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.autoLogin;
        }

        public static boolean getSecure(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.secure;
        }

        public static boolean getRemembered(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.remembered;
        }

        public static String getDeviceType(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.deviceType;
        }

        public static int getRetryCount(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.retryCount;
        }

        public static String getLoginUrl(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.loginUrl;
        }

        public static String getServerUrl(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.serverUrl;
        }

        public static String getTransactionId(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.transactionId;
        }

        public static String getSessionKey(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.sessionKey;
        }

        public static String getLoginType(UserLoginDataBuilder userLoginDataBuilder) {
            return userLoginDataBuilder.loginType;
        }
    }

    /**
     * Leaves every field at its declared default, which makes it the starting point for the static
     * setters.
     */
    public UserLoginData() {
    }

    /**
     * Copies all nineteen builder fields one to one, deviceType and serverUrl included. A field
     * never set on the builder therefore takes the builder's default rather than this class's, for
     * example loginType null instead of "0".
     */
    public UserLoginData(UserLoginDataBuilder userLoginDataBuilder) {
        this.accountName = UserLoginDataBuilder.getAccountName(userLoginDataBuilder);
        this.userId = UserLoginDataBuilder.getUserId(userLoginDataBuilder);
        this.siteId = UserLoginDataBuilder.getSiteId(userLoginDataBuilder);
        this.phoneNumber = UserLoginDataBuilder.getPhoneNumber(userLoginDataBuilder);
        this.authCode = UserLoginDataBuilder.getAuthCode(userLoginDataBuilder);
        this.emailAddress = UserLoginDataBuilder.getEmailAddress(userLoginDataBuilder);
        this.secondaryAccount = UserLoginDataBuilder.getSecondaryAccount(userLoginDataBuilder);
        this.autoLogin = UserLoginDataBuilder.getAutoLogin(userLoginDataBuilder);
        this.firstLogin = UserLoginDataBuilder.getFirstLogin(userLoginDataBuilder);
        this.trusted = UserLoginDataBuilder.getTrusted(userLoginDataBuilder);
        this.secure = UserLoginDataBuilder.getSecure(userLoginDataBuilder);
        this.remembered = UserLoginDataBuilder.getRemembered(userLoginDataBuilder);
        this.deviceType = UserLoginDataBuilder.getDeviceType(userLoginDataBuilder);
        this.loginUrl = UserLoginDataBuilder.getLoginUrl(userLoginDataBuilder);
        this.sessionKey = UserLoginDataBuilder.getSessionKey(userLoginDataBuilder);
        this.retryCount = UserLoginDataBuilder.getRetryCount(userLoginDataBuilder);
        this.serverUrl = UserLoginDataBuilder.getServerUrl(userLoginDataBuilder);
        this.transactionId = UserLoginDataBuilder.getTransactionId(userLoginDataBuilder);
        this.loginType = UserLoginDataBuilder.getLoginType(userLoginDataBuilder);
    }

    /**
     * Always sets authCode. With a non-null account it also copies accountName and siteId from it.
     * A null account leaves accountName null and siteId 0, and every other field keeps its
     * declared default.
     */
    public UserLoginData(HwAccount hwAccount, String str) {
        this.authCode = str;
        if (hwAccount != null) {
            this.accountName = hwAccount.getAccountName();
            this.siteId = hwAccount.getSiteIdByAccount();
        }
    }

    /**
     * These instance setters return nothing, unlike the static ones above. serverUrl has only this
     * form, while userId has both this and the static form.
     */
    public void setServerUrl(String str) {
        this.serverUrl = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }
}
