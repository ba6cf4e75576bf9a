/*
 * Holds one country's account-service settings (names, ISO code, MCC, site id, telephone codes and
 * many integer feature switches) and carries them between components as a Parcelable. Values come
 * from XML country tags through getCountryInfoInTag. It passes each attribute down a chain of
 * matchers, parserXml through parserXml4, and decodes the register-cfg attribute as JSON.
 * corectSiteCountryList then fills switches that are still negative from the matching site's
 * Bundle and expands each entry into one copy per telephone code. Static index helpers find an
 * entry in the resulting list by ISO code, MCC or telephone code.
 */
package com.huawei.hwid.common.memcache;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.SiteListInfo;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.HanziToPinyinUtil;
import com.huawei.hwid.common.util.IpCountryUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Most integer switches start at -1 to mean "not configured yet". The isSupport and isVisible
 * checks count only values above zero as on, and the setSiteContryInfo chain replaces only
 * negative values with site defaults. A few fields start at 0 or 1 instead; those are noted where
 * declared.
 */
public class SiteCountryInfo implements Parcelable {
    /**
     * Log tag passed to LogX by the parsing and number-conversion error handlers.
     */
    public static final String TAG = "SiteCountryInfo";

    /**
     * Attribute holding the two-letter code stored in mISOCode, the only field that equals and
     * hashCode compare.
     */
    public static final String TAG_ISO_CODE = "iso-2code";

    /**
     * Attribute with a comma-separated list of telephone codes; it fills mCodeList, not mTelCode,
     * which corectSiteCountryList sets later on each per-code copy.
     */
    public static final String TAG_TEL_CODE = "tel-code";

    public static final String TAG_MOBILE = "mobile";

    public static final String TAG_REGISTER = "register";

    public static final String TAG_UNREGISTER = "unregister";

    public static final String TAG_HCCHANGE = "hc-change";

    public static final String TAG_QUICK_LOGIN = "quick-login";

    public static final String TAG_CHILD_AGE = "child-age";

    public static final String TAG_YOUTH_AGE = "youth-age";

    public static final String TAG_CHILD_MANAGER = "child-manager";

    public static final String TAG_PERSONAL_DATA_COPY = "personal-data-copy";

    public static final String TAG_SHIPPING_ADDRESS = "shipping-address-v2";

    /**
     * The sms attribute is stored in mSupportPhoneReg.
     */
    public static final String TAG_SMS = "sms";

    public static final String TAG_SNS = "sns";

    public static final String TAG_MCC = "mcc";

    public static final String TAG_SITE_ID = "site-id";

    public static final String TAG_NAME_EN = "name-en";

    /**
     * parserXml accepts both this spelling and TAG_VERSION_CODE and writes either one into the
     * same mVersionCode.
     */
    public static final String TAG_VERSIONCODE = "versioncode";

    public static final String TAG_VERSION_CODE = "version-code";

    public static final String TAG_NAME_ZH = "name-zh";

    public static final String TAG_MEMBERSHIP = "membership";

    public static final String TAG_MY_DEVICE_DISPLAY_OTHER = "my-device-display-other";

    public static final String TAG_WISE_DEVICE_SUPPORT = "wise-device-support";

    public static final String TAG_EMERGENCY_MIN_COUNT = "emergency-num-min-count";

    public static final String TAG_PHONE_REGEX = "phone-regex";

    public static final String TAG_DEVICE_DETAIL_DATA_PROTECT = "device-detail-data-protect-v3";

    public static final String TAG_HEART_BEAT_SUPPORT = "heart-beat-support";

    public static final String TAG_TRUSTCIRCLE_ENABLE = "trustcircle-support";

    public static final String TAG_REGISTER_JOIN_TRUSTCIRCLE = "register-join-trustcircle";

    public static final String TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE = "login-join-trustcircle";

    public static final String TAG_FORGOT_PWD_TRUSTCIRCLE = "forgot-pwd-trustcircle";

    public static final String TAG_GUIDE_OPEN_HICLOUD = "guide-open-hicloud";

    public static final String TAG_TRUSTCIRCLE_SECURITY_CODE = "trustcircle-security-code";

    /**
     * This key and the next four, through TAG_GUIDE_DISPLAY, are read by parseRegisterCfg as keys
     * inside the JSON object of the register-cfg attribute, not as XML attributes of their own.
     */
    public static final String TAG_MARKETING_AGR_POSITION = "marketing-agr-position";

    public static final String TAG_NAME_DISPLAY = "name-display";

    public static final String TAG_NAME_ORDER = "name-order";

    public static final String TAG_AUTOMATIC_READ_PHONE_NUMBER = "automatic-read-phone-number";

    public static final String TAG_GUIDE_DISPLAY = "guide-display";

    public static final String TAG_PHONE_REGULAR = "phone-regular";

    /**
     * A value that is not a JSON object only logs an error and leaves the related fields
     * unchanged.
     */
    public static final String TAG_REGISTER_CFG = "register-cfg"; // 注册开关的json配置集

    public static final String TAG_SUPPORT_FINGERPRINT_AUTH = "support-fingerprint-auth";

    public static final String TAG_SUPPORT_FACE_AUTH = "support-face-auth";

    // 添加安全手机标志
    public static final String TAG_ADD_SAFE_PHONE_FLAG = "register-bind-security-mobile";

    /**
     * The attribute value is stored in mDefaultRegMethod as raw text, without number conversion.
     */
    public static final String TAG_DEFAULT_REGISTER_METHOD = "default-register-method";

    /**
     * Starts at 1 rather than -1, and no site default is merged into it, so an entry without the
     * shipping-address-v2 attribute keeps 1.
     */
    public int mShippingAddress = 1;

    public static final String TAG_OOBE_LOGIN_LEVEL = "oobe-login-level";

    // 国家明细的版本号
    public int mVersionCode = -1;

    // 国家英文名
    public String mNameEN = "";

    // 国家中文名
    public String mNameZH = "";

    // 国家代码
    public String mTelCode = "";

    // 移动国家代码
    public String mMcc = "";

    // 站点唯一标识
    public int mSiteID = 0;

