/*
 * Implements LoanUserGateway on top of the cached account in HnIDMemCache: it starts login screens
 * when no account is present and loads user details through silent sign-in. loadLoanUserInfo
 * clears the cache, requests a token with the joined scopes and hands a LoanUserInfo, or null, to
 * the callback; on failure it can go on through jumpLoginByPasswordActivity to startLogin.
 * getAccountType, getUserId and isAccountLogin all read the cached account, so their results
 * change after clearMemCache.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hihonor.hnid.cloudsettings.ui.LoginByPasswordActivity;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.manager.accountmgr.auth.GetTokenActivity;
import com.hihonor.wallet.business.loan.WalletLoanSDK;
import com.hihonor.wallet.business.loan.infra.user.LoanUserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LoanUserProcess implements LoanUserGateway {

    public final Context context;

    /**
     * Joined with single spaces into the scope string that loadLoanUserInfo sends.
     */
    public final String[] scopes = new String[]{
            "openid",
            "https://www.hihonor.com/auth/account/base.profile",
            "https://www.hihonor.com/auth/account/country",
            "https://www.hihonor.com/auth/account/birthday",
            "https://www.hihonor.com/auth/account/age.range",
            "https://www.hihonor.com/auth/account/mobile.number"
    };

    public LoanUserProcess(Context context) {
        this.context = context;
    }


    @Override
    public void clearMemCache() {
        HnIDMemCache.clear();
    }

    /**
     * Does nothing when the device already has an account. Otherwise it prefers the current top
     * activity, which can receive a result, and only without one starts the guide login screen
     * from the stored context.
     */
    @Override
    public void startLogin() {
        if (!BaseUtil.checkHasAccount(this.context)) {
            Activity topActivity = WalletLoanSDK.INSTANCE.getTopActivity();
            if (topActivity != null) {
                LogX.i("LoanUserProcess", "loan enter startLogin.", true);
                startAccountLogin(topActivity);
                return;
            }
            Intent intent = new Intent();
            intent.setClassName(this.context, "com.hihonor.hnid.ui.extend.setting.StartUpGuideLoginActivity");
            intent.setPackage(HnAccountConstants.HNID_APPID);
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    /**
     * With a cached account, opens the password login screen filled with its name, type and site
     * id; without one it falls back to startLogin.
     */
    public final void jumpLoginByPasswordActivity() {
        HnAccount hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
        LogHelper.logMessage("LoanUserProcess", "jumpLoginByPasswordActivity hnAccount=$hnAccount");
        if (hnAccount != null) {
            Intent intent = new Intent(this.context, LoginByPasswordActivity.class);
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.putExtra("account_name", hnAccount.getAccountName());
            intent.putExtra("token_type", HnAccountConstants.HNID_APPID);
            intent.putExtra("account_type", hnAccount.getAccountType());
            intent.putExtra("site_id", hnAccount.getSiteIdByAccount());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            return;
        }
        LogHelper.logMessage("LoanUserProcess", "hwAccount is null.");
        startLogin();
    }

    /**
     * Request code 10 tags the result sent back to the given activity; the login level comes from
     * that activity's intent, defaulting to "1".
     */
    public final void startAccountLogin(Activity activity) {
        LogX.i("LoanUserProcess", "loan startLoginAfterGlobalInit", true);
        Intent intent = new Intent(activity, GetTokenActivity.class);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("requestTokenType", "com.hihonor.wallet.business");
        intent.putExtra("KEY_PACKAGE_NAME", "com.hihonor.wallet.business");
        intent.putExtra("businessPackageName", "com.hihonor.wallet.business");
        intent.putExtra("callingpackage", "com.hihonor.wallet.business");
        intent.putExtra("ServiceType", HnAccountConstants.HNID_APPID);
        intent.putExtra("startActivityWay", HnAccountConstants.StartActivityWay.FromApp.ordinal());
        intent.putExtra("sL", LoginLevelUtils.getAccountLoginLevel(activity.getIntent(), "1"));
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Returns 0 with no cached account, 1 for a child account whatever its country, 2 for a
     * country other than "CN" and 0 for "CN"; for example, a child account in "US" gives 1.
     */
    @Override
    public int getAccountType() {
        int i;
        HnAccount hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
        if (hnAccount != null) {
            String serviceCountryCode = hnAccount.getServiceCountryCode();
            if (hnAccount.isChildAccount()) {
                i = 1;
            } else {
                i = !serviceCountryCode.equals("CN") ? 2 : 0;
            }
        } else {
            i = 0;
        }
        LogHelper.logMessage("LoanUserProcess", "accountType =" + i);
        return i;
    }

    /**
     * True only when the cache holds an account and the device also reports one; either check
     * failing gives false.
     */
    @Override
    public boolean isAccountLogin() {
        if (HnIDMemCache.getInstance(this.context).getHnAccount() == null) {
            LogHelper.logMessage("LoanUserProcess", "isAccountLogin false, hnAccount null");
            return false;
        } else if (BaseUtil.checkHasAccount(this.context)) {
            return true;
        } else {
            LogHelper.logMessage("LoanUserProcess", "isAccountLogin false, checkHasAccount false");
            return false;
        }
    }

    @Override
    public boolean isNetworkAllowed() {
        boolean m = NetworkAgreementManager.getInstance().isNetworkAllowed(this.context);
        LogHelper.logMessage("LoanUserProcess", "getAllowNetworkState is " + m);
        return m;
    }


    /**
     * Builds the space-separated scope string, clears the account cache, then runs silent sign-in;
     * each loginResult invokes the callback exactly once, with null for a missing or empty bundle.
     */
    @Override
    public void loadLoanUserInfo(boolean clearOnFailure, @NonNull Function1<? super LoanUserInfo, Unit> callback) {
        String scope;
        if (this.scopes.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String scopeItem : this.scopes) {
                sb.append(scopeItem.trim());
                sb.append(" ");
            }
            scope = sb.toString().trim();
        } else {
            scope = "openid";
        }
        HnIDMemCache.clear();
        FastSignInSilentHelper fastSignInSilentHelper = new FastSignInSilentHelper(this.context, WalletLoanSDK.INSTANCE.getAppId(),
                this.context.getPackageName(), scope, "", "getAT", "getAtFromNet", 1, "", null, true);
        final boolean closePwd = clearOnFailure;
        //加载用户信息
        fastSignInSilentHelper.start(new NoOpResultListener() {
            @Override
            public void loginResult(int retCode, Bundle bundle) {
                //回调
                LogHelper.logMessage("LoanUserProcess", "SignInSilent loginResult retInfo isNull = " + (bundle == null));
                // Null is delivered before the password screen opens, and that screen opens only
                // when clearOnFailure is true.
                if (bundle == null || bundle.isEmpty()) {
                    callback.invoke(null);
                    if (closePwd) {
                        openPasswordLogin(LoanUserProcess.this);
                        return;
                    }
                    return;
                }
                String accessToken = bundle.getString("access_token", "");
                long expiresIn = bundle.getLong("expires_in", 0);
                // Missing keys fall back to "0" for uid and service token, "" for device id, 0 for
                // expiry and "CN" for country; the account type comes from getAccountType reading
                // the cache at callback time, not from this bundle.
                LoanUserInfo loanUserInfo = new LoanUserInfo(bundle.getString("uid", "0"), bundle.getString("service_token", "0"),
                        expiresIn, bundle.getString("deviceId", ""), accessToken, bundle.getString("serviceCountryCode", "CN"), getAccountType());
                callback.invoke(loanUserInfo);
            }
        });
    }

    /**
     * Empty string when no account is cached.
     */
    @Override
    @NonNull
    public String getUserId() {
        HnAccount hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
        return hnAccount != null ? hnAccount.getUserIdByAccount() : "";
    }

    /**
     * Static bridge that the sign-in listener uses to reach jumpLoginByPasswordActivity on the
     * outer instance.
     */
    public static void openPasswordLogin(LoanUserProcess loanUserProcess) {
        loanUserProcess.jumpLoginByPasswordActivity();
    }

}
