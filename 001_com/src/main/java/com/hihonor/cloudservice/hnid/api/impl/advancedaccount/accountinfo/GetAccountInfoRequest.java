/*
 * Entry point for the account-info AIDL request, reachable either as a JSON string or as an
 * AccountInfoReq. Both paths reject calls while the phone is still locked. Both then pass through
 * doRequest, which requires a scopes string that parses as a JSON array before handing the work to
 * GetAccountInfoImpl. Failures are answered with code 2005 through buildErrorRsp, and each path is
 * reported under the caller's app ID and package.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.accountinfo;

import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.api.impl.HonorIdSignInResultUtil;
import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取账号信息请求
 */
public class GetAccountInfoRequest extends AIDLRequest<AccountInfoReq> {

    private static final String TAG = "[HONOR]GetAccountInfoRequest";

    /**
     * The shared message for both lock-mode rejections.
     */
    private String lockError = "GetAccountInfoRequest user still not unlock screen SignInReq";

    /**
     * 请求控制分发
     *
     * @param mRequestJson 请求参数
     * @throws JSONException 抛出异常
     */
    @Override
    public void onRequest(String mRequestJson) throws JSONException {
        // Reports entry before any check, so even rejected calls are counted.
        report("getAccountInfo in callJson");
        // The lock check comes before parsing, so nothing in the payload is read while the screen
        // is locked.
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            // 用户未解锁屏幕时不继续处理
            response.callJson(buildErrorRsp(lockError));
            report("error:" + "PhoneStillInLockMode" + " in callJson");
            return;
        }
        if (TextUtils.isEmpty(mRequestJson)) {
            response.callJson(buildErrorRsp("parameter is null or empty"));
            report("error:" + "parameter is null or empty");
            return;
        }
        Object object = HnIDJsonUtils.fromJson(mRequestJson, AccountInfoReq.class);
        // The instanceof test also rejects a null parse result, and that case is answered as
        // "JSONException".
        if (object instanceof AccountInfoReq) {
            AccountInfoReq mAccountInfoReq = (AccountInfoReq) object;
            LogX.i(TAG, "onJsonRequest,transId:" + mAccountInfoReq.getAccountInfoTransId(), true);
            doRequest(mAccountInfoReq);
        } else {
            response.callJson(buildErrorRsp("JSONException"));
            report("getAccountInfo error");
        }
    }

    /**
     * AIDL参数请求
     *
     * @param params AIDL参数
     */
    @Override
    public void onRequest(AccountInfoReq params) {
        report("getAccountInfo in AccountInfoReq");
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            // 用户未解锁屏幕时不继续处理
            response.callJson(buildErrorRsp(lockError));
            report("error:" + "PhoneStillInLockMode" + " in AccountInfoReq");
            return;
        }
        LogX.i(TAG, "onJsonRequest,transId:" + params.getAccountInfoTransId(), true);
        doRequest(params);
    }

    /**
     * A null or empty scopes string is rejected before parsing. Malformed JSON, such as "a", makes
     * the JSONArray constructor throw, and the catch answers with 2005.
     */
    private void doRequest(AccountInfoReq mAccountInfoReq) {
        JSONArray scopes = null;
        try {
            if (TextUtils.isEmpty(mAccountInfoReq.getScopes())) {
                response.callJson(buildErrorRsp("scopes is null or empty"));
                report("scopes is null or empty");
                return;
            }
            scopes = new JSONArray(mAccountInfoReq.getScopes());
            // The response object is handed over, so the final answer is written asynchronously by
            // GetAccountInfoImpl rather than by this method.
            new GetAccountInfoImpl(clientIdentity.getAppID(), clientIdentity.getPackageName(),
                    mAccountInfoReq.getAccountInfoTransId(), scopes, response).onResponse();
        } catch (JSONException e) {
            response.callJson(buildErrorRsp("JSONException"));
            report("getAccountInfo error[JSONException]");
        }
    }

    /**
     * 构建错误消息
     *
     * @param message 错误消息
     * @return 错误消息
     */
    private ResponseEntity buildErrorRsp(String message) {
        // Every error from this class uses code 2005. The message varies, and the body is a
        // serialized Result wrapping Status(0).
        ResponseEntity ret = HonorIdSignInResultUtil.buildResponseEntity(
                2005, message, null, HnIDJsonUtils.toJson(new Result(new Status(0))));
        return ret;
    }

    /**
     * 上报
     * @param message 上报信息
     */
    private void report(String message) {
        GetAccountInfoImpl.report(message, clientIdentity.getAppID(), clientIdentity.getPackageName());
    }

}
