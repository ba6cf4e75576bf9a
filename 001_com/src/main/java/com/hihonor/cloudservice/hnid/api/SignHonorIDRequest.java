/*
 * Starts an in-app sign-in by handing the request to SignHonorIDImpl under the "hwid.inner.signin"
 * name, from either a typed SignInReq or a JSON string. Both paths first check for lock mode. If
 * the phone is still locked, they report, log and reply with code 2005 without signing in. The
 * typed path reads the caller's identity from params.clientIdentity, while the JSON path uses the
 * inherited clientIdentity.
 */
package com.hihonor.cloudservice.hnid.api;

import android.content.Intent;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.impl.SignHonorIDImpl;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.HonorIdSignInRequest;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInReq;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.cloudservice.support.api.hnid.HonorIdSignInResult;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;

/**
 * SignHonorIDRequest
 *
 */

public class SignHonorIDRequest extends AIDLRequest<SignInReq> {
    private static final String TAG = "[HONORID]SignHonorIDRequest";

    @Override
    public void onRequest(SignInReq params) {
        // In the typed path even the lock-mode report reads params.clientIdentity, so params and
        // its identity must be non-null.
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "SignHonorIDRequest user still not unlock screen SignInReq",
                    "ClientId:" + params.clientIdentity.getAppID() + ", PackageName:"
                    + params.clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405SignHonorIDRequest user still not unlock screen SignInReqClientId:"
                    + params.clientIdentity.getAppID() + ", PackageName:" + params.clientIdentity.getPackageName(),
                    false);

            // Builds a SignInResp with return code 2005, an empty Intent and a matching Status, so
            // callers see the same code in both places.
            SignInResp resp = new SignInResp();
            resp.setRetCode(2005);
            resp.setData(new Intent());

            resp.setCommonStatus(new Status(2005, "SignHonorIDRequest user still not unlock screen SignInReq"));

            response.call(resp);
            return;
        }
        LogX.i(TAG, "onRequest", true);
        // Typed sign-in passes false and 0 together with the kit SDK version and login channel
        // from params.clientIdentity.
        SignHonorIDImpl signHonorID = new SignHonorIDImpl(
                params.clientIdentity.getAppID(), params.clientIdentity.getPackageName(),
                params.clientIdentity.getTransactionId(), "hwid.inner.signin", params, this.response, false, 0,
                params.clientIdentity.getKitSdkVersion(),
                params.clientIdentity.getLoginChannel());
        signHonorID.signRequest();
    }

    @Override
    public void onRequest(String params) throws JSONException {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "SignHonorIDRequest user still not unlock screen json",
                    "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405SignHonorIDRequest user still not unlock screen jsonClientId:" + clientIdentity.getAppID()
                    + ", PackageName:" + clientIdentity.getPackageName(), false);
            // The lock-mode JSON reply embeds a serialized HonorIdSignInResult with Status 2005.
            ResponseEntity resp = HonorIdSignInResultUtil.buildResponseEntity(
                    2005, "SignHonorIDRequest user still not unlock screen json", null,
                    HnIDJsonUtils.toJson(new HonorIdSignInResult(new Status(2005))));
            response.callJson(resp);
            return;
        }
        LogX.i(TAG, "onJsonRequest", true);
        HonorIdSignInRequest _params = (HonorIdSignInRequest) HnIDJsonUtils.fromJson(params, HonorIdSignInRequest.class);
        // JSON sign-in passes 1 where the typed path passes 0, and takes every identity value from
        // the inherited clientIdentity.
        SignHonorIDImpl signHonorID = new SignHonorIDImpl(this.clientIdentity.getAppID(),
                this.clientIdentity.getPackageName(), this.clientIdentity.getTransactionId(), "hwid.inner.signin", _params,
                this.response, false, 1, this.clientIdentity.getKitSdkVersion(), this.clientIdentity.getLoginChannel());
        signHonorID.signRequest();
    }
}
