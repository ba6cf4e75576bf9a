/*
 * Groups fixed strings and numbers into nested interfaces: request and response field names, scope
 * and permission strings, action strings, result keys, and numeric or string return codes. Every
 * member of an interface is implicitly public static final, and each String or int here is a
 * compile-time constant, so callers get the value inlined and must be recompiled when a value
 * changes. Some groups pair by member name, such as JsRetCode with JsErrDesc and MessageErrCode
 * partly with MessageErrDesc. The only behaviour is in LocalPermiaaion, whose IS_LOCAL_PERMISSION
 * lambda tests a permission string against four of that group's constants.
 */
package com.hihonor.hnid.common.constant;

public interface HnIDConstant {

    interface AgreementBundleTag {
        String KEY_AGREEMENT_UPDATE_FLAG = "agreement_update_flag";
    }

    //https协议前缀
    String URL_PRE_HTTPS = "https://";

    interface DialogName {
        String EMERGENCY_CONTACT = "emergencyContact";
        String REAL_NAME = "realName";
    }

    /**
     * Member names do not predict the keys: param_appchannel holds login_channel, param_is_silent
     * holds silentSignIn and param_req_at holds requireAccessToken, so search by value when
     * matching a field seen in a request.
     */
    interface ReqParam {
        String param_access_token = "access_token";
        String param_app_id = "app_id";
        String param_appchannel = "login_channel";
        String param_call_type = "callType";
        String param_is_silent = "silentSignIn";
        String param_package = "packageName";
        String param_req_at = "requireAccessToken";
        String param_req_code = "reqiureAuthCode";
        String param_scope = "scope";
        String param_transid = "transid";
        String param_uid = "uid";
    }

    interface MemcacheKey {
        String HN_ACCOUNT_KEY = "account";
    }

    /**
     * Held as a String of digits with no plus sign, so comparisons go through equals;
     * TwDefault.TEL_CODE below follows the same form.
     */
    interface CNDefault {
        String TEL_CODE = "86";
    }

    interface TwDefault {
        String TEL_CODE = "886";
    }

    /**
     * Three states encoded as the strings 1, 0 and -1; compare with equals rather than ==, and any
     * other string, including null, matches none of them.
     */
    interface FamilyGroupFlag {
        String FLAG_HAVE = "1";
        String FLAG_NOT_HAVE = "0";
        String FLAG_UNAVAILABLE = "-1";
    }

    /**
     * Values mix upper-case words and hyphenated forms such as Client-Id, so lookups keyed by them
     * are case- and punctuation-exact unless the lookup itself ignores case.
     */
    interface RespThrottleTag {
        String INTERFACE = "INTERFACE";
        String CLIENT_ID = "Client-Id";
        String PKG = "PKG";
        String LIMIT_TIME = "Limit-Time";//请求限流时间
    }

    /**
     * Keys are mostly short or snake_case strings; some members share a value, for example
     * KEY_PRE_LOGIN_CODE and code are both code, so a map keyed by these strings keeps a single
     * entry for the pair.
     */
    interface ReqTag {
        String KEY_DEVICE_IM_SI = "imsi";
        String KEY_DEVICE_TYPE = "dvT";
        String KEY_DEVICE_NET_TYPE = "netType";
        String KEY_DEVICE_TERMINAL_CATEGORY = "tmC";
        String KEY_DEVICE_TERMINAL_TYPE = "tmT";
        String KEY_DEVICE_OA_ID = "oaid";
        String KEY_DEVICE_ID = "dvID";
        String KEY_DEVICE_ID2 = "dvID2";
        String KEY_DEVICE_ID3 = "dvID3";
        String KEY_DEVICE_ALIAS_NAME = "dvN";
        String KEY_APP_ID = "app";
        String KEY_USER_ACCOUNT = "userAccount";
        String KEY_NEW_DEVICE_TYPE = "n_dvT";
        String KEY_NEW_DEVICE_ID = "n_dvID";
        String KEY_NEW_DEVICE_ID2 = "n_dvID2";
        String KEY_DEVICE_WIFI_SSID = "wifiSSID";
        String KEY_LOGIN_CHANNEL = "loginChannel";
        /**
         * KEY_SERVICE_TOKEN is the two-letter st, distinct from the service_token and sso_st keys
         * below, so each name selects a different field.
         */
        String KEY_SERVICE_TOKEN = "st";
        String KEY_PRE_LOGIN_CODE = "code";
        String KEY_ACCOUNT_TYPE = "accountType";
        String KEY_TRANSACTION_ID = "txId";
        String KEY_UUID = "uuid";
        String KEY_CLONE_SCENARIO = "scenario";
        String KEY_VERSION = "version";
        String KEY_TRACE_FLAG = "traceFlag";
        String KEY_SECURE = "secure";
        String KEY_REQ_CLIENT_TYPE = "reqClientType";

