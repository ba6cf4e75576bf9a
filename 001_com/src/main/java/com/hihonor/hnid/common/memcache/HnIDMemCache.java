/*
 * Keeps one process-wide, in-memory copy of the signed-in account and its related login state,
 * backed by the account manager from HnAccountManagerBuilder, an XML copy, AccountInfoPreferences
 * and a LocalDataSource. The account is loaded at construction and reloaded on demand. Most
 * setters compare the new value with the in-memory HnAccount, persist a changed value under the
 * account name, then update memory; some also fire DataSyncHelper.notify. Alongside the account it
 * holds a static string-keyed object map, transient flow bundles, and an inactive-email bundle
 * mirrored to preferences. reset() only raises a flag, so the next getInstance builds a fresh
 * instance, while clear() drops the instance and empties the shared map.
 */
package com.hihonor.hnid.common.memcache;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.AccountStateManager;
import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.datatype.CloneData;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.token.IdTokenEntity;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.IdTokenUtils;
import com.hihonor.hnid.common.util.OobeEmailVerifyUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton holder of account state. Only initHnAccount and the callback overload of clearAccount
 * are synchronized, so the other setters that change hnAccount do not lock.
 */
public final class HnIDMemCache {
    private static final String TAG = "HnIDMemCache";

    /**
     * Volatile so the double-checked locking in getInstance and clear sees a fully built instance
     * without entering the lock on every call.
     */
    private static volatile HnIDMemCache mInstance;

    /**
     * Static, so its entries outlive an instance rebuilt after reset(); only clear() and
     * clearCacheObject() empty it. As a ConcurrentHashMap it rejects null keys and null values
     * with a NullPointerException, so putCacheObject cannot store null.
     */
    private static Map<String, Object> cachedObjects = new ConcurrentHashMap();

    /**
     * Set by reset() and consumed by getInstance, which clears it after building the replacement;
     * while it is true, hasInit reports false even though an instance exists.
     */
    private static volatile boolean hasReset = false;

    /**
     * Written by saveVerifyResult, but getFaceAuthen and getOcrAuthen reload it from hnAccount
     * before reading, so the saved value does not change what they return.
     */
    private String mVerifyResult = "";

    /**
     * The current account, or null when none is stored. getHnAccount and syncGlobalDataFromDb
     * reload it from storage when null, while getMemHnAccount returns it as is.
     */
    private HnAccount hnAccount;

    /**
     * Pending account that saveCacheToDB writes through saveHnAccount; saveHnAccount, both
     * clearAccount methods, clearCacheAccount and clearObj reset it to null.
     */
    private HnAccount cachedHnAccount;

    private HnAccount cachedAccountForApp;

    private String otherInfoForTrustCircle;

    private SentInfo chooseSentInfo;

    /**
     * These flow bundles are only held in memory and never written out by this class, so they are
     * lost when getInstance builds a new instance.
     */
    private Bundle registerByPhoneSuccessBundle;
    private Bundle registerSuccessBundle;
    private Bundle loginBySMSSuccessBundle;

    /**
     * In-memory mirror of the inactive-email keys in AccountInfoPreferences; it is null only after
     * safeRemoveInactiveEmailBundle.
     */
    private Bundle inactiveEmailBundle;
    /**
     * Starts as UNKNOWN, but the constructor's initHnAccount always replaces it with HAS_ACCOUNT
     * or NOT_HAVE_ACCOUNT through setHnAccount; only clearObj or setAccountStatusInMem return it
     * to UNKNOWN.
     */
    private int mAccountStatusInMem = AccountStatusInMem.UNKNOWN;

    /**
     * Static and public. setHnAccount and saveUserInfo(UserInfo) set it to true when the user info
     * has a non-empty head picture URL, and only the two clearAccount methods set it back to
     * false.
     */
    public static volatile boolean hasIcon = false;

    /**
     * Called at the end of every saveUserInfo(String, UserInfo, String) call, whether or not the
     * user info was applied; volatile so a callback set on one thread is seen by another.
     */
    private volatile SaveUserInfoFinishCallBack mSaveUserInfoFinishCallBack;

    /**
     * Values for mAccountStatusInMem; UNKNOWN means no load has run since construction or since
     * clearObj.
     */
    public interface AccountStatusInMem {
        int UNKNOWN = -1;
        int NOT_HAVE_ACCOUNT = 0;
        int HAS_ACCOUNT = 1;
    }

    private Context mContext;
    private LocalDataSource localDataSource;
    private CloneData mCacheCloneData;

    /**
     * The order matters: localDataSource must be set before initHnAccount, because setHnAccount
     * reads getUserInfo, which returns null while localDataSource is null, so hasIcon would not be
     * updated.
     */
    private HnIDMemCache(Context context) {
        LogX.i(TAG, "create HnIDMemCache", true);
        // The application context is kept so this long-lived singleton does not hold a reference
        // to a shorter-lived context such as an Activity.
        this.mContext = context.getApplicationContext();
        localDataSource = LocalRepository.getInstance(mContext);
        initHnAccount();
        initUser();
        initInactiveEmailBundle();
    }

    /**
     * Double-checked so the common case of no instance skips the lock. Besides dropping the
     * instance, it empties the static map. Because clearObj nulls localDataSource, any caller
     * still holding the old instance gets null from its localDataSource-backed getters.
     */
    public static void clear() {
        LogX.i(TAG, "clear", true);
        if (mInstance != null) {
            synchronized (HnIDMemCache.class) {
                if (mInstance != null) {
                    mInstance.clearObj();
                    cachedObjects.clear();
                    mInstance = null;
                }
            }
        }
    }

    /**
     * The two agreement saves must run before localDataSource is nulled, because both skip their
     * write when it is null. setHnAccount(null) sets the status to NOT_HAVE_ACCOUNT, and the next
     * line then overwrites it with UNKNOWN.
     */
    private void clearObj() {
        LogX.i(TAG, "clearObj", true);
        saveUserChooseAgreement(0);
        saveUserChooseAgreementTag(0);
        setHnAccount(null);
        mAccountStatusInMem = AccountStatusInMem.UNKNOWN;
        cachedHnAccount = null;
        localDataSource = null;
    }

    /**
     * Rebuilds the instance when none exists or after reset(). In the reset case
     * LocalRepository.reset() runs first, so the new constructor's LocalRepository.getInstance
     * call comes after it. The replaced instance is not passed through clearObj. The context
     * argument is used only when an instance is created.
     */
    public static HnIDMemCache getInstance(Context context) {
        LogX.i(TAG, "getInstance", true);
        if ((mInstance == null) || hasReset) {
            synchronized (HnIDMemCache.class) {
                if ((mInstance == null) || hasReset) {
                    if (hasReset) {
                        LogX.i(TAG, "getInstance hasReset", true);
                        LocalRepository.reset();
                    }
                    mInstance = new HnIDMemCache(context.getApplicationContext());
                    hasReset = false;
                }
            }
        }
        return mInstance;
    }

    public static boolean hasInit() {
        return (mInstance != null && !hasReset);
    }

