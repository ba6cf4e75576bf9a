/*
 * Serves an account-lookup request that another app sends over AIDL. The constructor reads the
 * request options from the extras. checkParams checks the MCP relationship and the callback, and
 * sets startTime. execute checks the login state and the login level, then verifies the caller's
 * signature. If the signature matches, the request goes either to silent sign-in or to getToken.
 * getToken reads the first device account's auth token, can validate it on the server through
 * ServiceTokenCallback, and ends in finishAuth. Results go through postCallback, which runs
 * handleResult on the thread pool. Fields such as transId, accountName, endTime and errorBundle
 * are mutable state shared across these asynchronous steps.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.cloudservice.framework.utils.AidlSignCheckUtil;
import com.hihonor.cloudservice.security.SecurityIntent;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.cloudsettings.SignInOpLogTool;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.data.ReportBean;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;
import com.hihonor.hnid.common.threadpool.network.RequestAgentThreadPool;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.SyscUserInfo;

public class AidlLoginHandler extends AbstractAidlManager {
    private static final String TAG = "AIDLLoginManager";

    /**
     * Thread pool from RequestAgentThreadPool; postCallback submits every handleResult call to it,
     * so the caller's loginResult runs on a pool thread, not the calling one.
     */
    public CustomThreadPoolExecutor executor;

    public final Context context;

    public final HyperTerminalCallback callback;

    /**
     * When true, a matched signature leads to executeSilentSignIn instead of getToken, and
     * checkParams2 then requires non-empty packageName and clientId.
     */
    public boolean silentSignIn;

    /**
     * Comes from the extras, or is created in checkParams when absent; every log line and
     * analytics report in this class carries it.
     */
    public String transId = null;

    public String packageName;

    /**
     * Set in checkParams only after the MCP check passes; endTime minus startTime is the duration
     * in the final reports.
     */
    public long startTime;

    public long endTime;

    public final SignInOpLogTool signInOpLogTool;

    /**
     * Defaults to true when extras exist and is false when extras is null; getToken sends the
     * token to the server for validation only when this is true.
     */
    public final boolean needAuth;

    public String clientId;

    public String subAppId;

    public String callType;

    public String scope;

    /**
     * Defaults to "1"; only the value "0" lets a low-level login skip promotion in
     * isNeedPromoteLoginLevel.
     */
    public String signLevel;

    /**
     * Filled in by getToken from the first account and read later by finishAuth, so getToken must
     * run first.
     */
    public String accountName;

    public long authRequestStartTime;

    public long authResponseTime;

    public String sdkVersion;

    /**
     * Set by ServiceTokenCallback only for server error codes 70002015 and 70002016. It is passed
     * on by finishAuth(false) and stays null when the failure came from an empty local token.
     */
    public Bundle errorBundle = null;

    /**
     * May be null. checkMcpAuthority copies it into an Intent only when subAppId is non-empty, and
     * that can only happen when extras was non-null.
     */
    public final Bundle extras;

    public AidlLoginHandler(Context context, String callingPackageName, Bundle extras,
            HyperTerminalCallback callback) {
        super(context, callingPackageName);
        this.context = context;
        this.extras = extras;
        this.callback = callback;
        // The op log names both packages when the caller is another app. For example, host "a" and
        // caller "b" give "a,b".
        if (!context.getPackageName().equals(callingPackage)) {
            signInOpLogTool = new SignInOpLogTool(BaseUtil.getTimeString(),
                    context.getPackageName() + "," + callingPackage, "hwid.advance.getAccountsByType");
        } else {
            signInOpLogTool = new SignInOpLogTool(BaseUtil.getTimeString(), callingPackage, "hwid.advance.getAccountsByType");
        }
        // With null extras, every string option stays null and silentSignIn stays false. A null
        // signLevel never equals "0", so a low-level login is then always promoted.
        if (this.extras != null) {
            this.transId = this.extras.getString("bundle_key_for_transid_getaccounts_by_type", null);
            this.packageName = this.extras.getString("packageName", "");
            this.silentSignIn = this.extras.getBoolean("silentSignIn", false);
            this.clientId = this.extras.getString("clientId", "");
            this.scope = this.extras.getString("scope", "");
            this.signLevel = this.extras.getString("sL", "1");
            this.subAppId = this.extras.getString("subAppId", "");
            this.callType = this.extras.getString("callType", "");
            this.sdkVersion = this.extras.getString("sdkVersion", "");
            this.needAuth = this.extras.getBoolean("needAuth", true);
        } else {
            this.needAuth = false;
        }
        LogX.i(TAG, "appid :" + clientId + ",subAppId：" + subAppId, true);
        executor = RequestAgentThreadPool.getInstance();
    }

    @Override
    public boolean checkParams() throws RemoteException {
        // Registers the caller's SDK version for reporting, keyed by packageName.
        if (!TextUtils.isEmpty(sdkVersion)) {
            HnIDReportContext.getInstance().setReportInfo(packageName, new ReportBean(null, null, sdkVersion));
        }
        LogX.i(TAG, "login mCallingPackageName = " + callingPackage + ", Level = " + signLevel, true);
        // Keeps a transaction id given in the extras; creates one only if none was supplied.
        if (transId == null) {
            transId = BaseUtil.createNewTransID(context);
        }
        // An MCP failure answers the caller with code 17 and an empty bundle, and returns false
        // before startTime is set.
        if (!checkMcpAuthority()) {
            LogX.e(TAG, "checkMcpAuthority fail!", true);
            postCallback(17, new Bundle(), null);
            return false;
        }
        startTime = System.currentTimeMillis();
        // The entrance event is skipped only for silent sign-in from one specific calling package.
        if (!(silentSignIn && "com.hihonor.iconnect".equals(
                callingPackage))) {
            HiAnalyticsUtil.getInstance()
                    .report(907114501, 0, "getAccountsByType,login entrance.",
                            callingPackage, transId);
        }
        return checkParams2();
    }

    public final boolean checkParams2() throws RemoteException {
        // With no callback there is nowhere to deliver a result, so two failure events are
        // reported and a RemoteException is thrown instead of returning false.
        if (callback == null) {
            HiAnalyticsUtil.getInstance()
                    .report(907114505, 3901,
                            "getAccountsByType, errorReason:callback is null.", callingPackage, transId);
            HiAnalyticsUtil.getInstance()
                    .report(907114502, 4001,
                            "getAccountsByType, callback is null.", callingPackage, transId);
            throw new RemoteException("callback is null");
        }
        // Silent sign-in passes packageName and the client id on to FastSignInSilentHelper, so
        // both must be present. This method never returns false; it either returns true or throws.
        if (silentSignIn) {
            if (TextUtils.isEmpty(packageName)) {
                throw new RemoteException("package name is null");
            }
            if (TextUtils.isEmpty(clientId)) {
                throw new RemoteException("clientId is null");
            }
        }
        return true;
    }

    @Override
    public void execute() {
        // With no signed-in account the caller gets code 0 and an empty bundle. The analytics
        // event is sent only after the OOBE agreement has been accepted.
        if (!hasAccount()) {
            LogX.e(TAG, "has not login mTransID:" + transId, true);
            postCallback(0, new Bundle(), null);
            if (BaseUtil.isOOBEAgreementAccepted(ApplicationContext.getInstance().getContext())) {
                HiAnalyticsUtil.getInstance()
                        .report(907114502, 4003,
                                "getAccountsByType, has not login.", callingPackage, transId);
            }
            return;
        }
        // A login level that must be raised is answered with code 0, and no signature check is
        // done.
        if (isNeedPromoteLoginLevel()) {
            LogX.i(TAG, "need promote login level", true);
            postCallback(0, new Bundle(), null);
            return;
        }
        // The signature check finishes asynchronously, so the logged cost covers the time from
        // startTime until the check was started, not the final result.
        checkSignature();
        long cost = System.currentTimeMillis() - startTime;
        LogX.i(TAG, "Time costs:" + cost + "ms, transId:" + transId, true);
    }

    @Override
    public void onInvalidParams() throws RemoteException {
        LogX.e(TAG, "Invalid specific params. ", true);
    }

    @Override
    public void onInvalidPackage() throws RemoteException {
        // Builds a reason that names which of callingPackage and callingPackages is null, or notes
        // that the list lacks the package.
        StringBuilder errorReason = new StringBuilder();
        errorReason.append("getAccountsByType,TransID:" + transId + ",errorReason:param is null or invalid.");
        errorReason.append(callingPackage == null ? "mCallingPackageName is null." : "");
        errorReason.append(callingPackages == null ? "mCallingAppList is null." : "");
        if (callingPackages != null) {
            errorReason.append(!callingPackages.contains(callingPackage) ? "mCallingAppList do not contains appPackageName." : "");
        }
        HiAnalyticsUtil.getInstance()
                .report(907114505, 1001, errorReason.toString(), callingPackage,
                        transId);
        // A null bundle makes handleResult take the reportRetCode branch for this failure.
        postCallback(0, null, null);
        HiAnalyticsUtil.getInstance()
                .report(907114502, 4002, "getAccountsByType, param is invalid.",
                        callingPackage, transId);
    }

    /**
     * Activity.RESULT_OK (-1) means success; every other code (0, 2, 17 or a signature error code)
     * is treated as a failure. For example, finishAuth(false) posts code 2 with errorBundle and
     * serverUrl "stAuth".
     */
    public final void postCallback(int retCode, final Bundle bundle, final String serverUrl) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                handleResult(retCode, bundle, serverUrl);
            }
        });
    }

    private void handleResult(int retCode, Bundle bundle, String serverUrl) {
        LogX.i(TAG, "callback:retCode=" + retCode, true);
        try {
            // The op log is written before the caller is notified. Exceptions from either call are
            // caught and logged, so the analytics below still run.
            signInOpLogTool.reportSignInOpLog(context, String.valueOf(retCode), BaseUtil.getTimeString());
            if (callback != null) {
                callback.loginResult(retCode, bundle);
            }
        } catch (RemoteException exception) {
            LogX.e(TAG, "callback RemoteException mTransID:" + transId, true);
        } catch (IllegalArgumentException exception) {
            LogX.e(TAG, "IllegalArgumentException mTransID:" + transId, true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception:" + e.getMessage() + " mTransID:" + transId, true);
        }
        // endTime is stamped after the callback, so the reported duration includes the caller's
        // loginResult call.
        endTime = System.currentTimeMillis();
        if (retCode == Activity.RESULT_OK) {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, 0,
                            "getAccountsByType,duration:" + (endTime - startTime) + ",needAuth:" + needAuth, callingPackage,
                            transId);
            return;
        }
        // Picks the failure report. A null bundle reports the retCode. A bundle with
        // "requestError" reports its error code. Any other bundle reports only the server url. For
        // example, a signature mismatch posts serverUrl "getResource"; if its bundle has no
        // requestError, the message becomes
        // "getAccountsByType,serverUrl:getResource,duration:...".
        if (bundle == null) {
            LogX.e(TAG, "bundle is null. mTransID:" + transId, true);
            reportRetCode(retCode, serverUrl);
        } else {
            ErrorStatus error = bundle.getParcelable("requestError");
            if (error != null) {
                reportErrorStatus(serverUrl, error);
            } else {
                LogX.e(TAG, "error is null. mTransID:" + transId, true);
                reportServerUrl(serverUrl);
            }
        }
    }

    /**
     * Failure report used when no result bundle exists. It includes serverUrl only when one was
     * given.
     */
    public final void reportRetCode(int retCode, String serverUrl) {
        if (serverUrl != null) {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, -1,
                            "getAccountsByType,serverUrl:" + serverUrl + ",retCode:" + retCode + ",duration:"
                                    + (endTime - startTime) + ",needAuth:" + needAuth, callingPackage, transId);
        } else {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, -1,
                            "getAccountsByType,retCode:" + retCode + ",duration:" + (endTime - startTime) + ",needAuth:"
                                    + needAuth, callingPackage, transId);
        }
    }

    /**
     * Failure report used when the bundle has no requestError entry, so neither a code nor an
     * error can be added.
     */
    public final void reportServerUrl(String serverUrl) {
        if (serverUrl != null) {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, -1,
                            "getAccountsByType,serverUrl:" + serverUrl + ",duration:" + (endTime - startTime) + ",needAuth:"
                                    + needAuth, callingPackage, transId);
        } else {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, -1,
                            "getAccountsByType,duration:" + (endTime - startTime) + ",needAuth:" + needAuth, callingPackage,
                            transId);
        }
    }

    /**
     * Failure report carrying the server's error code from ErrorStatus, plus serverUrl when
     * present.
     */
    public final void reportErrorStatus(String serverUrl, ErrorStatus error) {
        if (serverUrl != null) {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, -1,
                            "getAccountsByType,serverUrl:" + serverUrl + ",errCode:" + error.getErrorCode() + ",duration:"
                                    + (endTime - startTime) + ",needAuth:" + needAuth, callingPackage, transId);
        } else {
            HiAnalyticsUtil.getInstance()
                    .report(907114502, -1,
                            "getAccountsByType,errCode:" + error.getErrorCode() + ",duration:" + (endTime - startTime) + ",needAuth:"
                                    + needAuth, callingPackage, transId);
        }
    }

    public final boolean hasAccount() {
        return BaseUtil.checkHasAccount(context);
    }

    public final boolean checkMcpAuthority() {
        // Returns true at once when there is no sub app id; only requests with a subAppId go
        // through the two ScopeManager checks.
        if (TextUtils.isEmpty(subAppId)) {
            // subAppId为空是普通IDP应用
            return true;
        }
        Intent intent = new Intent().putExtras(extras);
        SecurityIntent securityIntent = SecurityIntent.fromIntent(intent);
        securityIntent.setValidPeriod(120);
        // 校验MCP身份
        String checkTransactionID = TransactionIdCreater.getId(clientId, "core.connect");
        int checkRet = ScopeManager.getInstance().checkMcpPermission(clientId, "com.hihonor.account.supportMCP",
                checkTransactionID, "", packageName);
        if (checkRet != 0) {
            LogX.e(TAG, "Failed to check MCP permission, errorCode: " + checkRet, true);
            return false;
        }
        // 校验是否从属关系
        String hasTransactionID = TransactionIdCreater.getId(subAppId, "core.connect");
        checkRet = ScopeManager.getInstance().hasAppIdAssociate(clientId, subAppId, hasTransactionID, "", packageName);
        if (checkRet != 0) {
            LogX.e(TAG, "Failed to check hasAppIdAssociate, errorCode: " + checkRet, true);
            return false;
        }
        return true;
    }

    public final boolean hasClientAndSubAppId() {
        return !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(subAppId);
    }

    /**
     * 判断是否需要提升登录级别
     * true:提升登录级别
     * false:不提升登录级别
     */
    public final boolean isNeedPromoteLoginLevel() {
        // A login that is not low-level never needs promotion.
        if (!LoginLevelUtils.isHonorAccountLowLogged(context)) {
            LogX.i(TAG, "isNeedPromoteLoginLevel isHonorAccountLowLogged : false", true);
            return false;
        } else {
            // For a low-level login, only signLevel "0" can avoid promotion. If clientId and
            // subAppId are both set, the MCP allowance decides; otherwise the calling package's
            // allowance decides. Any other combination, such as signLevel "1", returns true.
            if ("0".equals(signLevel)) {
                if (hasClientAndSubAppId()) {
                    LogX.i(TAG, "isMcpModel to MCP", true);
                    return isNeedPromoteLoginLevelMcp();
                } else if (LoginLevelUtils.isAllowLowLevelLogin(context, callingPackage)) {
                    return false;
                }
            }
            LogX.i(TAG, "isNeedPromoteLoginLevel : true", true);
            return true;
        }
    }

    public final boolean isNeedPromoteLoginLevelMcp() {
        // Promotion is needed exactly when low-level login is not allowed for the sub app id.
        if (LoginLevelUtils.isAllowMcpLowLevelLogin(context, subAppId)) {
            LogX.i(TAG, "isNeedPromoteLoginLevelMcp isAllowMcpLowLevelLogin : false", true);
            return false;
        } else {
            LogX.i(TAG, "isNeedPromoteLoginLevelMcp isAllowMcpLowLevelLogin : true", true);
            return true;
        }
    }

    public final void checkSignature() {
        LogX.i(TAG, "checkSign mTransID:" + transId, true);
        // The site id comes from the cached account, and on a match it is also sent to
        // LoginLevelNotifier.
        int siteId = HnIDMemCache.getInstance(context).getHnAccount().getSiteIdByAccount();
        AuthBySign authBySign = new AuthBySign(context, callingPackage, true, siteId, new SignCheckCallback(callingPackage, context) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(TAG, "onSignMatched mTransID:" + transId, true);
                // Silent sign-in skips getToken and the site-id notice; the helper takes over the
                // whole result.
                if (silentSignIn) {
                    executeSilentSignIn();
                } else {
                    getToken();
                    LoginLevelNotifier.notifySiteId(AidlLoginHandler.this.context, siteId);
                }
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(TAG, "onSignNotMatched mTransID:" + transId, true);
                // Turns the check's bundle into the result code posted to the caller, and tags the
                // failure with serverUrl "getResource".
                int result = AidlSignCheckUtil.getCheckSignErrorResult(bundle);
                postCallback(result, bundle, "getResource");
                HiAnalyticsUtil.getInstance()
                        .report(907114502, 4006,
                                "getAccountsByType, signTure invalid.", callingPackage, transId);
                super.onSignNotMatched(bundle);
            }
        });
        authBySign.setTransID(transId);
        authBySign.setRequestName("getAccountsByType");
        authBySign.setEventId(907114505);
        // Starts the asynchronous check; one of the two callbacks above then continues the flow.
        authBySign.startCheck(true);
    }

    public final void executeSilentSignIn() {
        LogX.i(TAG, "executeSilentSignIn mTransID:" + transId, true);
        String appId;
        // Prefers subAppId over clientId as the app id given to the silent helper.
        if (TextUtils.isEmpty(subAppId)) {
            appId = clientId;
        } else {
            appId = subAppId;
        }
        FastSignInSilentHelper silentHelper = new FastSignInSilentHelper(context, appId, packageName, scope,
                callType, transId, "executeSilentSignIn", 1, signLevel, null, false);
        // The helper answers the callback directly, so postCallback and the handleResult reporting
        // are not used on this path.
        silentHelper.start(callback);
    }

    public final void getToken() {
        LogX.i(TAG, "getToken:" + Proguard.getProguard(callingPackage) + " mTransID:" + transId, true);
        Account account = null;
        AccountManager accountManager = AccountManager.get(context);
        // Only the first account of the account type is used.
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            account = accounts[0];
            accountName = account.name;
            String authToken = HnAccountManagerBuilder.getInstance(context).getAuthToken(context,
                    accountName, HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
            // An empty token goes to finishAuth(false). errorBundle is normally still null here,
            // so the caller gets code 2 with a null bundle.
            if (TextUtils.isEmpty(authToken)) {
                LogX.i(TAG, "auth token is null. mTransID:" + transId, true);
                HiAnalyticsUtil.getInstance()
                        .report(907114505, 3902, "auth token is null",
                                callingPackage, transId);
                finishAuth(false);
            } else if (needAuth) {
                checkServiceToken(authToken, callingPackage);
            } else {
                finishAuth(true);
            }
        } else {
            // No account of this type: code 0 with an empty bundle.
            postCallback(0, new Bundle(), null);
        }
    }

    public final void checkServiceToken(String authToken, String callingPackage1) {
        LogX.i(TAG, "checkSTValid start. mTransID:" + transId, true);
        if (!TextUtils.isEmpty(authToken)) {
            int siteIdByNet = BaseUtil.getGlobalSiteId(context);
            HttpRequest request = new ServiceTokenAuthRequest(transId, context, null, authToken, siteIdByNet, null);
            request.setReqSceneMsg("AIDLLogin called stauth.PackageName: " + callingPackage);
            request.setPackageName(context.getPackageName() + "," + callingPackage);
            request.setCallingClientId(clientId);
            request.setCallingPackageName(callingPackage);
            // Marks when the request started; ServiceTokenCallback subtracts this from
            // authResponseTime to get the auth duration in its reports.
            authRequestStartTime = System.currentTimeMillis();
            RequestTask task = new RequestTask.Builder(context, request, new ServiceTokenCallback(context)).build();
            // The request runs asynchronously and ends in ServiceTokenCallback.onSuccess or
            // onFail.
            RequestAgent.get(context).addTask(task);
        } else {
            LogX.e(TAG, "token is null mTransID:" + transId, true);
            finishAuth(false);
        }
    }

    /**
     * Returns the exportable account data to the caller, or reports an invalid service token.
     */
    public final void finishAuth(boolean isSuccess) {
        if (isSuccess) {
            HnAccount hnAccount = HnAccountManagerBuilder.getInstance(context).getHnAccount(context, accountName,
                    callingPackage);
            if (hnAccount != null) {
                hnAccount.setTokenType(callingPackage);
                // The cookie is blanked before the bundle is exported to the caller.
                hnAccount.setCookie("");
                Bundle bundle = hnAccount.getBundleFromAccountCanExport();
                String loginUserName = bundle.getString("loginUserName");
                String accountName1 = bundle.getString("accountName");
                // If the login user name equals the account name, it is sent as an empty string.
                if (loginUserName.equals(accountName1)) {
                    bundle.putString("loginUserName", "");
                }
                String stValidStatus = HnAccountManagerBuilder.getInstance(context).getSTValidStatus(context,
                        hnAccount.getAccountName());
                bundle.putString("STValidStatus", stValidStatus);
                String service = HnAccountManagerBuilder.getInstance(context).getServiceCountryCode(context,
                        hnAccount.getAccountName());
                bundle.putString("serviceCountryCode", service);
                bundle.putString("sL", hnAccount.getLoginLevel());
                LogX.i(TAG, "service isEmpty = " + TextUtils.isEmpty(service), true);
                bundle.putBoolean("isRealName", hnAccount.getIsRealName());
                AccountUiUtil.saveLoginClient(callingPackage, context);
                // A status value of "0" also triggers the auth broadcast.
                if ("0".equals(stValidStatus)) {
                    LogX.i(TAG, "AIDL sendAuthBroadcast mTransID:" + transId, true);
                    BroadcastUtil.sendAuthBroadcast(context);
                }
                // The result is posted before the user info sync starts.
                postCallback(Activity.RESULT_OK, bundle, null);
                new SyscUserInfo(context).startCheck();
            } else {
                // No account could be loaded for this name and caller: code 0 with a null bundle.
                postCallback(0, null, null);
                HiAnalyticsUtil.getInstance()
                        .report(907114502, 4005,
                                "getAccountsByType, account is null.", callingPackage, transId);
            }
        } else {
            // Token failure gives code 2. errorBundle is the server's error bundle (codes 70002015
            // or 70002016) or null.
            postCallback(2, errorBundle, "stAuth");
            HiAnalyticsUtil.getInstance()
                    .report(907114502, 4004,
                            "getAccountsByType, serviceToken invalid.", callingPackage, transId);
        }
    }

    /**
     * Inner class, so it reads and writes the outer handler's fields (endTime, errorBundle,
     * authResponseTime) and calls finishAuth on it.
     */
    public class ServiceTokenCallback extends RequestCallback {
        public ServiceTokenCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.e(TAG, "service token checked failed. mTransID:" + transId, true);
            authResponseTime = System.currentTimeMillis();
            if (bundle != null) {
                ErrorStatus error = bundle.getParcelable("requestError");
                endTime = System.currentTimeMillis();
                // Decision by error: no requestError counts as success. 70002015 or 70002016 is a
                // token failure with errorBundle set. 70002001 logs the account out and answers
                // code 0. Any other code is reported and then treated as success.
                if (error == null) {
                    finishAuth(true);
                } else if (70002015 == error.getErrorCode() || 70002016 == error.getErrorCode()) {
                    PingTask.getInstance()
                            .addPingReport(907114505, 1004,
                                    "getAccountsByType,TransID:" + transId + ",duration:" + (authResponseTime
                                            - authRequestStartTime) + ",serverUrl:stAuth,needAuth:" + needAuth
                                            + ",error:" + error.getErrorCode() + ",errorReason:" + error.getErrorReason(), callingPackage);
                    errorBundle = bundle;
                    finishAuth(false);
                } else if (70002001 == error.getErrorCode()) {
                    LogX.i(TAG, "logoutAccount", true);
                    AccountTools.logoutAccount(mContext);
                    postCallback(0, bundle, "stAuth");
                    HiAnalyticsUtil.getInstance()
                            .report(907114502, 4003,
                                    "getAccountsByType, has not login.", callingPackage, transId);
                } else {
                    HiAnalyticsUtil.getInstance()
                            .report(907114505,
                                    1005, "getAccountsByType,duration:" + (authResponseTime
                                            - authRequestStartTime) + ",serverUrl:stAuth,needAuth:" + needAuth
                                            + ",error:" + error.getErrorCode(), callingPackage, transId);
                    finishAuth(true);
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "onSuccess. mTransID:" + transId, true);
            finishAuth(true);
        }
    }

}
