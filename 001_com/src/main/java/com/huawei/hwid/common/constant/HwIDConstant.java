/*
 * Groups the SDK's string and int constants into nested interfaces by purpose: result keys, intent
 * actions, return and error codes with their texts, request field names, scopes, permissions and
 * small defaults. All but two members are compile-time constants, so their values are inlined into
 * callers when compiled, and changing a literal means recompiling those callers. HN_REDIRECT_URI
 * is instead worked out at run time from a package version code.
 * LocalPermiaaion.IS_LOCAL_PERMISSION is a shared instance holding the only logic in the file.
 */
package com.huawei.hwid.common.constant;

import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hwid.common.context.ApplicationContext;

/**
 * Constant value in HwIDSDK.
 */
public interface HwIDConstant {

    String URL_PRE_HTTPS = "https://";

    /**
     * Both values are plain labels, so any code comparing against them must use the exact spelling
     * and case.
     */
    interface SDKEnterType {
        String OPEN_SDK = "openSDK";
        String FULL_SDK = "fullSDK";
    }

    interface GrsKeys {

        /**
         * Key_Server:Honor ID
         */
        String KEY_SERVICE_HONOR_ID = "com.dorbebex.cloud.id";

        /**
         * Key_Server:KEY_SERVICE_OPEN_GATEWAY
         */
        String KEY_SERVICE_OPEN_GATEWAY = "com.dorbebex.id.opengateway";

        /**
         * Key_Server:HiAnalytics
         */
        String KEY_SERVICE_HIANALYTICS = "com.dorbebex.cloud.hianalytics";


        /**
         * Key_URL:Root Url
         */
        String KEY_URL_ROOT = "ROOT";

        /**
         * Key_URL:AccountServer Url
         */
        String KEY_URL_ACCOUNT_SERVER = "RootHONOR";
    }

    /**
     * Result key names whose values do not always match the field names: ACCESS_TOKEN is
     * "ACCESSTOKEN" with no underscore, while REFRESH_TOKEN is "REFRESH_TOKEN". Use the constant
     * rather than retyping the string.
     */
    interface RETKEY {
        String RETCODE = "RET_CODE";
        String STATUS = "STATUS";
        String ACCESS_TOKEN = "ACCESSTOKEN";
        String REFRESH_TOKEN = "REFRESH_TOKEN";
        String ID_TOKEN = "ID_TOKEN";
        String SERVICEAUTHCODE = "SERVICE_AUTH_CODE";
        String OPENID = "OPEN_ID";
        String UNIONID = "UNION_ID";
        String GIVEN_NAME = "GIVEN_NAME";
        String HOME_ZONE = "HOME_ZONE";
        String SHIPPING_ADDRESS = "SHIPPING_ADDRESS";
        String FAMILY_NAME = "FAMILY_NAME";
        String DISPLAYNAME = "DISPLAY_NAME";
        String GENDER = "GENDER";
        String PHOTOURL = "PHOTO_URL";
        String EMAIL = "EMAIL";
        String USERID = "USER_ID";
        String COUNTRYCODE = "COUNTRY_CODE";
        String SERVICECOUNTRYCODE = "SERVICE_COUNTRY_CODE";
        String SCOPE = "SCOPE";
        String AGE_RANGE = "AGE_RANGE";
        String PACKAGE_NAME = "PACKAGE_NAME";
    }

    /**
     * Intent action strings; Android matches an intent to a filter only when the action string is
     * identical, so these must stay in step with the filters that declare them.
     */
    interface ACTION {
        String CHOOSE_AUTHORIZATION = "com.hihonor.id.ACTION.ChooseAuthorization";
        String NATIVE_AUTHORIZATION = "com.hihonor.id.ACTION.NativeAuthorization";
        String WEB_AUTH = "com.hihonor.id.ACTION.WEBAUTH";
        String SMS_VERIFICATIONCODE = "com.hihonor.id.ACTION_SMS_VERIFICATIONCODE";
        String STARTUP_FOR_LOGIN = "com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER";
        String SMS_PERMISSION = "com.hihonor.id.ACTION_SMS_PERMISSION";
        String FOREGROUND_SIGNIN = "com.hihonor.id.ACTION.ForegroundSignIn";
    }

