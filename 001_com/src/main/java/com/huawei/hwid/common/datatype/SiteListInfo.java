/*
 * Holds one site's configuration, filled from the attributes of a site element during an XML
 * pull-parse and handed on as a Bundle or through Parcelable. getCountryInfoInTag walks every
 * attribute of the matching element and passes each index to setSiteListInfo, which falls through
 * to setSiteListInfo2 and then setSiteListInfo3 when the attribute name is not one it handles. Two
 * attributes carry JSON text: the domain attribute fills the server domain fields, and
 * register-cfg is unpacked by parseRegisterCfg. Numeric attributes go through stringConvertToInt,
 * so a malformed number becomes 0 instead of stopping the parse. writeToParcel and CREATOR must
 * write and read the same fields in the same order.
 */
package com.huawei.hwid.common.datatype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.FileConstants;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.HwIDJsonUtils;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance describes one site; its public fields are filled in place by the static parse
 * helpers, which take the target object as a parameter instead of returning a new one.
 */
public class SiteListInfo implements Parcelable {
    /**
     * Log tag passed to every LogX call in this class.
     */
    public static final String TAG = "SiteListInfo";

    /**
     * The attribute-name constants below are compared with exact, case-sensitive equals against
     * parser attribute names; many are also reused as Bundle keys in getBundleFromSiteList, so
     * changing a value changes both the XML it accepts and the keys readers of the Bundle must
     * use.
     */
    public static final String TAG_SITE_ID = "id";

    public static final String TAG_NAME_EN = "name-en";

    public static final String TAG_NAME_ZH = "name-zh";

    public static final String TAG_CHILD_AGE = "child-age";

    public static final String TAG_YOUTH_AGE = "youth-age";

    public static final String TAG_CHILD_MANAGER = "child-manager";

    public static final String TAG_PERSONAL_DATA_COPY = "personal-data-copy";

    public static final String TAG_UNREGISTER = "unregister";

    public static final String TAG_AGREEMENTS = "agreements";

    public static final String TAG_SNS = "sns";

    public static final String TAG_ADD_SAFE_PHONE_FLAG = "register-bind-security-mobile";

    public static final String TAG_DEFAULT_REGISTER_METHOD = "default-register-method";

    public static final String TAG_SMS_CROSS_SITES = "sms-cross-sites";

    public static final String TAG_WISE_DEVICE_SUPPORT = "wise-device-support";

    /**
     * The value of this attribute is a JSON object whose keys are the constants from TAG_AS
     * through TAG_FORSAFER_LICENSE_DOMAIN; they are looked up inside that object, not as separate
     * XML attributes.
     */
    public static final String TAG_DOMAIN = "domain";

    public static final String TAG_AS = "as";

    public static final String TAG_CAS = "cas";

    public static final String TAG_TMS = "tms";

    public static final String TAG_OAUTH = "oauth";

    public static final String TAG_WISE_DEVICE_DOMAIN = "wisedevice";

    public static final String TAG_REAL_NAME_DOMAIN = "realname";

    public static final String TAG_QR_DOMAIN = "qrs";

    public static final String TAG_FORSAFER_OCR_DOMAIN = "fosafer-ocr-domain";

    public static final String TAG_FORSAFER_LICENSE_DOMAIN = "fosafer-license-domain";

    public static final String TAG_REGISTER = "register";

    public static final String TAG_HCCHANGE = "hc-change";

    public static final String TAG_MOBILE = "mobile";

    public static final String TAG_QUICK_LOGIN = "quick-login";

    public static final String TAG_MEMBERSHIP = "membership";

    public static final String TAG_MY_DEVICE_DISPLAY_OTHER =
            "my-device-display-other";

    public static final String TAG_HEART_BEAT_SUPPORT = "heart-beat-support";

    public static final String TAG_SUPPORT_FACE_AUTH
            = "support-face-auth";

    public static final String TAG_SUPPORT_FINGERPRINT_AUTH
            = "support-fingerprint-auth";

    public static final String TAG_OOBE_LOGIN_LEVEL
            = "oobe-login-level";

    public static final String TAG_EMERGENCY_MIN_COUNT
            = "emergency-num-min-count";

    public static final String TAG_PHONE_REGEX
            = "phone-regex";

    public static final String TAG_DEVICE_DETAIL_DATA_PROTECT
            = "device-detail-data-protect-v3";

    public static final String TAG_GUIDE_OPEN_HICLOUD
            = "guide-open-hicloud";

    /**
     * This key and the next four, up to TAG_GUIDE_DISPLAY, are looked up inside the JSON text of
     * the register-cfg attribute by parseRegisterCfg, not read as XML attributes.
     */
    public static final String TAG_MARKETING_AGR_POSITION
            = "marketing-agr-position";

    public static final String TAG_NAME_DISPLAY
            = "name-display";

