/*
 * Gathers the shared keys, codes and fixed values that the account screens, services and reports
 * pass among themselves: Intent extra and Bundle keys, broadcast actions and permissions, request
 * and result codes, reporting event ids, status codes, and a few parsing patterns and id lists.
 * Nothing here runs logic of its own; every field of an interface is implicitly public static
 * final, and nested interfaces, classes and enums group related values. String and primitive
 * literals are compile-time constants that javac copies into each caller, so changing one means
 * rebuilding every module that reads it. A few fields are computed instead (the BaseUtil lookups,
 * the Float alphas, the unmodifiable lists, the Patterns and the Vip Uri); they are set when their
 * enclosing interface is first initialised, and the agreement lists must stay aligned with
 * AgreementUpdateFlagIndex.
 */
package com.hihonor.hnid.common.constant;

import android.net.Uri;

import com.hihonor.hnid.common.util.BaseUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves only as a holder of names: it declares no methods, so code either qualifies members as
 * HnAccountConstants.X or implements the interface and uses bare names. Inside an implementing
 * class a bare name resolves to the top-level field, so a nested member that shares a name with a
 * top-level one, such as SafetyDetectStatus.RISK_TOKEN or ISafePhone.CHILD_MODE_STATUS, must be
 * written with its group prefix.
 */
public interface HnAccountConstants {

    /**
     * Each value is a permission name string passed to the platform's permission check and request
     * calls; a misspelt string still compiles but names a permission that is never granted.
     */
    interface Permission {
        /**
         * This permission exists only from platform level 34 (VERSION_CODES.UPSIDE_DOWN_CAKE near
         * the end of this file), so on older releases a check for this name reports it as not
         * granted.
         */
        String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

        String READ_SMS = "android.permission.READ_SMS";
    }
    /**
     * The String members are Intent or Bundle keys and component or package names, and the int
     * members are codes. TYPE_LIVE_DETECT (1) and TYPE_ID_DETECT (2) differ, so one int field can
     * carry either and still be told apart when read back.
     */
    interface CardWallet {
        String PACKAGENAME = "com.hihonor.wallet";
        /**
         * Kept as a String, unlike Vip.VIP_PROVIDER which is already a Uri, so a caller has to run
         * it through Uri.parse before handing it to a ContentResolver query.
         */
        String CONTENT_PROVIDER_URI_HONOR_CARD_WALLET = "content://com.hihonor.wallet.ble.dk.provider/AllCard";
        String BUSINESS_PACKAGENAME = "com.hihonor.wallet.business";
        String OPERATION_TYPE = "operationType";
        String RESULT_CODE = "resultCode";
        String RESULT_MSG = "resultMsg";
        String LIVE_IMAGE = "liveImage";
        String FACE_IMAGE = "faceImage";
        String BACK_IMAGE = "backImage";
        String OCR_IMAGE = "ocrImage";
        String IS_CONTINUE_DELETE_CARD = "isContinue";
        String DELETE_ACTIVITY_NAME = "com.hihonor.wallet.DeleteCardActivity";
        String IS_NEED_OPEN = "isNeedOpen";
        String IS_FROM_LOAD = "isFromLoad";
        String IAP_BUSINESS_PACKAGENAME = "com.hihonor.iap_core";
        /**
         * Compared against an Activity result code; at 100200 it stays clear of the platform's
         * RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1).
         */
        int RESULT_DELETE_CODE = 100200;
        int TYPE_LIVE_DETECT = 1;
        int TYPE_ID_DETECT = 2;
    }

    /**
     * A class rather than a nested interface, but its field is public static final with a literal
     * value, so callers read it as a compile-time constant exactly like the interface fields.
     */
    class HnidProviderEventID {
        public static final int EVENT_ID_PROVIDER_QUERY = 907114810;
    }

    String EXTRA_COUNTRY_INFO = "countryinfo";
    String SHOW_NO_NET_DIALOG = "ShowNoNetDialog";

    /**
     * Rom region
     */
    interface RomRegion {
        /**
         * These are names of system properties to look up, not region values themselves; each name
         * must match the build's property key exactly or the lookup finds nothing.
         */
        String REGION = "ro.product.locale.region";
        String LOCAL = "ro.product.locale";
        String COUNTRY = "ro.hw.country";
    }

    /**
     * A compile-time true constant: an if on it is resolved by javac, and since readers inline the
     * value, turning it off takes a rebuild of each reading module rather than any runtime switch.
     */
    interface FeatureEnableSwitch {
        // Whether you set a high value account protection feature.
        boolean ENABLE_HIGH_VALUE_ACCOUNT_PROTECTION = true;
    }


    String ACTION_ENTER_HONORID_FOR_MODIFY_PASSWORD = "com.hihonor.id.ACTION_ENTER_HONORID_FOR_MODIFY_PASSWORD";
    String KEY_REMOVED_ACCOUNT_NAME_BYHAND = "removedAccountByHand";
    /**
     * The TYPE_FROM_* markers are strings compared with equals: TYPE_FROM_REGISTER is "1",
     * TYPE_FROM_UPDATE further down is "2", this one is "3" and TYPE_FROM_THIRD is "4", so each
     * source keeps its own value and a new one needs an unused string.
     */
    String TYPE_FROM_HISTORY = "3";
    String TYPE_FROM_THIRD = "4";
    String TYPE_FROM_REGISTER = "1";
    String IS_FROM_LOGIN_PASSWORD = "isFromLoginPassword";
    String KEY_SUPPORT_SUBSCRIIPTION_INFO = "support_subscription_info";
    /**
     * Lower-case "cn", the same text as DEFAULT_SIMPLE_COUNTRY_CODE, while DEFAULT_COUNTRY_CODE is
     * upper-case "CN"; String.equals between them returns false, so compare with equalsIgnoreCase
     * or normalise case first.
     */
    String COUNTRY_CODE_CN = "cn";
    String BIND_PHONE_CHKREGISTER_SCENEID = "3";
    String START_FOR_GOTO_ACCOUNTCENTER = "START_FOR_GOTO_ACCOUNTCENTER";
    String KEY_ISBIND_ACCOUNT = "isbindaccount";
    /**
     * The trust-circle keys are plain Bundle key strings, and TRUSTCIRCLE_VERIFY_RESULT_KEY has
     * the same text as UploadLogKey.ERRORCODE; two values put into one Bundle under keys with the
     * same text overwrite each other, the last put winning.
     */
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_ALLOW_DEVICE_NAME = "device_name";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_COUNTRY_CODE = "country_code";
    String TRUSTCIRCLE_VERIFY_RESULT_KEY = "error_code";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_USERID = "user_id";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_ACCESS_TOKEN = "access_token";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_ALLOW_TCIS_TOKEN = "allow_tcis_token";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_SITEID = "up_site_id";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_SCENCE_ID = "scene_id";
    String TRUSTCIRCLE_VERIFY_REQUEST_KEY_NEED_UI_CALLBACK = "need_ui_callback";
    String TRUSTCIRCLE_VERIFY__AUTH_RES = "auth_result";
    String ONE_KEY_REG_PHONE_NUMBER = "one_key_reg_phone_number";
    int ONE_KEY_LOGIN_CANCEL = 11000;

    /**
     * The message of an auto-read SMS code (VerifyCodeUtil.SmsObserver sends it with the code).
     */
    int HN_GET_AUTH = 1;

    /**
     * The message that clears a code screen's error tip (AuthCodeInputLayout sends it).
     */
    int CLEAR_ERROR_TIP_INFO = 5;
    int ONE_KEY_LOADING_ERROR_RESULT_CODE = 10003;
    /**
     * Outcome codes run 0 to 5. RESULT_CANCELED is 0, the same as the platform's
     * Activity.RESULT_CANCELED, which is also what an activity returns when it finishes without
     * calling setResult, so an unset result reads here as cancelled.
     */
    interface VerifyTrustCircleLockpwdResult {
        int RESULT_CANCELED = 0;
        int RESULT_VERIFY_SUCCESS = 1;
        int RESULT_FAILED = 2;
        int RESULT_LOCKED = 3;
        int RESULT_CHOOSE_OTHERWAY = 4;
        int RESULT_LOCKED_CANCEL = 5;//锁屏取消
    }

    /**
     * Three exclusive states, 0 to 2; 0 means no membership, and the two membership states differ
     * only in whether a lock-screen password is set, so a plain membership test has to accept both
     * 1 and 2.
     */
    interface TrustCircleStatus {
        int NO_IN_CIRCLE = 0;
        int IN_CIRCLE_WITH_LOCKPWD = 1;
        int IN_CIRCLE_WITHOUT_LOCKPWD = 2;
    }

    /**
     * Scene ids 1 to 3 with no 0, so an int left at its default of 0 never matches any scene.
     */
    interface TrustCircleSceneId {
        int HONORIDAPP = 1;
        int OTHERAPP = 2;
        int SECRITYCODE = 3;
    }

    String GUARDIAN_TOKEN_TYPE = "guardianTokenType";
    String GUARDIAN_SITE_ID = "guardianSiteId";
    String GUARDIAN_ISO_CODE = "guardianIsoCode";
    String GUARDIAN_AGR_VERS = "guardianAgrVers";
    String HONOR_SETTING_PACKAGE_NAME = "com.android.settings";
    String THIRD_BIND_HNID = "third2bindhwid";
    /**
     * PHONE_PREFIX and PHONE_PREFIX_ONE overlap: any text starting with "00" also starts with "0".
     * When both are tested with startsWith, this longer one has to be checked first, or "0086..."
     * would match the single zero and keep a zero that belongs to the prefix.
     */
    String PHONE_PREFIX = "00";
    String PHONE_PREFIX_ONE = "0";
    /**
     * Same value as CHILDREN_AGE (14); ChildRenMgr.EUROPE_CHILDREN_AGE (13) and
     * ChildRenMgr.EUROPE_ADULT_AGE (18) are separate limits, so the threshold in use depends on
     * which set the caller reads.
     */
    int FAMILGRP_CHILDREN_AGE = 14;
    String INVITE_FAMIL_GRP_SCAN = "FamilyGrpScan";
    String INVITE_FAMIL_GRP_SNS_URL = "SnSUrl";
    String INVITE_USER_ID = "inviteUserID";
    String INVITE_USER_NAME = "inviteUserName";
    String INVITE_USER_AREA = "inviteUserArea";
    String INVITE_SRV_NANTIONAL_CODE = "inviteSrvNantionalCode";
    String INVITE_USER_BIR_DATE = "inviteUserBirDate";
    String INVITE_USER_HEAD_PATH = "inviteUserHeadPath";
    String INVITE_ANONYMOUS_ACCOUNT = "inviteAnonymousAccount";
    /**
     * Numbered differently from ChildRenMgr, where BIRTHDAY_IS_VALID is 0 and
     * BIRTHDAY_IS_AFTER_NOW is 1: here "after now" is 0 and "too old" is 1, so a result from one
     * set must not be checked against the other.
     */
    int FAMILGRP_SET_BIRTHDAY_AFTER_NOW = 0;
    int FAMILGRP_SET_BIRTHDAY_TOO_OLD = 1;
    String TYPE_FAMILY_SHARE_APPLY_JOIN = "apply_join";
    /**
     * An underscore is not a regex metacharacter, so String.split(SPLIIT_UNDERLINE) splits
     * literally: "a_b_c" gives ["a", "b", "c"].
     */
    String SPLIIT_UNDERLINE = "_";

    /**
     * String members are extra keys; the three ints are flags 1 to 3 with no 0, so an int extra
     * read with a default of 0 matches none of them.
     */
    interface SmsFlag{
        String FLAG_FULL_ACCOUNT_NAME = "FLAG_FULL_ACCOUNT_NAME";
        String FLAG_IS_FROM_PASSWORD = "FLAG_IS_FROM_PASSWORD";
        String FLAG_TEL_CODE = "FLAG_TEL_CODE";
        String FLAG_IS_FROM_FINGER = "FLAG_IS_FROM_FINGER";
        String FLAG_RETURN_PHONE_NUMBER = "FLAG_RETURN_PHONE_NUMBER";
        int FLAG_LOGIN_BY_PWD = 1;
        int FLAG_REGISTER_ACCOUNT = 2;
        int FLAG_RISK_RECHECK = 3;
    }

    /**
     * TYPE_NONE (-1) sits below the two real label types 0 and 1, so it can mark "no label" in the
     * same int field.
     */
    interface LabelType{
        int TYPE_NONE = -1;
        int TYPE_DEFAULT = 0;
        int TYPE_SELF = 1;
    }

    String APPID_HONORIDC = "com.hihonor.android.ds";
    /**
     * Same strings as PACKAGE_NAME_MY_CENTER and ACTION_MY_CENTER further down; both pairs name
     * the same package and launch action, so a change to one pair has to be mirrored in the other.
     */
    String X_PACKAGE_NAME_MY_CENTER = "com.hihonor.mycenter";
    String X_ACTION_MY_CENTER = "com.hihonor.mycenter.launcher";
    interface Report {
        String PARA_SDK_VERSION = "sdkVersion";
        String EXTRA_WI = "wi";
        String EXTRA_CID = "cid";
    }

    /**
     * -1 lies outside the 0 to 2 range of DEVICE_DELETED, BINDED_DEVICE and NOT_BINDED_DEVICE, so
     * it can stand for "not yet set" without being taken for a real bind state.
     */
    int BINDED_DEVICE_FLAG_IDLE = -1;
    int IS_HAVE_PASSWORD = 2;
    /**
     * Device kinds as the strings "0" to "4"; they are text, so equals on a String value, not ==,
     * decides the type.
     */
    interface LoginDeviceType {
        String DEVICE_TYPE_ISPHONE_NUM = "0";
        String DEVICE_TYPE_ISPAD_NUM = "1";
        String DEVICE_TYPE_ISTV_NUM = "2";
        String DEVICE_TYPE_ISPC_NUM = "3";
        String DEVICE_TYPE_ISWATCH_NUM = "4";
    }

    String DEFAULT_SIMPLE_COUNTRY_CODE = "cn";
    String BLANK = " ";
    String SEC_TYPE_EMAIL = "email";
    String SEC_TYPE_PHONE = "phone";
    /**
     * Regex for one or more ASCII digits. With String.matches the whole input must match, so "123"
     * passes, "12a" fails, and the empty string fails because of the +.
     */
    String DIGITAL_REGX = "[0-9]+";
    String ENCODE_KEY_STR = ":WfDs";
    String BLOG_NO_MATCH = "noMatch";
    String EXTRA_FROM_EXTERNAL = "fromExternal";
    String FIDO_AUTH_TYPE = "00";
    String EXTRA_PICTURE_URL = "picture_url";
    String TYPE_QR_CODE = "qrcode";
    /**
     * Third-party account type codes are strings compared with equals; TYPE_SINA ("4"),
     * TYPE_TENCENT ("7") and TYPE_H_W ("32") further down belong to the same family, and each
     * value has to stay unique within it.
     */
    String TYPE_FACEBOOK = "27";
    String TYPE_GOOGLEPLUS = "24";
    String TYPE_TWITTER = "25";
    String TYPE_WEIXIN = "22";
    /**
     * The CHANNEL_* values further down use the same 7000xxx numbering but are Strings, so
     * matching them against these ints needs Integer.parseInt or String.valueOf; for example
     * String.valueOf(DEFAULT_APP_CHANNEL) is "7000000".
     */
    int DEFAULT_APP_CHANNEL = 7000000;
    int SETTING_APP_CHANNEL = 7000001;
    int CTRANSID_ERROR = 907114863;
    double RATE = 0.3D;
    /**
     * The same calling code in three forms: "+" plus CHINA_TEL_CODE gives "+86", PHONE_PREFIX
     * ("00") plus CHINA_TEL_CODE gives "0086" as in the next line, and CHINA_TEL_CODE alone is
     * "86"; two numbers must be brought to one form before they are compared.
     */
    String DEFAULT_COUNTRYCALLING_CODE = "+86";
    String DEFAULT_COUNTRYCALLING_CODE_WITHOUT_ADD = "0086";
    String DEFAULT_COUNTRY_CODE = "CN";
    String KEY_FIRST_LOGIN_BY_PHONE = "key_first_login_by_phone";
    String ACCOUNT_LOGIN_LEVEL = "sL";
    String ACCOUNT_LOGIN_LEVEL_UPGRADE = "uL";
    /**
     * Boxed Float, not float: the field is not a compile-time constant, so reading it triggers
     * initialisation of this interface, which also runs the BaseUtil calls and builds the lists
     * and Patterns. Use it as a float, or compare with equals, because == on two Float objects
     * compares references.
     */
    Float ALPHA_DISABLE = 0.38F;
    Float ALPHA_DEFAULT = 1.0F;
    String HISTORY_ACCOUNTNAME = "historyAccountName";
    String HISTORY_COUNTRYCODE = "historyCountryCode";
    /**
     * 67108864 is 1 << 26 and the next value, 134217728, is 1 << 27; each is a single bit, so
     * combining them with | keeps both and testing with & isolates either.
     */
    int FLAG_TRANSLUCENT_STATUS = 67108864;
    int FLAG_TRANS_NAVIGATION_BAR = 134217728;
    String TYPE_SEC_CODE_TRUST_CIRCLE = "-2";
    /**
     * One of a run of numeric-text reasons: LOGIN_FORGET_PWD is "100001", then this "100002",
     * MODIFY_PWD_FORGET "100003", STINVALID_TOAST_FORGET "100004" and RISK_MODIFY_FORGET "100005";
     * they are Strings, so compare with equals.
     */
    String CHECK_TOAST_FORGET = "100002";
    String STINVALID_TOAST_FORGET = "100004";
    String MODIFY_PWD_FORGET = "100003";
    String RISK_MODIFY_FORGET = "100005";
    /**
     * Scheme and host prefix of deep links. AgreeStateKey.KEY_AGREE_STATE_AGREE_UPDATE_SCHEME is
     * exactly this text plus "/" plus UnifyExportPath.AGREE_UPDATE, written out as its own
     * literal, so editing the prefix here does not change that copy.
     */
    String HNID_HOST_SCHEME = "hihonorid://com.hihonor.id";
    String HNID_ACTION_UPDATE_AGREEMENT = "com.hihonor.id.AgreeUpdate";
    String AGREEMENT_AGREE = "agree";
    String AGREEMENT_IGNORE = "ignore";
    String EXTRA_CALLING_PACKAGE = "packagename";
    String KEY_SUCCESS = "isSuccess";
    String KEY_TV_APP_ID = "tvAppID";
    String KEY_VERIFY = "isVerified";
    /**
     * Not a literal: set from BaseUtil.getCurPackageName() once, when this interface is
     * initialised, and fixed for the rest of the process. HONOR_CLOUND_AUTHTOKEN_TYPE is filled
     * from the same method, and reading either field, or any other computed one, is what triggers
     * the initialisation.
     */
    String HNID_APPID = BaseUtil.getCurPackageName();
    /**
     * Account-name types as strings: "0" user name, "1" email, "2" phone, with the security-code
     * types negative (TYPE_SEC_CODE "-1" here, TYPE_SEC_CODE_TRUST_CIRCLE "-2" above) and
     * TYPE_SECURITY_EMAIL "5" and TYPE_SECURITY_PHONE "6" further down.
     */
    String TYPE_USER_NAME = "0";
    String TYPE_EMAIL = "1";
    String TYPE_PHONE = "2";
    String TYPE_SEC_CODE = "-1";
    /**
     * Equals the platform's Build.VERSION_CODES.HONEYCOMB (11), the value to compare
     * Build.VERSION.SDK_INT against.
     */
    int ANDROID_VERSION_3_0 = 11;
    String SHOW_EXIT_ACCOUNT = "showExitAccount";
    String SHOW_PHONE_NUM = "showPhoneNum";
    String KEY_REMOVED_ACCOUNT_NAME = "removedAccountName";
    String SHOW_EXIT_BTN = "showExitBtn";
    String KEY_HAS_SENT_LOGIN_BRD = "hasSentLoginBrd";
    int MAX_SIZE_FAMILY_GROUP = 6;
    String PHONE_NUMBER_1 = "phoneNumber1";
    String PHONE_NUMBER_2 = "phoneNumber2";
    String VERIFY_PWD = "VERIFY_PWD";
    /**
     * Both split patterns are regex-escaped for String.split. An unescaped "|" would be an
     * alternation of two empty patterns and split between every character; with the escape,
     * "a|b".split(KEY_SPLIT) gives ["a", "b"], and "x,y".split(KEY_COMMA) gives ["x", "y"].
     */
    String KEY_COMMA = "\\,";
    String KEY_SPLIT = "\\|";
    String THIRD_ACCOUNT_ALREADY_BIND = "isAlreadyBind";
    String SIGNININFO = "signInInfo";
    String REGISTER_TEL_CODE = "registerTelCode";
    String REGISTER_REAL_PHONE = "registerRealPhoneNumber";
    String LOGIN_FULL_PHONE_NUMBER = "loginFullPhoneNumber";
    String LOGIN_REAL_PHONE = "loginRealPhoneNumber";
    String SMS_VERIFY_CHECKBOX_STATUS = "smsVerifyCheckboxStatus";
    /**
     * The give-up and register result codes share the 98xx to 99xx range: 9866, 9877, 9888, 9899,
     * 9988 to 9995 and 9999 are each used once, so a new code in this range must avoid all of
     * them.
     */
    int PHONE_NUM_GIVE_UP_REGISTER = 9888;
    String SHOW_VERIFY_DIALOG = "showVerifyDialog";
    /**
     * Part of the request-code run 8225 to 8233, plus 8240 for the head picture; onActivityResult
     * tells callers apart only by this int, so each stays unique in the run.
     */
    int REQUEST_REGISTER_SET_PWD = 8229;
    String EXTRA_IS_FROM_REGISTERED_EMAIL = "isFromRegisteredEmail";
    String EXTRA_IS_FROM_REGISTERED_PHONE = "isFromRegisteredPhone";
    String CALL_PACKAGE = "callingpackage";
    int RESULT_EMAIL_LATER_VERIFY = 999;
    int PASSWORD_MIN_LENGTH = 8;
    int PASSWORD_MAX_LENGTH = 32;
    int PASSWORD_MAX_CONSECUTIVE_IDENTICAL_COUNT = 3;
    /**
     * 1 and 0 as ints, so they can go straight into an int request field; any other number is
     * neither.
     */
    int NEED_QUERY_WISE_DEVICE = 1;
    int NOT_NEED_QUERY_WISE_DEVICE = 0;
    String KEY_ADVERT_AGREE_STATUS = "keyAdvertAgreeStatus";
    int X_DEVICES_ONLY_SUPPORT_SITEID_REGITSER = 1;