    /**
     * Filled from the sms attribute; it starts at 0 and takes no site default.
     */
    public int mSupportPhoneReg = 0;

    // ISO-3166的2字节的国家代码
    public String mISOCode = "";

    /**
     * Filled from child-age; if still negative after parsing, setSiteContryInfo takes the site
     * Bundle's childAge. isConfirmAgeVisible checks whether this field is above zero.
     */
    public int mChildAge = -1;

    public int mYouthAge = -1;

    public int mChildManager = -1;

    public int mPersonalDataCopy = -1;

    public int mUnregister = -1;

    /**
     * Telephone codes split from tel-code. The copy constructor assigns this reference, so every
     * per-code copy made by corectSiteCountryList shares one list with its source.
     */
    public List<String> mCodeList = new ArrayList<String>();

    /**
     * Set directly by parserXml from register-bind-security-mobile; it is not part of the
     * site-default merge.
     */
    public int mAddSafePhoneFlag = -1;

    public String mDefaultRegMethod = "";

    public int mRegister = -1;

    public int mHCChange = -1;

    public int mMobile = -1;

    public int mQuickLogin = -1;

    /**
     * This and the next three fields are parsed in parserXml3 and get no site default from the
     * setSiteContryInfo chain, so a missing attribute leaves -1.
     */
    public int mMembership = -1;

    public int mDeviceDisplayOther = -1;

    public int mWiseDeviceSupport = -1;

    public int mHeartbeatSupport = -1;

    /**
     * Starts at 0, not -1; a value whose conversion throws also ends up as 0.
     */
    public int mEmergencyMinCount = 0;

    public int mDeviceDetailDataProtect = -1;

    public String mPhoneRegex = "";

    /**
     * This and the next three trust-circle fields come from attributes matched in parserXml4 and
     * fall back to the site Bundle in setSiteContryInfo2 while negative.
     */
    public int mTrustCircleSupport = -1;

    public int mRegisterJoinTrustcircle = -1;

    public int mLoginPwdJoinTrustcircle = -1;

    public int mForgotPwdTrustcircle = -1;

    /**
     * Starts at 1, so setSiteContryInfo2 keeps it unless the XML stored a negative number.
     */
    public int mTrustCircleSecurityCode = 1;

    public int mGuideOpenHicloud = -1;

    /**
     * This and the next four fields, through mGuideDisplay, are filled from the register-cfg JSON
     * and, while still negative, from the site Bundle by setSiteContryInfo3.
     */
    public int mMarketingAgrPosition = -1;

    public int mNameDisplay = -1;

    public int mNameOrder = -1;

    public int mAutomaticReadPhoneNumber = -1;

    public int mGuideDisplay = -1;

    /**
     * Starts at 1; setSiteContryInfo3 reads the site's phone-regular only when this is negative,
     * so the default survives a missing attribute.
     */
    public int mPhoneRegular = 1;

    public int mSupportBioAuth = -1;

    public int mSupportFaceAuth = -1;

    public int mSupportFingerprintAuth = -1;

    /**
     * Filled from oobe-login-level by parserXml4; no site default applies.
     */
    public int mOobeLoginLevel = -1;

    /**
     * Empty instance with the field defaults above; createFromParcel starts from it before reading
     * values.
     */
    public SiteCountryInfo() {
    }

