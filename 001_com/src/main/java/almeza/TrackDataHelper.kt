/*
 * Builds string maps of tracking-event fields from a Resource and keeps a random id that changes
 * once per month. The id is stored through ConfigStore and mirrored in cachedUuid, which
 * getOrCreateUuid reads and overwrites on each call. The fill methods each write into the map they
 * are given and return that same map, so they can be chained. analyzeResource parses tracking JSON
 * and, for JS engine events, attaches the locally stored resource text, or reports an event when
 * none is found.
 */
package almeza

import android.content.Context
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.track.domain.model.TrackResource
import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

object TrackDataHelper {

    /**
     * In-memory copy of the id; while it is non-blank, getOrCreateUuid skips the month comparison
     * except on the last day of a month.
     */
    @JvmField
    var cachedUuid: String? = null
    @JvmField
    var emptyText = ""

    /**
     * Returns the UUID without dashes, 32 hex characters. With a null context nothing is read or
     * written: reload branches set the id to "", and a newly made id is returned without being
     * persisted.
     */
    fun getOrCreateUuid(context: Context?): String? {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Adds one day so that the month compared is tomorrow's: on 31 January the month becomes
        // February, so the id rolls over during the last day of each month.
        calendar.timeInMillis = calendar.timeInMillis + 86400000L

        // Unless tomorrow starts a new month, a cached id is only reloaded from storage
        if (calendar.get(Calendar.DATE) != 1 && !cachedUuid.isNullOrBlank()) {
            cachedUuid = context?.let { ConfigStore.getString(it, "sp_ha_uuid", "sp_ha_uuid_key", "") } ?: ""
            return cachedUuid
        }

        // Calendar.MONTH is zero-based, so January is stored as the text "0".
        val currentMonth = calendar.get(Calendar.MONTH).toString()

        val monthText = context?.let { ConfigStore.getString(it, "sp_ha_uuid_month", "sp_ha_uuid_month_key", "") } ?: ""

        // A missing stored month reads as "" and never matches, so the first call always creates
        // and saves both the id and the month.
        if (monthText != currentMonth) {
            cachedUuid = UUID.randomUUID().toString().replace("-", "", false)
            if (context != null) {
                ConfigStore.putString(context, "sp_ha_uuid", "sp_ha_uuid_key", cachedUuid)
                ConfigStore.putString(context, "sp_ha_uuid_month", "sp_ha_uuid_month_key", currentMonth)
            }
        } else {
            cachedUuid = context?.let { ConfigStore.getString(it, "sp_ha_uuid", "sp_ha_uuid_key", "") } ?: ""
        }

        return cachedUuid
    }

    fun fillResourceFields(eventMap: LinkedHashMap<String, String>,
                           resource: Resource): LinkedHashMap<String, String> {

        // space_code is always written, as "" when null; resource_id and unique_id are written
        // only when baseInfo exists, and the other keys only when non-empty, so absent values
        // leave earlier map entries untouched.
        eventMap["space_code"] = resource.spaceCode ?: ""

        resource.baseInfo?.apply {
            eventMap["resource_id"] = resourceId ?: ""
            if (!relativeId.isNullOrEmpty()) eventMap["relative_id"] = relativeId
            if (!sourceType.isNullOrEmpty()) eventMap["source_type"] = sourceType
            if (!resourceType.isNullOrEmpty()) eventMap["resource_type"] = resourceType
            // banner_uid is omitted for the honor_ad_platform source type.
            if (sourceType != "honor_ad_platform") {
                if (!bannerUid.isNullOrEmpty()) eventMap["banner_uid"] = bannerUid
            }
            eventMap["unique_id"] = uniqueId ?: ""
        }

        // Exactly one source supplies service_uid and card_uid: the related card of a card banner,
        // then cardInfo for card_service resources, otherwise baseInfo.
        if (isCardBanner(resource)) {
            resource.bannerInfo?.bannerExtInfo?.dpRelativeCardInfo?.cardBaseInfo?.apply {
                if (!serviceUid.isNullOrEmpty()) eventMap["service_uid"] = serviceUid
                if (!cardUid.isNullOrEmpty()) eventMap["card_uid"] = cardUid
            }
        } else if (resource.baseInfo?.resourceType == "card_service") {
            resource.cardInfo?.cardBaseInfo?.apply {
                if (!serviceUid.isNullOrEmpty()) eventMap["service_uid"] = serviceUid
                if (!cardUid.isNullOrEmpty()) eventMap["card_uid"] = cardUid
            }
        } else {
            resource.baseInfo?.apply {
                if (!serviceUid.isNullOrEmpty()) eventMap["service_uid"] = serviceUid
                if (!cardUid.isNullOrEmpty()) eventMap["card_uid"] = cardUid
            }
        }

        resource.recallInfo?.recallList?.let { recallList ->
            val recallTypes = recallList.map {
                it.recallType
            }
            if (recallTypes.isNotEmpty()) {
                // Uses the list's toString, so types "a" and "b" become "[a, b]"; an empty list
                // writes no key.
                eventMap["recall_types"] = recallTypes.toString()
            }
        }

        return eventMap
    }