    /**
     * Choices after a number-portability prompt, "0" to "3" as strings compared with equals.
     */
    interface NumPortabilityType {
        String GO_ON_LOGIN = "0";
        String GO_ON_REGISTER = "1";
        String LOGIN_LATER = "2";
        String FINISH_NUM_PORTABILITY_DIALOG = "3";
    }

    /**
     * Failure codes run 2 to 9 and success is 200, with STATUS_CODE_PPS_CHANNEL_INFO at 1, so the
     * ints never collide; CP_PPS_CHANNEL_INFO_SAVE and CP_EXTRA_JSON_SAVE are String selectors,
     * not status codes, even though their text is "1" and "2".
     */
    interface ChannelInfoStatus {
        int STATUS_CODE_PPS_CHANNEL_INFO = 1;
        int STATUS_CODE_SUCCESS = 200;
        String CP_PPS_CHANNEL_INFO_SAVE = "1";
        String CP_EXTRA_JSON_SAVE = "2";
        int STATUS_CODE_DATA_TOO_LARGE = 2;
        int STATUS_CODE_CALLING_PACKAGE_ISNULL = 3;
        int STATUS_CODE_NO_WHITE_LIST = 4;
        int STATUS_CODE_WHITE_LIST_IS_EMPTY = 5;
        int STATUS_CODE_CALLING_PACKAGE_NOT_IN_WHITE_LIST_IS_EMPTY = 6;
        int STATUS_CODE_SAVE_FAIL = 7;
        int STATUS_CODE_PRAMS_PACKAGE_IS_NULL = 8;
        int STATUS_CODE_NOT_SYSTEM_APP = 9;
    }

    /**
     * Status codes as strings "0" to "7", "0" being success; a caller compares the returned text
     * with equals to find the reason.
     */
    interface GetDeviceUniqueIdStatusCode {
        String STATUS_CODE_SUCCESS = "0";
        String STATUS_CODE_CALLING_PACKAGENAME_NULL = "1";
        String STATUS_CODE_OVERSEA_VERSION = "2";
        String STATUS_CODE_CONFIG_NOT_SUPPORT = "3";
        String STATUS_CODE_PAKAGENAME_NOT_IN_WHITELIST = "4";
        String STATUS_CODE_GET_APPSIGN_FAIL = "5";
        String STATUS_CODE_APPSIGN_NOT_MATCH_PACKAGENAME = "6";
        String STATUS_CODE_APPID_IS_NULL = "7";
    }

    /**
     * Levels as strings. ST_INVALID ("2") is numerically above MIDDLE_LEVEL ("1") but marks an
     * invalid service token, so an "at least middle" test done with Integer.parseInt would treat
     * it as a higher level; the top-level ACCOUNT_LOGIN_LEVEL_LOW and ACCOUNT_LOGIN_LEVEL_MIDDLE
     * repeat "0" and "1".
     */
    interface LoginLevel {
        // 1 is middle level.
        static final String MIDDLE_LEVEL = "1";
        // 0 is low level.
        static final String LOW_LEVEL = "0";
        // -1 is account not login.
        static final String NOT_LOGIN = "-1";
        // 2 service Token is invalid.
        static final String ST_INVALID = "2";
    }

    /**
     * The text of a boolean: Boolean.parseBoolean(ACCOUNT_HAS_LOGIN) gives true, and parseBoolean
     * of ACCOUNT_NOT_LOGIN, of any other text or of null gives false.
     */
    interface LoginState {
        static final String ACCOUNT_NOT_LOGIN = "false";
        static final String ACCOUNT_HAS_LOGIN = "true";
    }

    /**
     * 登录/注册时source
     **/
    interface Source {
        String CUSTOMER_SVC = "CustomerSvc";
    }

    /**
     * 埋点上传的errorCode
     */
    interface ErrorCodeType {
        /**
         * Error-source tags "10", "11" and "12" as strings, matched by equals.
         */
        String HNID_ERROR = "12";
        String THIRD_ERROR = "11";
        String UP_ERROR = "10";
    }

    /**
     * 埋点差分的请求类型
     */
    interface RequestType {
        String LOGINR_EQUEST = "login";
        String OTHRE_REQUEST = "request";
    }

    /**
     * 埋点动作详细结果描述差分
     */
    interface RequestResult {
        /**
         * Each text carries a space at both ends so it can be joined between other words without
         * adding separators; a reader that compares with equals must keep those spaces, since
         * trim() removes them.
         */
        String LOGIN_SUCCESS = " login success ";
        String REQUEST_SUCCESS = " request success ";
        String REQUEST_ERROR = " request error ";
        String REQUEST_EXCEPTION = " request exception ";
    }

    /**
     * 埋点上传的标签,差分用户行为
     */
    interface OperateDesType {
        /**
         * Each label ends in a space so a name can be appended directly: OperateDesType.CLICK +
         * "login" gives "click login".
         */
        String ENTER_PAGE = "enter page ";
        String OUT_PAGE = "out page ";
        String CLICK = "click ";
        String ENTER_PROCESS = "enter process ";
        String OUT_PROCESS = "out process ";
        String CORE_PROCESS = "core process ";
    }

    interface AccountState {
        String ACCOUNT_ACTIVE = "account_active";
        String INACTIVE_EMAIL_ACCOUNT_NOT_EXIST = "inactive_email_account_not_exist";
        String INACTIVE_EMAIL_STATE_NOT_EXIST = "inactive_email_state_not_exist";
        String INACTIVE_EMAIL_STATE_INVALID = "inactive_email_state_invalid";
        String INACTIVE_EMAIL_STATE_VALID = "inactive_email_state_valid";
    }

    interface UiStyle {
        String HIDE_PROGRESS_BAR = "0";
    }

    String PACKAGE_NAME_TRUST_CIRCLE = "com.hihonor.trustcircle";
    int ZERO = 0;
    interface AutoForceProtect {
        String EXTRA_MUST_BIND_MOBILE = "must-bind-mobile";
        String EXTRA_OPEN_ACCT_PROTECT = "open-acct-protect";
        String RESOURGE_VALUE_ACCT_CENTER = "acctCenter";
    }

    /**
     * Observer.KEY_FORGET_PWD and Observer.KEY_CITY also hold 1001 and 1002, so messages from the
     * two sets must not meet in one handler, where they could not be told apart.
     */
    interface FingerMsg {
        int FINGER_MSG_USE_PWD = 1001;
        int FINGER_MSG_CLOSE_MASK = 1002;
    }

    interface HomeCountryCfg {
        String EXTRA_HC_BIND_BANKCARD = "bind-bankcard";
        String EXTRA_HOME_COUNTRY =  "homeCountry";
    }

    String KEY_SITE_INFO = "site_info";
    String KEY_RISK_NEED_MODIFY_PWD = "risk_pwd";

    String RISK_TOKEN = "riskToken";
    /**
     * Same text as HONOR_SETTING_PACKAGE_NAME near the top; both name the platform settings
     * package.
     */
    String APPID_SETTINGS = "com.android.settings";
    String APPID_SETTINGS_FINGER_PRINT_ACTION = "com.android.settings.fingerprint.FingerprintSettings";
    String APPID_FINDMYPHONE = "com.hihonor.android.findmyphone";
    String APPID_HICALL = "com.hihonor.hwvoipservice";
    /**
     * 云空间包名
     **/
    String APPID_FILE = "com.hihonor.hidisk";
    String APPID_MUSIC = "com.android.mediacenter";
    String APPID_WALLET = "com.hihonor.wallet";
    String APPID_CLONE = "com.hihonor.android.clone";
    String APPID_HYPERTERMINAL = "com.hihonor.cooperatedconfig";

    /**
     * 生物识别开关功能
     */
    interface FidoRegister {
        int TYPE_BIO_FACE = 52;
        int TYPE_BIO_FINGER = 51;
        String EXTRA_LOCAL_CREDENTIAL_ID = "localCredentialId";
        String KEY_CREDENTIALID = "credentialID";
        String BIO_AUTH_TYPE = "authType";

        String EXTRA_IS_NEED_OPEN_BIO_AUTH = "isNeedOpenBioAuth";

        String KEY_FIDO_STATUS = "fidoStatus";
        String EXTRA_LOCAL_FIDO_STATUS = "localFidoStatus";
        /**
         * A single status value, not a bit set: 1 is face and 2 is finger, and no constant here
         * stands for both.
         */
        int FIDO_STATUS_NOT_OPENED = 0;
        int FIDO_STATUS_HAS_OPEN_FACE = 1;
        int FIDO_STATUS_HAS_OPEN_FINGER = 2;

        String EXTRA_OPEN_FROM_KEY = "openFrom";
        String EXTRA_OPEN_FROM_VALUE_AS = "AccountSecurity";
        String GETAUTH_REQUEST_KEY_RISK_FREE_KEY = "riskfreeKey";
        String LOGIN_REQUEST_KEY_FLAG_SIX = "loginFlag";
        String LOGIN_REQUEST_KEY_RISK_FREE_KEY = "riskFreeKey";
        /**
         * Flags "0" to "2" as strings, compared with equals.
         */
        String LOGIN_RESULT_FLAG_CANNOT_GUIDE_BIO = "0";
        String LOGIN_RESULT_FLAG_NOT_OPEN_BIO = "1";
        String LOGIN_RESULT_FLAG_HAS_OPEN_BIO = "2";
        String KEY_IS_TRUSTED_DEV_FOR_BIO_AUTH = "isbioTrustedDev";
    }

    String GOOGLE_GET_EMAIL_CODE_TYPE = "google_get_email_code_type";
    String ACTION_HIHONOR_LOUGOUT = "com.hihonor.android.ds.action.LOGOUT";
    String ACCOUNT_NOT_EXIST = "0";
    String ACCOUNT_EXIT_STATUS = "exist";
    String REQUEST_TYPE = "requestType";
    String KEY_BIND_DEVICE_FLAG = "bindDeviceFlag";
    /**
     * Bind states 0 to 2, with BINDED_DEVICE_FLAG_IDLE (-1) near the top as the unset value.
     */
    int BINDED_DEVICE = 1;
    int NOT_BINDED_DEVICE = 2;
    int DEVICE_DELETED = 0;
    /**
     * TALK_BACK_FLAG includes the "=" of a key=value pair and TALK_BACK_NO_FLAG is the bare word.
     * For "talkback=1", startsWith(TALK_BACK_FLAG) is true and substring(TALK_BACK_FLAG.length())
     * gives "1"; the bare word matches that text too, so test the longer prefix first when both
     * apply.
     */
    String TALK_BACK_FLAG = "talkback=";
    /**
     * The four-letter text "null", not a null reference: String.valueOf((Object) null) and "" +
     * null both produce it, so equals(NULL) catches a value that was turned into text from null.
     * Cloud.NULL_USRE_PICTURE_STRING is upper-case "NULL" and does not equal this.
     */
    String NULL = "null";
    String TALK_BACK_NO_FLAG = "talkback";
    String GRAY_SCAL_MODE = "gray_scal_mode";

    /* === OAID === */
    interface OAIDKeys {
        /**
         * RET_CODE_SUCCESS is 0, so any non-zero return counts as failure when compared with it.
         * The file name and KEY_ strings are storage names, so renaming one leaves data stored
         * under the old name unread.
         */
        int RET_CODE_SUCCESS = 0;
        String OA_ID_STATE_SP_FILE_NAME = "oa_id_state";
        String KEY_OA_ID_FLAG = "oa_id_flag";
        String KEY_OA_ID_TRACKING_LIMITED = "oa_id_tracking_limited";
        String KEY_GLOBAL_OAID = "oaid";
        String KEY_GLOBAL_OAID_LIMIT_STATE = "oaid_limit_state";
        String KEY_OA_ID_LIMIT_STATE = "oa_id_limit_state";
        String DEFULT_VALUE_OAID = "00000000-0000-0000-0000-000000000000";
        String VALUE_CALL_METHOD = "Oaid";

        String KEY_REPORT_MAIN_SWITCH = "mainSwitchState";
        String KEY_REPORT_DISPLAY_SYSTEM_APP = "displaySystemApp";
        String KEY_REPORT_ALL_OFF_OR_ALLOW_SWITCH = "allOffOrAllowSwitch";
        String KEY_REPORT_SWITCH_APPS = "switchOffApps";
        String KEY_REPORT_HADRESET = "hadReset";
        String KEY_REPORT_OLD_OAID = "oldOaid";
        String KEY_REPORT_CURRENT_OAID = "currentOaid";
        String KEY_REPORT_CALLING_PACKAGE_NAME = "callingPackageName";

        /**
         * Type markers "0", "1" and "2" as strings, nested inside OAIDKeys and so referenced as
         * OAIDKeys.Type.TYPE_OK and the like.
         */
        interface Type {
            String TYPE_NOT = "0";
            String TYPE_OK = "1";
            String TYPE_DEFAULT = "2";
        }
    }

    /* === 登录场景 === */
    interface LoginScene {
        /**
         * Scene ids -1 to 5 with 4 unassigned, SCENE_UNKNOW (-1) being the fallback. FidoSceneID
         * has its own numbering, so LoginScene.SCENE_FIDO_LOGIN (3) is not the same number as
         * FidoSceneID.SCENE_ID_FIDO_LOGIN (0).
         */
        int SCENE_UNKNOW = -1;
        int SCENE_PWD_LOGIN = 0;
        int SCENE_ONE_KEY_LOGIN = 1;
        int SCENE_SMS_LOGIN = 2;
        int SCENE_FIDO_LOGIN = 3;
        int SCENE_QR_LOGIN = 5;
    }

    /* === 更新登录ID === */
    interface UpdateLoginId {
        /**
         * The three prefixes do not overlap: "hwid_" does not start with "hw_" because its third
         * character is "i", so startsWith checks give the same answer in any order; "hw_abc"
         * matches only PREFIX_HW.
         */
        String PREFIX_HID = "hid_";
        String PREFIX_HWID = "hwid_";
        String PREFIX_HW = "hw_";
        String EXTRA_NEW_LOGIN_ID = "newLoginId";
    }

    String PACKAGE_HEALTH = "com.hihonor.health";
    String QUICK_ENGINE_PACKAGENAME = "com.hihonor.quickengine";

    String KEY_CONFIG_CHANGE = "configchange";

    /* === 社交交友 === */
    interface SocialKeys {
        String VALUE_HAS_OPEN_SOCIAL = "0";
        int KEY_SOCIAL_SUPPORT_OPEN = 1;
        String IsSupportOverSeaSns = "IsSupportOverSeaSns"; // 是否支持开通 OpenSNS 1  支持开通  others 不支持开通
        int VALUE_HAS_SUPPORT_OVERSEA_SNS = 1; // 支持开通 OpenSNS
        String IS_LOGIN_FROM_REGISTER = "isLoginFromRegister"; // 从注册流程跳转登录
    }

    String KEY_COMFIRM_TIME = "comfirmExpiredTime";
    int CUSTOM_DIALOG_NUM_1 = 1;
    int CUSTOM_DIALOG_NUM_2 = 2;
    int CUSTOM_DIALOG_NUM_3 = 3;

    /**
     * 数据版本文件名
     */
    String DATA_VERSION_FILE_NAME = "com.hihonor.hnid.data.data_version";
    String TWO_RELEASE_TYPE = "2";
    int MIN_CLICK_INTERVAL = 500;
    String NAME_DEEPLINK = "deepLink";
    String KEY_TWO_RELEASE_ACCOUNT = "two_release_account";
    String ONLY_BIND_PHONE_FOR_THIRD = "onlyBindPhoneForThird";
    String TO_AGREEMENTADVERTACTIVITY_SOURCE = "to_agreementAdvertActivity_source";
    /* === 安全检测 === */
    interface SafetyDetectStatus {
        /**
         * Same name and text as the top-level RISK_TOKEN; inside SafetyDetectStatus the bare name
         * means this copy, and by value the two are interchangeable.
         */
        String RISK_TOKEN = "riskToken";

        String HNID_SAFETY_DETECT_STATUS = "hwidSafetyDetectStatus";
        String ROOT_KEY_SAFETY_DETECT_RESULT = "root_SafetyResult";
        String ROOT_KEY_SAFETY_DETECT_DATE_TIME = "root_SafetyDateTime";
        String ROOT_KEY_SAFETY_DETECT_BASIC_INTEGRITY = "basicIntegrity";
        String ROOT_KEY_SAFETY_DETECT_DETAIL = "detail";
        /**
         * Init stages 0 to 4: SAFETY_DETECT_NOT_INIT is 0 and each later value names where
         * detection was started, so 0 is the only "not started" value.
         */
        int SAFETY_DETECT_NOT_INIT = 0;
        int SAFETY_DETECT_INIT_IN_START_UP = 1;
        int SAFETY_DETECT_INIT_IN_SIMPLE_LOGIN = 2;
        int SAFETY_DETECT_INIT_IN_LOGIN_ACTIVITY = 3;
        int SAFETY_DETECT_INIT_IN_ST_INVALID = 4;
        int EVENT_SAFETY_DETECT = 907114865;
    }

    String SECURITY_DETECT_BLOCK_TIME = "securityDetectBlockTime";
    String KEY_DATA_VERSION = "server_data_version";

    interface OperatorType {
        /**
         * Numbered 0 (CMCC), 1 (CTCC), 2 (CUCC), not in declaration order; OperatorName uses the
         * same member names for the display strings, so OperatorType.CTCC pairs with
         * OperatorName.CTCC by name, not by position.
         */
        int CMCC = 0;
        int CUCC = 2;
        int CTCC = 1;
    }

    interface OperatorName {
        String CUCC = "ChinaUnicom";
        String CTCC = "ChinaTelecom";
        String CMCC = "ChinaMobile";
    }

    /**
     * Tags of a request or response body. TAG_APP_ID ("appid") and TAG_APPID ("appID") differ only
     * in case, and key lookups are case-sensitive, so they name two different fields.
     */
    String TAG_APP_FINGERPRINT = "appFingerprint";
    String TAG_UAF_RESPONSE = "uafResponse";
    String TAG_CERTS = "certs";
    String TAG_ID_TOKEN = "idToken";
    String TAG_VERIFY_ACCOUNT_TYPE = "verifyAccountType";
    String TAG_APP_ID = "appid";
    String TAG_MAIN_ACCT_LOGIN = "mainAcctLogin";
    String TAG_PLMN = "plmn";
    String TAG_VERIFY_AUTH_CODE = "verifyAuthCode";
    String TAG_OS_VERSION = "osVersion";
    String TAG_DEVICE_IDENTIFIER = "deviceIdentifier";
    String TAG_SCENE_ID = "sceneID";
    String TAG_FLOW_ID = "flowID";
    String TAG_CLIENTVERSION = "clientVersion";
    String TAG_VERIFY_ACCOUNT = "verifyAccount";
    String TAG_APPID = "appID";
    String TAG_TYPE = "type";
    String TAG_DEVICE_SECURE = "deviceSecure";
    String TAG_CLIENT_IP = "clientIP";
    String TAG_TRANSACTION_ID = "transactionID";
    String TAG_FIDO_DEVICE_INFO = "fidoDeviceInfo";
    String TAG_LANGUAGE_CODE = "languageCode";
    String TAG_SENDER_NONCE = "senderNonce";
    String TAG_TIMESTAMP = "timestamp";
    String TAG_LOGIN_TYPE = "loginType";
    String TAG_LOGIN_SEC_LEVEL = "loginSecLevel";

    interface PhoneBrand {
        String HONOR = "honor";
    }
    String DEFAULT_DEVICEPLMN = "00000";
    String DEFAULT_HONOR = "HONOR";

    /* === Action === */
    String ACTION_REFRESH_COLUMN_LOGIN_STATUS = "com.hihonor.id.localbroadcast.ACTION_REFRESH_COLUMN_LOGIN_STATUS";
    class PushEventID {
        public static final int EVENT_ID_PUSH_TOKEN = 907114864;
    }

    /**
     * FIDO_AUTH_TYPE here is the key "fidoAuthType", while the top-level FIDO_AUTH_TYPE is the
     * value "00"; inside FidoLogin the bare name means this key.
     */
    interface FidoLogin {
        String HISTORY_USER_ID = "historyUserId";
        String HISTORY_CREDENTIAL_ID = "historyCredentialId";

        String SELECT_HISTORY_ACCOUNT_NAME = "selectHistoryAccountName";
        String SELECT_HISTORY_WHICH = "selectHistoryWhich";
        String FIDO_AUTH_TYPE = "fidoAuthType";
        String FINGER_TYPE = "51";
        String FACE_TYPE = "52";
        String BIO_DISABLE = "0";
        String FACE_ENABLE = "1";
        String FINGER_ENABLE = "2";

        String WEB_AUTH_REQUEST = "webAuthnRequest";

        int EVENT_FIDO_SDK = 907114641;
    }

    /**
     * Captcha kinds 0 to 3 plus NO_CAPTCHA (-1); WHOLE_CAPTCHA_JY_TYPE lists exactly the four real
     * kinds, so contains(type) is false for -1 and for any unknown number.
     */
    interface CaptureType {
        int CAPTCHA_JY_AI = 0;
        int CAPTCHA_JY_SLIDE = 1;
        int CAPTCHA_JY_PICTURE = 2;
        int CAPTCHA_JY_VOICE = 3;
        int NO_CAPTCHA = -1;
    }

