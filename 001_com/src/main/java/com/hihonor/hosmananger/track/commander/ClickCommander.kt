/*
 * Reports a media app's click on a resource. The resource is parsed from the request params, and a
 * null result reports nothing. A blocking check then decides whether this click goes through the
 * media event filter. Filtered clicks send one analytics event built by hand. Other clicks send a
 * different analytics event and fire the "clicks" monitor links. They also start two background
 * tasks that executeCmd does not wait for.
 */
package com.hihonor.hosmananger.track.commander

import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.RequestCommand
import almeza.compensate
import almeza.HaTrackManagerImpl
import almeza.HosLogger
import almeza.filterMediaEvents
import almeza.MonitorLinkTracker
import almeza.QuickVersionChecker
import almeza.TrackDataHelper
import almeza.TrackEventHelper
import almeza.triggerControlCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

// 媒体方点击上报
class ClickCommander : BaseCommander() {

    /**
     * runBlocking on the calling thread can throw InterruptedException if that thread is
     * interrupted while waiting, so the exception is declared here.
     */
    @Throws(InterruptedException::class)
    override fun executeCmd(
        requestPkgName: String,
        appSign: String,
        pid: Int,
        requestCommand: RequestCommand
    ) {
        val params = requestCommand.params
        HosLogger.instance.logInfo("track: ClickCommander: $params")
        // The "1" passed here is the same code used later as event_type and in the link count and
        // track params.
        val resource =
            TrackDataHelper.analyzeResource(params, "1", requestPkgName)
        if (resource != null) {
            val mediaTag = resource.mediaTag ?: ""
            HosLogger.instance.logInfo("track: doOnClickEvent mediaTag: $mediaTag")
            // Blocks until the media event filter task has decided whether this click is filtered
            val filterMediaEvents = if (resource.useJsEngineEvent != true &&
                resource.parseResource()?.monitorInfo?.jsEngineEvents?.contains("clicks") == true &&
                QuickVersionChecker.INSTANCE.isTrackSupported()
            ) {
                // The ref lets filterMediaEvents write back its decision. It stays false unless
                // that call sets it.
                val ref = Ref.BooleanRef()
                // The caller's thread waits here until the filter finishes, so the branch below
                // always sees its final decision.
                runBlocking(Dispatchers.IO) { filterMediaEvents(resource, ref) }
                HosLogger.instance.logDebug("track: filterMediaEvents filter = ${ref.element}")
                ref.element
            } else {
                false
            }
            if (filterMediaEvents) {
                HosLogger.instance.logInfo("track: doOnClickEvent filterMediaEvents: true")
                val mediaInfo = resource.parseResource()
                // Only event_type and media_app_id are always present. media_tag and custom_data
                // are added only when they are non-empty.
                val params = LinkedHashMap<String, String>()
                params["event_type"] = "1"
                params["media_app_id"] = requestPkgName
                if (mediaTag.isNotEmpty()) {
                    params["media_tag"] = mediaTag
                }
                val customData = resource.customData
                if (!customData.isNullOrEmpty()) {
                    params["custom_data"] = customData
                }
                if (mediaInfo != null) {
                    TrackDataHelper.fillResourceFields(params, mediaInfo)
                    TrackDataHelper.fillAdFields(params, mediaInfo)
                    TrackDataHelper.fillCardFields(params, mediaInfo)
                    //切量相关信息
                    mediaInfo.launchInfo?.frequencyCtrlInfoList?.getOrNull(0)?.frequencyCtrlId?.let { frequencyCtrlId ->
                        params["frequency_ctrl_id"] = frequencyCtrlId
                    }
                }
                // This runs even when mediaInfo is null, so the link count is appended whether or
                // not parsing succeeded.
                TrackEventHelper.appendLinkCount("1", params, mediaInfo)
                // sourceType falls back to "honor_ad_platform" when parsing fails or baseInfo or
                // sourceType is missing.
                HaTrackManagerImpl.trackEvent(
                    0,
                    "882101114",
                    resource.parseResource()?.baseInfo?.sourceType ?: "honor_ad_platform",
                    params
                )
            } else {
                val mediaInfo = resource.parseResource()
                val params = TrackEventHelper.buildTrackParams(
                    "1",
                    requestPkgName,
                    "",
                    mediaTag,
                    resource,
                    null
                )
                HaTrackManagerImpl.trackEvent(
                    0,
                    "882101100",
                    mediaInfo?.baseInfo?.sourceType ?: "honor_ad_platform",
                    params
                )
                // Null, empty or malformed actionData becomes an empty object, and malformed input
                // is logged. The click is still reported either way.
                val extraJson = try {
                    if (!resource.actionData.isNullOrEmpty()) {
                        JSONObject(resource.actionData)
                    } else {
                        JSONObject()
                    }
                } catch (e: Exception) {
                    HosLogger.instance.logError("track: Failed to get the extraJson,doOnClickEvent:$e")
                    JSONObject()
                }
                // For example, actionData {"a":1} with mediaTag "x" gives a JSON string holding
                // both a=1 and type="x".
                val extraString = try {
                    extraJson.put("type", mediaTag).toString()
                } catch (e: Exception) {
                    HosLogger.instance.logError("track: Failed to get the extraString,doOnClickEvent:$e")
                    ""
                }
                // A null, blank or "0" eventTime is replaced by the current time in milliseconds.
                // The same timeValue is later passed to compensate.
                val timeValue = resource.eventTime?.takeIf {
                    !it.isBlank() && it != "0"
                } ?: System.currentTimeMillis().toString()
                val monitorValues = hashMapOf(
                    "__EXT__" to extraString,
                    "__TIME__" to timeValue
                )
                // getString throws when clickType is absent. That case is caught and logged, so
                // __CLICKTYPE__ is simply left out of monitorValues.
                try {
                    if (!resource.customData.isNullOrEmpty()) {
                        val customDataJson = JSONObject(resource.customData)
                        val clickType = customDataJson.getString("clickType")
                        if (clickType.isNotEmpty()) {
                            monitorValues["__CLICKTYPE__"] = customDataJson.getString("clickType")
                        }
                    }
                } catch (e: Exception) {
                    HosLogger.instance.logError("track: Failed to get the customData,doOnClickEvent:$e")
                }

                // Monitor links fire only when the resource parsed. The analytics event above was
                // already sent either way.
                if (mediaInfo != null) {
                    MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                        "clicks",
                        mediaInfo,
                        monitorValues
                    )
                }

                // Each task runs in its own new IO scope and is not awaited. executeCmd can return
                // before either task finishes, and the two tasks have no order between them.
                CoroutineScope(Dispatchers.IO).launch {
                    triggerControlCoroutine(resource, requestPkgName)
                }
                CoroutineScope(Dispatchers.IO).launch {
                    compensate(resource, timeValue, requestPkgName, "")
                }
            }
        }
    }
}
