package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * the parent login data.
 *
 */
public class ParentLoginData implements Parcelable {
    /**
     * the creator of ParentLoginData.
     */
    public static final Creator<ParentLoginData> CREATOR = new Creator<ParentLoginData>() {
        /**
         * create from parcel.
         *
         * @param in the in
         * @return the parent login data
         */
        @Override
        public ParentLoginData createFromParcel(Parcel in) {
            // Each field is read in the position and type writeToParcel used. Reading a string
            // where an int was written misreads everything after it.
            ParentLoginData userData = new ParentLoginData();

            // The account type is an int and comes before the two account strings.
            ParentLoginData.setAccountType(userData, in.readInt());
            ParentLoginData.setUserAccount(userData, in.readString());
            ParentLoginData.setPassword(userData, in.readString());

            // The client type int comes after the password, followed by the client IP string.
            ParentLoginData.setReqClientType(userData, in.readInt());
            ParentLoginData.setClientIP(userData, in.readString());

            // The login channel int comes next, followed by five strings ending with the language
            // code.
            ParentLoginData.setLoginChannel(userData, in.readInt());
            ParentLoginData.setPlmn(userData, in.readString());
            ParentLoginData.setOsVersion(userData, in.readString());
            ParentLoginData.setUuid(userData, in.readString());
            ParentLoginData.setAppID(userData, in.readString());
            ParentLoginData.setLanguageCode(userData, in.readString());
            // Four ints follow the language code, and the client version is the last string.
            ParentLoginData.setDeviceSecure(userData, in.readInt());
            ParentLoginData.setMainAcctLogin(userData, in.readInt());
            ParentLoginData.setLoginType(userData, in.readInt());
            ParentLoginData.setLoginSecLevel(userData, in.readInt());
            ParentLoginData.setClientVersion(userData, in.readString());
            return userData;
        }

        /**
         * new array.
         *
         * @param size the size
         * @return the [ ]
         */
        @Override
        public ParentLoginData[] newArray(int size) {
            return new ParentLoginData[size];
        }
    };
    /**
     * the languageCode.
     */
    private String languageCode;
    /**
     * the clientIP.
     */
    private String clientIP;
    /**
     * the osVersion.
     */
    private String osVersion;
    /**
     * the uuid.
     */
    private String uuid;
    /**
     * the appID.
     */
    private String appID;
    /**
     * the mainAcctLogin.
     */
    private int mainAcctLogin;
    /**
     * the loginType.
     */
    private int loginType;
    /**
     * the loginSecLevel.
     */
    private int loginSecLevel;
    /**
     * the accountType.
     */
    private int accountType;
    /**
     * the userAccount.
     */
    private String userAccount;
    /**
     * the mPassword.
     */
    private String mPassword;
    /**
     * the reqClientType.
     */
    private int reqClientType;
    /**
     * the loginChannel.
     */
    private int loginChannel;
    /**
     * the deviceSecure.
     */
    private int deviceSecure;
    /**
     * the plmn.
     */
    private String plmn;
    /**
     * the clientVersion.
     */
    private String clientVersion;

    /**
     * the constructor.
     */
    public ParentLoginData() {
    }

    /**
     * set the accountType.
     *
     * @param parentLoginData the parent Login Data
     * @param accountType     the accountType
     * @return the accountType
     */
    public static int setAccountType(ParentLoginData parentLoginData, int accountType) {
        // Setters store values without checks. Ints never set stay 0 and strings stay null, and
        // both are written to the parcel as they are.
        parentLoginData.accountType = accountType;
        return parentLoginData.accountType;
    }

    /**
     * set the languageCode.
     *
     * @param parentLoginData the parentLoginData
     * @param languageCode    the languageCode
     * @return the languageCode
     */
    public static String setLanguageCode(ParentLoginData parentLoginData, String languageCode) {
        parentLoginData.languageCode = languageCode;
        return parentLoginData.languageCode;
    }

    /**
     * set the userAccount.
     *
     * @param parentLoginData the parentLoginData
     * @param userAccount     the user Account
     * @return the userAccount
     */
    public static String setUserAccount(ParentLoginData parentLoginData, String userAccount) {
        parentLoginData.userAccount = userAccount;
        return parentLoginData.userAccount;
    }

    /**
     * set the deviceSecure.
     *
     * @param parentLoginData the parentLoginData
     * @param deviceSecure    the deviceSecure
     * @return the deviceSecure
     */
    public static int setDeviceSecure(ParentLoginData parentLoginData, int deviceSecure) {
        parentLoginData.deviceSecure = deviceSecure;
        return parentLoginData.deviceSecure;
    }

    /**
     * set the mainAcctLogin.
     *
     * @param parentLoginData the parent LoginData
     * @param mainAcctLogin   the mainAcctLogin
     * @return the mainAcctLogin
     */
    public static int setMainAcctLogin(ParentLoginData parentLoginData, int mainAcctLogin) {
        parentLoginData.mainAcctLogin = mainAcctLogin;
        return parentLoginData.mainAcctLogin;
    }

