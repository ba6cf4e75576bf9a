/*
 * Describes one destination a verification code or verification info was sent to: its name, a sent
 * flag, an auth account type code, and optionally a user id, site id, country code and TCISAT.
 * buildInfo makes an instance from a server JSON object. The static helpers scan a list for the
 * first entry with a given type code, or test whether any device-type entry exists. Only the sent
 * flag, name and type survive parceling.
 */
package com.hihonor.hnid.common.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SentInfo implements Parcelable {
    /**
     * Key names for JSON data. UP_NAME and INFO_NAME are both "name".
     */
    public static final String INFO_AUTHACCOUNTTYPE = "authaccountType";
    public static final String INFO_NAME = "name";
    public static final String SENT_SUCC = "1";
    private static final String TAG = "SentInfo";
    public static final String UP_ACCOUNTTYPE = "accountType";
    public static final String UP_COUNTRY_CODE = "countryCode";
    public static final String UP_INFO_SENTLIST = "verifyInfoSentList";
    public static final String UP_NAME = "name";
    public static final String UP_SENT = "sent";
    public static final String UP_SENTLIST = "authCodeSentList";
    public static final String UP_SITE_ID = "siteID";
    public static final String UP_TCISAT = "tcisAT";
    public static final String UP_UID = "uid";
    private static final long serialVersionUID = -8554077050611539845L;
    private String mAuthAccountName;
    private String mAuthaccountType;
    private String mCountryCode;
    private String mSentFlag;
    private int mSiteID;
    private String mTCISAT;
    private String mUserId;

    /**
     * "name", "sent" and "accountType" are required: if one is missing, getString throws
     * JSONException and the result is null. uid, siteID, countryCode and tcisAT are set only when
     * present. Example: {"name":"a","sent":"1","accountType":"2"} gives an object with siteID 0
     * and null uid. Any other exception, such as a non-numeric siteID or a null jsonObject, is
     * logged and also gives null.
     */
    public static SentInfo buildInfo(JSONObject jsonObject) {
        try {
            SentInfo sentInfo = new SentInfo();
            sentInfo.setName(jsonObject.getString("name"));
            sentInfo.setSentFlag(jsonObject.getString(UP_SENT));
            sentInfo.setAuthAccountType(jsonObject.getString(UP_ACCOUNTTYPE));
            if (jsonObject.has(UP_UID)) {
                sentInfo.setUserId(jsonObject.getString(UP_UID));
            }
            if (jsonObject.has(UP_SITE_ID)) {
                sentInfo.setSiteID(jsonObject.getInt(UP_SITE_ID));
            }
            if (jsonObject.has(UP_COUNTRY_CODE)) {
                sentInfo.setCountryCode(jsonObject.getString(UP_COUNTRY_CODE));
            }
            if (jsonObject.has(UP_TCISAT)) {
                sentInfo.setTCISAT(jsonObject.getString(UP_TCISAT));
            }
            return sentInfo;
        } catch (JSONException e) {
            LogX.e(TAG, "JSONException", true);
            return null;
        } catch (Exception e) {
            LogX.e(TAG, "buildInfo Exception", true);
            return null;
        }
    }

    /**
     * Returns the first entry with type "1", or null. The list must not be null, since there is no
     * null check here.
     */
    public static SentInfo getEmail(List<SentInfo> list) {
        for (SentInfo sentInfo : list) {
            if ("1".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Same scan as getEmail, for type "2".
     */
    public static SentInfo getPhone(List<SentInfo> list) {
        for (SentInfo sentInfo : list) {
            if ("2".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Same scan, for type "5".
     */
    public static SentInfo getSecEmail(List<SentInfo> list) {
        for (SentInfo sentInfo : list) {
            if ("5".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Same scan, for type "6".
     */
    public static SentInfo getSecPhone(List<SentInfo> list) {
        for (SentInfo sentInfo : list) {
            if ("6".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * True when any entry has type "-1" or "-2", so it equals hasOldDevice or
     * hasTrustCircleDevice. A null or empty list gives false.
     */
    public static boolean hasDevice(List<SentInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (SentInfo sentInfo : list) {
                if ("-1".equals(sentInfo.getAuthAccountType()) || "-2".equals(sentInfo.getAuthAccountType())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Checks for type "-1" only. A null or empty list gives false.
     */
    public static boolean hasOldDevice(List<SentInfo> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (SentInfo sentInfo : list) {
            if ("-1".equals(sentInfo.getAuthAccountType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks for type "-2" only. A null or empty list gives false.
     */
    public static boolean hasTrustCircleDevice(List<SentInfo> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (SentInfo sentInfo : list) {
            if ("-2".equals(sentInfo.getAuthAccountType())) {
                return true;
            }
        }
        return false;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getAuthAccountName() {
        return this.mAuthAccountName;
    }

    public String getAuthAccountType() {
        return this.mAuthaccountType;
    }

    public String getCountryCode() {
        return this.mCountryCode;
    }

    public String getSentFlag() {
        return this.mSentFlag;
    }

    public int getSiteID() {
        return this.mSiteID;
    }

    public String getTCISAT() {
        return this.mTCISAT;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setAuthAccountType(String authAccountType) {
        this.mAuthaccountType = authAccountType;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setName(String authAccountName) {
        this.mAuthAccountName = authAccountName;
    }

    public void setSentFlag(String sentFlag) {
        this.mSentFlag = sentFlag;
    }

    public void setSiteID(int siteID) {
        this.mSiteID = siteID;
    }

    public void setTCISAT(String tcisAT) {
        this.mTCISAT = tcisAT;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Shows only the type code. The name and other fields are left out of the text.
     */
    @Override // java.lang.Object
    public String toString() {
        return "UserInfo [mType=" + this.mAuthaccountType + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mSentFlag);
        parcel.writeString(this.mAuthAccountName);
        parcel.writeString(this.mAuthaccountType);
    }

    /**
     * Sets only the name and the type. The sent flag and the optional fields stay unset.
     */
    public SentInfo(String authAccountName, String authAccountType) {
        this.mAuthAccountName = authAccountName;
        this.mAuthaccountType = authAccountType;
    }

    public SentInfo() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. The other fields keep
     * their defaults.
     */
    public static final Parcelable.Creator<SentInfo> CREATOR = new Parcelable.Creator<SentInfo>() {
        @Override // android.os.Parcelable.Creator
        public SentInfo createFromParcel(Parcel parcel) {
            SentInfo sentInfo = new SentInfo();
            sentInfo.mSentFlag = parcel.readString();
            sentInfo.mAuthAccountName = parcel.readString();
            sentInfo.mAuthaccountType = parcel.readString();
            return sentInfo;
        }

        @Override // android.os.Parcelable.Creator
        public SentInfo[] newArray(int size) {
            return new SentInfo[size];
        }
    };
}
