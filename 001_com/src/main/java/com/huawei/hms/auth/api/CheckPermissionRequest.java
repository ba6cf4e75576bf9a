/*
 * Answers a permission-check request. It parses the app ID, permission, expiry-check flag, account
 * index and URI from the JSON text. It then passes them to ScopeManager.checkPermission with a
 * transaction ID built from the app ID. A parse failure replies 907135000, a nonzero check result
 * is sent back as the error code with a message listing the inputs, and success replies 0.
 */
package com.huawei.hms.auth.api;

import com.huawei.hms.auth.scope.action.ScopeManager;
import com.huawei.hms.core.common.message.InnerServiceEntity;
import com.huawei.hms.core.common.message.ParseJson;
import com.huawei.hms.core.common.message.TransactionIdCreater;
import com.huawei.hms.support.logs.HMSLogh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *     <p>
 *     CheckPermissionRequest
 *
 */
public class CheckPermissionRequest extends InnerServiceEntity {

    private static final String TAG = "CheckPermissionRequest";

    private String appID;

    private String permission;

    private String uri;

    /**
     * Stays 1 when the body omits check_expiredTime_Flag; it is passed to checkPermission as it
     * stands.
     */
    private int checkExpiredTimeFlag = 1;
    private String accountIndex;

    /**
     * Set by parseJson when a nested header or body fails to parse. parseEntity turns it into a
     * JSONException so that both failure kinds share one error reply.
     */
    private boolean paramInvalid;

    @Override
    public void parseEntity(String bodyStr) {
        try {
            parseJson(new JSONObject(bodyStr));
            if (paramInvalid) {
                throw new JSONException("param invalid");
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG, "in parseEntity, json string format invalid." );

            this.call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error." , null));
            return;
        }
        int errorCode = ScopeManager.getInstance().checkPermission(appID, permission, checkExpiredTimeFlag,
            TransactionIdCreater.getId(appID, "core.connect"), uri,"", accountIndex);
        if (errorCode != 0) {
            String errMsg = "Failed to check the permission, appID: " + appID + ", errorCode: " + errorCode
                + ", permission: " + permission + ", checkExpiredTimeFlag: " + checkExpiredTimeFlag;
            HMSLogh.e(TAG, errMsg);
            this.call(ParseJson.buildRespJsonStr(String.valueOf(errorCode), errMsg, null));
            return;
        }
        this.call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
    }

    private void parseJson(JSONObject reqJsonBody) {
        try {
            if (reqJsonBody.has("header")) {
                JSONObject header = new JSONObject(reqJsonBody.getString("header"));
                // Each key is read only if present, so a missing key leaves its field at the
                // default.
                if (header.has("uri_name")) {
                    uri = header.getString("uri_name");
                }
            }
            if (reqJsonBody.has("body")) {
                JSONObject body = new JSONObject(reqJsonBody.getString("body"));
                if (body.has("app_id")) {
                    appID = body.getString("app_id");
                }
                if (body.has("permission")) {
                    permission = body.getString("permission");
                }
                if (body.has("check_expiredTime_Flag")) {
                    checkExpiredTimeFlag = body.getInt("check_expiredTime_Flag");
                }
                if(body.has("account_index")){
                    accountIndex = body.getString("account_index");
                }
            }
        } catch (JSONException e) {
            HMSLogh.e(TAG,"parseEntity exception, " + e.getMessage());
            paramInvalid = true;
        }
    }
}
