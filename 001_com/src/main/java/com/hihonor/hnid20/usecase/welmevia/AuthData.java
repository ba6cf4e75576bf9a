package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * the Auth data
 *
 */
public class AuthData implements Parcelable {
    /**
     * the TAG.
     */
    private static final String TAG = "AuthData";

    /**
     * the creator
     */
    public static final Creator<AuthData> CREATOR = new Creator<AuthData>() {
        /**
         * create from Parcel.
         *
         * @param parcel the parcel
         * @return the authData
         */
        @Override
        public AuthData createFromParcel(Parcel parcel) {
            // Starts from the no-arg constructor and then overwrites all four fields from the
            // parcel. A null written for a field comes back as null, not as the empty default.
            AuthData authData = new AuthData();
            // The read order is account, code, type, flag, which must match writeToParcel.
            AuthData.setAuthAccount(authData, parcel.readString());
            AuthData.setAuthCode(authData, parcel.readString());
            AuthData.setAuthType(authData, parcel.readString());
            AuthData.assignFlag(authData, parcel.readString());
            return authData;
        }

        /**
         * newArray.
         *
         * @param size the size
         * @return the [ ]
         */
        @Override
        public AuthData[] newArray(int size) {
            return new AuthData[size];
        }
    };

    /**
     * the mAuthAccount.
     */
    private String mAuthAccount;
    /**
     * the mAuthType.
     */
    private String mAuthType;
    /**
     * the mAuthCode.
     */
    private String mAuthCode;
    /**
     * the mFlag.
     */
    private String mFlag = "";

    /**
     * Constructor
     */
    public AuthData() {
        // This constructor gives empty strings, never null. The three-argument constructor stores
        // whatever it receives.
        this.mAuthAccount = "";
        this.mAuthType = "";
        this.mAuthCode = "";
    }

    /**
     * Constructor AuthData
     *
     * @param authAccount the auth account
     * @param authCode    the auth code
     * @param authType    the auth type
     */
    public AuthData(String authAccount, String authCode, String authType) {
        // The flag is not a parameter here, so it keeps its initial empty string.
        mAuthAccount = authAccount;
        mAuthCode = authCode;
        mAuthType = authType;
    }

    /**
     * Sets auth account.
     *
     * @param authData    the auth data
     * @param authAccount the auth account
     * @return the auth account
     */
    public static String setAuthAccount(AuthData authData, String authAccount) {
        // The static setters store the value without checks and return it.
        authData.mAuthAccount = authAccount;
        return authData.mAuthAccount;
    }

    /**
     * Sets auth code.
     *
     * @param authData the auth data
     * @param authCode the auth code
     * @return the auth code
     */
    public static String setAuthCode(AuthData authData, String authCode) {
        authData.mAuthCode = authCode;
        return authData.mAuthCode;
    }

    /**
     * Sets auth type.
     *
     * @param authData the auth data
     * @param authType the auth type
     * @return the auth type
     */
    public static String setAuthType(AuthData authData, String authType) {
        authData.mAuthType = authType;
        return authData.mAuthType;
    }

    /**
     * Sets flag.
     *
     * @param authData the auth data
     * @param flag     the mFlag
     * @return the flag
     */
    public static String assignFlag(AuthData authData, String flag) {
        authData.mFlag = flag;
        return authData.mFlag;
    }

    /**
     * Gets auth account.
     *
     * @return the auth account
     */
    public String getAuthAccount() {
        return mAuthAccount;
    }

    /**
     * Gets auth code.
     *
     * @return the auth code
     */
    public String getAuthCode() {
        return mAuthCode;
    }

    /**
     * Gets auth mAuthType.
     *
     * @return the auth mAuthType
     */
    public String getAuthType() {
        return mAuthType;
    }

    /**
     * Gets mFlag.
     *
     * @return the mFlag
     */
    public String getFlag() {
        return mFlag;
    }

    /**
     * Sets mFlag.
     *
     * @param mFlag the m Flag
     */
    public void setFlag(final String mFlag) {
        this.mFlag = mFlag;
    }

    /**
     * toString.
     *
     * @return the String
     */
    public String toString() {
        // Only the auth type appears in the text; account, code and flag are left out.
        return "[," + mAuthType + "]";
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
     * writeToParcel
     *
     * @param out   the parcel
     * @param flags the flags
     */
    public void writeToParcel(Parcel out, int flags) {
        // The write order must stay account, code, type, flag to match CREATOR.
        out.writeString(mAuthAccount);
        out.writeString(mAuthCode);
        out.writeString(mAuthType);
        out.writeString(mFlag);
    }
}