        /**
         * Same string as ReqParam.param_access_token; either constant produces an identical key.
         */
        String access_token = "access_token";
        String app_id = "app_id";
        String package_name = "package_name";
        String redirect_uri = "redirect_uri";
        String client_id = "client_id";
        String scope = "scope";
        String ext_info = "ext_info";
        String device_type = "device_type";
        String device_id = "device_id";
        String service_token = "service_token";
        String grant_type = "grant_type";
        String code_verifier = "code_verifier";
        String code = "code";
        String need_open_uid = "need_open_uid";

        String app_version = "app_version";
        /**
         * The member name says login_level but the key is security_level.
         */
        String login_level = "security_level";
        String sso_st = "sso_st";
        String login_user_name = "loginUserName";

        String defaultSelected = "defaultSelected";
        String key_sign_in_params = "signInParams";
        String key_sign_in_params_accesstoken = "accessToken";
        String id_token = "id_token";
        String isPermissionGranted = "isPermissionGranted";
        String mustSelected = "mustSelected";
        String id_token_expired_time = "id_token_expired_time";
        String union_id = "union_id";
        /**
         * auth_op_type and the three auth_op_ members after it form one family; the three hold
         * camelCase operation words while auth_op_type holds a snake_case key.
         */
        String auth_op_type = "auth_op_type";
        String auth_op_getscope = "getScope";
        String auth_op_signout = "signOut";
        String auth_op_cancelauth =
                "cancelAuthorization";
        String country_iso_code = "countryIsoCode";
        String siteId = "siteId";
        String not_need_at = "not_need_at";
        /**
         * Three look-alike members hold three different strings: expires_time is expire_time,
         * expire_in is expire_in and expires_in is expires_in, so swapping one for another changes
         * the key used.
         */
        String expires_time = "expire_time";
        String need_code = "need_code";
        String uid = "uid";
        String privacyStatementWithRevokeText = "privacyStatementWithRevokeText";
        String token = "token";
        String refresh_token = "refresh_token";
        String expire_in = "expire_in";
        String open_id = "open_id";
        String error = "error";
        String error_description = "error_description";
        String description = "description";
        String expires_in = "expires_in";
        String appLogo = "appLogo";
        String appName = "appName";
        String authorize_url = "authorize_url";
        String agency_client_secret = "agency_client_secret";
        String sub_error = "sub_error";
        String sub_src_package_name = "subSrcPackageName";
        String extMobileId = "extMobileId";
    }

    /**
     * Shares client_id, scope, carrier_id, sdkVersion and client_version with ReqSilentCodeTag,
     * and EXT_INFO and LANG match values in ReqTag and ReqAccessTokenParm.
     */
    interface ReqAuthNativeInfoTag {
        String CLIENT_ID = "client_id";
        String SCOPE = "scope";
        String CARRIER_ID = "carrier_id";
        String SDK_VERSION = "sdkVersion";
        String CLIENT_VERSION = "client_version";
        String CTR_ID = "brariRen";
        String EXT_INFO = "ext_info";
        String LANG = "lang";
    }