    /**
     * Field-by-field copy that corectSiteCountryList uses to make one entry per telephone code.
     * Strings and mCodeList are shared by reference, so changing the code list through either
     * object affects both.
     */
    public SiteCountryInfo(SiteCountryInfo mSiteCountryInfo) {
        this.mVersionCode = mSiteCountryInfo.mVersionCode;
        this.mNameEN = mSiteCountryInfo.mNameEN;
        this.mNameZH = mSiteCountryInfo.mNameZH;
        this.mTelCode = mSiteCountryInfo.mTelCode;
        this.mMcc = mSiteCountryInfo.mMcc;
        this.mISOCode = mSiteCountryInfo.mISOCode;
        this.mSiteID = mSiteCountryInfo.mSiteID;
        this.mSupportPhoneReg = mSiteCountryInfo.mSupportPhoneReg;
        this.mChildAge = mSiteCountryInfo.mChildAge;
        this.mYouthAge = mSiteCountryInfo.mYouthAge;
        this.mChildManager = mSiteCountryInfo.mChildManager;
        this.mPersonalDataCopy = mSiteCountryInfo.mPersonalDataCopy;
        this.mUnregister = mSiteCountryInfo.mUnregister;
        this.mCodeList = mSiteCountryInfo.mCodeList;
        this.mAddSafePhoneFlag = mSiteCountryInfo.mAddSafePhoneFlag;
        this.mDefaultRegMethod = mSiteCountryInfo.mDefaultRegMethod;
        this.mShippingAddress = mSiteCountryInfo.mShippingAddress;
        this.mRegister = mSiteCountryInfo.mRegister;
        this.mHCChange = mSiteCountryInfo.mHCChange;
        this.mMobile = mSiteCountryInfo.mMobile;
        this.mQuickLogin = mSiteCountryInfo.mQuickLogin;
        this.mTrustCircleSupport = mSiteCountryInfo.mTrustCircleSupport;
        this.mRegisterJoinTrustcircle = mSiteCountryInfo.mRegisterJoinTrustcircle;
        this.mLoginPwdJoinTrustcircle = mSiteCountryInfo.mLoginPwdJoinTrustcircle;
        this.mForgotPwdTrustcircle = mSiteCountryInfo.mForgotPwdTrustcircle;
        this.mTrustCircleSecurityCode = mSiteCountryInfo.mTrustCircleSecurityCode;
        this.mGuideOpenHicloud = mSiteCountryInfo.mGuideOpenHicloud;
        this.mMarketingAgrPosition = mSiteCountryInfo.mMarketingAgrPosition;
        this.mNameDisplay = mSiteCountryInfo.mNameDisplay;
        this.mNameOrder = mSiteCountryInfo.mNameOrder;
        this.mAutomaticReadPhoneNumber = mSiteCountryInfo.mAutomaticReadPhoneNumber;
        this.mGuideDisplay = mSiteCountryInfo.mGuideDisplay;
        this.mPhoneRegular = mSiteCountryInfo.mPhoneRegular;
        this.mOobeLoginLevel = mSiteCountryInfo.mOobeLoginLevel;
        this.mMembership = mSiteCountryInfo.mMembership;
        this.mDeviceDisplayOther = mSiteCountryInfo.mDeviceDisplayOther;
        this.mWiseDeviceSupport = mSiteCountryInfo.mWiseDeviceSupport;
        this.mHeartbeatSupport = mSiteCountryInfo.mHeartbeatSupport;
        this.mEmergencyMinCount = mSiteCountryInfo.mEmergencyMinCount;
        this.mDeviceDetailDataProtect = mSiteCountryInfo.mDeviceDetailDataProtect;
        this.mPhoneRegex = mSiteCountryInfo.mPhoneRegex;
        this.mSupportBioAuth = mSiteCountryInfo.mSupportBioAuth;
        this.mSupportFaceAuth = mSiteCountryInfo.mSupportFaceAuth;
        this.mSupportFingerprintAuth = mSiteCountryInfo.mSupportFingerprintAuth;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that createFromParcel reads back in the same order. A
     * field added or moved here must be added or moved there at the same position, or every later
     * read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mVersionCode);
        dest.writeString(mNameEN);
        dest.writeString(mNameZH);
        dest.writeString(mTelCode);
        dest.writeString(mMcc);
        dest.writeString(mISOCode);
        dest.writeInt(mSiteID);
        dest.writeInt(mSupportPhoneReg);
        dest.writeInt(mChildAge);
        dest.writeInt(mYouthAge);
        dest.writeInt(mChildManager);
        dest.writeInt(mPersonalDataCopy);
        dest.writeInt(mUnregister);
        dest.writeInt(mShippingAddress);
        // The only list in the parcel; it sits between mShippingAddress and mRegister and is read
        // back with readStringList.
        dest.writeStringList(mCodeList);
        dest.writeInt(mRegister);
        dest.writeInt(mHCChange);
        dest.writeInt(mMobile);
        dest.writeInt(mQuickLogin);
        dest.writeInt(mMembership);
        dest.writeInt(mTrustCircleSupport);
        dest.writeInt(mRegisterJoinTrustcircle);
        dest.writeInt(mLoginPwdJoinTrustcircle);
        dest.writeInt(mForgotPwdTrustcircle);
        dest.writeInt(mTrustCircleSecurityCode);
        dest.writeInt(mGuideOpenHicloud);
        dest.writeInt(mMarketingAgrPosition);
        dest.writeInt(mNameDisplay);
        dest.writeInt(mNameOrder);
        dest.writeInt(mAutomaticReadPhoneNumber);
        dest.writeInt(mGuideDisplay);
        dest.writeInt(mPhoneRegular);
        dest.writeInt(mAddSafePhoneFlag);
        dest.writeString(mDefaultRegMethod);
        dest.writeInt(mOobeLoginLevel);
        dest.writeInt(mDeviceDisplayOther);
        dest.writeInt(mWiseDeviceSupport);
        dest.writeInt(mHeartbeatSupport);
        dest.writeInt(mEmergencyMinCount);
        dest.writeInt(mDeviceDetailDataProtect);
        dest.writeString(mPhoneRegex);
        dest.writeInt(mSupportBioAuth);
        dest.writeInt(mSupportFaceAuth);
        dest.writeInt(mSupportFingerprintAuth);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<SiteCountryInfo> CREATOR = new Parcelable.Creator<SiteCountryInfo>() {
        @Override
        public SiteCountryInfo createFromParcel(Parcel source) {
            SiteCountryInfo info = new SiteCountryInfo();
            info.mVersionCode = source.readInt();
            info.mNameEN = source.readString();
            info.mNameZH = source.readString();
            info.mTelCode = source.readString();
            info.mMcc = source.readString();
            info.mISOCode = source.readString();
            info.mSiteID = source.readInt();
            info.mSupportPhoneReg = source.readInt();
            info.mChildAge = source.readInt();
            info.mYouthAge = source.readInt();
            info.mChildManager = source.readInt();
            info.mPersonalDataCopy = source.readInt();
            info.mUnregister = source.readInt();
            info.mShippingAddress = source.readInt();
            // readStringList fills the new instance's existing mCodeList in place instead of
            // assigning a new list.
            source.readStringList(info.mCodeList);
            info.mRegister = source.readInt();
            info.mHCChange = source.readInt();
            info.mMobile = source.readInt();
            info.mQuickLogin = source.readInt();
            info.mMembership = source.readInt();
            info.mTrustCircleSupport = source.readInt();
            info.mRegisterJoinTrustcircle = source.readInt();
            info.mLoginPwdJoinTrustcircle = source.readInt();
            info.mForgotPwdTrustcircle = source.readInt();
            info.mTrustCircleSecurityCode = source.readInt();
            info.mGuideOpenHicloud = source.readInt();
            info.mMarketingAgrPosition = source.readInt();
            info.mNameDisplay = source.readInt();
            info.mNameOrder = source.readInt();
            info.mAutomaticReadPhoneNumber = source.readInt();
            info.mGuideDisplay = source.readInt();
            info.mPhoneRegular = source.readInt();
            info.mAddSafePhoneFlag = source.readInt();
            info.mDefaultRegMethod = source.readString();
            info.mOobeLoginLevel = source.readInt();
            info.mDeviceDisplayOther = source.readInt();
            info.mWiseDeviceSupport = source.readInt();
            info.mHeartbeatSupport = source.readInt();
            info.mEmergencyMinCount = source.readInt();
            info.mDeviceDetailDataProtect = source.readInt();
            info.mPhoneRegex = source.readString();
            info.mSupportBioAuth = source.readInt();
            info.mSupportFaceAuth = source.readInt();
            info.mSupportFingerprintAuth = source.readInt();
            return info;
        }

        @Override
        public SiteCountryInfo[] newArray(int size) {
            return new SiteCountryInfo[size];
        }
    };

    public int getSupportPhoneReg() {
        return mSupportPhoneReg;
    }

