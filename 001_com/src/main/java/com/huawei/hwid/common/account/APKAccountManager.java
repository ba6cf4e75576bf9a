/*
 * Keeps each signed-in account's record in the Android system AccountManager, with one system
 * Account per account name under a fixed account type. Each profile field is stored as a user-data
 * key, and the service token is stored as an auth token. A static AccountManager handle is filled
 * by init, which getInstance calls on first use, so that must happen before any other method runs.
 * Writes go through setUserData and setAuthToken. These either store the value as is, encrypt it
 * with a default key, or encrypt it under a per-account random key kept under "rkey"; reads
 * through getUserData and getAuthToken must pass matching flags to undo this. saveAccount writes a
 * full record only when no account of the type exists yet, and getHwAccount rebuilds an HwAccount
 * by reading every field back.
 */
package com.huawei.hwid.common.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.network.HwIDRestClientCall;
import com.huawei.hwid.common.sp.LogoutInfoPerferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LogUpLoadUtil;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;

import account.core.security.util.crypto.CipherUtil;
import account.core.security.util.crypto.resultStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance fields, so all shared state is the two statics below plus the data stored in
 * the system account store.
 */
public final class APKAccountManager implements IHwAccountManager {
    public static final int RETRY_TIMES = 2;

    public static final String TAG = "APKAccountManager";

    /**
     * Created lazily and assigned only inside getInstance under the class lock.
     */
    public static APKAccountManager mInstance;

    /**
     * Null until init runs; every method that touches the system store depends on it having been
     * set through getInstance or init.
     */
    public static AccountManager systemAccountManager;

    /**
     * Wraps a removal callback so that HwIDRestClientCall.disableCag runs just before it when the
     * system reports the result. With a null inner callback the wrapper does nothing on
     * completion, and that is how both removeAllAccounts and the three-argument removeAccount use
     * it.
     */
    private static class InnerAccountManagerCallback implements AccountManagerCallback<Boolean> {
        public AccountManagerCallback<Boolean> callback;

        public Context context;

        public InnerAccountManagerCallback(Context context, AccountManagerCallback<Boolean> accountManagerCallback) {
            callback = accountManagerCallback;
            this.context = context;
        }

        @Override
        public void run(AccountManagerFuture<Boolean> accountManagerFuture) {
            if (callback != null) {
                HwIDRestClientCall.disableCag();
                callback.run(accountManagerFuture);
            }
        }
    }

    /**
     * The platform returns false when it refuses the add, for example when an account with the
     * same name and type already exists.
     */
    private boolean addAccountExplicitly(Account account, String str, Bundle bundle) {
        return systemAccountManager.addAccountExplicitly(account, str, bundle);
    }

    /**
     * Reads credentialID under the random key and maps an empty result to "".
     */
    private String getCredentialID(Context context, String str) {
        String userData = getUserData(context, str, "credentialID", true, true);
        String str2 = "";
        return TextUtils.isEmpty(userData) ? str2 : userData;
    }

    /**
     * When no deviceId is stored, falls back to TerminalInfo.getUnitedId. str2 is the userId: a
     * log upload is triggered only when a userId exists and the fallback produced a value, that
     * is, a known account whose stored device id was missing.
     */
    private String getDeviceId(Context context, String str, String str2) {
        String userData = getUserData(context, str, "deviceId", false, false);
        if (TextUtils.isEmpty(userData)) {
            LogX.i(TAG, "dvid is null, get it in terminalinfo", true);
            userData = TerminalInfo.getUnitedId(context);
            if (!(TextUtils.isEmpty(str2) || TextUtils.isEmpty(userData))) {
                LogUpLoadUtil.autoUpLoadLogLocal(TAG, 907114305, context, "getDeviceId", "db device id null");
            }
        }
        return userData;
    }

    /**
     * When nothing is stored, derives the type from TerminalInfo using the device id in str2, so
     * it has to run after getDeviceId, as it does in getHwAccount.
     */
    private String getDeviceType(Context context, String str, String str2) {
        String userData = getUserData(context, str, "deviceType", false, false);
        return TextUtils.isEmpty(userData) ? TerminalInfo.getUnitedType(context, str2) : userData;
    }

    /**
     * A missing or non-numeric value, including the "" that getUserData returns on any failure,
     * makes Integer.parseInt throw, and the method returns 0.
     */
    private int getFidoStatus(Context context, String str) {
        int i;
        String userData = getUserData(context, str, "fidoStatus", true, true);
        try {
            i = Integer.parseInt(userData);
        } catch (Exception unused) {
            i = 0;
            LogX.e(TAG, "parse fido status exception,return 0", true);
        }
        return i;
    }

    /**
     * init runs only on the first call, so the Context of later calls never replaces the stored
     * AccountManager.
     */
    public static synchronized APKAccountManager getInstance(Context context) {
        APKAccountManager aPKAccountManager;
        synchronized (APKAccountManager.class) {
            if (mInstance == null) {
                mInstance = new APKAccountManager();
                init(context);
            }
            aPKAccountManager = mInstance;
        }
        return aPKAccountManager;
    }

