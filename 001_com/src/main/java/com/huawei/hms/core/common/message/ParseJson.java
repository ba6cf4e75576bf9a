/*
 * Builds JSON strings keyed by InnerServiceJsonParam. Request builders fill a header object with
 * the uri and a body object with the arguments. They then store each as a string value, so the
 * output is JSON whose header and body fields are themselves JSON text. buildRespJsonStr and
 * buildOutPmJson nest real objects instead, and buildAppAuthInfo makes one flat record. Most
 * string fields are written only when non-empty. Numeric and boolean fields are always written. On
 * JSONException each builder logs and returns whatever was added before the failure.
 */
package com.huawei.hms.core.common.message;

import android.text.TextUtils;

import platform.core.service.framework.log.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {

    public static final String TAG = "ParseJson";

    public ParseJson() {
    }

    /**
     * 根据参数生成授权接口请求JSON对象
     *
     * @param uri 请求类型
     * @param appId appid
     * @param isScopeApplied 是否只过滤已经获得权限
     * @param accountIndex account id
     * @return 生成后的JSON字符串
     */
    public static String buildAuthReqJsonStr(
            String uri, String appId, boolean isScopeApplied, String accountIndex) {
        // Example: uri "u", appId "a", false, "0" gives a header field holding the text
        // {"uri_name":"u"} and a body field holding
        // {"app_id":"a","filter_applied_permission":false,"account_index":"0"}.
        JSONObject jsonObject = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            if (!TextUtils.isEmpty(uri)) {
                header.put(InnerServiceJsonParam.Header.AUTH_URI, uri);
            }
            if (!TextUtils.isEmpty(appId)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPID, appId);
            }
            body.put(InnerServiceJsonParam.Body.SCOPE_APPLIED, isScopeApplied);
            // Unlike the other string fields, this one has no empty check. An empty string is
            // written as "", while null leaves the key out, because org.json's put removes a key
            // when given a null value.
            body.put(InnerServiceJsonParam.Body.ACCOUNT_INDEX, accountIndex);
            // toString turns the inner objects into strings, so the receiver has to parse header
            // and body a second time.
            jsonObject.put(InnerServiceJsonParam.HEADER, header.toString());
            jsonObject.put(InnerServiceJsonParam.BODY, body.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "in authservice, build JSON req failed");
        }
        return jsonObject.toString();
    }

    public static String buildAppAuthInfo(
            String appid,
            String clientId,
            String clientSecret,
            long expireTime,
            String accessToken,
            String refreshToken,
            String openId,
            List<String> scopeList,
            String unionId,
            String venderCode,
            String idToken,
            long idTokenExpiredtime,
            String accountIndex,
            String code) {
        // Produces a flat object with no header or body wrapper. buildReqJsonStr and
        // buildRespJsonStr accept such a string as appAuthInfo and keep it as a string value under
        // auth_auth_info.
        JSONObject info = new JSONObject();
        try {
            if (!TextUtils.isEmpty(appid)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_APPID, appid);
            }
            if (!TextUtils.isEmpty(clientId)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_CLIENT_ID, clientId);
            }
            if (!TextUtils.isEmpty(clientSecret)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_CLIENT_SECRET, clientSecret);
            }
            // Both expiry values are longs and are always written, so a 0 shows up in the output
            // instead of being omitted.
            info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_EXPIRE_TIME, expireTime);
            if (!TextUtils.isEmpty(accessToken)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_ACCESS_TOKEN, accessToken);
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_REFRESH_TOKEN, refreshToken);
            }
            if (!TextUtils.isEmpty(openId)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_OPEN_ID, openId);
            }
            // Only null is skipped here, so an empty list is still written under
            // client_scope_list.
            if (scopeList != null) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_SCOPE_LIST, scopeList);
            }
            if (!TextUtils.isEmpty(unionId)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_UNION_ID, unionId);
            }
            if (!TextUtils.isEmpty(venderCode)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_VENDER_CODE, venderCode);
            }
            if (!TextUtils.isEmpty(idToken)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_ID_TOKEN, idToken);
            }
            if (!TextUtils.isEmpty(code)) {
                info.put(InnerServiceJsonParam.Body.AppAuthInfo.AUTHORIZATION_CODE, code);
            }
            info.put(InnerServiceJsonParam.Body.AppAuthInfo.INFO_ID_TOKEN_EXPTIME, idTokenExpiredtime);
            if (!TextUtils.isEmpty(accountIndex)) {
                // The key comes from Body rather than AppAuthInfo, so account_index sits beside
                // the info fields in the same flat object.
                info.put(InnerServiceJsonParam.Body.ACCOUNT_INDEX, accountIndex);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "in authservice, build appAuthInfo req failed");
        }

        return info.toString();
    }

    /**
     * 根据参数生成授权接口请求JSON对象
     *
     * @param uri 请求类型
     * @param appId appid
     * @param permission 权限
     * @param authClearType 清空权限标示
     * @param appAuthInfo 应用权限信息
     * @param accountIndex account id
     * @return 生成后的JSON字符串
     */
    public static String buildReqJsonStr(
            String uri,
            String appId,
            String permission,
            String authClearType,
            String appAuthInfo,
            String accountIndex) {
        // Example: uri "q", appId "a" and every other argument empty gives header text
        // {"uri_name":"q"} and body text {"app_id":"a"}. If every argument is empty, both fields
        // hold "{}".
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uri)) {
                header.put(InnerServiceJsonParam.Header.AUTH_URI, uri);
            }
            if (!TextUtils.isEmpty(appId)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPID, appId);
            }
            if (!TextUtils.isEmpty(permission)) {
                body.put(InnerServiceJsonParam.Body.AUTH_PERMISSION, permission);
            }
            if (!TextUtils.isEmpty(authClearType)) {
                body.put(InnerServiceJsonParam.Body.AUTH_CLEAR_TYPE, authClearType);
            }
            if (!TextUtils.isEmpty(appAuthInfo)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPAUTHINFO, appAuthInfo);
            }
            if (!TextUtils.isEmpty(accountIndex)) {
                body.put(InnerServiceJsonParam.Body.ACCOUNT_INDEX, accountIndex);
            }
            json.put(InnerServiceJsonParam.HEADER, header.toString());
            json.put(InnerServiceJsonParam.BODY, body.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "in authservice, build JSON req failed");
        }
        return json.toString();
    }

    /**
     * 根据参数生成授权接口返回JSON对象
     *
     * @param rtnCode 返回码
     * @param errReason 错误原因
     * @param appAuthInfo 应用权限信息
     * @return 生成后的JSON字符串
     */
    public static String buildRespJsonStr(String rtnCode, String errReason, String appAuthInfo) {
        // Here header and body go in as objects, so the result is one nested JSON document.
        // rtnCode is a string, so it is written as a JSON string, never as a number.
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(rtnCode)) {
                header.put(InnerServiceJsonParam.Header.AUTH_RTN_CODE, rtnCode);
            }
            if (!TextUtils.isEmpty(errReason)) {
                header.put(InnerServiceJsonParam.Header.AUTH_ERROR_REASON, errReason);
            }
            if (!TextUtils.isEmpty(appAuthInfo)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPAUTHINFO, appAuthInfo);
            }
            json.put(InnerServiceJsonParam.HEADER, header);
            json.put(InnerServiceJsonParam.BODY, body);
        } catch (JSONException e) {
            Logger.error(TAG, "JSON Build Error");
        }
        return json.toString();
    }

    /**
     * 根据参数生成PM接口返回JSON对象
     *
     * @param pmStatus 状态
     * @param pmStatusText 状态描述
     * @param permission 包名
     * @param pmRtnCode 返回码
     * @return 生成后的JSON字符串
     */
    public static String buildOutPmJson(
            int pmStatus, String pmStatusText, String permission, int pmRtnCode) {
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // Status and return code are ints and are always written, so only the status text and
            // the package name can be missing.
            header.put(InnerServiceJsonParam.Header.PM_STATUS, pmStatus);
            if (!TextUtils.isEmpty(pmStatusText)) {
                header.put(InnerServiceJsonParam.Header.PM_STATUSTEXT, pmStatusText);
            }
            header.put(InnerServiceJsonParam.Header.PM_RTN_CODE, pmRtnCode);
            if (!TextUtils.isEmpty(permission)) {
                // The argument named permission is stored under the key pm_pkg_name.
                body.put(InnerServiceJsonParam.Body.PM_PKGNAME, permission);
            }
            json.put(InnerServiceJsonParam.HEADER, header);
            json.put(InnerServiceJsonParam.BODY, body);
        } catch (JSONException e) {
            Logger.error(TAG, "in buildOutPmJson, JSON Build Error");
        }

        return json.toString();
    }

    /**
     * 根据参数生成PM接口请求JSON对象
     *
     * @param uri 请求类型
     * @param pmUri 包URI
     * @param pmPkgName 包名
     * @param pmFlag 未使用
     * @return 生成后的JSON字符串
     */
    public static String buildInPmJson(String uri, String pmUri, String pmPkgName, int pmFlag) {
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            // The uri goes in the header; the package uri and package name go in the body when
            // they are non-empty.
            if (!TextUtils.isEmpty(uri)) {
                header.put(InnerServiceJsonParam.Header.AUTH_URI, uri);
            }
            if (!TextUtils.isEmpty(pmUri)) {
                body.put(InnerServiceJsonParam.Body.PM_PKGURI, pmUri);
            }
            if (!TextUtils.isEmpty(pmPkgName)) {
                body.put(InnerServiceJsonParam.Body.PM_PKGNAME, pmPkgName);
            }
            json.put(InnerServiceJsonParam.HEADER, header.toString());
            json.put(InnerServiceJsonParam.BODY, body.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "in buildInPmJson, build JSON req failed");
        }
        return json.toString();
    }

    /**
     * Same layout as the other requests. The header carries the uri, and the body carries the app
     * id, the sub app id under sub_app_id and the package name under pm_pkg_name.
     */
    public static String buildReqJsonStrForFingerprint(
            String uri, String appId, String subAppIdValue, String packageNameValue) {
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uri)) {
                header.put(InnerServiceJsonParam.Header.AUTH_URI, uri);
            }
            if (!TextUtils.isEmpty(appId)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPID, appId);
            }
            if (!TextUtils.isEmpty(subAppIdValue)) {
                body.put(InnerServiceJsonParam.Body.SUB_APPID, subAppIdValue);
            }
            if (!TextUtils.isEmpty(packageNameValue)) {
                body.put(InnerServiceJsonParam.Body.PM_PKGNAME, packageNameValue);
            }
            json.put(InnerServiceJsonParam.HEADER, header.toString());
            json.put(InnerServiceJsonParam.BODY, body.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "in buildInPmJson, build JSON req failed");
        }
        return json.toString();
    }

    /**
     * The smallest request form: header text with the uri, and body text with only the app id.
     */
    public static String buildQueryPermissionReqJsonStr(String uri, String appId) {
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();

        try {
            if (!TextUtils.isEmpty(uri)) {
                header.put(InnerServiceJsonParam.Header.AUTH_URI, uri);
            }
            if (!TextUtils.isEmpty(appId)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPID, appId);
            }
            json.put(InnerServiceJsonParam.HEADER, header.toString());
            json.put(InnerServiceJsonParam.BODY, body.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "in authservice, build PermissionReqJSON failed");
        }
        return json.toString();
    }

    public static String buildCheckPermissionReqJsonStr(
            String uri,
            String appId,
            String permission,
            int expiredTimeFlag,
            String accountIndex) {
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            if (!TextUtils.isEmpty(uri)) {
                header.put(InnerServiceJsonParam.Header.AUTH_URI, uri);
            }
            if (!TextUtils.isEmpty(appId)) {
                body.put(InnerServiceJsonParam.Body.AUTH_APPID, appId);
            }
            if (!TextUtils.isEmpty(permission)) {
                body.put(InnerServiceJsonParam.Body.AUTH_PERMISSION, permission);
            }
            if (!TextUtils.isEmpty(accountIndex)) {
                body.put(InnerServiceJsonParam.Body.ACCOUNT_INDEX, accountIndex);
            }
            // The expiry flag is written on every call, 0 included, while the other body fields
            // appear only when they are non-empty.
            body.put(
                    InnerServiceJsonParam.Body.CHECK_EXPIREDTIME_FLAG, expiredTimeFlag);
            json.put(InnerServiceJsonParam.HEADER, header.toString());
            json.put(InnerServiceJsonParam.BODY, body.toString());
        } catch (JSONException e) {
            Logger.error(TAG, "in authservice, build JSON req failed");
        }
        return json.toString();
    }
}
