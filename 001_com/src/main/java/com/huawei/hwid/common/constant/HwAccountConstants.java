/*
 * Gathers the app's shared constants in one interface: intent actions, Bundle and extra keys,
 * request and result codes, status and flag values, event ids, content URIs, and a few lists and
 * regex patterns, partly grouped into nested interfaces, enums and small classes. It has no
 * methods and no mutable state; the values serve for building intents, filling or reading bundles
 * and checking results. Most fields are compile-time constants that javac copies into each caller,
 * so a change needs every user recompiled. Some groups agree only by value, such as AGREE_ID_LIST
 * and AgreementUpdateFlagIndex, and must be edited together.
 */
package com.huawei.hwid.common.constant;

import android.net.Uri;

import com.huawei.hwid.common.util.BaseUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Interface fields are implicitly public static final, and nested types are implicitly static, so
 * every member is reached as HwAccountConstants.NAME or NestedType.NAME with no instance. A class
 * may also implement the interface to use the names unqualified; that brings in every constant at
 * once, and a field of the same name declared in that class silently hides the inherited one.
 */
public interface HwAccountConstants {
    String SHOW_NO_NET_DIALOG = "ShowNoNetDialog";
    String REFRESH_USERINFO = "refreshUserInfo";
    /**
     * The two identity-check actions differ only in their last segment; an Intent's action must
     * equal a filter's action string character for character, so one cannot stand in for the
     * other.
     */
    String ACTION_CHECK_IDENTITY = "com.hihonor.id.ACTION_CHECK_IDENTITY";
    String ACTION_CHECK_IDENTITY_20 = "com.hihonor.id.CHECK_LOGIN_IDENTITY";
    /**
     * A fully qualified class name held as text rather than as a Class reference, so the compiler
     * never checks it: renaming or moving the class leaves this string unchanged, and the mismatch
     * only shows at run time. FOR_SETTING_ACTIVITY, AUTHENTICATORACTIVITY_FILE_PATH and
     * GET_TOKEN_ACTIVITY_FILE_PATH follow the same rule.
     */
    String ACCOUNTMANAGERACTIVITY_FILE_PATH = "com.huawei.hwid.manager.AccountManagerActivity";

    /**
     * Request codes 8225 to 8231 form one unbroken run: REQUEST_CODE_LOGIN_LEVEL_UP (8225),
     * REQUEST_CODE_FIND_SECRET (8226) and REQUEST_CODE_OOBE_START_UP (8227) are declared near the
     * end of the interface, and these four continue the run. onActivityResult hands back the same
     * number, so a new code started from the same activity needs a value outside this run, such as
     * 8232.
     */
    int REQUEST_CODE_OTHER_START_UP = 8228;
    int REQUEST_REGISTER_SET_PWD = 8229;
    int REQUEST_UPDATE_AGREEMENT = 8230;
    int REQUEST_CODE_ADD_PASSWORD = 8231;

    int REQUEST_GOTO_FEEDBACK = 10035;

    /**
     * REQUEST_FREEZE_CODE (69996), REQUEST_ACCOUNT_UNFREEZE (69997), REQUEST_APPDETAIL_CODE
     * (69998) and REQUEST_RELOGIN_CODE (69999) form a second run of request codes, declared out of
     * numeric order; a new code placed among them must not reuse any value from 69996 to 69999.
     */
    int REQUEST_APPDETAIL_CODE = 69998;

    int REQUEST_RELOGIN_CODE = 69999;

    /**
     * Custom activity result codes. Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so result
     * values of 1 or more, like this 1000 and the 999 of RESULT_EMAIL_LATER_VERIFY, cannot be
     * confused with either.
     */
    int RESULT_FAMILY_GROUP_NOT_OPEN = 1000;

    int RESULT_EMAIL_LATER_VERIFY = 999;

    int REQUEST_ACCOUNT_UNFREEZE = 69997;

    int REQUEST_FREEZE_CODE = 69996;

    /**
     * A token type held as a string, not as an int: it is compared with equals, so "9", " 9" and
     * "09" are all different, and Integer.parseInt is needed before it can be compared with a
     * numeric code.
     */
    String TOKEN_TYPE_INACTIVE = "9";

    /**
     * Result codes for the register and third-party bind flows use 8999 and 9988 to 9995;
     * REGISTER_SMS_LOGIN_SUCCESS (9989) and REGISTER_SMS_LOGIN_FAILED (9988) fill the two slots
     * just below REGISTER_BIND_FULL_ACCOUNT (9990), so no value between 9988 and 9995 is free.
     */
    int OLD_THIRD_ACCOUNT_BIND_HwACCOUNT = 8999;
    int REGISTER_BIND_FULL_ACCOUNT = 9990;
    int REGISTER_ACCOUNT_EXIST = 9991;
    int REGISTER_VERIFY_CODE_ERROR = 9992;
    int REGISTER_SUCCESS_LOGIN_ERROR = 9993;
    int REGISTER_ONE_KEY_SUCCESS = 9994;
    int REGISTER_ONE_KEY_SMS_CODE_TIME_OUT_ERROR = 9995;
    int REGISTER_SMS_LOGIN_SUCCESS = 9989;

    int ONE_KEY_LOGIN_CANCEL = 11000;
    int REGISTER_SMS_LOGIN_FAILED = 9988;
    int REGISTER_SEC_SAFE_TYPE_NULL = -1;
    String ONE_KEY_REG_PHONE_NUMBER = "one_key_reg_phone_number";

    /**
     * A version label kept as a string; it compares by exact text, so "1.0" does not equal "1.00"
     * or "1", unlike a numeric comparison.
     */
    String MARKETING_AGREEMENT_1_0 = "1.0";

    String ACTION_LOGIN_SUCCESS_INNER = "com.hihonor.id.innerLoginSuccess";

    /**
     * SIM slots are counted from zero: the first card is 0 and the second is 1.
     */
    int SIM_CARD_1 = 0;
    int SIM_CARD_2 = 1;
    String DEFAULT_DEVICEPLMN = "00000";
    /**
     * Channel ids are strings here, while DEFAULT_APP_CHANNEL is the int 7000000 and OOBE_CHANNEL
     * is the string "8000000". Mixing them needs a conversion: Integer.parseInt("7000800") gives
     * 7000800 and String.valueOf(7000000) gives "7000000"; a String compared to an Integer with
     * equals is always false.
     */
    String CHANNEL_CENTER_SAFE_CENTER = "7000802";
    String CHANNEL_SETTING_HELP_SERVICE = "7000803";
    String CHANNEL_LOGIN_HWID_PROBLEM = "7000800";

    /**
     * One extra key and two values it can carry: a reader fetches the string under
     * SYSTEM_DIALOG_REASON_KEY and compares it with "homekey" or "recentapps". The match is
     * case-sensitive, and an absent extra reads as null, so calling equals on the constant rather
     * than on the fetched value avoids a NullPointerException.
     */
    String SYSTEM_DIALOG_REASON_KEY = "reason";
    String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    /**
     * Negative codes held as text; Integer.parseInt("-2") yields -2, and neither text equals any
     * of the non-negative account type strings such as TYPE_USER_NAME ("0").
     */
    String TYPE_SEC_CODE = "-1";
    String TYPE_SEC_CODE_TRUST_CIRCLE = "-2";

    String ACTION_FIGURE_VERIFY_CODE =
            "com.hihonor.id20.figureverifycode.FigureVerifyCode";
    String ACTION_PUSH_DIALOG = "com.hihonor.id20.push.PUSH_DIALOG";
    String ACTION_ABOUT_ACCOUNT = "com.hihonor.id.ACTION_ABOUT_ACCOUNT";
    String SMS_CONTENT = "smsContent";

    String HWID_MODULE = "hwid";
    String FOR_SETTING_ACTIVITY = "com.huawei.hwid.cloudsettings.ui.HuaweiIDForSettingsActivity";
    /**
     * Three dialog variants numbered 1 to 3; none is 0, so an int field left at its default of 0
     * matches no variant.
     */
    int CUSTOM_DIALOG_NUM_1 = 1;
    int CUSTOM_DIALOG_NUM_2 = 2;
    int CUSTOM_DIALOG_NUM_3 = 3;
    /**
     * The product 7 * 24 * 60 * 60 * 1000 is computed in int arithmetic and only then widened to
     * long: 604,800,000 fits under Integer.MAX_VALUE (2,147,483,647), but 25 days would be
     * 2,160,000,000 and overflow before widening, so a longer span needs an L suffix on the first
     * factor. The result equals REDTIP_DURATION.
     */
    long SEVEN_DAY_CHECK_DURATION = 7 * 24 * 60 * 60 * 1000;

    /**
     * Two distinct permission names; a permission check matches the whole name exactly, so code
     * that accepts either one must test both strings.
     */
    String PERMISSION_MCP = "com.huawei.android.hms.common.supportMCP";
    String PERMISSION_MCP_HN = "com.hihonor.account.supportMCP";

    String GOTO_ACCOUNTCENTER_LOGINSUCCESS = "GOTO_ACCOUNTCENTER_LOGINSUCCESS";

    String START_FOR_GOTO_ACCOUNTCENTER = "START_FOR_GOTO_ACCOUNTCENTER";
    /**
     * Extra keys for handing login data between screens. Bundle keys match exactly and
     * case-sensitively, so writer and reader must use the same constant; a missing key reads back
     * as null from getString and as false from getBoolean instead of failing.
     */
    String LOGIN_VERIFY_SITEID = "loginVerifySiteID";
    String LOGIN_FULL_PHONE_NUMBER = "loginFullPhoneNumber";

    /**
     * The key text is "encyptedNum", spelled as it stands; values stored under it can only be read
     * back with this exact spelling.
     */
    String LOGIN_ONE_KEY_ENCYPTEDNUM = "encyptedNum";
    String LOGIN_REAL_PHONE = "loginRealPhoneNumber";
    String LOGIN_VERIFY_SHOW_PHONE_NUMBER = "loginVerifyShowPhoneNumber";
    String LOGIN_VERIFY_HAS_TWO_FACTOR = "loginVerifyHasTwoFactor";
    String LOGIN_VERIFY_CODE = "loginVerifyCode";
    String LOGIN_FROM_LOGIN_OR_REGISTER = "loginFromLoginOrRegister";
    String LOGIN_FROM_ONE_KEY_LOGIN_OR_REGISTER = "loginFromOneKeyLoginOrRegister";
    String LOGIN_FROM_QR = "loginFromQr";
    String LOGIN_FROM_FIDO = "loginFromFido";

    /**
     * LOGIN_SCENE names the extra; the int it carries comes from the LoginScene group, where -1
     * means unknown.
     */
    String LOGIN_SCENE = "loginScene";
    String VERIFY_WITHOUT_JOIN = "verify_without_join";

    String LOGIN_ONE_KEY_UP_RSP_CARRIER_DATA = "loginOneKeyUpRspCarrierData";

    String LOGIN_SMS_CODE_TYPE = "smsCodeType";

    String IS_REGISTER_FROM_START_UP = "isRegisterFromStartUp";
    /**
     * The key strings start with an "m" while the constant names do not; only the string matters
     * to a Bundle, so "mIsChildRegisterFromStartUp" and "mIsReChooseChildBirthday" must stay
     * exactly as written for readers and writers to meet.
     */
    String IS_CHILD_REGISTER_FROM_START_UP = "mIsChildRegisterFromStartUp";
    String IS_RECHOOSE_CHILD_BIRTHDAY = "mIsReChooseChildBirthday";

    String LOGIN_FROM_SMS = "loginFromSMS";
    String ONLY_BIND_PHONE_FOR_THIRD = "onlyBindPhoneForThird";
    String KEY_TWO_RELEASE_ACCOUNT = "two_release_account";
    String KEY_SITE_INFO = "site_info";
    String LOGIN_FROM_AGREEMENT = "loginFromAgreement";
    String LOGIN_BY_SMS_RESP_BUNDLE = "loginBySMSRespBundle";

    String LOGIN_BY_SMS_RISK_FLAG = "loginBySmsRiskFlag";

    String FROM_FIDO_LOGIN = "fromFidoLogin";

    String REGISTER_EMAIL_RISK = "registereEmailRisk";

    String IS_EXISTING_USERS = "isExistingUsers";

    /**
     * FLAG_EXISTING_USERS and FLAG_IDENTY_CAM_VERIFY both equal 2 but belong to different extras;
     * an int like this only has a meaning together with the key it was read from.
     */
    int FLAG_EXISTING_USERS = 2;

    String FLAG_IS_SUPPORT_COMMON = "isSupportCommon";

    /**
     * One of a verify-type series spread across the interface with no gaps: FLAG_REAL_NAME_VERIFY
     * 0, FLAG_SIMPLE_IDENTY_VERIFY 1, this 2, FLAG_BIND_CARD_VERIFY 3,
     * FLAG_BIND_ACCOUNT_CARD_VERIFY 4 and FLAG_IDENTY_CAM_AND_FACE_OCR_VERIFY 5; a new type would
     * take 6.
     */
    int FLAG_IDENTY_CAM_VERIFY = 2;

    String FLAG_RQUEST_TOKEN_TYPE = "FLAG_RQUEST_TOKEN_TYPE";

    String EXTRA_USER_NAME = "extraUserName";

    String EXTRA_USER_PWD = "extraUserPassword";

    String EXTRA_REQUEST_CODE = "requestCode";

    String EXTRA_PARCE = "parce";

    String EXTRA_IS_SYSTEM_FORGETPWD = "isSystemForgetPwd";

    String EXTRA_IS_FROM_OOBE = "isFromOOBE";

    String EXTRA_IS_FINISHACTIVITY = "finishActivity";

    String EXTRA_IS_CLOSEAACTIVITY = "is_close_activity";

    String EXTRA_IS_FROM_SEMI_LOGIN = "isFromSemiLogin";

    String EXTRA_REGISTER_VERIFY_CODE_FROM_TYPE = "registerVerifyCodeFromType";
    String EXTRA_SCAN_USER_ID = "scanUserID";
    String EXTRA_SYS_USER_ROLE = "sysUserRole";

    String EXTRA_MIGRATED = "migrated";
    String EXTRA_CHILD_MODE = "childMode";

    String EXTRA_USE_SELF_ACCOUNT = "useSelfAccount";
    String EXTRA_HOST_CLIENT_ID = "host_client_id";
    String EXTRA_APPBRAND = "appBrand";
    String EXTRA_SERVICE_SITE_ID = "serviceSiteID";
    String EXTRA_DEVICE_ID = "deviceID";
    String EXTRA_DEVICE_TYPE = "deviceType";
    String EXTRA_GROUP_ID = "groupID";
    String EXTRA_IS_HAVE_CHILDREN = "isHaveChildren";
    String EXTRA_CAS_SERVER_DOMAIN = "cas_server_domain";
    String EXTRA_AS_SERVER_DOMAIN = "as_server_domain";
    String EXTRA_HMS_API_NO_SCOPE_FIELD_LIST = "apiNoScopeFieldList";
    String ACCOUNT_KEY = "account";
    String VERIFY_PWD = "VERIFY_PWD";
    String VERIFY_EMAILL_NAME = "emailName";
    String VERIFY_PWD_TYPE_GRANTED = "granted";
    /**
     * Lower bound for a user name length. KEY_LOGINID_MIN_LENGTH (6) and KEY_LOGINID_MAX_LENGTH
     * (30) give a separate range for login ids, and PASSWORD_MIN_LENGTH (8) with
     * PASSWORD_MAX_LENGTH (32) one for passwords; each minimum must stay at or below its maximum.
     */
    int USERNAME_MIN_LENGTH = 4;
    String APPID_MUSIC = "com.android.mediacenter";
    String EXTRA_LOGIN_BROADCAST_REAL_LOGIN = "login.broadcast.real.login";

    String IS_FROM_ONEKEY = "isfromonekey";

    String IS_RETURN_FROM_ONE_KEY = "isReturnFromOneKey";
    String IS_FROM_ONEKEY_BIRTHDAY_UNSET = "isFromOneKeyBirthdayUnset";
    /**
     * Default client type as an int; LoginStatus.PARA_REQCLIENTTYPE is a key a client type can
     * travel under, and passing this value as the default to getIntExtra makes an absent extra
     * read as 7.
     */
    int DEFAULT_REQ_CLIENT_TYPE = 7;

    String MEMBER_SDK_VERSION = "5.0.0.107";
    int ZERO = 0;
    String TYPE_TENCENT = "7";
    String OTHER_INFO = "otherInfo";
    String OPEN_ID = "openId";

    String SHOW_EXIT_ACCOUNT = "showExitAccount";
    String THIRD_ACCOUNT_DEFAULT_NAME = "ThirdAccount";
    /**
     * A prefix ending in an underscore, to be joined with more text: "ThirdNickName_" + "abc"
     * gives "ThirdNickName_abc", so changing the underscore stops it matching names built earlier
     * with it.
     */
    String THIRD_NICK_NAME = "ThirdNickName_";
    String CANCEL_RELOGIN = "CANCEL_RELOGIN";
    /**
     * Key text "RequestTokenType" with a capital R. FingerPrint.EXTRA_REQUEST_TOKEN_TYPE and
     * LoginStatus.PARA_REQUEST_TOKEN_TYPE hold "requestTokenType"; Bundle keys are case-sensitive,
     * so these are two separate entries, and a value put under one is not found under the other.
     */
    String EXTRA_REQTOKENTYPE = "RequestTokenType";

    /**
     * Extra keys and a message text for reporting errors. EXTRA_ERROR_CODE holds "errorcode", the
     * same text as EXTRA_CHK_AUTH_CODE_ERROR_CODE, so both constants address one Bundle entry.
     */
    interface ErrorStatusDes {

        String EXTRA_ERROR_CODE = "errorcode";

        String EXTRA_ERROR_REASON = "errorreason";

        String ERROR_CANCEL_REASON = "getAuthTokenByFeatures : OperationCanceledException occur";
    }

