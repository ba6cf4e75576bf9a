/*
 * Serves an AIDL request for device identifiers. JSON and typed requests are refused while the
 * phone is still in lock mode; otherwise the caller's saved authorization is looked up by app ID
 * and package name and handed to a callback. The callback runs a chain of checkers (account,
 * service token, signed-in deviceinfo scope, access token) and, if they pass and an account is
 * cached, returns JSON holding the non-empty device ID, second device ID and device type. Every
 * outcome goes through onComplete, which logs, reports an analytics event and sends the response.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.deviceinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.ResponseBuilder;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.AccessTokenChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.AccountChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.ServiceTokenChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.SignStatusChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.CheckerException;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.Scheduler;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;

import org.json.JSONArray;

/**
 * Device information request
 */
public class GetDeviceInfoRequest extends AIDLRequest<GetDeviceInfoReq> {
    private static final String TAG = "GetDeviceInfoRequest";

    /**
     * Event ID used by every analytics report that hiReport sends.
     */
    private static final int GETDEVICEINFO_EVENTID = 907114457;

    /**
     * Receives the saved authorization bundle from ATTokenDS and keeps the request so its
     * transaction ID reaches the analytics report.
     */
    public class AppAuthorizeCb implements ICallback {

        private GetDeviceInfoReq req;

        public AppAuthorizeCb(GetDeviceInfoReq r) {
            this.req = r;
        }

        @Override
        public void onCallback(Bundle bundle) {
            try {
                check(bundle);
            } catch (CheckerException e) {
                // A failing checker's code, message and body are passed straight through as the
                // response.
                onComplete(req.getTransId(), e.getCode(), e.getInfo(), null, e.getBody());
                return;
            }

            // The account is read again after the checks; a null here yields 2001 instead of a
            // checker's 2008.
            HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
            if (account == null) {
                onComplete(req.getTransId(), 2001,
                        "getDeviceInfo hnAccount is null", null, null);
                return;
            }
            DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(CoreApplication.getCoreBaseContext());
            JsonObject response = new JsonObject();
            // Each field is added only when non-empty, so the response JSON may lack any of the
            // three keys and can be an empty object.
            if (!TextUtils.isEmpty(deviceInfo.getDeviceID())) {
                ResponseBuilder.build("deviceID", deviceInfo.getDeviceID(), response);
            }
            if (!TextUtils.isEmpty(deviceInfo.getDeviceID2())) {
                ResponseBuilder.build("deviceID2", deviceInfo.getDeviceID2(), response);
            }
            if (!TextUtils.isEmpty(deviceInfo.getDeviceType())) {
                ResponseBuilder.build("deviceType", deviceInfo.getDeviceType(),
                        response);
            }
            onComplete(req.getTransId(), 0, "getDeviceInfo success", null,
                    response.toString());
        }
    }

    @Override
    public void onRequest(GetDeviceInfoReq req) {
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            // This check runs before the transaction ID is known, so the analytics report gets an
            // empty transId.
            onComplete("", 2003,
                    "getDeviceInfo phone still in lock mode", null, null);
            return;
        }
        LogX.i(TAG, "getDeviceInfo onRequest transId:" + req.getTransId(), true);
        GetDeviceInfoReq infoReq = req;
        ATTokenDS.getSavedAuthorizationInfoByAppId(clientIdentity.getAppID(),
                clientIdentity.getPackageName(), new AppAuthorizeCb(infoReq));

    }

    @Override
    public void onRequest(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            onComplete("", 2003,
                    "getDeviceInfo parameter json null", null, null);
            return;
        }
        // The result is type-checked, not null-checked; null or any other type falls into the 2003
        // branch, whose message includes the raw JSON.
        Object object = HnIDJsonUtils.fromJson(jsonStr, GetDeviceInfoReq.class);
        if (!(object instanceof GetDeviceInfoReq)) {
            onComplete("", 2003,
                    "getDeviceInfo parameter json invalid:" + jsonStr, null, null);
            return;
        }
        GetDeviceInfoReq req = (GetDeviceInfoReq) object;
        LogX.i(TAG, "getDeviceInfo onJsonRequest transId:" + req.getTransId(), true);
        // Delegating to the typed overload keeps the lock-mode check on both entry points.
        onRequest(req);
    }

    /**
     * The request array and the valid list both hold only the deviceinfo scope, so
     * SignStatusChecker passes only if the signed-in scope string contains it. The checkers are
     * queued with AccountChecker ahead of ServiceTokenChecker, which uses the account without a
     * null check.
     */
    private void check(Bundle bundle) throws CheckerException {
        String scopeStr = "https://www.hihonor.com/auth/account/deviceinfo";
        String[] validScopes = new String[] {scopeStr};
        JSONArray requestScopes = new JSONArray();
        JSONArray requestScopeArray = requestScopes.put(scopeStr);
        Scheduler scheduler = new Scheduler();
        scheduler.next(new AccountChecker(context))
                .next(new ServiceTokenChecker(context))
                .next(new SignStatusChecker(bundle, requestScopeArray, Arrays.asList(validScopes)))
                .next(new AccessTokenChecker(bundle))
                .start();
    }
    
    /**
     * Single exit for every result: errorReason serves as the log line, the analytics reason and
     * the response message.
     */
    private void onComplete(String transId, int errorCode, String errorReason, Intent rspInfo,
            String rspJson) {
        LogX.i(TAG, errorReason, true);
        hiReport(errorReason, transId);
        onResponse(errorCode, errorReason, rspInfo, rspJson);
    }
    
    private void hiReport(String errReason, String transId) {
        HiAnalyticsUtil.getInstance().report(GETDEVICEINFO_EVENTID, 0, errReason,
                "ClientId:" + clientIdentity.getAppID() + ", PackageName:"
                        + clientIdentity.getPackageName(), transId, "hwid.getDeviceInfo");
    }
    
    private void onResponse(int errCode, String errMsg, Intent rspInfo, String rspJson) {
        ResponseEntity rsp = HonorIdSignInResultUtil.buildResponseEntity(errCode, errMsg, rspInfo,
                rspJson);
        response.callJson(rsp);
    }
}
