/*
 * Handles a calling app's sign-in authorization request: it reads the request from the launching
 * intent, checks the network, verifies the caller's signature, then tries a silent sign-in and
 * falls back to a web or native authorization screen. onCreate runs init and then
 * onCreateContinue. That signature callback starts silentSignIn when an account is cached, or
 * opens a login screen under request code 69999. Silent sign-in callbacks either return a result
 * directly or go through getAccountInfoList, which polls the in-memory cache via MyHandler before
 * toChooseAuthor starts the chosen screen. Results are recorded through setFinishResult before
 * finishing, and onActivityResult forwards the authorization screen's result to the caller.
 */
package com.hihonor.cloudservice.hnid.api.impl.nativeauthor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.SignCheckCallback;
import com.ixdario.fido.asmapi.SignInSilentHelper;
import com.hihonor.cloudservice.hnid.api.impl.ISignInSilentCallback;
import com.hihonor.cloudservice.hnid.api.impl.HnIDCloudServiceUtils;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.HonorIdSignInRequest;
import com.hihonor.cloudservice.support.api.hnid.HonorIdSignInResult;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.exception.ParameterException;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseAuthorizationActivity extends BaseActivity {
    private static final String TAG = "ChooseAuthorizationActivity";

    // Message what used to retry loading the account info list
    private static final int MESSAGE_EMPTY_WHAT = 101;

    /**
     * Request code for the screen launched by toChooseAuthor; onActivityResult uses it to convert
     * and forward that screen's result.
     */
    private static final int RC_TO_AUTHOR = 93001;

    private static final int CLOUD_SERVICE_CORE_ERROR_CODE = 907135001;

    private Context mContext;

    private int mSdkVersion;

    private String mAppId;

    private String mPackageName;

    private Set<String> mPermissionSet;

    private Set<String> mScopesSet;

    private String mScopesStr;

    private String mPermissionInfoStr;

    private String mIntentFrom;

    /**
     * Value of the RET_CODE intent extra, -1 when absent; it is passed unchanged into both the web
     * and native authorization intents.
     */
    private int retCode;

    private String mApiName;

    private String mAppBrand;

    /**
     * Set in init when the permission set contains "setDialogAuth"; toChooseAuthor can pick the
     * native screen only while this is true.
     */
    private boolean isDialogAuth = false;

    /**
     * Last code passed to setFinishResult, reported by finishAuthActivity; it stays
     * RESULT_CANCELED when the activity finishes before any result is set.
     */
    private int mReturnResult = Activity.RESULT_CANCELED;

    /**
     * Limit on getAccountInfoList calls. Trace with an empty cache: counts 0, 1 and 2 each
     * schedule a retry 350 ms later, then count 3 goes straight to toChooseAuthor. That is three
     * cache reads, or about 1050 ms of waiting at most.
     */
    private static final int MAXGETACCOUNTINFOLISTNUM = 3;

    private Handler mHandler = new MyHandler(this);

    private static final int DELAYED_TIME = 350;

    /**
     * Never reset, so a second pass through getAccountInfoList after a login continues from the
     * earlier count.
     */
    private int getAccountInfoListNum = 0;

    private SignInSilentHelper mAuthHelper;

    /**
     * Holds the activity only weakly, so a pending delayed retry does not keep a destroyed
     * activity alive; messages arriving after it is collected are ignored.
     */
    public static class MyHandler extends Handler {
        WeakReference<ChooseAuthorizationActivity> mActivityReference;

        public MyHandler(ChooseAuthorizationActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChooseAuthorizationActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_EMPTY_WHAT:
                        activity.getAccountInfoList();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Every callback dismisses the progress dialog shown by silentSignIn. Recoverable outcomes
     * fall back to getAccountInfoList and an authorization screen; success and server failures
     * finish with a result.
     */
    private ISignInSilentCallback signInSilentCallback = new ISignInSilentCallback() {
        @Override
        public void onSilentSTInvalid(int errorCode) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            dismissRequestProgressDialog();
            // mAuthHelper is assigned in silentSignIn before startSilentSignIn, so it is set when
            // this callback fires; service-token auth continues on the same helper.
            mAuthHelper.startServiceTokenAuth();
        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
            dismissRequestProgressDialog();
            getAccountInfoList();
        }

        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);
            dismissRequestProgressDialog();
            getAccountInfoList();
        }

        @Override
        public void onSilentShowWebView() {
            LogX.i(TAG, "onSilentShowWebView", true);
            dismissRequestProgressDialog();
            getAccountInfoList();
        }

        @Override
        public void onSilentNetControled(Bundle bundle) {
            LogX.i(TAG, "onSilentNetControled", true);
            dismissRequestProgressDialog();
            getAccountInfoList();
        }

        @Override
        public void onSilentCheckSTSucc() {
            LogX.e(TAG, "impossible, opengw check st invalid but up success", true);
            dismissRequestProgressDialog();
            getAccountInfoList();
        }

        @Override
        public void onSilentDataSucc(Bundle result) {
            LogX.i(TAG, "onSilentDataSucc", true);
            dismissRequestProgressDialog();
            // The result bundle is turned into the caller's sign-in result by returnSuccessResp.
            returnSuccessResp(result);
        }

        @Override
        public void onSilentServerFail(Bundle result, int opengwResultCode) {
            LogX.i(TAG, "onSilentServerFail", true);
            dismissRequestProgressDialog();
            String errMessage = genErrMessage(result);
            // Adds a network ping report, then answers the caller with status 2005.
            reportNetworkError(result, errMessage);
            returnErrorResp(2005);
        }

        @Override
        public void onSilentAuthSerFailed(Bundle result) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            dismissRequestProgressDialog();
            int cloudError = result.getInt("err_code", 0);
            String errMessage = genErrMessage(result);
            // Reports event 2009 with the server's err_code, 0 when absent, before answering with
            // status 2009.
            HiAnalyticsUtil.getInstance().report(2009, cloudError,
                    errMessage + " transID:" + mTransID + "ClientId:" + mAppId
                            + ", PackageName:" + mPackageName, mTransID, mApiName);
            returnErrorResp(2009);
        }
    };

    /**
     * Fills the request fields from the intent's JSON extra. A missing request, or JSON without
     * appId or packageName, raises ParameterException, which onCreate turns into error 2003.
     * sdkVersion is optional and becomes 0 when absent.
     */
    private void init(Intent intent) throws ParameterException {
        if (intent == null) {
            finishAuthActivity("BombFinish");
            return;
        }

        HonorIdSignInRequest request = (HonorIdSignInRequest) HnIDJsonUtils.fromJson(intent
                .getStringExtra("HONORIID_SIGNIN_REQUEST"), HonorIdSignInRequest.class);
        if (request == null) {
            throw new ParameterException("signInRequest is null");
        }
        String jsonParams = request.getSignInParams();
        try {
            JSONObject json = new JSONObject(jsonParams);
            mAppId = json.getString("appId");
            mPackageName = json.getString("packageName");
            mSdkVersion = json.optInt("sdkVersion");
        } catch (JSONException e) {
            LogX.e(TAG, "JSONException", true);
            throw new ParameterException("JSONException");
        }
        LogX.i(TAG, "mPackageName: " + mPackageName + " ,mAppId:" + mAppId, false);
        mScopesStr = request.getScopesStr();
        mPermissionInfoStr = request.getPermissionInfosStr();
        mScopesSet = HnIDCloudServiceUtils.string2Set(mScopesStr);
        // The scope set is also shared with the NativeAuthorCommonHelper singleton, which
        // toChooseAuthor later consults through isToWeb.
        NativeAuthorCommonHelper.getInstance().setScopesSet(mScopesSet);
        mPermissionSet = HnIDCloudServiceUtils.string2Set(mPermissionInfoStr);
        mIntentFrom = intent.getStringExtra("EXTRA_KEY");
        retCode = intent.getIntExtra("RET_CODE", -1);
        LogX.i(TAG, "mIntentFrom: " + mIntentFrom, true);
        // A transaction id is created per request and attached to every report and to both
        // authorization intents.
        mTransID = BaseUtil.createNewTransID(mContext);
        LogX.i(TAG, "mTransID:" + mTransID, true);
        mApiName = intent.getStringExtra("apiName");
        mAppBrand = intent.getStringExtra("appBrand");
        // An empty or missing appBrand extra falls back to the fixed brand string.
        if (TextUtils.isEmpty(mAppBrand)) {
            mAppBrand = getAppBrand();
        }
        if (mPermissionSet.contains("setDialogAuth")) {
            LogX.i(TAG, "isDialogAuth: true", true);
            isDialogAuth = true;
        } else {
            LogX.i(TAG, "isDialogAuth: false", true);
            isDialogAuth = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.w(TAG, "onCreate", true);
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        // isBomb is checked right after the base class's onCreate; when set, no request parsing or
        // UI setup happens.
        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            return;
        }
        mContext = getApplicationContext();
        try {
            init(getIntent());
        } catch (ParameterException e) {
            LogX.e(TAG, "ParameterException", true);
            returnErrorResp(2003);
            return;
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishAuthActivity("BombFinish");
            return;
        }

        // The network is checked before any layout is set; notNetwork sets the result and
        // finishes.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            notNetwork();
            return;
        }
        DialogHelper2.markWindowPrivate(this);
        setContentViewAndTitle();
        onCreateContinue();
    }

    private void setContentViewAndTitle() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        // Android requires window features to be requested before the content view is set, hence
        // this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setMagicFourContentView(R.layout.hnid_layout_nativeauthactivity);
        setMAGIC10StatusBarColor();
    }

    /**
     * Verifies the signature of the requesting package. On a match, silent sign-in needs both a
     * cached account object and BaseUtil.checkHasAccount; otherwise the user is sent to log in.
     */
    private void onCreateContinue() {
        String getCallingPkg = mPackageName;
        SignCheckCallback signCheckCallback = new SignCheckCallback(getCallingPkg, mContext) {
            @Override
            public void onSignMatched(Bundle callBundle) {
                LogX.i(TAG, "onSignMatched", true);
                if (null != HnIDMemCache.getInstance(ChooseAuthorizationActivity.this.mContext).getHnAccount()
                        && BaseUtil.checkHasAccount(ChooseAuthorizationActivity.this.mContext)) {
                    LogX.i(TAG, "account null  no", true);
                    silentSignIn();
                } else {
                    LogX.i(TAG, "account null yes", true);
                    reLoginAndBack();
                }
            }

            @Override
            public void onSignNotMatched(Bundle callBundle) {
                LogX.i(TAG, "onSignNotMatched", true);
                // The error status 2032 is set before the base callback's own handling runs.
                returnErrorResp(2032);
                super.onSignNotMatched(callBundle);
            }
        };
        checkSign(getCallingPkg, signCheckCallback);
    }

    /**
     * Reads the cached account list. When present, it is analyzed into NativeAuthorCommonHelper
     * before choosing a screen; when absent, a retry is scheduled through mHandler. Once the limit
     * is reached, it proceeds without the list.
     */
    private void getAccountInfoList() {
        LogX.i(TAG, "getAccountInfoList local:", true);
        LogX.i(TAG, "getAccountInfoListNum:" + getAccountInfoListNum, true);
        if (getAccountInfoListNum >= MAXGETACCOUNTINFOLISTNUM) {
            toChooseAuthor();
            return;
        }
        ArrayList<UserAccountInfo> userAccountInfoList = HnIDMemCache.getInstance(mContext).getUserAccountInfo();
        if (userAccountInfoList != null) {
            LogX.i(TAG, "userAccountInfoList is un null.", true);
            NativeAuthorCommonHelper.getInstance().analyzeUserInfo(userAccountInfoList);
            toChooseAuthor();
        } else {
            LogX.i(TAG, "userAccountInfoList is  null. retry", true);
            mHandler.sendEmptyMessageDelayed(MESSAGE_EMPTY_WHAT, DELAYED_TIME);
        }
        // Counted on both branches, so a successful read also uses up one attempt.
        getAccountInfoListNum++;
    }

    /**
     * Defaults to the web screen. The web screen is forced for a child account, when dialog auth
     * is unsupported (0) for the account's country code, or when the helper asks for web.
     * Otherwise the native screen is used only with dialog auth on and scopes accepted by
     * isToNativeAuthroM.
     */
    private void toChooseAuthor() {
        Intent intent = getWebAuthorizationIntent();
        HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        isInStartActivit = false;
        if (HnIDCloudServiceUtils.isChildAccount(hnAccount) || 0 == BaseUtil.getDialogAuthSupport(hnAccount.getIsoCountryCode())
                || NativeAuthorCommonHelper.getInstance().isToWeb()) {
            LogX.i(TAG, "toWeb", true);
            startActivityForResult(intent, RC_TO_AUTHOR);
            return;
        }
        ArrayList<String> listSet = new ArrayList<String>(mScopesSet);
        if (isDialogAuth) {
            if (HnIDCloudServiceUtils.isToNativeAuthroM(listSet)) {
                intent = getNativeAuthorizationIntent();
                LogX.i(TAG, "toNative", true);
            }
        }
        startActivityForResult(intent, RC_TO_AUTHOR);
    }

    private Intent getWebAuthorizationIntent() {
        ArrayList<String> scopesList = new ArrayList<String>(mScopesSet);
        ArrayList<String> permissionList = new ArrayList<String>(mPermissionSet);
        Intent webIntent = HnIDCloudServiceUtils.getWebIntent(mAppId, mPackageName, scopesList, permissionList,
                mIntentFrom, retCode, mTransID, mApiName, mSdkVersion, mAppBrand);
        // Marks the intent as coming from this sign-in chooser for network-control handling; the
        // native intent carries the same marker.
        webIntent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL", "CHOOOSE_SIGNIN");
        return webIntent;
    }

    /**
     * Same inputs as the web intent except the app brand, which getNativeIntent does not take.
     */
    private Intent getNativeAuthorizationIntent() {
        ArrayList<String> scopesList = new ArrayList<String>(mScopesSet);
        ArrayList<String> permissionList = new ArrayList<String>(mPermissionSet);
        Intent intent = HnIDCloudServiceUtils.getNativeIntent(mAppId, mPackageName, scopesList, permissionList,
                mIntentFrom, retCode, mTransID, mApiName, mSdkVersion);
        intent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL", "CHOOOSE_SIGNIN");
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
        // 69999 is the login screen from reLoginAndBack. After a successful login it resumes at
        // getAccountInfoList; any other code is passed on to the caller, reported as event 2012,
        // and the activity finishes.
        if (requestCode == 69999) {
            if (resultCode == RESULT_OK) {
                getAccountInfoList();
            } else {
                setFinishResult(resultCode, null);
                HiAnalyticsUtil.getInstance().report(2012, 0,
                        "user cancel on onActivityResult " + " IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                        "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
                finishAuthActivity("ActivityResultUserCancel");
            }
        } else if (requestCode == RC_TO_AUTHOR) {
            // The authorization screen's data is rebuilt in V3 format before being returned with
            // its own result code.
            setFinishResult(resultCode, getResultIntent(data));
            finish();
        } else {
            // Unknown request codes finish without setting a result.
            finish();
        }
    }

    private void silentSignIn() {
        // The dialog shown here is dismissed in each signInSilentCallback method.
        showRequestProgressDialog(null);
        mAuthHelper = new SignInSilentHelper(mContext, mAppId, mPackageName, mScopesStr, mPermissionSet, signInSilentCallback, true, mTransID,
                mApiName, mSdkVersion, null, true, "");
        mAuthHelper.startSilentSignIn();
    }

    /**
     * Extracts the sign-in result from the given intent and rebuilds it as a V3 result intent.
     */
    private Intent getResultIntent(Intent intent) {
        return HonorIdSignInResultUtil.buildV3ResultIntent(HonorIdSignInResultUtil.getSignInResultFromIntent(intent));
    }

    private String getAppBrand() {
        return "HONOR";
    }

    /**
     * Returns an empty string for a null bundle; otherwise missing keys default to 0 or an empty
     * string before transferErrMessage formats them.
     */
    private String genErrMessage(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        int errCode = bundle.getInt("err_code", 0);
        String errMsg = bundle.getString("err_msg", "");
        String serverErrDesc = bundle.getString("server_err_desc", "");
        String request = bundle.getString("request", "");
        return HnIDCloudServiceUtils.transferErrMessage(errCode, errMsg, request, serverErrDesc);
    }

    /**
     * Returns 0 for a null bundle; otherwise maps err_code through HnIDCloudServiceUtils.
     */
    private int getErrCode(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        int errCode = bundle.getInt("err_code", 0);
        return HnIDCloudServiceUtils.getErrCode(mContext, errCode);
    }

    /**
     * Failures are returned with RESULT_OK; the caller reads the error from the Status inside the
     * HONORID_SIGNIN_RESULT JSON, for example 2003 for a bad request.
     */
    private void returnErrorResp(int errCode) {
        setFinishResult(Activity.RESULT_OK, getFailureResultIntent(new Status(errCode)));
        finish();
    }

    /**
     * Copies the silent sign-in bundle into an intent, then stores the JSON of the sign-in result
     * parsed from it under HONORID_SIGNIN_RESULT. That intent is finally converted by
     * getResultIntent.
     */
    private void returnSuccessResp(Bundle result) {
        Intent intent = new Intent();
        if (result != null) {
            intent.putExtras(result);
        }
        String resultStr = HnIDJsonUtils.toJson(HonorIdSignInResultUtil.getSignInResultFromIntent(intent));
        intent.putExtra("HONORID_SIGNIN_RESULT", resultStr);
        setFinishResult(Activity.RESULT_OK, getResultIntent(intent));
        finish();
    }

    /**
     * Also records the code in mReturnResult so finishAuthActivity reports it. A null intent sets
     * only the code.
     */
    private void setFinishResult(int resultCode, Intent intent) {
        mReturnResult = resultCode;
        if (intent == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, intent);
        }
    }

    /**
     * A null status leaves the result's default status. If serialization fails, an intent without
     * the result extra is returned.
     */
    public static Intent getFailureResultIntent(Status status) {
        HonorIdSignInResult signResult = new HonorIdSignInResult();
        if (status != null) {
            signResult.setStatus(status);
        }
        try {
            String signResultString = signResult.toJson();
            Intent intent = new Intent();
            intent.putExtra("HONORID_SIGNIN_RESULT", signResultString);
            return intent;
        } catch (JSONException e) {
            LogX.i(TAG, "JSONException ", true);
            return new Intent();
        }
    }

    /**
     * Uses site id 0 when no account is cached. The outcome arrives through the callback's
     * onSignMatched or onSignNotMatched.
     */
    private void checkSign(String checkName, SignCheckCallback signCheckCallback) {
        LogX.i(TAG, "checkSign", true);
        HnAccount account = HnIDMemCache.getInstance(mContext).getHnAccount();
        int siteId = 0;
        if (account != null) {
            siteId = account.getSiteIdByAccount();
        }
        AuthBySign auth = new AuthBySign(mContext, checkName, true, siteId, signCheckCallback);
        auth.startCheck(true);
    }

    /**
     * The ping report uses 2007 when the request came from network control, and otherwise 2005
     * after a toast. The activity result code is 2005 in both cases.
     */
    private void notNetwork() {
        LogX.i(TAG, "network is not available", true);
        int errCode;
        if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(mIntentFrom)) {
            errCode = 2007;
        } else {
            UIUtil.makeToast(this, getString(R.string.CS_network_connect_error), Toast.LENGTH_LONG);
            errCode = 2005;
        }
        PingTask.getInstance().addPingReport(errCode, 2005,
                "check network is unavailable mIntentFrom: " + mIntentFrom + " TransID: " + mTransID,
                "ClientId:" + mAppId);
        setFinishResult(2005, null);
        finishAuthActivity("NetUnavailable");
    }

    private void reportNetworkError(Bundle result, String errMessage) {
        int requestError = getErrCode(result);
        PingTask.getInstance().addPingReport(2005, requestError,
                errMessage + " TransID: " + mTransID, mAppId);
    }

    /**
     * Opens the login screen with this class as the target; its outcome returns to
     * onActivityResult under request code 69999.
     */
    private void reLoginAndBack() {
        Intent intent = HnIDCloudServiceUtils.getLoginIntent(mAppId, mPackageName,
                ChooseAuthorizationActivity.class.getName(), this);
        intent.putExtra("startActivityWay",
                HnAccountConstants.StartActivityWay.FromApp.ordinal());
        intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        intent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(intent, 69999);
    }

    /**
     * Reports the finish with the last recorded result code and a label for where it happened,
     * then finishes.
     */
    private void finishAuthActivity(String errorPosition) {
        HiAnalyticsUtil.getInstance().report(907114404, mReturnResult,
                "SignIn NativeAuth Finish. IntentFrom:" + mIntentFrom + " TransID:" + mTransID
                        + ", isBomb : " + isBomb + " , senior : " + errorPosition,
                "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        finish();
    }

    /**
     * Drops pending retry messages so getAccountInfoList is not run for a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }
}