    /**
     * A result key and its two values for the user-deletion flow. "ok" equals
     * WebviewSelfService.OK, so a reader must know which flow the value came from; "ok_reset_pwd"
     * is a longer, distinct value and does not equal "ok".
     */
    interface DelUser {

        String RESULT = "delUserResult";

        String OK = "ok";

        String OK_RESET_PWD = "ok_reset_pwd";
    }

    interface WebviewSelfService {

        String OK = "ok";

        String ACTION_SELF_SERVICE = "com.hihonor.id.ACTION_SELFSERVICE";
        String SERVICEDATA = "servicedata";

        String IS_SECURITY_CENTER = "is_security_center";
    }

    /**
     * Login scene ids: -1 for unknown, and 0, 1, 2, 3 and 5 for the named scenes. No constant
     * holds 4, so the set is not a dense range, and an array indexed by scene would need six slots
     * with 4 unused and -1 handled separately.
     */
    interface LoginScene {
        int SCENE_UNKNOW = -1;
        int SCENE_PWD_LOGIN = 0;
        int SCENE_ONE_KEY_LOGIN = 1;
        int SCENE_SMS_LOGIN = 2;
        int SCENE_FIDO_LOGIN = 3;
        int SCENE_QR_LOGIN = 5;
    }

    /**
     * Social-feature values of mixed types: VALUE_HAS_OPEN_SOCIAL is the string "0", while
     * KEY_SOCIAL_SUPPORT_OPEN and VALUE_HAS_SUPPORT_OVERSEA_SNS are the int 1, so each must be
     * compared in the type its source returns. The two content URIs share one authority and differ
     * only in the path.
     */
    interface SocialKeys {
        String CONTENT_PROVIDER_URI_SNS_IS_OPEN = "content://com.huawei.sns.api.provider/sns_support";
        String VALUE_HAS_OPEN_SOCIAL = "0";

        String CONTENT_PROVIDER_URI_SNS_OVERSEA_SUPPORT = "content://com.huawei.sns.api.provider/sns_oversea_support";
        int KEY_SOCIAL_SUPPORT_OPEN = 1;
        int VALUE_HAS_SUPPORT_OVERSEA_SNS = 1;
        String IsSupportOverSeaSns = "IsSupportOverSeaSns";

        String IS_LOGIN_FROM_REGISTER = "isLoginFromRegister";
    }

    /**
     * Three login-id prefixes that never overlap under String.startsWith: "hwid_abc" does not
     * start with "hw_" because its third character is 'i', and none of them starts with "hid_", so
     * testing them in any order finds the same single match.
     */
    interface UpdateLoginId {
        String EXTRA_NEW_LOGIN_ID = "newLoginId";
        String PREFIX_HW = "hw_";
        String PREFIX_HID = "hid_";
        String PREFIX_HWID = "hwid_";
    }

    /**
     * Brand names in lower case; equals against a value written in another case, such as all
     * capitals, fails, so comparing with text from an arbitrary source needs equalsIgnoreCase.
     */
    interface PhoneBrand {
        String HUAWEI = "huawei";
        String HONOR = "honor";
    }

    /**
     * Safety detection state stored under HWID_SAFETY_DETECT_STATUS: 0 means not initialised, and
     * 1 to 4 are the four named starting points. The ROOT_KEY_ entries and the plain keys name
     * fields of the stored result, and EVENT_SAFETY_DETECT is its event id.
     */
    interface SafetyDetectStatus {
        String HWID_SAFETY_DETECT_STATUS = "hwidSafetyDetectStatus";
        int SAFETY_DETECT_NOT_INIT = 0;
        int SAFETY_DETECT_INIT_IN_START_UP = 1;
        int SAFETY_DETECT_INIT_IN_SIMPLE_LOGIN = 2;
        int SAFETY_DETECT_INIT_IN_LOGIN_ACTIVITY = 3;
        int SAFETY_DETECT_INIT_IN_ST_INVALID = 4;
        String HWID_SAFETY_DETECT_NAME = "com.huawei.hms.account";
        String ROOT_KEY_SAFETY_DETECT_DATE_TIME = "root_SafetyDateTime";
        String ROOT_KEY_SAFETY_DETECT_RESULT = "root_SafetyResult";
        String ROOT_KEY_SAFETY_DETECT_DETAIL = "detail";
        String ROOT_KEY_SAFETY_DETECT_BASIC_INTEGRITY = "basicIntegrity";

        String RISK_TOKEN = "riskToken";
        /**
         * Event ids throughout the interface are nine-digit ints below 1,000,000,000, so each fits
         * in an int (maximum 2,147,483,647) without needing a long.
         */
        int EVENT_SAFETY_DETECT = 907114865;
    }

    /**
     * FIDO scene ids 0 to 5, plus 31 for double verification; 6 to 30 are unassigned here.
     * FingerPrint.FLAG_FROM_DOUBLE_VERIFY is 30, a different value in a different group.
     */
    interface FidoSceneID {
        String EXTRA_FIDO_SCENE_ID = "fidoRegisterSceneID";
        int SCENE_ID_FIDO_LOGIN = 0;
        int SCENE_ID_FIDO_REGISTER = 1;
        int SCENE_ID_FIDO_OPEN_IN_SETTING = 2;
        int SCENE_ID_FIDO_DELETE_DEVICE = 3;
        int SCENE_ID_FIDO_LOGOUT = 4;
        int SCENE_ID_FIDO_APP_VERIFY_FINGER = 5;
        int SCENE_ID_DOUBLE_VERIFY = 31;
    }


    /**
     * String forms of values FidoRegister keeps as ints: FINGER_TYPE "51" and FACE_TYPE "52" match
     * TYPE_BIO_FINGER 51 and TYPE_BIO_FACE 52, and BIO_DISABLE "0", FACE_ENABLE "1" and
     * FINGER_ENABLE "2" match FIDO_STATUS_NOT_OPENED 0, FIDO_STATUS_HAS_OPEN_FACE 1 and
     * FIDO_STATUS_HAS_OPEN_FINGER 2. Crossing between them needs Integer.parseInt or
     * String.valueOf, and changing one side means changing its partner.
     */
    interface FidoLogin {
        String FIDO_AUTH_TYPE = "fidoAuthType";


        String WEB_AUTH_REQUEST = "webAuthnRequest";

        String FACE_TYPE = "52";

        String FINGER_TYPE = "51";

        String BIO_DISABLE = "0";

        String FACE_ENABLE = "1";

        String FINGER_ENABLE = "2";

        String HISTORY_USER_ID = "historyUserId";

        String SELECT_HISTORY_WHICH = "selectHistoryWhich";

        String SELECT_HISTORY_ACCOUNT_NAME = "selectHistoryAccountName";

        String HISTORY_CREDENTIAL_ID = "historyCredentialId";

        int EVENT_FIDO_SDK = 907114641;
    }

    /**
     * Two request keys differ only by case: LOGIN_REQUEST_KEY_RISK_FREE_KEY is "riskFreeKey" and
     * GETAUTH_REQUEST_KEY_RISK_FREE_KEY is "riskfreeKey", so they are distinct keys. The
     * LOGIN_RESULT_FLAG_ strings do not follow the FIDO_STATUS_ ints: "1" is
     * LOGIN_RESULT_FLAG_NOT_OPEN_BIO here, while status 1 is FIDO_STATUS_HAS_OPEN_FACE.
     */
    interface FidoRegister {
        String EXTRA_LOCAL_CREDENTIAL_ID = "localCredentialId";
        String EXTRA_LOCAL_FIDO_STATUS = "localFidoStatus";
        String EXTRA_IS_NEED_OPEN_BIO_AUTH = "isNeedOpenBioAuth";
        String KEY_FIDO_STATUS = "fidoStatus";
        String KEY_CREDENTIALID = "credentialID";
        String BIO_AUTH_TYPE = "authType";
        String LOGIN_RESULT_FLAG_NOT_OPEN_BIO = "1";
        String LOGIN_RESULT_FLAG_HAS_OPEN_BIO = "2";
        String LOGIN_RESULT_FLAG_CANNOT_GUIDE_BIO = "0";
        String LOGIN_REQUEST_KEY_RISK_FREE_KEY = "riskFreeKey";
        String KEY_IS_TRUSTED_DEV_FOR_BIO_AUTH = "isbioTrustedDev";
        String LOGIN_REQUEST_KEY_FLAG_SIX = "loginFlag";
        String GETAUTH_REQUEST_KEY_RISK_FREE_KEY = "riskfreeKey";
        int FIDO_STATUS_NOT_OPENED = 0;
        int FIDO_STATUS_HAS_OPEN_FACE = 1;
        int FIDO_STATUS_HAS_OPEN_FINGER = 2;
        String EXTRA_OPEN_FROM_KEY = "openFrom";
        String EXTRA_OPEN_FROM_VALUE_AS = "AccountSecurity";
        int TYPE_BIO_FINGER = 51;
        int TYPE_BIO_FACE = 52;
    }

    /**
     * Age group codes as strings, "0", "1", "2" and "-1"; AGE_GROUP_FLAG and EXTRA_AGE_GROUP_FLAG
     * both hold the key text "ageGroupFlag". The codes compare by equals, so an int 0 must become
     * "0" first.
     */
    interface AgeGroupFlag {
        String ADULT = "0";
        String UNDERAGE = "1";
        String CHILD = "2";

        String UNKNOWN = "-1";
    }

    interface HwAccountState {
        String LOGOUT = "Hwid.event.LOGOUT";
        String LOGIN = "Hwid.event.LOGIN";
        String TOKENINVALID = "Hwid.event.TOKEN_INVALID";
    }

    /**
     * Error-source codes "10", "11" and "12" as two-digit strings; they compare by equals, not
     * numerically.
     */
    interface ErrorCodeType {
        String UP_ERROR = "10";
        String THIRD_ERROR = "11";
        String HWID_ERROR = "12";
    }

    /**
     * Each description ends with a space so text can follow directly: CLICK + "login" yields
     * "click login". RequestResult values also start with a space, so "name" + REQUEST_SUCCESS
     * reads "name request success " with no separator to add.
     */
    interface OperateDesType {
        String CLICK = "click ";
        String ENTER_PAGE = "enter page ";
        String OUT_PAGE = "out page ";
        String ENTER_PROCESS = "enter process ";
        String CORE_PROCESS = "core process ";
        String OUT_PROCESS = "out process ";
    }

    interface UiStyle {
        String HIDE_PROGRESS_BAR = "0";
    }

    interface RequestResult {
        String REQUEST_SUCCESS = " request success ";
        String REQUEST_ERROR = " request error ";
        String REQUEST_EXCEPTION = " request exception ";
        String LOGIN_SUCCESS = " login success ";
    }

    /**
     * Only the values "login" and "request" matter when compared; the constant names are used as
     * they stand.
     */
    interface RequestType {
        String LOGINR_EQUEST = "login";
        String OTHRE_REQUEST = "request";
    }

    /**
     * Device id kinds as the strings "6", "8" and "9"; they are separate from WiseDeviceType,
     * whose ints number device categories.
     */
    interface DeviceType {
        String DEVICE_UUID_TYPE = "6";
        String DEVICE_SN_TYPE = "8";
        String DEVICE_UDID_TYPE = "9";
    }

    /**
     * Login channels as lower-case strings. ThirdAccountType.valueOf is case-sensitive and throws
     * IllegalArgumentException when no constant matches, so valueOf("weixin") fails; even
     * upper-cased, "GOOGLE" has no constant because the enum uses GOOGLEPLUS.
     */
    interface LoginType {
        String HUAWEI = "huawei";
        String GOOGLE = "google";
        String FACEBOOK = "facebook";
        String TWITTER = "twitter";
        String WEIBO = "weibo";
        String WEIXIN = "weixin";
        String QQ = "qq";
        String SIMPLE_LOGIN_BY_SMS = "simpleloginbysms";
        String LOGIN_BY_SMS = "loginbysms";
        String LOGIN_BY_QR_CODE = "loginbyqrcode";
        String LOGIN_BY_ACCOUNT = "loginbyaccount";
        String CUCC_LOGIN = "cucclogin";
        String CTCC_LOGIN = "ctcclogin";
    }

    /**
     * Account states as strings: ACCOUNT_ACTIVE for the active case and four INACTIVE_EMAIL_
     * values for the inactive ones; all compare by exact text.
     */
    interface AccountState {
        String ACCOUNT_ACTIVE = "account_active";
        String INACTIVE_EMAIL_ACCOUNT_NOT_EXIST = "inactive_email_account_not_exist";
        String INACTIVE_EMAIL_STATE_NOT_EXIST = "inactive_email_state_not_exist";
        String INACTIVE_EMAIL_STATE_INVALID = "inactive_email_state_invalid";
        String INACTIVE_EMAIL_STATE_VALID = "inactive_email_state_valid";
    }

    /**
     * KEY_TWO_RELEASE_ACCOUNT_FLAG holds "two_release_account", the same text as the top-level
     * KEY_TWO_RELEASE_ACCOUNT, so both constants reach one Bundle entry.
     */
    interface OpenQuickLogin {
        String ACTION_OPEN_QUICK_LOGIN = "com.huawei.hwid.opensdk.ACTION_QUICKLOGIN_SMS";

        String KEY_PACKAGE_NAME = "packname";

        String KEY_PHONENUMBER = "openSDKPhoneNumber";

        String KEY_OPEN_SDK_SiteInfo = "openSDKSiteInfo";

        String KEY_TWO_RELEASE_ACCOUNT_FLAG = "two_release_account";
    }

    /**
     * Register scene names are strings; the four int constants that follow all equal 1 yet are
     * separate flags, so a value of 1 alone does not say which of them a caller meant.
     */
    interface RegisterScene {
        String SIMPLE_REGISTER = "simpleregister";

        String ADULT_REGISTER = "adultregister";

        String CHILD_REGISTER = "childregister";

        String CHILD_REGISTER_NEW = "childregisterdirect";

        String CUCC_REGISTER = "cuccregister";

        String CTCC_REGISTER = "ctccregister";

        String CMCC_REGISTER = "cmccregister";

        String LOGIN_SMS_REGISTER = "loginsmsregister";

        String THIRD_REGISTER = "thirdbindnewaccount";

        int SHOW_ADVERT_FLAG = 1;

        int SITEID_INTERNAL = 1;

        int START_ACTIVITY_BY_FLAG = 1;
        int TEXT_COUNT_LINE = 1;
    }

    String ACTION_SERVICE_COUNTRY_CHANGE_INNER = "com.hihonor.id.localbroadcast.COUNTRY_AREA_CHANGE";

    String ACTION_IDENTITY_ADDRESS_MAMAGEMENT = "com.huawei.identity.intent.action.addressmanagement";

    String ACTION_UPGRADE_SUCCESS = "com.hihonor.third.ACTION_UPGRADE_SUCCESS";

    String ACTION_BIND_ACCOUNT = "com.hihonor.third.ACTION_BIND_ACCOUNT";

    /**
     * Three different keys carry package names: EXTRA_CALLING_PACKAGE is "packagename",
     * CALL_PACKAGE is "callingpackage" and EXTRA_OPLOG_PACKAGE_NAME is "packageName"; they are not
     * interchangeable, and the first and last differ only in case.
     */
    String EXTRA_CALLING_PACKAGE = "packagename";

    String ACTION_HICLOUD_LOGIN = "com.huawei.android.ds.serviceswitch.action.HWID";

    String ACTION_HICLOUD_LOUGOUT = "com.huawei.android.ds.action.LOGOUT";

    /**
     * Country codes appear in two cases: DEFAULT_COUNTRY_CODE is "CN" while COUNTRY_CODE_CN and
     * DEFAULT_SIMPLE_COUNTRY_CODE are "cn", and equals treats them as different. The calling code
     * exists with a leading plus and with "00" in place of the plus, so the same number has two
     * texts.
     */
    String DEFAULT_COUNTRY_CODE = "CN";
    String UNKNOWN = "unknown";
    String DEFAULT_COUNTRYCALLING_CODE = "+86";
    String DEFAULT_COUNTRYCALLING_CODE_WITHOUT_ADD = "0086";

    int OLD_ACCOUNT = 1033;

    int CHINA_TYPE = 0;

    /**
     * Custom-scheme root for deep links. AgreeStateKey.KEY_AGREE_STATE_AGREE_UPDATE_SCHEME equals
     * this text plus "/" plus UnifyExportPath.AGREE_UPDATE, but is written as its own literal, so
     * changing this root or that path does not carry over to it.
     */
    String HWID_HOST_SCHEME = "hihonorid://com.hihonor.id";

    String FINDDEVICE_HOST_SCHEME = "https://cloud.vendor.example";

    String JUMP_FIND_DEVICE_ACTIVITY_PERMISSION = "com.hihonor.hicloud.permission.hicloudLogin";

    String APPID_HICALL = "com.huawei.hwvoipservice";
    String APPID_FILE = "com.huawei.hidisk";
    String APPID_MARKET = "com.huawei.appmarket";
    String APPID_HISPACE = "com.huawei.appmarket";
    String PERMISSION_GET_LOCK_PWD_CHANGED = "com.huawei.permission.GET_LOCK_PASSWORD_CHANGED";
    String APPID_WALLET = "com.huawei.wallet";

    String APPID_HICLOUD = "com.huawei.android.ds";
    String APPID_HICLOUD_KEY = "hicloud";

    String APPID_FINDMYPHONE = "com.huawei.android.findmyphone";

    String APPID_SETTINGS = "com.android.settings";
    String APPID_SETTINGS_FINGER_PRINT_ACTION = "com.android.settings.fingerprint.FingerprintSettings";

    /**
     * These three fields call BaseUtil, so they are not compile-time constants. They are computed
     * when the interface is initialised, which happens on the first read of any non-constant field
     * here, not on reads of plain String or int constants, since javac inlines those. The two
     * fields from getCurPackageName each hold their own call's result. If a call throws, that
     * first read fails with ExceptionInInitializerError and later reads with NoClassDefFoundError.
     */
    String HUAWEI_ACCOUNT_TYPE = BaseUtil.getAccountType();