    public static final String TAG_NAME_ORDER
            = "name-order";

    public static final String TAG_AUTOMATIC_READ_PHONE_NUMBER
            = "automatic-read-phone-number";

    public static final String TAG_GUIDE_DISPLAY
            = "guide-display";

    /**
     * Its attribute value is JSON text, parsed by parseRegisterCfg into the marketing, name and
     * guide fields.
     */
    public static final String TAG_REGISTER_CFG
            = "register-cfg";

    public static final String TAG_TRUSTCIRCLE_SUPPORT
            = "trustcircle-support";

    public static final String TAG_REGISTER_JOIN_TRUSTCIRCLE
            = "register-join-trustcircle";

    public static final String TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE
            = "login-join-trustcircle";

    public static final String TAG_FORGOT_PWD_TRUSTCIRCLE
            = "forgot-pwd-trustcircle";

    public static final String TAG_TRUSTCIRCLE_SECURITY_CODE
            = "trustcircle-security-code";

    public static final String TAG_ACTIVITY_CHECK_INTERVAL
            = "activity-check-interval";

    /**
     * String fields start as empty strings and are replaced by raw attribute values or JSON
     * lookups during parsing.
     */
    public String mNameEN = "";

    public String mNameZH = "";

    /**
     * Parsed from the id attribute; stays 0 when the attribute is absent and also becomes 0 when
     * it cannot be converted, so 0 alone does not tell the two cases apart.
     */
    public int mSiteID = 0;

    public int mChildAge = 0;
    /**
     * Filled only from the activity-check-interval attribute and written into the Bundle under the
     * literal key activityCheckInterval rather than the tag constant.
     */
    public int mActivityCheckInterval = 0;

    public int mYouthAge = 0;

    public int mChildManager = 0;

    public int mPersonalDataCopy = 0;

    public int mUnregister = 0;

    public String mAgreements = "";

    public int mSnsSupport = 0;

    /**
     * Defaults to -1 so an absent attribute can be told apart from a present but unparsable one,
     * which stringConvertToInt turns into 0.
     */
    public int mAddSafePhoneFlag = -1;

    /**
     * Stored as the raw attribute text, assigned directly in setSiteListInfo2 without a setter.
     */
    public String mDefaultRegMethod = "";

    /**
     * The four domain fields from here to mSiteDomainOAUTH are trimmed JSON values from the domain
     * attribute and carry no scheme prefix.
     */
    public String mSiteDomainAS = "";

    public String mSiteDomainCAS = "";

    public String mSiteDomainTMS = "";

    public String mSiteDomainOAUTH = "";

    /**
     * Carried through the Parcel but not assigned by any parse path in this class.
     */
    public String mShippingAddressDomain = "";

    public String mWiseDeviceDomain = "";

    public String mRealNameDomain = "";

    public String mQrDomain = "";

    public String mForsaferOcrDomain = "";

    public String mForsaferLicenseDomain = "";

    /**
     * Built by setmSmsCrossSitesList from a comma-separated attribute; the list object itself is
     * never replaced, only cleared or appended to, and the getter hands out this same instance.
     */
    public ArrayList<String> mSmsCrossSitesList = new ArrayList<String>();

    public int mRegister = 0;

    public int mHCChange = 0;

    public int mMobile = 0;

    public int mQuickLogin = 0;

    /**
     * The -1 defaults from here down mark flags whose attribute was absent; a present attribute
     * with a bad number yields 0 instead.
     */
    public int mMembership = -1;

    public int mDeviceDisplayOther = -1;

    public int mWiseDeviceSupport = -1;

    public int mHeartbeatSupport = -1;

    /**
     * Set only through setSupportBioAuth; no XML attribute in the parse chain maps to it.
     */
    public int mSupportBioAuth = -1;

    public int mSupportFaceAuth = -1;

    public int mSupportFingerprintAuth = -1;

    public int mDeviceDetailDataProtect = -1;

    /**
     * Defaults to 3 when the attribute is missing; a present but malformed value overrides it with
     * 0.
     */
    public int mEmergencyMinCount = 3;

    /**
     * Raw attribute text kept as given, with no compilation or validation here.
     */
    public String mPhoneRegex = "";

    public int mGuidOpenHicloud = -1;

    public int mMarketingAgrPosition = 0;

    public int mNameDisplay = 0;

    public int mNameOrder = 0;

    public int mAutomaticReadPhoneNumber = 0;

    public int mGuideDisplay = 0;

    /**
     * The five trust circle fields have no initializer and so start at Java's int default of 0,
     * unlike the -1 defaults above.
     */
    public int mTrustCircleSupport;

    public int mRegisterJoinTrustcircle;

    public int mLoginPwdJoinTrustcircle;

    public int mForgotPwdTrustcircle;

    public int mTrustCircleSecurityCode;

    /**
     * Stays -1 unless the oobe-login-level attribute is present.
     */
    public int mOobeLoginLevel = -1;

