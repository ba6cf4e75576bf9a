/*
 * Holds one country's account configuration: names, ISO code, mobile country codes, telephone
 * codes, a site ID and many integer feature flags. getCountryInfoInTag fills an instance from the
 * attributes of one XML country element. It passes each attribute name down the parserXml,
 * parserXml2, parserXml3, parserXml4 chain and decodes the register-cfg attribute as JSON.
 * corectSiteCountryList then fills flags that are still negative from the matching site's Bundle,
 * and splits each entry into one copy per telephone code. Static helpers find a list position by
 * account, ISO code or telephone code, and the Parcelable methods write and read a fixed sequence
 * of fields.
 */
package com.hihonor.hnid.common.memcache;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SiteListInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.HanziToPinyinUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Integer flags use -1 to mean not configured. The Bundle fill treats any negative value as unset,
 * and any value of zero or more as already set by the country element.
 */
public class SiteCountryInfo implements Parcelable {
    /**
     * Log tag passed to LogX by the static parsing helpers.
     */
    private static final String TAG = "SiteCountryInfo";
    /**
     * Each TAG_ constant names an attribute of the XML country element. The register-cfg JSON and
     * the site Bundle reuse several of them as keys, so renaming one affects more than the XML
     * parse.
     */
    private static final String TAG_ADD_SAFE_PHONE_FLAG = "register-bind-security-mobile";
    private static final String TAG_AUTOMATIC_READ_PHONE_NUMBER = "automatic-read-phone-number";
    private static final String TAG_CHILD_AGE = "child-age";
    private static final String TAG_CHILD_MANAGER = "child-manager";
    private static final String TAG_DEFAULT_REGISTER_METHOD = "default-register-method";
    private static final String TAG_DEVICE_DETAIL_DATA_PROTECT = "device-detail-data-protect-v3";
    private static final String TAG_EMERGENCY_MIN_COUNT = "emergency-num-min-count";
    private static final String TAG_FORGOT_PWD_TRUSTCIRCLE = "forgot-pwd-trustcircle";
    private static final String TAG_GUIDE_DISPLAY = "guide-display";
    private static final String TAG_HCCHANGE = "hc-change";
    private static final String TAG_HEART_BEAT_SUPPORT = "heart-beat-support";
    private static final String TAG_ISO_CODE = "iso-2code";
    private static final String TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE = "login-join-trustcircle";
    private static final String TAG_MARKETING_AGR_POSITION = "marketing-agr-position";
    private static final String TAG_MCC = "mcc";
    private static final String TAG_MEMBERSHIP = "membership";
    private static final String TAG_MOBILE = "mobile";
    private static final String TAG_MY_DEVICE_DISPLAY_OTHER = "my-device-display-other";
    private static final String TAG_NAME_DISPLAY = "name-display";
    private static final String TAG_NAME_EN = "name-en";
    private static final String TAG_NAME_ORDER = "name-order";
    private static final String TAG_NAME_ZH = "name-zh";
    private static final String TAG_OOBE_LOGIN_LEVEL = "oobe-login-level";
    private static final String TAG_PERSONAL_DATA_COPY = "personal-data-copy";
    private static final String TAG_PHONE_REGEX = "phone-regex";
    private static final String TAG_PHONE_REGULAR = "phone-regular";
    private static final String TAG_QUICK_LOGIN = "quick-login";
    private static final String TAG_REGISTER = "register";
    private static final String TAG_REGISTER_CFG = "register-cfg";
    private static final String TAG_REGISTER_JOIN_TRUSTCIRCLE = "register-join-trustcircle";
    private static final String TAG_SHIPPING_ADDRESS = "shipping-address-v2";
    private static final String TAG_SITE_ID = "site-id";
    private static final String TAG_SMS = "sms";
    private static final String TAG_SNS = "sns";
    private static final String TAG_SUPPORT_FACE_AUTH = "support-face-auth";
    private static final String TAG_SUPPORT_FINGERPRINT_AUTH = "support-fingerprint-auth";
    private static final String TAG_TEL_CODE = "tel-code";
    private static final String TAG_TRUSTCIRCLE_ENABLE = "trustcircle-support";
    private static final String TAG_TRUSTCIRCLE_SECURITY_CODE = "trustcircle-security-code";
    private static final String TAG_UNREGISTER = "unregister";
    /**
     * Both version spellings are accepted, and parserXml maps either one to mVersionCode.
     */
    private static final String TAG_VERSIONCODE = "versioncode";
    private static final String TAG_VERSION_CODE = "version-code";
    private static final String TAG_WISE_DEVICE_SUPPORT = "wise-device-support";
    private static final String TAG_YOUTH_AGE = "youth-age";
    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them.
     * Adding, removing or moving a field on one side without the other shifts every later read.
     */
    public static final Creator<SiteCountryInfo> CREATOR = new Creator<SiteCountryInfo>() {

        @Override // android.os.Parcelable.Creator
        public SiteCountryInfo createFromParcel(Parcel parcel) {
            // Starts from the no-argument constructor, so any field not read below keeps its
            // declared default.
            SiteCountryInfo siteCountryInfo = new SiteCountryInfo();
            siteCountryInfo.mVersionCode = parcel.readInt();
            siteCountryInfo.mNameEN = parcel.readString();
            siteCountryInfo.mNameZH = parcel.readString();
            siteCountryInfo.mTelCode = parcel.readString();
            siteCountryInfo.mMcc = parcel.readString();
            siteCountryInfo.mISOCode = parcel.readString();
            siteCountryInfo.mSiteID = parcel.readInt();
            siteCountryInfo.mSupportPhoneReg = parcel.readInt();
            siteCountryInfo.mChildAge = parcel.readInt();
            siteCountryInfo.mYouthAge = parcel.readInt();
            siteCountryInfo.mChildManager = parcel.readInt();
            siteCountryInfo.mPersonalDataCopy = parcel.readInt();
            siteCountryInfo.mUnregister = parcel.readInt();
            siteCountryInfo.mShippingAddress = parcel.readInt();
            // readStringList appends into the new instance's list, which is already created by the
            // field initialiser and still empty at this point.
            parcel.readStringList(siteCountryInfo.mCodeList);
            siteCountryInfo.mRegister = parcel.readInt();
            siteCountryInfo.mHCChange = parcel.readInt();
            siteCountryInfo.mMobile = parcel.readInt();
            siteCountryInfo.mQuickLogin = parcel.readInt();
            siteCountryInfo.mMembership = parcel.readInt();
            siteCountryInfo.mTrustCircleSupport = parcel.readInt();
            siteCountryInfo.mRegisterJoinTrustcircle = parcel.readInt();
            siteCountryInfo.mLoginPwdJoinTrustcircle = parcel.readInt();
            siteCountryInfo.mForgotPwdTrustcircle = parcel.readInt();
            siteCountryInfo.mTrustCircleSecurityCode = parcel.readInt();
            siteCountryInfo.mMarketingAgrPosition = parcel.readInt();
            siteCountryInfo.mNameDisplay = parcel.readInt();
            siteCountryInfo.mNameOrder = parcel.readInt();
            siteCountryInfo.mAutomaticReadPhoneNumber = parcel.readInt();
            siteCountryInfo.mGuideDisplay = parcel.readInt();
            siteCountryInfo.mPhoneRegular = parcel.readInt();
            siteCountryInfo.mAddSafePhoneFlag = parcel.readInt();
            // The default registration method is a string read between two ints; the writer uses
            // the same slot.
            siteCountryInfo.mDefaultRegMethod = parcel.readString();
            siteCountryInfo.mOobeLoginLevel = parcel.readInt();
            return siteCountryInfo;
        }

        @Override // android.os.Parcelable.Creator
        public SiteCountryInfo[] newArray(int size) {
            return new SiteCountryInfo[size];
        }
    };
    /**
     * -1 marks a flag the country element did not set. setSiteContryInfo and its helpers replace
     * only negative values with the site Bundle value.
     */
    private int mAddSafePhoneFlag = -1;
    private int mAutomaticReadPhoneNumber = -1;
    private int mChildAge = -1;
    private int mChildManager = -1;
    /**
     * Filled from the comma separated tel-code attribute. corectSiteCountryList emits one copy of
     * the entry per item in this list.
     */
    private List<String> mCodeList = new ArrayList<>();
    private int mDeviceDetailDataProtect = -1;
    private int mDeviceDisplayOther = -1;
    /**
     * Starts at 0 rather than -1 and is not part of the Bundle fill. It changes only when the
     * emergency-num-min-count attribute sets it.
     */
    private int mEmergencyMinCount = 0;
    private int mForgotPwdTrustcircle = -1;
    private int mGuideDisplay = -1;
    private int mHCChange = -1;
    private int mHeartbeatSupport = -1;
    private String mISOCode = "";
    private int mLoginPwdJoinTrustcircle = -1;
    private int mMarketingAgrPosition = -1;
    private String mMcc = "";
    private int mMembership = -1;
    private int mMobile = -1;
    private String mNameEN = "";
    private int mNameDisplay = -1;
    private int mNameOrder = -1;
    private String mNameZH = "";
    private int mOobeLoginLevel = -1;
    private int mPersonalDataCopy = -1;
    private String mPhoneRegex = "";
    /**
     * Defaults to 1, which the fill step counts as already set. The Bundle value for phone-regular
     * therefore applies only when the XML attribute sets a negative number.
     */
    private int mPhoneRegular = 1;
    private int mQuickLogin = -1;
    private int mRegister = -1;
    private int mRegisterJoinTrustcircle = -1;
    /**
     * Defaults to 1 and has no Bundle fill; only the shipping-address-v2 attribute changes it.
     */
    private int mShippingAddress = 1;
    /**
     * Compared with the Bundle's siteId in corectSiteCountryList. It stays 0 unless the site-id
     * attribute sets it, and it also becomes 0 when that value fails to parse.
     */
    private int mSiteID = 0;
    private int mSupportBioAuth = -1;
    private int mSupportFaceAuth = -1;
    private int mSupportFingerprintAuth = -1;
    /**
     * Set from the sms attribute; it starts at 0 instead of -1.
     */
    private int mSupportPhoneReg = 0;
    private String mTelCode = "";
    /**
     * Starts at 1, so the trustcircle-security-code fill from the Bundle applies only after a
     * negative attribute value.
     */
    private int mTrustCircleSecurityCode = 1;
    private int mTrustCircleSupport = -1;
    private int mUnregister = -1;
    private int mVersionCode = -1;
    private int mWiseDeviceSupport = -1;
    private int mYouthAge = -1;
    private String mDefaultRegMethod = "";

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public SiteCountryInfo() {
    }

