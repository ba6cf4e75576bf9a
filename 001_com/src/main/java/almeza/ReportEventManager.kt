/*
 * Parses a JSON report event and sends one analytics record for it. It then routes each of the
 * event's extra entries to a handler chosen by the entry's target, creating and caching handlers
 * on first use. One trace id, generated per call, links the analytics record and every handler
 * call. The outcome goes back both through the optional remote command and as the returned
 * response.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventEntity
import com.hihonor.hosmananger.provider.model.CPResponse
import java.util.UUID

/**
 * 上报事件管理类
 *
 */
object ReportEventManager {
    private val TAG = "ReportEventManager"

    /**
     * Maps a target name to the handler class created for it; any other target resolves to no
     * class.
     */
    private val handlerClasses by lazy {
        HashMap<String, Class<*>>().apply {
            this["frequencyCtrl"] = ReportEventHandler2::class.java
            this["cardManager"] = CardEventCommander::class.java
        }
    }
    /**
     * Shared across calls: once a target is looked up, its entry stays even when it holds null, so
     * an unknown target is never tried again.
     */
    private val handlerCache by lazy {
        HashMap<String, ReportEventHandler?>()
    }

    suspend fun dispatchParams(
        mediaAppId: String,
        jsonParams: String?,
        command: RequestCommand?
    ): CPResponse<String> {
        try {
            // A null payload parses as "{}"; if parsing yields null, neither analytics nor any
            // handler runs, yet the call still reports 200.
            val entity =
                JsonParser2.fromJson<ReportEventEntity>(jsonParams ?: "{}", ReportEventEntity::class.java)
            val traceId = UUID.randomUUID().toString()
            entity?.let { reportToAnalytics(mediaAppId, it, traceId) }
            entity?.extra?.let {
                for (reportExtra in it) {
                    val target = reportExtra.target
                    // The key is checked rather than the value, so a cached null counts as
                    // present.
                    if (!handlerMap.containsKey(target)) {
                        handlerCache[target] =
                            handlerClasses[target]?.newInstance() as ReportEventHandler?
                    }
                    reportExtra.traceId = traceId
                    handlerMap[target]?.reportEvent(
                        mediaAppId,
                        entity.type,
                        entity.value,
                        reportExtra
                    )
                }
            }
            HosLogger.instance.logInfo("$TAG-> dispatchParams, jsonParams=$jsonParams, traceId = $traceId")
            command?.onRemoteResult(
                "reportEvent", CallResult(200), ""
            )
            return CPResponse(
                200, "dispatchParams, success!"
            )
        } catch (e: Exception) {
            // 解析或分发出错时，统一走下方的错误返回
        }
        // Handlers for extras before the one that threw have already run by the time this error
        // path is reached.
        HosLogger.instance.logInfo("$TAG-> dispatchParams, error!")
        command?.onRemoteResult(
            "reportEvent", CallResult(6004), ""
        )
        return CPResponse(
            400, "dispatchParams,fromJson error!"
        )
    }

    private fun reportToAnalytics(
        mediaAppId: String,
        entity: ReportEventEntity,
        traceId: String
    ) {
        val params = linkedMapOf<String, String>()
        params["media_app_id"] = mediaAppId
        // The host's own id reports its version code; other ids use the cached value, or empty
        // when none is cached.
        val mediaVersion = if (mediaAppId == "com.hihonor.hos") {
            GlobalAppInfo.versionCode.toString()
        } else {
            HosUtils.cacheMap[mediaAppId] ?: ""
        }
        params["media_version"] = mediaVersion
        params["event_type"] = entity.type
        params["trace_id"] = traceId
        var target = ""
        // Only the first non-empty target is recorded: extras with targets "" and "cardManager"
        // give "cardManager", and no match leaves it empty.
        entity.extra?.firstOrNull {
            it.target.isNotEmpty()
        }?.run {
            target = this.target
        }
        params["target"] = target
        HaTrackManagerImpl.trackEvent(1, "882101111", "", params)
    }

    /**
     * Returns the same map as handlerCache, so the lookups and writes in dispatchParams all hit
     * one map.
     */
    val handlerMap: HashMap<String, ReportEventHandler?>
        get() = handlerCache
}
