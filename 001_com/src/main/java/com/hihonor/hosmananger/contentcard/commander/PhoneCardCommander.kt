/*
 * Handles phone card requests: it decodes the JSON params of a RequestCommand, routes on the
 * string field requestType, and replies through onRemoteResult with a CallResult. executeCmd
 * parses the params, then dispatchAndHandleCommand picks one of five branches. Types 0 and 1 fetch
 * data on Dispatchers.IO, type 2 replies from a callback, and types 3 and 4 reply at once on the
 * caller's thread. Each valid branch reports a health event with stage "1" before the work and
 * stage "2" with the result code after it. Missing params or an unknown type report stage "0" with
 * 40010 and no requestId.
 */
package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.JsonParser2
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import almeza.FamilyDeviceUseCase
import almeza.HosLogger
import almeza.MyHonorDataFetcher
import almeza.HealthEventReporter
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhoneCardCommander : BaseCommander() {
    /**
     * Built on first use and then shared by request types 1 to 4, so a command that never needs it
     * never creates it.
     */
    private val magicHomeUseCase by lazy {
        FamilyDeviceUseCase()
    }

    /**
     * Built on first use; only request type 0 reads from it.
     */
    private val myHonorUseCase by lazy {
        MyHonorDataFetcher()
    }

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        versionNumber: Int,
        requestCommand: RequestCommand
    ) {
        HosLogger.instance.logDebug("$TAG params:${requestCommand.params}")
        val params = requestCommand.params
        if (params != null) {
            // A null parse result becomes an empty map. With an empty map requestType is null, so
            // the request ends in the 40010 else branch rather than throwing.
            val paramsMap = JsonParser2.parse(
                params,
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            ) as Map<String, Any?>? ?: mutableMapOf()
            // A requestId that is missing or not a String becomes null and is reported as null in
            // every health event.
            val requestId = paramsMap["requestId"] as? String
            dispatchAndHandleCommand(paramsMap, requestPkgName, requestId, requestCommand)
        } else {
            // 处理params为null的逻辑
            val errorResult = CallResult(code = 40010,
                msg = "Param in requestCommand is null",
            )
            // The error goes back with an empty first argument, like every other reply here.
            requestCommand.onRemoteResult("", errorResult, requestPkgName)
            HealthEventReporter.INSTANCE.reportEvent(
                requestPkgName, "0", "phone_module", null, null, 40010, null, null
            )
        }
    }

    /**
     * Dispatches the request to the appropriate handler based on requestType and manages event reporting.
     * This function encapsulates the main business logic of the commander.
     */
    private fun dispatchAndHandleCommand(
        paramsMap: Map<String, Any?>,
        requestPkgName: String,
        requestId: String? = null,
        command: RequestCommand
    ) {
        // The match is on String values only. A requestType sent as a JSON number casts to null
        // and lands in the else branch.
        when (paramsMap["requestType"] as? String) {
            "0" -> {
                // When no method is given, the default "reqAllData" is used.
                val method = paramsMap["method"] as? String ?: "reqAllData"
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", "phone_module", requestId, "0", null, null, null
                )
                // The result is delivered from a coroutine on the Dispatchers.IO dispatcher. So
                // executeCmd returns before onRemoteResult is called for this type.
                CoroutineScope(Dispatchers.IO).launch {
                    val start = System.currentTimeMillis()
                    val content = myHonorUseCase.getDataFromMyHonor(method)
                    HosLogger.instance.logDebug(
                        "$TAG getDataFromMyHonor finish, method=$method, costTime=${System.currentTimeMillis() - start}, res=$content"
                    )
                    command.onRemoteResult("", content, requestPkgName)
                    HealthEventReporter.INSTANCE.reportEvent(
                        requestPkgName, "2", "phone_module", requestId, "0", content.code, null, null
                    )
                }
            }

            "1" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", "phone_module", requestId, "1", null, null, null
                )
                // Runs off the caller's thread like type 0. buildFamilyListResult turns the
                // repository pair into the reply.
                CoroutineScope(Dispatchers.IO).launch {
                    val result = magicHomeUseCase.contentCardRepository.getFamilyList(paramsMap)
                    val callResult = buildFamilyListResult(result)
                    command.onRemoteResult("", callResult, requestPkgName)
                    HealthEventReporter.INSTANCE.reportEvent(
                        requestPkgName, "2", "phone_module", requestId, "1", callResult.code, null, null
                    )
                }
            }

            "2" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", "phone_module", requestId, "2", null, null, null
                )
                // executeCmd does not wait here; the reply and the stage "2" event happen whenever
                // getFamilyDevices invokes the callback.
                getDeviceListData { deviceListJson ->
                    HosLogger.instance.logDebug("$TAG deviceListJson: $deviceListJson")
                    val callResult = buildDeviceListResult(deviceListJson)
                    command.onRemoteResult("", callResult, requestPkgName)
                    HealthEventReporter.INSTANCE.reportEvent(
                        requestPkgName, "2", "phone_module", requestId, "2", callResult.code, null, null
                    )
                }
            }

            "3" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", "phone_module", requestId, "3", null, null, null
                )
                // Answered synchronously: 200 when privacy is agreed, otherwise 40017.
                val isPrivacyAgreed = magicHomeUseCase.isPrivacyAgreedInstance()
                HosLogger.instance.logDebug("$TAG Smart space privacy is agreed: $isPrivacyAgreed")
                val callResult = CallResult(code = if (isPrivacyAgreed) 200 else 40017
                )
                command.onRemoteResult("", callResult, requestPkgName)
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "2", "phone_module", requestId, "3", callResult.code, null, null
                )
            }

            "4" -> {
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "1", "phone_module", requestId, "4", null, null, null
                )
                // Answered synchronously: 200 when the listener was unregistered, otherwise 40020.
                val result = magicHomeUseCase.unregisterFamilyDeviceChangeListener()
                HosLogger.instance.logDebug("$TAG Smart space unregister result: $result")
                val callResult = CallResult(code = if (result) {
                        200
                    } else {
                        40020
                    }
                )
                command.onRemoteResult("", callResult, requestPkgName)
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "2", "phone_module", requestId, "4", callResult.code, null, null
                )
            }

            else -> {
                // 处理无效或为null的requestType
                val callResult = CallResult(code = 40010,
                    msg = "RequestType is invalid ${paramsMap["requestType"] as? String}"
                )
                // Unlike the valid branches, no requestId or type is reported, so the event
                // carries only the package name and 40010.
                command.onRemoteResult("", callResult, requestPkgName)
                HealthEventReporter.INSTANCE.reportEvent(
                    requestPkgName, "0", "phone_module", null, null, 40010, null, null
                )
            }
        }
    }

    /**
     * Requests the family device list and hands the JSON result to [callback].
     */
    private fun getDeviceListData(callback: (String?) -> Unit) {
        // Passes the callback straight through; the thread it runs on is decided by
        // getFamilyDevices.
        magicHomeUseCase.getFamilyDevices(callback)
    }

    /**
     * A null or blank JSON gives 40019. Otherwise resultCode is read as a Double and truncated to
     * Int. For example, {"resultCode":0} yields code 200 with the success message, 10001 yields
     * 40017 with the privacy message, and 40018 keeps its code with the version message. A missing
     * resultCode gives a null code and an empty message.
     */
    private fun buildDeviceListResult(deviceListJson: String?): CallResult {
        return if (deviceListJson.isNullOrBlank()) {
            CallResult(code = 40019, msg = ERROR_MSG_DEVICE_LIST_NULL_DATA)
        } else {
            val rawResultCode =
                ((JsonParser2.parse(deviceListJson, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)) as Map<String, Any?>?
                    ?: mutableMapOf())["resultCode"] as? Double)?.toInt()
            // Map the SmartSpace result code onto this commander's result codes
            val deviceResultCode = when (rawResultCode) {
                0 -> 200
                // Any code other than 0 and 10001 passes through unchanged, so an incoming 40017
                // stays 40017.
                10001 -> 40017
                else -> rawResultCode
            }
            val errorMessage = when (rawResultCode) {
                0 -> MSG_DEVICE_LIST_SUCCESS
                10001, 40017 -> ERROR_MSG_PRIVACY_DISAGREE
                40018 -> ERROR_MSG_VERSION_NOT_SUPPORT
                else -> ""
            }

            // The full device list JSON is returned unchanged, not only the parsed code.
            CallResult(deviceResultCode, deviceListJson, errorMessage)
        }
    }

    /**
     * A first value of 40024 wins over any data and yields the token error. Otherwise only the
     * JSON in second matters: a null pair or blank JSON gives 40022, and any non-blank JSON gives
     * 200 even if first held some other code.
     */
    private fun buildFamilyListResult(result: Pair<Int?, String?>?): CallResult {
        return if (result?.first == 40024) {
            CallResult(code = result.first,
                msg = "Get family list error: Request token is invalid."
            )
        } else {
            val familyListJson = result?.second
            HosLogger.instance.logDebug("$TAG familyListJson : $familyListJson")
            if (familyListJson.isNullOrBlank()) {
                CallResult(code = 40022, msg = ERROR_MSG_FAMILY_LIST_NULL_DATA
                )
            } else {
                CallResult(200, familyListJson, ERROR_MSG_FAMILY_LIST_SUCCESS)
            }
        }
    }

    /**
     * Messages paired with the result codes chosen in the two build methods.
     */
    companion object {

        private const val ERROR_MSG_DEVICE_LIST_NULL_DATA =
            "Get device list error: Result data is null."
        private const val MSG_DEVICE_LIST_SUCCESS = "Get device list success."
        private const val ERROR_MSG_PRIVACY_DISAGREE =
            "Get device list error: Have not agreed to the SmartSpace privacy agreement."
        private const val ERROR_MSG_VERSION_NOT_SUPPORT =
            "Get device list error: Current SmartSpace is not support."

        private const val ERROR_MSG_FAMILY_LIST_NULL_DATA =
            "Get family list error: Result data is null."
        private const val ERROR_MSG_FAMILY_LIST_SUCCESS =
            "Get family list success."

        /**
         * Prefix put before every log line from this commander.
         */
        private const val TAG = "PhoneCardCommander->"
    }
}