    private void setSupportPhoneReg(int supportPhoneReg) {
        mSupportPhoneReg = supportPhoneReg;
    }

    public String getISOCode() {
        return mISOCode;
    }

    private void setISOCode(String iSOCode) {
        mISOCode = iSOCode;
    }

    public int getChildAge() {
        return mChildAge;
    }

    private void setChildAge(int childAge) {
        mChildAge = childAge;
    }

    public int getYouthAge() {
        return mYouthAge;
    }

    private void setYouthAge(int mYouthAge) {
        this.mYouthAge = mYouthAge;
    }

    public int getDeviceDetailDataProtect() {
        return mDeviceDetailDataProtect;
    }

    public void setDeviceDetailDataProtect(int mDeviceDetailDataProtect) {
        this.mDeviceDetailDataProtect = mDeviceDetailDataProtect;
    }

    /**
     * setSiteContryInfo reads private accessors like this one when it decides whether to take the
     * site default.
     */
    private int getChildManager() {
        return mChildManager;
    }

    private void setChildManager(int childManager) {
        mChildManager = childManager;
    }

    public boolean isSupportChildManager(int version) {
        boolean isSupportChildAge = mChildManager > 0;
        boolean isSupport = isSupportChildAge;
        return isSupport;
    }

    /**
     * Follows the same rule as the other isSupport and isVisible checks: only values above zero
     * count as on, so an unset -1 and an explicit 0 both give false.
     */
    public boolean isSupportRegister() {
        boolean isSupportAge = mRegister > 0;
        return isSupportAge;
    }

    private int getRegister() {
        return mRegister;
    }

    private void setRegister(int register) {
        mRegister = register;
    }

    private int getUnregister() {
        return mUnregister;
    }

    private void setUnregister(int unregister) {
        mUnregister = unregister;
    }

    private int getPersonalDataCopy() {
        return mPersonalDataCopy;
    }

    private void setPersonalDataCopy(int personalDataCopy) {
        mPersonalDataCopy = personalDataCopy;
    }

    /**
     * Checks mUnregister, which may hold the site default once setSiteContryInfo has run.
     */
    public boolean isUnregisterVisible() {
        boolean isSupportAge = mUnregister > 0;
        return isSupportAge;
    }

    /**
     * Visibility depends on mChildAge alone. For example, a child-age of 14 gives true, while 0 or
     * an unset -1 gives false.
     */
    public boolean isConfirmAgeVisible() {
        boolean isSupportAge = mChildAge > 0;
        return isSupportAge;
    }

    public boolean isPersonalDataCopyVisible() {
        boolean isSupportAge = mPersonalDataCopy > 0;
        return isSupportAge;
    }

    private int getHCChange() {
        return mHCChange;
    }

    private void setHCChange(int hCChange) {
        mHCChange = hCChange;
    }

    public boolean isSupportHCChange() {
        boolean isSupport = mHCChange > 0;
        return isSupport;
    }

    /**
     * Reads mQuickLogin, which setSiteContryInfo2 may already have replaced with the site's
     * quick-login value.
     */
    public boolean isSupportQuickLogin() {
        boolean isSupportQuick = mQuickLogin > 0;
        return isSupportQuick;
    }

    public int getQuickLogin() {
        return mQuickLogin;
    }

    public void setQuickLogin(int mQuickLogin) {
        this.mQuickLogin = mQuickLogin;
    }

    public int getMobile() {
        return mMobile;
    }

    private void setMobile(int mobile) {
        mMobile = mobile;
    }