    /**
     * 0 means no guide step, so "any guide" is the test status != NOT_LOGIN_GUIDE.
     */
    interface LoginGuideStatus {
        int NOT_LOGIN_GUIDE = 0;
        int FORCE_BIND_PHONE = 1;
        int CHANGE_PHONE = 2;
    }

    interface PublicKeyCfg {
        /**
         * Same key text as EXTRA_PUB_KEY further down; both read and write one extra.
         */
        String EXTRA_PUBLIC_KEY = "public-key";
        int EXTRA_PUBLIC_KEY_LENGTH = 844;
        String EXTRA_PUBLIC_KEY_RESOURCE_ID = "upLogin503";
    }

    String KEY_CARRIER_DATA = "carrierDataKey";

    interface QrLoginKeys {
        String KEY_QR_LOGIN_SUCCESS = "0";
        String KEY_QR_LOGIN_FAIL = "1";
    }

    /**
     * Return codes fall into bands: -1 and 0 to 20, 56 to 59, 666 for RETCODE_SUCCESS, and 2901 to
     * 2920. EventStatusCode reuses 2901 and 2902 for other meanings, so a bare number cannot show
     * which set it came from; check it against the set of the call that produced it.
     */
    interface ICloudAccountKeys {
        int RETCODE_SERVICETOKEN_INVALID = 2;
        int RETCODE_NON_LOGIN = 0;
        int RETCODE_SIGNATURE_INVALID = 1;
        int ERROR_CODE_REQUEST_LIMIT_ERROR = 59;

        //参数错误
        int RETCODE_PARAMS_ERROR = 2901;

        //用户未登录
        int RETCODE_NOT_LOGIN = 2902;

        /**
         * static final is implicit for interface fields, so these members behave exactly like the
         * unmarked ones around them.
         */
        static final int ERROR_NEED_SHOW_UI = 2903;

        static final int RETCODE_ACCOUNT_RISK_CONTROL = 2904;

        static final int RETCODE_SIDE_ID_ERROR = 2905;

        static final int RETCODE_COUNTY_CODE_ERROR = 2906;

        static final int RETCODE_SIGNATURE_FAIL = 2910;

        /**
         * 无网络
         */
        int RETCODE_NETWORK_ERROR = 16;

        /**
         * remote error
         */
        int RETCODE_MCP_FAIL = 17;

        /**
         * 请求超时
         */
        int ERROR_REQ_TIMEOUT = 58;

        int RETCODE_SCOPES_NOTAUTHORIZE = 15;
        int RETCODE_NOT_NETWORK = 18;

        //已经登录
        int RETCODE_HASLOGIN = -1;

        int RETCODE_USERID_NOTMATCH = 7;
        int RETCODE_CALLPACKAGE_NOTMATCH = 8;
        int RETCODE_PACKAGE_NOT_IN_HNID_LIST = 9;
        int RETCODE_LOGOUT_SUCC = 6;
        int RETCODE_CALLBACK_IS_NULL = 11;
        int RETCODE_PARAM_IS_INVALID = 12;
        int RETCODE_HAS_NOT_LOGIN = 13;
        int RETCODE_ACCOUNT_IS_NULL = 14;
        int RETCODE_GET_REAL_NAME_INFO_FAIL = 10;
        int RETCODE_GETREALNAMESTATUS_SUCCESS = 19;
        int RETCODE_GETREALNAMESTATUS_FAILS = 20;
        /**
         * Success here is 666, not 0; RETCODE_SET_SUCCESS (0) is a separate success code, so a
         * caller must know which of the two its call returns.
         */
        int RETCODE_SUCCESS = 666;

        int RETCODE_SET_SUCCESS = 0;

        // Intent to MCP登录失败
        static final int RETCODE_INTENT_MCP_FAIL = 57;

        int ERROR_ACCESS_SERVER_RETURN_ERROR = 56;

        /**
         * 3 to 5, numbers no other member of this set uses.
         */
        int GETINTENT_SUCCESS = 3;
        int GETINTENT_FAILS = 4;
        int GETINTENT_USERID_ERROR = 5;

        static final int ERROR_QRCODE_EXPIRED = 2920;
    }

    /**
     * Codes in bands: -1 and 0 for exception and normal, 1001 to 1005, 2901 and 2902, 3093, 3901
     * and 3902, 4001 to 4006, and 5001 to 5004; a new code belongs in the band of its kind without
     * reusing a number.
     */
    interface EventStatusCode {
        int EXCEPTION_STATUS_CODE = -1;

        int NORMAL_STATUS_CODE = 0;

        int PARAM_IS_INVALID = 1001;
        int APP_SING_IS_INVALID = 1002;
        int LOCAL_APP_SIGN_NOT_MATCHED = 1003;
        int COMMON_ST_AUTH_CHECK_FAILED = 1004;
        int SPECIAL_ST_AUTH_CHECK_FAILED = 1005;
        int USER_CANCELED = 3093;

        int CALLBACK_IS_NULL = 3901;
        int EMPTY_AUTHTOKEN = 3902;

        int SERVER_APP_SIGN_NOT_MATCHED = 2901;
        int GET_SERVER_APP_SIGN_FAILED = 2902;

        int CALLBACK_IS_NULL_STATUS_CODE = 4001;
        int PARAM_IS_INVALID_STATUS_CODE = 4002;
        int HAS_NOT_LOGIN_STATUS_CODE = 4003;
        int SERVICETOKEN_INVALID_STATUS_CODE = 4004;
        int ACCOUNT_IS_NULL_STATUS_CODE = 4005;
        int SIGNATURE_INVALID_STATUS_CODE = 4006;

        int COMMON_ST_AUTH_CHECK_FAILED_STATUS_CODE = 5001;
        int EMPTY_AUTHTOKEN_STATUS_CODE = 5002;
        int SIGN_NOT_MATCHED_STATUS_CODE = 5003;
        int PIC_IS_OVER_SIZE = 5004;
    }

    /**
     * Agreement states "1", "0" and "-1" as strings; the other members are storage keys and a
     * deep-link scheme.
     */
    interface AgreeStateKey {
        String KEY_AGREE_STATE_NEED_UPDATE = "1";
        String KEY_AGREE_STATE_UNNEED_UPDATE = "0";
        String KEY_AGREE_STATE_UNLOGIN = "-1";
        String KEY_AGREE_STATE = "agree_state";
        /**
         * Equals HNID_HOST_SCHEME + "/" + UnifyExportPath.AGREE_UPDATE but is written out in full,
         * so the three must be edited together to stay in step.
         */
        String KEY_AGREE_STATE_AGREE_UPDATE_SCHEME = "hihonorid://com.hihonor.id/AgreeUpdate";
        String KEY_AGREE_STATE_AGREE_UPDATE_URI = "agree_update_uri";
        String KEY_AGREE_STATE_LAST_REQUEST_TIME = "last_request_time";
    }

    /**
     * Agreement ids as strings; AGREE_BLANK ("9999") fills unused slots of AGREE_ID_LIST, and
     * PRIVACYPOLICYID_AND_TERMSID ("1") names a combined id. GUARDIAN_AGREEMENTS is a key with the
     * same text as GUARDIAN_AGR_VERS, not an id.
     */
    interface AgreementID {
        String VIP_TERMSID = "6";
        String PARENTAGREEID = "7";
        String OPEN_SOURCE_LICENSES = "18";
        String TERMSID = "0";

        /**
         * 《用户协议和隐私政策》 是统一所有条款的ID
         */
        String PRIVACYPOLICYID = "2";

        String PRIVACYPOLICYID_AND_TERMSID = "1";

        String AGREE_BLANK = "9999";

        String PRIVACESTAGEMENT = "16";
        String GUARDIAN_AGREEMENTS = "guardianAgrVers";

        String ADVERT_NOTICE_ID = "10";
        String CONFIRMAGEID = "11";
        String BASE_AGREE_NOTICE_ID = "12";
        String PARENT_AGREE_NOTICE_ID = "13";

        String USER_AGREEMENT_NOTICE_ID = "17";
        String HONOR_INFORMATION_COLLECTED = "1601";
        String HONOR_INFORMATION_SHARED = "1602";

        String OAID_PRIVACY_AGEMENT = "19";
    }

    /**
     * Positions in AGREE_ID_LIST: indexes 3, 4 and 9 hold AGREE_BLANK, index 5 holds
     * ADVERT_NOTICE_ID, and AGREEMENT_UPDATE_MAX_FLAG (12) equals the list's length, so
     * AGREE_ID_LIST.get(AGREEMENT_UPDATE_FLAG_ADVERT) returns "10". Adding or moving an entry in
     * that list shifts every index here.
     */
    interface AgreementUpdateFlagIndex {
        int AGREEMENT_UPDATE_FLAG_IGNORE1 = 3;
        int AGREEMENT_UPDATE_FLAG_IGNORE2 = 4;
        int AGREEMENT_UPDATE_FLAG_ADVERT = 5;
        int AGREEMENT_UPDATE_FLAG_IGNORE3 = 9;

        int AGREEMENT_UPDATE_MAX_FLAG  = 12;
    }

    /**
     * Request ids 1 to 3 for the three agreement calls, with no 0.
     */
    interface AgreementReqId {
        int AGREEMENT_REQ_GET_AGRS = 1;
        int AGREEMENT_REQ_GET_USER_AGRS = 2;
        int AGREEMENT_REQ_UPDATE_USER_AGRS = 3;
    }

    /**
     * FROM_PHONE is 0 and FROM_EMAIL 1, so an int extra read with a default of 0 is taken as
     * phone.
     */
    interface RegisterVerifyCodeFromType {
        int FROM_EMAIL = 1;
        int FROM_PHONE = 0;
    }

    /**
     * ACTIVITY_NAME is a fully qualified class name as text; renaming or moving that class does
     * not update it, and a component built from it would then no longer resolve.
     */
    interface WebviewSelfService {
        String ACTIVITY_NAME = "com.hihonor.hnid.europe.apk.ui.WebViewSelfServiceActivity";
        String SERVICEDATA = "servicedata";
        String IS_SECURITY_CENTER = "is_security_center";
        String OK = "ok";
    }

    /**
     * Scene ids "1" to "4" as strings for the site-id query.
     */
    interface QuerySiteIdSceneId {
        String COMMON_LOGIN = "1";
        String LOGIN_SMS_LOGIN = "2";
        String Common_REGISTER = "3";
        String CHK_PHONE_RE_REGISTER = "4";
    }

    /**
     * RESULT is the key and OK / OK_RESET_PWD are the values stored under it; the two values are
     * distinct texts, so equals tells which outcome came back.
     */
    interface DelUser {
        String RESULT = "delUserResult";
        String OK = "ok";
        String OK_RESET_PWD = "ok_reset_pwd";
    }

    interface OcrAbilityCfg {
        String ID_OCR_ABILITY = "id-ocr";
        String EXTRA_REAL_NAME = "realName";
        int EVENT_ID_OCR_VERIFY = 907114622;
    }

    /**
     * Path names appended after HNID_HOST_SCHEME and a "/". Some contain their own "/"
     * (HOME_COUNTRY_CHANGE, REMOTE_ACCESS_AUTHORIZE) or "." (the VERIFYPWD_* pair), so splitting a
     * path on those characters would cut them apart; matching is case-sensitive, which matters for
     * the all-lower-case LOGIN_BY_PWD.
     */
    interface UnifyExportPath {
        String AGREE_UPDATE = "AgreeUpdate";
        String AGREE_SHOW = "AgreeShow";
        String HOME_COUNTRY_CHANGE = "Private/ServiceCountryChange";
        String SECURITYCENTER = "SecurityCenter";

        String ACCOUNTCENTER = "AccountCenter";

        String LOGIN_BY_PWD = "loginbypassword";
        String QRCODE_REAL_NAME_VERIFY = "qrCodeRealNameVerify";
        String SELECT_ACCOUNT_AUTH = "selectAccountAuth";

        String BIND_SECURITY_MOBILE = "bindSecurityMobile";
        String BIND_MOBILE_PHONE = "BindMobilePhone";
        String EMERGENCY_CONTACT = "EmergencyContact";
        String VERIFY_MOBILE_PHONE_PROMPT = "VerifyMobilePhonePrompt";

        String VERIFY_PWD = "VerifyPassword";
        String MODIFY_PWD = "ModifyPassword";
        String FORGOT_PWD = "ForgotPassword";
        String SET_PASSWORD = "SetPassword";
        String BIND_EMAIL = "BindEmail";
        String VERIFYPWD_CHANGE_LOCKSCREEN = "VerifyPwd.ChangeLockScreen";
        String VERIFYPWD_CLOSE_LOCKSCREEN = "VerifyPwd.CloseLockScreen";

        String REAL_NAME_VERIFY = "RealNameVerify";
        /**
         * SET_BIRTHDAY here is "SetBirthday" while AccountDetail.SET_BIRTHDAY is "setBirthday";
         * the first letter's case differs, so they never match each other.
         */
        String SET_BIRTHDAY = "SetBirthday";
        String FAMILY_INVITATION = "familyInvitation";

        String BIND_ACCOUNT = "BindAccount";
        String FAMILY_APPLICATION = "familyApplication";
        String APPEAL = "Appeal";
        String UNREGISTER = "Unregister";

        String ADD_TO_CSI = "AddTCSI";
        String VERIFY_PWD_ADD_TCSI = "VerifyPwdAddTCSI";
        String LOGOUT_FROM_SETTINGS = "logout";
        String REMOTE_ACCESS_AUTHORIZE = "Private/RemoteAccessAuthorize";
        String PICTURE_SETTING = "PictureSetting";
        String BIND_SECURITY_EMAIL = "BindSecurityEmail";

        String NAME_TAG = "name";
        String VER_SEC_CODE = "VerifyLoginSecLogin";
        String AUTH_APP_LIST = "AuthAppList";
    }

    interface HeartbeatKeys {
        String KEY_HEARTBEAT_SUPPORT = "heartbeatSupport";
        String KEY_LAST_HEARTBEAT_TIME = "lastHeartbeatTime";
    }

    /**
     * Three protection statuses 0, 1 and 2, with 0 meaning off.
     */
    interface UserAccountProtect {
        int STATUS_OFF = 0;
        int STATUS_10 = 1;
        int STATUS_20 = 2;
    }

    interface UserAccountType {
        String SECURITY_PHONE = "SECURITY_PHONE";
        String SECURITY_EMAIL = "SECURITY_EMAIL";
    }

    interface UnifyExportEventId {
        int EVENT_ID_START = 907114814;
        int EVENT_ID_RESULT = 907114815;
    }

    interface AccountDetail {
        String EXTRA_OPERATE_TYPE = "accountDetailType";
        String SET_BIRTHDAY = "setBirthday";
    }

    interface HnAccountState {
        String LOGIN = "Hwid.event.LOGIN";
        String LOGOUT = "Hwid.event.LOGOUT";
        String TOKENINVALID = "Hwid.event.TOKEN_INVALID";
    }

    /**
     * Login types as lower-case strings; HONOR has the same text as PhoneBrand.HONOR, while
     * DEFAULT_HONOR is the upper-case form, which equals does not match.
     */
    interface LoginType {
        String HW = "hw";
        String HONOR = "honor";
        String WEIXIN = "weixin";
        String WEIBO = "weibo";
        String QQ = "qq";
        String GOOGLE = "google";
        String TWITTER = "twitter";
        String CTCC_LOGIN = "ctcclogin";
        String CUCC_LOGIN = "cucclogin";
        String SIMPLE_LOGIN_BY_SMS = "simpleloginbysms";
        String LOGIN_BY_QR_CODE = "loginbyqrcode";
        String LOGIN_BY_ACCOUNT = "loginbyaccount";
        String LOGIN_BY_SMS = "loginbysms";
        String FACEBOOK = "facebook";
    }

    /**
     * START_ACTIVITY_BY_FLAG, SITEID_INTERNAL, SHOW_ADVERT_FLAG and TEXT_COUNT_LINE are all 1 but
     * unrelated; a field meant for one of them would also test equal to the others, so each must
     * be compared only with its own constant.
     */
    interface RegisterScene {
        int START_ACTIVITY_BY_FLAG = 1;
        int SITEID_INTERNAL = 1;
        String SIMPLE_REGISTER = "simpleregister";
        String CTCC_REGISTER = "ctccregister";
        String CUCC_REGISTER = "cuccregister";
        String CMCC_REGISTER = "cmccregister";
        String ADULT_REGISTER = "adultregister";
        String CHILD_REGISTER = "childregister";
        String CHILD_REGISTER_NEW = "childregisterdirect";
        String THIRD_REGISTER = "thirdbindnewaccount";
        String LOGIN_SMS_REGISTER = "loginsmsregister";
        int SHOW_ADVERT_FLAG = 1;
        int TEXT_COUNT_LINE = 1;
    }

    String STR_ISTHIRD_LOGIN = "isThirdLogin";
    String STR_STARTACTIVITYWAY = "startActivityWay";
    String STR_STARTACTIVITYFORM = "isFromGuide";
    String QRUSERID_KEY = "userID";
    String SITEID_FORQR_KEY = "siteID";
    String QRSITEID_KEY = "qrSiteID";
    /**
     * Same key text as EXTRA_OPLOG_CLIENT_TRANSACTION_ID further down, so both constants read and
     * write one extra.
     */
    String CTRANSID_KEY = "brariRen";
    String DEVICEINFO = "deviceInfo";
    String TOKEN_TYPE_INACTIVE = "9";
    String HAS_RENAME = "hanReName";
    String NEED_SHOW_REGISTER_USERNAME = "needShowRegisterUsername";
    String KEY_IS_FROM_CFG_CHANGE = "keyIsFromCfgChange";
    String KEY_SHOW_COUNTRY_NAME = "isShowCountryName";
    String KEY_IS_GOTO_ACCOUNTCENTER_AFTER_RELOGIN = "isGotoAccountCenterAfterRelogin";

    /**
     * SettingLoginStatusText and KeyMyCenter each declare a RES_ID_MYCENTER_INFO with different
     * text, so the member must always be qualified with its group name.
     */
    interface SettingLoginStatusText {
        String RES_ID_MYCENTER_INFO = "Settings.ID.Text";
    }

    interface KeyMyCenter {
        String KEY_FROM_SYSTEM_SETTING = "fromSystemSetting";
        String KEY_RESULT_FLAG = "result_flag";
        String RES_ID_MYCENTER_INFO = "MyCenterV2";
    }

    /**
     * The CLOUD_IS_CURRENT_* strings cover five states: true, false, unsupported, not logged in
     * and unknown; they are text, so Boolean.parseBoolean would fold every state except "true"
     * into false, and equals is needed to tell them apart.
     */
    interface Cloud {
        String CITY_LIST = "cityList";

        String CITY_NAME = "cityName";

        String PROVINCE_NAME = "provinceName";

        String CUR_PROVINCE_NAME = "curProvinceName";

        String CLOUD_MODULE_SWITCH_RETCODE = "module_switch_retcode";

        String CLOUD_MODULE_SWITCH_CONTENT = "module_switch_content";

        String CLOUD_MODULE_SWITCH_SUBTITLE = "module_switch_subtitle";

        String CLOUD_MODULE_SWITCH_CURRENT_DEVICE = "module_switch_current_device";

        String CLOUD_IS_CURRENT_TRUE = "true";

        String CLOUD_IS_CURRENT_FALSE = "false";

        String CLOUD_IS_CURRENT_UNSUPPORT = "unsupport";

        String CLOUD_IS_CURRENT_UNLOGIN = "unlogin";

        String CLOUD_IS_CURRENT_UNKNOW = "unknow";

        String ACTION_HEAD_PIC_CHANGE = "com.hihonor.id.ACTION_HEAD_PIC_CHANGE";

        String KEY_ACCOUNT_NAME = "key_account_name";

        /**
         * Content URIs kept as Strings; each must go through Uri.parse before a query.
         */
        String CONTENT_PROVIDER_URI_DATA_SYNC_STATUS = "content://com.hihonor.hncloud.db.switchprovider/switchStatus";

        String CONTENT_PROVIDER_URI_PAY = "content://com.hihonor.pay.provider/badge";

        String CONTENT_PROVIDER_URI_PAY_INFO = "content://com.hihonor.pay.provider/payInfo";

        /**
         * Same text as the top-level ACTION_ACCOUNT_CENTER further down; both name one action.
         */
        String ACTION_ACCOUNT_CENTER = "com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY";

        String ACTION_ACCOUNT_LOGIN = "com.android.settings.action.IA_SETTINGS";

        String ACTION_ACCOUNT_DETAIL = "com.hihonor.id.ACTION_ACCOUNT_DETAIL";
        String CONTENT_STARTSOURCE = "hwID";
        String ACTION_BIND_SAFEPHONE = "com.hihonor.id.ACTION.BINDSAFEPHONE.SUCCESS";

        /**
         * Upper-case "NULL", distinct from the top-level NULL ("null"); equals between them is
         * false.
         */
        String NULL_USRE_PICTURE_STRING = "NULL";
    }

    // 登录状态
    interface LoginStatus {
        String NEED_AUTH = "needAuth";
        String ONLY_REGISTER_PHONE = "onlyRegisterPhone";
        String IS_SAVE_LOGIN_CLIENT_INFO = "sdkType";
        String PARA_SMS_LOGIN = "isSMSLogin";
        String PARA_QRCODE = "qrCode";
        String ACTIVATE_VIP = "activateVip";
        String PREFERENCES_KEY_LAST_ACCOUNTNAME = "accountName";
        //打开二维码需要的参数
        String PARA_SCAN_URL = "qrcode_intent_key";//二维码数据
        /**
         * Same key text as QRSITEID_KEY near the top.
         */
        String PARA_QRSITEID = "qrSiteID";
        String PARA_REQCLIENTTYPE = "reqClientType";
        String SCOPE = "scope";
        String IS_FROM_APK = "isFromApk";
        String IS_TRANS_NAVIGATION_BAR = "isTransNavigationBar";
        String PARA_REQUEST_TOKEN_TYPE = "requestTokenType";
        String CHOOSE_WINDOW = "chooseWindow";

