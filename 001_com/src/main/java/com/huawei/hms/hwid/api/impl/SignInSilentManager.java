/*
 * Runs one silent sign-in through SignInSilentHelper and turns each outcome the helper reports on
 * ISignInSilentCallback into a SignInResp, which goes to the HwIDAIDLResponse. An outcome can be
 * success data, an error code with a status message, or an Intent the caller must start: password
 * check, login, the authorization page or a foreground sign-in. Most failure branches also file an
 * analytics or ping report carrying the transaction id and the mIsFromGetToken flag. Call
 * setSignInParams and setmIsFromGetToken before signIn, because signIn copies mSignInParams into
 * the helper and the reports read mIsFromGetToken.
 */
package com.huawei.hms.hwid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.clients.Status;
import com.huawei.hms.support.api.entity.hwid.IHwIDRespEntity;
import com.huawei.hms.support.api.entity.hwid.SignInResp;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Set;

public class SignInSilentManager {

    public static final String TAG = "SignInSilentManager";

    public Context mContext;

    public int mSdkVersion;

    public String mPackageName;

    public String mAppid;

    public Set<String> mScopeSet;

    public Set<String> mPermissionSet;

    /**
     * Each return* method builds one SignInResp and hands it to this response object.
     */
    public HwIDAIDLResponse mHwIDResponse;

    public SignInSilentHelper mAuthHelper;

    /**
     * Picks the return code for the password-check branch (2004 instead of 2002) and for the login
     * branch (2001 instead of 2002).
     */
    public boolean mIsBackend = false;

    public String mTransID = "";

    public String mApiName = "";

    /**
     * Sent to the helper, and in reportNetworkError it chooses ping event 2007 when true and 2005
     * when false.
     */
    public boolean mIsFromFroegound;

    /**
     * Read only to build report text, so it changes what is reported, never which response is
     * sent.
     */
    public boolean mIsFromGetToken = false;

    /**
     * Copied into the helper only when signIn runs, so a later change has no effect on a sign-in
     * already started.
     */
    public String mSignInParams = "";

    public Bundle mCachedBundle;

    public boolean mNeedAddOpenIdScope;

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor passes it to SignInSilentHelper.
     */
    public ISignInSilentCallback signInSilentCallback = new ISignInSilentCallback() {

        @Override
        public void onSilentDataSucc(Bundle bundle) {
            LogX.i(TAG, "onSilentDataSucc", true);
            returnSuccessData(bundle);
        }

        @Override
        public void onSilentAuthSerFailed(Bundle errBundle) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            // The raw err_code, defaulting to 0, is used here without translation, unlike the ping
            // path, which translates it with getErrCode.
            int errCode = errBundle.getInt("err_code", 0);
            String errMsg = genErrMessage(errBundle);
            String errUrl = getErrUrl(errBundle);
            // The caller gets its 2009 response before the analytics report is filed.
            returnAuthServerFail(errMsg, errUrl);
            //增加BI点上报
            HiAnalyticsUtil.getInstance().report(2009, errCode,
                    errMsg + " transID:" + mTransID + ",mIsFromGetToken:" + mIsFromGetToken,
                    "ClientId:" + mAppid + ", PackageName:" + mPackageName, mTransID, mApiName);

        }

        @Override
        public void onSilentNetControled(Bundle errBundle) {
            LogX.i(TAG, "onSilentNetControled", true);
            // A network-controlled failure is not returned as an error: the caller gets the
            // foreground sign-in Intent with code 2007, and the ping report uses 2007 as both its
            // event and its code.
            returnForegroundSignIntent();
            // 增加前台网络不可用的打点
            String errMsg = genErrMessage(errBundle);
            PingTask.getInstance().addPingReport(2007,
                    2007,
                    errMsg + " transID:" + mTransID + ",mIsFromGetToken:" + mIsFromGetToken,
                    "ClientId:" + mAppid + ", PackageName:" + mPackageName);

        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
            returnLoginIntent();
        }