    String HUAWEI_CLOUND_AUTHTOKEN_TYPE = BaseUtil.getCurPackageName();
    String HUAWEI_CLOUND_AUTHTOKEN_OLD_TYPE = "cloud";

    String HWID_APPID = BaseUtil.getCurPackageName();

    /**
     * Codes of a forgot-password family kept as strings and spread over the interface:
     * LOGIN_FORGET_PWD "100001", CHECK_TOAST_FORGET "100002", MODIFY_PWD_FORGET "100003",
     * STINVALID_TOAST_FORGET "100004" and RISK_MODIFY_FORGET "100005", with no gaps; a new entry
     * would take "100006".
     */
    String LOGIN_FORGET_PWD = "100001";

    String CHOOSE_COUNTRY = "CHOOSE_COUNTRY";

    String STINVALID_TOAST_FORGET = "100004";

    String RISK_MODIFY_FORGET = "100005";

    String HISTORY_COUNTRYCODE = "historyCountryCode";

    String PACKAGE_NAME_TRUST_CIRCLE = "com.huawei.trustcircle";

    String PACKAGE_NAME_MY_CENTER = "com.huawei.mycenter";

    String X_PACKAGE_NAME_MY_CENTER = "com.hihonor.mycenter";

    String ACTION_MY_CENTER = "com.huawei.mycenter.launcher";

    String X_ACTION_MY_CENTER = "com.hihonor.mycenter.launcher";

    int APP_BRIGHT_SCREEN = 0;
    int APP_BLACK_SCREEN = 1;

    String LOCAL_REGION_TYPE = "locale_region_type";
    /**
     * A non-ASCII literal: javac must read this file in the encoding it was saved in, for example
     * with -encoding UTF-8, or the characters compile into different text and comparisons against
     * the expected name fail.
     */
    String DEFAULT_COUNTRY_NATIVE_NAME = "中国";
    String SIGNININFO = "signInInfo";
    String TRANSINFO = "transinfo";
    String USERINFO = "userInfo";
    String EXTRA_USERID = "userId";
    String EXTRA_TOTPK = "totpK";
    String EXTRA_TIME_STEP = "timeStep";
    String EXTRA_UDID = "udid";
    String EXTRA_SDKVERSION = "sdkVersion";
    String PARA_LOGIN_WITH_USERNAME = "loginWithUserName";
    String PARA_LOGIN_WITH_USERTYPE = "loginWithUserType";
    String PARA_COMPLETED = "completed";
    String EXTRA_TYPE_ENTER_AGREEMANAGER = "typeEnterAgree";
    String EXTRA_UI_STYLE = "ui_style";
    String EXTRA_TRANSID = "transID";
    String EXTRA_ACCOUNT_CAS_SERVER_DOMAIN = "casServerDomain";
    String EXTRA_ACCOUNT_AS_SERVER_DOMAIN = "asServerDomain";
    String EXTRA_SITEID = "siteId";

    /**
     * FINGERST and TALK_BACK_FLAG end in "=", so they are key-plus-separator prefixes for text
     * such as "talkback=1"; TALK_BACK_NO_FLAG is the bare "talkback", so the two forms match
     * different substrings.
     */
    String FINGERST = "fingerST=";
    String TALK_BACK_FLAG = "talkback=";
    String PARA_TREMS_OR_POLICY = "termsOrPolicy";
    String PARA_PRIVACY_TYPE = "privacyType";
    String TALK_BACK_NO_FLAG = "talkback";

    String CALL_PACKAGE = "callingpackage";
    String IS_FROM_REGISTER = "isFromRegister";

    /**
     * -1 marks a level that has not been loaded; SiteList.NOT_INIT and Vip.CONFIG_LEVEL_NOT_INIT
     * use -1 in the same way.
     */
    int VIP_LEVEL_NOT_INIT = -1;
    String PARA_NICK_NAME = "nickName";
    String PARA_TOKEN = "token";
    String PARA_REQUEST_EXTRA = "requestExtra";
    String HEADPIC_CHANGE = "headPicChange";
    String NICKNAME_CHANGE = "nickNameChange";
    String SRC_SCENID = "srcscenid";
    String EXTRA_IS_USE_SDK = "isUseSDK";
    String PARA_ACCOUNT_NAME = "accountName";

    String EXTRA_FROM_ADD_PHONE = "addPhoneNum";
    /**
     * Nickname states as the strings "0", "1" and "2"; they compare with equals, so a numeric
     * state from elsewhere has to be turned into text first.
     */
    String NONE_UNIQUELYNICKNAME = "1";
    String HAS_NICKNAME = "2";
    String NONE_NICKNAME = "0";
    String IS_EMOTION_INTRODUCE = "isEmotionIntroduce";

    /**
     * The meaning of "0" depends on the group: ST_STATUS_VALID is "0" and ST_STATUS_INVALID "1",
     * while KEEPOTHERDEVLOGON_ST_INVALID is "0" and KEEPOTHERDEVLOGON_ST_OK "1". A status string
     * must be checked against the constants of the field it came from, never across groups.
     */
    String ST_STATUS_VALID = "0";
    String ST_STATUS_INVALID = "1";
    /**
     * Android API level numbers: 11 is the level of Android 3.0 and LOLLIPOP_MR1 is 22, the same
     * values as Build.VERSION_CODES.HONEYCOMB and LOLLIPOP_MR1, suitable for comparing with
     * Build.VERSION.SDK_INT.
     */
    int ANDROID_VERSION_3_0 = 11;
    /**
     * 5 * 1000 = 5000 milliseconds, computed as an int well inside its range.
     */
    int JOIN_OR_REMOTEAUTH_TIME_OUT_MILLIS = 5 * 1000;
    /**
     * Permission request codes, returned unchanged to onRequestPermissionsResult.
     * Activity.requestPermissions rejects a negative code, and every value here is positive; they
     * are also all distinct (10001 to 10003, 10006, 10008 to 10019, 10022 and 100018), so each
     * request's answer can be told apart.
     */
    int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100018;
    int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 10018;
    int MY_PERMISSIONS_REQUEST_CAMERA = 10019;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_HUA_WEI = 10022;

    int MY_PERMISSIONS_REQUEST_READ_SMS = 10001;
    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10002;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10003;
    int MY_PERMISSIONS_REQUEST_lOCTION = 10006;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_REGISTER = 10008;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_FORGETPWD = 10009;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_GOOGLE = 10010;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_FACEBOOK = 10011;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_WEIBO = 10012;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_WEIXIN = 10013;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_QQ = 10014;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_TWITTER = 10015;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGIN = 10016;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGINBYSMS = 10017;

    String ENCODE_KEY_STR = ":WfDs";

    String REQUEST_TYPE = "requestType";

    /**
     * Android system property names; the ro. prefix marks read-only properties, which keep their
     * value once set.
     */
    interface RomRegion {
        String COUNTRY = "ro.hw.country";
        String LOCAL = "ro.product.locale";
        String REGION = "ro.product.locale.region";
    }

    String EXTRA_LOGINUSERNAME = "loginUserName";
    String EXTRA_LOGIN_STATUS = "loginStatus";
    String EXTRA_AUTH_CODE = "authcode";

    String EXTRA_ISFORGETPWD = "isForgetPwd";
    String EXTRA_ISFORGETGUARDDIANPWD = "isForgetGuardianPwd";

    String EXTRA_AUTH_NAME = "authname";

    String EXTRA_AUTH_TYPE = "authtype";
    String EXTRA_ISLOGIN = "isLogin";

    String EXTRA_ACCOUNTPWD = "password";

    String EXTRA_REQUIRE_AUTH_CODE = "requireAuthCode";

    String EXTRA_INVITEE_NAME = "inviteeName";

    String EXTRA_INVITER_NAME = "inviterName";

    String EXTRA_GUIDE_OPEN_CLOUD = "extra_guide_open_cloud";

    /**
     * EXTRA_PUBLIC_KEY holds "public-key", the same text as the top-level EXTRA_PUB_KEY, so both
     * name one entry; the hyphen is part of the key.
     */
    interface PublicKeyCfg {
        String EXTRA_PUBLIC_KEY = "public-key";

        String EXTRA_PUBLIC_KEY_RESOURCE_ID = "upLogin503";

    }

    interface HomeCountryCfg {
        String EXTRA_HOME_COUNTRY = "homeCountry";

        String EXTRA_HC_BIND_BANKCARD = "bind-bankcard";

    }

    interface OcrAbilityCfg {
        String ID_OCR_ABILITY = "id-ocr";

        String EXTRA_REAL_NAME = "realName";

        int EVENT_ID_OCR_VERIFY = 907114622;
    }

    /**
     * Field keys for captcha data, matched as exact text including case, as in "staticServer" and
     * "apiServer".
     */
    interface TagCaptchaJy {
        String TAG_NEW_CAPTCHA = "new_captcha";

        String TAG_SUCCESS_FLAG = "successFlag";

        String TAG_HWTYPE = "hwType";

        String TAG_CID = "cid";

        String TAG_GT = "gt";

        String TAG_CHALLENGE = "challenge";

        String TAG_STATIC_SERVER = "staticServer";

        String TAG_API_SERVER = "apiServer";
    }

    /**
     * Captcha kinds: -1 for none and 0 to 3 for the four kinds. WHOLE_CAPTCHA_JY_TYPE lists
     * exactly 0, 1, 2 and 3, so contains(NO_CAPTCHA) is false and contains of any listed kind is
     * true; a new kind has to be added in both places.
     */
    interface CaptureType {
        int NO_CAPTCHA = -1;

        int CAPTCHA_JY_AI = 0;

        int CAPTCHA_JY_SLIDE = 1;

        int CAPTCHA_JY_PICTURE = 2;

        int CAPTCHA_JY_VOICE = 3;
    }

    /**
     * Categories 1 to 11, and sub-types numbered category * 1000 + n: the sports-health sub-types
     * 9001 to 9007 sit under TYPE_SPORTS_HEALTH 9 and the smart-home ones 10001 to 10010 under
     * TYPE_SMART_HOME 10, so integer division recovers the category, for example 10006 / 1000 =
     * 10. SUB_TYPE_NOT_EXIST is -1, which divides to 0 and so to no category.
     */
    interface WiseDeviceType {
        int SUB_TYPE_NOT_EXIST = -1;

        int TYPE_PHONE = 1;

        int TYPE_PC = 2;

        int TYPE_PAD = 3;

        int TYPE_TV = 4;

        int TYPE_SPEAKER = 5;

        int TYPE_HEADSET = 6;

        int TYPE_CAR = 7;

        int TYPE_VR = 8;

        int TYPE_SPORTS_HEALTH = 9;

        int TYPE_SMART_HOME = 10;

        int TYPE_OTHER = 11;

        int SPORTS_HEALTH_SUB_TYPE_SMART_WATCH = 9001;

        int SPORTS_HEALTH_SUB_TYPE_WRIST_BAND = 9002;

        int SPORTS_HEALTH_SUB_TYPE_BODY_WEITHT_SCALES = 9003;

        int SPORTS_HEALTH_SUB_TYPE_KIDS_WATCH = 9004;

        int SPORTS_HEALTH_SUB_TYPE_BLOOD_GLUCOSEMETE = 9005;

        int SPORTS_HEALTH_SUB_TYPE_BLOOD_PRESSURE_MONITOR = 9006;

        int SPORTS_HEALTH_SUB_TYPE_HEART_RATE_DEVICE = 9007;

        int SMART_HOME_SUB_TYPE_SECURITY = 10001;

        int SMART_HOME_SUB_TYPE_KITCHEN = 10002;

        int SMART_HOME_SUB_TYPE_ENVIRONMENT = 10003;

        int SMART_HOME_SUB_TYPE_HEALTHY = 10004;

        int SMART_HOME_SUB_TYPE_ENERGY_SAVING = 10005;

        int SMART_HOME_SUB_TYPE_ROUTER = 10006;

        int SMART_HOME_SUB_TYPE_CLEAN = 10007;

        int SMART_HOME_SUB_TYPE_BATHROOM = 10008;

        int SMART_HOME_SUB_TYPE_VIDEO = 10009;

        int SMART_HOME_SUB_TYPE_ILLUMINATION = 10010;
    }

    interface WiseDeviceDisplay {
        int NOT_DISPLAY = 0;
        int DISPLAY = 1;
    }

    /**
     * Category names in the same order as WiseDeviceType's 1 to 11, from "phone" for 1 to "others"
     * for 11; a table mapping one to the other must keep both lists in step.
     */
    interface DeviceCategory {
        String PHONE = "phone";

        String PC = "pc";

        String PAD = "pad";

        String TV = "tv";

        String SPEAKER = "speaker";

        String HEADSET = "headset";

        String CAR = "car";

        String VR = "vr";

        String SPORTS_HEALTH = "sportshealth";

        String SMART_HOME = "smarthome";

        String OTHERS = "others";
    }

    /**
     * Sub-category names in a different order from the ints: HEALTHY comes before ENVIRONMENT
     * here, while WiseDeviceType gives ENVIRONMENT 10003 and HEALTHY 10004. A mapping must pair
     * them by name, not by position.
     */
    interface DeviceSubCategory {
        String SMART_WATCH = "smartwatch";

        String WRIST_BAND = "wristband";

        String BODY_WEITHT_SCALES = "bodyweightscales";

        String KIDS_WATCH = "kidswatch";

        String BLOOD_GLUCOSEMETE = "bloodglucosemete";

        String BLOOD_PRESSURE_MONITOR = "bloodpressuremonitor";

        String HEART_RATE_DEVICE = "heartratedevice";

        String SECURITY = "security";

        String KITCHEN = "kitchen";

        String HEALTHY = "healthy";

        String ENVIRONMENT = "environment";

        String ENERGY_SAVING = "energysaving";

        String ROUTER = "router";

        String CLEAN = "clean";

        String BATHROOM = "bathroom";

        String VIDEO = "video";

        String ILLUMINATION = "illumination";

    }

    interface PaymentInfo {
        String BANK_CARD_INFO = "BANK_CARD_INFO";

        String COUPON_CARD_INFO = "COUPON_CARD_INFO";

        String COIN_INFO = "COIN_INFO";
    }

    /**
     * KEY_REQ_TIME is "reqTime", the same text as EXTRA_OPLOG_REQTIME, so the two refer to one
     * key.
     */
    interface DeviceStatus {
        String EXTRA_DEVICE_STATUS = "deviceStatus";

        String KEY_BIND_FLAG = "bindFlag";

        String KEY_REQ_TIME = "reqTime";
    }

    /**
     * Trust-circle scene ids 1 to 3; 0 is unused, so an int left at its default matches no scene.
     */
    interface TrustCircleSceneId {

        int HUAWEIIDAPP = 1;
        int OTHERAPP = 2;
        int SECRITYCODE = 3;

    }

    /**
     * Trust-circle membership: 0 for outside, and 1 or 2 for inside with or without a lock
     * password.
     */
    interface TrustCircleStatus {

        int NO_IN_CIRCLE = 0;
        int IN_CIRCLE_WITH_LOCKPWD = 1;
        int IN_CIRCLE_WITHOUT_LOCKPWD = 2;
    }

    /**
     * Lock-password verification results 0 to 5, with 0 for cancel and 1 for success; any value
     * outside 0 to 5 matches none of them.
     */
    interface VerifyTrustCircleLockpwdResult {

        int RESULT_CANCELED = 0;

        int RESULT_VERIFY_SUCCESS = 1;

        int RESULT_FAILED = 2;

        int RESULT_LOCKED = 3;

        int RESULT_CHOOSE_OTHERWAY = 4;

        int RESULT_LOCKED_CANCEL = 5;

    }

    String EXTRA_ARGFLAGS = "argFlags";

    /**
     * A regular expression, not a plain separator: String.split takes a regex, and an unescaped
     * "|" matches the empty string, so "a|b".split("|") gives ["a", "|", "b"]. The literal "\\|"
     * yields backslash and bar, which match one literal bar, so "a|b".split(KEY_SPLIT) gives ["a",
     * "b"]. KEY_COMMA works the same way, where escaping the comma changes nothing.
     */
    String KEY_SPLIT = "\\|";

    /**
     * A boolean compile-time constant: javac inlines it into each caller and may leave out code
     * guarded by it entirely, so changing it only takes effect after every class that reads it is
     * recompiled.
     */
    interface FeatureEnableSwitch {
        boolean ENABLE_HIGH_VALUE_ACCOUNT_PROTECTION = true;
    }

    String FROM_SETTING_ADVICE = "isFromSettingAdvice";

    String ANONYMOUS_USER_ACCOUNT = "anonymousUserAccount";

    String PARA_FAQ_LOG_SERVER_APPID = "8001";

    String PARA_FAQ_TYPE_CODE_OF_ACCOUNT = "SF-10044874";

    String PARA_FAQ_CHANNEL = "1014";

    String COUNTRY_CODE_CN = "cn";

    String HMS_PACKAGE_NAME = "com.huawei.hms";
    String HONOR_PACKAGE_NAME = "com.hihonor.id";

    String THIRD_BIND_HWID = "third2bindhwid";

    String DEL_THIRD_USERACCOUNT = "delthirduseraccount";

    String DEL_THIRD_TYPE = "delthirdtype";
    String EXTRA_FROM_ACCOUNT_CENTER = "from_account_center";

    String EXTRA_FROM_FINGER_AUTH = "fromFingerAuth";

    String FLAG_CHECK_CODE_TYPE = "checkCode";

    String TOKEN_TYPE = "tokenType";

    String REGISTER_FROM_SMS = "registerFromSms";

    int SMS_AUTH_CODE_TIME = 60;

    String EXTRA_COUNTRY_LIST = "registerCountryList";
    String EXTRA_COUNTRY_ISOCODE = "countryIsoCode";

    int ACCOUNT_FORZEN = 70002076;

    /**
     * Window flag bits: 67108864 is 0x04000000 (bit 26) and 134217728 is 0x08000000 (bit 27). Each
     * is a single bit, so they combine with | into one flags int and are tested with &, as in
     * (flags & FLAG_TRANS_NAVIGATION_BAR) != 0.
     */
    int FLAG_TRANSLUCENT_STATUS = 67108864;