    /**
     * Return codes are plain ints, and REVOKE_ACCESS_SUCCESS, SIGN_IN_SUCCESS,
     * START_SMS_RETRIEVER_SUCCESS and ST_VALID all share 0. A 0 therefore means success only for
     * the call that produced it.
     */
    interface RETCODE {

        int REVOKE_ACCESS_SUCCESS = 0;

        /*****sign in 2001-2049 ***/
        int SIGN_IN_SUCCESS = 0;
        int SIGN_IN_UNLOGIN = 2001;
        int SIGN_IN_AUTH = 2002;
        int SIGN_IN_PARAMS_ERROR = 2003;
        int SIGN_IN_CHECK_PASSWORD = 2004;
        int SIGN_IN_NETWORK_ERROR = 2005;
        int ERROR_COMMON_NO_SCOPE = 2006;
        int ERROR_SIGN_IN_NETWORK_UNDER_CONTROLED = 2007;
        int ERROR_NO_PERMISSION = 2008;
        int
                ERROR_SIGN_IN_AUTH_SERVER_FAILED = 2009;
        int CLEAR_ACCESSTOKEN_FAIL_NOT_MATCH = 2010;


        int ADVANCED_ACCOUNT_UNKNOWN_ERROR = 2005;
        /**
         * This value has five digits and lies outside the 2001-2049 block named above, so a range
         * check on that block does not include it.
         */
        int SIGN_IN_ERROR_TO_H5 = 20051;
        int ERROR_SIGN_IN_USER_CANCEL = 2012;
        /*****sms 2020-2029 ***/
        int SMS_RETRIEVER_PARAM_FAILED = 2020;
        int START_SMS_RETRIEVER_SUCCESS = 0 ;
        int
            ERROR_SMS_SERVICE_MISSING_PERMISSION = 2021;
        int ERROR_SMS_SERVICE_REFUSE_FILL = 2022;
        int ERROR_NOT_MCP_PERMISSION = 2023;

        /**
         * st token is valid
         */
        int ST_VALID = 0;


        /***
         * app signature does not match
         */
        int APP_SIGN_NOT_MATCH = 2032;


        /**
         * These ten codes fill 907114501 through 907114510 with no repeats, and the ENTER_/EXIT_
         * pairs take adjacent values (501/502, 503/504, 506/507). A new code needs a value outside
         * this run to stay unique.
         */
        int ENTER_GET_REAL_NAME = 907114503;
        int EXIT_GET_REAL_NAME = 907114504;
        int ENTER_GET_ACCOUNT_BY_TYPE = 907114501;
        int EXIT_GET_ACCOUNT_BY_TYPE = 907114502;
        int PROCEDURE_PARAM_ACCOUNT_BY_TYPE = 907114505;
        int ENTER_GET_ACCOUNT_BY_TYPE_NON_AIDL = 907114506;
        int EXIT_GET_ACCOUNT_BY_TYPE_NON_AIDL = 907114507;
        int PROCEDURE_PARAM_ACCOUNT_BY_TYPE_NON_AIDL = 907114509;
        int PROCEDURE_PARAM_ACCOUNT_BY_NAME = 907114508;
        int GET_INTENT_PACKAGE_NAME_AIDL = 907114510;
    }

    /**
     * Error detail key names are lower-case snake_case, unlike the upper-case RETKEY values, so
     * the two sets cannot be mixed.
     */
    interface MessageErrKey {
        String ERR_CODE = "err_code";
        String ERR_MSG = "err_msg";
        String ERR_REQUEST = "request";
        String HTTP_STATUS_CODE = "http_status_code";
        String SERVER_ERR_DESC = "server_err_desc";
    }

