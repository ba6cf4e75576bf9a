/*
 * Sealed outcome type: Success carries data, Failure carries a Code plus an optional chained
 * Failure and Throwable.
 */
package com.hihonor.cloud.common.result

import androidx.annotation.Keep
import com.hihonor.cloud.common.error.Code

sealed class Result<out T> {
    /**
     * Prints only data or code, omitting cause and throwable.
     */
    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=${this.data}]"
        is Failure -> "Failure[code=${this.code}]"
    }
    @Keep
    data class Success<out T>(val data: T) : Result<T>()

    @Keep
    data class Failure(
        val code: Code,
        val cause: Failure? = null,
        val throwable: Throwable? = null
    ) : Result<Nothing>()


    companion object
}
