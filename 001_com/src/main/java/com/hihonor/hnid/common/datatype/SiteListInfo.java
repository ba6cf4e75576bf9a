/*
 * Holds one account site's configuration, filled from the attributes of a site element in an XML
 * site list, and carries it between components as a Parcelable or as a Bundle. getCountryInfoInTag
 * walks the current element's attributes and hands each index down a chain of three name-matching
 * methods. Most values become ints through stringConvertToInt, while the domain and register-cfg
 * attributes hold JSON objects that fill several fields at once. writeToParcel and CREATOR share a
 * fixed field order that must stay in step, and getBundleFromSiteList exports only a subset of
 * flags.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.FileConstants;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance is made per site and filled in place: no constructor takes data, so an instance
 * starts with the field defaults below, and parsing or unparceling overwrites only what it finds.
 */
public class SiteListInfo implements Parcelable {
    /**
     * Log tag passed to LogX for every message in this class.
     */
    public static final String TAG = "SiteListInfo";

    /**
     * The TAG_ strings are the XML attribute names matched in the setSiteListInfo chain, and
     * several also serve as Bundle keys in getBundleFromSiteList.
     */
    private static final String TAG_CHILD_AGE = "child-age";

    private static final String TAG_YOUTH_AGE = "youth-age";

    private static final String TAG_CHILD_MANAGER = "child-manager";

    private static final String TAG_PERSONAL_DATA_COPY = "personal-data-copy";

    private static final String TAG_UNREGISTER = "unregister";

    private static final String TAG_AGREEMENTS = "agreements";

    private static final String TAG_SNS = "sns";

    private static final String TAG_ADD_SAFE_PHONE_FLAG = "register-bind-security-mobile";

    private static final String TAG_DEFAULT_REGISTER_METHOD = "default-register-method";

    /**
     * TAG_CS through TAG_OAUTH, together with the wisedevice, realname, qrs, fosafer, minitsite,
     * mmsplugin, oplog, ams and urc keys, are keys inside the JSON object held by the domain
     * attribute, not attribute names themselves.
     */
    private static final String TAG_CS = "cs";

    private static final String TAG_AS = "as";

    private static final String TAG_CAS = "cas";

    private static final String TAG_TMS = "tms";

    private static final String TAG_OAUTH = "oauth";

    private static final String TAG_SMS_CROSS_SITES = "sms-cross-sites";

    private static final String TAG_DOMAIN = "domain";

    private static final String TAG_REGISTER = "register";

    private static final String TAG_HCCHANGE = "hc-change";

    private static final String TAG_MOBILE = "mobile";

    private static final String TAG_QUICK_LOGIN = "quick-login";

    private static final String TAG_MEMBERSHIP = "membership";

    private static final String TAG_NAME_EN = "name-en";

    private static final String TAG_NAME_ZH = "name-zh";

    private static final String TAG_SITE_ID = "id";

    private static final String TAG_WISE_DEVICE_DOMAIN = "wisedevice";

    private static final String TAG_REAL_NAME_DOMAIN = "realname";

    private static final String TAG_QR_DOMAIN = "qrs";

    private static final String TAG_TRUSTCIRCLE_SUPPORT = "trustcircle-support";

    private static final String TAG_REGISTER_JOIN_TRUSTCIRCLE = "register-join-trustcircle";

    private static final String TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE = "login-join-trustcircle";

    private static final String TAG_FORGOT_PWD_TRUSTCIRCLE = "forgot-pwd-trustcircle";

    private static final String TAG_TRUSTCIRCLE_SECURITY_CODE = "trustcircle-security-code";

    /**
     * TAG_NAME_DISPLAY, TAG_NAME_ORDER, TAG_AUTOMATIC_READ_PHONE_NUMBER, TAG_GUIDE_DISPLAY and
     * TAG_MARKETING_AGR_POSITION are keys that parseRegisterCfg reads inside the register-cfg
     * JSON; they are also reused as Bundle keys.
     */
    private static final String TAG_NAME_DISPLAY = "name-display";

    private static final String TAG_NAME_ORDER = "name-order";

    private static final String TAG_AUTOMATIC_READ_PHONE_NUMBER = "automatic-read-phone-number";

    private static final String TAG_GUIDE_DISPLAY = "guide-display";

    private static final String TAG_MY_DEVICE_DISPLAY_OTHER = "my-device-display-other";

    private static final String TAG_MARKETING_AGR_POSITION = "marketing-agr-position";

    private static final String TAG_WISE_DEVICE_SUPPORT = "wise-device-support";

    private static final String TAG_HEART_BEAT_SUPPORT = "heart-beat-support";

    private static final String TAG_SUPPORT_FACE_AUTH = "support-face-auth";

    private static final String TAG_SUPPORT_FINGERPRINT_AUTH = "support-fingerprint-auth";

    private static final String TAG_EMERGENCY_MIN_COUNT = "emergency-num-min-count";

    private static final String TAG_PHONE_REGEX = "phone-regex";

    /**
     * Matched as an exact string, so an attribute with any other spelling leaves
     * mDeviceDetailDataProtect at its default of -1.
     */
    private static final String TAG_DEVICE_DETAIL_DATA_PROTECT = "device-detail-data-protect-v3";

    private static final String TAG_REGISTER_CFG = "register-cfg";

    private static final String TAG_FORSAFER_OCR_DOMAIN = "fosafer-ocr-domain";