    /**
     * CODE_CHALLENGE and CODE_CHALLENGE_METHOD carry the PKCE challenge names, whose verifier key
     * is ReqTag.code_verifier; SITE_ID and SDK_VERSION are the only camelCase values in this
     * group.
     */
    interface ReqSilentCodeTag {
        String CLIENT_ID = "client_id";
        String SCOPE = "scope";
        String NONCE = "nonce";
        String STATE = "state";
        String SDK_VERSION = "sdkVersion";
        String CLIENT_VERSION = "client_version";
        String DEVICE_ID = "device_id";
        String DEVICE_TYPE = "device_type";
        String PACKAGE_NAME = "package_name";
        String GRANT_TYPE = "grant_type";
        String SERVICE_TOKEN = "service_token";
        String CODE_CHALLENGE = "code_challenge";
        String CODE_CHALLENGE_METHOD = "code_challenge_method";
        String REDIRECT_URI = "redirect_uri";
        String CARRIER_ID = "carrier_id";
        String NEED_SHOW_PAGE = "need_show_page";
        String ACCESS_TYPE = "access_type";
        String SITE_ID = "siteId";
        String INCLUDE_GRANTED_SCOPES = "include_granted_scopes";
    }

    interface AccountPicherParams {
        String APP_BRAND = "appBrand";
    }

    interface SDKEnterType {
        String OPEN_SDK = "openSDK";
        String FULL_SDK = "fullSDK";
    }

    /**
     * The digit in each name is not the stored value: VERSION_CODE_2 is 0 and VERSION_CODE_3 is 1,
     * so compare against the constant, never the digit.
     */
    interface ClientVersionCode {
        int VERSION_CODE_2 = 0;
        int VERSION_CODE_3 = 1;
    }

    interface PERMISSION {
        String PROFILE = "com.dorbebex.account.profile";
        String EMAIL = "com.dorbebex.account.email";
        String UID = "com.dorbebex.account.getUID";
        String UNIONID = "com.dorbebex.account.getUnionId";
        String COUNTRY = "com.dorbebex.account.getCountry";
        String BASE_PROFILE = "com.dorbebex.account.getBaseProfile";
        String SHIPPING_ADDRESS = "com.dorbebex.account.getShippingAddress";
        String HOME_ZONE = "com.dorbebex.account.getHomeZone";
        /**
         * PERMISSION.AGE_RANGE is a dotted name while SCOPE.AGE_RANGE is a URL, so the two forms
         * are not interchangeable.
         */
        String AGE_RANGE = "com.dorbebex.account.ageRange";
        String SIGNIN_BY_QRCODE = "com.dorbebex.account.signInByQrCode";
        /**
         * Unlike the other entries in this group, this value has no com.dorbebex.account prefix.
         */
        String IDTOKEN = "idtoken";
        String REAL_NAME = "com.dorbebex.account.manageRealNameInfo";
        String QUERY_ACCOUNT_CHANGED = "com.dorbebex.account.accountChange";
        /**
         * OPENID and OPENID_V3 are different strings, so an equality check against one does not
         * accept the other.
         */
        String OPENID = "com.dorbebex.account.getOpenID";
        String OPENID_V3 = "com.dorbebex.account.openid";
    }

    /**
     * A functional interface: isLocalPermission is its only abstract method, so a lambda can
     * implement it, and IS_LOCAL_PERMISSION is the built-in instance.
     */
    interface LocalPermiaaion {
        String SETDIALOGAUTH = "setDialogAuth";
        String ACCESS_TOKEN = "https://www.hihonor.com/auth/account/base.profile/accesstoken";
        /**
         * Same string as PERMISSION.IDTOKEN.
         */
        String ID_TOKEN =
                "idtoken";
        /**
         * Not among the strings IS_LOCAL_PERMISSION tests, so passing it yields false.
         */
        String NON_INCLUDE_GRANTED = "https://www.hihonor.com/auth/account/nonincludegranted";
        String SERVICE_AUTH_CODE =
                "https://www.hihonor.com/auth/account/base.profile/serviceauthcode";

