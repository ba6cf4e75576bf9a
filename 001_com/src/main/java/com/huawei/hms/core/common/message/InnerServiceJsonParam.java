/*
 * Key strings for the JSON messages passed across processes. Each message has a header part and a
 * body part: Header holds the keys for uri and return-code fields, Body holds the keys for request
 * arguments, and Body.AppAuthInfo names the fields of a nested app authorization record. ParseJson
 * uses these constants for every key it writes.
 */
package com.huawei.hms.core.common.message;

/**
 * 跨进程通讯JSON交互参数定义
 *
 */
public interface InnerServiceJsonParam {
    /**
     * Top-level key. Request builders store the header here as JSON text, while response builders
     * store it as a nested object.
     */
    String HEADER = "header";

    String BODY = "body";

    interface Header {
        /**
         * URI信息
         */
        String AUTH_URI = "uri_name";
        /**
         * 返回码
         */
        String AUTH_RTN_CODE = "auth_rtnCode";
        /**
         * 错误原因
         */
        String AUTH_ERROR_REASON = "auth_errReason";

        /**
         * Written by ParseJson.buildOutPmJson. Status and return code are always present; status
         * text appears only when it is non-empty.
         */
        String PM_RTN_CODE = "pm_rtn_code";
        String PM_STATUS = "pm_status";
        String PM_STATUSTEXT = "pm_status_text";
    }

    interface Body {
        /**
         * 应用ID
         */
        String AUTH_APPID = "app_id";
        /**
         * 应用权限信息
         */
        String AUTH_APPAUTHINFO = "auth_auth_info";
        /**
         * 权限列表
         */
        String AUTH_PERMISSION = "permission";
        /**
         * 清空权限标示
         */
        String AUTH_CLEAR_TYPE = "auth_clear_type";

        /**
         * buildAuthReqJsonStr writes this as a boolean on every call, false included.
         */
        String SCOPE_APPLIED = "filter_applied_permission";

        String PM_PKGURI = "pm_pkg_uri";
        String PM_PKGNAME = "pm_pkg_name";
        String PM_FLAG = "pm_flag";
        String PERMISSION_LIST = "permission_list";
        String CHECK_EXPIREDTIME_FLAG = "check_expiredTime_Flag";

        /**
         * 多账号
         */
        String ACCOUNT_INDEX = "account_index";

        String SUB_APPID = "sub_app_id";

        /**
         * 应用授权信息
         */
        interface AppAuthInfo {
            /**
             * Shares the string app_id with Body.AUTH_APPID, so an info record and a request body
             * both name the app id the same way.
             */
            String INFO_APPID = "app_id";
            String INFO_CLIENT_ID = "client_id";
            String INFO_CLIENT_SECRET = "client_secret";
            String INFO_EXPIRE_TIME = "client_expire_time";
            String INFO_ACCESS_TOKEN = "client_access_token";
            String INFO_REFRESH_TOKEN = "client_refresh_token";
            String INFO_OPEN_ID = "client_open_id";
            String INFO_SCOPE_LIST = "client_scope_list";
            String INFO_UNION_ID = "client_union_id";
            String INFO_VENDER_CODE = "client_vender_code";
            String INFO_ID_TOKEN = "client_id_token";
            String INFO_ID_TOKEN_EXPTIME = "client_id_token_expiredtime";
            String AUTHORIZATION_CODE = "code";
        }
    }
}
