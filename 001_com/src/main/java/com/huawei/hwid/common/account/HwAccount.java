/*
 * Holds one signed-in account's data (tokens, user and device ids, country and site codes, login
 * level and verification flags) and converts it between several forms. It can be written to and
 * read from a Parcel through writeToParcel and CREATOR, which must keep the same field order. It
 * can be built from or exported to a Bundle in three separate layouts: buildHwAccount(Bundle),
 * getAccountFromBundle with getBundleFromAccount, and the Buidler with its present-only key rules.
 * Per-method verification is stored as one flag character per position in mLoginMethod, set by
 * addVerifiedTAG and read by isMethodVerified. toString produces a string from values passed
 * through Proguard helpers.
 */
package com.huawei.hwid.common.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.core.encrypt.Proguard;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;

/**
 * Every field is public and no method takes a lock, so the getters and setters are plain field
 * access and callers may also write fields directly.
 */
public class HwAccount implements Parcelable {
    /**
     * The *_VERIFY_INDEX constants are 1-based positions into mLoginMethod; position p is read and
     * written at character p - 1, and the public set/is methods below pass the same literals 1 to
     * 5 directly.
     */
    public static final int EMAIL_VERIFY_INDEX = 3;

    public static final int EMERGENCY_CONTACT_VERIFY_INDEX = 5;

    public static final int PASSWORD_VERIFY_INDEX = 1;

    public static final int PHONE_VERIFY_INDEX = 2;

    public static final int SAFETY_PHONE_VERIFY_INDEX = 4;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to only one side
     * shifts every later read onto the wrong value.
     */
    public static final Creator<HwAccount> CREATOR = new Creator<HwAccount>() {
        /**
         * create HwAccount from Parcel
         * @param source Parcel
         * @return HwAccount
         */
        @Override
        public HwAccount createFromParcel(Parcel source) {
            // Starts from a fresh instance, so every field not read below (mUDID, appBrand,
            // ageGroupFlag, familyGroupFlag, childMode, fidoStatus, credentialId, asServerDomain,
            // casServerDomain, the serviceCountry address and site fields, userInfoResponse) keeps
            // its declared default after unparceling.
            HwAccount hwAccount = new HwAccount();
            hwAccount.authTokenType = source.readString();
            hwAccount.tokenOrST = source.readString();
            hwAccount.accountName = source.readString();
            hwAccount.userId = source.readString();
            hwAccount.siteId = source.readInt();
            hwAccount.cookie = source.readString();
            hwAccount.deviceId = source.readString();
            hwAccount.subDeviceId = source.readString();
            hwAccount.deviceType = source.readString();
            hwAccount.accountType = source.readString();
            hwAccount.loginUserName = source.readString();
            hwAccount.fullUserAccount = source.readString();
            hwAccount.isoCountryCode = source.readString();
            hwAccount.serviceCountryCode = source.readString();
            hwAccount.mUUID = source.readString();
            hwAccount.realNameVerifyflag = source.readInt();

            hwAccount.mTotpK = source.readString();
            hwAccount.mTimeStep = source.readString();
            hwAccount.siteDomain = source.readString();
            hwAccount.oauthDomain = source.readString();
            hwAccount.homeZone = source.readInt();
            hwAccount.mLoginLevel = source.readString();
            hwAccount.mLoginMethod = source.readString();
            // hasPassword travels as an int, where 1 means true and any other value means false.
            hwAccount.hasPassword = source.readInt() == 1;
            return hwAccount;
        }

        /**
         * create HwAccount array
         * @param size HwAccount array size
         * @return HwAccount array
         */
        @Override
        public HwAccount[] newArray(int size) {
            return new HwAccount[size];
        }
    };

    public static final String TAG = "HwAccount";

    /**
     * The character placed in mLoginMethod to mark a method verified; any other character, such as
     * the default '0', reads as unverified.
     */
    public static final String VERIFIED_TAG = "1";

    public String accountName;

    public String accountType;

    /**
     * Default "-1" is replaced by buildHwAccount(Bundle) on every call, including with null when
     * the bundle lacks "ageGroupFlag".
     */
    public String ageGroupFlag = "-1";

    public String appBrand = "";

    public String asServerDomain = "";

