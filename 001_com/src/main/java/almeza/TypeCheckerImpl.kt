/*
 * Sends a JSON report-event payload to handlers chosen by each extra item's target. dispatchParams
 * parses the params into ReportEventEntity and stamps every item with one shared trace ID. For
 * each target it creates a handler once, caches it, and passes it the entity's type and value with
 * the item. Success or any exception goes to the optional callback as 200 or 6004 and is returned
 * as 400 or 200.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventEntity
import com.hihonor.hosmananger.provider.model.CPResponse

object TypeCheckerImpl {

    /**
     * Only these two targets resolve to a class; any other target gets null.
     */
    private val handlerClassMap: HashMap<String, Class<*>> by lazy {
        HashMap<String, Class<*>>().apply {
            this["frequencyCtrl"] = ReportEventHandler2::class.java
            this["cardManager"] = CardEventCommander::class.java
        }
    }

    /**
     * Null entries are cached for unknown targets, which is why containsKey is checked, not the
     * value, so the lookup is not repeated.
     */
    val handlerCache: HashMap<String, ReportEventHandler?> by lazy {
        HashMap()
    }

    suspend fun dispatchParams(
        sourceTag: String?,
        params: String?,
        callback: RequestCommand?
    ): CPResponse<String> {
        return try {
            // Null params are parsed as an empty JSON object instead of failing.
            val jsonParams = params ?: "{}"
            val data = JsonParser2.parse<ReportEventEntity>(jsonParams, ReportEventEntity::class.java)
            // One ID per call, shared by every item in the payload.
            val traceId = WidgetManager.generateRandomId()
            data?.extra?.forEach { dataItem ->
                // 获取封装类型
                val target = dataItem.target
                // 根据封装类型初始化函数所属类
                if (!handlerCache.containsKey(target)) {
                    // newInstance needs a no-argument constructor; if creation throws, the catch
                    // returns 400. An unknown target stores null and its items are skipped.
                    handlerCache[target] = handlerClassMap[target]?.newInstance() as ReportEventHandler?
                }
                dataItem.traceId = traceId
                handlerCache[target]?.reportEvent(
                    sourceTag,
                    data.type,
                    data.value,
                    dataItem
                )
            }
            HosLogger.instance.logInfo(
                "ReportEventManager-> dispatchParams, jsonParams=${params}, traceId = $traceId"
            )
            callback?.onRemoteResult(
                "reportEvent",
                CallResult(200),
                ""
            )
            CPResponse(200, "dispatchParams, success!")
        } catch (e: Exception) {
            HosLogger.instance.logInfo("ReportEventManager-> dispatchParams, error!")
            callback?.onRemoteResult(
                "reportEvent",
                CallResult(6004),
                ""
            )
            CPResponse(400, "dispatchParams,fromJson error!")
        }
    }

}
