/*
 * Runs a web-based account authorization for a calling app and returns the outcome to it as an
 * activity result. onCreate reads the launching intent in parseIntent, which builds the presenter,
 * the sign-in controller and the auth task, then checks host-app permissions and the network,
 * inflates the layout, binds the views and branches in continueOnCreate. Progress and outcomes
 * come back through the AuthView callbacks, which post runnables to the UI thread, and through
 * onActivityResult. Each success or cancel path sets the result through setAuthResult and ends in
 * finishWithReason, which sends one analytics report. The public static accessors let the
 * runnables and listeners reach the activity's fields and methods.
 */
package com.hihonor.hms.hwid.api.impl;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hihonor.hms.support.api.entity.hwid.SignInResp;
import com.huawei.android.app.ActionBarEx;
import com.huawei.hms.core.common.message.TransactionIdCreater;
import com.huawei.hms.security.SecurityIntent;
import com.huawei.hms.security.SecurityIntentClientImpl;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.SelfServiceWebView;
import com.huawei.hwid.ui.common.login.ChangeLoginLevelActivity;

import account.core.service.data.security.permission.PermissionChecker;
import account.core.service.auth.web.flow.AuthFlowController;
import account.core.service.auth.web.flow.NetworkControlTask;
import account.core.service.auth.web.flow.RetryRequestRunnable;
import account.core.service.auth.web.flow.LoginFinishedRunnable;
import account.core.service.auth.web.flow.NetworkRetryRunnable;
import account.core.service.auth.web.flow.AuthCancelledRunnable;
import account.core.service.auth.web.flow.NetworkCallbackImpl;
import account.core.service.auth.web.flow.TokenReceivedRunnable;
import account.core.service.auth.web.flow.SignInRequiredRunnable;
import account.core.service.auth.web.flow.AuthIntentConverter;
import account.core.service.auth.web.flow.LoginStartedRunnable;
import account.core.service.auth.web.flow.AuthPageReadyRunnable;
import account.core.service.auth.web.flow.ForegroundSignInHelper;
import account.core.service.auth.web.flow.AuthCallbackImpl;
import account.core.service.auth.web.flow.ScopeParser;
import account.core.service.auth.web.flow.StartIconClickListener;
import account.core.service.auth.web.flow.CloseClickListener;
import account.core.service.auth.web.flow.NetworkSettingClickListener;
import account.core.service.auth.web.flow.ErrorLayoutClickListener;
import account.core.service.auth.web.flow.ServerFailedRunnable;
import account.core.service.auth.web.flow.AuthTask;
import account.core.service.auth.web.flow.DataReceivedRunnable;
import account.core.service.auth.web.flow.AuthCallback;
import account.core.service.auth.web.flow.ScopeChecker;
import account.core.service.auth.web.flow.AuthTaskListener;
import account.core.service.auth.web.flow.AuthSucceededRunnable;
import account.core.service.auth.web.flow.AuthView;
import account.core.service.auth.web.result.AuthIntentChecker;
import account.core.service.util.log.AuthLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity for OAuth Auth
 *
 */
public class WebAuthorizationActivity extends BaseActivity implements AuthView {
    private static final String TAG = "WebAuthorizationActivity";

    /**
     * The two values of finishState; the code shown only ever moves it from not finished to
     * finished, inside finishWithReason.
     */
    private static final int FINISH_STATE_NOT_FINISH = 0;
    private static final int FINISH_STATE_FINISHED = 1;

    /**
     * Request code used to start ChangeLoginLevelActivity; onActivityResult matches the same value
     * written as the literal 8225.
     */
    private static final int CHANGE_LOGIN_LEVEL_REQUEST = 8225;

    /**
     * Progress value at which the loading layout is hidden, used by both ProgressChromeClient and
     * updateLoadingProgress.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Application context, assigned in onCreate before parseIntent because the presenter, sign-in
     * controller and network checks all receive it.
     */
    public Context context;

    public WebAuthorizationPresenter presenter;

    public TextView errorDescription;

    public Button networkSettingButton;

    public ProgressBar progressBar;

    public RelativeLayout loadingLayout;

    public RelativeLayout webAuthLayout;

    public RelativeLayout requestErrorLayout;

    public RelativeLayout networkFailedLayout;

    public ImageView networkFailedImage;

    public ImageView errorImage;

    /**
     * Kept so onDestroy can dismiss the dialog and drop the reference; showUnfreezeAccountDialog
     * replaces it on each call.
     */
    public AlertDialog unfreezeDialog = null;

    /**
     * Created in parseIntent; onActivityResult refreshes its account and runs it again after
     * request 69999 or 3001 returns RESULT_OK.
     */
    public AuthFlowController signInTask;

    /**
     * Gates the completion report in finishWithReason: the report is sent only while the value is
     * still not finished, and the first call sets it to finished, so later calls skip the report.
     */
    public AtomicInteger finishState = new AtomicInteger(FINISH_STATE_NOT_FINISH);

    public String packageName;

    public String clientId;

    public String scope;

    /**
     * Built from scope by ScopeParser.toSet; permissionSet is built the same way from
     * permissionInfo, and both are copied into lists for the foreground sign-in intent.
     */
    public Set<String> scopeSet;