        /**
         * Returns true when the argument equals any of SETDIALOGAUTH, ACCESS_TOKEN,
         * SERVICE_AUTH_CODE or ID_TOKEN ignoring case, trying them in that order and stopping at
         * the first match; for example IDTOKEN matches ID_TOKEN and gives true. Each test calls
         * equalsIgnoreCase on the constant, so a null argument gives false rather than throwing.
         */
        LocalPermiaaion IS_LOCAL_PERMISSION = permission -> SETDIALOGAUTH.equalsIgnoreCase(permission) || ACCESS_TOKEN.equalsIgnoreCase(permission)
                || SERVICE_AUTH_CODE.equalsIgnoreCase(permission)
                || ID_TOKEN.equalsIgnoreCase(permission);

        /**
         * The single abstract method; another lambda assigned to this type can apply a different
         * rule than IS_LOCAL_PERMISSION.
         */
        boolean isLocalPermission(String permission);
    }

    /**
     * OPENID, EMAIL and ACCOUNT_PROFILE are bare words while the rest are full https scope URLs;
     * matching compares whole strings, so a bare word never equals a URL form.
     */
    interface SCOPE {
        String OPENID = "openid";
        String EMAIL = "email";
        String ACCOUNT_PROFILE = "profile";
        String AGE_RANGE = "https://www.hihonor.com/auth/account/age.range";

        String SCOPE_REALNAME = "https://www.hihonor.com/auth/account/managerealname";
        String ANONYMOUS_REALNAME = "https://www.hihonor.com/auth/account/realname.anonymous";
        String ACCOUNT_BASEPROFILE = "https://www.hihonor.com/auth/account/base.profile";
        String SCOPE_ACCOUNT_SHIPPING_ADDRESS = "https://www.hihonor.com/auth/account/shipping.address";
        String SCOPE_ACCOUNT_BILLING_ADDRESS = "https://www.hihonor.com/auth/account/billing.address";
        String SCOPE_ACCOUNT_COUNTRY = "https://www.hihonor.com/auth/account/country";
        String SCOPE_GAME = "https://www.hihonor.com/auth/games";
        String SCOPE_GET_DEVICEINFO =
                "https://www.hihonor.com/auth/account/deviceinfo";
        String HOME_ZONE = "https://www.hihonor.com/auth/account/homezone";

        /**
         * MOBILE_FLAG and MOBILE_NUMBER differ only in the last path segment, mobile.flag versus
         * mobile.number.
         */
        String MOBILE_FLAG = "https://www.hihonor.com/auth/account/mobile.flag";

        String MOBILE_NUMBER = "https://www.hihonor.com/auth/account/mobile.number";
    }

    /**
     * Keys mix camelCase names such as packageName with snake_case names such as response_type and
     * redirect_uri.
     */
    interface ReqAccessTokenParm {

        String SIGN_IN_PARAMS_LABEL = "signInParams";

        String PACKAGE_NAME = "packageName";

        String APP_NAME = "appName";

        String APP_ID = "appId";

        String PRIVACY_URL = "privacyURL";

        String CODE_LABEL = "code";

        String SCOPE_LABEL = "scope";

        String LANGUAGE_LABEL = "lang";

        String DISPLAY_LABEL = "display";

        String RESPONSE_TYPE = "response_type";

        String REDIRECT_URI = "redirect_uri";

        String CLIENT_ID = "client_id";

        String NONCE = "nonce";
        String STATE_LABEL = "state";
        String PERMISSION_INFO_LABEL = "permission_info";
        /**
         * Unlike the other members this is a full redirect URI with its own scheme rather than a
         * key name.
         */
        String HN_REDIRECT_URI = "honorid://redirect_url";
        String CODE_CHALLENGE_METHOD = "code_challenge_method";
        String CODE_CHALLENGE = "code_challenge";

        String UI_LOCALES = "ui_locales";
        /**
         * Same string as ReqSilentCodeTag.INCLUDE_GRANTED_SCOPES.
         */
        String INCLUDE_GRANTED_SCOPES = "include_granted_scopes";
    }

