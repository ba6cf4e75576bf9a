package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

/**
 * Login level utils
 *
 */
public class LoginLevelUtils {
    private static final String TAG = "LoginLevelUtils";

    private static final int PACKAGE_HAS_UN_LOGGED = -1;

    /**
     * Control component
     *
     * @param control control
     * @return boolean
     */
    public static boolean supportComponent(boolean control) {
        return control && Features.supportComponent();
    }

    /**
     * Support scan
     *
     * @return boolean
     */
    public static boolean supportScan() {
        return Features.supportScan();
    }

    /**
     * Should mid login.
     *
     * @param loginLevel loginLevel
     * @return boolean
     */
    public static boolean shouldMidLogin(String loginLevel) {
        // String comparison, so a null level returns false.
        return "1".equals(loginLevel);
    }

    /**
     * Should user register
     * @param userRegisterType userRegisterType
     * @return boolean
     */
    public static boolean shouldUserRegister(String userRegisterType) {
        // Register types "0" and "2" both require registration. "1" counts as normal registration.
        return isUserUnRegister(userRegisterType) || isUserStockAccountRegister(userRegisterType);
    }

    /**
     * Is user normal register
     * @param userRegisterType userRegisterType
     * @return boolean
     */
    public static boolean isUserNormalRegister(String userRegisterType) {
        return "1".equals(userRegisterType);
    }

    /**
     * Should low login.
     * @param loginLevel loginLevel
     * @return boolean
     */
    public static boolean shouldLowLogin(String loginLevel) {
        return "0".equals(loginLevel);
    }

    /**
     * Honor account low logged.
     * @param c c
     * @return boolean
     */
    public static boolean isHonorAccountLowLogged(Context c) {
        HnAccount account = HnIDMemCache.getInstance(c).getHnAccount();
        // Requires both an account reported by BaseUtil and a non-null cached HnAccount.
        return BaseUtil.checkHasAccount(c) && (null != account) && (account.isLowLoginLevel());
    }

    /**
     * Honor account mid logged.
     * @param ctx ctx
     * @return boolean
     */
    public static boolean isHonorAccountMidLogged(Context ctx) {
        HnAccount account = HnIDMemCache.getInstance(ctx).getHnAccount();
        return BaseUtil.checkHasAccount(ctx) && (null != account) && (account.isMiddleLoginLevel());
    }

    /**
     * Add low login level package
     * @param context context
     * @param pkg pkg
     */
    public static void addLowLoginLevelPackage(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            LogX.i(TAG, "addLowLoginLevelPackage faild because thirdPackageName is null", true);
            return;
        }

        LogX.i(TAG, "addLowLoginLevelPackage: " + pkg, true);
        // Packages are stored as one comma-separated string under "key_login_packages".
        String packag = MultiProcAccountInfoPerference.getInstance(context)
            .getString("key_login_packages", "");
        // The first package is stored as given. The "com.hihonor.id" exclusion below applies only
        // when appending.
        if (TextUtils.isEmpty(packag)) {
            MultiProcAccountInfoPerference.getInstance(context)
                    .saveString("key_login_packages", pkg);
            return;
        }
        // indexOf compares whole package names in the comma-separated list.
        if (Arrays.asList(packag.split(",")).indexOf(pkg) == PACKAGE_HAS_UN_LOGGED
                && !"com.hihonor.id".equals(pkg)) {
            packag = packag.concat(",").concat(pkg);
            MultiProcAccountInfoPerference.getInstance(context)
                .saveString("key_login_packages", packag);
        }
    }

    /**
     * Is user unregister.
     * @param userRegisterType userRegisterType
     * @return boolean
     */
    public static boolean isUserUnRegister(String userRegisterType) {
        return "0".equals(userRegisterType);
    }

    /**
     * Is user stock account register.
     * @param userRegisterType userRegisterType
     * @return boolean
     */
    public static boolean isUserStockAccountRegister(String userRegisterType) {
        return "2".equals(userRegisterType);
    }

    /**
     * Is allow low level login
     * @param context ctx
     * @param callPackageName callPackageName
     * @return boolean
     */
    public static boolean isAllowLowLevelLogin(Context context, String callPackageName) {
        // Checked in order: empty name, IpCountryUtil permission, the stored package list, then
        // the server switch. The first success wins.
        if (TextUtils.isEmpty(callPackageName)) {
            return false;
        }
        if (IpCountryUtil.allowGetLowLoginInfo(context, callPackageName)) {
            return true;
        }

        String packag = MultiProcAccountInfoPerference.getInstance(context)
            .getString("key_login_packages", "");
        // contains compares whole package names in the comma-separated list.
        if (!TextUtils.isEmpty(packag) && Arrays.asList(packag.split(",")).contains(callPackageName)) {
            return true;
        }

        // The country-based rule applies only when the switch value is exactly "1".
        if (TextUtils.equals("1", SiteCountryDataManager.getInstance()
                .getSwitchManagerState("enabled_low_Level_login_rule"))) {
            return IpCountryUtil.isAllowLowLogin(context, callPackageName);
        }
        return false;
    }

    /**
     * Is allow mcp low level login
     * @param mcpContext mcp context
     * @param callPkgName callPkgName
     * @return boolean
     */
    public static boolean isAllowMcpLowLevelLogin(Context mcpContext, String callPkgName) {
        return IpCountryUtil.allowGetMcpLowLoginInfo(mcpContext, callPkgName);
    }

    /**
     * Get account login level
     * @param intent intent
     * @param defaultValue defaultValue
     * @return inner cache type
     */
    public static String getAccountLoginLevel(Intent intent, String defaultValue) {
        String loginLevel;
        if (intent == null) {
            return defaultValue;
        }
        // The level is read from the "sL" extra. A null or empty value yields defaultValue.
        loginLevel = intent.getStringExtra("sL");
        if (TextUtils.isEmpty(loginLevel)) {
            return defaultValue;
        }
        return loginLevel;
    }

    public static void loginLevelUp(Context context) {
        if (BaseUtil.checkHasAccount(context)) {
            HnIDMemCache memCache = HnIDMemCache.getInstance(context);
            // Sets level "1", the value shouldMidLogin treats as mid level.
            HnAccount account = memCache.getHnAccount();
            if (account != null) {
                account.setLoginLevel("1");
            }
        }
    }

    public static boolean canSimpleRegister(String policeFlag) {
        return IpCountryUtil.isSupportSimpleRegister() && isUserUnRegister(policeFlag);
    }

    public static void clearLowLoginPackages(Context context) {
        // Removes the whole stored list, not a single package.
        MultiProcAccountInfoPerference.getInstance(context)
                .deleteKey("key_login_packages");
    }
}