    public String authTokenType;

    public String casServerDomain = "";

    public int childMode = 0;

    public String cookie;

    public String credentialId = "";

    public String deviceId;

    public String deviceType;

    public String familyGroupFlag = "-1";

    public int fidoStatus = 0;

    public String fullUserAccount;

    /**
     * Defaults to true, matching the true fallback every Bundle reader uses when "hasPwd" is
     * absent.
     */
    public boolean hasPassword = true;

    public int homeZone = 0;

    public String isoCountryCode;

    public String loginUserName = "";

    /**
     * "-1" matches neither isLowLoginLevel ("0") nor isMiddleLoginLevel ("1"), so a fresh instance
     * has neither level.
     */
    public String mLoginLevel = "-1";

    /**
     * Five flag characters, one per *_VERIFY_INDEX position; "00000" means nothing verified, and
     * after setPhoneVerified it reads "01000".
     */
    public String mLoginMethod = "00000";

    public String mTimeStep = "";

    public String mTotpK = "";

    /**
     * When non-empty, getBundleFromAccountCanExport sends this value as deviceId and udid with
     * deviceType "9" instead of the stored device fields; it is not parceled.
     */
    public String mUDID = "";

    public String mUUID;

    public String oauthDomain = "";

    /**
     * -1 is the default here and also the fallback used by setRealNameVerifyflag(Bundle,
     * HwAccount) when the key holds no int.
     */
    public int realNameVerifyflag = -1;

    public String serviceCountryAddressDomain = "";

    /**
     * service country code
     */
    public String serviceCountryCode;

    public String serviceCountrySiteId = "";

    public String siteDomain = "";

    /**
     * Bundle readers that call getInt without a fallback store 0 when "siteId" is missing; only
     * Buidler.create falls back to 1.
     */
    public int siteId = 0;

    public String subDeviceId;

    public String tokenOrST;

    public String userId;

    public String userInfoResponse = "";

    /**
     * addVerifiedTAG
     * @param index the index
     */
    private void addVerifiedTAG(int index) {
        // Empty or null mLoginMethod, an index below 1, or an index past its end only logs and
        // leaves the string unchanged; for example, with "000" and index 4 nothing is written.
        if (TextUtils.isEmpty(mLoginMethod) || mLoginMethod.length() < index || index < 1) {
            LogX.i(TAG, "addVerifiedTAG loginMethod is null or length less then index : " + index, true);
            return;
        }
        // Trace with "00000" and index 3: replace(2, 3, "1") gives "00100". Repeating the call
        // changes nothing, and no method here clears a flag except a full setLoginMethod.
        StringBuffer temp = new StringBuffer(mLoginMethod);
        temp.replace(index - 1, index, VERIFIED_TAG);
        mLoginMethod = temp.toString();
    }

