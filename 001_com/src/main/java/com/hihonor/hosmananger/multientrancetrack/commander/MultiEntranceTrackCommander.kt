/*
 * Reports the result of a multi-entrance tracking request back to the caller. executeCmd starts a
 * coroutine on the IO dispatcher and returns at once. Inside it, the command's params are
 * forwarded to TrackEventHandler. The outcome then goes back through requestCommand.onRemoteResult
 * as a CallResult, tagged with the requesting package name.
 */
package com.hihonor.hosmananger.multientrancetrack.commander

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import almeza.HosLogger
import almeza.TrackEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  多入口执行命令解析
 */
class MultiEntranceTrackCommander : BaseCommander() {

    companion object {
        private const val TAG = "MultiEntranceTrackCommander->"
    }

    override fun executeCmd(
        requestPkgName: String, appSign: String, trackType: Int, requestCommand: RequestCommand
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            HosLogger.instance.logDebug("${TAG} params:${requestCommand.params}")
            val result = CallResult()
            val params = requestCommand.params
            // When params are missing, no tracking is done and the caller gets code -1 with a
            // message instead.
            if (params == null) {
                result.code = -1
                result.msg = "params is null"
                requestCommand.onRemoteResult(
                    "",
                    result,
                    requestPkgName
                )
            } else {
                // The track type is passed as its decimal string, so trackType 3 becomes "3".
                // Success (200) is reported only after this call returns.
                TrackEventHandler.handleTrackEvents(
                    requestPkgName,
                    "",
                    trackType.toString(),
                    params
                )
                result.code = 200
                result.msg = "multi entrance track execution succeeded"
                requestCommand.onRemoteResult(
                    "",
                    result,
                    requestPkgName
                )
            }
        }
    }
}