    int FLAG_TRANS_NAVIGATION_BAR = 134217728;

    /**
     * Account type codes as strings: "0" user name, "1" email, "2" phone, "5" and "6" security
     * email and phone, and further third-party types "4", "7", "22", "24", "25", "27" and "32"
     * spread over the interface. They compare by equals, so "22" is not "022".
     */
    String TYPE_WEIXIN = "22";
    String TYPE_SINA = "4";

    /**
     * TYPE_FROM_REGISTER "1" and TYPE_FROM_UPDATE "2" reuse the texts of TYPE_EMAIL "1" and
     * TYPE_PHONE "2", and TYPE_FROM_HISTORY is "3"; the same string means different things in
     * different extras, so a value must be read by its key.
     */
    String TYPE_FROM_REGISTER = "1";
    /**
     * Scene ids shared in value with QuerySiteIdSceneId: REGISTER_SCENCE_ID and
     * BIND_PHONE_CHKREGISTER_SCENEID are "3" like Common_REGISTER, and LOGINSMS_SCENCE_ID is "2"
     * like LOGIN_SMS_LOGIN. Changing one of these texts breaks its equality with the other group.
     */
    String REGISTER_SCENCE_ID = "3";
    String LOGINSMS_SCENCE_ID = "2";

    String MODIFY_PWD_FORGET = "100003";
    String MODIFY_PSW_SCENCE_ID = "1";
    String CHANGE_PHONE_SCENCE_ID = "5";
    String ADD_PSW_SCENCE_ID = "6";
    String BIND_PHONE_CHKREGISTER_SCENEID = "3";
    String CHECK_TOAST_FORGET = "100002";

    int X_DEVICES_ONLY_SUPPORT_SITEID_REGITSER = 1;
    String PREFERENCES_KEY_RIGHTSID = "rightsID";
    String PREFERENCES_KEY_VIPEXPIREDDATE = "vipExpiredDate";
    String HOURS_RETRY_AFTER = "3";
    String EUROPEAN_SITES = "7";
    /**
     * An underscore has no special meaning in a regex, so split on this value splits at each
     * underscore: "a_b" gives ["a", "b"].
     */
    String SPLIIT_UNDERLINE = "_";
    String DEFAULT_HUAWEI = "HUAWEI";
    String DEFAULT_HONOR = "HONOR";

    String KEY_VERIFY = "isVerified";
    String KEY_COMFIRM_TIME = "comfirmExpiredTime";
    String KEY_ALLOW_CHANGEACCOUNT = "allowChangeAccount";
    String KEY_ISBIND_ACCOUNT = "isbindaccount";

    /**
     * ACTION_SIM_CHANGE_RECEIVER is the Android SIM-state broadcast action; the other entries are
     * a "1" flag value and keys for recording a change and the per-slot IMSI values.
     */
    interface SimChange {
        String ACTION_SIM_CHANGE_RECEIVER = "android.intent.action.SIM_STATE_CHANGED";
        String HWID_SIM_CHANGED = "1";
        String SIM_CHANGE_IS_SHOW_NOTIFICATION = "SIM_CHANGE_IS_SHOW_NOTIFICATION";
        String USERDATA_IMSI_FIRST = "imsiFirst";
        String USERDATA_IMSI_SECOND = "imsiSecond";
        String USERDATA_SIM_CHANGED = "simchanged";
    }


    /**
     * Action and extra names for a received-SMS broadcast; a receiver has to register for
     * SMS_RETRIEVED_ACTION exactly and read the status and message extras under these full names.
     */
    String SMS_RETRIEVED_ACTION = "com.hihonor.id.auth.api.phone.SMS_RETRIEVED";

    String EXTRA_STATUS = "com.hihonor.hms.auth.api.phone.EXTRA_STATUS";

    String EXTRA_SMS_MESSAGE = "com.hihonor.hms.auth.api.phone.EXTRA_SMS_MESSAGE";

    String KEY_TV_APP_ID = "tvAppID";

    String KEY_APP_ID = "KEY_APP_ID";

    String KEY_PACKAGE_NAME = "KEY_PACKAGE_NAME";

    String KEY_ISADULT = "KEY_ISADULT";

    String IS_FORM_VERIFY_SUCCESS = "isFromVerifySuccess";

    String IS_FROM_SETTING = "isFromSetting";
    String IS_AUTO_LOGIN = "isAutoLogin";

    int REQUEST_STARTACTIVITY_INWAP = 1006;

    String USER_ACCOUNT = "userAccount";
    String FULL_USER_ACCOUNT = "fullUserAccount";

    String PHONE_NUMBER_1 = "phoneNumber1";

    String PHONE_NUMBER_2 = "phoneNumber2";

    String SHOW_PHONE_NUM = "showPhoneNum";

    String VERIFY_HEALTH = "VERIFY_HEALTH";

    String RESET_FLAG = "RESET_FLAG";

    String KEY_CONFIG_CHANGE = "configchange";

    String KEY_PUSH_MSG = "pushMsg";

    String KEY_PUSH_MSG_TYPE = "pushType";
    String DEFAULT_SIMPLE_COUNTRY_CODE = "cn";

    String PHONE_NUMBER = "phoneNumber";

    String EXTRA_IS_FROME_SETTING = "isFromeSetting";

    String STR_STARTACTIVITYFORM = "isFromGuide";

    String EXTRA_IS_QR_LOGIN_TIMEOUT = "is_qr_login_timeout";
    String EXTRA_IS_QR_RELOGIN = "is_qr_relogin";
    String IS_QR_LOGIN = "is_qr_login";

    String EXTRA_IS_ST_RELOGIN = "is_st_relogin";
    String EXTRA_REQUIRE_TOKEN = "requireToken";

    String EXTRA_IS_USERID_NOT_MATCH = "is_userid_not_match";

    String EXTRA_JOINED_TRUST_CIRCLE = "extra_joined_trust_circle";

    String SECURITY_DETECT_BLOCK_TIME = "securityDetectBlockTime";

    String KEY_DATA_VERSION = "server_data_version";

    String DATA_VERSION_FILE_NAME = "com.huawei.hwid.data.data_version";
    String EXTRA_IS_TRANSFER_CHILD = "istransferchild";

    /**
     * The string keys equal their own constant names, so each Bundle key reads the same as the
     * constant; the int flags are 1, 2 and 3, with no 0.
     */
    interface SmsFlag {
        String FLAG_IS_FROM_PASSWORD = "FLAG_IS_FROM_PASSWORD";

        String FLAG_IS_FROM_FINGER = "FLAG_IS_FROM_FINGER";

        String FLAG_FULL_ACCOUNT_NAME = "FLAG_FULL_ACCOUNT_NAME";

        String FLAG_TEL_CODE = "FLAG_TEL_CODE";

        String FLAG_RETURN_PHONE_NUMBER = "FLAG_RETURN_PHONE_NUMBER";

        int FLAG_LOGIN_BY_PWD = 1;

        int FLAG_REGISTER_ACCOUNT = 2;

        int FLAG_RISK_RECHECK = 3;
    }

    /**
     * Source flags for a fingerprint check, all distinct: 2 to 6, 10 to 26, and 30, leaving 1, 7
     * to 9 and 27 to 29 free. EXTRA_CLOSED_FINGERPRINT_KEY and CLEAN_VERIFY_TIME both hold "0" and
     * EXTRA_OPEN_FINGERPRINT_KEY holds "1", so a "0" read back cannot tell those two apart without
     * its key.
     */
    interface FingerPrint {
        String ACTION_FINGER_AUTH = "com.hihonor.id.FINGER_AUTH";
        String ACTION_FINGER_CANCEL = "com.hihonor.cloudserive.fingerCancel";
        String ACTION_FINGER_SUCCESS = "com.hihonor.cloudserive.fingerSuccess";
        String CLEAN_VERIFY_TIME = "0";
        String EXTRA_BIND_FINGER_USERID = "bindFingetUserId";
        String EXTRA_CLOSED_FINGERPRINT_KEY = "0";
        String EXTRA_FINGERPRINT_BIND_TYPE = "fingerprintBindType";
        String EXTRA_OPEN_FINGERPRINT_KEY = "1";
        String EXTRA_REQUEST_TOKEN_TYPE = "requestTokenType";
        String EXTRA_VERIFY_TIMES = "verifyTimes";
        String FINGER_ST = "fingerST";
        int FLAG_FROM_ACCOUNT_DETAIL = 4;
        int FLAG_FROM_APP = 3;
        int FLAG_FROM_APP_FOR_JOIN_TRUSTCIRCLE = 21;
        int FLAG_FROM_BIORECOGNITION_SWITH = 25;
        int FLAG_FROM_CHANGE_LOCKSCREEN = 19;
        int FLAG_FROM_CHANGE_LOCKSCREEN_CHECK_IDENTITY = 22;
        int FLAG_FROM_CLOSE_LOCKSCREEN = 20;
        int FLAG_FROM_DELETE_DEVICE = 24;
        int FLAG_FROM_DELETE_FACEBOOK = 14;
        int FLAG_FROM_DELETE_GOOGLE = 13;
        int FLAG_FROM_DELETE_HUA_WEI = 26;
        int FLAG_FROM_DELETE_QQ = 10;
        int FLAG_FROM_DELETE_TWITTER = 15;
        int FLAG_FROM_DELETE_WEIBO = 12;
        int FLAG_FROM_DELETE_WEIXIN = 11;
        int FLAG_FROM_DOUBLE_VERIFY = 30;
        int FLAG_FROM_EMERGENCY_CONTACT = 23;
        int FLAG_FROM_GRANTED = 17;
        int FLAG_FROM_HOME_COUNTRY = 18;
        int FLAG_FROM_LOGOUT = 2;
        int FLAG_FROM_NON_SYS_USERID = 16;
        int FLAG_FROM_SECURITY_OPTION = 6;
        int FLAG_FROM_SIM_CHANGE = 5;
        String IS_PWD_FLAG = "isPwdFlag";
        String IS_SHOW_DIALOG = "isShowDialog";
        String START_WAY = "startway";
        String TEMP_ST = "tempST";
        String USE_FINGER = "use_finger";
        String VERIFY_FINGER = "verifyFinger";
        String VERIFY_TYPE = "verifyType";
    }

    String TYPE_FROM_UPDATE = "2";
    String EXTRA_EMERGENCY_CONTACTS = "emergencyContacts";
    String EXTRA_USER_INFO_RESPONSE = "userInfoResponse";

    String EXTRA_SET_LOGIN_BIRTHDAY_NEED_SAVEACCOUNT = "setLoginBirthdayNeedSaveAccount";

    int NEEDLESS_SETTING_THEME = 0;
    String TYPE_EMAIL = "1";
    String EXTRA_FINISH_ACTIVITY = "finish";
    String TYPE_FROM_HISTORY = "3";
    String EXTRA_FROM_EXTERNAL = "fromExternal";
    String TYPE_PHONE = "2";
    String TYPE_FACEBOOK = "27";
    String TYPE_GOOGLEPLUS = "24";
    String TYPE_TWITTER = "25";
    String TYPE_HUA_WEI = "32";
    String TYPE_USER_NAME = "0";
    String TYPE_SECURITY_EMAIL = "5";
    String TYPE_SECURITY_PHONE = "6";
    String THIRD_ACCOUNT_ALREADY_BIND = "isAlreadyBind";
    String THIRD_ACCOUNT_REGISTER = "ThirdAccountRegister";

    /**
     * Task states: -1 idle, then 1 to 10 for the step in progress; 0 is unused, so an int left at
     * its default is neither idle nor any step.
     */
    interface TaskStatus {
        int STATUS_IDLE = -1;
        int STATUS_CHECKING_ST = 1;
        int STATUS_GETINGUSERINFO = 2;
        int STATUS_NOTIFY_LOCK_PATTERN = 3;
        int STATUS_UPDATA_AGREEMENT = 4;
        int STATUS_CHECKING_ACCOUNTINFO = 5;
        int STATUS_GETING_REALNAME = 6;
        int STATUS_OPEN_CHILD_MODE = 7;
        int STATUS_CHECKING_UPDATE = 8;
        int STATUS_GETING_MESSAGENOTICE_NUM = 9;
        int STATUS_GET_SUPPORTPAYMENURES = 10;
    }

    String EXTRA_MY_DEVICE_INFO_LIST = "myDeviceInfoList";
    String EXTRA_MY_DEVICE_CURRENT_DEVICE_INFO = "myDeviceCurDeviceInfo";
    String EXTRA_MY_DEVICE_INFO = "myDeviceInfo";
    String EXTRA_MY_DEVICE_CONFIG_CATEGORY_LIST = "myDeviceConfCategoryList";
    String EXTRA_MY_DEVICE_CONFIG_TERMINAL_TYPE_LIST = "myDeviceConfTerminalTypeList";
    String EXTRE_USER_ACCOUNT_INFO_LIST = "user_account_info_list";
    String EXTRE_UNEFFECTIVE_ACCOUNT_INFO_LIST = "user_uneffective_account_info_list";
    String EXTRA_SHIPPING_ADDRESS_LIST = "shippingAddressList";
    String EXTRA_WISE_DEVICE_INFO_LIST = "wiseDeviceInfoList";
    String EXTRA_DEVICE_LIST = "deviceList";
    String EXTRA_EMAIL_LIST = "emailList";
    String EXTRA_WARMTIPS = "warmtips";

    /**
     * Device binding values are spread over the interface: BINDED_DEVICE 1, this 2, DEVICE_DELETED
     * 0 and BINDED_DEVICE_FLAG_IDLE -1; the four are distinct, so one int field can hold any of
     * them.
     */
    int NOT_BINDED_DEVICE = 2;

    /**
     * Key text "Cookie", the same name as the HTTP request header; HTTP header names are
     * case-insensitive, but a Bundle key is not, so it must be used exactly as written.
     */
    String EXTRA_COOKIE = "Cookie";

    String EXTRA_PUB_KEY = "public-key";

    /**
     * PARAM_THIRD_EMAIL_ADDRESS holds "third_eamil_address"; as with every key here, stored values
     * can only be read under this exact text.
     */
    interface ThirdAccount {
        String PARAM_LOGIN_THIRD_ACCESS_TOKEN = "third_access_token";
        String PARAM_HAS_BIND_THIRD_ACCOUNT = "has_bind_success";
        String PARAM_OPEN_WEIXIN_FROM_LOGIN_OR_REGISTER = "open_weixin_from_login_or_register";
        String OPEN_WEIXIN_FROM_LOGIN = "login";
        String PARAM_BIND_THIRD_ACCOUNT_WEIXIN = "third_is_weixin_bind";
        String PARAM_THIRD_ACCOUNT_STATUS = "third_account_status";
        String PARAM_THIRD_FROM_ACCOUNT = "param_third_from_account";
        String PARAM_LOGIN_ACCESS_TOKEN_SECRET = "access_token_secret";
        String PARAM_LOGIN_THIRD_ACCOUNT_TYPE = "third_account_type";
        String PARAM_LOGIN_THIRD_OPENID = "third_openid";
        String PARAM_LOGIN_THIRD_ACCOUNT_BIRTHDAY = "third_account_birthday";
        String PARAM_LOGIN_THIRD_ACCOUNT_CURRENTDAY = "third_account_currentday";
        String PARAM_THIRD_EMAIL_ADDRESS = "third_eamil_address";
    }

    /**
     * The same text as android.Manifest.permission.READ_SMS; a permission check compares the full
     * name.
     */
    interface Permission {
        String READ_SMS = "android.permission.READ_SMS";
    }

    /**
     * PREFERENCES_KEY_LAST_ACCOUNTNAME holds "accountName", the same text as PARA_ACCOUNT_NAME, so
     * in one preference file or Bundle they address the same entry.
     */
    interface LoginStatus {
        String PREFERENCES_KEY_LAST_ACCOUNTNAME = "accountName";
        String ACTIVATE_VIP = "activateVip";
        String SCOPE = "scope";
        String CHOOSE_WINDOW = "chooseWindow";
        String PARA_POP_LOGIN = "popLogin";
        String PARA_REQCLIENTTYPE = "reqClientType";
        String PARA_QRCODE = "qrCode";
        String PARA_SMS_LOGIN = "isSMSLogin";
        String PARA_OOBE_STATUS = "oobeStatus";
        String PARA_IS_OOBE = "isOOBE";
        String PARA_QRSITEID = "qrSiteID";
        String PARA_SCAN_URL = "qrcode_intent_key";
        String PARA_APPCHANNEL = "loginChannel";
        String IS_TRANS_NAVIGATION_BAR = "isTransNavigationBar";
        String IS_FROM_APK = "isFromApk";
        String IS_SAVE_LOGIN_CLIENT_INFO = "sdkType";
        String PARA_REQUEST_TOKEN_TYPE = "requestTokenType";
        String NEED_AUTH = "needAuth";
        String ONLY_REGISTER_PHONE = "onlyRegisterPhone";
    }