    /**
     * The bundle read here is never null: with no stored keys it holds empty strings and zeros,
     * which getAccountState then reports as inactive_email_state_invalid because userId is empty.
     */
    private void initInactiveEmailBundle() {
        LogX.e(TAG, "initInactiveEmailBundle", true);
        inactiveEmailBundle = safeReadInactiveEmailBundle();
    }

    /**
     * Deletes the three domain keys that safeSaveInactiveEmailBundle writes; it is called only
     * from safeRemoveInactiveEmailBundle.
     */
    private void removeMultiCloudDomain() {
        LogX.e(TAG, "removeMultiCloudDomain", true);
        if (AccountInfoPreferences.getInstance(mContext).containsKey("siteDomain")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("siteDomain");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("oauthDomain")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("oauthDomain");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("homeZone")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("homeZone");
        }
    }

    /**
     * Only raises the flag. The current instance keeps working, and callers that already hold it
     * keep using it, until the next getInstance replaces it.
     */
    public static void reset() {
        LogX.i(TAG, "HnIDMemCache reset", true);
        hasReset = true;
    }

    /**
     * Missing keys default to an empty string, and siteId and homeZone default to 0. In contrast,
     * safeSaveInactiveEmailBundle stores -1 for a missing siteId.
     */
    private Bundle safeReadInactiveEmailBundle() {
        LogX.e(TAG, "safeReadInactiveEmailBundle", true);
        Bundle bundle = new Bundle();

        bundle.putString("loginUserName", AccountInfoPreferences.getInstance(mContext).getString("loginUserName", ""));
        bundle.putString("userName", AccountInfoPreferences.getInstance(mContext).getString("userName", ""));
        bundle.putString("nickName", AccountInfoPreferences.getInstance(mContext).getString("nickName", ""));
        bundle.putString("accountAnonymous", AccountInfoPreferences.getInstance(mContext).getString("accountAnonymous", ""));
        bundle.putString("accountType", AccountInfoPreferences.getInstance(mContext).getString("accountType", ""));
        bundle.putString("userId", AccountInfoPreferences.getInstance(mContext).getString("userId", ""));
        bundle.putInt("siteId", AccountInfoPreferences.getInstance(mContext).getInt("siteId", 0));
        bundle.putString("tgc", AccountInfoPreferences.getInstance(mContext).getString("tgc", ""));
        bundle.putString("tgcTTL", AccountInfoPreferences.getInstance(mContext).getString("tgcTTL", ""));
        bundle.putString("fullUserAccount", AccountInfoPreferences.getInstance(mContext).getString("fullUserAccount", ""));
        bundle.putString("siteDomain", AccountInfoPreferences.getInstance(mContext).getString("siteDomain", ""));
        bundle.putString("oauthDomain", AccountInfoPreferences.getInstance(mContext).getString("oauthDomain", ""));
        bundle.putInt("homeZone", AccountInfoPreferences.getInstance(mContext).getInt("homeZone", 0));

        return bundle;
    }

    /**
     * Persists only a non-empty value that differs from memory, but always writes it into memory,
     * including an empty or null value. Example: with memory "a", passing "a" returns false and
     * saves nothing, and passing "b" saves "b" and returns true.
     */
    private boolean setAccountOauthDomain(String oauthDomain) {
        LogX.i(TAG, "setAccountOauthDomain", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setAccountOauthDomain hnAccount is null!", true);
            return false;
        }
        boolean isChanged = false;
        if (!TextUtils.isEmpty(oauthDomain) && !oauthDomain.equals(hnAccount.getOauthDomain())) {
            isChanged = true;
            HnAccountManagerBuilder.getInstance(mContext).saveAccountOauthDomain(mContext, hnAccount.getAccountName(), oauthDomain);
        }

        hnAccount.setOauthDomain(oauthDomain);
        return isChanged;
    }

    /**
     * Same rule as setAccountOauthDomain: storage is written and true returned only for a
     * non-empty changed value, while memory always takes the argument.
     */
    private boolean setAccountSiteDomain(String siteDomain) {
        LogX.i(TAG, "setAccountSiteDomain", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setAccountSiteDomain hnAccount is null!", true);
            return false;
        }
        boolean isChanged = false;
        if (!TextUtils.isEmpty(siteDomain) && !siteDomain.equals(hnAccount.getSiteDomain())) {
            isChanged = true;
            HnAccountManagerBuilder.getInstance(mContext).saveAccountSiteDomain(mContext, hnAccount.getAccountName(), siteDomain);
        }

        hnAccount.setSiteDomain(siteDomain);
        return isChanged;
    }