    /**
     * Copies every field one by one. corectSiteCountryList uses it to clone a filled entry before
     * giving the clone a single telephone code.
     */
    public SiteCountryInfo(SiteCountryInfo siteCountryInfo) {
        this.mVersionCode = siteCountryInfo.mVersionCode;
        this.mNameEN = siteCountryInfo.mNameEN;
        this.mNameZH = siteCountryInfo.mNameZH;
        this.mTelCode = siteCountryInfo.mTelCode;
        this.mMcc = siteCountryInfo.mMcc;
        this.mISOCode = siteCountryInfo.mISOCode;
        this.mSiteID = siteCountryInfo.mSiteID;
        this.mSupportPhoneReg = siteCountryInfo.mSupportPhoneReg;
        this.mChildAge = siteCountryInfo.mChildAge;
        this.mYouthAge = siteCountryInfo.mYouthAge;
        this.mChildManager = siteCountryInfo.mChildManager;
        this.mPersonalDataCopy = siteCountryInfo.mPersonalDataCopy;
        this.mUnregister = siteCountryInfo.mUnregister;
        // The code list reference is shared, not copied. Adding or clearing codes on either object
        // affects both, including every per-code clone.
        this.mCodeList = siteCountryInfo.mCodeList;
        this.mAddSafePhoneFlag = siteCountryInfo.mAddSafePhoneFlag;
        this.mDefaultRegMethod = siteCountryInfo.mDefaultRegMethod;
        this.mShippingAddress = siteCountryInfo.mShippingAddress;
        this.mRegister = siteCountryInfo.mRegister;
        this.mHCChange = siteCountryInfo.mHCChange;
        this.mMobile = siteCountryInfo.mMobile;
        this.mQuickLogin = siteCountryInfo.mQuickLogin;
        this.mTrustCircleSupport = siteCountryInfo.mTrustCircleSupport;
        this.mRegisterJoinTrustcircle = siteCountryInfo.mRegisterJoinTrustcircle;
        this.mLoginPwdJoinTrustcircle = siteCountryInfo.mLoginPwdJoinTrustcircle;
        this.mForgotPwdTrustcircle = siteCountryInfo.mForgotPwdTrustcircle;
        this.mTrustCircleSecurityCode = siteCountryInfo.mTrustCircleSecurityCode;
        this.mMarketingAgrPosition = siteCountryInfo.mMarketingAgrPosition;
        this.mNameDisplay = siteCountryInfo.mNameDisplay;
        this.mNameOrder = siteCountryInfo.mNameOrder;
        this.mAutomaticReadPhoneNumber = siteCountryInfo.mAutomaticReadPhoneNumber;
        this.mGuideDisplay = siteCountryInfo.mGuideDisplay;
        this.mPhoneRegular = siteCountryInfo.mPhoneRegular;
        this.mOobeLoginLevel = siteCountryInfo.mOobeLoginLevel;
        this.mMembership = siteCountryInfo.mMembership;
        this.mPhoneRegex = siteCountryInfo.mPhoneRegex;
        this.mHeartbeatSupport = siteCountryInfo.mHeartbeatSupport;
        this.mEmergencyMinCount = siteCountryInfo.mEmergencyMinCount;
        this.mDeviceDetailDataProtect = siteCountryInfo.mDeviceDetailDataProtect;
        this.mDeviceDisplayOther = siteCountryInfo.mDeviceDisplayOther;
        this.mWiseDeviceSupport = siteCountryInfo.mWiseDeviceSupport;
        this.mSupportBioAuth = siteCountryInfo.mSupportBioAuth;
        this.mSupportFaceAuth = siteCountryInfo.mSupportFaceAuth;
        this.mSupportFingerprintAuth = siteCountryInfo.mSupportFingerprintAuth;
    }