    public String permissionInfo;
    public Set<String> permissionSet;

    public AuthTask authTask;

    /**
     * Read from the "EXTRA_KEY" extra; it picks the branch in continueOnCreate and, when equal to
     * FOREGROUND_SIGNIN ignoring case, suppresses the begin and finish reports.
     */
    public String intentFrom;

    public String networkControlFrom;

    /**
     * Set by showServerError; once true, handleUserCancel neither reports a cancel nor replaces
     * the current result code with 2012.
     */
    public boolean serverFailed = false;

    public String qrCodeUrl;

    public String callType;

    /**
     * Both request flags default to true when the extra is absent; requiresAuthCodeOnly and
     * requiresTokenOnly combine them.
     */
    public boolean requireAuthCode = false;

    public boolean requireToken = false;

    public String apiName;

    public boolean userCancelled = false;

    /**
     * Last code passed to setAuthResult; finishWithReason includes it in the completion report.
     */
    public int resultCode = 0;

    public String appBrand;

    /**
     * When empty or absent, checkAuthorization passes without any permission check.
     */
    public String hostClientId;

    public int sdkVersion;

    public ActionBar actionBar;

    /**
     * Callback handed to signInTask in parseIntent, so the sign-in controller reports back to this
     * activity.
     */
    public AuthCallback loginCallback = new AuthCallbackImpl(this);

    /*
     * Static accessors for collaborating classes.
     */

    public static void callHandleSilentDataSuccess(WebAuthorizationActivity activity, Bundle bundle) {
        activity.handleSilentDataSuccess(bundle);
    }

    public static void callHandleGetTokenSuccess(WebAuthorizationActivity activity, Bundle bundle) {
        activity.handleGetTokenSuccess(bundle);
    }

    public static HwAccount getSysHwAccount(WebAuthorizationActivity activity) {
        return activity.mSysHwAccount;
    }

    public static HwAccount fetchSysHwAccount(WebAuthorizationActivity activity) {
        return activity.mSysHwAccount;
    }

    public static HwAccount readSysHwAccount(WebAuthorizationActivity activity) {
        return activity.mSysHwAccount;
    }

    public static String getCallingPackageNameOf(WebAuthorizationActivity activity) {
        return activity.mCallingPackageName;
    }

    public static String fetchCallingPackageName(WebAuthorizationActivity activity) {
        return activity.mCallingPackageName;
    }

    public static String readCallingPackageName(WebAuthorizationActivity activity) {
        return activity.mCallingPackageName;
    }

    public static void callShowUnfreezeAccountDialog(WebAuthorizationActivity activity) {
        activity.showUnfreezeAccountDialog();
    }

    public static String getClientId(WebAuthorizationActivity activity) {
        return activity.clientId;
    }

    public static void callCheckLoginLevel(WebAuthorizationActivity activity) {
        activity.checkLoginLevel();
    }

    public static String getAppPackageName(WebAuthorizationActivity activity) {
        return activity.packageName;
    }

    public static Set<String> getPermissionSet(WebAuthorizationActivity activity) {
        return activity.permissionSet;
    }

    public static Set<String> getScopeSet(WebAuthorizationActivity activity) {
        return activity.scopeSet;
    }

    public static Intent callBuildForegroundSignInIntent(WebAuthorizationActivity activity) {
        return activity.buildForgroundSignInIntentInstance();
    }

    public static Context getAppContext(WebAuthorizationActivity activity) {
        return activity.context;
    }

    public static void callHandleNetworkUnderControled(WebAuthorizationActivity activity) {
        activity.handleNetworkUnderControled();
    }

    public static RelativeLayout getWebAuthLayout(WebAuthorizationActivity activity) {
        return activity.webAuthLayout;
    }

    public static ProgressBar getProgressBar(WebAuthorizationActivity activity) {
        return activity.progressBar;
    }

    public static WebAuthorizationPresenter getPresenter(WebAuthorizationActivity activity) {
        return activity.presenter;
    }

    public static RelativeLayout getLoadingLayout(WebAuthorizationActivity activity) {
        return activity.loadingLayout;
    }

    public static void callStartWebAuth(WebAuthorizationActivity activity) {
        activity.startWebAuth();
    }

    public static AuthFlowController getSignInTask(WebAuthorizationActivity activity) {
        return activity.signInTask;
    }

    public static String getIntentFrom(WebAuthorizationActivity activity) {
        return activity.intentFrom;
    }

    public static void callHandleUserCancel(WebAuthorizationActivity activity) {
        activity.handleUserCancel();
    }

    public static void callRetryLoading(WebAuthorizationActivity activity) {
        activity.retryLoading();
    }

    public static void callShowServerError(WebAuthorizationActivity activity, int errorCode) {
        activity.showServerError(errorCode);
    }

    public static void callHandleNetworkUnderControledSuccess(WebAuthorizationActivity activity, Bundle bundle) {
        activity.handleNetworkUnderControledSuccess(bundle);
    }

    public static void callHandleNoNetwork(WebAuthorizationActivity activity) {
        activity.handleNoNetwork();
    }

    public static void callUpdateLoadingProgress(WebAuthorizationActivity activity, int progress) {
        activity.updateLoadingProgress(progress);
    }

