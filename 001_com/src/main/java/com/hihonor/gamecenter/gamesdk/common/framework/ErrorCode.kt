/*
 * Pairs each failure the core reports to the game's SDK with a numeric code and an English
 * message. DEFAULT at -1 serves when nothing more specific applies. Apart from
 * SERVICE_NOT_SUPPORT, the core's own failures fill one contiguous block from 400005 upward.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep

/**
 * The codes and texts the core hands back to the game's SDK when a call fails. Each code is
 * distinct, so a caller can compare by code. SERVICE_NOT_SUPPORT is the server's 599
 * (HttpErrorCode.HTTP_CODE_SERVICE_NOT_SUPPORTED_599).
 */
@Keep
enum class ErrorCode(val code: Int, val message: String) {
    /**
     * The only negative code, so it can never collide with 599 or with the 4000xx block.
     */
    DEFAULT(-1, "unknown error"),
    SERVICE_NOT_SUPPORT(599, "service not supported"),
    /**
     * From here each code is one above the entry before, running 400005 through 400029 with no
     * gaps.
     */
    SERVICE_ERROR_BIND_SERVICE(400005, "bind service failed"),
    SERVICE_ERROR_SERVICE_DISCONNECTED(400006, "service disconnected"),
    SERVICE_ERROR_SERVICE_TIME_OUT(400007, "service time out"),
    SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED(400008, "service dead, disconnected"),
    ACCESS_SERVER_RETURN_ERROR(400009, "access server return error"),
    NO_NETWORK_FAILED(400010, "no network"),
    PROTOCOL_INIT_FAILED(400011, "protocol init failed"),
    REMOVE_ACCOUNT(400012, "account removed"),
    REMOVE_ACCOUNT_WELCOME(400013, "account removed on welcome"),
    NotExist_Account_Center(400014, "account center does not exist"),
    SIGN_IN_AUTH(400015, "sign in auth failed"),
    SDK_TOKEN_INVALID(400016, "sdk token invalid"),
    SDK_TOKEN_EXPIRED(400017, "sdk token expired"),
    SDK_TOKEN_LOGIN_INVALID(400018, "sdk token login invalid"),
    SDK_STATE_NO_SUPPORT(400019, "sdk not supported"),
    SDK_FINISH_ALL_ACTIVITY(400020, "sdk finished all activities"),
    GAME_STATE_NOT_APPROVED(400021, "game not approved"),
    GAME_STATE_NOT_LOGIN(400022, "game not logged in"),
    GAME_STATE_FAILED(400023, "game state failed"),
    GAME_CANCEL_LOGIN(400024, "game login cancelled"),
    REAL_NAME_INIT_CANCEL(400025, "real name cancelled"),
    UNDERAGE_NOT_GAME_PERIOD(400026, "underage, not in game period"),
    FREQUENTLY_CALLING_METHOD_ERROR(400027, "do not call this method frequently"),
    NO_GAME_COMMUNITY_CONFIGURED(400028, "no game community configured"),
    /**
     * 400029 is the highest code here, so a new entry appended after this one would take 400030.
     */
    NOT_SUPPORT_JUMPING_TO_GAME_COMMUNITY(400029, "jumping to game community not supported")
}
