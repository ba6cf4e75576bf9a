/*
 * Describes an operation outcome as a parcelable error code plus message, so it can be passed
 * between processes. It does not extend Throwable, so it is returned or passed along, not thrown.
 * The companion object holds the code constants, a shared success instance, and factories that
 * fill in a default message from the code when none is given.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ApiException constructor(
    val errorCode: Int = FAIL,
    val message: String
) : Parcelable {
    override fun toString(): String {
        // Example: code -1 with message "x" gives "exception errorCode=-1, message=x".
        return "exception errorCode=" + errorCode + ", message=" + message
    }

    companion object {
        const val SUCCESS = 0
        const val FAIL = -1
        const val CANCEL = 2
        const val ARGUMENTS_INVALID = 2

        @JvmField
        val SERVICE_ERROR_BIND_SERVICE: Int = ErrorCode.SERVICE_ERROR_BIND_SERVICE.code
        @JvmField
        val SERVICE_ERROR_SERVICE_DISCONNECTED: Int = ErrorCode.SERVICE_ERROR_SERVICE_DISCONNECTED.code
        @JvmField
        val SERVICE_ERROR_SERVICE_TIME_OUT: Int = ErrorCode.SERVICE_ERROR_SERVICE_TIME_OUT.code
        @JvmField
        val SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED: Int = ErrorCode.SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED.code
        @JvmField
        val SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID: Int = 400001
        @JvmField
        val SERVICE_ERROR_SERVICE_DISABLED: Int = 400002
        @JvmField
        val SERVICE_ERROR_INTERNAL_ERROR: Int = 400003
        @JvmField
        val SERVICE_ERROR_PARSE_MESSAGE_BODY: Int = 400004
        val SUCCESS_RESULT = ApiException(SUCCESS, "")
        @JvmField
        val SERVICE_ERROR_CHANGE_ACCOUNT_FAIL: Int = -207001
        private fun err2Msg(errorCode: Int): String {
            // The branches are checked in order at runtime against non-constant values, so if two
            // codes were equal the first branch would win. SERVICE_ERROR_SERVICE_DISABLED,
            // SERVICE_ERROR_CHANGE_ACCOUNT_FAIL and unknown codes all fall through to an empty
            // string.
            return when (errorCode) {
                SERVICE_ERROR_BIND_SERVICE -> "ERROR_BIND_SERVICE"
                SERVICE_ERROR_SERVICE_DISCONNECTED -> "ERROR_SERVICE_DISCONNECTED"
                SERVICE_ERROR_SERVICE_TIME_OUT -> "ERROR_SERVICE_TIME_OUT"
                SERVICE_ERROR_SERVICE_ARGUMENTS_INVALID -> "ERROR_SERVICE_ARGUMENTS_INVALID"
                SERVICE_ERROR_INTERNAL_ERROR -> "ERROR_INTERNAL_ERROR"
                SERVICE_ERROR_PARSE_MESSAGE_BODY -> "SERVICE_ERROR_PARSE_MESSAGE_BODY"
                SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED -> "SERVICE_ERROR_SERVICE_DEAD_DISCONNECTED"
                else -> ""
            }
        }

        fun generateApiException(errorCode: Int): ApiException {
            return ApiException(errorCode, err2Msg(errorCode))
        }

        fun generateApiException(errorCode: Int, msg: String?): ApiException {
            // Only null triggers the lookup. For example, (400003, null) gives the message
            // "ERROR_INTERNAL_ERROR", while an empty but non-null message is kept as is.
            return if (msg == null) generateApiException(errorCode) else ApiException(errorCode, msg)
        }

    }
}
