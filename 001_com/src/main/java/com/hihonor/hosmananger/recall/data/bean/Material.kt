/*
 * Moshi-mapped material record with style, interaction, app info, show and click URLs and tracking
 * URLs. All eight properties are nullable but have no defaults, so each must be passed.
 */
package com.hihonor.hosmananger.recall.data.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Material(
    @Json(name = "adFlag")
    var adFlag: String?,
    @Json(name = "styleType")
    var styleType: String?,
    @Json(name = "adTagDesc")
    var adTagDesc: String?,
    @Json(name = "interactType")
    var interactType: String?,
    @Json(name = "appInfo")
    var appInfo: MaterialAppInfo?,
    @Json(name = "showUrl")
    var showUrl: String?,
    @Json(name = "clickUrl")
    var clickUrl: String?,
    @Json(name = "trackUrls")
    var trackUrls: List<TrackUrls>?
)
