/*
 * Runs a sign-in authorization request handed over by a calling app and returns its result to that
 * caller. onCreate parses the request JSON from the intent into the client id, package name,
 * scopes and options, then checks the network and starts a signature check of the package. The
 * sign-check and auth callbacks drive the rest of the flow through the static access methods,
 * which may start a login activity (request 69999), a native auth flow, or the account-list query.
 * Once the account list is cached, or three attempts have run, launchAuthPage opens an
 * authorization page with request 93001. onActivityResult turns that page's answer into this
 * activity's result and finishes; resultCode mirrors the last result set so the final analytics
 * report carries it.
 */
package com.hihonor.hms.hwid.api.impl.nativeauthor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hms.support.api.clients.Status;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.exception.ParameterException;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HwIDJsonUtils;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;

import account.sdk.hwid.auth.signin.nativeauth.AuthCallback;
import account.sdk.hwid.auth.signin.nativeauth.AuthFlowController;
import account.sdk.hwid.auth.signin.nativeauth.AuthIntentConverter;
import account.sdk.hwid.auth.signin.nativeauth.ScopeParser;
import account.sdk.hwid.auth.signin.nativeauth.callback.AccountInfoCache;
import account.sdk.hwid.auth.signin.nativeauth.callback.AuthCallbackImpl;
import account.sdk.hwid.auth.signin.nativeauth.callback.SignCheckCallback;
import account.sdk.hwid.support.api.request.signin.SignInRequest;
import account.sdk.hwid.support.api.result.SignInResultBuilder;
import account.common.sign.check.listener.SignCheckListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseAuthorizationActivity extends BaseActivity {
    public String clientId;
    public String packageName;
    public Context appContext;
    /**
     * Set only in parseSignInRequest, from the "setDialogAuth" option; launchAuthPage can pick the
     * native page only when this is true.
     */
    public boolean isDialogAuth = false;
    public String intentFrom;
    public String scopesJson;
    public String optionsJson;
    public Set<String> scopes;
    public Set<String> options;
    public AuthFlowController authTask;
    /**
     * Read from the RET_CODE extra, -1 when absent, and passed unchanged into both the native and
     * the web page intents.
     */
    public int retCode;
    public  String apiName;
    public  int sdkVersion;
    /**
     * Holds the activity only weakly, so a delayed retry message cannot keep a destroyed activity
     * alive; onDestroy clears its queue and nulls it.
     */
    public Handler handler = new WeakHandler(ChooseAuthorizationActivity.this);
    /**
     * Counts queryAccountInfoList attempts; once it reaches 3, the page is launched without
     * waiting for the cache.
     */
    public int accountInfoQueryCount =0;
    public String appBrand;
    /**
     * The last value given to setResultCode, read by reportAndFinish for its analytics event.
     */
    public int resultCode = 0;
    /**
     * Built at field init with this activity and handed to every AuthFlowController created in
     * startNativeAuth.
     */
    public AuthCallback callback = new AuthCallbackImpl(this);

    // Static entry points used by the sign-check and auth callbacks.
    public static Context accessAppContext(ChooseAuthorizationActivity activity) {
        return activity.appContext;
    }

    public static void accessStartAccountActivity(ChooseAuthorizationActivity activity) {
        activity.startAccountActivity();
    }

    public static String accessClientId(ChooseAuthorizationActivity activity) {
        return activity.clientId;
    }

    public static String accessPackageName(ChooseAuthorizationActivity activity) {
        return activity.packageName;
    }

    /**
     * Returns the same mTransID as accessCurrentTransId; the value exists only after
     * parseSignInRequest has run.
     */
    public static String accessTransId(ChooseAuthorizationActivity activity) {
        return activity.mTransID;
    }

    public static String accessApiName(ChooseAuthorizationActivity activity) {
        return activity.apiName;
    }

    public static void accessStartNativeAuth(ChooseAuthorizationActivity activity) {
        activity.startNativeAuth();
    }

    public static AuthFlowController accessAuthTask(ChooseAuthorizationActivity activity) {
        return activity.authTask;
    }

    public static void accessQueryAccountInfoList(ChooseAuthorizationActivity activity) {
        activity.queryAccountInfoList();
    }

    public static String accessCurrentTransId(ChooseAuthorizationActivity activity) {
        return activity.mTransID;
    }

    public static void accessFinishWithError(ChooseAuthorizationActivity activity, int resultCode) {
        activity.finishWithError(resultCode);
    }

    public static String accessBuildErrorMessage(ChooseAuthorizationActivity activity, Bundle error) {
        return activity.buildErrorMessage(error);
    }

    public static void accessFinishWithSignInResult(ChooseAuthorizationActivity activity, Bundle data) {
        activity.finishWithSignInResult(data);
    }

    public static void accessReportPing(ChooseAuthorizationActivity activity, Bundle result, String msg) {
        activity.reportPing(result, msg);
    }

    /**
     * Depends on packageName and appContext, so it must run after parseSignInRequest; the result
     * reaches SignCheckCallback.
     */
    public final void startSignCheck() {
        checkSign(packageName, new SignCheckCallback(ChooseAuthorizationActivity.this, packageName, appContext));
    }

    /**
     * Shows the progress dialog before starting, and replaces any earlier authTask. Scopes go in
     * as raw JSON but options as the parsed set.
     */
    public final void startNativeAuth() {
        showRequestProgressDialog(null);
        authTask = new AuthFlowController(appContext,clientId,packageName,scopesJson,options,callback,true,mTransID,apiName,sdkVersion,null,true);
        authTask.start();
    }

    /**
     * The web intent is the default. It becomes the native intent only when the account is valid,
     * dialog auth is supported for its country, the cache does not force web, dialog auth was
     * requested and every scope supports native. Each path starts exactly one page with request
     * 93001.
     */
    public final void launchAuthPage() {
        Intent intent = buildWebIntent();
        HwAccount hwAccount = HwIDMemCache.getInstance(appContext).getHwAccount();
        // Reset before the page starts, since a new child activity is about to open.
        isInStartActivit = false;
        if (!ScopeParser.isInvalidAccount(hwAccount)
                && BaseUtil.getDialogAuthSupport(hwAccount.getIsoCountryCode()) != 0
                &&!AccountInfoCache.getInstance().shouldUseWeb()) {
            List<String> requestScopes = new ArrayList<>(scopes);
            if (isDialogAuth && ScopeParser.supportsNativeAuth(requestScopes)) {
                intent = buildNativeIntent();
                LogX.i("ChooseAuthorizationActivity","toNative",true);
            }
            startActivityForResult(intent, 93001);
        }else {
            LogX.i("ChooseAuthorizationActivity","toWeb",true);
            startActivityForResult(intent,93001);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("ChooseAuthorizationActivity", "onActivityResult:" + requestCode + "," + resultCode, true);
        // 69999 is the login activity from startAccountActivity. RESULT_OK continues to the
        // account-list query; any other code is passed through unchanged with no data and reported
        // as a user cancel.
        if (requestCode == 69999) {
            if (resultCode == Activity.RESULT_OK){
                queryAccountInfoList();
            }else {
                setResultCode(resultCode, null);
                HiAnalyticsUtil.getInstance()
                        .report(
                                2012,
                                0,
                                "user cancel on onActivityResult  IntentFrom:" + intentFrom
                                        + " TransID:" + mTransID,
                                "ClientId:" + clientId + ", PackageName:" + packageName, mTransID, apiName);
                reportAndFinish("ActivityResultUserCancel");
            }
        }else if (requestCode == 93001){
            // The page result is parsed and rebuilt into this activity's result intent, keeping
            // the page's result code.
            setResultCode(resultCode, convertResultIntent(data));
            finish();
        }else {
            // Unknown request codes finish without setting a result here.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.w("ChooseAuthorizationActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // isBomb comes from the base class; when set, the activity does no further setup.
        if (isBomb) {
            LogX.e("ChooseAuthorizationActivity", "bomb.", true);
            return;
        }
        // Must be assigned before parseSignInRequest, which uses it to create the transaction id.
        appContext = getApplicationContext();
        try {
            parseSignInRequest(getIntent());
        } catch (ParameterException e) {
            LogX.e("ChooseAuthorizationActivity", "ParameterException", true);
            // A missing or malformed request answers with error status 2003 inside a RESULT_OK
            // result.
            finishWithError(2003);
            return;
        } catch (Exception e) {
            LogX.e("ChooseAuthorizationActivity", "Exception occurs on getIntent() parse", true);
            // Setting isBomb here makes the finish report record the failure.
            this.isBomb = true;
            reportAndFinish("BombFinish");
            return;
        }
        // When offline, no layout is set and no sign check is started.
        if (!BaseUtil.networkIsAvaiable(this.appContext)) {
            handleNetworkUnavailable();
        } else {
            setupContentView();
            startSignCheck();
        }
    }

    public final void setupContentView() {
        LogX.i("ChooseAuthorizationActivity", "setContentViewAndTitle", true);
        // Value 1 is Window.FEATURE_NO_TITLE, which must be requested before the content view is
        // set.
        requestWindowFeature(1);
        setEmuiFourContentView(R.layout.hwid_layout_nativeauthactivity);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending retry message 101 so it cannot fire after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    static class WeakHandler extends Handler {
        public WeakReference<ChooseAuthorizationActivity> chooseAuthorizationActivityWeakReference;

        public WeakHandler(ChooseAuthorizationActivity chooseAuthorizationActivity) {
            super();
            chooseAuthorizationActivityWeakReference = new WeakReference<>(chooseAuthorizationActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChooseAuthorizationActivity chooseAuthorizationActivity =
                    chooseAuthorizationActivityWeakReference.get();
            if (chooseAuthorizationActivity != null) {
                switch (msg.what) {
                    // Message 101 is the delayed retry posted by queryAccountInfoList; it is
                    // ignored if the activity has been collected.
                    case 101:
                        chooseAuthorizationActivity.queryAccountInfoList();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void queryAccountInfoList() {
        LogX.i("ChooseAuthorizationActivity", "getAccountInfoList local:", true);
        LogX.i("ChooseAuthorizationActivity","getAccountInfoListNum:" + accountInfoQueryCount, true);
        // Retry a few times while the account list is not loaded yet, then continue anyway.
        if (accountInfoQueryCount < 3){
            ArrayList<UserAccountInfo> userAccountInfoList = HwIDMemCache.getInstance(appContext).getUserAccountInfo();
            if (null == userAccountInfoList) {
                LogX.i("ChooseAuthorizationActivity", "userAccountInfoList is  null. retry", true);
                handler.sendEmptyMessageDelayed(101, 350L);

            } else {
                LogX.i("ChooseAuthorizationActivity", "userAccountInfoList is un null.", true);
                // Caching the list lets the auth callbacks and launchAuthPage read it without
                // asking HwIDMemCache again.
                AccountInfoCache.getInstance().setUserAccountInfoList(userAccountInfoList);
                launchAuthPage();
            }
            // Incremented on success too; by then launchAuthPage has already run.
            accountInfoQueryCount++;
        }else {
            launchAuthPage();
        }
    }

    public final String getBrandName() {
        // Defaults to the first brand string and switches to "HONOR" only when the device
        // manufacturer matches it, ignoring case; used only when no appBrand extra was given.
        String brandName = "HUAWEI";
        if ("HONOR"
                .equalsIgnoreCase(BaseUtil.getManufacturer())) {
            brandName = "HONOR";
        }
        return brandName;
    }



    public final Intent buildNativeIntent() {
        // The sets are copied into lists because the intent builders take lists.
        List<String> scopeList = new ArrayList<>(scopes);
        List<String> optionList = new ArrayList<>(options);
        Intent intent = ScopeParser.buildNativeAuthIntent(clientId,packageName,scopeList,optionList,intentFrom,retCode, mTransID,apiName,sdkVersion);
        // Both page intents carry this marker so the page can tell it was opened from this flow.
        intent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL","CHOOOSE_SIGNIN");
        return intent;
    }

    public final Intent buildWebIntent() {
        List<String> scopeList = new ArrayList<>(scopes);
        List<String> optionList = new ArrayList<>(options);
        // Unlike the native intent, the web one also receives appBrand.
        Intent intent = ScopeParser.buildWebAuthIntent(clientId,packageName,scopeList,optionList,
                intentFrom,retCode, mTransID,apiName,sdkVersion,appBrand);
        intent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL","CHOOOSE_SIGNIN");
        return intent;
    }
    public final void handleNetworkUnavailable() {
        LogX.i("ChooseAuthorizationActivity", "network is not available", true);
        // errorCode only affects the ping report: 2007 without a toast when the request came under
        // network control, otherwise 2005 with a toast. The activity result is 2005 in both cases.
        int errorCode = 2005;
        if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(intentFrom)) {
            errorCode = 2007;
        } else {
            UIUtil.makeToast(this, getString(R.string.CS_network_connect_error), 1);
        }
        PingTask.getInstance()
                .addPingReport(errorCode, 2005,
                        "check network is unavailable mIntentFrom: "
                                + intentFrom + " TransID: " + mTransID,
                        "ClientId:" + clientId);
        setResultCode(2005, null);
        reportAndFinish("NetUnavailable");
    }

    public final void finishWithError(int resultCode) {
        // The error travels inside the Status in the sign-in result JSON while the activity result
        // is RESULT_OK, so the caller must read the extra to see it.
        Status status = new Status(resultCode);
        Intent intent = buildStatusIntent(status);
        setResultCode(Activity.RESULT_OK, intent);
        finish();
    }

    public final String buildErrorMessage(Bundle error) {
        // Returns "" for a null bundle; missing keys fall back to 0 and "" before formatting.
        String msg = "";
        if (error != null) {
            int errCode = error.getInt("err_code", 0);
            String errMsg = error.getString("err_msg", "");
            String serverError = error.getString("server_err_desc", "");
            String request = error.getString("request","");
            msg = ScopeParser.formatErrorMessage(errCode,errMsg,request,serverError);
        }
        return msg;
    }

    public final int getErrorCode(Bundle error) {
        // Returns 0 for a null bundle; otherwise err_code is mapped through ScopeParser, and
        // reportPing uses the result.
        int hwRet = 0;
        if (error != null) {
            int errCode = error.getInt("err_code", 0);
            hwRet = ScopeParser.convertErrorCode(appContext,errCode);
        }
        return hwRet;
    }

    public final void reportAndFinish(String senior) {
        // Sends the current resultCode field, so callers set their result before calling; senior
        // labels which path finished.
        HiAnalyticsUtil.getInstance()
                .report(907114404,
                        resultCode,
                        "SignIn NativeAuth Finish. IntentFrom:"
                                + intentFrom + " TransID:" + mTransID
                                + ", isBomb : " + isBomb
                                + " , senior : " + senior,
                        "ClientId:" + clientId + ", PackageName:" + packageName,
                        mTransID,
                        apiName);
        finish();
    }

    public final void parseSignInRequest(Intent intent) throws ParameterException {
        // A null intent reports and finishes but throws nothing.
        if (intent == null) {
            reportAndFinish("BombFinish");
        } else {
            // The whole request arrives as one JSON string extra; a null parse result becomes a
            // ParameterException, which onCreate maps to 2003.
            SignInRequest signInRequest = HwIDJsonUtils
                    .fromJson(intent.getStringExtra("HUAWEIID_SIGNIN_REQUEST"), SignInRequest.class);
            if (null == signInRequest) {
                throw new ParameterException("signInRequest is null");
            } else {
                String signInRequestParams = signInRequest.getSignInParams();
                // getString throws when appId or packageName is missing, turning into
                // ParameterException; optInt gives sdkVersion 0 when absent.
                try {
                    JSONObject mSignInRequestParams = new JSONObject(signInRequestParams);
                    clientId = mSignInRequestParams.getString("appId");
                    packageName = mSignInRequestParams.getString("packageName");
                    sdkVersion = mSignInRequestParams.optInt("sdkVersion");
                } catch (JSONException e) {
                    LogX.e("ChooseAuthorizationActivity", "JSONException", true);
                    throw new ParameterException("JSONException");
                }
                LogX.i("ChooseAuthorizationActivity", "mPackageName: " + packageName + " ,mAppId:" + clientId, false);
                this.scopesJson = signInRequest.getScopesJson();
                this.optionsJson = signInRequest.getOptionsJson();
                this.scopes = ScopeParser.parseToSet(scopesJson);
                // Scopes are also stored in the shared AccountInfoCache so the callbacks can read
                // them.
                AccountInfoCache.getInstance().setScopes(this.scopes);
                this.options = ScopeParser.parseToSet(optionsJson);
                intentFrom = intent.getStringExtra("EXTRA_KEY");
                retCode = intent.getIntExtra("RET_CODE", -1);
                LogX.i("ChooseAuthorizationActivity", "mIntentFrom: " + intentFrom, true);
                // A fresh transaction id per request; every report and page intent after this
                // carries it.
                mTransID = BaseUtil.createNewTransID(appContext);
                LogX.i("ChooseAuthorizationActivity", "mTransID:" + mTransID, true);
                apiName = intent.getStringExtra("apiName");
                appBrand = intent.getStringExtra("appBrand");
                if (TextUtils.isEmpty(appBrand)){
                    appBrand = getBrandName();
                }
                if (options.contains("setDialogAuth")) {
                    LogX.i("ChooseAuthorizationActivity", "isDialogAuth: true", true);
                    isDialogAuth = true;
                }else {
                    LogX.i("ChooseAuthorizationActivity", "isDialogAuth: false", true);
                    isDialogAuth = false;
                }
            }
        }
    }

    public final void setResultCode(int resultCode, Intent intent) {
        // Stores the code for reportAndFinish; a null intent sets the result with no data.
        this.resultCode = resultCode;
        if (null == intent) {
            this.setResult(resultCode);
        } else {
            this.setResult(resultCode, intent);
        }
    }

    public final Intent convertResultIntent(Intent intent) {
        // Parses the incoming result intent into a sign-in result, then rebuilds a result intent
        // from it.
        return AuthIntentConverter.toResultIntent(AuthIntentConverter.parseSignInResult(intent));
    }

    public final void finishWithSignInResult(Bundle data) {
        Intent intent = new Intent();
        // A null bundle still yields a result, built from an empty intent.
        if (data != null) {
            intent.putExtras(data);
        }
        // The parsed result is put back as JSON before the intent is converted a second time.
        String resultJson = HwIDJsonUtils.toJson(AuthIntentConverter.parseSignInResult(intent));
        intent.putExtra("HUAWEIID_SIGNIN_RESULT", resultJson);
        setResultCode(Activity.RESULT_OK, convertResultIntent(intent));
        finish();
    }

    public final void startAccountActivity() {
        // The login intent names this class; its answer returns through onActivityResult as
        // request 69999.
        Intent intent = ScopeParser.buildLoginIntent(clientId, packageName, ChooseAuthorizationActivity.class.getName(), this);
        intent.putExtra("startActivityWay", HwAccountConstants.StartActivityWay.FromApp.ordinal());
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, 69999);
    }

    public final void checkSign(String pkgName, SignCheckListener listener) {
        LogX.i("ChooseAuthorizationActivity", "checkSign", true);
        HwAccount account = HwIDMemCache.getInstance(appContext).getHwAccount();
        // Uses site id 0 when no account is cached.
        int siteId = account != null ? account.getSiteIdByAccount() : 0;
        new AuthBySign(appContext, pkgName, true, siteId, listener).startCheck(true);
    }

    public final void reportPing(Bundle result, String msg) {
        int errCode = getErrorCode(result);
        // The primary code is always 2005, with the mapped error code as the secondary one.
        PingTask.getInstance()
                .addPingReport(2005, errCode,
                        msg + " TransID: " + mTransID,
                        clientId);
    }

    /**
     * A null status leaves the builder's defaults; if building the JSON fails, an empty intent
     * with no result extra is returned.
     */
    public static Intent buildStatusIntent(Status status) {
        SignInResultBuilder resultBuilder = new SignInResultBuilder();
        if (status != null) {
            resultBuilder.setStatus(status);
        }
        try {
            String resultJson = resultBuilder.buildJson();
            Intent intent = new Intent();
            intent.putExtra("HUAWEIID_SIGNIN_RESULT", resultJson);
            return intent;
        } catch (JSONException e) {
            LogX.i("ChooseAuthorizationActivity", "JSONException ", true);
            return new Intent();
        }
    }
}
