/*
 * Sends tracking events to an analytics SDK instance and stores init or validation failures in a
 * key-value store so they can be reported later. reportEvent adds device, thread and version
 * fields to the map. Before the instance exists it queues the event in pendingEvents; afterwards
 * it passes the event to cacheEvent. flush resolves the collection URL, creates the instance under
 * a mutex, reports any stored failure records, then drains the queue. cacheEvent numbers each map
 * per data type, hands it to the instance, and re-posts one delayed report on the main thread.
 */
package almeza

import android.os.Handler
import com.ixdario.fido.asmapi.ConfigStore
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.hianalytics.process.HiAnalyticsConfig
import com.hihonor.hianalytics.process.HiAnalyticsInstance
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.grs.prestation.manager.GrsLocalDataService
import com.hihonor.servicecore.grs.utils.GrsUtils
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * HA埋点实现类
 * 处理指标上报以及事件上报
 */
object HaTrackerImpl : EventReporter2 {
    /**
     * Stays null until initSdk succeeds, and isEnabled depends only on it; Volatile makes a write
     * from an IO coroutine visible to callers on other threads.
     */
    @Volatile
    private var instance: HiAnalyticsInstance? = null
    /**
     * Makes the check-then-create in flush atomic across concurrent flushes, so at most one
     * instance is created.
     */
    private val mutex by lazy { Mutex() }  // 协程级别的锁
    /**
     * Holds events that reportEvent accepts before init; only flush removes them, and only once
     * the instance is set.
     */
    private val pendingEvents = ConcurrentLinkedQueue<TrackEvent>() // 快速缓存事件
    /**
     * dataType 1 draws from dataCounter and every other type from otherCounter; both start at 0
     * and are read before being incremented.
     */
    private var dataCounter = 0 // 指标seq计数器
    private var otherCounter = 0 // 事件seq计数器
    private val mainHandler by lazy { Handler(hosGlobalContext.mainLooper) }
    /**
     * One shared Runnable object, so removeCallbacks in cacheEvent can cancel the report posted by
     * the previous call.
     */
    private val reportRunnable = Runnable { reportNewEvents() }

    /**
     * Requests a report for types 0 and 1 on an IO coroutine; when instance is null the safe calls
     * do nothing.
     */
    private fun reportNewEvents() = CoroutineScope(Dispatchers.IO).launch {
        val typeList = listOf(0, 1)
        HosLogger.instance.logInfo("track: HaTrackerImpl reportEvent")
        typeList.forEach {
            instance?.onReportNew(it)
        }
    }

    override fun isEnabled() = instance != null

