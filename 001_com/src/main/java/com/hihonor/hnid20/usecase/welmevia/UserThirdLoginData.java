/*
 * Holds the values for a third-party login: site id, account type, open id, token and token type,
 * secret, site and OAuth domains, and home zone. It can be parcelled. UserThirdLoginCase reads
 * these getters to build its request and decides by whether each domain is empty. The short
 * constructor leaves both domains at "" and the home zone at 0, while the full constructor sets
 * all nine values.
 */
package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

public class UserThirdLoginData implements Parcelable {
    public static final String TAG = UserThirdLoginData.class.getSimpleName();

    /**
     * Passed as the request's site id, and together with the site domain to setGlobalSiteId when
     * that domain is non-empty.
     */
    private int mSiteID;

    private String mAccountType;

    private String mThirdOpenId;

    private String mThirdOpenAT;

    private String mThirdTokenType;

    private String mThirdOpenATSecret;

    // 站点域名
    private String mSiteDomain = "";

    // OAUTH域名
    private String mOauthDomain = "";

    /**
     * Stays 0 unless the full constructor or a parcel sets it.
     */
    private int mHomeZone;

    /**
     * Used by CREATOR; each field, including the "" domain defaults, is then overwritten with
     * values from the parcel.
     */
    public UserThirdLoginData() {
    }

    /**
     * Leaves the domains at "" and the home zone at 0, so UserThirdLoginCase skips setSiteDomain,
     * setGlobalSiteId and setOauthDomain.
     */
    public UserThirdLoginData(int siteID, String accountType, String thirdOpenId,
                              String thirdOpenAT, String thirdTokenType, String thirdOpenATSecret) {
        mSiteID = siteID;
        mAccountType = accountType;
        mThirdOpenId = thirdOpenId;
        mThirdOpenAT = thirdOpenAT;
        mThirdTokenType = thirdTokenType;
        mThirdOpenATSecret = thirdOpenATSecret;
    }

    /**
     * A null domain passed here is also skipped by UserThirdLoginCase, because TextUtils.isEmpty
     * counts null as empty.
     */
    public UserThirdLoginData(int siteID, String accountType, String thirdOpenId,
                              String thirdOpenAT, String thirdTokenType, String thirdOpenATSecret, String siteDomain,
                              String oauthDomain, int homeZone) {
        mSiteID = siteID;
        mAccountType = accountType;
        mThirdOpenId = thirdOpenId;
        mThirdOpenAT = thirdOpenAT;
        mThirdTokenType = thirdTokenType;
        mThirdOpenATSecret = thirdOpenATSecret;
        mSiteDomain = siteDomain;
        mOauthDomain = oauthDomain;
        mHomeZone = homeZone;
    }

    public int getSiteID() {
        return mSiteID;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public String getThirdOpenId() {
        return mThirdOpenId;
    }

    public String getThirdOpenAT() {
        return mThirdOpenAT;
    }

    public String getThirdTokenType() {
        return mThirdTokenType;
    }

    public String getThirdOpenATSecret() {
        return mThirdOpenATSecret;
    }

    public String getSiteDomain() {
        return mSiteDomain;
    }

    public String getOauthDomain() {
        return mOauthDomain;
    }

    public int getHomeZone() {
        return mHomeZone;
    }

    @Override
    public String toString() {
        // Prints only the account type and token type, for example "[x,y]"; the open id, token and
        // secret are not included.
        return "[" + mAccountType + "," + mThirdTokenType + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is nine values, an int, seven strings and then an int; createFromParcel must
        // read them in exactly this order.
        dest.writeInt(mSiteID);
        dest.writeString(mAccountType);
        dest.writeString(mThirdOpenId);
        dest.writeString(mThirdOpenAT);
        dest.writeString(mThirdTokenType);
        dest.writeString(mThirdOpenATSecret);
        dest.writeString(mSiteDomain);
        dest.writeString(mOauthDomain);
        dest.writeInt(mHomeZone);
    }

    public static final Creator<UserThirdLoginData> CREATOR = new Creator<UserThirdLoginData>() {
        @Override
        public UserThirdLoginData createFromParcel(Parcel in) {
            UserThirdLoginData userThirdLoginData = new UserThirdLoginData();
            userThirdLoginData.mSiteID = in.readInt();
            userThirdLoginData.mAccountType = in.readString();
            userThirdLoginData.mThirdOpenId = in.readString();
            userThirdLoginData.mThirdOpenAT = in.readString();
            userThirdLoginData.mThirdTokenType = in.readString();
            userThirdLoginData.mThirdOpenATSecret = in.readString();
            // A null domain written to the parcel is read back as null, not "", and isEmpty still
            // treats it as absent.
            userThirdLoginData.mSiteDomain = in.readString();
            userThirdLoginData.mOauthDomain = in.readString();
            userThirdLoginData.mHomeZone = in.readInt();
            return userThirdLoginData;
        }

        @Override
        public UserThirdLoginData[] newArray(int size) {
            return new UserThirdLoginData[size];
        }
    };
}
