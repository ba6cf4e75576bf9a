/*
 * Forwards one RequestCommand's code, params, zip flag and callback to a remote service interface.
 * It does nothing when the service is null, and logs any thrown error instead of passing it on.
 */
package com.hihonor.hos.confusion

import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.aidl.ISDKServiceInterface

class RemoteCommandInvoker(
    private val service: ISDKServiceInterface?,
    private val request: RequestCommand
) {
    fun execute() {
        try {
            // 调用远程服务方法
            service?.callRemote(
                request.cmdCode, request.params, request.isZip, request.remoteResultCallback,
                80002102
            )
        } catch (e: Throwable) {
            // 空参数数组作为单个可变参数传入
            HosLogger.logger.e(e, "log_hos_sdk->executeCommand exception", arrayOf<Any>())
        }
    }
}
