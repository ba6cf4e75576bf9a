/*
 * Serves an AIDL request for account information through either of two entry points: a typed
 * AccountInfoReq or a JSON string that is parsed into one. Both entry points first refuse while
 * the device is still locked, and the JSON path also refuses empty or unparseable input. doRequest
 * then requires a scopes string that parses as a JSON array. It hands that array, the caller's app
 * ID, package name, transaction ID and the response channel to GetAccountInfoImpl, which produces
 * the reply. Each failure sends an error response with code 2005 and also reports the event.
 */
package com.huawei.hms.hwid.api.impl.advancedaccount.accountinfo;

import android.text.TextUtils;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.bridge.ResponseEntity;
import com.huawei.hms.core.common.message.AIDLRequest;
import com.huawei.hms.hwid.api.impl.HuaweiIdSignInResultUtil;
import com.huawei.hms.support.api.clients.Result;
import com.huawei.hms.support.api.clients.Status;
import com.huawei.hwid.common.util.HwIDJsonUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONArray;
import org.json.JSONException;

public class GetAccountInfoRequest extends AIDLRequest<AccountInfoReq> {

    private static final String TAG = "[HUAWEIID]GetAccountInfoRequest";

    /**
     * Shared error message for both entry points when the device is locked.
     */
    private String lockError = "GetAccountInfoRequest user still not unlock screen SignInReq";

    @Override
    public void onRequest(AccountInfoReq accountInfoReq) {
        report("getAccountInfo in AccountInfoReq");
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            response.callJson(buildErrorRsp(lockError));
            report("error:PhoneStillInLockMode in AccountInfoReq");
            return;
        }
        LogX.i(TAG, "onJsonRequest,transId:" + accountInfoReq.getAccountInfoTransId(), true);
        doRequest(accountInfoReq);
    }

    @Override
    protected void onRequest(String jsonParams) throws JSONException {
        report("getAccountInfo in callJson");
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            response.callJson(buildErrorRsp(lockError));
            report("error:PhoneStillInLockMode in callJson");
            return;
        }

        if(TextUtils.isEmpty(jsonParams)){
            response.callJson(buildErrorRsp("parameter is null or empty"));
            report("error:parameter is null or empty");
            return;
        }

        // fromJson may yield something other than an AccountInfoReq, such as null for malformed
        // input, and the instanceof check sends that case to the error branch.
        Object object = HwIDJsonUtils.fromJson(jsonParams, AccountInfoReq.class);
        if (object instanceof AccountInfoReq) {
            AccountInfoReq accountInfoReq = (AccountInfoReq) object;
            LogX.i(TAG, "onJsonRequest,transId:" + accountInfoReq.getAccountInfoTransId(), true);
            doRequest(accountInfoReq);
        } else {
            response.callJson(buildErrorRsp("JSONException"));
            report("getAccountInfo error");
        }
    }

    /**
     * Every error reply uses code 2005 with the given message and a serialized Result that wraps
     * Status(0) as its JSON body.
     */
    private ResponseEntity buildErrorRsp(String errorMessage) {
        ResponseEntity rsp = HuaweiIdSignInResultUtil
                .buildResponseEntity(2005, errorMessage, null,
                        HwIDJsonUtils.toJson(new Result(new Status(0))));
        return rsp;
    }

    private void report(String reportContent) {
        // Reports are tagged with the calling app's ID and package name taken from clientIdentity.
        GetAccountInfoImpl.report(reportContent, clientIdentity.getAppID(), clientIdentity.getPackageName());
    }

    private void doRequest(AccountInfoReq accountInfoReq) {
        try {
            String scopes = accountInfoReq.getScopes();
            if (TextUtils.isEmpty(scopes)) {
                response.callJson(buildErrorRsp("scopes is null or empty"));
                report("scopes is null or empty");
                return;
            }
            // A scopes string that is not a JSON array throws here and ends in the JSONException
            // error reply, so GetAccountInfoImpl is never created for it.
            JSONArray jsonScopes = new JSONArray(scopes);

            GetAccountInfoImpl getAccountInfoImpl = new GetAccountInfoImpl(clientIdentity.getAppID(),
                    clientIdentity.getPackageName(), accountInfoReq.getAccountInfoTransId(), jsonScopes,
                    response);
            // From this point GetAccountInfoImpl owns the response; doRequest sends nothing
            // further on success.
            getAccountInfoImpl.onResponse();
        } catch(JSONException e) {
            response.callJson(buildErrorRsp("JSONException"));
            report("getAccountInfo error[JSONException]");
        }
    }

}
