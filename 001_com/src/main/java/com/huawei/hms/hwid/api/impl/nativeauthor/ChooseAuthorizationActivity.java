/*
 * Runs the sign-in flow that a calling app starts, and ends with a sign-in result for that app.
 * onCreate parses the request from the intent, checks the network and verifies the caller's
 * signature. It then either sends the user to log in again or runs a silent sign-in. A successful
 * silent sign-in returns its bundle directly. Most other silent outcomes fall back to
 * getAccountInfoList, which waits for cached account info and then starts a web or native
 * authorization page; that page's result is repackaged and returned. Fields filled by init are
 * used by every later step, so init must succeed before onCreateContinue runs.
 */
package com.huawei.hms.hwid.api.impl.nativeauthor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.huawei.hms.hwid.api.impl.HuaweiIdSignInResultUtil;
import com.huawei.hms.hwid.api.impl.HwIDHMSUtils;
import com.huawei.hms.hwid.api.impl.ISignInSilentCallback;
import com.huawei.hms.hwid.api.impl.SignInSilentHelper;
import com.huawei.hms.support.api.clients.Status;
import com.huawei.hms.support.api.entity.hwid.HuaweiIdSignInRequest;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInResult;
import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.services.AIDLAuthListener;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * choose native authorization or web authorization Activity for
 * huaweiidclient
 */
public class ChooseAuthorizationActivity extends BaseActivity {
    private static final String TAG = "ChooseAuthorizationActivity";
    /**
     * Request code for the web or native authorization page; onActivityResult converts its result
     * and finishes with it.
     */
    private static final int RC_TO_AUTHOR = 93001;
    /**
     * Delay in milliseconds between retries of the cached account-info lookup in
     * getAccountInfoList.
     */
    private static final int DELAYED_TIME = 350;
    private String mPackageName;
    private int mSdkVersion;
    private String mAppId;
    private SignInSilentHelper mAuthHelper;
    private String mIntentFrom;
    private String mScopesStr;
    private Set<String> mScopesSet;
    private String mPermissionInfoStr;
    private Set<String> mPermissionSet;
    /**
     * Taken from the RET_CODE extra (-1 when absent) and only forwarded to the web or native
     * authorization intent.
     */
    private int retCode;
    private String mApiName;
    /**
     * True only when the permission set contains "setDialogAuth"; toChooseAuthor needs it before
     * it will choose the native page.
     */
    private boolean isDialogAuth = false;
    private Context mContext;
    private String mAppBrand;
    /**
     * Last code passed to setFinishResult; finishAuthActivity reports it, so set it before
     * finishing.
     */
    private int mReturnResult = 0;
    /**
     * Static handler holding only a weak reference, so pending delayed retries do not keep the
     * activity alive; onDestroy clears it.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Counts getAccountInfoList calls; once it reaches MAXGETACCOUNTINFOLISTNUM, authorization
     * starts without waiting for cached info.
     */
    private int getAccountInfoListNum = 0;
    private static final int MESSAGE_EMPTY_WHAT = 101;
    private static final int MAXGETACCOUNTINFOLISTNUM = 3;
    /**
     * Maps each silent sign-in outcome to a next step: success returns the bundle, server failure
     * returns 2005, auth-server failure returns 2009, and an invalid ST retries through the
     * helper. The remaining outcomes fall back to interactive authorization. Each first dismisses
     * the progress dialog shown by silentSignIn.
     */
    private ISignInSilentCallback signInSilentCallback = new ISignInSilentCallback() {
        @Override
        public void onSilentDataSucc(Bundle bundle) {
            LogX.i(TAG, "onSilentDataSucc", true);
            dismissRequestProgressDialog();
            returnSuccessResp(bundle);
        }

        @Override
        public void onSilentServerFail(Bundle bundle, int requestType) {
            LogX.i(TAG, "onSilentServerFail", true);
            dismissRequestProgressDialog();
            String errMessage = genErrMessage(bundle);
            // ping task
            reportNetworkError(bundle, errMessage);
            // sign in failed
            returnErrorResp(2005);
        }

        @Override
        public void onSilentSTInvalid(int ret) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            dismissRequestProgressDialog();
            // This callback is only handed to the helper built in silentSignIn, which assigns
            // mAuthHelper before signIn, so the helper exists here.
            mAuthHelper.stauth();
        }

