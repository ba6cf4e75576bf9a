/*
 * Handles a QR-code sign-in request that arrives either as a parsed SignInByQrReq or as a JSON
 * string, and both paths run the same checks in the same order. A phone still in lock mode is
 * answered with code 2005, and a request missing the QR code or the site id is answered with code
 * 2003. Each failure is reported to analytics and sent through response.callJson, with a
 * SignInByQrCodeResp JSON body wrapping a Status with the same code. A request that passes both
 * checks is handed to SignInByQrCodeImpl together with the caller's identity from clientIdentity.
 */
package com.hihonor.cloudservice.hnid.api;

import android.content.Context;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.impl.SignInByQrCodeImpl;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInByQrCodeResp;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInByQrReq;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;

public class SignInByQrCodeRequest extends AIDLRequest<SignInByQrReq> {
    private static final String TAG = "[HONORID]SignInByQrCodeRequest";

    /**
     * Handles an already-parsed request. The lock check comes before the parameter check, so a
     * locked phone gets code 2005 even when the QR fields are missing.
     */
    @Override
    public void onRequest(SignInByQrReq req) {
        LogX.i(TAG, "onRequest", true);
        Context context = CoreApplication.getCoreBaseContext();
        // Sign-in is refused while the phone is still in lock mode. The failure is reported to
        // analytics and logged with the caller's app id and package name, then answered with code
        // 2005.
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            String errorMsg = "SignInByQrCodeRequest user still not unlock screen SignInReq";
            HiAnalyticsUtil.getInstance().report(907114405,
                0, errorMsg,
                "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG, 907114405 + errorMsg
                + "ClientId:" + clientIdentity.getAppID()
                + ", PackageName:" + clientIdentity.getPackageName(), false);
            // The same code and message go both into the Status inside the JSON body and into the
            // response entity, so the caller sees one consistent error.
            Status status = new Status(2005, errorMsg);
            ResponseEntity responseEntity = HonorIdSignInResultUtil.buildResponseEntity(
                    2005,
                    errorMsg, null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
            response.callJson(responseEntity);
            return;
        }
        // The QR code and the site id must both be non-null; an empty string still passes and is
        // handed on. Missing either one is reported to analytics and answered with code 2003.
        if (req.getQrCode() == null || req.getQrSiteId() == null) {
            String errorMsg = "SignInByQrCodeRequest Parameters null";
            HiAnalyticsUtil.getInstance().report(907114454,
                0, errorMsg,
                "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            Status status = new Status(2003, errorMsg);
            ResponseEntity responseEntity = HonorIdSignInResultUtil.buildResponseEntity(
                    2003,
                    errorMsg, null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
            response.callJson(responseEntity);
            return;
        } else {
            // Sign-in work goes to SignInByQrCodeImpl with the caller's app id, package name and
            // transaction id. The response object is passed along so the result is returned
            // through it.
            new SignInByQrCodeImpl(req.getQrCode(), req.getQrSiteId(), clientIdentity.getAppID(),
                    clientIdentity.getPackageName(),
                    clientIdentity.getTransactionId(), response).signInByQrCode();
        }

    }

    /**
     * JSON variant of the same flow, which also writes the lock message to the info log. The lock
     * state is checked before parsing, so a locked phone is answered without reading jsonString at
     * all.
     */
    @Override
    public void onRequest(String jsonString) throws JSONException {
        LogX.i(TAG, "onJsonRequest", true);
        Context context = CoreApplication.getCoreBaseContext();
        if (PropertyUtils.isPhoneStillInLockMode(context)) {
            String errorMsg = "SignInByQrCodeRequest user still not unlock screen SignInReq";
            LogX.i(TAG, errorMsg, true);
            HiAnalyticsUtil.getInstance().report(907114405,
                0, errorMsg,
                "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG, 907114405 + errorMsg
                + "ClientId:" + clientIdentity.getAppID()
                + ", PackageName:" + clientIdentity.getPackageName(), false);
            Status status = new Status(2005, errorMsg);
            ResponseEntity responseEntity = HonorIdSignInResultUtil.buildResponseEntity(
                    2005, errorMsg,
                    null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
            response.callJson(responseEntity);
            return;
        }
        // A JSON string that lacks either field parses to a request whose getter returns null,
        // which ends in the 2003 reply below.
        SignInByQrReq request = (SignInByQrReq) HnIDJsonUtils.fromJson(jsonString, SignInByQrReq.class);
        if (request.getQrCode() == null || request.getQrSiteId() == null) {
            String errorMsg = "SignInByQrCodeRequest Parameters null";
            HiAnalyticsUtil.getInstance().report(907114454,
                0, errorMsg,
                "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            Status status = new Status(2003, errorMsg);
            ResponseEntity responseEntity = HonorIdSignInResultUtil.buildResponseEntity(
                    2003,
                    errorMsg, null, HnIDJsonUtils.toJson(new SignInByQrCodeResp(status)));
            response.callJson(responseEntity);
            return;
        } else {
            new SignInByQrCodeImpl(request.getQrCode(), request.getQrSiteId(), clientIdentity.getAppID(),
                    clientIdentity.getPackageName(),
                    clientIdentity.getTransactionId(), response).signInByQrCode();
        }

    }
}
