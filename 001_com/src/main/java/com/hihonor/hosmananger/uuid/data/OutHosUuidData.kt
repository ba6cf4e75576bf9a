/*
 * Carries a uuid and its date under the JSON keys hos_uuid and hos_uuid_date. It serializes itself
 * through JsonParser2's Moshi instance and keeps an org.json path as a fallback.
 */
package com.hihonor.hosmananger.uuid.data

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.servicecore.utils.Logger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class OutHosUuidData(
    @Json(name = "hos_uuid")
    val uuid: String? = null,
    @Json(name = "hos_uuid_date")
    val date: String? = null,
) {

    fun toJsonString(): String {
        return try {
            // Any failure here is logged and becomes null. json.orEmpty() then turns that into an
            // empty string, so the result is "" rather than the fallback object.
            val json: String? = try {
                val type = OutHosUuidDataTypeToken().type
                JsonParser2.moshi.adapter<OutHosUuidData>(type).toJson(this)
            } catch (e2: Exception) {
                Logger.error("MoshiUtils", "toJson error!$e2")
                null
            }
            json.orEmpty()
        } catch (e2: Exception) {
            // Writes the same two keys by hand through org.json if the outer block throws.
            JSONObject().apply {
                put("hos_uuid", uuid)
                put("hos_uuid_date", date)
            }.toString()
        }
    }
}
