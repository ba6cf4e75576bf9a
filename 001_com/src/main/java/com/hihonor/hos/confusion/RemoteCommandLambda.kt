package com.hihonor.hos.confusion

import com.ixdario.fido.asmapi.RemoteRequest
import com.hihonor.hosmananger.aidl.ISDKServiceInterface

/**
 * Forwards [request] to the remote SDK service; any failure is only logged.
 */
internal class RemoteCommandLambda(private val service: ISDKServiceInterface?, private val request: RemoteRequest) {
    /**
     * A null service makes this a no-op. Any Throwable, including Errors, is logged and swallowed,
     * so the caller never sees a failure.
     */
    fun execute() {
        try {
            service?.callRemote(request.module, request.method, request.params, request.callback, 80002102)
        } catch (e: Throwable) {
            HosLog.logger.e(e, "log_hos_sdk->executeCommand exception", arrayOf<Any>())
        }
    }
}