    public static void callFinishWithReason(WebAuthorizationActivity activity, String reason) {
        activity.finishWithReason(reason);
    }

    /**
     * Builds the intent for a foreground sign-in from the current clientId, packageName, scope and
     * permission sets, tagged FOREGROUND_SIGNIN with code 2005 and the transaction id, api name,
     * sdk version and brand. Both sets must be non-null, because the ArrayList copy constructor
     * throws NullPointerException on null.
     */
    public final Intent buildForgroundSignInIntentInstance() {
        LogX.i(TAG, "foreGround signIn failed.", true);
        ArrayList<String> scopeList = new ArrayList<String>(scopeSet);
        ArrayList<String> permissionList = new ArrayList<String>(permissionSet);
        Intent foreGroundIntent = ScopeParser.buildForegroundIntent(clientId,
                packageName, scopeList, permissionList,
                "FOREGROUND_SIGNIN",
                2005,
                mTransID,
                apiName,
                sdkVersion, appBrand);
        return foreGroundIntent;
    }

    /**
     * Sends the foreground-success report with code 2007 and status 0, then hands the bundle to
     * handleGetTokenSuccess, so this path shares the token result handling and finish.
     */
    public final void handleNetworkUnderControledSuccess(Bundle bundle) {
        LogX.i(TAG, "handleNetworkUnderControledSuccess."
                        + Thread.currentThread().getName(), true);
        HiAnalyticsUtil.getInstance().report(2007, 0,
            "sign in success by only foreground TransID:" + mTransID,
            "ClientId:" + clientId + ", PackageName:" + packageName,
            mTransID, apiName);
        handleGetTokenSuccess(bundle);
    }

