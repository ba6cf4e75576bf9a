/*
 * Builds the JSON strings exchanged with the auth service and with package-manager style requests.
 * Every builder writes optional string inputs only when TextUtils.isEmpty says they are neither
 * null nor empty, and always writes numbers and booleans. Most request builders produce an outer
 * object whose header and body values are themselves JSON text, so a reader must parse them a
 * second time. buildOutPmJson and buildRespJsonStr nest real objects instead. No builder throws: a
 * JSONException is logged, and whatever was built up to then is serialized and returned.
 */
package com.hihonor.cloudservice.core.common.message;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {
    private static final String TAG = "ParseJson";

    /**
     * 拼出客户端jsonString
     *
     * @param appID
     * @param clientID
     * @param clientSecret
     * @param expireTime
     * @param token
     * @param refreshToken
     * @param openId
     * @param scopeList
     * @param unionId
     * @param venderCode
     * @param idToken
     * @param idTokenExpiredtime
     * @param accountIndex
     * @param code
     * @return json字符串
     */
    public static String buildAppAuthInfo(String appID, String clientID, String clientSecret,
                                          long expireTime, String token, String refreshToken,
                                          String openId, List<String> scopeList, String unionId,
                                          String venderCode, String idToken,
                                          long idTokenExpiredtime, String accountIndex,
                                          String code) {
        // Unlike the other builders, this one is flat, with no header or body parts.
        JSONObject client = new JSONObject();
        try {
            if (!TextUtils.isEmpty(appID)) {
                client.put("app_id", appID);
            }
            if (!TextUtils.isEmpty(clientID)) {
                client.put("client_id", clientID);
            }
            if (!TextUtils.isEmpty(clientSecret)) {
                client.put("client_secret", clientSecret);
            }
            client.put("client_expire_time", expireTime);
            if (!TextUtils.isEmpty(token)) {
                client.put("client_access_token", token);
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                client.put("client_refresh_token", refreshToken);
            }
            if (!TextUtils.isEmpty(openId)) {
                client.put("client_open_id", openId);
            }
            // Only null skips the scope list; an empty list is still put under client_scope_list.
            if (scopeList != null) {
                client.put("client_scope_list", scopeList);
            }
            if (!TextUtils.isEmpty(unionId)) {
                client.put("client_union_id", unionId);
            }
            if (!TextUtils.isEmpty(venderCode)) {
                client.put("client_vender_code", venderCode);
            }
            if (!TextUtils.isEmpty(idToken)) {
                client.put("client_id_token", idToken);
            }
            if (!TextUtils.isEmpty(code)) {
                client.put("code", code);
            }
            // Written whether or not an id token was given, so a caller passing 0 still gets
            // client_id_token_expiredtime 0, and the expiry can appear without the token.
            client.put("client_id_token_expiredtime", idTokenExpiredtime);
            if (!TextUtils.isEmpty(accountIndex)) {
                client.put("account_index", accountIndex);
            }
        } catch (JSONException e) {
            LogX.e(TAG, "in authservice, build appAuthInfo req failed", true);
        }
        // After a JSONException the keys put before the failure are kept, so the string can be a
        // partial object rather than an empty one.
        return client.toString();
    }

    /**
     * buildAuthReqJsonStr
     *
     * @param uriName                   kit uri_name
     * @param appId                     appid
     * @param filterAppliedPermission   filter_applied_permission
     * @param accountIndex              account_index
     * @return json
     */
    public static String buildAuthReqJsonStr(String uriName, String appId,
                                             boolean filterAppliedPermission,
                                             String accountIndex) {
        // With uriName "u", appId "a", true and accountIndex "1", the result is
        // {"header":"{\"uri_name\":\"u\"}","body":"{\"app_id\":\"a\",\"filter_applied_permission\":true,\"account_index\":\"1\"}"}.
        JSONObject req = new JSONObject();
        JSONObject auth_header = new JSONObject();
        JSONObject auth_body = new JSONObject();
        try {
            // uri_name is the only header field in each request builder here; when it is empty the
            // header serializes as "{}".
            if (!TextUtils.isEmpty(uriName)) {
                auth_header.put("uri_name", uriName);
            }
            if (!TextUtils.isEmpty(appId)) {
                auth_body.put("app_id", appId);
            }

            auth_body.put("filter_applied_permission", filterAppliedPermission);
            // account_index is put without the emptiness check used elsewhere, so an empty string
            // is written as an empty value; with org.json, a null value removes the key instead.
            auth_body.put("account_index", accountIndex);
            req.put("header", auth_header.toString());
            req.put("body", auth_body.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "in authservice, build JSON req failed", true);
        }
        return req.toString();
    }

    /**
     * buildCheckPermissionReqJsonStr
     *
     * @param uriName               kit uri_name
     * @param appId                 appid
     * @param permission            permission
     * @param checkExpiredTimeFlag  check_expiredTime_Flag
     * @param accountIndex          account_index
     * @return json
     */
    public static String buildCheckPermissionReqJsonStr(String uriName, String appId,
                                                        String permission,
                                                        int checkExpiredTimeFlag,
                                                        String accountIndex) {
        // Same layout as the auth request, with permission as an optional body field.
        JSONObject req = new JSONObject();
        JSONObject auth_header = new JSONObject();
        JSONObject auth_body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uriName)) {
                auth_header.put("uri_name", uriName);
            }
            if (!TextUtils.isEmpty(appId)) {
                auth_body.put("app_id", appId);
            }
            if (!TextUtils.isEmpty(permission)) {
                auth_body.put("permission", permission);
            }
            if (!TextUtils.isEmpty(accountIndex)) {
                auth_body.put("account_index", accountIndex);
            }
            // check_expiredTime_Flag is always written, 0 included, while account_index is skipped
            // when empty in this builder.
            auth_body.put("check_expiredTime_Flag", checkExpiredTimeFlag);
            req.put("header", auth_header.toString());
            req.put("body", auth_body.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "in authservice, build JSON req failed", true);
        }
        return req.toString();
    }


    /**
     * buildInPmJson
     *
     * @param uriName     kit uri_name
     * @param pmPkgUri    pm_pkg_uri
     * @param pmPkgName   pm_pkg_name
     * @param apiLevel    not used
     * @return json
     */
    public static String buildInPmJson(String uriName, String pmPkgUri, String pmPkgName, int apiLevel) {
        // With uriName u, pmPkgUri p and pmPkgName n, the header text holds uri_name u and the
        // body text holds pm_pkg_uri p and pm_pkg_name n; only string fields are written.
        JSONObject inPm = new JSONObject();
        JSONObject pmHeader = new JSONObject();
        JSONObject pmBody = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uriName)) {
                pmHeader.put("uri_name", uriName);
            }
            if (!TextUtils.isEmpty(pmPkgUri)) {
                pmBody.put("pm_pkg_uri", pmPkgUri);
            }

            if (!TextUtils.isEmpty(pmPkgName)) {
                pmBody.put("pm_pkg_name", pmPkgName);
            }
            inPm.put("header", pmHeader.toString());
            inPm.put("body", pmBody.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "in buildInPmJson, build JSON req failed", true);
        }
        return inPm.toString();
    }

    /**
     * buildOutPmJson
     *
     * @param pmStatus     pmStatus
     * @param pmStatusText pmStatusText
     * @param pmPkgName    pmPkgName
     * @param pmRtnCode    pmRtnCode
     * @return json
     */
    public static String buildOutPmJson(int pmStatus, String pmStatusText, String pmPkgName, int pmRtnCode) {
        // Response shape: status fields go in the header and the package name in the body. With
        // empty text and name, status 1 and return code 0, the result is
        // {"header":{"pm_status":1,"pm_rtn_code":0},"body":{}}.
        JSONObject outPm = new JSONObject();
        JSONObject pmHeader = new JSONObject();
        JSONObject pmBody = new JSONObject();
        try {
            // pm_status and pm_rtn_code are ints and always appear; only pm_status_text is
            // optional in the header.
            pmHeader.put("pm_status", pmStatus);
            if (!TextUtils.isEmpty(pmStatusText)) {
                pmHeader.put("pm_status_text", pmStatusText);
            }
            pmHeader.put("pm_rtn_code", pmRtnCode);
            if (!TextUtils.isEmpty(pmPkgName)) {
                pmBody.put("pm_pkg_name", pmPkgName);
            }
            // Putting the JSONObject itself, not its toString, makes header and body real nested
            // objects here.
            outPm.put("header", pmHeader);
            outPm.put("body", pmBody);
        } catch (JSONException e) {
            LogX.e(TAG, "in buildOutPmJson, JSON Build Error", true);

        }
        return outPm.toString();
    }

    /**
     * buildQueryPermissionReqJsonStr
     *
     * @param uriName   kit uri_name
     * @param appId     appid
     * @return json
     */
    public static String buildQueryPermissionReqJsonStr(String uriName, String appId) {
        // Smallest request shape: with both inputs empty it still returns
        // {"header":"{}","body":"{}"}, because the outer keys are always written.
        JSONObject req = new JSONObject();
        JSONObject auth_header = new JSONObject();
        JSONObject auth_body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uriName)) {
                auth_header.put("uri_name", uriName);
            }
            if (!TextUtils.isEmpty(appId)) {
                auth_body.put("app_id", appId);
            }
            req.put("header", auth_header.toString());
            req.put("body", auth_body.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "in authservice, build PermissionReqJSON failed", true);
        }
        return req.toString();
    }

    /**
     * buildReqJsonStr
     *
     * @param uriName       kit uri_name
     * @param appId         appid
     * @param permission    permission
     * @param authClearType auth_clear_type
     * @param auth_auth_info    auth_auth_info
     * @param accountIndex  account_index
     * @return json
     */
    public static String buildReqJsonStr(String uriName, String appId, String permission, String authClearType,
                                         String auth_auth_info,
                                         String accountIndex) {
        // Every body field is optional, so any mix of null or empty arguments just drops those
        // keys. auth_auth_info is copied as one string value, so JSON passed in it arrives escaped
        // rather than merged.
        JSONObject req = new JSONObject();
        JSONObject auth_header = new JSONObject();
        JSONObject auth_body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uriName)) {
                auth_header.put("uri_name", uriName);
            }
            if (!TextUtils.isEmpty(appId)) {
                auth_body.put("app_id", appId);
            }
            if (!TextUtils.isEmpty(permission)) {
                auth_body.put("permission", permission);
            }
            if (!TextUtils.isEmpty(authClearType)) {
                auth_body.put("auth_clear_type", authClearType);
            }
            if (!TextUtils.isEmpty(auth_auth_info)) {
                auth_body.put("auth_auth_info", auth_auth_info);
            }
            if (!TextUtils.isEmpty(accountIndex)) {
                auth_body.put("account_index", accountIndex);
            }
            req.put("header", auth_header.toString());
            req.put("body", auth_body.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "in authservice, build JSON req failed", true);
        }
        return req.toString();
    }

    /**
     * buildReqJsonStrForFingerprint
     *
     * @param uriName       kit uri_name
     * @param appId         appid
     * @param subAppId      sub_app_id
     * @param pmPkgName     pm_pkg_name
     * @return json
     */
    public static String buildReqJsonStrForFingerprint(String uriName, String appId, String subAppId,
                                                       String pmPkgName) {
        // Same header-and-body-as-text layout, with sub_app_id and pm_pkg_name added to the body
        // only when present.
        JSONObject req = new JSONObject();
        JSONObject reqHeader = new JSONObject();
        JSONObject reqBody = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uriName)) {
                reqHeader.put("uri_name", uriName);
            }
            if (!TextUtils.isEmpty(appId)) {
                reqBody.put("app_id", appId);
            }
            if (!TextUtils.isEmpty(subAppId)) {
                reqBody.put("sub_app_id", subAppId);
            }
            if (!TextUtils.isEmpty(pmPkgName)) {
                reqBody.put("pm_pkg_name", pmPkgName);
            }
            req.put("header", reqHeader.toString());
            req.put("body", reqBody.toString());
        } catch (JSONException e) {
            LogX.e(TAG, "in buildInPmJson, build JSON req failed", true);
        }
        return req.toString();
    }


    /**
     * buildRespJsonStr
     *
     * @param authRtnCode    auth_rtnCode
     * @param authErrReason  auth_errReason
     * @param auth_auth_info auth_auth_info
     * @return json
     */

    public static String buildRespJsonStr(String authRtnCode, String authErrReason,
                                          String auth_auth_info) {
        // Auth response: the return code and error reason go in the header and auth_auth_info in
        // the body. All three are optional strings, and header and body are nested as objects,
        // unlike the request builders.
        JSONObject jsonResp = new JSONObject();
        JSONObject jsonBodyResp = new JSONObject();
        JSONObject jsonHeaderResp = new JSONObject();

        try {
            // An empty return code leaves auth_rtnCode out entirely, so a reader sees no such key
            // rather than an empty string.
            if (!TextUtils.isEmpty(authRtnCode)) {
                jsonHeaderResp.put("auth_rtnCode", authRtnCode);
            }
            if (!TextUtils.isEmpty(authErrReason)) {
                jsonHeaderResp.put("auth_errReason", authErrReason);
            }
            if (!TextUtils.isEmpty(auth_auth_info)) {
                jsonBodyResp.put("auth_auth_info", auth_auth_info);
            }

            jsonResp.put("header", jsonHeaderResp);
            jsonResp.put("body", jsonBodyResp);
        } catch (JSONException e) {
            LogX.e(TAG, "JSON Build Error", true);

        }
        return jsonResp.toString();

    }
}
