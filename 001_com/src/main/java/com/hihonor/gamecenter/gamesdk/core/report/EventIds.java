/*
 * Holds the string IDs of reported events, one public constant per event, each a ten-digit string
 * starting with 8812. Dialog events come in pairs that share every digit but the last two: each
 * SHOW constant here ends in 02 and each matching CLICK in 03. Several result events end in 29.
 * Apart from a singleton instance there is no state, and four empty methods only carry deprecation
 * marks for four of the constants.
 */
package com.hihonor.gamecenter.gamesdk.core.report;

import org.jetbrains.annotations.NotNull;

/**
 * All values here are distinct, so an ID maps back to exactly one constant.
 */
public final class EventIds {

    @NotNull
    public static final String ACCOUNT_EXCEPTION_DIALOG_CLICK_EVENT = "8812002303";

    @NotNull
    public static final String ACCOUNT_EXCEPTION_DIALOG_SHOW_EVENT = "8812002302";

    @NotNull
    public static final String ACTIVITIES_DIALOG_CLICK = "8812000903";

    @NotNull
    public static final String ACTIVITIES_DIALOG_SHOW = "8812000902";

    @NotNull
    public static final String API_ERROR = "8812000048";

    @NotNull
    public static final String AUTHORIZATION_LOGIN_EVENT = "8812000029";

    @NotNull
    public static final String CHANGE_ACCOUNT_EVENT = "8812001903";

    /**
     * Deprecated through getCHECK_LOGIN_STATE$annotations below, yet still defined, so existing
     * references still compile.
     */
    @NotNull
    public static final String CHECK_LOGIN_STATE = "8812000014";

    @NotNull
    public static final String CHECK_PRIVACY_AGREEMENT = "8812000013";

    @NotNull
    public static final String CHECK_USER_ID_STATE = "8812000015";

    @NotNull
    public static final String CHILD_RECOGNITION_RESULT_EVENT = "8812000041";

    @NotNull
    public static final String CLICK_NOTIFY_DIALOG = "8812001203";

    @NotNull
    public static final String CLICK_OVER_TIME_DIALOG = "8812001503";

    @NotNull
    public static final String CLICK_REAL_NAME_EDIT_DIALOG = "8812001303";

    @NotNull
    public static final String CLICK_TIME_HAS_EXPIRED_DIALOG = "8812001403";

    /**
     * Shares the 88120029 digits with COMMUNITY_JUMP_RESULT_EVENT, ending in 08 instead of 29.
     */
    @NotNull
    public static final String COMMUNITY_INVOKE_METHOD_EVENT = "8812002908";

    @NotNull
    public static final String COMMUNITY_JUMP_RESULT_EVENT = "8812002929";

    @NotNull
    public static final String COMMUNITY_RECOVER_RESULT_EVENT = "8812003029";

    @NotNull
    public static final String COUPON_DIALOG_SHOW_EVENT = "8812002602";

    /**
     * Uses the 88120028 digits of the DEFAULT_DIALOG pair and differs from them only by the 29
     * ending.
     */
    @NotNull
    public static final String COUPON_OBTAIN_RESULT = "8812002829";

    @NotNull
    public static final String COUPON_SHOW_EVENT = "8812002702";

    @NotNull
    public static final String CP_SELF_DIALOG_CLICK = "8812001103";

    @NotNull
    public static final String CP_SELF_DIALOG_SHOW = "8812001102";

    @NotNull
    public static final String DEFAULT_DIALOG_CLICK_EVENT = "8812002803";

    @NotNull
    public static final String DEFAULT_DIALOG_SHOW_EVENT = "8812002802";

    @NotNull
    public static final String DESENSITIZATION_DATA = "8812000020";

    /**
     * The constructor is private and every constant is static, so the IDs can be read without this
     * instance.
     */
    @NotNull
    public static final EventIds INSTANCE = new EventIds();

    @NotNull
    public static final String EXIT_CONTROL_DIALOG_CLICK_EVENT = "8812002103";

    /**
     * A third ID in the 88120021 group, ending in 04 beside the show 02 and click 03 IDs.
     */
    @NotNull
    public static final String EXIT_CONTROL_DIALOG_FUN_REQUEST_EVENT = "8812002104";

    @NotNull
    public static final String EXIT_CONTROL_DIALOG_SHOW_EVENT = "8812002102";

    /**
     * The face verification IDs share 88120200 and use the 02 start, 03 click and 29 result
     * endings.
     */
    @NotNull
    public static final String FACE_VERIFY_ACTIVITY_CLICK_EVENT = "8812020003";

