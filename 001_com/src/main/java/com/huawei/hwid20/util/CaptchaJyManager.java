/*
 * Keeps one process-wide holder of the signed-in account and passes user data reads through to a
 * local repository. The account is loaded lazily as the first stored account of the app's account
 * type, kept in hwAccount, and reloaded after each successful save. saveHwAccountcount fills an
 * account from server data and hands it to saveHwAccount, which persists it, bumps a login counter
 * and notifies listeners. A pending account can be parked with setCachedHwAccount and written
 * later by saveCacheToDB. The setters for TOTP data, login name, country codes and the real-name
 * flag update both the store and hwAccount, so hwAccount must be loaded before they are called.
 */
package com.huawei.hwid20.util;

import com.ixdario.fido.asmapi.NumberUtil;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.CommonNotifierManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;

public final class CaptchaJyManager {
    private static final String TAG = "CaptchaJyManager";
    /**
     * Created and dropped only under the class lock, in getInstance and clear.
     */
    private static CaptchaJyManager mInstance = null;
    /**
     * Only held and handed back here; nothing in this class persists it.
     */
    private HnAccount cachedAccountForApp;
    /**
     * Pending account that saveCacheToDB writes; it is set to null by saveHwAccount,
     * saveCacheToDB, clearCacheAccount and clearObj.
     */
    private HnAccount cachedHwAccount;
    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;
    private HnAccount hwAccount;
    private LocalDataSource localDataSource;
    private Context mContext;

    private CaptchaJyManager(Context context) {
        this.mContext = context;
        this.localDataSource = LocalRepository.getInstance(context);
        this.gt3GeetestUtils = new GT3GeetestUtils(context);
        this.gt3ConfigBean = new GT3ConfigBean();
    }

    public static CaptchaJyManager getInstance(Context context) {
        CaptchaJyManager captchaJyManager;
        synchronized (CaptchaJyManager.class) {
            if (mInstance == null) {
                // The application context is stored, so the long-lived singleton does not keep an
                // Activity alive.
                mInstance = new CaptchaJyManager(context.getApplicationContext());
            }
            captchaJyManager = mInstance;
        }
        return captchaJyManager;
    }

    /**
     * After this, the next getInstance builds a fresh manager with a newly fetched repository and
     * no loaded account.
     */
    public static void clear() {
        synchronized (CaptchaJyManager.class) {
            if (mInstance != null) {
                mInstance.clearObj();
            }
            mInstance = null;
        }
    }

