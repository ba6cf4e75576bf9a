package com.hihonor.hos.confusion

import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.aidl.ISDKServiceInterface

/**
 * Forwards [request] to the remote SDK service; any failure is only logged.
 */
internal class RemoteCommandLambda(private val service: ISDKServiceInterface?, private val request: RequestCommand) {
    /**
     * A null service makes this a no-op. Any Throwable, including Errors, is logged and swallowed,
     * so the caller never sees a failure.
     */
    fun execute() {
        try {
            service?.callRemote(request.cmdCode, request.params, request.isZip, request.remoteResultCallback, 80002102)
        } catch (e: Throwable) {
            HosLogger.logger.e(e, "log_hos_sdk->executeCommand exception", arrayOf<Any>())
        }
    }
}