    private static final String TAG_FORSAFER_LICENSE_DOMAIN = "fosafer-license-domain";

    private static final String TAG_OOBE_LOGIN_LEVEL = "oobe-login-level";

    private static final String TAG_ACTIVITY_CHECK_INTERVAL = "activity-check-interval";

    private static final String TAG_MINIT_SITE = "minitsite";

    private static final String TAG_MMSPLUGIN = "mmsplugin";

    private static final String TAG_OPLOG = "oplog";

    private static final String TAG_AMS = "ams";

    private static final String TAG_URC = "urc";

    /**
     * The five trust-circle flags have no initializer, so they start at 0, Java's int default.
     */
    private int mForgotPwdTrustcircle;

    private int mLoginPwdJoinTrustcircle;

    private int mRegisterJoinTrustcircle;

    private int mTrustCircleSecurityCode;

    private int mTrustCircleSupport;

    private String mNameEN = "";

    private String mNameZH = "";

    private int mSiteID = 0;

    private int mChildAge = 0;

    private int mYouthAge = 0;

    private int mChildManager = 0;

    private int mPersonalDataCopy = 0;

    private int mUnregister = 0;

    private String mAgreements = "";

    private int mSnsSupport = 0;

    /**
     * Starts at -1 and stays there unless register-bind-security-mobile is present; a present
     * value that fails to convert becomes 0, not -1.
     */
    private int mAddSafePhoneFlag = -1;

    private String mDefaultRegMethod = "";

    private String mSiteDomainCS = "";

    private String mSiteDomainAS = "";

    private String mSiteDomainCAS = "";

    private String mSiteDomainTMS = "";

    private String mSiteDomainOAUTH = "";

    /**
     * Assigned only when unparceling; no XML attribute or domain key handled here sets it, so
     * after parsing it stays empty.
     */
    private String mShippingAddressDomain = "";

    private String mWiseDeviceDomain = "";

    private String mRealNameDomain = "";

    private String mQrDomain = "";

    private String mForsaferOcrDomain = "";

    private String mForsaferLicenseDomain = "";

    /**
     * Filled by setmSmsCrossSitesList from a comma-separated attribute; getmSmsCrossSitesList
     * hands out this same list, and createFromParcel fills it through readStringList.
     */
    private ArrayList<String> mSmsCrossSitesList = new ArrayList<>();

    private int mRegister = 0;

    private int mHCChange = 0;

    private int mMobile = 0;

    private int mQuickLogin = 0;

    /**
     * Membership and the capability flags below start at -1, so -1 shows the attribute never
     * appeared; a present value that fails to convert gives 0 instead.
     */
    private int mMembership = -1;

    private int mDeviceDisplayOther = -1;

    private int mWiseDeviceSupport = -1;

    private int mHeartbeatSupport = -1;

    /**
     * No XML attribute maps to this flag; it changes only through setSupportBioAuth or
     * unparceling.
     */
    private int mSupportBioAuth = -1;

    private int mSupportFaceAuth = -1;

    private int mSupportFingerprintAuth = -1;

    private int mDeviceDetailDataProtect = -1;

    /**
     * Defaults to 3 when emergency-num-min-count is absent; a present value that fails to convert
     * gives 0.
     */
    private int mEmergencyMinCount = 3;

    private String mPhoneRegex = "";

    private int mMarketingAgrPosition = 0;

    private int mActivityCheckInterval = 0;

    private int mNameDisplay = 0;

    private int mNameOrder = 0;

    private int mAutomaticReadPhoneNumber = 0;

    private int mGuideDisplay = 0;

    private int mOobeLoginLevel = -1;

    private String mDomainMinitSite = "";

    private String mDomainMMSPlugin = "";

    private String mDomainOpLog = "";

    private String mDomainAms = "";

    private String mDomainUrc = "";

