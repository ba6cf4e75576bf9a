/*
 * Holds one account's site data, filled one XML element at a time: the caller passes each
 * start-tag name to getSiteInfoInTag or getSiteInfoInTagNew, and a recognized name consumes that
 * element's text with nextText. getSiteInfoInTagNew handles the same six nodes as getSiteInfoInTag
 * and passes any other name to handleOtherNode, which reads siteDomain, oauthDomain and homeZone
 * only when newSite is false. writeToParcel and CREATOR must keep one shared field order so the
 * object can be sent as a Parcelable. The copy constructor builds a duplicate through the getters,
 * so it picks up their null handling.
 */
package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Site information of an account, filled from XML nodes.
 */
public class SiteInfo implements Parcelable {
    /**
     * node siteID
     */
    public static final String TAG_ISCLOUD_SITEINFO_SITEID = "siteID";
    /**
     * node cy
     */
    public static final String TAG_ISCLOUD_SITEINFO_CY = "cy";
    /**
     * node rCY
     */
    public static final String TAG_ISCLOUD_SITEINFO_REGCY = "rCY";
    /**
     * node siteDomain
     */
    public static final String TAG_ISCLOUD_SITEINFO_SITEDOMAIN = "siteDomain";
    /**
     * node avatar
     */
    public static final String TAG_ISCLOUD_SITEINFO_AVATAR = "avatar";
    /**
     * node nickName
     */
    public static final String TAG_ISCLOUD_SITEINFO_NICKNAME = "nickName";
    /**
     * node loginID
     */
    public static final String TAG_ISCLOUD_SITEINFO_LOGINID = "loginID";
    /**
     * node homeZone
     */
    public static final String TAG_ISCLOUD_SITEINFO_HOMEZONE = "homeZone";
    /**
     * node oauthDomain
     */
    public static final String TAG_ISCLOUD_SITEINFO_OAUTHDOMAIN = "oauthDomain";
    /**
     * Reads in the exact order writeToParcel writes: siteID int, cy, siteDomain, regCy, avatar,
     * nickname, loginID, ISO code, oauth domain, then homeZone int. This is not the field
     * declaration order, because regCy is declared before siteDomain. Adding or moving a field
     * means changing both methods the same way, or every later value is read into the wrong field.
     */
    public static final Parcelable.Creator<SiteInfo> CREATOR = new Parcelable.Creator<SiteInfo>() {
        @Override
        public SiteInfo createFromParcel(Parcel in) {
            SiteInfo siteInfo = new SiteInfo();
            siteInfo.mSiteID = in.readInt();
            siteInfo.mCy = in.readString();
            siteInfo.mSiteDomain = in.readString();
            siteInfo.mRegCy = in.readString();
            siteInfo.mAvatarUrl = in.readString();
            siteInfo.mNickName = in.readString();
            siteInfo.mLoginID = in.readString();
            siteInfo.mISOCode = in.readString();
            siteInfo.mOauthDomain = in.readString();
            siteInfo.mHomeZone = in.readInt();
            return siteInfo;
        }

        @Override
        public SiteInfo[] newArray(int size) {
            return new SiteInfo[size];
        }
    };
    /**
     * Uses the same log tag string as SiteDefaultInfo, so log lines from both classes carry one
     * tag.
     */
    public static final String TAG = "SiteDefaultInfo";
    /**
     * site id
     */
    public int mSiteID;
    /**
     * cy
     */
    public String mCy;
    /**
     * register cy
     */
    public String mRegCy;
    /**
     * site domain
     */
    public String mSiteDomain;
    /**
     * Avatar URL
     */
    public String mAvatarUrl;
    /**
     * Nick Name
     */
    public String mNickName;
    /*
     * Login ID
     */
    public String mLoginID;
    /*
     * ISO Code
     */
    public String mISOCode;
    /*
     * OAuth Domain
     */
    public String mOauthDomain;
    /**
     * HomeZone
     */
    public int mHomeZone;

    /**
     * Construct class.
     */
    public SiteInfo() {
    }

