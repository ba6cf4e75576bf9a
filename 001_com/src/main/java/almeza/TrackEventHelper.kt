/*
 * Turns tracking calls from media apps into two kinds of reports: analytics events sent through
 * HaTrackManagerImpl.trackEvent, and monitor-link events sent through MonitorLinkTracker.
 * doTrackEvent dispatches on the action name. Most branches parse the resource, build a macro map
 * (__ACTION__, __CODE__, __TIME__, __EXT__) for the monitor link, and call reportActionEvent for
 * the analytics side. reportExposure and reportExposureFailed handle exposure success and failure;
 * the failure report and the frequency-control task run on new IO coroutines, so their callers
 * return before anything is sent. buildTrackParams, appendLinkCount, appendServiceName and the
 * TrackDataHelper fill methods all write into one LinkedHashMap per event, so insertion order is
 * the field order of the report, and nothing is kept between calls.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.recall.data.bean.AlgoInfo
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.CompensateExposureInfo
import com.hihonor.hosmananger.track.domain.model.TrackResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 事件上报编排层：组装参数 → 调用 MonitorLinkTracker 上报监测链接 → 调用 HaTrackManagerImpl 写入 HA 事件。
 */
internal object TrackEventHelper {

    // -------------------- 事件上报入口 --------------------

