/*
 * Relays the outcome of a sign-in to the caller through the held AIDLResponse, after reporting it.
 * call() branches on the return code. On 0 it lets the RespDataHandler build the response data,
 * and only inside that handler's callback does it report and reply; it then sends the auth
 * broadcast. On any other code it reports and replies at once. onSignInFinished reports analytics
 * only when setTransID has set a transaction ID, so setTransID, setApiName and setGetToken must
 * run before call() for the reports to carry them. Subclasses override callResponse to change how
 * the reply is packaged.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.ResultSetter;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.utils.SignInReported;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.hnid.cloudsettings.services.RespDataHandler;
import com.hihonor.hnid.common.cloudsettings.SignInOpLogTool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Set;

@NBSInstrumented
public class HnIDAIDLResponse {
    private static final String TAG = "HnIDAIDLResponse";

    private final AIDLResponse mResponse;

    private final RespDataHandler respDataHandler;

    private Context mContext;

    private String mAppId;

    private String mAppPackageName;

    /**
     * Empty by default, which makes onSignInFinished skip both analytics reports.
     */
    private String mTransID = "";

    private String mApiName = "";

    /**
     * When true, onSignInFinished also reports a get-token finish event with the same code and
     * identifiers.
     */
    private boolean isGetToken = false;

    private String mLoginChannel;

    private SignInOpLogTool signInOpLogTool;

    public HnIDAIDLResponse(Context context, AIDLResponse response, String appID, String callerPkgName, Set<String> scope,
        Set<String> permissionInfos, SignInOpLogTool signInOpLogTool, String loginChannel) {
        mContext = context;
        mResponse = response;
        mAppId = appID;
        mAppPackageName = callerPkgName;
        // The handler keeps the caller's app ID, package, scope and permissions so it can build
        // the success data later in call().
        respDataHandler = new RespDataHandler(appID, callerPkgName, scope, permissionInfos);
        this.signInOpLogTool = signInOpLogTool;
        this.mLoginChannel = loginChannel;
    }

    /**
     * deal with SignIn Response and notify the result
     */
    public void call(IHnIDRespEntity signInResp) {
        NBSRunnableInstrumentation.preRunMethod(this);
        LogX.i(TAG, "signin finish :" + signInResp.getRetCode(), true);
        //登录成功
        if (signInResp.getRetCode() == 0) {
            // On success the report and the reply run inside this callback, so they wait for the
            // handler to deliver its result; the Intent passed to setResult is not used here.
            respDataHandler.getResponseData(signInResp, 0, new ResultSetter() {
                @Override
                public void setResult(Intent result) {
                    onSignInFinished(signInResp);
                    callResponse(signInResp);
                }
            });
            // Sent right after getResponseData returns, which may be before the callback above has
            // replied.
            BroadcastUtil.sendAuthBroadcast(mContext);
        } else {
            onSignInFinished(signInResp);
            callResponse(signInResp);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public void callResponse(IHnIDRespEntity signInResp) {
        // Sets a status built from the return code with an empty message before converting the
        // entity for the AIDL reply.
        signInResp.setSignInStatusInfo(HonorIdSignInResultUtil.buildStatusInfo(signInResp.getRetCode(), ""));
        mResponse.call(HonorIdSignInResultUtil.convertHnIDRespEntity(signInResp));
    }

    /**
     * get RespDataHandler to deal response
     */
    public RespDataHandler getRespDataHandler() {
        return respDataHandler;
    }

    public AIDLResponse getResponse() {
        return mResponse;
    }

    public void onSignInFinished(IHnIDRespEntity signInResp) {
        if (!TextUtils.isEmpty(mTransID)) {
            int errCode = signInResp.getRetCode();
            String contentTemp = SignInReported.parseSignInRespIntent(signInResp.getData());
            String content = "SignIn Silent Finish;" + contentTemp;
            String mBaseRptMsg = "ClientId:" + mAppId + ", PackageName:" + mAppPackageName + ", loginChannel:" + mLoginChannel;
            HiAnalyticsUtil.getInstance().report(907114402, errCode, content, mBaseRptMsg, mTransID, mApiName);
            if (isGetToken) {
                // Reuses the sign-in content with its prefix rewritten, so "SignIn Silent
                // Finish;x" becomes "Get Token Finish;x".
                String newContent = content.replaceAll("SignIn Silent", "Get Token");
                GetTokenUtils.reportInvokeFinish(errCode, newContent, mBaseRptMsg, mTransID, mApiName);
            }
        }
        // HnIDJsonResponse passes null here, so no op log is written for it.
        if (null != signInOpLogTool) {
            signInOpLogTool.reportSignInOpLog(mContext, String.valueOf(signInResp.getRetCode()), BaseUtil.getTimeString());
        }
    }

    public void setTransID(String mTransID) {
        this.mTransID = mTransID;
    }

    public void setApiName(String mApiName) {
        this.mApiName = mApiName;
    }

    public void setGetToken(boolean getToken) {
        isGetToken = getToken;
    }
}
