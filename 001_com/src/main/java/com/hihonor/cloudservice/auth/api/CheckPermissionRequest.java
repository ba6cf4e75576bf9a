/*
 * Answers a request asking whether an app holds a given permission. parseEntity parses the header
 * and body into the fields, then calls ScopeManager.checkPermission with a transaction id built
 * from the app id. It replies through call with code 0 on success, or with the checker's nonzero
 * code and a message listing the app id, code, permission and flag. JSON that cannot be parsed
 * gives code 907135000 with "param error.".
 */
package com.hihonor.cloudservice.auth.api;

import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.core.common.message.InnerServiceEntity;
import com.hihonor.cloudservice.core.common.message.ParseJson;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 权限校验请求类
 */
public class CheckPermissionRequest extends InnerServiceEntity {
    private static final String TAG = "CheckPermissionRequest";

    private String appID;

    private String accountIndex;

    private String permission;

    /**
     * Defaults to 1 and reaches the checker unchanged unless the body carries
     * check_expiredTime_Flag.
     */
    private int checkExpiredTimeFlag = 1;

    private String uri;

    @Override
    public void parseEntity(String json) {
        try {
            JSONObject jsObject = new JSONObject(json);
            parseJson(jsObject);
        } catch (JSONException | IllegalArgumentException exp) {
            LogX.e(TAG, "in parseEntity, json string format invalid.", true);
            call(ParseJson.buildRespJsonStr(String.valueOf(907135000), "param error.", null));
            return;
        }
        // The empty string and accountIndex fill the last two arguments. accountIndex stays null
        // when the body has no account_index.
        int checkResult = ScopeManager.getInstance().checkPermission(
            appID, permission, checkExpiredTimeFlag, TransactionIdCreater.getId(appID, "core.connect"),
            uri, "", accountIndex);
        if (checkResult != 0) {
            String message = "Failed to check the permission, appID: " + appID + ", errorCode: " + checkResult
                    + ", permission: " + permission + ", checkExpiredTimeFlag: " + checkExpiredTimeFlag;
            LogX.e(TAG, message, true);
            call(ParseJson.buildRespJsonStr(String.valueOf(checkResult), message, null));
            return;
        }
        call(ParseJson.buildRespJsonStr(String.valueOf(0), null, null));
    }

    /**
     * Each key is read only if present, so a missing key leaves its field null or at its default.
     * A key with the wrong type, such as a non-numeric check_expiredTime_Flag, throws
     * JSONException, which is rethrown as IllegalArgumentException for parseEntity to report.
     */
    private void parseJson(JSONObject jsObject) {
        try {
            if (jsObject.has("header")) {
                JSONObject header = new JSONObject(jsObject.getString("header"));
                if (header.has("uri_name")) {
                    uri = header.getString("uri_name");
                }
            }
            if (jsObject.has("body")) {
                JSONObject body = new JSONObject(jsObject.getString("body"));
                if (body.has("app_id")) {
                    appID = body.getString("app_id");
                }
                if (body.has("permission")) {
                    permission = body.getString("permission");
                }
                if (body.has("check_expiredTime_Flag")) {
                    checkExpiredTimeFlag = body.getInt("check_expiredTime_Flag");
                }
                if (body.has("account_index")) {
                    accountIndex = body.getString("account_index");
                }
            }
        } catch (JSONException exp) {
            LogX.e(TAG, "parseEntity exception, " + exp.getMessage(), true);
            throw new IllegalArgumentException(exp);
        }
    }
}