    /**
     * The internal codes run from 2501 to 2511 without gaps. Several have a like-named text in
     * MessageErrDesc, such as SSL_EXCEPTION 2505, but only the names pair them; nothing in code
     * links a code to its text.
     */
    interface MessageErrCode {
        // internal error code
        int NETWORK_IS_UNAVAILABLE = 2502;
        int UNKNOWN_HOST_EXCEPTION = 2503;
        int SOCKET_CONNECT_EXCEPTION = 2504;
        int SSL_EXCEPTION = 2505;
        int SOCKET_TIMEOUT_EXCEPTION = 2506;
        int OAUTH_SERVER_NOT_RETURN_AT = 2507;
        int OAUTH_SERVER_NOT_RETURN_CODE = 2508;
        int UNKNOWN_EXCEPTION = 2509;
        int LOCAL_TIMEOUT = 2510;

        //The sms permission need to be requested.
        public static final int NEED_REQUEST_SMS_PERMISSION = 2511;

        int SERVER_RESPONSE_ERROR = 2501;
    }

    /**
     * Some of these texts share a name with a MessageErrCode entry, while others use a different
     * prefix, such as GW_NOT_RETURN_AT beside OAUTH_SERVER_NOT_RETURN_AT. Pair them by meaning,
     * not by name.
     */
    interface MessageErrDesc {
        String NETWORK_IS_UNAVAILABLE = "network is unavailable";
        String UNKNOWN_HOST_EXCEPTION = "unknownHost exception";
        String SOCKET_CONNECT_EXCEPTION = "socket connect exception";
        String SSL_EXCEPTION = "SSL exception";
        String SOCKET_TIMEOUT_EXCEPTION = "socket timeout exception";
        String GW_NOT_RETURN_AT = "OAuth server does not return AT";
        String GW_NOT_RETURN_CODE = "OAuth server does not return code";
        String OTHER_EXCEPTION = "other exception";
        String LOCAL_TIMEOUT_EXCEPTION = "local timeout exception";
        String INVALID_GW_RESPONSE = "invalid OAuth server response";
        String OAUTH_SERVER_RESPONSE_ERROR = "OAuth server response error";
        String INVALID_SCOPE = "scope is invalid";
        String SIGN_IN_CHECK_PASSWORD = "password is invalid";
        String SIGN_IN_UNLOGIN = "has not login";
        String SIGN_IN_AUTH = "has not auth";
        String ERROR_SIGN_IN_NETWORK_UNDER_CONTROLED = "sign in network under controlled";
        String GET_USER_INFO_FAILED = "getUserInfo failed";
        String SMS_PARAM_ERROR = "sms param is invalid";
        String SMS_NEED_PERMISSION = "sms need permission";
        String SMS_MISS_PERMISSION = "sms miss permission";
    }

    /**
     * Field names as they appear in request and response bodies. Java name and value can differ:
     * expires_time is "expire_time" and country_iso_code is "countryIsoCode", so lookups must use
     * the value exactly.
     */
    interface ReqTag {
        String error = "error";
        String sub_error = "sub_error";