    @NotNull
    public static final String FACE_VERIFY_ACTIVITY_RESULT_EVENT = "8812020029";

    @NotNull
    public static final String FACE_VERIFY_ACTIVITY_START_EVENT = "8812020002";

    @NotNull
    public static final String GUARDIAN_AUTH_RESULT = "8812010029";

    @NotNull
    public static final String HONOR_SERVICE_INSTALL_START = "8812000402";

    @NotNull
    public static final String INIT_SUCCESS_EVENT = "8812000031";

    @NotNull
    public static final String LAUNCH_GUARDIAN_AUTH = "8812010002";

    @NotNull
    public static final String LOGIN_DETAINMENT_DIALOG_CLICK_EVENT = "8812002503";

    @NotNull
    public static final String LOGIN_DETAINMENT_DIALOG_SHOW_EVENT = "8812002502";

    @NotNull
    public static final String LOGIN_FAIL_EVENT = "8812000036";

    @NotNull
    public static final String MONITOR_INSTALL_SOURCE_EVENT = "8812000037";

    /**
     * The deprecated privacy pair uses 88120001, while the current PRIVACY_AGREEMENT_DIALOG pair
     * uses 88120006.
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_CLICK_DEPRECATED = "8812000103";

    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_CLICK = "8812000603";

    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_SHOW_DEPRECATED = "8812000102";

    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_SHOW = "8812000602";

    @NotNull
    public static final String PRIVACY_AGREEMENT_UPDATE_DIALOG_CLICK = "8812000703";

    @NotNull
    public static final String PRIVACY_AGREEMENT_UPDATE_DIALOG_SHOW = "8812000702";

    /**
     * The payment IDs share 88120024, ending in 34 for pulling up payment and 35 for success.
     */
    @NotNull
    public static final String PULL_UP_THE_PAYMENT_INTERFACE = "8812002434";

    /**
     * Shares 88120013 with the SHOW and CLICK_REAL_NAME_EDIT_DIALOG pair.
     */
    @NotNull
    public static final String REAL_NAME_ACTIVITY_STATE = "8812001329";

    @NotNull
    public static final String REAL_NAME_AUTHENTICATION = "8812000032";

    @NotNull
    public static final String REAL_NAME_AUTHENTICATION_STATE = "8812000033";

    @NotNull
    public static final String REAL_NAME_LATER_DIALOG_CLICK_EVENT = "8812002203";

    @NotNull
    public static final String REAL_NAME_LATER_DIALOG_SHOW_EVENT = "8812002202";

    @NotNull
    public static final String SDK_INIT_TIME_EVENT = "8812000028";

    @NotNull
    public static final String SHOW_NOTIFY_DIALOG = "8812001202";

    @NotNull
    public static final String SHOW_OVER_TIME_DIALOG = "8812001502";

    @NotNull
    public static final String SHOW_REAL_NAME_EDIT_DIALOG = "8812001302";

    @NotNull
    public static final String SHOW_TIME_HAS_EXPIRED_DIALOG = "8812001402";

    @NotNull
    public static final String START = "8812000007";

    @NotNull
    public static final String THE_PAYMENT_SUCCESS = "8812002435";

    @NotNull
    public static final String USER_ACCOUNT_DIALOG_CLICK_EVENT = "8812002003";

    @NotNull
    public static final String USER_ACCOUNT_DIALOG_SHOW_EVENT = "8812002002";

    private EventIds() {
    }

    /**
     * Empty body; it exists only to carry the deprecation mark for CHECK_LOGIN_STATE, whose
     * message says it is no longer reported.
     */
    @kotlin.Deprecated(message = "2.0.10版本移除，不再上报")
    public static void getCHECK_LOGIN_STATE$annotations() {
    }

    /**
     * The same mark and message for CHECK_USER_ID_STATE.
     */
    @kotlin.Deprecated(message = "2.0.10版本移除，不再上报")
    public static void getCHECK_USER_ID_STATE$annotations() {
    }

    /**
     * Marks PRIVACY_AGREEMENT_DIALOG_CLICK_DEPRECATED; the message records when the ID was added
     * and removed.
     */
    @kotlin.Deprecated(message = "2021/12/28 添加； 2022/3/15 删除")
    public static void getPRIVACY_AGREEMENT_DIALOG_CLICK_DEPRECATED$annotations() {
    }

    /**
     * The same mark for the matching show ID.
     */
    @kotlin.Deprecated(message = "2021/12/28 添加； 2022/3/15 删除")
    public static void getPRIVACY_AGREEMENT_DIALOG_SHOW_DEPRECATED$annotations() {
    }
}