    override fun flush(){
        CoroutineScope(Dispatchers.IO).launch {
            // An empty value means no address is configured, which selects the local route config
            // branch below.
            val baseUrlValue = AddressConfig.getTrackEventAddress()

            // 未配置地址时从本地GRS配置中读取
            val baseUrl = if (baseUrlValue.isEmpty()) {
                // The continuation is resumed inside the block, so this does not truly suspend;
                // any exception from loading gives "", which then becomes baseUrl.
                suspendCoroutine<String> { continuation ->
                    val result = try {
                        GrsLocalDataService(hosGlobalContext).loadJsonData(
                            "com.hihonor.servicecenter.hianalytics",
                            GrsUtils.getGrsCountryCode(hosGlobalContext),
                            "ROOT",
                            "grs_sdk_global_route_config_almeza.json"
                        )
                    } catch (e: Exception) {
                        ""
                    }
                    continuation.resume(result)
                }
            } else {
                baseUrlValue
            }
            HosLogger.instance.logInfo("track: initSDK baseUrl %s", baseUrl)
            // 线程安全：避免重复初始化
            mutex.withLock {
                // Re-checked inside the lock so a flush that waited does not create a second
                // instance.
                if (!isEnabled()) initSdk(baseUrl)
            }

            // 如果还是没有初始化sdk失败，则直接存入后台
            if (!isEnabled()) {
                // This record has only time and error_type "1"; a later flush that does create the
                // instance reports and deletes it.
                saveExceptionMsg("sp_track_uuid_init_exception_key", JSONObject())
            } else {
                // Each stored init record is reported and then removed; only the SDK-create record
                // carries event_msg, taken from the exception message.
                listOf("sp_track_uuid_init_exception_key", "sp_track_uuid_init_sdk_exception_key").forEach { key ->
                    ConfigStore.getString(hosGlobalContext, "sp_track_uuid_exception", key, null)?.let {
                        HosLogger.instance.logInfo("track: reportExceptionMsg Init exceptionStr: $it")
                        val map = linkedMapOf(
                            "time" to TrackDataHelper.optJsonString("time", it),
                            "error_type" to TrackDataHelper.optJsonString("error_type", it),
                        )
                        if (key == "sp_track_uuid_init_sdk_exception_key") {
                            map["event_msg"] = TrackDataHelper.optJsonString("event_msg", it)
                        }
                        HosLogger.instance.logDebug("track: reportExceptionMsg Init map: %s", map)
                        // The instance is set at this point, so reportEvent passes this straight
                        // to cacheEvent instead of the queue; the record is removed only after
                        // that call returns.
                        reportEvent(
                            1,
                            "882102103",
                            map
                        )
                        ConfigStore.remove(hosGlobalContext, "sp_track_uuid_exception", key)
                    }
                }
                // 将存在后台的异常映射收集并上报
                ConfigStore.getString(hosGlobalContext, "sp_track_uuid_exception", "sp_track_uuid_event_exception_key", null)
                    .let {
                        HosLogger.instance.logInfo("track: reportExceptionMsg Track exceptionStr: $it")
                        it?.let {
                            val map = linkedMapOf(
                                "event_id" to TrackDataHelper.optJsonString("event_id", it),
                                "event_seq" to TrackDataHelper.optJsonString("event_seq", it),
                                "media_app_id" to TrackDataHelper.optJsonString("media_app_id", it),
                                "time" to TrackDataHelper.optJsonString("time", it),
                                "error_type" to TrackDataHelper.optJsonString("error_type", it),
                            )
                            HosLogger.instance.logDebug("track: reportExceptionMsg Track map: %s", map)
                            reportEvent(
                                1,
                                "882102103",
                                map
                            )
                            ConfigStore.remove(hosGlobalContext, "sp_track_uuid_exception", "sp_track_uuid_event_exception_key")
                        }
                    }
            }
            try {
                // Drains the events that reportEvent queued before init. When init failed, the
                // events stay queued for a later flush.
                while (isEnabled() && pendingEvents.size > 0) {
                    // Each queued event calls cacheEvent on the tracker stored with it, which
                    // reportEvent sets to this object; the loop stops if the instance becomes
                    // null.
                    pendingEvents.poll()?.let { it.tracker.cacheEvent(it.eventCode, it.eventId, it.params) }
                }
            }catch (e: Exception){
                HosLogger.instance.logWarning("track: HaSdk error message %s", e.message)
            }
        }
    }

    /**
     * 初始化Ha埋点SDK对象
     * @param baseUrl 上报域名
     */
    private fun initSdk(baseUrl: String) {
        // OperConf：运营类事件
        val operConf =
            HiAnalyticsConfig.Builder().setCollectURL(baseUrl).setUdid("").setEnableUUID(false)
                .build()

        // MaintConf：维测类事件
        val maintConf =
            HiAnalyticsConfig.Builder().setCollectURL(baseUrl).setUdid("").setEnableUUID(false)
                .build()

        // Any exception from building or creating the instance is caught here, which leaves
        // instance null so flush treats init as failed.
        try {
            val instanceTmp =
                HiAnalyticsInstance.Builder(hosGlobalContext).setOperConf(operConf)
                    .setMaintConf(maintConf)
                    .create("hos_tracker_tag")
            HosLogger.instance.logDebug("track: initSDK create()")
            // If create returns null, instance stays null and flush writes the generic init record
            // instead of an SDK one.
            instanceTmp?.setAppid("com.hihonor.hos")
            instance = instanceTmp
        }catch (e: Exception){
            HosLogger.instance.logWarning("track: HaSdk error message %s", e.message)
            // An exception with a null message is logged but not persisted.
            e.message?.let {
                saveExceptionMsg("sp_track_uuid_init_sdk_exception_key", JSONObject().apply {
                    try {
                        put("event_msg", it)
                    } catch (e: Exception){
                        HosLogger.instance.logWarning("track: jsonObject error message %s", e.message)
                    }
                })
            }
        }
    }

