/*
 * Tells an app whether the signed-in account has changed since it last saw it. onRequest validates
 * lock state and parameters, then loads the app's saved authorization. AppAuthorizeCb checks the
 * login, the bundle, retValue and the accountChange permission. It then compares either the
 * request uid with the current user ID or the stored open_id with the request openId, and replies
 * with isAccountChanged set to 1 or 0. Every exit goes through onComplete, which logs, reports and
 * answers in that order.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.PermissionCheckUtil;
import com.google.gson.JsonObject;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.ResponseBuilder;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 判断是否切换帐号请求入口处理
 */
public class QueryAccountChangedRequest extends AIDLRequest<QueryAccountChangedReq> {
    private static final String TAG = "QueryAccountChangedRequest";

    /**
     * The analytics event ID used for every outcome of this request.
     */
    private static final int QUERYACCOUNTCHANGED_EVENTID = 907114456;

    /**
     * 结果回调处理
     *
     */
    public class AppAuthorizeCb implements ICallback {

        private QueryAccountChangedReq req;

        public AppAuthorizeCb(QueryAccountChangedReq req) {
            this.req = req;
        }

        @Override
        public void onCallback(final Bundle bundle) {
            // The login state is read when the callback runs rather than when the request is made,
            // so a logout in between yields 2001.
            HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
            if (account == null) {
                onComplete(req.getTransId(), 2001,
                        "onCallback account no login", null, null);
                return;
            }

            if (bundle == null) {
                onComplete(req.getTransId(), 2001,
                        "onCallback bundle is null", null, null);
            } else {
                // A missing or false retValue yields 2001, and in that case the permission and
                // identifiers are never examined.
                boolean bRet = bundle.getBoolean("retValue");
                if (!bRet) {
                    onComplete(req.getTransId(), 2001,
                            "onCallback retValue is false", null, null);
                } else {
                    // 应用没有查询帐号切换的权限
                    if (!PermissionCheckUtil.checkPermissionForPackage(clientIdentity.getAppID(),
                            "com.dorbebex.account.accountChange",
                            0, false)) {
                        // The missing permission is answered with 2008 and the app ID in the
                        // message.
                        String errMsg = "onCallback" + clientIdentity.getAppID() + " has no permission";
                        onComplete(req.getTransId(), 2008, errMsg, null, null);
                        return;
                    }
                    String openId = bundle.getString("open_id");
                    String userId = account.getUserIdByAccount();
                    // A non-empty request uid takes priority and is compared with the current user
                    // ID, and openId is then ignored. For example, uid "A" against user ID "B"
                    // gives {"isAccountChanged":1}, and equal values give 0.
                    if (!TextUtils.isEmpty(req.getUid())) {
                        int isChanged = (!req.getUid().equals(userId)) ? 1 : 0;
                        JsonObject result = new JsonObject();
                        ResponseBuilder.build("isAccountChanged", isChanged, result);
                        String msg = "onCallback request uid not empty isAccountChanged:" + isChanged;
                        onComplete(req.getTransId(), 0, msg, null, result.toString());
                    } else {
                        // Without a uid, the comparison needs the open_id stored with the
                        // authorization. If it is missing, the answer is 2003 rather than
                        // "changed".
                        if (TextUtils.isEmpty(openId)) {
                            onComplete(req.getTransId(), 2003,
                                    "onCallback cloudservice apk openId invalid", null, null);
                            return;
                        }
                        // Comparing the stored open_id with the request openId: for example, "x"
                        // against "y" gives 1.
                        int isChanged = (!openId.equals(req.getOpenId())) ? 1 : 0;
                        JsonObject result = new JsonObject();
                        ResponseBuilder.build("isAccountChanged", isChanged, result);
                        String msg = "onCallback cloudservice apk openId valid isAccountChanged:" + isChanged;
                        onComplete(req.getTransId(), 0, msg, null, result.toString());
                    }
                }
            }
        }
    }

    private void hiReport(String errMsg, String transId) {
        HiAnalyticsUtil.getInstance().report(QUERYACCOUNTCHANGED_EVENTID,
                0, errMsg,
                "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(),
                transId, "hwid.queryAccountChanged");
    }

    /**
     * Runs the log, the report and the response in that order with the same message, so the
     * analytics entry matches the text the app receives.
     */
    private void onComplete(String transId, int resultCode, String msg, Intent intent, String result) {
        LogX.i(TAG, msg, true);
        hiReport(msg, transId);
        onResponse(resultCode, msg, intent, result);
    }

    private void onResponse(int resultCode, String msg, Intent intent, String result) {
        ResponseEntity ret = HonorIdSignInResultUtil.buildResponseEntity(resultCode, msg, intent, result);
        response.callJson(ret);
    }

    @Override
    public void onRequest(QueryAccountChangedReq req) {
        // Lock mode and the parameter errors below report an empty transId, because they are
        // answered before the request's own transId is used.
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            onComplete("", 2005,
                    "queryAccountChanged phone is still in lock mode", null, null);
            return;
        }
        if (req == null) {
            onComplete("", 2003,
                    "queryAccountChanged parameters null", null, null);
            return;
        }
        // At least one of openId or uid must be non-empty, since the callback needs one of them to
        // compare.
        if (TextUtils.isEmpty(req.getOpenId()) && TextUtils.isEmpty(req.getUid())) {
            onComplete("", 2003,
                    "queryAccountChanged parameters invalid", null, null);
            return;
        }

        LogX.i(TAG, "queryAccountChanged onnRequest transId:" + req.getTransId(), true);
        // The answer is sent later by AppAuthorizeCb, not by this method.
        ATTokenDS.getSavedAuthorizationInfoByAppId(clientIdentity.getAppID(), clientIdentity.getPackageName(),
                new AppAuthorizeCb(req));
    }

    @Override
    public void onRequest(String json) {
        // An empty or unparsable JSON payload gets 2003. A valid payload goes through the same
        // checks as a direct AIDL call.
        if (TextUtils.isEmpty(json)) {
            onComplete("", 2003,
                    "queryAccountChanged parameter json null", null, null);
            return;
        }
        Object object = HnIDJsonUtils.fromJson(json, QueryAccountChangedReq.class);
        if (!(object instanceof QueryAccountChangedReq)) {
            onComplete("", 2003,
                    "queryAccountChanged parameter json invalid:", null, null);
            return;
        }
        QueryAccountChangedReq mReq = (QueryAccountChangedReq) object;
        LogX.i(TAG, "queryAccountChanged onJsonRequest transId:" + mReq.getTransId(), true);
        onRequest(mReq);
    }
}
