/*
 * Receives common tracking events as JSON from other apps through executeCmd or doExecuteMethod,
 * and exeCommonEvent routes them by the eventFlag field. Flag "1" sends a plain analytics event.
 * Any other flag schedules a recall event and, when event_type is "0", also handles exposure. For
 * exposure, the widget content is parsed, each ad source is looked up in ExpireResourceManager and
 * reported as exposed or not found, and the fields are forwarded to an external content provider.
 * Several of these reports run in fire-and-forget coroutines on Dispatchers.IO, so the caller's
 * response does not wait for them.
 */
package com.hihonor.hosmananger.track.commander

import android.net.Uri
import android.os.Bundle
import com.ixdario.fido.asmapi.JsonParser2
import com.google.gson.reflect.TypeToken
import com.ixdario.fido.asmapi.toJsonStr
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.provider.model.CPResponse
import com.hihonor.hosmananger.recall.data.bean.MonitorInfo
import com.hihonor.hosmananger.track.domain.model.AdSourceInfo
import com.hihonor.hosmananger.track.domain.model.CardExposeInfo
import com.hihonor.hosmananger.track.domain.model.ExposureResource
import com.hihonor.hosmananger.track.domain.model.TrackResource
import almeza.ExpireResourceManager
import almeza.HaTrackManagerImpl
import almeza.HosLogger
import almeza.JsonKeyConverter
import almeza.JsonRecord
import almeza.MethodExecutor
import almeza.MonitorLinkTracker
import almeza.TrackEventHelper
import java.io.IOException
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 通用事件上报接口
 */
internal class CommonEventCommander : BaseCommander(), MethodExecutor {

    /**
     * 调用服务推荐上报曝光事件
     * @param paramMap 打点数据
     */
    private fun callExposureToRecommend(paramMap: LinkedHashMap<String, String>) {
        // IO线程执行
        CoroutineScope(Dispatchers.IO).launch {
            // Runs in a new unscoped coroutine that nothing waits for or cancels, and any
            // exception from serializing or the provider call is only logged.
            try {
                HosLogger.instance.logInfo("hos_manager_" + "callExposureToRecommend")
                val eventData = Bundle()
                // The provider gets the whole field map as one JSON string under the key
                // eventData, with an empty arg string.
                eventData.putString("eventData", paramMap.toJsonStr())
                // 使用ContentProvider调用SRComContentProvider
                hosGlobalContext.contentResolver.call(
                    Uri.parse("content://com.hihonor.servicerecommend.provider.SRComContentProvider"),
                    "doExposeEvent", "", eventData
                )
            } catch (e: Exception) {
                HosLogger.instance.logError("hos_manager_" + "callExposureToRecommend Exception is $e")
            }
        }
    }

    /**
     * 通用打点上报
     * @param dataStr 打点数据
     * @param pkgName 请求方包名
     */
    private fun commonTrackEvent(dataStr: String, pkgName: String) {
        // An input that parses to an empty map is not tracked at all.
        val paramMap = JsonKeyConverter.jsonToLinkedMap(dataStr)
        if (paramMap.isEmpty()) {
            return
        }
        var eventType = ""
        // eventType and eventId are read by their camelCase keys from a fresh JSONObject, so
        // invalid JSON leaves them empty instead of throwing.
        try {
            eventType = JSONObject(dataStr).optString("eventType")
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("track: optJsonString eventType error: $e")
        }
        var eventId = ""
        try {
            eventId = JSONObject(dataStr).optString("eventId")
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("track: optJsonString eventId error: $e")
        }
        HosLogger.instance.logInfo("track: CommonEventCommander eventType: $eventType")
        // 未指定eventId时按eventType取默认事件ID
        if (eventId.isBlank()) {
            // eventType "0" or "-1" picks 882101106, "5" picks 882101107, and anything else,
            // including an empty eventType, picks 882101108. For example, {"eventType":"5"} with
            // no eventId reports 882101107.
            val eventIdInt = when (eventType) {
                "0", "-1" -> "882101106"
                "5" -> "882101107"
                else -> "882101108"
            }
            eventId = eventIdInt
        }
        // The snake_case event_flag and event_id keys are dropped from the payload, and
        // media_app_id is always overwritten with the caller's package.
        paramMap.remove("event_flag")
        paramMap.remove("event_id")
        paramMap["media_app_id"] = pkgName
        HaTrackManagerImpl.trackEvent(0,
            eventId, "", paramMap
        )
    }

