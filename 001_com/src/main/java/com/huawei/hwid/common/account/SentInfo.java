/*
 * Represents one entry of a verification target list: an account name, an account type code, a
 * sent flag and optional user id, site id, country code and tcisAT values. buildInfo creates an
 * entry from a JSON object, and static finders pick entries out of a list by type code. The
 * Parcelable part carries an entry between components, but only the sent flag, name and type
 * travel through a Parcel.
 */
package com.huawei.hwid.common.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.util.log.LogX;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SentInfo implements Parcelable {

    /**
     * Reads the three strings in the order writeToParcel writes them; the other fields keep their
     * defaults of null and a siteID of 0.
     */
    public static final Creator<SentInfo> CREATOR = new Creator<SentInfo>() {
        public SentInfo createFromParcel(Parcel source) {
            SentInfo sentInfo = new SentInfo();
            sentInfo.mSentFlag = source.readString();
            sentInfo.mAuthAccountName = source.readString();
            sentInfo.mAuthaccountType = source.readString();
            return sentInfo;
        }

        public SentInfo[] newArray(int size) {
            return new SentInfo[size];
        }
    };
    public static final long serialVersionUID = -8554077050611539845L;
    public static final String UP_SENTLIST = "authCodeSentList";
    public static final String UP_INFO_SENTLIST = "verifyInfoSentList";
    public static final String TAG = "SentInfo";
    public static final String INFO_NAME = "name";
    public static final String INFO_AUTHACCOUNTTYPE = "authaccountType";
    public static final String UP_NAME = "name";
    public static final String UP_ACCOUNTTYPE = "accountType";
    public static final String UP_SENT = "sent";
    public static final String UP_UID = "uid";
    public static final String UP_SITE_ID = "siteID";
    public static final String UP_COUNTRY_CODE = "countryCode";
    public static final String UP_TCISAT = "tcisAT";
    public static final String SENT_SUCC = "1";
    public String mUserId;
    public int mSiteID;
    public String mCountryCode;
    public String mTCISAT;
    public String mSentFlag;
    public String mAuthAccountName;
    public String mAuthaccountType;

    /**
     * Sets only name and type; the sent flag and the optional fields stay unset.
     */
    public SentInfo(String authacc, String type) {
        super();
        mAuthAccountName = authacc;
        mAuthaccountType = type;
    }

    public SentInfo() {
    }

    /**
     * name, sent and accountType are required: getString throws when one is missing and the method
     * returns null. uid, siteID, countryCode and tcisAT are read only when present, so an absent
     * siteID leaves 0. getInt accepts a number or a numeric string; any other siteID value makes
     * the whole result null.
     */
    public static SentInfo buildInfo(JSONObject jsonObject) {
        try {
            SentInfo sentInfo = new SentInfo();
            sentInfo.setName(jsonObject.getString(UP_NAME));

            String sent = jsonObject.getString(UP_SENT);
            sentInfo.setSentFlag(sent);
            String authAccountType = jsonObject.getString(UP_ACCOUNTTYPE);
            sentInfo.setAuthAccountType(authAccountType);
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
        } catch (Exception e) {
            LogX.e(TAG, "buildInfo Exception", true);
        }
        return null;
    }

    /**
     * Returns the first entry in list order whose type is "1", or null if none matches; a null
     * list is not guarded and throws.
     */
    public static SentInfo getEmail(List<SentInfo> authSentInfoList) {
        for (SentInfo sentInfo : authSentInfoList) {
            if ("1".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Same first-match search as getEmail, for type "2".
     */
    public static SentInfo getPhone(List<SentInfo> authSentInfoList) {
        for (SentInfo sentInfo : authSentInfoList) {
            if ("2".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Same first-match search as getEmail, for type "5".
     */
    public static SentInfo getSecEmail(List<SentInfo> authSentInfoList) {
        for (SentInfo sentInfo : authSentInfoList) {
            if ("5".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Same first-match search as getEmail, for type "6".
     */
    public static SentInfo getSecPhone(List<SentInfo> authSentInfoList) {
        for (SentInfo sentInfo : authSentInfoList) {
            if ("6".equals(sentInfo.getAuthAccountType())) {
                return sentInfo;
            }
        }
        return null;
    }

    /**
     * Unlike the single-type finders, this accepts a null or empty list and returns false. It
     * returns true as soon as one entry has type "-1" or "-2"; hasOldDevice and
     * hasTrustCircleDevice each test one of those codes alone.
     */
    public static boolean hasDevice(List<SentInfo> authSentInfoList) {
        if (null != authSentInfoList && !authSentInfoList.isEmpty()) {
            for (SentInfo sentInfo : authSentInfoList) {
                if ("-1".equals(sentInfo.getAuthAccountType())
                        || "-2".equals(sentInfo.getAuthAccountType())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasOldDevice(List<SentInfo> authSentInfoList) {
        if (null != authSentInfoList && !authSentInfoList.isEmpty()) {
            for (SentInfo sentInfo : authSentInfoList) {
                if ("-1".equals(sentInfo.getAuthAccountType())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasTrustCircleDevice(List<SentInfo> authSentInfoList) {
        if (null != authSentInfoList && !authSentInfoList.isEmpty()) {
            for (SentInfo sentInfo : authSentInfoList) {
                if ("-2".equals(sentInfo.getAuthAccountType())) {
                    return true;
                }
            }
        }

        return false;
    }

    public String getAuthAccountName() {
        return mAuthAccountName;
    }

    public String getAuthAccountType() {
        return mAuthaccountType;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getSentFlag() {
        return mSentFlag;
    }

    public int getSiteID() {
        return mSiteID;
    }

    public String getTCISAT() {
        return mTCISAT;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setAuthAccountType(String mType) {
        this.mAuthaccountType = mType;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setName(String mName) {
        this.mAuthAccountName = mName;
    }

    public void setSentFlag(String mSentFlag) {
        this.mSentFlag = mSentFlag;
    }

    public void setSiteID(int mSiteID) {
        this.mSiteID = mSiteID;
    }

    public void setTCISAT(String mTCISAT) {
        this.mTCISAT = mTCISAT;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public String toString() {
        // Prints only the type, so log output of an entry shows no name, flag or id.
        return "UserInfo [mType=" + mAuthaccountType + "]";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match createFromParcel exactly; a new parcelled field has to be added
     * to both at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mSentFlag);
        dest.writeString(mAuthAccountName);
        dest.writeString(mAuthaccountType);
    }
}