    /**
     * get SiteInfoInTag.
     *
     * @param parser
     *            XmlPullParser
     * @param outData
     *            SiteInfo
     * @param nodeName
     *            String
     * @throws XmlPullParserException
     *             XmlPullParserException
     * @throws IOException
     *             IOException
     */
    public static void getSiteInfoInTag(XmlPullParser parser, SiteInfo outData,
            String nodeName) throws XmlPullParserException, IOException {
        // A null argument returns quietly, so outData is unchanged and the parser is not advanced.
        if ((parser == null) || (outData == null) || (nodeName == null)) {
            return;
        }
        // Names are matched case-sensitively with equals, so an element such as "SiteID" falls
        // through every branch and is ignored.
        if (TAG_ISCLOUD_SITEINFO_SITEID.equals(nodeName)) {
            // Starts at 0, so unparsable text sets the site ID to 0 and overwrites any earlier
            // value. For example "abc", or " 12" with a leading space, throws in parseInt because
            // the text is not trimmed. An exception from nextText is caught here too and also
            // gives 0.
            int siteID = 0;
            try {
                siteID = Integer.parseInt(parser.nextText());
            } catch (Exception e) {
                LogX.e(TAG, "rsp siteI Exception", true);
            }
            outData.setSiteID(siteID);
        } else if (TAG_ISCLOUD_SITEINFO_CY.equals(nodeName)) {
            // Text is stored as read, untrimmed and possibly empty; nextText leaves the parser on
            // the element's end tag, and the caller's loop continues from there.
            outData.setCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_REGCY.equals(nodeName)) {
            outData.setRegCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_AVATAR.equals(nodeName)) {
            outData.setAvatarUrl(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_NICKNAME.equals(nodeName)) {
            outData.setNickName(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_LOGINID.equals(nodeName)) {
            // A name matching none of these branches does nothing and does not advance the parser.
            outData.setLoginID(parser.nextText());
        }
    }

    /**
     * get SiteInfoInTagNew.
     *
     * @param parser
     *            XmlPullParser
     * @param outData
     *            SiteInfo
     * @param nodeName
     *            String
     * @param newSite
     *            if true, siteDomain, oauthDomain and homeZone nodes are not read
     * @throws XmlPullParserException
     *             XmlPullParserException
     * @throws IOException
     *             IOException
     */
    public static void getSiteInfoInTagNew(XmlPullParser parser, SiteInfo outData, String nodeName,
            boolean newSite) throws XmlPullParserException, IOException {
        LogX.i(TAG, "getSiteInfoInTagNew start.", true);
        if ((parser == null) || (outData == null) || (nodeName == null)) {
            LogX.e(TAG, "param is null.", true);
            return;
        }

        // Same siteID rule as getSiteInfoInTag: a parse or read failure stores 0.
        if (TAG_ISCLOUD_SITEINFO_SITEID.equals(nodeName)) {
            int siteID = 0;
            try {
                siteID = Integer.parseInt(parser.nextText());
            } catch (Exception e) {
                LogX.e(TAG, "rsp siteI Exception", true);
            }
            outData.setSiteID(siteID);
        } else if (TAG_ISCLOUD_SITEINFO_CY.equals(nodeName)) {
            outData.setCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_REGCY.equals(nodeName)) {
            outData.setRegCy(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_AVATAR.equals(nodeName)) {
            outData.setAvatarUrl(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_NICKNAME.equals(nodeName)) {
            outData.setNickName(parser.nextText());
        } else if (TAG_ISCLOUD_SITEINFO_LOGINID.equals(nodeName)) {
            outData.setLoginID(parser.nextText());
        } else {
            // Only names that are not among the six handled above reach here; handleOtherNode
            // decides by newSite whether to read them.
            handleOtherNode(parser, outData, nodeName, newSite);
        }
    }

    /**
     * Reads siteDomain, oauthDomain and homeZone only when newSite is false. When newSite is true,
     * or the name is unknown, the name is only logged and the element's text is not consumed, so
     * the parser stays on the start tag.
     */
    public static void handleOtherNode(XmlPullParser parser, SiteInfo outData,
            String nodeName, boolean newSite) throws XmlPullParserException, IOException {
        LogX.i(TAG, "handleOtherNode start.", true);
        if (TAG_ISCLOUD_SITEINFO_SITEDOMAIN.equals(nodeName) && (!newSite)) {
            String siteDomain = parser.nextText();
            // Null or empty text becomes "", and any other text is trimmed, so "  host  " is
            // stored as "host". This field therefore never holds null after a read.
            if (!TextUtils.isEmpty(siteDomain)) {
                siteDomain = siteDomain.trim();
            } else {
                siteDomain = "";
            }
            outData.setSiteDomain(siteDomain);
        } else if (TAG_ISCLOUD_SITEINFO_OAUTHDOMAIN.equals(nodeName)
                && (!newSite)) {
            String oauthDomain = parser.nextText();
            if (!TextUtils.isEmpty(oauthDomain)) {
                oauthDomain = oauthDomain.trim();
            } else {
                oauthDomain = "";
            }
            outData.setOauthDomain(oauthDomain);
        } else if (TAG_ISCLOUD_SITEINFO_HOMEZONE.equals(nodeName)
                && (!newSite)) {
            // A homeZone that fails to parse leaves mHomeZone unchanged; siteID, by contrast, is
            // reset to 0 on failure.
            try {
                outData.setHomeAZone(Integer.parseInt(parser.nextText()));
            } catch (Exception e) {
                LogX.e(TAG, "rsp homeZone Exception", true);
            }
        } else {
            LogX.e(TAG, "RESPONSE_RESULT_OK nodeName:" + nodeName, false);
        }
    }

    /**
     * get AvatarUrl
     *
     * @return mAvatarUrl String
     */
    public String getAvatarUrl() {
        // Never returns null: null or empty becomes "". Cy, loginID, nickname and regCy follow the
        // same rule, but ISO code, oauth domain and site domain are returned raw and may be null.
        if (TextUtils.isEmpty(mAvatarUrl)) {
            return "";
        } else {
            return mAvatarUrl;
        }
    }

    /**
     * get cy.
     *
     * @return mCy String
     */
    public String getCy() {
        if (TextUtils.isEmpty(mCy)) {
            return "";
        } else {
            return mCy;
        }
    }

    /**
     * get HomeZone
     *
     * @return mHomeZone int
     */
    public int getHomeZone() {
        return mHomeZone;
    }

    /**
     * get ISOCode
     *
     * @return mISOCode String
     */
    public String getISOCode() {
        // Neither parse method sets this field; it holds a value only after setISOCode or
        // unparceling, otherwise it is null.
        return mISOCode;
    }

    /**
     * get LoginID
     *
     * @return mLoginID String
     */
    public String getLoginID() {
        if (TextUtils.isEmpty(mLoginID)) {
            return "";
        } else {
            return mLoginID;
        }
    }

    /**
     * get NickName
     *
     * @return mNickName String
     */
    public String getNickName() {
        if (TextUtils.isEmpty(mNickName)) {
            return "";
        } else {
            return mNickName;
        }
    }

    /**
     * get OAuthDomain
     *
     * @return mOauthDomain String
     */
    public String getOauthDomain() {
        return mOauthDomain;
    }

    /**
     * get register cy.
     *
     * @return mRegCy String
     */
    public String getRegCy() {
        if (TextUtils.isEmpty(mRegCy)) {
            return "";
        } else {
            return mRegCy;
        }
    }

    /**
     * get SiteDomain
     *
     * @return mSiteDomain String
     */
    public String getSiteDomain() {
        return mSiteDomain;
    }

    /**
     * get SiteID
     *
     * @return mSiteID int
     */
    public int getSiteID() {
        return mSiteID;
    }

    /**
     * SetAvatarUrl.
     *
     * @param avatarUrl
     *            Avatar Url
     */
    public void setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
    }

    /**
     * set cy.
     *
     * @param cy
     *            cy
     */
    public void setCy(String cy) {
        this.mCy = cy;
    }

    /**
     * set home zone.
     *
     * @param mHomeZone
     *            home zone
     */
    public void setHomeAZone(int mHomeZone) {
        // Called by handleOtherNode when a homeZone element parses as an integer.
        this.mHomeZone = mHomeZone;
    }

    /**
     * set ISO code.
     *
     * @param mISOCode
     *            ISO code
     */
    public void setISOCode(String mISOCode) {
        this.mISOCode = mISOCode;
    }

    /**
     * set LoginID.
     *
     * @param loginID
     *            LoginID
     */
    public void setLoginID(String loginID) {
        this.mLoginID = loginID;
    }

    /**
     * set NickName.
     *
     * @param nickName
     *            NickName
     */
    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    /**
     * set oauth domain.
     *
     * @param mOauthDomain
     *            Oauth Domain
     */
    public void setOauthDomain(String mOauthDomain) {
        this.mOauthDomain = mOauthDomain;
    }

    /**
     * set register cy.
     *
     * @param regCy
     *            regCy
     */
    public void setRegCy(String regCy) {
        this.mRegCy = regCy;
    }

    /**
     * set SiteDomain.
     *
     * @param siteDomain
     *            SiteDomain
     */
    public void setSiteDomain(String siteDomain) {
        this.mSiteDomain = siteDomain;
    }

    /**
     * set SiteID.
     *
     * @param siteID
     *            site id
     */
    public void setSiteID(int siteID) {
        this.mSiteID = siteID;
    }

    @Override
    public String toString() {
        // Only siteID and cy appear, e.g. "[5,null]" when cy was never set, so the other values
        // stay out of log output.
        return "[" + mSiteID + "," + mCy + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format that CREATOR reads back; the ints come first and
        // last, with eight strings between them.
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
    }

    /**
     * Construct class with Argument site info copy.
     *
     * @param site
     *            SiteInfo
     */
    public SiteInfo(SiteInfo site) {
        // A null site throws NullPointerException here. Because copying goes through getters, null
        // cy, regCy, avatar, nickname and loginID in the source become "" in the copy, while the
        // other fields are copied as they are.
        mSiteID = site.getSiteID();
        mCy = site.getCy();
        mSiteDomain = site.getSiteDomain();
        mRegCy = site.getRegCy();
        mAvatarUrl = site.getAvatarUrl();
        mNickName = site.getNickName();
        mLoginID = site.getLoginID();
        mISOCode = site.getISOCode();
        mOauthDomain = site.getOauthDomain();
        mHomeZone = site.getHomeZone();
    }
}