    /**
     * Birthday check results 0 to 6, where 0 means valid. Age limits differ by group:
     * EUROPE_ADULT_AGE 18 and EUROPE_CHILDREN_AGE 13 here, CHILDREN_AGE and FAMILGRP_CHILDREN_AGE
     * 14 at the top level. GUARDIAN_SITE_ID and GUARDIAN_TOKEN_TYPE repeat the key texts of the
     * top-level constants with the same names.
     */
    interface ChildRenMgr {
        String ISFROMOPENCHILDMODE = "isFromOpenChildMode";
        String REQUEST_VALUE = "requestValue";
        String IS_FROM_CHILD_REGISTER = "isFromChildRegister";
        int BIRTHDAY_IS_VALID = 0;
        int BIRTHDAY_IS_AFTER_NOW = 1;
        int BIRTHDAY_ADULT_TO_YOUTH = 2;
        int BIRTHDAY_YOUTH_TO_CHILD = 3;
        int BIRTHDAY_YOUTH_TO_ADULT = 4;
        int BIRTHDAY_CHILD_TO_YOUTH = 5;
        int BIRTHDAY_MODIFY_TO_MINOR = 6;
        String GUARDIAN_USERID = "guardianUserid";
        String GUARDIAN_ACCOUNT = "guardianaccount";
        String GUARDIAN_ACCT_ANONYMOUS = "guardianAcctAnonymous";
        String GUARDIAN_TOKEN_TYPE = "guardianTokenType";
        String GUARDIAN_SITE_ID = "guardianSiteId";
        String GUARDIAN_COUNTRY_CODE = "guardianCountryCode";
        String ISCHILDRENACCOUNT = "isChildrenAccount";
        String GUARDIAN_TMP_ST = "tmpST";
        String GUARDIAN_INFO_FROM_SNS = "guardianInfoFromSns";
        String GUARDIAN_PWD = "guardianpassword";
        String FIRSTNAME_CHOOSE = "firstnamechoose";
        String LASTNAME_CHOOSE = "lastnamechoose";
        String NICKNAME_CHOOSE = "nicknamechoose";
        String BIRTHDAY_CHOOSE = "birthdaychoose";
        int EUROPE_ADULT_AGE = 18;
        int EUROPE_CHILDREN_AGE = 13;
        String RESOURCE_DATE_ID = "CloudTime";
        String TAG_RESOUCECONTENT = "ResourceContent";
        String ACTION_CHILD_MNG = "com.hihonor.id.ACTION_CHILD_MNG";
        int REFRESH_HEAD_PICTURE = 3579;
        int REQ_CREATE_CHILD = 3001;
        String STARTACTIVITYWAYVALUE = "startactivitywayvalue";
    }

    /**
     * Entry-point path names, matched as exact text; two contain a slash
     * ("Private/ServiceCountryChange" and "Private/RemoteAccessAuthorize") and so span two path
     * segments when appended to a URI.
     */
    interface UnifyExportPath {
        String VERIFY_PWD_ADD_TCSI = "VerifyPwdAddTCSI";
        String ADD_TO_CSI = "AddTCSI";
        String VERIFYPWD_CLOSE_LOCKSCREEN = "VerifyPwd.CloseLockScreen";
        String VERIFYPWD_CHANGE_LOCKSCREEN = "VerifyPwd.ChangeLockScreen";
        String FORGOT_PWD = "ForgotPassword";
        String BIND_ACCOUNT = "BindAccount";
        String BIND_SECURITY_MOBILE = "bindSecurityMobile";
        String VERIFY_MOBILE_PHONE_PROMPT = "VerifyMobilePhonePrompt";
        String LOGOUT_FROM_SETTINGS = "logout";
        String AGREE_UPDATE = "AgreeUpdate";

        String AGREE_SHOW = "AgreeShow";
        String APPEAL = "Appeal";
        String UNREGISTER = "Unregister";
        String HOME_COUNTRY_CHANGE = "Private/ServiceCountryChange";
        String REMOTE_ACCESS_AUTHORIZE = "Private/RemoteAccessAuthorize";
        String ACCOUNTCENTER = "AccountCenter";
        String MODIFY_PWD = "ModifyPassword";
        String VER_SEC_CODE = "VerifyLoginSecLogin";
        String LOGIN_BY_PWD = "loginbypassword";
        String SECURITYCENTER = "SecurityCenter";
        String VERIFY_PWD = "VerifyPassword";
        String PICTURE_SETTING = "PictureSetting";
        String QRCODE_REAL_NAME_VERIFY = "qrCodeRealNameVerify";
        String SELECT_ACCOUNT_AUTH = "selectAccountAuth";
        String AUTH_APP_LIST = "AuthAppList";
        String EMERGENCY_CONTACT = "EmergencyContact";
    }

    interface UserAccountType {
        String SECURITY_EMAIL = "SECURITY_EMAIL";
        String SECURITY_PHONE = "SECURITY_PHONE";
    }


    interface UserAccountProtect {
        int STATUS_OFF = 0;
        int STATUS_10 = 1;
        int STATUS_20 = 2;
    }

    interface Pay {
        int BIND_PHONE_WAY_FOR_PAY = 8;
        int ONLY_BIND_PHONE_FOR_THIRD_FLAG = 1;

        String RESULT_PHONE = "1";
        String RESULT = "result";
        String ERROR = "error";
        String RECEIVER_PKG = "receive_package";

        String DISPLAY_NAME = "displayName";

        String PHONE_OR_EMAIL = "secrityPhoneOrsecrityEmail";

        String SECURITY_PHONE_STATUS = "1";
    }

    /**
     * Keys of site configuration entries, most in hyphenated lower case; NOT_INIT (-1) marks an
     * int setting that has not been read.
     */
    interface SiteList {
        int NOT_INIT = -1;
        String SNS = "sns";
        String YOUTH_AGE = "youthAge";
        String CHILD_AGE = "childAge";
        String REGISTER = "register";
        String UNREGISTER = "unregister";
        String CHILD_MANAGER = "childManager";
        String SITE_ID = "siteId";
        String MOBILE = "mobile";
        String REGISTER_JOIN_TRUSTCIRCLE = "register-join-trustcircle";
        String LOGIN_PWD_JOIN_TRUSTCIRCLE  = "login-join-trustcircle";
        String FORGOT_PWD_TRUSTCIRCLE = "forgot-pwd-trustcircle";
        String PHONE_REGULAR = "phone-regular";
        String DEFAULT_REG_METHOD = "default-register-method";
        String NAME_DISPLAY = "name-display";
        String NAME_ORDER = "name-order";
        String GUIDE_DISPLAY = "guide-display";
        String AUTOMATIC_READ_PHONE_NUMBER = "automatic-read-phone-number";
        String MARKETING_AGR_POSITION = "marketing-agr-position";

        String AGREEMENTS = "agreements";
        String QUICK_LOGIN = "quick-login";
        String ADD_SAFE_PHONE_FLAG = "register-bind-security-mobile";
        String TRUSTCIRCLE_SECURITY_CODE = "trustcircle-security-code";
        String HC_CHANGE = "hc-change";
        String PERSONAL_DATA_COPY = "personalDataCopy";
        String TRUSTCIRCLE_SUPPORT = "trustcircle-support";
        String ACTIVITY_CHECK_INTERVAL = "activityCheckInterval";
    }

    interface AuthMode {
        int PASSWORD = 0;
        int AUTHCODE = 1;
    }

    /**
     * DEFAULT is -999, far from the operation values -2 and 3, so an unset field cannot be
     * mistaken for either.
     */
    interface AccountOprType {
        int DEFAULT = -999;
        int DEL_SAFE_ACCOUNT = -2;
        int CHANGE_SAFE_ACCOUNT = 3;
    }

    /**
     * USRERID holds "userId", the same key text as EXTRA_USERID; the other keys are upper-case and
     * distinct.
     */
    interface ExtraKeyProtect {
        String AUTH_AUTHMODE = "AUTH_MODE";
        String AUTH_USER_ACCOUNT = "AUTH_USER_ACCOUNT";
        String AUTH_ACCOUNT_TYPE = "AUTH_ACCOUNT_TYPE";
        String AUTH_PWD_OR_CODE = "AUTH_PWDORCODE";
        String NEW_USERACCOUNT = "NEW_USER_ACCOUNT";
        String NEW_ACCOUNTTYPE = "NEW_ACCOUNT_TYPE";
        String EFFECTIVE_TIME = "EFFECTIVE_TIME";
        String ACCOUNT_OP_TYPE = "ACCOUNT_OP_TYPE";
        String OPR_USER_ACCOUNT_STATE = "OPRUSERACCOUNTSTATE";
        String OPR_ACCOUNT_TYPE = "OPRACCOUNTTYPE";
        String OPR_USER_ACCOUNT = "OPRUSERACCOUNT";
        String USRERID = "userId";
        String THIRD_OPENID = "THIRD_OPENID";
        String THIRD_OPENAT = "THIRD_OPENAT";
        String THIRD_AT_SECRET = "THIRD_AT_SECRET";
        String THIRD_REQUESTTOKENTYPE = "THIRD_REQUESTTOKENTYPE";
    }

    /**
     * EXTRA_USERACCOUNTINFO and EXTRA_ACCOUNT_TYPE repeat the texts "userAccountInfo" and
     * "accountType" of top-level constants, so nested and top-level names reach the same Bundle
     * entries.
     */
    interface AccountCenter {
        String EXTRA_ACCOUNT_ACTION = "accountAction";
        String EXTRA_ACCOUNTINFO = "accountInfo";
        String EXTRA_NEW_ACCOUNT = "newAccount";
        String EXTRA_ACCOUNT_TYPE = "accountType";
        String EXTRA_EFFECTIVE_TIME = "effectiveTime";
        String EXTRA_IS_DELAY = "isDelay";
        String EXTRA_DELAY_TIME = "delayTime";
        String EXTRA_DELAY_BIND_CHANGE = "bindOrChange";
        String EXTRA_VERIFY = "isverified";
        String EXTRA_SHOW_RELEASE_FLAG = "showReleaseFlag";
        String EXTRA_SCENE_ID = "sceneId";
        String EXTRA_EFFECTIVE_ACCOUNT = "effectiveAccount";
        String EXTRA_USERACCOUNTINFO = "userAccountInfo";
        String EXTRA_ACCOUNT_EFFECTIVE_INFO = "accountEffectiveInfo";
        String EXTRA_GUARDIAN_ID = "guardian_id";
        String EXTRA_GUARDIAN_ACCOUNT = "guardian_account";
        String UPDATE_ACCOUNT_PHONE = "update_account_phone";
    }

    interface AccountDetail {
        String EXTRA_OPERATE_TYPE = "accountDetailType";
        String SET_BIRTHDAY = "setBirthday";
    }

    interface ParentConsentFlag {
        int NO_PARENT_CONSENT = 0;
        int HAVE_PARENT_CONSENT = 1;
    }

    interface AdvertStatus {
        int NO_ADVERT = -1;
        int ADVERT_ON = 1;
    }

    String EXTRA_IF_DEV_LOGOUT = "ifDevLogout";

    String ACTION_ACCOUNTNAME_CHANGE = "com.hihonor.id.ACTION_ACCOUNTNAME_CHANGE";
    String EXTRA_BUNDLE = "bundle";


    /**
     * Indexes into AGREE_ID_LIST, whose size is 12 (AGREEMENT_UPDATE_MAX_FLAG). IGNORE1, IGNORE2
     * and IGNORE3 are 3, 4 and 9, exactly the positions holding "9999" (AgreementID.AGREE_BLANK),
     * and AGREEMENT_UPDATE_FLAG_ADVERT is 5, where the list holds "10" (ADVERT_NOTICE_ID).
     * Reordering the list without changing these numbers makes them point at other agreements.
     */
    interface AgreementUpdateFlagIndex {
        int AGREEMENT_UPDATE_FLAG_ADVERT = 5;
        int AGREEMENT_UPDATE_FLAG_IGNORE1 = 3;
        int AGREEMENT_UPDATE_FLAG_IGNORE2 = 4;
        int AGREEMENT_UPDATE_FLAG_IGNORE3 = 9;
        int AGREEMENT_UPDATE_MAX_FLAG = 12;
    }

    interface AgreementReqId {
        int AGREEMENT_REQ_GET_AGRS = 1;
        int AGREEMENT_REQ_GET_USER_AGRS = 2;
        int AGREEMENT_REQ_UPDATE_USER_AGRS = 3;
    }

    String EXTRA_SMS_CODE_TYPE = "smsCodeType";
    /**
     * A non-breaking space, U+00A0. String.trim removes only characters up to U+0020, and
     * Character.isWhitespace is false for U+00A0, so neither trim nor strip removes it; dropping
     * it needs a replace of this exact character.
     */
    String APPMARKET_SPACE = "\u00a0";

    /**
     * Digits only: with String.matches the whole input must match, so "123" passes, "12a" fails,
     * and "" fails because + needs at least one digit; only ASCII 0 to 9 count.
     */
    String DIGITAL_REGX = "[0-9]+";


    int NEED_QUERY_WISE_DEVICE = 1;

    int NOT_NEED_QUERY_WISE_DEVICE = 0;

    int NO_RED_TIP = 0;
    int RED_TIP = 1;
    int ACCOUNT_PROTECT_NO_RED_TIP = 0;
    int ACCOUNT_PROTECT_RED_TIP = 1;
    int ACCOUNT_PROTECT_TYPE = 0;

    /**
     * 604,800,000 ms, the same seven days as SEVEN_DAY_CHECK_DURATION, written as a long literal.
     */
    long REDTIP_DURATION = 604800000L;

    String ACTIVITY_NEW_SCENE = "new_scene";
    String ACTIVITY_CODE_LOGIN = "code_login";

    /**
     * Keys in snake case, unlike most camel-case keys here; LoginPwdActivity.TOKEN_TYPE is
     * "token_type" while the top-level TOKEN_TYPE is "tokenType", two separate Bundle entries.
     */
    interface LoginPwdActivity {
        String ACTION_LOGIN_BY_PWD = "com.hihonor.id.ACTION_LOGIN_BY_PWD";
        String ACCOUNT_TYPE = "account_type";
        String ACCOUNT_NAME = "account_name";
        String TOKEN_TYPE = "token_type";
        String REQUEST_CODE = "request_code";
        String SITE_ID = "site_id";
    }

    /**
     * Outcomes 1 to 3 of saving a logout intent; none is 0, so an unset int reads as no outcome.
     */
    interface SetLogoutIntent {
        int SAVE_FAILED = 1;
        int SAVE_SUCCESS = 2;
        int SAME_PRIORITY = 3;
    }

    interface LocalBrdAction {

        String CLEAR_TOKEN = "com.hihonor.id.inner.signout";
        String SING_OUT = "com.hihonor.id.inner.signout";
        String EXIT_APP = "com.hihonor.id.exitapp";

        String SING_IN = "com.hihonor.id.inner.signin";
        String NEW_VERSION = "com.hihonor.id.newversion";
        String RELOGIN_ACCOUNT = "com.hihonor.id.relogin";

    }

    /**
     * Error codes 10001 to 10006 of the agreement-state query. 10001 is also the value of
     * unrelated constants such as DOWNLOAD_GLOBAL_FILES and THIRD_CANNOT_BIND_RESULT_CODE, so
     * these codes only mean something alongside the call that returned them.
     */
    interface AgreeStateErrorCode {
        int AGREE_STATE_ERROR_CODE_UNLOGIN = 10001;
        int AGREE_STATE_ERROR_CODE_NOT_NEED_UPDATE_AGREEMENT = 10002;
        int AGREE_STATE_ERROR_CODE_REQUEST_ERROR = 10003;
        int AGREE_STATE_ERROR_CODE_GUARDIAN_VERIFIED = 10004;
        int AGREE_STATE_ERROR_CODE_UNAGREE_AGREEMENT = 10005;
        int AGREE_STATE_ERROR_CODE_WITHOUT_USERAGRS = 10006;
    }

    /**
     * Agreement state values as strings: "-1" not logged in, "0" no update needed, "1" update
     * needed; they compare by equals.
     */
    interface AgreeStateKey {
        String KEY_AGREE_STATE = "agree_state";
        String KEY_AGREE_STATE_LAST_REQUEST_TIME = "last_request_time";
        String KEY_AGREE_STATE_UNLOGIN = "-1";
        String KEY_AGREE_STATE_UNNEED_UPDATE = "0";
        String KEY_AGREE_STATE_NEED_UPDATE = "1";
        String KEY_AGREE_STATE_AGREE_UPDATE_URI = "agree_update_uri";

        String KEY_AGREE_STATE_AGREE_UPDATE_SCHEME = "hihonorid://com.hihonor.id/AgreeUpdate";
    }

    interface ValidHwAccountCheckEventId {
        int VALID_HWACCOUNT_CHECK = 917114721;
        int ACCOUNT_NAME_EMPTY = 0;
        int USER_ID_EMPTY = 1;
        int AUTHTOKEN_TYPE_EMPTY = 2;

    }

    /**
     * Two families of status codes: the _STATUS_CODE entries use 4001 to 4006 and 5001 to 5003,
     * while the plain-named ones use 1001 to 1005, 2901, 2902, 3093, 3901 and 3902, with 0 normal
     * and -1 exception. Similar names carry different numbers, such as
     * CALLBACK_IS_NULL_STATUS_CODE 4001 and CALLBACK_IS_NULL 3901.
     */
    interface EventStatusCode {
        int NORMAL_STATUS_CODE = 0;

        int CALLBACK_IS_NULL_STATUS_CODE = 4001;

        int ACCOUNT_IS_NULL_STATUS_CODE = 4005;

        int PARAM_IS_INVALID_STATUS_CODE = 4002;

        int SERVICETOKEN_INVALID_STATUS_CODE = 4004;

        int HAS_NOT_LOGIN_STATUS_CODE = 4003;

        int SIGNATURE_INVALID_STATUS_CODE = 4006;

        int COMMON_ST_AUTH_CHECK_FAILED_STATUS_CODE = 5001;

        int EMPTY_AUTHTOKEN_STATUS_CODE = 5002;

        int SIGN_NOT_MATCHED_STATUS_CODE = 5003;

        int APP_SING_IS_INVALID = 1002;

        int GET_SERVER_APP_SIGN_FAILED = 2902;

        int USER_CANCELED = 3093;

        int EMPTY_AUTHTOKEN = 3902;

        int CALLBACK_IS_NULL = 3901;

        int PARAM_IS_INVALID = 1001;

        int LOCAL_APP_SIGN_NOT_MATCHED = 1003;

        int COMMON_ST_AUTH_CHECK_FAILED = 1004;

        int SPECIAL_ST_AUTH_CHECK_FAILED = 1005;

        int SERVER_APP_SIGN_NOT_MATCHED = 2901;

        int EXCEPTION_STATUS_CODE = -1;


    }