    /**
     * Separators differ: the SMS actions use ACTION_ with an underscore while the others use
     * ACTION. with a dot, so copy each value exactly when matching.
     */
    interface ACTION {
        String WEB_AUTH = "com.hihonor.id.ACTION.WEBAUTH";
        String CHOOSE_AUTHORIZATION =
                "com.hihonor.id.ACTION.ChooseAuthorization";
        String SMS_PERMISSION = "com.hihonor.id.ACTION_SMS_PERMISSION";
        String SMS_VERIFICATIONCODE = "com.hihonor.id.ACTION_SMS_VERIFICATIONCODE";

        String FOREGROUND_SIGNIN = "com.hihonor.id.ACTION.ForegroundSignIn";
        String STARTUP_FOR_LOGIN = "com.hihonor.id.ACTION_START_FOR_GOTO_ACCOUNTCENTER";
    }

    /**
     * Upper-case keys with underscores, except ACCESS_TOKEN whose value ACCESSTOKEN has none while
     * REFRESH_TOKEN keeps its underscore.
     */
    interface RETKEY {
        String ACCESS_TOKEN = "ACCESSTOKEN";
        String REFRESH_TOKEN = "REFRESH_TOKEN";
        String SERVICEAUTHCODE = "SERVICE_AUTH_CODE";
        String USERID = "USER_ID";
        String DISPLAYNAME = "DISPLAY_NAME";
        String PHOTOURL = "PHOTO_URL";
        String COUNTRYCODE = "COUNTRY_CODE";
        String SERVICECOUNTRYCODE = "SERVICE_COUNTRY_CODE";
        String STATUS = "STATUS";
        String SHIPPING_ADDRESS = "SHIPPING_ADDRESS";
        String EMAIL = "EMAIL";
        String PACKAGE_NAME = "PACKAGE_NAME";
        String OPENID = "OPEN_ID";
        String UNIONID = "UNION_ID";
        String FAMILY_NAME = "FAMILY_NAME";
        String GIVEN_NAME = "GIVEN_NAME";
        String GENDER = "GENDER";
        String ID_TOKEN = "ID_TOKEN";
        String RETCODE = "RET_CODE";
        String HOME_ZONE = "HOME_ZONE";
        String SCOPE = "SCOPE";
        String AGE_RANGE = "AGE_RANGE";
    }

    /**
     * Each message here has a JsRetCode member of the same name, and the two together give a code
     * and its text.
     */
    interface JsErrDesc {
        String NO_SUCH_FACE_IN_LIBRARY_ERROR = "No such face in the library.";
        String INCONSISTENT_TYPE_ERROR = "The card type is inconsistent with the original.";
        String USER_CANCELED = "User canceled operation.";

        String NAME_ID_NOT_MATCH_ERROR = "The name is inconsistent with the original.";
        String CAMERA_NOT_SUPPORT = "Camera service is abnormal or Android api level is too low.";
        String PARAM_INVALID_ERROR = "Invalid parameter.";
        String INTERNAL_ERROR = "Internal error.";
        String REALNAME_KIT_NEED_UPDATE = "Realname Kit needs to be updated.";
        String INCONSISTENT_NAME_ERROR = "The name input is inconsistent with the original.";
        String NO_SUCH_NUMBER_IN_LIBRARY = "No such ID Card number in the library.";
        String INCONSISTENT_ID_CARD_ERROR = "The ID Card input is inconsistent with the original.";
        String FACE_IDENTITY_NOT_MATCH_ERROR = "Face does not match identity information.";
    }

    /**
     * Codes are Strings, not ints; SUCCESS is 0 and the errors run 220001 to 220011 plus
     * INTERNAL_ERROR at 221000. Every member except SUCCESS has a same-named message in JsErrDesc.
     */
    interface JsRetCode {
        String REALNAME_KIT_NEED_UPDATE = "220004";
        String USER_CANCELED = "220001";
        String PARAM_INVALID_ERROR = "220003";
        String SUCCESS = "0";
        String CAMERA_NOT_SUPPORT = "220005";
        String FACE_IDENTITY_NOT_MATCH_ERROR = "220002";
        String INTERNAL_ERROR = "221000";
        String NAME_ID_NOT_MATCH_ERROR = "220010";
        String INCONSISTENT_NAME_ERROR = "220007";
        String INCONSISTENT_TYPE_ERROR = "220009";
        String INCONSISTENT_ID_CARD_ERROR = "220006";
        String NO_SUCH_NUMBER_IN_LIBRARY = "220008";
        String NO_SUCH_FACE_IN_LIBRARY_ERROR = "220011";

    }

