/*
 * Parses a JSON array of tracking events from a media app and fills each event with the caller's
 * app id and versions. It also attaches a resource, looked up by unique id or taken from the event
 * itself. Each event then passes through three stages in order: analytics reports chosen by
 * isDoubleReport, monitor-link tracking for some event types, and frequency-control reporting for
 * types 0, 1 and 3. RecallEvent objects are mutable, so the fields set in the loop are what
 * buildCommonParams reads.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra
import com.hihonor.hosmananger.recall.data.bean.FrequencyCtrlInfo
import com.hihonor.hosmananger.recall.data.bean.Resource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TrackEventHandler {
    /**
     * Checked with contains, so an event with a null eventType never enters frequency control.
     */
    private val FREQUENCY_EVENT_TYPES by lazy { arrayListOf("0", "1", "3") }

    private fun parseEventType(json: JSONObject): String? {
        return if (json.has("mEventType")) json.getString("mEventType") else null
    }

    /**
     * Adds unique_id for every doubleReport value except "1". In the "1" case reportUuidEvent has
     * already sent it, so the common copy leaves it out. Types "-1" and "0" pick one event id;
     * every other type, null included, picks the second.
     */
    private fun reportCommonEvent(event: RecallEvent) {
        val params = buildCommonParams(event)
        if (event.doubleReport != "1") {
            params["unique_id"] = event.uniqueId ?: ""
        }
        val sourceType = event.resource?.baseInfo?.sourceType ?: ""
        val eventId = when (event.eventType) {
            "-1", "0" -> "882104010002"
            else -> "882104010003"
        }
        HaTrackManagerImpl.trackEvent(0, eventId, sourceType, params)
    }

    /**
     * Always carries unique_id and uuid_report_info. It chooses between its two ids with the same
     * "-1"/"0" split as reportCommonEvent.
     */
    private fun reportUuidEvent(event: RecallEvent) {
        val params = buildCommonParams(event)
        params["unique_id"] = event.uniqueId ?: ""
        params["uuid_report_info"] = event.uuidReportInfo ?: ""
        val sourceType = event.resource?.baseInfo?.sourceType ?: ""
        val eventId = when (event.eventType) {
            "-1", "0" -> "882104020001"
            else -> "882104020002"
        }
        HaTrackManagerImpl.trackUuidEvent(eventId, sourceType, params)
    }

    /**
     * Keeps insertion order. media_app_id, media_version and sdk_version come from sessionId,
     * traceId and appId, which handleTrackEvents sets from its arguments. Missing values become
     * empty strings, except is_double_report, which defaults to "0".
     */
    private fun buildCommonParams(event: RecallEvent): LinkedHashMap<String, String> {
        return linkedMapOf(
            "media_app_id" to (event.sessionId ?: ""),
            "media_version" to (event.traceId ?: ""),
            "sdk_version" to (event.appId ?: ""),
            "event_type" to (event.eventType ?: ""),
            "event_value" to (event.value ?: ""),
            "m_event_time" to (event.eventTime ?: ""),
            "resource_type" to (event.resource?.baseInfo?.resourceType ?: ""),
            "source_type" to (event.resource?.baseInfo?.sourceType ?: ""),
            "relative_id" to (event.resource?.baseInfo?.relativeId ?: ""),
            "is_double_report" to (event.doubleReport ?: "0"),
            "extra" to (event.extraInfo ?: "")
        )
    }

    suspend fun handleTrackEvents(
        mediaAppId: String,
        mediaVersion: String,
        sdkVersion: String,
        eventsJson: String
    ) {
        val events = mutableListOf<RecallEvent>()
        // A JSONException stops parsing at the bad element, but events added before it are still
        // reported. For example, if the third element has malformed mBundle text, the first two
        // are still reported.
        try {
            val jsonArray = JSONArray(eventsJson)
            for (i in 0 until jsonArray.length()) {
                val event = RecallEvent()
                val json: JSONObject = jsonArray[i] as JSONObject

                // 使用安全访问避免缺失字段
                event.eventType = parseEventType(json)
                event.value = if (json.has("mValue")) json.getString("mValue") else null

                val bundleStr = if (json.has("mBundle")) json.getString("mBundle") else null
                // Bundle fields stay null when mBundle is absent or empty. A present but malformed
                // bundle throws into the catch below.
                if (!bundleStr.isNullOrEmpty()) {
                    val bundleJson = JSONObject(bundleStr)
                    event.uniqueId = if (bundleJson.has("uniqueId")) bundleJson.getString("uniqueId") else null
                    event.doubleReport =
                        if (bundleJson.has("isDoubleReport")) bundleJson.getString("isDoubleReport") else null
                    event.uuidReportInfo =
                        if (bundleJson.has("uuidReportInfo")) bundleJson.getString("uuidReportInfo") else null
                    event.eventTime =
                        if (bundleJson.has("eventTime")) bundleJson.getString("eventTime") else null
                    event.resourceStr =
                        if (bundleJson.has("resourceStr")) bundleJson.getString("resourceStr") else null
                    event.extraInfo =
                        if (bundleJson.has("extra")) bundleJson.getString("extra") else null
                }

                events.add(event)
                HosLogger.instance.logDebug("MultiEntranceTrackManager->   model:$event")
            }
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("MultiEntranceTrackManager->  error: e:$e")
        }
        events.forEach { event ->
            event.sessionId = mediaAppId
            event.traceId = mediaVersion
            event.appId = sdkVersion

            // A non-empty uniqueId takes precedence, so the stored resource string is queried and
            // the bundle's resourceStr is ignored.
            val resourceStr = if (!event.uniqueId.isNullOrEmpty()) {
                HosResourceManager.queryResourceStr(event.uniqueId)
            } else {
                event.resourceStr
            }

            // A parse failure leaves resource null instead of stopping the loop. Later stages then
            // send empty resource fields, skip monitor tracking and send the fallback frequency
            // event.
            event.resource = resourceStr?.let {
                try {
                    JsonParser2.fromJson<Resource>(resourceStr, Resource::class.java)
                } catch (e: Exception) {
                    null
                }
            }

            // 上报埋点
            when (event.doubleReport) {
                "0" -> reportCommonEvent(event)
                "1" -> {
                    // For doubleReport "1" both reports are sent, uuid first. "2" sends only the
                    // uuid report; "0", null and any other value send only the common report.
                    reportUuidEvent(event)
                    reportCommonEvent(event)
                }

                "2" -> reportUuidEvent(event)
                else -> reportCommonEvent(event)
            }

            // 上报卡片监测条
            if (event.eventType == "-1") {
                val eventTimeString = event.eventTime
                // A null, blank or "0" eventTime is replaced by the current time in milliseconds,
                // so the __TIME__ macro is never empty or zero.
                val eventTime = if (eventTimeString == null || eventTimeString.isBlank() || eventTimeString == "0") {
                    "${System.currentTimeMillis()}"
                } else {
                    eventTimeString
                }
                val macroParams = hashMapOf("__TIME__" to eventTime)
                event.resource?.let {
                    MonitorLinkTracker.INSTANCE.trackExposure(it, macroParams)
                }
            } else if (event.eventType != "0") {
                val eventTimeString = event.eventTime
                val eventTime = if (eventTimeString == null || eventTimeString.isBlank() || eventTimeString == "0") {
                    "${System.currentTimeMillis()}"
                } else {
                    eventTimeString
                }
                // Only "1" (clicks, time only) and "5" (impressionFail, time plus the event value
                // as __CODE__) build macros. Any other type except "-1" and "0" gets null and no
                // monitor call.
                val macroParams: HashMap<String, String>? = when (event.eventType) {
                    "1" -> hashMapOf("__TIME__" to eventTime)
                    "5" -> hashMapOf(
                        "__TIME__" to eventTime,
                        "__CODE__" to (event.value ?: "")
                    )

                    else -> null
                }

                if (macroParams != null) {
                    val type = when (event.eventType) {
                        "1" -> "clicks"
                        "5" -> "impressionFail"
                        else -> "commons"
                    }
                    event.resource?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            type,
                            it,
                            macroParams
                        )
                    }
                }
            }

            // 频控埋点
            if (FREQUENCY_EVENT_TYPES.contains(event.eventType)) {
                HosLogger.instance.logInfo("MultiEntranceTrackManager->   reportFreqEvent eventType=${event.eventType}  uniqueId=${event.uniqueId}")
                // With no resource there are no frequency entries to read. A fallback event
                // records the type, unique id and media app id, with an empty source type.
                if (event.resource == null) {
                    HaTrackManagerImpl.trackEvent(0, "882101115", "", linkedMapOf(
                        "event_type" to (event.eventType ?: ""),
                        "unique_id" to (event.uniqueId ?: ""),
                        "media_app_id" to mediaAppId
                    ))
                    // Ends only this event's processing; frequency control is the last stage, so
                    // nothing else is skipped.
                    return@forEach
                }
                val freCtrlInfoList = event.resource?.launchInfo?.frequencyCtrlInfoList
                if (freCtrlInfoList.isNullOrEmpty()) {
                    HosLogger.instance.logInfo("MultiEntranceTrackManager->   reportFreqEvent freCtrlInfoList isNullOrEmpty")
                    return@forEach
                }
                // Copies only each entry's id and flag into new FrequencyCtrlInfo objects before
                // the list is serialised.
                val freImpl = ArrayList<FrequencyCtrlInfo>(freCtrlInfoList.size)
                for (freCtrlInfo in freCtrlInfoList) {
                    freImpl.add(FrequencyCtrlInfo(freCtrlInfo.frequencyCtrlId, freCtrlInfo.frequencyCtrlFlag))
                }
                var noticePkg: String? = null
                var cpPath: String? = null
                var businessType: String? = null
                // If extraInfo fails to parse, the error is logged, jsonObject stays empty and
                // businessType stays null.
                var jsonObject = JSONObject()
                try {
                    if (!event.extraInfo.isNullOrEmpty()) {
                        val extraInfoJson = JSONObject(event.extraInfo!!)
                        noticePkg =
                            if (extraInfoJson.has("noticePkg")) extraInfoJson.getString("noticePkg") else null
                        cpPath = if (extraInfoJson.has("cpPath")) extraInfoJson.getString("cpPath") else null
                        // businessType is read from extraInfo's sessionId key.
                        businessType = if (extraInfoJson.has("sessionId")) extraInfoJson.getString("sessionId") else null
                    }
                    noticePkg?.let {
                        jsonObject.put("noticePkg", it)
                    }
                    cpPath?.let {
                        jsonObject.put("cpPath", it)
                    }
                    event.uniqueId?.let {
                        jsonObject.put("identifies", it)
                    }
                } catch (e: Exception) {
                    HosLogger.instance.logWarning("MultiEntranceTrackManager->   reportFreqEvent json errorMessage=${e.message}")
                }
                // A null serialisation result becomes an empty payload string, and a null
                // eventType is passed on as an empty string.
                val reportEventExtra =
                    ReportEventExtra("frequencyCtrl", JsonParser2.toJson(freImpl, List::class.java) ?: "", businessType, jsonObject.toString())
                FreControlManager.fillReportInfoResource(event.eventType ?: "", event.value, reportEventExtra, mediaAppId)
            }
        }
    }


}