    /**
     * set the loginType.
     *
     * @param parentLoginData the parentLoginData
     * @param loginType       the loginType
     * @return the loginType
     */
    public static int setLoginType(ParentLoginData parentLoginData, int loginType) {
        parentLoginData.loginType = loginType;
        return parentLoginData.loginType;
    }

    /**
     * set the loginSecLevel.
     *
     * @param parentLoginData the parentLoginData
     * @param loginSecLevel   the loginSecLevel
     * @return the loginSecLevel
     */
    public static int setLoginSecLevel(ParentLoginData parentLoginData, int loginSecLevel) {
        parentLoginData.loginSecLevel = loginSecLevel;
        return parentLoginData.loginSecLevel;
    }

    /**
     * set the clientVersion.
     *
     * @param parentLoginData the parent LoginData
     * @param clientVersion   the client Version
     * @return the clientVersion
     */
    public static String setClientVersion(ParentLoginData parentLoginData, String clientVersion) {
        parentLoginData.clientVersion = clientVersion;
        return parentLoginData.clientVersion;
    }

    /**
     * set the mPassword.
     *
     * @param parentLoginData the parent LoginData
     * @param mPassword       the mPassword
     * @return the mPassword
     */
    public static String setPassword(ParentLoginData parentLoginData, String mPassword) {
        parentLoginData.mPassword = mPassword;
        return parentLoginData.mPassword;
    }

    /**
     * set the reqClientType.
     *
     * @param parentLoginData the parent LoginData
     * @param reqClientType   the reqClientType
     * @return the reqClientType
     */
    public static int setReqClientType(ParentLoginData parentLoginData, int reqClientType) {
        parentLoginData.reqClientType = reqClientType;
        return parentLoginData.reqClientType;
    }

    /**
     * set the clientIP.
     *
     * @param parentLoginData the parent LoginData
     * @param clientIP        the clientIP
     * @return the clientIP
     */
    public static String setClientIP(ParentLoginData parentLoginData, String clientIP) {
        parentLoginData.clientIP = clientIP;
        return parentLoginData.clientIP;
    }

    /**
     * set the loginChannel.
     *
     * @param parentLoginData the parent LoginData
     * @param loginChannel    the loginChannel
     * @return the loginChannel
     */
    public static int setLoginChannel(ParentLoginData parentLoginData, int loginChannel) {
        parentLoginData.loginChannel = loginChannel;
        return parentLoginData.loginChannel;
    }

    /**
     * set the plmn.
     *
     * @param parentLoginData the parent LoginData
     * @param plmn            the plmn
     * @return the plmn
     */
    public static String setPlmn(ParentLoginData parentLoginData, String plmn) {
        parentLoginData.plmn = plmn;
        return parentLoginData.plmn;
    }

    /**
     * set the osVersion.
     *
     * @param parentLoginData the parent LoginData
     * @param osVersion       the osVersion
     * @return the osVersion
     */
    public static String setOsVersion(ParentLoginData parentLoginData, String osVersion) {
        parentLoginData.osVersion = osVersion;
        return parentLoginData.osVersion;
    }

    /**
     * set the uuid.
     *
     * @param parentLoginData the parent LoginData
     * @param uuid            the uuid
     * @return the uuid
     */
    public static String setUuid(ParentLoginData parentLoginData, String uuid) {
        parentLoginData.uuid = uuid;
        return parentLoginData.uuid;
    }

    /**
     * set the appID.
     *
     * @param parentLoginData the parent LoginData
     * @param appID           the appID
     * @return the appID
     */
    public static String setAppID(ParentLoginData parentLoginData, String appID) {
        parentLoginData.appID = appID;
        return parentLoginData.appID;
    }

    /**
     * describeContents
     *
     * @return the int
     */
    public int describeContents() {
        return 0;
    }

    /**
     * write To Parcel.
     *
     * @param out   the out
     * @param flags the flags
     */
    public void writeToParcel(Parcel out, int flags) {
        // The layout is accountType int, userAccount, password, reqClientType int, clientIP,
        // loginChannel int, then plmn, osVersion, uuid, appID and languageCode. Any reorder here
        // needs the same change in CREATOR.
        out.writeInt(accountType);
        out.writeString(userAccount);
        out.writeString(mPassword);
        out.writeInt(reqClientType);
        out.writeString(clientIP);
        out.writeInt(loginChannel);
        out.writeString(plmn);
        out.writeString(osVersion);
        out.writeString(uuid);
        out.writeString(appID);
        out.writeString(languageCode);

        // Four ints in a row (deviceSecure, mainAcctLogin, loginType, loginSecLevel), then
        // clientVersion as the final string.
        out.writeInt(deviceSecure);
        out.writeInt(mainAcctLogin);
        out.writeInt(loginType);
        out.writeInt(loginSecLevel);
        out.writeString(clientVersion);
    }
}