    /**
     * Agreement ids as strings. AGREE_ID_LIST and the lists after it repeat these values as
     * literals instead of using the constants, so changing an id here does not change the lists.
     * GUARDIAN_AGREEMENTS is the key text "guardianAgrVers", equal to the top-level
     * GUARDIAN_AGR_VERS, and PRIVACYPOLICYID_AND_TERMSID "1" appears in none of the lists.
     */
    interface AgreementID {
        String TERMSID = "0";
        String PRIVACYPOLICYID = "2";
        String PRIVACYPOLICYID_AND_TERMSID = "1";
        String VIP_TERMSID = "6";
        String PARENTAGREEID = "7";
        String CONFIRMAGEID = "11";
        String PARENT_AGREE_NOTICE_ID = "13";
        String BASE_AGREE_NOTICE_ID = "12";
        String ADVERT_NOTICE_ID = "10";
        String USER_AGREEMENT_NOTICE_ID = "17";
        String PRIVACESTAGEMENT = "16";
        String OPEN_SOURCE_LICENSES = "18";
        String GUARDIAN_AGREEMENTS = "guardianAgrVers";
        String AGREE_BLANK = "9999";
    }

    /**
     * OperatorType ints 0 to 2 and OperatorName strings share constant names, so each int pairs
     * with the name of the same constant; a lookup by index must follow the order 0, 1, 2 given
     * here.
     */
    interface OperatorType {
        int CMCC = 0;
        int CTCC = 1;
        int CUCC = 2;
    }

    interface OperatorName {
        String CMCC = "ChinaMobile";
        String CTCC = "ChinaTelecom";
        String CUCC = "ChinaUnicom";
    }

    interface RegisterVerifyCodeFromType {
        int FROM_PHONE = 0;
        int FROM_EMAIL = 1;
    }

    interface CommonEventId {
        int EVENTID_CLOUD_ACCOUNT_INNER_AIDL_BEGIN = 907114100;
        int EVENTID_CLOUD_ACCOUNT_INNER_AIDL_PROCESS = 907114101;
        int EVENTID_CLOUD_ACCOUNT_INNER_AIDL_RESULT = 907114102;
    }

    int NOT_SEC_RELEASE_NUMBER = 0;
    int IS_SEC_RELEASE_NUMBER = 1;

    interface AutoForceProtect {
        String EXTRA_OPEN_ACCT_PROTECT = "open-acct-protect";
        String EXTRA_MUST_BIND_MOBILE = "must-bind-mobile";
        String RESOURGE_VALUE_ACCT_CENTER = "acctCenter";
    }

    interface UnifyExportEventId {
        int EVENT_ID_START = 907114814;
        int EVENT_ID_RESULT = 907114815;
    }

    interface FingerMsg {
        int FINGER_MSG_USE_PWD = 1001;
        int FINGER_MSG_CLOSE_MASK = 1002;
    }


    /**
     * Keys of a trust-circle verify request and its answer; TRUSTCIRCLE_VERIFY_RESULT_KEY is
     * "error_code", the same text as UploadLogKey.ERRORCODE.
     */
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_ALLOW_DEVICE_NAME = "device_name";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_USERID = "user_id";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_ALLOW_TCIS_TOKEN = "allow_tcis_token";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_ACCESS_TOKEN = "access_token";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_NEED_UI_CALLBACK = "need_ui_callback";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_COUNTRY_CODE = "country_code";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_SCENCE_ID = "scene_id";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_SITEID = "up_site_id";
    String TRUSTCIRCLE_VERIFY_RESULT_KEY = "error_code";
    String TRUSTCIRCLE_VERIFY_ON_PROGRESS_KEY = "on_progress";
    String TRUSTCIRCLE_ON_PROGRESS_STARTING_ACTIVITY = "starting_activity";
    String TRUSTCIRCLE_VERIFY__AUTH_RES = "auth_result";

    int AUTH_CODE_CHECK_INTER = 200;

    /**
     * Enum ordinals follow declaration order, from 0 for RequestCode_Default; inserting or moving
     * a constant shifts the ordinal of every later one, which matters to any code that stores or
     * compares ordinal(). RequestCode_ONE_KEY_Login and RequestCode_ONE_KEY_LOGIN differ only in
     * case and are separate constants.
     */
    enum RequestActivity {
        RequestCode_Default,
        RequestCode_LoginActivity,
        RequestCode_RegistActivity,
        RequestCode_BindFingerActivity,
        RequestCode_TwitterActivity,
        RequestCode_FaceBookActivity,
        RequestCode_GoogleActivity,
        RequestCode_SinaActivity,
        RequestCode_TencentActivity,
        RequestCode_WeixinActivity,
        RequestCode_HuaWeiActivity,
        RequestCode_ActivateVip,
        RequestCode_HiCloudLogin,
        RequestCode_CloudLogin,
        RequestCode_Agree,
        RequestCode_CheckIdentity,
        RequestCode_Third_CheckIdentity,
        RequestCode_SMS_Login,
        RequestCode_ONE_KEY_Login,
        RequestCode_Third_Bind_Verify_Phone,
        RequestCode_Set_Login_Birthday,
        RequestCode_QR_Login,
        RequestCode_JUMP_SMS_LOGIN,
        RequestCode_Setting_Email_Account_Acitivate,
        RequestCode_App_Email_Account_Acitivate,
        RequestCode_Fingerprint_Email_Account_Acitivate,
        RequestCode_FIDO_LOGIN,
        RequestCode_ONE_KEY_LOGIN
    }

    interface StatusCode {
        int LOADING = 0;
        int SUCCESS = 1;
        int FAILED = 2;
    }

    /**
     * name() returns the declared text, for example "WEIXIN", which differs in case from
     * LoginType.WEIXIN "weixin"; equalsIgnoreCase bridges most pairs, but GOOGLEPLUS and
     * LoginType.GOOGLE "google" do not match even then.
     */
    enum ThirdAccountType {
        WEIXIN,
        WEIBO,
        QQ,
        GOOGLEPLUS,
        TWITTER,
        FACEBOOK,
        HUAWEI
    }

    interface CancelDelayEventID {
        int EVENTID_CANCEL_DELAY = 907114601;
    }

    interface TrustCircleEventID {
        int EVENTID_TRUST_CIRCLE = 907114701;
    }

    /**
     * A class rather than an interface, with explicit public static final fields; as a member of
     * an interface it is implicitly public and static, so its constant is read the same way, as
     * HwidProviderEventID.EVENT_ID_PROVIDER_QUERY.
     */
    class HwidProviderEventID {
        public static final int EVENT_ID_PROVIDER_QUERY = 907114810;
    }

    class PushEventID {
        public static final int EVENT_ID_PUSH_TOKEN = 907114864;
    }

    interface VerifyFaceEventId {
        int EVENTID_START_VERIFY_FACE = 907114651;
    }

    interface AgreementUpdateEventId {
        int EVENTID_UNIFY_UPDATE_AGREE = 907114812;
        int EVENTID_UNIFY_AGREE_SHOW = 907114813;
        int EVENTID_PROVIDER_QUERY_AGREE_STATE = 907114811;

    }

    class GetServiceTokenEventID {
        public static final int EVENT_ID_GET_SERVICE_TOKEN = 907114871;

    }

    interface GetResourceEventID {
        int GET_PUBLIC_KEY = 907114866;
    }

    interface SmsConsentEventID {
        int EVENT_ID_SMSCONSENT = 907114422;
    }

    interface SmsRetrieverEventID {
        int EVENT_ID_SMSRETRIEVER = 907114421;
    }

    interface CountryCodeStatus {
        int COUNTRY_CODE_INVALID = -1;
    }

    interface LoginDeviceEventID {
        int EVENTID_LOGIN_DEVICE = 907114621;
    }

    interface SignInEventID {
        int EVENTID_SIGNIN_SILENT_BEGIN = 907114401;
        int EVENTID_SIGNIN_SILENT_FINISH = 907114402;
        int EVENTID_SIGNIN_WEBAUTH_BEGIN = 907114403;
        int EVENTID_SIGNIN_WEBAUTH_FINISH = 907114404;
        int EVENTID_SIGOUT = 907114431;
        int EVENTID_CLEAR_TFOKEN = 907114431;

        int EVENTID_SIGNIN_OAUTH_QRCODE = 907114411;
        int EVENTID_SIGNIN_GET_TOKEN_BEGIN = 907114441;
        int EVENTID_SIGNIN_GET_TOKEN_FINISH = 907114442;
        int EVENTID_SIGNIN_GET_REAL_NAME = 907114453;
        int EVENTID_SIGNIN_SILENT_PROCESS = 907114406;
        int EVENTID_SIGNIN_USER_NOT_UNLOCK_SCREEN = 907114405;
    }

    interface SignInByQrCodeEventId {
        int EVENT_ID = 907114454;
    }

    /**
     * Return codes of the account interface. RETCODE_ values use -1 to 2, 6 to 17, 57, 2901, 2902
     * and 2910; GETINTENT_ values fill 3 to 5, and ERROR_ACCESS_SERVER_RETURN_ERROR is 56. Two
     * RETCODE_ entries share 0, and 2901 also appears in EventStatusCode under another name, so a
     * code is read against the call that produced it.
     */
    interface ICloudAccountKeys {
        int RETCODE_SET_SUCCESS = 0;
        int RETCODE_NON_LOGIN = 0;
        int ERROR_ACCESS_SERVER_RETURN_ERROR = 56;
        int RETCODE_SIGNATURE_INVALID = 1;
        int RETCODE_HASLOGIN = -1;
        int RETCODE_SERVICETOKEN_INVALID = 2;
        int RETCODE_LOGOUT_SUCC = 6;
        int RETCODE_USERID_NOTMATCH = 7;
        int RETCODE_CALLPACKAGE_NOTMATCH = 8;
        int RETCODE_PACKAGE_NOT_IN_HWID_LIST = 9;
        int RETCODE_GET_REAL_NAME_INFO_FAIL = 10;
        int RETCODE_CALLBACK_IS_NULL = 11;
        int RETCODE_PARAM_IS_INVALID = 12;
        int RETCODE_HAS_NOT_LOGIN = 13;
        int RETCODE_ACCOUNT_IS_NULL = 14;
        int RETCODE_SCOPES_NOTAUTHORIZE = 15;
        int RETCODE_NETWORK_ERROR = 16;
        int RETCODE_MCP_FAIL = 17;

        int RETCODE_INTENT_MCP_FAIL = 57;

        int RETCODE_NOT_LOGIN = 2902;
        int RETCODE_PARAMS_ERROR = 2901;
        int RETCODE_SIGNATURE_FAIL = 2910;
        int GETINTENT_SUCCESS = 3;
        int GETINTENT_FAILS = 4;
        int GETINTENT_USERID_ERROR = 5;
    }

    /**
     * View states 0 to 3, for loading, list, error and empty, so one int picks which view a page
     * shows.
     */
    interface PageViewSwitcher {
        int PAGE_LOADING = 0;
        int PAGE_LIST = 1;
        int PAGE_ERROR = 2;
        int PAGE_EMPTY = 3;
    }

    interface UploadLogEventId {
        int EVENTID_RESPONSE_ERROR = 907114000;
        int EVENTID_IO_EXCEPTION = 907114003;
    }

    /**
     * Log field keys: ERRORCODE "error_code" is shared with TRUSTCIRCLE_VERIFY_RESULT_KEY, and
     * USERID is "userID" with a capital D, distinct from EXTRA_USERID "userId".
     */
    interface UploadLogKey {
        String ERRORDES = "error_reason";
        String USERID = "userID";
        String EMMCID = "emmcID";
        String LOCAL_SIGN = "local_sign_dig";
        String SERVER_SIGN = "server_sign_dig";
        String LOCAL_FINGERPRINTER = "local_sign_fingerprinter";
        String SIGN_ERROR = "sign_error_reason";
        String ERRORREQUESTNAME = "requestName";
        String ERRORSCENE = "scene";
        String CALL_VERSIONNAME = "call_versionName";
        String EXPECTLEVEL = "expectLevel";
        String ERRORCODE = "error_code";

    }

    interface UploadEventIdNative {
        int EVENTID_PERMI_REJECT = 907114301;
        int EVENTID_AUTH_SIGN_FAIL = 907114300;
        int EVENTID_DATA_EXCEPTION = 907114302;
        int EVENTID_REJECT_AGREEMENT = 907114303;
        int EVENTID_DEVICEID_NULL = 907114305;
    }

    interface LogoutEventId {
        int EVENTID_LOGOUT = 907114732;
    }

    interface AccountPickerEventId {
        int EVENTID_SIGNIN = 907114471;
    }

    interface LoginEventId {
        int ACCOUNT_LOGIN_BEGIN = 907114720;
        int ACCOUNT_LOGIN_PROCESS = 907114721;
        int ACCOUNT_LOGIN_EXCEPTION = 907114722;
        int ACCOUNT_LOGIN_RESULT = 907114723;
    }

    interface ConfigurationEventId {
        int ACCOUNT_CONFIGURATION_BEGIN = 907114730;
        int ACCOUNT_CONFIGURATION_RESULT = 907114731;
    }

    interface HiCloudApiEventId {
        int EVENTID_CLOUD_DATAPROTECT_STATE_TIMEOUT = 907114210;
    }

    interface StartCloudEventId {
        int EVENTID_ONEKEY_LOGIN_START_CLOUD = 907114805;
    }

    interface GetAccountInfoEventId {
        int EVENTID_GETACCOUNTINFO = 907114452;
    }

    String DEVICEINFO = "deviceInfo";

    String DEVICEMODIFY = "deviceModify";

    interface LabelType {
        int TYPE_NONE = -1;
        int TYPE_DEFAULT = 0;
        int TYPE_SELF = 1;
    }

    int REQUEST_CODE_LOGIN_LEVEL_UP = 8225;
    /**
     * The short key "sL" carries a level whose values are ACCOUNT_LOGIN_LEVEL_LOW "0" and
     * ACCOUNT_LOGIN_LEVEL_MIDDLE "1"; ACCOUNT_WEEK_PWD is another "1" belonging to a different
     * field.
     */
    String ACCOUNT_LOGIN_LEVEL = "sL";
    String ACCOUNT_LOGIN_METHOD = "loginMethod";
    String ACCOUNT_WEEK_PWD = "1";

    String ACCOUNT_TRACE_FLAG = "traceFlag";

    String IS_SHOW_CHILDREN = "isShowChildren";
    String ACCOUNT_LOGIN_LEVEL_LOW = "0";
    String ACCOUNT_LOGIN_LEVEL_MIDDLE = "1";
    String ACCOUNT_PHONE_STATUS = "phoneStatus";
    String ACCOUNT_EXIT_STATUS = "exist";
    String ACCOUNT_NOT_EXIST = "0";
    String ACCOUNT_HAS_PASSWORD = "hasPwd";
    String ACCOUNT_DEVICE_USED_STATUS = "deviceUsedStatus";
    String ACCOUNT_PASSWORD_STATUS = "passwordStatus";
    String FROM_HONOR_ID_BACK = "from_honor_id_back";
    int REQUEST_CODE_FIND_SECRET = 8226;
    int REQUEST_CODE_OOBE_START_UP = 8227;

    String ANNEXFLAG_CAN_MODIFY = "1";

    String ANNEXFLAG_CAN_NOT_MODIFY = "0";

    String ACCOUNT_PICKER = "com.huawei.hms.accountPicker.signIn";

    String OOBE_PACKAGE = "com.huawei.hwstartupguide";

    String OOBE_CHANNEL = "8000000";

    int DEFAULT_APP_CHANNEL = 7000000;

    String FLAG = "flag";

    String SHOW_SETTINGS_WELCOME = "showWelcomeSettings";

    int CHILD_MODE_OPEN = 1;

    int CHILD_MODE_CLOSE = 0;

    int FLAG_REGISTERED = 1;

    int FLAG_UNREGISTERED = 0;

    String SERVICE_TOKEN = "serviceToken";

    int FLAG_REAL_NAME_VERIFY = 0;
    int FLAG_SIMPLE_IDENTY_VERIFY = 1;

    String CHILD_MODE_STATUS = "contentLimitStatus";

    String GET_CHILD_MODE_STATUS = "getContentLimitStatus";

    String CHILD_MODE_SUPPROT_URI = "content://com.huawei.parentcontrol/child_mode_support";

    String EXTRA_SNS_INTERFACE_RETCODE = "snsRetCode";

    String EXTRA_SNS_INTERFACE_FIND_USER = "snsFindUser";
    String EXTRA_SNS_ST_INVALID = "snsSTInvalid";

    String EXTRA_SNS_INTERFACE_USER_GRP_LIST = "snsUserGrpList";

    String EXTRA_SNS_INTERFACE_USER_GRP_INFO = "snsUserGrpInfo";

    String EXTRA_SNS_INTERFACE_USER_GRP_MEMBER_LIST = "snsUserGrpMemberList";

    String EXTRA_SNS_INTERFACE_DEL_GRP_MEMBER = "snsDelGrpMember";

    String EXTRA_SNS_INTERFACE_CREATE = "snsCreateFamilGrp";

    String EXTRA_SNS_INTERFACE_EVENT_LIST = "snsEventList";

    String EXTRA_SNS_INTERFACE_INVITE = "snsInviteFamilInfo";

    /**
     * Upper limit of six members in one family group.
     */
    int MAX_SIZE_FAMILY_GROUP = 6;

    /**
     * Minimum spacing between accepted clicks: the review variant, 1000, is twice the plain 500.
     */
    int MIN_CLICK_INTERVAL = 500;

    int MIN_CLICK_INTERVAL_REVIEW = 1000;

    interface FamilyPayKey {

        String Family_Grant_ACTION = "com.huawei.pay.intent.action.Family_Grant";

        String CLIENT_ID = "clientID";

        String CLIENTNICKNAME = "clientNickName";
    }

    String EXTRA_FROM_PAGE_OF_FAMILY_MEMBER = "fromPageOfFamilyMember";

    String FAMILY_GROUP_FLAG = "familyGroupFlag";

    String EXTRA_INVITEE_IMAGEURL = "inviteeImageURL";
    String EXTRA_INVITEE_NICKNAME = "inviteeNickName";

