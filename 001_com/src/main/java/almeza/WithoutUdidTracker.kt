/*
 * Records analytics events through a HiAnalytics instance created under its own tag for the case
 * where no UDID is used. flush() runs on an IO coroutine and sets up logging. It finds the collect
 * URL from AddressConfig, or else from a GRS local JSON, and creates the SDK instance once under a
 * mutex. It then reports and clears any stored exception records and drains the events queued
 * before init. reportEvent() adds shared fields to each event and either queues it or hands it to
 * cacheEvent(). cacheEvent() checks the event, stamps a per-type sequence number, passes it to the
 * SDK and schedules an upload 20 s after the latest event. When init or a check fails, a JSON
 * record is saved in ConfigStore under "sp_track_exception", so a later successful flush can
 * report it as event 882102103.
 */
package almeza

import android.os.Handler
import android.os.Process
import android.util.Log
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.hianalytics.process.HiAnalyticsConfig
import com.hihonor.hianalytics.process.HiAnalyticsInstance
import com.hihonor.hianalytics.util.HiAnalyticTools
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.config.isDebug
import com.hihonor.servicecore.grs.prestation.manager.GrsLocalDataService
import com.hihonor.servicecore.grs.utils.GrsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 未udid场景打点
 */
object WithoutUdidTracker : EventReporter2 {

    @Volatile
    var sdkInstance: HiAnalyticsInstance? = null

    /**
     * These are the values for the "no" field. Type 1 events have their own sequence, and every
     * other type shares otherSeqNo. Both are kept only in memory, start at 0 and go up inside
     * synchronized(this) in cacheEvent.
     */
    var type1SeqNo = 0
    var otherSeqNo = 0

    /**
     * The mutex is created lazily. It guards the check-then-init in flush, so flushes that run at
     * the same time create at most one SDK instance.
     */
    val initMutex = lazy { Mutex() }
    /**
     * Holds events reported while the SDK is not yet enabled. Only flush drains it.
     */
    val pendingEvents = ConcurrentLinkedQueue<TrackEvent>()
    val mainHandler by lazy { Handler(hosGlobalContext.mainLooper) }
    /**
     * One shared Runnable, so removeCallbacks in cacheEvent can cancel the post made before it.
     */
    val reportRunnable = Runnable { reportEvents() }

    /**
     * Asks the SDK to upload data types 0 and 1 on an IO coroutine. It does nothing while
     * sdkInstance is null.
     */
    private fun reportEvents() {
        CoroutineScope(Dispatchers.IO).launch {
            val dataTypeList = listOf(0, 1)
            HosLogger.instance.logDebug("track: reportEvent WithoutUdId")
            dataTypeList.forEach {
                sdkInstance?.onReportNew(it)
            }
        }
    }

    override fun isEnabled(): Boolean {
        return sdkInstance != null
    }