    /**
     * dataStr is the original request, passed through only so a not-found report can reuse its
     * card_id and service_id.
     */
    private fun dealExposeData(displayContent: String?, pkgName: String, exposeTime: Long, dataStr: String) {
        if (displayContent == null || displayContent.isBlank()) {
            HosLogger.instance.logDebug("widgetContent is null or blank")
            return
        }
        val jsonRecord = JsonRecord(displayContent)
        // is_have_adv and lose_adv_reason use optInt, so missing values become "0", and each
        // ad_source item is collected as a string. Any Throwable here yields null, and the method
        // returns without reporting.
        val widgetContentInfo = try {
            jsonRecord.apply {
                isHaveAdv = optInt("is_have_adv").toString()
                wakeUpId = optString("wake_up_id")
                loseAdvReason = optInt("lose_adv_reason").toString()
                val sourceList = optJSONArray("ad_source")
                if (sourceList != null) {
                    for (i in 0 until sourceList.length()) {
                        adSourceList.add(sourceList.getString(i))
                    }
                }
            }
        } catch (e: Throwable) {
            HosLogger.instance.logWarning("WidgetContentInfo toJson error $e")
            null
        } ?: return
        // Each ad source string is parsed into a nullable AdSourceInfo, and a null entry fails the
        // blank check below and is skipped.
        val adSourceList = widgetContentInfo.adSourceList.map {
            JsonParser2.fromJson<AdSourceInfo>(it, AdSourceInfo::class.java)
        }
        HosLogger.instance.logDebug("sourceList is empty ${adSourceList.isEmpty()}")
        adSourceList.forEach { sourceInfo ->
            val resourceId = sourceInfo?.uniqueId
            val spaceCode = sourceInfo?.boothId
            HosLogger.instance.logDebug("uniqueId: %s boothId: %s", resourceId, spaceCode)
            if (resourceId.isNullOrBlank() || spaceCode.isNullOrBlank()) {
                return@forEach
            }
            // Every valid source gets its own coroutine, so lookups and reports for one card run
            // independently and in no fixed order.
            CoroutineScope(Dispatchers.IO).launch {
                val sourceDataString =
                    ExpireResourceManager.queryResource(spaceCode + "_" + resourceId)
                if (sourceDataString == null) {
                    HosLogger.instance.logDebug("query resource is null")
                    trackSourceNotFound(pkgName, resourceId, spaceCode, dataStr)
                } else {
                    val resourceJson = sourceDataString.toJsonStr()
                    // duration is the milliseconds from exposeTime to now, so exposeTime 1000 at a
                    // current time of 4000 gives "3000".
                    val exposureResourceInfo = ExposureResource(
                        duration = (System.currentTimeMillis() - exposeTime).toString(),
                        time = exposeTime.toString(),
                        wakeUpId = widgetContentInfo.wakeUpId,
                        isHaveAdv = widgetContentInfo.isHaveAdv,
                        loseAdvReason = widgetContentInfo.loseAdvReason
                    )
                    // The resource ID and time arguments are passed as "" and "-1", and the real
                    // values travel inside the TrackResource.
                    TrackEventHelper.reportExposure(
                        pkgName,
                        "",
                        "-1",
                        TrackResource(
                            resourceString = resourceJson,
                            exposureResource = exposureResourceInfo
                        ),
                        null
                    )
                }
            }
        }
    }

    private fun dealWithExposureEvent(data: String, pkgName: String) {
        HosLogger.instance.logInfo("dealWithExposureEvent : $data")
        val exposeInfo: CardExposeInfo? = JsonParser2.fromJson(data, CardExposeInfo::class.java)
        if (exposeInfo != null) {
            HosLogger.instance.logInfo("exposeInfo: ${exposeInfo.widgetContent}")
            // The duration field becomes exposeTime, and a missing or non-numeric value becomes 0.
            val exposeTime = exposeInfo.duration?.toLongOrNull() ?: 0L
            dealExposeData(exposeInfo.widgetContent, pkgName, exposeTime, data)
        } else {
            HosLogger.instance.logDebug("CardExposeInfo is null")
        }
    }

    /**
     * dataStr here is the widget_provider_content value. Only eventType "0" sends anything, and a
     * blank or unreadable monitorInfo returns early. The moshi parse can throw, and
     * recallTrackEvent catches it.
     */
    @Throws(IOException::class)
    private fun doMonitorLinkEvent(dataStr: String, eventType: String?) {
        HosLogger.instance.logInfo("track: CommonEventCommander_monitor_link eventType: $eventType, widgetContent: $dataStr")
        var monitorInfoJson = ""
        try {
            monitorInfoJson = JSONObject(dataStr).optString("monitorInfo")
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("track: optJsonString monitorInfo error: $e")
        }
        if (monitorInfoJson.isBlank()) {
            return
        }
        var monitorInfo = JsonParser2.moshi.adapter<MonitorInfo>(object : TypeToken<MonitorInfo>() {}.type)
            .fromJson(monitorInfoJson)
        // 曝光事件：去掉广告类监控后重新组装MonitorInfo再上报曝光链
        if (eventType == "0" && monitorInfo != null) {
            // Entries whose trackType is "ad" are removed. Null entries are kept because their
            // trackType is null, and a null trackList stays null.
            monitorInfo = MonitorInfo(monitorInfo.trackList?.filter { it?.trackType != "ad" },
                monitorInfo.adCommonTracks)
            val extraParams = HashMap<String, String>()
            val queryMap = HashMap<String, String>()
            // For event type "0" the only query parameter is net_param=launcher-0, and no extra
            // parameters are sent.
            queryMap += "net_param" to "launcher-$eventType"
            // Pending type "0" monitor-link events are retried before the new impressions request.
            MonitorLinkTracker.INSTANCE.retryMonitorLinkEvents("0")
            MonitorLinkTracker.monitorTracker.requestMonitorLinks(
                "impressions",
                monitorInfo,
                extraParams,
                queryMap
            )

        }
    }