    /**
     * buildHwAccount
     * @param bundle Bundle
     * @return HwAccount
     */
    public static HwAccount buildHwAccount(Bundle bundle) {
        // A null bundle yields a default instance rather than null, so callers always receive an
        // object.
        if (bundle == null) {
            return new HwAccount();
        }
        // Keys here ("token", "cookie", "tokenType", "userName", "homeCountry") differ from those
        // getBundleFromAccount writes ("serviceToken", "Cookie", "requestTokenType",
        // "accountName", "serviceCountryCode"), so this factory reads a different layout than
        // getAccountFromBundle and Buidler.
        String authtoken = bundle.getString("token");
        String userIdNew = bundle.getString("userId");
        String cookie = bundle.getString("cookie");
        // A missing "siteId" gives 0, and a missing "homeZone" gives 0, which the long factory
        // then skips.
        int siteIdNew = bundle.getInt("siteId");
        String accountName = bundle.getString("userName");
        String authTokenType = bundle.getString("tokenType");
        String deviceId = bundle.getString("deviceId");
        String subDeviceId = bundle.getString("subDeviceId");
        String deviceType = bundle.getString("deviceType");
        String accountType = bundle.getString("accountType");
        String loginUserName = bundle.getString("loginUserName");
        String fullUserAccount = bundle.getString("fullUserAccount");
        String isoCountryCode = bundle.getString("countryIsoCode");
        String uuid = bundle.getString("uuid");
        // For accountType "2", the stored account name is the result of BaseUtil.getChinaPhoneNum
        // applied to "userName"; every other type stores "userName" unchanged.
        String displayAccountName = accountName;
        if ("2".equals(accountType)) {
            displayAccountName = BaseUtil.getChinaPhoneNum(accountName);
        }
        String totpK = bundle.getString("totpK");
        String timeSteps = bundle.getString("timeStep");
        String udid = bundle.getString("udid");
        String serviceCountryCode = bundle.getString("homeCountry");
        String siteDomain = bundle.getString("siteDomain");
        String oauthDomain = bundle.getString("oauthDomain");
        int homeZone = bundle.getInt("homeZone", 0);
        String ageGroupFlag = bundle.getString("ageGroupFlag");
        String appBrand = bundle.getString("appBrand");
        String level = bundle.getString("sL");
        // A missing or empty "sL" becomes "1", so such accounts report isMiddleLoginLevel true.
        if (TextUtils.isEmpty(level)) {
            level = "1";
        }
        boolean hasPwd = bundle.getBoolean("hasPwd", true);
        // The "00000" fallback applies only when "loginMethod" is absent or null; an empty string
        // is passed through and makes every verification check return false.
        String loginMethod = bundle.getString("loginMethod", "00000");
        HwAccount hwAccount = buildHwAccount(displayAccountName, authTokenType, authtoken, userIdNew, siteIdNew, cookie,
                deviceId, subDeviceId, deviceType, accountType, loginUserName, fullUserAccount, isoCountryCode, uuid,
                totpK, timeSteps, udid, serviceCountryCode, siteDomain, oauthDomain, homeZone, appBrand, level,
                loginMethod, hasPwd);
        // Set after the long factory because that factory takes no age group parameter.
        hwAccount.setAgeGroupFlag(ageGroupFlag);
        return hwAccount;
    }

    /**
     * getDisplayAccountName
     * @param account HwAccount
     * @param deaultName account name
     * @return String
     */
    public static String getDisplayAccountName(HwAccount account, String deaultName) {
        // The "ThirdAccount" check runs first and returns the user id even if it is null; a null
        // account always yields deaultName.
        if (account != null) {
            if ("ThirdAccount".equals(deaultName)) {
                return account.getUserIdByAccount();
            }
            // For example, type "2" with fullUserAccount "13800000000" returns the
            // getChinaPhoneNum result, while type "2" with an empty fullUserAccount falls through
            // to deaultName.
            if ("2".equals(account.getAccountType())
                    && !TextUtils.isEmpty(account.getFullUserAccount())) {
                return BaseUtil.getChinaPhoneNum(account.getFullUserAccount());
            }
        }
        return deaultName;
    }
    /**
     * isMethodVerified
     * @param index the index
     * @return boolean
     */
    private boolean isMethodVerified(int index) {
        // Uses the same bounds as addVerifiedTAG, so a null, empty or too short mLoginMethod reads
        // as not verified rather than throwing.
        if (TextUtils.isEmpty(mLoginMethod) || mLoginMethod.length() < index || index < 1) {
            LogX.i(TAG, "isMethodVerified loginMethod is null or length less then index : " + index, true);
            return false;
        }
        // Compares only the single character at index - 1; for "00100", index 3 gives "1" and
        // returns true.
        String str = String.valueOf(mLoginMethod.charAt(index - 1));
        return VERIFIED_TAG.equals(str);
    }

