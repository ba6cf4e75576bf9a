/*
 * Gathers the fixed values the SDK core shares: timeouts and delays, version codes, database and
 * package names, remote config keys, JS bridge handler names, and string or int codes for scenes,
 * click types, pop types and result states. Apart from INSTANCE and three private static fields,
 * every field is a public static final primitive or String, which Java inlines into each caller at
 * compile time, so a changed value reaches only code recompiled against it. The three private
 * fields hold the only mutable state, read and written through accessors on INSTANCE; being
 * static, they are shared by every caller in the process.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Constants {

    /**
     * Declared long, unlike most numeric codes here, so callers get a long operand without a
     * widening cast.
     */
    public static final long LOAD_H5_ACTIVITY_TIME_OUT_TIME = 3000;

    /**
     * Nothing in this class derives this int from the version name String on the next field, or
     * the reverse, so editing one leaves the other unchanged.
     */
    public static final int CORE_VERSION_CODE = 80013301;

    @NotNull
    public static final String CORE_VERSION_NAME = "8.0.13.301";

    /**
     * The two database names differ only by the extra monitor segment before the final db suffix,
     * so each names its own database and neither can collide with the other.
     */
    @NotNull
    public static final String UNION_SDK_DB_NAME = "com.hihonor.gamecenter.gamesdk.core.db";

    @NotNull
    public static final String MONITOR_DB_NAME = "com.hihonor.gamecenter.gamesdk.core.monitor.db";

    @NotNull
    public static final String SANDBOX_CONFIG = "debug_error_code";

    @NotNull
    public static final String CHANNEL_ID = "HONOR_01";

    @NotNull
    public static final String SET_ACTIVITY_WATCHER = "android.permission.SET_ACTIVITY_WATCHER";

    @NotNull
    public static final String LIFECYCLE_DESTROY = "LIFECYCLE_DESTROY";

    @NotNull
    public static final String GS_APK_PACKAGE_NAME = "com.hihonor.gameassistant";

    /**
     * The value is the GS_APK_PACKAGE_NAME string followed by one more dotted segment, yet it is
     * written out as its own literal rather than built from that field.
     */
    @NotNull
    public static final String AGREE_AMS_GAME_SERVICE = "com.hihonor.gameassistant.gameservice";

    /**
     * These GRS strings are fixed identifiers; whether GRS is used at all is decided at runtime by
     * the separate SUPPORT_GRS flag further down.
     */
    @NotNull
    public static final String GRS_BIZ_NAME = "gcjointsdk";

    @NotNull
    public static final String GRS_KEY = "ROOT";

    @NotNull
    public static final String GRS_REQUEST_SERVER_NAME =
            "com.hihonor.app.gamecenter.server";

    @NotNull
    public static final String GRS_HA_SERVER_NAME = "com.hihonor.hianalytics";

    @NotNull
    public static final String BASE_APK_PACKAGE_NAME = "com.hihonor.id";

    @NotNull
    public static final String GC_APK_PACKAGE_NAME = "com.hihonor.gamecenter";

    /**
     * Holds the same string as GC_APK_PACKAGE_NAME, so either field compares equal to the same
     * package name.
     */
    @NotNull
    public static final String GAME_CENTER_PKG = "com.hihonor.gamecenter";

    /**
     * As numbers, 160007000 < 160007100 (GAME_CENTER_DOWNLOAD_VERSION_CODE) < 160013000, so a
     * version code that reaches the float-position value also reaches both lower ones.
     */
    public static final long GC_APK_PACKAGE_VERSION =  160007000;

    public static final long GC_SUPPORT_FLOAT_POSITION_VERSION = 160013000;

    @NotNull
    public static final String MARKET_APK_PACKAGE_NAME = "com.hihonor.appmarket";

    /**
     * The guardian results fall into three bands: 0 for success, negatives for account or guardian
     * failures, and 1001 to 1003 for launch, destroy and dismiss cases, all below the 2000 start
     * value declared below.
     */
    public static final int GUARDIAN_AUTH_RESULT_MMS_ACCOUNT_ERROR = -2;

    public static final int GUARDIAN_AUTH_RESULT_MMS_GUARDIAN_ERROR = -3;

    public static final int GUARDIAN_AUTH_ERROR_CODE_START = 2000;

    public static final int GUARDIAN_AUTH_ERROR_CODE_SUCCESS = 0;

    public static final int GUARDIAN_AUTH_RESULT_INVALID_LAUNCH = 1001;

    public static final int GUARDIAN_AUTH_RESULT_UNEXPECTED_DESTROY = 1002;

    public static final int GUARDIAN_AUTH_RESULT_DIALOG_DISMISSED = 1003;

    public static final int ACTIVITY_NORMAL_TYPE = 1;

    public static final int ACTIVITY_WEBVIEW_TYPE = 2;

    public static final int ANNOUNCEMENT_NORMAL_TYPE = 3;

    public static final int ANNOUNCEMENT_FULL_SCREEN_TYPE = 4;

    /**
     * These two type values restart at 0, so the custom value 1 equals ACTIVITY_NORMAL_TYPE; a
     * bare 1 cannot tell which group it came from.
     */
    public static final int ACTIVITY_NORMAL_TYPE_FIXED = 0;

    public static final int ACTIVITY_NORMAL_TYPE_CUSTOM = 1;

    /**
     * The string "2" is also the value of EXIT_CLICK_TYPE, ACTIVITY_CLICK_TYPE_CANCEL and
     * DIALOG_CLICK_TYPE_CANCEL, so these codes are told apart only by where they are used.
     */
    @NotNull
    public static final String CLICK_TYPE_CANCEL = "2";

    @NotNull
    public static final String CP_INSTALL_CANCEL_MSG = "Cancel the installation";

    public static final int CP_INSTALL_REQUEST_CODE = 302;

    @NotNull
    public static final String HS_INSTALL_FILED_MSG = "HONOR ID filed the installation";

    @NotNull
    public static final String HS_INSTALL_CANCEL_MSG = "HONOR ID cancel the installation";

    @NotNull
    public static final String REAL_AUTH_HELPER_URL = "real_auth_helper_url";

    @NotNull
    public static final String REALAUTH_POPUPS_CONFIG = "realauth_popups_config";

    @NotNull
    public static final String JS_HANDLE_NAME_BRIDGE_IS_READY = "GCSDK_bridge_is_ready";

    @NotNull
    public static final String JS_HANDLE_NAME_BRIDGE_OPEN_BROWSER = "GCSDK_bridge_open_browser";

    /**
     * The fold states reuse the plain words close and open, the same strings as
     * BANGCLE_SWITCH_CLOSE and BANGCLE_SWITCH_OPEN further down.
     */
    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_FOLD_CLOSE = "close";

    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_FOLD_OPEN = "open";

    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_NOT_FOLD = "notFoldDevice";

    @NotNull
    public static final String JS_HANDLE_NAME_OBTAIN_APP_INFO = "GCSDK_ObtainAppInformation";

    @NotNull
    public static final String JS_HANDLE_NAME_METHOD_CALL_NATIVE_TO_H5 = "call_native_to_h5";

    @NotNull
    public static final String JS_HANDLE_NAME_METHOD_CALL_H5_TO_NATIVE = "call_h5_to_native";

    /**
     * Success and failure of a bridge call are the strings "0" and "1", so they must be compared
     * with equals, not against the ints 0 and 1.
     */
    @NotNull
    public static final String JS_HANDLE_NAME_METHOD_CALL_SUCCESS = "0";

    @NotNull
    public static final String JS_HANDLE_NAME_METHOD_CALL_FAIL = "1";

    @NotNull
    public static final String JS_HANDLE_NAME_REQUEST_CLIENT_CALLER_INFO = "request_client_caller_info";

    @NotNull
    public static final String JS_HANDLE_NAME_REQUEST_ACTIVITIES_CONFIG = "request_activities_config";

    @NotNull
    public static final String JS_HANDLE_NAME_REQUEST_RISK_CONTROL_PARAMS = "request_risk_control_params";

    /**
     * Device types run "1" to "4" and orientation types "1" to "2"; the overlapping values mean a
     * code is meaningful only alongside the field it was sent in.
     */
    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_PHONE = "1";

    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_SMALL_FOLDING_SCREEN = "2";

    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_FOLDING_SCREEN = "3";

    @NotNull
    public static final String JS_HANDLE_NAME_DEVICE_TYPE_TABLET = "4";

    @NotNull
    public static final String JS_HANDLE_NAME_ORIENTATION_TYPE_VERTICAL_SCREEN = "1";

    @NotNull
    public static final String JS_HANDLE_NAME_ORIENTATION_TYPE_LANDSCAPE_SCREEN = "2";

    @NotNull
    public static final String JS_HANDLE_NAME_DIALOG_ONCLICK_CHECKBOX = "dialog_onclick_checkbox";

    @NotNull
    public static final String JS_HANDLE_NAME_DIALOG_ONCLICK_CANCEL = "dialog_onclick_cancel";

    @NotNull
    public static final String JS_HANDLE_NAME_NATIVE_SCREEN_ORIENTATION_CHANGE = "native_screen_orientation_change";

    @NotNull
    public static final String JS_HANDLE_NAME_THEME_MODE_CHANGED = "theme_mode_changed";

    @NotNull
    public static final String JS_HANDLE_NAME_GET_DEVICE_INFO = "get_device_info";

    /**
     * Each time-scene code is distinct, but they are declared out of numeric order: for example 15
     * (H5 loading) sits before 9 (activity).
     */
    @NotNull
    public static final String ANNOUNCEMENT_TIME_SCENE = "6";

    @NotNull
    public static final String LOGIN_TIME_SCENE = "7";

    @NotNull
    public static final String REAL_NAME_TIME_SCENE = "8";

    @NotNull
    public static final String H5_LOADING_TIME_SCENE = "15";

    @NotNull
    public static final String ACTIVITY_TIME_SCENE = "9";

    @NotNull
    public static final String COUPON_USE_TIME_SCENE = "18";

    @NotNull
    public static final String COUPON_OBTAIN_TIME_SCENE = "17";

    @NotNull
    public static final String SDK_INIT_TOTAL_TIME_SCENE = "11";

    @NotNull
    public static final String GAME_UPDATE_DOWNLOAD_TIME_SCENE = "3";

    @NotNull
    public static final String PRIVACY_CHANGE_TIME_SCENE = "2";

    @NotNull
    public static final String TOAST_SHOW_TIME_SCENE = "16";

    /**
     * Its value "3" equals GAME_UPDATE_DOWNLOAD_TIME_SCENE, so a time type and a time scene cannot
     * be mixed in one lookup.
     */
    @NotNull
    public static final String MMS_CORE_TIME_TYPE = "3";

    @NotNull
    public static final String SP_FILE_NAME = "gc_sdk_sp_name";
    
    @NotNull
    public static final String SP_KEY_IS_ACCOUNT_FIRST_LOGIN_OUT = "sp_key_account_first_login_out";

    @NotNull
    public static final String PRIVACY_TITLE = "privacy_title";

    @NotNull
    public static final String PRIVACY_URL = "privacy_url";

    @NotNull
    public static final String HA_ANNOUNCEMENT_TYPE_FULL_SCREEN_DIALOG = "1";

    @NotNull
    public static final String HA_ANNOUNCEMENT_TYPE_NORMAL_DIALOG = "2";

    @NotNull
    public static final String HA_HW_OAID_PARAMETER = "hw_oaid";

    @NotNull
    public static final String HA_OAID_PARAMETER = "oaid";

    @NotNull
    public static final String HA_TRACKING_PARAMETER = "trackingParameter";

    /**
     * PAY_SUCCESS is the String "0", while SUCCESS_DEFAULT_RESULT_CODE is the int 0; String.equals
     * never matches a boxed Integer, so each must be compared in its own type.
     */
    @NotNull
    public static final String PAY_SUCCESS = "0";

    @NotNull
    public static final String PRIVACY_DISAGREE = "1";

    @NotNull
    public static final String PRIVACY_UPDATE = "2";

    @NotNull
    public static final String IMAGE_CLICK_TYPE = "1";

    @NotNull
    public static final String LOOK_DETAIL_CLICK_TYPE = "3";

    @NotNull
    public static final String EXIT_CLICK_TYPE = "2";

    @NotNull
    public static final String CHANGE_ACCOUNT_BUTTON_TYPE = "1";

    @NotNull
    public static final String BACK_GAME_BUTTON_TYPE = "2";

    @NotNull
    public static final String LOGIN_CANCEL_EVENT = "E15";

    @NotNull
    public static final String REAL_NAME_CANCEL_EVENT = "E25";

    /**
     * The two numbering schemes disagree: token refresh is 2 here but LOGIN_TYPE_TOKEN_REFRESH is
     * 3 below, so a value from one scheme must not be read with the other.
     */
    public static final int LOGIN_TYPE = 1;

    public static final int TOKEN_REFRESH_TYPE = 2;

    public static final int LOGIN_TYPE_ACCOUNT_PASSWORD_TYPE = 1;

    public static final int LOGIN_TYPE_SILENT = 2;

    public static final int LOGIN_TYPE_TOKEN_REFRESH = 3;

    public static final int LOGIN_TYPE_AUTHORIZATION = 4;

    @NotNull
    public static final String REAL_NAME_ACTIVITY_TYPE = "1";

    @NotNull
    public static final String REAL_NAME_NOT_ACTIVITY_TYPE = "2";

    public static final int ACTIVITY_SHIELDLOGIC_TYPE_ONE_DAY = 1;

    @NotNull
    public static final String ALLOW_TYPE_ACTIVITY_DIALOG_SHOW = "1";

    @NotNull
    public static final String ACTIVITY_CLICK_TYPE_SHIELD = "9";

    @NotNull
    public static final String ACTIVITY_CLICK_TYPE_PICTURE = "10";

    @NotNull
    public static final String ACTIVITY_CLICK_TYPE_CANCEL = "2";

    @NotNull
    public static final String ACTIVITY_CLICK_TYPE_CUSTOM_BUTTON = "7";

    @NotNull
    public static final String ACTIVITY_CHECKBOX_STATUS_CHECKED = "1";

    @NotNull
    public static final String ACTIVITY_CHECKBOX_STATUS_UNCHECK = "0";

    /**
     * The pop types alternate by parity: odd values 9, 11, 13, 15 are game-control cases and even
     * values 10, 12, 14, 16 are the matching child-recognition cases.
     */
    public static final int POP_TYPE_GAME_CONTROL = 9;

    public static final int POP_TYPE_CHILD_RECOGNITION = 10;

    public static final int POP_TYPE_GAME_CONTROL_MORE_THAN_3_TIMES = 11;

    public static final int POP_TYPE_CHILD_RECOGNITION_MORE_THAN_3_TIMES = 12;

    public static final int POP_TYPE_GAME_CONTROL_MORE_FAILURE_THAN_5_TIMES = 13;

    public static final int POP_TYPE_CHILD_RECOGNITION_MORE_FAILURE_THAN_5_TIMES = 14;

    public static final int POP_TYPE_GAME_CONTROL_COUNT_MORE_THAN_10_TIMES = 15;

    public static final int POP_TYPE_CHILD_RECOGNITION_COUNT_MORE_THAN_10_TIMES = 16;

    @NotNull
    public static final String DIALOG_TYPE_IS_FORCE = "1";

    @NotNull
    public static final String DIALOG_TYPE_NOT_FORCE = "2";

    /**
     * DL_TYPE_MARKET, DIALOG_DL_TYPE and DL_TYPE_UPDATE all equal "2", so a switch on the string
     * value cannot separate them; only "1" and "3" are unique in this group.
     */
    @NotNull
    public static final String DL_TYPE_GC = "1";

    @NotNull
    public static final String DL_TYPE_MARKET = "2";

    @NotNull
    public static final String DIALOG_DL_TYPE = "2";

    @NotNull
    public static final String DL_TYPE_UPDATE = "2";

    @NotNull
    public static final String DIALOG_HOST_TYPE = "dialog_host_type";

    @NotNull
    public static final String DL_TYPE_BROWSER = "3";

    public static final int SUCCESS_DEFAULT_RESULT_CODE = 0;

    @NotNull
    public static final String LOGIN_DETAINMENT_ACTIVITY_YES = "1";

    @NotNull
    public static final String LOGIN_DETAINMENT_ACTIVITY_NO = "2";

    /**
     * The recover sources are consecutive ints 0 through 5, one per entry point.
     */
    public static final int FROM_COMMUNITY_RECOVER = 0;
    public static final int FROM_ANNOUNCEMENT_NORMAL_RECOVER = 1;
    public static final int FROM_ANNOUNCEMENT_FULL_SCREEN_RECOVER = 2;
    public static final int FROM_ACTIVITY_NORMAL_RECOVER = 3;
    public static final int FROM_ACTIVITY_NORMAL_CUSTOM_RECOVER = 4;
    public static final int FROM_QUIT_GAME_RECOVER = 5;

    public static final int GAME_CENTER_RECOVER_SUCCESS = 0;
    public static final int GAME_CENTER_RECOVER_ERROR = 1;

    /**
     * These click results and the jump successes below both use 0 and 1, while
     * COMMUNITY_JUMP_ERROR takes 2, a value neither pair uses.
     */
    public static final int COMMUNITY_CLICK_RECOVER_OK = 0;
    public static final int COMMUNITY_CLICK_RECOVER_CANCEL = 1;

    public static final int COMMUNITY_JUMP_ERROR = 2;

    public static final int COMMUNITY_JUMP_MULTI_WINDOW_SUCCESS = 0;
    public static final int COMMUNITY_JUMP_NORMAL_SUCCESS = 1;

    /**
     * Invisible types run 1 through 4 with no 0, so a default int 0 matches none of them.
     */
    public static final int INVISIBLE_TYPE_FINISH_ALL = 1;
    public static final int INVISIBLE_TYPE_CLOSE_RECEIVE = 2;
    public static final int INVISIBLE_TYPE_PROCESS_DIED = 3;
    public static final int INVISIBLE_TYPE_PROCESS_CHANGE = 4;

    @NotNull
    public static final String COMMON_CLICK_FIRST_TYPE = "1";

    @NotNull
    public static final String COMMON_CLICK_SECOND_TYPE = "2";

    public static final int LOAD_H5_ACTIVITY_PROGRESS = 80;

    @NotNull
    public static final String CLICK_TYPE_H5_ACTIVITY_TOO_SLOW = "11";

    @NotNull
    public static final String CLICK_TYPE_H5_ACTIVITY_FAIL = "12";

    @NotNull
    public static final String GAME_CONTROL_HEART_FREQUENCY = "gamectrl_heartbeat_frequency";

    @NotNull
    public static final String CORE_HEART_FREQUENCY = "heartbeat_frequency";

    @NotNull
    public static final String NOTIFY_CLICK_TYPE_1 = "1";

    @NotNull
    public static final String NOTIFY_CLICK_TYPE_2 = "2";

    @NotNull
    public static final String NOTIFY_CLICK_TYPE_3 = "3";

    @NotNull
    public static final String NOTIFY_CLICK_TYPE_4 = "4";

    /**
     * The kill-process delay is 50 less than the disconnect delay, so if both are scheduled from
     * the same moment the kill notification fires first.
     */
    public static final long DELAY_NOTIFY_SDK_KILL_PROCESS_DURATION = 450;

    public static final long DELAY_NOTIFY_SDK_DISCONNECT_DURATION = 500;

    @NotNull
    public static final String DIALOG_CLICK_TYPE_UPDATE = "1";

    @NotNull
    public static final String DIALOG_CLICK_TYPE_CANCEL = "2";

    @NotNull
    public static final String CANCEL_CLICK_TYPE = "5";

    public static final int COMMON_CLICK_NORMAL_TYPE = 1;

    public static final int COMMON_CLICK_ABNORBAL_TYPE = 2;

    @NotNull
    public static final String SDK_H5_CONFIG = "sdk_h5_activity_config";

    @NotNull
    public static final String DEEPLINK_SCHEME_HOST = "gamecenter://contents";

    /**
     * This parameter starts with an ampersand, so it only joins a URL that already has a query
     * string; appended straight to DEEPLINK_SCHEME_HOST, which has no question mark, it would not
     * form a query.
     */
    @NotNull
    public static final String URL_DEEPLINK_PARAM = "&linkType=13";

    /**
     * The default pop types cover "1" to "8" and "17" to "22"; 9 through 16 are skipped, the same
     * range the int POP_TYPE_ fields use.
     */
    @NotNull
    public static final String DEFAULT_POP_TYPE_1 = "1";

    @NotNull
    public static final String DEFAULT_POP_TYPE_2 = "2";

    @NotNull
    public static final String DEFAULT_POP_TYPE_3 = "3";

    @NotNull
    public static final String DEFAULT_POP_TYPE_4 = "4";

    @NotNull
    public static final String DEFAULT_POP_TYPE_5 = "5";

    @NotNull
    public static final String DEFAULT_POP_TYPE_6 = "6";

    @NotNull
    public static final String DEFAULT_POP_TYPE_7 = "7";

    @NotNull
    public static final String DEFAULT_POP_TYPE_8 = "8";

    @NotNull
    public static final String DEFAULT_POP_TYPE_17 = "17";

    @NotNull
    public static final String DEFAULT_POP_TYPE_18 = "18";

    @NotNull
    public static final String DEFAULT_POP_TYPE_19 = "19";

    @NotNull
    public static final String DEFAULT_POP_TYPE_20 = "20";

    @NotNull
    public static final String DEFAULT_POP_TYPE_21 = "21";

    @NotNull
    public static final String DEFAULT_POP_TYPE_22 = "22";

    @NotNull
    public static final String TEENAGER_CONTROL = "teenager_control";

    @NotNull
    public static final String SP_KEY_FORCE_UPDATE_SHOW_TIME = "sp_key_force_update_show_time";

    @NotNull
    public static final String TOAST_SHOW_FLAG_ATTEND_ACTIVITY_ACTION = "attend_activity_action";

    @NotNull
    public static final String TOAST_SHOW_FLAG_AUTHENTICATION_COMPLETE = "authentication_complete";

    /**
     * Default click types are the consecutive strings "1" through "7", reusing values that other
     * click-type groups above also use.
     */
    @NotNull
    public static final String DEFAULT_CLICK_TYPE_1 = "1";

    @NotNull
    public static final String DEFAULT_CLICK_TYPE_2 = "2";

    @NotNull
    public static final String DEFAULT_CLICK_TYPE_3 = "3";

    @NotNull
    public static final String DEFAULT_CLICK_TYPE_4 = "4";

    @NotNull
    public static final String DEFAULT_CLICK_TYPE_5 = "5";

    @NotNull
    public static final String DEFAULT_CLICK_TYPE_6 = "6";

    @NotNull
    public static final String DEFAULT_CLICK_TYPE_7 = "7";

    @NotNull
    public static final String GAME_CENTER_DOWNLOAD_URL = "game_center_download_url";

    @NotNull
    public static final String DOM_STORAGE_ENABLED = "is_dom_storage_enabled";

    @NotNull
    public static final String BANGCLE_SDK_SWITCH = "bangcle_sdk_switch";

    /**
     * Both switch values are plain words compared as strings, so a config value with other casing
     * or spacing matches neither.
     */
    @NotNull
    public static final String BANGCLE_SWITCH_CLOSE = "close";

    @NotNull
    public static final String BANGCLE_SWITCH_OPEN = "open";

    @NotNull
    public static final String CORE_EXIT_CONFIG = "exit_config";

    @NotNull
    public static final String ENTER_GAME_CLICK_TYPE = "4";

    @NotNull
    public static final String CLICK_TYPE_ENABLE = "1";

    @NotNull
    public static final String CLICK_TYPE_DISABLE = "2";

    /**
     * Declared int while the other two version thresholds are long; 160007100 fits easily in an
     * int, and comparing it with a long widens it without loss.
     */
    public static final int GAME_CENTER_DOWNLOAD_VERSION_CODE = 160007100;

    @NotNull
    public static final String FACE_VALID_FAILED_FREQUENCY = "face_valid_failed_frequency";

    /**
     * The single instance through which the accessors below are called; the private constructor
     * keeps other code from creating more.
     */
    @NotNull
    public static final Constants INSTANCE = new Constants();

    @NotNull
    private static String ACCESS_TOKEN = "";

    /**
     * GRS starts enabled, while SUPPORT_ECDH below has no initializer and so starts false by
     * Java's default.
     */
    private static boolean SUPPORT_GRS = true;

    private static boolean SUPPORT_ECDH;

    private Constants() {
    }

    /**
     * Accessors read and write the static field directly, so a value set through INSTANCE is what
     * every later caller of the getter sees.
     */
    public final boolean getSUPPORT_ECDH() {
        return SUPPORT_ECDH;
    }

    public final void setSUPPORT_ECDH(final boolean supportEcdh) {
        SUPPORT_ECDH = supportEcdh;
    }

    /**
     * Returns true until setSUPPORT_GRS(false) is called, from the field's initializer.
     */
    public final boolean getSUPPORT_GRS() {
        return SUPPORT_GRS;
    }

    public final void setSUPPORT_GRS(final boolean supportGrs) {
        SUPPORT_GRS = supportGrs;
    }

    @NotNull
    public final String getACCESS_TOKEN() {
        return ACCESS_TOKEN;
    }

    /**
     * The argument is handed to Intrinsics.checkNotNullParameter with the label "<set-?>" before the store. ACCESS_TOKEN is
     * written only after that call returns.
     */
    public final void setACCESS_TOKEN(@NotNull String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
        // The stored value replaces any earlier token for every caller, since the field is static
        // rather than per instance.
        ACCESS_TOKEN = accessToken;
    }
}