    /**
     * Rebuilds an instance from a Parcel that writeToParcel produced, starting from a fresh object
     * so any unread field keeps its declared default.
     */
    public static final Parcelable.Creator<SiteListInfo> CREATOR = new Parcelable.Creator<SiteListInfo>() {
        @Override
        public SiteListInfo createFromParcel(Parcel parcel) {
            // Parcel data is positional, so each read below must match writeToParcel in both type
            // and order. Reading an int where a string was written shifts every later field.
            // Fields that writeToParcel leaves out arrive here with their declared defaults.
            SiteListInfo siteListInfo = new SiteListInfo();
            siteListInfo.mSiteID = parcel.readInt();
            siteListInfo.setmNameEN(parcel.readString());
            siteListInfo.setmNameZH(parcel.readString());
            siteListInfo.setChildAge(parcel.readInt());
            siteListInfo.setYouthAge(parcel.readInt());
            siteListInfo.setChildManager(parcel.readInt());
            siteListInfo.setPersonalDataCopy(parcel.readInt());
            siteListInfo.setUnregister(parcel.readInt());
            siteListInfo.setAgreements(parcel.readString());
            siteListInfo.setSnsSupport(parcel.readInt());
            // mAddSafePhoneFlag and mDefaultRegMethod have no setters, so they are assigned
            // directly here and in setSiteListInfo2.
            siteListInfo.mAddSafePhoneFlag = parcel.readInt();
            siteListInfo.mDefaultRegMethod = parcel.readString();
            // Site domains, in the order writeToParcel writes them
            siteListInfo.mSiteDomainCS = parcel.readString();
            siteListInfo.mSiteDomainAS = parcel.readString();
            siteListInfo.mSiteDomainCAS = parcel.readString();
            siteListInfo.mSiteDomainTMS = parcel.readString();
            siteListInfo.mSiteDomainOAUTH = parcel.readString();
            // readStringList fills the instance's own list, which is still empty on a freshly
            // built object.
            parcel.readStringList(siteListInfo.mSmsCrossSitesList);
            siteListInfo.mShippingAddressDomain = parcel.readString();
            siteListInfo.setWiseDeviceDomain(parcel.readString());
            siteListInfo.setRealNameDomain(parcel.readString());
            siteListInfo.setRegister(parcel.readInt());
            siteListInfo.setHCChange(parcel.readInt());
            siteListInfo.setMobile(parcel.readInt());
            siteListInfo.setQuickLogin(parcel.readInt());
            siteListInfo.setMembership(parcel.readInt());
            siteListInfo.setTrustcircleSupport(parcel.readInt());
            siteListInfo.setRegisterJoinTrustcircle(parcel.readInt());
            siteListInfo.setLoginPwdJoinTrustcircle(parcel.readInt());
            siteListInfo.setForgotPwdTrustcircle(parcel.readInt());
            siteListInfo.setTrustcircleSecurityCode(parcel.readInt());
            siteListInfo.setMarketingAgrPosition(parcel.readInt());
            siteListInfo.setNameDisplay(parcel.readInt());
            siteListInfo.setNameOrder(parcel.readInt());
            siteListInfo.setAutomaticReadPhoneNumber(parcel.readInt());
            siteListInfo.setGuideDisplay(parcel.readInt());
            siteListInfo.setForsaferOcrDomain(parcel.readString());
            siteListInfo.setForsaferLicenseDomain(parcel.readString());
            siteListInfo.setOobeLoginLevel(parcel.readInt());
            siteListInfo.setDomainMinitSite(parcel.readString());
            siteListInfo.setDomainMMSPlugin(parcel.readString());
            siteListInfo.setDomainOpLog(parcel.readString());
            siteListInfo.setDomainAms(parcel.readString());
            siteListInfo.setDomainUrc(parcel.readString());
            siteListInfo.setActivityCheckInterval(parcel.readInt());
            // Parcel order does not follow field order: mQrDomain comes after
            // mActivityCheckInterval because writeToParcel writes it there.
            siteListInfo.mQrDomain = parcel.readString();
            siteListInfo.setPhoneRegex(parcel.readString());
            siteListInfo.setEmergencyMinCount(parcel.readInt());
            siteListInfo.setMyDeviceDisplayOther(parcel.readInt());
            siteListInfo.setWiseDeviceSupport(parcel.readInt());
            siteListInfo.setHeartbeatSupport(parcel.readInt());
            siteListInfo.setSupportBioAuth(parcel.readInt());
            siteListInfo.setSupportFaceAuth(parcel.readInt());
            siteListInfo.setSupportFingerprintAuth(parcel.readInt());
            siteListInfo.setDeviceDetailDataProtect(parcel.readInt());
            return siteListInfo;
        }

        @Override
        public SiteListInfo[] newArray(int size) {
            return new SiteListInfo[size];
        }
    };

    public String getSiteCsDomain() {
        return this.mSiteDomainCS;
    }

    public String getSiteAsDomain() {
        return this.mSiteDomainAS;
    }

    public String getSiteCasDomain() {
        return this.mSiteDomainCAS;
    }

    public String getmSiteTmsDomain() {
        return this.mSiteDomainTMS;
    }

    public String getSiteDomainOAUTH() {
        return this.mSiteDomainOAUTH;
    }

    public String getWiseDeviceDomain() {
        return this.mWiseDeviceDomain;
    }

    public void setWiseDeviceDomain(String mWiseDeviceDomain) {
        this.mWiseDeviceDomain = mWiseDeviceDomain;
    }

    public String getRealNameDomain() {
        return this.mRealNameDomain;
    }

    public void setRealNameDomain(String mRealNameDomain) {
        this.mRealNameDomain = mRealNameDomain;
    }

    /**
     * Stored trimmed, with no scheme added, unlike the wise-device and real-name domains.
     */
    public String getQrDomain() {
        return this.mQrDomain;
    }

    public String getForsaferOcrDomain() {
        return this.mForsaferOcrDomain;
    }

    public void setForsaferOcrDomain(String mForsaferOcrDomain) {
        this.mForsaferOcrDomain = mForsaferOcrDomain;
    }

    public String getForsaferLicenseDomain() {
        return this.mForsaferLicenseDomain;
    }

    public void setForsaferLicenseDomain(String mForsaferLicenseDomain) {
        this.mForsaferLicenseDomain = mForsaferLicenseDomain;
    }

    public String getDefaultRegMethod() {
        return this.mDefaultRegMethod;
    }

    /**
     * Returns -1 when the attribute never appeared and 0 when it was present but failed to
     * convert.
     */
    public int getAddSafePhoneFlag() {
        return this.mAddSafePhoneFlag;
    }

    private int getRegister() {
        return this.mRegister;
    }

    private void setRegister(int mRegister) {
        this.mRegister = mRegister;
    }

    private int getHCChange() {
        return this.mHCChange;
    }

    private void setHCChange(int mHCChange) {
        this.mHCChange = mHCChange;
    }

    private int getMobile() {
        return this.mMobile;
    }

    private void setMobile(int mMobile) {
        this.mMobile = mMobile;
    }

