/*
 * Adds fields to event maps and reports them through two lazily created trackers. Operation and
 * maintenance events go to the secondary tracker, and UUID-tagged events go to the primary one.
 * Before reporting, a tracker that is not enabled is flushed. Each map gets a "seq" value from one
 * of two byte counters. The udid and the hos_uuid are cached after a successful lookup.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.uuid.data.OutHosUuidData
import com.hihonor.servicecore.utils.LogUtils

object HaTrackManagerImpl {
    /**
     * Starts at -128 and wraps from 127 back to -128. Both trackOperationEvent and trackUuidEvent
     * use it.
     */
    private var OperationSeq = java.lang.Byte.MIN_VALUE

    /**
     * Counts maintenance events only, and wraps in the same way as OperationSeq.
     */
    private var MaintenanceSeq = java.lang.Byte.MIN_VALUE

    /**
     * The first access also sets TrackerHolder.primaryTracker as a side effect.
     */
    private val primaryTrackerLazy = lazy {
        HosLogger.instance.logDebug("track: getTrackerImpl sdkType=1")
        TrackerHolder.primaryTracker = HaTrackerImpl
        return@lazy TrackerHolder.primaryTracker
    }

    internal val primaryTracker get() = primaryTrackerLazy.value

    /**
     * Its first access sets TrackerHolder.backupTracker.
     */
    private val secondaryTrackerLazy = lazy {
        HosLogger.instance.logDebug("track: getTrackerImpl sdkType=3")
        TrackerHolder.backupTracker = WithoutUdidTracker
        return@lazy TrackerHolder.backupTracker
    }

    internal val secondaryTracker get() = secondaryTrackerLazy.value

    /**
     * Holds the hos_uuid once a query returns one; while it is null or empty, each call queries
     * again.
     */
    private var uuid : String? = null

    /**
     * Synchronized so that reading and incrementing happen as one step, and concurrent callers
     * never get the same seq unless the counter has wrapped.
     */
    @Synchronized
    fun addOperationSeq(map: LinkedHashMap<String, String>) {
        HosLogger.instance.logInfo("track: HaTrackManagerImpl doOnEvent OperationSeq: $OperationSeq")
        map["seq"] = OperationSeq.toString()
        OperationSeq++
    }

    fun trackEvent(flag: Int, eventId: String, sourceType: String, map: LinkedHashMap<String, String>) {
        if (!secondaryTracker.isEnabled()) {
            HosLogger.instance.logInfo("track: HaTrackManagerImpl doOnEvent initHaSDK")
            secondaryTracker.flush()
        }
        // Only flag 0 and flag 1 report; any other flag does nothing after the flush check.
        if (flag == 0) {
            trackOperationEvent(eventId, sourceType, map)
        } else if (flag == 1) {
            HosLogger.instance.logInfo("track: HaTrackManagerImpl doMaintenanceEvent")
            addMaintenanceSeq(map)
            secondaryTracker.reportEvent(1, eventId, map)
        }
    }
    fun trackOperationEvent(operationEventId: String, sourceType: String, map: LinkedHashMap<String, String>) {
        HosLogger.instance.logInfo("track: HaTrackManagerImpl doOperationEvent sourceType: $sourceType")
        addOperationSeq(map)
        secondaryTracker.reportEvent(0, operationEventId, map)
    }




    /**
     * Adds "udid" to the map and reports it as an operation event with a fixed id and an empty
     * sourceType.
     */
    fun trackUdIdEvent(map: LinkedHashMap<String, String>) {
        if (!secondaryTracker.isEnabled()) {
            HosLogger.instance.logInfo("track: HaTrackManagerImpl doOnEvent initHaSDK")
            secondaryTracker.flush()
        }
        val uuid = try {
            // A non-empty cached udid is reused. An empty lookup result is cached too, so the
            // lookup runs again on the next call.
            if (TrackDataHelper.emptyText.isNotEmpty()) TrackDataHelper.emptyText else {
                val t = System.currentTimeMillis()
                val provider = UdidProvider()
                // Try the primary lookup first, then the fallback; empty if both give nothing
                val udId = (try {
                    provider.primary as String?
                } catch (e: Exception) {
                    LogUtils.error("toDoActionSafely->%s->e:%s", "ServiceCoreReflect", e.message.toString())
                    LogUtils.error(e)
                    null
                }) ?: (try {
                    provider.fallback as String?
                } catch (e: Exception) {
                    LogUtils.error("toDoActionSafely->%s->e:%s", "ServiceCoreReflect", e.message.toString())
                    LogUtils.error(e)
                    null
                }) ?: ""
                TrackDataHelper.emptyText = udId

                val t1 = System.currentTimeMillis()
                HosLogger.instance.logInfo("udId: %s, time: %s", TrackDataHelper.emptyText, (t1 - t))
                udId
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("getUdId error ", e))
            // If anything throws, the previously cached value, possibly empty, is used.
            TrackDataHelper.emptyText
        }
        map["udid"] = uuid
        trackOperationEvent("882104010001", "", map)
    }



    @Synchronized
    fun addMaintenanceSeq(map: LinkedHashMap<String, String>) {
        HosLogger.instance.logInfo("track: HaTrackManagerImpl doOnEvent MaintenanceSeq: $MaintenanceSeq")
        map["seq"] = MaintenanceSeq.toString()
        MaintenanceSeq++
    }

    fun trackUuidEvent(eventId: String, sourceType: String, map: LinkedHashMap<String, String>) {
        if (!primaryTracker.isEnabled()) {
            HosLogger.instance.logInfo("track: HaTrackManagerImpl doOnEventForUUID initHaSDK")
            primaryTracker.flush()
        }
        // The uuid is queried only when the cache is null or empty. If parsing yields no uuid,
        // "hos_uuid" is set to "".
        map["hos_uuid"] = (if (!uuid.isNullOrEmpty()) uuid else {
            val result = JsonParser2.fromJson<OutHosUuidData>(
                HosUuidManager.queryUuid(null), OutHosUuidData::class.java
            )
            uuid = result?.uuid
            result?.uuid
        }) ?: ""
        HosLogger.instance.logInfo("track: HaTrackManagerImpl doOperationEventForUUID sourceType:$sourceType")
        addOperationSeq(map)
        primaryTracker.reportEvent(0, eventId, map)
    }
}
