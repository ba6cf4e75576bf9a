package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds the default domain addresses of a site.
 */
public class SiteDefaultInfo implements Parcelable {
    /**
     * Rebuilds an instance from the sixteen strings written by writeToParcel.
     */
    public static final Parcelable.Creator<SiteDefaultInfo> CREATOR = new Parcelable.Creator<SiteDefaultInfo>() {
        @Override
        public SiteDefaultInfo createFromParcel(Parcel in) {
            SiteDefaultInfo siteInfo = new SiteDefaultInfo();

            // Fields are read in exactly the order writeToParcel writes them. Adding, removing or
            // reordering a field must change both methods the same way, or every later string
            // lands in the wrong field.
            siteInfo.domainAS = in.readString();
            siteInfo.domainCAS = in.readString();
            siteInfo.domainTMS = in.readString();
            siteInfo.domainQRS = in.readString();
            siteInfo.domainOauth = in.readString();
            siteInfo.domainRes = in.readString();
            siteInfo.domainLog = in.readString();
            siteInfo.domainMore = in.readString();
            siteInfo.domainIDVerify = in.readString();
            siteInfo.domainGeeApi = in.readString();
            siteInfo.domainGeeStatic = in.readString();
            siteInfo.domainPrivacycenter = in.readString();
            siteInfo.domainCUCC = in.readString();
            siteInfo.domainCTCC = in.readString();
            siteInfo.domainFosaferOcr = in.readString();
            siteInfo.domainFosaferLicense = in.readString();
            return siteInfo;
        }

        @Override
        public SiteDefaultInfo[] newArray(int size)
        {
            return new SiteDefaultInfo[size];
        }
    };
    public static final String TAG = "SiteDefaultInfo";
    /**
     * This is the XML attribute name checked by setSiteListInfo. The other CONST_ keys are keys
     * inside the JSON object held in that attribute's value.
     */
    public static final String CONST_DOMAIN = "domain";
    public static final String CONST_AS = "as";
    public static final String CONST_CAS = "cas";
    public static final String CONST_TMS = "tms";
    public static final String CONST_QR = "qrs";
    public static final String CONST_OAUTH = "oauth";
    public static final String CONST_RES = "res";
    public static final String CONST_LOG = "log";
    public static final String CONST_MORE = "more";
    public static final String CONST_IDVERIFY = "idverify";
    public static final String CONST_GEEAPI = "geeapi";
    public static final String CONST_GEESTATIC = "geestatic";
    public static final String CONST_PRIVACYCENTER = "privacycenter";
    public static final String CONST_CUCC = "cucc1";
    public static final String CONST_CTCC = "ctcc";
    public static final String CONST_FORSAFER_OCR_DOMAIN = "fosafer-ocr-domain";
    public static final String CONST_FORSAFER_LICENSE_DOMAIN = "fosafer-license-domain";
    // / Authentication Service URL
    public String domainAS = "";
    // / CAS URL
    public String domainCAS = "";
    // / TMS URL
    public String domainTMS = "";
    // / QR URL
    public String domainQRS = "";
    // / OAuth URL
    public String domainOauth = "";
    // / Resource URL
    public String domainRes = "";
    // / LOG URL
    public String domainLog = "";
    // / MORE URL
    public String domainMore = "";
    // / IDVerify
    public String domainIDVerify = "";

    /**
     * Like the fields above, each domain starts as "", so a fresh instance reads as empty rather
     * than null until it is filled.
     */
    public String domainGeeApi = "";
    public String domainGeeStatic = "";

    public String domainPrivacycenter = "";

    public String domainCUCC = "";
    public String domainCTCC = "";

    public String domainFosaferOcr = "";

    public String domainFosaferLicense = "";

