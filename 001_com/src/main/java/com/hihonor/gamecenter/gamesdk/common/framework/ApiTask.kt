/*
 * Represents one pending IPC call whose result is delivered through callbacks. A connection
 * attaches itself to the task, then later calls onResponse. onResponse first lets the connection
 * resolve the task and then, unless the task is canceled, calls onResponseExecute. A zero error
 * code with a Bundle result leads to processResponse, which reads the parcelable under
 * "msg_body_data" and hands it to onSuccess. Every other outcome goes to onFailure with the given
 * exception.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logger.IPCLog

@Suppress("MemberVisibilityCanBePrivate")
open class ApiTask<Result : Any>(
    open val message: Message,
    private val onFailure: (ApiException) -> Unit = {},
    private val onCanceled: () -> Unit = {},
    private val onSuccess: (Result) -> Unit
) {
    companion object {
        private const val TAG = "ApiTask"
    }

    // Stays null until attachToConnection is called, and onResponse skips resolving while it is
    // null.
    private var connection: Connection? = null

    private var isCanceled = false

    fun attachToConnection(connection: Connection) {
        this.connection = connection
    }

    // The reified type argument is taken at the call site, so this returns the class named there,
    // not the task's own Result.
    inline fun <reified Result : Any> getClassType(): Class<Result> = Result::class.java

    /**
     * 分发响应结果到 Callback.
     */
    fun onResponse(
        apiException: ApiException,
        result: Any
    ) {
        // Runs before the cancel check, so a canceled task is still resolved on its connection.
        connection?.resolveResult(this)
        if (!isCanceled) {
            onResponseExecute(apiException, result)
        } else {
            IPCLog.e(TAG, "This Task has been canceled, uri:${message.messageType}")
        }
    }

    /**
     * 如果 body 不是 [Parcelable] 给 [onFailure]
     */
    open fun onResponseExecute(
        apiException: ApiException,
        result: Any
    ) {
        // Example: error code 0 with a Bundle that has no body makes processResponse return false,
        // so onFailure still receives the code-0 exception.
        if (apiException.errorCode == 0 && result is Bundle) {
            if (processResponse(result)) return
        }
        onFailure(apiException)
    }

    /**
     * 处理基于bundle的结果响应。
     *
     */
    open fun processResponse(bundle: Bundle): Boolean {
        val body = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses this task's class loader so the body's Parcelable class can be found when the
            // bundle is unparcelled.
            bundle.classLoader = this@ApiTask.javaClass.classLoader
            bundle.getParcelable("msg_body_data", Parcelable::class.java)
        } else {
            bundle.classLoader = this@ApiTask.javaClass.classLoader
            @Suppress("DEPRECATION")
            bundle.getParcelable("msg_body_data")
        }
        body?.let {
            // The cast to Result is unchecked because of erasure.
            onSuccess(it as Result)
            return true
        }
        return false
    }
}