        String PARA_APPCHANNEL = "loginChannel";//渠道
        String PARA_IS_OOBE = "isOOBE";
        String PARA_OOBE_STATUS = "oobeStatus";
        String PARA_POP_LOGIN = "popLogin";
    }

    interface RealNameStatus {
        String NO_REAL_NAME_VERIFY_RESULT = "0000000000";

        String IS_RANDOMABLE = "isRandomable";
        String IS_WATERABLE = "isWaterable";
        String ACTIONS = "actions";
        String IS_SPLIT_SCREEN = "isSplitScreen";
        String PREVIEW_RECT = "previewRect";
        String FACE_LIMIT_RECT = "faceLimitRect";
        String IS_FOLDABLE_SCREEN_EXPAND = "isFoldableScreenExpand";
        String OPEN_SOUND = "openSound";
        String SELECT_ACTIONS_NUM = "selectActionsNum";
        String SINGLE_ACTION_DECT_TIME = "singleActionDectTime";
        String M_MOVE = "mMove";
        String M_REZION = "mRezion";
        String RESULT = "result";

        //返回的实名结果
        String VERIFY_TYPE = "verifyType";
        String PIC_RESULT = "pic_result";
        String RESULT_SUCCESS = "success";
        String RESULT_FAIL = "fail";
        String LINK_RESULT = "link_result";
        //实名选项集合
        String FACE_RESULT = "face_result";
        String ID_CARD_RESULT = "idcard_result";
        String DELETE_RESULT = "delete_result";
        String COMPREHENSIVE_SET = "comprehensive_set";
        //实名选项对应type值
        int DEFAULT_VERIFY_TYPE = -1;
        /**
         * Three numberings for the same two checks: FACE_VERIFY_TYPE 0 and ID_CARD_VERIFY_TYPE 1,
         * SCENE_TYPE_FACE 2 and SCENE_TYPE_ID_CARD 1, and ID_VERIFY_TYPE_FACE "4" and
         * ID_VERIFY_TYPE_ID_CARD "3"; a value means something only against the set it was written
         * with.
         */
        int FACE_VERIFY_TYPE = 0;
        int ID_CARD_VERIFY_TYPE = 1;
        int SCENE_TYPE_FACE = 2;
        int SCENE_TYPE_ID_CARD = 1;
        int SCENE_TYPE_DELETE = 0;
        String ID_VERIFY_TYPE_FACE = "4";
        String ID_VERIFY_TYPE_ID_CARD = "3";

        //返回的结果为-1015说明没有SD卡读写权限
        String SD_OPEN_ERROR = "-1015";
        //返回的结果为-1014说明授权RPsdk时相机打开失败
        String CAMERA_FAILED_TO_OPEN = "-1014";
        //返回的结果为-1013授权过期，重新授权
        String SDK_AUTHORIZATION_EXPIRED = "-1013";
        //返回的结果为-1012初始化失败
        String SDK_INIT_ERROR = "-1012";

        //实名认证结果广播
        String REALNAME_CHANGE_BROADCAST_ACTION = "com.hihonor.id.ACTION_REALNAME_CHANGE";
        /**
         * Pairs with REALNAME_CHANGE_BROADCAST_ACTION: a broadcast sent with this permission
         * reaches only receivers that hold it, so the text must match the declared permission
         * exactly.
         */
        String REALNAME_CHANGE_BROADCAST_RECEIVER_PERMISSION = "com.hihonor.id.permission.REALNAME_CHANGE";
        String CHECK_PASS = "check_pass";

        /**
         * 2 stays clear of the platform's RESULT_OK (-1), RESULT_CANCELED (0) and
         * RESULT_FIRST_USER (1).
         */
        int VERIFY_FAIL_RESULT_CODE = 2;
    }

    /**
     * Fully qualified class names as text; they are not checked at compile time, so moving or
     * renaming one of these classes leaves the string pointing at nothing.
     */
    String WEB_AUTH_ACTIVITY_FILE_PATH = "com.hihonor.cloudservice.hnid.api.impl.WebAuthorizationActivity";
    String ACCOUNTMANAGERACTIVITY_FILE_PATH = "com.hihonor.hnid.manager.AccountManagerActivity";
    String AUTHENTICATORACTIVITY_FILE_PATH = "com.hihonor.hnid.manager.accountmgr.AuthenticatorActivity";
    String GET_TOKEN_ACTIVITY_FILE_PATH = "com.hihonor.hnid.manager.accountmgr.auth.GetTokenActivity";
    // 服务token无效
    String ACTION_SERVICE_TOKEN_INVALID = "com.hihonor.id.SERVICE_TOKEN_INVALID";

    /**
     * Broadcast actions; a receiver's IntentFilter must use the same text, including case.
     */
    String ACTION_AUTHORIZATION_SUCCESS = "com.hihonor.id.ACTION.LOCAL_BROADCAST.AUTHORIZATION_SUCCESS";
    String ACTION_LOGIN_SUCCESS_INNER = "com.hihonor.id.innerLoginSuccess";
    String ACTION_LOGIN_SUCCESS_ANONYMOUS = "com.hihonor.id.loginSuccess.anonymous";
    String ACTION_LOGIN_CANCEL = "com.hihonor.cloudserive.loginCancel";
    String ACTION_DEVICE_CHANGE_INNER = "com.hihonor.hnid.deviceChange";
    String ACTION_SERVICE_COUNTRY_CHANGE_INNER = "com.hihonor.id.localbroadcast.COUNTRY_AREA_CHANGE";
    String ACTION_ACTION_ACCOUNT_STATE_CHANGE = "com.hihonor.id.ACTION_ACCOUNT_STATE_CHANGE";
    String ACTION_ACCOUNTNAME_CHANGE = "com.hihonor.id.ACTION_ACCOUNTNAME_CHANGE";
    String ACTION_LOGOUT = "com.hihonor.id.ACTION_LOGOUT";
    String ACTION_LOGOUT_CANCEL = "com.hihonor.id.ACTION_LOGOUT_CANCEL";
    String ACTION_LOGOUT_FOR_APP = "com.hihonor.id.ACTION_LOGOUT_FOR_APP";
    /**
     * The string "32", one of the third-party type codes alongside TYPE_WEIXIN and the others
     * above.
     */
    String TYPE_H_W = "32";
    String PACKAGE_NAME_MY_CENTER = "com.hihonor.mycenter";
    String ACTION_MY_CENTER = "com.hihonor.mycenter.launcher";
    String HONOR_PACKAGE_NAME = "com.hihonor.id";
    interface PackageName {
        String MY_HONOR = "com.hihonor.phoneservice";
    }
    String DEEPLINK_MYHONOR_URL = "honorphoneservice://externalapp/share?url=";
    String DEEPLINK_SUBSC_INPO_URL = "hnquickapp://app/com.hihonor.mysubscription.quickapp/pages/articleCenter";
    String EXTRA_FROM_ADD_PHONE = "addPhoneNum";
    String EXTRA_FROM_ACCOUNT_CENTER = "from_account_center";
    String EXTRA_REQUEST_CODE = "requestCode";
    String EXTRA_APPBRAND = "appBrand";
    /**
     * Computed from BaseUtil.getAccountType() when the interface initialises, like HNID_APPID;
     * fixed afterwards, and reading it triggers that initialisation.
     */
    String HONOR_ACCOUNT_TYPE = BaseUtil.getAccountType();
    String HONOR_CLOUND_AUTHTOKEN_TYPE = BaseUtil.getCurPackageName();
    String EXTRA_ACCOUNTTYPE = "accountType";
    String HONOR_CLOUND_AUTHTOKEN_OLD_TYPE = "cloud";
    String EXTRA_HWACCOUNT = "hwaccount";
    String EXTRA_USERNAME = "userName";
    /**
     * Same key text as KEY_SECRET near the end; both refer to one extra.
     */
    String EXTRA_ACCOUNTPWD = "password";
    /**
     * EXTRA_DEVICEID ("deviceId") and EXTRA_DEVICE_ID ("deviceID") differ only in the case of the
     * last letter, so they are two separate keys, while EXTRA_DEVICETYPE and EXTRA_DEVICE_TYPE
     * share the text "deviceType" and are one.
     */
    String EXTRA_DEVICEID = "deviceId";
    String EXTRA_DEVICETYPE = "deviceType";
    String EXTRA_SITEID = "siteId";
    String EXTRA_RANDOMKEY = "rkey";
    String EXTRA_SDKVERSION = "sdkVersion";
    String EXTRA_BUNDLE = "bundle";

    String EXTRA_REQTOKENTYPE = "RequestTokenType";
    String EXTRA_PARCE = "parce";
    String FLAG_RQUEST_TOKEN_TYPE = "FLAG_RQUEST_TOKEN_TYPE";
    String EXTRA_FINISH_ACTIVITY = "finish";
    String EXTRA_CLIENT_ID =  "clientID";
    String EXTRA_UPDATE_AGREEMENT = "updateAgreement";
    String EXTRA_UPDATE_AGREEMENT_BUNDLE = "extraUpdateAgreementBundle";
    String EXTRA_LOGIN_BUNDLE = "extraLoginBundle";

    /**
     * Same text "resultCode" as CardWallet.RESULT_CODE; values stored under one key text in a
     * single Bundle overwrite each other.
     */
    String EXTRA_DEVICE_CHANGE_RESULT_CODE = "resultCode";
    String EXTRA_SERVICE_SITE_ID = "serviceSiteID";
    String EXTRA_SERVICE_COUNTRY_CODE = "serviceCountryCode";
    String EXTRA_SERVICE_COUNTRY_ADDRESS_DOMAIN = "serviceCountryAddressDomain";
    String EXTRA_SERVICE_COUNTRY_SITE_ID = "serviceCountrySiteId";
    String EXTRA_USER_ACCOUNT = "extraUserAccount";

    String EXTRA_IF_DEV_LOGOUT = "ifDevLogout";
    String CANCEL_RELOGIN = "CANCEL_RELOGIN";

    String EXTRA_USER_NAME = "extraUserName";
    String EXTRA_USER_PWD = "extraUserPassword";
    String EXTRA_TIME_STEP = "timeStep";
    String EXTRA_TOTPK = "totpK";

    String EXTRA_QR_CODE_SITE_ID = "qrCodeSiteId";
    String EXTRA_USE_SELF_ACCOUNT = "useSelfAccount";

    String EXTRA_UDID = "udid";
    String KEY_HASH_DEVICE_UDID = "udidHash";
    String PARA_TREMS_OR_POLICY = "termsOrPolicy";
    String PARA_PRIVACY_TYPE = "privacyType";
    String PARA_TOKEN = "token";
    String PARA_ERRORCODE = "errorCode";
    String PARA_ERRORDESC = "errorDesc";
    String PARA_NICK_NAME = "nickName";
    String PARA_ACCOUNT_NAME = "accountName";
    String PARA_ACCOUNT_ANONYMOUS = "accountAnonymous";
    String PARA_COMPLETED = "completed";
    String PARA_CODE = "code";
    String PARA_TOKEN_INVALIDATED = "tokenInvalidate";
    String PARA_REQUEST_EXTRA = "requestExtra";
    String PARA_LOGIN_WITH_USERNAME = "loginWithUserName";
    String PARA_LOGIN_WITH_USERTYPE = "loginWithUserType";
    String PARA_TOP_ACTIVITY = "topActivity";
    String PARA_QRTOKEN = "qrToken";
    String PARA_FORCE_TARGET_ACTIVITY = "ForceTargetActivity";
    String PARA_FROM_ABOUT = "fromAbout";
    String REPORT_NAME = "ForceReportName";
    String PARA_FAQ_CHANNEL = "1014";

    /**
     * 5000 ms, five seconds by the MILLIS in its name; CONNECT_TIME_OUT_MILLIS is 1000, one
     * second.
     */
    int JOIN_OR_REMOTEAUTH_TIME_OUT_MILLIS = 5000;
    String EXTRA_COOKIE = "Cookie";

    String PARA_FAQ_LOG_SERVER_APPID = "8001";
    String PARA_FAQ_TYPE_CODE_OF_ACCOUNT = "SF-10044874";

    String PUSH_LOGIN_TYPE = "push_login_type";

    String ACTION_STARTUP_GUIDE = "com.hihonor.id.STARTUP_GUIDE";
    String ACTION_START_BY_OOBE = "com.hihonor.id.START_BY_OOBE";
    String ACTION_START_BY_OOBE_APP = "com.hihonor.id.action.START_BY_OOBE_APP";
    String ACTION_FAQ = "com.hihonor.id.ACTION_FAQ";

    String APP_NAME = "appName";
    String EXTRA_ACCOUNT_SITE_DOMAIN = "siteDomain";
    String EXTRA_ACCOUNT_AS_SERVER_DOMAIN = "asServerDomain";
    String EXTRA_ACCOUNT_CAS_SERVER_DOMAIN = "casServerDomain";
    String EXTRA_ACCOUNT_OAUTH_DOMAIN = "oauthDomain";

    String EXTRA_ACCOUNT_BUNDLE = "accountBundle";
    String EXTRA_ACCOUNT_HOME_ZONE = "homeZone";
    String EXTRA_DEVICE_ID = "deviceID";
    // 帐号是否存在标记
    String HAS_ACCOUNT_IN_SYSDB = "HAS_ACCOUNT_IN_SYSDB";
    //非系统用户登录id标记
    String EXTRA_LOGINUSERNAME = "loginUserName";
    String EXTRA_IS_FROM_UNIT_LOGIN = "is_from_unit_login";
    String IS_FROM_ONEKEY = "isfromonekey";
    String IS_FROM_ONEKEY_BIRTHDAY_UNSET = "isFromOneKeyBirthdayUnset";
    //兼容开放SDK
    String EXTRA_FILL_REGISTERED_ACCOUNT = "fillRegisteredAccount";
    String EXTRA_AUTH_CODE = "authcode";//验证码
    String EXTRA_AUTH_TYPE = "authtype";
    String EXTRA_AUTH_NAME = "authname";
    int FLAG_NUMBER_PORTABILITY = 3; // 携号转网号码失效状态

    String SRC_SCENID = "srcscenid";
    /**
     * Minimum user-name length, below the KEY_LOGINID_MIN_LENGTH (6) to KEY_LOGINID_MAX_LENGTH
     * (30) limits for login ids.
     */
    int USERNAME_MIN_LENGTH = 4;

    String EXTRA_VERIFY_PWD_TYPE = "VERIFY_PASSWORD_TYPE";

    String EXTRA_LOGININFO = "userLoginInfo";

    /**
     * Account statuses "0" to "3" as strings; USER_ACCOUNT_STATUS_TWO sits a few lines down, apart
     * from the others, but belongs to the same set.
     */
    String USER_ACCOUNT_STATUS_ZERO = "0";
    String USER_ACCOUNT_STATUS_ONE = "1";
    String USER_ACCOUNT_STATUS_OVERSEA_SITE = "3";

    String USER_ACCOUNT = "userAccount";
    String KEY_ALLOW_CHANGEACCOUNT = "allowChangeAccount";
    String KEY_PHONE_NUMBER = "phone_number";
    String LOGINID_PROMPT = "account_loginid_prompt";

    String USER_ACCOUNT_STATUS_TWO = "2";

    String EXTRA_DEVICE_TYPE = "deviceType";
    String EXTRA_USERACCOUNTINFO = "userAccountInfo";

    /**
     * Twelve agreement ids in fixed order, AGREE_BLANK filling indexes 3, 4 and 9;
     * AgreementUpdateFlagIndex and AGREEMENT_UPDATE_MAX_FLAG depend on these positions. The
     * wrapper is unmodifiable, so add or set throws UnsupportedOperationException, and
     * indexOf(AGREE_BLANK) returns 3, the first placeholder.
     */
    List<String> AGREE_ID_LIST = Collections.unmodifiableList(Arrays.asList(
            AgreementID.PRIVACYPOLICYID, AgreementID.TERMSID, AgreementID.PARENTAGREEID,
            AgreementID.AGREE_BLANK, AgreementID.AGREE_BLANK, AgreementID.ADVERT_NOTICE_ID,
            AgreementID.CONFIRMAGEID, AgreementID.BASE_AGREE_NOTICE_ID, AgreementID.PARENT_AGREE_NOTICE_ID,
            AgreementID.AGREE_BLANK, AgreementID.PRIVACESTAGEMENT, AgreementID.USER_AGREEMENT_NOTICE_ID));
    /**
     * AGREE_ID_LIST with the three AGREE_BLANK placeholders removed: nine ids in the same relative
     * order, so contains on this list tests for a real id and is false for AGREE_BLANK.
     */
    List<String> AGREE_VALID_ID_LIST = Collections.unmodifiableList(Arrays.asList(
            AgreementID.PRIVACYPOLICYID, AgreementID.TERMSID, AgreementID.PARENTAGREEID,
            AgreementID.ADVERT_NOTICE_ID, AgreementID.CONFIRMAGEID, AgreementID.BASE_AGREE_NOTICE_ID,
            AgreementID.PARENT_AGREE_NOTICE_ID, AgreementID.PRIVACESTAGEMENT, AgreementID.USER_AGREEMENT_NOTICE_ID));

    /**
     * The five notice ids, each also a member of AGREE_VALID_ID_LIST.
     */
    List<String> AGREE_NOTICE_LIST = Collections.unmodifiableList(
            Arrays.asList(AgreementID.ADVERT_NOTICE_ID, AgreementID.CONFIRMAGEID,
                    AgreementID.BASE_AGREE_NOTICE_ID, AgreementID.PARENT_AGREE_NOTICE_ID,
                    AgreementID.USER_AGREEMENT_NOTICE_ID));

    /**
     * Ids split over two pages, four here and two in AGREE_ID_PAGE2_LIST, six in all;
     * PARENTAGREEID, CONFIRMAGEID and PARENT_AGREE_NOTICE_ID are on neither page.
     */
    List<String> AGREE_ID_PAGE1_LIST = Collections.unmodifiableList(
            Arrays.asList(AgreementID.PRIVACYPOLICYID, AgreementID.ADVERT_NOTICE_ID,
                    AgreementID.BASE_AGREE_NOTICE_ID, AgreementID.PRIVACESTAGEMENT));

    List<String> AGREE_ID_PAGE2_LIST = Collections.unmodifiableList(
            Arrays.asList(AgreementID.TERMSID, AgreementID.USER_AGREEMENT_NOTICE_ID));

    /**
     * Boxed Integers 0 to 3; contains(int) autoboxes its argument, so
     * contains(CaptureType.NO_CAPTCHA) is false and contains(2) is true.
     */
    List<Integer> WHOLE_CAPTCHA_JY_TYPE = Collections.unmodifiableList(
            Arrays.asList(CaptureType.CAPTCHA_JY_AI, CaptureType.CAPTCHA_JY_SLIDE,
                    CaptureType.CAPTCHA_JY_PICTURE, CaptureType.CAPTCHA_JY_VOICE));

    /**
     * Requires the first character to be an ASCII letter; with matcher(s).matches(), "a1" passes
     * and "1a" fails, and because "." stops at line breaks by default, "a\nb" fails too.
     */
    Pattern PATTERN_LETTER = Pattern.compile("^[a-zA-Z].*");
    /**
     * Letters, digits, underscore and hyphen only; the * lets the empty string match, so rejecting
     * empty input needs a separate length check. "user_01-x" passes and "a.b" fails.
     */
    Pattern PATTERN_CHARACTER = Pattern.compile("[a-zA-Z0-9_-]*");

    interface SetBirthdayScene {
        String KEY_SCENE_TYPE = "set_birthday_scene_type";
        int FAMILY_INTRODUCTION = 1;
    }


    String EXTRA_VERIFY_RESULT = "verifyResult";
    String VERIFY_PWD_TYPE_GRANTED = "granted";
    /**
     * Scene ids as strings: this "6", CHANGE_PHONE_SCENCE_ID "5", REGISTER_SCENCE_ID "3" and
     * LOGINSMS_SCENCE_ID "2", with THIRD_AUTH_GET_SCENCE_ID "20" and THIRD_AUTH_CHECK_SCENCE_ID
     * "120".
     */
    String ADD_PSW_SCENCE_ID = "6";

    String EXTRA_IS_VERIFY_PWD_FINISH = "isVerifyPwdFinish";

    String EXTRA_NEED_VERIFY_PASSWORD = "needVerifyPassword";

    String EXTRA_SHIPPING_ADDRESS_LIST = "shippingAddressList";

    String IS_FROM_OVERSEA_OOBEPRE = "is_from_oversea_oobepre";

    String IS_FROM_START_UP_GUIDE_OOBEPRE = "is_from_start_up_guide_oobepre";

    String IS_FROM_START_UP_OOBE_INTRODUCTION = "is_from_start_up_oobe_introduction";

    String IS_FROM_ONEKEY_NOT_BACK_HOME = "is_from_onekey_not_back_home";

    /**
     * 1 and 0 as int flags; NO_LOGIN_SITEID below is 0 as well but is a site id, not one of these
     * flags.
     */
    int IS_SEC_RELEASE_NUMBER = 1;
    int NOT_SEC_RELEASE_NUMBER = 0;
    int NO_LOGIN_SITEID = 0;
    String THIRD_ACCOUNT_DEFAULT_NAME = "ThirdAccount";
    interface LoginPwdActivity {
        String REQUEST_CODE = "request_code";
        String SITE_ID = "site_id";
        String ACCOUNT_NAME = "account_name";
        String TOKEN_TYPE = "token_type";
        String ACCOUNT_TYPE = "account_type";
        /**
         * An action string; a screen is reachable through it only if an IntentFilter declares the
         * same text.
         */
        String ACTION_LOGIN_BY_PWD = "com.hihonor.id.ACTION_LOGIN_BY_PWD";
    }

