/*
 * Revokes an app's access for the calling client, taking either a typed SignInReq or a JSON
 * string. Both paths first check whether the phone is still in lock mode. If it is, they report to
 * HiAnalyticsUtil, log, reply with code 2005 and do not revoke. Otherwise a RevokeAccessImpl is
 * built from the inherited clientIdentity and its revokeAccess is called. The two paths differ
 * only in the SDK version and the last flag they pass.
 */
package com.hihonor.cloudservice.hnid.api;

import android.content.Intent;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.impl.RevokeAccessImpl;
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
 * revoke Access Request
 *
 */

public class RevokeAccessRequest extends AIDLRequest<SignInReq> {
    private static final String TAG = "[HONORID]RevokeAccessRequest";

    /**
     * The typed path passes SDK version 0 and false to RevokeAccessImpl, together with the
     * SignInReq as received.
     */
    @Override
    public void onRequest(SignInReq params) {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "RevokeAccessRequest user still not unlock screen json",
                    "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405RevokeAccessRequest user still not unlock screen jsonClientId:"
                    + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);

            // The lock-mode reply carries code 2005 both as the return code and in the common
            // Status, with an empty Intent as data.
            SignInResp resp = new SignInResp();
            resp.setRetCode(2005);
            resp.setData(new Intent());

            resp.setCommonStatus(
                    new Status(2005, "RevokeAccessRequest user still not unlock screen json"));

            response.call(resp);
            return;
        }
        (new RevokeAccessImpl(this.clientIdentity.getAppID(), this.clientIdentity.getPackageName(), 0, params,
                this.response, false)).revokeAccess();
    }

    /**
     * The JSON path passes the kit SDK version from clientIdentity and true, in place of 0 and
     * false.
     */
    @Override
    public void onRequest(String params) throws JSONException {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            HiAnalyticsUtil.getInstance()
                    .report(907114405, 0, "RevokeAccessRequest user still not unlock screen json",
                    "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG,
                    "907114405RevokeAccessRequest user still not unlock screen jsonClientId:"
                    + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);
            // The lock-mode JSON reply wraps a serialized HonorIdSignInResult whose Status also
            // carries 2005.
            ResponseEntity resp = HonorIdSignInResultUtil.buildResponseEntity(
                    2005, "RevokeAccessRequest user still not unlock screen json", null,
                    HnIDJsonUtils.toJson(new HonorIdSignInResult(new Status(2005))));
            response.callJson(resp);
            return;
        }
        // Parses the JSON into HonorIdSignInRequest, which is the type RevokeAccessImpl receives
        // on this path.
        HonorIdSignInRequest _params = (HonorIdSignInRequest) HnIDJsonUtils.fromJson(params, HonorIdSignInRequest.class);
        (new RevokeAccessImpl(this.clientIdentity.getAppID(), this.clientIdentity.getPackageName(),
                this.clientIdentity.getKitSdkVersion(), _params, this.response, true)).revokeAccess();
    }
}
