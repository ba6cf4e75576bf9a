/*
 * A sign-in response that replies through callJson instead of call. It rebuilds a
 * HonorIdSignInResult from the response intent, fills in its status when needed, serializes it to
 * JSON, and sends a ResponseEntity carrying the code, message, original intent and JSON. It passes
 * no op log tool to its parent, so no sign-in op log is written.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;

import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.hnid.HonorIdSignInResult;
import com.hihonor.hnid.common.util.HnIDJsonUtils;

import java.util.Set;

/**
 * Hihonor Id login jsoncallback
 */
public class HnIDJsonResponse extends HnIDAIDLResponse {

    private static final String TAG = "[HONORID]HnIDJsonResponse";

    public HnIDJsonResponse(Context context, AIDLResponse response, String appID, String callerPkgName,
        Set<String> scope, Set<String> permissionInfos, String loginChannel) {
        super(context, response, appID, callerPkgName, scope, permissionInfos, null, loginChannel);
    }

    /**
     * The entity's own status, or one made from its return code, replaces the result's status when
     * that status is missing or has code 2003.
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
        int signInResultCode = result.getStatus().getStatusCode();
        String signInResultMessage = result.getStatus().getStatusMessage();
        ResponseEntity responseEntity = HonorIdSignInResultUtil.buildResponseEntity(signInResultCode,
            signInResultMessage, signInResp.getData(), signInResultJson);
        getResponse().callJson(responseEntity);
    }
}