        @Override
        public void onSilentShowWebView() {
            LogX.i(TAG, "onSilentShowWebView", true);
            returnShowAuthIntent("NO_AUTH");
        }

        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);
            returnCheckPasswordIntent();
        }

        @Override
        public void onSilentCheckSTSucc() {
            // The code logs this case as unexpected, then answers it the same way as
            // onSilentCheckPwdIntent.
            LogX.e(TAG, "impossible, opengw check st invalid but up success", true);
            returnCheckPasswordIntent();
        }

        @Override
        public void onSilentSTInvalid(int fialTime) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            // This is the only branch that sends nothing to mHwIDResponse; it only asks the helper
            // to run stauth.
            mAuthHelper.stauth();
        }

        /**
         * 服务端返回失败，对服务端错误码做转换
         *
         */
        @Override
        public void onSilentServerFail(Bundle errBundle, int errCodeTranslated) {
            LogX.i(TAG, "onSilentServerFail", true);
            String errMsg = genErrMessage(errBundle);
            String errUrl = getErrUrl(errBundle);
            // The ping report is filed before the response, with the translated error code.
            reportNetworkError(errBundle, errMsg);
            // Example: a translated code of 2030 makes rtnCode, biErr and errCode all 2030; any
            // other value, say 1234, gives rtnCode 2005, and biErr 0 and errCode 2509 are used
            // only if a fallback message has to be built.
            if (2030 == errCodeTranslated) {
                returnNetworkError(errCodeTranslated, errCodeTranslated, errCodeTranslated, errMsg, errUrl);
            } else {
                returnNetworkError(2005, 0,
                        2509, errMsg, errUrl);
            }
        }
    };

    /**
     * <init SignInSilentManager/>
     */
    public SignInSilentManager(Context context, String pakageName, String appid, String scopeString,
        String permissionString, HwIDAIDLResponse response, boolean isBackend, boolean isRequestFromFroegound,
        String transID, String apiName, int sdkVersion, Bundle bundle, boolean needAddOpenIdScope) {
        this.mContext = context;
        this.mPackageName = pakageName;
        this.mAppid = appid;
        this.mHwIDResponse = response;
        this.mScopeSet = HwIDHMSUtils.string2Set(scopeString);
        this.mPermissionSet = HwIDHMSUtils.string2Set(permissionString);
        this.mIsFromFroegound = isRequestFromFroegound;
        this.mCachedBundle = bundle;
        this.mNeedAddOpenIdScope = needAddOpenIdScope;
        // The helper gets the raw scope string but the parsed permission set, together with the
        // cached bundle and the openid flag.
        mAuthHelper = new SignInSilentHelper(context, appid, pakageName, scopeString, mPermissionSet,
            signInSilentCallback, isRequestFromFroegound, transID, apiName, sdkVersion, mCachedBundle,
            mNeedAddOpenIdScope);
        // The helper was given transID, apiName and sdkVersion as arguments, so setting these
        // fields after it is built does not affect it.
        this.mIsBackend = isBackend;
        this.mTransID = transID;
        this.mApiName = apiName;
        this.mSdkVersion = sdkVersion;
        LogX.i(TAG, "transID:" + mTransID, true);
    }

    /**
     * Only rtnCode reaches the caller: as the retCode, as the RET_CODE extra and as the Status
     * code. errCode and biErr only shape the fallback message in getErrorMessage.
     */
    private void returnNetworkError(int rtnCode, int biErr, int errCode, String errMsg, String errUrl) {
        String statusMsg = getErrorMessage(errCode, biErr, errMsg, errUrl);
        SignInResp signInResp = new SignInResp();

        signInResp.setRetCode(rtnCode);
        Bundle bundle = new Bundle();
        bundle.putInt("RET_CODE", rtnCode);
        bundle.putString("status_msg", statusMsg);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        signInResp.setData(intent);
        signInResp.setCommonStatus(new Status(rtnCode, statusMsg));
        mHwIDResponse.call(signInResp);
    }

    private void returnAuthServerFail(String errMsg, String errUrl) {
        LogX.i(TAG, "returnAuthServerFail.", true);

        String statusMsg = errMsg;
        // An empty server message is replaced by a generated 2009 "OAuth server response error"
        // message that includes the request URL.
        if (TextUtils.isEmpty(statusMsg)) {
            statusMsg = HwIDHMSUtils.genStatusMessage(2009, "OAuth server response error",
                errUrl, 0, "");
        }
        SignInResp signInResp = new SignInResp();
        signInResp.setRetCode(2009);
        // The data is an empty Intent, so the caller has nothing to start and only Status carries
        // the error.
        signInResp.setData(new Intent());
        signInResp.setCommonStatus(new Status(2009, statusMsg));
        mHwIDResponse.call(signInResp);
    }

    private void returnSuccessData(Bundle successBundle) {
        LogX.i(TAG, "returnSuccessData.", true);
        // RET_CODE 0 is written into the helper's bundle itself before buildSignInResp reads it.
        successBundle.putInt("RET_CODE", 0);
        IHwIDRespEntity signInResp = SignInResp.buildSignInResp(successBundle);
        signInResp.setRetCode(0);
        mHwIDResponse.call(signInResp);
    }

    private void returnCheckPasswordIntent() {
        IHwIDRespEntity signInResp = new SignInResp();
        if (mIsBackend) {
            signInResp.setRetCode(2004);
        } else {
            signInResp.setRetCode(2002);
        }
        // The sets are copied into ArrayLists for the intent builder; their order is whatever
        // order the sets iterate in.
        ArrayList<String> scopes = new ArrayList<>();
        scopes.addAll(mScopeSet);
        ArrayList<String> permissions = new ArrayList<>();
        permissions.addAll(mPermissionSet);
        Intent intent =
            HwIDHMSUtils.getCheckPasswordIntent(mAppid, mPackageName, scopes, permissions, mIsBackend, mTransID,
                mApiName, mSdkVersion);
        signInResp.setData(intent);
        LogX.i(TAG, "mHwIDResponse.call(signInResp)", true);
        mHwIDResponse.call(signInResp);
    }

    private void returnLoginIntent() {
        IHwIDRespEntity signInResp = new SignInResp();
        if (mIsBackend) {
            signInResp.setRetCode(2001);
        } else {
            signInResp.setRetCode(2002);
        }
        ArrayList<String> scopes = new ArrayList<>();
        scopes.addAll(mScopeSet);
        ArrayList<String> permissions = new ArrayList<>();
        permissions.addAll(mPermissionSet);
        Intent intent =
            HwIDHMSUtils.getLoginIntent(mAppid, mPackageName, scopes, permissions, mTransID, mApiName, mSdkVersion);
        signInResp.setData(intent);
        LogX.i(TAG, "mHwIDResponse.call(signInResp)", true);
        mHwIDResponse.call(signInResp);
    }

    /**
     * No retCode is set here; getAuthorizationRetrun fills the result from the Intent, and 2002 is
     * only an argument to the intent builder. onSilentShowWebView passes "NO_AUTH" as the login
     * state.
     */
    private void returnShowAuthIntent(String loginState) {
        ArrayList<String> scopes = new ArrayList<>();
        scopes.addAll(mScopeSet);
        ArrayList<String> permissions = new ArrayList<>();
        permissions.addAll(mPermissionSet);
        Intent intent =
            HwIDHMSUtils.getAuthrozationIntent(mAppid, mPackageName, scopes, permissions, loginState,
                2002, mTransID, mApiName, mSdkVersion);
        HwIDAIDLResponse hwidReponse = mHwIDResponse;
        SignInResp result = new SignInResp();
        HwIDHMSUtils.getAuthorizationRetrun(result, intent);
        hwidReponse.call(result);
    }

    private void returnForegroundSignIntent() {
        LogX.i(TAG, "returnForegroundSignIntent", true);
        SignInResp signInResp = new SignInResp();
        // Uses 2007 whether or not the call came from the backend, unlike the password and login
        // branches.
        signInResp.setRetCode(2007);
        ArrayList<String> scopes = new ArrayList<>();
        scopes.addAll(mScopeSet);
        ArrayList<String> permissions = new ArrayList<>();
        permissions.addAll(mPermissionSet);
        Intent intent =
            HwIDHMSUtils.getForegroundSignIntent(mTransID, mApiName, mAppid, mPackageName, scopes, permissions);
        signInResp.setData(intent);
        LogX.i(TAG, "mHwIDResponse.call(signInResp)", true);
        mHwIDResponse.call(signInResp);
    }

    /**
     * Returns "" for a null bundle; otherwise a missing err_code counts as 0 and missing strings
     * as "" before transferErrMessage combines them.
     */
    private String genErrMessage(Bundle bundle) {
        if (null == bundle) {
            return "";
        }
        // 数字错误码
        int errCode = bundle.getInt("err_code", 0);
        // 服务器errmsg
        String serverErrMsg = bundle.getString("err_msg", "");

        String errDescription = bundle.getString("server_err_desc", "");

        String request = bundle.getString("request", "");

        String errMsg = HwIDHMSUtils.transferErrMessage(errCode, serverErrMsg, request, errDescription);
        return errMsg;
    }

    private String getErrUrl(Bundle bundle) {
        if (null == bundle) {
            return "";
        }
        // The same "request" value serves as the error URL in status messages.
        return bundle.getString("request", "");
    }

    /**
     * A null bundle gives 0; otherwise err_code is mapped through HwIDHMSUtils.getErrCode with the
     * context. Only the ping report uses this value.
     */
    private int getErrCode(Bundle bundle) {
        if (null == bundle) {
            return 0;
        }
        // 数字错误码
        int errCode = bundle.getInt("err_code", 0);
        int translatedErrCode = HwIDHMSUtils.getErrCode(mContext, errCode);
        return translatedErrCode;
    }

    /**
     * 出现异常时候，返回的错误信息
     *
     */
    private String getErrorMessage(int status, int code, String msg, String url) {
        // A non-empty msg is returned unchanged. If msg is empty and there is no network, a 2502
        // message is built; if there is a network, a message built from status and code is used.
        // Example: an empty msg, with the network up, from the non-2030 path gives
        // genStatusMessage(2509, "other exception", url, 0, "").
        String errMsg = msg;
        if (TextUtils.isEmpty(errMsg)) {
            if (!BaseUtil.networkIsAvaiable(mContext)) {
                errMsg = HwIDHMSUtils.genStatusMessage(2502, "network is unavailable",
                    url, 0, "");
            } else {
                errMsg = HwIDHMSUtils.genStatusMessage(status, "other exception", url, code, "");

            }
        }
        return errMsg;
    }

    private void reportNetworkError(Bundle errBundle, String errMsg) {
        int errCode = getErrCode(errBundle);
        // ping 打点
        int bi = mIsFromFroegound ? 2007
            : 2005;
        PingTask.getInstance().addPingReport(bi, errCode,
            errMsg + " mIsFromFroegound:" + mIsFromFroegound + " TransID: " + mTransID + ",mIsFromGetToken:"
                + mIsFromGetToken, mAppid);
    }

    public void signIn() {
        LogX.i(TAG, "enter signIn", true);
        // The params must be passed to the helper before it starts, because signIn is what
        // launches the flow.
        mAuthHelper.setSignInParams(mSignInParams);
        mAuthHelper.signIn();
        LogX.i(TAG, "out signIn", true);
    }

    /**
     * <function setSignInParams, ><function/>
     *
     * @param signInParams
     */
    public void setSignInParams(String signInParams) {
        this.mSignInParams = signInParams;
    }

    /**
     * <function setmIsFromGetToken, ><function/>
     *
     * @param mIsFromGetToken
     */
    public void setmIsFromGetToken(boolean mIsFromGetToken) {
        this.mIsFromGetToken = mIsFromGetToken;
    }

}