    String EXTRA_COUNTRY_LIST = "registerCountryList";
    String EXTRA_OVERSEA_THIRD_TYPE = "overseaThirdType";
    String EXTRA_IS_QR_RELOGIN = "is_qr_relogin";
    String IS_QR_LOGIN = "is_qr_login";
    String EXTRA_IS_QR_LOGIN_TIMEOUT = "is_qr_login_timeout";
    String EXTRA_IS_ST_RELOGIN = "is_st_relogin";

    interface FamilyPayKey {
       /**
        * CLIENT_ID is "clientID", the same text as EXTRA_CLIENT_ID, and CLIENTNICKNAME equals
        * EXTRA_CLIENT_NICK_NAME; both pairs refer to the same extras.
        */
       String CLIENTNICKNAME = "clientNickName";
       String CLIENT_ID = "clientID";
       String Family_Grant_ACTION = "com.hihonor.pay.intent.action.Family_Grant";
    }

    // 三方账号帐号token内容
    interface ThirdAccount {
        //wechat openSDK相关
        String ACTION_PAY_ACTIVITY_FILTER = "com.hihonor.action.cashierPayActivity";
        String ACTION_PAY_BRIDGE_ACTIVITY = "com.hihonor.it.ips.cashier.wechatpay.ui.WeChatPayBridgeActivity";
        String ACTION_HWID_GOOGLE_LOGIN_RESP = "com.hihonor.hnid.third.ACTION_GOOGLE_LOGIN_RESP";
        String OPEN_WEIXIN_FROM_LOGIN = "login";
        String PARAM_BIND_THIRD_ACCOUNT_LOGIN = "third_is_account_login";//是否从登录界面过来
        String PARAM_BIND_THIRD_ACCOUNT_WEIXIN = "third_is_weixin_bind";
        String PARAM_BIND_THIRD_ACCOUNT_GOOGLE = "third_is_google_bind";
        String PARAM_HAS_BIND_THIRD_ACCOUNT = "has_bind_success";
        String PARAM_LOGIN_THIRD_OPENID = "third_openid";
        String PARAM_LOGIN_THIRD_ACCESS_TOKEN = "third_access_token";
        String PARAM_LOGIN_ACCESS_TOKEN_SECRET = "access_token_secret";
        String PARAM_LOGIN_THIRD_FROM_TYPE = "third_from_type";
        String PARAM_LOGIN_THIRD_ACCOUNT_TYPE = "third_account_type";

        /**
         * A request code whose result arrives in onActivityResult under this int.
         */
        int RC_SIGN_IN = 20051;
        String PARAM_OPEN_WEIXIN_FROM_LOGIN_OR_REGISTER = "open_weixin_from_login_or_register"; //标志，判断是否从登录或者注册过来
        String PARAM_THIRD_ACCOUNT_STATUS = "third_account_status";//三方帐号类型
        String PARAM_THIRD_EMAIL_ADDRESS = "third_eamil_address";
        String PARAM_THIRD_FROM_ACCOUNT = "param_third_from_account"; //谷歌登录数据
        String IS_FROM_THIRD_BIND = "isFromThirdBind";
        String PARAM_LOGIN_THIRD_ACCOUNT_BIRTHDAY = "third_account_birthday";
        String PARAM_LOGIN_THIRD_ACCOUNT_CURRENTDAY = "third_account_currentday";
    }

    /**
     * Four event ids in sequence, 907114720 to 907114723, one for each reporting step named in the
     * comments.
     */
    interface LoginEventId {
        //登录开始打点
        int ACCOUNT_LOGIN_BEGIN = 907114720;
        //登录过程打点，这里主要埋点登录需要进行的一些关键步骤打点，方便后续分析用户登录时的数据
        int ACCOUNT_LOGIN_PROCESS = 907114721;
        //登录过程中异常打点，主要是埋点整个登录过程中需要捕获的各种异常
        int ACCOUNT_LOGIN_EXCEPTION = 907114722;
        //登录结果打点，主要是接口调用结果，调用错误码等
        int ACCOUNT_LOGIN_RESULT = 907114723;
    }

    // 行业配置信息埋点，配置项错误码，错误描述，请求URL，调用者信息
    interface ConfigurationEventId {
        //配置信息开始打点
        int ACCOUNT_CONFIGURATION_BEGIN = 907114730;
        //配置信息结果打点，主要是接口调用结果，调用错误码等
        int ACCOUNT_CONFIGURATION_RESULT = 907114731;
    }

    //登出打点id,包括初始化登出状态及登出结果的打点
    interface LogoutEventId {
        int EVENTID_LOGOUT = 907114732;
    }

    //此枚举是为了记录当前请求是Activity还是其他
    enum RequestActivity {
        /**
         * Declaration order fixes each constant's ordinal(), so inserting a constant before the
         * end shifts every later ordinal, and valueOf needs the exact name;
         * RequestCode_ONE_KEY_Login and the last constant RequestCode_ONE_KEY_LOGIN differ only in
         * case and are two separate constants.
         */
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
        RequestCode_ActivateVip,
        RequestCode_Agree,
        RequestCode_CheckIdentity,
        RequestCode_Third_CheckIdentity,
        RequestCode_SMS_Login,
        RequestCode_ONE_KEY_Login,
        RequestCode_Third_Bind_Verify_Phone,
        RequestCode_Set_Login_Birthday,
        RequestCode_QR_Login,
        RequestCode_JUMP_SMS_LOGIN,
        /**
         * 内部使用，为了区分从设置入口进入绑定邮箱激活页面
         */
            RequestCode_Setting_Email_Account_Acitivate,
        /**
         * 区分从应用调用入口进入绑定邮箱激活页面
         */
        RequestCode_App_Email_Account_Acitivate,
        /**
         * 内部使用，为了区分从指纹入口进入绑定邮箱激活页面
         */
            RequestCode_Fingerprint_Email_Account_Acitivate,

        RequestCode_FIDO_LOGIN,

        RequestCode_ONE_KEY_LOGIN

    }

    /**
     * STATUS_CLOSE has ordinal 0 and STATUS_OPEN 1; any mapping to ints by ordinal depends on that
     * order.
     */
    enum HnCloudStatus {
        STATUS_CLOSE,
        STATUS_OPEN
    }

    /**
     * RED_INVISIBLE has ordinal 0 and RED_VISIBLE 1, the same order as the ints NO_RED_TIP (0) and
     * RED_TIP (1).
     */
    enum HnCloudRecommend {
        RED_INVISIBLE,
        RED_VISIBLE
    }

    interface Vip {
        String AUTHORITY = "com.hihonor.vip.provider.HwIDVipProvider";

        String VIPDATABASE_TABLE_CONFIG = "vip_config";
        int CONFIG_LEVEL_NOT_SUPPORT = 0;
        int VERYFY_EMAIL_NOTIFY_ID = 10012;
        int ACTIVE_EMAIL_NOTIFY_ID = 10013;
        int WEEK_PWD_NOTIFY_ID = 10014;
        int SIM_CHANGE_DELAY_NOTIFY_ID = 10015;
        /**
         * 10 * 1000 is folded by javac into the constant 10000.
         */
        int GETRESOUCE_TIMEOUT = 10 * 1000;

        /**
         * Built from AUTHORITY and the table name, as its single path segment, when Vip is first
         * initialised; Uri.parse does no validation, so a typo in either part only shows when the
         * provider is queried. Reading Vip's int members does not initialise it, since they are
         * compile-time constants.
         */
        Uri VIP_PROVIDER = Uri.parse("content://" + AUTHORITY + "/" + VIPDATABASE_TABLE_CONFIG);
        /**
         * -1 marks a config level not yet loaded, apart from CONFIG_LEVEL_NOT_SUPPORT (0).
         */
        int CONFIG_LEVEL_NOT_INIT = -1;
    }

    /**
     * 操作类型,根据USERINFO_CHANGE广播中将SCENE_TYPE_PWD_CHANGE区分是登录密码还是双重验证的密码
     */
    interface AccountOprType {
        /**
         * 默认状态，此时账号处于非操作状态
         */
        int DEFAULT = -999;

        /**
         * 解除安全账号状态
         */
        int DEL_SAFE_ACCOUNT = -2;

        /**
         * 从非保护状态升级为保护状态
         * 转为双验证，或者变更安全账号
         */
        int CHANGE_SAFE_ACCOUNT = 3;

    }

    interface DeviceStatus {
        /**
         * KEY_REQ_TIME has the same text "reqTime" as EXTRA_OPLOG_REQTIME.
         */
        String EXTRA_DEVICE_STATUS = "deviceStatus";
        String KEY_BIND_FLAG = "bindFlag";
        String KEY_REQ_TIME = "reqTime";
    }

    /**
     * Ordinals follow declaration order, WEIXIN at 0 through HW at 6, so constants added after HW
     * leave the existing ordinals unchanged.
     */
    enum ThirdAccountType {
        /**
         * 微信登录
         */
        WEIXIN,
        /**
         * 微博登录
         */
        WEIBO,
        /**
         * QQ登录
         */
        QQ,
        /**
         * google登录
         */
        GOOGLEPLUS,
        /**
         * twitter登录
         */
        TWITTER,
        /**
         * Facebook登录
         */
        FACEBOOK,
        HW
    }

    /**
     * FLAG_FROM_* values run 2 to 31 with 0, 1, 7 to 9, 28 and 29 unassigned; each names one entry
     * point, so a new one must take an unused number. VERIFY_TYPE has the same text as
     * RealNameStatus.VERIFY_TYPE.
     */
    interface FingerPrint {
        String ACTION_FINGER_AUTH = "com.hihonor.id.FINGER_AUTH";
        String ACTION_FINGER_SUCCESS = "com.hihonor.cloudserive.fingerSuccess";
        String ACTION_FINGER_CANCEL = "com.hihonor.cloudserive.fingerCancel";
        String VERIFY_TYPE = "verifyType";
        String FINGER_ST = "fingerST";
        String EXTRA_FINGERPRINT_BIND_TYPE = "fingerprintBindType";

        String IS_SHOW_DIALOG = "isShowDialog";
        String START_WAY = "startway";

        /**
         * Open is "1" and closed "0", and CLEAN_VERIFY_TIME is also "0", so the same text means
         * different things depending on the key it is stored under.
         */
        String EXTRA_OPEN_FINGERPRINT_KEY = "1";
        String EXTRA_CLOSED_FINGERPRINT_KEY = "0";
        String CLEAN_VERIFY_TIME = "0";
        String EXTRA_VERIFY_TIMES = "verifyTimes";
        String EXTRA_BIND_FINGER_USERID = "bindFingetUserId";
        String EXTRA_IS_DELETE_HISTORY_ACCOUNT = "deleteHistoryAccount";
        String EXTRA_REQUEST_TOKEN_TYPE = "requestTokenType";

        String TEMP_ST = "tempST";
        String USE_FINGER = "use_finger";
        String IS_PWD_FLAG = "isPwdFlag";
        String VERIFY_FINGER = "verifyFinger";

        int FLAG_FROM_APP = 3;
        int FLAG_FROM_LOGOUT = 2;
        int FLAG_FROM_ACCOUNT_DETAIL = 4;
        int FLAG_FROM_SIM_CHANGE = 5;
        int FLAG_FROM_SECURITY_OPTION = 6;
        int FLAG_FROM_DELETE_QQ = 10;
        int FLAG_FROM_DELETE_WEIXIN = 11;
        int FLAG_FROM_DELETE_WEIBO = 12;
        int FLAG_FROM_DELETE_GOOGLE = 13;
        int FLAG_FROM_DELETE_FACEBOOK = 14;
        int FLAG_FROM_DELETE_TWITTER = 15;
        int FLAG_FROM_NON_SYS_USERID = 16;
        int FLAG_FROM_GRANTED = 17;
        int FLAG_FROM_HOME_COUNTRY = 18;
        int FLAG_FROM_CHANGE_LOCKSCREEN = 19;
        int FLAG_FROM_CLOSE_LOCKSCREEN = 20;
        int FLAG_FROM_APP_FOR_JOIN_TRUSTCIRCLE = 21;
        int FLAG_FROM_CHANGE_LOCKSCREEN_CHECK_IDENTITY = 22;
        int FLAG_FROM_EMERGENCY_CONTACT = 23;
        int FLAG_FROM_DELETE_DEVICE = 24;
        int FLAG_FROM_BIORECOGNITION_SWITH = 25;//点击生物识别开关验证指纹
        int FLAG_FROM_DELETE_H_W = 26;//点击解绑华为帐号
        int FLAG_FROM_OPEN_FINGERPRINT = 27;
        int FLAG_FROM_DOUBLE_VERIFY = 30;
        int FLAG_FROM_CLEAR_REAL_NAME = 31;
    }

    /**
     * Three consecutive event ids for the begin, process and result steps.
     */
    interface CommonEventId {
        int EVENTID_CLOUD_ACCOUNT_INNER_AIDL_BEGIN = 907114100;
        int EVENTID_CLOUD_ACCOUNT_INNER_AIDL_PROCESS = 907114101;
        int EVENTID_CLOUD_ACCOUNT_INNER_AIDL_RESULT = 907114102;
    }

    interface StartCloudEventId {
        int EVENTID_ONEKEY_LOGIN_START_CLOUD = 907114805;
    }

    /**
     * PASSWORD is 0 and AUTHCODE 1, so an auth mode read with a default of 0 is treated as
     * password.
     */
    interface AuthMode {
        int PASSWORD = 0;

        int AUTHCODE = 1;
    }

    /**
     * Upper-case key names, except USRERID, whose value is "userId", the same text as
     * EXTRA_USERID.
     */
    interface ExtraKeyProtect {
        String AUTH_ACCOUNT_TYPE = "AUTH_ACCOUNT_TYPE";
        String AUTH_USER_ACCOUNT = "AUTH_USER_ACCOUNT";

        String AUTH_PWD_OR_CODE = "AUTH_PWDORCODE";
        String AUTH_AUTHMODE = "AUTH_MODE";

        String NEW_USERACCOUNT = "NEW_USER_ACCOUNT";
        String NEW_ACCOUNTTYPE = "NEW_ACCOUNT_TYPE";
        String NEW_FULL_USERACCOUNT = "NEW_FULL_USER_ACCOUNT";

        String OPR_USER_ACCOUNT = "OPRUSERACCOUNT";
        String OPR_USER_ACCOUNT_STATE = "OPRUSERACCOUNTSTATE";

        String OPR_ACCOUNT_TYPE = "OPRACCOUNTTYPE";
        String ACCOUNT_OP_TYPE = "ACCOUNT_OP_TYPE";

        String THIRD_REQUESTTOKENTYPE = "THIRD_REQUESTTOKENTYPE";
        String THIRD_OPENID = "THIRD_OPENID";
        String THIRD_OPENAT = "THIRD_OPENAT";
        String THIRD_AT_SECRET = "THIRD_AT_SECRET";

        String EFFECTIVE_TIME = "EFFECTIVE_TIME";
        String USRERID = "userId";

    }

    /**
     * Account action,Enter the account center differentiation parameters
     */
    interface AccountCenter {
        String EXTRA_DELAY_TIME = "delayTime";
        String EXTRA_EFFECTIVE_TIME = "effectiveTime";
        String EXTRA_EFFECTIVE_ACCOUNT = "effectiveAccount";
        String EXTRA_ACCOUNTINFO = "accountInfo";
        /**
         * EXTRA_VERIFY is "isverified" while the top-level KEY_VERIFY is "isVerified"; the case
         * differs, so they are separate keys.
         */
        String EXTRA_VERIFY = "isverified";
        String EXTRA_ACCOUNT_EFFECTIVE_INFO = "accountEffectiveInfo";
        String EXTRA_ACCOUNT_ACTION = "accountAction";
        String EXTRA_USERACCOUNTINFO = "userAccountInfo";
        String EXTRA_ACCOUNT_TYPE = "accountType";
        String EXTRA_SCENE_ID = "sceneId";
        String EXTRA_GUARDIAN_ID = "guardian_id";
        String EXTRA_GUARDIAN_ACCOUNT = "guardian_account";
        String EXTRA_DELAY_BIND_CHANGE = "bindOrChange";
        String EXTRA_IS_DELAY = "isDelay";
        String EXTRA_NEW_ACCOUNT = "newAccount";
        String EXTRA_SHOW_RELEASE_FLAG = "showReleaseFlag";
        String UPDATE_ACCOUNT_PHONE = "update_account_phone";
    }

    /**
     * RESULT_PHONE and SECURITY_PHONE_STATUS are both "1"; the ints BIND_PHONE_WAY_FOR_PAY (8) and
     * ONLY_BIND_PHONE_FOR_THIRD_FLAG (1) are separate flags.
     */
    interface Pay {
        String RESULT = "result";
        String DISPLAY_NAME = "displayName";
        String RECEIVER_PKG = "receive_package";
        String ERROR = "error";
        String PHONE_OR_EMAIL = "secrityPhoneOrsecrityEmail";
        String RESULT_PHONE = "1";
        String SECURITY_PHONE_STATUS = "1";
        int BIND_PHONE_WAY_FOR_PAY = 8;
        int ONLY_BIND_PHONE_FOR_THIRD_FLAG = 1;
    }

    interface Observer {
        int KEY_FORGET_PWD = 1001;
        int KEY_CITY = 1002;
        int KEY_MEM_CACHE = 1003;
    }

    interface OpenQuickLogin {

        String KEY_PACKAGE_NAME = "packname";
        String KEY_PHONENUMBER = "openSDKPhoneNumber";
        /**
         * Same key text as the top-level KEY_TWO_RELEASE_ACCOUNT.
         */
        String KEY_TWO_RELEASE_ACCOUNT_FLAG = "two_release_account";
        String KEY_OPEN_SDK_SiteInfo = "openSDKSiteInfo";
    }

    interface ISafePhone {
        String APP_ID_SAFE_PHONE = "com.hihonor.parentcontrol";
        int CHILD_MODE_ON = 1;
        int CHILD_MODE_OFF = 0;


        /**
         * ISafePhone.CHILD_MODE_STATUS is "childmode_status", unlike the top-level
         * CHILD_MODE_STATUS ("contentLimitStatus"); from a class that implements
         * HnAccountConstants the bare name means the top-level one.
         */
        String CHILD_MODE_STATUS = "childmode_status";

    }

    interface SiteID {
        /**
         * Site ids 1, 5, 7 and 8. EUROPEAN_SITES further down is the string "7", so
         * String.valueOf(SiteID.EUROPE).equals(EUROPEAN_SITES) is true; CHINA_GLOBAL_SITEID and
         * EIGHT_GLOBAL_SITEID repeat 1 and 8 as top-level ints.
         */
        int CHINA = 1;
        int EUROPE = 7;
        int MALAYSIA = 5;
        int RUSSIA = 8;
    }

    /**
     * Ordinals follow declaration order from Default (0) to FromIAP (12); the trailing comma is
     * allowed and adds no constant.
     */
    enum StartActivityWay {
        Default, FromOOBE, FromSetting, FromApp, FromFingerprint, FromNotifyCation, FromAccountDetail,
        FromOpenSDK, FromChildrenMgr, FromOOBEApp, FromTrustCicleVerifyInterface, FromOTA, FromIAP,
    }

    interface SourceType {
        /**
         * Source types 0 to 5, declared out of numeric order; FROM_OTHER (0) is what an unset int
         * field reads as.
         */
        int FROM_DEEPLINK = 2;
        int FROM_SDK = 1;
        int FROM_OTHER = 0;
        int FROM_ACCOUNT_CENTER = 3;
        int FROM_ACTION = 4;
        // 内购退款弹窗统一方法调用的
        int FROM_IAP = 5;
    }

    String EXTRA_IS_TRANSFER_CHILD = "istransferchild";

    interface AccountPickerEventId {
        int EVENTID_SIGNIN = 907114471;
    }

    /**
     * Permission request codes come back in onRequestPermissionsResult, not onActivityResult, so
     * 10001, also held by DOWNLOAD_GLOBAL_FILES and THIRD_CANNOT_BIND_RESULT_CODE, never meets
     * those codes in one callback. Within this run each value is used once.
     */
    int MY_PERMISSIONS_REQUEST_READ_SMS = 10001;

    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10002;

    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10003;

    /**
     * 申请获取地理位置权限
     */
    int MY_PERMISSIONS_REQUEST_lOCTION = 10006;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_REGISTER = 10008;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_FORGETPWD = 10009;

    /**
     * 谷歌绑定用户缺少权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_GOOGLE = 10010;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_FACEBOOK = 10011;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_WEIBO = 10012;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_WEIXIN = 10013;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_QQ = 10014;

    /**
     * 申请获取phone权限
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_TWITTER = 10015;

    /**
     * 标准模式登录权限申请
     */
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGIN = 10016;


    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_LOGINBYSMS = 10017;

    /**
     * 申请获取存储权限 实名认证用
     */
    int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 10018;

    /**
     * 申请读取联系人 实名录入权限
     */
    int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 100018;

    int MY_PERMISSIONS_REQUEST_CAMERA = 10019;
    int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE_H_W = 10022;

    /**
     * 12100 and 12101 sit apart from the other result-code runs.
     */
    int OVERSEA_THIRD_REGISTER_NOW_RESULT = 12100;
    int CHECK_LOGIN_RESULT = 12101;
    String EXTRA_COMMON_INTERFACE_ERROR_INFO = "requestError";
    String EXTRA_COMMON_INTERFACE_NEED_SHOW_COMMON_FAIL_DIALOG = "needShowCommonFailDialog";
    String EXTRA_COMMON_INTERFACE_IS_SUCCESS_FLAG = "commonInterfaceIsSuccess";

    String FROM_FAMILY_SHARE = "fromFamilyShare";

    /**
     * 第三方帐号未绑定HonorID，准备跳转HonorID时使用的key
     */
    String EXTRA_THIRD_QUICK_REGISTER = "thirdQuickRegister";
    /**
     * 第三方帐号已使用其他手机号绑定的HonorID，准备跳转HonorID时使用的key
     */
    String EXTRA_THIRID_LOGIN_TWOSTEP = "thirdlogintwostep";