        String access_token = "access_token";
        String refresh_token = "refresh_token";
        String id_token = "id_token";
        String expire_in = "expire_in";
        String token = "token";
        String expires_time = "expire_time";
        String id_token_expired_time = "id_token_expired_time";
        String grant_type = "grant_type";
        String client_id = "client_id";
        String uid = "uid";
        String code = "code";
        String redirect_uri = "redirect_uri";
        String scope = "scope";
        String code_verifier = "code_verifier";
        String description = "description";
        String error_description = "error_description";
        String need_code = "need_code";
        String country_iso_code = "countryIsoCode";
        String appName = "appName";
        String appLogo = "appLogo";
        String login_user_name = "loginUserName";
        String open_id = "open_id";
        String union_id = "union_id";
        String need_open_uid = "need_open_uid";
        String defaultSelected = "defaultSelected";
        String auth_op_type = "auth_op_type";
        String auth_op_cancelauth = "cancelAuthorization";
        String auth_op_getscope = "getScope";
        String auth_op_signout = "signOut";
        String service_token = "service_token";
        String sso_st = "sso_st";
        String authorize_url = "authorize_url";
        String key_sign_in_params = "signInParams";
        String key_sign_in_params_accesstoken = "accessToken";
        String login_level = "security_level";
        String mustSelected = "mustSelected";
        String agency_client_secret = "agency_client_secret";
        String ext_info = "ext_info";
        String privacyStatementWithRevokeText = "privacyStatementWithRevokeText";
        String device_id = "device_id";
        String device_type = "device_type";
        String not_need_at = "not_need_at";
        String expires_in = "expires_in";
        String app_id = "app_id";
        String app_version = "app_version";
        String package_name = "package_name";
        String sub_src_package_name = "subSrcPackageName";
        String siteId = "siteId";
    }

    /**
     * HN_REDIRECT_URI below is not a compile-time constant, so reading it initializes this
     * interface and runs its version check. The other fields here are inlined and do not trigger
     * that.
     */
    interface ReqAccessTokenParm {
        String APP_ID = "appId";
        String PACKAGE_NAME = "packageName";
        String LANGUAGE_LABEL = "lang";
        String STATE_LABEL = "state";
        String PERMISSION_INFO_LABEL = "permission_info";
        String SCOPE_LABEL = "scope";
        String DISPLAY_LABEL = "display";
        String SIGN_IN_PARAMS_LABEL = "signInParams";
        String NONCE = "nonce";
        String INCLUDE_GRANTED_SCOPES = "include_granted_scopes";
        String CLIENT_ID = "client_id";
        String RESPONSE_TYPE = "response_type";
        String REDIRECT_URI = "redirect_uri";
        String CODE_CHALLENGE = "code_challenge";
        String CODE_CHALLENGE_METHOD = "code_challenge_method";
        String CODE_LABEL = "code";
        String HMS_REDIRECT_URI = "hms://redirect_url";
        String UI_LOCALES = "ui_locales";

        String HONORID_REDIRECT_URI = "honorid://redirect_url";

        // Newer installed versions use the honorid scheme for the redirect URI.
        String HN_REDIRECT_URI = (PackageUtils.getPackageVersionCode(ApplicationContext
                .getInstance().getContext())
                > 50120325) ? HONORID_REDIRECT_URI
                : HMS_REDIRECT_URI;
    }

    /**
     * A few scopes are short names (openid, profile, email) and the rest are full URLs. Some names
     * recur in PERMISSION with different values, e.g. SCOPE_MEMEBER_GROWTHINFO, so always qualify
     * them with the interface name.
     */
    interface SCOPE {
        String SCOPE_GAME = "https://www.huawei.com/auth/games";
        String OPENID = "openid";
        String HOME_ZONE = "https://www.huawei.com/auth/account/homezone";
        String MOBILE_NUMBER = "https://www.huawei.com/auth/account/mobile.number";

        String SCOPE_MEMEBER_GROWTHINFO = "https://www.huawei.com/auth/member/growthinfo";
        String SCOPE_MEMEBER_GROWTHDETAILS = "https://www.huawei.com/auth/member/growthdetails";
        String SCOPE_GET_DEVICEINFO = "https://www.huawei.com/auth/account/deviceinfo";
        String SCOPE_REALNAME = "https://www.huawei.com/auth/realname/realnameinfo";
        String MOBILE_FLAG = "https://www.huawei.com/auth/account/mobile.flag";
        String ACCOUNT_PROFILE = "profile";
        String ACCOUNT_BASEPROFILE = "https://www.huawei.com/auth/account/base.profile";
        String EMAIL = "email";
        String SCOPE_ACCOUNT_BILLING_ADDRESS =
                "https://www.huawei.com/auth/account/billing.address";
        String SCOPE_ACCOUNT_COUNTRY = "https://www.huawei.com/auth/account/country";
        String SCOPE_ACCOUNT_SHIPPING_ADDRESS =
                "https://www.huawei.com/auth/account/shipping.address";
        String AGE_RANGE =
                "https://www.huawei.com/auth/account/age.range";
        String ANONYMOUS_REALNAME =
                "https://www.huawei.com/auth/account/realname.anonymous";
    }

