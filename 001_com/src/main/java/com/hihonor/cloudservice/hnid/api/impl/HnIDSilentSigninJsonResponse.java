/*
 * Silent-sign-in reply for JSON callers. It follows the same flow as HnIDJsonResponse: convert the
 * response intent to a result, patch its status, serialize it and send it with callJson. Unlike
 * that class, it keeps the op log tool given by its caller and puts no intent in the entity. On
 * success this method is still reached only after the parent's RespDataHandler callback.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;

import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.hnid.HonorIdSignInResult;
import com.hihonor.hnid.common.cloudsettings.SignInOpLogTool;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Set;

/**
 * Json 方式调用，静默登录的callback
 */
public class HnIDSilentSigninJsonResponse extends HnIDAIDLResponse {

    private static final String TAG = "HnIDSilentSigninJsonRes";

    public HnIDSilentSigninJsonResponse(Context context, AIDLResponse response, String appID,
        String callerPkgName, Set<String> scope, Set<String> permissionInfos, SignInOpLogTool signInOpLogTool,
        String loginChannel) {
        super(context, response, appID, callerPkgName, scope, permissionInfos, signInOpLogTool,
            loginChannel);
    }

    /**
     * A status that is missing or coded 2003 is replaced by the entity's common status, falling
     * back to a Status built from the return code.
     */
    private void setResponseStatus(HonorIdSignInResult result, IHnIDRespEntity signInResp) {
        if (result.getStatus() == null || result.getStatus().getStatusCode() == 2003) {
            Status status = signInResp.getCommonStatus();
            if (status == null) {
                status = new Status(signInResp.getRetCode());
            }
            result.setStatus(status);
        }
    }

    @Override
    public void callResponse(IHnIDRespEntity signInResp) {
        HonorIdSignInResult result = HonorIdSignInResultUtil.getSignInResultFromIntent(signInResp.getData());
        setResponseStatus(result, signInResp);
        String signInResultJson = HnIDJsonUtils.toJson(result);
        // null is passed for the intent, so only the code, message and JSON reach the caller.
        ResponseEntity responseEntity = HonorIdSignInResultUtil.buildResponseEntity(
            result.getStatus().getStatusCode(), result.getStatus().getStatusMessage(), null, signInResultJson);
        LogX.i(TAG, "call json response:" + result.getStatus().getStatusCode(), true);
        getResponse().callJson(responseEntity);
    }
}