    public int getQuickLogin() {
        return this.mQuickLogin;
    }

    public void setQuickLogin(int mQuickLogin) {
        this.mQuickLogin = mQuickLogin;
    }

    public int getMembership() {
        return this.mMembership;
    }

    public void setMembership(int mMembership) {
        this.mMembership = mMembership;
    }

    /**
     * Backed by mDeviceDisplayOther, which is read from the my-device-display-other attribute.
     */
    public int getMyDeviceDisplayOther() {
        return this.mDeviceDisplayOther;
    }

    public void setMyDeviceDisplayOther(int mDeviceDisplayOther) {
        this.mDeviceDisplayOther = mDeviceDisplayOther;
    }

    public void setSupportBioAuth(int mSupportBioAuth) {
        this.mSupportBioAuth = mSupportBioAuth;
    }

    public int getSupportFaceAuth() {
        return this.mSupportFaceAuth;
    }

    public void setSupportFaceAuth(int mSupportFaceAuth) {
        this.mSupportFaceAuth = mSupportFaceAuth;
    }

    public int getSupportFingerprintAuth() {
        return this.mSupportFingerprintAuth;
    }

    public void setSupportFingerprintAuth(int mSupportFingerprintAuth) {
        this.mSupportFingerprintAuth = mSupportFingerprintAuth;
    }

    public int getSupportBioAuth() {
        return this.mSupportBioAuth;
    }

    public int getEmergencyMinCount() {
        return this.mEmergencyMinCount;
    }

    public void setEmergencyMinCount(int mEmergencyMinCount) {
        this.mEmergencyMinCount = mEmergencyMinCount;
    }

    public String getPhoneRegex() {
        return this.mPhoneRegex;
    }

    public void setPhoneRegex(String mPhoneRegex) {
        this.mPhoneRegex = mPhoneRegex;
    }

    public int getDeviceDetailDataProtect() {
        return this.mDeviceDetailDataProtect;
    }

    public void setDeviceDetailDataProtect(int mDeviceDetailDataProtect) {
        this.mDeviceDetailDataProtect = mDeviceDetailDataProtect;
    }

    public int getMarketingAgrPosition() {
        return this.mMarketingAgrPosition;
    }

    public void setMarketingAgrPosition(int mMarketingAgrPosition) {
        this.mMarketingAgrPosition = mMarketingAgrPosition;
    }

    public int getHeartbeatSupport() {
        return this.mHeartbeatSupport;
    }

    public void setHeartbeatSupport(int mHeartbeatSupport) {
        this.mHeartbeatSupport = mHeartbeatSupport;
    }

    public int getNameDisplay() {
        return this.mNameDisplay;
    }

    public void setNameDisplay(int mNameDisplay) {
        this.mNameDisplay = mNameDisplay;
    }

    public int getNameOrder() {
        return this.mNameOrder;
    }

    public void setNameOrder(int mNameOrder) {
        this.mNameOrder = mNameOrder;
    }

    public int getAutomaticReadPhoneNumber() {
        return this.mAutomaticReadPhoneNumber;
    }

    public void setAutomaticReadPhoneNumber(int mAutomaticReadPhoneNumber) {
        this.mAutomaticReadPhoneNumber = mAutomaticReadPhoneNumber;
    }

    public int getGuideDisplay() {
        return this.mGuideDisplay;
    }

    public void setGuideDisplay(int mGuideDisplay) {
        this.mGuideDisplay = mGuideDisplay;
    }

    public int getWiseDeviceSupport() {
        return this.mWiseDeviceSupport;
    }

    public void setWiseDeviceSupport(int mWiseDeviceSupport) {
        this.mWiseDeviceSupport = mWiseDeviceSupport;
    }

    public int getOobeLoginLevel() {
        return this.mOobeLoginLevel;
    }

    public void setOobeLoginLevel(int mOobeLoginLevel) {
        this.mOobeLoginLevel = mOobeLoginLevel;
    }

    public int getActivityCheckInterval() {
        return this.mActivityCheckInterval;
    }

    public void setActivityCheckInterval(int mActivityCheckInterval) {
        this.mActivityCheckInterval = mActivityCheckInterval;
    }

    public String getDomainMinitSite() {
        return this.mDomainMinitSite;
    }

    public void setDomainMinitSite(String mDomainMinitSite) {
        this.mDomainMinitSite = mDomainMinitSite;
    }

    public String getDomainMMSPlugin() {
        return this.mDomainMMSPlugin;
    }

    public void setDomainMMSPlugin(String mDomainMMSPlugin) {
        this.mDomainMMSPlugin = mDomainMMSPlugin;
    }

    public String getDomainOpLog() {
        return this.mDomainOpLog;
    }

    public void setDomainOpLog(String mDomainOpLog) {
        this.mDomainOpLog = mDomainOpLog;
    }

    public String getDomainAms() {
        return this.mDomainAms;
    }

    public void setDomainAms(String mDomainAms) {
        this.mDomainAms = mDomainAms;
    }

    public String getDomainUrc() {
        return this.mDomainUrc;
    }

    public void setDomainUrc(String mDomainUrc) {
        this.mDomainUrc = mDomainUrc;
    }

    private int getChildManager() {
        return this.mChildManager;
    }

    private void setChildManager(int mChildManager) {
        this.mChildManager = mChildManager;
    }

    private int getUnregister() {
        return this.mUnregister;
    }