    /**
     * Tells the presenter first, then shows only the network-failed layout and its settings
     * button; retryLoading hides them again.
     */
    public final void handleNoNetwork() {
        LogX.i(TAG, "no network", true);
        presenter.onNoNetwork();
        loadingLayout.setVisibility(View.INVISIBLE);
        networkFailedLayout.setVisibility(View.VISIBLE);
        networkSettingButton.setVisibility(View.VISIBLE);
        requestErrorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends the foreground-begin report, then starts a NetworkControlTask that carries a
     * ForegroundSignInHelper; results arrive later through NetworkCallbackImpl, which holds this
     * activity. Nothing here waits for the task.
     */
    public final void handleNetworkUnderControled() {
        LogX.i(TAG, "handleNetworkUnderControled", true);
        NetworkCallbackImpl networkCallback = new NetworkCallbackImpl(this);
        HiAnalyticsUtil.getInstance().report(2007, -1,
            "begin sign in by foreground TransID:" + mTransID,
            "ClientId:" + clientId + ", PackageName:" + packageName,
            mTransID, apiName);
        ForegroundSignInHelper foregroundSignInHelper =
        new ForegroundSignInHelper(context, networkCallback, clientId,
            packageName, permissionSet, scopeSet, null);
        NetworkControlTask task = new NetworkControlTask(context,
            packageName, clientId,
            scope, permissionInfo, foregroundSignInHelper, false, true,
            mTransID, apiName, sdkVersion, null, true);
        task.start();
    }

    /**
     * Returns true without checks when no host client id was passed. Otherwise two
     * PermissionChecker calls must both return 0: the host must hold the supportMCP permission,
     * and the host must be associated with clientId. Each call uses its own transaction id, and a
     * non-zero code is logged and fails the check.
     */
    public final boolean checkAuthorization() {
        if (TextUtils.isEmpty(hostClientId)) {
            return true;
        }

        SecurityIntent.fromIntent(getIntent()).setValidPeriod(120);

        // The transaction id is derived from the host client id, while the association check below
        // derives its own from clientId.
        String authTransId = TransactionIdCreater.getId(hostClientId, "core.connect");
        String cpID = "";
        int checkHasPermisson = PermissionChecker.getInstance().checkPermission(
                hostClientId, "com.hihonor.account.supportMCP", authTransId, cpID, packageName);
        if (checkHasPermisson != 0) {
            AuthLogger.error(TAG, "Failed to check MCP permission, errorCode: " + checkHasPermisson);
            return false;
        }

        String checkAssociateTransId = TransactionIdCreater.getId(clientId, "core.connect");
        int hasAppIdAssociate = PermissionChecker.getInstance().checkAppIdAssociate(
                hostClientId, clientId, checkAssociateTransId, cpID, packageName);
        if (hasAppIdAssociate != 0) {
            AuthLogger.error(TAG, "Failed to check hasAppIdAssociate, errorCode: " + hasAppIdAssociate);
            return false;
        }

        return true;
    }

    /**
     * Chooses how the flow starts once the views exist. Foreground and network-control launches
     * must pass SecurityIntent.checkAndRemove and then go straight to sign-in. QR launches need an
     * https QR url. Every other launch is handed to the presenter with a SecurityIntentClientImpl.
     */
    public final void continueOnCreate() {
        LogX.i(TAG, "onCreateContinue start.", true);
        // intentFrom is compared ignoring case, while networkControlFrom must match exactly,
        // including the CHOOOSE_SIGNIN spelling.
        if ("FOREGROUND_SIGNIN".equalsIgnoreCase(intentFrom)
                || "FOREGROUND_SIGNIN".equals(networkControlFrom)
                || "CHOOOSE_SIGNIN".equals(networkControlFrom)) {
            LogX.i(TAG, "checkSecurityIntent.", true);
            // A failed check reports the invalid intent, returns RESULT_CANCELED with no data and
            // finishes without signing in.
            if (!SecurityIntent.checkAndRemove(getIntent())) {
                LogX.w(TAG, "Invalid intent", true);
                String msg = "ClientId:" + clientId + ", PackageName:" + packageName;
                HiAnalyticsUtil.getInstance().report(2007, -1,
                        "InvalidSecurityIntent TransID:" + mTransID + ", mIntentFrom : " + intentFrom,
                        msg, mTransID, apiName);
                setAuthResult(RESULT_CANCELED, null);
                finishWithReason("InvalidSecurityIntent");
                return;
            }

            LogX.i(TAG, "check intent success.", true);
            onSignInRequired();
            return;
        }

        if ("OAUTH_QR".equalsIgnoreCase(intentFrom)) {
            // Only an https QR url is accepted; anything else, including null, cancels and
            // finishes.
            if (!BaseUtil.isHttpsUrl(qrCodeUrl)) {
                LogX.i(TAG, "qr code is invalid.", true);
                setAuthResult(RESULT_CANCELED, null);
                finishWithReason("InvalidOAuthQrCode");
                return;
            }

            startOAuthQrLogin();
            return;
        }

        SecurityIntentClientImpl securityClient = new SecurityIntentClientImpl(getApplicationContext());
        presenter.handleAuthIntent(getIntent(), securityClient);
    }

    /**
     * Builds the diagnostic text for the finish report from SignInResp plus the api names listed
     * under "apiNoScopeFieldList". For example, the list ["a", "b"] appends "no permission
     * filed:a,b". A null bundle gives an empty builder, and an empty or absent list adds nothing.
     */
    public final StringBuilder buildDfxString(Bundle bundle) {
        if (bundle == null) {
            return new StringBuilder();
        }
        SignInResp response = SignInResp.buildSignInResp(bundle);

        StringBuilder result = response.toDfxStringBuilder();
        List<String> apiNoScopeFieldList = bundle.getStringArrayList("apiNoScopeFieldList");
        if (!CollectionUtil.isEmpty(apiNoScopeFieldList)) {
            StringBuilder apis = new StringBuilder();
            for (String api : apiNoScopeFieldList) {
                // The first name is appended bare and each later one is prefixed with a comma, so
                // no separator trails or leads.
                if (apis.length() == 0) {
                    apis.append(api);
                } else {
                    apis.append(",").append(api);
                }
            }
            result.append("no permission filed:").append(apis).append("");
        }
        return result;
    }

    /**
     * Depends on mTransID, clientId and packageName, so it must run after parseIntent has read
     * them; parseIntent calls it last.
     */
    public final void initAuthTask() {
        authTask = new AuthTask(this, new AuthTaskListener(this), mTransID, clientId, packageName);
    }

    /**
     * Reads the requested login level with "1" as the default. Only when the current account is
     * low-logged and the level is "1" does it start ChangeLoginLevelActivity for request 8225.
     * onActivityResult then finishes on cancel or starts web auth; otherwise this method does
     * nothing.
     */
    public final void checkLoginLevel() {
        String loginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        if (LoginLevelUtils.isHonorAccountLowLogged(context)
                && !TextUtils.isEmpty(loginLevel) && "1".equals(loginLevel)) {
            Intent intent = new Intent(context, ChangeLoginLevelActivity.class);
            TransInfo transInfo = new TransInfo(mTransID, "loginbysms",
                    BaseUtil.getCallAppPackageName(getIntent(), this));
            intent.putExtra("transinfo", transInfo);
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.putExtra(
                "FLAG_RQUEST_TOKEN_TYPE", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            startActivityForResult(intent, CHANGE_LOGIN_LEVEL_REQUEST);
        }
    }

    /**
     * Returns true only for requireAuthCode true and requireToken false; with both flags at their
     * default of true, this and requiresTokenOnly both return false.
     */
    public final boolean requiresAuthCodeOnly() {
        return requireAuthCode && !requireToken;
    }

    public final boolean requiresTokenOnly() {
        return !requireAuthCode && requireToken;
    }

    /**
     * Reports the QR login start, then joins the same sign-in path as the foreground launches.
     */
    public final void startOAuthQrLogin() {
        HiAnalyticsUtil.getInstance().report(
                907114411, 0,
                "OAuth qrlogin Begin.TransID:" + mTransID,
                "ClientId:" + clientId + ", PackageName:" + packageName,
                mTransID, apiName);
        onSignInRequired();
    }

    /**
     * Copies every launch extra into fields, then builds the presenter, the sign-in controller and
     * the auth task from them. A null intent returns before any field or collaborator is set. An
     * exception while reading extras is logged and swallowed, so the collaborators are still built
     * from whatever was read before it.
     */
    public final void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            clientId = intent.getStringExtra("client_id");
            packageName = intent.getStringExtra("packageName");
            LogX.i(TAG, "mPackageName: " + packageName + " ,mAppId:" + clientId, false);
            scope = intent.getStringExtra("scope");
            permissionInfo = intent.getStringExtra("permission_info");
            scopeSet = ScopeParser.toSet(scope);
            permissionSet = ScopeParser.toSet(permissionInfo);
            intentFrom = intent.getStringExtra("EXTRA_KEY");
            networkControlFrom = intent.getStringExtra("EXTRA_INTENT_FOR_NETWORK_CTRL");
            LogX.i(TAG, "mIntentFrom: " + intentFrom, true);
            mTransID = intent.getStringExtra("transID");
            LogX.i(TAG, "mTransID:" + mTransID, true);
            apiName = intent.getStringExtra("apiName");
            appBrand = intent.getStringExtra("appBrand");
            sdkVersion = intent.getIntExtra("sdkVersion", 0);
            qrCodeUrl = intent.getStringExtra("qrcode_intent_key");
            hostClientId = intent.getStringExtra("host_client_id");
            requireAuthCode = intent.getBooleanExtra("requireAuthCode", true);
            requireToken = intent.getBooleanExtra("requireToken", true);
            callType = intent.getStringExtra("callType");
        } catch (Exception e) {
            LogX.e(TAG, "init error", true);
        }

        // Always false here, so the presenter is built with needAuthProcess off.
        boolean needAuthProcess = false;
        // Passes requiresTokenOnly and requiresAuthCodeOnly, which depend on the two flags read
        // above, so the presenter must be built after the try block.
        presenter = new WebAuthorizationPresenter(this, context, packageName, clientId,
            scope, permissionSet, needAuthProcess, mTransID, sdkVersion, intentFrom,
                qrCodeUrl, appBrand, requiresTokenOnly(), requiresAuthCodeOnly());
        signInTask = new AuthFlowController(context, clientId, packageName,
            scope, permissionSet, loginCallback, true, mTransID,
                apiName, sdkVersion, null, true);

        initAuthTask();
    }

