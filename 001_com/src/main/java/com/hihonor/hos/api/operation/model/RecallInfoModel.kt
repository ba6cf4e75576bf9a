/*
 * Holds the updater app info, download type and recall list that RecallInfoModelJsonAdapter maps
 * to and from JSON.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecallInfoModel {
    /** App information for updater. */
    @Json(name = "appInfoForUpdater")
    var appInfoForUpdater: AppInfoModel? = null

    /** Download type. */
    @Json(name = "downloadType")
    var downloadType: Int? = null

    @Json(name = "recallList")
    var recallList: List<RecallListModel>? = null
}