    interface LocalPermiaaion {
        String SETDIALOGAUTH = "setDialogAuth";
        String SERVICE_AUTH_CODE = "https://www.huawei.com/auth/account/base.profile/serviceauthcode";
        String ACCESS_TOKEN = "https://www.huawei.com/auth/account/base.profile/accesstoken";
        String ID_TOKEN = "idtoken";
        String NON_INCLUDE_GRANTED = "https://www.huawei.com/auth/account/nonincludegranted";

        /**
         * Returns false for null, then compares case-insensitively against four of the five
         * constants above. NON_INCLUDE_GRANTED is not among them, so that string yields false.
         * Example: "IDTOKEN" equals ID_TOKEN ignoring case and yields true.
         */
        LocalPermiaaion IS_LOCAL_PERMISSION = new LocalPermiaaion() {
            @Override
            public boolean isLocalPermission(String permission) {
                return null != permission &&
                        (SETDIALOGAUTH.equalsIgnoreCase(permission)
                        || ACCESS_TOKEN.equalsIgnoreCase(permission)
                        || SERVICE_AUTH_CODE.equalsIgnoreCase(permission)
                        || ID_TOKEN.equalsIgnoreCase(permission));
            }
        };

        boolean isLocalPermission(String permission);
    }

    /**
     * IDTOKEN has the same value as LocalPermiaaion.ID_TOKEN, so this permission string passes
     * IS_LOCAL_PERMISSION, while the dotted names here do not.
     */
    interface PERMISSION {
        String SCOPE_MEMEBER_GROWTHINFO = "com.huawei.android.hms.member.getMemberGrowthInfo";
        String SCOPE_MEMEBER_GROWTHDETAILS = "com.huawei.android.hms.member.getMemberGrowthDetails";
        String OPENID = "com.huawei.android.hms.account.getOpenID";
        String BASE_PROFILE = "com.huawei.android.hms.account.getBaseProfile";
        String PROFILE = "com.huawei.hms.account.profile";
        String EMAIL = "com.huawei.hms.account.email";
        String HOME_ZONE = "com.huawei.android.hms.account.getHomeZone";
        String UID = "com.huawei.android.hms.account.getUID";
        String REAL_NAME = "com.huawei.hms.realname.realNameInfo";
        String COUNTRY = "com.huawei.android.hms.account.getCountry";
        String SHIPPING_ADDRESS = "com.huawei.android.hms.account.getShippingAddress";
        String BILLING_ADDRESS = "com.huawei.android.hms.account.getBillingAddress";
        String IDTOKEN = "idtoken";
        String UNIONID = "com.huawei.android.hms.account.getUnionId";
        String SIGNIN_BY_QRCODE = "com.huawei.android.hms.account.signInByQrCode";
        String QUERY_ACCOUNT_CHANGED = "com.huawei.hms.account.accountChange";
        String AGE_RANGE = "com.huawei.hms.account.ageRange";
        String OPENID_V3 = "com.huawei.hms.account.openid";


    }

    /**
     * The dialling code is digits only, with no leading plus sign.
     */
    interface CNDefault {
        String TEL_CODE = "86";
    }

    /**
     * As with CNDefault, the code is digits only, with no plus sign.
     */
    interface TwDefault {
        String TEL_CODE = "886";
    }

    interface AccountPicherParams {
        String APP_BRAND = "appBrand";
    }

