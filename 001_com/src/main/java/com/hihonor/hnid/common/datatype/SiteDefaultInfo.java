/*
 * Holds the set of server domain strings for a site, fills them from a JSON object stored in the
 * "domain" attribute of an XML tag, and carries them across an Android Parcel. setSiteListInfo
 * reads the parser's current tag, parses the attribute value as JSON and routes each known key
 * through getJsonString into the matching setter. Every field starts as "" and the getters and
 * setters read and write the fields directly. writeToParcel and CREATOR move all 22 fields in one
 * fixed order, so both lists must change together when a field is added.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class SiteDefaultInfo implements Parcelable {
    /**
     * JSON keys read by setSiteListInfo, each feeding one field through its setter. The key text
     * does not always match the constant's name: CONST_CUCC is "cucc1" and CONST_QR is "qrs".
     */
    private static final String CONST_AMS = "ams";
    private static final String CONST_AS = "as";
    private static final String CONST_CAS = "cas";
    private static final String CONST_CS = "cs";
    private static final String CONST_CTCC = "ctcc";
    private static final String CONST_CUCC = "cucc1";
    /**
     * Name the first attribute must carry for setSiteListInfo to read the tag at all.
     */
    private static final String CONST_DOMAIN = "domain";
    private static final String CONST_FORSAFER_LICENSE_DOMAIN = "fosafer-license-domain";
    private static final String CONST_FORSAFER_OCR_DOMAIN = "fosafer-ocr-domain";
    private static final String CONST_GEEAPI = "geeapi";
    private static final String CONST_GEESTATIC = "geestatic";
    private static final String CONST_IDVERIFY = "idverify";
    private static final String CONST_LOG = "log";
    private static final String CONST_MINISITE_PRIVACY_CODE = "minisite-privacy-code";
    private static final String CONST_MINIT_SITE = "minitsite";
    private static final String CONST_MINI_SITE_SUB = "minisite-privacy-sub";
    private static final String CONST_MMSPLUGIN = "mmsplugin";
    private static final String CONST_MORE = "more";
    private static final String CONST_OAUTH = "oauth";
    private static final String CONST_OPLOG = "oplog";
    private static final String CONST_PRIVACYCENTER = "privacycenter";
    private static final String CONST_QR = "qrs";
    private static final String CONST_RES = "res";
    private static final String CONST_TMS = "tms";
    /**
     * Reads the 22 strings back starting with domainCS and ending with domainUrc; a mismatch with
     * writeToParcel would put each value into the wrong field without raising any error.
     */
    public static final Parcelable.Creator<SiteDefaultInfo> CREATOR = new Parcelable.Creator<SiteDefaultInfo>() {

        @Override // android.os.Parcelable.Creator
        public SiteDefaultInfo createFromParcel(Parcel parcel) {
            SiteDefaultInfo siteDefaultInfo = new SiteDefaultInfo();
            siteDefaultInfo.domainCS = parcel.readString();
            siteDefaultInfo.domainAS = parcel.readString();
            siteDefaultInfo.domainCAS = parcel.readString();
            siteDefaultInfo.domainTMS = parcel.readString();
            siteDefaultInfo.domainQRS = parcel.readString();
            siteDefaultInfo.domainOauth = parcel.readString();
            siteDefaultInfo.domainRes = parcel.readString();
            siteDefaultInfo.domainLog = parcel.readString();
            siteDefaultInfo.domainMore = parcel.readString();
            siteDefaultInfo.domainIDVerify = parcel.readString();
            siteDefaultInfo.domainGeeApi = parcel.readString();
            siteDefaultInfo.domainGeeStatic = parcel.readString();
            siteDefaultInfo.domainPrivacycenter = parcel.readString();
            siteDefaultInfo.domainCUCC = parcel.readString();
            siteDefaultInfo.domainCTCC = parcel.readString();
            siteDefaultInfo.domainFosaferOcr = parcel.readString();
            siteDefaultInfo.domainFosaferLicense = parcel.readString();
            siteDefaultInfo.domainMinitSite = parcel.readString();
            siteDefaultInfo.domainMMSPlugin = parcel.readString();
            siteDefaultInfo.domainOplog = parcel.readString();
            siteDefaultInfo.domainAms = parcel.readString();
            siteDefaultInfo.domainUrc = parcel.readString();
            return siteDefaultInfo;
        }

        @Override // android.os.Parcelable.Creator
        public SiteDefaultInfo[] newArray(int size) {
            return new SiteDefaultInfo[size];
        }
    };
    public static final String TAG = "SiteDefaultInfo";
    /**
     * Every domain starts as "", so getters on a fresh instance, or on one whose parse failed,
     * return an empty string until a setter stores another value.
     */
    private String domainAS = "";
    private String domainAms = "";
    private String domainCAS = "";
    private String domainCS = "";
    private String domainCTCC = "";
    private String domainCUCC = "";
    private String domainFosaferLicense = "";
    private String domainFosaferOcr = "";
    private String domainGeeApi = "";
    private String domainGeeStatic = "";
    private String domainIDVerify = "";
    private String domainLog = "";
    private String domainMMSPlugin = "";
    private String domainMinitSite = "";
    private String domainMore = "";
    private String domainOauth = "";
    private String domainOplog = "";
    private String domainPrivacycenter = "";
    private String domainQRS = "";
    private String domainRes = "";
    private String domainTMS = "";
    /**
     * Set only through setDomainUrc or the Parcel; setSiteListInfo reads no JSON key for it, so
     * parsing leaves its value as it was.
     */
    private String domainUrc = "";

    /**
     * Returns the trimmed value for the key, for example " abc " becomes "abc", or "" when the key
     * is absent or reading it fails. A failure is logged by exception class only, and the caller
     * always gets a string back.
     */
    private static String getJsonString(JSONObject jsonObject, String key) {
        String value = "";
        try {
            if (jsonObject.has(key)) {
                value = jsonObject.getString(key).trim();
            }
        } catch (JSONException e) {
            LogX.i(TAG, "parseJSONArrayInfos JSONException: " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "parseJSONArrayInfos Exception: " + e.getClass().getSimpleName(), true);
        }
        return value;
    }

    /**
     * Reads only the parser's first attribute and returns at once unless its name is "domain".
     * Once the JSON is parsed, every key runs through getJsonString, so a key that is absent
     * overwrites its field with "" instead of keeping an earlier value; for {"cs":" abc "}
     * domainCS becomes "abc" and domainAS becomes "".
     */
    public static void setSiteListInfo(XmlPullParser xmlPullParser, SiteDefaultInfo siteDefaultInfo) {
        try {
            if (!CONST_DOMAIN.equals(xmlPullParser.getAttributeName(0))) {
                return;
            }
            String attributeValue = xmlPullParser.getAttributeValue(0);
            LogX.i(TAG, "SiteDefaultInfo::=" + attributeValue, false);
            // A malformed value throws JSONException here, before any setter runs, so every field
            // keeps the value it had.
            JSONObject jsonObject = new JSONObject(attributeValue);
            siteDefaultInfo.setCSDomain(getJsonString(jsonObject, CONST_CS));
            siteDefaultInfo.setAsDomain(getJsonString(jsonObject, CONST_AS));
            siteDefaultInfo.setCasDomain(getJsonString(jsonObject, CONST_CAS));
            siteDefaultInfo.setTmsDomain(getJsonString(jsonObject, CONST_TMS));
            siteDefaultInfo.setQRDomain(getJsonString(jsonObject, CONST_QR));
            siteDefaultInfo.setOauthDomain(getJsonString(jsonObject, CONST_OAUTH));
            siteDefaultInfo.setResDomain(getJsonString(jsonObject, CONST_RES));
            siteDefaultInfo.setLogDomain(getJsonString(jsonObject, CONST_LOG));
            siteDefaultInfo.setMoreDomain(getJsonString(jsonObject, CONST_MORE));
            siteDefaultInfo.setIDVerifyDomain(getJsonString(jsonObject, CONST_IDVERIFY));
            siteDefaultInfo.setGeeApiDomain(getJsonString(jsonObject, CONST_GEEAPI));
            siteDefaultInfo.setGeeStaticDomain(getJsonString(jsonObject, CONST_GEESTATIC));
            siteDefaultInfo.setPrivacycenterDomain(getJsonString(jsonObject, CONST_PRIVACYCENTER));
            siteDefaultInfo.setCUCCDomain(getJsonString(jsonObject, CONST_CUCC));
            siteDefaultInfo.setCTCCDomain(getJsonString(jsonObject, CONST_CTCC));
            siteDefaultInfo.setForsaferOcrDomain(getJsonString(jsonObject, CONST_FORSAFER_OCR_DOMAIN));
            siteDefaultInfo.setForsaferLicenseDomain(getJsonString(jsonObject, CONST_FORSAFER_LICENSE_DOMAIN));
            siteDefaultInfo.setDomainMinitSite(getJsonString(jsonObject, CONST_MINIT_SITE));
            siteDefaultInfo.setDomainMMSPlugin(getJsonString(jsonObject, CONST_MMSPLUGIN));
            siteDefaultInfo.setDomainOplog(getJsonString(jsonObject, CONST_OPLOG));
            siteDefaultInfo.setDomainAms(getJsonString(jsonObject, CONST_AMS));
        } catch (JSONException e) {
            LogX.i(TAG, "parseJSONArrayInfos JSONException: " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "parseJSONArrayInfos Exception: " + e.getClass().getSimpleName(), true);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored field as is; a value set by setSiteListInfo is already trimmed,
     * but a value given to a setter directly is not.
     */
    public String getAsDomain() {
        return this.domainAS;
    }

    public String getCSDomain() {
        return this.domainCS;
    }

    public String getCTCCDomain() {
        return this.domainCTCC;
    }

    public String getCUCCDomain() {
        return this.domainCUCC;
    }

    public String getCasDomain() {
        return this.domainCAS;
    }

    public String getDomainAms() {
        return this.domainAms;
    }

    public String getDomainMMSPlugin() {
        return this.domainMMSPlugin;
    }

    public String getDomainMinitSite() {
        return this.domainMinitSite;
    }

    public String getDomainOplog() {
        return this.domainOplog;
    }

    public String getDomainUrc() {
        return this.domainUrc;
    }

    public String getForsaferLicenseDomain() {
        return this.domainFosaferLicense;
    }

    public String getForsaferOcrDomain() {
        return this.domainFosaferOcr;
    }

    public String getGeeApiDomain() {
        return this.domainGeeApi;
    }

    public String getGeeStaticDomain() {
        return this.domainGeeStatic;
    }

    public String getIDVerifyDomain() {
        return this.domainIDVerify;
    }

    public String getLogDomain() {
        return this.domainLog;
    }

    public String getMoreDomain() {
        return this.domainMore;
    }

    public String getOauthDomain() {
        return this.domainOauth;
    }

    public String getPrivacycenterDomain() {
        return this.domainPrivacycenter;
    }

    public String getQRDomain() {
        return this.domainQRS;
    }

    public String getResDomain() {
        return this.domainRes;
    }

    public String getTmsDomain() {
        return this.domainTMS;
    }

    /**
     * Setters store the argument unchanged, with no trimming or null check; a null stored here
     * goes through the Parcel and comes back as null.
     */
    public void setAsDomain(String domain) {
        this.domainAS = domain;
    }

    public void setCSDomain(String domain) {
        this.domainCS = domain;
    }

    public void setCTCCDomain(String domain) {
        this.domainCTCC = domain;
    }

    public void setCUCCDomain(String domain) {
        this.domainCUCC = domain;
    }

    public void setCasDomain(String domain) {
        this.domainCAS = domain;
    }

    public void setDomainAms(String domain) {
        this.domainAms = domain;
    }

    public void setDomainMMSPlugin(String domain) {
        this.domainMMSPlugin = domain;
    }

    public void setDomainMinitSite(String domain) {
        this.domainMinitSite = domain;
    }

    public void setDomainOplog(String domain) {
        this.domainOplog = domain;
    }

    public void setDomainUrc(String domain) {
        this.domainUrc = domain;
    }

    public void setForsaferLicenseDomain(String domain) {
        this.domainFosaferLicense = domain;
    }

    public void setForsaferOcrDomain(String domain) {
        this.domainFosaferOcr = domain;
    }

    public void setGeeApiDomain(String domain) {
        this.domainGeeApi = domain;
    }

    public void setGeeStaticDomain(String domain) {
        this.domainGeeStatic = domain;
    }

    public void setIDVerifyDomain(String domain) {
        this.domainIDVerify = domain;
    }

    public void setLogDomain(String domain) {
        this.domainLog = domain;
    }

    public void setMoreDomain(String domain) {
        this.domainMore = domain;
    }

    public void setOauthDomain(String domain) {
        this.domainOauth = domain;
    }

    public void setPrivacycenterDomain(String domain) {
        this.domainPrivacycenter = domain;
    }

    public void setQRDomain(String domain) {
        this.domainQRS = domain;
    }

    public void setResDomain(String domain) {
        this.domainRes = domain;
    }

    public void setTmsDomain(String domain) {
        this.domainTMS = domain;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the fields in the exact order CREATOR reads them, domainCS first and domainUrc
        // last; a new field must be added at the same position in both places.
        parcel.writeString(this.domainCS);
        parcel.writeString(this.domainAS);
        parcel.writeString(this.domainCAS);
        parcel.writeString(this.domainTMS);
        parcel.writeString(this.domainQRS);
        parcel.writeString(this.domainOauth);
        parcel.writeString(this.domainRes);
        parcel.writeString(this.domainLog);
        parcel.writeString(this.domainMore);
        parcel.writeString(this.domainIDVerify);
        parcel.writeString(this.domainGeeApi);
        parcel.writeString(this.domainGeeStatic);
        parcel.writeString(this.domainPrivacycenter);
        parcel.writeString(this.domainCUCC);
        parcel.writeString(this.domainCTCC);
        parcel.writeString(this.domainFosaferOcr);
        parcel.writeString(this.domainFosaferLicense);
        parcel.writeString(this.domainMinitSite);
        parcel.writeString(this.domainMMSPlugin);
        parcel.writeString(this.domainOplog);
        parcel.writeString(this.domainAms);
        parcel.writeString(this.domainUrc);
    }
}