    private void setUnregister(int mUnregister) {
        this.mUnregister = mUnregister;
    }

    /**
     * The age thresholds can be read from outside, but they are set only by XML parsing or
     * unparceling, because the setter is private.
     */
    public int getChildAge() {
        return this.mChildAge;
    }

    private void setChildAge(int mChildAge) {
        this.mChildAge = mChildAge;
    }

    public int getYouthAge() {
        return this.mYouthAge;
    }

    private void setYouthAge(int mYouthAge) {
        this.mYouthAge = mYouthAge;
    }

    public int getTrustcircleSupport() {
        return this.mTrustCircleSupport;
    }

    public void setTrustcircleSupport(int mTrustCircleSupport) {
        this.mTrustCircleSupport = mTrustCircleSupport;
    }

    private int getRegisterJoinTrustcircle() {
        return this.mRegisterJoinTrustcircle;
    }

    private void setRegisterJoinTrustcircle(int mRegisterJoinTrustcircle) {
        this.mRegisterJoinTrustcircle = mRegisterJoinTrustcircle;
    }

    public int getLoginPwdJoinTrustcircle() {
        return this.mLoginPwdJoinTrustcircle;
    }

    private void setLoginPwdJoinTrustcircle(int mLoginPwdJoinTrustcircle) {
        this.mLoginPwdJoinTrustcircle = mLoginPwdJoinTrustcircle;
    }

    public int getForgotPwdTrustcircle() {
        return this.mForgotPwdTrustcircle;
    }

    private void setForgotPwdTrustcircle(int mForgotPwdTrustcircle) {
        this.mForgotPwdTrustcircle = mForgotPwdTrustcircle;
    }

    public int getTrustcircleSecurityCode() {
        return this.mTrustCircleSecurityCode;
    }

    private void setTrustcircleSecurityCode(int mTrustCircleSecurityCode) {
        this.mTrustCircleSecurityCode = mTrustCircleSecurityCode;
    }

    private int getSnsSupprot() {
        return this.mSnsSupport;
    }

    private void setSnsSupport(int mSnsSupport) {
        this.mSnsSupport = mSnsSupport;
    }

    private String getAgreements() {
        return this.mAgreements;
    }

    private void setAgreements(String mAgreements) {
        this.mAgreements = mAgreements;
    }

    /**
     * Returns the internal list itself, so a caller's changes show up here and in the next
     * writeToParcel.
     */
    public ArrayList<String> getmSmsCrossSitesList() {
        return this.mSmsCrossSitesList;
    }

