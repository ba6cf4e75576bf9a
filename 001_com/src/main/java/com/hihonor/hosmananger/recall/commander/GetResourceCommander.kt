/*
 * Handles a remote resource request on a background IO coroutine. It first reads a request id and
 * the space codes from the JSON params and reports a tracking event. It then validates the params
 * and the package name, and passes the parsed request to RecallResourceManager.handleRecall.
 * Rejections reply at once with their own result, while the processing path replies from a finally
 * block with the shared callResult; each reply uses the key "remoteResourceData". The params
 * string is parsed separately by getReqId, initSpaceCode and the validation step, so a parse
 * failure in the first two only loses tracking data.
 */
package com.hihonor.hosmananger.recall.commander

import android.content.pm.PackageManager
import com.ixdario.fido.asmapi.JsonParser2
import com.google.gson.reflect.TypeToken
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.recall.data.bean.SDKParseForResInfo
import com.squareup.moshi.JsonEncodingException
import almeza.HosLogger
import almeza.ResultException
import almeza.RecallResourceManager
import almeza.ValidityChecker
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The command's params are expected to hold an SDKParseForResInfo as JSON.
 */
class GetResourceCommander : BaseCommander() {

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        flags: Int,
        requestCommand: RequestCommand
    ) {
        HosLogger.instance.logDebug("recall: GetResourceCommander-> params:" + requestCommand.params)
        // The work runs on a coroutine, so executeCmd returns before any reply is sent, and the
        // caller receives the outcome only through requestCommand.onRemoteResult.
        CoroutineScope(Dispatchers.IO).launch {
            val reqId = getReqId(requestCommand)
            // Tracking runs before validation, so a request that is later rejected is still
            // reported, usually with a null request id and an empty space-code string.
            executeResourceCmdTrack(requestCommand, requestPkgName, reqId)
            val callResult = CallResult()
            // Validate the request; every rejected request is answered right here
            val request: ValidityChecker? = try {
                // Rejections are written to this separate object, which leaves callResult
                // untouched for the processing step; all three local rejections use code 6002.
                val checkResult = CallResult()
                if (requestCommand.params.isNullOrBlank()) {
                    checkResult.code = 6002
                    checkResult.msg = "Illegal parameter: params is Null Or Blank"
                    requestCommand.onRemoteResult("remoteResourceData", checkResult, requestPkgName)
                    HosLogger.instance.logDebug("recall: remoteResourceData-> checkParams:" + checkResult.msg)
                    null
                } else if (requestPkgName.isBlank()) {
                    checkResult.code = 6002
                    checkResult.msg = "Illegal parameter: packName is Blank"
                    requestCommand.onRemoteResult("remoteResourceData", checkResult, requestPkgName)
                    HosLogger.instance.logDebug("recall: remoteResourceData-> checkParams:" + checkResult.msg)
                    null
                } else {
                    // A null return from JsonParser2.fromJson, rather than an exception, selects
                    // the "Data parsing failed" branch; after that the request is used only
                    // through its ValidityChecker type.
                    val parsed: ValidityChecker? = requestCommand.params?.let {
                        JsonParser2.fromJson(it, SDKParseForResInfo::class.java)
                    }
                    if (parsed == null) {
                        checkResult.code = 6002
                        checkResult.msg = "Illegal parameter: Data parsing failed"
                        requestCommand.onRemoteResult("remoteResourceData", checkResult, requestPkgName)
                        HosLogger.instance.logDebug("recall: remoteResourceData-> checkParams:" + checkResult.msg)
                        null
                    } else {
                        val validity = parsed.checkValidity()
                        // Any code other than 200 from checkValidity is sent back as it stands, so
                        // the code and message of that reply come from the parsed request itself.
                        if (validity.code != 200) {
                            requestCommand.onRemoteResult("remoteResourceData", validity, requestPkgName)
                            HosLogger.instance.logDebug("recall: remoteResourceData-> checkParams:" + validity.msg)
                            null
                        } else {
                            parsed
                        }
                    }
                }
            } catch (e: Throwable) {
                // Anything thrown during the checks is reported with code 6005 on the shared
                // callResult, and the coroutine then ends.
                HosLogger.instance.logError("recall: checkParams: remoteResourceData-> err:" + e.message)
                callResult.code = 6005
                callResult.msg = "check params exception: " + e.message
                requestCommand.onRemoteResult("remoteResourceData", callResult, requestPkgName)
                return@launch
            }
            // Null means a rejection reply was already sent above, so nothing more is done.
            if (request == null) {
                return@launch
            }
            try {
                HosLogger.instance.logDebug("recall: remoteResourceData-> packName: $requestPkgName")
                // callResult is passed in, and whatever handleRecall leaves in it is what the
                // finally block sends, unless one of the catches below overwrites its code and
                // message.
                RecallResourceManager.handleRecall(request, requestPkgName, appSign, callResult, reqId)
            } catch (e: PackageManager.NameNotFoundException) {
                HosLogger.instance.logError("recall: NameNotFoundException remoteResourceData-> err:" + e.message)
                callResult.code = 6003
                callResult.msg = e.message.toString()
            } catch (e: JsonEncodingException) {
                HosLogger.instance.logError("recall: JsonEncodingException remoteResourceData-> err:" + e.message)
                callResult.code = 6004
                callResult.msg = e.message.toString()
            } catch (e: ResultException) {
                HosLogger.instance.logError("recall: HosRequestException remoteResourceData-> err:" + e.message)
                callResult.code = 6008
                callResult.msg = e.message.toString()
            } catch (e: Exception) {
                HosLogger.instance.logError("recall: Exception->" + e.message)
                callResult.code = 40029
                callResult.msg = "Inner Err: " + e.message
            } finally {
                // The result is always delivered, also when an unexpected error is rethrown
                HosLogger.instance.logDebug("recall: remoteResourceData-> response: data = ${callResult.data}")
                HosLogger.instance.logDebug(
                    "recall: remoteResourceData-> response: code = ${callResult.code}  message = ${callResult.msg}"
                )
                requestCommand.onRemoteResult("remoteResourceData", callResult, requestPkgName)
            }
        }
    }

    private fun executeResourceCmdTrack(
        cmd: RequestCommand,
        packName: String,
        reqId: String?
    ) {
        // For space codes "A", "", null and "B", the list becomes [A, B] and the event carries the
        // string "[A, B]"; with no usable codes an empty string is sent instead.
        val spaceCodeList = ArrayList<String>()
        initSpaceCode(cmd, spaceCodeList)
        RecallResourceManager.reportEvent(
            packName,
            "remoteResourceData",
            "0",
            if (spaceCodeList.isNotEmpty()) spaceCodeList.toString() else "",
            requestId = reqId
        )
    }

    /**
     * Returns extra.reqId from the params, or null when the params are missing, fail to parse (the
     * exception is logged), or have no extra or reqId.
     */
    private fun getReqId(cmd: RequestCommand): String? {
        val json: String? = cmd.params
        val recReq: SDKParseForResInfo? =
            json?.let {
                val type = object : TypeToken<SDKParseForResInfo>() {
                }.type
                val adapter = JsonParser2.moshi.adapter<SDKParseForResInfo>(
                    type
                )
                try {
                    adapter.fromJson(it)
                } catch (ex: Exception) {
                    HosLogger.instance.logException(ex)
                    null
                }
            }
        return recReq?.extra?.reqId
    }

    /**
     * Appends each non-blank spaceCode to the caller's list. Missing params or a null parse return
     * without adding anything, and parse errors are logged and swallowed, so a malformed body does
     * not stop the request here.
     */
    private fun initSpaceCode(cmd: RequestCommand, spaceCodeList: MutableList<String>) {
        try {
            val json: String = cmd.params ?: return
            val type = object : TypeToken<SDKParseForResInfo>() {
            }.type
            val adapter =
                JsonParser2.moshi.adapter<SDKParseForResInfo>(type)
            val recReq: SDKParseForResInfo = adapter.fromJson(json) ?: return

            recReq.spaceInfo?.forEach {
                if (!it.spaceCode.isNullOrBlank()) {
                    spaceCodeList.add(it.spaceCode ?: "")
                }
            }
        } catch (ex: Exception) {
            HosLogger.instance.logException(ex)
        }
    }
}
