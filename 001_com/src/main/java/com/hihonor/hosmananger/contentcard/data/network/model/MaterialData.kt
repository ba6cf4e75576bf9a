/*
 * Holds the optional list of material items read from the "materialList" JSON field, which is null
 * when the key is absent.
 */
package com.hihonor.hosmananger.contentcard.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaterialData(
    @Json(name = "materialList")
    val materialList: List<MaterialDataItem>? = null,
)
