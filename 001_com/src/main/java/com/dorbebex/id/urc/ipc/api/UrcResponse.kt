package com.dorbebex.id.urc.ipc.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UrcResponse(
    var request: UrcRequest,
    var headers: Map<String?, List<String?>>,
    val protocol: String,
    val code: Int,
    val message: String,
    val responseBody: UrcResponseBody?,
    val urcCode: Int
) : Parcelable {
    companion object {
        /**
         * This is a template only. Every error constant copies it and changes just urcCode, so
         * code stays 0. Failures are told apart by urcCode, and the copies share one request
         * object.
         */
        private val EMPTY = UrcResponse(
            request = UrcRequest(
                "", "", emptyMap(), UrcRequestBody(null, 0L, ByteArray(0))
            ),
            headers = emptyMap(),
            protocol = "",
            code = 0,
            message = "",
            responseBody = null,
            urcCode = -1
        )

        // Device disabled by the server
        val SERVER_DISABLED_DEVICE = EMPTY.copy(urcCode = 1)

        // Invalid request parameters
        val INVALID_PARAMS = EMPTY.copy(urcCode = 2)

        // The client binder is not ready
        val CLIENT_BINDER_NOT_READY = EMPTY.copy(urcCode = 3)

        // The connection between client IPC and server IPC is disconnected
        val CLIENT_DEAD_OBJECT = EMPTY.copy(urcCode = 4)

        // Server-side exception: the host cannot be reached
        val SERVER_UNKNOWN_HOST = EMPTY.copy(urcCode = 5)

        // Server-side exception: I/O failure
        val SERVER_IO_EXCEPTION = EMPTY.copy(urcCode = 6)

        // Server-side exception: other exceptions
        val SERVER_UNKNOWN_EXCEPTION = EMPTY.copy(urcCode = 7)

        // Server-side exception: the connection times out
        val SERVER_SOCKET_TIMEOUT_EXCEPTION = EMPTY.copy(urcCode = 8)

        // HTTP status code of the request is 404
        val SERVER_404_EXCEPTION = EMPTY.copy(urcCode = 9)
    }
}
