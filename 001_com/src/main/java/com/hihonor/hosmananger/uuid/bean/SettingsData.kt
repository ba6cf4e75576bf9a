/*
 * Carries a uuid and its version as a Moshi-mapped data class; both fields default to null, so
 * either key can be absent.
 */
package com.hihonor.hosmananger.uuid.bean

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.uuid.bean.base.IUUIDData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsData(
    @Json(name = "uuid")
    val uuid: String? = null,
    @Json(name = "version")
    val version: Long? = null,
) : IUUIDData {

    /**
     * Falls back to an empty string when JsonParser2.toJson returns null.
     */
    override fun toJsonString(): String {
        return JsonParser2.toJson(this) ?: ""
    }
}
