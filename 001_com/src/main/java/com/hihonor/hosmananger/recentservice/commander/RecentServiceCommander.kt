/*
 * Handles one "recent services" request: it parses the JSON in the command's params into a Recent
 * and dispatches on its mode to query, insert or delete. The work runs in a coroutine on the IO
 * dispatcher, so executeCmd returns before anything is processed and the caller learns the outcome
 * only through requestCommand.onRemoteResult. Empty params, params that fail to parse and an
 * unknown mode all get the same failure reply, with code -1. Every branch except insert ends by
 * replying. The insert branch passes the package name, signature and callId to
 * RecentServicesManager.insertServices and sends nothing back itself.
 */
package com.hihonor.hosmananger.recentservice.commander

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.recentservice.data.bean.Recent
import almeza.HosLogger
import almeza.HosRecentManager
import almeza.RecentServicesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentServiceCommander : BaseCommander(){
    companion object {
        private const val TAG = "RecentServicesCommander->"
    }

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        callId: Int,
        requestCommand: RequestCommand
    ) {
        // Logs only the length of the params; when params is null the log shows "null".
        HosLogger.instance.logDebug(TAG +  " executeCmd params length:"+requestCommand.params?.length)
        // One CallResult is shared by all the branches below. The failure paths set code and msg
        // on it. The delete branch sends it without changes, so it carries whatever values
        // CallResult starts with.
        val callResult = CallResult()
        CoroutineScope(Dispatchers.IO).launch {
                val params = requestCommand.params
                if (params.isNullOrEmpty()) {
                    callResult.code = -1
                    callResult.msg = "recent services execution failed"
                    requestCommand.onRemoteResult("", callResult, requestPkgName)
                    return@launch
                }
                var recent: Recent? = null
                // A parse exception is only logged and leaves recent null, so malformed JSON falls
                // through to the same failure reply as empty params.
                try {
                    recent = JsonParser2.fromJson(params, Recent::class.java)
                } catch (e: Exception) {
                    HosLogger.instance.logWarning(TAG + " params to json error, e:" + e.message)
                }
                if (recent == null) {
                    callResult.code = -1
                    callResult.msg = "recent services execution failed"
                    requestCommand.onRemoteResult("", callResult, requestPkgName)
                    return@launch
                }
                // For example, params {"mode":"query"} yields a Recent with id "" and count 0, and
                // takes the query branch.
                when (recent.mode) {
                    "query" -> {
                        val result = RecentServicesManager.queryRecentServices(recent)
                        requestCommand.onRemoteResult("", result, requestPkgName)
                    }
                    // 插入数据
                    "insert" -> {
                        RecentServicesManager.insertServices(
                            requestPkgName, appSign, callId, recent
                        )
                    }

                    // 删除数据信息
                    "delete" -> {
                        // The id defaults to "" when it is missing from the JSON, so an absent id
                        // also takes the logging branch and deletes nothing.
                        val id: String = recent.id
                        if (id.isEmpty()) {
                            HosLogger.instance.logDebug("RecentServicesManager-> id is null")
                        } else {
                            val hosRecentManager = HosRecentManager
                            hosRecentManager.deleteRecordsByPackage(id)
                        }
                        // The reply is sent whether or not anything was deleted.
                        requestCommand.onRemoteResult("", callResult, requestPkgName)
                    }
                    else -> {
                        callResult.code = -1
                        callResult.msg = "recent services execution failed"
                        requestCommand.onRemoteResult("", callResult, requestPkgName)
                    }
                }
            }
    }

}