    override fun cacheEvent(
        dataType: Int,
        eventId: String,
        map: LinkedHashMap<String, String>,
    ) {
        // An invalid event is dropped. A failure record is written on an IO thread with a missing
        // seq or media_app_id stored as "".
        if (!TrackParamChecker.isValidEventId(eventId) || !TrackParamChecker.isValidParams(map)) {
            HosLogger.instance.logWarning("track: trackEvent check error")
            CoroutineScope(Dispatchers.IO).launch {
                val eId = eventId
                val eSeq = map["seq"] ?: ""
                val appId = map["media_app_id"] ?: ""
                try {
                    val value = JSONObject().apply {
                        put("event_id", eId)
                        put("event_seq", eSeq)
                        put("media_app_id", appId)
                        put("time", System.currentTimeMillis().toString())
                        put("error_type", "2")
                    }
                    HosLogger.instance.logDebug("track: saveExceptionMsg Track value: %s", value)
                    ConfigStore.putString(
                        hosGlobalContext,
                        "sp_track_uuid_exception",
                        "sp_track_uuid_event_exception_key",
                        value.toString()
                    )
                } catch (e: Exception) {
                    HosLogger.instance.logWarning("track: saveExceptionMsg Track error: $e")
                }
            }
            return
        }
        // The let block returns Unit, so the comparison is true only when instance is null; in
        // that case the event is dropped, not queued.
        if (instance?.let {
                // 为指标或事件seq加编号
                synchronized(this) {
                // Example: two dataType 1 events get no "0" then "1", and a dataType 0 event sent
                // between them gets its own "0".
                if (dataType == 1) {
                    map["no"] = dataCounter.toString()
                    dataCounter++
                } else {
                    map["no"] = otherCounter.toString()
                    otherCounter++
                }
                }
                HosLogger.instance.logDebug("track: trackEvent: dataType: $dataType, $eventId, %s", map)
                it.onEventNew(dataType, eventId, map)
            } == null) {
            HosLogger.instance.logWarning("track: trackEvent HiAnalyticsInstance null error")
        }

        // 每20s上报一次
        mainHandler.removeCallbacks(reportRunnable)
        mainHandler.postDelayed(reportRunnable, 20000)
    }

    /**
     * Changes the caller's map in place; the queued TrackEvent keeps that same map.
     */
    override fun reportEvent(dataType: Int, eventId: String, map: LinkedHashMap<String, String>) {
        HosLogger.instance.logInfo("track: HaTrackerImpl doOnEvent isInit: ${isEnabled()}")

        // 增加ud
        map["ud"] = TrackDataHelper.getOrCreateUuid(hosGlobalContext).toString()
        // 增加当前线程信息
        map["c_thread"] = Thread.currentThread().name
        // 增加包版本信息
        map["media_version"] = TrackDataHelper.getAppIdByPackage(map["media_app_id"])

        // If reading versionName throws, the error is logged and the event still goes out without
        // hos_version.
        try {
            // 增加HOS版本信息
            map["hos_version"] = GlobalAppInfo.versionName
        } catch (e: Exception) {
            LogUtils.error(e)
        }

        // 没初始化好先存在队列中
        if (!isEnabled()) {
            // The event is queued without checks; TrackParamChecker runs only when flush drains it
            // into cacheEvent.
            pendingEvents.add(
                TrackEvent(dataType, eventId, map, this@HaTrackerImpl)
            )
        } else {
            cacheEvent(dataType, eventId, map)
        }
    }

    /**
     * 保存异常信息到SP中
     */
    private fun saveExceptionMsg(key: String, value: JSONObject) {
        try {
            // Writes into the caller's JSONObject; error_type "1" marks init failures, while
            // cacheEvent uses "2" for validation failures.
            val previousValue = value.apply {
                put("time", System.currentTimeMillis().toString())
                put("error_type", "1")
            }
            HosLogger.instance.logDebug("track: saveExceptionMsg Init value: %s", previousValue)
            ConfigStore.putString(
                hosGlobalContext,
                "sp_track_uuid_exception",
                key,
                previousValue.toString()
            )
        } catch (e: Exception) {
            HosLogger.instance.logWarning("track: saveExceptionMsg Init error: $e")
        }
    }
}