    String SHOW_SETTINGS_WELCOME = "showWelcomeSettings";
    String CHINA_TEL_CODE = "86";

    interface TagCaptchaJy {
        /**
         * TAG_CID has the same text "cid" as Report.EXTRA_CID.
         */
        String TAG_SUCCESS_FLAG = "successFlag";
        String TAG_NEW_CAPTCHA = "new_captcha";
        String TAG_CHALLENGE = "challenge";
        String TAG_STATIC_SERVER = "staticServer";
        String TAG_API_SERVER = "apiServer";
        String TAG_HWTYPE = "hwType";
        String TAG_CID = "cid";
        String TAG_GT = "gt";
    }

    interface ErrorStatusDes {
        /**
         * "errorcode" is the same text as EXTRA_CHK_AUTH_CODE_ERROR_CODE, while
         * UploadLogKey.ERRORCODE is "error_code", a different key.
         */
        String EXTRA_ERROR_CODE = "errorcode";
        String EXTRA_ERROR_REASON = "errorreason";
        /**
         * A fixed message text; any equals check for this cancel reason depends on the exact
         * spelling, including the spaces around the colon.
         */
        String ERROR_CANCEL_REASON = "getAuthTokenByFeatures : OperationCanceledException occur";
    }

    interface PaymentInfo {
        String BANK_CARD_INFO = "BANK_CARD_INFO";
        String COUPON_CARD_INFO = "COUPON_CARD_INFO";
        String COIN_INFO = "COIN_INFO";
    }

    String EUROPEAN_SITES = "7";

    interface DeviceCategory {
        /**
         * Category names line up with WiseDeviceType's ints by member name: PHONE with TYPE_PHONE
         * (1), PAD with TYPE_PAD (3), SPORTS_HEALTH with TYPE_SPORTS_HEALTH (9), SMART_HOME with
         * TYPE_SMART_HOME (10) and OTHERS with TYPE_OTHER (11).
         */
        String SMART_HOME = "smarthome";
        String SPORTS_HEALTH = "sportshealth";
        String PHONE = "phone";
        String PAD = "pad";
        String PC = "pc";
        String TV = "tv";
        String HEADSET = "headset";
        String SPEAKER = "speaker";
        String VR = "vr";
        String CAR = "car";
        String OTHERS = "others";
    }

    /**
     * Sub-category names matching the WiseDeviceType SPORTS_HEALTH_SUB_TYPE_* and
     * SMART_HOME_SUB_TYPE_* ints by the tail of the member name.
     */
    interface DeviceSubCategory {

        String SECURITY = "security";
        String ENVIRONMENT = "environment";
        String KITCHEN = "kitchen";
        String CLEAN = "clean";
        String ENERGY_SAVING = "energysaving";
        String HEALTHY = "healthy";
        String ROUTER = "router";
        String BATHROOM = "bathroom";
        String ILLUMINATION = "illumination";
        String VIDEO = "video";
        String SMART_WATCH = "smartwatch";
        String WRIST_BAND = "wristband";
        String BODY_WEITHT_SCALES = "bodyweightscales";
        String KIDS_WATCH = "kidswatch";
        String BLOOD_GLUCOSEMETE = "bloodglucosemete";
        String BLOOD_PRESSURE_MONITOR = "bloodpressuremonitor";
        String HEART_RATE_DEVICE = "heartratedevice";
    }

    /**
     * Each sub-type is its parent type times 1000 plus a small index: 9003 / 1000 is 9,
     * TYPE_SPORTS_HEALTH, and 10006 / 1000 is 10, TYPE_SMART_HOME; SUB_TYPE_NOT_EXIST (-1) lies
     * outside both ranges.
     */
    interface WiseDeviceType {
        //未定义/不存在的设备类别和子类别
        int SUB_TYPE_NOT_EXIST = -1;

        //设备类别：手机
        int TYPE_PHONE = 1;
        //设备类别：电脑
        int TYPE_PC = 2;
        //设备类别：平板
        int TYPE_PAD = 3;
        //设备类别：电视
        int TYPE_TV = 4;
        //设备类别：运动健康
        int TYPE_SPORTS_HEALTH = 9;
        //设备类别：耳机
        int TYPE_HEADSET = 6;
        //设备类别：音响
        int TYPE_SPEAKER = 5;
        //设备类别：VR
        int TYPE_VR = 8;
        //设备类别：车机
        int TYPE_CAR = 7;
        //设备类别：智能家居
        int TYPE_SMART_HOME = 10;
        //设备类别：其他IoT设备
        int TYPE_OTHER = 11;

        //设备子类别:运动健康:智能手表
        int SPORTS_HEALTH_SUB_TYPE_SMART_WATCH = 9001;
        //设备子类别:运动健康:智能手环
        int SPORTS_HEALTH_SUB_TYPE_WRIST_BAND = 9002;
        //设备子类别:运动健康:体脂秤
        int SPORTS_HEALTH_SUB_TYPE_BODY_WEITHT_SCALES = 9003;
        //设备子类别:运动健康:儿童手表
        int SPORTS_HEALTH_SUB_TYPE_KIDS_WATCH = 9004;
        //设备子类别:运动健康:血糖仪
        int SPORTS_HEALTH_SUB_TYPE_BLOOD_GLUCOSEMETE = 9005;
        //设备子类别:运动健康:血压仪
        int SPORTS_HEALTH_SUB_TYPE_BLOOD_PRESSURE_MONITOR = 9006;
        //设备子类别:运动健康:心率带
        int SPORTS_HEALTH_SUB_TYPE_HEART_RATE_DEVICE = 9007;

        //设备子类别:智能家居:安防
        int SMART_HOME_SUB_TYPE_SECURITY = 10001;
        //设备子类别:智能家居:环境
        int SMART_HOME_SUB_TYPE_ENVIRONMENT = 10003;
        //设备子类别:智能家居:厨房
        int SMART_HOME_SUB_TYPE_KITCHEN = 10002;
        //设备子类别:智能家居:清洁
        int SMART_HOME_SUB_TYPE_CLEAN = 10007;
        //设备子类别:智能家居:节能
        int SMART_HOME_SUB_TYPE_ENERGY_SAVING = 10005;
        //设备子类别:智能家居:健康
        int SMART_HOME_SUB_TYPE_HEALTHY = 10004;
        //设备子类别:智能家居:路由
        int SMART_HOME_SUB_TYPE_ROUTER = 10006;
        //设备子类别:智能家居:浴室
        int SMART_HOME_SUB_TYPE_BATHROOM = 10008;
        //设备子类别:智能家居:照明
        int SMART_HOME_SUB_TYPE_ILLUMINATION = 10010;
        //设备子类别:智能家居:音视频
        int SMART_HOME_SUB_TYPE_VIDEO = 10009;

    }

    /**
     * Key text "password", the same as EXTRA_ACCOUNTPWD.
     */
    String KEY_SECRET = "password";

