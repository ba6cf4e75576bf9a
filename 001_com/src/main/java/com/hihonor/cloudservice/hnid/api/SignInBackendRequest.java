/*
 * Starts a sign-in under the "hwid.signinbackend" name from either a typed SignInReq or a JSON
 * string, passing true where SignHonorIDRequest passes false. Both paths first check for lock
 * mode. If the phone is still locked, they report, log and reply with code 2005 without signing
 * in. The typed path builds SignHonorIDImpl from the inherited clientIdentity, but its lock-mode
 * report reads param.clientIdentity, and it lets the request override the kit SDK version.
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
 * SignInBackendRequest
 *
 */

public class SignInBackendRequest extends AIDLRequest<SignInReq> {
    private static final String TAG = "[HONORID]SignInBackendRequest";

    @Override
    public void onRequest(SignInReq param) {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            // This typed-path report also carries the login channel, which the log line below
            // leaves out.
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "SignInBackendRequest user still not unlock screen SignInReq",
                    "ClientId:" + param.clientIdentity.getAppID() + ", PackageName:"
                    + param.clientIdentity.getPackageName()
                    + ", loginChannel:" + param.clientIdentity.getLoginChannel());
            LogX.e(TAG,
                    "907114405SignInBackendRequest user still not unlock screen SignInReqClientId:"
                    + param.clientIdentity.getAppID() + ", PackageName:" + param.clientIdentity.getPackageName(),
                    false);

            SignInResp resp = new SignInResp();
            resp.setRetCode(2005);
            resp.setData(new Intent());

            resp.setCommonStatus(new Status(2005, "SignInBackendRequest user still not unlock screen SignInReq"));

            // Unlike the other typed lock-mode replies, this one also sets sign-in status info
            // built from the same code 2005 and message.
            resp.setSignInStatusInfo(
                    HonorIdSignInResultUtil.buildStatusInfo(2005, "SignInBackendRequest user still not unlock screen SignInReq"));

            response.call(resp);
            return;
        }
        LogX.i(TAG, "SignInBackendRequest  onRequest", true);
        // An SDK version of 0 in the request means it was not given, so the kit SDK version from
        // clientIdentity is used instead; for example, a request value of 0 with a kit version of
        // 5 gives 5, while a request value of 3 gives 3.
        int sdkVersion = 0;
        if (param.getSdKVersion() == 0) {
            sdkVersion = this.clientIdentity.getKitSdkVersion();
        } else {
            sdkVersion = param.getSdKVersion();
        }
        // The typed path passes true and 0, with the sdkVersion chosen above.
        SignHonorIDImpl hnidImpl = new SignHonorIDImpl(this.clientIdentity.getAppID(),
                this.clientIdentity.getPackageName(),
                this.clientIdentity.getTransactionId(), "hwid.signinbackend", param, this.response, true, 0,
                sdkVersion, this.clientIdentity.getLoginChannel());
        hnidImpl.signRequest();
    }

    @Override
    public void onRequest(String params) throws JSONException {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "SignInBackendRequest user still not unlock screen json",
                    "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405SignInBackendRequest user still not unlock screen jsonClientId:"
                    + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);
            // The lock-mode JSON reply wraps a serialized HonorIdSignInResult with Status 2005.
            ResponseEntity resp = HonorIdSignInResultUtil.buildResponseEntity(
                    2005, "SignInBackendRequest user still not unlock screen json", null,
                    HnIDJsonUtils.toJson(new HonorIdSignInResult(new Status(2005))));
            response.callJson(resp);
            return;
        }
        LogX.i(TAG, "onJsonRequest:", true);
        // The JSON path has no override: it always passes the kit SDK version from clientIdentity,
        // together with true and 1.
        HonorIdSignInRequest request = (HonorIdSignInRequest) HnIDJsonUtils.fromJson(params, HonorIdSignInRequest.class);
        SignHonorIDImpl hnidImpl = new SignHonorIDImpl(this.clientIdentity.getAppID(),
                this.clientIdentity.getPackageName(), this.clientIdentity.getTransactionId(), "hwid.signinbackend",
                request, this.response, true, 1, this.clientIdentity.getKitSdkVersion(),
                this.clientIdentity.getLoginChannel());
        hnidImpl.signRequest();
    }
}