    public void initHwAccount() {
        ArrayList<HnAccount> accountsByType = HnAccountManagerBuilder.getInstance(this.mContext).getAccountsByType(this.mContext, HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // With no stored accounts hwAccount keeps its previous value, which may still be null.
        if (accountsByType.size() > 0) {
            this.hwAccount = accountsByType.get(0);
        }
    }

    /**
     * Example: account type "2" on a site that isChineseSite accepts, with user account "12345",
     * gives account name "12345" and full account "008612345"; "+8612345" would be kept as it is.
     */
    public void saveHwAccountcount(HnAccount account, UserAccountInfo userAccountInfo, UserInfo userInfo) {
        account.setAccountType(userAccountInfo.getAccountType());
        String userAccount = userAccountInfo.getUserAccount();
        account.setAccountName(userAccount);
        if (account.isAccountNameCompriseSymbol(userAccount)) {
            LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is comprise *", true);
        }
        String fullUserAccount = userAccountInfo.getUserAccount();
        // The site comes from the account's own site id, and the type is compared to "2" without
        // regard to case.
        if (PropertyUtils.isChineseSite(account.getSiteIdByAccount()) && "2".equalsIgnoreCase(userAccountInfo.getAccountType())) {
            LogX.i(TAG, "userAccount saveHwAccount isChineseSite phone ", true);
            // Chinese phone numbers without a country prefix get "0086"
            if (!(TextUtils.isEmpty(userAccountInfo.getUserAccount()) || userAccountInfo.getUserAccount().startsWith("+86") || userAccountInfo.getUserAccount().startsWith("0086"))) {
                fullUserAccount = "0086" + userAccountInfo.getUserAccount();
            }
        }
        account.setFullUserAccount(fullUserAccount);
        account.setLoginUserName(userInfo.getLoginUserName());
        saveHwAccount(account);
    }

    /**
     * Null or invalid accounts return before anything is written, so the counter, the cache and
     * the listeners stay untouched.
     */
    public void saveHwAccount(HnAccount account) {
        LogX.i(TAG, "saveHwAccount", true);
        if (account == null || !account.isValidHnAccount()) {
            LogX.w(TAG, "hwAccount is invalid", true);
            return;
        }
        HnAccountManagerBuilder.getInstance(this.mContext).saveAccount(this.mContext, account);
        // The pending cached account is dropped because a saved account now exists.
        this.cachedHwAccount = null;
        // login_count rises by exactly one for each valid account saved.
        long loginCount = PersistentPreferenceDataHelper.getInstance().getLongFromFile(this.mContext, "0", "login_count") + 1;
        PersistentPreferenceDataHelper.getInstance().saveLong2File(this.mContext, "0", "login_count", loginCount);
        // Reloads hwAccount from the store, so getHnAccount reflects the account just saved.
        initHwAccount();
        SyscUserInfoPreferences.getInstance(this.mContext).saveSyscUserInfoDate();
        CommonNotifierManager.getInstance().notifyDataChanged(1003);
        // The site and country data are cleared and then built again, so they follow the account
        // just saved.
        SiteCountryUtils.clear();
        SiteCountryUtils.getInstance(this.mContext);
        if (SimChangeUtil.isSaveSimChangeInfo(this.mContext)) {
            SimChangeUtil.startSaveSimChangeInfo(this.mContext, account.getAccountName(), "");
        }
    }

    public void saveCacheToDB() {
        HnAccount account = this.cachedHwAccount;
        if (account != null) {
            saveHwAccount(account);
            // Also drops a cached account that saveHwAccount rejected as invalid, which it does
            // not clear itself.
            this.cachedHwAccount = null;
        }
    }

    public HnAccount getCachedHwAccount() {
        return this.cachedHwAccount;
    }

    public void setCachedHwAccount(HnAccount account) {
        this.cachedHwAccount = account;
    }

    public HnAccount getCachedHwAccountForApp() {
        return this.cachedAccountForApp;
    }

    public void setCachedHwAccountForApp(HnAccount account) {
        this.cachedAccountForApp = account;
    }

    /**
     * Loads lazily on the first call; it returns null while the store holds no account.
     */
    public HnAccount getHnAccount() {
        LogX.i(TAG, "getHnAccount", true);
        if (this.hwAccount == null) {
            initHwAccount();
        }
        return this.hwAccount;
    }

    /**
     * Needs hwAccount loaded; the in-memory account changes first, then both values are stored
     * under its account name.
     */
    public void setTotpKAndtimeStep(String totpK, String timeStep) {
        LogX.i(TAG, "setTotpKAndtimeStep", true);
        this.hwAccount.setTotpK(totpK);
        this.hwAccount.setTimeStep(timeStep);
        APKAccountManager.getInstance(this.mContext).saveTimeStep(this.mContext, this.hwAccount.getAccountName(), timeStep);
        APKAccountManager.getInstance(this.mContext).saveTotpk(this.mContext, this.hwAccount.getAccountName(), totpK);
        CommonNotifierManager.getInstance().notifyDataChanged(1003);
    }

    private void setLoginUserName(String newLoginUserName) {
        LogX.i(TAG, "setLoginUserName", true);
        String loginUserName = this.hwAccount.getLoginUserName();
        // Writes only a non-empty name that differs from the current one, so a repeated name sends
        // no broadcast.
        if (!TextUtils.isEmpty(newLoginUserName) && (TextUtils.isEmpty(loginUserName) || !loginUserName.equals(newLoginUserName))) {
            HnAccountManagerBuilder.getInstance(this.mContext).saveLoginUserName(this.mContext, this.hwAccount.getAccountName(), newLoginUserName);
            this.hwAccount.setLoginUserName(newLoginUserName);
            BroadcastUtil.sendUserInfoChangeBroadcast(this.mContext, false, true, newLoginUserName);
        }
    }

    public void setRealNameVerifyflag(String flag) {
        LogX.i(TAG, "setRealNameVerifyflag", true);
        // The raw string is stored before parsing; if parsing throws, the store holds the new flag
        // while hwAccount keeps the old one.
        HnAccountManagerBuilder.getInstance(this.mContext).saveRealNameVerifyflag(this.mContext, this.hwAccount.getAccountName(), flag);
        try {
            this.hwAccount.setRealNameVerifyflag(NumberUtil.parseIntOrNegative(flag));
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
    }

    private void setIsoCountryCode(String isoCountryCode) {
        LogX.i(TAG, "setIsoCountryCode", true);
        // A null code, or the same code again, changes nothing; a new code also clears the site
        // and country data derived from the old one.
        if (isoCountryCode != null && !isoCountryCode.equals(this.hwAccount.getIsoCountryCode())) {
            HnAccountManagerBuilder.getInstance(this.mContext).saveIsoCountryCode(this.mContext, this.hwAccount.getAccountName(), isoCountryCode);
            SiteCountryUtils.clear();
            this.hwAccount.setIsoCountryCode(isoCountryCode);
        }
    }

    /**
     * Follows the same rule as setIsoCountryCode: only a non-null, changed code is stored, and the
     * site and country data are cleared.
     */
    private void setServiceCountryCode(String serviceCountryCode) {
        LogX.i(TAG, "setServiceCountryCode", true);
        if (serviceCountryCode != null && !serviceCountryCode.equals(this.hwAccount.getServiceCountryCode())) {
            HnAccountManagerBuilder.getInstance(this.mContext).saveServiceCountryCode(this.mContext, this.hwAccount.getAccountName(), serviceCountryCode);
            SiteCountryUtils.clear();
            this.hwAccount.setServiceCountryCode(serviceCountryCode);
        }
    }

    public void saveUserInfo(String userId, UserInfo userInfo) {
        LogX.i(TAG, "saveUserInfo", true);
        if (userInfo != null && userInfo.isValid()) {
            HnAccount account = this.hwAccount;
            // The info is applied only when it belongs to the loaded account; for any other user
            // id it is ignored.
            if (account != null && userId.equals(account.getUserIdByAccount())) {
                setLoginUserName(userInfo.getLoginUserName());
                setIsoCountryCode(userInfo.getNationalCode());
                setServiceCountryCode(userInfo.getServiceCountryCode());
            }
        }
    }

    /**
     * Unlike the overload above, this one hands the whole object to the repository and leaves
     * hwAccount untouched.
     */
    public void saveUserInfo(UserInfo userInfo) {
        LogX.i(TAG, "saveUserInfo", true);
        LocalRepository.getInstance(this.mContext).saveUserInfo(userInfo);
    }

    public void initUser() {
        this.localDataSource.getUserInfoInMemory();
    }

    public void initUUID() {
        HnAccount account = this.hwAccount;
        // Copies the account UUID into account preferences only when an account is loaded and its
        // UUID is not empty.
        if (account != null && !TextUtils.isEmpty(account.getUUID())) {
            AccountInfoPreferences.getInstance(this.mContext).saveString("UUID", this.hwAccount.getUUID());
        }
    }

    /**
     * This and the getters below return the repository's in-memory copies without touching the
     * account store.
     */
    public UserInfo getBasicUserInfo() {
        return this.localDataSource.getBasicUserInfoInMemory();
    }

    public UserInfo getUserInfo() {
        return this.localDataSource.getUserInfoInMemory();
    }

    public ArrayList<DeviceInfo> getDeviceInfo() {
        return this.localDataSource.getDeviceInfoInMemory();
    }

    public UserLoginInfo getUserLoginInfo() {
        return this.localDataSource.getUserLoginInfoInmemory();
    }

    public ArrayList<UserAccountInfo> getUserAccountInfo() {
        return this.localDataSource.getUserAccountInfoInMemory();
    }

    public ArrayList<ChildrenInfo> getChildrenInfo() {
        return this.localDataSource.getChildrenInfoInMemory();
    }

    public void clearCacheAccount() {
        this.cachedHwAccount = null;
    }

    /**
     * Called only from clear; afterwards the repository getters cannot be used on this instance.
     */
    private void clearObj() {
        this.hwAccount = null;
        this.cachedHwAccount = null;
        this.localDataSource = null;
    }
}