    /**
     * Several members share 0: SIGN_IN_SUCCESS, ST_VALID, REVOKE_ACCESS_SUCCESS and
     * START_SMS_RETRIEVER_SUCCESS, so a result of 0 alone does not tell which operation it came
     * from.
     */
    interface RETCODE {
        int SIGN_IN_SUCCESS = 0;

        //未登录状态
        int SIGN_IN_UNLOGIN = 2001;
        int SIGN_IN_AUTH = 2002;
        int SIGN_IN_PARAMS_ERROR = 2003;
        int SIGN_IN_CHECK_PASSWORD = 2004;

        /**
         * SIGN_IN_NETWORK_ERROR and ADVANCED_ACCOUNT_UNKNOWN_ERROR both equal 2005, so one switch
         * cannot list both as case labels and a received 2005 matches either name.
         */
        int SIGN_IN_NETWORK_ERROR = 2005;
        int ADVANCED_ACCOUNT_UNKNOWN_ERROR = 2005;
        int SIGN_IN_ERROR_TO_H5 = 20051;
        int ERROR_COMMON_NO_SCOPE = 2006;
        int ERROR_SIGN_IN_NETWORK_UNDER_CONTROLED = 2007;
        int ERROR_NO_PERMISSION = 2008;
        int ERROR_SIGN_IN_AUTH_SERVER_FAILED = 2009;
        int CLEAR_ACCESSTOKEN_FAIL_NOT_MATCH = 2010;
        int ERROR_SIGN_IN_USER_CANCEL = 2012;
        /**
         * ENTER_ and EXIT_ pairs sit one apart: 907114503 and 907114504 here, 907114501 and
         * 907114502, and 907114506 and 907114507 below; the other codes from 907114505 to
         * 907114510 stand alone.
         */
        int ENTER_GET_REAL_NAME = 907114503;
        int EXIT_GET_REAL_NAME = 907114504;

        int ST_VALID = 0;
        int REVOKE_ACCESS_SUCCESS = 0;
        int ENTER_GET_ACCOUNT_BY_TYPE = 907114501;
        int EXIT_GET_ACCOUNT_BY_TYPE = 907114502;

        int ENTER_GET_ACCOUNT_BY_TYPE_NON_AIDL = 907114506;
        int EXIT_GET_ACCOUNT_BY_TYPE_NON_AIDL = 907114507;

        int GET_INTENT_PACKAGE_NAME_AIDL = 907114510;

        int PROCEDURE_PARAM_ACCOUNT_BY_NAME = 907114508;

        int PROCEDURE_PARAM_ACCOUNT_BY_TYPE = 907114505;

        int PROCEDURE_PARAM_ACCOUNT_BY_TYPE_NON_AIDL = 907114509;

        int APP_SIGN_NOT_MATCH = 2032;
        int SMS_RETRIEVER_PARAM_FAILED = 2020;

        int ERROR_SMS_SERVICE_MISSING_PERMISSION =
                2021;
        int ERROR_SMS_SERVICE_REFUSE_FILL = 2022;

        int START_SMS_RETRIEVER_SUCCESS = 0;

        int ERROR_NOT_MCP_PERMISSION = 2023;
        int ERROR_UNFREEZE_CANCEL = 2024;
    }

    /**
     * All values are snake_case except ERR_REQUEST, which is the single word request.
     */
    interface MessageErrKey {
        String HTTP_STATUS_CODE = "http_status_code";
        String ERR_CODE = "err_code";
        String ERR_REQUEST = "request";
        String SERVER_ERR_DESC = "server_err_desc";
        String ERR_MSG = "err_msg";
    }