    /**
     * Builds the key used for every system call. An empty name is only logged here, and the
     * platform Account constructor rejects an empty name with IllegalArgumentException.
     */
    private Account getLocalAccount(String str) {
        if (TextUtils.isEmpty(str)) {
            LogX.e(TAG, "accountName is null", true);
        }
        return new Account(str, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    }

    /**
     * Creates the per-account key lazily. The first call generates one and stores it under "rkey"
     * using the same flags it is read with, so later calls get the same key back. If generation
     * yields an empty string, nothing is stored and the empty key is returned.
     */
    private String getRandomKey(Context context, String str) {
        String userData = getUserData(context, str, "rkey", false, false);
        if (TextUtils.isEmpty(userData)) {
            userData = CipherUtil.generateRandomKey();
            if (TextUtils.isEmpty(userData)) {
                LogX.i(TAG, "error rmKey", true);
            } else {
                setUserData(context, str, "rkey", userData, false, false);
            }
        }
        return userData;
    }

    /**
     * Same parse-or-zero rule as getFidoStatus; writers store the site id as String.valueOf of an
     * int.
     */
    private int getSiteId(Context context, String str) {
        int i;
        String userData = getUserData(context, str, "siteId", false, false);
        try {
            i = Integer.parseInt(userData);
        } catch (Exception unused) {
            i = 0;
            LogX.i(TAG, "int getHwAccount siteIdStr is invalid", true);
        }
        return i;
    }

    /**
     * With nothing stored, returns "" when TerminalInfo.isKrRom is true and
     * TerminalInfo.getNextDeviceId otherwise.
     */
    private String getSubDeviceId(Context context, String str) {
        String userData = getUserData(context, str, "subDeviceId", false, false);
        if (TextUtils.isEmpty(userData)) {
            LogX.i(TAG, "subDvid is null, get it in terminalinfo", true);
            if (TerminalInfo.isKrRom()) {
                userData = "";
            } else {
                userData = TerminalInfo.getNextDeviceId(context);
            }
        }
        return userData;
    }

    /**
     * Always reads the token stored under the default type. When another type is requested, that
     * token is converted with resultStatus.transform instead of being looked up under the
     * requested type; an empty or default type returns it unchanged.
     */
    private String getTokenOrSt(Context context, String str, String str2) {
        String authToken = getAuthToken(context, str, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        if (TextUtils.isEmpty(str2) || HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE.equals(str2)) {
            return authToken;
        }
        return resultStatus.transform(authToken, str2);
    }

    /**
     * Exact, case-sensitive name match (isAccountAlreadyLogin is the case-insensitive form). A
     * null or empty array gives false.
     */
    private boolean hasAccount(Account[] accountArr, String str) {
        if (accountArr != null && accountArr.length > 0) {
            for (Account account : accountArr) {
                if (account.name.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the shared handle for every user of the singleton; getInstance calls it only once.
     */
    public static synchronized void init(Context context) {
        synchronized (APKAccountManager.class) {
            systemAccountManager = AccountManager.get(context);
        }
    }

    // Data is encrypted on EMUI 6 and above, or when the account app is not a system app.
    private boolean isRomNeedEncrypt(Context context) {
        return BaseUtil.isAboveEmui6() || !isSystemApp(context);
    }

    /**
     * Checks the HWID_APPID package, not the caller's package. 128 is
     * PackageManager.GET_META_DATA, and bit 1 of flags is ApplicationInfo.FLAG_SYSTEM. A missing
     * package or any other exception counts as not a system app, which makes isRomNeedEncrypt
     * true.
     */
    private boolean isSystemApp(Context context) {
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(HwAccountConstants.HWID_APPID, 128);
            if (applicationInfo != null && (applicationInfo.flags & 1) != 0) {
                return true;
            }
        } catch (Exception unused) {
            LogX.e(TAG, "check isSystemApp Exception", true);
            return false;
        }
        return false;
    }

    /**
     * Runs under the instance lock. It returns false, having written nothing, for an empty name, a
     * duplicate, or two failed add attempts. Otherwise it creates the system account with an empty
     * password, then writes the token and every profile field, and returns true.
     */
    private synchronized boolean saveUserAccountInfoToDb(Context context, HwAccount hwAccount) {
        Bundle bundleFromAccount = hwAccount.getBundleFromAccount();
        String string = bundleFromAccount.getString("accountName");
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        LogX.i(TAG, "check addUserName", true);
        // A name containing "*" is reported to analytics but still saved.
        if (string != null && string.contains("*")) {
            LogX.i(TAG, "addUserName anonymity", true);
            HiAnalyticsUtil.getInstance().report(907114622, 0, "addUserName anonymity", HwAccountConstants.HWID_APPID, "");
        }
        Account localAccount = getLocalAccount(string);
        LogX.v(TAG, "to be saved accounts", true);
        // getAccountsByType returns only records that getHwAccount can rebuild and that pass
        // isValidHwAccount. A stored name whose record has no userId is therefore not seen by
        // these duplicate checks.
        List accountsByType = getAccountsByType(context, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (!accountsByType.isEmpty()) {
            Iterator it = accountsByType.iterator();
            while (it.hasNext()) {
                HwAccount hwAccount2 = (HwAccount) it.next();
                // A stored account with the same name blocks the save. So does one with a
                // different name and the same userId (ignoring case) when both names are all
                // digits. Example: stored "12345" and new "67890" with one userId are refused,
                // while a stored non-numeric name with that userId does not block.
                if (!hwAccount2.getAccountName().equals(string)) {
                    if (hwAccount.getUserIdByAccount().equalsIgnoreCase(hwAccount2.getUserIdByAccount())) {
                        if (StringUtil.isValidAllNumber(string) && StringUtil.isValidAllNumber(hwAccount2.getAccountName())) {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
        // At most two add attempts. After a success i3 stays at 1 or 2; after two failures the
        // loop exits with i3 at 3 and the method returns false before any data is written.
        int i3 = 1;
        while (i3 <= 2) {
            boolean bool = addAccountExplicitly(localAccount, "", null);
            StringBuilder stringBuilder32 = new StringBuilder();
            stringBuilder32.append("Save result is ");
            stringBuilder32.append(bool);
            LogX.i(TAG, stringBuilder32.toString(), true);
            if (bool) {
                break;
            }
            i3++;
        }
        if (i3 > 2) {
            return false;
        }
        // The token is stored first. setAuthToken calls getRandomKey, which creates "rkey", and
        // the random-key writes below then reuse that key.
        setAuthToken(context, string, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE, bundleFromAccount.getString("serviceToken"));
        // Resets the token-valid status to "0", the same value getSTValidStatus reports when
        // nothing is stored.
        setUserData(context, string, "STValidStatus", "0", false, false);
        setUserData(context, string, "userId", bundleFromAccount.getString("userId"), false, false);
        setUserData(context, string, "siteId", String.valueOf(bundleFromAccount.getInt("siteId")), false, false);
        String string2 = bundleFromAccount.getString("udid");
        // Without a udid, the three device fields come from the bundle. With a udid, that udid
        // becomes the device id, the type is fixed at "9" and no sub device id is written.
        // getHwAccount applies the same rule on read, so both places must stay in step.
        if (TextUtils.isEmpty(string2)) {
            setUserData(context, string, "deviceId", bundleFromAccount.getString("deviceId"), false, false);
            setUserData(context, string, "subDeviceId", bundleFromAccount.getString("subDeviceId"), false, false);
            setUserData(context, string, "deviceType", bundleFromAccount.getString("deviceType"), false, false);
        } else {
            setUserData(context, string, "udid", string2, true, true);
            setUserData(context, string, "deviceId", string2, false, false);
            setUserData(context, string, "deviceType", "9", false, false);
        }
        setUserData(context, string, "sL", bundleFromAccount.getString("sL"), false, false);
        // A missing loginMethod defaults to "00000" and a missing hasPwd to true; on read, hasPwd
        // counts as true unless the stored text is exactly "false".
        setUserData(context, string, "loginMethod", bundleFromAccount.getString("loginMethod", "00000"), false, false);
        setUserData(context, string, "hasPwd", String.valueOf(bundleFromAccount.getBoolean("hasPwd", true)), false, false);
        setUserData(context, string, "accountType", bundleFromAccount.getString("accountType"), false, false);
        setUserData(context, string, "uuid", bundleFromAccount.getString("uuid"), false, false);
        string2 = bundleFromAccount.getString("fullUserAccount");
        // fullUserAccount and countryIsoCode are written only when non-empty; otherwise their keys
        // stay unset.
        if (!TextUtils.isEmpty(string2)) {
            setUserData(context, string, "fullUserAccount", string2, false, false);
        }
        String string3 = bundleFromAccount.getString("countryIsoCode");
        if (!TextUtils.isEmpty(string3)) {
            setUserData(context, string, "countryIsoCode", string3, false, false);
        }
        setUserData(context, string, "loginUserName", bundleFromAccount.getString("loginUserName"), false, false);
        // Keys written with useRandomKey true (totpK, timeStep, udid, credentialID, fidoStatus and
        // the domain keys) are encrypted under the account's rkey and must be read back with
        // useRandomKey true.
        setUserData(context, string, "totpK", bundleFromAccount.getString("totpK"), true, true);
        setUserData(context, string, "timeStep", bundleFromAccount.getString("timeStep"), true, true);
        if (!TextUtils.isEmpty(hwAccount.getCredentialID())) {
            setUserData(context, string, "credentialID", hwAccount.getCredentialID(), true, true);
        }
        setUserData(context, string, "fidoStatus", String.valueOf(hwAccount.getFidoStatus()), true, true);
        setUserData(context, string, "serviceCountryCode", bundleFromAccount.getString("serviceCountryCode"), false, false);
        setUserData(context, string, "appBrand", hwAccount.getAppBrand(), false, false);
        // i3 is reused for the site id. The AS and CAS domains are looked up from
        // SiteCountryDataManager by that id rather than taken from the bundle.
        i3 = bundleFromAccount.getInt("siteId");
        saveAsServerDomain(context, string, SiteCountryDataManager.getInstance().getASServerDomainBySiteID(i3));
        saveCasServerDomain(context, string, SiteCountryDataManager.getInstance().getCASServerDomainBySiteID(i3));
        string2 = bundleFromAccount.getString("siteDomain");
        if (!TextUtils.isEmpty(string2)) {
            saveAccountSiteDomain(context, string, string2);
        }
        string2 = bundleFromAccount.getString("oauthDomain");
        if (!TextUtils.isEmpty(string2)) {
            saveAccountOauthDomain(context, string, string2);
        }
        // homeZone is always written, as 0 when the bundle lacks it (Bundle.getInt default). An
        // ageGroupFlag of "-1" is dropped by saveAgeGroupFlag.
        saveAccountHomeZone(context, string, bundleFromAccount.getInt("homeZone"));
        saveAgeGroupFlag(context, string, bundleFromAccount.getString("ageGroupFlag"));
        return true;
    }

    @Override
    public void clearAccountCredentialID(Context context, String str) {
        LogX.i(TAG, "Enter clearAccountCredentialID", true);
        setUserData(context, str, "credentialID", "", true, true);
    }

    @Override
    public void clearDataByAccount(Context context, String accountName) {
        if (!TextUtils.isEmpty(accountName)) {
            FileUtil.cleanBindFinger(context, accountName);
            FileUtil.cleanVerifyTime(context, accountName);
        }
    }

    @Override
    public void clearSimChangeInfo(Context context, String str) {
        setUserData(context, str, "simchanged", "", false, false);
        setUserData(context, str, "imsiFirst", "", true, false);
        setUserData(context, str, "imsiSecond", "", true, false);
    }

    @Override
    public int getAccountChildMode(Context context, String str) {
        int i;
        try {
            i = Integer.parseInt(getUserData(context, str, "childMode", false, false));
        } catch (Exception unused) {
            LogX.e(TAG, "rsp childMode Exception", true);
            i = 0;
        }
        return i;
    }

    @Override
    public String getAccountCredentialID(Context context, String str) {
        String str2;
        try {
            str2 = getUserData(context, str, "credentialID", true, true);
        } catch (Exception unused) {
            LogX.e(TAG, "rsp credentialId Exception", true);
            str2 = "";
        }
        return str2;
    }

    @Override
    public int getAccountFidoStatus(Context context, String str) {
        int i;
        try {
            i = Integer.parseInt(getUserData(context, str, "fidoStatus", true, true));
        } catch (Exception unused) {
            LogX.e(TAG, "rsp fidoStatus Exception", true);
            i = 0;
        }
        return i;
    }

    @Override
    public int getAccountHomeZone(Context context, String str) {
        int i;
        try {
            i = Integer.parseInt(getUserData(context, str, "homeZone", true, true));
        } catch (Exception unused) {
            LogX.e(TAG, "rsp homeZone Exception", true);
            i = 0;
        }
        return i;
    }

    @Override
    public String getAccountOauthDomain(Context context, String str) {
        String userData = getUserData(context, str, "oauthDomain", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public String getAccountSiteDomain(Context context, String str) {
        String userData = getUserData(context, str, "siteDomain", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public ArrayList<HwAccount> getAccountsByType(Context context, String str) {
        ArrayList<HwAccount> arrayList = new ArrayList<>();
        try {
            Account[] accountsByType = systemAccountManager.getAccountsByType(str);
            HwAccount hwAccount;
            if (accountsByType == null || accountsByType.length <= 0) {
                LogX.i(TAG, "get No Account from AccountManager", true);
            } else {
                for (int i = 0; i < accountsByType.length; i++) {
                    // Each record is rebuilt with the default token type, so the returned accounts
                    // carry the untransformed service token.
                    hwAccount = getHwAccount(context, accountsByType[i].name, HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
                    if (hwAccount != null && hwAccount.isValidHwAccount()) {
                        arrayList.add(hwAccount);
                    }
                }
            }
        } catch (RuntimeException unused) {
            LogX.e(TAG, "Occuring RuntimeException", true);
        } catch (Exception unused2) {
            LogX.e(TAG, "Occuring Exception", true);
        }
        return arrayList;
    }

    @Override
    public String getAgeGroupFlag(Context context, String str) {
        return getUserData(context, str, "ageGroupFlag", false, false);
    }

    @Override
    public String getAsServerDomain(Context context, String str) {
        String userData = getUserData(context, str, "asServerDomain", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public String getAuthToken(Context context, String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String peekAuthToken = systemAccountManager.peekAuthToken(getLocalAccount(str), HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        String str3;
        if (TextUtils.isEmpty(peekAuthToken)) {
            peekAuthToken = systemAccountManager.peekAuthToken(getLocalAccount(str), "cloud");
            str3 = peekAuthToken;
        } else {
            // Reads "rkey" directly instead of through getRandomKey, so reading a token never
            // creates a key.
            String userData = getUserData(context, str, "rkey", false, false);
            if (TextUtils.isEmpty(userData)) {
                str3 = CipherUtil.decrypt(context, peekAuthToken);
            } else {
                str3 = CipherUtil.decrypt(context, peekAuthToken, userData);
            }
        }
        if (TextUtils.isEmpty(str3)) {
            LogX.i(TAG, "getAuthToken null", true);
            // When decryption yields empty, the stored text itself is returned, so a caller may
            // receive the encrypted form.
            str3 = peekAuthToken;
        }
        return str3;
    }

    @Override
    public String getCasServerDomain(Context context, String str) {
        String userData = getUserData(context, str, "casServerDomain", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public String getDeviceStatus(Context context, String str) {
        String userData = getUserData(context, str, "deviceStatus", false, false);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public HwAccount getHwAccount(Context context, String accountName, String str) {
        int parseInt;
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }
        if (!TextUtils.isEmpty(str)) {
            if (HwAccountConstants.HWID_APPID.equals(str)) {
                str = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
            }
        } else {
            str = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
        }
        boolean hasAccount = hasAccount(systemAccountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE), accountName);
        LogX.i(TAG, "getHwAccount hasAccount Finish", true);
        if (!hasAccount) {
            return null;
        }
        String userData = getUserData(context, accountName, "userId", false, false);
        String tokenOrSt = getTokenOrSt(context, accountName, str);
        int siteId = getSiteId(context, accountName);
        String userData2 = getUserData(context, accountName, "Cookie", false, false);
        String userData3 = getUserData(context, accountName, "accountType", false, false);
        String udid = getUdid(context, accountName);
        String deviceId;
        String subDeviceId;
        String deviceType;
        // Mirrors the write rule in saveUserAccountInfoToDb. A stored udid becomes the device id,
        // the type is fixed at "9" and the sub device id is ""; without one, each device value
        // falls back to TerminalInfo when missing.
        if (TextUtils.isEmpty(udid)) {
            deviceId = getDeviceId(context, accountName, userData);
            subDeviceId = getSubDeviceId(context, accountName);
            deviceType = getDeviceType(context, accountName, deviceId);
        } else {
            deviceId = udid;
            deviceType = "9";
            subDeviceId = "";
        }
        String userData4 = getUserData(context, accountName, "fullUserAccount", false, false);
        String userData5 = getUserData(context, accountName, "familyGroupFlag", false, false);
        String userData6 = getUserData(context, accountName, "loginUserName", false, false);
        String userData7 = getUserData(context, accountName, "countryIsoCode", false, false);
        String userData8 = getUserData(context, accountName, "serviceCountryCode", false, false);
        String userData9 = getUserData(context, accountName, "uuid", false, false);
        String totpk = getTotpk(context, accountName);
        String timeStep = getTimeStep(context, accountName);
        String userData10 = getUserData(context, accountName, "ageGroupFlag", false, false);
        String userData11 = getUserData(context, accountName, "sL", false, false);
        String userData12 = getUserData(context, accountName, "loginMethod", false, false);
        // Counts as having a password unless the stored text is exactly "false", so a missing
        // value means true.
        boolean z = !"false".equals(getUserData(context, accountName, "hasPwd", false, false));
        String userData13 = getUserData(context, accountName, "realNameverifyflag", false, false);
        // A missing or non-numeric realNameverifyflag becomes -1, unlike the other numeric fields
        // here, which default to 0; the log line prints a fixed 0.
        try {
            parseInt = Integer.parseInt(userData13);
        } catch (Exception unused) {
            parseInt = -1;
            LogX.i(TAG, new StringBuilder().append("int getHwAccount VerifyFlag:").append(0).append(" is invalid").toString(), true);
        }
        String userData14 = getUserData(context, accountName, "appBrand", false, false);
        int fidoStatus = getFidoStatus(context, accountName);
        String credentialID = getCredentialID(context, accountName);
        LogX.i(TAG, "getHwAccount getUserData 0 Finish", true);
        String asServerDomain = getAsServerDomain(context, accountName);
        String casServerDomain = getCasServerDomain(context, accountName);
        String serviceCountryAddressDomain = getServiceCountryAddressDomain(context, accountName);
        String serviceCountrySiteId = getServiceCountrySiteId(context, accountName);
        String accountSiteDomain = getAccountSiteDomain(context, accountName);
        String accountOauthDomain = getAccountOauthDomain(context, accountName);
        int accountHomeZone = getAccountHomeZone(context, accountName);
        LogX.i(TAG, "getHwAccount getUserData 1 Finish", true);
        // An empty userId rejects the record only at this point, after every field has already
        // been read.
        if (TextUtils.isEmpty(userData)) {
            return null;
        }
        boolean z2 = z;
        // Site domain, oauth domain and home zone go into buildHwAccount and are also set again
        // through the setters below.
        HwAccount buildHwAccount = HwAccount.buildHwAccount(accountName, HwAccountConstants.HUAWEI_ACCOUNT_TYPE, tokenOrSt, userData, siteId, userData2, deviceId, subDeviceId, deviceType, userData3, userData6, userData4, userData7, userData9, totpk, timeStep, udid, userData8, accountSiteDomain, accountOauthDomain, accountHomeZone, userData14, userData11, userData12, z2);
        buildHwAccount.setRealNameVerifyflag(parseInt);
        buildHwAccount.setAsServerDomain(asServerDomain);
        buildHwAccount.setCasServerDomain(casServerDomain);
        buildHwAccount.setServiceCountryAddressDomain(serviceCountryAddressDomain);
        buildHwAccount.setServiceCountrySiteId(serviceCountrySiteId);
        buildHwAccount.setFamilyGroupFlag(userData5);
        buildHwAccount.setSiteDomain(accountSiteDomain);
        buildHwAccount.setOauthDomain(accountOauthDomain);
        buildHwAccount.setHomeZone(accountHomeZone);
        buildHwAccount.setAgeGroupFlag(userData10);
        buildHwAccount.setFidoStatus(fidoStatus);
        buildHwAccount.setCredentialID(credentialID);
        LogX.i(TAG, "getHwAccount  Finish", true);
        return buildHwAccount;
    }

    @Override
    public String getIsoCountryCode(Context context, String str) {
        String userData = getUserData(context, str, "countryIsoCode", false, false);
        if (TextUtils.isEmpty(userData)) {
            LogX.i(TAG, "isoCountryCode empty", true);
            return "";
        }
        LogX.i(TAG, "isoCountryCode has value", true);
        return userData;
    }

    @Override
    public String getPushToken(Context context, String str, String str2) {
        return getUserData(context, str, str2, true, false);
    }

    @Override
    public String getSTValidStatus(Context context, String str) {
        String userData = getUserData(context, str, "STValidStatus", false, false);
        String str2 = "0";
        return TextUtils.isEmpty(userData) ? str2 : userData;
    }

    @Override
    public String getServiceCountryAddressDomain(Context context, String str) {
        String userData = getUserData(context, str, "serviceCountryAddressDomain", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public String getServiceCountryCode(Context context, String str) {
        String userData = getUserData(context, str, "serviceCountryCode", false, false);
        if (TextUtils.isEmpty(userData)) {
            LogX.i(TAG, "getServiceCountryCode empty", true);
            return "";
        }
        LogX.i(TAG, "getServiceCountryCode has value", true);
        return userData;
    }

    @Override
    public String getServiceCountrySiteId(Context context, String str) {
        String userData = getUserData(context, str, "serviceCountrySiteId", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    public String getTimeStep(Context context, String str) {
        return getUserData(context, str, "timeStep", true, true);
    }

    public String getTotpk(Context context, String str) {
        return getUserData(context, str, "totpK", true, true);
    }

    public String getUdid(Context context, String str) {
        return getUserData(context, str, "udid", true, true);
    }

    @Override
    public String getUserData(Context context, String accountName, String str, boolean alwaysDecrypt, boolean useRandomKey) {
        String str2 = "";
        if (TextUtils.isEmpty(accountName)) {
            return str2;
        }
        try {
            if (!useRandomKey) {
                String userData = systemAccountManager.getUserData(getLocalAccount(accountName), str);
                if (TextUtils.isEmpty(userData)) {
                    return str2;
                }
                String decrypt = CipherUtil.decrypt(context, userData);
                if (alwaysDecrypt) {
                    return decrypt;
                }
                // Conditional mode returns the decrypted text only when the device needs
                // encryption and decryption is non-empty; otherwise it returns the stored text.
                // Example: a value written in plain where encryption was not needed does not
                // decrypt, so the plain text comes back unchanged.
                if (isRomNeedEncrypt(context) && !TextUtils.isEmpty(decrypt)) {
                    return decrypt;
                }
                return userData;
            }
            String userData2 = systemAccountManager.getUserData(getLocalAccount(accountName), str);
            if (TextUtils.isEmpty(userData2)) {
                return str2;
            }
            // getRandomKey may create and store a new "rkey" during this read if none exists yet.
            return CipherUtil.decrypt(context, userData2, getRandomKey(context, accountName));
        } catch (RuntimeException unused) {
            LogX.e(TAG, "RuntimeException:getUserData", true);
            return str2;
        }
    }

    @Override
    public String getUserInfoResponse(Context context, String str) {
        String userData = getUserData(context, str, "userInfoResponse", true, true);
        String str2 = "";
        return !TextUtils.isEmpty(userData) ? userData : str2;
    }

    @Override
    public boolean hasAccountByType(Context context) {
        Account[] accountsByType = systemAccountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountsByType == null || accountsByType.length <= 0) {
            LogX.i(TAG, "not has one account: " + HwAccountConstants.HUAWEI_ACCOUNT_TYPE, true);
            return false;
        }
        LogX.i(TAG, "arealdy has one account: " + HwAccountConstants.HUAWEI_ACCOUNT_TYPE, true);
        return true;
    }

    @Override
    public void invalidateAuthToken(Context context, String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str)) {
            str3 = systemAccountManager.peekAuthToken(getLocalAccount(str), HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            if (TextUtils.isEmpty(str3)) {
                str3 = systemAccountManager.peekAuthToken(getLocalAccount(str), "cloud");
            }
            systemAccountManager.invalidateAuthToken(str2, str3);
        }
    }

    @Override
    public boolean isAccountAlreadyLogin(Context context, String str) {
        Account[] accountsByType = systemAccountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountsByType != null && accountsByType.length > 0 && !TextUtils.isEmpty(str)) {
            for (Account account : accountsByType) {
                if (str.equalsIgnoreCase(account.name)) {
                    return true;
                }
            }
        }
        LogX.i(TAG, "isAccountAlreadyLogin false", true);
        return false;
    }

    @Override
    public void removeAccount(Context context, String accountName, String str, HwIDAccountRemoveCallback hwIDAccountRemoveCallback) {
        LogX.i(TAG, "removeAccount", true);
        if (TextUtils.isEmpty(accountName)) {
            LogX.e(TAG, "accountName is empty", true);
            return;
        }
        isAccountAlreadyLogin(context, accountName);
        clearDataByAccount(context, accountName);
        systemAccountManager.removeAccount(getLocalAccount(accountName), hwIDAccountRemoveCallback, null);
        AccountStateManager.getInstance().notifyAccountStateChange(getInstance(context).getHwAccount(context, accountName, null), "Hwid.event.LOGOUT");
    }

    @Override
    public void removeAllAccounts(Context context, String str) {
        LogX.i(TAG, "removeAllAccounts ", true);
        Account[] accountsByType = systemAccountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountsByType != null && accountsByType.length > 0) {
            for (Account account : accountsByType) {
                if (!TextUtils.isEmpty(account.name)) {
                    clearDataByAccount(context, account.name);
                    systemAccountManager.removeAccount(getLocalAccount(account.name), new InnerAccountManagerCallback(context, null), null);
                }
            }
        }
    }

    @Override
    public boolean saveAccount(Context context, HwAccount hwAccount) {
        Account[] accountsByType = systemAccountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountsByType == null || accountsByType.length <= 0) {
            if (hwAccount == null || !hwAccount.isValidHwAccount()) {
                return false;
            }
            boolean saveUserAccountInfoToDb = saveUserAccountInfoToDb(context, hwAccount);
            if (saveUserAccountInfoToDb) {
                LogoutInfoPerferences.getInstance(context).clearLogoutData();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("saveUserAccountInfoToDb  result:");
            stringBuilder.append(saveUserAccountInfoToDb);
            LogX.i(TAG, stringBuilder.toString(), true);
            return saveUserAccountInfoToDb;
        }
        setUserData(context, hwAccount.getAccountName(), "sL", hwAccount.getLoginLevel(), false, false);
        setUserData(context, hwAccount.getAccountName(), "hasPwd", String.valueOf(hwAccount.hasPassword()), false, false);
        LogX.i(TAG, "arealdy has one account, can't save.", true);
        return true;
    }

    @Override
    public void saveAccountChildMode(Context context, String str, int i) {
        LogX.i(TAG, "Enter saveAccountChildMode , the result is " + i, true);
        setUserData(context, str, "childMode", String.valueOf(i), false, false);
    }

    @Override
    public void saveAccountCredentialID(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveAccountCredentialID", true);
        setUserData(context, str, "credentialID", String.valueOf(str2), true, true);
    }

    @Override
    public void saveAccountFidoStatus(Context context, String str, int i) {
        LogX.i(TAG, "Enter saveAccountFidoStuatus , the result is " + i, true);
        setUserData(context, str, "fidoStatus", String.valueOf(i), true, true);
    }

    @Override
    public void saveAccountHomeZone(Context context, String str, int i) {
        LogX.i(TAG, "Enter saveAccountHomeZone", true);
        setUserData(context, str, "homeZone", String.valueOf(i), true, true);
    }

    @Override
    public void saveAccountOauthDomain(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveAccountOauthDomain", true);
        setUserData(context, str, "oauthDomain", str2, true, true);
    }

    @Override
    public void saveAccountSiteDomain(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveAccountSiteDomain", true);
        setUserData(context, str, "siteDomain", str2, true, true);
    }

    @Override
    public void saveAccountStatus(Context context, String str, String str2) {
        setUserData(context, str, "simchanged", str2, false, false);
    }

    @Override
    public void saveAgeGroupFlag(Context context, String str, String str2) {
        // "-1" is not written, so any flag stored earlier stays in place.
        if (!"-1".equals(str2)) {
            setUserData(context, str, "ageGroupFlag", str2, false, false);
        }
    }

    @Override
    public void saveAsServerDomain(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveAsServerDomain", true);
        setUserData(context, str, "asServerDomain", str2, true, true);
    }

    @Override
    public void saveAuthToken(Context context, String str, String str2, String str3) {
        setAuthToken(context, str, str2, str3);
    }

    @Override
    public void saveCasServerDomain(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveCasServerDomain", true);
        setUserData(context, str, "casServerDomain", str2, true, true);
    }

    @Override
    public void saveDeviceStatus(Context context, String str, String str2) {
        setUserData(context, str, "deviceStatus", str2, false, false);
    }

    @Override
    public void saveFamilyGroupFlag(Context context, String str, String str2) {
        setUserData(context, str, "familyGroupFlag", str2, false, false);
    }

    @Override
    public void saveImsiInfo(Context context, String str, String str2, String str3) {
        setUserData(context, str, "imsiFirst", str2, true, false);
        setUserData(context, str, "imsiSecond", str3, true, false);
    }

    @Override
    public void saveIsoCountryCode(Context context, String str, String str2) {
        setUserData(context, str, "countryIsoCode", str2, false, false);
    }

    @Override
    public void saveLoginUserName(Context context, String str, String str2) {
        setUserData(context, str, "loginUserName", str2, false, false);
    }

    @Override
    public void savePushToken(Context context, String str, String str2, String str3) {
        setUserData(context, str, str2, str3, true, false);
    }

    @Override
    public void saveRealNameVerifyflag(Context context, String str, String str2) {
        setUserData(context, str, "realNameverifyflag", str2, false, false);
    }

    @Override
    public void saveSTValidStatus(Context context, String str, String str2) {
        setUserData(context, str, "STValidStatus", str2, false, false);
    }

    @Override
    public void saveServiceCountryAddressDomain(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveServiceCountryAddressDomain", true);
        setUserData(context, str, "serviceCountryAddressDomain", str2, true, true);
    }

    @Override
    public void saveServiceCountryCode(Context context, String str, String str2) {
        setUserData(context, str, "serviceCountryCode", str2, false, false);
    }

    @Override
    public void saveServiceCountrySiteId(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveServiceCountrySiteId", true);
        setUserData(context, str, "serviceCountrySiteId", str2, true, true);
    }

    public void saveSiteId(Context context, String str, int i) {
        setUserData(context, str, "siteId", String.valueOf(i), false, false);
    }

    public void saveTimeStep(Context context, String str, String str2) {
        setUserData(context, str, "timeStep", str2, true, true);
    }

    public void saveTotpk(Context context, String str, String str2) {
        setUserData(context, str, "totpK", str2, true, true);
    }

    @Override
    public void saveUserInfoResponse(Context context, String str, String str2) {
        LogX.i(TAG, "Enter saveUserInfoResponse", true);
        setUserData(context, str, "userInfoResponse", str2, true, true);
    }

    @Override
    public void setAuthToken(Context context, String str, String str2, String str3) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str3)) {
            LogX.i(TAG, "setAuthToken error", true);
            return;
        }
        // The Account must be built before str is reassigned to the ciphertext on the next line.
        Account localAccount = getLocalAccount(str);
        str = CipherUtil.encrypt(context, str3, getRandomKey(context, str));
        systemAccountManager.setAuthToken(localAccount, str2, str);
        if (!(TextUtils.isEmpty(str3) || TextUtils.isEmpty(str))) {
            LogX.i(TAG, "STlength = " + str3.length() + "enTlength = " + str.length(), true);
        }
    }

    @Override
    public void setUserData(Context context, String accountName, String str, String str2, boolean alwaysEncrypt, boolean useRandomKey) {
        if (!TextUtils.isEmpty(accountName)) {
            if (!useRandomKey) {
                if (TextUtils.isEmpty(str2) || (!alwaysEncrypt && !isRomNeedEncrypt(context))) {
                    systemAccountManager.setUserData(getLocalAccount(accountName), str, str2);
                    return;
                } else {
                    systemAccountManager.setUserData(getLocalAccount(accountName), str, CipherUtil.encrypt(context, str2));
                    return;
                }
            }
            systemAccountManager.setUserData(getLocalAccount(accountName), str, CipherUtil.encrypt(context, str2, getRandomKey(context, accountName)));
        }
    }

    @Override
    public void removeAccount(Context context, String accountName, String type) {
        if (!TextUtils.isEmpty(accountName) && isAccountAlreadyLogin(context, accountName)) {
            InnerAccountManagerCallback callback = new InnerAccountManagerCallback(context, null);
            clearDataByAccount(context, accountName);
            systemAccountManager.removeAccount(getLocalAccount(accountName), callback, null);
            AccountStateManager.getInstance().notifyAccountStateChange(getInstance(context).getHwAccount(context, accountName, null), "Hwid.event.LOGOUT");
        }
    }

    @Override
    public boolean saveAccounts(Context context, ArrayList<HwAccount> accounts) {
        return false;
    }
}