    String ACCOUNT_DEVICE_USED_STATUS = "deviceUsedStatus";
    int ACCOUNT_FORZEN = 70002076;
    String ACCOUNT_HAS_PASSWORD = "hasPwd";
    String ACCOUNT_KEY = "account";
    String ACCOUNT_LOGIN_LEVEL_LOW = "0";
    String ACCOUNT_LOGIN_LEVEL_MIDDLE = "1";
    String ACCOUNT_LOGIN_METHOD = "loginMethod";
    /**
     * Kept as five-character strings; Integer.parseInt("01000") would give 1000 and lose the
     * leading zero, so compare the text with equals.
     */
    String ACCOUNT_LOGIN_METHOD_PASSWORD = "10000";
    String ACCOUNT_LOGIN_METHOD_VERIFY_CODE = "01000";
    String ACCOUNT_PASSWORD_STATUS = "passwordStatus";
    String ACCOUNT_PHONE_STATUS = "phoneStatus";
    int ACCOUNT_PROTECT_NO_RED_TIP = 0;
    int ACCOUNT_PROTECT_RED_TIP = 1;
    int ACCOUNT_PROTECT_TYPE = 0;
    String ACCOUNT_TRACE_FLAG = "traceFlag";
    String ACCOUNT_TYPE = "accountType";
    String ACCOUNT_WEEK_PWD = "1";
    String ACTION_ACCOUNT_CENTER = "com.hihonor.id.ACTION_INNER_CENTER_ACTIVITY";
    String ACTION_ACCOUNT_DEVICE_DELETE = "com.hihonor.id.ACTION_ACCOUNT_DEVICE_DELETE";
    String ACTION_ACCOUNT_FROZEN = "com.hihonor.hnid.action.ACCOUNT_FROZEN";
    String ACTION_ACCOUNT_SETTING = "com.hihonor.hwid.ACTION_ACCOUNT_SETTING";
    String ACTION_BIND_ACCOUNT = "com.hihonor.third.ACTION_BIND_ACCOUNT";
    String ACTION_BOX_LOGIN = "com.hihonor.hnid.action.AUTH_LOGIN";
    String ACTION_CHECK_DEVICE_SUCCESS = "com.hihonor.id.inner.check.device.success";
    String ACTION_FOR_LOGIN_OPENSDK = "com.hihonor.id.ACTION_BIND_SECURE_PHONE_SUPPORT";
    String ACTION_HONORID_ACCOUNT_REMOVE = "com.hihonor.id.ACTION_REMOVE_ACCOUNT";
    String ACTION_LOCK_PWD_CHANGED_INNER = "com.hihonor.locksettingsservice.action.LOCK_PASSWORD_CHANGED";
    String ACTION_PREPARE_LOGOUT_ACCOUNT = "com.hihonor.id.ACTION_PREPARE_LOGOUT_ACCOUNT";
    String ACTION_PUSH_DIALOG = "com.hihonor.id20.push.PUSH_DIALOG";
    String ACTION_UPGRADE_SUCCESS = "com.hihonor.third.ACTION_UPGRADE_SUCCESS";
    String ACTIVITY_CLEAR_TOP = "activity_clear_top";
    String ACTIVITY_CODE_LOGIN = "code_login";
    String ACTIVITY_CREAT_ACCOUNT = "create_account";
    String ACTIVITY_NEW_SCENE = "new_scene";
    String ACTIVITY_POPUP_FLAG = "popup_flag";
    String ADD_ACCOUNT = "addAccount";
    String ADVERT_CHECKBOX_STATUS = "advertCheckboxStatus";
    String AGE_GROUP_FLAG = "ageGroupFlag";
    String AGREEMENTS_TYPE_NOTICE = "notice";
    String AGREEMENTS_VALUE_TRUE = "1";
    String ANNEXFLAG_CAN_MODIFY = "1";
    String ANNEXFLAG_CAN_NOT_MODIFY = "0";
    String ANONYMOUS_USER_ACCOUNT = "anonymousUserAccount";
    String APPID_APP_MARKET = "com.hihonor.appmarket";
    String APPID_HISPACE = "com.hihonor.appmarket";
    String APPID_SYSTEM_APPS_UPDATER = "com.hihonor.systemappsupdater";
    /**
     * U+00A0, a no-break space: String.trim() leaves it in place because trim only strips
     * characters up to U+0020, and Character.isWhitespace returns false for it.
     */
    String APPMARKET_SPACE = "\u00a0";
    int APP_BLACK_SCREEN = 1;
    int APP_BRIGHT_SCREEN = 0;
    String APP_ID_GAMEASSISTANT = "com.hihonor.gameassistant";
    int AUTH_CODE_CHECK_INTER = 200;
    String AUTH_THIRD_APP_INFO = "auth_third_app_info";
    String BIND_NEW_HNACCOUNT = "BindNewHnAccount";
    String BUILD = "i";
    int CANCEL_AUTH = 12501;
    int CANCEL_DETECT = -7;
    int CENTER_SITE_ID = 0;
    String CHANGE_PHONE_SCENCE_ID = "5";
    String CHANNEL_CENTER_SAFE_CENTER = "7000802";
    String CHANNEL_LOGIN_HNID_PROBLEM = "7000800";
    String CHANNEL_SETTING_HELP_SERVICE = "7000803";
    String CHECK_ACCOUNT_LOGIN = "check_account_login";
    /**
     * 1296000000 ms is 15 days (15 × 86400000); the next value equals ONE_DAY_MILLS.
     */
    long CHECK_DURATION = 1296000000L;
    long CHECK_SITE_COUNTRY_DURATION = 86400000L;
    int CHILDMANAGER_GIVE_UP_REGISTER = 10004;
    String CHILDMODE_ON_ACTION = "com.hihonor.id.CHILDMODE_ON";
    int CHILDREN_AGE = 14;
    int CHILD_MODE_CLOSE = 0;
    int CHILD_MODE_OPEN = 1;
    String CHILD_MODE_STATUS = "contentLimitStatus";
    int CHINA_GLOBAL_SITEID = 1;
    int CHINA_TYPE = 0;
    String CHOOSE_COUNTRY = "CHOOSE_COUNTRY";
    int CLEAR_REAL_NAME_PAGE = 2;
    int CONNECT_TIME_OUT_MILLIS = 1000;
    String CURRENT_ACCOUNT = "currAccount";
    String DB_KEY_UNIFIED_DEVICE_NAME = "unified_device_name";
    String DEEPLINK_SECURITY_EMAIL = "deepLink_security_email";
    String DEEPLINK_SECURITY_PHONE = "deepLink_security_phone";
    int DEFAULT_REQ_CLIENT_TYPE = 7;
    int DEFAULT_TIME_OUT = 1000;
    String DEL_THIRD_TYPE = "delthirdtype";
    String DEL_THIRD_USERACCOUNT = "delthirduseraccount";
    String DEVICEMODIFY = "deviceModify";
    int DOWNLOAD_GLOBAL_FILES = 10001;
    int EIGHT_GLOBAL_SITEID = 8;
    String EMPTY = "";
    int EVENTID_CALL_SERVER_ERROR = 907114200;
    int EVENTID_CALL_SERVER_REQUEST = 907114800;
    String EXTRA_AGE_GROUP_FLAG = "ageGroupFlag";
    String EXTRA_AGREEMENT_BRANCHID = "agreementBranchId";
    String EXTRA_AGREEMENT_COUNTRY_CODE = "agreementCountryCode";
    String EXTRA_AGREEMENT_LANGUAGE = "agreementLanguage";
    String EXTRA_AGREEMENT_No = "agreementNO";
    String EXTRA_AGREEMENT_SITE_NAME = "agreementSiteName";
    String EXTRA_AGREEMENT_Ver = "agreementVer";
    String EXTRA_APINAME = "apiName";
    String EXTRA_ARGFLAGS = "argFlags";
    String EXTRA_AS_SERVER_DOMAIN = "as_server_domain";
    String EXTRA_CACHE_ACCOUNT = "cacheAccount";
    String EXTRA_CAS_SERVER_DOMAIN = "cas_server_domain";
    String EXTRA_CHILD_AGREEMENT_NEED_CHECK_PARENT = "childAgreementNeedCheckParent";
    String EXTRA_CHILD_AGREEMENT_TYPE = "childAgreementType";
    String EXTRA_CHILD_MODE = "childMode";
    String EXTRA_CHILD_USERID = "childUserId";
    String EXTRA_CHK_AUTH_CODE_ERROR_CODE = "errorcode";
    String EXTRA_CLIENT_NICK_NAME = "clientNickName";
    String EXTRA_CLOUD_SERVICE_API_NO_SCOPE_FIELD_LIST = "apiNoScopeFieldList";
    String EXTRA_CLOUD_TIME = "cloudTime";
    String EXTRA_COUNTRY_ISOCODE = "countryIsoCode";
    String EXTRA_DEFAULT_REG_METHOD = "defaultRegMethod";
    String EXTRA_DEVICE_LIST = "deviceList";
    String EXTRA_EMAIL_LIST = "emailList";
    String EXTRA_EMERGENCY_CONTACTS = "emergencyContacts";
    String EXTRA_ENVEXTRA = "envExtra";
    String EXTRA_FAMILY_GROUP_ACTION_TYPE = "familyGroupActionType";
    String EXTRA_FAMILY_GROUP_EVENT = "familyGroupEvent";
    String EXTRA_FAMILY_GROUP_FLAG = "familyGroupFlag";
    String EXTRA_FAMILY_GROUP_MEMBER = "familyGroupMember";
    String EXTRA_FAMILY_GROUP_PAGE_TYPE = "familyGroupPageType";
    String EXTRA_FROM_FINGER_AUTH = "fromFingerAuth";
    String EXTRA_FROM_PAGE_OF_FAMILY_MEMBER = "fromPageOfFamilyMember";
    String EXTRA_GROUP_ID = "groupID";
    String EXTRA_GUIDE_OPEN_CLOUD = "extra_guide_open_cloud";
    String EXTRA_HAS_SHOW_ROOT_VALUE = "hasRootValue";
    String EXTRA_HOST_CLIENT_ID = "host_client_id";
    String EXTRA_ID_CARD_CODE = "idCardCode";
    String EXTRA_ID_CARD_EXPIRYDATE = "idCardExpiryDate";
    String EXTRA_INVITEE_IMAGEURL = "inviteeImageURL";
    String EXTRA_INVITEE_NAME = "inviteeName";
    String EXTRA_INVITEE_NICKNAME = "inviteeNickName";
    String EXTRA_INVITER_ACCOUNT_NAME = "inviter_account_name";
    String EXTRA_INVITER_NAME = "inviterName";
    String EXTRA_INVITER_NICKNAME = "inviterNickname";
    String EXTRA_INVITER_SET_BIRTHDATE = "inviterSetBirthDate";
    String EXTRA_ISFORGETGUARDDIANPWD = "isForgetGuardianPwd";
    String EXTRA_ISFORGETPWD = "isForgetPwd";
    String EXTRA_ISLOGIN = "isLogin";
    String EXTRA_ISLOGINERROR = "isLoginError";
    String EXTRA_IS_ADD_PWD = "isAddPwd";
    String EXTRA_IS_CHINATHIRD_TYPE = "isChinaThirdType";
    String EXTRA_IS_CLOSEAACTIVITY = "is_close_activity";
    String EXTRA_IS_FINISHACTIVITY = "finishActivity";
    String EXTRA_IS_FROME_SETTING = "isFromeSetting";
    String EXTRA_IS_FROM_BUSINESS = "isFromBusiness";
    String EXTRA_IS_FROM_OOBE = "isFromOOBE";
    String EXTRA_IS_FROM_SEMI_LOGIN = "isFromSemiLogin";
    String EXTRA_IS_GOTO_WELCOME = "isGoToWelcome";
    String EXTRA_IS_HAVE_CHILDREN = "isHaveChildren";
    String EXTRA_IS_OVERSEA_TYPE = "isOverSeaThirdType";
    String EXTRA_IS_REAL_NAME = "isRealName";
    String EXTRA_IS_REGISTERED_OVERSEAS = "isRegisteredOverseas";
    String EXTRA_IS_SHOW_CN_COUNTRY = "isShowCnCountry";
    String EXTRA_IS_SYSTEM_FORGETPWD = "isSystemForgetPwd";
    String EXTRA_IS_UNLINK = "isUnlink";
    String EXTRA_IS_USERID_NOT_MATCH = "is_userid_not_match";
    String EXTRA_IS_USE_SDK = "isUseSDK";
    String EXTRA_JOINED_TRUST_CIRCLE = "extra_joined_trust_circle";
    String EXTRA_LOGIN_BROADCAST_REAL_LOGIN = "login.broadcast.real.login";
    String EXTRA_LOGIN_STATUS = "loginStatus";
    String EXTRA_MEMBERRIGHTS = "memberRights";
    String EXTRA_MIGRATED = "migrated";
    String EXTRA_MY_DEVICE_CONFIG_CATEGORY_LIST = "myDeviceConfCategoryList";
    String EXTRA_MY_DEVICE_CONFIG_TERMINAL_TYPE_LIST = "myDeviceConfTerminalTypeList";
    String EXTRA_MY_DEVICE_CURRENT_DEVICE_INFO = "myDeviceCurDeviceInfo";
    String EXTRA_MY_DEVICE_INFO = "myDeviceInfo";
    String EXTRA_MY_DEVICE_INFO_LIST = "myDeviceInfoList";
    String EXTRA_NICKNAME_DILOG_CONTENT = "nickname_dilog_content";
    String EXTRA_NICKNAME_DILOG_TITLE = "nickname_dilog_title";
    String EXTRA_OPERATE_TYPE = "operateType";
    /**
     * Op-log payload keys; EXTRA_OPLOG_CLIENT_TRANSACTION_ID has the same text as CTRANSID_KEY,
     * and EXTRA_OPLOG_SITEID ("siteID") equals SITEID_FORQR_KEY.
     */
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
    String EXTRA_PAGE = "page";
    String EXTRA_PRE_LOGIN_CODE = "preLoginCode";
    String EXTRA_PUB_KEY = "public-key";
    String EXTRA_PUSH_TOKEN = "push_token";
    String EXTRA_REALNAME_VERIFYFLAG = "realNameverifyflag";
    String EXTRA_REAL_NAME = "realName";
    String EXTRA_REGISTER_CHILD_LOGINID = "register_loginid";
    String EXTRA_REGISTER_CHILD_NICKNAME = "register_nickname";
    String EXTRA_REGISTER_CHILD_USERID = "register_userid";
    String EXTRA_REGISTER_VERIFY_CODE_FROM_TYPE = "registerVerifyCodeFromType";
    String EXTRA_REQUIRE_AUTH_CODE = "requireAuthCode";
    String EXTRA_REQUIRE_TOKEN = "requireToken";
    String EXTRA_SCAN_USER_ID = "scanUserID";
    String EXTRA_SENT_LIST_ALL = "allsentlist";
    String EXTRA_SENT_LIST_SUCC = "succsentlist";
    String EXTRA_SET_LOGIN_BIRTHDAY_NEED_SAVEACCOUNT = "setLoginBirthdayNeedSaveAccount";
    String EXTRA_SMS_CODE_TYPE = "smsCodeType";
    /**
     * EXTRA_SMS_MESSAGE, EXTRA_STATUS and SMS_RETRIEVED_ACTION further down share one
     * package-qualified prefix; a receiver for that action reads the message and status under
     * exactly these key texts.
     */
    String EXTRA_SMS_MESSAGE = "com.hihonor.cloudservice.auth.api.phone.EXTRA_SMS_MESSAGE";
    String EXTRA_SNS_INTERFACE_CREATE = "snsCreateFamilGrp";
    String EXTRA_SNS_INTERFACE_DEL_GRP_MEMBER = "snsDelGrpMember";
    String EXTRA_SNS_INTERFACE_EVENT_LIST = "snsEventList";
    String EXTRA_SNS_INTERFACE_FIND_USER = "snsFindUser";
    String EXTRA_SNS_INTERFACE_INVITE = "snsInviteFamilInfo";
    String EXTRA_SNS_INTERFACE_RETCODE = "snsRetCode";
    String EXTRA_SNS_INTERFACE_USER_GRP_INFO = "snsUserGrpInfo";
    String EXTRA_SNS_INTERFACE_USER_GRP_LIST = "snsUserGrpList";
    String EXTRA_SNS_INTERFACE_USER_GRP_MEMBER_LIST = "snsUserGrpMemberList";
    String EXTRA_SNS_ST_INVALID = "snsSTInvalid";
    String EXTRA_SOURCE = "source";
    String EXTRA_STATUS = "com.hihonor.cloudservice.auth.api.phone.EXTRA_STATUS";
    String EXTRA_ST_VALID_STATUS = "STValidStatus";
    String EXTRA_SUB_DEVICEID = "subDeviceId";
    String EXTRA_SYS_USER_ROLE = "sysUserRole";
    String EXTRA_TEL_CODE = "telCode";
    String EXTRA_THIRD_NAME = "thirdName";
    String EXTRA_TRANSID = "transID";
    String EXTRA_TYPE_ENTER_AGREEMANAGER = "enterAgree";
    String EXTRA_UI_STYLE = "ui_style";
    String EXTRA_USERID = "userId";
    String EXTRA_USERINFOLIST = "userinfolist";
    String EXTRA_USERLOGININFO = "USERLOGININFO";
    String EXTRA_USER_INFO_RESPONSE = "userInfoResponse";
    String EXTRA_UUID = "uuid";
    String EXTRA_WARMTIPS = "warmtips";
    String EXTRA_WEEK_PWD = "weakPwdFlag";
    String EXTRA_WISE_DEVICE_INFO_LIST = "wiseDeviceInfoList";
    String EXTRE_ACCOUNTPROTECT_TYPE = "accountProtectType";
    String EXTRE_NETWORK_REFRESH = "networkRefresh";
    String EXTRE_OPTYPE = "optype";
    String EXTRE_OP_ACCOUNTNAME = "opAccountName";
    String EXTRE_OP_ACCOUNTTYPE = "opAccountType";
    String EXTRE_REALNAMEINFO = "realnameinfo";
    String EXTRE_REALNAMEIUPDATED = "realnameupdated";
    String EXTRE_UNEFFECTIVE_ACCOUNT_INFO_LIST = "user_uneffective_account_info_list";
    String EXTRE_UPGRADE_ACCOUNT_PROTECT_PROMPT = "upgrade_account_protect_prompt";
    String EXTRE_USERINFO = "userinfo";
    String EXTRE_USER_ACCOUNT_INFO_LIST = "user_account_info_list";
    String FAMILY_GROUP_FLAG = "familyGroupFlag";
    /**
     * Outcomes 12000 to 12009 with 12002 and 12004 to 12006 unassigned; FIDO_LOGIN_SUCCESS is
     * 12000.
     */
    int FIDO_LOGIN_CANCEL = 12003;
    int FIDO_LOGIN_CHOOSE_OTHER_ACCOUNT = 12007;
    int FIDO_LOGIN_CLEAR_HISTORY = 12008;
    int FIDO_LOGIN_CREDENTIAL_ID_INVALID = 12001;
    int FIDO_LOGIN_RISK_CONTROL = 12009;
    int FIDO_LOGIN_SUCCESS = 12000;
    String FINGERST = "fingerST=";
    String FLAG = "flag";
    /**
     * Identity-verify flags form 0 to 5: FLAG_REAL_NAME_VERIFY 0, FLAG_SIMPLE_IDENTY_VERIFY 1,
     * FLAG_IDENTY_CAM_VERIFY 2, FLAG_BIND_CARD_VERIFY 3, FLAG_BIND_ACCOUNT_CARD_VERIFY 4 and
     * FLAG_IDENTY_CAM_AND_FACE_OCR_VERIFY 5; FLAG_REGISTERED/FLAG_UNREGISTERED (1/0) and
     * FLAG_FROM_ACCOUNT_CENTER/FLAG_EXISTING_USERS (1/2) reuse those numbers for other meanings.
     */
    int FLAG_BIND_ACCOUNT_CARD_VERIFY = 4;
    int FLAG_BIND_CARD_VERIFY = 3;
    int FLAG_EXISTING_USERS = 2;
    int FLAG_FROM_ACCOUNT_CENTER = 1;
    int FLAG_IDENTY_CAM_AND_FACE_OCR_VERIFY = 5;
    int FLAG_IDENTY_CAM_VERIFY = 2;
    String FLAG_IS_SUPPORT_COMMON = "isSupportCommon";
    String FLAG_QRINFO = "qrinfo";
    int FLAG_REAL_NAME_VERIFY = 0;
    int FLAG_REGISTERED = 1;
    int FLAG_SIMPLE_IDENTY_VERIFY = 1;
    int FLAG_UNREGISTERED = 0;
    /**
     * A class name as text, not checked at compile time.
     */
    String FOR_SETTING_ACTIVITY = "com.hihonor.hnid.cloudsettings.ui.HonorIDForSettingsActivity";
    String FROM_ACCOUNT_MANAGER = "isFromManager";
    String FROM_ACCOUNT_MANAGER_RELOGIN = "isFromManagerRelogin";
    String FROM_CHOOSEACCOUNT = "isFromChooseAccount";
    String FROM_FIDO_FINGERPRINT_CLEAR_LOGIN = "fromFidoFingerprintClearLogin";
    String FROM_FIDO_FINGERPRINT_LOGIN = "fromFidoFingerprintLogin";
    String FROM_FIDO_LOGIN = "fromFidoLogin";
    String FROM_HONOR_FOR_SETTINGS = "from_honor_for_settings";
    String FROM_HONOR_ID_BACK = "from_honor_id_back";
    /**
     * FROM_OOBE_PACKAGE has the same text as OOBE ("oobe").
     */
    String FROM_OOBE_PACKAGE = "oobe";
    String FROM_OTA_PACKAGE = "ota";
    String FROM_OUT_SIDE_QR_CODE = "fromOutSideQrCode";
    String FROM_PW_BACK = "from_pw_back";
    String FROM_QR_CODE = "fromQrCode";
    String FROM_SETTING_ADVICE = "isFromSettingAdvice";
    String FROM_SM_BACK = "from_sm_back";
    String FROM_START_UP_GUIDE_LOGIN = "fromStartUpGuideLogin";
    String FROM_START_UP_GUIDE_OOBE_PRE = "fromStartUpGuideOObePre";
    String FROM_THIRD_ACCOUNT = "isFromThirdAccount";
    String FROM_TYPE = "type";
    String FULL_USER_ACCOUNT = "fullUserAccount";
    /**
     * 77000000, with OLD_GC_JOIN_OPERATION_SDK_CHANNEL (56000100) declared alongside; a check that
     * has to accept either channel must test both.
     */
    int GC_JOIN_OPERATION_SDK_CHANNEL = 77000000;
    String GERMANY_ISOCODE = "de";
    String GET_CHILD_MODE_STATUS = "getContentLimitStatus";
    String GOTO_ACCOUNTCENTER_LOGINSUCCESS = "GOTO_ACCOUNTCENTER_LOGINSUCCESS";
    String HAS_NICKNAME = "2";
    String HEADPIC_CHANGE = "headPicChange";
    String HIBOARD_APP_PKG_NAME = "com.hihonor.hiboard";
    int HOME_ZONE_INIT = 0;
    int HOURS_RETRY_AFTER = 3;
    int ID_INFO_PAGE = 0;
    String IS_ACCOUNT_CANCELLATION = "isAccountCancellation";
    String IS_ADD_MEMBER = "isAddMember";
    String IS_AUTO_LOGIN = "isAutoLogin";
    String IS_CHANGE_ACCOUNT = "isChangeAccount";
    String IS_CHILD_REGISTER_FROM_START_UP = "mIsChildRegisterFromStartUp";
    String IS_CLEAR_SELECTED_AREA = "isclearSelectedArea";
    String IS_CLOSE_ACTIVITY = "isCloseActivity";
    String IS_COLUMN_SCREEN_EXPAND = "isColumnScreenExpand";
    String IS_DEV_SECURITY = "isDevSecurity";
    String IS_DIRECT_JUMP = "isDirectJump";
    String IS_EMOTION_INTRODUCE = "isEmotionIntroduce";
    String IS_EXISTING_USERS = "isExistingUsers";
    String IS_FORM_VERIFY_SUCCESS = "isFromVerifySuccess";
    String IS_FOR_HONOR_ID_STATEMENT = "isForHonorIdStatement";
    String IS_FROM_NOTIFICATION = "isFromNotification";
    String IS_FROM_OTHER_NEED_VERYFYEMAIL = "isFromOther";
    String IS_FROM_REGISTER = "isFromRegister";
    String IS_FROM_REGISTER_COMMON_ALREADY_SUCCESS = "commonloginsuccess";
    String IS_FROM_REGISTER_SET_PSW = "isFromRegisterSetPsw";
    String IS_FROM_SETTING = "isFromSetting";
    String IS_FROM_THIRD = "isFromThird";
    String IS_HANDLE_BIND_PHONE = "isHandleBindPhone";
    String IS_NEED_SHOW_BACK_ICON = "isNeedShowBackIcon";
    String IS_RECHOOSE_CHILD_BIRTHDAY = "mIsReChooseChildBirthday";
    String IS_REGISTER_EXIT_BROADCAST = "isRegisterExitBroadcast";
    String IS_REGISTER_FROM_START_UP = "isRegisterFromStartUp";
    String IS_RETURN_FROM_ONE_KEY = "isReturnFromOneKey";
    String IS_SEND_REMOVE_ACCOUNT_BROADCAST = "isSendBroadcast";
    String IS_SHOW_CHILDREN = "isShowChildren";
    String IS_SHOW_NEED_BIND_PHONE_DIALOG = "IsShowNeedBindPhoneDialog";
    String IS_USE_TOPACTIVITY_CALLBACK = "is_use_topactivity_callback";
    /**
     * Here "0" means the service token is invalid and "1" that it is fine, while ST_STATUS_VALID
     * is "0" and ST_STATUS_INVALID "1"; the same text has opposite meanings in the two sets.
     */
    String KEEPOTHERDEVLOGON_ST_INVALID = "0";
    String KEEPOTHERDEVLOGON_ST_OK = "1";
    String KEY_ACCOUNT_LOGIN_STATE = "account_login_state";
    String KEY_APP_ID = "KEY_APP_ID";
    String KEY_HAS_SENT_LOW_LEVEL_LOGIN_BRD = "hasSentLowLevelLoginBrd";
    /**
     * HTTP header names; header names are case-insensitive on the wire, so these lower-case forms
     * match however a server capitalises them.
     */
    String KEY_HEADER_X_HUKS_TOKEN = "x-huks-token";
    String KEY_HEADER_X_REQUEST_SIGN = "x-request-sign";
    String KEY_ISADULT = "KEY_ISADULT";
    String KEY_IS_SET_BIRTHDAY = "KEY_IS_SET_BIRTHDAY";
    int KEY_LOGINID_MAX_LENGTH = 30;
    int KEY_LOGINID_MIN_LENGTH = 6;
    String KEY_PACKAGE_NAME = "KEY_PACKAGE_NAME";
    @Deprecated
    String KEY_PUSH_MSG = "pushMsg";
    @Deprecated
    String KEY_PUSH_MSG_TYPE = "pushType";
    @Deprecated
    String KEY_PUSH_TOKEN_HN = "pushTokenHn";
    String LANGUAGE_AR = "ar";
    String LANGUAGE_BO = "bo";
    String LANGUAGE_FA = "fa";
    /**
     * Language codes compared with a locale's language. "iw" is the older code that
     * java.util.Locale reports for Hebrew on Android, so a check for "he" alone would miss it.
     */
    String LANGUAGE_IW = "iw";
    String LANGUAGE_ML = "ml";
    String LANGUAGE_UG = "ug";
    String LANGUAGE_UR = "ur";
    String LOCAL_REGION_TYPE = "locale_region_type";
    long LOCKSCREEN_PWD_VERSION_TRUSTCIRCLE = 100000101L;
    String LOGINSMS_SCENCE_ID = "2";
    String LOGIN_BY_SMS_RESP_BUNDLE = "loginBySMSRespBundle";
    String LOGIN_BY_SMS_RISK_FLAG = "loginBySmsRiskFlag";
    String LOGIN_BY_SMS_USERNAME_NOT_EXIST = "LOGIN_BY_SMS_USERNAME_NOT_EXIST";
    String LOGIN_FORGET_PWD = "100001";
    String LOGIN_FROM_AGREEMENT = "loginFromAgreement";
    String LOGIN_FROM_FIDO = "loginFromFido";
    String LOGIN_FROM_LOGIN_OR_REGISTER = "loginFromLoginOrRegister";
    String LOGIN_FROM_ONE_KEY_LOGIN_OR_REGISTER = "loginFromOneKeyLoginOrRegister";
    String LOGIN_FROM_PWD = "loginFromPwd";
    String LOGIN_FROM_QR = "loginFromQr";
    String LOGIN_FROM_SMS = "loginFromSMS";
    String LOGIN_ONE_KEY_ENCYPTEDNUM = "encyptedNum";
    String LOGIN_ONE_KEY_UP_RSP_CARRIER_DATA = "loginOneKeyUpRspCarrierData";
    String LOGIN_SCENE = "loginScene";
    String LOGIN_SMS_CODE_TYPE = "smsCodeType";
    String LOGIN_VERIFY_CODE = "loginVerifyCode";
    String LOGIN_VERIFY_HAS_TWO_FACTOR = "loginVerifyHasTwoFactor";
    String LOGIN_VERIFY_SHOW_PHONE_NUMBER = "loginVerifyShowPhoneNumber";
    String LOGIN_VERIFY_SITEID = "loginVerifySiteID";
    /**
     * Equals Build.VERSION_CODES.LOLLIPOP_MR1 (22), for comparison with Build.VERSION.SDK_INT.
     */
    int LOLLIPOP_MR1 = 22;
    String MAGIC_CATEGORY_ID_UNKNOWN = "-1";
    String MALAYSIA_ISO_CODE = "my";
    String MARKETING_AGREEMENT_1_0 = "1.0";
    String MEMBER_SDK_VERSION = "5.0.0.107";
    int MIN_CLICK_INTERVAL_REVIEW = 1000;
    String NAME_DEEPLINK_BIRTHDAY = "deepLink_birthday";
    int NEEDLESS_SETTING_THEME = 0;
    int NEED_INTENT_AUTH = -2;
    String NICKNAME_CHANGE = "nickNameChange";
    String NONE_NICKNAME = "0";
    String NONE_UNIQUELYNICKNAME = "1";
    int NOT_EXIST_SITE_ID = -1000;
    int NO_RED_TIP = 0;
    int NO_SUBID = -999;
    int OLD_ACCOUNT = 1033;
    int OLD_GC_JOIN_OPERATION_SDK_CHANNEL = 56000100;
    int OLD_THIRD_ACCOUNT_BIND_HnACCOUNT = 8999;
    /**
     * 86400000 ms is one day (24 × 60 × 60 × 1000).
     */
    long ONE_DAY_MILLS = 86400000L;
    /**
     * 365 days in ms, 31536000000, is above Integer.MAX_VALUE (2147483647), so the L suffix and
     * the long type are required; without them the literal would not compile.
     */
    long ONE_YEAR_MILLS = 31536000000L;
    String OOBE = "oobe";
    /**
     * The string "8000000", in the same numbering as the int DEFAULT_APP_CHANNEL (7000000);
     * compare after converting one to the other's type.
     */
    String OOBE_CHANNEL = "8000000";
    String OOBE_FR0M = "from";
    String OOBE_PACKAGE = "com.hihonor.hnstartupguide";
    String OOBE_PSW_LOGIN = "psw_login";
    String OPEN_ID = "openId";
    String OPERATION_TYPE_NEED_VERIFY = "0";
    String OPERATION_TYPE_VERIFY = "2";
    String OPLOG_RESUQEST_NAME = "opLog";
    String OTHER_INFO = "otherInfo";
    String PACKAGE_QQ = "com.tencent.mobileqq";
    String PERMISSIONS_ACCOUNT_DEVICE_DELETE = "com.hihonor.id.permission.ACCOUNT_DEVICE_DELETE_BROADCAST";
    String PERMISSIONS_ACCOUNT_STATE_CHANGE_BROADCAST = "com.hihonor.id.permission.ACCOUNT_STATE_CHANGE_BROADCAST";
    String PERMISSION_GET_LOCK_PWD_CHANGED = "com.hihonor.permission.GET_LOCK_PASSWORD_CHANGED";
    String PERMISSION_MCP_HN = "com.hihonor.account.supportMCP";
    String PHONE_NUMBER = "phoneNumber";
    String PREFERENCES_KEY_RIGHTSID = "rightsID";
    String PREFERENCES_KEY_VIPEXPIREDDATE = "vipExpiredDate";
    int REAL_NAME_VERIFIED_PAGE = 1;
    /**
     * 604800000 ms is seven days, the same value as SEVEN_DAY_CHECK_DURATION.
     */
    long REDTIP_DURATION = 604800000L;
    int RED_TIP = 1;
    String REFRESH_USERINFO = "refreshUserInfo";
    int REGISTERED_OVERSEAS_TYPE_NO = 0;
    int REGISTERED_OVERSEAS_TYPE_YES = 1;
    /**
     * The REGISTER_* result codes fill 9988 to 9995, from REGISTER_SMS_LOGIN_FAILED to
     * REGISTER_ONE_KEY_SMS_CODE_TIME_OUT_ERROR, each number used once.
     */
    int REGISTER_ACCOUNT_EXIST = 9991;
    int REGISTER_BIND_FULL_ACCOUNT = 9990;
    String REGISTER_BUSINESS_PACKAGE = "businessPackageName";
    String REGISTER_BUSINESS_PACKAGE_FROM_CP = "cpPackageName";
    String REGISTER_BY_EMAIL = "register_by_email";
    String REGISTER_EMAIL_RISK = "registereEmailRisk";
    String REGISTER_FROM_SMS = "registerFromSms";
    int REGISTER_GOTO_LOGIN_RESULT_CODE = 10023;
    int REGISTER_ONE_KEY_SMS_CODE_TIME_OUT_ERROR = 9995;
    int REGISTER_ONE_KEY_SUCCESS = 9994;
    String REGISTER_SCENCE_ID = "3";
    int REGISTER_SEC_SAFE_TYPE_NULL = -1;
    int REGISTER_SMS_LOGIN_FAILED = 9988;
    int REGISTER_SMS_LOGIN_SUCCESS = 9989;
    int REGISTER_SUCCESS_LOGIN_ERROR = 9993;
    String REGISTER_TWO_RELEASE = "registerTwoRelease";
    int REGISTER_VERIFY_CODE_ERROR = 9992;
    /**
     * Request codes 69996 to 70002 form one run, with 70001 unused among them.
     */
    int REQUEST_ACCOUNT_UNFREEZE = 69997;
    int REQUEST_APPDETAIL_CODE = 69998;
    int REQUEST_CHILD_UPDATE_CHECK_PWD = 8233;
    int REQUEST_CODE_ADD_PASSWORD = 8231;
    int REQUEST_CODE_CAMERA = 201;
    int REQUEST_CODE_CHANGE_HEAD_PIC = 8240;
    int REQUEST_CODE_FAMILY_INVITATION_ACTIVITY = 197409;
    int REQUEST_CODE_FIND_SECRET = 8226;
    int REQUEST_CODE_FOR_NET_SETTINGS = 70002;
    int REQUEST_CODE_LIVE_DETECT = 0;
    int REQUEST_CODE_LOGIN_LEVEL_UP = 8225;
    int REQUEST_CODE_OOBE_START_UP = 8227;
    int REQUEST_CODE_OTHER_START_UP = 8228;
    int REQUEST_CODE_SAFE_PHONE_PWD_ACTIVITY = 8232;
    int REQUEST_CODE_SHOW_PRIVACY = 12911;
    int REQUEST_CODE_STORAGE = 202;
    int REQUEST_CODE_STORAGE_CAMERA = 200;
    int REQUEST_CODE_TO_PSW_LOGIN = 9866;
    int REQUEST_CODE_WIFI_SETTING = 12012;
    int REQUEST_FREEZE_CODE = 69996;
    int REQUEST_GOTO_FEEDBACK = 10035;
    int REQUEST_REAL_NAME_CODE = 70000;
    int REQUEST_RELOGIN_CODE = 69999;
    int REQUEST_STARTACTIVITY_INWAP = 1006;
    int REQUEST_UPDATE_AGREEMENT = 8230;
    String RESET_FLAG = "RESET_FLAG";
    int RESULT_CODE_TO_PSW_LOGIN = 9899;
    int RESULT_FAMILY_GROUP_NOT_OPEN = 1000;
    int RESULT_OOBE_REGISTER = 9877;
    /**
     * RESULT_RESHOOT (0) and RESULT_SURE (1) share their numbers with the platform's
     * RESULT_CANCELED (0) and RESULT_FIRST_USER (1), so a screen closed without setResult reads as
     * RESULT_RESHOOT.
     */
    int RESULT_RESHOOT = 0;
    int RESULT_SURE = 1;
    String RETRIEVE_PWD_TWO_RELEASE = "retrievePwdTwoRelease";
    int RE_REGISTER_TWO_RELEASE = 1;
    int RFQUTRED_AUTH = 4;
    String RO = "m";
    String RU_COUNTRY = "7";
    /**
     * The platform's confirm-device-credential action text; an Intent with it opens the system
     * credential check.
     */
    String SCREEN_ACTION = "android.app.action.CONFIRM_DEVICE_CREDENTIAL";
    int SECACCOUNTTYPE = 6;
    int SEC_RELEASE_NUM_GIVE_UP_REGISTER = 9999;
    String SEND_SIM_LOADED_NOTIFICATION = "send_sim_loaded_notification";
    String SERVICE_TOKEN = "serviceToken";
    long SEVEN_DAY_CHECK_DURATION = 604800000L;
    /**
     * Zero-based slot indexes: the first SIM is 0 and the second 1.
     */
    int SIM_CARD_1 = 0;
    int SIM_CARD_2 = 1;
    int SMS_AUTH_CODE_TIME = 60;
    String SMS_CONTENT = "smsContent";
    String SMS_RETRIEVED_ACTION = "com.hihonor.id.auth.api.phone.SMS_RETRIEVED";
    String SPLIT_INTENT_FLAG = "ignoreFrequentlyCalledForSplit";
    /**
     * ST_STATUS_VALID is "0", ST_STATUS_INVALID "1" and ST_STATUS_REVOKE "2"; only "0" is valid,
     * so a usable-token test is equals(ST_STATUS_VALID) rather than a check against INVALID alone.
     */
    String ST_STATUS_INVALID = "1";
    String ST_STATUS_REVOKE = "2";
    String ST_STATUS_VALID = "0";
    int SUPPORT_OPEN_CHILD_MODE = 1;
    /**
     * SYSTEM_DIALOG_REASON_KEY names the extra, and the other two are the texts looked for in it;
     * equals is exact, so any other reason matches neither.
     */
    String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    String SYSTEM_DIALOG_REASON_KEY = "reason";
    String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    String TAIWAI_ISOCODE = "tw";
    String THIRD_ACCOUNT_REGISTER = "ThirdAccountRegister";
    /**
     * THIRD_AUTH_LIST and THIRD_NICK_NAME end in "_" so an id can be appended: THIRD_AUTH_LIST +
     * "abc" gives "ThirdAuthList_abc".
     */
    String THIRD_AUTH_CHECK_SCENCE_ID = "120";
    String THIRD_AUTH_GET_SCENCE_ID = "20";
    String THIRD_AUTH_LIST = "ThirdAuthList_";
    int THIRD_CANNOT_BIND_RESULT_CODE = 10001;
    String THIRD_NICK_NAME = "ThirdNickName_";
    int THIRD_OVESEA_CANNOT_BIND_RESULT_CODE = 10002;
    String TOKEN_TYPE = "tokenType";
    String TRANSINFO = "transinfo";
    long TRUSTCIRCLE_LOCKSCREEN_PWD_VERSION = 110000304L;
    String TRUSTCIRCLE_ON_PROGRESS_STARTING_ACTIVITY = "starting_activity";
    String TRUSTCIRCLE_VERIFY_ON_PROGRESS_KEY = "on_progress";
    String TYPE_FROM_UPDATE = "2";
    String TYPE_SECURITY_EMAIL = "5";
    String TYPE_SECURITY_PHONE = "6";
    String TYPE_SINA = "4";
    String TYPE_TENCENT = "7";
    int UNIVERSAL_TYPE = 1;
    String UNKNOWN = "unknown";
    int UNKNOWN_ERROR_AUTH = -1;
    int UNLINK_ACCOUNT_PAGE = 3;
    String USERINFO = "userInfo";
    String VERIFY_EMAILL_NAME = "emailName";
    String VERIFY_HEALTH = "VERIFY_HEALTH";
    String VERIFY_WITHOUT_JOIN = "verify_without_join";
    int VIP_LEVEL_NOT_INIT = -1;