    /**
     * setDeviceIdByAccount
     * @param deviceId deviceId
     */
    private void setDeviceIdByAccount(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * setDeviceType
     * @param deviceType deviceType
     */
    private void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * setFamilyGroupFlag
     * @param bundle Bundle
     * @param hwaccount HwAccount
     */
    public static void setFamilyGroupFlag(Bundle bundle, HwAccount hwaccount) {
        // These static helpers overwrite a field only when its key is present, so absent keys keep
        // the instance's current value. They call containsKey directly, so the bundle must be
        // non-null.
        if (bundle.containsKey("familyGroupFlag")) {
            // The "-1" fallback applies only when the key exists but maps to null or a non-string
            // value.
            String familyGroupFlag = bundle.getString("familyGroupFlag", "-1");
            hwaccount.setFamilyGroupFlag(familyGroupFlag);
        }
    }


    /**
     * setRealNameVerifyflag
     * @param bundle Bundle
     * @param hwaccount HwAccount
     */
    public static void setRealNameVerifyflag(Bundle bundle, HwAccount hwaccount) {
        if (bundle.containsKey("realNameverifyflag")) {
            // The key is spelled "realNameverifyflag", the same spelling getBundleFromAccount
            // writes; the -1 fallback covers a present key holding no int.
            int realNameVerifyflag = bundle.getInt("realNameverifyflag", -1);
            hwaccount.setRealNameVerifyflag(realNameVerifyflag);
        }
    }

    /**
     * setServiceCountryCode
     * @param bundle Bundle
     * @param hwaccount HwAccount
     */
    public static void setServiceCountryCode(Bundle bundle, HwAccount hwaccount) {
        if (bundle.containsKey("serviceCountryCode")) {
            // An empty-string fallback here, unlike the null that getAccountFromBundle stores for
            // a missing key.
            String countryCode = bundle.getString("serviceCountryCode", "");
            hwaccount.setServiceCountryCode(countryCode);
        }
    }

    /**
     * setSubDeviceId
     * @param bundle Bundle
     * @param hwaccount HwAccount
     */
    public static void setSubDeviceId(Bundle bundle, HwAccount hwaccount) {
        if (bundle.containsKey("subDeviceId")) {
            String subDeviceId = bundle.getString("subDeviceId", "");
            hwaccount.setSubDeviceId(subDeviceId);
        }
    }

    /**
     * setUserInfoResponse
     * @param bundle Bundle
     * @param hwaccount HwAccount
     */
    public static void setUserInfoResponse(Bundle bundle, HwAccount hwaccount) {
        if (bundle.containsKey("userInfoResponse")) {
            String userInfoResponse = bundle.getString("userInfoResponse", "");
            hwaccount.setUserInfoResponse(userInfoResponse);
        }
    }

    /**
     * setuuid
     * @param bundle Bundle
     * @param hwaccount HwAccount
     */
    public static void setuuid(Bundle bundle, HwAccount hwaccount) {
        // Shares the "uuid" key with both getBundleFromAccount and getBundleFromAccountCanExport.
        if (bundle.containsKey("uuid")) {
            String uuid = bundle.getString("uuid", "");
            hwaccount.setUUID(uuid);
        }
    }

    /**
     * getAccountFromBundle
     * @param bundle Bundle
     * @return HwAccount
     */
    public HwAccount getAccountFromBundle(Bundle bundle) {
        // Overwrites every field it touches without checking for keys, so absent string keys
        // become null and a missing "siteId" becomes 0. It reads the layout getBundleFromAccount
        // writes and returns this for chaining.
        setTokenType(bundle.getString("requestTokenType"));
        setTokenOrST(bundle.getString("serviceToken"));
        setAccountName(bundle.getString("accountName"));
        // The check only logs; the name is stored as given either way.
        if (isAccountNameCompriseSymbol(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol：getAccountFromBundle accountName is comprise *", true);
        }
        setUserIdInHwAccount(bundle.getString("userId"));
        setSiteId(bundle.getInt("siteId"));
        // "Cookie" is capitalized here, as getBundleFromAccount writes it, unlike the lowercase
        // key buildHwAccount(Bundle) reads.
        setCookie(bundle.getString("Cookie"));
        setDeviceIdByAccount(bundle.getString("deviceId"));
        setSubDeviceId(bundle.getString("subDeviceId"));
        setDeviceType(bundle.getString("deviceType"));
        setAccountType(bundle.getString("accountType"));
        setLoginUserName(bundle.getString("loginUserName"));
        setFullUserAccount(bundle.getString("fullUserAccount"));
        setIsoCountryCode(bundle.getString("countryIsoCode"));
        setServiceCountryCode(bundle.getString("serviceCountryCode"));
        setUUID(bundle.getString("uuid"));
        setTotpK(bundle.getString("totpK"));
        setTimeStep(bundle.getString("timeStep"));
        // No fallback here, so a missing key stores null; every isXxxVerified call then returns
        // false and every setXxxVerified call does nothing until setLoginMethod is called again.
        setLoginMethod(bundle.getString("loginMethod"));
        // "1" is used only when "sL" is absent.
        setLoginLevel(bundle.getString("sL", "1"));
        setHasPassword(bundle.getBoolean("hasPwd", true));
        return this;
    }

    public String getAccountName() {
        // The result is discarded; the call is made only for its log output.
        isAccountNameCompriseSymbol(accountName);
        return accountName;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public String getAgeGroupFlag() {
        return this.ageGroupFlag;
    }

    public String getAppBrand() {
        return appBrand;
    }

    public String getAsServerDomain() {
        return asServerDomain;
    }

    public Bundle getBundleFromAccount() {
        // Extends the exportable bundle with the cookie, real-name flag, TOTP fields, age group
        // and OAuth domain. It puts "uuid", "sL", "hasPwd" and "loginMethod" again with the same
        // values; this full layout is what getAccountFromBundle reads back.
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

    public Bundle getBundleFromAccountCanExport() {
        // Each call creates a new Bundle, so later edits to the account do not change bundles
        // already returned.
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
        String udid = getUDID();
        // A non-empty UDID replaces the device fields. deviceId and udid both get the UDID,
        // deviceType becomes "9", and no "subDeviceId" key is written.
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
        // Side effect: an empty loginUserName field is permanently filled with accountName, so
        // after any export getLoginUserName returns the account name.
        this.loginUserName = getLoginUserName();
        if (TextUtils.isEmpty(this.loginUserName)) {
            this.loginUserName = getAccountName();
        }
        bundle.putString("loginUserName", this.loginUserName);
        bundle.putString("fullUserAccount", getFullUserAccount());
        bundle.putString("countryIsoCode", getIsoCountryCode());
        bundle.putString("serviceCountryCode", getServiceCountryCode());
        // "authtoken" and "authAccount" are the same strings as Android's
        // AccountManager.KEY_AUTHTOKEN and KEY_ACCOUNT_NAME, duplicating the token and name under
        // those keys.
        bundle.putString("authtoken", getTokenOrST());
        bundle.putString("authAccount", getAccountName());
        bundle.putString("uuid", getUUID());
        bundle.putString("siteDomain", getSiteDomain());
        bundle.putInt("homeZone", getHomeZone());
        return bundle;
    }

    public String getCasServerDomain() {
        return casServerDomain;
    }

    public int getChildMode() {
        LogX.i(TAG, "childMode is: " + childMode, true);
        return childMode;
    }

    public HwAccount getCloneHwAccount() {
        // The copy goes through a Bundle round trip, so it holds only the fields
        // getAccountFromBundle reads. ageGroupFlag, oauthDomain, realNameVerifyflag, siteDomain,
        // homeZone, mUDID and the server domains keep their defaults. When a UDID is set, the copy
        // gets it as deviceId with deviceType "9" and a null subDeviceId.
        HwAccount account = new HwAccount();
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

    public String getFamilyGroupFlag() {
        return familyGroupFlag;
    }

    public int getFidoStatus() {
        return fidoStatus;
    }

    public String getFullUserAccount() {
        return this.fullUserAccount;
    }

    public int getHomeZone() {
        return homeZone;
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
        return this.authTokenType;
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

    public boolean hasPassword() {
        return hasPassword;
    }

    public boolean isAccountNameCompriseSymbol(String accountName) {
        // Null or empty returns false. A name containing '*', for example "138****0000", returns
        // true.
        if (TextUtils.isEmpty(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is null", true);
            return false;
        }
        if (accountName.contains("*")) {
            LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is comprise *", true);
            LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is " + accountName, false);
            return true;
        }
        return false;
    }

    public boolean isChineseAccountAndService() {
        // Both conditions must hold. A site accepted by PropertyUtils.isChineseSite with service
        // code "CN" returns true because the comparison ignores case; an empty code returns false.
        if (!PropertyUtils.isChineseSite(siteId) || TextUtils.isEmpty(serviceCountryCode)) {
            return false;
        }
        return "cn".equalsIgnoreCase(serviceCountryCode);
    }

    public boolean isEmailVerified() {
        // 3 equals EMAIL_VERIFY_INDEX; the same literal-to-constant match holds for the other
        // is/set verification methods.
        return isMethodVerified(3);
    }

    public boolean isEmergencyContactVerified() {
        return isMethodVerified(5);
    }

    public boolean isLowLoginLevel() {
        // Exact string comparison, so null or "-1" counts as neither low nor middle.
        return "0".equals(mLoginLevel);
    }

    public boolean isMiddleLoginLevel() {
        return "1".equals(mLoginLevel);
    }

    public boolean isPasswordVerified() {
        return isMethodVerified(1);
    }

    public boolean isPhoneVerified() {
        return isMethodVerified(2);
    }

    public boolean isSafetyPhoneVerified() {
        return isMethodVerified(4);
    }

    public boolean isThirdAccount() {
        // "0", "1" and "2" count as own account types and return false; any other non-empty value,
        // such as "4", returns true; null or empty returns false.
        if (TextUtils.isEmpty(accountType)) {
            return false;
        }
        return (accountType.equals("0") || accountType.equals("1") || accountType.equals("2")) ? false : true;
    }

    public boolean isValidHwAccount() {
        // Fields are checked in a fixed order and only the first empty one is reported; the second
        // report argument 0, 1 or 2 tells which of the three failed.
        if (TextUtils.isEmpty(accountName)) {
            LogX.i(TAG, "accountName is null", true);
            HiAnalyticsUtil.getInstance().report(917114721, 0, "ValidHwAccountIsFalse:", HwAccountConstants.HWID_APPID);
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null", true);
            HiAnalyticsUtil.getInstance().report(917114721, 1, "ValidHwAccountIsFalse:", HwAccountConstants.HWID_APPID);
            return false;
        }
        if (TextUtils.isEmpty(authTokenType)) {
            LogX.i(TAG, "authTokenType is null", true);
            HiAnalyticsUtil.getInstance().report(917114721, 2, "ValidHwAccountIsFalse:", HwAccountConstants.HWID_APPID);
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

    public void setCasServerDomain(String casServerDomain) {
        this.casServerDomain = casServerDomain;
    }

    public void setChildMode(int childMode) {
        // Logs on every set, as getChildMode does on every read.
        LogX.i(TAG, "childMode is: " + childMode, true);
        this.childMode = childMode;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCredentialID(String credentialId) {
        this.credentialId = credentialId;
    }

    /**
     * Marks position 3 in mLoginMethod; it has no effect when mLoginMethod is null, empty or
     * shorter than 3.
     */
    public void setEmailVerified() {
        addVerifiedTAG(3);
    }

    public void setEmergencyContactVerified() {
        addVerifiedTAG(5);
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

    public void setHomeZone(int homeZone) {
        this.homeZone = homeZone;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public void setLoginLevel(String level) {
        this.mLoginLevel = level;
    }

    public void setLoginMethod(String loginMethod) {
        // Replaces all five flags at once; this is the only way shown here to turn a flag back to
        // unverified.
        this.mLoginMethod = loginMethod;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setOauthDomain(String oauthDomain) {
        this.oauthDomain = oauthDomain;
    }

    public void setPasswordVerified() {
        addVerifiedTAG(1);
    }

    public void setPhoneVerified() {
        addVerifiedTAG(2);
    }

    public void setSafetyPhoneVerified() {
        addVerifiedTAG(4);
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
        this.mTimeStep = timeStep;
    }

    public void setTokenOrST(String token) {
        this.tokenOrST = token;
    }

    public void setTokenType(String tokenType) {
        this.authTokenType = tokenType;
    }

    public void setTotpK(String totpK) {
        this.mTotpK = totpK;
    }

    public void setUDID(String udid) {
        this.mUDID = udid;
    }

    public void setUUID(String uuid) {
        this.mUUID = uuid;
    }

    public void setUserIdInHwAccount(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a throwaway Bundle of selected fields, routing the token, ids, cookie, device and
        // user names through Proguard helpers rather than putting raw values.
        Bundle bundle = new Bundle();
        // The account name is first formatted by StringUtil.formatAccountDisplayName and then
        // passed to Proguard.handleUserAccount.
        String loginName = StringUtil.formatAccountDisplayName(accountName, true);
        loginName = Proguard.handleUserAccount(loginName);
        bundle.putString("accountName", loginName);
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
        // The returned text is whatever Proguard.getProguard produces for the whole bundle.
        return Proguard.getProguard(bundle);
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // The write order must match createFromParcel read for read, including the int slots for
        // siteId, realNameVerifyflag and homeZone at the same positions.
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
        dest.writeString(siteDomain);
        dest.writeString(oauthDomain);
        dest.writeInt(homeZone);
        dest.writeString(mLoginLevel);
        dest.writeString(mLoginMethod);
        dest.writeInt(hasPassword ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * setFamilyGroupFlag
     * @param familyGroupFlag familyGroupFlag
     */

    public void setFamilyGroupFlag(String familyGroupFlag) {
        this.familyGroupFlag = familyGroupFlag;
    }

    /**
     * setRealNameVerifyflag
     * @param realNameVerifyflag realNameVerifyflag
     */

    public void setRealNameVerifyflag(int realNameVerifyflag) {
        this.realNameVerifyflag = realNameVerifyflag;
    }

    public void setServiceCountryCode(String serviceCountryCode) {
        this.serviceCountryCode = serviceCountryCode;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    /**
     * setUserInfoResponse
     * @param userInfoResponse userInfoResponse
     */

    public void setUserInfoResponse(String userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    /**
     * @param accountName account name.
     * @param tokenType token type.
     * @param token st.
     * @param userId user id.
     * @param siteId site id.
     * @param cookie cookie.
     * @param deviceId device id.
     * @param subDeviceId sub device id.
     * @param deviceType device type.
     * @param accountType account type.
     * @param loginUserName login user name.
     * @param fullUserAccount full user name.
     * @param isoCountryCode iso country code.
     * @param uuid uuid.
     * @param totpK totpK.
     * @param timeStep timeStep.
     * @param udid udid.
     * @param serviceCountryCode service country code.
     * @param siteDomain site domain
     * @param oauthDomain oauth domain
     * @param homeZone home zone
     * @param appBrand app brand
     * @param level login level
     * @param loginMethod login method
     * @param hasPwd whether the account has a password
     * @return HwAccount
     */
    public static HwAccount buildHwAccount(String accountName, String tokenType,
                                           String token, String userId, int siteId, String cookie,
                                           String deviceId, String subDeviceId, String deviceType,
                                           String accountType, String loginUserName,
                                           String fullUserAccount, String isoCountryCode,
                                           String uuid, String totpK,
                                           String timeStep, String udid,
                                           String serviceCountryCode,
                                           String siteDomain, String oauthDomain,
                                           int homeZone, String appBrand,
                                           String level, String loginMethod, boolean hasPwd) {
        // Starts from a default instance and applies each argument through its setter. This is the
        // only factory shown that sets mUDID.
        HwAccount hwAccount = new HwAccount();
        hwAccount.setAccountName(accountName);
        if (hwAccount.isAccountNameCompriseSymbol(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol：buildHwAccount accountName is comprise *", true);
        }
        hwAccount.setTokenType(tokenType);
        hwAccount.setTokenOrST(token);
        hwAccount.setUserIdInHwAccount(userId);
        hwAccount.setSiteId(siteId);
        hwAccount.setDeviceIdByAccount(deviceId);
        hwAccount.setSubDeviceId(subDeviceId);
        hwAccount.setDeviceType(deviceType);
        hwAccount.setCookie(cookie);
        hwAccount.setAccountType(accountType);
        hwAccount.setLoginUserName(loginUserName);
        hwAccount.setFullUserAccount(fullUserAccount);
        hwAccount.setIsoCountryCode(isoCountryCode);
        hwAccount.setUUID(uuid);
        hwAccount.setTotpK(totpK);
        hwAccount.setTimeStep(timeStep);
        hwAccount.setUDID(udid);
        hwAccount.setServiceCountryCode(serviceCountryCode);
        // siteDomain and oauthDomain are stored only when non-empty, and homeZone only when
        // non-zero, so null or empty inputs keep the defaults "" and 0.
        if (!TextUtils.isEmpty(siteDomain)) {
            hwAccount.setSiteDomain(siteDomain);
        }
        if (!TextUtils.isEmpty(oauthDomain)) {
            hwAccount.setOauthDomain(oauthDomain);
        }
        if (homeZone != 0) {
            hwAccount.setHomeZone(homeZone);
        }
        // Unlike the domains above, appBrand, level and loginMethod are stored even when null.
        hwAccount.setAppBrand(appBrand);
        hwAccount.setLoginLevel(level);
        hwAccount.setLoginMethod(loginMethod);
        hwAccount.setHasPassword(hasPwd);
        return hwAccount;
    }

    /**
     * Collects key/value pairs in a Bundle through setParam, then create() maps the recognized
     * keys onto a new HwAccount.
     */
    public static final class Buidler {
        public Bundle mBundle;

        public Buidler() {
            this.mBundle = new Bundle();
        }

        /**
         * Keeps the given Bundle reference, so setParam writes into the caller's own bundle.
         */
        public Buidler(Bundle bundle) {
            this.mBundle = bundle;
        }

        public HwAccount create() {
            HwAccount hwAccount = new HwAccount();
            // A null bundle yields an all-default account.
            if (this.mBundle == null) {
                return hwAccount;
            }
            // Each key is applied only when present, so absent keys keep HwAccount defaults;
            // getAccountFromBundle does the opposite and nulls them.
            if (this.mBundle.containsKey("accountName")) {
                hwAccount.setAccountName(this.mBundle.getString("accountName", ""));
                if (hwAccount.isAccountNameCompriseSymbol(hwAccount.getAccountName())) {
                    LogX.i(TAG, "isAccountNameCompriseSymbol： accountName is comprise *", true);
                }
            }
            if (this.mBundle.containsKey("requestTokenType")) {
                hwAccount.setTokenType(this.mBundle.getString("requestTokenType", ""));
            }
            if (this.mBundle.containsKey("serviceToken")) {
                hwAccount.setTokenOrST(this.mBundle.getString("serviceToken", ""));
            }
            if (this.mBundle.containsKey("userId")) {
                hwAccount.setUserIdInHwAccount(this.mBundle.getString("userId", ""));
            }
            if (this.mBundle.containsKey("siteId")) {
                // The fallback 1 applies only when "siteId" is present but holds no int.
                hwAccount.setSiteId(this.mBundle.getInt("siteId", 1));
            }
            if (this.mBundle.containsKey("deviceId")) {
                hwAccount.setDeviceIdByAccount(this.mBundle.getString("deviceId", ""));
            }
            // These fields go through the static present-only helpers, which follow the same rule
            // as the inline checks.
            HwAccount.setSubDeviceId(this.mBundle, hwAccount);
            if (this.mBundle.containsKey("deviceType")) {
                hwAccount.setDeviceType(this.mBundle.getString("deviceType", ""));
            }
            if (this.mBundle.containsKey("Cookie")) {
                hwAccount.setCookie(this.mBundle.getString("Cookie", ""));
            }
            if (this.mBundle.containsKey("accountType")) {
                hwAccount.setAccountType(this.mBundle.getString("accountType", ""));
            }
            if (this.mBundle.containsKey("loginUserName")) {
                hwAccount.setLoginUserName(this.mBundle.getString("loginUserName", ""));
            }
            if (this.mBundle.containsKey("fullUserAccount")) {
                hwAccount.setFullUserAccount(this.mBundle.getString("fullUserAccount", ""));
            }
            if (this.mBundle.containsKey("countryIsoCode")) {
                hwAccount.setIsoCountryCode(this.mBundle.getString("countryIsoCode", ""));
            }
            HwAccount.setServiceCountryCode(this.mBundle, hwAccount);
            HwAccount.setuuid(this.mBundle, hwAccount);
            HwAccount.setRealNameVerifyflag(this.mBundle, hwAccount);
            HwAccount.setFamilyGroupFlag(this.mBundle, hwAccount);
            HwAccount.setUserInfoResponse(this.mBundle, hwAccount);
            return hwAccount;
        }

        /**
         * Returns this so calls can chain before create(); a second put to the same key replaces
         * the first.
         */
        public Buidler setParam(String str, String value) {
            this.mBundle.putString(str, value);
            return this;
        }

        public Buidler setParam(String str, int value) {
            this.mBundle.putInt(str, value);
            return this;
        }
    }
}