    override fun flush() {
        CoroutineScope(Dispatchers.IO).launch {
            if (isDebug) {
                HiAnalyticTools.enableLog(hosGlobalContext, Log.DEBUG)
            } else {
                HiAnalyticTools.enableLog(hosGlobalContext, Log.INFO)
            }
            HiAnalyticTools.addExcludeReportAppId(hosGlobalContext, listOf("com.hihonor.hos"))
            var baseUrl = AddressConfig.getTrackEventAddress()
            // If no address is configured, it falls back to the GRS local config. If that throws,
            // init is still tried with an empty URL.
            if (baseUrl.isEmpty()) {
                try {
                    baseUrl = GrsLocalDataService(hosGlobalContext).loadJsonData(
                        "com.hihonor.servicecenter.hianalytics",
                        GrsUtils.getGrsCountryCode(hosGlobalContext),
                        "ROOT",
                        "grs_sdk_global_route_config_almeza.json"
                    )
                } catch (e: Exception) {
                    baseUrl = ""
                }
            }
            HosLogger.instance.logInfo("track: initSDK WithoutUdId baseUrl %s", baseUrl)
            // isEnabled is checked inside the lock so a second flush skips init once the first has
            // set sdkInstance.
            initMutex.value.withLock {
                if (!isEnabled()) {
                    initSdk(baseUrl)
                }
            }
            // Init failed. The record starts empty, and saveInitException adds time and error_type
            // "1".
            if (!isEnabled()) {
                val exceptionMsg = JSONObject()
                saveInitException("sp_track_init_exception_key", exceptionMsg)
            } else {
                // Each stored init record is sent as a type 1 event and then removed, so it is
                // reported once per successful flush. Only the HA-exception record carries
                // event_msg. Because the SDK is enabled here, reportEvent goes straight to
                // cacheEvent.
                listOf("sp_track_init_exception_key", "sp_track_init_ha_exception_key").forEach { key ->
                    val exceptionStr = ConfigStore.get(
                        hosGlobalContext, "sp_track_exception", key, null
                    )
                    if (exceptionStr == null) {
                        return@forEach
                    }
                    HosLogger.instance.logInfo("track: reportExceptionMsg Init WithoutUdId exceptionStr: $exceptionStr")
                    val map = linkedMapOf(
                        "time" to TrackDataHelper.optJsonString("time", exceptionStr),
                        "error_type" to TrackDataHelper.optJsonString("error_type", exceptionStr),
                    )
                    if (key == "sp_track_init_ha_exception_key") {
                        map["event_msg"] =
                            TrackDataHelper.optJsonString("event_msg", exceptionStr)
                    }
                    HosLogger.instance.logDebug("track: reportExceptionMsg Init WithoutUdId map: %s", map)
                    reportEvent(1, "882102103", map)
                    ConfigStore.remove(hosGlobalContext, "sp_track_exception", key)
                }
                // This key holds the record saved by cacheEvent when an event fails the check
                // (error_type "2").
                val trackExceptionKey = "sp_track_event_exception_key"
                val exceptionStr =
                    ConfigStore.get(hosGlobalContext, "sp_track_exception", trackExceptionKey, null)
                HosLogger.instance.logInfo("track: reportExceptionMsg Track WithoutUdId exceptionStr: $exceptionStr")
                if (exceptionStr != null) {
                    val map = linkedMapOf(
                        "event_id" to TrackDataHelper.optJsonString("event_id", exceptionStr),
                        "event_seq" to TrackDataHelper.optJsonString("event_seq", exceptionStr),
                        "media_app_id" to TrackDataHelper.optJsonString(
                            "media_app_id",
                            exceptionStr
                        ),
                        "time" to TrackDataHelper.optJsonString("time", exceptionStr),
                        "error_type" to TrackDataHelper.optJsonString("error_type", exceptionStr),
                    )
                    HosLogger.instance.logDebug("track: reportExceptionMsg Track WithoutUdId map: %s", map)
                    reportEvent(1, "882102103", map)
                    ConfigStore.remove(hosGlobalContext, "sp_track_exception", trackExceptionKey)
                }
            }
            // The queue is drained only once init succeeded; otherwise the events stay queued for
            // a later flush.
            try {
                // Queued events already carry the fields added by reportEvent, so they go straight
                // to their tracker's cacheEvent.
                while (isEnabled() && pendingEvents.size > 0) {
                    pendingEvents.poll()?.let {
                        it.tracker.cacheEvent(it.eventCode, it.eventId, it.params)
                    }
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning(
                    "track: HaSdk WithoutUdId error message %s",
                    e.message
                )
            }
        }
    }

    /**
     * Changes the caller's map in place. It adds ud, c_thread, media_version and hos_version
     * before the event is queued or sent.
     */
    override fun reportEvent(
        type: Int, eventId: String, map: LinkedHashMap<String, String>
    ) {
        HosLogger.instance.logInfo("track: WithoutUdId doOnEvent isInit: ${isEnabled()}")
        map["ud"] = TrackDataHelper.getOrCreateUuid(hosGlobalContext).toString()
        map["c_thread"] = "${Process.myPid()}-${Process.myTid()}"
        map["media_version"] = TrackDataHelper.getAppIdByPackage(map["media_app_id"])
        // If the version lookup throws, the event still goes out without hos_version.
        try {
            map["hos_version"] = GlobalAppInfo.versionName
        } catch (e: Exception) {
            HosLogger.instance.logException(e)
        }
        // Before init the event waits in pendingEvents until flush succeeds.
        if (!isEnabled()) {
            pendingEvents.add(TrackEvent(type, eventId, map, this))
        } else {
            cacheEvent(type, eventId, map)
        }
    }

    /**
     * Only events that pass both checks reach the SDK. Any other event is dropped, and a failure
     * record is saved instead.
     */
    override fun cacheEvent(
        type: Int, eventId: String, map: LinkedHashMap<String, String>
    ) {
        if (TrackParamChecker.isValidEventId(eventId) && TrackParamChecker.isValidParams(map)) {
            if (isEnabled()) {
                // The lock makes the read and the increment one step. For example, two type 1
                // events get "no" 0 and 1, never both 0.
                synchronized(this) {
                    if (type == 1) {
                        map["no"] = type1SeqNo.toString()
                        type1SeqNo++
                    } else {
                        map["no"] = otherSeqNo.toString()
                        otherSeqNo++
                    }
                }

                HosLogger.instance.logDebug(
                    "track: trackEvent WithoutUdId : dataType: $type, $eventId, %s", map
                )
                sdkInstance?.onEventNew(type, eventId, map)
            } else {
                HosLogger.instance.logWarning(
                    "track: trackEvent WithoutUdId HiAnalyticsInstance null error"
                )
            }
            // This is a debounce. Each valid event restarts the 20 s timer, so events at 0 s and
            // 15 s lead to one upload at about 35 s. The timer is also posted when the SDK is
            // null.
            mainHandler.removeCallbacks(reportRunnable)
            mainHandler.postDelayed(reportRunnable, 20 * 1000L)
        } else {
            HosLogger.instance.logWarning("track: trackEvent WithoutUdId check error")
            // The event itself is dropped. seq and media_app_id become empty strings when they are
            // missing from the map.
            CoroutineScope(Dispatchers.IO).launch {
                val eventSeq = map["seq"].orEmpty()
                val mediaAppId = map["media_app_id"].orEmpty()
                try {
                    val exceptionMsg = JSONObject()
                    exceptionMsg.put("event_id", eventId)
                    exceptionMsg.put("event_seq", eventSeq)
                    exceptionMsg.put("media_app_id", mediaAppId)
                    exceptionMsg.put("time", System.currentTimeMillis().toString())
                    exceptionMsg.put("error_type", "2")
                    HosLogger.instance.logDebug(
                        "track: saveExceptionMsg Track WithoutUdId value: %s", exceptionMsg
                    )
                    ConfigStore.save(
                        hosGlobalContext, "sp_track_exception",
                        "sp_track_event_exception_key",
                        exceptionMsg.toString()
                    )
                } catch (e: Exception) {
                    HosLogger.instance.logWarning(
                        StringConcat.concat(
                            "track: saveExceptionMsg Track WithoutUdId error: ", e.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Both configs use the same collect URL. sdkInstance is set last, so isEnabled() becomes true
     * only after the app id and OAIDs are set. A null result from create() leaves the tracker
     * disabled.
     */
    private suspend fun initSdk(baseUrl: String) {
        val operConfig = HiAnalyticsConfig.Builder().setCollectURL(
            baseUrl
        ).build()
        val maintConfig = HiAnalyticsConfig.Builder().setCollectURL(
            baseUrl
        ).build()
        try {
            val instance = HiAnalyticsInstance.Builder(hosGlobalContext).setOperConf(
                operConfig
            ).setMaintConf(
                maintConfig
            ).create("hos_tracker_without_udid_tag")

            HosLogger.instance.logDebug("track: initSDK WithoutUdId create()")
            instance?.setAppid("com.hihonor.hos")
            val honorOaIdInfo = HonorOaIdUtils.getHonorOaIdInfoForSync()
            instance?.setHonorOAID(0, honorOaIdInfo.oaId)
            instance?.setHonorOAID(1, honorOaIdInfo.oaId)
            sdkInstance = instance
        } catch (e: Exception) {
            HosLogger.instance.logWarning(
                "track: HaSdk WithoutUdId error message %s",
                e.message
            )
            // An exception with no message saves no HA record. flush then still saves the generic
            // init record, because the SDK stays disabled.
            e.message?.let { eventMsg ->
                val exceptionMsg = JSONObject()
                try {
                    exceptionMsg.put("event_msg", eventMsg)
                } catch (e: Exception) {
                    HosLogger.instance.logWarning(
                        "track: JsonObject error message %s",
                        e.message
                    )
                }
                saveInitException("sp_track_init_ha_exception_key", exceptionMsg)
            }
        }
    }

    /**
     * Adds time and error_type "1" to the given JSON and stores it under the given key. flush
     * reads those fields back when it replays the record.
     */
    fun saveInitException(type: String, msg: JSONObject) {
        try {
            msg.put("time", System.currentTimeMillis().toString())
            msg.put("error_type", "1")
            HosLogger.instance.logDebug("track: saveExceptionMsg Init WithoutUdId value: %s", msg)
            ConfigStore.save(hosGlobalContext, "sp_track_exception", type, msg.toString())
        } catch (e: Exception) {
            HosLogger.instance.logWarning(
                StringConcat.concat(
                    "track: saveExceptionMsg Init WithoutUdId error: ", e.toString()
                )
            )
        }
    }
}