    String EXTRA_INVITER_ACCOUNT_NAME = "inviter_account_name";
    String EXTRA_INVITER_SET_BIRTHDATE = "inviterSetBirthDate";
    String EXTRA_INVITER_NICKNAME = "inviterNickname";

    String EXTRA_PICTURE_URL = "picture_url";
    String INVITE_USER_AREA = "inviteUserArea";

    String INVITE_USER_ID = "inviteUserID";
    String INVITE_SRV_NANTIONAL_CODE = "inviteSrvNantionalCode";
    String INVITE_USER_HEAD_PATH = "inviteUserHeadPath";
    String INVITE_USER_NAME = "inviteUserName";
    String INVITE_USER_BIR_DATE = "inviteUserBirDate";

    /**
     * EXTRA_FAMILY_GROUP_FLAG and FAMILY_GROUP_FLAG both hold "familyGroupFlag", one key under two
     * names; likewise FamilyPayKey.CLIENT_ID and CLIENTNICKNAME repeat the texts of
     * EXTRA_CLIENT_ID and EXTRA_CLIENT_NICK_NAME.
     */
    String EXTRA_FAMILY_GROUP_FLAG = "familyGroupFlag";

    String EXTRA_FAMILY_GROUP_ACTION_TYPE = "familyGroupActionType";

    String EXTRA_FAMILY_GROUP_EVENT = "familyGroupEvent";

    String EXTRA_FAMILY_GROUP_MEMBER = "familyGroupMember";

    String IS_FROM_OTHER_NEED_VERYFYEMAIL = "isFromOther";

    int LOLLIPOP_MR1 = 22;

    /**
     * Site ids as ints: CENTER_SITE_ID 0, CHINA_GLOBAL_SITEID 1 and this 8, with NOT_EXIST_SITE_ID
     * -1000 as the not-found value.
     */
    int EIGHT_GLOBAL_SITEID = 8;

    int CHINA_GLOBAL_SITEID = 1;

    String ACTION_LOGIN_SUCCESS_ANONYMOUS = "com.hihonor.id.loginSuccess.anonymous";
    /**
     * Boxed Float rather than float, so these are not compile-time constants and are created when
     * the interface is initialised. Passing one to a float parameter unboxes it; comparing two
     * Float objects with == compares references, so a value comparison needs equals or floatValue.
     * 0.38F is stored as the nearest float, not exactly 0.38.
     */
    Float ALPHA_DEFAULT = 1F;
    Float ALPHA_DISABLE = 0.38F;

    String EXTRA_IS_FROM_QUICK_LOGIN = "isFromQuickLogin";

    String BIND_NEW_HWACCOUNT = "BindNewHwAccount";

    String ADVERT_CHECKBOX_STATUS = "advertCheckboxStatus";

    int DOWNLOAD_GLOBAL_FILES = 10001;

    /**
     * Both timeouts are 1000, one second when read as milliseconds; Vip.GETRESOUCE_TIMEOUT is ten
     * times that, at 10000.
     */
    int CONNECT_TIME_OUT_MILLIS = 1000;

    int DEFAULT_TIME_OUT = 1000;

    String IS_FROM_NOTIFICATION = "isFromNotification";


    interface KeyMyCenter {
        String KEY_FROM_SYSTEM_SETTING = "fromSystemSetting";
        String KEY_RESULT_FLAG = "result_flag";

        String RES_ID_MYCENTER_INFO = "MyCenterV2";
    }

    String EMUI_CATEGORY_ID_UNKNOWN = "-1";

    /**
     * Equals PHONE_FINDER_PROVIDER followed by "/query_phone_finder_status", written out in full,
     * so changing the provider authority means changing both. QUERY_STATUS_METHOD is a separate
     * name, not part of the URI.
     */
    String QUERY_PHONE_FINDER_STATUS = "content://com.hihonor.android.findmydevice.provider/query_phone_finder_status";

    String QUERY_STATUS_METHOD = "queryEnableStatus";

    String EXTRE_UPGRADE_ACCOUNT_PROTECT_PROMPT = "upgrade_account_protect_prompt";

    /**
     * ACTION_ACCOUNT_CENTER repeats the top-level constant's text. The CLOUD_IS_CURRENT_ values
     * match as exact strings, so "unknow" must be written as it stands. Several URIs start with
     * CONTENT_CLOUD_PROVIDER_URL but spell it out in full, and NULL_USRE_PICTURE_STRING is
     * upper-case "NULL", which equals neither a null reference nor the top-level NULL "null".
     */
    interface Cloud {
        String ACTION_ACCOUNT_CENTER = "com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY";
        String ACTION_ACCOUNT_DETAIL = "com.hihonor.id.ACTION_ACCOUNT_DETAIL";
        String ACTION_BIND_SAFEPHONE = "com.hihonor.id.ACTION.BINDSAFEPHONE.SUCCESS";
        String ACTION_HEAD_PIC_CHANGE = "com.hihonor.id.ACTION_HEAD_PIC_CHANGE";
        String ACTION_HICLOUD_ENTTRANCE = "com.huawei.android.intent.action.otherapp.HICLOUD_ENTTRANCE";
        String CITY_LIST = "cityList";
        String CITY_NAME = "cityName";
        String CLOUD_BACK_UP_ADN_PHONE_FINDER_ACTIVITY_PATH = "com.huawei.android.hicloud.ui.activity.NewHiSyncSettingActivity";
        String CLOUD_BACK_UP_ADN_PHONE_FINDER_GET_SWITCH_PATH = "content://com.huawei.android.hicloud.provider/get_module_switch_result";
        String CLOUD_IS_CURRENT_FALSE = "false";
        String CLOUD_IS_CURRENT_TRUE = "true";
        String CLOUD_IS_CURRENT_UNKNOW = "unknow";
        String CLOUD_IS_CURRENT_UNLOGIN = "unlogin";
        String CLOUD_IS_CURRENT_UNSUPPORT = "unsupport";
        String CLOUD_MODULE_SWITCH_CONTENT = "module_switch_content";
        String CLOUD_MODULE_SWITCH_CURRENT_DEVICE = "module_switch_current_device";
        String CLOUD_MODULE_SWITCH_RETCODE = "module_switch_retcode";
        String CLOUD_MODULE_SWITCH_SUBTITLE = "module_switch_subtitle";
        String CONTENT_CLOUD_PROVIDER_URL = "content://com.huawei.android.hicloud.provider";
        String CONTENT_PROVIDER_URI_BACKUP_STATUS = "content://com.huawei.android.hicloud.provider/query_cloud_backup_status";
        String CONTENT_PROVIDER_URI_COIN_INFO = "content://com.huawei.pay.provider/hcoinInfo";
        String CONTENT_PROVIDER_URI_PAY = "content://com.huawei.pay.provider/badge";
        String CONTENT_PROVIDER_URI_PAY_INFO = "content://com.huawei.pay.provider/payInfo";
        String CONTENT_PROVIDER_URI_PHONE_FINDER_STATUS = "content://com.huawei.android.hicloud.provider/query_phone_finder_status";
        String CONTENT_PROVIDER_URL = "content://com.huawei.android.hicloud.provider/display_content_uri_query";
        String CONTENT_PROVIDER_URL_BADGE = "content://com.huawei.android.hicloud.provider/badge";
        String CONTENT_PROVIDER_URL_MARKET = "content://com.huawei.appmarket.appinfos/item/17";
        String CONTENT_STARTSOURCE = "hwID";
        String KEY_ACCOUNT_NAME = "key_account_name";
        String NULL_USRE_PICTURE_STRING = "NULL";
        String PROVINCE_NAME = "provinceName";
    }

    String STR_STARTACTIVITYWAY = "startActivityWay";
    String ACTION_START_BY_OOBE = "com.hihonor.id.START_BY_OOBE";
    String ACTION_START_BY_OOBE_APP = "com.hihonor.id.action.START_BY_OOBE_APP";

    String ACTION_STARTUP_GUIDE = "com.hihonor.id.STARTUP_GUIDE";

    String FROM_OOBE_PACKAGE = "oobe";

    String OOBE_PSW_LOGIN = "oobe_psw_login";

    String PARA_TOP_ACTIVITY = "topActivity";

    String EXTRA_HWACCOUNT = "hwaccount";