    /**
     * When ActionBarEx exists, uses the platform action bar, hides the layout's own top view, and
     * sets the title and a start-icon listener. Otherwise it drops the window title and relies on
     * the layout alone.
     */
    public void setupContentView() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        if (BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
            setEmuiFourContentView(R.layout.hwid_layout_webauthactivity);
            RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_view);
            topLayout.setVisibility(View.GONE);
            actionBar = getActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                setTitle(R.string.hwid_CloudSetting_hwid_login);
                ActionBarEx.setStartIcon(actionBar, true, null, new StartIconClickListener(this));
            }
        } else {
            // The no-title feature is requested before the content view is set, as Android
            // requires window features to be requested before content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setEmuiFourContentView(R.layout.hwid_layout_webauthactivity);
        }
    }

    /**
     * Clears every error view and reloads the page through the presenter; it is the inverse of
     * handleNoNetwork and showServerError.
     */
    public final void retryLoading() {
        LogX.i(TAG, "retryLoading", true);
        networkFailedLayout.setVisibility(View.INVISIBLE);
        networkSettingButton.setVisibility(View.INVISIBLE);
        requestErrorLayout.setVisibility(View.INVISIBLE);
        presenter.loadPage(0);
    }

    /**
     * Each image is null-checked because initView assigns both from findViewById without checks.
     */
    public final void showDefaultErrorImages() {
        if (networkFailedImage != null) {
            networkFailedImage.setBackgroundResource(R.drawable.cloudsetting_network_fail);
        }
        if (errorImage != null) {
            errorImage.setBackgroundResource(R.drawable.cloudsetting_default_error);
        }
    }

    /**
     * Binds the layout's views and listeners, and needs the presenter and authTask from
     * parseIntent because the web view is handed to both first. progressBar is looked up inside
     * loadingLayout, so that layout must be found. The chrome client is installed last, after
     * progressBar and loadingLayout are set.
     */
    public void initView() {
        LogX.i(TAG, "initView", true);
        webAuthLayout = (RelativeLayout) findViewById(R.id.hwid_layout_webauth);
        SelfServiceWebView webView = (SelfServiceWebView) findViewById(R.id.hwid_webauth_webview);
        presenter.initWebView(webView, authTask);
        loadingLayout = (RelativeLayout) findViewById(R.id.hwid_relativeLayout_web_auth_loading);
        progressBar = (ProgressBar) loadingLayout.findViewById(R.id.area_webview_progress_bar);
        ImageView closeImage = (ImageView) findViewById(R.id.close_imageview);
        requestErrorLayout = (RelativeLayout) findViewById(R.id.default_requset_err_layout);
        networkFailedLayout = (RelativeLayout) findViewById(R.id.default_network_failed_layout);
        errorDescription = (TextView) findViewById(R.id.default_err_description);
        networkSettingButton = (Button) findViewById(R.id.default_err_btn_network_setting);
        networkFailedImage = (ImageView) findViewById(R.id.default_err_network_failed_image);
        errorImage = (ImageView) findViewById(R.id.default_err_image);
        showDefaultErrorImages();

        if (null != closeImage) {
            closeImage.setOnClickListener(new CloseClickListener(this));
        }

        if (networkSettingButton != null) {
            networkSettingButton.setOnClickListener(new NetworkSettingClickListener(this));
        }

        if (networkFailedLayout != null) {
            networkFailedLayout.setOnClickListener(new ErrorLayoutClickListener(this));
        }

        // getDrawable(int) exists from Lollipop on, hence the SDK check in addition to the EMUI 5
        // check.
        if (BaseUtil.isEmui5() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable progressHorizontalDrawable
                = getDrawable(R.drawable.hwid_cloudsetting_progress_horizontal_emui5);
            progressBar.setProgressDrawable(progressHorizontalDrawable);
        }

        presenter.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Mirrors the web view's load progress: at 100 the loading layout is hidden; otherwise it is
     * shown and the value is passed to updateLoadingProgress. For example, 40 shows the layout at
     * 40, while 100 hides it.
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar == null) {
                return;
            }

            progressBar.setProgress(newProgress);
            if (newProgress == MAX_PROGRESS) {
                loadingLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                updateLoadingProgress(newProgress);
            }
        }
    }

    /**
     * Builds a fresh dialog on each call and keeps only the latest in unfreezeDialog for onDestroy
     * to dismiss.
     */
    public final void showUnfreezeAccountDialog() {
        unfreezeDialog = UIUtil.createUnfreezeAccountDialog(this).create();
        UIUtil.setDialogCutoutMode(unfreezeDialog);
        unfreezeDialog.show();
    }

    public final void startWebAuth() {
        LogX.i(TAG, "startWebAuth at " + Thread.currentThread().getName(), true);
        presenter.startWebAuth();
    }

    /**
     * Leaves the result unchanged unless AuthIntentChecker reports that the launching intent needs
     * conversion; then AuthIntentConverter.convert is applied to the original and again to that
     * output. Every RESULT_OK path and the 3002 result pass through here.
     */
    public final Intent adjustResultIntent(final Intent origin) {
        if (!AuthIntentChecker.isConvertRequired(getIntent())) {
            return origin;
        }

        return AuthIntentConverter.convert(AuthIntentConverter.convert(origin));
    }

    /**
     * Reads the code, using "" when the key is absent. If ScopeChecker accepts the scope and
     * permission sets, returns the code under SERVICE_AUTH_CODE and finishes; otherwise the
     * presenter continues with the code and the activity stays open. A null bundle only logs and
     * does not finish.
     */
    public void handleGetCodeSuccess(Bundle bundle) {
        LogX.i(TAG, "handleGetCodeSuccess start.", true);
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }

        String code = bundle.getString("code", "");
        boolean scopeCheckRet = ScopeChecker.checkScopes(scopeSet, permissionSet);
        if (scopeCheckRet) {
            LogX.i(TAG, "get code SUCCESS==", true);
            Bundle result = new Bundle();
            result.putString("SERVICE_AUTH_CODE", code);

            Intent data = new Intent();
            data.putExtras(result);
            setAuthResult(RESULT_OK, adjustResultIntent(data));
            finishWithReason("GetCodeSuccess " + buildDfxString(data.getExtras()).toString());
        } else {
            presenter.handleCode(code);
        }
    }

    /**
     * For the openSDK call type, blanks both tokens in the bundle passed in, which changes the
     * caller's bundle, before copying it into the result. It differs from handleGetTokenSuccess
     * only in dismissing the progress dialog and in its finish reason.
     */
    public final void handleSilentDataSuccess(Bundle value) {
        if ("openSDK".equals(callType)) {
            value.putString("access_token", "");
            value.putString("refresh_token", "");
        }

        LogX.i(TAG, "handleSilentDataSuccess", true);
        dismissRequestProgressDialog();

        BroadcastUtil.sendAuthBroadcast(context);
        Intent result = new Intent();
        result.putExtras(value);
        setAuthResult(RESULT_OK, adjustResultIntent(result));
        LogX.i(TAG, "setResult RESULT_OK", true);
        finishWithReason("SilentGetTokenSuccess" + buildDfxString(result.getExtras()).toString());
    }

    /**
     * Same result handling as handleSilentDataSuccess, but leaves any progress dialog for
     * onDestroy to dismiss.
     */
    public final void handleGetTokenSuccess(Bundle value) {
        LogX.i(TAG, "MSG_HANDLE_DATA_SUCCESS", true);

        if ("openSDK".equals(callType)) {
            value.putString("access_token", "");
            value.putString("refresh_token", "");
        }

        BroadcastUtil.sendAuthBroadcast(context);
        Intent result = new Intent();
        result.putExtras(value);
        setAuthResult(RESULT_OK, adjustResultIntent(result));
        finishWithReason("GetTokenSuccess " + buildDfxString(result.getExtras()).toString());
    }

    /**
     * Records the code for the finish report; a null intent sets only the code, with no result
     * data.
     */
    public void setAuthResult(int code, Intent intent) {
        resultCode = code;
        if (intent == null) {
            setResult(code);
        } else {
            setResult(code, intent);
        }
    }

    /**
     * Returns the code under the "code" key, unlike handleGetCodeSuccess, and without any scope
     * check.
     */
    @Override
    public void onCodeReceived(String code) {
        LogX.i(TAG, "getCodeSucceed", true);
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setAuthResult(RESULT_OK, adjustResultIntent(intent));
        finishWithReason("GetCodeSuccess " + buildDfxString(intent.getExtras()).toString());
    }

    @Override
    public void onTokenReceived(String jsonStr) {
        // The AuthView callbacks may arrive off the UI thread, so each one posts a runnable
        // holding this activity, which then works through the static accessors above.
        runOnUiThread(new TokenReceivedRunnable(this, jsonStr));
    }

    @Override
    public void onNetworkRetry() {
        runOnUiThread(new NetworkRetryRunnable(this));
    }

    @Override
    public void onRetryRequested() {
        runOnUiThread(new RetryRequestRunnable(this));
    }

    @Override
    public void onSignInRequired() {
        runOnUiThread(new SignInRequiredRunnable(this));
    }

    @Override
    public void onServerRequestFailed(int errorCode) {
        runOnUiThread(new ServerFailedRunnable(this, errorCode));
    }

    @Override
    public void onAuthPageReady() {
        runOnUiThread(new AuthPageReadyRunnable(this));
    }

    @Override
    public void onDataReceived(Bundle bundle) {
        runOnUiThread(new DataReceivedRunnable(this, bundle));
    }

    @Override
    public void onAuthCancelled() {
        runOnUiThread(new AuthCancelledRunnable(this));
    }

    @Override
    public void onAuthSucceeded() {
        runOnUiThread(new AuthSucceededRunnable(this));
    }

    @Override
    public void onLoginStarted() {
        runOnUiThread(new LoginStartedRunnable(this));
    }

    @Override
    public void onLoginFinished() {
        runOnUiThread(new LoginFinishedRunnable(this));
    }

    /**
     * Returns null until parseIntent has created the presenter.
     */
    @Override
    public View getScrollLayout() {
        if (presenter == null) {
            return null;
        }
        return presenter.getScrollLayout();
    }

    /**
     * After a server failure, the earlier result and report are kept and only the finish happens;
     * otherwise it reports the cancel and sets result 2012. userCancelled is set after
     * finishWithReason runs.
     */
    public final void handleUserCancel() {
        if (!serverFailed) {
            HiAnalyticsUtil.getInstance().report(
                2012, 0,
                "user cancel IntentFrom:" + intentFrom + " TransID:" + mTransID,
                "ClientId:" + clientId + ", PackageName:" + packageName,
                mTransID, apiName);
            setAuthResult(2012, null);
        }
        finishWithReason("UserCancel");
        userCancelled = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Synchronized on the activity, so result handling does not interleave with other code
        // that locks the activity.
        synchronized (this) {
            LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
            // For request 69999 or 3001, RESULT_OK reloads the account from the memory cache,
            // updates the sign-in controller, shows progress and runs it again; any other code is
            // passed back as the result and the activity finishes.
            if (requestCode == 69999 || requestCode == 3001) {
                if (resultCode == Activity.RESULT_OK) {
                    mSysHwAccount = HwIDMemCache.getInstance(this.context).getHwAccount();
                    signInTask.updateAccount();
                    showRequestProgressDialog(null);
                    signInTask.execute();
                } else {
                    setAuthResult(resultCode, null);
                    String msg = "ClientId:" + clientId + ", PackageName:" + packageName;
                    HiAnalyticsUtil.getInstance().report(2012, 0,
                        "user cancel on onActivityResult  IntentFrom:" + intentFrom + " TransID:" + mTransID,
                        msg, mTransID, apiName);
                    finishWithReason("ActivityResultUserCancel");
                }
            } else if (3002 == requestCode) {
                Intent resultData = new Intent();
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        resultData.putExtras(data);
                        HiAnalyticsUtil.getInstance().report(
                            2007, 0, "sign in success by foreground TransID:" + mTransID,
                        "ClientId:" + clientId + ", PackageName:" + packageName,
                                mTransID, apiName);
                    } else {
                        HiAnalyticsUtil.getInstance().report(2007, -1,
                            "signin still failed by foreground,empty data TransID:" + mTransID,
                        "ClientId:" + clientId + ", PackageName:" + packageName,
                                mTransID, apiName);
                    }
                } else {
                    PingTask.getInstance().addPingReport(2007, -1,
                        "signin still failed by foreground TransID:" + mTransID,
                        "ClientId:" + clientId + ", PackageName:" + packageName);
                }
                setAuthResult(resultCode, adjustResultIntent(resultData));
                finishWithReason("WebAuthActivityResultFinish");
            } else if (8225 == requestCode) {
                // A cancelled login-level change ends the flow; any other result code starts web
                // auth, whatever the returned data.
                if (resultCode == Activity.RESULT_CANCELED) {
                    setAuthResult(resultCode, null);
                    finishWithReason("WebAuthActivityResultFinish");
                } else {
                    LogX.i(TAG, "startWebAuth", true);
                    startWebAuth();
                    super.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Assumes initView has set loadingLayout and progressBar. For example, 99 shows the layout at
     * 99, and any value of 100 or more hides it.
     */
    public final void updateLoadingProgress(int progress) {
        if (progress < MAX_PROGRESS) {
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets serverFailed before anything else so a later user cancel keeps the current result. It
     * then shows only the request-error layout with a message chosen from the code and dismisses
     * any progress dialog.
     */
    public final void showServerError(int errorCode) {
        serverFailed = true;
        presenter.onServerFailed();
        loadingLayout.setVisibility(View.INVISIBLE);
        requestErrorLayout.setVisibility(View.VISIBLE);
        networkFailedLayout.setVisibility(View.INVISIBLE);
        LogX.e(TAG, "server failed:", true);

        String desc = getErrorMessage(errorCode);
        errorDescription.setText(desc);

        dismissRequestProgressDialog();
    }

    /**
     * Codes 1 and 2 give the server-connection message; every other code, including 0 and
     * negatives, gives the web-view request message.
     */
    public final String getErrorMessage(int errorCode) {
        if (errorCode == 1 || errorCode == 2) {
            return getString(R.string.hwid_CloudSetting_err_conn_server_failed);
        } else {
            return getString(R.string.hwid_CloudSetting_err_webview_req_failed);
        }
    }

    /**
     * Sends the completion report with the last result code only for launches that are not
     * foreground sign-ins, when the user has not cancelled and no earlier call has finished. It
     * then marks the state finished and always calls finish().
     */
    public final void finishWithReason(String reason) {
        String msg = "SignIn WebAuth Finish. IntentFrom:" + intentFrom + " TransID:" + mTransID
            + ", isBomb : " + isBomb
            + " , senior : " + reason;
        HiAnalyticsUtil appStatistik = HiAnalyticsUtil.getInstance();
        String infoTag = "ClientId:" + clientId + ", " + "PackageName:" + packageName;
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(intentFrom)
                && !userCancelled && finishState.get() == FINISH_STATE_NOT_FINISH) {
            appStatistik.report(907114404, resultCode, msg, infoTag, mTransID, apiName);
        }

        finishState.set(FINISH_STATE_FINISHED);
        finish();
    }

    /**
     * Early returns for lock mode or isBomb leave the activity without content. context is set
     * before parseIntent because the collaborators need it. A failed authorization returns code
     * 57. A missing package name falls back to the referrer. Without network, the activity returns
     * 2005 before any view is built. The layout must be set before initView finds views, and
     * initView must run before continueOnCreate starts the flow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.w(TAG, "onCreate", true);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }

        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            return;
        }

        context = getApplicationContext();
        try {
            // parseIntent swallows errors while reading extras, so this catch only sees failures
            // from building the collaborators; it marks the activity as bombed and finishes.
            parseIntent(getIntent());
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishWithReason("BombFinish");
            return;
        }

        SecurityIntent.fromIntent(getIntent()).setValidPeriod(120);
        if (!checkAuthorization()) {
            setAuthResult(57, null);
            finishWithReason("AuthorizationFailed");
            return;
        }

        mCallingPackageName = packageName;
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.reflectGetReferrer(this);
        }
        LogX.i(TAG, "onCreate mCallingPackageName = " + mCallingPackageName, true);
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(intentFrom)) {
            HiAnalyticsUtil.getInstance().report(
                907114403, 0,
                "SignIn WebAuth Begin. IntentFrom:" + intentFrom + " TransID:" + mTransID,
                "ClientId:" + clientId + ", " + "PackageName:" + packageName,
                mTransID, apiName);
        }

        if (!BaseUtil.networkIsAvaiable(this.context)) {
            LogX.i(TAG, "network is not available", true);
            // Network-controlled launches get only a ping report; other launches also show a toast
            // before the report.
            if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(intentFrom)) {
                PingTask.getInstance().addPingReport(2007, 2005,
                    "check network is unavailable mIntentFrom: " + intentFrom
                        + " TransID: " + mTransID,
                    "ClientId:" + clientId);
            } else {
                UIUtil.makeToast(this, getString(R.string.CS_network_connect_error),
                    Toast.LENGTH_LONG);
                PingTask.getInstance().addPingReport(2005, 2005,
                    "check network is unavailable mIntentFrom: " + intentFrom
                        + " TransID: " + mTransID,
                    "ClientId:" + clientId);
            }
            setAuthResult(2005, null);
            finishWithReason("NetUnavailable");
            return;
        }

        setupContentView();
        HwIDMemCache.getInstance(context);
        initView();
        continueOnCreate();
        setEMUI10StatusBarColor();
    }

    /**
     * The gateway url is cleared before the lock-mode check, so it is reset even when the rest of
     * the cleanup is skipped. Then the presenter is destroyed, the unfreeze dialog is dismissed
     * and cleared, and any progress dialog is dismissed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HwVersionManagerBuilder.getInstance().setOpenGwAuthFullUrlV2(null);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }

        if (presenter != null) {
            presenter.destroy();
        }

        if (unfreezeDialog != null) {
            unfreezeDialog.dismiss();
            unfreezeDialog = null;
        }

        dismissRequestProgressDialog();
    }

    /**
     * Presenter errors on back are logged and ignored so the cancel still runs; handleUserCancel
     * sets the result and finishes before the default back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            presenter.handleBackPressed();
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        handleUserCancel();
        super.onBackPressed();
    }
}