    public boolean isSupportMobile() {
        boolean isSupportMobile = mMobile > 0;
        return isSupportMobile;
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

    public int getOobeLoginLevel() {
        return mOobeLoginLevel;
    }

    public int getMembership() {
        return mMembership;
    }

    public void setMembership(int membership) {
        mMembership = membership;
    }

    public int getMyDeviceDisplayOther() {
        return mDeviceDisplayOther;
    }

    public void setMyDeviceDisplayOther(int deviceDisplayOther) {
        mDeviceDisplayOther = deviceDisplayOther;
    }

    public int getWiseDeviceSupport() {
        return mWiseDeviceSupport;
    }

    public void setWiseDeviceSupport(int wiseDeviceSupport) {
        mWiseDeviceSupport = wiseDeviceSupport;
    }

    public int getHeartbeatSupport() {
        return mHeartbeatSupport;
    }

    public void setHeartbeatSupport(int mHeartbeatSupport) {
        this.mHeartbeatSupport = mHeartbeatSupport;
    }

    public int getAddSafePhoneFlag() {
        return mAddSafePhoneFlag;
    }

    public String getDefaultRegMethod() {
        return mDefaultRegMethod;
    }

    /**
     * 获得国家名称，如China
     */
    public String getCountryName() {
        // The display text comes from PropertyUtils for mISOCode, so mNameEN and mNameZH are not
        // used here.
        return PropertyUtils.getDisplayCountryByCountryISOCode(mISOCode);
    }

    /**
     * 获得国家名称和国家代码，如China（+86）
     */
    public String getCountryNameAndCode() {
        // Joins the display name, a space, "(+", mTelCode and ")"; with mTelCode "86" the suffix
        // is " (+86)". mTelCode is set per copy by corectSiteCountryList.
        return PropertyUtils.getDisplayCountryByCountryISOCode(mISOCode) + " (+" + mTelCode
                + ")";
    }

    /**
     * 获取拼音
     */
    public String getmNamePinyin() {
        // Converts the Chinese name mNameZH, not the display name from the ISO code.
        return HanziToPinyinUtil.getIntance().getPinyin(mNameZH);
    }

    private List<String> getCodeList() {
        return mCodeList;
    }

    /**
     * An empty or null value clears the list. Otherwise each comma-separated piece that is not
     * empty is trimmed and appended, and the list is not cleared first. For example, "1,
     * 1809,,1829" yields ["1","1809","1829"]; the empty piece between the two commas is skipped.
     */
    private void setCodeList(String mCode) {
        if (TextUtils.isEmpty(mCode)) {
            mCodeList.clear();
            return;
        }
        // The pattern escapes the comma, which split treats as a literal comma either way.
        String[] str = mCode.split("\\,");
        for (String code : str) {
            if (!TextUtils.isEmpty(code)) {
                mCodeList.add(code.trim());
            }
        }
    }

    public int getmVersionCode() {
        return mVersionCode;
    }

    public void setmVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public String getmTelCode() {
        return mTelCode;
    }

    /**
     * Equality uses only the ISO code, so the per-code copies built by corectSiteCountryList are
     * equal to each other and to their source entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        boolean isEqual = (obj instanceof SiteCountryInfo);
        if (isEqual) {
            SiteCountryInfo info = (SiteCountryInfo) obj;
            return mISOCode.equals(info.mISOCode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so the two stay consistent.
        return mISOCode.hashCode();
    }

    private void setmTelCode(String mTelCode) {
        this.mTelCode = mTelCode;
    }

    public String getmMcc() {
        return mMcc;
    }

    private void setmMcc(String mMcc) {
        this.mMcc = mMcc;
    }

    public int getmSiteID() {
        return mSiteID;
    }

    private void setmSiteID(int mSiteID) {
        this.mSiteID = mSiteID;
    }

    private void setmNameEN(String mNameEN) {
        this.mNameEN = mNameEN;
    }

    private void setmNameZH(String mNameZH) {
        this.mNameZH = mNameZH;
    }

    public int getEmergencyMinCount() {
        return mEmergencyMinCount;
    }

    public void setEmergencyMinCount(int emergencyMinCount) {
        this.mEmergencyMinCount = emergencyMinCount;
    }

    public int getTrustcircleSupport() {
        return mTrustCircleSupport;
    }

    public void setTrustcircleSupport(int trustcircleSupport) {
        this.mTrustCircleSupport = trustcircleSupport;
    }

    public int getRegisterJoinTrustcircle() {
        return mRegisterJoinTrustcircle;
    }

    public void setRegisterJoinTrustcircle(int registerJoinTrustcircle) {
        this.mRegisterJoinTrustcircle = registerJoinTrustcircle;
    }

    public int getLoginPwdJoinTrustcircle() {
        return mLoginPwdJoinTrustcircle;
    }

    public void setLoginPwdJoinTrustcircle(int loginPwdJoinTrustcircle) {
        this.mLoginPwdJoinTrustcircle = loginPwdJoinTrustcircle;
    }

    public int getForgotPwdTrustcircle() {
        return mForgotPwdTrustcircle;
    }

    public void setForgotPwdTrustcircle(int forgotPwdTrustcircle) {
        this.mForgotPwdTrustcircle = forgotPwdTrustcircle;
    }

    public int getTrustcircleSecurityCode() {
        return mTrustCircleSecurityCode;
    }

    private void setTrustcircleSecurityCode(int trustCircleSecurityCode) {
        this.mTrustCircleSecurityCode = trustCircleSecurityCode;
    }

    public int getGuideOpenHicloud() {
        return mGuideOpenHicloud;
    }

    public void setGuideOpenHicloud(int mGuideOpenHicloud) {
        this.mGuideOpenHicloud = mGuideOpenHicloud;
    }

    public int getMarketingAgrPosition() {
        return mMarketingAgrPosition;
    }

    public void setMarketingAgrPosition(int mMarketingAgrPosition) {
        this.mMarketingAgrPosition = mMarketingAgrPosition;
    }

    public int getNameDisplay() {
        return mNameDisplay;
    }

    public void setNameDisplay(int nameDisplay) {
        this.mNameDisplay = nameDisplay;
    }

    public int getNameOrder() {
        return mNameOrder;
    }

    public void setNameOrder(int nameOrder) {
        this.mNameOrder = nameOrder;
    }

    public int getAutomaticReadPhoneNumber() {
        return mAutomaticReadPhoneNumber;
    }

    public void setAutomaticReadPhoneNumber(int automaticReadPhoneNumber) {
        this.mAutomaticReadPhoneNumber = automaticReadPhoneNumber;
    }

    public int getGuideDisplay() {
        return mGuideDisplay;
    }

    public void setGuideDisplay(int guideDisplay) {
        this.mGuideDisplay = guideDisplay;
    }

    public String getPhoneRegex() {
        return mPhoneRegex;
    }

    public void setPhoneRegex(String phoneRegex) {
        this.mPhoneRegex = phoneRegex;
    }

    public int getPhoneRegular() {
        return mPhoneRegular;
    }

    public int getShippingAddress() {
        return mShippingAddress;
    }

    public void setShippingAddress(int mShippingAddress) {
        this.mShippingAddress = mShippingAddress;
    }

    public void setPhoneRegular(int phoneAnonymous) {
        this.mPhoneRegular = phoneAnonymous;
    }

    public void setSupportBioAuth(int SupportBioAuth) {
        this.mSupportBioAuth = SupportBioAuth;
    }

    public void setSupportFaceAuth(int SupportFaceAuth) {
        this.mSupportFaceAuth = SupportFaceAuth;
    }

    public void setSupportFingerprintAuth(int mSupportFingerprintAuth) {
        this.mSupportFingerprintAuth = mSupportFingerprintAuth;
    }

    public void setOobeLoginLevel(int mOobeLoginLevel) {
        this.mOobeLoginLevel = mOobeLoginLevel;
    }

    /**
     * Applies each attribute of the parser's current tag to siteCountryInfo, but only when no
     * argument is null and IpCountryUtil.isCountryTag accepts the tag. Each attribute index goes
     * first to parserXml; when that reports no match, parserXml2 and its successors try it. Any
     * exception is caught and logged by class name only, so the declared exceptions never reach
     * the caller and fields set before the failure stay set.
     */
    public static void getCountryInfoInTag(XmlPullParser parser, SiteCountryInfo siteCountryInfo,
            String tag) throws XmlPullParserException, IOException {
        try {
            if (parser == null || siteCountryInfo == null || tag == null
                    || !IpCountryUtil.isCountryTag(tag)) {
                return;
            }
            // Attribute order matters only for repeated names: a later value overwrites an earlier
            // one, and a repeated tel-code appends more codes.
            for (int k = 0; k < parser.getAttributeCount(); k++) {
                boolean result = parserXml(parser, siteCountryInfo, tag, k);
                if (!result) {
                    parserXml2(parser, siteCountryInfo, tag, k);
                }
            }

        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Handles the first group of attribute names. It returns true when it consumed index k and
     * false otherwise, so the caller can move on to parserXml2. Numeric values go through
     * stringConvertToInt, so a value whose conversion throws becomes 0 instead of an error.
     */
    public static boolean parserXml(XmlPullParser parser, SiteCountryInfo siteCountryInfo,
            String tag, int k) {
        // The two spellings of the version attribute write the same field.
        if (TAG_VERSION_CODE.equals(parser.getAttributeName(k))
                || TAG_VERSIONCODE.equals(parser.getAttributeName(k))) {
            siteCountryInfo.setmVersionCode(
                    siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_NAME_EN)) {
            siteCountryInfo.setmNameEN(parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_NAME_ZH)) {
            siteCountryInfo.setmNameZH(parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_MCC)) {
            siteCountryInfo.setmMcc(parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_SITE_ID)) {
            siteCountryInfo.setmSiteID(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_SMS)) {
            siteCountryInfo.setSupportPhoneReg(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_TEL_CODE)) {
            // tel-code fills the code list rather than mTelCode.
            siteCountryInfo.setCodeList(parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_ISO_CODE)) {
            siteCountryInfo.setISOCode(parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_CHILD_AGE)) {
            siteCountryInfo.setChildAge(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (TAG_ADD_SAFE_PHONE_FLAG.equals(parser.getAttributeName(k))) {
            // These two fields are assigned directly because neither has a setter.
            siteCountryInfo.mAddSafePhoneFlag = siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k));
        } else if (TAG_DEFAULT_REGISTER_METHOD.equals(parser.getAttributeName(k))) {
            siteCountryInfo.mDefaultRegMethod = parser.getAttributeValue(k);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Second group in the chain. Names it does not know go on to parserXml3, and the tag argument
     * is only passed along.
     */
    public static void parserXml2(XmlPullParser parser, SiteCountryInfo siteCountryInfo,
            String tag, int k) {
        if (parser.getAttributeName(k).equals(TAG_YOUTH_AGE)) {
            siteCountryInfo.setYouthAge(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_CHILD_MANAGER)) {
            siteCountryInfo.setChildManager(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_PERSONAL_DATA_COPY)) {
            siteCountryInfo.setPersonalDataCopy(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_UNREGISTER)) {
            siteCountryInfo.setUnregister(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_SHIPPING_ADDRESS)) {
            siteCountryInfo.setShippingAddress(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_REGISTER)) {
            siteCountryInfo.setRegister(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_HCCHANGE)) {
            siteCountryInfo.setHCChange(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_MOBILE)) {
            siteCountryInfo.setMobile(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_QUICK_LOGIN)) {
            siteCountryInfo.setQuickLogin(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else {
            parserXml3(parser, siteCountryInfo, tag, k);
        }
    }

    /**
     * Third group; names it does not match fall through to parserXml4.
     */
    public static void parserXml3(XmlPullParser parser, SiteCountryInfo siteCountryInfo,
            String tag, int k) {
        if (parser.getAttributeName(k).equals(TAG_MY_DEVICE_DISPLAY_OTHER)) {
            siteCountryInfo.setMyDeviceDisplayOther(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_WISE_DEVICE_SUPPORT)) {
            siteCountryInfo.setWiseDeviceSupport(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_EMERGENCY_MIN_COUNT)) {
            siteCountryInfo.setEmergencyMinCount(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_PHONE_REGEX)) {
            // The regex text is stored exactly as given; nothing here compiles or checks it.
            siteCountryInfo.setPhoneRegex(parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_DEVICE_DETAIL_DATA_PROTECT)) {
            siteCountryInfo.setDeviceDetailDataProtect(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_MEMBERSHIP)) {
            siteCountryInfo.setMembership(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_PHONE_REGULAR)) {
            siteCountryInfo.setPhoneRegular(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_HEART_BEAT_SUPPORT)) {
            siteCountryInfo.setHeartbeatSupport(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else {
            parserXml4(parser, siteCountryInfo, tag, k);
        }
    }

    /**
     * Last group in the chain; a name that no group matches is ignored without a log entry.
     */
    public static void parserXml4(XmlPullParser parser, SiteCountryInfo siteCountryInfo,
            String tag, int k) {
        if (parser.getAttributeName(k).equals(TAG_TRUSTCIRCLE_ENABLE)) {
            siteCountryInfo.setTrustcircleSupport(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_REGISTER_JOIN_TRUSTCIRCLE)) {
            siteCountryInfo.setRegisterJoinTrustcircle(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE)) {
            siteCountryInfo.setLoginPwdJoinTrustcircle(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_FORGOT_PWD_TRUSTCIRCLE)) {
            siteCountryInfo.setForgotPwdTrustcircle(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_GUIDE_OPEN_HICLOUD)) {
            siteCountryInfo.setGuideOpenHicloud(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_TRUSTCIRCLE_SECURITY_CODE)) {
            siteCountryInfo.setTrustcircleSecurityCode(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_REGISTER_CFG)) {
            // This attribute carries a JSON object whose keys set several fields at once.
            parseRegisterCfg(siteCountryInfo, parser.getAttributeValue(k));
        } else if (parser.getAttributeName(k).equals(TAG_SUPPORT_FACE_AUTH)) {
            siteCountryInfo.setSupportFaceAuth(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_SUPPORT_FINGERPRINT_AUTH)) {
            siteCountryInfo.setSupportFingerprintAuth(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        } else if (parser.getAttributeName(k).equals(TAG_OOBE_LOGIN_LEVEL)) {
            siteCountryInfo.setOobeLoginLevel(siteCountryInfo.stringConvertToInt(parser.getAttributeValue(k)));
        }
    }

    /**
     * Reads up to five optional keys from the JSON text and converts each string value with
     * stringConvertToInt. For example, {"name-order":"2","guide-display":"1"} sets mNameOrder to 2
     * and mGuideDisplay to 1 and leaves the other three unchanged. Text that is not a JSON object
     * logs an error and changes nothing; if a later key fails, values set before it are kept.
     */
    public static void parseRegisterCfg(SiteCountryInfo siteCountryInfo, String json) {
        JSONObject jsonRegisterCfg;
        try {
            jsonRegisterCfg = new JSONObject(json);
            if (jsonRegisterCfg.has(TAG_MARKETING_AGR_POSITION)) {
                siteCountryInfo.setMarketingAgrPosition(siteCountryInfo
                        .stringConvertToInt(jsonRegisterCfg.getString(TAG_MARKETING_AGR_POSITION)));
            }
            if (jsonRegisterCfg.has(TAG_NAME_DISPLAY)) {
                siteCountryInfo.setNameDisplay(
                        siteCountryInfo.stringConvertToInt(jsonRegisterCfg.getString(TAG_NAME_DISPLAY)));
            }
            if (jsonRegisterCfg.has(TAG_NAME_ORDER)) {
                siteCountryInfo.setNameOrder(
                        siteCountryInfo.stringConvertToInt(jsonRegisterCfg.getString(TAG_NAME_ORDER)));
            }
            if (jsonRegisterCfg.has(TAG_AUTOMATIC_READ_PHONE_NUMBER)) {
                siteCountryInfo.setAutomaticReadPhoneNumber(siteCountryInfo
                        .stringConvertToInt(jsonRegisterCfg.getString(TAG_AUTOMATIC_READ_PHONE_NUMBER)));
            }
            if (jsonRegisterCfg.has(TAG_GUIDE_DISPLAY)) {
                siteCountryInfo.setGuideDisplay(
                        siteCountryInfo.stringConvertToInt(jsonRegisterCfg.getString(TAG_GUIDE_DISPLAY)));
            }
        } catch (JSONException e) {
            LogX.e(TAG, "parseRegisterCfg JSONException.", true);
        }
    }

    /**
     * Delegates to CommonUtil.paseInt and returns 0 whenever that call throws. A 0 counts as
     * configured in the setSiteContryInfo checks, so a bad value blocks the site default instead
     * of falling back to it.
     */
    private int stringConvertToInt(String intString) {
        int num = 0;
        try {
            num = CommonUtil.paseInt(intString);
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
        return num;
    }

    /**
     * Builds targetList from siteCountryInfoList in two steps per entry. First it merges defaults
     * from the site whose siteId equals the entry's mSiteID; then it adds either the entry itself
     * or one copy per telephone code. For example, an entry with codes ["1","1809"] adds two
     * copies, with mTelCode "1" and "1809"; an entry with no codes is added as is. The merge
     * changes entries of the source list in place.
     */
    public static void corectSiteCountryList(
            List<SiteCountryInfo> siteCountryInfoList, List<SiteCountryInfo> targetList,
            List<SiteListInfo> siteList) {
        for (SiteCountryInfo info : siteCountryInfoList) {
            for (SiteListInfo siteListInfo : siteList) {
                // getBundleFromSiteList is called for each site until a match is found, and only
                // the first site with a matching siteId is used; with no match, the entry's unset
                // switches stay negative.
                Bundle siteBundle = siteListInfo.getBundleFromSiteList();
                int siteId = siteBundle.getInt("siteId");
                if (siteId == info.getmSiteID()) {
                    setSiteContryInfo(siteBundle, info);
                    break;
                }
            }
            List<String> codeList = info.getCodeList();
            if (codeList.isEmpty()) {
                targetList.add(info);
            } else {
                for (String code : codeList) {
                    // Each copy shares mCodeList with its source, so getCodeList on a copy still
                    // returns every code.
                    SiteCountryInfo siteCountryInfoTemp = new SiteCountryInfo(info);
                    siteCountryInfoTemp.setmTelCode(code);
                    targetList.add(siteCountryInfoTemp);
                }
            }
        }
    }

    /**
     * For each switch, keeps the parsed value when it is zero or more and otherwise takes the site
     * value. Bundle.getInt returns 0 for a missing key, so a switch unset in both places becomes
     * 0. For example, mChildAge -1 with a bundle childAge of 14 becomes 14, while a parsed 0 stays
     * 0.
     */
    public static void setSiteContryInfo(Bundle bundle, SiteCountryInfo info) {
        if (bundle == null) {
            return;
        }
        // The Bundle keys here are camelCase while the later ones are hyphenated; each must match
        // the key the site Bundle was built with.
        int childAge = info.getChildAge() >= 0 ? info.getChildAge()
                : bundle.getInt("childAge");
        int youthAge = info.getYouthAge() >= 0 ? info.getYouthAge()
                : bundle.getInt("youthAge");
        int childManager = info.getChildManager() >= 0 ? info.getChildManager()
                : bundle.getInt("childManager");
        int personalDataCopy = info.getPersonalDataCopy() >= 0 ? info.getPersonalDataCopy()
                : bundle.getInt("personalDataCopy");
        int unregister = info.getUnregister() >= 0 ? info.getUnregister()
                : bundle.getInt("unregister");
        int register = info.getRegister() >= 0 ? info.getRegister()
                : bundle.getInt("register");
        int hcChange = info.getHCChange() >= 0 ? info.getHCChange()
                : bundle.getInt("hc-change");
        int mobile = info.getMobile() >= 0 ? info.getMobile()
                : bundle.getInt("mobile");
        info.setChildAge(childAge);
        info.setYouthAge(youthAge);
        info.setChildManager(childManager);
        info.setPersonalDataCopy(personalDataCopy);
        info.setUnregister(unregister);
        info.setRegister(register);
        info.setHCChange(hcChange);
        info.setMobile(mobile);
        // Each step of the three-step chain repeats the null check, so each can also be called on
        // its own.
        setSiteContryInfo2(bundle, info);
    }

    /**
     * Second step: applies the same keep-if-zero-or-more rule to quick-login and the trust-circle
     * switches, then hands on to setSiteContryInfo3.
     */
    public static void setSiteContryInfo2(Bundle bundle, SiteCountryInfo info) {
        if (bundle == null) {
            return;
        }
        int quickLogin = info.getQuickLogin() >= 0 ? info.getQuickLogin()
                : bundle.getInt("quick-login");
        int registerJoinTrustcircle = info.getRegisterJoinTrustcircle() >= 0
                ? info.getRegisterJoinTrustcircle()
                : bundle.getInt("register-join-trustcircle");
        int loginPwdJoinTrustcircle = info.getLoginPwdJoinTrustcircle() >= 0
                ? info.getLoginPwdJoinTrustcircle()
                : bundle.getInt("login-join-trustcircle");
        int trustcircleSupport = info.getTrustcircleSupport() >= 0
                ? info.getTrustcircleSupport()
                : bundle.getInt("trustcircle-support");
        int forgotPwdTrustcircle = info.getForgotPwdTrustcircle() >= 0
                ? info.getForgotPwdTrustcircle()
                : bundle.getInt("forgot-pwd-trustcircle");
        // mTrustCircleSecurityCode starts at 1, so this site value is read only when the XML
        // stored a negative number.
        int trustCircleSecurityCode = info.getTrustcircleSecurityCode() >= 0
                ? info.getTrustcircleSecurityCode()
                : bundle.getInt("trustcircle-security-code");

        info.setQuickLogin(quickLogin);
        info.setTrustcircleSupport(trustcircleSupport);
        info.setRegisterJoinTrustcircle(registerJoinTrustcircle);
        info.setLoginPwdJoinTrustcircle(loginPwdJoinTrustcircle);
        info.setForgotPwdTrustcircle(forgotPwdTrustcircle);
        info.setTrustcircleSecurityCode(trustCircleSecurityCode);
        setSiteContryInfo3(bundle, info);
    }

    /**
     * Last step: applies the same rule to the register-cfg switches and phone-regular, and ends
     * the chain.
     */
    public static void setSiteContryInfo3(Bundle bundle, SiteCountryInfo info) {
        if (bundle == null) {
            return;
        }
        int marketingAgrPosition = info.getMarketingAgrPosition() >= 0 ? info.getMarketingAgrPosition()
                : bundle.getInt("marketing-agr-position");
        int nameDisplay = info.getNameDisplay() >= 0 ? info.getNameDisplay()
                : bundle.getInt("name-display");
        int nameOrder = info.getNameOrder() >= 0 ? info.getNameOrder()
                : bundle.getInt("name-order");
        int automaticReadPhoneNumber = info.getAutomaticReadPhoneNumber() >= 0 ? info.getAutomaticReadPhoneNumber()
                : bundle.getInt("automatic-read-phone-number");
        int guideDisplay = info.getGuideDisplay() >= 0 ? info.getGuideDisplay()
                : bundle.getInt("guide-display");
        int PhoneRegular = info.getPhoneRegular() >= 0 ? info.getPhoneRegular()
                : bundle.getInt("phone-regular");
        info.setMarketingAgrPosition(marketingAgrPosition);
        info.setNameDisplay(nameDisplay);
        info.setNameOrder(nameOrder);
        info.setAutomaticReadPhoneNumber(automaticReadPhoneNumber);
        info.setGuideDisplay(guideDisplay);
        info.setPhoneRegular(PhoneRegular);
    }

    /**
     * Picks the list position to preselect. It first looks for the entry whose ISO code matches
     * the account's, ignoring case; otherwise it takes the first entry whose mMcc contains
     * currentMCC as a substring. It returns 0 for a null list, when nothing matches, or when the
     * match is at index 0, so callers cannot tell these cases apart.
     */
    public static int getIndexOfCountryList(HwAccount user, String currentMCC,
            List<SiteCountryInfo> siteCountryInfoList) {
        int currentIndex = 0;
        String isoCountryCode = null;
        if (null == siteCountryInfoList) {
            return currentIndex;
        }
        if (user != null) {
            isoCountryCode = user.getIsoCountryCode();
        }
        boolean hasFindCountryInfoIndex = false;

        if (!TextUtils.isEmpty(isoCountryCode)) {
            for (int i = 0; i < siteCountryInfoList.size(); i++) {
                // The first match wins, and the MCC search below is skipped once an ISO match is
                // found.
                if (siteCountryInfoList.get(i).getISOCode().equalsIgnoreCase(isoCountryCode)) {
                    currentIndex = i;
                    hasFindCountryInfoIndex = true;
                    break;
                }
            }
        }

        if (!hasFindCountryInfoIndex) {
            // 根据MCC确认国家
            for (int i = 0; i < siteCountryInfoList.size(); i++) {
                // contains matches any substring; for example, an mMcc of "460" matches a
                // currentMCC of "46" as well as "460".
                if (siteCountryInfoList.get(i).getmMcc().contains(currentMCC)) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return currentIndex;
    }

    /**
     * Returns the index of the first entry whose mTelCode equals telCode, ignoring case, or -1
     * when none does. Null entries are skipped but still counted, so the result matches the list
     * position.
     */
    public static int getIndexOfCountryListByTelCode(String telCode,
            List<SiteCountryInfo> siteCountryInfoList) {
        int i = 0;
        for (SiteCountryInfo siteCountryInfo : siteCountryInfoList) {
            if (siteCountryInfo != null && siteCountryInfo.getmTelCode() != null && siteCountryInfo
                    .getmTelCode().equalsIgnoreCase(telCode)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * 根据国家ISO码，获取国家在列表里的位置
     * 
     * @param isoCountryCode
     *            国家的ISO码
     * @return 国家在列表里的位置
     */
    public static int getIndexOfCountryListForRegister(String isoCountryCode,
            List<SiteCountryInfo> siteCountryInfoList) {
        // Unlike getIndexOfCountryListByTelCode, a miss returns 0, the first entry, rather than
        // -1; null entries are skipped but still counted.
        int i = 0;
        for (SiteCountryInfo siteCountryInfo : siteCountryInfoList) {
            if (siteCountryInfo != null && siteCountryInfo.getISOCode() != null && siteCountryInfo
                    .getISOCode().equalsIgnoreCase(isoCountryCode)) {
                return i;
            }
            i++;
        }
        return 0;
    }

}
