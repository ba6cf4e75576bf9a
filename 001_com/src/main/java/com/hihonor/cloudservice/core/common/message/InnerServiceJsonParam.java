/*
 * Key names for the JSON messages passed in cross-process auth calls: a top-level header and body,
 * header keys for the routing uri and return codes, body keys for request fields, and keys inside
 * an auth info object. For example, {"header":{"uri_name":"auth.getAuthInfo"}} leads
 * InnerMessageCenter to create a QueryAuthRequest. InnerServiceEntity writes Header.AUTH_RTN_CODE
 * when its callback fails. These strings are the format both processes share, so changing one
 * breaks messages from the other side.
 */
package com.hihonor.cloudservice.core.common.message;

/**
 * Authing跨进程通讯AIDL消息字段保存类
 */
public interface InnerServiceJsonParam {

    /**
     * InnerMessageCenter reads this value with getString and parses that text again as JSON, so
     * the header can arrive either as a nested object or as a string holding JSON. A missing
     * header, or a header without uri_name, yields no request entity.
     */
    String HEADER = "header";

    /**
     * Key of the object holding request fields; the names inside it are listed in Body, and the
     * auth info keys sit one level further down under AppAuthInfo.
     */
    String BODY = "body";

    /**
     * 消息报文包header部分常量表
     */
    interface Header {

        /**
         * "uri_name"
         */
        String AUTH_URI = "uri_name";

        /**
         * "auth_rtnCode"
         */
        String AUTH_RTN_CODE = "auth_rtnCode";

        /**
         * "auth_errReason"
         */
        String AUTH_ERROR_REASON = "auth_errReason";

        /**
         * "pm_rtn_code"
         */
        String PM_RTN_CODE = "pm_rtn_code";

        /**
         * "pm_status"
         */
        String PM_STATUS = "pm_status";

        /**
         * "pm_status_text"
         */
        String PM_STATUSTEXT = "pm_status_text";
    }

    /**
     * 消息报body部分格式常量表
     */
    interface Body {

        /**
         * "sub_app_id"
         */
        String SUB_APPID = "sub_app_id";

        /**
         * "app_id"
         */
        String AUTH_APPID = "app_id";

        /**
         * "auth_auth_info"
         */
        String AUTH_APPAUTHINFO = "auth_auth_info";

        /**
         * "check_expiredTime_Flag"
         */
        String CHECK_EXPIREDTIME_FLAG = "check_expiredTime_Flag";

        /**
         * "permission"
         */
        String AUTH_PERMISSION = "permission";

        /**
         * "auth_clear_type"
         */
        String AUTH_CLEAR_TYPE = "auth_clear_type";

        /**
         * "pm_pkg_uri"
         */
        String PM_PKGURI = "pm_pkg_uri";

        /**
         * "pm_pkg_name"
         */
        String PM_PKGNAME = "pm_pkg_name";

        /**
         * "pm_flag"
         */
        String PM_FLAG = "pm_flag";

        /**
         * "account_index"
         */
        String ACCOUNT_INDEX = "account_index";

        /**
         * "permission_list"
         */
        String PERMISSION_LIST = "permission_list";

        /**
         * "filter_applied_permission"
         */
        String SCOPE_APPLIED = "filter_applied_permission";

        /**
         * info部分常量表
         */
        interface AppAuthInfo {

            /**
             * "app_id"
             */
            String INFO_APPID = "app_id";

            /**
             * "client_id"
             */
            String INFO_CLIENT_ID = "client_id";

            /**
             * "client_secret"
             */
            String INFO_CLIENT_SECRET = "client_secret";

            /**
             * "client_access_token"
             */
            String INFO_ACCESS_TOKEN = "client_access_token";

            /**
             * "client_id_token"
             */
            String INFO_ID_TOKEN = "client_id_token";

            /**
             * "client_id_token_expiredtime"
             */
            String INFO_ID_TOKEN_EXPTIME = "client_id_token_expiredtime";

            /**
             * "client_refresh_token"
             */
            String INFO_REFRESH_TOKEN = "client_refresh_token";

            /**
             * "client_expire_time"
             */
            String INFO_EXPIRE_TIME = "client_expire_time";

            /**
             * "client_scope_list"
             */
            String INFO_SCOPE_LIST = "client_scope_list";

            /**
             * "client_open_id"
             */
            String INFO_OPEN_ID = "client_open_id";

            /**
             * "client_union_id"
             */
            String INFO_UNION_ID = "client_union_id";

            /**
             * "client_vender_code"
             */
            String INFO_VENDER_CODE = "client_vender_code";

            /**
             * "code" 授权码
             */
            String AUTHORIZATION_CODE = "code";
        }
    }
}