    /**
     * Two entries are equal when their ISO codes match exactly, with case counted, whatever their
     * telephone codes or site IDs. The per-code copies made by corectSiteCountryList for one
     * country are therefore equal to one another, which affects sets, maps and List.contains.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof SiteCountryInfo)) {
            return false;
        }
        return this.mISOCode.equals(((SiteCountryInfo) obj).mISOCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same ISO code that equals compares, keeping the two consistent. Both read
        // mISOCode without a null check, so it must stay non-null.
        return this.mISOCode.hashCode();
    }

    /**
     * Picks the list position to preselect. It tries an ISO match against the account's country
     * first, then an MCC match, and otherwise returns 0. A null list, no match and a real match at
     * the head all return 0, so callers cannot tell these apart.
     */
    public static int getIndexOfCountryList(HnAccount hnAccount, String mcc, List<SiteCountryInfo> list) {
        String isoCountryCode;
        if (list == null) {
            return 0;
        }
        // A null account leaves the ISO code null, which skips the ISO pass and goes straight to
        // the MCC search.
        if (hnAccount != null) {
            isoCountryCode = hnAccount.getIsoCountryCode();
        } else {
            isoCountryCode = null;
        }
        // The ISO comparison ignores case, so an account code of "cn" matches an entry whose ISO
        // code is "CN". The first match wins.
        if (!TextUtils.isEmpty(isoCountryCode)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getISOCode().equalsIgnoreCase(isoCountryCode)) {
                    return i;
                }
            }
        }
        // The MCC pass is a substring test. An entry whose mMcc is "310,311" matches mcc "311",
        // and a shorter value such as "31" matches it too. The first such entry is returned.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getmMcc().contains(mcc)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the position of the first entry whose ISO code equals isoCode, ignoring case, or 0
     * when none does. Null entries are skipped but still advance the counter, so the index stays
     * aligned with list.get. The list must not be null.
     */
    public static int getIndexOfCountryListForRegister(String isoCode, List<SiteCountryInfo> list) {
        int i = 0;
        for (SiteCountryInfo siteCountryInfo : list) {
            if (siteCountryInfo != null && siteCountryInfo.getISOCode() != null && siteCountryInfo.getISOCode().equalsIgnoreCase(isoCode)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Walks the list the same way as the ISO lookup but compares telephone codes. It returns -1
     * rather than 0 on a miss, so callers can detect it. In a per-code expanded list, the first
     * country carrying the code wins.
     */
    public static int getIndexOfCountryListByTelCode(String telCode, List<SiteCountryInfo> list) {
        int i = 0;
        for (SiteCountryInfo siteCountryInfo : list) {
            if (siteCountryInfo != null && siteCountryInfo.getmTelCode() != null && siteCountryInfo.getmTelCode().equalsIgnoreCase(telCode)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Wraps CommonUtil.paseInt so a bad attribute value never stops parsing. Any exception is
     * logged by class name only, and the field gets 0. Because 0 is non-negative, a failed parse
     * counts as set and blocks the later Bundle fill for that flag.
     */
    private int stringConvertToInt(String value) {
        try {
            return CommonUtil.paseInt(value);
        } catch (Exception e) {
            LogX.i("SiteCountryInfo", "e = " + e.getClass().getSimpleName(), true);
            return 0;
        }
    }

    /**
     * Writes fields in the exact order createFromParcel reads them, so both methods must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.mVersionCode);
        parcel.writeString(this.mNameEN);
        parcel.writeString(this.mNameZH);
        parcel.writeString(this.mTelCode);
        parcel.writeString(this.mMcc);
        parcel.writeString(this.mISOCode);
        parcel.writeInt(this.mSiteID);
        parcel.writeInt(this.mSupportPhoneReg);
        parcel.writeInt(this.mChildAge);
        parcel.writeInt(this.mYouthAge);
        parcel.writeInt(this.mChildManager);
        parcel.writeInt(this.mPersonalDataCopy);
        parcel.writeInt(this.mUnregister);
        parcel.writeInt(this.mShippingAddress);
        // The telephone code list occupies the slot between shipping address and register,
        // matching readStringList in the creator.
        parcel.writeStringList(this.mCodeList);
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
        parcel.writeInt(this.mPhoneRegular);
        parcel.writeInt(this.mAddSafePhoneFlag);
        parcel.writeString(this.mDefaultRegMethod);
        parcel.writeInt(this.mOobeLoginLevel);
    }

    /**
     * Derived from mNameZH through HanziToPinyinUtil on every call; it is not cached.
     */
    public String getmNamePinyin() {
        return HanziToPinyinUtil.getIntance().getPinyin(this.mNameZH);
    }

    /**
     * The localised name comes from the ISO code through PropertyUtils, not from the name-en or
     * name-zh attributes.
     */
    public String getCountryName() {
        return PropertyUtils.getDisplayCountryByCountryISOCode(this.mISOCode);
    }

    /**
     * Builds "display name ( +code )". The "+" is prefixed to mTelCode before
     * BaseUtil.handleReverseOrderValue receives it with the application context, and the result
     * sits inside spaced parentheses. Each per-code copy shows only its own code.
     */
    public String getCountryNameAndCode() {
        return PropertyUtils.getDisplayCountryByCountryISOCode(this.mISOCode) + " ( " + BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), "+" + this.mTelCode) + " )";
    }

    public int getmSiteID() {
        return this.mSiteID;
    }

    public String getISOCode() {
        return this.mISOCode;
    }

    /**
     * Private setters are called only from the XML parsing and Bundle filling code in this class.
     * Public setters can also be used from outside.
     */
    private void setISOCode(String isoCode) {
        this.mISOCode = isoCode;
    }

    private void setmSiteID(int i) {
        this.mSiteID = i;
    }

    public String getmMcc() {
        return this.mMcc;
    }

    private void setmMcc(String mcc) {
        this.mMcc = mcc;
    }

    public String getmTelCode() {
        return this.mTelCode;
    }

    private void setmTelCode(String telCode) {
        this.mTelCode = telCode;
    }

    private void setmNameZH(String nameZH) {
        this.mNameZH = nameZH;
    }

    private void setmNameEN(String nameEN) {
        this.mNameEN = nameEN;
    }

    public int getmVersionCode() {
        return this.mVersionCode;
    }

    public void setmVersionCode(int i) {
        this.mVersionCode = i;
    }

    public int getChildAge() {
        return this.mChildAge;
    }

    private void setChildAge(int i) {
        this.mChildAge = i;
    }

    public int getYouthAge() {
        return this.mYouthAge;
    }

    private void setYouthAge(int i) {
        this.mYouthAge = i;
    }

    /**
     * Private getters such as this one are read by the Bundle fill to decide whether a value is
     * still unset.
     */
    private int getChildManager() {
        return this.mChildManager;
    }

    private void setChildManager(int i) {
        this.mChildManager = i;
    }

    private int getUnregister() {
        return this.mUnregister;
    }

    private void setUnregister(int i) {
        this.mUnregister = i;
    }

    private int getPersonalDataCopy() {
        return this.mPersonalDataCopy;
    }

    private void setPersonalDataCopy(int i) {
        this.mPersonalDataCopy = i;
    }

    private void setRegister(int i) {
        this.mRegister = i;
    }

    private int getRegister() {
        return this.mRegister;
    }

    private void setHCChange(int i) {
        this.mHCChange = i;
    }

    private int getHCChange() {
        return this.mHCChange;
    }

    /**
     * Returns the live list, not a copy; corectSiteCountryList iterates it directly.
     */
    private List<String> getCodeList() {
        return this.mCodeList;
    }

    // Parses a comma separated list of telephone codes; an empty value clears the list
    private void setCodeList(String codes) {
        if (TextUtils.isEmpty(codes)) {
            this.mCodeList.clear();
            return;
        }
        // Non-empty input appends without clearing first, so a second tel-code attribute adds to
        // the first. Pieces are split on commas, and pieces that are empty before trimming are
        // skipped. "86,,852" gives [86, 852], while "86, " also adds an empty string, because the
        // space piece is not empty until trimmed.
        for (String code : codes.split("\\,")) {
            if (!TextUtils.isEmpty(code)) {
                this.mCodeList.add(code.trim());
            }
        }
    }

    /**
     * These visibility checks test for a value above 0. Both the -1 default and an explicit 0 read
     * as off, and only positive values turn a feature on.
     */
    public boolean isConfirmAgeVisible() {
        return this.mChildAge > 0;
    }

    public boolean isSupportChildManager(int i) {
        return this.mChildManager > 0;
    }

    public boolean isPersonalDataCopyVisible() {
        return this.mPersonalDataCopy > 0;
    }

    public boolean isSupportHCChange() {
        return this.mHCChange > 0;
    }

    public boolean isUnregisterVisible() {
        return this.mUnregister > 0;
    }

    public boolean isSupportRegister() {
        return this.mRegister > 0;
    }

    public boolean isSupportMobile() {
        return this.mMobile > 0;
    }

    public boolean isSupportQuickLogin() {
        return this.mQuickLogin > 0;
    }

    public int getMobile() {
        return this.mMobile;
    }

    private void setMobile(int i) {
        this.mMobile = i;
    }

    public int getQuickLogin() {
        return this.mQuickLogin;
    }

    public int getRegisterJoinTrustcircle() {
        return this.mRegisterJoinTrustcircle;
    }

    public void setRegisterJoinTrustcircle(int i) {
        this.mRegisterJoinTrustcircle = i;
    }

    public int getLoginPwdJoinTrustcircle() {
        return this.mLoginPwdJoinTrustcircle;
    }

    public void setLoginPwdJoinTrustcircle(int i) {
        this.mLoginPwdJoinTrustcircle = i;
    }

    public int getForgotPwdTrustcircle() {
        return this.mForgotPwdTrustcircle;
    }

    public void setForgotPwdTrustcircle(int i) {
        this.mForgotPwdTrustcircle = i;
    }

    public int getTrustcircleSecurityCode() {
        return this.mTrustCircleSecurityCode;
    }

    private void setTrustcircleSecurityCode(int i) {
        this.mTrustCircleSecurityCode = i;
    }

    public int getTrustcircleSupport() {
        return this.mTrustCircleSupport;
    }

    public void setTrustcircleSupport(int i) {
        this.mTrustCircleSupport = i;
    }

    public int getMarketingAgrPosition() {
        return this.mMarketingAgrPosition;
    }

    public void setMarketingAgrPosition(int i) {
        this.mMarketingAgrPosition = i;
    }

    public void setQuickLogin(int i) {
        this.mQuickLogin = i;
    }

    public int getShippingAddress() {
        return this.mShippingAddress;
    }

    public void setShippingAddress(int i) {
        this.mShippingAddress = i;
    }

    public int getSupportBioAuth() {
        return this.mSupportBioAuth;
    }

    public void setSupportBioAuth(int i) {
        this.mSupportBioAuth = i;
    }

    public int getSupportFaceAuth() {
        return this.mSupportFaceAuth;
    }

    public void setSupportFaceAuth(int i) {
        this.mSupportFaceAuth = i;
    }

    public int getSupportFingerprintAuth() {
        return this.mSupportFingerprintAuth;
    }

    public void setSupportFingerprintAuth(int i) {
        this.mSupportFingerprintAuth = i;
    }

    /**
     * Set only by the register-bind-security-mobile attribute, which parserXml writes directly to
     * the field because there is no setter.
     */
    public int getAddSafePhoneFlag() {
        return this.mAddSafePhoneFlag;
    }

    public int getMembership() {
        return this.mMembership;
    }

    public void setMembership(int i) {
        this.mMembership = i;
    }

    public int getAutomaticReadPhoneNumber() {
        return this.mAutomaticReadPhoneNumber;
    }

    public void setAutomaticReadPhoneNumber(int i) {
        this.mAutomaticReadPhoneNumber = i;
    }

    public int getNameDisplay() {
        return this.mNameDisplay;
    }

    public void setNameDisplay(int i) {
        this.mNameDisplay = i;
    }

    public int getNameOrder() {
        return this.mNameOrder;
    }

    public void setNameOrder(int i) {
        this.mNameOrder = i;
    }

    public int getGuideDisplay() {
        return this.mGuideDisplay;
    }

    public void setGuideDisplay(int i) {
        this.mGuideDisplay = i;
    }

    public int getPhoneRegular() {
        return this.mPhoneRegular;
    }

    public void setPhoneRegular(int i) {
        this.mPhoneRegular = i;
    }

    public int getHeartbeatSupport() {
        return this.mHeartbeatSupport;
    }

    public void setHeartbeatSupport(int i) {
        this.mHeartbeatSupport = i;
    }

    public int getEmergencyMinCount() {
        return this.mEmergencyMinCount;
    }

    public void setEmergencyMinCount(int i) {
        this.mEmergencyMinCount = i;
    }

    public int getDeviceDetailDataProtect() {
        return this.mDeviceDetailDataProtect;
    }

    public void setDeviceDetailDataProtect(int i) {
        this.mDeviceDetailDataProtect = i;
    }

    public int getMyDeviceDisplayOther() {
        return this.mDeviceDisplayOther;
    }

    public void setMyDeviceDisplayOther(int i) {
        this.mDeviceDisplayOther = i;
    }

    public int getWiseDeviceSupport() {
        return this.mWiseDeviceSupport;
    }

    public void setWiseDeviceSupport(int i) {
        this.mWiseDeviceSupport = i;
    }

    public int getSupportPhoneReg() {
        return this.mSupportPhoneReg;
    }

    private void setSupportPhoneReg(int i) {
        this.mSupportPhoneReg = i;
    }

    public String getPhoneRegex() {
        return this.mPhoneRegex;
    }

    public void setPhoneRegex(String phoneRegex) {
        this.mPhoneRegex = phoneRegex;
    }

    /**
     * The raw string from the default-register-method attribute; it is empty when the element
     * lacks that attribute.
     */
    public String getDefaultRegMethod() {
        return this.mDefaultRegMethod;
    }

    /**
     * Set from the oobe-login-level attribute in parserXml4; it has no Bundle fill.
     */
    public int getOobeLoginLevel() {
        return this.mOobeLoginLevel;
    }

    public void setOobeLoginLevel(int i) {
        this.mOobeLoginLevel = i;
    }

    // Fills missing values from the matching site and adds one entry per telephone code
    public static void corectSiteCountryList(List<SiteCountryInfo> list, List<SiteCountryInfo> list2, List<SiteListInfo> list3) {
        // list is the parsed input, list2 receives the results in input order, and list3 holds the
        // sites. Entries are edited in place, so the items in list also gain the filled values.
        for (SiteCountryInfo siteCountryInfo : list) {
            // Only the first site whose Bundle siteId equals the entry's site ID is applied. With
            // no match, the entry keeps its parsed values unchanged.
            for (SiteListInfo siteListInfo : list3) {
                Bundle bundleFromSiteList = siteListInfo.getBundleFromSiteList();
                if (bundleFromSiteList.getInt("siteId") == siteCountryInfo.getmSiteID()) {
                    setSiteContryInfo(bundleFromSiteList, siteCountryInfo);
                    break;
                }
            }
            List<String> codeList = siteCountryInfo.getCodeList();
            // An entry without telephone codes is added as itself, with mTelCode left at its
            // default "" because parsing never sets it.
            if (codeList.isEmpty()) {
                list2.add(siteCountryInfo);
            } else {
                // Codes [1, 1684] on one entry yield two copies with tel codes "1" and "1684". The
                // copies are equal under equals, since they share the ISO code, and they share one
                // code list.
                for (String code : codeList) {
                    SiteCountryInfo siteCountryInfo2 = new SiteCountryInfo(siteCountryInfo);
                    siteCountryInfo2.setmTelCode(code);
                    list2.add(siteCountryInfo2);
                }
            }
        }
    }

    /**
     * Last step of the fill chain. It applies the same keep-if-non-negative rule to the register
     * display flags and phone-regular. All Bundle values are read before any assignment, using the
     * hyphenated tag names as keys.
     */
    private static void setSiteContryInfo3(Bundle bundle, SiteCountryInfo siteCountryInfo) {
        if (bundle != null) {
            int marketingAgrPosition = bundle.getInt(TAG_MARKETING_AGR_POSITION);
            int nameDisplay = bundle.getInt("name-display");
            int nameOrder = bundle.getInt("name-order");
            int automaticReadPhoneNumber = bundle.getInt(TAG_AUTOMATIC_READ_PHONE_NUMBER);
            int guideDisplay = bundle.getInt(TAG_GUIDE_DISPLAY);
            int phoneRegular = bundle.getInt(TAG_PHONE_REGULAR);
            // A marketing position of -1 from parsing takes the Bundle value, say 2, while a
            // parsed 0 is kept and the Bundle is ignored.
            siteCountryInfo.setMarketingAgrPosition(siteCountryInfo.getMarketingAgrPosition() >= 0 ? siteCountryInfo.getMarketingAgrPosition() : marketingAgrPosition);
            siteCountryInfo.setNameDisplay(siteCountryInfo.getNameDisplay() >= 0 ? siteCountryInfo.getNameDisplay() : nameDisplay);
            siteCountryInfo.setNameOrder(siteCountryInfo.getNameOrder() >= 0 ? siteCountryInfo.getNameOrder() : nameOrder);
            siteCountryInfo.setAutomaticReadPhoneNumber(siteCountryInfo.getAutomaticReadPhoneNumber() >= 0 ? siteCountryInfo.getAutomaticReadPhoneNumber() : automaticReadPhoneNumber);
            siteCountryInfo.setGuideDisplay(siteCountryInfo.getGuideDisplay() >= 0 ? siteCountryInfo.getGuideDisplay() : guideDisplay);
            siteCountryInfo.setPhoneRegular(siteCountryInfo.getPhoneRegular() >= 0 ? siteCountryInfo.getPhoneRegular() : phoneRegular);
        }
    }

    /**
     * Second step of the chain. It fills quick-login and the trust circle flags, then passes the
     * same Bundle to setSiteContryInfo3, so one call to setSiteContryInfo covers all three groups.
     */
    private static void setSiteContryInfo2(Bundle bundle, SiteCountryInfo siteCountryInfo) {
        if (bundle != null) {
            int quickLogin = bundle.getInt("quick-login");
            int registerJoinTrustcircle = bundle.getInt(TAG_REGISTER_JOIN_TRUSTCIRCLE);
            int loginPwdJoinTrustcircle = bundle.getInt(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE);
            int trustcircleSupport = bundle.getInt(TAG_TRUSTCIRCLE_ENABLE);
            int forgotPwdTrustcircle = bundle.getInt(TAG_FORGOT_PWD_TRUSTCIRCLE);
            int trustcircleSecurityCode = bundle.getInt(TAG_TRUSTCIRCLE_SECURITY_CODE);
            // Bundle keys are read in a different order from the setters. Each pair is
            // independent, so the order has no effect.
            siteCountryInfo.setQuickLogin(siteCountryInfo.getQuickLogin() >= 0 ? siteCountryInfo.getQuickLogin() : quickLogin);
            siteCountryInfo.setTrustcircleSupport(siteCountryInfo.getTrustcircleSupport() >= 0 ? siteCountryInfo.getTrustcircleSupport() : trustcircleSupport);
            siteCountryInfo.setRegisterJoinTrustcircle(siteCountryInfo.getRegisterJoinTrustcircle() >= 0 ? siteCountryInfo.getRegisterJoinTrustcircle() : registerJoinTrustcircle);
            siteCountryInfo.setLoginPwdJoinTrustcircle(siteCountryInfo.getLoginPwdJoinTrustcircle() >= 0 ? siteCountryInfo.getLoginPwdJoinTrustcircle() : loginPwdJoinTrustcircle);
            siteCountryInfo.setForgotPwdTrustcircle(siteCountryInfo.getForgotPwdTrustcircle() >= 0 ? siteCountryInfo.getForgotPwdTrustcircle() : forgotPwdTrustcircle);
            siteCountryInfo.setTrustcircleSecurityCode(siteCountryInfo.getTrustcircleSecurityCode() >= 0 ? siteCountryInfo.getTrustcircleSecurityCode() : trustcircleSecurityCode);
            setSiteContryInfo3(bundle, siteCountryInfo);
        }
    }

    /**
     * Parses one element's attributes into siteCountryInfo. Null arguments, or a tag name that
     * IpCountryUtil.isCountryTag rejects, make it a no-op. Each attribute goes to parserXml first;
     * when that reports it unhandled, parserXml2, parserXml3 and parserXml4 try in turn. Names
     * that none of them know are ignored.
     */
    public static void getCountryInfoInTag(XmlPullParser xmlPullParser, SiteCountryInfo siteCountryInfo, String tagName) throws XmlPullParserException, IOException {
        try {
            if (xmlPullParser != null && siteCountryInfo != null && tagName != null && IpCountryUtil.isCountryTag(tagName)) {
                for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                    if (!parserXml(xmlPullParser, siteCountryInfo, tagName, i)) {
                        parserXml2(xmlPullParser, siteCountryInfo, tagName, i);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception inside the loop is logged by class name and swallowed. Attributes read
            // so far stay applied and the rest keep their defaults, so the declared exceptions do
            // not escape this body.
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    // Returns true when the attribute was handled here
    private static boolean parserXml(XmlPullParser xmlPullParser, SiteCountryInfo siteCountryInfo, String tagName, int i) {
        // Either version spelling skips the identity checks and sets the version in the else
        // branch. Every other name is compared against the identity attributes below.
        if (!TAG_VERSION_CODE.equals(xmlPullParser.getAttributeName(i)) && !TAG_VERSIONCODE.equals(xmlPullParser.getAttributeName(i))) {
            if (xmlPullParser.getAttributeName(i).equals(TAG_NAME_EN)) {
                siteCountryInfo.setmNameEN(xmlPullParser.getAttributeValue(i));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_NAME_ZH)) {
                siteCountryInfo.setmNameZH(xmlPullParser.getAttributeValue(i));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_MCC)) {
                siteCountryInfo.setmMcc(xmlPullParser.getAttributeValue(i));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_SITE_ID)) {
                // A malformed site-id becomes 0 through stringConvertToInt, and then matches a
                // site whose Bundle siteId is 0 or missing.
                siteCountryInfo.setmSiteID(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_SMS)) {
                siteCountryInfo.setSupportPhoneReg(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_TEL_CODE)) {
                // tel-code feeds the code list, not mTelCode; the single code for each entry is
                // chosen later in corectSiteCountryList.
                siteCountryInfo.setCodeList(xmlPullParser.getAttributeValue(i));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_ISO_CODE)) {
                siteCountryInfo.setISOCode(xmlPullParser.getAttributeValue(i));
            } else if (xmlPullParser.getAttributeName(i).equals(TAG_CHILD_AGE)) {
                siteCountryInfo.setChildAge(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
            } else if (TAG_ADD_SAFE_PHONE_FLAG.equals(xmlPullParser.getAttributeName(i))) {
                // This flag has no setter, so the field is assigned directly.
                siteCountryInfo.mAddSafePhoneFlag = siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i));
            } else {
                // This is the only path that returns false, which tells getCountryInfoInTag to try
                // parserXml2.
                if (!TAG_DEFAULT_REGISTER_METHOD.equals(xmlPullParser.getAttributeName(i))) {
                    return false;
                }
                siteCountryInfo.mDefaultRegMethod = xmlPullParser.getAttributeValue(i);
            }
        } else {
            siteCountryInfo.setmVersionCode(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        }
        return true;
    }

    /**
     * Handles the age, account lifecycle and login flags; any other name falls through to
     * parserXml3. It returns nothing, because the chain ends in parserXml4, which drops unknown
     * names.
     */
    private static void parserXml2(XmlPullParser xmlPullParser, SiteCountryInfo siteCountryInfo, String tagName, int i) {
        if (xmlPullParser.getAttributeName(i).equals(TAG_YOUTH_AGE)) {
            siteCountryInfo.setYouthAge(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_CHILD_MANAGER)) {
            siteCountryInfo.setChildManager(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_PERSONAL_DATA_COPY)) {
            siteCountryInfo.setPersonalDataCopy(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_UNREGISTER)) {
            siteCountryInfo.setUnregister(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_SHIPPING_ADDRESS)) {
            siteCountryInfo.setShippingAddress(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_REGISTER)) {
            siteCountryInfo.setRegister(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_HCCHANGE)) {
            siteCountryInfo.setHCChange(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_MOBILE)) {
            siteCountryInfo.setMobile(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_QUICK_LOGIN)) {
            siteCountryInfo.setQuickLogin(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else {
            parserXml3(xmlPullParser, siteCountryInfo, tagName, i);
        }
    }

    /**
     * Handles device, emergency, phone pattern, membership and heartbeat attributes; any other
     * name passes to parserXml4.
     */
    private static void parserXml3(XmlPullParser xmlPullParser, SiteCountryInfo siteCountryInfo, String tagName, int i) {
        if (xmlPullParser.getAttributeName(i).equals(TAG_MY_DEVICE_DISPLAY_OTHER)) {
            siteCountryInfo.setMyDeviceDisplayOther(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_WISE_DEVICE_SUPPORT)) {
            siteCountryInfo.setWiseDeviceSupport(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_EMERGENCY_MIN_COUNT)) {
            siteCountryInfo.setEmergencyMinCount(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_PHONE_REGEX)) {
            // phone-regex is stored as the raw string, without conversion or compilation.
            siteCountryInfo.setPhoneRegex(xmlPullParser.getAttributeValue(i));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_DEVICE_DETAIL_DATA_PROTECT)) {
            siteCountryInfo.setDeviceDetailDataProtect(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_MEMBERSHIP)) {
            siteCountryInfo.setMembership(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_PHONE_REGULAR)) {
            // phone-regular is read only here, since register-cfg does not carry it. The Bundle
            // fill in setSiteContryInfo3 can still supply it when this value is negative.
            siteCountryInfo.setPhoneRegular(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_HEART_BEAT_SUPPORT)) {
            siteCountryInfo.setHeartbeatSupport(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else {
            parserXml4(xmlPullParser, siteCountryInfo, tagName, i);
        }
    }

    /**
     * Final stage: trust circle flags, the register-cfg JSON, biometric flags and the OOBE login
     * level. A name matching none of them is ignored.
     */
    private static void parserXml4(XmlPullParser xmlPullParser, SiteCountryInfo siteCountryInfo, String tagName, int i) {
        if (xmlPullParser.getAttributeName(i).equals(TAG_TRUSTCIRCLE_ENABLE)) {
            siteCountryInfo.setTrustcircleSupport(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_REGISTER_JOIN_TRUSTCIRCLE)) {
            siteCountryInfo.setRegisterJoinTrustcircle(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_LOGIN_PWD_JOIN_TRUSTCIRCLE)) {
            siteCountryInfo.setLoginPwdJoinTrustcircle(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_FORGOT_PWD_TRUSTCIRCLE)) {
            siteCountryInfo.setForgotPwdTrustcircle(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_TRUSTCIRCLE_SECURITY_CODE)) {
            siteCountryInfo.setTrustcircleSecurityCode(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_REGISTER_CFG)) {
            // register-cfg holds a JSON object whose keys set several register display flags at
            // once.
            parseRegisterCfg(siteCountryInfo, xmlPullParser.getAttributeValue(i));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_SUPPORT_FACE_AUTH)) {
            siteCountryInfo.setSupportFaceAuth(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_SUPPORT_FINGERPRINT_AUTH)) {
            siteCountryInfo.setSupportFingerprintAuth(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_OOBE_LOGIN_LEVEL)) {
            siteCountryInfo.setOobeLoginLevel(siteCountryInfo.stringConvertToInt(xmlPullParser.getAttributeValue(i)));
        }
    }

    /**
     * Each key is optional. Present keys are read with getString and converted with
     * stringConvertToInt, so unparsable values become 0. A JSONException is logged, and any keys
     * applied before it stay applied.
     */
    private static void parseRegisterCfg(SiteCountryInfo siteCountryInfo, String registerCfg) {
        try {
            JSONObject jsonObject = new JSONObject(registerCfg);
            if (jsonObject.has(TAG_MARKETING_AGR_POSITION)) {
                siteCountryInfo.setMarketingAgrPosition(siteCountryInfo.stringConvertToInt(jsonObject.getString(TAG_MARKETING_AGR_POSITION)));
            }
            if (jsonObject.has("name-display")) {
                siteCountryInfo.setNameDisplay(siteCountryInfo.stringConvertToInt(jsonObject.getString("name-display")));
            }
            if (jsonObject.has(TAG_NAME_ORDER)) {
                siteCountryInfo.setNameOrder(siteCountryInfo.stringConvertToInt(jsonObject.getString(TAG_NAME_ORDER)));
            }
            if (jsonObject.has(TAG_AUTOMATIC_READ_PHONE_NUMBER)) {
                siteCountryInfo.setAutomaticReadPhoneNumber(siteCountryInfo.stringConvertToInt(jsonObject.getString(TAG_AUTOMATIC_READ_PHONE_NUMBER)));
            }
            if (jsonObject.has("guide-display")) {
                siteCountryInfo.setGuideDisplay(siteCountryInfo.stringConvertToInt(jsonObject.getString("guide-display")));
            }
        } catch (JSONException e) {
            LogX.e(TAG, "parseRegisterCfg JSONException.", true);
        }
    }

    /**
     * First step of the Bundle fill called from corectSiteCountryList. A parsed value of 0 or more
     * is kept and a negative one is replaced. Keys here are camel-case, except hc-change, and must
     * match the Bundle that SiteListInfo.getBundleFromSiteList builds.
     */
    private static void setSiteContryInfo(Bundle bundle, SiteCountryInfo siteCountryInfo) {
        if (bundle != null) {
            // Bundle.getInt returns 0 for an absent key, so a matching site that lacks a key turns
            // an unset -1 flag into 0.
            int childAge = bundle.getInt("childAge");
            int youthAge = bundle.getInt("youthAge");
            int childManager = bundle.getInt("childManager");
            int personalDataCopy = bundle.getInt("personalDataCopy");
            int unregister = bundle.getInt("unregister");
            int register = bundle.getInt("register");
            int hcChange = bundle.getInt(TAG_HCCHANGE);
            int mobile = bundle.getInt("mobile");
            // childAge parsed as -1 with a Bundle childAge of 14 becomes 14. A parsed 0 stays 0
            // even when the Bundle holds 14.
            siteCountryInfo.setChildAge(siteCountryInfo.getChildAge() >= 0 ? siteCountryInfo.getChildAge() : childAge);
            siteCountryInfo.setYouthAge(siteCountryInfo.getYouthAge() >= 0 ? siteCountryInfo.getYouthAge() : youthAge);
            siteCountryInfo.setChildManager(siteCountryInfo.getChildManager() >= 0 ? siteCountryInfo.getChildManager() : childManager);
            siteCountryInfo.setPersonalDataCopy(siteCountryInfo.getPersonalDataCopy() >= 0 ? siteCountryInfo.getPersonalDataCopy() : personalDataCopy);
            siteCountryInfo.setUnregister(siteCountryInfo.getUnregister() >= 0 ? siteCountryInfo.getUnregister() : unregister);
            siteCountryInfo.setRegister(siteCountryInfo.getRegister() >= 0 ? siteCountryInfo.getRegister() : register);
            siteCountryInfo.setHCChange(siteCountryInfo.getHCChange() >= 0 ? siteCountryInfo.getHCChange() : hcChange);
            siteCountryInfo.setMobile(siteCountryInfo.getMobile() >= 0 ? siteCountryInfo.getMobile() : mobile);
            // setSiteContryInfo2 repeats the null check, fills the trust circle flags and then
            // calls setSiteContryInfo3 for the register flags.
            setSiteContryInfo2(bundle, siteCountryInfo);
        }
    }
}
