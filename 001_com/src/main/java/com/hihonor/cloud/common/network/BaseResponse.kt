/*
 * Holds a reply's code, message and nullable payload; each predicate checks code against one
 * companion constant.
 */
package com.hihonor.cloud.common.network

import androidx.annotation.Keep

@Keep
data class BaseResponse<out T>(
    val code: Int = UNKNOWN,
    val message: String = "",
    val data: T? = null,
){
    fun isSuccessful() = code == SUCCESS

    fun isRepeat() = code == REPEAT

    fun isLoggedOut() = code == MISSING

    companion object Code {
        /**
         * Default code, so no predicate matches.
         */
        const val UNKNOWN = -9999
        const val SUCCESS = 0
        const val REPEAT = 120406
        const val MISSING = 428
    }
}
