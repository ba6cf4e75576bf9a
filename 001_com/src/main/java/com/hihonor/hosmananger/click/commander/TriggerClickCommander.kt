/*
 * Handles a triggerClick request by parsing its params as a JSON object holding actionName, extra
 * and a resource JSON string, then decoding that resource with Moshi. When the resource carries a
 * link list, it reports a track event whose result is "0" for valid link params and "1" otherwise.
 * Requests with another command code, blank params, or a resource without links send no event, and
 * any parse failure is only logged.
 */
package com.hihonor.hosmananger.click.commander

import com.ixdario.fido.asmapi.LinkChecker
import com.ixdario.fido.asmapi.JsonParser2
import com.google.gson.reflect.TypeToken
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.TrackResource
import almeza.HosLogger
import almeza.TrackEventHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 处理触发点击命令
 */
internal class TriggerClickCommander : BaseCommander() {

    /**
     * 定义Moshi的类型令牌类
     * 使用TypeToken<T>(){}可以帮助在序列化和反序列化过程中保留泛型类型信息
     */
    class ResourceTypeToken : TypeToken<Resource>()

    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        userId: Int,
        requestCommand: RequestCommand,
    ) {
        HosLogger.instance.logInfo("click: TriggerClickCommander-> requestPkgName:$requestPkgName  params:${requestCommand.params}")
        if (requestCommand.cmdCode != "triggerClick") {
            return
        }
        val params = requestCommand.params
        if (params.isNullOrBlank()) {
            return
        }
        try {
            val jsonObject = JSONObject(params)
            val actionName = jsonObject.optString("actionName")
            val extra = jsonObject.optString("extra")
            val resource =
                JsonParser2.moshi.adapter<Resource>(ResourceTypeToken().type)
                    .fromJson(jsonObject.optString("resource"))
            resource?.linkInfo?.linkList?.let { linkList ->
                val linkParamList = LinkChecker.instance.parseLinkParams(hosGlobalContext, linkList)
                // The result string is "0" when LinkChecker reports the parsed params valid and
                // "1" otherwise, and it becomes the track event's result value.
                val result = if (linkParamList.isValid()) "0" else "1"
                TrackEventHelper.doTrackEvent(
                    requestPkgName, actionName, result,
                    TrackResource(resourceString = JsonParser2.toJson(resource, Resource::class.java)),
                    extra
                )
            }
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("click: TriggerClickCommander json analyse failed!")
        } catch (e: Throwable) {
            // Catching Throwable also absorbs Moshi decoding errors and LinkChecker failures, so
            // nothing propagates to the caller.
            HosLogger.instance.logWarning("click: TriggerClickCommander data parser error")
        }
    }
}