    /**
     * Reads the trimmed string value of a key from a JSON object, or an empty string.
     */
    public static String getJsonString(JSONObject jsobj, String key) {
        // The result is "" for an absent key or any failure, so callers never receive null from
        // this method.
        String value = "";
        try {
            if (jsobj.has(key)) {
                // Surrounding whitespace is removed, e.g. "  x.y  " becomes "x.y".
                value = jsobj.getString(key).trim();
            }
        } catch (JSONException e) {
            // When the value cannot be read as a string, the method returns "". Only the exception
            // class name is logged, never the key or the value.
            LogX.i(TAG, "parseJSONArrayInfos JSONException: "
                    + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            // Any other failure also yields "", for example a null jsobj.
            LogX.i(TAG, "parseJSONArrayInfos Exception: "
                    + e.getClass().getSimpleName(), true);
        }
        return value;
    }
    /**
     * Fills the domains from the JSON held in the first attribute when it is named domain.
     *
     * @param parser
     *            XmlPullParser
     * @param outData
     *            SiteDefaultInfo
     */
    public static void setSiteListInfo(XmlPullParser parser,
            SiteDefaultInfo outData) {
        try {
            // Only the attribute at index 0 is examined. If "domain" sits at another index,
            // outData is left unchanged. If the element has no attributes, the lookup throws; the
            // exception is caught below and outData is again unchanged.
            if (CONST_DOMAIN.equals(parser.getAttributeName(0))) {
                String domainStr = parser.getAttributeValue(0);
                LogX.i(TAG, "SiteDefaultInfo::=" + domainStr, false);
                // Malformed JSON throws here, before any setter runs, so outData keeps all of its
                // earlier values and the failure is only logged.
                JSONObject j = new JSONObject(domainStr);

                String value;
                // Every field is assigned even when its key is absent, so a missing key resets
                // that field to "". For example, a JSON object holding only "as" leaves the other
                // fifteen domains empty. Values from getJsonString are trimmed and never null.
                value = getJsonString(j, CONST_AS);
                outData.setAsDomain(value);
                value = getJsonString(j, CONST_CAS);
                outData.setCasDomain(value);
                value = getJsonString(j, CONST_TMS);
                outData.setTmsDomain(value);
                value = getJsonString(j, CONST_QR);
                outData.setQRDomain(value);
                value = getJsonString(j, CONST_OAUTH);
                outData.setOauthDomain(value);
                value = getJsonString(j, CONST_RES);
                outData.setResDomain(value);
                value = getJsonString(j, CONST_LOG);
                outData.setLogDomain(value);
                value = getJsonString(j, CONST_MORE);
                outData.setMoreDomain(value);
                value = getJsonString(j, CONST_IDVERIFY);
                outData.setIDVerifyDomain(value);
                value = getJsonString(j, CONST_GEEAPI);
                outData.setGeeApiDomain(value);
                value = getJsonString(j, CONST_GEESTATIC);
                outData.setGeeStaticDomain(value);
                value = getJsonString(j, CONST_PRIVACYCENTER);
                outData.setPrivacycenterDomain(value);

                // The JSON key for this domain is "cucc1" (CONST_CUCC), not "cucc".
                value = getJsonString(j, CONST_CUCC);
                outData.setCUCCDomain(value);
                value = getJsonString(j, CONST_CTCC);
                outData.setCTCCDomain(value);

                value = getJsonString(j, CONST_FORSAFER_OCR_DOMAIN);
                outData.setForsaferOcrDomain(value);
                value = getJsonString(j, CONST_FORSAFER_LICENSE_DOMAIN);
                outData.setForsaferLicenseDomain(value);
            }
        } catch (JSONException e) {
            LogX.i(TAG, "parseJSONArrayInfos JSONException: "
                    + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "parseJSONArrayInfos Exception: "
                    + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * get AS URL.
     *
     * @return domainAS domain address of the Service URL
     */
    public String getAsDomain() {
        return domainAS;
    }

    /**
     * get CTCC URL.
     *
     * @return domainCTCC domain address of the CTCC URL
     */
    public String getCTCCDomain() {
        return domainCTCC;
    }

    /**
     * get CUCC URL.
     *
     * @return domainCUCC domain address of the CUCC URL
     */
    public String getCUCCDomain() {
        return domainCUCC;
    }

    /**
     * get CAS URL.
     *
     * @return domainCAS domain address of the CAS URL
     */
    public String getCasDomain() {
        return domainCAS;
    }

    /**
     * get forsafer license URL.
     *
     * @return domainFosaferLicense domain address of the forsafer license URL
     */
    public String getForsaferLicenseDomain() {
        return domainFosaferLicense;
    }

    /**
     * get forsafer OCR URL.
     *
     * @return domainFosaferOcr domain address of the forsafer OCR URL
     */
    public String getForsaferOcrDomain() {
        return domainFosaferOcr;
    }

    /**
     * get GEE API domain.
     *
     * @return domainGeeApi domain address of the GEE API URL
     */
    public String getGeeApiDomain() {
        return domainGeeApi;
    }

    /**
     * get GEE STATIC domain.
     *
     * @return domainGeeStatic domain address of the GEE STATIC URL
     */
    public String getGeeStaticDomain() {
        return domainGeeStatic;
    }

    /**
     * get IDVerify domain.
     *
     * @return domainIDVerify domain address of the ID verify URL
     */
    public String getIDVerifyDomain() {
        return domainIDVerify;
    }

    /**
     * get LOG domain.
     *
     * @return domainLog domain address of the log URL
     */
    public String getLogDomain() {
        return domainLog;
    }

    /**
     * get More domain.
     *
     * @return domainMore domain address of the More URL
     */
    public String getMoreDomain() {
        return domainMore;
    }

    /**
     * get OAuth domain.
     *
     * @return domainOauth domain address of the OAuth URL
     */
    public String getOauthDomain() {
        return domainOauth;
    }

    /**
     * get privacycenter domain.
     *
     * @return domainPrivacycenter domain address of the privacy center URL
     */
    public String getPrivacycenterDomain() {
        return domainPrivacycenter;
    }

    /**
     * get QR domain.
     *
     * @return domainQRS domain address of the QR URL
     */
    public String getQRDomain() {
        return domainQRS;
    }

    /**
     * get Res domain.
     *
     * @return domainRes domain address of the resource URL
     */
    public String getResDomain() {
        return domainRes;
    }

    /**
     * get TMS domain.
     *
     * @return domainTMS domain address of the TMS URL
     */
    public String getTmsDomain() {
        return domainTMS;
    }

    /**
     * set AS domain.
     *
     * @param domain
     *            AS domain address
     */
    public void setAsDomain(String domain) {
        domainAS = domain;
    }

    /**
     * set CTCC domain.
     *
     * @param domain
     *            CTCC domain address
     */
    public void setCTCCDomain(String domain) {
        domainCTCC = domain;
    }

    /**
     * set CUCC domain.
     *
     * @param domain
     *            CUCC domain address
     */
    public void setCUCCDomain(String domain) {
        domainCUCC = domain;
    }

    /**
     * set CAS domain.
     *
     * @param domain
     *            CAS domain address
     */
    public void setCasDomain(String domain) {
        domainCAS = domain;
    }

    /**
     * set forsafer license domain.
     *
     * @param domain
     *            forsafer domain address
     */
    public void setForsaferLicenseDomain(String domain) {
        domainFosaferLicense = domain;
    }

    /**
     * set forsafer ocr domain.
     *
     * @param domain
     *            forsafer domain address
     */
    public void setForsaferOcrDomain(String domain) {
        domainFosaferOcr = domain;
    }

    /**
     * set GEE API domain.
     *
     * @param domain
     *            GEE API domain address
     */
    public void setGeeApiDomain(String domain) {
        domainGeeApi = domain;
    }

    /**
     * set GEE static domain.
     *
     * @param domain
     *            GEE static domain address
     */
    public void setGeeStaticDomain(String domain) {
        domainGeeStatic = domain;
    }

    /**
     * set IDVerify domain.
     *
     * @param domain
     *            IDVerify domain address
     */
    public void setIDVerifyDomain(String domain) {
        domainIDVerify = domain;
    }

    /**
     * set Log domain.
     *
     * @param domain
     *            Log domain address
     */
    public void setLogDomain(String domain) {
        domainLog = domain;
    }

    /**
     * set More domain.
     *
     * @param domain
     *            More domain address
     */
    public void setMoreDomain(String domain) {
        domainMore = domain;
    }

    /**
     * set OAuth domain.
     *
     * @param domain
     *            OAuth domain address
     */
    public void setOauthDomain(String domain) {
        domainOauth = domain;
    }

    /**
     * set privacycenter domain.
     *
     * @param domain
     *            privacycenter domain address
     */
    public void setPrivacycenterDomain(String domain) {
        domainPrivacycenter = domain;
    }

    /**
     * set QR domain.
     *
     * @param domain
     *            QR domain address
     */
    public void setQRDomain(String domain) {
        domainQRS = domain;
    }

    /**
     * set Res domain.
     *
     * @param domain
     *            Res domain address
     */
    public void setResDomain(String domain) {
        domainRes = domain;
    }

    /**
     * set TMS domain.
     *
     * @param domain
     *            TMS domain address
     */
    public void setTmsDomain(String domain) {
        domainTMS = domain;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are set.
        return 0;
    }

    /**
     * write to parcelable.
     *
     * @param dest
     *            parcel to write to
     * @param flags
     *            write flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order mirrors createFromParcel. A field set to null through a setter is written as
        // null and read back as null, not as the "" default.
        dest.writeString(domainAS);
        dest.writeString(domainCAS);
        dest.writeString(domainTMS);
        dest.writeString(domainQRS);
        dest.writeString(domainOauth);
        dest.writeString(domainRes);
        dest.writeString(domainLog);
        dest.writeString(domainMore);
        dest.writeString(domainIDVerify);
        dest.writeString(domainGeeApi);
        dest.writeString(domainGeeStatic);
        dest.writeString(domainPrivacycenter);
        dest.writeString(domainCUCC);
        dest.writeString(domainCTCC);
        dest.writeString(domainFosaferOcr);
        dest.writeString(domainFosaferLicense);
    }
}
