/*
 * Describes a telemetry-style event whose nullable fields all default to null, so any of them can
 * be left out. activityStatus and updaterEvent are mutable constructor properties that can change
 * after creation. Three more fields, downloadSource, downloadChannel and pauseFlag, are declared
 * in the class body, so the data class equals, hashCode, toString and copy ignore them. The
 * secondary constructor fills four primary fields plus these three body fields.
 */
package com.hihonor.hosmananger.appinstall.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HmCustomData(
    @Json(name = "traceId") val traceId: String? = null,
    @Json(name = "loadStatus") val loadStatus: String? = null,
    @Json(name = "exposureDuration") val exposureDuration: String? = null,
    @Json(name = "dialogType") val dialogType: String? = null,
    @Json(name = "netStatus") val netStatus: Boolean? = null,
    @Json(name = "IFId") val ifId: String? = null,
    @Json(name = "isNeedDp") val isNeedDp: String? = null,
    @Json(name = "isCouldDp") val isCouldDp: String? = null,
    @Json(name = "dpResult") val dpResult: String? = null,
    @Json(name = "dataStatus") val dataStatus: String? = null,
    @Json(name = "activityStatus") var activityStatus: String? = null,
    @Json(name = "proPurpose") val proPurpose: String? = null,
    @Json(name = "appStatus") val appStatus: String? = null,
    @Json(name = "isH5") val isH5: String? = null,
    @Json(name = "appName") val appName: String? = null,
    @Json(name = "pkgName") val pkgName: String? = null,
    @Json(name = "updaterEvent") var updaterEvent: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "extra") val extra: String? = null,
    @Json(name = "dialogResult") val dialogResult: String? = null
) {
    /** The pause request's download fields (WebActivity's pause of an updater download). */
    var downloadSource: String? = null

    /**
     * Like downloadSource, this is set only by the secondary constructor or by a later assignment.
     */
    var downloadChannel: String? = null

    var pauseFlag: String? = null

    /**
     * Delegates traceId, netStatus, appName and pkgName to the primary constructor, which leaves
     * the other sixteen primary fields null.
     */
    constructor(
        traceId: String?,
        downloadSource: String?,
        netStatus: Boolean?,
        downloadChannel: String?,
        appName: String?,
        pkgName: String?,
        pauseFlag: String?
    ) : this(traceId = traceId, netStatus = netStatus, appName = appName, pkgName = pkgName) {
        // These assignments run after the primary initialisation, which had left all three body
        // fields null.
        this.downloadSource = downloadSource
        this.downloadChannel = downloadChannel
        this.pauseFlag = pauseFlag
    }
}
