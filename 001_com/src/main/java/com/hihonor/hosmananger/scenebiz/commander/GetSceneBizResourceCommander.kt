/*
 * Serves a remote request for scene-business resources on an IO coroutine. It parses the command's
 * JSON params, pulls out bizCode, apiVersion and requestId, and validates them. A rejected request
 * is answered by checkParams itself with code 6002 and tracked with error 40006. An accepted
 * request is tracked, passed to SceneBizRequester, and its CallResult is sent back through
 * requestCommand.onRemoteResult in a finally block, with exceptions mapped to codes 6003, 6004 or
 * 40031.
 */
package com.hihonor.hosmananger.scenebiz.commander

import android.content.pm.PackageManager
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.isDebug
import com.hihonor.servicecore.utils.LogUtils
import com.squareup.moshi.JsonEncodingException
import almeza.HaTrackManagerImpl
import almeza.HosLogger
import almeza.SceneBizRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetSceneBizResourceCommander : BaseCommander() {

    /**
     * Returns before any work runs, so the caller gets its answer only through onRemoteResult from
     * the launched coroutine.
     */
    override fun executeCmd(requestPkgName: String, appSign: String, sdkVersionCode: Int, requestCommand: RequestCommand) {

        HosLogger.instance.logDebug("sceneBiz: GetSceneBizResourceCommander")
        HosLogger.instance.logInfo("sceneBiz: params:${requestCommand.params}")
        val cmdCode = "remoteSceneBizRes"

        // A fresh scope is built on each call and no reference is kept, so nothing here can cancel
        // the job.
        CoroutineScope(Dispatchers.IO).launch {
            var params: JSONObject? = null
            try {
                // Null params leave params null. Invalid JSON throws, and the throw is swallowed.
                // Either way every field below reads as "", so checkParams rejects the request.
                params = requestCommand.params?.let { JSONObject(it) }
            } catch (e: Exception) {
                // unparsable params leave every field empty
            }

            // getJsonForName never returns null; a missing key gives "", which checkParams treats
            // as blank.
            val bizCode = getJsonForName(params, "bizCode")
            val apiVersion = getJsonForName(params, "apiVersion")
            val requestId = getJsonForName(params, "requestId")

            // sdkVersionCode.toString() always yields digits (0 gives "0"), so the sdkVersion
            // check inside checkParams cannot fail from this caller.
            if (!checkParams(cmdCode, requestPkgName, requestCommand, sdkVersionCode.toString(), bizCode, apiVersion, requestId)) {
                // checkParams has already sent the 6002 result, so this branch only records the
                // tracking event without requestId or bizCode.
                executeCommonResourceCmdTrack(requestPkgName, sdkVersionCode.toString(), null, null, 40006)
            } else {
                // These optional parts are not validated and default to "" when absent.
                val pathParam = getJsonForName(params, "pathParam")
                val queryParam = getJsonForName(params, "queryParam")
                val bodyParam = getJsonForName(params, "bodyParam")
                // Tracks the accepted request before the call, so the event carries no error_code
                // even if the request later fails.
                executeCommonResourceCmdTrack(requestPkgName, sdkVersionCode.toString(), requestId, bizCode, null)

                val result = CallResult()
                try {
                    HosLogger.instance.logDebug("sceneBiz: $cmdCode-> packName: $requestPkgName")
                    // The same CallResult object is later sent to the caller, so whatever
                    // requestResource sets on it becomes the response.
                    SceneBizRequester.requestResource(requestPkgName, appSign, result, sdkVersionCode.toString(), requestId, bizCode, apiVersion, pathParam, queryParam, bodyParam)
                } catch (e2: PackageManager.NameNotFoundException) {
                    HosLogger.instance.logWarning("sceneBiz: NameNotFoundException $cmdCode-> err:${e2.message}")
                    result.code = 6003
                    result.msg = "Inner Err: " + e2.message
                } catch (e6: JsonEncodingException) {
                    HosLogger.instance.logWarning("sceneBiz: JsonEncodingException $cmdCode-> err:${e6.message}")
                    result.code = 6004
                    result.msg = "Inner Err: " + e6.message
                } catch (e: Exception) {
                    HosLogger.instance.logWarning("sceneBiz: Exception->" + e.message)
                    result.code = 40031
                    result.msg = "Inner Err: " + e.message
                } finally {
                    // The response data may be large or sensitive, so it is only logged when
                    // isDebug is set.
                    if (isDebug) {
                        HosLogger.instance.logDebug("sceneBiz: $cmdCode-> response: data = " + result.data)
                    }
                    HosLogger.instance.logDebug("sceneBiz: $cmdCode-> response: code = ${result.code}  message = ${result.msg}")
                    requestCommand.onRemoteResult(cmdCode, result, requestPkgName)
                }
            }
        }
    }

    /**
     * Builds the tracking map, always with stage "0", and adds optional keys only when their
     * argument is non-null. For example, the rejection path yields stage, media_app_id,
     * sdk_version and error_code "40006".
     */
    private fun executeCommonResourceCmdTrack(
        requestPkgName: String,
        sdkVersion: String,
        requestId: String? = null,
        bizCode: String? = null,
        errorCode: Int? = null
    ) {
        val eventMap = LinkedHashMap<String, String>()
        eventMap["stage"] = "0"
        eventMap["media_app_id"] = requestPkgName
        eventMap["sdk_version"] = sdkVersion
        if (requestId != null) {
            eventMap["request_id"] = requestId
        }
        if (bizCode != null) {
            eventMap["biz_code"] = bizCode
        }
        if (errorCode != null) {
            eventMap["error_code"] = errorCode.toString()
        }
        // Each tracker gets its own copy, so changes one makes to its map cannot reach the other.
        val udidEventMap = LinkedHashMap(eventMap)
        HaTrackManagerImpl.trackUuidEvent("882104020003", "", eventMap)
        HaTrackManagerImpl.trackUdIdEvent(udidEventMap)
    }

    /**
     * Checks run in a fixed order and stop at the first failure. That failure is reported to the
     * caller with code 6002 and a message naming the field, and the method returns false. On
     * success nothing is sent and it returns true.
     */
    internal fun checkParams(
        cmdCode: String,
        packName: String,
        requestCommand: RequestCommand,
        sdkVersion: String? = null,
        bizCode: String,
        apiVersion: String,
        requestId: String
    ): Boolean {
        val result = CallResult()
        val params = requestCommand.params
        // Tests the raw params string, so non-blank but invalid JSON passes here and fails at the
        // bizCode check instead.
        if (params == null || params.isBlank()) {
            result.code = 6002
            result.msg = "Illegal parameter: params is Null Or Blank"
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug("sceneBiz: $cmdCode-> checkParams:${result.msg}")
            return false
        } else if (packName.isBlank()) {
            result.code = 6002
            result.msg = "Illegal parameter: packName is Blank"
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug("sceneBiz: $cmdCode-> checkParams:${result.msg}")
            return false
        } else if (sdkVersion == null || sdkVersion.isBlank()) {
            result.code = 6002
            result.msg = "Illegal parameter: sdkVersionCode is Null Or Blank"
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug("sceneBiz: $cmdCode-> checkParams:${result.msg}")
            return false
        } else if (bizCode.isBlank()) {
            result.code = 6002
            result.msg = "Illegal parameter: bizCode is Blank"
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug("sceneBiz: $cmdCode-> checkParams:${result.msg}")
            return false
        } else if (apiVersion.isBlank()) {
            result.code = 6002
            result.msg = "Illegal parameter: apiVersion is Blank"
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug("sceneBiz: $cmdCode-> checkParams:${result.msg}")
            return false
        } else if (requestId.isBlank()) {
            result.code = 6002
            result.msg = "Illegal parameter: reqId is Blank"
            requestCommand.onRemoteResult(cmdCode, result, packName)
            HosLogger.instance.logDebug("sceneBiz: $cmdCode-> checkParams:${result.msg}")
            return false
        }
        return true
    }

    /**
     * optString turns a missing key into "" and a non-string value into its text, so a numeric 3
     * becomes "3". A null object also yields "".
     */
    internal fun getJsonForName(jsonObject: JSONObject?, name: String?): String {
        return try {
            jsonObject?.optString(name) ?: ""
        } catch (e: Exception) {
            LogUtils.error("jsonObject.getString, $e")
            ""
        }
    }
}
