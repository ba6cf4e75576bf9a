/*
 * Stores account records in the Android system AccountManager under the account type in
 * HnAccountConstants.HONOR_ACCOUNT_TYPE. Each field is kept as a string user-data entry, either in
 * plain form, under a default encryption, or under a per-account random key kept in the "rkey"
 * entry. A lazily built singleton holds the AccountManager, and the static init that getInstance
 * calls sets it, so getInstance must run before any instance method. setUserData/setAuthToken
 * write and getUserData/getAuthToken read. getHnAccount rebuilds a whole HnAccount from many such
 * reads, and saveAccount either updates fields of an existing record or creates a new one through
 * saveUserAccountInfoToDb.
 */
package com.hihonor.hnid.common.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.core.encrypt.HEX;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIDRestClientCall;
import com.hihonor.hnid.common.sp.LogoutInfoPerferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.settings.data.utils.AcrossProcSettingWriteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IHnAccountManager. The constructor is private, so the only instance is the one
 * getInstance creates.
 */
public final class APKAccountManager implements IHnAccountManager {
    private static final String TAG = "APKAccountManager";

    // 2 times to retry
    private static final int RETRY_TIMES = 2;

    /**
     * Set once, inside getInstance while the class lock is held, and never cleared.
     */
    private static APKAccountManager mInstance;

    /**
     * Static and assigned only in init, so it stays null until the first getInstance call; every
     * instance method that reaches the system account store depends on that call having happened.
     */
    private static AccountManager systemAccountManager;

    private APKAccountManager() {

    }

    /**
     * Passes the name, password and bundle straight to the system store. The platform returns
     * false when it does not add the account, for example when one with the same name and type
     * already exists, and saveUserAccountInfoToDb retries on that result.
     */
    private boolean addAccountExplicitly(Account account, String psd, Bundle userdata) {
        return systemAccountManager.addAccountExplicitly(account, psd, userdata);
    }

    /**
     * Completion hook for system account removal. It first marks the cross-process login status as
     * "false", then runs the wrapped callback if one was given, and last posts a REMOVE_ACCOUNT
     * data-sync notice. Both places in this file that build it pass a null callback, so for them
     * only the status write and the sync notice run.
     */
    public static class InnerAccountManagerCallback implements AccountManagerCallback<Boolean> {
        private AccountManagerCallback<Boolean> callback;
        private Context context;

        public InnerAccountManagerCallback(Context context,
                                           AccountManagerCallback<Boolean> callback) {
            this.callback = callback;
            this.context = context;
        }

