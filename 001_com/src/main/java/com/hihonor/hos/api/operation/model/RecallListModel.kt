package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with RecallListModelJsonAdapter by name, and the keys hard-coded there
 * must match these annotations.
 */
@JsonClass(generateAdapter = true)
class RecallListModel {
    /** App information for updater. */
    @Json(name = "appInfoForUpdater")
    var appInfoForUpdater: AppInfoModel? = null

    /** App information for preload. */
    @Json(name = "appInfoForPreload")
    var appInfoForPreload: PreloadAppInfoModel? = null

    /** Recall type. */
    @Json(name = "recallType")
    var recallType: String? = null
}