    /**
     * Consecutive ints 2501 to 2511 with no gaps or repeats, kept apart from the 20xx RETCODE
     * values.
     */
    interface MessageErrCode {
        int SERVER_RESPONSE_ERROR = 2501;
        int NETWORK_IS_UNAVAILABLE = 2502;
        int UNKNOWN_HOST_EXCEPTION = 2503;
        int SOCKET_CONNECT_EXCEPTION = 2504;
        int SSL_EXCEPTION = 2505;
        int SOCKET_TIMEOUT_EXCEPTION = 2506;
        int OAUTH_SERVER_NOT_RETURN_AT = 2507;
        int OAUTH_SERVER_NOT_RETURN_CODE = 2508;
        int UNKNOWN_EXCEPTION = 2509;

        int LOCAL_TIMEOUT = 2510;
        int NEED_REQUEST_SMS_PERMISSION = 2511;
    }

    /**
     * Names match MessageErrCode only in part: NETWORK_IS_UNAVAILABLE, UNKNOWN_HOST_EXCEPTION,
     * SSL_EXCEPTION and SOCKET_TIMEOUT_EXCEPTION line up, while others such as CONNECT_EXCEPTION
     * and GW_NOT_RETURN_AT have no same-named code.
     */
    interface MessageErrDesc {
        String ERROR_SIGN_IN_NETWORK_UNDER_CONTROLED = "sign in network under controlled";
        String INVALID_SCOPE = "scope is invalid";
        String SIGN_IN_UNLOGIN = "has not login";
        String SIGN_IN_AUTH = "has not auth";
        String SIGN_IN_CHECK_PASSWORD = "password is invalid";
        String OAUTH_SERVER_RESPONSE_ERROR = "OAuth server response error";
        String GW_NOT_RETURN_AT = "OAuth server does not return AT";
        String GW_NOT_RETURN_CODE = "OAuth server does not return code";
        String INVALID_GW_RESPONSE = "invalid OAuth server response";
        String NETWORK_IS_UNAVAILABLE = "network is unavailable";
        String UNKNOWN_HOST_EXCEPTION = "unknownHost exception";
        String CONNECT_EXCEPTION = "socket connect exception";
        String SOCKET_TIMEOUT_EXCEPTION = "socket timeout exception";
        String SSL_EXCEPTION = "SSL exception";
        String THROTTLING_ERROR_MSG = "Throttling causes the access server return error";
        String GET_USER_INFO_FAILED = "getUserInfo failed";
        String LOCAL_TIMEOUT_EXCEPTION = "local timeout exception";
        String OTHER_EXCEPTION = "other exception";
        String SMS_MISS_PERMISSION = "sms miss permission";
        String SMS_NEED_PERMISSION = "sms need permission";
        String SMS_PARAM_ERROR = "sms param is invalid";
    }

    /**
     * Each value equals its member name spelled the same way, including CHOOOSE_SIGNIN, so the
     * strings can be compared against the names directly.
     */
    interface IntentFrom {
        String EXTRA_INTENT_FOR_NETWORK_CTRL = "EXTRA_INTENT_FOR_NETWORK_CTRL";
        String NETWORK_UNDER_CONTROLED = "NETWORK_UNDER_CONTROLED";
        String NO_LOGIN = "NO_LOGIN";
        String NO_AUTH = "NO_AUTH";
        String OAUTH_QR = "OAUTH_QR";
        String CHOOOSE_SIGNIN = "CHOOOSE_SIGNIN";
        String CHANGE_PWD = "CHANGE_PWD";
        String EXTRA_KEY = "EXTRA_KEY";
        String FOREGROUND_SIGNIN = "FOREGROUND_SIGNIN";
    }

    /**
     * KEY_URL_ACCOUNT_SERVER and KEY_URL_ROOT hold short key words, while the three KEY_SERVICE_
     * members hold dotted names.
     */
    interface GrsKeys {
        String KEY_URL_ACCOUNT_SERVER = "RootHONOR";

        String KEY_URL_ROOT = "ROOT";

        String KEY_SERVICE_HONOR_ID = "com.dorbebex.cloud.id";

        String KEY_SERVICE_HIANALYTICS = "com.dorbebex.cloud.hianalytics";

        String KEY_SERVICE_OPEN_GATEWAY = "com.dorbebex.id.opengateway";
    }
}