    public int getActivityCheckInterval() {
        return mActivityCheckInterval;
    }

    /**
     * Entry point of the parse: does nothing unless all three arguments are non-null and sTag
     * names the site element, then feeds every attribute index of the parser's current element
     * through the dispatch chain. Attributes are handled in the order the parser reports them, so
     * a repeated numeric or string attribute leaves the last value, while a repeated
     * sms-cross-sites attribute adds to the list.
     */
    public static void getCountryInfoInTag(XmlPullParser parser,
                                           SiteListInfo oSite, String sTag) throws XmlPullParserException, IOException {
        // A null argument is treated as nothing to do rather than an error, so callers get no
        // signal that the site was skipped.
        if (null == parser || null == oSite || null == sTag) {
            return;
        }
        // The comparison uses the tag constant as receiver, so it is about the element name passed
        // in, not the parser state; other elements are ignored here.
        if (FileConstants.GlobeSiteCountryListXML.KEY_SITE.equals(sTag)) {
            int iCount = parser.getAttributeCount();
            for (int i = 0; i < iCount; i++) {
                setSiteListInfo(parser, oSite, i);
            }
        }
    }

    /**
     * First stage of the attribute dispatch: each branch compares the name at iIndex with one
     * constant and stores the converted value; a name matching none of them is passed on to
     * setSiteListInfo2. For example an attribute child-age="14" sets mChildAge to 14, while
     * child-age="x" sets it to 0.
     */
    public static void setSiteListInfo(XmlPullParser parser,
                                       SiteListInfo oSite, int iIndex) {
        // Every branch calls getAttributeName again; the index stays the same, so all comparisons
        // look at one attribute.
        if (parser.getAttributeName(iIndex).equals(TAG_SITE_ID)) {
            oSite.setmSiteID(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_NAME_EN)) {
            oSite.setmNameEN(parser.getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(TAG_NAME_ZH)) {
            oSite.setmNameZH(parser.getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(TAG_CHILD_AGE)) {
            oSite.setChildAge(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_YOUTH_AGE)) {
            oSite.setYouthAge(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex)
                .equals(TAG_CHILD_MANAGER)) {
            oSite.setChildManager(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_QUICK_LOGIN)) {
            oSite.setQuickLogin(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_REGISTER_JOIN_TRUSTCIRCLE)) {
            oSite.setRegisterJoinTrustcircle(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE)) {
            oSite.setLoginPwdJoinTrustcircle(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_TRUSTCIRCLE_SUPPORT)) {
            oSite.setTrustcircleSupport(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_FORGOT_PWD_TRUSTCIRCLE)) {
            oSite.setForgotPwdTrustcircle(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else {
            // Names not handled in this stage continue to the second stage with the same parser
            // and index.
            setSiteListInfo2(parser,oSite,iIndex);
        }
    }

    /**
     * Second stage of the dispatch, covering data copy, unregister, agreements, sns, the
     * safe-phone flag, the default register method, the SMS cross-site list and the JSON domain
     * attribute; anything else goes to setSiteListInfo3.
     */
    public static void setSiteListInfo2(XmlPullParser parser,
                                       SiteListInfo oSite, int iIndex) {
        if (parser.getAttributeName(iIndex).equals(TAG_PERSONAL_DATA_COPY)) {
            oSite.setPersonalDataCopy(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_UNREGISTER)) {
            oSite.setUnregister(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_AGREEMENTS)) {
            oSite.setAgreements(parser.getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(TAG_SNS)) {
            oSite.setSnsSupport(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_ADD_SAFE_PHONE_FLAG)) {
            // Written straight into the field because this class defines no setter for it; the
            // value still goes through stringConvertToInt.
            oSite.mAddSafePhoneFlag = oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_DEFAULT_REGISTER_METHOD)) {
            oSite.mDefaultRegMethod = parser.getAttributeValue(iIndex);
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_SMS_CROSS_SITES)) {
            // Non-empty text is split on commas and appended to the list already held; empty text
            // clears it.
            oSite.setmSmsCrossSitesList(parser.getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(TAG_DOMAIN)) {
            try {
                String sDomain = parser.getAttributeValue(iIndex);
                // The JSONObject constructor throws JSONException when the text is not a JSON
                // object, which skips every domain assignment below and leaves the previous values
                // in place.
                JSONObject jsonDomain = new JSONObject(sDomain);
                // Assignments run in order, so if any lookup or trim throws, the fields assigned
                // before it keep their new values and the rest keep their old ones.
                oSite.mSiteDomainAS = HwIDJsonUtils.getJsonString(jsonDomain,
                        TAG_AS).trim();
                oSite.mSiteDomainCAS = HwIDJsonUtils.getJsonString(jsonDomain,
                        TAG_CAS).trim();
                oSite.mSiteDomainTMS = HwIDJsonUtils.getJsonString(jsonDomain,
                        TAG_TMS).trim();
                oSite.mSiteDomainOAUTH = HwIDJsonUtils.getJsonString(
                        jsonDomain, TAG_OAUTH).trim();
                oSite.setWiseDeviceDomain("https://" + HwIDJsonUtils.getJsonString(
                        jsonDomain, TAG_WISE_DEVICE_DOMAIN).trim());
                oSite.setRealNameDomain("https://" + HwIDJsonUtils.getJsonString(
                        jsonDomain, TAG_REAL_NAME_DOMAIN).trim());
                oSite.mQrDomain = HwIDJsonUtils.getJsonString(
                        jsonDomain, TAG_QR_DOMAIN).trim();
                oSite.setForsaferOcrDomain(HwIDJsonUtils.getJsonString(
                        jsonDomain, TAG_FORSAFER_OCR_DOMAIN).trim());
                oSite.setForsaferLicenseDomain(HwIDJsonUtils.getJsonString(
                        jsonDomain, TAG_FORSAFER_LICENSE_DOMAIN).trim());
            } catch (JSONException e) {
                // Only the exception class name is logged, never the message or the attribute
                // text.
                LogX.i(TAG,
                        "parseJSONArrayInfos JSONException: "
                                + e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.i(TAG,
                        "parseJSONArrayInfos Exception: "
                                + e.getClass().getSimpleName(), true);
            }
        } else {
            // Names still unmatched go to the third stage with the same index.
            setSiteListInfo3(parser,oSite,iIndex);
        }
    }

    /**
     * Last stage of the dispatch: a name that matches none of these branches falls out of the
     * chain with no effect and no log, so unknown attributes are silently ignored.
     */
    public static void setSiteListInfo3(XmlPullParser parser,
                                        SiteListInfo oSite, int iIndex) {
        if (parser.getAttributeName(iIndex).equals(TAG_REGISTER)) {
            oSite.setRegister(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_HCCHANGE)) {
            oSite.setHCChange(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_MOBILE)) {
            oSite.setMobile(oSite.stringConvertToInt(parser.getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex)
                .equals(TAG_MY_DEVICE_DISPLAY_OTHER)) {
            oSite.setMyDeviceDisplayOther(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_WISE_DEVICE_SUPPORT)) {
            oSite.setWiseDeviceSupport(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_EMERGENCY_MIN_COUNT)) {
            oSite.setEmergencyMinCount(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_PHONE_REGEX)) {
            oSite.setPhoneRegex(parser.getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_DEVICE_DETAIL_DATA_PROTECT)) {
            oSite.setDeviceDetailDataProtect(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_MEMBERSHIP)) {
            oSite.setMembership(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_GUIDE_OPEN_HICLOUD)) {
            oSite.setGuidOpenHicloud(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_TRUSTCIRCLE_SECURITY_CODE)) {
            oSite.setTrustcircleSecurityCode(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(
                TAG_REGISTER_CFG)) {
            // The attribute text is handed over whole; parseRegisterCfg decides which of its keys
            // to apply.
            parseRegisterCfg(oSite, parser.getAttributeValue(iIndex));
        } else if (parser.getAttributeName(iIndex).equals(TAG_HEART_BEAT_SUPPORT)) {
            oSite.setHeartbeatSupport(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        } else if (parser.getAttributeName(iIndex).equals(TAG_SUPPORT_FACE_AUTH)) {
            oSite.setSupportFaceAuth(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        }else if (parser.getAttributeName(iIndex).equals(TAG_SUPPORT_FINGERPRINT_AUTH)) {
            oSite.setSupportFingerprintAuth(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        }else if (parser.getAttributeName(iIndex).equals(TAG_OOBE_LOGIN_LEVEL)) {
            oSite.setOobeLoginLevel(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        }else if(parser.getAttributeName(iIndex).equals(TAG_ACTIVITY_CHECK_INTERVAL)){
            oSite.setActivityCheckInterval(oSite.stringConvertToInt(parser
                    .getAttributeValue(iIndex)));
        }
    }

    /**
     * Applies the optional keys of the register-cfg JSON object to oSite; each key that is absent
     * leaves its field untouched. For example {"name-order":"2"} sets mNameOrder to 2 and changes
     * nothing else. Values are read as strings and then passed through stringConvertToInt, so a
     * non-numeric value becomes 0.
     */
    public static void parseRegisterCfg(SiteListInfo oSite, String sRegCfg) {
        LogX.i(TAG, "Enter parseRegisterCfg.", true);
        // The raw configuration text is logged here, with a different final flag from the entry
        // message.
        LogX.i(TAG, "registerCfg:" + sRegCfg, false);
        try {
            // Text that is not a JSON object throws here and no field is changed; a failure on a
            // later key keeps the keys already applied.
            JSONObject jsonObj = new JSONObject(sRegCfg);
            if (jsonObj.has(TAG_MARKETING_AGR_POSITION)) {
                String sType = jsonObj.getString(TAG_MARKETING_AGR_POSITION);
                oSite.setMarketingAgrPosition(oSite.stringConvertToInt(sType));
            }
            if (jsonObj.has(TAG_NAME_DISPLAY)) {
                String sType = jsonObj.getString(TAG_NAME_DISPLAY);
                oSite.setNameDisplay(oSite.stringConvertToInt(sType));
            }
            if (jsonObj.has(TAG_NAME_ORDER)) {
                String sType = jsonObj.getString(TAG_NAME_ORDER);
                oSite.setNameOrder(oSite.stringConvertToInt(sType));
            }
            if (jsonObj.has(TAG_AUTOMATIC_READ_PHONE_NUMBER)) {
                String sType = jsonObj.getString(TAG_AUTOMATIC_READ_PHONE_NUMBER);
                oSite.setAutomaticReadPhoneNumber(oSite.stringConvertToInt(sType));
            }
            if (jsonObj.has(TAG_GUIDE_DISPLAY)) {
                String sType = jsonObj.getString(TAG_GUIDE_DISPLAY);
                oSite.setGuideDisplay(oSite.stringConvertToInt(sType));
            }
        } catch (JSONException e) {
            // Only a fixed message is logged; the failing text was already logged on entry.
            LogX.e(TAG, "parseRegisterCfg JSONException.", true);
        }
    }

    /**
     * Wraps CommonUtil.paseInt so that any exception it throws is logged by class name and turned
     * into 0. It reads no instance state, but as an instance method it is reached through oSite in
     * the static helpers.
     */
    private int stringConvertToInt(String sInt) {
        int iRst = 0;
        try {
            iRst = CommonUtil.paseInt(sInt);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
        return iRst;
    }

    /**
     * Builds a new Bundle from a subset of the fields: site id, ages, flags, agreements, register
     * method, trust circle values and the register-cfg values. Domains, names, the SMS list and
     * several flags are not included. Keys are a mix of literal camel-case names such as siteId
     * and the hyphenated tag constants, so a reader must use exactly these strings.
     */
    public Bundle getBundleFromSiteList() {
        Bundle bundle = new Bundle();
        bundle.putInt("siteId", getmSiteID());
        bundle.putInt("childAge", getChildAge());
        bundle.putInt("youthAge", getYouthAge());
        bundle.putInt("childManager", getChildManager());
        bundle.putInt("personalDataCopy",
                getPersonalDataCopy());
        bundle.putInt("unregister", getUnregister());
        bundle.putString("agreements", getAgreements());
        // The literal key "sns" matches the value of TAG_SNS, so either may be used to read it.
        bundle.putInt("sns", getSnsSupprot());
        bundle.putInt(TAG_ADD_SAFE_PHONE_FLAG, getAddSafePhoneFlag());
        bundle.putString(TAG_DEFAULT_REGISTER_METHOD, getDefaultRegMethod());
        bundle.putInt(TAG_REGISTER, getRegister());
        bundle.putInt(TAG_HCCHANGE, getHCChange());
        bundle.putInt(TAG_MOBILE, getMobile());
        bundle.putInt(TAG_QUICK_LOGIN, getQuickLogin());
        bundle.putInt(TAG_TRUSTCIRCLE_SUPPORT, getTrustcircleSupport());
        bundle.putInt(TAG_REGISTER_JOIN_TRUSTCIRCLE, getRegisterJoinTrustcircle());
        bundle.putInt(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE, getLoginPwdJoinTrustcircle());
        bundle.putInt(TAG_FORGOT_PWD_TRUSTCIRCLE, getForgotPwdTrustcircle());
        bundle.putInt(TAG_TRUSTCIRCLE_SECURITY_CODE, getTrustcircleSecurityCode());
        bundle.putInt(TAG_MARKETING_AGR_POSITION, getMarketingAgrPosition());
        bundle.putInt(TAG_NAME_DISPLAY, getNameDisplay());
        bundle.putInt(TAG_NAME_ORDER, getNameOrder());
        bundle.putInt(TAG_AUTOMATIC_READ_PHONE_NUMBER, getAutomaticReadPhoneNumber());
        bundle.putInt(TAG_GUIDE_DISPLAY, getGuideDisplay());
        bundle.putInt("activityCheckInterval",getActivityCheckInterval());
        return bundle;
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel writes them;
     * reading one field out of order would shift every later value into the wrong field. Fields
     * that are not written there keep their initializer values in the new object.
     */
    public static final Parcelable.Creator<SiteListInfo> CREATOR = new Parcelable.Creator<SiteListInfo>() {

        public SiteListInfo createFromParcel(Parcel in) {
            // The new object starts with all field initializers applied, including its own empty
            // SMS list that readStringList fills below.
            SiteListInfo site = new SiteListInfo();

            site.mSiteID = in.readInt();
            site.mNameEN = in.readString();
            site.mNameZH = in.readString();

            site.mChildAge = in.readInt();
            site.mYouthAge = in.readInt();
            site.mChildManager = in.readInt();
            site.mPersonalDataCopy = in.readInt();
            site.mUnregister = in.readInt();
            site.mAgreements = in.readString();
            site.mSnsSupport = in.readInt();
            site.mAddSafePhoneFlag = in.readInt();
            site.mDefaultRegMethod = in.readString();
            site.mSiteDomainAS = in.readString();
            site.mSiteDomainCAS = in.readString();
            site.mSiteDomainTMS = in.readString();
            site.mSiteDomainOAUTH = in.readString();
            // Fills the list already owned by the new object instead of assigning a new one.
            in.readStringList(site.mSmsCrossSitesList);
            site.mShippingAddressDomain = in.readString();
            site.mWiseDeviceDomain = in.readString();
            site.mRealNameDomain = in.readString();
            site.mRegister = in.readInt();
            site.mHCChange = in.readInt();
            site.mMobile = in.readInt();
            site.mQuickLogin = in.readInt();
            site.mMembership = in.readInt();
            site.mTrustCircleSupport = in.readInt();
            site.mRegisterJoinTrustcircle = in.readInt();
            site.mLoginPwdJoinTrustcircle = in.readInt();
            site.mForgotPwdTrustcircle = in.readInt();
            site.mTrustCircleSecurityCode = in.readInt();
            site.mMarketingAgrPosition = in.readInt();
            site.mNameDisplay = in.readInt();
            site.mNameOrder = in.readInt();
            site.mAutomaticReadPhoneNumber = in.readInt();
            site.mGuideDisplay = in.readInt();
            site.mForsaferOcrDomain = in.readString();
            site.mForsaferLicenseDomain = in.readString();
            site.mOobeLoginLevel = in.readInt();
            // Last value in the stream; a new field must be appended at the same position here and
            // in writeToParcel.
            site.mActivityCheckInterval = in.readInt();
            return site;
        }

        // Required by the Parcelable.Creator contract; returns an array of null slots of the
        // requested size.
        public SiteListInfo[] newArray(int size) {
            return new SiteListInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parceled fields in the fixed order that CREATOR reads them; flags is not
     * consulted.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mSiteID);
        parcel.writeString(mNameEN);
        parcel.writeString(mNameZH);

        parcel.writeInt(mChildAge);
        parcel.writeInt(mYouthAge);
        parcel.writeInt(mChildManager);
        parcel.writeInt(mPersonalDataCopy);
        parcel.writeInt(mUnregister);
        parcel.writeString(mAgreements);
        parcel.writeInt(mSnsSupport);
        parcel.writeInt(mAddSafePhoneFlag);
        parcel.writeString(mDefaultRegMethod);
        parcel.writeString(mSiteDomainAS);
        parcel.writeString(mSiteDomainCAS);
        parcel.writeString(mSiteDomainTMS);
        parcel.writeString(mSiteDomainOAUTH);
        // The list is written with its size followed by each string, matching readStringList in
        // CREATOR.
        parcel.writeStringList(mSmsCrossSitesList);
        parcel.writeString(mShippingAddressDomain);
        parcel.writeString(mWiseDeviceDomain);
        parcel.writeString(mRealNameDomain);
        parcel.writeInt(mRegister);
        parcel.writeInt(mHCChange);
        parcel.writeInt(mMobile);
        parcel.writeInt(mQuickLogin);
        parcel.writeInt(mMembership);
        parcel.writeInt(mTrustCircleSupport);
        parcel.writeInt(mRegisterJoinTrustcircle);
        parcel.writeInt(mLoginPwdJoinTrustcircle);
        parcel.writeInt(mForgotPwdTrustcircle);
        parcel.writeInt(mTrustCircleSecurityCode);
        parcel.writeInt(mMarketingAgrPosition);
        parcel.writeInt(mNameDisplay);
        parcel.writeInt(mNameOrder);
        parcel.writeInt(mAutomaticReadPhoneNumber);
        parcel.writeInt(mGuideDisplay);
        parcel.writeString(mForsaferOcrDomain);
        parcel.writeString(mForsaferLicenseDomain);
        parcel.writeInt(mOobeLoginLevel);
        parcel.writeInt(mActivityCheckInterval);
    }

    private String getAgreements() {
        return mAgreements;
    }

    public String getDefaultRegMethod() {
        return mDefaultRegMethod;
    }

    private int getHCChange() {
        return mHCChange;
    }

    private int getMobile() {
        return mMobile;
    }

    private int getPersonalDataCopy() {
        return mPersonalDataCopy;
    }

    public int getmSiteID() {
        return mSiteID;
    }

    /**
     * Returns the trimmed tms value from the domain JSON, without any scheme prefix.
     */
    public String getmSiteTmsDomain() {
        return mSiteDomainTMS;
    }

    private int getRegister() {
        return mRegister;
    }

    public int getQuickLogin() {
        return mQuickLogin;
    }

    private int getRegisterJoinTrustcircle() {
        return mRegisterJoinTrustcircle;
    }

    private int getSnsSupprot() {
        return mSnsSupport;
    }

    public int getTrustcircleSupport() {
        return mTrustCircleSupport;
    }

    private int getUnregister() {
        return mUnregister;
    }

    private int getChildManager() {
        return mChildManager;
    }

    public int getMembership() {
        return mMembership;
    }

    public int getMyDeviceDisplayOther () {
        return mDeviceDisplayOther;
    }

    public int getWiseDeviceSupport () {
        return mWiseDeviceSupport;
    }

    public int getChildAge() {
        return mChildAge;
    }

    public int getEmergencyMinCount() {
        return mEmergencyMinCount;
    }

    public int getYouthAge() {
        return mYouthAge;
    }

    public int getHeartbeatSupport() {
        return mHeartbeatSupport;
    }

    public int getSupportBioAuth() {
        return mSupportBioAuth;
    }

    public int getSupportFaceAuth() {
        return mSupportFaceAuth;
    }

    public int getSupportFingerprintAuth() {
        return mSupportFingerprintAuth;
    }

    public int getDeviceDetailDataProtect() {
        return mDeviceDetailDataProtect;
    }

    public void setGuidOpenHicloud(int guidOpenHicloud) {
        this.mGuidOpenHicloud = guidOpenHicloud;
    }

    public int getGuidOpenHicloud() {
        return mGuidOpenHicloud;
    }

    public int getMarketingAgrPosition() {
        return mMarketingAgrPosition;
    }

    public int getNameDisplay() {
        return mNameDisplay;
    }

    public int getNameOrder() {
        return mNameOrder;
    }

    public int getAutomaticReadPhoneNumber() {
        return mAutomaticReadPhoneNumber;
    }

    public int getGuideDisplay() {
        return mGuideDisplay;
    }

    /**
     * Returns the live list, so changes made by the caller are seen by this object and by the next
     * writeToParcel.
     */
    public ArrayList<String> getmSmsCrossSitesList() {
        return mSmsCrossSitesList;
    }

    private void setAgreements(String mAgreements) {
        this.mAgreements = mAgreements;
    }

    private void setChildAge(int childAge) {
        this.mChildAge = childAge;
    }

    private void setChildManager(int childManager) {
        this.mChildManager = childManager;
    }

    public void setEmergencyMinCount(int count) {
        this.mEmergencyMinCount = count;
    }

    private void setHCChange(int hCChange) {
        this.mHCChange = hCChange;
    }

    private void setMobile(int mobile) {
        this.mMobile = mobile;
    }

    public void setMyDeviceDisplayOther (int deviceDisplayOther) {
        this.mDeviceDisplayOther = deviceDisplayOther;
    }

    public void setWiseDeviceSupport (int wiseDeviceSupport) {
        this.mWiseDeviceSupport = wiseDeviceSupport;
    }

    private void setPersonalDataCopy(int personalDataCopy) {
        this.mPersonalDataCopy = personalDataCopy;
    }

    private void setmSiteID(int siteID) {
        this.mSiteID = siteID;
    }

    private void setRegister(int mRegister) {
        this.mRegister = mRegister;
    }

    public void setQuickLogin(int mQuickLogin) {
        this.mQuickLogin = mQuickLogin;
    }

    public void setMembership(int membership) {
        this.mMembership = membership;
    }

    private void setRegisterJoinTrustcircle(int mRegisterJoinTrustcircle) {
        this.mRegisterJoinTrustcircle = mRegisterJoinTrustcircle;
    }

    public void setTrustcircleSupport(int mTrustCircleSupport) {
        this.mTrustCircleSupport = mTrustCircleSupport;
    }

    public int getLoginPwdJoinTrustcircle() {
        return mLoginPwdJoinTrustcircle;
    }

    private void setLoginPwdJoinTrustcircle(int mLoginPwdJoinTrustcircle) {
        this.mLoginPwdJoinTrustcircle = mLoginPwdJoinTrustcircle;
    }

    private void setForgotPwdTrustcircle(int mForgotPwdTrustcircle) {
        this.mForgotPwdTrustcircle = mForgotPwdTrustcircle;
    }

    public int getForgotPwdTrustcircle() {
        return mForgotPwdTrustcircle;
    }

    public int getTrustcircleSecurityCode() {
        return mTrustCircleSecurityCode;
    }

    private void setTrustcircleSecurityCode(int mTrustCircleSecurityCode) {
        this.mTrustCircleSecurityCode = mTrustCircleSecurityCode;
    }

    private void setSnsSupport(int snsSupport) {
        this.mSnsSupport = snsSupport;
    }

    private void setUnregister(int unregister) {
        this.mUnregister = unregister;
    }

    private void setYouthAge(int youthAge) {
        this.mYouthAge = youthAge;
    }

    private void setmNameEN(String mNameEN) {
        this.mNameEN = mNameEN;
    }

    private void setmNameZH(String mNameZH) {
        this.mNameZH = mNameZH;
    }

    public int getAddSafePhoneFlag() {
        return mAddSafePhoneFlag;
    }

    public String getSiteAsDomain() {
        return mSiteDomainAS;
    }

    public String getSiteCasDomain() {
        return mSiteDomainCAS;
    }

    public String getSiteDomainOAUTH() {
        return mSiteDomainOAUTH;
    }

    public String getWiseDeviceDomain() {
        return mWiseDeviceDomain;
    }

    public void setWiseDeviceDomain(String sWiseOCRDomain) {
        this.mWiseDeviceDomain = sWiseOCRDomain;
    }

    public String getRealNameDomain() {
        return mRealNameDomain;
    }

    public String getQrDomain() {
        return mQrDomain;
    }

    public void setRealNameDomain(String sRealNameDomain) {
        this.mRealNameDomain = sRealNameDomain;
    }

    public String getForsaferOcrDomain() {
        return mForsaferOcrDomain;
    }

    public void setForsaferOcrDomain(String sForsaferOcrDomain) {
        this.mForsaferOcrDomain = sForsaferOcrDomain;
    }


    public String getForsaferLicenseDomain() {
        return mForsaferLicenseDomain;
    }

    public void setForsaferLicenseDomain(String mForsaferLicenseDomain) {
        this.mForsaferLicenseDomain = mForsaferLicenseDomain;
    }

    public void setSupportBioAuth(int supportBioAuth) {
        this.mSupportBioAuth = supportBioAuth;
    }

    public void setHeartbeatSupport(int heartbeatSupport) {
        this.mHeartbeatSupport = heartbeatSupport;
    }

    public void setSupportFaceAuth(int mSupportFaceAuth) {
        this.mSupportFaceAuth = mSupportFaceAuth;
    }

    public void setSupportFingerprintAuth(int mSupportFingerprintAuth) {
        this.mSupportFingerprintAuth = mSupportFingerprintAuth;
    }

    /**
     * Turns comma-separated text into list entries. Null or empty text clears the list; otherwise
     * each piece is trimmed and appended to the existing entries without clearing them first.
     * Example: "a, b,,c" adds "a", "b" and "c", skipping the empty piece between the two commas; a
     * piece made only of spaces is not empty before trimming, so it is added as an empty string.
     */
    public void setmSmsCrossSitesList(String sSmsCrossSites) {

        if (TextUtils.isEmpty(sSmsCrossSites)) {
            mSmsCrossSitesList.clear();
            return;
        }

        // split by ","
        String[] sSmsCrossSitesArray = sSmsCrossSites.split("\\,");
        for (String sSmsCrossSite : sSmsCrossSitesArray) {
            // The emptiness check runs before trim, so it only drops pieces with no characters at
            // all.
            if (!TextUtils.isEmpty(sSmsCrossSite)) {
                mSmsCrossSitesList.add(sSmsCrossSite.trim());
            }
        }
    }

    public void setMarketingAgrPosition(int marketingAgrPosition) {
        this.mMarketingAgrPosition = marketingAgrPosition;
    }

    public void setNameDisplay(int nameDisplay) {
        this.mNameDisplay = nameDisplay;
    }

    public void setNameOrder(int nameOrder) {
        this.mNameOrder = nameOrder;
    }

    public void setAutomaticReadPhoneNumber(int automaticReadPhoneNumber) {
        this.mAutomaticReadPhoneNumber = automaticReadPhoneNumber;
    }

    public void setGuideDisplay(int guideDisplay) {
        this.mGuideDisplay = guideDisplay;
    }

    public void setDeviceDetailDataProtect(int deviceDetailDataProtect) {
        this.mDeviceDetailDataProtect = deviceDetailDataProtect;
    }

    public String getPhoneRegex() {
        return mPhoneRegex;
    }

    public void setPhoneRegex(String sPhoneRegex) {
        this.mPhoneRegex = sPhoneRegex;
    }

    public void setOobeLoginLevel(int oobeLoginLevel){
        this.mOobeLoginLevel = oobeLoginLevel;
    }

    public int getOobeLoginLevel() {
        return mOobeLoginLevel;
    }

    /**
     * Private, so mActivityCheckInterval can be set only by the parse chain or by unparceling.
     */
    private void setActivityCheckInterval(int interval) {
        this.mActivityCheckInterval = interval;
    }
}
