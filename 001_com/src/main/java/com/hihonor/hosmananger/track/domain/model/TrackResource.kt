/*
 * Holds one tracked event as decoded from JSON, with the resource payload kept as a raw string
 * that parseResource turns into a Resource on demand.
 */
package com.hihonor.hosmananger.track.domain.model

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import almeza.HosLogger
import almeza.ResourceIdUtils

/**
 * 事件跟踪资源信息
 */
@JsonClass(generateAdapter = true)
internal data class TrackResource(
    @field:Json(name = "type") val mediaTag: String? = null,
    @field:Json(name = "recommendSwitch") val recommendSwitch: String? = null,
    @field:Json(name = "improveSwitch") val improveSwitch: String? = null,
    @field:Json(name = "resource") var resourceString: String? = null,
    @field:Json(name = "exposure") val exposureResource: ExposureResource? = null,
    @field:Json(name = "actionName") val actionName: String? = null,
    @field:Json(name = "actionData") val actionData: String? = null,
    @field:Json(name = "actionState") val actionState: String? = null,
    @field:Json(name = "extra") val extra: String? = null,
    @field:Json(name = "exceptionName") val exceptionName: String? = null,
    @field:Json(name = "customData") val customData: String? = null,
    @field:Json(name = "eventTime") val eventTime: String? = null,
    @field:Json(name = "uniqueId") val uniqueId: String? = null,
    @field:Json(name = "useJsEngineEvent") val useJsEngineEvent: Boolean? = false,
) {
    /**
     * 解析资源字段
     */
    fun parseResource(): Resource? {
        // Only JsonDataException is caught; it is logged as a warning and gives null, while any
        // other exception from the parser or from ResourceIdUtils reaches the caller.
        val resource = try {
            // A null resourceString is passed as an empty string, so the parser decides what the
            // empty case yields.
            val parsed = JsonParser2.parse(resourceString.orEmpty(), Resource::class.java) as Resource?
            if (null != parsed) {
                // fillResourceId runs on the parsed object before it is returned, so callers
                // receive the filled-in instance.
                ResourceIdUtils.fillResourceId(parsed);
            }
            parsed
        } catch (e: JsonDataException) {
            HosLogger.instance.logWarning("resource JsonDataException: $e")
            null
        }
        return resource
    }
}