    /**
     * 总调度：根据 actionName 分发到具体事件上报路径（动作 / 曝光失败 / 数据链路等）。
     */
    fun doTrackEvent(
        mediaAppId: String,
        actionName: String,
        actionState: String,
        trackResource: TrackResource,
        actionData: String?
    ) {
        // parseResource is called here for logging and again inside each branch rather than
        // cached, so one event parses the resource several times.
        HosLogger.instance.logInfo(
            "track: doActionEvent actionName:$actionName,spaceCode:${
                trackResource.parseResource()?.spaceCode
            }"
        )
        // Apart from FAILED_EXPOSURE and HA_DATA_LINK_TRACK, every branch sends nothing at all
        // when parseResource returns null.
        when (actionName) {
            "PULL_EVENT" -> {
                if (trackResource.parseResource() != null) {
                    // Looks the action's numeric code up in the shared code table; -1 is used when
                    // the table has no value yet or lacks the key.
                    val actionCode =
                        EventCodeHolder.eventCodes.value?.get("PULL_EVENT") ?: -1
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // Worked example: with table code 12, state "0" gives {__ACTION__=12,
                    // __CODE__=0}, while state "1" gives {__ACTION__=4, __CODE__=10000} because
                    // buildMacroParams rewrites a code of "1" to "10000"; any other state keeps
                    // itself as __CODE__.
                    val params = if ("0" == actionState) {
                        //上层如果传0，保持原状
                        buildMacroParams(
                            actionCode.toString(),
                            actionState,
                            time,
                            ResponseNormalizer.instance.normalizeResponseCode(actionData)
                        )
                    } else {
                        //上层传非0时，转4上报
                        buildMacroParams(
                            "4",
                            actionState,
                            time,
                            ResponseNormalizer.instance.normalizeResponseCode(actionData)
                        )
                    }
                    // In this branch the analytics event is sent before the monitor link; both use
                    // the same actionName and actionState.
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    // mapActionToStatus chooses which trackList eventType is fired;
                    // reportActionEvent uses the same mapping to compute link_count, so the count
                    // matches the links fired here.
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            monitorLinkEventType,
                            it, params
                        )
                    }
                }
            }

            "CALL_DEEPLINK_RESULT" -> {
                // Same flow as PULL_EVENT, including the non-"0" rewrite of __ACTION__ to "4";
                // only the code-table key differs.
                if (trackResource.parseResource() != null) {
                    val actionCode =
                        EventCodeHolder.eventCodes.value?.get("CALL_DEEPLINK_RESULT")
                            ?: -1
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    val params = if ("0" == actionState) {
                        //上层如果传0，保持原状
                        buildMacroParams(
                            actionCode.toString(),
                            actionState,
                            time,
                            ResponseNormalizer.instance.normalizeResponseCode(actionData)
                        )
                    } else {
                        //上层传非0时，转4上报
                        buildMacroParams(
                            "4",
                            actionState,
                            time,
                            ResponseNormalizer.instance.normalizeResponseCode(actionData)
                        )
                    }
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            monitorLinkEventType,
                            it, params
                        )
                    }
                }
            }

            "DO_APP_RECALL" -> {
                if (trackResource.parseResource() != null) {
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // Recall links get only the time macro, with no action, code or extra.
                    val params = hashMapOf("__TIME__" to time)
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            monitorLinkEventType,
                            it, params
                        )
                    }
                }
            }

            "DO_COMMON_EVENT" -> {
                if (trackResource.parseResource() != null) {
                    // action is "0" only when actionData is null; invalid JSON gives "", and a
                    // missing "action" field also gives "" because optString defaults to empty.
                    val action =
                        actionData?.let {
                            try {
                                JSONObject(it).optString("action")
                            } catch (e: JSONException) {
                                HosLogger.instance.logWarning("track: optJsonString action error: $e")
                                ""
                            }
                        } ?: "0"
                    // extraInfo is "" when actionData is null, is not valid JSON, or has no
                    // "extraInfo" field; actionData is parsed once per field read.
                    val extraInfo =
                        actionData?.let {
                            try {
                                JSONObject(it).optString("extraInfo")
                            } catch (e: JSONException) {
                                HosLogger.instance.logWarning("track: optJsonString extraInfo error: $e")
                                ""
                            }
                        } ?: ""
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // Unlike the other branches, __ACTION__ here is the caller's action value, not
                    // a code from the table.
                    val params = buildMacroParams(action, actionState, time, extraInfo)
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            monitorLinkEventType,
                            it,
                            params
                        )
                    }
                }
            }

            "ADD_CARD_TO_HOST_APP" -> {
                if (trackResource.parseResource() != null) {
                    val actionCode =
                        EventCodeHolder.eventCodes.value?.get("ADD_CARD_TO_HOST_APP")
                            ?: -1
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // There is no rewrite based on "0" here: the table code is used as __ACTION__
                    // for every state.
                    val params = buildMacroParams(
                        actionCode.toString(),
                        actionState,
                        time,
                        ResponseNormalizer.instance.normalizeResponseCode(actionData)
                    )
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            monitorLinkEventType,
                            it, params
                        )
                    }
                }
            }

            "OPEN_CARD_SELECT_PAGE" -> {
                if (trackResource.parseResource() != null) {
                    val actionCode =
                        EventCodeHolder.eventCodes.value?.get("OPEN_CARD_SELECT_PAGE")
                            ?: -1
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    val params = buildMacroParams(
                        actionCode.toString(),
                        actionState,
                        time,
                        ResponseNormalizer.instance.normalizeResponseCode(actionData)
                    )
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                            monitorLinkEventType,
                            it, params
                        )
                    }
                }
            }

            "DO_APP_DOWNLOAD" -> {
                if (trackResource.parseResource() != null) {
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // Download macros are fixed per state: "0" gives source and time, "1" gives
                    // action 2 with code 10000, "-1" gives time plus trackResource.actionData (not
                    // the actionData parameter) as __EXT__. Any other state yields null, which
                    // skips the monitor link but not the analytics event.
                    val params = when (actionState) {
                        "0" -> hashMapOf("__SRC__" to "0", "__TIME__" to time)
                        "1" -> hashMapOf(
                            "__ACTION__" to "2",
                            "__CODE__" to "10000",
                            "__SRC__" to "0",
                            "__TIME__" to time
                        )
                        "-1" -> hashMapOf(
                            "__TIME__" to time,
                            "__EXT__" to (trackResource.actionData ?: "")
                        )
                        else -> {
                            HosLogger.instance.logDebug("track: doAppDownloadMonitorLinkEvent ActionState error: $actionState")
                            null
                        }
                    }
                    if (params != null) {
                        val monitorLinkEventType =
                            ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                        trackResource.parseResource()?.let {
                            MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                                monitorLinkEventType,
                                it, params
                            )
                        }
                    }
                    // Here the analytics event follows the monitor link; DO_APP_INSTALL sends it
                    // before the link.
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                }
            }

            "DO_APP_INSTALL" -> {
                if (trackResource.parseResource() != null) {
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // Install has two valid states: "0" sends source, time and
                    // trackResource.actionData, and "1" sends action 3 with code 10000. Any other
                    // state, "-1" included, logs and skips the link.
                    val params = when (actionState) {
                        "0" -> hashMapOf(
                            "__SRC__" to "0",
                            "__TIME__" to time,
                            "__EXT__" to (trackResource.actionData ?: "")
                        )
                        "1" -> hashMapOf(
                            "__ACTION__" to "3",
                            "__CODE__" to "10000",
                            "__SRC__" to "0",
                            "__TIME__" to time
                        )
                        else -> {
                            HosLogger.instance.logDebug("track: AppInstallMonitorLinkEvent ActionState error: $actionState")
                            null
                        }
                    }
                    // The analytics event is sent even when params is null, so an unknown state
                    // still gets reported there.
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    if (params != null) {
                        val monitorLinkEventType =
                            ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                        trackResource.parseResource()?.let {
                            MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                                monitorLinkEventType,
                                it, params
                            )
                        }
                    }
                }
            }

            "DO_DIALOG_EVENT" -> {
                val resource = trackResource.parseResource()
                if (resource != null) {
                    // 由 actionState 与 actionData 中的 eventType / btn 组合得出弹窗动作码
                    val actionStateForDialogEvent =
                        actionData?.let {
                            try {
                                JSONObject(it).optString("eventType")
                            } catch (e: JSONException) {
                                HosLogger.instance.logWarning("track: optJsonString eventType error: $e")
                                ""
                            }
                        } ?: ""
                    val btn =
                        actionData?.let {
                            try {
                                JSONObject(it).optString("btn")
                            } catch (e: JSONException) {
                                HosLogger.instance.logWarning("track: optJsonString btn error: $e")
                                ""
                            }
                        } ?: ""
                    // Worked example: state "2" with eventType "1" and btn "0" goes through
                    // mapActionCode to "109"; the same inputs with state "3" give "106". Any other
                    // combination gives "", and no monitor link is sent.
                    val code = when (actionState) {
                        "1", "3" -> {
                            if (actionStateForDialogEvent == "0") {
                                "105"
                            } else if (actionStateForDialogEvent == "1" && btn == "1") {
                                "107"
                            } else if (actionStateForDialogEvent == "1" && btn == "0") {
                                "106"
                            } else {
                                ""
                            }
                        }

                        "2", "4" -> mapActionCode(actionStateForDialogEvent, btn)

                        else -> ""
                    }
                    if (code.isBlank().not()) {
                        val eventTime = trackResource.eventTime
                        // __TIME__ falls back to the current milliseconds when eventTime is null,
                        // blank or "0", rather than using normalizeTimestamp as other branches do.
                        // __EXT__ is taken from trackResource.actionData.
                        val params = hashMapOf(
                            "__ACTION__" to code,
                            "__TIME__" to if (eventTime == null || eventTime.isBlank() || eventTime == "0") System.currentTimeMillis()
                                .toString() else eventTime,
                            "__EXT__" to (trackResource.actionData ?: "")
                        )
                        trackResource.parseResource()?.let {
                            // Dialog links always use the fixed eventType "commons" instead of
                            // mapActionToStatus.
                            MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(
                                "commons",
                                it,
                                params
                            )
                        }
                    }
                    // The analytics event is sent even when code is blank, so dialog states
                    // without a code still appear there.
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                }
            }

            "FAILED_EXPOSURE" -> {
                // errorCode is parsed before the resource check; it is empty when actionData is
                // null, is not valid JSON, or lacks "code".
                val errorCode = actionData?.let {
                    try {
                        JSONObject(it).optString("code")
                    } catch (e: JSONException) {
                        HosLogger.instance.logWarning("track: optJsonString code error: $e")
                        ""
                    }
                } ?: ""
                val resource = trackResource.parseResource()
                if (resource != null) {
                    // Returns at once; the caching check and both reports happen later on an IO
                    // coroutine.
                    reportExposureFailed(
                        mediaAppId,
                        resource,
                        errorCode,
                        actionData,
                        trackResource.customData
                    )
                }
                // Runs whether or not parsing succeeded, passing the possibly null resource with
                // status "2"; reportExposure passes "1" for a successful exposure.
                ExpireResourceManager.dealMatchAndExpireData(
                    resource,
                    mediaAppId,
                    "2"
                )
            }

            "HA_DATA_LINK_TRACK" -> {
                // This branch needs no resource; with null actionData it still sends an event
                // whose map is empty.
                val params = LinkedHashMap<String, String>()
                actionData?.let {
                    val nodeId = TrackDataHelper.optJsonString("nodeId", it)
                    HosLogger.instance.logInfo("track: MediaDataLinkEvent NodeId: $nodeId")
                    val customData =
                        TrackDataHelper.optJsonString("customData", it)
                    val resourceIds =
                        TrackDataHelper.optJsonString("resourceIds", it)
                    val uniqueIds =
                        TrackDataHelper.optJsonString("unique_ids", it)
                    // Takes the text between the first "[" and the first "_", e.g. "[abc_1,
                    // def_2]" gives "abc". With no "[" it starts at 0. With no "_", or "_" before
                    // "[", substring throws and requestId becomes "".
                    val requestId = try {
                        resourceIds.substring(
                            resourceIds.indexOf("[") + 1,
                            resourceIds.indexOf("_")
                        )
                    } catch (e: StringIndexOutOfBoundsException) {
                        HosLogger.instance.logWarning("track: get requestId error: $e")
                        ""
                    }
                    // A blank nodeId is reported as "3".
                    params["node_id"] =
                        if (nodeId.isBlank()) "3" else nodeId
                    params["media_app_id"] = mediaAppId
                    params["request_id"] = requestId
                    // spaceCode and resourceCount each parse actionData again; invalid JSON gives
                    // "" for each.
                    params["space_code"] = try {
                        JSONObject(it).optString("spaceCode")
                    } catch (e: JSONException) {
                        HosLogger.instance.logWarning("track: optJsonString spaceCode error: $e")
                        ""
                    }

                    params["resource_count"] = try {
                        JSONObject(it).optString("resourceCount")
                    } catch (e: JSONException) {
                        HosLogger.instance.logWarning("track: optJsonString resourceCount error: $e")
                        ""
                    }
                    params["resource_ids"] = resourceIds
                    params["custom_data"] = customData
                    params["unique_ids"] = uniqueIds
                }
                // Uses the same event id and source as reportDataLink, so media-side and
                // service-side data-link records share one event.
                HaTrackManagerImpl.trackEvent(
                    0,
                    "882101104",
                    "hos_manager",
                    params
                )
            }

            else -> {
                val resource = trackResource.parseResource()
                if (resource != null) {
                    val actionCode = EventCodeHolder.eventCodes.value?.get(actionName)
                        ?: -1
                    val time =
                        ResponseNormalizer.instance.normalizeTimestamp(trackResource.eventTime)
                    // Only DO_EVENT_ON_ADDED_CARD_BTN gets macros, and here __EXT__ is the
                    // actionData parameter. Every other unlisted action fires its links with an
                    // empty map.
                    val params = when (actionName) {
                        "DO_EVENT_ON_ADDED_CARD_BTN" -> hashMapOf(
                            "__ACTION__" to actionCode.toString(),
                            "__TIME__" to time,
                            "__EXT__" to (actionData ?: "")
                        )

                        else -> HashMap()
                    }
                    reportActionEvent(mediaAppId, actionName, actionState, trackResource, actionData)
                    val monitorLinkEventType =
                        ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
                    trackResource.parseResource()?.let {
                        MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent(monitorLinkEventType, it, params)
                    }
                }
            }
        }
    }

    /**
     * 数据链路埋点上报：resourceInfo.spaceResourceGroupList 中每个 spaceResourceGroup
     * 对应上报一条 HA 事件（appId=hos_manager）。
     */
    fun reportDataLink(info: DataLinkTrackEventInfo) {
        HosLogger.instance.logInfo("track: doDataLinkTrackEvent size: ${info.resourceInfo.spaceResourceGroupList?.size}")
        // A null group list sends nothing; each group yields its own event, so a response with
        // three groups produces three events.
        info.resourceInfo.spaceResourceGroupList?.forEach { group ->
            val nodeId = info.nodeId
            val requestId = info.requestId
            // Falls back to a fixed package name when the info has no mediaAppId.
            val mediaAppId = info.mediaAppId ?: "com.hihonor.hos"
            val responseCode = info.responseCode
            val responseMsg = info.msg

            val params = LinkedHashMap<String, String>()
            // The lists can contain nulls, which toString writes as "null". Two resources with ids
            // "a" and null give resource_ids "[a, null]" and resource_count "2".
            val resourceIds = group.resources?.map { it.baseInfo?.resourceId } ?: emptyList()
            val uniqueIds = group.resources?.map { it.baseInfo?.uniqueId } ?: emptyList()
            // Each resource contributes an entry, blank when it has no ad unit, so this list is
            // empty only when the group has no resources.
            val adUnitIds = group.resources?.map { it.businessInfo?.adInfo?.adUnitId ?: "" } ?: emptyList()
            params["node_id"] = nodeId
            params["media_app_id"] = mediaAppId
            params["space_code"] = group.spaceCode ?: ""
            params["request_id"] = requestId ?: ""
            params["resource_count"] = resourceIds.size.toString()
            params["resource_ids"] = resourceIds.toString()
            params["unique_ids"] = uniqueIds.toString()
            // So ad_unit_ids is written for any non-empty group, even if every entry is blank,
            // e.g. "[, ]".
            if (adUnitIds.isNotEmpty()){
                params["ad_unit_ids"] = adUnitIds.toString()
            }
            params["response_code"] = responseCode ?: ""
            params["response_msg"] = responseMsg ?: ""

            HaTrackManagerImpl.trackEvent(
                0,
                "882101104",
                "hos_manager",
                params
            )
        }
    }

    /**
     * 曝光上报：
     *  - -1: HA 曝光事件 + 曝光监测链接 + 资源过期处理，brain / assistant 额外触发控频任务；
     *  - 0 : HA 曝光事件 + 控频任务。
     */
    fun reportExposure(
        mediaAppId: String,
        showId: String,
        eventStatus: String,
        trackResource: TrackResource,
        compensateInfo: CompensateExposureInfo?
    ) {
        // 打点上报
        HosLogger.instance.logInfo("track: doExposureEvent eventStatus: $eventStatus, spaceCode: ${trackResource.parseResource()?.spaceCode} mediaAppId:$mediaAppId")
        // time resolution: a compensated exposure takes compensateExposureTime; otherwise the
        // exposure time is used, replaced by the current milliseconds when it is empty, blank or
        // "0".
        val exposureResource = trackResource.exposureResource
        var time = exposureResource?.time.orEmpty()
        val isCompensate = compensateInfo?.isCompensate
        // The compensated path has no fallback, so a missing compensateExposureTime leaves time as
        // "".
        if (isCompensate == true) {
            //补偿
            time = compensateInfo?.compensateExposureTime.orEmpty()
        }else{
            // 检查 time 是否为空或者无效
            if (time.isEmpty() || time.isBlank() || time == "0") {
                time = System.currentTimeMillis().toString()  // 更新 time 为当前时间戳的字符串形式
            }
        }
        // Only "-1" fires exposure links and expiry handling and passes isCompensate, so
        // is_compensate can only appear on "-1" events. "0" sends the analytics event and always
        // starts the frequency task.
        when (eventStatus) {
            "-1" -> {
                val params =
                    buildTrackParams(
                        "-1",
                        mediaAppId,
                        showId,
                        "",
                        trackResource, isCompensate
                    )
                // When sourceType is missing, the event source falls back to a fixed platform
                // string.
                HaTrackManagerImpl.trackEvent(
                    0,
                    "882101100",
                    trackResource.parseResource()?.baseInfo?.sourceType ?: "honor_ad_platform",
                    params
                )
                // Exposure monitor links receive only the resolved time, including the compensated
                // time when there is one.
                val monitorLinkParams: HashMap<String, String> = hashMapOf(
                    "__TIME__" to time
                )

                // 打trackList链接的曝光逻辑
                trackResource.parseResource()?.let {
                    MonitorLinkTracker.INSTANCE.trackExposure(
                        it,
                        monitorLinkParams
                    )
                }
                // Marks the resource as matched or expired with status "1"; the FAILED_EXPOSURE
                // path uses "2".
                ExpireResourceManager.dealMatchAndExpireData(
                    trackResource.parseResource(),
                    mediaAppId,
                    "1"
                )


                // 仅 brain / assistant 在此触发控频任务
                if (mediaAppId == "com.hihonor.brain" || mediaAppId == "com.hihonor.assistant") {
                    // For "-1", the frequency task starts only for the two app ids above, and it
                    // gets the same resolved time as the links.
                    launchImpressionTask(mediaAppId, trackResource, time)
                }
            }

            "0" -> {
                // isDeferredReport is null here, so a "0" event never carries is_compensate.
                val params =
                    buildTrackParams("0", mediaAppId, showId, "", trackResource, null)
                HaTrackManagerImpl.trackEvent(
                    0,
                    "882101100",
                    trackResource.parseResource()?.baseInfo?.sourceType ?: "honor_ad_platform",
                    params
                )

                // 异步任务
                launchImpressionTask(mediaAppId, trackResource, time)
            }

            else -> {
                // Unknown statuses only log; nothing is reported and no frequency task starts.
                HosLogger.instance.logInfo("track: doExposureEvent eventStatus not found")
            }
        }
    }

    // -------------------- 辅助构造 --------------------

    /**
     * DO_DIALOG_EVENT 中 actionState 为 2 / 4 时的动作码：
     * eventType 0 → 108；eventType 1 且 btn 1 → 110；eventType 1 且 btn 0 → 109；其他返回空串。
     */
    fun mapActionCode(eventType: String, btn: String): String {
        // The checks run in order, so eventType "0" gives "108" whatever btn is.
        return when {
            eventType == "0" -> "108"
            eventType == "1" && btn == "1" -> "110"
            eventType == "1" && btn == "0" -> "109"
            else -> ""
        }
    }

    /** buildMacroParams：__ACTION__/__CODE__/__TIME__/__EXT__ 四元组。 */
    fun buildMacroParams(
        action: String,
        code: String?,
        time: String,
        extra: String?,
    ): HashMap<String, String> {
        //code 为 1 时上报 10000
        val actualCode = if (code == "1") "10000" else code
        // Only an exact "1" becomes "10000"; a null code becomes "", and other values pass through
        // unchanged, e.g. "-1" stays "-1".
        return hashMapOf(
            "__ACTION__" to action,
            "__CODE__" to (actualCode ?: ""),
            "__TIME__" to time,
            "__EXT__" to (extra ?: "")
        )
    }

    /**
     * 动作事件的 HA 上报：动作名 / 动作码 / 状态、资源字段、卡片名、repo_info、
     * 对应监测链接数量及事件时间。
     */
    fun reportActionEvent(
        mediaAppId: String,
        actionName: String,
        actionState: String,
        trackResource: TrackResource,
        actionData: String?
    ) {
        // Insertion order is kept, so the report fields follow the order of the writes below.
        val hashMap = LinkedHashMap<String, String>()
        hashMap["media_app_id"] = mediaAppId
        hashMap["action_name"] = actionName
        // -1 when the code table has no value for the action.
        hashMap["action_code"] = (EventCodeHolder.eventCodes.value?.get(actionName) ?: -1).toString()
        hashMap["action_state"] = actionState
        // extra and custom_data are written only when non-empty, so empty strings never appear as
        // fields.
        if (actionData.isNullOrEmpty().not()) hashMap["extra"] = actionData!!
        trackResource.customData?.let {
            if (it.isNotEmpty()) hashMap["custom_data"] = it
        }
        trackResource.parseResource()?.let { resource ->
            TrackDataHelper.fillResourceFields(hashMap, resource)
            TrackDataHelper.fillAdFields(hashMap, resource)
            appendServiceName(hashMap, resource)
            val cardName = resource.cardInfo?.presentInfo?.cardName
            if (cardName.isNullOrEmpty().not()) hashMap["card_name"] = cardName!!
            resource.launchInfo?.reportInfo?.let {
                // The reportInfo object is serialized to JSON; a null result from toJson becomes
                // "".
                hashMap["repo_info"] = JsonParser2.toJson(it).orEmpty()
            }
            val monitorLinkEventType =
                ResponseNormalizer.instance.mapActionToStatus(actionName, actionState)
            // Counts the trackList entries whose eventType equals the mapped status. Null entries
            // never match, and a missing list gives "0"; e.g. two "clicks" links and one
            // "impressions" link with status "clicks" give "2".
            hashMap["link_count"] = resource.monitorInfo?.trackList
                ?.filter { it?.eventType == monitorLinkEventType }?.size?.toString() ?: "0"
        }
        // The raw eventTime is sent, not the normalized value used for the link macros.
        trackResource.eventTime?.let {
            if (it.isNotEmpty()) hashMap["m_event_time"] = it
        }
        HaTrackManagerImpl.trackEvent(
            0,
            "882101103",
            trackResource.parseResource()?.baseInfo?.sourceType ?: "honor_ad_platform",
            hashMap
        )
    }

    /**
     * 写入 link_count：eventType 为 1 时统计 clicks 监测链接，否则统计 impressions 监测链接。
     */
    fun appendLinkCount(
        eventType: String,
        map: LinkedHashMap<String, String>,
        resource: Resource?
    ): LinkedHashMap<String, String> {
        // Any eventType other than "1", including the "-1" and "0" passed by reportExposure,
        // counts impression links.
        val monitorLinkEventType = if (eventType == "1") "clicks" else "impressions"
        // A null resource or trackList gives "0"; null entries in the list are never counted.
        val linkCount = resource?.monitorInfo?.trackList?.filter { it?.eventType == monitorLinkEventType }?.size?.toString() ?: "0"
        map["link_count"] = linkCount
        // Writes into the caller's map and returns the same instance.
        return map
    }

    /**
     * 曝光失败：HA 事件 + 监测链接事件(impressionFail)，在 IO 协程中执行。
     */
    fun reportExposureFailed(
        mediaAppId: String,
        resource: Resource,
        errorCode: String,
        extra: String?,
        customData: String?,
    ) {
        // Each call makes a new scope that nothing cancels, so the report may finish after the
        // caller has moved on.
        CoroutineScope(Dispatchers.IO).launch {
            HosLogger.instance.logInfo("track: doOnExposureFailed errorCode: $errorCode")

            // 查询缓存的资源，不存在则不上报
            val resourceKey = "${resource.spaceCode}_${resource.baseInfo?.resourceId}"
            val resourceData = ExpireResourceManager.queryResource(resourceKey)
            // If the resource is not in the expiry cache, neither the analytics event nor the
            // impressionFail link is sent.
            if (resourceData == null) {
                HosLogger.instance.logDebug("track: doOnExposureFailed  resourceData is null")
                return@launch
            }

            // 获得对应曝光失败监测链接
            val impressionFailedTrackList =
                resource.monitorInfo?.trackList?.filter { it?.eventType == "impressionFail" }

            val hashMap = LinkedHashMap<String, String>()
            hashMap["error_code"] = errorCode
            hashMap["media_app_id"] = mediaAppId
            if (extra.isNullOrEmpty().not()) hashMap["extra"] = extra!!
            if (customData.isNullOrEmpty().not()) hashMap["custom_data"] = customData!!
            resource.launchInfo?.reportInfo?.let {
                hashMap["repo_info"] = JsonParser2.toJson(it).orEmpty()
            }
            hashMap["link_count"] = impressionFailedTrackList?.size?.toString() ?: "0"
            TrackDataHelper.fillResourceFields(hashMap, resource)
            TrackDataHelper.fillAdFields(hashMap, resource)
            // Only the first frequency-control entry's id is reported.
            resource.launchInfo?.frequencyCtrlInfoList?.getOrNull(0)?.frequencyCtrlId?.let {
                hashMap["frequency_ctrl_id"] = it
            }

            HaTrackManagerImpl.trackEvent(
                0,
                "882101102",
                resource.baseInfo?.sourceType ?: "honor_ad_platform",
                hashMap
            )

            // impressionFail 不管是否有 trackList 都打
            val monitorHashMap: HashMap<String, String> = hashMapOf(
                "__ACTION__" to "1",
                "__CODE__" to errorCode
            )
            // Unlike the other monitor-link calls, no __TIME__ macro is passed here.
            MonitorLinkTracker.INSTANCE.trackMonitorLinkEvent("impressionFail", resource, monitorHashMap)
        }
    }

    /**
     * 曝光后在 IO 协程中触发控频规则。
     */
    fun launchImpressionTask(mediaAppId: String, resource: TrackResource, time: String) {
        // Returns immediately; the rule is triggered with the fixed status "0" and the time that
        // reportExposure resolved.
        CoroutineScope(Dispatchers.IO).launch {
            FreControlManager.triggerControlRule(mediaAppId, resource, "0", time)
        }
    }

    /**
     * Resource types other than icon_service and card_service return from inside the when, leaving
     * the map untouched.
     */
    fun appendServiceName(map: LinkedHashMap<String, String>, resource: Resource) {
        // 按资源类型从 iconInfo / cardInfo 的 presentInfo 取 serviceName，非空时写入。
        val serviceName = when (resource.baseInfo?.resourceType) {
            "icon_service" -> resource.iconInfo?.presentInfo?.serviceName
            "card_service" -> resource.cardInfo?.presentInfo?.serviceName
            else -> return
        }
        // A null or empty serviceName writes nothing.
        if (serviceName.isNullOrEmpty().not()) map["service_name"] = serviceName!!
    }

    /**
     * Builds the exposure analytics fields in write order. Empty strings, nulls and blanks are
     * left out rather than sent empty, and link_count is always written last.
     */
    fun buildTrackParams(
        eventType: String,
        mediaAppId: String,
        showId: String,
        nodeType: String,
        resource: TrackResource,
        isDeferredReport: Boolean?,
    ): LinkedHashMap<String, String> {
        val parsedResource = resource.parseResource()
        val hashMap = LinkedHashMap<String, String>()
        hashMap["event_type"] = eventType
        hashMap["media_app_id"] = mediaAppId
        // reportExposure always passes "" as nodeType, so media_tag is never written on that path.
        if (nodeType.isNotEmpty()) {
            hashMap["media_tag"] = nodeType
        }
        // An empty showId writes no show_id field.
        if (showId.length > 0) {
            hashMap["show_id"] = showId
        }

        val exposureResource = resource.exposureResource
        val exposureDuration = exposureResource?.duration
        // exposure_duration is sent as the caller's string, without conversion.
        if (exposureDuration.isNullOrEmpty().not()) {
            hashMap["exposure_duration"] = exposureDuration!!
        }

        // 曝光实时算法调度字段：wake_up_id(调度id) / is_have_adv(有无广告) / lose_adv_reason(未命中原因)，各自判空后写入。
        val wakeUpId = exposureResource?.wakeUpId
        val isHaveAdv = exposureResource?.isHaveAdv
        val loseAdvReason = exposureResource?.loseAdvReason
        if (!wakeUpId.isNullOrBlank()) {
            hashMap["wake_up_id"] = wakeUpId
        }
        if (!isHaveAdv.isNullOrBlank()) {
            hashMap["is_have_adv"] = isHaveAdv
        }
        if (!loseAdvReason.isNullOrBlank()) {
            hashMap["lose_adv_reason"] = loseAdvReason
        }

        // customData and actionData from the TrackResource become custom_data and extra only when
        // non-empty.
        resource.customData?.apply {
            if (isNotEmpty()) {
                hashMap["custom_data"] = this
            }
        }
        resource.actionData?.apply {
            if (isNotEmpty()) {
                hashMap["extra"] = this
            }
        }

        parsedResource?.businessInfo?.algoInfo?.let {
            // algo_info is the algoInfo serialized as AlgoInfo; a null serialization gives "".
            hashMap["algo_info"] = JsonParser2.toJson(it, AlgoInfo::class.java).orEmpty()
        }

        // The fill helpers and appendServiceName run only when the resource parsed, so an
        // unparsable resource yields just the top-level fields plus link_count.
        parsedResource?.let {
            TrackDataHelper.fillResourceFields(hashMap, it)
            TrackDataHelper.fillAdFields(hashMap, it)
            TrackDataHelper.fillCardFields(hashMap, it)
            appendServiceName(hashMap, it)
            it.launchInfo?.reportInfo?.let {
                hashMap["repo_info"] = JsonParser2.toJson(it).orEmpty()
            }
            // As in reportExposureFailed, only the first frequency-control id is used.
            it.launchInfo?.frequencyCtrlInfoList?.getOrNull(0)?.frequencyCtrlId?.let {
                hashMap["frequency_ctrl_id"] = it
            }
        }

        // The raw eventTime goes in m_event_time; the exposure time resolved in reportExposure is
        // not written here.
        resource.eventTime?.apply {
            if(isNotEmpty()){
                hashMap["m_event_time"] = this
            }
        }
        // is_compensate is "1" only when isDeferredReport is true; null and false both leave it
        // out.
        if (isDeferredReport == true) {
            hashMap["is_compensate"] = "1"
        }
        // With eventType "-1" or "0" this counts impression links; a null parsedResource gives
        // "0".
        appendLinkCount(eventType, hashMap, parsedResource)

        return hashMap
    }

}
