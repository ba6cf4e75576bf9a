/*
 * Handles a request for common resources by launching an IO coroutine that derives a request id
 * and channel type from the command's JSON params, records a tracking event, and runs
 * RecallRequestTask under a 15-second timeout. Errors from the task are mapped to numeric codes in
 * a shared CallResult. The finally block hands that result to the command's onRemoteResult whether
 * the task succeeds or fails.
 */
package com.hihonor.hosmananger.recall.commander

import android.content.pm.PackageManager
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.isDebug
import com.squareup.moshi.JsonEncodingException
import almeza.HaTrackManagerImpl
import almeza.HosLogger
import almeza.RecallRequestTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import java.util.LinkedHashMap

class GetCommonResourceCommander : BaseCommander() {

    private suspend fun executeCommonResourceCmdTrack(requestPkgName: String, sdkVersion: String,
                                                      reqId: String, channelType: String?,
                                                      params: String? = null) {
        // Insertion order is kept; channel_type is added only when known, and extra (the raw
        // params) only for channel type "0".
        val eventMap = LinkedHashMap<String, String>()
        eventMap["stage"] = "0"
        eventMap["media_app_id"] = requestPkgName
        eventMap["sdk_version"] = sdkVersion
        eventMap["request_id"] = reqId
        channelType?.let {
            eventMap["channel_type"] = it
            if (it == "0" && params != null) {
                eventMap["extra"] = params
            }
        }
        HaTrackManagerImpl.trackEvent(0, "882101109", "", eventMap)
    }

    /**
     * Example: params {"extraInfo":{...}} give "1", {"a":1} give "0", and params that fail to
     * parse give null.
     */
    private fun getChannelType(requestCommand: RequestCommand): String? {
        return try {
            if (JSONObject(requestCommand.params).has("extraInfo")) {
                "1"
            } else {
                "0"
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * When extraInfo exists, reqId is read only from inside it and any top-level reqId is ignored;
     * otherwise the top-level reqId is used. Any parse error is logged and the empty default is
     * returned.
     */
    private fun getReqId(requestCommand: RequestCommand): String {
        var reqId = ""
        try {
            val jsonObject = JSONObject(requestCommand.params)
            if (jsonObject.has("extraInfo")) {
                // The extraInfo value is fetched as a string and parsed again as its own JSON
                // object.
                val jsonExtraInfo = JSONObject(jsonObject.getString("extraInfo"))
                if (jsonExtraInfo.has("reqId")) {
                    reqId = jsonExtraInfo.getString("reqId")
                }
            } else {
                if (jsonObject.has("reqId")) {
                    reqId = jsonObject.getString("reqId")
                }
            }
        } catch (e: Exception) {
            HosLogger.instance.logError("getReqId, ${e.message}")
        }
        return reqId
    }

    /**
     * Business execution
     */
    override fun executeCmd(requestPkgName: String, appSign: String, sdkVersionCode: Int,
                            requestCommand: RequestCommand) {
            HosLogger.instance.logDebug("recall: GetCommonResourceCommander-> params:${requestCommand.params}")
            // executeCmd returns at once; the result reaches the caller only through
            // onRemoteResult.
            CoroutineScope(Dispatchers.IO).launch {
                // Computed once so the tracking event and the task get the same values.
                val reqId = getReqId(requestCommand = requestCommand)
                val channelType = getChannelType(requestCommand = requestCommand)
                executeCommonResourceCmdTrack(requestPkgName, sdkVersionCode.toString(), reqId, channelType, requestCommand.params)
                val type = "remoteCommonRes"
                val clientPkgName = requestPkgName
                val sdkVerCode = sdkVersionCode.toString()
                val data = CallResult()
                try {
                    // Going past 15000 ms cancels the task and raises the exception mapped to 6001
                    // below.
                    withTimeout(15000L) {
                        RecallRequestTask(type, clientPkgName, requestCommand, sdkVerCode, reqId, channelType , appSign, data).invoke()
                    }
                } catch (e: TimeoutCancellationException) {
                    HosLogger.instance.logWarning("recall: TimeoutCancellationException $type-> err:${e.message}")
                    data.code = 6001
                    data.msg = "Request Time-out"
                } catch(e: PackageManager.NameNotFoundException) {
                    HosLogger.instance.logWarning("recall: NameNotFoundException $type-> err:${e.message}")
                    data.code = 6003
                    data.msg = "Inner Err: ${e.message}"
                } catch (e: JsonEncodingException) {
                    HosLogger.instance.logWarning("recall: JsonEncodingException $type-> err:${e.message}")
                    data.code = 6004
                    data.msg = "Inner Err: ${e.message}"
                } catch (e: Exception) {
                    HosLogger.instance.logWarning("recall: Exception->${e.message}")
                    data.code = 40030
                    data.msg = "Inner Err: ${e.message}"
                } finally {
                    // Response data is logged only when isDebug is set; code and message are
                    // logged every time.
                    if (isDebug) {
                        HosLogger.instance.logDebug("recall: $type-> response: data = ${data.data}")
                    }
                    HosLogger.instance.logDebug("recall: $type-> response: code = ${data.code}  message = ${data.msg}")

                    requestCommand.onRemoteResult(type, data, clientPkgName)
                }
            }
    }
}
