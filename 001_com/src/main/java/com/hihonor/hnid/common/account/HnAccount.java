/*
 * Holds one signed-in account's state: tokens, ids, device and country data, site routing, age and
 * real-name data, and a string of per-method verification flags. The state moves between Bundles
 * and Parcels. Bundles come in through the Buidler, getAccountFromBundle or the static
 * buildHnAccount overloads, and each of these reads its own set of key names. Bundles go out
 * through getBundleFromAccount or the narrower getBundleFromAccountCanExport. Parcels rely on
 * writeToParcel and CREATOR handling the same fields in the same order. mLoginMethod holds 0/1
 * flags that addVerifiedTAG and isMethodVerified address by one-based position through the
 * *_VERIFY_INDEX constants.
 */
package com.hihonor.hnid.common.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class HnAccount implements Parcelable {
    private static final String TAG = "HnAccount";
    /**
     * Character written into mLoginMethod to mark a method as verified; isMethodVerified compares
     * one character of that string against it.
     */
    private static final String VERIFIED_TAG = "1";
    /**
     * One-based positions in mLoginMethod, one per verification method; with the default "00000",
     * indexes 1 to 5 all fit, and each becomes a zero-based char index by subtracting 1.
     */
    private static final int PASSWORD_VERIFY_INDEX = 1;
    private static final int PHONE_VERIFY_INDEX = 2;
    private static final int EMAIL_VERIFY_INDEX = 3;
    private static final int SAFETY_PHONE_VERIFY_INDEX = 4;
    private static final int EMERGENCY_CONTACT_VERIFY_INDEX = 5;
    private String authTokenType;
    private String accountName;
    /**
     * Service token; the bundle exports send it under both "serviceToken" and "authtoken".
     */
    private String tokenOrST;
    /**
     * Stays 0 unless set; getAccountFromBundle also stores 0 when the bundle has no "siteId".
     */
    private int siteId = 0;
    private String userId;
    private String deviceId;
    private String subDeviceId;
    private String deviceType;
    private String accountType;
    private String cookie;
    private String loginUserName = "";
    private String fullUserAccount;
    private String isoCountryCode = "";
    private String serviceCountryCode;
    private String mUUID;
    /**
     * Starts at -1 until a "realNameverifyflag" int arrives through the Buidler;
     * getBundleFromAccount exports it, but getAccountFromBundle does not read it back.
     */
    private int realNameVerifyflag = -1;
    private String mTotpK = "";
    private String mTimeStep = "";
    /**
     * When non-empty, getBundleFromAccountCanExport sends this value as "deviceId" and "udid",
     * with deviceType "9", in place of the stored device fields.
     */
    private String mUDID = "";
    /**
     * Set only through the Buidler's "familyGroupFlag" key or the setter, and not carried in the
     * parcel.
     */
    private String familyGroupFlag = "0";
    /**
     * Age group code: "0" adult, "1" under age, "2" child; "-1" or empty counts as unknown in
     * isUnKnowAgeAccount.
     */
    private String ageGroupFlag = "-1";
    private String bgPictureURL = "";
    private String bgVideoURL = "";
    private String userInfoResponse = "";
    private String asServerDomain = "";
    private String casServerDomain = "";
    private String serviceCountryAddressDomain = "";
    private String serviceCountrySiteId = "";
    private String siteDomain = "";
    private String oauthDomain = "";
    private int homeZone = 0;
    private int childMode = 0;
    private int fidoStatus = 0;
    private String credentialId = "";
    private String appBrand = "";
    private boolean hasPassword = true;
    /**
     * Only set through setIsRealName and carried in the parcel; getIsRealName ignores it and reads
     * verifyResult instead.
     */
    private boolean isRealName = false;
    private String realName = "";
    private String idCardCode = "";
    private String verifyResult = "";
    private String idCardExpiryDate = "";
    /**
     * Login level code: "0" is low and "1" is middle in the predicates below;
     * buildHnAccount(Bundle) and getAccountFromBundle fall back to "1" when no level is given.
     */
    private String mLoginLevel = "-1";
    /**
     * Five 0/1 flags, one per verification method, addressed by the *_VERIFY_INDEX constants.
     * setLoginMethod can make it null or shorter, and then the index checks reject the positions
     * that no longer fit.
     */
    private String mLoginMethod = "00000";

    /**
     * Sets the flag at a one-based position to the verified tag and leaves other positions as they
     * are; for "00000" and index 3 the buffer replaces char 2 and yields "00100". Null, empty or
     * too-short strings and indexes below 1 only log and leave the value unchanged.
     */
    private void addVerifiedTAG(int index) {
        if (TextUtils.isEmpty(mLoginMethod) || mLoginMethod.length() < index || index < 1) {
            LogX.i(TAG, "addVerifiedTAG loginMethod is null or length less then index : " + index, true);
            return;
        }

        StringBuffer loginMethodBuf = new StringBuffer(mLoginMethod);
        loginMethodBuf.replace(index - 1, index, VERIFIED_TAG);
        mLoginMethod = loginMethodBuf.toString();
    }

    /**
     * Collects values in a Bundle through chained setParam calls, or wraps a given one, and turns
     * it into an account in create(). Only keys present in the bundle are applied, so absent keys
     * keep the field defaults of a new HnAccount.
     */
    public static final class Buidler {
        private Bundle mBundle = new Bundle();

        public Buidler() {
        }

        public Buidler(Bundle bundle) {
            // Keeps the caller's bundle reference, so later setParam calls write into it. After a
            // null bundle, setParam throws, while create() still returns an account with defaults.
            mBundle = bundle;
        }

        public Buidler setParam(String key, String value) {
            mBundle.putString(key, value);
            return this;
        }

        public Buidler setParam(String key, int value) {
            mBundle.putInt(key, value);
            return this;
        }

        /**
         * Reads a fixed subset of keys; "totpK", "timeStep", "sL", "loginMethod", "hasPwd" and
         * "udid" are not read here, so those fields stay at their defaults.
         */
        public HnAccount create() {
            HnAccount account = new HnAccount();
            if (mBundle == null) {
                return account;
            }
            if (mBundle.containsKey("accountName")) {
                account.setAccountName(mBundle.getString("accountName", ""));
                // The result only decides whether to log; an account name containing "*" is stored
                // as given.
                if (account.isAccountNameCompriseSymbol(account.getAccountName())) {
                    LogX.i(TAG, "isAccountNameCompriseSymbol\uff1a accountName is comprise *", true);
                }
            }

            if (mBundle.containsKey("requestTokenType")) {
                account.setTokenType(mBundle.getString("requestTokenType", ""));
            }

            if (mBundle.containsKey("serviceToken")) {
                account.setTokenOrST(mBundle.getString("serviceToken", ""));
            }

            if (mBundle.containsKey("userId")) {
                account.setUserIdInHnAccount(mBundle.getString("userId", ""));
            }

            if (mBundle.containsKey("siteId")) {
                // The default 1 applies only when "siteId" is present but not stored as an int,
                // since containsKey has already been checked.
                account.setSiteId(mBundle.getInt("siteId", 1));
            }

            if (mBundle.containsKey("deviceId")) {
                account.setDeviceIdByAccount(mBundle.getString("deviceId", ""));
            }

            // The remaining keys go through private static helpers with the same
            // containsKey-then-set pattern; their order does not matter because each touches a
            // different field.
            setSubDeviceId(mBundle, account);

            if (mBundle.containsKey("deviceType")) {
                account.setDeviceType(mBundle.getString("deviceType", ""));
            }

            if (mBundle.containsKey("Cookie")) {
                account.setCookie(mBundle.getString("Cookie", ""));
            }

            if (mBundle.containsKey("accountType")) {
                account.setAccountType(mBundle.getString("accountType", ""));
            }

            if (mBundle.containsKey("loginUserName")) {
                account.setLoginUserName(mBundle.getString("loginUserName", ""));
            }

            if (mBundle.containsKey("fullUserAccount")) {
                account.setFullUserAccount(mBundle.getString("fullUserAccount", ""));
            }

            if (mBundle.containsKey("countryIsoCode")) {
                account.setIsoCountryCode(mBundle.getString("countryIsoCode", ""));
            }

            setServiceCountryCode(mBundle, account);
            setuuid(mBundle, account);
            setRealNameVerifyflag(mBundle, account);
            setFamilyGroupFlag(mBundle, account);
            setUserInfoResponse(mBundle, account);
            return account;
        }
    }

    /**
     * Each of these helpers copies one bundle entry into the account only when its key exists and
     * otherwise leaves the field default. The key "realNameverifyflag" uses the same spelling that
     * getBundleFromAccount writes.
     */
    private static void setUserInfoResponse(Bundle bundle, HnAccount account) {
        if (bundle.containsKey("userInfoResponse")) {
            account.setUserInfoResponse(bundle.getString("userInfoResponse", ""));
        }
    }

    private static void setFamilyGroupFlag(Bundle bundle, HnAccount account) {
        if (bundle.containsKey("familyGroupFlag")) {
            account.setFamilyGroupFlag(bundle.getString("familyGroupFlag", "0"));
        }
    }

    private static void setRealNameVerifyflag(Bundle bundle, HnAccount account) {
        if (bundle.containsKey("realNameverifyflag")) {
            account.setRealNameVerifyflag(bundle.getInt("realNameverifyflag", -1));
        }
    }

    private static void setuuid(Bundle bundle, HnAccount account) {
        if (bundle.containsKey("uuid")) {
            account.setUUID(bundle.getString("uuid", ""));
        }
    }

    private static void setServiceCountryCode(Bundle bundle, HnAccount account) {
        if (bundle.containsKey("serviceCountryCode")) {
            account.setServiceCountryCode(bundle.getString("serviceCountryCode", ""));
        }
    }

    private static void setSubDeviceId(Bundle bundle, HnAccount account) {
        if (bundle.containsKey("subDeviceId")) {
            account.setSubDeviceId(bundle.getString("subDeviceId", ""));
        }
    }

    public HnAccount() {
    }

    /**
     * Overwrites this instance in place and returns it, so it can be chained on a fresh object as
     * getCloneHnAccount does. Unlike the Buidler, it sets every field it reads even when the key
     * is absent: missing strings become null, a missing "siteId" becomes 0, "sL" becomes "1" and
     * "hasPwd" becomes true. It does not read "udid", "realNameverifyflag", "ageGroupFlag",
     * "oauthDomain", "siteDomain" or "homeZone".
     */
    public HnAccount getAccountFromBundle(Bundle resultBundle) {
        setTokenType(resultBundle.getString("requestTokenType"));
        setTokenOrST(resultBundle.getString("serviceToken"));
        setAccountName(resultBundle.getString("accountName"));
        // Only logs; the name is stored unchanged.
        if (isAccountNameCompriseSymbol(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol\uff1agetAccountFromBundle accountName is comprise *", true);
        }
        setUserIdInHnAccount(resultBundle.getString("userId"));
        setSiteId(resultBundle.getInt("siteId"));
        setCookie(resultBundle.getString("Cookie"));
        setDeviceIdByAccount(resultBundle.getString("deviceId"));
        setSubDeviceId(resultBundle.getString("subDeviceId"));
        setDeviceType(resultBundle.getString("deviceType"));
        setAccountType(resultBundle.getString("accountType"));
        setLoginUserName(resultBundle.getString("loginUserName"));
        setFullUserAccount(resultBundle.getString("fullUserAccount"));
        setIsoCountryCode(resultBundle.getString("countryIsoCode"));
        setServiceCountryCode(resultBundle.getString("serviceCountryCode"));
        setUUID(resultBundle.getString("uuid"));
        setTotpK(resultBundle.getString("totpK"));
        setTimeStep(resultBundle.getString("timeStep"));
        // A missing key stores null here; after that, every is*Verified check returns false and
        // the set*Verified calls change nothing.
        setLoginMethod(resultBundle.getString("loginMethod"));
        setLoginLevel(resultBundle.getString("sL", "1"));
        setHasPassword(resultBundle.getBoolean("hasPwd", true));

        return this;
    }

    /**
     * Calls the symbol check only for its log output and discards the result; the stored name is
     * returned as is.
     */
    public String getAccountName() {
        isAccountNameCompriseSymbol(accountName);
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAgeGroupFlag() {
        return ageGroupFlag;
    }

    public String getAppBrand() {
        return appBrand;
    }

    public String getAsServerDomain() {
        return asServerDomain;
    }

    public String getBgPictureURL() {
        return bgPictureURL;
    }

    public String getBgVideoURL() {
        return bgVideoURL;
    }

    /**
     * Builds the export bundle first, then adds Cookie, totpK, timeStep, ageGroupFlag, oauthDomain
     * and the real-name flag, which it leaves out. The "sL", "hasPwd" and "loginMethod" entries
     * are written a second time with the same values. This is the bundle getCloneHnAccount reads
     * back.
     */
    public Bundle getBundleFromAccount() {
        Bundle bundle = getBundleFromAccountCanExport();
        bundle.putString("Cookie", getCookie());
        bundle.putString("uuid", getUUID());
        bundle.putInt("realNameverifyflag", getRealNameVerifyflag());
        bundle.putString("totpK", getTotpK());
        bundle.putString("timeStep", getTimeStep());
        bundle.putString("ageGroupFlag", getAgeGroupFlag());
        bundle.putString("oauthDomain", getOauthDomain());
        bundle.putString("sL", getLoginLevel());
        bundle.putBoolean("hasPwd", hasPassword());
        bundle.putString("loginMethod", getLoginMethod());
        return bundle;
    }

    /**
     * Gives a bundle without cookie, totpK, timeStep, ageGroupFlag, oauthDomain or the real-name
     * flag. The token and account name go out twice, under "serviceToken"/"accountName" and under
     * "authtoken"/"authAccount".
     */
    public Bundle getBundleFromAccountCanExport() {
        Bundle bundle = new Bundle();
        bundle.putString("requestTokenType", getTokenType());
        bundle.putString("serviceToken", getTokenOrST());
        bundle.putString("accountName", getAccountName());
        bundle.putString("userId", getUserIdByAccount());
        bundle.putInt("siteId", getSiteIdByAccount());
        bundle.putString("as_server_domain", getAsServerDomain());
        bundle.putString("cas_server_domain", getCasServerDomain());
        bundle.putString("sL", getLoginLevel());
        bundle.putBoolean("hasPwd", hasPassword());
        bundle.putString("loginMethod", getLoginMethod());
        // A non-empty UDID takes over the device fields: it is sent as both "deviceId" and "udid",
        // deviceType is fixed to "9" and "subDeviceId" is left out. Otherwise the stored deviceId,
        // subDeviceId and deviceType are sent and no "udid" key is written.
        String udid = getUDID();
        if (!TextUtils.isEmpty(udid)) {
            bundle.putString("deviceId", udid);
            bundle.putString("deviceType", "9");
            bundle.putString("udid", udid);
        } else {
            bundle.putString("deviceId", getDeviceIdByAccount());
            bundle.putString("subDeviceId", getSubDeviceId());
            bundle.putString("deviceType", getDeviceType());
        }
        bundle.putString("accountType", getAccountType());
        String loginUserName1 = getLoginUserName();
        // An empty login user name falls back to the account name; with loginUserName "" and
        // accountName "user1", the entry is "user1".
        if (TextUtils.isEmpty(loginUserName1)) {
            loginUserName1 = getAccountName();
        }
        bundle.putString("loginUserName", loginUserName1);
        bundle.putString("fullUserAccount", getFullUserAccount());
        bundle.putString("countryIsoCode", getIsoCountryCode());
        bundle.putString("serviceCountryCode", getServiceCountryCode());
        String tokenOrST = getTokenOrST();
        bundle.putString("authtoken", tokenOrST);
        String accountName1 = getAccountName();
        bundle.putString("authAccount", accountName1);
        String uuid = getUUID();
        bundle.putString("uuid", uuid);
        String siteDomain1 = getSiteDomain();
        bundle.putString("siteDomain", siteDomain1);
        int homeZone1 = getHomeZone();
        bundle.putInt("homeZone", homeZone1);
        return bundle;
    }

    public String getCasServerDomain() {
        return casServerDomain;
    }

    public int getChildMode() {
        // Logs every read, as the setter logs every write.
        LogX.i(TAG, "childMode is: " + childMode, true);
        return childMode;
    }

    /**
     * Copies through a bundle round trip rather than field by field, so the copy only carries what
     * getBundleFromAccount writes and getAccountFromBundle reads. With a UDID set, the copy gets
     * the UDID as its deviceId, deviceType "9", a null subDeviceId and an empty UDID. An empty
     * loginUserName comes back as the account name. realNameVerifyflag, ageGroupFlag, siteDomain,
     * homeZone, oauthDomain and the server domains stay at their defaults.
     */
    public HnAccount getCloneHnAccount() {
        HnAccount account = new HnAccount();
        account.getAccountFromBundle(getBundleFromAccount());
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public String getCredentialID() {
        return credentialId;
    }

    public String getDeviceIdByAccount() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Shows only the last character of the real name, with one "* " prefix for each character
     * before it: "abc" yields "* * c", and a one-character name is returned whole. Null, empty or
     * the literal text "null" yields an empty string.
     */
    public String getDisplayedName() {
        if (TextUtils.isEmpty(realName) || "null".equals(realName)) {
            return "";
        }
        String realNameNew = realName.substring(realName.length() - 1);
        for (int i = 0; i < realName.length() - 1; i++) {
            realNameNew = "* " + realNameNew;
        }
        return realNameNew;
    }

    public String getFamilyGroupFlag() {
        return familyGroupFlag;
    }

    public int getFidoStatus() {
        return fidoStatus;
    }

    public String getFullUserAccount() {
        return fullUserAccount;
    }

    public int getHomeZone() {
        return homeZone;
    }

    public String getIdCardCode() {
        return idCardCode;
    }

    public String getIdCardExpiryDate() {
        return idCardExpiryDate;
    }

    /**
     * Derived from verifyResult, not from the isRealName field: true when it contains the
     * character "1" anywhere, false for null.
     */
    public boolean getIsRealName() {
        return verifyResult == null ? false : verifyResult.contains("1");
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public String getLoginLevel() {
        return mLoginLevel;
    }

    public String getLoginMethod() {
        return mLoginMethod;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getOauthDomain() {
        return oauthDomain;
    }

    public String getRealName() {
        return realName;
    }

    public int getRealNameVerifyflag() {
        return realNameVerifyflag;
    }

    public String getServiceCountryAddressDomain() {
        return serviceCountryAddressDomain;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    public String getServiceCountrySiteId() {
        return serviceCountrySiteId;
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    public int getSiteIdByAccount() {
        return siteId;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public String getTimeStep() {
        return mTimeStep;
    }

    public String getTokenOrST() {
        return tokenOrST;
    }

    public String getTokenType() {
        return authTokenType;
    }

    public String getTotpK() {
        return mTotpK;
    }

    public String getUDID() {
        return mUDID;
    }

    public String getUUID() {
        return mUUID;
    }

    public String getUserIdByAccount() {
        return userId;
    }

    public String getUserInfoResponse() {
        return userInfoResponse;
    }

    public String getVerifyResult() {
        return verifyResult;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    /**
     * Returns true when the name contains "*", logging a marker line and then, through the second
     * LogX call with false as its last argument, the name itself. Null or empty names log and
     * return false.
     */
    public boolean isAccountNameCompriseSymbol(String name) {
        if (TextUtils.isEmpty(name)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol\uff1aaccountName is null", true);
            return false;
        } else if (name.contains("*")) {
            LogX.i(TAG, "isAccountNameCompriseSymbol\uff1aaccountName is comprise *", true);
            LogX.i(TAG, "isAccountNameCompriseSymbol\uff1aaccountName is " + name, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The age predicates compare ageGroupFlag by exact value: "0" adult, "1" under age, "2" child.
     * Any other value, including the default "-1", makes all three false.
     */
    public boolean isAdultAccount() {
        if ("0".equals(getAgeGroupFlag())) {
            return true;
        }
        return false;
    }

    public boolean isChildAccount() {
        if ("2".equals(getAgeGroupFlag())) {
            return true;
        }
        return false;
    }

    /**
     * Needs both PropertyUtils.isChineseSite(siteId) and a serviceCountryCode of "cn" in any
     * letter case; a null or empty code gives false.
     */
    public boolean isChineseAccountAndService() {
        return PropertyUtils.isChineseSite(siteId) && !TextUtils.isEmpty(serviceCountryCode)
                && "cn".equalsIgnoreCase(serviceCountryCode);
    }

    public boolean isEmailVerified() {
        return isMethodVerified(EMAIL_VERIFY_INDEX);
    }

    public boolean isEmergencyContactVerified() {
        return isMethodVerified(EMERGENCY_CONTACT_VERIFY_INDEX);
    }

    /**
     * Exact string comparisons, so a null level or the "-1" default is neither low nor middle.
     */
    public boolean isLowLoginLevel() {
        return "0".equals(mLoginLevel);
    }

    public boolean isMiddleLoginLevel() {
        return "1".equals(mLoginLevel);
    }

    /**
     * Reads the flag at a one-based index: for "01010", index 2 checks charAt(1) and returns true,
     * while index 3 returns false. Null, empty or too-short strings and indexes below 1 log and
     * return false.
     */
    private boolean isMethodVerified(int index) {
        if (TextUtils.isEmpty(mLoginMethod) || mLoginMethod.length() < index || index < 1) {
            LogX.i(TAG, "isMethodVerified loginMethod is null or length less then index : " + index, true);
            return false;
        }

        return VERIFIED_TAG.equals(String.valueOf(mLoginMethod.charAt(index - 1)));
    }

    public boolean isPasswordVerified() {
        return isMethodVerified(PASSWORD_VERIFY_INDEX);
    }

    /**
     * Account type "2" is the case for which getDisplayAccountName and buildHnAccount(Bundle)
     * apply BaseUtil.getChinaPhoneNum.
     */
    public boolean isPhoneAccount() {
        return "2".equals(accountType);
    }

    public boolean isPhoneVerified() {
        return isMethodVerified(PHONE_VERIFY_INDEX);
    }

    public boolean isSafetyPhoneVerified() {
        return isMethodVerified(SAFETY_PHONE_VERIFY_INDEX);
    }

    /**
     * Any non-empty accountType other than "0", "1" or "2" makes this true, so an unexpected code
     * such as "7" returns true while null returns false.
     */
    public boolean isThirdAccount() {
        if (TextUtils.isEmpty(accountType)) {
            return false;
        }

        return !accountType.equals("0") && !accountType.equals("1") && !accountType.equals("2");
    }

    /**
     * Treats "-1" and null or empty as unknown; buildHnAccount(Bundle) stores null here when
     * "ageGroupFlag" is absent, and this check covers that case.
     */
    public boolean isUnKnowAgeAccount() {
        return "-1".equals(getAgeGroupFlag()) || TextUtils.isEmpty(getAgeGroupFlag());
    }

    public boolean isUnderAgeAccount() {
        if ("1".equals(getAgeGroupFlag())) {
            return true;
        }
        return false;
    }

    /**
     * Checks accountName, then userId, then authTokenType, and stops at the first empty one. Each
     * failure logs and reports the same event id with 0, 1 or 2 as the second argument, so the
     * failing field can be told apart. Only these three fields decide validity.
     */
    public boolean isValidHnAccount() {
        if (TextUtils.isEmpty(accountName)) {
            LogX.i(TAG, "accountName is null", true);
            HiAnalyticsUtil.getInstance().report(917114721, 0,
                    "ValidHnAccountIsFalse:", HnAccountConstants.HNID_APPID);
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null", true);
            HiAnalyticsUtil.getInstance().report(917114721, 1,
                    "ValidHnAccountIsFalse:", HnAccountConstants.HNID_APPID);
            return false;
        }
        if (TextUtils.isEmpty(authTokenType)) {
            LogX.i(TAG, "authTokenType is null", true);
            HiAnalyticsUtil.getInstance().report(917114721, 2,
                    "ValidHnAccountIsFalse:", HnAccountConstants.HNID_APPID);
            return false;
        }
        return true;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAgeGroupFlag(String ageGroupFlag) {
        this.ageGroupFlag = ageGroupFlag;
    }

    public void setAppBrand(String appBrand) {
        this.appBrand = appBrand;
    }

    public void setAsServerDomain(String asServerDomain) {
        this.asServerDomain = asServerDomain;
    }

    public void setBgPictureURL(String bgPictureURL) {
        this.bgPictureURL = bgPictureURL;
    }

    public void setBgVideoURL(String bgVideoURL) {
        this.bgVideoURL = bgVideoURL;
    }

    public void setCasServerDomain(String casServerDomain) {
        this.casServerDomain = casServerDomain;
    }

    public void setChildMode(int childMode) {
        LogX.i(TAG, "childMode is: " + childMode, true);
        this.childMode = childMode;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCredentialID(String credentialID) {
        credentialId = credentialID;
    }

    /**
     * Private, along with setDeviceType, so the device id and type are set only through the bundle
     * paths, the Buidler and buildHnAccount.
     */
    private void setDeviceIdByAccount(String deviceID) {
        deviceId = deviceID;
    }

    private void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Each set*Verified method sets one flag of mLoginMethod through addVerifiedTAG. Nothing here
     * clears a single flag; only replacing the whole string with setLoginMethod does.
     */
    public void setEmailVerified() {
        addVerifiedTAG(EMAIL_VERIFY_INDEX);
    }

    public void setEmergencyContactVerified() {
        addVerifiedTAG(EMERGENCY_CONTACT_VERIFY_INDEX);
    }

    public void setFidoStatus(int fidoStatus) {
        this.fidoStatus = fidoStatus;
    }

    public void setFullUserAccount(String fullUserAccount) {
        this.fullUserAccount = fullUserAccount;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setHomeZone(int home_zone) {
        homeZone = home_zone;
    }

    public void setIdCardCode(String idCardCode) {
        this.idCardCode = idCardCode;
    }

    public void setIdCardExpiryDate(String idCardExpiryDate) {
        this.idCardExpiryDate = idCardExpiryDate;
    }

    public void setIsRealName(boolean isRealName) {
        this.isRealName = isRealName;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public void setLoginLevel(String level) {
        mLoginLevel = level;
    }

    public void setLoginMethod(String method) {
        mLoginMethod = method;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setOauthDomain(String oauthDomain) {
        this.oauthDomain = oauthDomain;
    }

    public void setPasswordVerified() {
        addVerifiedTAG(PASSWORD_VERIFY_INDEX);
    }

    public void setPhoneVerified() {
        addVerifiedTAG(PHONE_VERIFY_INDEX);
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSafetyPhoneVerified() {
        addVerifiedTAG(SAFETY_PHONE_VERIFY_INDEX);
    }

    public void setServiceCountryAddressDomain(String serviceCountryAddressDomain) {
        this.serviceCountryAddressDomain = serviceCountryAddressDomain;
    }

    public void setServiceCountrySiteId(String serviceCountrySiteId) {
        this.serviceCountrySiteId = serviceCountrySiteId;
    }

    public void setSiteDomain(String siteDomain) {
        this.siteDomain = siteDomain;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setTimeStep(String timeStep) {
        mTimeStep = timeStep;
    }

    public void setTokenOrST(String tokenOrST) {
        this.tokenOrST = tokenOrST;
    }

    public void setTokenType(String tokenType) {
        authTokenType = tokenType;
    }

    public void setTotpK(String totpK) {
        mTotpK = totpK;
    }

    public void setUDID(String mUDID) {
        this.mUDID = mUDID;
    }

    public void setUUID(String aUUID) {
        mUUID = aUUID;
    }

    public void setUserIdInHnAccount(String userId) {
        this.userId = userId;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }

    /**
     * Builds a bundle of display strings and hands it to Proguard.getProguard for the final text.
     * The account name, token, ids, cookie, device ids and user names each go through a Proguard
     * helper first. Token type, device and account types, country codes and the flags are written
     * as they are. totpK, timeStep, the domains and the real-name data are not included.
     */
    @Override
    public String toString() {
        Bundle bundle = new Bundle();
        bundle.putString("accountName",
                Proguard.handleUserAccount(StringUtil.formatAccountDisplayName(accountName, true)));
        bundle.putString("token", Proguard.getProguard("serviceToken", tokenOrST));
        bundle.putString("tokenType", authTokenType);
        bundle.putString("userId", Proguard.getProguard("userId", userId));
        bundle.putString("siteId", String.valueOf(siteId));
        bundle.putString("cookie", Proguard.getProguard(cookie));
        bundle.putString("deviceId", Proguard.getProguard(deviceId));
        bundle.putString("subDeviceId", Proguard.getProguard(subDeviceId));
        bundle.putString("deviceType", deviceType);
        bundle.putString("accountType", accountType);
        bundle.putString("loginUserName", Proguard.getProguard(loginUserName));
        bundle.putString("fullUserAccount", Proguard.getProguard(fullUserAccount));
        bundle.putString("isoCountryCode", isoCountryCode);
        bundle.putString("serviceCountryCode", serviceCountryCode);
        bundle.putString("uuid", Proguard.getProguard(mUUID));
        bundle.putString("realNameVerifyflag", String.valueOf(realNameVerifyflag));
        bundle.putString("familyGroupFlag", String.valueOf(familyGroupFlag));
        bundle.putString("ageGroupFlag", String.valueOf(ageGroupFlag));
        bundle.putString("userInfoResponse", String.valueOf(userInfoResponse));
        return Proguard.getProguard(bundle);
    }

    /**
     * 0, since the parcel holds only strings, ints and a byte and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: createFromParcel reads the same sequence, so
     * adding, removing or moving a field must change both in step. familyGroupFlag,
     * userInfoResponse, the server and service-country domains, childMode, fidoStatus,
     * credentialId and appBrand are not written and come back at their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authTokenType);
        dest.writeString(tokenOrST);
        dest.writeString(accountName);
        dest.writeString(userId);
        dest.writeInt(siteId);
        dest.writeString(cookie);
        dest.writeString(deviceId);
        dest.writeString(subDeviceId);
        dest.writeString(deviceType);
        dest.writeString(accountType);
        dest.writeString(loginUserName);
        dest.writeString(fullUserAccount);
        dest.writeString(isoCountryCode);
        dest.writeString(serviceCountryCode);
        dest.writeString(mUUID);
        dest.writeInt(realNameVerifyflag);
        dest.writeString(mTotpK);
        dest.writeString(mTimeStep);
        dest.writeString(mUDID);
        dest.writeString(siteDomain);
        dest.writeString(oauthDomain);
        dest.writeInt(homeZone);
        dest.writeString(mLoginLevel);
        dest.writeString(mLoginMethod);
        // hasPassword travels as an int and isRealName as a byte; the reader must use readInt and
        // readByte at these two positions.
        dest.writeInt(hasPassword ? 1 : 0);
        dest.writeByte(isRealName ? (byte) 1 : 0);
        dest.writeString(realName);
        dest.writeString(idCardCode);
        dest.writeString(verifyResult);
        dest.writeString(idCardExpiryDate);
        dest.writeString(ageGroupFlag);
        dest.writeString(bgPictureURL);
        dest.writeString(bgVideoURL);
    }

    /**
     * Rebuilds an account by assigning fields directly in the writer's order, bypassing the
     * setters and their logging.
     */
    public static final Creator<HnAccount> CREATOR = new Creator<HnAccount>() {
        @Override
        public HnAccount createFromParcel(Parcel in) {
            HnAccount account = new HnAccount();
            account.authTokenType = in.readString();
            account.tokenOrST = in.readString();
            account.accountName = in.readString();
            account.userId = in.readString();
            account.siteId = in.readInt();
            account.cookie = in.readString();
            account.deviceId = in.readString();
            account.subDeviceId = in.readString();
            account.deviceType = in.readString();
            account.accountType = in.readString();
            account.loginUserName = in.readString();
            account.fullUserAccount = in.readString();
            account.isoCountryCode = in.readString();
            account.serviceCountryCode = in.readString();
            account.mUUID = in.readString();
            account.realNameVerifyflag = in.readInt();
            account.mTotpK = in.readString();
            account.mTimeStep = in.readString();
            account.mUDID = in.readString();
            account.siteDomain = in.readString();
            account.oauthDomain = in.readString();
            account.homeZone = in.readInt();
            account.mLoginLevel = in.readString();
            account.mLoginMethod = in.readString();
            // Only the value 1 restores true; any other int read here gives false.
            boolean hasPwd = true;
            if (in.readInt() != 1) {
                hasPwd = false;
            }
            account.hasPassword = hasPwd;
            account.isRealName = in.readByte() == 1;
            account.realName = in.readString();
            account.idCardCode = in.readString();
            account.verifyResult = in.readString();
            account.idCardExpiryDate = in.readString();
            account.ageGroupFlag = in.readString();
            account.bgPictureURL = in.readString();
            account.bgVideoURL = in.readString();
            return account;
        }

        @Override
        public HnAccount[] newArray(int size) {
            return new HnAccount[size];
        }
    };

    public void setFamilyGroupFlag(String familyGroupFlag) {
        this.familyGroupFlag = familyGroupFlag;
    }

    public void setRealNameVerifyflag(int realNameVerifyflag) {
        this.realNameVerifyflag = realNameVerifyflag;
    }

    public void setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public void setUserInfoResponse(String userInfo) {
        userInfoResponse = userInfo;
    }

    /**
     * Replaces the caller's default only when an account is given. A default of "ThirdAccount"
     * becomes the user id. Otherwise, an account of type "2" with a non-empty fullUserAccount gets
     * BaseUtil.getChinaPhoneNum of that value. A null account, or any other case, returns the
     * default unchanged.
     */
    public static String getDisplayAccountName(HnAccount accountInfo, String defaultAccountName) {
        if (accountInfo != null) {
            if ("ThirdAccount".equals(defaultAccountName)) {
                defaultAccountName = accountInfo.getUserIdByAccount();
            } else if ("2".equals(accountInfo.getAccountType()) &&
                    !TextUtils.isEmpty(accountInfo.getFullUserAccount())) {
                defaultAccountName = BaseUtil.getChinaPhoneNum(accountInfo.getFullUserAccount());
            }
        }

        return defaultAccountName;
    }

    /**
     * Reads key names that differ from the other paths: "token" for the service token, "userName"
     * for the account name, "homeCountry" for the service country code and "udid" for the UDID. A
     * null bundle gives an account with field defaults only.
     */
    public static HnAccount buildHnAccount(Bundle extras) {
        if (extras == null) {
            return new HnAccount();
        }
        String token = extras.getString("token");
        String userId = extras.getString("userId");
        String cookie = extras.getString("cookie");
        int siteId = extras.getInt("siteId");
        String accountName = extras.getString("userName");
        String tokenType = extras.getString("tokenType");
        String deviceId = extras.getString("deviceId");
        String subDeviceId = extras.getString("subDeviceId");
        String deviceType = extras.getString("deviceType");
        String accountType = extras.getString("accountType");
        String loginUserName = extras.getString("loginUserName");
        String fullUserAccount = extras.getString("fullUserAccount");
        String countryISOCode = extras.getString("countryIsoCode");
        String uuid = extras.getString("uuid");
        // For type "2" accounts, the name is rewritten through BaseUtil.getChinaPhoneNum before it
        // is stored.
        if ("2".equals(accountType)) {
            accountName = BaseUtil.getChinaPhoneNum(accountName);
        }

        String mTotpK = extras.getString("totpK");
        String mTimeStep = extras.getString("timeStep");
        String mUDID = extras.getString("udid");
        String serviceCountryCode = extras.getString("homeCountry");
        String siteDomain = extras.getString("siteDomain");
        String oauthDomain = extras.getString("oauthDomain");
        int homeZone = extras.getInt("homeZone", 0);
        String ageGroupFlag = extras.getString("ageGroupFlag");
        String appBrand = extras.getString("appBrand");
        String level = extras.getString("sL");
        String realName = extras.getString("realName");
        String idCardCode = extras.getString("idCardCode");
        String verifyResult = extras.getString("verifyResult");
        String idCardExpire = extras.getString("idCardExpiryDate");
        // A missing or empty "sL" becomes "1", so such accounts report isMiddleLoginLevel.
        if (TextUtils.isEmpty(level)) {
            level = "1";
        }
        boolean hasPassword = extras.getBoolean("hasPwd", true);
        // loginMethod falls back to "00000" when the key is missing or null, which keeps every
        // verification index in range with no flag set.
        HnAccount account = buildHnAccount(accountName, tokenType, token, userId,
                siteId, cookie, deviceId, subDeviceId, deviceType, accountType,
                loginUserName, fullUserAccount, countryISOCode, uuid, mTotpK, mTimeStep, mUDID,
                serviceCountryCode, siteDomain, oauthDomain, homeZone, appBrand, level,
                extras.getString("loginMethod", "00000"), hasPassword, realName, idCardCode, verifyResult, idCardExpire);
        // Set after the build because the long overload takes no age parameter; a missing key
        // stores null, which isUnKnowAgeAccount treats as unknown.
        account.setAgeGroupFlag(ageGroupFlag);
        return account;
    }

    /**
     * Applies every argument through the setters, nulls included, except siteDomain, oauthDomain
     * and homeZone. Those three are set only when non-empty or non-zero, so null input leaves ""
     * or 0 rather than null. ageGroupFlag, realNameVerifyflag and the server domains are not set
     * here.
     */
    public static HnAccount buildHnAccount(String accountName, String tokenType, String token,
                                           String userId, int siteId, String cookie,
                                           String deviceId, String subDeviceId, String deviceType,
                                           String accountType, String loginUserName,
                                           String fullUserAccount, String countryISOCode,
                                           String uuid, String mTotpK, String mTimeStep,
                                           String mUDID, String serviceCountryCode,
                                           String siteDomain, String oauthDomain, int homeZone,
                                           String appBrand, String level, String loginMethod,
                                           boolean hasPassword, String realName, String idCardCode,
                                           String verifyResult, String idCardExpire) {
        HnAccount account = new HnAccount();
        account.setAccountName(accountName);
        // Only logs; the name is kept as given.
        if (account.isAccountNameCompriseSymbol(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol\uff1abuildHnAccount accountName is comprise *", true);
        }

        account.setTokenType(tokenType);
        account.setTokenOrST(token);
        account.setUserIdInHnAccount(userId);
        account.setSiteId(siteId);
        account.setDeviceIdByAccount(deviceId);
        account.setSubDeviceId(subDeviceId);
        account.setDeviceType(deviceType);
        account.setCookie(cookie);
        account.setAccountType(accountType);
        account.setLoginUserName(loginUserName);
        account.setFullUserAccount(fullUserAccount);
        account.setIsoCountryCode(countryISOCode);
        account.setUUID(uuid);
        account.setTotpK(mTotpK);
        account.setTimeStep(mTimeStep);
        account.setUDID(mUDID);
        account.setServiceCountryCode(serviceCountryCode);
        if (!TextUtils.isEmpty(siteDomain)) {
            account.setSiteDomain(siteDomain);
        }

        if (!TextUtils.isEmpty(oauthDomain)) {
            account.setOauthDomain(oauthDomain);
        }

        if (homeZone != 0) {
            account.setHomeZone(homeZone);
        }

        account.setAppBrand(appBrand);
        account.setLoginLevel(level);
        account.setLoginMethod(loginMethod);
        account.setHasPassword(hasPassword);
        account.setRealName(realName);
        account.setIdCardCode(idCardCode);
        account.setVerifyResult(verifyResult);
        account.setIdCardExpiryDate(idCardExpire);
        return account;
    }
}
