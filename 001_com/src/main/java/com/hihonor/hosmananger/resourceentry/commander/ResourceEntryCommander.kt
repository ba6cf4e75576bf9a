/*
 * Handles a remote command whose params carry a JSON list of Resource objects. It parses them on
 * an IO coroutine, passes them to RecallResourceRemover.removeResources for the calling package,
 * and reports through onRemoteResult. executeCmd returns at once and the reply comes later from
 * the coroutine. The reply has code -1 for empty, unparsable or empty-list params, and 200 after
 * removal.
 */
package com.hihonor.hosmananger.resourceentry.commander

import kotlinx.coroutines.Dispatchers
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.squareup.moshi.Types
import almeza.HosLogger
import almeza.RecallResourceRemover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * description:
 *    资源入口检查处理
 *
 */
class ResourceEntryCommander : BaseCommander() {

  companion object {
    private const val TAG = "ResourceEntryCommander->"
  }

  override fun executeCmd(
    requestPkgName: String, appSign: String,
    type: Int, requestCommand: RequestCommand
  ) {
    HosLogger.instance.logDebug(
      "$TAG executeCmd params length:${requestCommand.params?.length}")
    val callResult = CallResult()
    // The CallResult built above is filled in only inside this coroutine, and each path below sets
    // code and msg before replying exactly once.
    CoroutineScope(Dispatchers.IO).launch {
      val params = requestCommand.params
      if (params.isNullOrEmpty()) {
        callResult.code = -1
        callResult.msg = "params is null"
        requestCommand.onRemoteResult("",
            callResult, requestPkgName)
        return@launch
      }
      //param 转换
      var resourceList: List<Resource>
      try {
        // This local type is the reflective List<Resource> type and shadows the Int parameter of
        // the same name.
        val type = Types.newParameterizedType(MutableList::class.java, Resource::class.java)
        resourceList = JsonParser2.fromJson(params, type) ?: mutableListOf()
      } catch (e: Exception) {
        HosLogger.instance.logWarning(
        "$TAG params to json error, e:${e.message}")
        // A parse failure is not reported separately; the empty list makes the check below reply
        // with code -1.
        resourceList = emptyList()
      }
      HosLogger.instance.logDebug(
      "$TAG resourceList size is ${resourceList.size}")
      if (resourceList.isNullOrEmpty()) {
        callResult.code = -1
        callResult.msg = "params is null"
        requestCommand.onRemoteResult("", callResult, requestPkgName)
        return@launch
      }
      //执行检查清理
      RecallResourceRemover.removeResources(requestPkgName, resourceList)

      //返回实际执行状态
      callResult.code = 200
      callResult.msg = "resource entry execution succeeded"
      requestCommand.onRemoteResult("", callResult, requestPkgName)
    }
  }
}
