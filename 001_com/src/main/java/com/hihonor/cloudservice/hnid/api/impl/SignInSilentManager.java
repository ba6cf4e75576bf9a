/*
 * Drives a silent sign-in for a calling app and turns each outcome into one SignInResp delivered
 * through mHnIDResponse. signIn hands the stored sign-in parameters to a SignInSilentHelper and
 * starts it. The helper reports back through the mAuth_callback methods. Each callback picks a
 * return code and usually attaches an intent for the caller to launch, such as a password check,
 * the foreground sign-in, login or authorization screen. Error paths also send ping or analytics
 * reports that combine the transaction id, app id and package name held in the fields.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.SignInSilentHelper;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Set;

public class SignInSilentManager {
    private static final String TAG = "HnIDSignInSilentManager";
    private String mAppid;
    /**
     * Callback given to the helper. Each method answers the caller once, except onSilentSTInvalid,
     * which restarts ST authentication and waits for a later callback. It is created by a field
     * initializer before the constructor sets mAuthHelper, so it relies on callbacks arriving only
     * after signIn.
     */
    private ISignInSilentCallback mAuth_callback = new ISignInSilentCallback() {

        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(SignInSilentManager.TAG, "onSilentCheckPwdIntent", true);
            SignInSilentManager.this.returnCheckPasswordIntent();
        }

        @Override
        public void onSilentSTInvalid(int errorCode) {
            LogX.i(SignInSilentManager.TAG, "onSilentSTInvalid", true);
            SignInSilentManager.this.mAuthHelper.startServiceTokenAuth();
        }

        @Override
        public void onSilentCheckSTSucc() {
            LogX.e(SignInSilentManager.TAG, "impossible, opengw check st invalid but up success", true);
            // The ST check is not expected to succeed at this point; if it does, the caller is
            // still sent the password-check intent rather than data.
            SignInSilentManager.this.returnCheckPasswordIntent();
        }

        @Override
        public void onSilentShowWebView() {
            LogX.i(SignInSilentManager.TAG, "onSilentShowWebView", true);
            SignInSilentManager.this.returnShowAuthIntent("NO_AUTH");
        }

        @Override
        public void onSilentNetControled(Bundle bundle) {
            LogX.i(SignInSilentManager.TAG, "onSilentNetControled", true);
            // The caller is answered with the foreground sign-in intent first; the ping report
            // with type and code 2007 follows.
            SignInSilentManager.this.returnForegroundSignIntent();
            String genErrMessage = SignInSilentManager.this.genErrMessage(bundle);
            PingTask.getInstance().addPingReport(2007, 2007, genErrMessage + " transID:" + SignInSilentManager.this.mTransID + ",mIsFromGetToken:" + SignInSilentManager.this.mIsFromGetToken, "ClientId:" + SignInSilentManager.this.mAppid + ", PackageName:" + SignInSilentManager.this.mPackageName);
        }

        @Override
        public void onSilentServerFail(Bundle bundle, int errorCode) {
            LogX.i(SignInSilentManager.TAG, "onSilentServerFail", true);
            String genErrMessage = SignInSilentManager.this.genErrMessage(bundle);
            String errUrl = SignInSilentManager.this.getErrUrl(bundle);
            SignInSilentManager.this.reportNetworkError(bundle, genErrMessage);
            // 2030 and 2009 are passed through as return, error and status code alike. Any other
            // code becomes return code 2005 with error code 0 and status 2509.
            if (2030 == errorCode || 2009 == errorCode) {
                SignInSilentManager.this.returnNetworkError(errorCode, errorCode, errorCode, genErrMessage, errUrl);
            } else {
                SignInSilentManager.this.returnNetworkError(2005, 0, 2509, genErrMessage, errUrl);
            }
        }

        @Override
        public void onSilentAuthSerFailed(Bundle bundle) {
            LogX.i(SignInSilentManager.TAG, "onSilentAuthSerFailed", true);
            // The raw err_code from the bundle goes into the analytics report, while the caller
            // receives the whole bundle under return code 2009.
            int errCode = bundle.getInt("err_code", 0);
            String genErrMessage = SignInSilentManager.this.genErrMessage(bundle);
            String errUrl = SignInSilentManager.this.getErrUrl(bundle);
            SignInSilentManager.this.returnAuthServerFail(errUrl, bundle);
            HiAnalyticsUtil.getInstance().report(2009, errCode, genErrMessage + " transID:" + SignInSilentManager.this.mTransID + ",mIsFromGetToken:" + SignInSilentManager.this.mIsFromGetToken, "ClientId:" + SignInSilentManager.this.mAppid + ", PackageName:" + SignInSilentManager.this.mPackageName, SignInSilentManager.this.mTransID, SignInSilentManager.this.mApiName);
        }

        @Override
        public void onSilentDataSucc(Bundle bundle) {
            LogX.i(SignInSilentManager.TAG, "onSilentDataSucc", true);
            SignInSilentManager.this.returnSuccessData(bundle);
        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(SignInSilentManager.TAG, "onSilentAccountRemoved", true);
            SignInSilentManager.this.returnLoginIntent();
        }
    };
    private SignInSilentHelper mAuthHelper;
    private Bundle mCachedBundle;
    private Context mContext;
    /**
     * Chooses between return codes 2004 and 2002 for the password-check response and is also
     * passed into that intent.
     */
    private boolean mIsBackend = false;
    private boolean mIsFromFroegound;
    private boolean mIsFromGetToken = false;
    private HnIDAIDLResponse mHnIDResponse;
    private boolean mNeedAddOpenIdScope;
    private String mPackageName;
    private Set<String> mPermissionSet;
    private Set<String> mScopeSet;
    private int mSdkVersion;
    private String mSignInParams = "";
    private String mTransID = "";

    /**
     * Scopes and permissions arrive as strings and are kept as sets; the sets are copied into
     * ArrayLists whenever an intent is built. The helper receives the raw scopes string but the
     * permission set.
     */
    public SignInSilentManager(Context context, String packageName, String appId, String scopes, String permissions, HnIDAIDLResponse hnIDAIDLResponse, boolean isBackend, boolean isFromForeground, String transId, String apiName, int sdkVersion, Bundle cachedBundle, boolean needAddOpenIdScope, String extendInfo) {
        this.mContext = context;
        this.mPackageName = packageName;
        this.mAppid = appId;
        this.mHnIDResponse = hnIDAIDLResponse;
        this.mScopeSet = HnIDCloudServiceUtils.string2Set(scopes);
        this.mPermissionSet = HnIDCloudServiceUtils.string2Set(permissions);
        this.mIsFromFroegound = isFromForeground;
        this.mCachedBundle = cachedBundle;
        this.mNeedAddOpenIdScope = needAddOpenIdScope;
        this.mAuthHelper = new SignInSilentHelper(context, appId, packageName, scopes, this.mPermissionSet, this.mAuth_callback, isFromForeground, transId, apiName, sdkVersion, this.mCachedBundle, this.mNeedAddOpenIdScope, extendInfo);
        this.mIsBackend = isBackend;
        this.mTransID = transId;
        this.mApiName = apiName;
        this.mSdkVersion = sdkVersion;
        LogX.i(TAG, "transID:" + this.mTransID, true);
    }

    /**
     * A null bundle yields an empty message, which getErrorMessage later replaces with a generated
     * one.
     */
    private String genErrMessage(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        int errCode = bundle.getInt("err_code", 0);
        String errMsg = bundle.getString("err_msg", "");
        String serverErrDesc = bundle.getString("server_err_desc", "");
        return HnIDCloudServiceUtils.transferErrMessage(errCode, errMsg, bundle.getString("request", ""), serverErrDesc);
    }

    /**
     * Maps the bundle's err_code through the cloud-service helper for ping reports; a null bundle
     * gives 0.
     */
    private int getErrCode(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        return HnIDCloudServiceUtils.getErrCode(this.mContext, bundle.getInt("err_code", 0));
    }

    private String getErrUrl(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("request", "");
    }

    /**
     * Keeps a non-empty message as is. An empty one becomes a generated message: status 2502
     * "network is unavailable" when the network is down, otherwise the given status and error code
     * with "other exception". Example: code 5 with an empty message and a working network gives
     * genStatusMessage(2509, "other exception", errUrl, 0, "").
     */
    private String getErrorMessage(int statusCode, int errCode, String message, String errUrl) {
        if (TextUtils.isEmpty(message)) {
            if (!BaseUtil.networkIsAvaiable(this.mContext)) {
                message = HnIDCloudServiceUtils.genStatusMessage(2502, "network is unavailable", errUrl, 0, "");
            } else {
                message = HnIDCloudServiceUtils.genStatusMessage(statusCode, "other exception", errUrl, errCode, "");
            }
        }
        return message;
    }

    private void reportNetworkError(Bundle bundle, String message) {
        int errCode = getErrCode(bundle);
        // Ping type 2007 marks foreground requests and 2005 background ones, while the code is the
        // mapped err_code.
        int reportType = this.mIsFromFroegound ? 2007 : 2005;
        PingTask.getInstance().addPingReport(reportType, errCode, message + " mIsFromFroegound:" + this.mIsFromFroegound + " TransID: " + this.mTransID + ",mIsFromGetToken:" + this.mIsFromGetToken, this.mAppid);
    }

    private void returnAuthServerFail(String errUrl, Bundle bundle) {
        LogX.i(TAG, "returnAuthServerFail.", true);
        IHnIDRespEntity signInResp = new SignInResp();
        signInResp.setRetCode(2009);
        Intent intent = new Intent();
        // Every extra of the failure bundle is handed back to the caller inside the response
        // intent.
        intent.putExtras(bundle);
        signInResp.setData(intent);
        this.mHnIDResponse.call(signInResp);
    }

    /**
     * Backend requests get 2004 and others 2002; both carry a password-check intent built from the
     * same scopes, permissions and transaction data.
     */
    private void returnCheckPasswordIntent() {
        IHnIDRespEntity signInResp = new SignInResp();
        if (this.mIsBackend) {
            signInResp.setRetCode(2004);
        } else {
            signInResp.setRetCode(2002);
        }
        ArrayList<String> scopeList = new ArrayList<>();
        scopeList.addAll(this.mScopeSet);
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.addAll(this.mPermissionSet);
        signInResp.setData(HnIDCloudServiceUtils.getCheckPasswordIntent(this.mAppid, this.mPackageName, scopeList, permissionList, this.mIsBackend, this.mTransID, this.mApiName, this.mSdkVersion));
        LogX.i(TAG, "mHnIDResponse.call(signInResp)", true);
        this.mHnIDResponse.call(signInResp);
    }

    private void returnForegroundSignIntent() {
        LogX.i(TAG, "returnForegroundSignIntent", true);
        IHnIDRespEntity signInResp = new SignInResp();
        signInResp.setRetCode(2007);
        ArrayList<String> scopeList = new ArrayList<>();
        scopeList.addAll(this.mScopeSet);
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.addAll(this.mPermissionSet);
        signInResp.setData(HnIDCloudServiceUtils.getForegroundSignIntent(this.mTransID, this.mApiName, this.mAppid, this.mPackageName, scopeList, permissionList));
        LogX.i(TAG, "mHnIDResponse.call(signInResp)", true);
        this.mHnIDResponse.call(signInResp);
    }

    /**
     * Return code 2 with a login intent, used when the helper reports that the account was
     * removed.
     */
    private void returnLoginIntent() {
        IHnIDRespEntity signInResp = new SignInResp();
        signInResp.setRetCode(2);
        ArrayList<String> scopeList = new ArrayList<>();
        scopeList.addAll(this.mScopeSet);
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.addAll(this.mPermissionSet);
        signInResp.setData(HnIDCloudServiceUtils.getLoginIntent(this.mAppid, this.mPackageName, scopeList, permissionList, this.mTransID, this.mApiName, this.mSdkVersion));
        LogX.i(TAG, "mHnIDResponse.call(signInResp)", true);
        this.mHnIDResponse.call(signInResp);
    }

    /**
     * The final message is put into the RET_CODE/status_msg extras and into the common Status, so
     * both agree.
     */
    private void returnNetworkError(int retCode, int errCode, int statusCode, String message, String errUrl) {
        String errorMessage = getErrorMessage(statusCode, errCode, message, errUrl);
        SignInResp signInResp = new SignInResp();
        signInResp.setRetCode(retCode);
        Bundle bundle = new Bundle();
        bundle.putInt("RET_CODE", retCode);
        bundle.putString("status_msg", errorMessage);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        signInResp.setData(intent);
        signInResp.setCommonStatus(new Status(retCode, errorMessage));
        this.mHnIDResponse.call(signInResp);
    }

    /**
     * Built with code 2002 and the given auth type; getAuthorizationRetrun fills the empty
     * SignInResp from the intent.
     */
    private void returnShowAuthIntent(String authType) {
        ArrayList<String> scopeList = new ArrayList<>();
        scopeList.addAll(this.mScopeSet);
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.addAll(this.mPermissionSet);
        Intent authrozationIntent = HnIDCloudServiceUtils.getAuthrozationIntent(this.mAppid, this.mPackageName, scopeList, permissionList, authType, 2002, this.mTransID, this.mApiName, this.mSdkVersion);
        SignInResp signInResp = new SignInResp();
        this.mHnIDResponse.call(HnIDCloudServiceUtils.getAuthorizationRetrun(signInResp, authrozationIntent));
    }

    private void returnSuccessData(Bundle bundle) {
        LogX.i(TAG, "returnSuccessData.", true);
        // RET_CODE 0 is written into the helper's own bundle before buildSignInResp reads it, so
        // both the built response and the intent extras carry the success code.
        bundle.putInt("RET_CODE", 0);
        IHnIDRespEntity buildSignInResp = SignInResp.buildSignInResp(bundle);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        buildSignInResp.setData(intent);
        buildSignInResp.setRetCode(0);
        this.mHnIDResponse.call(buildSignInResp);
    }

    /**
     * Field initializers run in textual order before the constructor body, so this "" is replaced
     * by the constructor's apiName.
     */
    private String mApiName = "";

    /**
     * Must be called before signIn, which copies the value into the helper once.
     */
    public void setSignInParams(String signInParams) {
        this.mSignInParams = signInParams;
    }

    /**
     * Read only when error reports are written, so it must be set before the helper calls back.
     */
    public void setmIsFromGetToken(boolean isFromGetToken) {
        this.mIsFromGetToken = isFromGetToken;
    }

    /**
     * Starts the asynchronous flow. The response comes later through mAuth_callback, not from this
     * method.
     */
    public void signIn() {
        LogX.i(TAG, "enter signIn", true);
        this.mAuthHelper.setSignInParams(this.mSignInParams);
        this.mAuthHelper.startSilentSignIn();
        LogX.i(TAG, "out signIn", true);
    }
}
