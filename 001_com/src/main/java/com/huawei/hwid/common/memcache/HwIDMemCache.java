/*
 * Keeps the signed-in account and related login state in one process-wide object, and writes
 * changes through to persistent storage. getInstance lazily builds the single instance under
 * double-checked locking. The constructor loads the account from the system account manager or,
 * failing that, the XML cache, and reloads the pending inactive-email data from
 * AccountInfoPreferences. Most setters persist a value through HwAccountManagerBuilder only when
 * it differs from the in-memory HwAccount, then update memory. The static key/object map and the
 * instance are created together in getInstance and discarded together in clear().
 */
package com.huawei.hwid.common.memcache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.account.APKAccountManager;
import com.huawei.hwid.common.account.AccountStateManager;
import com.huawei.hwid.common.account.CacheAccount;
import com.huawei.hwid.common.account.CommonNotifierManager;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.account.SentInfo;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datasource.LocalDataSource;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.datatype.ChildrenInfo;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.sp.SyscUserInfoPreferences;
import com.huawei.hwid.common.token.IdTokenEntity;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.IdTokenUtils;
import com.huawei.hwid.common.util.OobeEmailVerifyUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;

import auth.core.token.data.base.AuthTokenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class HwIDMemCache {
    public static final String TAG = "HwIDMemCache";

    /**
     * Marked volatile so the double-checked locking in getInstance and clear never hands out a
     * partly built instance.
     */
    public static volatile HwIDMemCache mInstance;

    /**
     * Holds one of the AccountStatusInMem values. setHwAccount keeps it at 0 or 1 to match
     * hwAccount, and clearObj puts it back to -1.
     */
    public int mAccountStatusInMem = -1; //HwAccount Status in Mem

    public Bundle registerSuccessBundle;

    public Bundle loginBySMSSuccessBundle;

    public Bundle registerByPhoneSuccessBundle;

    public Bundle registerByEmailSuccessBundle;

    public Bundle inactiveEmailBundle;

    public Intent loginByPwdSuccessIntent;

    /**
     * Static but tied to the instance: getInstance creates it alongside mInstance and clear() sets
     * it to null, so the map methods below need a live instance.
     */
    public static Map<String, Object> cachedObjects;

    public HwAccount hwAccount;

    public Context mContext;

    public LocalDataSource localDataSource;

    public String otherInfoForTrustCircle;

    /**
     * Pending account that saveCacheToDB later persists. saveHwAccount sets it to null after any
     * successful save.
     */
    public HwAccount cachedHwAccount;

    public HwAccount cachedAccountForApp;

    public SentInfo chooseSentInfo;

    public boolean showPayBill;

    /**
     * Resets the instance fields, empties the shared map, then drops both references. The next
     * getInstance call rebuilds everything from persistent storage. The second null check inside
     * the lock stops two racing callers from clearing twice.
     */
    public static void clear() {
        LogX.i(TAG, "clear", true);
        if (mInstance != null) {
            synchronized (HwIDMemCache.class) {
                if (mInstance != null) {
                    mInstance.clearObj();
                    cachedObjects.clear();
                    mInstance = null;
                    cachedObjects = null;
                }
            }
        }
    }

    public int getAccountStatusInMem() {
        return mAccountStatusInMem;
    }

    public void setAccountStatusInMem(int status) {
        LogX.i(TAG, "setAccountStatusInMem mAccountStatusInMem:" + status, true);
        mAccountStatusInMem = status;
    }

    public void setShowPayBill(boolean showPayBill) {
        this.showPayBill = showPayBill;
    }

    /**
     * setHwAccount(null) first sets the status to NOT_HAVE_ACCOUNT. The next line then overwrites
     * it with -1 (UNKNOWN), so the order of these two lines decides the final status.
     */
    private void clearObj() {
        setHwAccount(null);
        mAccountStatusInMem = -1;
        cachedHwAccount = null;
        localDataSource = null;
        showPayBill = true;
    }

    public static boolean hasInit() {
        return mInstance != null;
    }

    /**
     * Only the first call's context matters; later calls ignore the argument. The first call needs
     * a non-null context, because getApplicationContext is called on it.
     */
    public static HwIDMemCache getInstance(Context context) {
        LogX.i(TAG, "getInstance", true);
        if (mInstance == null) {
            synchronized (HwIDMemCache.class) {
                if (mInstance == null) {
                    // Holding the application context rather than an Activity keeps the singleton
                    // from pinning a short-lived screen.
                    mInstance = new HwIDMemCache(context.getApplicationContext());
                    cachedObjects = new HashMap<String, Object>();
                }
            }
        }
        return mInstance;
    }

    /**
     * Order matters here: localDataSource must be set before initUser uses it, and initHwAccount
     * must run before initUUID, which reads hwAccount.
     */
    public HwIDMemCache(Context context) {
        LogX.i(TAG, "create HwIDMemCache", true);
        mContext = context.getApplicationContext();
        localDataSource = LocalRepository.getInstance(mContext);
        initHwAccount();
        initUser();
        initUUID();
        initInactiveEmailBundle();
        setShowPayBill(true);
    }

    public void saveRegisterSuccessBundle(Bundle bundle) {
        registerSuccessBundle = bundle;
    }

    public Bundle getRegisterSuccessBundle() {

        return registerSuccessBundle;
    }

    public void saveLoginBySMSSuccessBundle(Bundle bundle) {
        loginBySMSSuccessBundle = bundle;
    }

    public Bundle getLoginBySMSSuccessBundle() {

        return loginBySMSSuccessBundle;
    }

    public void savePhoneRegisterBundle(Bundle bundle) {
        registerByPhoneSuccessBundle = bundle;
    }

    public Bundle getPhoneRegisterBundle() {
        return registerByPhoneSuccessBundle;
    }

    public void saveEmailRegisterBundle(Bundle bundle) {
        registerByEmailSuccessBundle = bundle;
    }

    public Bundle getEmailRegisterBundle() {
        return registerByEmailSuccessBundle;
    }

    public void saveLoginSuccessIntent(Intent intent) {
        loginByPwdSuccessIntent = intent;
    }

    public Intent getLoginSuccessIntent() {
        return loginByPwdSuccessIntent;
    }

    /**
     * Backed by a plain HashMap, so callers on several threads must synchronize themselves. Throws
     * if clear() has already nulled the map.
     */
    public void putCacheObject(String key, Object object) {
        cachedObjects.put(key, object);
    }

    public Object getCacheObjectByKey(String key) {
        return cachedObjects.get(key);
    }

    /**
     * Returns the live shared map, not a copy, so changes by the caller affect every user of the
     * cache.
     */
    public Map<String, Object> getCacheObject() {
        return cachedObjects;
    }

    public boolean containsKey(String key) {
        return cachedObjects.containsKey(key);
    }

    public void clearCacheObject() {
        cachedObjects.clear();
    }

    public void remove(String key) {
        cachedObjects.remove(key);
    }

    public void saveOtherInfo(String deviceType) {
        otherInfoForTrustCircle = deviceType;
    }

    public String getOtherInfo() {
        return otherInfoForTrustCircle;
    }

    public ArrayList<UserAccountInfo> getUserAccountInfo() {
        return localDataSource.getUserAccountInfoInMemory();
    }

    public UserInfo getUserInfo() {
        return localDataSource.getUserInfoInMemory();
    }

    public ArrayList<DeviceInfo> getDeviceInfo() {
        return localDataSource.getDeviceInfoInMemory();
    }

    public ArrayList<UserAccountInfo> getUneffectiveAcctInfo() {
        return localDataSource.getUneffectiveAcctInMemory();
    }

    public ArrayList<ChildrenInfo> getChildrenInfo() {
        return localDataSource.getChildrenInfoInMemory();
    }

    /**
     * Reloads lazily when the field is empty, but can still return null when neither the system
     * account manager nor the XML cache holds an account.
     */
    public HwAccount getHwAccount() {
        LogX.i(TAG, "mAccountStatusInMem:"
                + mAccountStatusInMem, true);
        if (hwAccount == null) {
            // 内存中没有账号时重新加载
            initHwAccount();
        }
        if (hwAccount == null) {
            LogX.i(TAG, "hwAccount is null", true);
        }
        return hwAccount;
    }

    public HwAccount getMemHwAccount() {
        return hwAccount;
    }

    /**
     * Assumes getHwAccount() finds an account. The token is changed on a clone, so the in-memory
     * account keeps its own token.
     */
    public HwAccount getHwAccountByServiceType(String serviceType) {
        if (TextUtils.isEmpty(serviceType)) {
            // An empty or null service type falls back to the default cloud token type, so the
            // lookup below then returns the token for that same type.
            serviceType = HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE;
        }
        HwAccount tmpHwAccount = getHwAccount().getCloneHwAccount();
        // The stored token is always read under the default cloud type. AuthTokenHelper then
        // derives the token for the requested serviceType from it.
        tmpHwAccount.setTokenOrST(AuthTokenHelper.getTokenByServiceType(APKAccountManager.getInstance(
                mContext).getAuthToken(mContext,
                tmpHwAccount.getAccountName(),
                HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE),
                serviceType));

        return tmpHwAccount;
    }

    /**
     * Replaces hwAccount as a whole, so any in-memory changes that were not persisted are lost.
     * When several system accounts exist, the first one in the list wins.
     */
    public void initHwAccount() {
        LogX.i(TAG, "initHwAccount initHwAccount:"
                + mAccountStatusInMem, true);
        ArrayList<HwAccount> hwAccounts = HwAccountManagerBuilder
                .getInstance(mContext).getAccountsByType(mContext,
                        HwAccountConstants.HUAWEI_ACCOUNT_TYPE);

        if (hwAccounts.size() > 0) {
            setHwAccount(hwAccounts.get(0));
            LogX.i(TAG, "init HwAccount ok", true);
            return;
        }
        // 没有系统账号时从xml缓存中读取
        setHwAccount(CacheAccount
                .getAccountInfoFromXml(mContext));
    }

    /**
     * The single place that assigns hwAccount together with its status, so the two never disagree.
     */
    private void setHwAccount(HwAccount userHwAccount) {
        hwAccount = userHwAccount;
        setAccountStatusInMem(hwAccount == null ? AccountStatusInMem.NOT_HAVE_ACCOUNT
                : AccountStatusInMem.HAS_ACCOUNT);
    }

    /**
     * Called only for its side effect of loading user info into the data source's memory; the
     * returned value is discarded.
     */
    public void initUser() {
        localDataSource.getUserInfoInMemory();
    }

    public UserInfo getBasicUserInfo() {
        return localDataSource.getBasicUserInfoInMemory();
    }

    public UserLoginInfo getUserLoginInfo() {
        return localDataSource.getUserLoginInfoInmemory();
    }

    interface AccountStatusInMem {
        int UNKNOWN = -1;
        int NOT_HAVE_ACCOUNT = 0;
        int HAS_ACCOUNT = 1;
    }

    /**
     * Writes the UUID only when the account has a non-empty one. Otherwise any UUID stored earlier
     * is left untouched.
     */
    public void initUUID() {
        if (hwAccount != null && !TextUtils.isEmpty(hwAccount.getUUID())) {
            AccountInfoPreferences.getInstance(mContext)
                    .saveString(
                            "UUID",
                            hwAccount.getUUID());
        }
    }

    /**
     * Checks run in a fixed order: a valid account wins outright. Otherwise the stored bundle
     * needs a non-empty userId, then tgc, then a tgcTTL that is still in the future. After
     * construction the bundle is never null, because safeReadInactiveEmailBundle fills empty
     * strings. So with nothing saved, the result is "inactive_email_state_invalid" because userId
     * is empty. "not_exist" only appears after safeRemoveInactiveEmailBundle.
     */
    public String getAccountState() {

        if (hwAccount != null && hwAccount.isValidHwAccount()) {
            return "account_active";
        } else {

            if (inactiveEmailBundle == null) {
                LogX.e(TAG, "inactive email bundle is null", true);
                return "inactive_email_state_not_exist";
            } else {

                if (inactiveEmailBundle.containsKey("userId")
                        && (!TextUtils.isEmpty(inactiveEmailBundle
                                .getString("userId")))) {

                } else {
                    LogX.e(TAG, "inactive email bundle not contain userID", true);
                    return "inactive_email_state_invalid";
                }

                if (inactiveEmailBundle.containsKey("tgc")
                        && (!TextUtils.isEmpty(inactiveEmailBundle
                                .getString("tgc")))) {

                } else {
                    LogX.e(TAG, "inactive email bundle not contain TGC", true);
                    return "inactive_email_state_invalid";
                }

                if (inactiveEmailBundle.containsKey("tgcTTL")
                        && (!TextUtils.isEmpty(inactiveEmailBundle
                                .getString("tgcTTL")))) {
                    try {
                        // tgcTTL is compared directly with System.currentTimeMillis(), so it must
                        // be an absolute epoch time in milliseconds. For example, a value of 1000
                        // is already past and gives invalid. A non-numeric value such as "abc" is
                        // caught below and also gives invalid.
                        long tgcTTL = Long.parseLong(inactiveEmailBundle.getString("tgcTTL"));
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= tgcTTL) {
                            LogX.e(TAG, "inactive email bundle not TGC expired",
                                    true);
                            return "inactive_email_state_invalid";
                        }
                        return "inactive_email_state_valid";
                    } catch (NumberFormatException e) {
                        LogX.e(TAG, "get tgc exception", true);
                        return "inactive_email_state_invalid";
                    }

                }
                else {
                    LogX.e(TAG, "inactive email bundle not contain TGC TTL",
                            true);
                    return "inactive_email_state_invalid";
                }

            }

        }

    }

    private void initInactiveEmailBundle() {
        inactiveEmailBundle = safeReadInactiveEmailBundle();
    }

    /**
     * Always returns a non-null bundle. Missing string keys become "" and missing int keys become
     * 0. Note that a siteId saved as -1 by safeSaveInactiveEmailBundle reads back as -1, while a
     * siteId never saved reads back as 0.
     */
    private Bundle safeReadInactiveEmailBundle() {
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
     * Persists the same 13 keys that safeReadInactiveEmailBundle reads. Any other keys in the
     * bundle stay in memory only and are lost on the next reload.
     */
    public void safeSaveInactiveEmailBundle(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        AccountInfoPreferences.getInstance(mContext).saveString("loginUserName", bundle.getString("loginUserName", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("userName", bundle.getString("userName", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("nickName", bundle.getString("nickName", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("accountAnonymous", bundle.getString("accountAnonymous", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("accountType", bundle.getString("accountType", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("userId", bundle.getString("userId", ""));
        AccountInfoPreferences.getInstance(mContext).saveInt("siteId", bundle.getInt("siteId", -1));
        AccountInfoPreferences.getInstance(mContext).saveString("tgc", bundle.getString("tgc", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("tgcTTL", bundle.getString("tgcTTL", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("fullUserAccount", bundle.getString("fullUserAccount", ""));

        AccountInfoPreferences.getInstance(mContext).saveString("siteDomain", bundle.getString("siteDomain", ""));
        AccountInfoPreferences.getInstance(mContext).saveString("oauthDomain", bundle.getString("oauthDomain", ""));
        AccountInfoPreferences.getInstance(mContext).saveInt("homeZone", bundle.getInt("homeZone", 0));

        // Keeps the caller's Bundle object itself, so later changes the caller makes to it show up
        // in the in-memory state without being persisted.
        inactiveEmailBundle = bundle;
    }

    /**
     * Skips the update when there is no in-memory bundle or the new value is empty, so this cannot
     * create the bundle or blank out a field. Any key name is accepted, including ones outside the
     * 13 that are read back at startup.
     */
    public void safeUpdateInactiveEmailBundleByKey(Bundle bundle, String key) {
        if (bundle == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(bundle.getString(key))
                || inactiveEmailBundle == null) {
            LogX.i(TAG, "bundle, key or value is null", true);
            return;
        }
        String value = bundle.getString(key, "");
        AccountInfoPreferences.getInstance(mContext).saveString(key, value);
        inactiveEmailBundle.putString(key, value);
    }

    /**
     * Removes only the three domain-related keys. It is kept separate so
     * safeRemoveInactiveEmailBundle can call it after deleting the identity keys.
     */
    private void removeMultiCloudDomain() {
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
     * Does nothing when the in-memory bundle is already null, so stored keys are then left in
     * place. Setting the field to null at the end makes getAccountState report
     * "inactive_email_state_not_exist".
     */
    public void safeRemoveInactiveEmailBundle() {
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
     * Returns false whenever a valid account exists, because getAccountState then returns
     * "account_active" before looking at the bundle.
     */
    public boolean isInactiveEmailBundleValid() {
        return "inactive_email_state_valid".equals(getAccountState());
    }

    public Bundle getInactiveEmailBundle() {
        return inactiveEmailBundle;
    }

    /**
     * Copies the account type and name from userAccountInfo and the login name from userInfo, then
     * persists through saveHwAccount as a fresh login (not from the account chooser). All three
     * arguments must be non-null.
     */
    public void saveHwAccountcount(HwAccount hwAccount, UserAccountInfo userAccountInfo, UserInfo userInfo) {

        hwAccount.setAccountType(userAccountInfo.getAccountType());
        String accountName = userAccountInfo.getUserAccount();
        hwAccount.setAccountName(accountName);
        // Only logs; a name containing "*" is still saved unchanged.
        if (hwAccount.isAccountNameCompriseSymbol(accountName)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol： accountName is comprise *", true);
        }
        String fullUserAccount = userAccountInfo.getUserAccount();
        // For a Chinese site with account type "2", a number without a country prefix gets "0086"
        // added. For example, "12345" becomes "008612345", while "+8612345" and "008612345" are
        // kept as they are. Only fullUserAccount changes; accountName keeps the raw value.
        if (PropertyUtils.isChineseSite(hwAccount.getSiteIdByAccount())
                && "2".equalsIgnoreCase(userAccountInfo.getAccountType())) {
            LogX.i(TAG, "saveHwAccountcount isChineseSite phone ", true);
            if (!TextUtils.isEmpty(userAccountInfo.getUserAccount()) && !userAccountInfo.getUserAccount().startsWith("+86")
                    && !userAccountInfo.getUserAccount().startsWith("0086")) {
                fullUserAccount = "0086" + userAccountInfo.getUserAccount();
            }
        }
        hwAccount.setFullUserAccount(fullUserAccount);
        hwAccount.setLoginUserName(userInfo.getLoginUserName());
        saveHwAccount(hwAccount, false);
    }

    public void setCachedHwAccountForApp(HwAccount account) {
        cachedAccountForApp = account;
    }

    public HwAccount getCachedHwAccountForApp() {
        return cachedAccountForApp;
    }

    /**
     * Returns false with no side effects for a null or invalid account. When isFromChooseAccount
     * is true nothing is written, so initHwAccount below simply reloads whatever is already
     * stored.
     */
    public boolean saveHwAccount(HwAccount hwAccount,
            boolean isFromChooseAccount) {
        LogX.i(TAG, "saveHwAccount isFromChooseAccount:"
                + isFromChooseAccount, true);
        if (hwAccount != null && hwAccount.isValidHwAccount()) {
            IHwAccountManager accountManager = HwAccountManagerBuilder
                    .getInstance(mContext);
            if (!isFromChooseAccount) {
                accountManager.saveAccount(mContext, hwAccount);
                CacheAccount.cacheAccountInfo2Xml(
                        mContext, hwAccount);
            }
            cachedHwAccount = null;

            // 累加登录次数
            long count = PersistentPreferenceDataHelper.getInstance()
                    .getLongFromFile(
                            mContext,
                            "0",
                            "login_count");
            count += 1;

            PersistentPreferenceDataHelper.getInstance()
                    .saveLong2File(
                            mContext,
                            "0",
                            "login_count",
                            count);
            // 更新内存中的帐号
            initHwAccount();
            SyscUserInfoPreferences.getInstance(mContext).saveSyscUserInfoDate();
            CommonNotifierManager.getInstance().notifyDataChanged(
                    1003);
            // Clearing and then calling getInstance again rebuilds the site/country data for the
            // new account right away.
            SiteCountryUtils.clear();
            SiteCountryUtils.getInstance(mContext);
            OobeEmailVerifyUtil.getInstance().clearOobeVerifyEmailCache();

            if (SimChangeUtil.isSaveSimChangeInfo(mContext)) {
                SimChangeUtil.startSaveSimChangeInfo(mContext,
                        hwAccount.getAccountName(), "");
            }

            // 通知登录成功
            AccountStateManager.getInstance().notifyAccountStateChange(hwAccount,
                    "Hwid.event.LOGIN");
            return true;
        } else {
            LogX.w(TAG, "hwAccount is invalid", true);
        }
        return false;
    }

    /**
     * When the list is empty, a new one-element list is saved through localDataSource. Otherwise
     * every entry whose account type matches is updated in place, and the new info is appended
     * only if none matched. The append goes to the list object returned by
     * getUneffectiveAcctInfo() without calling saveUneffectiveAcctInfo. Entries need a non-null
     * account type for the equals comparison.
     */
    public void updateUneffectiveAcctInfo(UserAccountInfo userAccountInfo) {
        boolean isAdd = true;
        if (CollectionUtil.isEmpty(getUneffectiveAcctInfo())) {
            ArrayList<UserAccountInfo> userAccountInfos = new ArrayList<>();
            userAccountInfos.add(userAccountInfo);
            localDataSource.saveUneffectiveAcctInfo(userAccountInfos);
        } else {
            for (UserAccountInfo uneffectiverFlagRsp : getUneffectiveAcctInfo()) {
                if (uneffectiverFlagRsp.getAccountType().equals(userAccountInfo.getAccountType())) {
                    String effectiveTime = userAccountInfo.getEffectiveTime();
                    uneffectiverFlagRsp.setEffectiveTime(effectiveTime);
                    String accountState = userAccountInfo.getAccountState();
                    uneffectiverFlagRsp.setAccountState(accountState);
                    String id = userAccountInfo.getUserAccount();
                    uneffectiverFlagRsp.setUserAccount(id);
                    uneffectiverFlagRsp.setAccountState(accountState);
                    uneffectiverFlagRsp.setAnnexFlag(userAccountInfo.getAnnexFlag());
                    isAdd = false;
                }

            }
            if (isAdd) {
                getUneffectiveAcctInfo().add(userAccountInfo);
            }

        }

    }

    /**
     * Removes every entry with the same account type, not just the first. The explicit Iterator
     * lets entries be removed while traversing without a ConcurrentModificationException.
     */
    public void removeUneffectiveAcctInfo(UserAccountInfo userAccountInfo) {
        Iterator<UserAccountInfo> iterator = getUneffectiveAcctInfo()
                .iterator();
        while (iterator.hasNext()) {
            UserAccountInfo userAccountInfo1 = iterator.next();
            if (userAccountInfo1.getAccountType()
                    .equals(userAccountInfo.getAccountType())) {
                iterator.remove();
            }
        }

    }

    public HwAccount getCachedHwAccount() {
        return cachedHwAccount;
    }

    public void clearCacheAccount() {
        cachedHwAccount = null;
    }

    public void setCachedHwAccount(HwAccount hwAccount) {
        cachedHwAccount = hwAccount;
    }

    /**
     * Clears the pending account even when saveHwAccount rejects it as invalid. A failed save is
     * therefore not retried.
     */
    public void saveCacheToDB() {
        if (cachedHwAccount != null) {
            saveHwAccount(cachedHwAccount, false);

            clearCacheAccount();
        }
    }


    /**
     * Uses the hwAccount field directly, without the lazy reload that getHwAccount does, so it
     * does nothing until an account is in memory. Each of the four values is persisted and set
     * only when it is non-null and differs from memory, so passing null leaves that field
     * unchanged.
     */
    public void saveGlobalData(String asServerDomain,
            String casServerDomain,
            String serviceCountryAddressDomain, String serviceCountrySiteId) {
        LogX.i(TAG, "saveGlobalData", true);
        if (hwAccount == null) {
            LogX.e(TAG, "saveGlobalData hwAccount is null.", true);
            return;
        }
        if (asServerDomain != null && !asServerDomain.equals(hwAccount.getAsServerDomain())) {
            HwAccountManagerBuilder.getInstance(mContext).saveAsServerDomain(
                    mContext, hwAccount.getAccountName(),
                    asServerDomain);
            hwAccount.setAsServerDomain(asServerDomain);
        }
        LogX.i(TAG, "saveCasServerDomain", true);
        if (casServerDomain != null && !casServerDomain.equals(hwAccount.getCasServerDomain())) {
            HwAccountManagerBuilder.getInstance(mContext).saveCasServerDomain(
                    mContext, hwAccount.getAccountName(),
                    casServerDomain);
            hwAccount.setCasServerDomain(casServerDomain);
        }
        LogX.i(TAG, "saveServiceCountryAddressDomain", true);
        if (serviceCountryAddressDomain != null
                && !serviceCountryAddressDomain.equals(hwAccount.getServiceCountryAddressDomain())) {
            HwAccountManagerBuilder.getInstance(mContext).saveServiceCountryAddressDomain(mContext,
                    hwAccount.getAccountName(),
                    serviceCountryAddressDomain);
            hwAccount.setServiceCountryAddressDomain(serviceCountryAddressDomain);
        }
        LogX.i(TAG, "saveServiceCountrySiteId", true);
        if (serviceCountrySiteId
                != null && !serviceCountrySiteId.equals(hwAccount.getServiceCountrySiteId())) {
            HwAccountManagerBuilder.getInstance(mContext).saveServiceCountrySiteId(mContext,
                    hwAccount.getAccountName(),
                    serviceCountrySiteId);
            hwAccount.setServiceCountrySiteId(serviceCountrySiteId);
        }
    }

    /**
     * The value 0 is never persisted, but it is still written to memory. For example, calling with
     * 0 after a stored zone of 5 leaves storage at 5 while the in-memory account reads 0 until the
     * next reload.
     */
    public void setAccountHomeZone(int homeZone) {
        LogX.i(TAG, "setAccountHomeZone", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setAccountHomeZone hwAccount is null!", true);
            return;
        }
        if (homeZone != 0
                && homeZone != hwAccount.getHomeZone()) {
            HwAccountManagerBuilder.getInstance(mContext).saveAccountHomeZone(mContext,
                    hwAccount.getAccountName(), homeZone);
        }
        hwAccount.setHomeZone(homeZone);
    }

    /**
     * Empty domain strings are skipped, so they never blank the stored domains. homeZone is always
     * forwarded and follows setAccountHomeZone's rule for 0.
     */
    public void saveAccountDomain(String setAccountSiteDomain, String setAccountOauthDomain, int setAccountHomeZone) {
        LogX.i(TAG, "saveAccountDomain", true);
        if (!TextUtils.isEmpty(setAccountSiteDomain)) {
            setAccountSiteDomain((setAccountSiteDomain));
        }
        if (!TextUtils.isEmpty(setAccountOauthDomain)) {
            setAccountOauthDomain((setAccountOauthDomain));
        }
        setAccountHomeZone((setAccountHomeZone));
    }

    /**
     * Edits the passed account and installs it as the in-memory account, which also updates the
     * status. Nothing is persisted here.
     */
    public void saveAccountDomainParams(HwAccount curHwAccount, String siteDomain, String oauthDomain, int homeZone) {
        LogX.i(TAG, "enter saveAccountDomainParams.", true);
        if (!TextUtils.isEmpty(siteDomain)) {
            curHwAccount.setSiteDomain(siteDomain);
        }
        if (!TextUtils.isEmpty(oauthDomain)) {
            curHwAccount.setOauthDomain(oauthDomain);
        }
        curHwAccount.setHomeZone(homeZone);
        setHwAccount(curHwAccount);
    }

    /**
     * Callers pass only non-empty values, so the in-memory assignment below never stores an empty
     * domain through this path.
     */
    private void setAccountSiteDomain(String siteDomain) {
        LogX.i(TAG, "setAccountSiteDomain", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setAccountSiteDomain hwAccount is null!", true);
            return;
        }
        if (!TextUtils.isEmpty(siteDomain)
                && !siteDomain.equals(hwAccount.getSiteDomain())) {
            HwAccountManagerBuilder.getInstance(mContext).saveAccountSiteDomain(mContext,
                    hwAccount.getAccountName(), siteDomain);
        }
        hwAccount.setSiteDomain(siteDomain);
    }

    private void setAccountOauthDomain(String oauthDomain) {
        LogX.i(TAG, "setAccountOauthDomain", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setAccountOauthDomain hwAccount is null!", true);
            return;
        }
        if (!TextUtils.isEmpty(oauthDomain)
                && !oauthDomain.equals(hwAccount.getOauthDomain())) {
            HwAccountManagerBuilder.getInstance(mContext).saveAccountOauthDomain(mContext,
                    hwAccount.getAccountName(), oauthDomain);
        }
        hwAccount.setOauthDomain(oauthDomain);
    }

    /**
     * Unlike most setters here, this one persists unconditionally, even when the value is
     * unchanged or null.
     */
    public void setCredentialId(String credentialId) {
        LogX.i(TAG, "setCredentialId", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setCredentialId hwAccount is null.", true);
            return;
        }
        hwAccount.setCredentialID(credentialId);
        HwAccountManagerBuilder.getInstance(mContext).saveAccountCredentialID(mContext,
                hwAccount.getAccountName(), credentialId);
    }

    /**
     * Returns "" when no account is in memory. An empty in-memory value falls back to the stored
     * one, which is returned but not copied into memory.
     */
    public String getCredentialId() {
        LogX.i(TAG, "getCredentialId", true);
        if (hwAccount == null) {
            LogX.e(TAG, "getCredentialId hwAccount is null.", true);
            return "";
        }
        if (TextUtils.isEmpty(hwAccount.getCredentialID())) {
            return HwAccountManagerBuilder.getInstance(mContext).getAccountCredentialID(mContext,
                    hwAccount.getAccountName());
        }
        return hwAccount.getCredentialID();
    }

    public void setFidoStatus(int fidoStatus) {
        LogX.i(TAG, "setFidoStatus", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setFidoStatus hwAccount is null.", true);
            return;
        }
        hwAccount.setFidoStatus(fidoStatus);
        HwAccountManagerBuilder.getInstance(mContext).saveAccountFidoStatus(mContext,
                hwAccount.getAccountName(), fidoStatus);
    }

    /**
     * A status of 0 in memory is treated as not loaded and is read from storage. The result is not
     * cached, so every such call hits storage again. Returns 0 when there is no account.
     */
    public int getFidoStatus() {
        LogX.i(TAG, "getFidoStatus", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setFidoStatus hwAccount is null.", true);
            return 0;
        }
        if (hwAccount.getFidoStatus() == 0) {
            return HwAccountManagerBuilder.getInstance(mContext).getAccountFidoStatus(mContext,
                    hwAccount.getAccountName());
        }
        return hwAccount.getFidoStatus();
    }

    /**
     * setServiceCountryCode function
     *
     * @param serviceCountryCode serviceCountryCode value
     */
    public void setServiceCountryCode(String serviceCountryCode) {
        LogX.i(TAG, "setServiceCountryCode", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setServiceCountryCode hwAccount is null!", true);
            return;
        }
        // A changed code also clears SiteCountryUtils so cached site/country data is rebuilt for
        // the new code. A null or unchanged code does nothing.
        if (serviceCountryCode != null
                && !serviceCountryCode.equals(hwAccount.getServiceCountryCode())) {
            HwAccountManagerBuilder.getInstance(mContext).saveServiceCountryCode(mContext,
                    hwAccount.getAccountName(), serviceCountryCode);
            SiteCountryUtils.clear();
            hwAccount.setServiceCountryCode(serviceCountryCode);
        }
    }

    /**
     * setIsoCountryCode function
     *
     * @param isoCountryCode isoCountryCode value
     */
    private void setIsoCountryCode(String isoCountryCode) {
        LogX.i(TAG, "setIsoCountryCode", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setIsoCountryCode hwAccount is null!", true);
            return;
        }
        // Same pattern as setServiceCountryCode: persist, clear SiteCountryUtils, then update
        // memory, only when the code is non-null and changed.
        if (isoCountryCode != null
                && !isoCountryCode.equals(hwAccount.getIsoCountryCode())) {
            HwAccountManagerBuilder.getInstance(mContext).saveIsoCountryCode(mContext,
                    hwAccount.getAccountName(), isoCountryCode);

            SiteCountryUtils.clear();
            hwAccount.setIsoCountryCode(isoCountryCode);

        }
    }

    /**
     * Goes straight to LocalRepository, without the validation and account matching done by the
     * three-argument overload.
     */
    public void saveUserInfo(UserInfo userInfo) {
        LocalRepository.getInstance(mContext).saveUserInfo(userInfo);
    }

    /**
     * Applies the update only when userInfo is valid and fullAccount matches the in-memory
     * account's user id. A mismatch means the info belongs to another user and is dropped.
     * fullAccount must be non-null once an account is present.
     */
    public void saveUserInfo(String fullAccount, UserInfo userInfo, String userInfoResponse) {
        LogX.i(TAG, "saveUserInfo", true);
        if (userInfo == null || !userInfo.isValid()) {
            if (userInfo == null) {
                LogX.i(TAG, "saveUserInfo tmpUserInfo is NULL!!", true);
            } else {
                LogX.i(TAG, "saveUserInfo mUserState is Empty!!", true);
            }
            return;
        }
        if (hwAccount == null || !fullAccount.equals(hwAccount.getUserIdByAccount())) {
            if (hwAccount == null) {
                LogX.i(TAG, "saveUserInfo hwAccount is NULL!!", true);
            } else {
                LogX.i(TAG, "saveUserInfo userId is not match!!", true);
            }
            return;
        }

        setLoginUserName(userInfo.getLoginUserName());

        setIsoCountryCode(userInfo.getNationalCode());

        setServiceCountryCode(userInfo.getServiceCountryCode());

        setFamilyGroupFlag(userInfo.getFamilyGroupFlag());

        setUserInfoResponse(userInfoResponse);

        // 保存跨域数据库
        SiteCountryDataManager.getInstance().saveGlobalDataToDb();
    }

    public void saveChooseSentInfo(SentInfo sentInfo) {
        chooseSentInfo = sentInfo;
    }

    public SentInfo getChooseSentInfo() {
        return chooseSentInfo;
    }

    /**
     * Changes only the in-memory UserInfo. The account's own family flag and the account store are
     * not touched here.
     */
    public void clearFamilyGroup() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            LogX.i(TAG, "userInfo is null", true);
        } else {
            userInfo.setFamilyGroupFlag("0");
        }
    }

    /**
     * A null or unchanged flag does nothing. Otherwise the value is persisted first and then set
     * in memory.
     */
    public void setFamilyGroupFlag(String familyGroupFlag) {
        LogX.i(TAG, "setFamilyGroupFlag " + familyGroupFlag, true);
        if (hwAccount == null) {
            LogX.e(TAG, "setFamilyGroupFlag hwAccount is null!", true);
            return;
        }
        if (familyGroupFlag != null && !familyGroupFlag.equals(hwAccount.getFamilyGroupFlag())) {

            HwAccountManagerBuilder.getInstance(
                    mContext).saveFamilyGroupFlag(mContext,
                    hwAccount.getAccountName(), familyGroupFlag);
            hwAccount.setFamilyGroupFlag(familyGroupFlag);
        }

    }

    /**
     * An empty new name is ignored. A non-empty one that differs, or that replaces an empty old
     * name, is persisted, set in memory and broadcast, so listeners hear only about real changes.
     */
    private void setLoginUserName(String loginUserName) {
        LogX.i(TAG, "setLoginUserName", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setLoginUserName hwAccount is null!", true);
            return;
        }

        String oldLoginUserName = hwAccount.getLoginUserName();
        LogX.i(TAG, "oldLoginUserName == " + oldLoginUserName, false);
        LogX.i(TAG, "loginUserName == " + loginUserName, false);

        if (!TextUtils.isEmpty(loginUserName)
                && (TextUtils.isEmpty(oldLoginUserName) || !oldLoginUserName.equals(loginUserName))) {
            LogX.i(TAG, "loginUserName != oldLoginUserName", true);
            HwAccountManagerBuilder.getInstance(mContext).saveLoginUserName(mContext,
                    hwAccount.getAccountName(), loginUserName);
            hwAccount.setLoginUserName(loginUserName);
            // 广播账号信息变更
            BroadcastUtil.sendUserInfoChangeBroadcast(mContext, false, true, loginUserName);
        }
    }

    /**
     * Sets and persists unconditionally, going through APKAccountManager directly rather than the
     * builder used by most other setters.
     */
    public void setAccountSiteId(int siteId) {
        LogX.i(TAG, "set siteId", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setAccountSiteId hwAccount is null.", true);
            return;
        }
        hwAccount.setSiteId(siteId);
        APKAccountManager.getInstance(mContext).saveSiteId(mContext,
                hwAccount.getAccountName(), siteId);
    }

    /**
     * null is never persisted but still replaces the in-memory value, so memory and storage can
     * differ until the next reload.
     */
    public void setUserInfoResponse(String userInfoResponse) {
        LogX.i(TAG, "setUserInfoResponse", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setUserInfoResponse hwAccount is null!", true);
            return;
        }
        if (userInfoResponse != null && !userInfoResponse.equals(hwAccount.getUserInfoResponse())) {
            HwAccountManagerBuilder.getInstance(mContext).saveUserInfoResponse(mContext,
                    hwAccount.getAccountName(), userInfoResponse);
        }

        hwAccount.setUserInfoResponse(userInfoResponse);
    }

    /**
     * Follows the same rule as setAccountHomeZone: 0 is kept in memory only, and any other changed
     * value is also persisted.
     */
    public void setChildMode(int userType) {
        LogX.i(TAG, "setUserInfoResponse", true);
        if (hwAccount == null) {
            LogX.e(TAG, "setChildMode hwAccount is null!", true);
            return;
        }

        if (userType != 0
                && userType != hwAccount.getChildMode()) {
            HwAccountManagerBuilder.getInstance(
                    mContext).saveAccountChildMode(mContext,
                    hwAccount.getAccountName(), userType);
        }

        hwAccount.setChildMode(userType);
    }

    /**
     * Both values are persisted unconditionally. The same change notification code that
     * saveHwAccount sends afterwards tells listeners the account data changed.
     */
    public void setTotpKAndtimeStep(String totpk, String timeStep) {
        if (hwAccount == null) {
            LogX.e(TAG, "setTotpKAndtimeStep hwAccount is null!", true);
            return;
        }
        hwAccount.setTotpK(totpk);
        hwAccount.setTimeStep(timeStep);
        APKAccountManager.getInstance(mContext).saveTimeStep(
                mContext, hwAccount.getAccountName(), timeStep);
        APKAccountManager.getInstance(mContext).saveTotpk(mContext,
                hwAccount.getAccountName(), totpk);
        CommonNotifierManager.getInstance().notifyDataChanged(
                1003);
    }

    /**
     * Stored in persistent-preference file "4" under "heartbeatSupport", a separate file from the
     * "0" used for login_count.
     */
    public void saveHeartbeatSp(int value) {
        PersistentPreferenceDataHelper.getInstance().saveInt2File(
                mContext, "4",
                "heartbeatSupport", value);
    }

    /**
     * An id token that cannot be decoded leaves both codes unchanged. Each setter only acts on a
     * non-null value that differs from memory.
     */
    public void updateUserInfoByIdToken(String idToken) {
        LogX.i(TAG, "update UserInfo Mem by idtoken", true);
        IdTokenEntity idTokenEntity = IdTokenUtils.decodeJsonStringFromIdtoken(idToken);
        if (idTokenEntity != null) {
            setServiceCountryCode(idTokenEntity.getSrvNationalCode());
            setIsoCountryCode(idTokenEntity.getRegNationalCode());
        } else {
            LogX.i(TAG, "idTokenEntity is null, do not need to update", true);
        }
    }

    public void syncUserFromDb() {
        localDataSource.syncUserInfoFromDb();
    }

    /**
     * The reverse of saveGlobalData: loads the account lazily if needed, then overwrites the six
     * in-memory fields with whatever the account store returns, with no change check.
     */
    public void syncGlobalDataFromDb() {
        if (hwAccount == null) {
            initHwAccount();
        }
        if (hwAccount == null) {
            LogX.w(TAG, "syncGlobalDataFromDb: user is not login", true);
            return;
        }
        // sync begin
        String asServerDomain = HwAccountManagerBuilder.getInstance(
                mContext).getAsServerDomain(mContext, hwAccount.getAccountName());
        String casServerDomain = HwAccountManagerBuilder.getInstance(
                mContext).getCasServerDomain(mContext, hwAccount.getAccountName());
        String serviceCountryAddressDomain = HwAccountManagerBuilder
                .getInstance(mContext).getServiceCountryAddressDomain(mContext,
                        hwAccount.getAccountName());
        String serviceCountrySiteId = HwAccountManagerBuilder.getInstance(
                mContext).getServiceCountrySiteId(mContext, hwAccount.getAccountName());
        String isoCountryCode = HwAccountManagerBuilder.getInstance(
                mContext).getIsoCountryCode(mContext, hwAccount.getAccountName());
        String serviceCountryCode = HwAccountManagerBuilder.getInstance(
                mContext).getServiceCountryCode(mContext, hwAccount.getAccountName());

        hwAccount.setAsServerDomain(asServerDomain);
        hwAccount.setCasServerDomain(casServerDomain);
        hwAccount.setServiceCountryAddressDomain(serviceCountryAddressDomain);
        hwAccount.setServiceCountrySiteId(serviceCountrySiteId);
        hwAccount.setIsoCountryCode(isoCountryCode);
        hwAccount.setServiceCountryCode(serviceCountryCode);
    }

    public boolean getShowPayBill() {
        return showPayBill;
    }
}
