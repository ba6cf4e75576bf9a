/*
 * SiteInfo holds one site record that can be filled in three ways: by Gson through the serialized
 * field names, by an XML pull parser through the static tag readers, or from a Parcel through
 * CREATOR. getSiteInfoInTag handles six element names and ignores every other name.
 * getSiteInfoInTagNew handles the same six and passes every other name to handleOtherNode, which
 * can also read the domain and home zone fields. The writeToParcel and createFromParcel methods
 * must read and write the fields in the same order. Five string getters turn null or empty values
 * into "", and the copy constructor reads through those getters.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * site info
 *
 */
public class SiteInfo implements Parcelable {

    /**
     * Log tag shared by every log call in this class.
     */
    public static final String TAG = "SiteDefaultInfo";
    /**
     * These keys map JSON names to the fields when Gson builds the object; fields absent from the
     * JSON keep their defaults of 0 or null.
     */
    @SerializedName("siteID")
    private int mSiteID;

    @SerializedName("cy")
    private String mCy;

    @SerializedName("siteDomain")
    private String mSiteDomain;

    @SerializedName("rCY")
    private String mRegCy;

    @SerializedName("avatarUrl")
    private String mAvatarUrl;

    @SerializedName("nickName")
    private String mNickName;

    @SerializedName("loginID")
    private String mLoginID;

    @SerializedName("ISOCode")
    private String mISOCode;

    @SerializedName("oauthDomain")
    private String mOauthDomain;

    @SerializedName("homeZone")
    private int mHomeZone;

    @SerializedName("createTime")
    private String mCreateTime;

    /**
     * Element names compared with the name argument of the XML readers; note that the avatar
     * element is "avatar" while the JSON key is "avatarUrl".
     */
    public static final String TAG_ISCLOUD_SITEINFO_SITEID = "siteID";

    public static final String TAG_ISCLOUD_SITEINFO_CY = "cy";

    public static final String TAG_ISCLOUD_SITEINFO_REGCY = "rCY";

    public static final String TAG_ISCLOUD_SITEINFO_AVATAR = "avatar";

    public static final String TAG_ISCLOUD_SITEINFO_NICKNAME = "nickName";

    public static final String TAG_ISCLOUD_SITEINFO_LOGINID = "loginID";

    public static final String TAG_ISCLOUD_SITEINFO_SITEDOMAIN = "siteDomain";

    public static final String TAG_ISCLOUD_SITEINFO_OAUTHDOMAIN = "oauthDomain";

    public static final String TAG_ISCLOUD_SITEINFO_HOMEZONE = "homeZone";

    /**
     * Leaves both int fields at 0 and every string null; CREATOR starts from this state before it
     * fills each field.
     */
    public SiteInfo() {
    }