    fun fillCardFields(eventMap: LinkedHashMap<String, String>,
                       resource: Resource): LinkedHashMap<String, String> {

        // card_name is only available outside the card-banner branch.
        if (isCardBanner(resource)) {
            resource.bannerInfo?.bannerExtInfo?.dpRelativeCardInfo?.apply {
                val cardSize = cardBaseInfo?.cardSize
                if (!cardSize.isNullOrEmpty()) eventMap["card_size"] = cardSize
                cardParam?.cardType?.let { eventMap["card_type"] = it.toInt().toString() }
            }
        } else {
            resource.cardInfo?.apply {
                val cardName = presentInfo?.cardName
                if (!cardName.isNullOrEmpty()) eventMap["card_name"] = cardName
                val cardSize = cardBaseInfo?.cardSize
                if (!cardSize.isNullOrEmpty()) eventMap["card_size"] = cardSize
                cardParam?.cardType?.let { eventMap["card_type"] = it.toInt().toString() }
            }
        }

        return eventMap
    }

    fun optJsonString(key: String, jsonString: String): String {
        return try {
            // Returns "" when the key is absent, and "" with a warning when the text is not a JSON
            // object.
            JSONObject(jsonString).optString(key)
        } catch (e: JSONException) {
            HosLogger.instance.logWarning("track: optJsonString $key error: $e")
            ""
        }
    }

    fun fillAdFields(eventMap: LinkedHashMap<String, String>, resource: Resource): LinkedHashMap<String, String> {

        resource.businessInfo?.adInfo?.apply {
            if (!adId.isNullOrEmpty()) eventMap["ad_id"] = adId
            if (!adRequestId.isNullOrEmpty()) eventMap["ad_req_id"] = adRequestId
            if (!adUnitId.isNullOrEmpty()) eventMap["ad_unit_id"] = adUnitId
        }

        return eventMap
    }

    fun isCardBanner(resource: Resource): Boolean {

        // Both the resource type and the banner type must match; a missing baseInfo or bannerInfo
        // gives false.
        return resource.baseInfo?.resourceType == "banner" &&
                resource.bannerInfo?.bannerBaseInfo?.type == "card_banner"
    }

    /**
     * JS 引擎事件: 按 uniqueId 取本地存的资源报文填入 resourceString, 取不到时打点
     */
    internal fun loadJsEngineResource(parsedResource: TrackResource, eventType: String?, mediaAppId: String) {
        // Blocks the calling thread until the storage query finishes.
        runBlocking(Dispatchers.IO) {
            val resourceStr = HosResourceManager.queryResourceStr(parsedResource.uniqueId)
            if (resourceStr.isNullOrEmpty()) {
                val eMap = linkedMapOf<String, String>()
                // "6" is used only when no event type was passed and the action is PULL_EVENT;
                // otherwise a null event type becomes "".
                eMap["event_type"] = if (eventType.isNullOrEmpty() && parsedResource.actionName == "PULL_EVENT") "6" else eventType ?: ""
                eMap["unique_id"] = parsedResource.uniqueId ?: ""
                eMap["media_app_id"] = mediaAppId
                eMap["extra"] = parsedResource.actionData ?: ""
                HaTrackManagerImpl.trackEvent(0, "882101115", "honor_ad_platform", eMap)
            } else {
                // Mutates the parsed object, which analyzeResource then returns to its caller.
                parsedResource.resourceString = resourceStr
                HosLogger.instance.logDebug("track: analyzingResource  trackResource.resourceString = ${parsedResource.resourceString}")
            }
        }
    }

    /**
     * Returns null for blank input or any exception, including one raised while loading the JS
     * engine resource, because trackResource is assigned only after that step.
     */
    internal fun analyzeResource(data: String?, eventType: String?, mediaAppId: String): TrackResource? {

        if (data.isNullOrBlank()) return null
        var trackResource: TrackResource? = null
        try {
            val parsedResource = JsonParser2.fromJson(data, TrackResource::class.java) as TrackResource?

            if (parsedResource?.useJsEngineEvent == true) {
                val uniqueId = parsedResource.uniqueId

                HosLogger.instance.logDebug("track: analyzingResource queryData uniqueId = $uniqueId")

                loadJsEngineResource(parsedResource, eventType, mediaAppId)
            }
            trackResource = parsedResource
        } catch (e: Exception) {
            HosLogger.instance.logWarning("track: analyzingResource data parser error $e")
        }

        return trackResource
    }

    fun getAppIdByPackage(pkgName: String?): String {

        // The host package maps to its version code; any other package, or null, is looked up in
        // cacheMap, giving "" when it is missing.
        return if (pkgName == "com.hihonor.hos") {
            GlobalAppInfo.versionCode.toString()
        } else HosUtils.cacheMap[pkgName ?: ""] ?: ""
    }
}