    /**
     * The flags are strings, not ints, so compare them with equals; "-1" is a third state beside
     * "0" and "1".
     */
    interface FamilyGroupFlag {
        String FLAG_NOT_HAVE = "0";
        String FLAG_HAVE = "1";
        String FLAG_UNAVAILABLE = "-1";
    }

    /**
     * Each value equals its field name, including the triple O in CHOOOSE_SIGNIN, so string
     * matches must use that exact spelling.
     */
    interface IntentFrom {
        String NETWORK_UNDER_CONTROLED = "NETWORK_UNDER_CONTROLED";
        String NO_AUTH = "NO_AUTH";
        String NO_LOGIN = "NO_LOGIN";
        String CHOOOSE_SIGNIN = "CHOOOSE_SIGNIN";
        String OAUTH_QR = "OAUTH_QR";
        String EXTRA_KEY = "EXTRA_KEY";
        String EXTRA_INTENT_FOR_NETWORK_CTRL = "EXTRA_INTENT_FOR_NETWORK_CTRL";
        String CHANGE_PWD = "CHANGE_PWD";
        String FOREGROUND_SIGNIN = "FOREGROUND_SIGNIN";
    }

    interface MemcacheKey {
        String HW_ACCOUNT_KEY = "account";
    }

    /**
     * Values differ from names in places, e.g. param_req_at is "requireAccessToken" and
     * param_appchannel is "login_channel". Always refer to them through the constants.
     */
    interface ReqParam {
        String param_call_type = "callType";
        String param_access_token = "access_token";
        String param_req_at = "requireAccessToken";
        String param_req_code = "reqiureAuthCode";
        String param_scope = "scope";
        String param_package = "packageName";
        String param_app_id = "app_id";
        String param_appchannel = "login_channel";
        String param_uid = "uid";
        String param_transid = "transid";
        String param_is_silent = "silentSignIn";
    }

    /**
     * The stored values are 0 and 1, not 2 and 3; the suffix in each name is not the number it
     * holds.
     */
    interface ClientVersionCode {
        int VERSION_CODE_2 = 0;
        int VERSION_CODE_3 = 1;
    }

    /**
     * GRANT_TYPE, SERVICE_TOKEN, CLIENT_ID and SCOPE repeat ReqTag values. SDK_VERSION and SITE_ID
     * are camelCase, unlike the snake_case keys around them.
     */
    interface ReqSilentCodeTag {
        String GRANT_TYPE = "grant_type";
        String SERVICE_TOKEN = "service_token";
        String CLIENT_ID = "client_id";
        String SCOPE = "scope";
        String INCLUDE_GRANTED_SCOPES = "include_granted_scopes";
        String NONCE = "nonce";
        String STATE = "state";
        String REDIRECT_URI = "redirect_uri";
        String CLIENT_VERSION = "client_version";
        String PACKAGE_NAME = "package_name";
        String DEVICE_TYPE = "device_type";
        String NEED_SHOW_PAGE = "need_show_page";
        String CARRIER_ID = "carrier_id";
        String ACCESS_TYPE = "access_type";
        String DEVICE_ID = "device_id";
        String CODE_CHALLENGE = "code_challenge";
        String CODE_CHALLENGE_METHOD = "code_challenge_method";
        String SDK_VERSION = "sdkVersion";
        String SITE_ID = "siteId";
    }

    /**
     * CLIENT_ID, CLIENT_VERSION, CARRIER_ID, SCOPE and SDK_VERSION have the same values as in
     * ReqSilentCodeTag, so the two request shapes share those keys.
     */
    interface ReqAuthNativeInfoTag {

        String CTR_ID = "brariRen";
        String CLIENT_ID = "client_id";
        String CLIENT_VERSION = "client_version";
        String CARRIER_ID = "carrier_id";
        String EXT_INFO = "ext_info";
        String SCOPE = "scope";
        String LANG = "lang";
        String SDK_VERSION = "sdkVersion";
    }
}