        @Override
        public void onSilentShowWebView() {
            LogX.i(TAG, "onSilentShowWebView", true);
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
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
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
        public void onSilentAuthSerFailed(Bundle bundle) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            dismissRequestProgressDialog();
            int errorCode = bundle.getInt("err_code", 0);
            String errMessage = genErrMessage(bundle);
            // Unlike reportNetworkError, this reports the raw err_code without mapping it through
            // HwIDHMSUtils.getErrCode.
            HiAnalyticsUtil.getInstance().report(2009,
                    errorCode, errMessage + " transID:" + mTransID + "ClientId:" + mAppId
                            + ", PackageName:" + mPackageName, mTransID, mApiName);
            returnErrorResp(2009);
        }

        @Override
        public void onSilentNetControled(Bundle bundle) {
            LogX.i(TAG, "onSilentNetControled", true);
            dismissRequestProgressDialog();
            getAccountInfoList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogX.w(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // isBomb is set when a previous start failed to parse its intent; the activity then does
        // nothing further.
        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            return;
        }
        mContext = getApplicationContext();
        try {
            // A ParameterException ends with a 2003 failure result; any other exception only marks
            // isBomb and finishes without a result intent.
            init(getIntent());
        } catch (ParameterException e1) {
            LogX.e(TAG, "ParameterException", true);
            returnErrorResp(2003);
            return;
        } catch (Exception e1) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishAuthActivity("BombFinish");
            return;
        }
        // The network is checked before any layout is set, so an offline start finishes without
        // showing UI.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            notNetwork();
        } else {
            setContentViewAndTitle();
            onCreateContinue();
        }
    }

    private void init(Intent intent) throws ParameterException {
        if (intent == null) {
            finishAuthActivity("BombFinish");
            return;
        }

        // The request arrives as JSON text; a null parse result is turned into ParameterException,
        // which onCreate maps to 2003.
        String strSignInRequest = intent.getStringExtra("HUAWEIID_SIGNIN_REQUEST");
        HuaweiIdSignInRequest signInRequest = (HuaweiIdSignInRequest) HwIDJsonUtils
                .fromJson(strSignInRequest, HuaweiIdSignInRequest.class);
        if (signInRequest == null) {
            throw new ParameterException("signInRequest is null");
        }
        String signInParams = signInRequest.getSignInParams();
        try {
            // appId and packageName are required, since getString throws when they are missing and
            // that becomes ParameterException; sdkVersion is optional and defaults to 0.
            JSONObject opGwObj = new JSONObject(signInParams);
            mAppId = opGwObj.getString("appId");
            mPackageName = opGwObj.getString("packageName");
            mSdkVersion = opGwObj.optInt("sdkVersion");
        } catch (JSONException e1) {
            LogX.e(TAG, "JSONException", true);
            throw new ParameterException("JSONException");
        }
        LogX.i(TAG, "mPackageName: " + mPackageName + " ,mAppId:" + mAppId, false);
        mScopesStr = signInRequest.getScopesStr();
        mPermissionInfoStr = signInRequest.getPermissionInfosStr();
        mScopesSet = HwIDHMSUtils.string2Set(mScopesStr);
        // The scope set is stored in the shared helper instance, which toChooseAuthor later
        // queries through isToWeb.
        NativeAuthorCommonHelper.getInstance().setScopesSet(mScopesSet);
        mPermissionSet = HwIDHMSUtils.string2Set(mPermissionInfoStr);
        mIntentFrom = intent.getStringExtra("EXTRA_KEY");
        retCode = intent.getIntExtra("RET_CODE", -1);
        LogX.i(TAG, "mIntentFrom: " + mIntentFrom, true);
        // A fresh transaction ID is created for each start and is attached to every report and
        // forwarded intent.
        mTransID = BaseUtil.createNewTransID(mContext);
        LogX.i(TAG, "mTransID:" + mTransID, true);
        mApiName = intent.getStringExtra("apiName");
        mAppBrand = intent.getStringExtra("appBrand");
        // Without an appBrand extra, the brand comes from the device manufacturer.
        if (TextUtils.isEmpty(mAppBrand)) {
            mAppBrand = getAppBrand();
        }
        if (mPermissionSet.contains("setDialogAuth")) {
            LogX.i(TAG, "isDialogAuth: " + true, true);
            isDialogAuth = true;
        } else {
            LogX.i(TAG, "isDialogAuth: " + false, true);
            isDialogAuth = false;
        }
    }

    private void notNetwork() {
        LogX.i(TAG, "network is not available", true);
        int statusCode;
        // A caller that arrived because the network is controlled gets status 2007 and no toast;
        // otherwise the status is 2005 and a toast is shown. The activity result is 2005 in both
        // cases.
        if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(mIntentFrom)) {
            statusCode = 2007;
        } else {
            statusCode = 2005;
            UIUtil.makeToast(this, getString(R.string.CS_network_connect_error), Toast.LENGTH_LONG);
        }

        PingTask.getInstance().addPingReport(statusCode, 2005,
                "check network is unavailable mIntentFrom: " + mIntentFrom
                + " TransID: " + mTransID, "ClientId:" + mAppId);
        // The code is set as the result with no data intent, so no JSON result extra is present.
        setFinishResult(2005, null);
        finishAuthActivity("NetUnavailable");
    }

    private void setContentViewAndTitle() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        // requestWindowFeature has to run before the content view is set, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setEmuiFourContentView(R.layout.hwid_layout_nativeauthactivity);
        setEMUI10StatusBarColor();
    }

    private void setFinishResult(int ret, Intent data) {
        mReturnResult = ret;
        if (data == null) {
            setResult(ret);
        } else {
            setResult(ret, data);
        }
    }

    /**
     * senior is a free-text finish reason placed in the analytics report together with
     * mReturnResult and isBomb.
     */
    private void finishAuthActivity(String senior) {
        HiAnalyticsUtil.getInstance().report(907114404,
                mReturnResult, "SignIn NativeAuth Finish. IntentFrom:" + mIntentFrom + " TransID:" + mTransID + ", isBomb : " + isBomb
                        + " , senior : " + senior, "ClientId:" + mAppId
                + ", PackageName:" + mPackageName, mTransID, mApiName);
        finish();
    }

    private void reLoginAndBack() {
        // The login flow is pointed back at this class and started with request code 69999, which
        // onActivityResult handles.
        Intent reloginIntent = HwIDHMSUtils.getLoginIntent(mAppId, mPackageName,
                ChooseAuthorizationActivity.class.getName(), this);
        reloginIntent.putExtra("startActivityWay", HwAccountConstants.StartActivityWay.FromApp.ordinal());
        reloginIntent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(this));
        reloginIntent.putExtra("callingpackage", mCallingPackageName);
        startActivityForResult(reloginIntent, 69999);
    }

    private void onCreateContinue() {
        // After the caller's signature matches, a missing cached account or no account on the
        // device leads to relogin; otherwise silent sign-in starts.
        checkSign(mPackageName, new AIDLAuthListener(mPackageName, mContext) {
            @Override
            public void onSignMatched(Bundle bundle) {
                LogX.i(TAG, "onSignMatched", true);
                if (HwIDMemCache.getInstance(mContext).getHwAccount() == null
                        || !BaseUtil.checkHasAccount(mContext)) {
                    LogX.i(TAG, "account null yes", true);
                    reLoginAndBack();
                } else {
                    LogX.i(TAG, "account null  no", true);
                    silentSignIn();
                }
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(TAG, "onSignNotMatched", true);
                // The 2032 failure result is set before the listener's default handling runs.
                returnErrorResp(2032);
                super.onSignNotMatched(bundle);
            }
        });
    }

    private void checkSign(String packageName, AIDLAuthListener aidlAuthListener) {
        LogX.i(TAG, "checkSign", true);
        // The site ID stays 0 when no account is cached.
        int siteIdByAccount = 0;
        HwAccount account = HwIDMemCache.getInstance(mContext).getHwAccount();
        if (account != null) {
            siteIdByAccount = account.getSiteIdByAccount();
        }
        AuthBySign checkSign = new AuthBySign(mContext, packageName, true, siteIdByAccount, aidlAuthListener);
        checkSign.startCheck(true);
    }

    private void silentSignIn() {
        // Shown here and dismissed by each callback in signInSilentCallback.
        showRequestProgressDialog(null);
        mAuthHelper = new SignInSilentHelper(mContext, mAppId, mPackageName, mScopesStr,
                mPermissionSet, signInSilentCallback, true, mTransID, mApiName, mSdkVersion, null, true);
        mAuthHelper.signIn();
    }

    private void returnSuccessResp(Bundle bundle) {
        Intent intent = new Intent();
        // The bundle's extras are copied into the intent, then parsed back into a sign-in result,
        // which is stored as JSON in the same intent before conversion by getResultIntent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("HUAWEIID_SIGNIN_RESULT",
                HwIDJsonUtils.toJson(HuaweiIdSignInResultUtil.getSignInResultFromIntent(intent)));
        setFinishResult(RESULT_OK, getResultIntent(intent));
        // Calls finish directly rather than finishAuthActivity, so no finish report is sent on
        // success.
        finish();
    }

    private int getErrCode(Bundle bundle) {
        int errCode = 0;

        // A null bundle gives 0 without mapping; otherwise err_code (default 0) is mapped through
        // HwIDHMSUtils.getErrCode.
        if (bundle == null) {
            return errCode;
        }
        errCode = bundle.getInt("err_code", 0);
        return HwIDHMSUtils.getErrCode(mContext, errCode);
    }

    private void reportNetworkError(Bundle bundle, String errMessage) {
        int statusCode = 2005;

        int errorCode = getErrCode(bundle);

        // Always reported with status 2005; the mapped error code goes in as the second value.
        PingTask.getInstance().addPingReport(statusCode, errorCode, errMessage + " TransID: " + mTransID, mAppId);
    }

    private String genErrMessage(Bundle bundle) {
        // An empty message is returned for a null bundle, so callers can always concatenate the
        // result.
        if (bundle == null) {
            return "";
        }
        int errCode = bundle.getInt("err_code", 0);
        String errMsg = bundle.getString("err_msg", "");
        String serverErrDesc = bundle.getString("server_err_desc", "");
        String request = bundle.getString("request", "");
        return HwIDHMSUtils.transferErrMessage(errCode, errMsg, request, serverErrDesc);
    }

    /**
     * Failures are still returned as RESULT_OK; the real code lives only in the Status serialized
     * into the HUAWEIID_SIGNIN_RESULT extra.
     */
    private void returnErrorResp(int ret) {
        Intent intentResult = getFailureResultIntent(new Status(ret));
        setFinishResult(RESULT_OK, intentResult);
        finish();
    }

    /**
     * return failure result Intent information
     *
     * @param status  error status
     * @return Intent
     */
    public static Intent getFailureResultIntent(Status status) {
        HuaweiIdSignInResult result = new HuaweiIdSignInResult();
        // A null status leaves the result's default status in place.
        if (null != status) {
            result.setStatus(status);
        }

        try {
            String strResult = result.toJson();
            Intent intent = new Intent();
            intent.putExtra("HUAWEIID_SIGNIN_RESULT", strResult);
            return intent;
        } catch (JSONException e1) {
            LogX.i(TAG, "JSONException ", true);
        }

        // Reached only when serialization fails, giving an intent with no result extra.
        return new Intent();
    }

    private Intent getWebAuthorizationIntent() {
        // The sets are copied into lists because the intent builders take ArrayList arguments.
        ArrayList<String> scopesList = new ArrayList<>(mScopesSet);
        ArrayList<String> permList = new ArrayList<>(mPermissionSet);

        Intent intent = HwIDHMSUtils.getWebIntent(mAppId, mPackageName, scopesList, permList,
                mIntentFrom, retCode, mTransID, mApiName, mSdkVersion, mAppBrand);
        // Marks the forwarded intent with the same tag that getNativeAuthorizationIntent adds.
        intent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL", "CHOOOSE_SIGNIN");
        return intent;
    }

    private Intent getNativeAuthorizationIntent() {
        ArrayList<String> scopesList = new ArrayList<>(mScopesSet);
        ArrayList<String> permList = new ArrayList<>(mPermissionSet);

        Intent intent = HwIDHMSUtils.getNativeIntent(mAppId, mPackageName, scopesList, permList,
                mIntentFrom, retCode, mTransID, mApiName, mSdkVersion);
        intent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL", "CHOOOSE_SIGNIN");
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
        // After relogin succeeds, the account lookup goes on to authorization, whose result ends
        // this activity. Any other result code is passed through unchanged and reported as user
        // cancel (2012).
        if (requestCode == 69999) {
            if (resultCode == RESULT_OK) {
                getAccountInfoList();
            } else {
                setFinishResult(resultCode, null);
                HiAnalyticsUtil.getInstance().report(2012,
                        0, "user cancel on onActivityResult  IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                        "ClientId:" + mAppId
                                + ", PackageName:" + mPackageName, mTransID, mApiName);
                finishAuthActivity("ActivityResultUserCancel");
            }
            return;
        }
        if (requestCode == RC_TO_AUTHOR) {
            // The authorization page's result code is passed through, and its data is rebuilt into
            // the v3 result format.
            setFinishResult(resultCode, getResultIntent(data));
            finish();
            return;
        }
        // Any other request code ends the activity without changing the result set earlier.
        finish();
    }

    private void toChooseAuthor() {
        Intent webIntent = getWebAuthorizationIntent();
        HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
        // Clears the inherited start-in-progress flag before a new page is launched.
        isInStartActivit = false;
        // Web is forced for a child account, when the account's country has no dialog-auth support
        // (0), or when the shared helper asks for web.
        if ((HwIDHMSUtils.isChildAccount(hwAccount)) ||
                (BaseUtil.getDialogAuthSupport(hwAccount.getIsoCountryCode()) == 0) ||
                NativeAuthorCommonHelper.getInstance().isToWeb()) {
            LogX.i(TAG, "toWeb", true);
            startActivityForResult(webIntent, RC_TO_AUTHOR);
            return;
        }

        ArrayList<String> scopesList = new ArrayList<>(mScopesSet);

        // The native page is chosen only when dialog auth was requested and the scopes pass
        // isToNativeAuthroM; otherwise web is kept.
        if (isDialogAuth && HwIDHMSUtils.isToNativeAuthroM(scopesList)) {
            webIntent = getNativeAuthorizationIntent();
            LogX.i(TAG, "toNative", true);
        }
        startActivityForResult(webIntent, RC_TO_AUTHOR);
    }

    /**
     * Handles only MESSAGE_EMPTY_WHAT; a message that arrives after the activity has been
     * collected is dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<ChooseAuthorizationActivity> mActivityReference;

        MyHandler(ChooseAuthorizationActivity context) {
            mActivityReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ChooseAuthorizationActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MESSAGE_EMPTY_WHAT:
                        activity.getAccountInfoList();
                        break;
                }
            }
        }
    }

    private void getAccountInfoList() {
        LogX.i(TAG, "getAccountInfoList local:", true);
        LogX.i(TAG, "getAccountInfoListNum:" + getAccountInfoListNum, true);
        // The counter limits how long the lookup waits. For example, with no cached info, calls 1
        // to 3 each schedule a retry and raise the count to 3, and the fourth call launches
        // authorization anyway, about 1050 ms after the first.
        if (getAccountInfoListNum >= MAXGETACCOUNTINFOLISTNUM) {
            toChooseAuthor();
            return;
        }
        ArrayList<UserAccountInfo> userAccountInfoList = HwIDMemCache.getInstance(mContext).getUserAccountInfo();
        if (userAccountInfoList != null) {
            LogX.i(TAG, "userAccountInfoList is un null.", true);
            // Cached account info is handed to the shared helper before toChooseAuthor asks it
            // whether to go to web.
            NativeAuthorCommonHelper.getInstance().analyzeUserInfo(userAccountInfoList);
            toChooseAuthor();
        } else {
            // account info not cached yet, retry after a short delay
            LogX.i(TAG, "userAccountInfoList is  null. retry", true);
            mHandler.sendEmptyMessageDelayed(MESSAGE_EMPTY_WHAT, DELAYED_TIME);
        }
        // The count rises on both branches, including after a successful lookup.
        getAccountInfoListNum++;
    }

    private Intent getResultIntent(Intent data) {
        // Any result intent is rebuilt into the v3 result format before it is returned to the
        // caller.
        HuaweiIdSignInResult huaweiIdSignInResult = HuaweiIdSignInResultUtil.getSignInResultFromIntent(data);
        return HuaweiIdSignInResultUtil.buildV3ResultIntent(huaweiIdSignInResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes pending retries so getAccountInfoList cannot run after destroy; the field is
            // then nulled.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private String getAppBrand() {
        String brand = "HUAWEI";
        // The second brand string is used only when the manufacturer name matches it, ignoring
        // case; otherwise the default brand string is kept.
        if ("HONOR".equalsIgnoreCase(BaseUtil.getManufacturer())) {
            brand = "HONOR";
        }
        return brand;
    }
}
