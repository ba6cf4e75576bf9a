/*
 * Passes event-report parameters to the report event manager, either asynchronously for remote
 * commands or synchronously under a time limit for direct method calls. executeCmd hands off to
 * reportEventSwitch, which returns at once. On the IO dispatcher it then validates the command and
 * dispatches it with the caller's package and the command, so replies travel through the command.
 * doExecuteMethod blocks its caller for up to 2000 ms and returns the manager's response, or a
 * 40034 response on timeout.
 */
package com.hihonor.hosmananger.event

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.provider.model.CPResponse
import almeza.CallResultUtils
import almeza.HosLogger
import almeza.MethodExecutor
import almeza.ReportEventManager
import almeza.ResultMessageUtils
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class EventCommander : BaseCommander(), MethodExecutor {

    /**
     * Returns immediately; any outcome reaches the caller later through requestCommand.
     */
    override fun executeCmd(requestPkgName: String, appSign: String, sdkVersionCache: Int, requestCommand: RequestCommand) {

        reportEventSwitch(requestPkgName, appSign, sdkVersionCache, requestCommand)
    }

    override fun doExecuteMethod(
        mediaAppId: String,
        mediaAppVersion: String,
        params: String?
    ): CPResponse<String>? {
        HosLogger.instance.logDebug("$TAG-> doExecuteMethod is Reserved interface, params length:${params?.length}")
        // Stays null if the dispatch itself returns null, so callers must allow a null response.
        var result : CPResponse<String>?= null
        runBlocking {
            // Only the timeout is caught; any other exception from the dispatch is rethrown by
            // await and leaves this method.
            try {
                withTimeout(2000L) {
                    // The deferred belongs to GlobalScope, not to runBlocking. The timeout
                    // abandons the await but does not cancel the dispatch.
                    result = GlobalScope.async {
                        ReportEventManager.dispatchParams("", params,null)
                    }.await()
                }
            } catch (e: TimeoutCancellationException) {
                // The exception's message becomes the response text, with no payload.
                result = CPResponse(40034, e.message.toString(), null)
            }
        }
        return result
    }

    private fun reportEventSwitch(
        requestPkgName: String,
        appSign: String,
        sdkVersionCache: Int,
        requestCommand: RequestCommand
    ) {
        HosLogger.instance.logDebug("$TAG $TAG-> params:${requestCommand.params}")
        // Validation also runs inside the coroutine, so even a rejection is reported
        // asynchronously.
        GlobalScope.launch(Dispatchers.IO) {
            //check params
            if (!checkParams("reportEvent", requestPkgName, requestCommand, sdkVersionCache.toString())) {
                return@launch
            }

            val params = requestCommand.params

            ReportEventManager.dispatchParams(requestPkgName, params, requestCommand)
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins: blank params, blank package, then
     * missing SDK version. Each failure fills code 6002, replies through the command, logs and
     * returns false. For example, params of three spaces fail the first check, so the package is
     * never examined.
     */
    private fun checkParams(
        cmdCode: String,
        packName: String,
        requestCommand: RequestCommand,
        sdkVersionCode: String?
    ):Boolean {
        val result = CallResult()
        val params: String? = requestCommand.params
        if (params.isNullOrBlank()) {
            CallResultUtils.fillResult(6002, result,
                "Illegal parameter: params is Null Or Blank")
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug(ResultMessageUtils.facade(result, StringBuilder("recall: $cmdCode-> checkParams:")))
            return false
        }

        if (packName.isBlank()) {
            CallResultUtils.fillResult(6002, result,
                "Illegal parameter: packName is Blank")
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug(ResultMessageUtils.facade(result, StringBuilder("recall: $cmdCode-> checkParams:")))
            return false
        }

        if (sdkVersionCode.isNullOrBlank()) {
            CallResultUtils.fillResult(6002, result,
                "Illegal parameter: sdkVersionCode is Null Or Blank")
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug(ResultMessageUtils.facade(result, StringBuilder("recall: $cmdCode-> checkParams:")))
            return false
        }

        return true
    }

    companion object {
        private const val TAG = "ReportEventCommander"
    }

}