        @Override
        public void run(AccountManagerFuture<Boolean> future) {
            // The status is written before the wrapped callback runs, so that callback already
            // sees the logged-out state.
            AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, "false");
            if (callback != null) {
                // CAG is disabled only when a wrapped callback exists. With the null callbacks
                // used in this file this line does not run.
                HnIDRestClientCall.disableCag();
                callback.run(future);
            }
            // Runs whether or not a callback was wrapped, so every finished removal sends one sync
            // notice.
            DataSyncHelper.notify(context, DataSyncReason.REMOVE_ACCOUNT);
        }
    }

    /**
     * Reads the random-key entry and turns an empty or null result into "", so getHnAccount always
     * passes a non-null credential id to setCredentialID.
     */
    private String getCredentialID(Context context, String accountName) {
        String credentialID = getUserData(context, accountName, "credentialID",
                true, true);
        if (TextUtils.isEmpty(credentialID)) {
            credentialID = "";
        }
        return credentialID;
    }

    /**
     * Falls back to TerminalInfo.getGdprUnitedId and does not store the result. A log upload is
     * triggered only when the account has a userId and the fallback found an id.
     */
    private String getDeviceId(Context context, String accountName, String userId) {
        // Both flags are false, yet getUserData still decrypts the value when isRomNeedEncrypt
        // holds and the decryption gives a non-empty result.
        String deviceId = getUserData(context, accountName, "deviceId", false, false);
        if (TextUtils.isEmpty(deviceId)) {
            LogX.i(TAG, "dvid is null, get it in terminalinfo", true);
            deviceId = TerminalInfo.getGdprUnitedId(context);

            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(deviceId)) {
                LogUpLoadUtil.autoUpLoadLogLocal(TAG, 907114305, context,
                        "getDeviceId", "db device id null");
            }
        }
        return deviceId;
    }

    /**
     * When nothing is stored, the type comes from TerminalInfo using the deviceId already resolved
     * by getHnAccount, which may itself be the fallback id. The result is not written back.
     */
    private String getDeviceType(Context context, String accountName, String deviceId) {
        String deviceType = getUserData(context, accountName,
                "deviceType", false, false);
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = TerminalInfo.getGdprUnitedType(context, deviceId);
        }

        return deviceType;
    }

    /**
     * Parses the random-key entry. A missing entry comes back as "", and parseInt("") throws, so
     * an absent status gives 0, the same as any non-numeric text. Example: "3" gives 3 and ""
     * gives 0.
     */
    private int getFidoStatus(Context context, String accountName) {
        int fidoStatus;
        String fidoStatusStr =
                getUserData(context, accountName, "fidoStatus", true, true);

        try {
            fidoStatus = Integer.parseInt(fidoStatusStr);
        } catch (Exception e) {
            fidoStatus = 0;
            LogX.e(TAG, "parse fido status exception,return 0", true);
        }
        return fidoStatus;
    }

    /**
     * get instance
     *
     * @param context context
     * @return APKAccountManager instance
     */
    public static synchronized APKAccountManager getInstance(Context context) {
        // init is also static synchronized on the same class monitor, so setting up the instance
        // and the system manager happens as one step. The context passed in later calls is
        // ignored.
        if (mInstance == null) {
            mInstance = new APKAccountManager();
            // init runs only on the first call. The system manager is therefore bound to the first
            // context given.
            init(context);
        }
        return mInstance;
    }

    /**
     * Builds an Account value from the name and the fixed type and performs no lookup in the
     * store. The empty checks only log. The platform Account constructor throws
     * IllegalArgumentException for an empty name or type, and getUserData turns that into ""
     * through its RuntimeException catch.
     */
    private Account getLocalAccount(String accountName) {
        if (TextUtils.isEmpty(accountName)) {

            LogX.e(TAG, "accountName is null", true);
        }
        String honorAccountType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        if (TextUtils.isEmpty(honorAccountType)) {
            LogX.e(TAG, "HONOR_ACCOUNT_TYPE is null", true);
        }
        return new Account(accountName, honorAccountType);
    }

    /**
     * Returns the account's random key and creates one when none is stored. A new key is saved
     * only if it is non-empty, so an empty result is returned without being saved and the next
     * call tries again.
     */
    private String getRandomKey(Context context, String accountName) {
        // "rkey" is read with isRandomKey false on purpose. Reading it through the random-key
        // branch would call getRandomKey again and never end.
        String rmKey = getUserData(context, accountName, "rkey", false, false);
        if (TextUtils.isEmpty(rmKey)) {
            rmKey = HnIdEncrypter.createRandomKey();
            if (TextUtils.isEmpty(rmKey)) {
                LogX.i(TAG, "error rmKey", true);
            } else {
                setUserData(context, accountName, "rkey", rmKey, false, false);
            }
        }
        return rmKey;
    }

    /**
     * A missing or non-numeric entry parses to 0. Example: "" throws on parseInt and gives siteId
     * 0.
     */
    private int getSiteId(Context context, String accountName) {
        int siteId;
        String siteIdStr = getUserData(context, accountName, "siteId", false, false);
        try {
            siteId = Integer.parseInt(siteIdStr);
        } catch (Exception e) {
            siteId = 0;
            LogX.i(TAG, "int getHnAccount siteIdStr is invalid", true);
        }
        return siteId;
    }

    /**
     * When nothing is stored, the fallback is "" if TerminalInfo.isKrRom() is true and
     * TerminalInfo.getNextDeviceId otherwise. Neither value is written back.
     */
    private String getSubDeviceId(Context context, String accountName) {
        String subDeviceId =
                getUserData(context, accountName, "subDeviceId", false, false);
        if (TextUtils.isEmpty(subDeviceId)) {
            LogX.i(TAG, "subDvid is null, get it in terminalinfo", true);
            if (TerminalInfo.isKrRom()) {
                subDeviceId = "";
            } else {
                subDeviceId = TerminalInfo.getNextDeviceId(context);
            }
        }

        return subDeviceId;
    }

    /**
     * Always reads the token stored under HONOR_CLOUND_AUTHTOKEN_TYPE. When the requested kind is
     * empty or equal to that constant, the token comes back as is; any other value is passed to
     * ServiceTokenEncoder.encode as its second argument. Example: null returns the plain token,
     * and "x" returns encode(token, "x").
     */
    private String getTokenOrSt(Context context, String accountName, String isReturnEntoken) {
        if (TextUtils.isEmpty(isReturnEntoken)) {
            isReturnEntoken = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
        String tokenOrSt = getAuthToken(context, accountName, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        if (!TextUtils.isEmpty(isReturnEntoken) && !HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equals(
                isReturnEntoken)) {
            String decryptST = ServiceTokenEncoder.encode(tokenOrSt, isReturnEntoken);
            return decryptST;
        } else {
            return tokenOrSt;
        }
    }

    /**
     * Matches names exactly and case-sensitively, unlike isAccountAlreadyLogin, which ignores
     * case. A null or empty array gives false.
     */
    private boolean hasAccount(Account[] accounts, String accountName) {
        if (accounts == null || accounts.length <= 0) {
            return false;
        } else {
            for (Account account : accounts) {
                if (account.name.equals(accountName)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static synchronized void init(Context context) {
        systemAccountManager = AccountManager.get(context);
    }

    /**
     * Decides whether getUserData and setUserData apply default encryption to entries that are not
     * forced. It is true when BaseUtil.isAboveMagic6() holds or when the package in HNID_APPID is
     * not flagged as a system app.
     */
    private boolean isRomNeedEncrypt(Context context) {
        return BaseUtil.isAboveMagic6() || !isSystemApp(context);
    }

    /**
     * Checks the flags of the package named by HnAccountConstants.HNID_APPID, not of the calling
     * context's own package.
     */
    private boolean isSystemApp(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            } else {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(HnAccountConstants.HNID_APPID,
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure here, such as the package not being installed, leads to false, which in
            // turn makes isRomNeedEncrypt return true.
            LogX.e(TAG, "check isSystemApp Exception", true);
        }
        return false;
    }

    /**
     * Requests the rename with an empty callback and no handler. Both callers throw away the
     * returned future, so they carry on without waiting for the rename to finish.
     */
    private AccountManagerFuture<Account> reNameAccount(Account account, String newName) {
        return systemAccountManager.renameAccount(account, newName, new AccountManagerCallback<Account>() {
            @Override
            public void run(AccountManagerFuture<Account> future) {
            }
        }, null);
    }

    /**
     * Creates a new system account and writes every field of hnAccount into it. It returns false,
     * with nothing written, when the name is empty, a duplicate is found, or both add attempts
     * fail. It is synchronized on the instance so that two concurrent saves cannot both pass the
     * duplicate check.
     */
    private synchronized boolean saveUserAccountInfoToDb(Context context, final HnAccount hnAccount) {
        final Bundle accountData;
        String accountName;
        accountData = hnAccount.getBundleFromAccount();
        accountName = accountData.getString("accountName");

        // Checked before any write, so an empty name never creates an account.
        if (TextUtils.isEmpty(accountName)) {
            return false;
        }

        LogX.i(TAG, "check addUserName" , true);

        // A name containing "*" is only logged and reported to analytics; the save still goes
        // ahead.
        if (accountName != null && accountName.contains("*")) {
            LogX.i(TAG, "addUserName anonymity" , true);
            HiAnalyticsUtil.getInstance().report(907114622, 0,
                    "addUserName anonymity", HnAccountConstants.HNID_APPID, "");
        }

        Account localAccount = getLocalAccount(accountName);
        LogX.v(TAG, "to be saved accounts", true);
        // Only accounts that getHnAccount can rebuild and that pass isValidHnAccount appear in
        // this list, so the loop below ignores records without a userId. addAccountExplicitly
        // still rejects an exact duplicate name.
        List<HnAccount> existedAccounts = getAccountsByType(context, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (!existedAccounts.isEmpty()) {
            for (HnAccount account : existedAccounts) {
                // Rejects the save on an identical name, or when the userIds match ignoring case
                // and both names are all digits. Example: an existing "123456" with userId "u1"
                // blocks a new "654321" with userId "U1".
                if (account.getAccountName().equals(accountName) ||
                        (hnAccount.getUserIdByAccount().equalsIgnoreCase(account.getUserIdByAccount())
                                && StringUtil.isValidAllNumber(accountName) && StringUtil
                                .isValidAllNumber(account.getAccountName()))) {
                    return false;
                }
            }
        }

        // retry adding the account if it fails
        int i = 1;
        // Success breaks out with i at 1 or 2. Two failures leave i at 3, which is greater than
        // RETRY_TIMES, so the check below returns false before any field is written.
        for (; i <= RETRY_TIMES; i++) {
            // The account is added before any token or user data, because those calls address it
            // by name.
            boolean result = addAccountExplicitly(localAccount, "", null);
            LogX.i(TAG, "Save result is " + result, true);
            if (result) {
                break;
            }
        }
        if (i > RETRY_TIMES) {
            return false;
        }

        // The account is new, so this first random-key use makes getRandomKey create and store its
        // rkey, and every random-key field written afterwards uses that same key.
        setAuthToken(context, accountName, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE,
                accountData.getString("serviceToken"));
        // Starts at "0", the same value getSTValidStatus returns when the entry is missing.
        setUserData(context, accountName, "STValidStatus", "0", false, false);
        String userId = accountData.getString("userId");
        if (TextUtils.isEmpty(userId)) {
            LogX.i(TAG, "userId is null", true);
        }
        // An empty userId is still written. getHnAccount returns null for such a record, so it
        // cannot be read back later.
        setUserData(context, accountName, "userId", userId, false, false);
        // Bundle.getInt gives 0 for a missing key, so the stored text is "0" in that case.
        setUserData(context, accountName, "siteId",
                String.valueOf(accountData.getInt("siteId")), false, false);
        // A non-empty udid takes over: deviceId is set to the udid, the type is set to "9", and
        // subDeviceId is not written. getHnAccount applies the same rule when it reads the record.
        String udid = accountData.getString("udid");
        if (TextUtils.isEmpty(udid)) {
            setUserData(context, accountName, "deviceId",
                    accountData.getString("deviceId"), false, false);
            setUserData(context, accountName, "subDeviceId",
                    accountData.getString("subDeviceId"), false, false);
            setUserData(context, accountName, "deviceType",
                    accountData.getString("deviceType"), false, false);
        } else {
            setUserData(context, accountName, "udid", udid, true, true);
            setUserData(context, accountName, "deviceId", udid, false, false);
            setUserData(context, accountName, "deviceType",
                    "9", false, false);
        }

        // The same level is passed to savaLoginStatus at the end of this method.
        String loginLevel = accountData.getString("sL");
        setUserData(context, accountName, "sL", loginLevel,
                false, false);
        // The default "00000" and hasPwd's default of true apply only when the key is missing or
        // its value is null.
        setUserData(context, accountName, "loginMethod",
                accountData.getString("loginMethod", "00000"),
                false,
                false);
        setUserData(context, accountName, "hasPwd",
                String.valueOf(accountData.getBoolean("hasPwd", true)), false, false);
        setUserData(context, accountName, "accountType",
                accountData.getString("accountType"), false, false);
        // The uuid goes through CoreUuidProvider rather than setUserData, and getHnAccount reads
        // it back through the same provider.
        CoreUuidProvider.saveUUID(context, accountName, accountData.getString("uuid"));

        String fullUserAccount = accountData.getString("fullUserAccount");
        // Written only when non-empty, so an empty value leaves no entry; countryIsoCode below
        // follows the same rule.
        if (!TextUtils.isEmpty(fullUserAccount)) {
            setUserData(context, accountName,
                    "fullUserAccount", fullUserAccount,
                    false, false);
        }

        String isoCode = accountData.getString("countryIsoCode");
        if (!TextUtils.isEmpty(isoCode)) {
            setUserData(context, accountName,
                    "countryIsoCode", isoCode, false, false);
        }

        setUserData(context, accountName,
                "loginUserName",
                accountData.getString("loginUserName"), false, false);

        // totpK and timeStep are encrypted with the random key, matching getTotpk and getTimeStep.
        setUserData(context, accountName,
                "totpK",
                accountData.getString("totpK"), true, true);

        setUserData(context, accountName,
                "timeStep",
                accountData.getString("timeStep"), true, true);

        // A credential id is written only when present, while fidoStatus is always written, so an
        // absent status is stored as the text of the getter's value.
        if (!TextUtils.isEmpty(hnAccount.getCredentialID())) {
            setUserData(context, accountName,
                    "credentialID",
                    hnAccount.getCredentialID(), true, true);
        }
        setUserData(context, accountName,
                "fidoStatus",
                String.valueOf(hnAccount.getFidoStatus()), true, true);

        setUserData(context, accountName,
                "serviceCountryCode",
                accountData.getString("serviceCountryCode"), false, false);

        setUserData(context, accountName,
                "appBrand",
                hnAccount.getAppBrand(), false, false);
        LogX.e(TAG, "addHnAccount.getIsRealName()=" + hnAccount.getIsRealName() , true);
        // These four fields are written through String.valueOf. A null object returned by a getter
        // is stored as the text "null", and getHnAccount reads that text back unchanged.
        setUserData(context, accountName,
                    "isRealName",
                    String.valueOf(hnAccount.getIsRealName()), false, false);
        setUserData(context, accountName,
                "realName",
                String.valueOf(hnAccount.getRealName()), false, false);
        setUserData(context, accountName,
                "idCardCode",
                String.valueOf(hnAccount.getIdCardCode()), false, false);
        setUserData(context, accountName,
                "verifyResult",
                String.valueOf(hnAccount.getVerifyResult()), false, false);
        //add the service site
        int siteId = accountData.getInt("siteId");

        // The AS and CAS domains are looked up by siteId in SiteCountryDataManager rather than
        // taken from the bundle, and are stored encrypted with the random key.
        String asServerDomain = SiteCountryDataManager.getInstance().getASServerDomainBySiteID(siteId);
        saveAsServerDomain(context, accountName, asServerDomain);
        String casServerDomain =  SiteCountryDataManager.getInstance().getCASServerDomainBySiteID(siteId);
        saveCasServerDomain(context, accountName, casServerDomain);

        // add the siteDomain & oauthDomain & homeZone
        String siteDomain = accountData.getString("siteDomain");
        // Only a non-empty site or OAuth domain is saved. homeZone is always saved and is 0 when
        // missing from the bundle.
        if (!TextUtils.isEmpty(siteDomain)) {
            saveAccountSiteDomain(context, accountName, siteDomain);
        }
        String oauthDomain = accountData.getString("oauthDomain");
        if (!TextUtils.isEmpty(oauthDomain)) {
            saveAccountOauthDomain(context, accountName, oauthDomain);
        }
        saveAccountHomeZone(context, accountName, accountData.getInt("homeZone"));

        String ageGroupFlag = accountData.getString("ageGroupFlag");
        // saveAgeGroupFlag skips the value "-1".
        saveAgeGroupFlag(context, accountName, ageGroupFlag);
        // Login status becomes "true" only after every field is written, so readers of that status
        // find a complete record.
        AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, "true", loginLevel);
        return true;
    }

    /**
     * The random-key branch of setUserData has no empty-value shortcut, so this stores the
     * encryption of "" rather than removing the entry.
     */
    @Override
    public void clearAccountCredentialID(Context context, String accountName) {
        LogX.i(TAG, "Enter clearAccountCredentialID" , true);
        setUserData(context, accountName, "credentialID",
                "", true, true);
    }

    /**
     * Clears only the per-account files through FileUtil. User-data entries stay in place, and an
     * empty name does nothing.
     */
    @Override
    public void clearDataByAccount(Context context, String accountName) {
        if (!TextUtils.isEmpty(accountName)) {
            FileUtil.cleanBindFinger(context, accountName);
            FileUtil.cleanVerifyTime(context, accountName);
        }
    }


    /**
     * The IMSI entries are written with forceCrypt true, but an empty value takes the plain branch
     * of setUserData, so all three entries are stored as "".
     */
    @Override
    public void clearSimChangeInfo(Context context, String accountName) {
        setUserData(context, accountName, "simchanged", "", false, false);
        setUserData(context, accountName, "imsiFirst", "", true, false);
        setUserData(context, accountName, "imsiSecond", "", true, false);

    }

    /**
     * A missing entry comes back as "" and fails to parse, so the mode defaults to 0.
     */
    @Override
    public int getAccountChildMode(Context context, String accountName) {
        int childMode;
        try {
            String subaccountName =
                    getUserData(context, accountName, "childMode", false, false);
            childMode = Integer.parseInt(subaccountName);
        } catch (Exception err) {
            childMode = 0;
            LogX.e(TAG, "rsp childMode Exception", true);
        }
        return childMode;
    }

    /**
     * Unlike the private getCredentialID, the result is not normalized, so it is exactly what
     * getUserData returned, or "" if an exception occurs.
     */
    @Override
    public String getAccountCredentialID(Context context, String accountName) {
        String credentialId;
        try {
            credentialId = getUserData(context, accountName, "credentialID", true, true);
        } catch (Exception err) {
            credentialId = "";
            LogX.e(TAG, "rsp credentialId Exception", true);
        }
        return credentialId;
    }

    /**
     * Same parse and default of 0 as getFidoStatus, with the read also inside the try block.
     */
    @Override
    public int getAccountFidoStatus(Context context, String accountName) {
        int fidoStatus;
        try {
            String fidoStatusStr = getUserData(context, accountName, "fidoStatus", true,
                    true);
            fidoStatus = Integer.parseInt(fidoStatusStr);
        } catch (Exception err) {
            fidoStatus = 0;
            LogX.e(TAG, "rsp fidoStatus Exception", true);
        }
        return fidoStatus;
    }

    /**
     * homeZone is written with the random key by saveAccountHomeZone, so it is read the same way;
     * a missing or bad value gives 0.
     */
    @Override
    public int getAccountHomeZone(Context context, String accountName) {
        int homeZone;
        try {
            String homeZoneStr = getUserData(context, accountName,
                    "homeZone",
                    true, true);
            homeZone = Integer.parseInt(homeZoneStr);
        } catch (Exception err) {
            homeZone = 0;
            LogX.e(TAG, "rsp homeZone Exception", true);
        }
        return homeZone;
    }

    /**
     * Stored with the random key by saveAccountOauthDomain. An empty result comes back as "".
     */
    @Override
    public String getAccountOauthDomain(Context context, String accountName) {
        String oauthDomain =
                getUserData(context, accountName, "oauthDomain", true, true);
        if (!TextUtils.isEmpty(oauthDomain)) {
            return oauthDomain;
        }
        return "";
    }

    /**
     * Stored with the random key by saveAccountSiteDomain. An empty result comes back as "".
     */
    @Override
    public String getAccountSiteDomain(Context context, String accountName) {
        String siteDomain =
                getUserData(context, accountName, "siteDomain", true, true);
        if (!TextUtils.isEmpty(siteDomain)) {
            return siteDomain;
        }
        return "";
    }

    /**
     * Rebuilds each system account of the given type through getHnAccount, which queries the
     * system list again for every name. Records that give null or fail isValidHnAccount are
     * dropped. The returned list is never null, and on an exception it holds the accounts gathered
     * before the failure.
     */
    @Override
    public ArrayList<HnAccount> getAccountsByType(Context context, String accountType) {
        ArrayList<HnAccount> accounts = new ArrayList<HnAccount>();
        try {
            Account[] allHonorAccounts = systemAccountManager.getAccountsByType(accountType);
            if (allHonorAccounts != null && allHonorAccounts.length > 0) {
                for (int i = 0; i < allHonorAccounts.length; i++) {
                    HnAccount account = getHnAccount(context, allHonorAccounts[i].name,
                            HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
                    if (account != null && account.isValidHnAccount()) {
                        accounts.add(account);
                    }
                }
            } else {
                LogX.i(TAG, "get No Account from AccountManager", true);
            }
        } catch (RuntimeException e) {
            LogX.e(TAG, "Occuring RuntimeException", true);
        } catch (Exception e) {
            LogX.e(TAG, "Occuring Exception", true);
        }
        return accounts;
    }

    /**
     * No default is applied; a missing flag comes back as "".
     */
    @Override
    public String getAgeGroupFlag(Context context, String accountName) {
        String ageGroupFlag = getUserData(context, accountName, "ageGroupFlag",
                false, false);
        return ageGroupFlag;
    }

    /**
     * Written with the random key by saveAsServerDomain, which saveUserAccountInfoToDb calls with
     * the value looked up by siteId.
     */
    @Override
    public String getAsServerDomain(Context context, String accountName) {
        String siteDomain =
                getUserData(context, accountName, "asServerDomain", true, true);
        if (!TextUtils.isEmpty(siteDomain)) {
            return siteDomain;
        }
        return "";
    }

    /**
     * Reads the token stored under HONOR_CLOUND_AUTHTOKEN_TYPE and decrypts it with the rkey, or
     * with the default scheme when no rkey exists. If nothing is stored there, the token under
     * "cloud" is returned without decryption. If decryption gives an empty result, the stored text
     * itself is returned.
     */
    @Override
    public String getAuthToken(Context context, String accountName, String authTokenType) {
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }
        String token = systemAccountManager.peekAuthToken(getLocalAccount(accountName),
                HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        String st;
        if (TextUtils.isEmpty(token)) {
            token = systemAccountManager.peekAuthToken(getLocalAccount(accountName), "cloud");
            st = token;
        } else {
            String rmKey =
                    getUserData(context, accountName, "rkey", false, false);
            st = TextUtils.isEmpty(rmKey) ? HnIdEncrypter.decryptDefault(context, token)
                    : HnIdEncrypter.decryptWithKey(context, token, rmKey);
        }

        if (TextUtils.isEmpty(st)) {
            LogX.i(TAG, "getAuthToken null", true);
            st = token;
        }
        return st;
    }

    @Override
    public String getCasServerDomain(Context context, String accountName) {
        String siteDomain =
                getUserData(context, accountName, "casServerDomain", true, true);
        if (!TextUtils.isEmpty(siteDomain)) {
            return siteDomain;
        }
        return "";
    }

    /**
     * Stored plainly or under default encryption by saveDeviceStatus. An empty result comes back
     * as "".
     */
    @Override
    public String getDeviceStatus(Context context, String accountName) {
        String deviceStatusStr;
        deviceStatusStr = getUserData(context, accountName, "deviceStatus", false, false);
        if (!TextUtils.isEmpty(deviceStatusStr)) {
            return deviceStatusStr;
        }
        return "";
    }

    /**
     * Returns null when the name is empty, when no system account of the fixed type has exactly
     * this name, or when the stored userId is empty. The userId check happens only after every
     * other field has been read.
     */
    @Override
    public HnAccount getHnAccount(Context context, String accountName, String encryptedST) {
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }

        // An empty value or HNID_APPID is mapped to HONOR_CLOUND_AUTHTOKEN_TYPE, which makes
        // getTokenOrSt return the plain token. Any other value gets an encoded service token.
        if (TextUtils.isEmpty(encryptedST)) {
            encryptedST = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        } else if (HnAccountConstants.HNID_APPID.equals(encryptedST)) {
            encryptedST = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
        Account[] allHonorAccounts =
                systemAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        boolean hasAccount = hasAccount(allHonorAccounts, accountName);
        LogX.i(TAG, "getHnAccount hasAccount Finish", true);
        if (!hasAccount) {
            return null;
        }

        // Read first because getDeviceId needs it to decide whether to upload a log.
        String userId = getUserData(context, accountName, "userId", false, false);
        // deal with encrypted ST
        String tokenOrST = getTokenOrSt(context, accountName, encryptedST);

        int siteId = getSiteId(context, accountName);

        String cookie = getUserData(context, accountName, "Cookie", false, false);

        String encryptionList;

        encryptionList = getUserData(context, accountName,
                "accountType", false, false);

        String deviceId = "";
        String subDeviceId = "";
        String deviceType = "";
        String udid = getUdid(context, accountName);
        // Same rule as saveUserAccountInfoToDb: a stored udid becomes the deviceId with type "9"
        // and an empty subDeviceId. Otherwise each id is read with its own TerminalInfo fallback.
        if (!TextUtils.isEmpty(udid)) {
            deviceId = udid;
            deviceType = "9";
        } else {
            deviceId = getDeviceId(context, accountName, userId);
            subDeviceId = getSubDeviceId(context, accountName);
            deviceType = getDeviceType(context, accountName, deviceId);
        }

        LogX.i(TAG, "getHnAccount deviceId is null " + TextUtils.isEmpty(deviceId), true);

        String fullUserAccount =
                getUserData(context, accountName,
                        "fullUserAccount", false, false);
        String familyGroupFlag =
                getUserData(context, accountName,
                        "familyGroupFlag", false, false);
        String loginUserName =
                getUserData(context, accountName,
                        "loginUserName", false, false);
        String isoCountryCode =
                getUserData(context, accountName,
                        "countryIsoCode", false, false);
        String serviceCountryCode =
                getUserData(context, accountName,
                        "serviceCountryCode", false, false);
        String uuid = CoreUuidProvider.getUUID(context, accountName);
        String totpK = getTotpk(context, accountName);
        String timeStep =
                getTimeStep(context, accountName);

        String ageGroupFlag =
                getUserData(context, accountName,
                        "ageGroupFlag", false,
                        false);
        String loginLevel =
                getUserData(context, accountName,
                        "sL", false, false);
        String loginMethod =
                getUserData(context, accountName,
                        "loginMethod", false, false);
        // Anything other than the exact text "false", including a missing entry, gives true.
        boolean hasPwd =
                !"false".equals(getUserData(context, accountName,
                        "hasPwd", false, false));

        String realNameVerifyflagStr =
                getUserData(context, accountName,
                        "realNameverifyflag", false,
                        false);
        // A missing or bad flag becomes -1, unlike the other parsed fields, which default to 0.
        // The log line runs before that assignment, so it prints 0. Example: "" gives -1.
        int realNameVerifyflag = 0;
        try {
            realNameVerifyflag = Integer.parseInt(realNameVerifyflagStr);
        } catch (Exception e) {
            LogX.i(TAG, "int getHnAccount VerifyFlag:" + realNameVerifyflag + " is invalid", true);
            realNameVerifyflag = -1;
        }

        String appBrand = getUserData(context, accountName, "appBrand",
                false, false);
        String isRealName =
                    getUserData(context, accountName, "isRealName",
                            false, false);
        // Only the exact text "true" counts as true; "null" and "" give false.
        boolean realName = "true".equals(isRealName) ? true : false;
        int fidoStatus = getFidoStatus(context, accountName);
        String credentialId = getCredentialID(context, accountName);
        LogX.i(TAG, "getHnAccount getUserData 0 Finish", true);
        String asServerDomain = getAsServerDomain(context, accountName);
        String casServerDomain = getCasServerDomain(context, accountName);
        String serviceCountryAddressDomain = getServiceCountryAddressDomain(context, accountName);
        String serviceCountrySiteId = getServiceCountrySiteId(context, accountName);
        String siteDomain = getAccountSiteDomain(context, accountName);
        String oauthDomain = getAccountOauthDomain(context, accountName);
        int homeZone = getAccountHomeZone(context, accountName);
        String userRealName = getUserData(context, accountName, "realName",
            false, false);
        String idCardCode = getUserData(context, accountName,  "idCardCode",
                false, false);
        String verifyResult = getUserData(context, accountName,  "verifyResult",
                false, false);
        String idCardExpiryDate = getUserData(context, accountName,  "idCardExpiryDate",
                false, false);

        LogX.i(TAG, "getHnAccount getUserData 1 Finish", true);
        if (!TextUtils.isEmpty(userId)) {

            // siteDomain, oauthDomain and homeZone go into the builder and are then set again
            // through setters with the same values.
            HnAccount hnAccount = HnAccount.buildHnAccount(accountName, HnAccountConstants.HONOR_ACCOUNT_TYPE,
                    tokenOrST, userId, siteId, cookie, deviceId, subDeviceId, deviceType,
                    encryptionList, loginUserName, fullUserAccount, isoCountryCode,
                    uuid, totpK, timeStep, udid, serviceCountryCode, siteDomain,
                    oauthDomain, homeZone, appBrand, loginLevel,
                    loginMethod, hasPwd, userRealName, idCardCode, verifyResult, idCardExpiryDate);
            hnAccount.setRealNameVerifyflag(realNameVerifyflag);
            hnAccount.setAsServerDomain(asServerDomain);
            hnAccount.setCasServerDomain(casServerDomain);
            hnAccount.setServiceCountryAddressDomain(serviceCountryAddressDomain);
            hnAccount.setServiceCountrySiteId(serviceCountrySiteId);
            hnAccount.setFamilyGroupFlag(familyGroupFlag);
            hnAccount.setSiteDomain(siteDomain);
            hnAccount.setOauthDomain(oauthDomain);
            hnAccount.setHomeZone(homeZone);
            hnAccount.setAgeGroupFlag(ageGroupFlag);
            hnAccount.setFidoStatus(fidoStatus);
            hnAccount.setCredentialID(credentialId);
            hnAccount.setIsRealName(realName);
            LogX.i(TAG, "getHnAccount  Finish", true);
            return hnAccount;
        }
        return null;
    }

    /**
     * Read without forced decryption. An empty result comes back as "".
     */
    @Override
    public String getIsoCountryCode(Context context, String accountName) {
        String isoCountryCode = getUserData(context, accountName, "countryIsoCode",
                false, false);
        if (!TextUtils.isEmpty(isoCountryCode)) {
            LogX.i(TAG, "isoCountryCode has value",  true);
            return isoCountryCode;
        }
        LogX.i(TAG, "isoCountryCode empty",  true);
        return "";
    }

    /**
     * authType is used directly as the user-data key. forceMagic is true and the random key is not
     * used, so the result is always the default-decrypted value.
     */
    @Override
    public String getPushToken(Context context, String accountName, String authType) {
        return getUserData(context, accountName, authType, true, false);
    }

    /**
     * A missing entry reads as "0", the same value saveUserAccountInfoToDb writes for a new
     * account.
     */
    @Override
    public String getSTValidStatus(Context context, String accountName) {
        String stValidStatus;
        stValidStatus = getUserData(context, accountName, "STValidStatus", false, false);
        if (!TextUtils.isEmpty(stValidStatus)) {
            return stValidStatus;
        }
        return "0";
    }

    /**
     * Stored with the random key by saveServiceCountryAddressDomain. An empty result comes back as
     * "".
     */
    @Override
    public String getServiceCountryAddressDomain(Context context, String accountName) {
        String countryAddressDomain =
                getUserData(context, accountName,
                        "serviceCountryAddressDomain", true, true);
        if (!TextUtils.isEmpty(countryAddressDomain)) {
            return countryAddressDomain;
        }
        return "";
    }

    /**
     * Read without forced decryption. An empty result comes back as "".
     */
    @Override
    public String getServiceCountryCode(Context context, String accountName) {
        String serviceCountryCode =
                getUserData(context, accountName, "serviceCountryCode",
                        false, false);
        if (!TextUtils.isEmpty(serviceCountryCode)) {
            LogX.i(TAG, "getServiceCountryCode has value", true);
            return serviceCountryCode;
        }
        LogX.i(TAG, "getServiceCountryCode empty", true);
        return "";
    }

    /**
     * Stored with the random key by saveServiceCountrySiteId, and kept as text rather than parsed.
     */
    @Override
    public String getServiceCountrySiteId(Context context, String accountName) {
        String siteId =
                getUserData(context, accountName,
                        "serviceCountrySiteId",
                        true, true);
        if (!TextUtils.isEmpty(siteId)) {
            return siteId;
        }
        return "";
    }

    /**
     * Read with the random key, matching saveTimeStep and the write in saveUserAccountInfoToDb.
     */
    public String getTimeStep(Context context, String accountName) {
        return getUserData(context, accountName, "timeStep", true, true);
    }

    /**
     * Read with the random key, matching saveTotpk.
     */
    public String getTotpk(Context context, String accountName) {
        return getUserData(context, accountName, "totpK", true, true);
    }

    /**
     * Written with the random key by saveUserAccountInfoToDb. An empty result makes getHnAccount
     * fall back to the stored device ids.
     */
    public String getUdid(Context context, String accountName) {
        return getUserData(context, accountName, "udid", true, true);
    }

    /**
     * umsTicket is the user-data key. Without isRandomKey, the value is default-decrypted and
     * returned when forceMagic is set, or when isRomNeedEncrypt holds and decryption gave a
     * non-empty result; otherwise the raw stored text is returned, so plainly stored values pass
     * through. With isRandomKey, the value is decrypted using getRandomKey, which may create a key
     * if none exists.
     */
    @Override
    public String getUserData(Context context, String accountName, String umsTicket, boolean forceMagic,
            boolean isRandomKey) {
        // An empty name returns "" before getLocalAccount could throw.
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }
        try {
            if (!isRandomKey) {
                String value = systemAccountManager.getUserData(getLocalAccount(accountName), umsTicket);
                if (TextUtils.isEmpty(value)) {
                    return "";
                }
                String decrypted = HnIdEncrypter.decryptDefault(context, value);
                if (forceMagic) {
                    return decrypted;
                } else if (isRomNeedEncrypt(context) && !TextUtils.isEmpty(decrypted)) {
                    return decrypted;
                } else {
                    return value;
                }

            } else {
                String value = systemAccountManager.getUserData(getLocalAccount(accountName), umsTicket);
                if (TextUtils.isEmpty(value)) {
                    return "";
                }
                return HnIdEncrypter.decryptWithKey(context, value, getRandomKey(context, accountName));
            }

        } catch (RuntimeException e) {
            LogX.e(TAG, "RuntimeException:getUserData", true);
            return "";
        }
    }

    /**
     * Stored with the random key by saveUserInfoResponse. An empty result comes back as "".
     */
    @Override
    public String getUserInfoResponse(Context context, String accountName) {
        String userInfoResponse = getUserData(context, accountName, "userInfoResponse",
                true, true);
        if (!TextUtils.isEmpty(userInfoResponse)) {
            return userInfoResponse;
        }
        return "";
    }

    /**
     * True as soon as any account of the fixed type exists, whatever its name; the context is not
     * used.
     */
    @Override
    public boolean hasAccountByType(Context context) {
        Account[] allHonorAccounts =
                systemAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (allHonorAccounts != null && allHonorAccounts.length > 0) {
            LogX.i(TAG, "arealdy has one account: " + HnAccountConstants.HONOR_ACCOUNT_TYPE, true);
            return true;
        } else {
            LogX.i(TAG, "not has one account: " + HnAccountConstants.HONOR_ACCOUNT_TYPE, true);
            return false;
        }
    }

    /**
     * Peeks the stored token under HONOR_CLOUND_AUTHTOKEN_TYPE, falling back to "cloud".
     * AccountManager.invalidateAuthToken takes an account type and a token; here it gets oldST
     * first and the peeked token second, still in its stored encrypted form.
     */
    @Override
    public void invalidateAuthToken(Context context, String accountName, String oldST, String newST) {
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        String token = systemAccountManager.peekAuthToken(getLocalAccount(accountName),
                HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        if (TextUtils.isEmpty(token)) {
            token = systemAccountManager.peekAuthToken(getLocalAccount(accountName), "cloud");
        }

        systemAccountManager.invalidateAuthToken(oldST, token);
    }

    /**
     * Compares names ignoring case, so "Name" matches a stored "name". An empty name or an empty
     * list gives false.
     */
    @Override
    public boolean isAccountAlreadyLogin(Context context, String accountName) {
        Account[] allHonorAccounts =
                systemAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (allHonorAccounts != null && allHonorAccounts.length > 0) {
            if (!TextUtils.isEmpty(accountName)) {
                for (Account account : allHonorAccounts) {
                    if (!TextUtils.isEmpty(accountName) && accountName.equalsIgnoreCase(account.name)) {
                        return true;
                    }
                }
            }
        }
        LogX.i(TAG, "isAccountAlreadyLogin false", true);
        return false;
    }

    /**
     * Clears per-account files, asks the system to remove the account with cb passed through
     * unwrapped, and then posts a LOGOUT state change. Because cb is not an
     * InnerAccountManagerCallback, this path does not write the login status or send a sync notice
     * itself.
     */
    @Override
    public void removeAccount(Context context, String accountName, String isRemoveCard, HnIDAccountRemoveCallback cb) {
        LogX.i(TAG, "removeAccount", true);
        if (TextUtils.isEmpty(accountName)) {
            LogX.e(TAG, "accountName is empty", true);
            return;
        }
        isAccountAlreadyLogin(context, accountName);
        clearDataByAccount(context, accountName);
        systemAccountManager.removeAccount(getLocalAccount(accountName), cb, null);
        // The removal call does not block, so the record is read again right after the request. If
        // getHnAccount returns null, null is what reaches notifyAccountStateChange.
        HnAccount hnAccount = getInstance(context).getHnAccount(context, accountName, null);
        AccountStateManager.getInstance().notifyAccountStateChange(hnAccount, "Hwid.event.LOGOUT");

    }

    /**
     * Removes every account of the fixed type whose name is not empty. Each removal gets its own
     * InnerAccountManagerCallback, so the login-status write and the REMOVE_ACCOUNT notice happen
     * once per removed account.
     */
    @Override
    public void removeAllAccounts(Context context, String accountName) {
        LogX.i(TAG, "removeAllAccounts ",  true);
        Account[] allHonorAccounts =
                systemAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (allHonorAccounts != null && allHonorAccounts.length > 0) {
            for (Account account : allHonorAccounts) {
                if (!TextUtils.isEmpty(account.name)) {
                    InnerAccountManagerCallback innerCallback = new InnerAccountManagerCallback(context,
                         null);
                    clearDataByAccount(context, account.name);
                    systemAccountManager.removeAccount(getLocalAccount(account.name),
                         innerCallback,
                         null);
                }
            }
        }
    }

    /**
     * If any account of the fixed type exists, it updates fields and returns true without adding a
     * new account. Accounts whose names differ from the new one but map to the same
     * BaseUtil.getChinaPhoneNum result are renamed first. Only when no account exists does a valid
     * hnAccount go to saveUserAccountInfoToDb.
     */
    @Override
    public boolean saveAccount(Context context, HnAccount hnAccount) {
        Account[] allHonorAccounts =
                systemAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (allHonorAccounts != null && allHonorAccounts.length > 0) {
            for (Account account : allHonorAccounts) {
                try {
                    String oldAccountName = account.name;
                    String newAccountName = hnAccount.getAccountName();
                    if (!TextUtils.equals(oldAccountName, newAccountName) && TextUtils
                            .equals(BaseUtil.getChinaPhoneNum(oldAccountName),
                                    BaseUtil.getChinaPhoneNum(newAccountName))) {
                        // Rename requests are not awaited, so the writes below, which address the
                        // new name, may run before a rename has finished.
                        reNameAccount(account, newAccountName);
                    }
                } catch (Exception e) {
                    LogX.e(TAG, "reNameAccount, e:" + e.getMessage(), true);
                }
            }

            // Only this fixed set of fields and the token is refreshed on an existing account;
            // device ids, domains and the other fields keep their stored values.
            setUserData(context, hnAccount.getAccountName(), "sL",
                    hnAccount.getLoginLevel(), false, false);
            setUserData(context, hnAccount.getAccountName(), "hasPwd",
                    String.valueOf(hnAccount.hasPassword()), false, false);

            LogX.i(TAG, "arealdy has one account, can't save.", true);
            setUserData(context, hnAccount.getAccountName(), "isRealName",
                String.valueOf(hnAccount.getIsRealName()), false, false);
            setUserData(context, hnAccount.getAccountName(), "realName",
                    String.valueOf(hnAccount.getRealName()), false, false);
            setUserData(context, hnAccount.getAccountName(), "idCardCode",
                String.valueOf(hnAccount.getIdCardCode()), false, false);
            setUserData(context, hnAccount.getAccountName(), "verifyResult",
                        String.valueOf(hnAccount.getVerifyResult()), false, false);
            setUserData(context, hnAccount.getAccountName(), "idCardExpiryDate",
                    String.valueOf(hnAccount.getIdCardExpiryDate()), false, false);
            setAuthToken(context, hnAccount.getAccountName(), HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE,
                    hnAccount.getTokenOrST());
            // Marks the login as "true" with the account's level, then sends a SAVE_ACCOUNT sync
            // notice.
            AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, "true", hnAccount.getLoginLevel());
            DataSyncHelper.notify(context, DataSyncReason.SAVE_ACCOUNT);
            return true;
        }
        if (hnAccount != null && hnAccount.isValidHnAccount()) {
            boolean result = saveUserAccountInfoToDb(context, hnAccount);
            // Logout data is cleared and a sync notice is sent only when the new account was
            // actually stored.
            if (result) {
                LogoutInfoPerferences.getInstance(context).clearLogoutData();
                DataSyncHelper.notify(context, DataSyncReason.SAVE_ACCOUNT);
            }
            LogX.i(TAG, "saveUserAccountInfoToDb  result:" + result, true);
            return result;
        }
        return false;
    }

    /**
     * Stored as decimal text, plainly or under default encryption; getAccountChildMode parses it
     * back, with 0 for bad text.
     */
    @Override
    public void saveAccountChildMode(Context context, String accountName, int childMode) {
        LogX.i(TAG, "Enter saveAccountChildMode " + ", the result is " + childMode, true);
        setUserData(context, accountName, "childMode",
                String.valueOf(childMode), false, false);
    }

    /**
     * Written with the random key. String.valueOf turns a null id into the text "null".
     */
    @Override
    public void saveAccountCredentialID(Context context, String accountName, String credentialId) {
        LogX.i(TAG, "Enter saveAccountCredentialID" , true);
        setUserData(context, accountName, "credentialID",
                String.valueOf(credentialId), true, true);
    }

    /**
     * Written with the random key as decimal text, which both fido status readers parse back.
     */
    @Override
    public void saveAccountFidoStatus(Context context, String accountName, int fidoStatus) {
        LogX.i(TAG, "Enter saveAccountFidoStuatus " + ", the result is " + fidoStatus, true);
        setUserData(context, accountName, "fidoStatus",
                String.valueOf(fidoStatus), true, true);
    }

    /**
     * Written with the random key as decimal text; getAccountHomeZone parses it back, with 0 for
     * bad text.
     */
    @Override
    public void saveAccountHomeZone(Context context, String accountName, int homeZoneFlag) {
        LogX.i(TAG, "Enter saveAccountHomeZone" , true);
        setUserData(context, accountName, "homeZone",
                String.valueOf(homeZoneFlag), true, true);
    }

    /**
     * The parameter named siteDomain is stored under the "oauthDomain" key, encrypted with the
     * random key.
     */
    @Override
    public void saveAccountOauthDomain(Context context, String accountName, String siteDomain) {
        LogX.i(TAG, "Enter saveAccountOauthDomain" , true);
        setUserData(context, accountName, "oauthDomain",
                siteDomain, true, true);
    }

    @Override
    public void saveAccountSiteDomain(Context context, String accountName, String siteDomain) {
        LogX.i(TAG, "Enter saveAccountSiteDomain" , true);
        setUserData(context, accountName, "siteDomain",
                siteDomain, true, true);
    }

    /**
     * The status goes into the "simchanged" entry, the same one clearSimChangeInfo empties.
     */
    @Override
    public void saveAccountStatus(Context context, String accountName, String accountStatus) {
        setUserData(context, accountName, "simchanged", accountStatus, false, false);

    }

    @Override
    public boolean saveAccounts(Context context, ArrayList<HnAccount> accounts) {
        return false;
    }

    /**
     * The value "-1" is not written, so the previously stored flag stays in place. Any other
     * value, including null or "", overwrites it.
     */
    @Override
    public void saveAgeGroupFlag(Context context, String accountName, String ageGroupFlag) {
        if (!"-1".equals(ageGroupFlag)) {
            setUserData(context, accountName, "ageGroupFlag",
                    ageGroupFlag, false, false);
        }

    }

    /**
     * Encrypted with the random key, matching getAsServerDomain.
     */
    @Override
    public void saveAsServerDomain(Context context, String accountName, String asServerDomain) {
        LogX.i(TAG, "Enter saveAsServerDomain" , true);
        setUserData(context, accountName, "asServerDomain",
                asServerDomain, true, true);
    }

    /**
     * Delegates to setAuthToken, so the token is encrypted with the account's random key and an
     * empty name or token is ignored.
     */
    @Override
    public void saveAuthToken(Context context, String accountName, String authTokenType, String authToken) {
        setAuthToken(context, accountName, authTokenType, authToken);
    }

    /**
     * Plain or default-encrypted under "bgPictureURL", depending on isRomNeedEncrypt.
     */
    @Override
    public void saveAvatarPic(Context context, String accountName, String avatarPic) {
        setUserData(context, accountName, "bgPictureURL", avatarPic,
                false, false);
    }

    @Override
    public void saveAvatarVideo(Context context, String accountName, String avatarVideo) {
        setUserData(context, accountName, "bgVideoURL",
                avatarVideo, false, false);
    }

    /**
     * Encrypted with the random key, matching getCasServerDomain.
     */
    @Override
    public void saveCasServerDomain(Context context, String accountName, String casServerDomain) {
        LogX.i(TAG, "Enter saveCasServerDomain" , true);
        setUserData(context, accountName, "casServerDomain",
                casServerDomain, true, true);
    }

    @Override
    public void saveDeviceStatus(Context context, String accountName, String deviceStatus) {
        setUserData(context, accountName, "deviceStatus",
                deviceStatus, false, false);
    }

    @Override
    public void saveFamilyGroupFlag(Context context, String accountName, String familyGroupFlag) {
        setUserData(context, accountName, "familyGroupFlag",
                familyGroupFlag, false, false);
    }

    /**
     * forceCrypt applies default encryption to non-empty values; empty values are stored as they
     * are.
     */
    @Override
    public void saveImsiInfo(Context context, String accountName, String imsiFisrt, String imsiSecond) {
        setUserData(context, accountName, "imsiFirst", imsiFisrt, true, false);
        setUserData(context, accountName, "imsiSecond", imsiSecond, true, false);
    }

    @Override
    public void saveIsoCountryCode(Context context, String accountName, String countryIsoCode) {
        setUserData(context, accountName, "countryIsoCode",
                countryIsoCode, false, false);
    }

    @Override
    public void saveLoginUserName(Context context, String accountName, String loginUserName) {
        setUserData(context, accountName, "loginUserName",
                loginUserName, false, false);
    }

    /**
     * authType is the key, and non-empty tokens always get default encryption, matching the
     * forceMagic read in getPushToken.
     */
    @Override
    public void savePushToken(Context context, String accountName, String authType, String token) {
        setUserData(context, accountName, authType, token, true, false);
    }

    /**
     * For each existing account it applies the same phone-number rename rule as saveAccount and
     * rewrites the real-name fields under hnAccount's name. A failure for one account is logged,
     * and the loop moves on to the next.
     */
    @Override
    public void saveRealNameInfo(Context context, HnAccount hnAccount) {
        Account[] allHonorAccounts =
                systemAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (allHonorAccounts != null && allHonorAccounts.length > 0) {
            for (Account account : allHonorAccounts) {
                try {
                    String oldAccountName = account.name;
                    String newAccountName = hnAccount.getAccountName();
                    if (!TextUtils.equals(oldAccountName, newAccountName) && TextUtils
                            .equals(BaseUtil.getChinaPhoneNum(oldAccountName),
                                    BaseUtil.getChinaPhoneNum(newAccountName))) {
                        reNameAccount(account, newAccountName);
                    }

                    // These writes use hnAccount's name rather than the looped account's, so with
                    // several accounts the same record is written once per loop pass.
                    setUserData(context, hnAccount.getAccountName(), "isRealName",
                            String.valueOf(hnAccount.getIsRealName()), false, false);
                    setUserData(context, hnAccount.getAccountName(), "realName",
                            String.valueOf(hnAccount.getRealName()), false,
                            false);
                    setUserData(context, hnAccount.getAccountName(), "idCardCode",
                            String.valueOf(hnAccount.getIdCardCode()), false, false);
                    setUserData(context, hnAccount.getAccountName(), "verifyResult",
                            String.valueOf(hnAccount.getVerifyResult()), false, false);
                    setUserData(context, hnAccount.getAccountName(), "idCardExpiryDate",
                            String.valueOf(hnAccount.getIdCardExpiryDate()), false, false);
                } catch (Exception e) {
                    LogX.e(TAG, "reNameAccount, e:" + e.getMessage(), true);
                }
            }
        }
    }

    /**
     * Kept as text. getHnAccount parses it, and anything that is not a number there becomes -1.
     */
    @Override
    public void saveRealNameVerifyflag(Context context, String accountName, String realNameVerifyflag) {
        setUserData(context, accountName, "realNameverifyflag",
                realNameVerifyflag, false, false);
    }

    /**
     * Stores the status and updates the cross-process login status. "1" or "2" mark the login
     * "false" with level "2"; any other value marks it "true" with the level of the cached
     * HnAccount, or "1" when none is cached. Example: "0" with no cached account gives "true" with
     * level "1".
     */
    @Override
    public void saveSTValidStatus(Context context, String accountName, String stValidStatus) {

        setUserData(context, accountName, "STValidStatus",
                stValidStatus, false, false);

        String loginStatus = "2";
        if ("1".equals(stValidStatus) || "2".equals(stValidStatus)) {
            AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, "false", loginStatus);
        } else {
            String loginLevel = "1";
            HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
            if (hnAccount != null) {
                loginLevel = hnAccount.getLoginLevel();
            }
            AcrossProcSettingWriteUtil.getInstance().savaLoginStatus(context, "true", loginLevel);
        }
    }

    /**
     * Encrypted with the random key, matching getServiceCountryAddressDomain.
     */
    @Override
    public void saveServiceCountryAddressDomain(Context context, String accountName,
                                                String countryAddressDomain) {
        LogX.i(TAG, "Enter saveServiceCountryAddressDomain" , true);
        setUserData(context, accountName,
                "serviceCountryAddressDomain",
                countryAddressDomain, true, true);
    }

    @Override
    public void saveServiceCountryCode(Context context, String accountName, String serviceCountryCode) {
        setUserData(context, accountName, "serviceCountryCode",
                serviceCountryCode, false, false);
    }

    @Override
    public void saveServiceCountrySiteId(Context context, String accountName, String siteId) {
        LogX.i(TAG, "Enter saveServiceCountrySiteId" , true);
        setUserData(context, accountName,
                "serviceCountrySiteId", siteId, true,
                true);
    }

    /**
     * Stored as decimal text, which getSiteId parses back, with 0 for bad text.
     */
    public void saveSiteId(Context context, String accountName, int siteId) {
        setUserData(context, accountName, "siteId", String.valueOf(siteId),
                false, false);
    }

    /**
     * Encrypted with the random key, matching getTimeStep.
     */
    public void saveTimeStep(Context context, String accountName, String timeStep) {
        setUserData(context, accountName, "timeStep", timeStep, true, true);
    }

    public void saveTotpk(Context context, String accountName, String totpK) {
        setUserData(context, accountName, "totpK", totpK, true, true);
    }

    /**
     * Encrypted with the random key, matching getUserInfoResponse.
     */
    @Override
    public void saveUserInfoResponse(Context context, String accountName, String userInfoResponse) {
        LogX.i(TAG, "Enter saveUserInfoResponse" , true);
        setUserData(context, accountName, "userInfoResponse",
                userInfoResponse, true, true);
    }

    /**
     * Encrypts the token with the account's random key and stores it under authTokenType. An empty
     * name or token returns before anything is stored.
     */
    @Override
    public void setAuthToken(Context context, String accountName, String authTokenType, String authToken) {
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(authToken)) {
            LogX.i(TAG, "setAuthToken error", true);
            return;
        }
        Account localAccount = getLocalAccount(accountName);
        String encryptST = HnIdEncrypter.encryptWithKey(context, authToken, getRandomKey(context, accountName));
        try {
            // An empty encryption result makes it reset the random key in HEX and blank the stored
            // rkey, so getRandomKey creates a new key for the second attempt. Fields already
            // encrypted with the old key are still stored under it.
            if (TextUtils.isEmpty(encryptST)) {
                HEX.setRandomKey("");
                setUserData(context, accountName, "rkey", "", false, false);

                encryptST = HnIdEncrypter.encryptWithKey(context, authToken, getRandomKey(context, accountName));
                systemAccountManager.setAuthToken(localAccount, authTokenType, encryptST);
            } else {
                systemAccountManager.setAuthToken(localAccount, authTokenType, encryptST);
            }
        } catch (Exception e) {
            LogX.e(TAG, "setAuthToken exception", true);
        }
        if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(encryptST)) {
            LogX.i(TAG, "STlength = " + authToken.length() + "enTlength = " + encryptST.length(), true);
        }
    }

    /**
     * Without isRandomKey, an empty value is written as is, and a non-empty one gets default
     * encryption when forceCrypt or isRomNeedEncrypt holds; otherwise it is stored plainly. With
     * isRandomKey, every value, even an empty one, is encrypted with the account's random key.
     * Example: a non-empty value with forceCrypt false while isRomNeedEncrypt is false is stored
     * plainly.
     */
    @Override
    public void setUserData(Context context, String accountName, String key, String value, boolean forceCrypt,
                            boolean isRandomKey) {
        // An empty name returns before getLocalAccount, whose Account constructor would reject it.
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        if (!isRandomKey) {
            if (TextUtils.isEmpty(value) || !(forceCrypt || isRomNeedEncrypt(context))) {
                systemAccountManager.setUserData(getLocalAccount(accountName), key, value);
            } else {
                systemAccountManager.setUserData(getLocalAccount(accountName), key,
                        HnIdEncrypter.encryptDefault(context, value));
            }
        } else {
            systemAccountManager.setUserData(getLocalAccount(accountName), key,
                    HnIdEncrypter.encryptWithKey(context, value, getRandomKey(context, accountName)));
        }
    }

    /**
     * Removes the account only if isAccountAlreadyLogin finds its name ignoring case. The wrapped
     * callback then writes the login status and sends the sync notice, and a LOGOUT state change
     * follows using whatever getHnAccount reads right after the request.
     */
    @Override
    public void removeAccount(Context context, String accountName, String accountType) {
        if (TextUtils.isEmpty(accountName)) {
            return;
        }
        boolean isAccountAlreadyLogin = isAccountAlreadyLogin(context, accountName);
        if (isAccountAlreadyLogin) {
            InnerAccountManagerCallback innerCallback = new InnerAccountManagerCallback(context, null);
            clearDataByAccount(context, accountName);
            systemAccountManager.removeAccount(getLocalAccount(accountName), innerCallback, null);
            HnAccount hnAccount = getInstance(context).getHnAccount(context, accountName, null);
            AccountStateManager.getInstance().notifyAccountStateChange(hnAccount, "Hwid.event.LOGOUT");
        }
    }
}