    /**
     * ACCOUNT_TYPE and EXTRA_ACCOUNTTYPE both hold "accountType", as does
     * AccountCenter.EXTRA_ACCOUNT_TYPE, so all three reach one Bundle entry.
     */
    String ACCOUNT_TYPE = "accountType";
    String ACTION_ACCOUNT_CENTER = "com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY";
    String ACTION_ACCOUNT_CENTER_SETTING = "com.hihonor.id.ACTION_ACCOUNT_CENTER_SETTING";
    String ACTION_ACCOUNT_FROZEN = "com.huawei.hwid.action.ACCOUNT_FROZEN";
    String ACTION_ACCOUNT_SETTING = "com.huawei.hwid.ACTION_ACCOUNT_SETTING";
    String ACTION_AUTHORIZATION_SUCCESS = "com.hihonor.id.ACTION.LOCAL_BROADCAST.AUTHORIZATION_SUCCESS";
    String ACTION_BOX_LOGIN = "com.huawei.hwid.action.AUTH_LOGIN";
    String ACTION_CHECK_UPDATE_APK = "com.hihonor.id.updateAPK";
    String ACTION_DEVICE_CHANGE_INNER = "com.huawei.hwid.deviceChange";
    String ACTION_EUROPE_AGREEMENT_MANAGER = "com.hihonor.id.EUROPE_AGREEMNET_MANAGER";
    String ACTION_EUROPE_AGREEMENT_REGISTER = "com.hihonor.id.EUROPE_AGREEMNET_REGISTER";
    String ACTION_EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH = "com.hihonor.id.EUROPE_CHILD_REGISTER_GUARDER_UID_AUTH";
    String ACTION_EUROPE_GUARDER_UID_AUTH = "com.hihonor.id.EUROPE_GUARDER_UID_AUTH";
    String ACTION_FAQ = "com.hihonor.id.ACTION_FAQ";
    String ACTION_FOR_LOGIN_OPENSDK = "com.hihonor.id.ACTION_BIND_SECURE_PHONE_SUPPORT";
    String ACTION_HONORID_ACCOUNT_REMOVE = "com.hihonor.id.ACTION_REMOVE_ACCOUNT";
    String ACTION_LOCK_PWD_CHANGED_INNER = "com.huawei.locksettingsservice.action.LOCK_PASSWORD_CHANGED";
    String ACTION_LOGIN_CANCEL = "com.hihonor.cloudserive.loginCancel";
    String ACTION_LOGIN_OR_REGISTER_BY_SMS = "com.hihonor.id.LOGIN_OR_REGISTER_BY_SMS";
    String ACTION_LOGOUT = "com.hihonor.id.ACTION_LOGOUT";
    String ACTION_LOGOUT_CANCEL = "com.hihonor.id.ACTION_LOGOUT_CANCEL";
    String ACTION_LOGOUT_FOR_APP = "com.hihonor.id.ACTION_LOGOUT_FOR_APP";
    String ACTION_PHONEFINDER_RESULT = "com.hihonor.android.remotecontrol.intent.PHONEFINDER_RESULT";
    String ACTION_PREPARE_LOGOUT_ACCOUNT = "com.hihonor.id.ACTION_PREPARE_LOGOUT_ACCOUNT";
    String ACTION_SERVICE_TOKEN_INVALID = "com.hihonor.id.SERVICE_TOKEN_INVALID";
    String ACTIVITY_CLEAR_TOP = "activity_clear_top";
    String ACTIVITY_CREAT_ACCOUNT = "create_account";
    String ACTIVITY_POPUP_FLAG = "popup_flag";
    String ADD_ACCOUNT = "addAccount";
    String AGE_GROUP_FLAG = "ageGroupFlag";
    String AGREEMENTS_TYPE_NOTICE = "notice";
    String AGREEMENTS_VALUE_TRUE = "1";
    String AGREEMENT_AGREE = "agree";
    String AGREEMENT_IGNORE = "ignore";
    String APP_NAME = "appName";
    String AUTHENTICATORACTIVITY_FILE_PATH = "com.huawei.hwid.manager.accountmgr.AuthenticatorActivity";
    int BINDED_DEVICE = 1;
    int BINDED_DEVICE_FLAG_IDLE = -1;
    String BLANK = " ";
    String BLOG_NO_MATCH = "noMatch";
    int CENTER_SITE_ID = 0;
    /**
     * 1,296,000,000 ms is 15 days of 86,400,000 ms; CHECK_SITE_COUNTRY_DURATION is one day, the
     * same value as ONE_DAY_MILLS. All are long literals, so no int overflow arises.
     */
    long CHECK_DURATION = 1296000000L;
    long CHECK_SITE_COUNTRY_DURATION = 86400000L;
    int CHILDMANAGER_GIVE_UP_REGISTER = 10004;
    String CHILDMODE_ON_ACTION = "com.hihonor.id.CHILDMODE_ON";
    int CHILDREN_AGE = 14;
    String CLOSE_PHONE_FINDER = "com.hihonor.android.remotecontrol.action.CLOSE_PHONE_FINDER";
    int CTRANSID_ERROR = 907114863;
    /**
     * CTRANSID_KEY and EXTRA_OPLOG_CLIENT_TRANSACTION_ID hold the same text, so they name one key;
     * CTRANSID_ERROR is a separate event id.
     */
    String CTRANSID_KEY = "brariRen";
    String CURRENT_ACCOUNT = "currAccount";
    String DB_KEY_UNIFIED_DEVICE_NAME = "unified_device_name";
    int DEVICE_DELETED = 0;
    /**
     * EMPTY has length 0 and BLANK is one space, so isEmpty is true only for EMPTY. NULL is the
     * four-letter text "null", not a null reference; it equals what String.valueOf returns for a
     * null object, so a value built that way compares equal to it.
     */
    String EMPTY = "";
    int EVENTID_CALL_SERVER_ERROR = 907114200;
    String EXTRA_ACCOUNTTYPE = "accountType";
    String EXTRA_ACCOUNT_BUNDLE = "accountBundle";
    String EXTRA_ACCOUNT_HOME_ZONE = "homeZone";
    String EXTRA_ACCOUNT_OAUTH_DOMAIN = "oauthDomain";
    String EXTRA_ACCOUNT_SITE_DOMAIN = "siteDomain";
    String EXTRA_AGE_GROUP_FLAG = "ageGroupFlag";
    String EXTRA_AGREEMENT_BRANCHID = "agreementBranchId";
    String EXTRA_AGREEMENT_COUNTRY_CODE = "agreementCountryCode";
    String EXTRA_AGREEMENT_Ver = "agreementVer";
    String EXTRA_APINAME = "apiName";
    String EXTRA_CACHE_ACCOUNT = "cacheAccount";
    String EXTRA_CHILD_AGREEMENT_NEED_CHECK_PARENT = "childAgreementNeedCheckParent";
    String EXTRA_CHILD_AGREEMENT_TYPE = "childAgreementType";
    String EXTRA_CHILD_USERID = "childUserId";
    String EXTRA_CHK_AUTH_CODE_ERROR_CODE = "errorcode";
    String EXTRA_CLIENT_ID = "clientID";
    String EXTRA_CLIENT_NICK_NAME = "clientNickName";
    String EXTRA_CLOUD_TIME = "cloudTime";
    String EXTRA_COMMON_INTERFACE_ERROR_INFO = "requestError";
    String EXTRA_COMMON_INTERFACE_IS_SUCCESS_FLAG = "commonInterfaceIsSuccess";
    String EXTRA_COMMON_INTERFACE_NEED_SHOW_COMMON_FAIL_DIALOG = "needShowCommonFailDialog";
    String EXTRA_DEVICEID = "deviceId";
    String EXTRA_DEVICETYPE = "deviceType";
    String EXTRA_DEVICE_CHANGE_RESULT_CODE = "resultCode";
    String EXTRA_ENVEXTRA = "envExtra";
    String EXTRA_FAMILY_GROUP_PAGE_TYPE = "familyGroupPageType";
    String EXTRA_HAS_SHOW_ROOT_VALUE = "hasRootValue";
    String EXTRA_ISLOGINERROR = "isLoginError";
    String EXTRA_IS_CHINATHIRD_TYPE = "isChinaThirdType";
    String EXTRA_IS_GOTO_WELCOME = "isGoToWelcome";
    String EXTRA_IS_OVERSEA_TYPE = "isOverSeaThirdType";
    String EXTRA_IS_VERIFY_PWD_FINISH = "isVerifyPwdFinish";
    String EXTRA_LOGININFO = "userLoginInfo";
    String EXTRA_LOGIN_BUNDLE = "extraLoginBundle";
    String EXTRA_MEMBERRIGHTS = "memberRights";
    String EXTRA_NEED_VERIFY_PASSWORD = "needVerifyPassword";
    String EXTRA_NICKNAME_DILOG_CONTENT = "nickname_dilog_content";
    String EXTRA_NICKNAME_DILOG_TITLE = "nickname_dilog_title";
    String EXTRA_OPLOG_CLIENT_TRANSACTION_ID = "brariRen";
    String EXTRA_OPLOG_ERROR = "error";
    String EXTRA_OPLOG_IS_REQUEST_EXCEPTION = "isRequestException";
    String EXTRA_OPLOG_OPDETAIL = "opDetail";
    String EXTRA_OPLOG_OPID = "opID";
    String EXTRA_OPLOG_PACKAGE_NAME = "packageName";
    String EXTRA_OPLOG_REQTIME = "reqTime";
    String EXTRA_OPLOG_RSPTIME = "rspTime";
    String EXTRA_OPLOG_SITEID = "siteID";
    String EXTRA_OPLOG_URL = "url";
    String EXTRA_OVERSEATHIRD_TYPE = "overSeaThirdType";
    String EXTRA_PUSH_TOKEN = "push_token";
    String EXTRA_RANDOMKEY = "rkey";
    String EXTRA_REALNAME_VERIFYFLAG = "realNameverifyflag";
    String EXTRA_REGISTER_CHILD_LOGINID = "register_loginid";
    String EXTRA_REGISTER_CHILD_NICKNAME = "register_nickname";
    String EXTRA_REGISTER_CHILD_USERID = "register_userid";
    String EXTRA_SENT_LIST_ALL = "allsentlist";
    String EXTRA_SENT_LIST_SUCC = "succsentlist";
    String EXTRA_SERVICE_COUNTRY_ADDRESS_DOMAIN = "serviceCountryAddressDomain";
    String EXTRA_SERVICE_COUNTRY_CODE = "serviceCountryCode";
    String EXTRA_SERVICE_COUNTRY_SITE_ID = "serviceCountrySiteId";
    String EXTRA_ST_VALID_STATUS = "STValidStatus";
    String EXTRA_SUB_DEVICEID = "subDeviceId";
    String EXTRA_THIRD_NAME = "thirdName";
    String EXTRA_THIRID_LOGIN_TWOSTEP = "thirdlogintwostep";
    String EXTRA_UPDATE_AGREEMENT = "updateAgreement";
    String EXTRA_UPDATE_AGREEMENT_BUNDLE = "extraUpdateAgreementBundle";
    String EXTRA_USERACCOUNTINFO = "userAccountInfo";
    String EXTRA_USERINFOLIST = "userinfolist";
    String EXTRA_USERLOGININFO = "USERLOGININFO";
    String EXTRA_USERNAME = "userName";
    String EXTRA_UUID = "uuid";
    String EXTRA_VERIFY_PWD_TYPE = "VERIFY_PASSWORD_TYPE";
    String EXTRA_WEEK_PWD = "weakPwdFlag";
    String EXTRE_ACCOUNTPROTECT_TYPE = "accountProtectType";
    String EXTRE_NETWORK_REFRESH = "networkRefresh";
    String EXTRE_OPTYPE = "optype";
    String EXTRE_OP_ACCOUNTNAME = "opAccountName";
    String EXTRE_OP_ACCOUNTTYPE = "opAccountType";
    String EXTRE_REALNAMEINFO = "realnameinfo";
    String EXTRE_REALNAMEIUPDATED = "realnameupdated";
    String EXTRE_USERINFO = "userinfo";
    int FAMILGRP_CHILDREN_AGE = 14;
    int FAMILGRP_SET_BIRTHDAY_AFTER_NOW = 0;
    int FAMILGRP_SET_BIRTHDAY_TOO_OLD = 1;
    /**
     * FIDO login outcomes, 12000 for success; only 12000, 12001, 12003, 12007, 12008 and 12009 are
     * defined, so 12002 or 12004 to 12006 matches no constant.
     */
    int FIDO_LOGIN_CANCEL = 12003;
    int FIDO_LOGIN_CHOOSE_OTHER_ACCOUNT = 12007;
    int FIDO_LOGIN_CLEAR_HISTORY = 12008;
    int FIDO_LOGIN_CREDENTIAL_ID_INVALID = 12001;
    int FIDO_LOGIN_RISK_CONTROL = 12009;
    int FIDO_LOGIN_SUCCESS = 12000;
    String FIND_DEVICE_PERMISSION = "com.hihonor.remotocontrol.permission.REMOTECALL";
    int FLAG_BIND_ACCOUNT_CARD_VERIFY = 4;
    int FLAG_BIND_CARD_VERIFY = 3;
    int FLAG_IDENTY_CAM_AND_FACE_OCR_VERIFY = 5;
    String FLAG_QRINFO = "qrinfo";
    String FROM_ACCOUNT_MANAGER = "isFromManager";
    String FROM_ACCOUNT_MANAGER_RELOGIN = "isFromManagerRelogin";
    String FROM_CHOOSEACCOUNT = "isFromChooseAccount";
    String FROM_THIRD_ACCOUNT = "isFromThirdAccount";
    String GET_TOKEN_ACTIVITY_FILE_PATH = "com.huawei.hwid.manager.accountmgr.auth.GetTokenActivity";
    String GUARDIAN_AGR_VERS = "guardianAgrVers";
    String GUARDIAN_ISO_CODE = "guardianIsoCode";
    String GUARDIAN_SITE_ID = "guardianSiteId";
    String GUARDIAN_TOKEN_TYPE = "guardianTokenType";
    String HAS_ACCOUNT_IN_SYSDB = "HAS_ACCOUNT_IN_SYSDB";
    String HISTORY_ACCOUNTNAME = "historyAccountName";
    int HOME_ZONE_INIT = 0;
    String HWID_ACTION_UPDATE_AGREEMENT = "com.hihonor.id.AgreeUpdate";
    String INVITE_ANONYMOUS_ACCOUNT = "inviteAnonymousAccount";
    String INVITE_FAMIL_GRP_SCAN = "FamilyGrpScan";
    String INVITE_FAMIL_GRP_SNS_URL = "SnSUrl";
    String IS_ACCOUNT_CANCELLATION = "isAccountCancellation";
    String IS_ADD_MEMBER = "isAddMember";
    String IS_CHANGE_ACCOUNT = "isChangeAccount";
    String IS_CLEAR_SELECTED_AREA = "isclearSelectedArea";
    String IS_DEV_SECURITY = "isDevSecurity";
    String IS_DIRECT_JUMP = "isDirectJump";
    String IS_FROM_LOGIN_PASSWORD = "isFromLoginPassword";
    String IS_FROM_REGISTER_COMMON_ALREADY_SUCCESS = "commonloginsuccess";
    String IS_FROM_THIRD = "isFromThird";
    String IS_SEND_REMOVE_ACCOUNT_BROADCAST = "isSendBroadcast";
    String KEEPOTHERDEVLOGON_ST_INVALID = "0";
    String KEEPOTHERDEVLOGON_ST_OK = "1";
    String KEY_ADVERT_AGREE_STATUS = "keyAdvertAgreeStatus";
    String KEY_BIND_DEVICE_FLAG = "bindDeviceFlag";
    String KEY_CARRIER_DATA = "carrierDataKey";
    String KEY_COMMA = "\\,";
    String KEY_FIRST_LOGIN_BY_PHONE = "key_first_login_by_phone";
    String KEY_IS_FROM_CFG_CHANGE = "keyIsFromCfgChange";
    String KEY_IS_GOTO_ACCOUNTCENTER_AFTER_RELOGIN = "isGotoAccountCenterAfterRelogin";
    int KEY_LOGINID_MAX_LENGTH = 30;
    int KEY_LOGINID_MIN_LENGTH = 6;
    String KEY_PHONE_NUMBER = "phone_number";
    String KEY_PUSH_TOKEN = "pushToken";
    String KEY_PUSH_TOKEN_HN = "pushTokenHn";
    String KEY_REMOVED_ACCOUNT_NAME = "removedAccountName";
    String KEY_REMOVED_ACCOUNT_NAME_BYHAND = "removedAccountByHand";
    String KEY_RISK_NEED_MODIFY_PWD = "risk_pwd";
    String KEY_SECRET = "password";
    String KEY_SUCCESS = "isSuccess";
    /**
     * ISO 639 codes for Arabic, Persian, Hebrew (in its older form "iw"), Uyghur and Urdu, all
     * written right to left; java.util.Locale has long reported Hebrew as "iw", so a check against
     * "he" alone could miss it.
     */
    String LANGUAGE_AR = "ar";
    String LANGUAGE_FA = "fa";
    String LANGUAGE_IW = "iw";
    String LANGUAGE_UG = "ug";
    String LANGUAGE_UR = "ur";
    long LOCKSCREEN_PWD_VERSION_TRUSTCIRCLE = 100000101L;
    String LOGINID_PROMPT = "account_loginid_prompt";
    String LOGIN_BY_SMS_USERNAME_NOT_EXIST = "LOGIN_BY_SMS_USERNAME_NOT_EXIST";
    String NEED_SHOW_REGISTER_USERNAME = "needShowRegisterUsername";
    int NOT_EXIST_SITE_ID = -1000;
    int NO_SUBID = -999;
    String NULL = "null";
    long ONE_DAY_MILLS = 86400000L;
    int ONE_KEY_LOADING_ERROR_RESULT_CODE = 10003;
    String OPEN_PHONE_FINDER = "com.hihonor.android.remotecontrol.action.OPEN_PHONE_FINDER";
    String OPLOG_RESUQEST_NAME = "opLog";
    String PACKAGE_QQ = "com.tencent.mobileqq";
    String PARA_ACCOUNT_ANONYMOUS = "accountAnonymous";
    String PARA_CODE = "code";
    String PARA_ERRORCODE = "errorCode";
    String PARA_ERRORDESC = "errorDesc";
    String PARA_QRTOKEN = "qrToken";
    String PARA_TOKEN_INVALIDATED = "tokenInvalidate";
    int PASSWORD_MAX_CONSECUTIVE_IDENTICAL_COUNT = 3;
    int PASSWORD_MAX_LENGTH = 32;
    int PASSWORD_MIN_LENGTH = 8;
    String PHONEFINDER_RESULT = "phonefinder_result";
    String PHONE_FINDER_ACTIVITY = "com.hihonor.android.remotecontrol.PHONEFINDER_ENTTRANCE";
    String PHONE_FINDER_PROVIDER = "content://com.hihonor.android.findmydevice.provider";
    int PHONE_NUM_GIVE_UP_REGISTER = 9888;
    String PUSH_LOGIN_TYPE = "push_login_type";
    String PUSH_TOKEN_TYPE = "pushTokenType";
    String QRSITEID_KEY = "qrSiteID";
    String QRUSERID_KEY = "userID";
    /**
     * A double 0.3 is not exactly representable in binary; it prints as 0.3 but is slightly below
     * it, so comparisons with computed fractions should allow for rounding.
     */
    double RATE = 0.3;
    String REGISTER_BUSINESS_PACKAGE = "businessPackageName";
    String REGISTER_BUSINESS_PACKAGE_FROM_CP = "cpPackageName";
    String REGISTER_BY_EMAIL = "register_by_email";
    String REGISTER_REAL_PHONE = "registerRealPhoneNumber";
    String REGISTER_TEL_CODE = "registerTelCode";
    String REGISTER_TWO_RELEASE = "registerTwoRelease";
    int RE_REGISTER_TWO_RELEASE = 1;
    /**
     * The same text as KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, the Android action for
     * confirming the device lock-screen credential.
     */
    String SCREEN_ACTION = "android.app.action.CONFIRM_DEVICE_CREDENTIAL";
    int SECACCOUNTTYPE = 6;
    int SEC_RELEASE_NUM_GIVE_UP_REGISTER = 9999;
    String SEC_TYPE_EMAIL = "email";
    String SEC_TYPE_PHONE = "phone";
    String SETTING_PACKAGE = "com.huawei.settings";
    String SHOW_VERIFY_DIALOG = "showVerifyDialog";
    String SITEID_FORQR_KEY = "siteID";
    String STR_ISTHIRD_LOGIN = "isThirdLogin";
    int SUPPORT_OPEN_CHILD_MODE = 1;
    int THIRD_CANNOT_BIND_RESULT_CODE = 10001;
    int THIRD_OVESEA_CANNOT_BIND_RESULT_CODE = 10002;
    String TO_AGREEMENTADVERTACTIVITY_SOURCE = "to_agreementAdvertActivity_source";
    int UNIVERSAL_TYPE = 1;
    String USER_ACCOUNT_STATUS_ONE = "1";
    String USER_ACCOUNT_STATUS_TWO = "2";
    String USER_ACCOUNT_STATUS_ZERO = "0";

    /**
     * Twelve agreement ids by position, index 0 to 11, with "9999" (AgreementID.AGREE_BLANK) at 3,
     * 4 and 9. indexOf("9999") returns 3, the first match, and indexOf("10") returns 5, which is
     * AgreementUpdateFlagIndex.AGREEMENT_UPDATE_FLAG_ADVERT. The wrapper is unmodifiable, so add,
     * set and remove throw UnsupportedOperationException.
     */
    List<String> AGREE_ID_LIST = Collections.unmodifiableList(Arrays.asList(new String[]{"2", "0", "7", "9999", "9999",
            "10", "11", "12", "13", "9999", "16", "17"}));
    /**
     * AGREE_ID_LIST with every "9999" removed and order kept: nine ids, 2, 0, 7, 10, 11, 12, 13,
     * 16, 17; the two lists must change together.
     */
    List<String> AGREE_VALID_ID_LIST = Collections.unmodifiableList(Arrays.asList(new String[]{"2", "0", "7", "10",
            "11", "12", "13", "16", "17"}));
    /**
     * The notice subset 10, 11, 12, 13 and 17, the values of AgreementID's ADVERT_NOTICE_ID,
     * CONFIRMAGEID, BASE_AGREE_NOTICE_ID, PARENT_AGREE_NOTICE_ID and USER_AGREEMENT_NOTICE_ID;
     * each entry is also in AGREE_VALID_ID_LIST.
     */
    List<String> AGREE_NOTICE_LIST = Collections.unmodifiableList(Arrays.asList(new String[]{"10", "11", "12", "13",
            "17"}));
    /**
     * Ids split over two pages: page 1 holds 2, 10, 12 and 16, page 2 holds 0 and 17. Together
     * they cover six of the nine valid ids; 7, 11 and 13 are in neither page list.
     */
    List<String> AGREE_ID_PAGE1_LIST = Collections.unmodifiableList(Arrays.asList(new String[]{"2", "10", "12", "16"}));
    List<String> AGREE_ID_PAGE2_LIST = Collections.unmodifiableList(Arrays.asList(new String[]{"0", "17"}));
    /**
     * Boxed Integers built by autoboxing; contains(1) boxes its int argument and compares with
     * equals, so it finds the entry.
     */
    List<Integer> WHOLE_CAPTCHA_JY_TYPE = Collections.unmodifiableList(Arrays.asList(new Integer[]{0, 1, 2, 3}));
    /**
     * Needs an ASCII letter first: with matcher(s).matches(), "a1" passes and "1a" fails. Without
     * DOTALL the dot does not match line terminators, so "a\nb" fails matches() though it starts
     * with a letter; the empty string fails too.
     */
    Pattern PATTERN_LETTER = Pattern.compile("^[a-zA-Z].*");
    /**
     * Letters, digits, underscore and hyphen only; the hyphen is last in the class, so it is
     * literal. The star allows zero characters, so matches("") is true, and find() always succeeds
     * with a zero-length match, so only matches() separates valid from invalid, for example "ab-1"
     * true and "ab 1" false.
     */
    Pattern PATTERN_CHARACTER = Pattern.compile("[a-zA-Z0-9_-]*");

    interface HeartbeatKeys {
        String KEY_HEARTBEAT_SUPPORT = "heartbeatSupport";
        String KEY_LAST_HEARTBEAT_TIME = "lastHeartbeatTime";
    }

    interface LoginGuideStatus {
        int CHANGE_PHONE = 2;
        int FORCE_BIND_PHONE = 1;
        int NOT_LOGIN_GUIDE = 0;
    }

    /**
     * Phone number check results: 0 valid, and 1 to 3 for the three named rejections.
     */
    interface PhoneNumberStatus {
        int CHINA_NUMBER_INVALID = 3;
        int PHONE_NUMBER_INVALID = 2;
        int PHONE_NUMBER_VALID = 0;
        int TEL_CODE_INPUT_INVALID = 1;
    }

    interface FAQParam {
        String FAQ_CONTENT = "faqContent";
        String FAQ_TITLE = "faqTitle";
    }

    class SchemeEventId {
        public static final int CALLBACK_ONERROR = 4;
        public static final int DEVICE_ID_IS_EMPTY = 3;
        public static final int DEVICE_INFO_GET_ERROR = 2;
        public static final int DEVICE_LIST_GET_ERROR = 1;
        public static final int EVENTID_DEVICE_DETAILS = 907114813;
    }

    /**
     * Observer keys 1001 to 1003; FingerMsg also uses 1001 and 1002, so these numbers only mean
     * something within their own registration.
     */
    interface Observer {
        int KEY_CITY = 1002;
        int KEY_FORGET_PWD = 1001;
        int KEY_MEM_CACHE = 1003;
    }

    interface Vip {
        int ACTIVE_EMAIL_NOTIFY_ID = 10013;
        String AUTHORITY = "com.huawei.vip.provider.HwIDVipProvider";
        int CONFIG_LEVEL_NOT_INIT = -1;
        int CONFIG_LEVEL_NOT_SUPPORT = 0;
        int GETRESOUCE_TIMEOUT = 10000;
        int SIM_CHANGE_DELAY_NOTIFY_ID = 10015;
        int VERYFY_EMAIL_NOTIFY_ID = 10012;
        String VIPDATABASE_TABLE_CONFIG = "vip_config";
        int WEEK_PWD_NOTIFY_ID = 10014;
        Uri VIP_PROVIDER = Uri.parse("content://com.huawei.vip.provider.HwIDVipProvider/vip_config");
    }

    /**
     * Site query scene ids "1" to "4" as strings; "2" and "3" match LOGINSMS_SCENCE_ID and
     * REGISTER_SCENCE_ID at the top level.
     */
    interface QuerySiteIdSceneId {
        String CHK_PHONE_RE_REGISTER = "4";
        String COMMON_LOGIN = "1";
        String Common_REGISTER = "3";
        String LOGIN_SMS_LOGIN = "2";
    }

    /**
     * Eleven ways of starting an activity, read under STR_STARTACTIVITYWAY's key text, with
     * Default at ordinal 0 and FromTrustCicleVerifyInterface at 10; adding a constant anywhere but
     * the end shifts later ordinals, and valueOf needs the exact mixed-case name, so "fromOOBE"
     * fails.
     */
    enum StartActivityWay {
        Default,
        FromOOBE,
        FromSetting,
        FromApp,
        FromFingerprint,
        FromNotifyCation,
        FromAccountDetail,
        FromOpenSDK,
        FromChildrenMgr,
        FromOOBEApp,
        FromTrustCicleVerifyInterface
    }

}
