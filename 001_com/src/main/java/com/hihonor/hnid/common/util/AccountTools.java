/*
 * Reads and writes the state of the logged-in account kept by Android's AccountManager, treating
 * the first account of HONOR_ACCOUNT_TYPE as the logged-in one. Token validity is stored as an ST
 * status string ("0" valid, "1" or "2" invalid, "2" also revoked). Device binding is stored as a
 * JSON string holding bindFlag and reqTime, and needInhibition combines both to decide on forcing
 * sign-in. Bundles for apps come from getAccountBasicInfo, which encodes the token cached in
 * HnIDMemCache, merged with getFull's exportable account fields. Logging out removes the account
 * through the account manager, then sends a local exit broadcast.
 */
package com.hihonor.hnid.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.RemoveAccountCallback;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid.common.account.APKAccountManager;
import com.hihonor.hnid.common.account.AccountStateManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.manager.RemovedAccountRelogin;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountTools {
    private static final String TAG = "AccountTools";

    /**
     * 900000 ms is 15 minutes: how old a saved device-status reqTime may be before needCheckDevice
     * asks for a new check.
     */
    public static final long ST_AUTH_CHECK_DEVICE_INTERVAL = 900000L;

    public static void saveTokenStatus(Context context, String tokenStatus) {
        LogX.i(TAG, "saveTokenStatus, status is " + tokenStatus, true);
        Account account = getLoginAccount(context);
        if (account == null) {
            return;
        }
        // Only "1" and "2" are stored as given and announced as TOKEN_INVALID, using the account
        // read back after saving. Any other value, null included, is stored as "0", which
        // isTokenValidLocal reads as valid.
        if ("1".equals(tokenStatus) || "2".equals(
            tokenStatus)) {
            HnAccountManagerBuilder.getInstance(context).saveSTValidStatus(context, account.name, tokenStatus);
            HnAccount hnAccount = APKAccountManager.getInstance(context).getHnAccount(context, account.name, null);
            AccountStateManager.getInstance().notifyAccountStateChange(hnAccount, "Hwid.event.TOKEN_INVALID");
        } else {
            HnAccountManagerBuilder
                .getInstance(context)
                .saveSTValidStatus(context, account.name, "0");
        }
    }

    public static String getLoginAccountName(Context context) {
        Account account = getLoginAccount(context);
        if (account != null) {
            return account.name;
        }
        return null;
    }

    public static String getLoginAuthToken(Context context) {
        // The token comes from the in-memory cache, not from AccountManager, so it can be null
        // while an account is still registered; getAccountBasicInfo then returns an empty bundle.
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            return null;
        }
        return hnAccount.getTokenOrST();
    }

    public static boolean isLoginAccount(Context context) {
        return HnIDMemCache.getInstance(context).getHnAccount() != null;
    }

    public static Bundle getFullInfoForAPP(Context context, String userId, String authTokenType) {
        // An empty or unknown userId gives a null account, so the result is an empty Bundle.
        return getFullInfoForAPP(context, getAccountByName(context, userId), authTokenType);
    }

    private static Account getAccountByName(Context context, String userId) {
        try {
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            Account[] accounts = AccountManager.get(context).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            // Matching is by exact, case-sensitive name; any exception from the lookup is logged
            // and treated as no match.
            if (accounts != null && accounts.length != 0) {
                for (Account account : accounts) {
                    if (userId.equals(account.name)) {
                        return account;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return null;
        }
    }

    private static Bundle getFullInfoForAPP(Context context, Account account, String authTokenType) {
        Bundle full = getAccountBasicInfo(context, account, authTokenType);
        // The authtoken key is present only when an account was given and a cached token exists.
        // Without it the extra fields are not fetched, which also keeps getFull from reading the
        // name of a null account.
        if (!full.containsKey("authtoken")) {
            LogX.e(TAG, "request account is not exist", true);
            return full;
        }
        Bundle extraFull = getFull(context, account, authTokenType);
        // putAll lets the exported account fields overwrite basic keys with the same name.
        full.putAll(extraFull);
        return full;
    }

    public static Bundle getAccountBasicInfo(Context context, Account account, String authTokenType) {
        Bundle result = new Bundle();
        // An empty type or the account type itself is replaced by the cloud token type, so the
        // HONOR_ACCOUNT_TYPE passed by getLoginHnAccount ends up encoded under that cloud type.
        if (TextUtils.isEmpty(authTokenType) || HnAccountConstants.HONOR_ACCOUNT_TYPE.equals(authTokenType)) {
            authTokenType = HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE;
        }
        if (account != null) {
            String serviceToken = getLoginAuthToken(context);
            LogX.i(TAG, "getAuthToken===> authTokenType:", true);
            if (!TextUtils.isEmpty(serviceToken)) {
                // Only the encoded form goes into the bundle; the raw cached token is not put in
                // it.
                String ciphertext = ServiceTokenEncoder.encode(serviceToken, authTokenType);
                LogX.i(TAG, "getAuthToken, account name", true);
                String accountType = HnAccountManagerBuilder.getInstance(context).getUserData(context, account.name,
                    "accountType", false, false);
                String loginUserName =
                    HnAccountManagerBuilder.getInstance(context).getUserData(context, account.name,
                        "loginUserName", false, false);
                String countryIsoCode =
                    HnAccountManagerBuilder.getInstance(context).getUserData(context, account.name,
                        "countryIsoCode", false, false);
                String serviceCountryCode =
                    HnAccountManagerBuilder.getInstance(context).getUserData(context, account.name,
                        "serviceCountryCode", false, false);
                // checkThirdName receives the stored accountType, so the reported name can depend
                // on it.
                result.putString("authAccount",
                    StringCommonUtil.checkThirdName(account.name, accountType));
                result.putString("accountType", HnAccountConstants.HONOR_ACCOUNT_TYPE);
                result.putString("authtoken", ciphertext);
                result.putString("loginUserName", loginUserName);
                result.putString("countryIsoCode", countryIsoCode);
                result.putString("serviceCountryCode", serviceCountryCode);
            }
        }
        return result;
    }

    public static Bundle getAccountExInfo(Context context, Account account) {
        Bundle result = new Bundle();
        if (account == null) {
            return result;
        }
        // A null authTokenType reads the account without a specific token type. Both token keys
        // are then removed, so neither reaches the caller.
        result = getFull(context, account, null);
        // 移除令牌信息
        result.remove("authtoken");
        result.remove("serviceToken");
        return result;
    }

    private static Bundle getFull(Context context, Account account, String authTokenType) {
        Bundle result = new Bundle();
        Account[] accounts = AccountManager.get(context).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);

        // At least one account of this type must exist, otherwise an empty bundle is returned;
        // account must be non-null here, since its name is read.
        if (accounts != null && accounts.length > 0) {
            HnAccount hpAccount =
                HnAccountManagerBuilder.getInstance(context).getHnAccount(context, account.name, authTokenType);
            if (hpAccount != null) {
                result = hpAccount.getBundleFromAccountCanExport();
                String tokenInvalidStatus = HnAccountManagerBuilder.getInstance(context).getUserData(
                    context, account.name, "STValidStatus", false, false);
                // The status is added only when one is stored, so callers see no STValidStatus key
                // if it was never saved.
                if (!TextUtils.isEmpty(tokenInvalidStatus)) {
                    result.putString("STValidStatus", tokenInvalidStatus);
                }
            }
        }
        return result;
    }

    private static Account getLoginAccount(Context context) {
        AccountManager mAccountManager = AccountManager.get(context);
        Account[] accounts = mAccountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // 如果有登录账号直接返回
        if (accounts != null && accounts.length >= 1) {
            return accounts[0];
        }
        LogX.i(TAG, "no accounts logined", true);
        return null;
    }

    /**
     * 删除账号
     *
     * @param context Context
     * @param account Account
     * @param bundle Bundle
     */
    private static void removeAccount(Context context, Bundle bundle, HnAccount account) {
        IHnAccountManager hpAccountMgr = HnAccountManagerBuilder.getInstance(context);

        // 被勒令用完重登之后是否跳转账号中心
        boolean isGotoAccountCenterAfterRelogin = bundle.getBoolean("isGotoAccountCenterAfterRelogin",
            true);
        LogX.i(TAG, "isGotoAccountCenterAfterRelogin=" + isGotoAccountCenterAfterRelogin, true);

        // 不再需要判断是否需要处理账号中心的广播
        BaseUtil.setSendRemoveAccountBroadcast(context, false);

        // Cancellation removal uses RemoveAccountCallback; any other removal uses
        // RemovedAccountRelogin with the account-center flag.
        if (bundle.getBoolean("isAccountCancellation", false)) {
            hpAccountMgr.removeAccount(context, account.getAccountName(), null,
                new RemoveAccountCallback(context));
        } else {
            // 调用账号移除接口
            hpAccountMgr.removeAccount(context, account.getAccountName(), null,
                new RemovedAccountRelogin(context, isGotoAccountCenterAfterRelogin));
        }

        // 通知账号中心退出自己，使用本地广播
        LogX.i(TAG, "sendLocalExitBroadCast start.", true);
        // The exit broadcast is sent right after removeAccount is called, whichever callback was
        // chosen, and reaches only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager localBroadcastMgr = LocalBroadcastManager.getInstance(context);
        Intent exitIntent = new Intent();
        exitIntent.setAction("com.hihonor.id.exitapp");
        localBroadcastMgr.sendBroadcast(exitIntent);
    }

    public static HnAccount getLoginHnAccount(Context context) {
        Account account = getLoginAccount(context);
        if (account == null) {
            return null;
        }
        // getAccountBasicInfo swaps HONOR_ACCOUNT_TYPE for the cloud token type. With no cached
        // token the bundle is empty, and that empty bundle is still passed to
        // getAccountFromBundle.
        String authTokenType = HnAccountConstants.HONOR_ACCOUNT_TYPE;
        Bundle bundle = getFullInfoForAPP(context, account, authTokenType);
        HnAccount hnAccount = new HnAccount();
        return hnAccount.getAccountFromBundle(bundle);
    }

    private static boolean isOver15Min(long lastReqTime) {
        // Example: lastReqTime 1000 and now 901000 give 900000, so true; now 900999 gives 899999,
        // so false.
        return System.currentTimeMillis() - lastReqTime >= ST_AUTH_CHECK_DEVICE_INTERVAL;
    }

    public static boolean isTokenValidLocal(Context context) {
        Account account = getLoginAccount(context);
        if (account != null) {
            // Only "0" counts as valid. "1", "2", null or any other value also clears cached
            // authorization info, so calling this method changes state.
            String local =
                HnAccountManagerBuilder.getInstance(context).getSTValidStatus(context, account.name);
            if ("0".equals(local)) {
                return true;
            } else {
                // 如果access token非法，清除access token相关缓存信息
                HnIDApplicationContext.clearAuthorizationInfo(context);
            }
        }
        return false;
    }

    public static boolean isRevokeAccount(Context context) {
        Account account = getLoginAccount(context);
        // Only status "2" counts as revoked, and authorization info is cleared only in that case.
        if (account != null
            && "2".equals(HnAccountManagerBuilder.getInstance(context).getSTValidStatus(context, account.name))) {
            // 如果access token非法，清除access token相关缓存信息
            HnIDApplicationContext.clearAuthorizationInfo(context);
            return true;
        }
        return false;
    }

    /**
     * 登出账号
     *
     * @param context Context
     */
    public static void logoutAccount(Context context) {
        HnAccount hnAccount = HnIDContext.getInstance(context).getHnAccount();
        // Does nothing when HnIDContext holds no account; the empty Bundle means a plain removal
        // with the default relogin behaviour.
        if (hnAccount != null) {
            removeAccount(context, new Bundle(), hnAccount);
        }
    }

    public static void saveDeviceStatus(Context context, int bindFlag) {
        LogX.i(TAG, "saveDeviceStatus " + bindFlag, true);
        Account account = getLoginAccount(context);
        if (account == null) {
            return;
        }
        // Overwrites the stored status with this flag and the current time, which restarts the
        // 15-minute window used by needCheckDevice.
        HnAccountManagerBuilder
            .getInstance(context)
            .saveDeviceStatus(context, account.name, getDeviceStatusJson(bindFlag));
    }

    private static String getDeviceStatus(Context context) {
        // Returns an empty string, not null, when no account is logged in, so callers test it with
        // TextUtils.isEmpty.
        String deviceStatusJson = "";
        Account account = getLoginAccount(context);
        if (account != null) {
            deviceStatusJson =
                HnAccountManagerBuilder.getInstance(context).getDeviceStatus(context, account.name);
        }
        return deviceStatusJson;
    }

    private static String getDeviceStatusJson(int bindFlag) {
        LogX.i(TAG, "getDeviceStatusJson", true);
        // Produces for example {"bindFlag":0,"reqTime":<current millis>}; a JSONException is only
        // logged, and the partly built object is still returned.
        JSONObject deviceStatus = new JSONObject();
        try {
            deviceStatus.put("bindFlag", bindFlag);
            deviceStatus.put("reqTime", System.currentTimeMillis());
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException", true);
        }
        LogX.i(TAG, "deviceStatus.toString(): " + deviceStatus.toString(), false);
        return deviceStatus.toString();
    }

    public static int getBindFlag(Context context) {
        String deviceStatusJson = getDeviceStatus(context);
        if (TextUtils.isEmpty(deviceStatusJson)) {
            LogX.i(TAG, "bindFlag:(-1)", true);
            return -1;
        }
        // -1 means unknown: no stored status, unparsable JSON or a missing bindFlag key all leave
        // it at -1.
        int result = -1;
        try {
            JSONObject deviceStatus = new JSONObject(deviceStatusJson);
            result = deviceStatus.getInt("bindFlag");
        } catch (JSONException e) {
            LogX.i(TAG, "bindFlag:(JSONException)", true);
        }
        LogX.i(TAG, "bindFlag:(" + result + ")", true);
        return result;
    }

    private static boolean needReqCheckDevice(Context context) {
        // getBindFlag is called separately for each test, so the stored status is read and parsed
        // again each time; -1 forces a device check.
        if (-1 == getBindFlag(context)) {
            return true;
        }
        // The flag value that the code logs as a frozen account also forces a check, however
        // recent reqTime is.
        if (70002076 == getBindFlag(context)) {
            LogX.i(TAG, "Account was frozen!!", true);
            return true;
        }
        // Otherwise a check is needed only when the saved reqTime is missing or at least 15
        // minutes old.
        if (needCheckDevice(context)) {
            return true;
        }
        return false;
    }

    private static boolean needCheckDevice(Context context) {
        String deviceStatusJson = getDeviceStatus(context);
        LogX.i(TAG, "deviceStatus: " + deviceStatusJson, false);
        if (TextUtils.isEmpty(deviceStatusJson)) {
            LogX.i(TAG, "needCheckDevice:(null)", true);
            return true;
        }
        long lastReqTime = 0;
        try {
            JSONObject deviceStatus = new JSONObject(deviceStatusJson);
            // A missing or unparsable reqTime leaves 0, which the next test turns into true.
            lastReqTime = deviceStatus.getLong("reqTime");
        } catch (JSONException e) {
            LogX.i(TAG, "needCheckDevice:(JSONException)", true);
        }
        if (lastReqTime <= 0) {
            LogX.i(TAG, "needCheckDevice:(lastReqTime<=0)", true);
            return true;
        }
        boolean result = isOver15Min(lastReqTime);
        LogX.i(TAG, "needCheckDevice:(" + result + ")", true);
        return result;
    }

    public static HnAccount getHnAccountNoST(Context context) {
        Account account = getLoginAccount(context);
        if (account == null) {
            return null;
        }
        IHnAccountManager mHpAccountManager = HnAccountManagerBuilder.getInstance(context);
        // A null token type reads the account without asking for a service token.
        HnAccount mCurrentAccount = mHpAccountManager.getHnAccount(context, account.name, null);
        return mCurrentAccount;
    }

    /**
     * 免登录：是否需要强制登录
     *
     * @param context Context
     * @return booleanFlag
     */
    public static boolean needInhibition(Context context) {
        // Both checks always run, and isTokenValidLocal may clear cached authorization info along
        // the way.
        boolean localTokenValid = isTokenValidLocal(context);
        boolean needCheckDevice = needReqCheckDevice(context);
        LogX.i(TAG, "localTokenValid:" + localTokenValid + " needCheckDevice:" + needCheckDevice, true);
        // True only when the local token is invalid and no device check is due. Example: status
        // "1" with bindFlag 0 saved five minutes ago gives true; the same status with bindFlag -1
        // gives false.
        return !localTokenValid && !needCheckDevice;
    }

    // 后台调用时是否需要触发强制登录与ST码校验
    public static boolean backendStInValid(Context context, boolean isBackend) {
        boolean localTokenValid = isTokenValidLocal(context);
        LogX.i(TAG, "isBackEnd:" + isBackend + " isTokenValidLocal:" + localTokenValid, true);
        // Calls with isBackend false always get false; background calls get true whenever the
        // stored status is not "0".
        return isBackend && !localTokenValid;
    }
}
