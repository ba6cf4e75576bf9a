/*
 * Logs in with a temporary service ticket and reports the outcome through a HyperTerminalCallback.
 * requestTempStLogin queues an asynchronous UpLoginByTempSTRequest whose callback sends failures
 * to reportResult with code 16 and successes to handleLoginBundle. handleLoginBundle fills the
 * mutable auth fields from the response or the cached account bundle, lets applyAccountInfo
 * overwrite them with full info for the first device account of the account type, then calls
 * finishLogin. finishLogin sends login broadcasts, builds a result bundle from those fields and
 * reports code 666, so the fields must be written before it runs.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.request.UpLoginByTempSTRequest;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.ui.common.SyscUserInfo;

/**
 * 登录帮助类
 */
public class TempStLoginHelper {

    /**
     * These mutable fields, through accountType, are the login result: written by
     * handleLoginBundle and applyAccountInfo, then read by finishLogin.
     */
    public String loginUserName;
    public String authToken;
    public String authAccount;
    public int siteId;
    public String countryIsoCode;
    public String tempSt;
    public Bundle extraBundle;
    public boolean useSelfAccount;
    public final HyperTerminalCallback resultCallback;
    public String accountType;

    public final String targetPackage ="com.hihonor.cooperatedconfig";
    /**
     * The final fields below are constructor inputs passed unchanged into the login request.
     */
    public final int loginType;
    public final String userName;
    public final String appId;
    public final String appSecret;
    public final String clientVersion;
    public final Bundle initialBundle;
    public final int loginSiteId;
    public final Context context;

    /**
     * Stores the arguments only; no request is sent until requestTempStLogin is called.
     */
    public TempStLoginHelper(
            Context context, String userName, int loginType, String tempSt,
            String appId, String appSecret, String clientVersion,
            Bundle initialBundle, int loginSiteId, HyperTerminalCallback resultCallback) {

        this.context = context;
        this.userName = userName;
        this.loginType = loginType;
        this.tempSt = tempSt;
        this.appId = appId;
        this.appSecret = appSecret;
        this.clientVersion = clientVersion;
        this.initialBundle = initialBundle;
        this.loginSiteId = loginSiteId;
        this.resultCallback = resultCallback;
    }

    /**
     * Returns null when the memory cache holds no account.
     */
    public final Bundle getCachedAccountBundle() {
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        Bundle bundle = null;
        if (hnAccount != null) {
            bundle = hnAccount.getBundleFromAccountCanExport();
        }

        return bundle;
    }