    /**
     * 接口的分发
     * @param dataStr 事件json数据
     * @param pkgName 请求方包名
     * @return 固定返回成功
     */
    private fun exeCommonEvent(dataStr: String, pkgName: String): CPResponse<String> {
        // Dispatch uses camelCase eventFlag, but the exposure check below reads snake_case
        // event_type. Invalid JSON leaves eventFlag empty, which takes the recall branch.
        var eventFlag = ""
        try {
            eventFlag = JSONObject(dataStr).optString("eventFlag")
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("track: optJsonString eventFlag error: $e")
        }
        if (eventFlag == "1") {
            commonTrackEvent(dataStr, pkgName)
        } else {
            recallTrackEvent(dataStr, pkgName)
            val paramMap = JsonKeyConverter.jsonToLinkedMap(dataStr)
            // Exposure handling and the provider forward happen only for event_type "0", after the
            // recall event has been scheduled.
            if (paramMap["event_type"] == "0") {
                dealWithExposureEvent(dataStr, pkgName)
                callExposureToRecommend(paramMap)
            }
        }
        // Returns 200 whatever the branches did, since their failures are only logged.
        return CPResponse(200, "exeCommonEventTrack, success!")
    }

    /**
     * 回收打点上报：去掉monitor_info后上报，再处理监控链
     */
    private fun recallTrackEvent(dataStr: String, pkgName: String) {
        val paramMap = JsonKeyConverter.jsonToLinkedMap(dataStr)
        // IO线程
        CoroutineScope(Dispatchers.IO).launch {
            try {
                paramMap.remove("monitor_info")
                paramMap["media_app_id"] = pkgName
                // The recall event is sent after monitor_info is removed and media_app_id is set
                // to the caller.
                HaTrackManagerImpl.trackEvent(
                    0, "882101105", "", paramMap
                )
                // The monitor-link step runs after the recall event and only for non-blank
                // widget_provider_content. Its exceptions are logged by the catch below.
                paramMap["widget_provider_content"]?.let {
                    if (it.isNotBlank()) {
                        doMonitorLinkEvent(it, paramMap["event_type"])
                    }
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning("track: CommonEventCommander doCommonTrackEvent error $e")
            }
        }
    }

    /**
     * Builds a fresh map with card_id and service_id from the request, defaulting to "", plus the
     * resource and space codes, error code 20029 and event_type "0". It is sent as event 882101110
     * with a non-empty third argument, unlike the other calls.
     */
    private fun trackSourceNotFound(pkgName: String, resourceId: String, spaceCode: String, dataStr: String) {
        val paramMap = JsonKeyConverter.jsonToLinkedMap(dataStr)
        val trackMap = LinkedHashMap<String, String>()
        trackMap["media_app_id"] = pkgName
        trackMap["card_id"] = paramMap["card_id"] ?: ""
        trackMap["service_id"] = paramMap["service_id"] ?: ""
        trackMap["resource_id"] = resourceId
        trackMap["space_code"] = spaceCode
        trackMap["error_code"] = "20029"
        trackMap["event_type"] = "0"
        HaTrackManagerImpl.trackEvent(0,
            "882101110", "honor_ad_platform", trackMap)
    }

    override fun doExecuteMethod(mediaAppId: String, mediaAppVersion: String, params: String?): CPResponse<String> {
        HosLogger.instance.logDebug("CommonEventCommander doExecuteMethod is Reserved interface, params length:${params?.length}")
        // A null or blank request gets 400, and any other request gets exeCommonEvent's fixed 200.
        if (params.isNullOrBlank()) {
            return CPResponse(400, "dispatchParams,fromJson error!")
        }
        return exeCommonEvent(params, mediaAppId)
    }

    override fun executeCmd(requestPkgName: String, appSign: String, apiLevel: Int, requestCommand: RequestCommand) {
        HosLogger.instance.logInfo("track: CommonEventCommander: ${requestCommand.params}")
        val dataStr = requestCommand.params
        // Blank params are ignored. The exeCommonEvent response is discarded, so nothing is sent
        // back to the requester on this path.
        if (dataStr == null || dataStr.isBlank()) {
            return
        }
        exeCommonEvent(dataStr, requestPkgName)
        return
    }
}