    interface VerifyPwdScene {
        /**
         * GUARDIAN is "1" and STANDARD "0", compared as text.
         */
        String GUARDIAN = "1";
        String STANDARD = "0";
    }

    /**
     * Local copies of platform level numbers, UPSIDE_DOWN_CAKE 34 and V 35. From a class that
     * implements HnAccountConstants the bare name VERSION_CODES means this interface, so the
     * platform one has to be written Build.VERSION_CODES there.
     */
    interface VERSION_CODES {
        int UPSIDE_DOWN_CAKE = 34;
        int V = 35;
    }

    /**
     * Return codes group into 200 to 202 for login levels and 400 to 403 for failures; the
     * ACTIVITY_REQUEST_* members are request codes, a separate kind of number.
     */
    interface FromOTAResult {
        int ACTIVITY_REQUEST_OTA_AGREEMENT = 2027;
        int ACTIVITY_REQUEST_OTA_CODE = 2026;
        int ACTIVITY_REQUEST_OTA_CODE_SMS = 1004;
        int ACTIVITY_REQUEST_OTA_VERIFY_CODE = 2028;
        int ACTIVITY_REQUEST_PWD = 3005;
        int OTA_RETURN_CODE_CLOSE_AGREMENT = 403;
        int OTA_RETURN_CODE_ERROR_CODE = 400;
        int OTA_RETURN_CODE_LOWLOGIN = 201;
        int OTA_RETURN_CODE_MIDLOGIN = 200;
        int OTA_RETURN_CODE_NOT_OPEN = 402;
        int OTA_RETURN_CODE_NOT_USED = 401;
        int OTA_RETURN_DOEN_MIDLOGIN = 202;
    }

    interface FidoSceneID {
        /**
         * Scene ids 0 to 5 plus SCENE_ID_DOUBLE_VERIFY (31); EXTRA_FIDO_SCENE_ID is the key text
         * they are stored under.
         */
        String EXTRA_FIDO_SCENE_ID = "fidoRegisterSceneID";
        int SCENE_ID_DOUBLE_VERIFY = 31;
        int SCENE_ID_FIDO_APP_VERIFY_FINGER = 5;
        int SCENE_ID_FIDO_DELETE_DEVICE = 3;
        int SCENE_ID_FIDO_LOGIN = 0;
        int SCENE_ID_FIDO_LOGOUT = 4;
        int SCENE_ID_FIDO_OPEN_IN_SETTING = 2;
        int SCENE_ID_FIDO_REGISTER = 1;
    }

    interface WiseDeviceDisplay {
        int DISPLAY = 1;
        int NOT_DISPLAY = 0;
    }

    interface PageViewSwitcher {
        /**
         * Four page states numbered 0 to 3 without gaps: loading 0, list 1, error 2, empty 3.
         */
        int PAGE_EMPTY = 3;
        int PAGE_ERROR = 2;
        int PAGE_LIST = 1;
        int PAGE_LOADING = 0;
    }

    interface AgeGroupFlag {
        /**
         * Age groups as strings: "0" adult, "1" underage, "2" child and "-1" unknown; the number
         * rises as the group gets younger.
         */
        String ADULT = "0";
        String CHILD = "2";
        String UNDERAGE = "1";
        String UNKNOWN = "-1";
    }

    interface TaskStatus {
        /**
         * Task states 1 to 10 with STATUS_IDLE at -1 and 0 unused, so a zero from an unset int
         * field matches no state.
         */
        int STATUS_CHECKING_ACCOUNTINFO = 5;
        int STATUS_CHECKING_ST = 1;
        int STATUS_CHECKING_UPDATE = 8;
        int STATUS_GETINGUSERINFO = 2;
        int STATUS_GETING_MESSAGENOTICE_NUM = 9;
        int STATUS_GETING_REALNAME = 6;
        int STATUS_GET_SUPPORTPAYMENURES = 10;
        int STATUS_IDLE = -1;
        int STATUS_NOTIFY_LOCK_PATTERN = 3;
        int STATUS_OPEN_CHILD_MODE = 7;
        int STATUS_UPDATA_AGREEMENT = 4;
    }

    interface CountryCodeStatus {
        int COUNTRY_CODE_INVALID = -1;
    }

    interface PhoneNumberStatus {
        /**
         * PHONE_NUMBER_VALID is 0 and the three failure reasons are 1 to 3, so any non-zero result
         * means the number was rejected.
         */
        int CHINA_NUMBER_INVALID = 3;
        int PHONE_NUMBER_INVALID = 2;
        int PHONE_NUMBER_VALID = 0;
        int TEL_CODE_INPUT_INVALID = 1;
    }

    interface FAQParam {
        String FAQ_CONTENT = "faqContent";
        String FAQ_TITLE = "faqTitle";
    }

    interface ParentConsentFlag {
        int HAVE_PARENT_CONSENT = 1;
        int NO_PARENT_CONSENT = 0;
    }

    interface AdvertStatus {
        /**
         * ADVERT_ON is 1 and NO_ADVERT -1, with 0 unassigned.
         */
        int ADVERT_ON = 1;
        int NO_ADVERT = -1;
    }

    interface DeviceType {
        /**
         * Device id kinds as the strings "6", "8" and "9".
         */
        String DEVICE_SN_TYPE = "8";
        String DEVICE_UDID_TYPE = "9";
        String DEVICE_UUID_TYPE = "6";
    }

    interface UserInfoChange {
        /**
         * Change scenes 1 to 5; USER_INFO_CHANGE_ACTION and USER_INFO_CHANGE_PERMISSION go
         * together, since a broadcast sent with the permission reaches only receivers that hold
         * it.
         */
        int SCENE_TYPE_ACCOUNT_CANCEL_CHANGE = 4;
        int SCENE_TYPE_ACCOUNT_EMAIL_CHANGE = 5;
        int SCENE_TYPE_ACCOUNT_NAME_CHANGE = 3;
        int SCENE_TYPE_PHONE_NUMBER_CHANGE = 2;
        int SCENE_TYPE_PWD_CHANGE = 1;
        String USER_INFO_CHANGE_ACTION = "com.hihonor.id.ACTION_USERINFO_CHANGE";
        String USER_INFO_CHANGE_PERMISSION = "com.hihonor.id.permission.USER_INFO_CHANGE";
    }

    interface SiteList {
        /**
         * Keys of site configuration entries; NOT_INIT (-1) is the only int and marks an entry not
         * yet read.
         */
        String ADD_SAFE_PHONE_FLAG = "register-bind-security-mobile";
        String AGREEMENTS = "agreements";
        String AUTOMATIC_READ_PHONE_NUMBER = "automatic-read-phone-number";
        String CHILD_AGE = "childAge";
        String CHILD_MANAGER = "childManager";
        String DEFAULT_REG_METHOD = "default-register-method";
        String FORGOT_PWD_TRUSTCIRCLE = "forgot-pwd-trustcircle";
        String GUIDE_DISPLAY = "guide-display";
        String HC_CHANGE = "hc-change";
        String LOGIN_PWD_JOIN_TRUSTCIRCLE = "login-join-trustcircle";
        String MARKETING_AGR_POSITION = "marketing-agr-position";
        String MOBILE = "mobile";
        String NAME_DISPLAY = "name-display";
        String NAME_ORDER = "name-order";
        int NOT_INIT = -1;
        String OOBE_LOGIN_LEVEL = "oobe-login-level";
        String PERSONAL_DATA_COPY = "personalDataCopy";
        String PHONE_REGULAR = "phone-regular";
        String QUICK_LOGIN = "quick-login";
        String REGISTER = "register";
        String REGISTER_JOIN_TRUSTCIRCLE = "register-join-trustcircle";
        String SITE_ID = "siteId";
        String SNS = "sns";
        String TRUSTCIRCLE_SECURITY_CODE = "trustcircle-security-code";
        String TRUSTCIRCLE_SUPPORT = "trustcircle-support";
        String UNREGISTER = "unregister";
        String YOUTH_AGE = "youthAge";
    }

    interface LocalBrdAction {
        /**
         * CLEAR_TOKEN and SING_OUT hold the same action text, so an IntentFilter for either one
         * also matches a broadcast sent with the other.
         */
        String CLEAR_TOKEN = "com.hihonor.id.inner.signout";
        String EXIT_APP = "com.hihonor.id.exitapp";
        String NEW_VERSION = "com.hihonor.id.newversion";
        String RELOGIN_ACCOUNT = "com.hihonor.id.relogin";
        String SING_IN = "com.hihonor.id.inner.signin";
        String SING_OUT = "com.hihonor.id.inner.signout";
    }

    interface SetLogoutIntent {
        /**
         * SAVE_FAILED 1, SAVE_SUCCESS 2, SAME_PRIORITY 3, with no 0.
         */
        int SAME_PRIORITY = 3;
        int SAVE_FAILED = 1;
        int SAVE_SUCCESS = 2;
    }

    interface AgreeStateErrorCode {
        /**
         * Error codes 10001 to 10006, one each.
         */
        int AGREE_STATE_ERROR_CODE_GUARDIAN_VERIFIED = 10004;
        int AGREE_STATE_ERROR_CODE_NOT_NEED_UPDATE_AGREEMENT = 10002;
        int AGREE_STATE_ERROR_CODE_REQUEST_ERROR = 10003;
        int AGREE_STATE_ERROR_CODE_UNAGREE_AGREEMENT = 10005;
        int AGREE_STATE_ERROR_CODE_UNLOGIN = 10001;
        int AGREE_STATE_ERROR_CODE_WITHOUT_USERAGRS = 10006;
    }

    interface ChildRenMgr {
        /**
         * BIRTHDAY_IS_VALID (0) and BIRTHDAY_IS_AFTER_NOW (1) report a date check, while 2 to 8
         * name birthday changes, most of them moves between adult, youth and child;
         * EUROPE_CHILDREN_AGE and EUROPE_ADULT_AGE hold 13 and 18.
         */
        String Activity_NAME = "com.hihonor.hnid.europe.apk.child.CalreToActivity";
        int BIRTHDAY_ADULT_TO_CHILD = 7;
        int BIRTHDAY_ADULT_TO_YOUTH = 2;
        int BIRTHDAY_CHILD_TO_ADULT = 8;
        int BIRTHDAY_CHILD_TO_YOUTH = 5;
        String BIRTHDAY_CHOOSE = "birthdaychoose";
        int BIRTHDAY_IS_AFTER_NOW = 1;
        int BIRTHDAY_IS_VALID = 0;
        int BIRTHDAY_MODIFY_TO_MINOR = 6;
        int BIRTHDAY_YOUTH_TO_ADULT = 4;
        int BIRTHDAY_YOUTH_TO_CHILD = 3;
        int EUROPE_ADULT_AGE = 18;
        int EUROPE_CHILDREN_AGE = 13;
        String FIRSTNAME_CHOOSE = "firstnamechoose";
        String GUARDIAN_ACCOUNT = "guardianaccount";
        String GUARDIAN_ACCT_ANONYMOUS = "guardianAcctAnonymous";
        String GUARDIAN_COUNTRY_CODE = "guardianCountryCode";
        String GUARDIAN_INFO_FROM_SNS = "guardianInfoFromSns";
        String GUARDIAN_PWD = "guardianpassword";
        String GUARDIAN_SITE_ID = "guardianSiteId";
        String GUARDIAN_TMP_ST = "tmpST";
        String GUARDIAN_TOKEN_TYPE = "guardianTokenType";
        String GUARDIAN_USERID = "guardianUserid";
        String ISCHILDRENACCOUNT = "isChildrenAccount";
        String ISFROMCHILDMODEEXIT = "isFromOpenChildModeExit";
        String ISFROMOPENCHILDMODE = "isFromOpenChildMode";
        String IS_FROM_CHILD_JOIN_GROUP = "isFromChildJoinGroup";
        String IS_FROM_CHILD_QUIT_GROUP = "isFromChildQuitGroup";
        String IS_FROM_CHILD_REGISTER = "isFromChildRegister";
        String LASTNAME_CHOOSE = "lastnamechoose";
        String NICKNAME_CHOOSE = "nicknamechoose";
        int REFRESH_HEAD_PICTURE = 3579;
        String REQUEST_VALUE = "requestValue";
        int REQ_CREATE_CHILD = 3001;
        String RESOURCE_DATE_ID = "CloudTime";
        String STARTACTIVITYWAYVALUE = "startactivitywayvalue";
        String TAG_RESOUCECONTENT = "ResourceContent";
    }

    interface SimChange {
        /**
         * The platform's SIM state change broadcast action text; HNID_SIM_CHANGED is a "1" flag
         * and the USERDATA_* members are storage keys.
         */
        String ACTION_SIM_CHANGE_RECEIVER = "android.intent.action.SIM_STATE_CHANGED";
        String HNID_SIM_CHANGED = "1";
        String SIM_CHANGE_IS_SHOW_NOTIFICATION = "SIM_CHANGE_IS_SHOW_NOTIFICATION";
        String USERDATA_IMSI_FIRST = "imsiFirst";
        String USERDATA_IMSI_SECOND = "imsiSecond";
        String USERDATA_SIM_CHANGED = "simchanged";
    }

    class GetServiceTokenEventID {
        public static final int EVENT_ID_GET_SERVICE_TOKEN = 907114871;
    }

    interface LoginDeviceEventID {
        int EVENTID_LOGIN_DEVICE = 907114621;
    }

    interface GetResourceEventID {
        int GET_PUBLIC_KEY = 907114866;
    }

    interface CancelDelayEventID {
        int EVENTID_CANCEL_DELAY = 907114601;
    }

    interface TrustCircleEventID {
        int EVENTID_TRUST_CIRCLE = 907114701;
    }

    interface SmsConsentEventID {
        int EVENT_ID_SMSCONSENT = 907114422;
    }

    interface SmsRetrieverEventID {
        int EVENT_ID_SMSRETRIEVER = 907114421;
    }

    class SchemeEventId {
        /**
         * Reasons 1 to 4, declared next to one event id.
         */
        public static final int CALLBACK_ONERROR = 4;
        public static final int DEVICE_ID_IS_EMPTY = 3;
        public static final int DEVICE_INFO_GET_ERROR = 2;
        public static final int DEVICE_LIST_GET_ERROR = 1;
        public static final int EVENTID_DEVICE_DETAILS = 907114813;

        /**
         * Private constructor: the class holds only constants, so nothing outside it can create an
         * instance.
         */
        private SchemeEventId() {}
    }

    interface VerifyFaceEventId {
        int EVENTID_START_VERIFY_FACE = 907114651;
    }

    interface GetAccountInfoEventId {
        int EVENTID_GETACCOUNTINFO = 907114452;
    }

    interface AgreementUpdateEventId {
        int EVENTID_PROVIDER_QUERY_AGREE_STATE = 907114811;
        int EVENTID_UNIFY_AGREE_SHOW = 907114813;
        int EVENTID_UNIFY_UPDATE_AGREE = 907114812;
    }

    interface SignInByQrCodeEventId {
        int EVENT_ID = 907114454;
    }

    interface SignInEventID {
        int EVENTID_CLEAR_TFOKEN = 907114431;
        int EVENTID_SIGNIN_GET_REAL_NAME = 907114453;
        int EVENTID_SIGNIN_GET_TOKEN_BEGIN = 907114441;
        int EVENTID_SIGNIN_GET_TOKEN_FINISH = 907114442;
        int EVENTID_SIGNIN_OAUTH_QRCODE = 907114411;
        int EVENTID_SIGNIN_SILENT_BEGIN = 907114401;
        int EVENTID_SIGNIN_SILENT_FINISH = 907114402;
        int EVENTID_SIGNIN_SILENT_PROCESS = 907114406;
        int EVENTID_SIGNIN_USER_NOT_UNLOCK_SCREEN = 907114405;
        int EVENTID_SIGNIN_WEBAUTH_BEGIN = 907114403;
        int EVENTID_SIGNIN_WEBAUTH_FINISH = 907114404;
        int EVENTID_SIGOUT = 907114431;
    }

    interface UploadEventIdNative {
        int EVENTID_AUTH_SIGN_FAIL = 907114300;
        int EVENTID_DATA_EXCEPTION = 907114302;
        int EVENTID_DEVICEID_NULL = 907114305;
        int EVENTID_PERMI_REJECT = 907114301;
        int EVENTID_REJECT_AGREEMENT = 907114303;
    }

    interface ValidHnAccountCheckEventId {
        /**
         * Reasons 0 to 2 for a failed account check, declared beside the VALID_HNACCOUNT_CHECK
         * event id.
         */
        int ACCOUNT_NAME_EMPTY = 0;
        int AUTHTOKEN_TYPE_EMPTY = 2;
        int USER_ID_EMPTY = 1;
        int VALID_HNACCOUNT_CHECK = 917114721;
    }

    interface UploadLogEventId {
        int EVENTID_IO_EXCEPTION = 907114003;
        int EVENTID_RESPONSE_ERROR = 907114000;
    }

    interface UploadLogKey {
        /**
         * Report field keys; ERRORCODE is "error_code" and ERRORDES "error_reason", snake_case
         * unlike most keys here, so the exact text matters when reading reports back.
         */
        String CALL_VERSIONNAME = "call_versionName";
        String EMMCID = "emmcID";
        String ERRORCODE = "error_code";
        String ERRORDES = "error_reason";
        String ERRORREQUESTNAME = "requestName";
        String ERRORSCENE = "scene";
        String EXPECTLEVEL = "expectLevel";
        String LOCAL_FINGERPRINTER = "local_sign_fingerprinter";
        String LOCAL_SIGN = "local_sign_dig";
        String SERVER_SIGN = "server_sign_dig";
        String SIGN_ERROR = "sign_error_reason";
        String USERID = "userID";
    }

    interface StatusCode {
        /**
         * LOADING 0, SUCCESS 1 and FAILED 2; 0 is the value an unset int starts with, which here
         * reads as loading.
         */
        int FAILED = 2;
        int LOADING = 0;
        int SUCCESS = 1;
    }

}