    /**
     * Changes memory only and persists nothing. hasIcon can become true here but is never cleared
     * here, even when the account is set to null.
     */
    private void setHnAccount(HnAccount hnAccount) {
        LogX.i(TAG, "setHnAccount", true);
        this.hnAccount = hnAccount;
        setAccountStatusInMem(hnAccount == null ? AccountStatusInMem.NOT_HAVE_ACCOUNT
                : AccountStatusInMem.HAS_ACCOUNT);
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getHeadPictureURL())) {
            hasIcon = true;
        }
    }

    /**
     * Unlike the domain setters, a null or unchanged code leaves memory untouched. A change is
     * persisted first, SiteCountryUtils.clear() drops its state, then memory is updated and true
     * is returned, which updateUserInfoByIdToken uses to decide whether to notify.
     */
    private boolean setIsoCountryCode(String isoCountryCode) {
        LogX.i(TAG, "setIsoCountryCode", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setIsoCountryCode hnAccount is null!", true);
            return false;
        }
        if (isoCountryCode != null && !isoCountryCode.equals(hnAccount.getIsoCountryCode())) {
            HnAccountManagerBuilder.getInstance(mContext).saveIsoCountryCode(mContext, hnAccount.getAccountName(),
                    isoCountryCode);
            SiteCountryUtils.clear();
            hnAccount.setIsoCountryCode(isoCountryCode);
            return true;
        }
        return false;
    }

    /**
     * An empty name never replaces the stored one. A new name is persisted under the account name,
     * set in memory, and then broadcast through BroadcastUtil.sendUserInfoChangeBroadcast.
     */
    private void setLoginUserName(String loginUserName) {
        LogX.i(TAG, "setLoginUserName", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setLoginUserName hnAccount is null!", true);
            return;
        }
        String oldLoginUserName = hnAccount.getLoginUserName();
        LogX.i(TAG, "oldLoginUserName == " + oldLoginUserName, false);
        LogX.i(TAG, "loginUserName == " + loginUserName, false);
        if (!TextUtils.isEmpty(loginUserName) && (TextUtils.isEmpty(oldLoginUserName) || !oldLoginUserName.equals(loginUserName))) {
            LogX.i(TAG, "loginUserName != oldLoginUserName", true);
            HnAccountManagerBuilder.getInstance(mContext).saveLoginUserName(mContext, hnAccount.getAccountName(),
                    loginUserName);
            hnAccount.setLoginUserName(loginUserName);
            BroadcastUtil.sendUserInfoChangeBroadcast(mContext, false, true, loginUserName);
        }
    }

    /**
     * Removes the account from the account manager and deletes the XML copy. Without that
     * deletion, initHnAccount would fall back to the XML and load the account again.
     */
    public void clearAccount() {
        LogX.i(TAG, "clearAccount", true);
        cachedHnAccount = null;

        if (hnAccount != null) {
            HnAccountManagerBuilder.getInstance(mContext).removeAccount(mContext, hnAccount.getAccountName(),
                    hnAccount.getAccountType());
        }
        CacheAccount.deleteAccountXml(mContext);

        hnAccount = null;
        hasIcon = false;
    }

    public void clearCacheAccount() {
        cachedHnAccount = null;
    }

    public void clearCacheCloneData() {
        LogX.e(TAG, "clearCacheCloneData", true);
        mCacheCloneData = null;
    }

    public void clearCacheObject() {
        cachedObjects.clear();
    }

    /**
     * Changes only the UserInfo object held in localDataSource memory; hnAccount's family group
     * flag and stored values are left as they are.
     */
    public void clearFamilyGroup() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            LogX.i(TAG, "userInfo is null", true);
            return;
        }

        userInfo.setFamilyGroupFlag("0");
    }

    /**
     * Writes 0 only when the tag currently reads as 1, so a cleared tag causes no write.
     */
    public void clearUserChooseAgreementTag() {
        LogX.e(TAG, "clearUserChooseAgreementTag", true);
        if (getUserChooseAgreementTag()) {
            saveUserChooseAgreementTag(0);
        }
    }

    public boolean containsKey(String key) {
        return cachedObjects.containsKey(key);
    }

    /**
     * Checks in order: an active valid account wins, then a missing bundle, then missing userId,
     * tgc or tgcTTL, and finally expiry. For example, a valid hnAccount returns account_active
     * even if a bundle with an expired tgcTTL is still stored.
     */
    public String getAccountState() {
        LogX.e(TAG, "getAccountState", true);
        if (hnAccount != null && hnAccount.isValidHnAccount()) {
            return "account_active";
        }
        if (inactiveEmailBundle == null) {
            LogX.e(TAG, "inactive email bundle is null", true);
            return "inactive_email_state_not_exist";
        }
        if (!inactiveEmailBundle.containsKey("userId") ||
                TextUtils.isEmpty(inactiveEmailBundle.getString("userId"))) {
            LogX.e(TAG, "inactive email bundle not contain userID", true);
            return "inactive_email_state_invalid";
        }
        if (!inactiveEmailBundle.containsKey("tgc") ||
                TextUtils.isEmpty(inactiveEmailBundle.getString("tgc"))) {
            LogX.e(TAG, "inactive email bundle not contain TGC", true);
            return "inactive_email_state_invalid";
        }
        if (!inactiveEmailBundle.containsKey("tgcTTL") ||
                TextUtils.isEmpty(inactiveEmailBundle.getString("tgcTTL"))) {
            LogX.e(TAG, "inactive email bundle not contain TGC TTL", true);
            return "inactive_email_state_invalid";
        }
        try {
            // tgcTTL is read as an absolute time in epoch milliseconds and compared with
            // System.currentTimeMillis(). A value that is not a number, such as "abc", throws
            // NumberFormatException, which is caught, and the method falls through to invalid.
            long tgcTTL = Long.parseLong(inactiveEmailBundle.getString("tgcTTL"));
            if (System.currentTimeMillis() < tgcTTL) {
                return "inactive_email_state_valid";
            } else {
                LogX.e(TAG, "inactive email bundle not TGC expired", true);
            }
        } catch (NumberFormatException e) {
            LogX.e(TAG, "get tgc exception", true);
        }
        return "inactive_email_state_invalid";
    }

    public int getAccountStatusInMem() {
        return mAccountStatusInMem;
    }

    /**
     * Returns null once clear() has nulled localDataSource on this instance.
     */
    public UserInfo getBasicUserInfo() {
        LogX.i(TAG, "getBasicUserInfo", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getBasicUserInfoInMemory();
        }
        return null;
    }

    public CloneData getCacheCloneData() {
        LogX.e(TAG, "getCacheCloneData", true);
        return mCacheCloneData;
    }

    public Map<String, Object> getCacheObject() {
        return cachedObjects;
    }

    public Object getCacheObjectByKey(String key) {
        LogX.e(TAG, "getCacheObjectByKey：" + key, true);
        return cachedObjects.get(key);
    }

    public HnAccount getCachedHnAccount() {
        return cachedHnAccount;
    }

    public HnAccount getCachedHnAccountForApp() {
        return cachedAccountForApp;
    }

    public ArrayList<ChildrenInfo> getChildrenInfo() {
        LogX.i(TAG, "getChildrenInfo", true);
        return this.localDataSource.getChildrenInfoInMemory();
    }

    public SentInfo getChooseSentInfo() {
        return chooseSentInfo;
    }

    /**
     * Returns "" when no account is loaded. When the in-memory credential is empty, the stored one
     * is looked up by account name but not written back, so every such call repeats the lookup.
     */
    public String getCredentialId() {
        LogX.i(TAG, "getCredentialId", true);
        if (hnAccount == null) {
            LogX.e(TAG, "getCredentialId hnAccount is null.", true);
            return "";
        }
        if (TextUtils.isEmpty(hnAccount.getCredentialID())) {
            return HnAccountManagerBuilder.getInstance(mContext).getAccountCredentialID(mContext,
                    hnAccount.getAccountName());
        }
        return hnAccount.getCredentialID();
    }

    public ArrayList<DeviceInfo> getDeviceInfo() {
        LogX.i(TAG, "getDeviceInfo", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getDeviceInfoInMemory();
        }
        return null;
    }

    /**
     * Needs a result of at least three characters and reads its second character. For example,
     * "010" gives true and "100" gives false, while "01" gives false only because it is too short.
     */
    public boolean getFaceAuthen() {
        LogX.e(TAG, "getFaceAuthen", true);
        if (hnAccount == null) {
            return false;
        }
        mVerifyResult = hnAccount.getVerifyResult();
        if (mVerifyResult == null) {
            return false;
        }
        if (mVerifyResult.length() < 3) {
            return false;
        } else {
            return mVerifyResult.substring(1, 2).contains("1");
        }
    }

    public FamilyGroupInfo getFamilyGroupInfo() {
        LogX.i(TAG, "getFamilyGroupInfo", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getFamilyGroupInfoInmemory();
        }
        return null;
    }

    /**
     * A 0 in memory is treated as not loaded and is answered from the account manager. That answer
     * is not cached, so a stored 0 is fetched on every call.
     */
    public int getFidoStatus() {
        LogX.i(TAG, "getFidoStatus", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setFidoStatus hnAccount is null.", true);
            return 0;
        }
        if (hnAccount.getFidoStatus() == 0) {
            return HnAccountManagerBuilder.getInstance(mContext).getAccountFidoStatus(mContext,
                    hnAccount.getAccountName());
        }

        return hnAccount.getFidoStatus();
    }

    /**
     * Lazily reloads from storage when nothing is in memory, so the first call after clearAccount
     * may still return an account restored from the XML copy; the result can still be null.
     */
    @Nullable
    public HnAccount getHnAccount() {
        LogX.i(TAG, "getHnAccount", true);
        if (hnAccount == null) {
            //查询数据库
            initHnAccount();
        }
        if (hnAccount == null) {
            LogX.i(TAG, "hnAccount is null", true);
        }

        return hnAccount;
    }

    /**
     * An empty type falls back to HONOR_CLOUND_AUTHTOKEN_TYPE. The auth token is always fetched
     * with that constant, and only ServiceTokenEncoder.encode receives the requested type. The
     * token is set on the object from getCloneHnAccount rather than on hnAccount itself.
     */
    public HnAccount getHnAccountByServiceType(String type) {
        HnAccount accountShallowClone;
        if (TextUtils.isEmpty(type)) {
            type = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }

        HnAccount hnAccount1 = getHnAccount();
        accountShallowClone = hnAccount1.getCloneHnAccount();
        APKAccountManager akm = APKAccountManager.getInstance(mContext);
        String token = ServiceTokenEncoder.encode(akm.getAuthToken(mContext,
                accountShallowClone.getAccountName(), HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE), type);
        accountShallowClone.setTokenOrST(token);
        return accountShallowClone;
    }

    public Bundle getInactiveEmailBundle() {
        LogX.e(TAG, "getInactiveEmailBundle", true);
        return inactiveEmailBundle;
    }

    /**
     * The answer comes from the account's own real-name flag, not from the verify-result string.
     */
    public boolean getIsRealName() {
        LogX.e(TAG, "getIsRealName", true);
        if (hnAccount == null) {
            return false;
        }
        mVerifyResult = hnAccount.getVerifyResult();

        return hnAccount.getIsRealName();
    }

    public Bundle getLoginBySMSSuccessBundle() {
        return loginBySMSSuccessBundle;
    }

    /**
     * Unlike getHnAccount, this never reloads from storage, so it returns null while no account is
     * in memory.
     */
    public HnAccount getMemHnAccount() {
        LogX.i(TAG, "getMemHnAccount", true);
        return hnAccount;
    }

    /**
     * Same length rule as getFaceAuthen, but it reads the first character: "100" gives true and
     * "010" gives false.
     */
    public boolean getOcrAuthen() {
        LogX.e(TAG, "getOcrAuthen", true);
        if (hnAccount == null) {
            return false;
        }
        mVerifyResult = hnAccount.getVerifyResult();
        if (mVerifyResult == null) {
            return false;
        }
        if (mVerifyResult.length() < 3) {
            return false;
        } else {
            return mVerifyResult.substring(0, 1).contains("1");
        }
    }

    public String getOtherInfo() {
        return otherInfoForTrustCircle;
    }

    public Bundle getPhoneRegisterBundle() {
        return registerByPhoneSuccessBundle;
    }

    public Bundle getRegisterSuccessBundle() {
        return registerSuccessBundle;
    }

    public UserInfo getSynUserInfo() {
        LogX.i(TAG, "getSynUserInfo", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getSynUserInfoInMemory();
        }
        return null;
    }

    public ArrayList<UserAccountInfo> getUneffectiveAcctInfo() {
        LogX.i(TAG, "getUneffectiveAcctInfo", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getUneffectiveAcctInMemory();
        }
        return null;
    }

    public ArrayList<UserAccountInfo> getUserAccountInfo() {
        LogX.i(TAG, "getUserAccountInfoInMemory", true);
        return this.localDataSource.getUserAccountInfoInMemory();
    }

    /**
     * Only a stored 1 maps to true; 0, any other value, or a missing localDataSource gives false.
     */
    public boolean getUserChooseAgreement() {
        LogX.e(TAG, "getUserChooseAgreement", true);
        if (this.localDataSource != null) {
            return this.localDataSource.
                    getUserChooseAgreement() == 1 ? true : false;
        }
        return false;
    }

    public boolean getUserChooseAgreementTag() {
        LogX.e(TAG, "getUserChooseAgreementTag", true);
        if (this.localDataSource != null) {
            return this.localDataSource.
                    getUserChooseAgreementTag() == 1 ? true : false;
        }
        return false;
    }

    /**
     * Returns null when localDataSource is null; setHnAccount relies on this value to decide
     * hasIcon.
     */
    public UserInfo getUserInfo() {
        LogX.i(TAG, "initUser", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getUserInfoInMemory();
        }
        return null;
    }

    public UserLoginInfo getUserLoginInfo() {
        LogX.i(TAG, "getUserLoginInfo", true);
        if (this.localDataSource != null) {
            return this.localDataSource.getUserLoginInfoInmemory();
        }
        return null;
    }

    /**
     * Takes the first account of HONOR_ACCOUNT_TYPE from the account manager. When there is none,
     * it falls back to the XML copy, which may itself yield null, and then the status becomes
     * NOT_HAVE_ACCOUNT.
     */
    public synchronized void initHnAccount() {
        LogX.i(TAG, "initHnAccount initHnAccount:" + mAccountStatusInMem, true);
        ArrayList<HnAccount> hnAccounts = HnAccountManagerBuilder.getInstance(mContext).getAccountsByType
                (mContext, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (hnAccounts.size() > 0) {
            setHnAccount(hnAccounts.get(0));
            LogX.i(TAG, "init HnAccount ok", true);
        } else {
            setHnAccount(CacheAccount.getAccountInfoFromXml(mContext));
        }
    }

    /**
     * The returned UserInfo is discarded; the call is made only for its effect inside
     * localDataSource.
     */
    public void initUser() {
        LogX.i(TAG, "initUser", true);
        if (this.localDataSource != null) {
            this.localDataSource.getUserInfoInMemory();
        }
    }

    /**
     * True only for inactive_email_state_valid, so any active valid account makes this false,
     * because getAccountState checks the account first.
     */
    public boolean isInactiveEmailBundleValid() {
        LogX.e(TAG, "isInactiveEmailBundleValid", true);
        return "inactive_email_state_valid"
                .equals(getAccountState());
    }

    /**
     * A null value makes the ConcurrentHashMap throw NullPointerException.
     */
    public void putCacheObject(String key, Object value) {
        LogX.e(TAG, "putCacheObject：" + key, true);
        cachedObjects.put(key, value);
    }

    public void remove(String key) {
        cachedObjects.remove(key);
    }

    public void removeSaveUserInfoCallBack() {
        mSaveUserInfoFinishCallBack = null;
    }

    /**
     * Removes every entry whose account type equals the given one, working in place on the list
     * that getUneffectiveAcctInfo returns. Iterator.remove is used because removing through the
     * list while a for-each loop runs over it would throw ConcurrentModificationException.
     */
    public void removeUneffectiveAcctInfo(UserAccountInfo accountInfo) {
        LogX.i(TAG, "removeUneffectiveAcctInfo", true);
        for (final Iterator it = getUneffectiveAcctInfo().iterator(); it.hasNext(); ) {
            final UserAccountInfo acctIno = (UserAccountInfo) it.next();
            if (acctIno.getAccountType().equals(accountInfo.getAccountType())) {
                it.remove();
            }
        }
    }

    /**
     * Returns at once when no bundle is in memory, without touching preferences. Otherwise the
     * keys are deleted first, with the three domain keys going through removeMultiCloudDomain, and
     * memory is nulled last. After that getAccountState reports inactive_email_state_not_exist
     * until a new instance reloads the bundle.
     */
    public void safeRemoveInactiveEmailBundle() {
        LogX.e(TAG, "safeRemoveInactiveEmailBundle", true);
        if (inactiveEmailBundle == null) {
            return;
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("loginUserName")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("loginUserName");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("userName")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("userName");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("nickName")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("nickName");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("accountAnonymous")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("accountAnonymous");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("accountType")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("accountType");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("userId")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("userId");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("siteId")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("siteId");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("tgc")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("tgc");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("tgcTTL")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("tgcTTL");
        }
        if (AccountInfoPreferences.getInstance(mContext).containsKey("fullUserAccount")) {
            AccountInfoPreferences.getInstance(mContext).deleteKey("fullUserAccount");
        }
        removeMultiCloudDomain();
        inactiveEmailBundle = null;
    }

    /**
     * Every key is written, so a key missing from the bundle overwrites the stored value with "",
     * with -1 for siteId, or with 0 for homeZone. The caller's Bundle object itself is kept, so
     * later changes the caller makes to it show up here.
     */
    public void safeSaveInactiveEmailBundle(Bundle bundle) {
        LogX.e(TAG, "safeSaveInactiveEmailBundle", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        AccountInfoPreferences.getInstance(mContext).saveString("loginUserName",
                bundle.getString("loginUserName", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("userName",
                bundle.getString("userName", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("nickName",
                bundle.getString("nickName", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("accountAnonymous",
                bundle.getString("accountAnonymous", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("accountType",
                bundle.getString("accountType", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("userId",
                bundle.getString("userId", ""));
        AccountInfoPreferences.getInstance(mContext).saveInt("siteId",
                bundle.getInt("siteId", -1));
        AccountInfoPreferences.getInstance(mContext).saveString("tgc",
                bundle.getString("tgc", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("tgcTTL",
                bundle.getString("tgcTTL", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("fullUserAccount",
                bundle.getString("fullUserAccount", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("siteDomain",
                bundle.getString("siteDomain", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("oauthDomain",
                bundle.getString("oauthDomain", ""));
        AccountInfoPreferences.getInstance(mContext).saveInt("homeZone",
                bundle.getInt("homeZone", 0));
        inactiveEmailBundle = bundle;
    }

    /**
     * Updates one string key both in preferences and in memory. It does nothing when no bundle is
     * loaded or the value is empty. Int keys such as siteId come back null from getString, so they
     * are never updated through this method.
     */
    public void safeUpdateInactiveEmailBundleByKey(Bundle bundle, String key) {
        LogX.e(TAG, "safeUpdateInactiveEmailBundleByKey", true);
        if (bundle == null || TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(bundle.getString(key)) || inactiveEmailBundle == null) {
            LogX.i(TAG, "bundle, key or value is null", true);
            return;
        }
        AccountInfoPreferences.getInstance(mContext).saveString(key, bundle.getString(key, ""));
        inactiveEmailBundle.putString(key, bundle.getString(key, ""));
    }

    /**
     * Each setter call sits on the left of ||, so it always runs even when dataChange is already
     * true; with the operands swapped, short-circuiting would skip saving the later fields.
     * Example: an unchanged site, a new oauth domain and the same homeZone send exactly one
     * notify.
     */
    public void saveAccountDomain(String siteDomain, String oauthDomain, int homeZone) {
        LogX.i(TAG, "saveAccountDomain", true);
        boolean dataChange = false;
        if (!TextUtils.isEmpty(siteDomain)) {
            dataChange = setAccountSiteDomain(siteDomain);
        }
        if (!TextUtils.isEmpty(oauthDomain)) {
            dataChange = setAccountOauthDomain(oauthDomain) || dataChange;
        }
        // Runs even for homeZone 0; it sets memory to 0 but returns false, since 0 is never
        // persisted.
        dataChange = setAccountHomeZone(homeZone) || dataChange;
        if (dataChange) {
            LogX.i(TAG, "DataSync from saveAccountDomain", true);
            DataSyncHelper.notify(mContext, DataSyncReason.USER_INFO_CHANGE);
        }
    }

    /**
     * Changes the given account and installs it as hnAccount in memory only; nothing is persisted
     * and no sync is sent.
     */
    public void saveAccountDomainParams(HnAccount hnAccount, String siteDomain, String oauthDomain, int homeZone) {
        LogX.i(TAG, "enter saveAccountDomainParams.", true);
        if (!TextUtils.isEmpty(siteDomain)) {
            hnAccount.setSiteDomain(siteDomain);
        }
        if (!TextUtils.isEmpty(oauthDomain)) {
            hnAccount.setOauthDomain(oauthDomain);
        }
        hnAccount.setHomeZone(homeZone);
        setHnAccount(hnAccount);

    }

    /**
     * The result of saveHnAccount is ignored; the next line also covers the invalid-account case,
     * where saveHnAccount leaves cachedHnAccount set.
     */
    public void saveCacheToDB() {
        if (cachedHnAccount != null) {
            saveHnAccount(cachedHnAccount, false);
            cachedHnAccount = null;
        }
    }

    public void saveChooseSentInfo(SentInfo sentInfo) {
        chooseSentInfo = sentInfo;
    }

    public void saveHeartbeatSp(int heartbeatSupport) {
        LogX.e(TAG, "saveHeartbeatSp", true);
        PersistentPreferenceDataHelper.getInstance().saveInt2File(mContext,
                "4",
                "heartbeatSupport",
                heartbeatSupport);
    }

    /**
     * Only accounts that pass isValidHnAccount are stored. When the full account starts with +86
     * or 0086, the account name is normalized to the 0086 form: "123" becomes "0086123", "+86123"
     * becomes "0086123", and "0086123" is kept as it is.
     */
    public boolean saveHnAccount(HnAccount hnAccount, boolean isFromChooseAccount) {
        LogX.i(TAG, "saveHnAccount isFromChooseAccount:" + isFromChooseAccount, true);
        if ((hnAccount != null) && hnAccount.isValidHnAccount()) {
            IHnAccountManager hAManager = HnAccountManagerBuilder.getInstance(mContext);
            String fullUserAccount = hnAccount.getFullUserAccount();
            String accountName = hnAccount.getAccountName();
            if (fullUserAccount != null && accountName != null
                    && (fullUserAccount.startsWith("+86") || fullUserAccount.startsWith("0086"))) {
                if (!accountName.startsWith("+86") && !accountName.startsWith("0086")) {
                    hnAccount.setAccountName("0086" + accountName);
                } else if (accountName.startsWith("+86")) {
                    hnAccount.setAccountName(accountName.replace("+86", "0086"));
                } else {
                    LogX.i(TAG, "saveHnAccount AccountName startWith 0086", true);
                }
            }
            // The account is written to the manager before initHnAccount runs, so the reload finds
            // it. Afterwards hnAccount holds the first stored account of this type, not
            // necessarily the object passed in.
            hAManager.saveAccount(mContext, hnAccount);
            CacheAccount.cacheAccountInfo2Xml(mContext, hnAccount);
            cachedHnAccount = null;
            // The login counter is incremented by reading, adding 1 and writing back; this is not
            // atomic, so concurrent saves can lose an increment.
            long count = PersistentPreferenceDataHelper.getInstance()
                    .getLongFromFile(mContext, "0",
                            "login_count") + 1L;
            PersistentPreferenceDataHelper.getInstance()
                    .saveLong2File(mContext, "0",
                            "login_count", count);
            initHnAccount();
            SyscUserInfoPreferences.getInstance(mContext).saveSyscUserInfoDate();
            CommonNotifierManager.getInstance().notifyDataChanged(1003);
            // SiteCountryUtils is cleared and then rebuilt with getInstance, so it picks up the
            // newly saved account.
            SiteCountryUtils.clear();
            SiteCountryUtils.getInstance(mContext);
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();
            if (SimChangeUtil.isSaveSimChangeInfo(mContext)) {
                SimChangeUtil.startSaveSimChangeInfo(mContext, hnAccount.getAccountName(), "");
            }
            //登录成功
            AccountStateManager.getInstance().notifyAccountStateChange(hnAccount, "Hwid.event.LOGIN");
            return true;
        }
        LogX.w(TAG, "hnAccount is invalid", true);
        return false;
    }

    /**
     * Fills type, name and full account from usAcctIno, then stores the account through
     * saveHnAccount. Example: type "2" with user account "555" on a Chinese site gives the full
     * account "0086555", and saveHnAccount then renames the account to "0086555" as well.
     */
    public void saveHnAccountcount(HnAccount hnAccount, UserAccountInfo usAcctIno, UserInfo UserInfo) {
        LogX.i(TAG, "saveHnAccountcount", true);
        hnAccount.setAccountType(usAcctIno.getAccountType());
        String tmpAccount = usAcctIno.getUserAccount();
        hnAccount.setAccountName(tmpAccount);
        // Only logs; an account name containing a symbol is still saved unchanged.
        if (hnAccount.isAccountNameCompriseSymbol(tmpAccount)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol： accountName is comprise *", true);
        }
        tmpAccount = usAcctIno.getUserAccount();
        if (PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount()) && "2".
                equalsIgnoreCase(usAcctIno.getAccountType())) {
            LogX.i(TAG, "saveHnAccountcount isChineseSite phone ", true);
            if (!TextUtils.isEmpty(usAcctIno.getUserAccount()) && !usAcctIno.getUserAccount().startsWith("+86")
                    && !usAcctIno.getUserAccount().startsWith("0086")) {
                tmpAccount = "0086" + usAcctIno.getUserAccount();
            }
        }
        hnAccount.setFullUserAccount(tmpAccount);
        // The login name is copied only when UserInfo is given; otherwise whatever name the
        // account already holds is kept.
        if (UserInfo != null) {
            hnAccount.setLoginUserName(UserInfo.getLoginUserName());
        }
        saveHnAccount(hnAccount, false);
    }

    public void saveLoginBySMSSuccessBundle(Bundle bundle) {
        loginBySMSSuccessBundle = bundle;
    }

    public void saveOtherInfo(String info) {
        otherInfoForTrustCircle = info;
    }

    public void savePhoneRegisterBundle(Bundle bundle) {
        registerByPhoneSuccessBundle = bundle;
    }

    /**
     * Uses the same account-name normalization as saveHnAccount but only writes the real-name data
     * and the XML copy. It does not reload, count, or notify, and an invalid or null account is
     * ignored without a log.
     */
    public void saveRealNameInfo(HnAccount hnAccount) {
        if ((hnAccount != null) && hnAccount.isValidHnAccount()) {
            IHnAccountManager hAManager = HnAccountManagerBuilder.getInstance(mContext);

            String fullUserAccount = hnAccount.getFullUserAccount();
            String accountName = hnAccount.getAccountName();
            if (fullUserAccount != null && accountName != null
                    && (fullUserAccount.startsWith("+86") || fullUserAccount.startsWith("0086"))) {
                if (!accountName.startsWith("+86") && !accountName.startsWith("0086")) {
                    hnAccount.setAccountName("0086" + accountName);
                } else if (accountName.startsWith("+86")) {
                    hnAccount.setAccountName(accountName.replace("+86", "0086"));
                } else {
                    LogX.i(TAG, "saveRealNameInfo AccountName startWith 0086", true);
                }
            }
            hAManager.saveRealNameInfo(mContext, hnAccount);
            CacheAccount.cacheAccountInfo2Xml(mContext, hnAccount);
        }
    }

    public void saveRegisterSuccessBundle(Bundle bundle) {
        registerSuccessBundle = bundle;
    }

    /**
     * Both agreement savers do nothing once localDataSource is null, which is the case after
     * clear().
     */
    public void saveUserChooseAgreement(int chooseAgreement) {
        LogX.e(TAG, "saveUserChooseAgreement", true);
        if (this.localDataSource != null) {
            this.localDataSource.saveUserChooseAgreement(chooseAgreement);
        }
    }

    public void saveUserChooseAgreementTag(int chooseAgreement) {
        LogX.e(TAG, "saveUserChooseAgreementTag", true);
        if (this.localDataSource != null) {
            this.localDataSource.saveUserChooseAgreementTag(chooseAgreement);
        }
    }

    /**
     * 根据用户信息表描述此用户信息表应同步更新到哪些内存对象
     *
     * @param userId
     * @param userInfo
     * @param strUserInfo
     */
    public void saveUserInfo(String userId, UserInfo userInfo, String strUserInfo) {
        // Applies the user info only when it is valid and userId matches the loaded account. The
        // fields are pushed through the change-checking setters, SiteCountryDataManager saves
        // global data, and a sync is sent whenever the ids match, even if no field changed. The
        // finish callback then runs on every path.
        LogX.i(TAG, "saveUserInfo", true);
        if (userInfo != null && userInfo.isValid()) {
            if (hnAccount == null || !userId.equals(hnAccount.getUserIdByAccount())) {
                if (hnAccount == null) {
                    LogX.i(TAG, "saveUserInfo hnAccount is NULL!!", true);
                } else {
                    LogX.i(TAG, "saveUserInfo userId is not match!!", true);
                }
            } else {
                setLoginUserName(userInfo.getLoginUserName());
                setIsoCountryCode(userInfo.getNationalCode());
                setServiceCountryCode(userInfo.getServiceCountryCode());
                setFamilyGroupFlag(userInfo.getFamilyGroupFlag());
                // The avatar setter is fed the background picture URL, and setAvatarPicURL
                // compares against and stores the account's BgPictureURL field.
                setAvatarPicURL(userInfo.getBgPictureURL());
                setUserInfoResponse(strUserInfo);
                SiteCountryDataManager.getInstance().saveGlobalDataToDb();
                DataSyncHelper.notify(mContext,
                        DataSyncReason.USER_INFO_CHANGE);
            }
        } else {
            if (userInfo == null) {
                LogX.i(TAG, "saveUserInfo tmpUserInfo is NULL!!", true);
            } else {
                LogX.i(TAG, "saveUserInfo mUserState is Empty!!", true);
            }
        }
        if (mSaveUserInfoFinishCallBack != null) {
            mSaveUserInfoFinishCallBack.onFinish();
        }
    }

    public void saveVerifyResult(String verifyResult) {
        LogX.e(TAG, "saveVerifyResult", true);
        mVerifyResult = verifyResult;
    }

    /**
     * Non-forced form: an unchanged homeZone is not persisted.
     */
    public boolean setAccountHomeZone(int homeZone) {
        return setAccountHomeZone(homeZone, false);
    }

    /**
     * Persists and sends a sync on every call, with no comparison against the current siteId.
     */
    public void setAccountSiteId(int siteId) {
        LogX.i(TAG, "set siteId", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setAccountSiteId hnAccount is null.", true);
            return;
        }
        hnAccount.setSiteId(siteId);
        APKAccountManager akm = APKAccountManager.getInstance(mContext);
        akm.saveSiteId(mContext, hnAccount.getAccountName(), siteId);
        LogX.i(TAG, "DataSync from setAccountSiteId", true);
        DataSyncHelper.notify(mContext, DataSyncReason.USER_INFO_CHANGE);
    }

    public void setAccountStatusInMem(int accountStatus) {
        LogX.i(TAG, "setAccountStatusInMem mAccountStatusInMem:" + accountStatus, true);
        mAccountStatusInMem = accountStatus;
    }

    /**
     * Only a non-null changed URL is persisted and set; null leaves memory unchanged.
     */
    public void setAvatarPicURL(String picURL) {
        LogX.i(TAG, "setAvatarPicURL ", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setAvatarPicURL hnAccount is null!", true);
            return;
        }
        if (picURL != null && !picURL.equals(hnAccount.getBgPictureURL())) {
            HnAccountManagerBuilder.getInstance(mContext).saveAvatarPic(mContext,
                    hnAccount.getAccountName(),
                    picURL);
            hnAccount.setBgPictureURL(picURL);
        }
    }

    /**
     * Same rule as setAvatarPicURL, applied to the video URL.
     */
    public void setAvatarVideoURL(String videoURL) {
        LogX.i(TAG, "setAvatarPicURL ", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setAvatarPicURL hnAccount is null!", true);
            return;
        }
        if (videoURL != null && !videoURL.equals(hnAccount.getBgVideoURL())) {
            HnAccountManagerBuilder.getInstance(mContext).saveAvatarVideo(mContext, hnAccount.getAccountName(), videoURL);
            hnAccount.setBgVideoURL(videoURL);
        }
    }

    public void setCacheCloneData(CloneData cacheCloneData) {
        LogX.e(TAG, "setCacheCloneData", true);
        mCacheCloneData = cacheCloneData;
    }

    public void setCachedHnAccount(HnAccount hnAccount) {
        LogX.d(TAG, "setCachedHnAccount", true);
        cachedHnAccount = hnAccount;
    }

    public void setCachedHnAccountForApp(HnAccount hnAccount) {
        cachedAccountForApp = hnAccount;
    }

    /**
     * Persists only a nonzero changed value, but memory always takes the argument, so 0 replaces
     * the in-memory mode without touching storage.
     */
    public void setChildMode(int isChildMode) {
        LogX.i(TAG, "setUserInfoResponse", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setChildMode hnAccount is null!", true);
            return;
        }
        if (isChildMode != 0
                && isChildMode != (hnAccount.getChildMode())) {
            HnAccountManagerBuilder.getInstance(mContext).saveAccountChildMode(mContext,
                    hnAccount.getAccountName(), isChildMode);

        }
        hnAccount.setChildMode(isChildMode);
    }

    /**
     * Memory is set first and then persisted, with no comparison, so null and unchanged values are
     * written too.
     */
    public void setCredentialId(String credId) {
        LogX.i(TAG, "setCredentialId", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setCredentialId hnAccount is null.", true);
            return;
        }
        hnAccount.setCredentialID(credId);
        HnAccountManagerBuilder.getInstance(mContext).saveAccountCredentialID(mContext, hnAccount.getAccountName(),
                credId);
    }

    /**
     * Only a non-null changed flag is persisted and set in memory.
     */
    public void setFamilyGroupFlag(String creflag) {
        LogX.i(TAG, "setFamilyGroupFlag " + creflag, true);
        if (hnAccount == null) {
            LogX.e(TAG, "setFamilyGroupFlag hnAccount is null!", true);
            return;
        }
        if (creflag != null && !creflag.equals(hnAccount.getFamilyGroupFlag())) {
            HnAccountManagerBuilder.getInstance(mContext).saveFamilyGroupFlag(mContext,
                    hnAccount.getAccountName(),
                    creflag);
            hnAccount.setFamilyGroupFlag(creflag);
        }
    }

    /**
     * Always persists, even a 0, which getFidoStatus then treats as not loaded and re-reads from
     * storage.
     */
    public void setFidoStatus(int fidoStatus) {
        LogX.i(TAG, "setFidoStatus", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setFidoStatus hnAccount is null.", true);
            return;
        }

        hnAccount.setFidoStatus(fidoStatus);
        HnAccountManagerBuilder.getInstance(mContext).saveAccountFidoStatus(mContext, hnAccount.getAccountName(),
                fidoStatus);
    }

    public void setSaveUserInfoCallBack(SaveUserInfoFinishCallBack callBack) {
        mSaveUserInfoFinishCallBack = callBack;
    }

    /**
     * Mirrors setIsoCountryCode for the service country code: it clears SiteCountryUtils on a
     * change and returns true only then.
     */
    public boolean setServiceCountryCode(String isoCountryCode) {
        LogX.i(TAG, "setServiceCountryCode", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setServiceCountryCode hnAccount is null!", true);
            return false;
        }
        if (isoCountryCode != null && !isoCountryCode.equals(hnAccount.getServiceCountryCode())) {
            HnAccountManagerBuilder.getInstance(mContext).
                    saveServiceCountryCode(mContext, hnAccount.getAccountName(), isoCountryCode);
            SiteCountryUtils.clear();
            hnAccount.setServiceCountryCode(isoCountryCode);
            return true;
        }
        return false;
    }

    /**
     * Both values are set in memory and persisted with no comparison. A data-changed notice and a
     * sync follow on every call.
     */
    public void setTotpKAndtimeStep(String totpk, String timeStep) {
        LogX.i(TAG, "setTotpKAndtimeStep", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setTotpKAndtimeStep hnAccount is null!", true);
            return;
        }

        hnAccount.setTotpK(totpk);
        hnAccount.setTimeStep(timeStep);

        APKAccountManager akm = APKAccountManager.getInstance(mContext);
        akm.saveTimeStep(mContext, hnAccount.getAccountName(), timeStep);
        akm.saveTotpk(mContext, hnAccount.getAccountName(), totpk);
        CommonNotifierManager.getInstance().notifyDataChanged(1003);
        LogX.i(TAG, "DataSync from setTotpKAndtimeStep", true);
        DataSyncHelper.notify(mContext, DataSyncReason.USER_INFO_CHANGE);
    }

    /**
     * Persists only a non-null changed response, but memory always takes the argument, null
     * included.
     */
    public void setUserInfoResponse(String infoResp) {
        LogX.i(TAG, "setUserInfoResponse", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setUserInfoResponse hnAccount is null!", true);
            return;
        }
        if (infoResp != null && !infoResp.equals(hnAccount.getUserInfoResponse())) {
            HnAccountManagerBuilder.getInstance(mContext).saveUserInfoResponse(mContext,
                    hnAccount.getAccountName(), infoResp);
        }

        hnAccount.setUserInfoResponse(infoResp);
    }

    /**
     * Reads six values from the account manager by account name and overwrites memory with them,
     * with no comparison, no write-back and no SiteCountryUtils reset. It returns early when no
     * account can be loaded.
     */
    public void syncGlobalDataFromDb() {
        LogX.i(TAG, "syncGlobalDataFromDb", true);
        if (hnAccount == null) {
            initHnAccount();
        }
        if (hnAccount == null) {
            LogX.w(TAG, "syncGlobalDataFromDb: user is not login", true);
            return;
        }
        IHnAccountManager hAManager = HnAccountManagerBuilder.getInstance(mContext);
        String asServerDomain = hAManager.getAsServerDomain(mContext, hnAccount.getAccountName());
        String casServerDomain = hAManager.getCasServerDomain(mContext, hnAccount.getAccountName());
        String countryAddressDomain = hAManager.getServiceCountryAddressDomain(mContext, hnAccount.getAccountName());
        String countrySiteID = hAManager.getServiceCountrySiteId(mContext, hnAccount.getAccountName());
        String nationalCode = hAManager.getIsoCountryCode(mContext, hnAccount.getAccountName());
        String srvNationalCode = hAManager.getServiceCountryCode(mContext, hnAccount.getAccountName());
        hnAccount.setAsServerDomain(asServerDomain);
        hnAccount.setCasServerDomain(casServerDomain);
        hnAccount.setServiceCountryAddressDomain(countryAddressDomain);
        hnAccount.setServiceCountrySiteId(countrySiteID);
        hnAccount.setIsoCountryCode(nationalCode);
        hnAccount.setServiceCountryCode(srvNationalCode);
    }

    public void syncUserFromDb() {
        this.localDataSource.syncUserInfoFromDb();
    }

    /**
     * When the list is empty or null, a new single-entry list is saved through localDataSource.
     * Otherwise every entry with the same account type is updated in place, and when none matches
     * the entry is appended to the list from getUneffectiveAcctInfo, without calling
     * saveUneffectiveAcctInfo.
     */
    public void updateUneffectiveAcctInfo(UserAccountInfo Tmp_UserAccountInfo) {
        boolean isAdd = true;
        LogX.i(TAG, "updateUneffectiveAcctInfo", true);
        if (CollectionUtil.isEmpty(getUneffectiveAcctInfo())) {
            ArrayList<UserAccountInfo> accountInfos = new ArrayList<UserAccountInfo>();
            accountInfos.add(Tmp_UserAccountInfo);
            this.localDataSource.saveUneffectiveAcctInfo(accountInfos);
        } else {
            for (final UserAccountInfo acctIno : getUneffectiveAcctInfo()) {
                if (acctIno.getAccountType().equals(Tmp_UserAccountInfo.getAccountType())) {
                    acctIno.setEffectiveTime(Tmp_UserAccountInfo.getEffectiveTime());
                    acctIno.setAccountState(Tmp_UserAccountInfo.getAccountState());
                    acctIno.setUserAccount(Tmp_UserAccountInfo.getUserAccount());
                    acctIno.setAccountState(Tmp_UserAccountInfo.getAccountState());
                    acctIno.setAnnexFlag(Tmp_UserAccountInfo.getAnnexFlag());
                    isAdd = false;
                }
            }
            if (isAdd) {
                getUneffectiveAcctInfo().add(Tmp_UserAccountInfo);
            }
        }
    }

    /**
     * Both setters run before the values are combined, so a service-code change cannot skip the
     * national-code save. Null codes in the token leave their fields unchanged, and one sync is
     * sent if either changed.
     */
    public void updateUserInfoByIdToken(String idToken) {
        LogX.i(TAG, "update UserInfo Mem by idtoken", true);
        IdTokenEntity idTokenEntity = IdTokenUtils.decodeJsonStringFromIdtoken(idToken);
        if (idTokenEntity == null) {
            LogX.i(TAG, "idTokenEntity is null, do not need to update", true);
            return;
        }
        boolean isServiceDataChange = setServiceCountryCode(idTokenEntity.getSrvNationalCode());
        boolean isNationalDataChange = setIsoCountryCode(idTokenEntity.getRegNationalCode());
        if (isServiceDataChange || isNationalDataChange) {
            LogX.i(TAG, "DataSync from updateUserInfoByIdToken", true);
            DataSyncHelper.notify(mContext, DataSyncReason.USER_INFO_CHANGE);
        }
    }

    /**
     * homeZone 0 is never persisted but still replaces memory. Example: with memory 3, passing 3
     * saves nothing and returns false, force true saves 3 again and returns true, and passing 0
     * saves nothing, sets memory to 0 and returns false.
     */
    public boolean setAccountHomeZone(int homeZone, boolean force) {
        LogX.i(TAG, "setAccountHomeZone", true);
        if (hnAccount == null) {
            LogX.e(TAG, "setAccountHomeZone hnAccount is null!", true);
            return false;
        }
        boolean isChanged = false;
        if (homeZone != 0 && (homeZone != hnAccount.getHomeZone() || force)) {
            HnAccountManagerBuilder.getInstance(mContext).saveAccountHomeZone(mContext, hnAccount.getAccountName(),
                    homeZone);
            isChanged = true;
        }
        hnAccount.setHomeZone(homeZone);
        return isChanged;
    }

    /**
     * Synchronized on the instance, like initHnAccount. Removal is handed to the account manager
     * together with the callback, and the XML copy is not deleted here.
     */
    public synchronized void clearAccount(HnIDAccountRemoveCallback clearAccountCallback) {
        LogX.i(TAG, "clearAccount", true);
        cachedHnAccount = null;
        if (hnAccount != null) {
            HnAccountManagerBuilder.getInstance(mContext).removeAccount(mContext, hnAccount.getAccountName(),
                    hnAccount.getAccountType(), clearAccountCallback);
        }

        hnAccount = null;
        hasIcon = false;
    }

    /**
     * Goes through LocalRepository.getInstance(mContext) instead of the localDataSource field, so
     * it does not depend on that field being non-null. A sync is sent on every call, even for null
     * user info.
     */
    public void saveUserInfo(UserInfo userInfo) {
        LogX.i(TAG, "saveUserInfo", true);
        LocalRepository.getInstance(mContext).saveUserInfo(userInfo);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getHeadPictureURL())) {
            hasIcon = true;
        }
        LogX.i(TAG, "DataSync from saveUserInfo", true);
        DataSyncHelper.notify(mContext, DataSyncReason.USER_INFO_CHANGE);
    }

    /**
     * Set through setSaveUserInfoCallBack and run once at the end of each saveUserInfo(String,
     * UserInfo, String) call.
     */
    public interface SaveUserInfoFinishCallBack {
        void onFinish();
    }
}
