/*
 * Handles auth-operation calls such as sign-out in two forms: a typed SignOutReq or a JSON string.
 * Both paths first check whether the phone is still in lock mode. If it is, they report to
 * HiAnalyticsUtil, log, reply with code 2005 and stop. Otherwise, typed requests go whole to
 * AidlAuthOperationManager. JSON requests are parsed and sent to SignOutHonorIDImpl, which either
 * signs out or clears one token. context, response and clientIdentity come from AIDLRequest.
 */
package com.hihonor.cloudservice.hnid.api;

import com.ixdario.fido.asmapi.AidlAuthOperationManager;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.impl.SignOutHonorIDImpl;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.BaseAuthReq;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutReq;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutResp;
import com.hihonor.cloudservice.support.api.hnid.SignOutResult;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;

/**
 * Sign-out and other auth operation requests
 *
 */

public class AuthOperationHonorIDRequest extends AIDLRequest<SignOutReq> {
    private static final String TAG = "[HONORID]SignoutHonorIDRequest";

    @Override
    public void onRequest(SignOutReq params) {
        // The lock check comes first, so nothing is created or dispatched while the screen is not
        // yet unlocked.
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "SignoutHonorIDRequest user still not unlock screen SignInReq",
                    "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405SignoutHonorIDRequest user still not unlock screen SignInReqClientId:"
                    + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);
            // The typed path replies with a SignOutResp through response.call, the same channel a
            // handled request uses.
            IHnIDRespEntity resp = new SignOutResp();
            resp.setRetCode(2005);
            response.call(resp);
            return;
        }
        LogX.i(TAG, "onRequest", true);
        // Hands over context, response and the raw request together; AidlAuthOperationManager
        // takes the request from there.
        new AidlAuthOperationManager(
                this.context,
                this.response,
                params
        ).handleRequest();
    }

    @Override
    public void onRequest(String params) throws JSONException {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "SignoutHonorIDRequest user still not unlock screen json",
                    "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405SignoutHonorIDRequest user still not unlock screen jsonClientId:"
                    + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);
            // The JSON path replies through callJson with code 2005 and a body holding a
            // serialized SignOutResult whose Status has code 0.
            ResponseEntity resp = HonorIdSignInResultUtil.buildResponseEntity(
                    2005, "SignoutHonorIDRequest user still not unlock screen json", null,
                    HnIDJsonUtils.toJson(new SignOutResult(new Status(0))));
            response.callJson(resp);
            return;
        }

        LogX.i(TAG, "onJsonRequest", true);

        // Only getAccessToken is read from the parsed request, so it is held as its BaseAuthReq
        // supertype.
        BaseAuthReq _params = (SignOutReq) HnIDJsonUtils.fromJson(params, SignOutReq.class);
        // A null access token means a full sign-out for this app ID and package; a non-null token
        // means only that token is cleared.
        if (_params.getAccessToken() == null) {
            LogX.i(TAG, "onRequest[signOut]", true);
            (new SignOutHonorIDImpl(this.clientIdentity.getAppID(), this.clientIdentity.getPackageName(),
                    this.response, 1)).signOut();
        } else {
            LogX.i(TAG, "onRequest[clearToken]", true);
            (new SignOutHonorIDImpl(this.clientIdentity.getAppID(),
                    this.clientIdentity.getPackageName(), this.response, 1)).clearToken(_params.getAccessToken());
        }
    }
}