    /**
     * Splits a comma-separated value and appends each non-empty piece, trimmed. Existing entries
     * are not cleared first; only an empty or null input clears the list. Example: "a, b,,c" adds
     * "a", "b" and "c" and skips the empty piece between the two commas.
     */
    public void setmSmsCrossSitesList(String sites) {
        if (TextUtils.isEmpty(sites)) {
            this.mSmsCrossSitesList.clear();
            return;
        }
        // As a regex, the escaped comma matches a plain comma, and String.split drops trailing
        // empty pieces, so "a,b," yields two items.
        String[] list = sites.split("\\,");
        for (String site : list) {
            // The emptiness check runs before trim, so it filters only pieces that have no
            // characters at all.
            if (!TextUtils.isEmpty(site)) {
                this.mSmsCrossSitesList.add(site.trim());
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies a subset of the fields into a Bundle: site id, age thresholds, registration, SNS and
     * trust-circle flags, register-cfg values, OOBE login level and activity check interval.
     * Domains, names, membership, the SMS cross-site list, phone settings and the capability flags
     * are left out.
     */
    public Bundle getBundleFromSiteList() {
        Bundle siteBundle = new Bundle();
        // Keys mix two styles. siteId, childAge, youthAge, childManager, personalDataCopy and
        // activityCheckInterval are camelCase literals, while the rest reuse the XML attribute
        // names, so anyone reading the Bundle must use these exact strings.
        siteBundle.putInt("siteId", getmSiteID());
        siteBundle.putInt("childAge", getChildAge());
        siteBundle.putInt("youthAge", getYouthAge());
        siteBundle.putInt("childManager", getChildManager());
        siteBundle.putInt("personalDataCopy", getPersonalDataCopy());
        siteBundle.putInt(TAG_UNREGISTER, getUnregister());
        siteBundle.putString(TAG_AGREEMENTS, getAgreements());
        siteBundle.putInt(TAG_SNS, getSnsSupprot());
        // The key here is the XML attribute name register-bind-security-mobile, not a name derived
        // from the field.
        siteBundle.putInt(TAG_ADD_SAFE_PHONE_FLAG, getAddSafePhoneFlag());
        siteBundle.putString(TAG_DEFAULT_REGISTER_METHOD, getDefaultRegMethod());
        siteBundle.putInt(TAG_REGISTER, getRegister());
        siteBundle.putInt(TAG_HCCHANGE, getHCChange());
        siteBundle.putInt(TAG_MOBILE, getMobile());
        siteBundle.putInt(TAG_QUICK_LOGIN, getQuickLogin());
        siteBundle.putInt(TAG_TRUSTCIRCLE_SUPPORT, getTrustcircleSupport());
        siteBundle.putInt(TAG_REGISTER_JOIN_TRUSTCIRCLE, getRegisterJoinTrustcircle());
        siteBundle.putInt(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE, getLoginPwdJoinTrustcircle());
        siteBundle.putInt(TAG_FORGOT_PWD_TRUSTCIRCLE, getForgotPwdTrustcircle());
        siteBundle.putInt(TAG_TRUSTCIRCLE_SECURITY_CODE, getTrustcircleSecurityCode());
        siteBundle.putInt(TAG_MARKETING_AGR_POSITION, getMarketingAgrPosition());
        siteBundle.putInt(TAG_NAME_DISPLAY, getNameDisplay());
        siteBundle.putInt(TAG_NAME_ORDER, getNameOrder());
        siteBundle.putInt(TAG_AUTOMATIC_READ_PHONE_NUMBER, getAutomaticReadPhoneNumber());
        siteBundle.putInt(TAG_GUIDE_DISPLAY, getGuideDisplay());
        siteBundle.putInt(TAG_OOBE_LOGIN_LEVEL, getOobeLoginLevel());
        siteBundle.putInt("activityCheckInterval", getActivityCheckInterval());
        return siteBundle;
    }

    /**
     * Writes every instance field, so a Parcel round trip reproduces the object. A new field must
     * be written here and read in createFromParcel at the same position and with the same type;
     * flags are not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mSiteID);
        parcel.writeString(this.mNameEN);
        parcel.writeString(this.mNameZH);
        parcel.writeInt(this.mChildAge);
        parcel.writeInt(this.mYouthAge);
        parcel.writeInt(this.mChildManager);
        parcel.writeInt(this.mPersonalDataCopy);
        parcel.writeInt(this.mUnregister);
        parcel.writeString(this.mAgreements);
        parcel.writeInt(this.mSnsSupport);
        parcel.writeInt(this.mAddSafePhoneFlag);
        parcel.writeString(this.mDefaultRegMethod);
        parcel.writeString(this.mSiteDomainCS);
        parcel.writeString(this.mSiteDomainAS);
        parcel.writeString(this.mSiteDomainCAS);
        parcel.writeString(this.mSiteDomainTMS);
        parcel.writeString(this.mSiteDomainOAUTH);
        // Read back with readStringList at the same position, between the OAUTH domain and
        // mShippingAddressDomain.
        parcel.writeStringList(this.mSmsCrossSitesList);
        parcel.writeString(this.mShippingAddressDomain);
        parcel.writeString(this.mWiseDeviceDomain);
        parcel.writeString(this.mRealNameDomain);
        parcel.writeInt(this.mRegister);
        parcel.writeInt(this.mHCChange);
        parcel.writeInt(this.mMobile);
        parcel.writeInt(this.mQuickLogin);
        parcel.writeInt(this.mMembership);
        parcel.writeInt(this.mTrustCircleSupport);
        parcel.writeInt(this.mRegisterJoinTrustcircle);
        parcel.writeInt(this.mLoginPwdJoinTrustcircle);
        parcel.writeInt(this.mForgotPwdTrustcircle);
        parcel.writeInt(this.mTrustCircleSecurityCode);
        parcel.writeInt(this.mMarketingAgrPosition);
        parcel.writeInt(this.mNameDisplay);
        parcel.writeInt(this.mNameOrder);
        parcel.writeInt(this.mAutomaticReadPhoneNumber);
        parcel.writeInt(this.mGuideDisplay);
        parcel.writeString(this.mForsaferOcrDomain);
        parcel.writeString(this.mForsaferLicenseDomain);
        parcel.writeInt(this.mOobeLoginLevel);
        parcel.writeString(this.mDomainMinitSite);
        parcel.writeString(this.mDomainMMSPlugin);
        parcel.writeString(this.mDomainOpLog);
        parcel.writeString(this.mDomainAms);
        parcel.writeString(this.mDomainUrc);
        parcel.writeInt(this.mActivityCheckInterval);
        parcel.writeString(this.mQrDomain);
        parcel.writeString(this.mPhoneRegex);
        parcel.writeInt(this.mEmergencyMinCount);
        parcel.writeInt(this.mDeviceDisplayOther);
        parcel.writeInt(this.mWiseDeviceSupport);
        parcel.writeInt(this.mHeartbeatSupport);
        parcel.writeInt(this.mSupportBioAuth);
        parcel.writeInt(this.mSupportFaceAuth);
        parcel.writeInt(this.mSupportFingerprintAuth);
        parcel.writeInt(this.mDeviceDetailDataProtect);
    }

    private int getPersonalDataCopy() {
        return this.mPersonalDataCopy;
    }

    private void setPersonalDataCopy(int mPersonalDataCopy) {
        this.mPersonalDataCopy = mPersonalDataCopy;
    }

    private void setmNameEN(String mNameEN) {
        this.mNameEN = mNameEN;
    }

    private void setmNameZH(String mNameZH) {
        this.mNameZH = mNameZH;
    }

    public int getmSiteID() {
        return this.mSiteID;
    }

    private void setmSiteID(int mSiteID) {
        this.mSiteID = mSiteID;
    }

    /**
     * Delegates to CommonUtil.paseInt and turns any exception it throws into 0, logging only the
     * exception's class name. So an attribute that fails to convert sets its field to 0, not to
     * the field's declared default.
     */
    private int stringConvertToInt(String correntString) {
        try {
            return CommonUtil.paseInt(correntString);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            return 0;
        }
    }

    /**
     * First link of a three-step dispatch on the name of attribute i. Each method handles one
     * group of names and passes anything unmatched to the next, so together they act as one
     * if/else ladder: a name listed in two links would only ever reach the first.
     */
    private static void setSiteListInfo(XmlPullParser paser, SiteListInfo siteListInfo, int i) {
        if (paser.getAttributeName(i).equals(TAG_SITE_ID)) {
            // Numeric attributes go through stringConvertToInt, so a site id that paseInt cannot
            // convert is stored as 0.
            siteListInfo.setmSiteID(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_NAME_EN)) {
            // Display names are stored as raw attribute strings, without trimming.
            siteListInfo.setmNameEN(paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_NAME_ZH)) {
            siteListInfo.setmNameZH(paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_CHILD_AGE)) {
            siteListInfo.setChildAge(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_YOUTH_AGE)) {
            siteListInfo.setYouthAge(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_CHILD_MANAGER)) {
            siteListInfo.setChildManager(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_QUICK_LOGIN)) {
            siteListInfo.setQuickLogin(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_REGISTER_JOIN_TRUSTCIRCLE)) {
            siteListInfo.setRegisterJoinTrustcircle(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE)) {
            siteListInfo.setLoginPwdJoinTrustcircle(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_TRUSTCIRCLE_SUPPORT)) {
            siteListInfo.setTrustcircleSupport(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_FORGOT_PWD_TRUSTCIRCLE)) {
            siteListInfo.setForgotPwdTrustcircle(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else {
            setSiteListInfo2(paser, siteListInfo, i);
        }
    }

    /**
     * Second link: handles the registration, agreement and SNS attributes, the SMS cross-site list
     * and the domain JSON, and passes any other name to setSiteListInfo3.
     */
    private static void setSiteListInfo2(XmlPullParser paser, SiteListInfo siteListInfo, int i) {
        if (paser.getAttributeName(i).equals(TAG_PERSONAL_DATA_COPY)) {
            siteListInfo.setPersonalDataCopy(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_UNREGISTER)) {
            siteListInfo.setUnregister(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_AGREEMENTS)) {
            // Agreements are kept as the raw attribute string and are not split or parsed here.
            siteListInfo.setAgreements(paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_SNS)) {
            siteListInfo.setSnsSupport(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_ADD_SAFE_PHONE_FLAG)) {
            siteListInfo.mAddSafePhoneFlag = siteListInfo.stringConvertToInt(paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_DEFAULT_REGISTER_METHOD)) {
            siteListInfo.mDefaultRegMethod = paser.getAttributeValue(i);
        } else if (paser.getAttributeName(i).equals(TAG_SMS_CROSS_SITES)) {
            // Appends to whatever the list already holds, so two site elements parsed into one
            // instance would combine their cross-site lists.
            siteListInfo.setmSmsCrossSitesList(paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_DOMAIN)) {
            // The domain attribute holds a JSON object; each known key is read, trimmed and
            // assigned in turn, in the order below.
            try {
                String domain = paser.getAttributeValue(i);
                JSONObject jo = new JSONObject(domain);
                siteListInfo.mSiteDomainCS = HnIDJsonUtils.getJsonString(jo, TAG_CS).trim();
                siteListInfo.mSiteDomainAS = HnIDJsonUtils.getJsonString(jo, TAG_AS).trim();
                siteListInfo.mSiteDomainCAS = HnIDJsonUtils.getJsonString(jo, TAG_CAS).trim();
                siteListInfo.mSiteDomainTMS = HnIDJsonUtils.getJsonString(jo, TAG_TMS).trim();
                siteListInfo.mSiteDomainOAUTH = HnIDJsonUtils.getJsonString(jo, TAG_OAUTH).trim();
                siteListInfo.setWiseDeviceDomain("https://" + HnIDJsonUtils.getJsonString(jo, TAG_WISE_DEVICE_DOMAIN).trim());
                siteListInfo.setRealNameDomain("https://" + HnIDJsonUtils.getJsonString(jo, TAG_REAL_NAME_DOMAIN).trim());
                siteListInfo.mQrDomain = HnIDJsonUtils.getJsonString(jo, TAG_QR_DOMAIN).trim();
                siteListInfo.setForsaferOcrDomain(HnIDJsonUtils.getJsonString(jo, TAG_FORSAFER_OCR_DOMAIN).trim());
                siteListInfo.setForsaferLicenseDomain(HnIDJsonUtils.getJsonString(jo, TAG_FORSAFER_LICENSE_DOMAIN).trim());
                siteListInfo.setDomainMinitSite(HnIDJsonUtils.getJsonString(jo, TAG_MINIT_SITE).trim());
                siteListInfo.setDomainMMSPlugin(HnIDJsonUtils.getJsonString(jo, TAG_MMSPLUGIN).trim());
                siteListInfo.setDomainOpLog(HnIDJsonUtils.getJsonString(jo, TAG_OPLOG).trim());
                siteListInfo.setDomainAms(HnIDJsonUtils.getJsonString(jo, TAG_AMS).trim());
                siteListInfo.setDomainUrc(HnIDJsonUtils.getJsonString(jo, TAG_URC).trim());
            } catch (JSONException e) {
                // Malformed JSON fails in the JSONObject constructor, before any field changes.
                // Both catches only log the exception class, so if a later key fails, the fields
                // assigned before it keep their new values and the rest keep their old ones.
                LogX.i(TAG, "parseJSONArrayInfos JSONException: " + e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.i(TAG, "parseJSONArrayInfos Exception: " + e.getClass().getSimpleName(), true);
            }
        } else {
            setSiteListInfo3(paser, siteListInfo, i);
        }
    }

    /**
     * Last link of the chain: an attribute name not matched here is dropped with no log, and its
     * field keeps its previous value.
     */
    private static void setSiteListInfo3(XmlPullParser paser, SiteListInfo siteListInfo, int i) {
        if (paser.getAttributeName(i).equals(TAG_REGISTER)) {
            siteListInfo.setRegister(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_HCCHANGE)) {
            siteListInfo.setHCChange(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_MOBILE)) {
            siteListInfo.setMobile(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_MY_DEVICE_DISPLAY_OTHER)) {
            siteListInfo.setMyDeviceDisplayOther(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_WISE_DEVICE_SUPPORT)) {
            siteListInfo.setWiseDeviceSupport(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_EMERGENCY_MIN_COUNT)) {
            siteListInfo.setEmergencyMinCount(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_PHONE_REGEX)) {
            // The regex is stored exactly as given; nothing here compiles or checks it.
            siteListInfo.setPhoneRegex(paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_DEVICE_DETAIL_DATA_PROTECT)) {
            siteListInfo.setDeviceDetailDataProtect(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_MEMBERSHIP)) {
            siteListInfo.setMembership(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_TRUSTCIRCLE_SECURITY_CODE)) {
            siteListInfo.setTrustcircleSecurityCode(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_REGISTER_CFG)) {
            // register-cfg holds a separate JSON object that parseRegisterCfg unpacks into five
            // fields.
            parseRegisterCfg(siteListInfo, paser.getAttributeValue(i));
        } else if (paser.getAttributeName(i).equals(TAG_HEART_BEAT_SUPPORT)) {
            siteListInfo.setHeartbeatSupport(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_SUPPORT_FACE_AUTH)) {
            siteListInfo.setSupportFaceAuth(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_SUPPORT_FINGERPRINT_AUTH)) {
            siteListInfo.setSupportFingerprintAuth(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_OOBE_LOGIN_LEVEL)) {
            siteListInfo.setOobeLoginLevel(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        } else if (paser.getAttributeName(i).equals(TAG_ACTIVITY_CHECK_INTERVAL)) {
            siteListInfo.setActivityCheckInterval(siteListInfo.stringConvertToInt(paser.getAttributeValue(i)));
        }
    }

    /**
     * Reads up to five optional keys from the register-cfg JSON. Absent keys leave their fields
     * unchanged, and each present value is fetched as a string and then converted by
     * stringConvertToInt. Example: {"name-order":"1"} touches only mNameOrder and leaves the other
     * four as they were.
     */
    private static void parseRegisterCfg(SiteListInfo siteListInfo, String tempAttributeValue) {
        LogX.i(TAG, "Enter parseRegisterCfg.", true);
        LogX.i(TAG, "registerCfg:" + tempAttributeValue, false);
        try {
            JSONObject json = new JSONObject(tempAttributeValue);
            // Checking has() first keeps a missing key from raising JSONException, which would
            // skip every key after it.
            if (json.has(TAG_MARKETING_AGR_POSITION)) {
                siteListInfo.setMarketingAgrPosition(siteListInfo.stringConvertToInt(json.getString(TAG_MARKETING_AGR_POSITION)));
            }
            if (json.has(TAG_NAME_DISPLAY)) {
                siteListInfo.setNameDisplay(siteListInfo.stringConvertToInt(json.getString(TAG_NAME_DISPLAY)));
            }
            if (json.has(TAG_NAME_ORDER)) {
                siteListInfo.setNameOrder(siteListInfo.stringConvertToInt(json.getString(TAG_NAME_ORDER)));
            }
            if (json.has(TAG_AUTOMATIC_READ_PHONE_NUMBER)) {
                siteListInfo.setAutomaticReadPhoneNumber(siteListInfo.stringConvertToInt(json.getString(TAG_AUTOMATIC_READ_PHONE_NUMBER)));
            }
            if (json.has(TAG_GUIDE_DISPLAY)) {
                siteListInfo.setGuideDisplay(siteListInfo.stringConvertToInt(json.getString(TAG_GUIDE_DISPLAY)));
            }
        } catch (JSONException e) {
            // Reached mainly on malformed JSON, before any field is set; the error is logged and
            // not rethrown, so parsing of the remaining attributes goes on.
            LogX.e(TAG, "parseRegisterCfg JSONException.", true);
        }
    }

    /**
     * Entry point for XML parsing: call it while the parser sits on the start tag of a site
     * element, passing the instance to fill. It does nothing unless every argument is non-null and
     * tagName equals FileConstants.GlobeSiteCountryListXML.KEY_SITE.
     */
    public static void getCountryInfoInTag(XmlPullParser paser, SiteListInfo siteListInfo, String tagName) throws XmlPullParserException, IOException {
        if (paser != null && siteListInfo != null && tagName != null && FileConstants.GlobeSiteCountryListXML.KEY_SITE.equals(tagName)) {
            // XmlPullParser returns -1 when the current event is not START_TAG, and then the loop
            // runs zero times.
            int count = paser.getAttributeCount();
            // Attributes are applied in document order and each index is resolved on its own;
            // repeated calls on one instance overwrite the matching fields but add to the SMS
            // cross-site list.
            for (int i = 0; i < count; i++) {
                setSiteListInfo(paser, siteListInfo, i);
            }
        }
    }
}