    /**
     * Reads the text of the current element into siteInfo when name is one of the six handled
     * tags. Because nextText reads up to the matching end tag, the parser must be positioned on
     * the start tag called name. If any argument is null, or the name is unknown, the method
     * returns without consuming input, so the caller must skip that element.
     */
    public static void getSiteInfoInTag(XmlPullParser parser, SiteInfo siteInfo, String name)
        throws XmlPullParserException, IOException {
        if (parser == null || siteInfo == null || name == null) {
            return;
        }
        if (TAG_ISCLOUD_SITEINFO_SITEID.equals(name)) {
            int siteId = 0;
            try {
                // The catch takes any Exception, including a parser error from nextText, so text
                // such as "" or "12a" ends with siteId 0 instead of an exception.
                siteId = Integer.parseInt(parser.nextText());
            } catch (Exception e) {
                LogX.e(TAG, "rsp siteI Exception", true);
            }
            // This runs even after a failed parse, so bad text overwrites an earlier siteID with
            // 0.
            siteInfo.setSiteID(siteId);
        } else if (TAG_ISCLOUD_SITEINFO_CY.equals(name)) {
            siteInfo.setCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_REGCY.equals(name)) {
            siteInfo.setRegCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_AVATAR.equals(name)) {
            siteInfo.setAvatarUrl(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_NICKNAME.equals(name)) {
            siteInfo.setNickName(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_LOGINID.equals(name)) {
            siteInfo.setLoginID(parser.nextText());
        }
    }

    /**
     * Parses one site info node; nodes not handled here go to handleOtherNode.
     *
     * @param parser parser
     * @param siteInfo siteInfo
     * @param name name
     * @param flag when true, siteDomain, oauthDomain and homeZone are not read
     * @throws XmlPullParserException XmlPullParserException
     * @throws IOException IOException
     */
    public static void getSiteInfoInTagNew(XmlPullParser parser, SiteInfo siteInfo, String name,
        boolean flag) throws XmlPullParserException, IOException {
        LogX.i(TAG, "getSiteInfoInTagNew start.", true);
        // A null argument is logged and dropped, and the parser is not advanced.
        if (parser == null || siteInfo == null || name == null) {
            LogX.e(TAG, "param is null.", true);
            return;
        }
        if (TAG_ISCLOUD_SITEINFO_SITEID.equals(name)) {
            int siteId = 0;
            try {
                siteId = Integer.parseInt(parser.nextText());
            } catch (Exception e) {
                LogX.e(TAG, "rsp siteI Exception", true);
            }
            siteInfo.setSiteID(siteId);
        } else if (TAG_ISCLOUD_SITEINFO_CY.equals(name)) {
            siteInfo.setCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_REGCY.equals(name)) {
            siteInfo.setRegCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_AVATAR.equals(name)) {
            siteInfo.setAvatarUrl(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_NICKNAME.equals(name)) {
            siteInfo.setNickName(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_LOGINID.equals(name)) {
            siteInfo.setLoginID(parser.nextText());
        } else {
            // Any name outside the six shared tags is passed on together with flag, so domain and
            // home zone are only read on this path.
            handleOtherNode(parser, siteInfo, name, flag);
        }
    }

    /**
     * Reads siteDomain, oauthDomain or homeZone unless flag is true. When flag is true, or the
     * name is still unknown, it only logs the name and does not call nextText, which leaves the
     * parser on the start tag.
     */
    private static void handleOtherNode(XmlPullParser parser, SiteInfo siteInfo, String name,
        boolean flag) throws XmlPullParserException, IOException {
        LogX.i(TAG, "handleOtherNode start.", true);
        if (TAG_ISCLOUD_SITEINFO_SITEDOMAIN.equals(name) && !flag) {
            String siteDomain = parser.nextText();
            if (!TextUtils.isEmpty(siteDomain)) {
                // Surrounding whitespace is removed, so " a.b " is stored as "a.b", while null or
                // empty text is stored as "" so the field is never left null on this path.
                siteDomain = siteDomain.trim();
            } else {
                siteDomain = "";
            }
            siteInfo.setSiteDomain(siteDomain);
        } else if (TAG_ISCLOUD_SITEINFO_OAUTHDOMAIN.equals(name) && !flag) {
            String oauthDomain = parser.nextText();
            if (!TextUtils.isEmpty(oauthDomain)) {
                oauthDomain = oauthDomain.trim();
            } else {
                oauthDomain = "";
            }
            siteInfo.setOauthDomain(oauthDomain);
        } else if (TAG_ISCLOUD_SITEINFO_HOMEZONE.equals(name) && !flag) {
            try {
                // The setter is inside the try, so a failed parse leaves the earlier homeZone
                // unchanged, unlike siteID, which is reset to 0.
                siteInfo.setHomeAZone(Integer.parseInt(parser.nextText()));
            } catch (Exception e) {
                LogX.e(TAG, "rsp homeZone Exception", true);
            }
        } else {
            LogX.e(TAG, "RESPONSE_RESULT_OK nodeName:" + name, false);
        }
    }

    /**
     * Reads two ints and nine strings in exactly the order writeToParcel writes them; a field
     * added to one method must be added at the same position in the other, or every later field
     * shifts.
     */
    public static final Creator<SiteInfo> CREATOR = new Creator<SiteInfo>() {
        @Override
        public SiteInfo createFromParcel(Parcel source) {
            SiteInfo siteInfo = new SiteInfo();
            siteInfo.mSiteID = source.readInt();
            siteInfo.mCy = source.readString();
            siteInfo.mSiteDomain = source.readString();
            siteInfo.mRegCy = source.readString();
            siteInfo.mAvatarUrl = source.readString();
            siteInfo.mNickName = source.readString();
            siteInfo.mLoginID = source.readString();
            siteInfo.mISOCode = source.readString();
            siteInfo.mOauthDomain = source.readString();
            siteInfo.mHomeZone = source.readInt();
            siteInfo.mCreateTime = source.readString();
            return siteInfo;
        }

        @Override
        public SiteInfo[] newArray(int size) {
            return new SiteInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel contains only ints and strings, with no file descriptors.
        return 0;
    }

    public String getAvatarUrl() {
        // This getter and those for cy, loginID, nickName and regCy return "" for null or empty
        // values; the other getters return the raw field, which may be null.
        if (TextUtils.isEmpty(mAvatarUrl)) {
            return "";
        }
        return mAvatarUrl;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public String getCy() {
        if (TextUtils.isEmpty(mCy)) {
            return "";
        }
        return mCy;
    }

    public int getHomeZone() {
        return mHomeZone;
    }

    public String getISOCode() {
        return mISOCode;
    }

    public String getLoginID() {
        if (TextUtils.isEmpty(mLoginID)) {
            return "";
        }
        return mLoginID;
    }

    public String getNickName() {
        if (TextUtils.isEmpty(mNickName)) {
            return "";
        }
        return mNickName;
    }

    public String getOauthDomain() {
        return mOauthDomain;
    }

    public String getRegCy() {
        if (TextUtils.isEmpty(mRegCy)) {
            return "";
        }
        return mRegCy;
    }

    public String getSiteDomain() {
        return mSiteDomain;
    }

    public int getSiteID() {
        return mSiteID;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    public void setCreateTime(String createTime) {
        this.mCreateTime = createTime;
    }

    public void setCy(String cy) {
        this.mCy = cy;
    }

    public void setHomeAZone(int homeAZone) {
        this.mHomeZone = homeAZone;
    }

    public void setISOCode(String ISOCode) {
        this.mISOCode = ISOCode;
    }

    public void setLoginID(String loginID) {
        this.mLoginID = loginID;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setOauthDomain(String oauthDomain) {
        this.mOauthDomain = oauthDomain;
    }

    public void setRegCy(String regCy) {
        this.mRegCy = regCy;
    }

    public void setSiteDomain(String siteDomain) {
        this.mSiteDomain = siteDomain;
    }

    public void setSiteID(int siteID) {
        this.mSiteID = siteID;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so a record with siteID 5 and no cy prints "[5,null]".
        return "[" + mSiteID + "," + mCy + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that CREATOR reads back.
        dest.writeInt(mSiteID);
        dest.writeString(mCy);
        dest.writeString(mSiteDomain);
        dest.writeString(mRegCy);
        dest.writeString(mAvatarUrl);
        dest.writeString(mNickName);
        dest.writeString(mLoginID);
        dest.writeString(mISOCode);
        dest.writeString(mOauthDomain);
        dest.writeInt(mHomeZone);
        dest.writeString(mCreateTime);
    }

    /**
     * Copies through the getters, so a null avatar, cy, loginID, nickName or regCy in the source
     * becomes "" in the copy, while the other fields are copied unchanged. A null argument throws
     * a NullPointerException.
     */
    public SiteInfo(SiteInfo siteInfo) {
        this.mSiteID = siteInfo.getSiteID();
        this.mCy = siteInfo.getCy();
        this.mSiteDomain = siteInfo.getSiteDomain();
        this.mRegCy = siteInfo.getRegCy();
        this.mAvatarUrl = siteInfo.getAvatarUrl();
        this.mNickName = siteInfo.getNickName();
        this.mLoginID = siteInfo.getLoginID();
        this.mISOCode = siteInfo.getISOCode();
        this.mOauthDomain = siteInfo.getOauthDomain();
        this.mHomeZone = siteInfo.getHomeZone();
        this.mCreateTime = siteInfo.getCreateTime();
    }
}