    public void requestTempStLogin() {
        HttpRequest httpRequest =
                new UpLoginByTempSTRequest(this.context, this.loginType, this.tempSt, this.appId,
                        this.appSecret, this.clientVersion, this.userName,
                        this.loginSiteId);

        LogX.i("LoginByTempSTHelper", "doLoginByTempST mLoginRequestSiteId = " + this.loginSiteId, true);
        // The global site id is applied only for a site id of at least 1 and only on the overseas
        // build or with the global switch on; a site id of 0 leaves the request's default.
        if (this.loginSiteId >= 1 && (Features.isOverSeaVersion() || BaseUtil
                .isGlobalLoginSwitchOpen())) {
            httpRequest.setGlobalSiteId(this.loginSiteId);
        }

        // The task runs asynchronously: this method returns at once and one of the callbacks below
        // runs later.
        RequestAgent.get(this.context).addTask(new RequestTask.Builder(this.context, httpRequest,
                new RequestCallback(this.context) {
                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i("LoginByTempSTHelper", "doLoginByTempST fail", true);
                        // The failure bundle is dropped; the callback receives code 16 with no
                        // bundle.
                        onLoginFailure(TempStLoginHelper.this, 16, null);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i("LoginByTempSTHelper", "doLoginByTempST success", true);
                        onLoginSuccess(TempStLoginHelper.this, bundle);
                    }
                }).build());
    }

    public static void onLoginSuccess(TempStLoginHelper helper, Bundle bundle) {
        helper.handleLoginBundle(bundle);
    }

    public static void onLoginFailure(TempStLoginHelper helper, int resultCode, Bundle bundle) {
        helper.reportResult(resultCode, bundle);
    }

    /**
     * Synchronized on the helper so that concurrent calls do not interleave writes to the shared
     * result fields.
     */
    public final synchronized void handleLoginBundle(Bundle bundle) {
        Bundle updatedBundle=null;
        String accountName="";
        // The account name stays empty when no account is cached, and that empty name is still
        // passed to the status query.
        HnAccount hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
        if (hnAccount != null) {
            accountName = hnAccount.getAccountName();
        }
        String stValidStatus = HnAccountManagerBuilder.getInstance(this.context.getApplicationContext())
                .getSTValidStatus(this.context.getApplicationContext(), accountName);

        // The cached account bundle is fetched only when a device account exists and the ST status
        // is "0". It stands in for the response bundle when that is null.
        if (BaseUtil.checkHasAccount(this.context) && "0".equals(stValidStatus)) {
            updatedBundle = getCachedAccountBundle();
        }
        // proceeds when either bundle exists, reading the response bundle or else the cached one
        if (bundle == null) {bundle = updatedBundle;}
        if (updatedBundle != null || bundle != null) {
            // Raw get() with a cast, so a non-String value under any of these keys throws
            // ClassCastException.
            this.authToken = (String)bundle.get("authtoken");
            this.authAccount = (String)bundle.get("authAccount");
            this.accountType = (String)bundle.get("accountType");
            // Set to true just above, so the block that follows always runs on this path.
            this.useSelfAccount = true;
            this.loginUserName = bundle.getString("loginUserName");
            this.countryIsoCode = bundle.getString("countryIsoCode");
            // A missing siteId becomes 0.
            this.siteId = bundle.getInt("siteId", 0);
            if (this.useSelfAccount) {
                this.extraBundle = bundle.getBundle("bundle");
                // The token is re-encoded for the target package, and only then is the cached
                // account cleared, after this method has read it.
                this.authToken = ServiceTokenEncoder.encode(this.authToken, "com.hihonor.cooperatedconfig");
                HnIDMemCache.getInstance(this.context).clearCacheAccount();
            }
            // The auth broadcast is sent only when the ST status read earlier is "0".
            if ("0".equals(stValidStatus)) {
                LogX.i("LoginByTempSTHelper", "getToken sendAuthBroadcast", true);
                BroadcastUtil.sendAuthBroadcast(this.context.getApplicationContext());
            }
            (new SyscUserInfo(this.context.getApplicationContext())).startCheck();
            AccountManager accountManager = AccountManager.get(this.context.getApplicationContext());
            Account[] accounts = accountManager
                    .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            // Only the first account of the type is used; when there is none, the fields keep the
            // values read from the bundle above.
            if (accounts != null && 0 != accounts.length) {
                Bundle accountInfo = AccountTools
                        .getFullInfoForAPP(this.context, accounts[0].name, "com.hihonor.cooperatedconfig");
                // Overwrites the fields just set from the login bundle; siteId is not touched
                // there.
                applyAccountInfo(accountInfo);
            }
            finishLogin();
        } else {
            LogX.e("LoginByTempSTHelper", "Return Bundle is Null.", true);
            // Reports the same code 16 as a network failure.
            reportResult(16, null);
        }
    }

    /**
     * Returns without changing anything for a null bundle; unlike handleLoginBundle,
     * useSelfAccount here comes from the bundle and defaults to false.
     */
    public final void applyAccountInfo(Bundle bundle) {
        if (bundle == null) {return;}
        this.authToken = (String)bundle.get("authtoken");
        this.authAccount = (String)bundle.get("authAccount");
        this.accountType = (String)bundle.get("accountType");
        this.useSelfAccount = bundle.getBoolean("useSelfAccount", false);
        this.loginUserName = bundle.getString("loginUserName");
        this.countryIsoCode = bundle.getString("countryIsoCode");
        LogX.i("LoginByTempSTHelper", "mIsUseSelfAccount: " + this.useSelfAccount, true);
        if (this.useSelfAccount) {
            this.extraBundle = bundle.getBundle("bundle");
            int i = 0;
            Bundle extra = this.extraBundle;
            if (extra != null) {
                i = extra.getInt("siteId", 0);
            }
            // Domains are added only for a positive siteId from the extra bundle, so 0 or a
            // missing key leaves it as it was; the bundle is changed in place.
            if (i > 0) {
                this.extraBundle.putString("as_server_domain", SiteCountryDataManager
                        .getInstance().getASServerDomainBySiteID(i));
                this.extraBundle.putString("cas_server_domain", SiteCountryDataManager
                        .getInstance().getCASServerDomainBySiteID(i));
            }
        }
    }

    /**
     * Broadcasts the login first, then packs the result fields into a new bundle for the callback.
     */
    public final void finishLogin() {
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(this.context.getApplicationContext(), false);
        Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
        intent.putExtra("login.broadcast.real.login", "login.broadcast.real.login");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        AccountUiUtil.saveLoginClient("com.hihonor.cooperatedconfig", this.context.getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("authtoken", this.authToken);
        bundle.putString("authAccount", this.authAccount);
        bundle.putString("accountType", this.accountType);
        // The extra bundle is included only when useSelfAccount is true, although the flag itself
        // is always written.
        if (this.useSelfAccount) {
            bundle.putParcelable("bundle", this.extraBundle);
        }
        bundle.putBoolean("useSelfAccount", this.useSelfAccount);
        bundle.putString("loginUserName", this.loginUserName);
        bundle.putString("countryIsoCode", this.countryIsoCode);
        HnAccount hnAccount = HnIDMemCache.getInstance(this.context).getHnAccount();
        String loginLevel = hnAccount.getLoginLevel();
        LogX.i("LoginByTempSTHelper", " loginLevel is = " + loginLevel, true);
        bundle.putString("sL", loginLevel);
        // A login level of "0" registers the target package as a low-login-level package.
        if ("0".equals(loginLevel)) {
            LoginLevelUtils.addLowLoginLevelPackage(this.context, "com.hihonor.cooperatedconfig");
        }
        // Code 666 is the success code sent to the callback, in contrast to 16 on the failure
        // paths.
        reportResult(666, bundle);
    }

    /**
     * With a null callback nothing is reported; any exception the callback throws is logged and
     * swallowed, so callers of this method never see it.
     */
    public final void reportResult(int resultCode, Bundle bundle) {
        try {
            HyperTerminalCallback resultCallback = this.resultCallback;
            if (resultCallback != null) {
                resultCallback.hyperTerminalResult(resultCode, bundle);
            }
        } catch (RemoteException  ignored) {
            LogX.e("LoginByTempSTHelper", "Remote Exception", true);

        } catch (IllegalArgumentException ignored){
            LogX.e("LoginByTempSTHelper", "IllegalArgumentException ", true);
        }catch (Exception e) {
            LogX.e("LoginByTempSTHelper", "Exception:"+e.getMessage(), true);
        }
    }
}
